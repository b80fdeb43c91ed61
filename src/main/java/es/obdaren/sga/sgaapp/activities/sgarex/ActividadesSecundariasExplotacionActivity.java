/*
 * Shows the secondary activities of one explotación. After checking the login and styling the
 * toolbar, it builds three fragments on first creation: a holding header, a screen header and the
 * detail fragment. It commits them together into the containers of
 * activity_asociaciones_explotacion. The intent's "idExplotacion" extra goes to the header and
 * detail fragments. The detail fragment also receives it as "idExp", together with the user and a
 * "Titulo" value of "S".
 */
package es.obdaren.sga.sgaapp.activities.sgarex;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.autenticacion.LoginUtils;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.sgarex.ExplotacionRexBean;
import es.obdaren.sga.sgaapp.fragments.CabeceraPantallaFragment;
import es.obdaren.sga.sgaapp.fragments.sgarex.ActividadesSecundariasExplotacionFragment;
import es.obdaren.sga.sgaapp.fragments.sgarex.CabeceraExplotacionFragment;

public class ActividadesSecundariasExplotacionActivity extends AppCompatActivity {
	private SgaUserDetails sgaUser = null;
	/**
	 * The same object as the "idExplotacion" extra, read with get and cast; it stays null if the
	 * extra is absent.
	 */
	private ExplotacionRexBean explotacionRexBean = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_asociaciones_explotacion);

		LoginUtils loginUtils = new LoginUtils();
		sgaUser = loginUtils.verificaLogin(getIntent().getExtras(), this);

		Toolbar toolbar = findViewById(R.id.detail_toolbar);
		toolbar.setTitle(R.string.rex_titulo_explotaciones);
		toolbar.setTitleTextAppearance(this, R.style.titulo_action_bar);
		toolbar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
		// changes overflow_button color
		Drawable overflowIcon = toolbar.getOverflowIcon();
		if(overflowIcon !=null){
			overflowIcon.setTint(ContextCompat.getColor(this, R.color.colorNegro));
			toolbar.setOverflowIcon(overflowIcon);
		}

		setSupportActionBar(toolbar);

		// getExtras is dereferenced directly here, so the launching intent must carry extras.
		if(getIntent().getExtras().containsKey("idExplotacion")){
			explotacionRexBean =(ExplotacionRexBean)getIntent().getExtras().get("idExplotacion");
		}

		// Runs on first creation only; after recreation the fragment manager re-adds the saved
		// fragments itself.
		if (savedInstanceState == null) {
			// Create the detail fragment and add it to the activity
			// using a fragment transaction.

			Bundle arguments = new Bundle();
			arguments.putParcelable("idExplotacion", getIntent().getParcelableExtra("idExplotacion"));
			arguments.putSerializable("user", sgaUser);
			CabeceraExplotacionFragment fragmentCabecera = new CabeceraExplotacionFragment();
			fragmentCabecera.setArguments(arguments);

			arguments = new Bundle();
			arguments.putParcelable("idExplotacion", getIntent().getParcelableExtra("idExplotacion"));
			arguments.putSerializable("user", sgaUser);
			arguments.putParcelable("idExp", explotacionRexBean);
			// Sent as "S" here, while AsociacionesExplotacionActivity sends "N" under the same
			// key.
			arguments.putSerializable("Titulo", "S");
			ActividadesSecundariasExplotacionFragment fragment = new ActividadesSecundariasExplotacionFragment();
			fragment.setArguments(arguments);

			arguments = new Bundle();
			// The screen header receives only the "Apartado" code, with neither the user nor the
			// explotación.
			arguments.putString("Apartado","ACS");
			CabeceraPantallaFragment fragmentCabeceraPantalla = new CabeceraPantallaFragment();
			fragmentCabeceraPantalla.setArguments(arguments);

			getSupportFragmentManager().beginTransaction()
					.replace(R.id.layoutFragmentCabeceraExp, fragmentCabecera)
					.replace(R.id.layoutFragmentCabeceraPantalla, fragmentCabeceraPantalla)
					.replace(R.id.asociaciones_explotacion_detail_container, fragment)
					.commit();

		}
	}

}
