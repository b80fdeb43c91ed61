package es.obdaren.sga.sgaapp.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.autenticacion.LoginUtils;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.fragments.CabeceraExpFragment;
import es.obdaren.sga.sgaapp.fragments.CabeceraPantallaFragment;
import es.obdaren.sga.sgaapp.fragments.DatosGeneralesSolicitudFragment;

/**
 * Shows the general data of an application, using the same layout and fragment layout as the file
 * screens.
 */
public class DatosGeneralesSolicitudActivity extends AppCompatActivity {

	private SgaUserDetails sgaUser = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_expediente_detail_titulo_scroll);
		// Verificación del login
		LoginUtils loginutils = new LoginUtils();
		// The login result is stored before the fragments are built, because every fragment Bundle
		// carries it.
		sgaUser = loginutils.verificaLogin(getIntent().getExtras(), this);

		Toolbar toolbar = findViewById(R.id.detail_toolbar);
		// The title is resolved to a string here, while sibling screens pass the resource id
		// directly. Either way, the toolbar shows the same text.
		toolbar.setTitle(getResources().getString(R.string.title_solicitud_list));
		toolbar.setTitleTextAppearance(this, R.style.titulo_action_bar);
		toolbar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
		//Poner el icono de overflow negro
		Drawable overflowIcon = toolbar.getOverflowIcon();
		// The icon is tinted only if it exists, because some toolbars have no overflow icon.
		if (overflowIcon != null) {
			overflowIcon.setTint(ContextCompat.getColor(this, R.color.colorNegro));
			toolbar.setOverflowIcon(overflowIcon);
		}

		setSupportActionBar(toolbar);

		// savedInstanceState is non-null when there is fragment state
		// saved from previous configurations of this activity
		// (e.g. when rotating the screen from portrait to landscape).
		// In this case, the fragment will automatically be re-added
		// to its container so we don't need to manually add it.
		// For more information, see the Fragments API guide at:
		//
		// http://developer.android.com/guide/components/fragments.html
		//
		if (savedInstanceState == null) {
			// Create the detail fragment and add it to the activity
			// using a fragment transaction.
			Bundle arguments = new Bundle();
			// The "idExp" extra identifies the file for both the header and the body fragments.
			arguments.putParcelable("idExp", getIntent().getParcelableExtra("idExp"));
			arguments.putSerializable("user", sgaUser);
			CabeceraExpFragment fragment_cabecera_exp = new CabeceraExpFragment();
			fragment_cabecera_exp.setArguments(arguments);

			arguments = new Bundle();
			arguments.putParcelable("idExp", getIntent().getParcelableExtra("idExp"));
			arguments.putSerializable("user", sgaUser);
			// "N" is the "Titulo" flag for this body fragment.
			arguments.putSerializable("Titulo", "N");
			DatosGeneralesSolicitudFragment fragment = new DatosGeneralesSolicitudFragment();
			fragment.setArguments(arguments);

			arguments = new Bundle();
			// "DG" is the section key passed to the screen header.
			arguments.putString("Apartado", "DG");
			CabeceraPantallaFragment fragment_cabecera_pantalla = new CabeceraPantallaFragment();
			fragment_cabecera_pantalla.setArguments(arguments);

			// The single commit fills all three containers. It is skipped on restore to avoid
			// stacking duplicate fragments.
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.expediente_detail_container, fragment)
					.replace(R.id.layoutFragmentCabeceraPantalla, fragment_cabecera_pantalla)
					.replace(R.id.layoutFragmentCabeceraExp, fragment_cabecera_exp)
					.commit();
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// Only the up button is intercepted here.
		if (id == android.R.id.home) {
			//Retorno a la actividad padre
			Intent upIntent = NavUtils.getParentActivityIntent(this);
			// Construir el parámetro del idExp en el intent
			upIntent.putExtra("idExp", (Parcelable) getIntent().getParcelableExtra("idExp"));
			// Construir el parámetro del user en el intent
			upIntent.putExtra("user", getIntent().getSerializableExtra("user"));
			// If the app's task does not hold the parent, a fresh task is started with the parent
			// chain.
			if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
				// This activity is NOT part of this app's task, so create a new task
				// when navigating up, with a synthesized back stack.
				TaskStackBuilder.create(this)
						// Add all of this activity's parents to the back stack
						.addNextIntentWithParentStack(upIntent)
						// Navigate up to the closest parent
						.startActivities();
			} else {
				// This activity is part of this app's task, so simply
				// navigate up to the logical parent activity.
				NavUtils.navigateUpTo(this, upIntent);
			}
			// Returning true stops further handling of the home press.
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
