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
import es.obdaren.sga.sgaapp.fragments.DatosGeneralesFragment;

/**
 * Shows the general data of one file, beneath the common file header and screen caption.
 */
public class DatosGeneralesActivity extends AppCompatActivity {

	private SgaUserDetails sgaUser = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_expediente_detail_titulo_scroll);
		// Verificación del login
		LoginUtils loginutils = new LoginUtils();
		// Login is verified before the layout is populated. The returned user is the one given to
		// the fragments.
		sgaUser = loginutils.verificaLogin(getIntent().getExtras(), this);

		Toolbar toolbar = findViewById(R.id.detail_toolbar);
		toolbar.setTitle(R.string.title_expediente_list);
		toolbar.setTitleTextAppearance(this, R.style.titulo_action_bar);
		toolbar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
		//Poner el icono de overflow negro
		Drawable overflowIcon = toolbar.getOverflowIcon();
		// The black tint is applied only if the toolbar has an overflow icon.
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
			// The header fragment and the body fragment each receive the same idExp and user, in
			// separate Bundles.
			arguments.putParcelable("idExp", getIntent().getParcelableExtra("idExp"));
			arguments.putSerializable("user", sgaUser);
			CabeceraExpFragment fragment_cabecera_exp = new CabeceraExpFragment();
			fragment_cabecera_exp.setArguments(arguments);

			arguments = new Bundle();
			arguments.putParcelable("idExp", getIntent().getParcelableExtra("idExp"));
			arguments.putSerializable("user", sgaUser);
			// "N" is the "Titulo" flag value for this body fragment.
			arguments.putSerializable("Titulo", "N");
			DatosGeneralesFragment fragment = new DatosGeneralesFragment();
			fragment.setArguments(arguments);

			arguments = new Bundle();
			// "DG" is the section key for the screen header. The general data of the application
			// screen reuses the same key.
			arguments.putString("Apartado", "DG");
			CabeceraPantallaFragment fragment_cabecera_pantalla = new CabeceraPantallaFragment();
			fragment_cabecera_pantalla.setArguments(arguments);

			// All three fragments go in a single transaction, so they appear together.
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
		// android.R.id.home is the toolbar's up button. Any other item is left to the superclass.
		if (id == android.R.id.home) {
			//Retorno a la actividad padre
			Intent upIntent = NavUtils.getParentActivityIntent(this);
			// Construir el parámetro del idExp en el intent
			upIntent.putExtra("idExp", (Parcelable) getIntent().getParcelableExtra("idExp"));
			// Construir el parámetro del user en el intent
			upIntent.putExtra("user", getIntent().getSerializableExtra("user"));
			// If this activity is not part of the app's own task, the back stack is rebuilt from
			// the manifest parents.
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
			// Returning true consumes the event.
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
