/*
 * Builds the status screen for the expediente's "EAS" section from three fragments: an expediente
 * header, a screen header and EstadoAlegSigpacFragment. onCreate first resolves the user with
 * LoginUtils.verificaLogin from the intent extras. It then reads the expediente and styles the
 * toolbar. Only on a fresh start does it create the fragments, giving the expediente header and
 * the content fragment the "idExp" parcelable and the verified user.
 */
package es.obdaren.sga.sgaapp.activities;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.autenticacion.LoginUtils;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.fragments.CabeceraExpFragment;
import es.obdaren.sga.sgaapp.fragments.CabeceraPantallaFragment;
import es.obdaren.sga.sgaapp.fragments.EstadoAlegSigpacFragment;

public class EstadoAlegSigpacActivity extends AppCompatActivity {

    /**
     * Set by getParametros from the "idExp" extra; stays null when the intent carries no extras.
     */
    private ExpedienteBean expedienteBean = null;
    private SgaUserDetails sgaUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_estado_aleg_sigpac);


        LoginUtils loginUtils = new LoginUtils();
        // The returned user, not the raw "user" extra, is what both fragments below receive under
        // "user".
        sgaUser = loginUtils.verificaLogin(getIntent().getExtras(), this);

        getParametros(getIntent().getExtras());

        Toolbar toolbar = findViewById(R.id.detail_toolbar);
        toolbar.setTitle(R.string.title_expediente_list);
        toolbar.setTitleTextAppearance(this, R.style.titulo_action_bar);
        // The toolbar is excluded from accessibility services.
        toolbar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        // The overflow icon is tinted black; getOverflowIcon can return null, so the tint is
        // applied only when an icon exists.
        Drawable drawable = toolbar.getOverflowIcon();
        if (drawable != null) {
            drawable.setTint(ContextCompat.getColor(this, R.color.colorNegro));
            toolbar.setOverflowIcon(drawable);
        }
        setSupportActionBar(toolbar);

        // On recreation the FragmentManager restores the fragments it already holds, so new ones
        // are built only on a fresh start.
        if (savedInstanceState == null) {
            Bundle arguments = new Bundle();
            // The parcelable is taken straight from the intent again, not from expedienteBean.
            arguments.putParcelable("idExp",
                    getIntent().getParcelableExtra("idExp"));
            arguments.putSerializable("user",
                    sgaUser);

            CabeceraExpFragment fragmentCabeceraExp =
                    new CabeceraExpFragment();
            fragmentCabeceraExp.setArguments(arguments);

            // CABECERA PANTALLA, ES SIEMPRE LA MISMA.
            arguments = new Bundle();
            // The screen header gets only the section code "EAS", with no title and no expediente.
            arguments.putString("Apartado",
                    "EAS");
            CabeceraPantallaFragment fragmentCabeceraPantalla = new CabeceraPantallaFragment();
            fragmentCabeceraPantalla.setArguments(arguments);

            arguments = new Bundle();
            arguments.putParcelable("idExp",
                    getIntent().getParcelableExtra("idExp"));
            arguments.putSerializable("user",
                    sgaUser);
            EstadoAlegSigpacFragment estadoAlegSigpacFragment = new EstadoAlegSigpacFragment();
            estadoAlegSigpacFragment.setArguments(arguments);

            // One transaction fills all three containers, and commit schedules it rather than
            // running it immediately.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_estado_aleg_sigpac_container, estadoAlegSigpacFragment)
                    .replace(R.id.layoutFragmentCabeceraPantalla, fragmentCabeceraPantalla)
                    .replace(R.id.layoutFragmentCabeceraExp, fragmentCabeceraExp).commit();

        }
    }

    /**
     * A null bundle leaves expedienteBean untouched.
     */
    private void getParametros(Bundle parameters) {
        if (parameters != null) {
            expedienteBean = parameters.getParcelable("idExp");
        }
    }



}
