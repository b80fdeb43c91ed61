/*
 * Shows the menu screen for the record passed in the Parcelable "idExplotacion" extra. onCreate
 * checks the user from the Intent extras and styles the toolbar. Only on first creation does it
 * place a header fragment and the menu fragment, both given that extra and the user. The user is
 * kept in a field so the options menu can forward it to the home screen and the manuals, and the
 * menu can also show a help message.
 */
package es.obdaren.sga.sgaapp.activities.sgarex;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.UserInfoActivity;
import es.obdaren.sga.sgaapp.autenticacion.LoginUtils;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.fragments.sgarex.CabeceraExplotacionFragment;
import es.obdaren.sga.sgaapp.fragments.sgarex.ExplotacionMenuFragment;
import es.obdaren.sga.sgaapp.util.BotoneraPantallas;
import es.obdaren.sga.sgaapp.util.MensajeAyuda;

public class ExplotacionMenuActivity extends AppCompatActivity {

    /**
     * Set once in onCreate and reused by the menu handlers, so they depend on onCreate having run
     * first.
     */
    private SgaUserDetails sgaUser = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must provide detail_toolbar, expediente_detail_container and
        // layoutFragmentCabeceraExp for the lookups and the transaction below.
        setContentView(R.layout.activity_expediente_detail_titulo);

        //Obtenemos el usuario del Intent
        sgaUser = new LoginUtils().verificaLogin(getIntent().getExtras(), this);

        Toolbar myToolbar = findViewById(R.id.detail_toolbar);
        myToolbar.setTitle(R.string.rex_titulo_explotaciones);
        myToolbar.setTitleTextAppearance(this, R.style.titulo_action_bar);
        myToolbar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        // The overflow icon may be missing, so the black tint is applied and stored back only when
        // one exists.
        final Drawable overflowIcon = myToolbar.getOverflowIcon();
        if (overflowIcon != null) {
            overflowIcon.setTint(ContextCompat.getColor(this, R.color.colorNegro));
            myToolbar.setOverflowIcon(overflowIcon);
        }
        setSupportActionBar(myToolbar);

        // The fragment manager restores existing fragments after recreation, so they are built
        // only when no saved state exists, to avoid duplicates.
        if (savedInstanceState == null) {

            Bundle bundleCabecera = new Bundle();
            // getParcelableExtra returns null when the extra is missing, so null is passed on to
            // both fragments instead of failing here.
            bundleCabecera.putParcelable("idExplotacion", getIntent().getParcelableExtra("idExplotacion"));
            bundleCabecera.putSerializable("user", sgaUser);
            CabeceraExplotacionFragment cabeceraExplotacionFragment = new CabeceraExplotacionFragment();
            cabeceraExplotacionFragment.setArguments(bundleCabecera);

            Bundle arguments = new Bundle();
            arguments.putParcelable("idExplotacion", getIntent().getParcelableExtra("idExplotacion"));
            arguments.putSerializable("user", sgaUser);
            ExplotacionMenuFragment fragment = new ExplotacionMenuFragment();
            fragment.setArguments(arguments);

            // Both fragments go in one transaction, so the header and the menu appear together.
            getSupportFragmentManager().beginTransaction().replace(R.id.expediente_detail_container, fragment)
                    .replace(R.id.layoutFragmentCabeceraExp, cabeceraExplotacionFragment)
                    .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_pantallas, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_home_expedientes:

                Intent intent = new Intent(ExplotacionMenuActivity.this, UserInfoActivity.class);
                // With FLAG_ACTIVITY_CLEAR_TOP, an existing UserInfoActivity in the task is
                // brought forward and the activities above it are finished.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("user", sgaUser);
                startActivity(intent);

                return true;

            case R.id.action_info:

                MensajeAyuda.mostrar(this, "Mensaje de prueba", "Mensaje de prueba");
                return true;

            case R.id.action_manual:

                BotoneraPantallas.muestraManuales(this, sgaUser);
                return true;

            default:
                // Any other item goes to the framework handling, and its result decides whether
                // the event is consumed.
                return super.onOptionsItemSelected(item);
        }
    }

}
