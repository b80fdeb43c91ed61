/*
 * Shows the associations of one explotación with the same setup as the secondary-activities
 * screen: a login check, a tinted toolbar, and on first creation three fragments committed
 * together. These are a holding header, a screen header with "Apartado" "AEX", and an
 * AsociacionesExplotacionFragment with "Titulo" "N". The activity also inflates menu_pantallas and
 * handles three items: returning to UserInfoActivity with the user, showing a help message, and
 * opening manuals through BotoneraPantallas. Any other item falls through to the superclass.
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
import es.obdaren.sga.sgaapp.beans.sgarex.ExplotacionRexBean;
import es.obdaren.sga.sgaapp.fragments.CabeceraPantallaFragment;
import es.obdaren.sga.sgaapp.fragments.sgarex.AsociacionesExplotacionFragment;
import es.obdaren.sga.sgaapp.fragments.sgarex.CabeceraExplotacionFragment;
import es.obdaren.sga.sgaapp.util.BotoneraPantallas;
import es.obdaren.sga.sgaapp.util.MensajeAyuda;

public class AsociacionesExplotacionActivity extends AppCompatActivity {
	/**
	 * Set from verificaLogin in onCreate and reused by the home and manual menu actions.
	 */
	private SgaUserDetails sgaUser = null;
	/**
	 * Cast from the "idExplotacion" extra; when that extra is missing it stays null, and the
	 * fragment's "idExp" argument is null too.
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

		if(getIntent().getExtras().containsKey("idExplotacion")){
			explotacionRexBean =(ExplotacionRexBean)getIntent().getExtras().get("idExplotacion");
		}

		// Runs only on first creation, since a recreated activity gets its fragments back from the
		// fragment manager.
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
			// The explotación goes in twice, under "idExplotacion" and "idExp", and both values
			// come from the same extra.
			arguments.putParcelable("idExp", explotacionRexBean);
			arguments.putSerializable("Titulo", "N");
			AsociacionesExplotacionFragment fragment = new AsociacionesExplotacionFragment();
			fragment.setArguments(arguments);

			arguments = new Bundle();
			arguments.putString("Apartado","AEX");
			CabeceraPantallaFragment fragmentCabeceraPantalla = new CabeceraPantallaFragment();
			fragmentCabeceraPantalla.setArguments(arguments);

			getSupportFragmentManager().beginTransaction()
					.replace(R.id.layoutFragmentCabeceraExp, fragmentCabecera)
					.replace(R.id.layoutFragmentCabeceraPantalla, fragmentCabeceraPantalla)
					.replace(R.id.asociaciones_explotacion_detail_container, fragment)
					.commit();

		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInf = getMenuInflater();
		// The items inflated from menu_pantallas are dispatched by id in onOptionsItemSelected.
		menuInf.inflate(R.menu.menu_pantallas, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
			case R.id.action_home_expedientes:
				Intent intent = new Intent(this, UserInfoActivity.class);
				// FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing
				// UserInfoActivity in the task instead of stacking another copy. The user is
				// passed along because that screen reads it from the intent.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("user", sgaUser);
				startActivity(intent);
				return true;

			case R.id.action_info:
				// Shows a help message built from two resource strings, R.string.ayuda and
				// R.string.aso_expl_mens_title.
				MensajeAyuda.mostrar(
						AsociacionesExplotacionActivity.this,
						getResources().getString(R.string.ayuda),
						getResources().getString(R.string.aso_expl_mens_title));
				return true;
			case R.id.action_manual:
				// Passes the current user on to muestraManuales.
				BotoneraPantallas.muestraManuales(this, sgaUser);
				return true;
			default:
				// If we got here, the user's action was not recognized.
				// Invoke the superclass to handle it.
				return super.onOptionsItemSelected(item);
		}
	}
}
