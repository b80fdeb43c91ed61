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
import es.obdaren.sga.sgaapp.beans.CumplimientoBceBean;
import es.obdaren.sga.sgaapp.fragments.CabeceraExpFragment;
import es.obdaren.sga.sgaapp.fragments.CabeceraPantallaFragment;
import es.obdaren.sga.sgaapp.fragments.CumplimientoBcamEcorregFragment;
import es.obdaren.sga.sgaapp.fragments.CumplimientoBcamFragment;
import es.obdaren.sga.sgaapp.fragments.CumplimientoEcoRregFragment;

/**
 * Shows the BCAM and eco-regime compliance screen for one file. The idExp and user extras received
 * here are forwarded to the fragments and back to the parent.
 */
public class CumplimientoBcamEcorregActivity extends AppCompatActivity implements
		CumplimientoBcamFragment.OnListFragmentCumplimientoBcamInteractionListener,
		CumplimientoEcoRregFragment.OnListFragmentCumplimientoEcoRregFragmentInteractionListener {

	private SgaUserDetails sgaUser = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_expediente_detail_titulo_scroll);
		// Verificación del login
		LoginUtils loginutils = new LoginUtils();
		// The login check runs before any view is built. Its result, not the raw extra, is what
		// the fragments receive as "user".
		sgaUser = loginutils.verificaLogin(getIntent().getExtras(), this);

		Toolbar toolbar = findViewById(R.id.detail_toolbar);
		toolbar.setTitle(R.string.title_expediente_list);
		toolbar.setTitleTextAppearance(this, R.style.titulo_action_bar);
		toolbar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
		//Poner el icono de overflow negro
		Drawable overflowIcon = toolbar.getOverflowIcon();
		// Some themes supply no overflow icon, so tinting is skipped rather than dereferencing
		// null.
		if (overflowIcon != null) {
			overflowIcon.setTint(ContextCompat.getColor(this, R.color.colorNegro));
			toolbar.setOverflowIcon(overflowIcon);
		}
		// The toolbar must be styled before it becomes the action bar, because the home button
		// handled below belongs to this toolbar.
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
			// Each fragment gets its own Bundle. Sharing one would leak keys such as "Titulo" into
			// the header fragment.
			Bundle arguments = new Bundle();
			arguments.putParcelable("idExp", getIntent().getParcelableExtra("idExp"));
			arguments.putSerializable("user", sgaUser);
			CabeceraExpFragment fragment_cabecera_exp = new CabeceraExpFragment();
			fragment_cabecera_exp.setArguments(arguments);

			arguments = new Bundle();
			arguments.putParcelable("idExp", getIntent().getParcelableExtra("idExp"));
			arguments.putSerializable("user", sgaUser);
			// "N" is passed as the "Titulo" flag here. The sibling screen for additional data
			// passes "S".
			arguments.putSerializable("Titulo", "N");
			CumplimientoBcamEcorregFragment fragment = new CumplimientoBcamEcorregFragment();
			fragment.setArguments(arguments);

			arguments = new Bundle();
			// "BCAMs" is the section key that the screen header fragment receives.
			arguments.putString("Apartado", "BCAMs");
			CabeceraPantallaFragment fragment_cabecera_pantalla = new CabeceraPantallaFragment();
			fragment_cabecera_pantalla.setArguments(arguments);

			// All three containers are filled in one commit, so the screen never shows a header
			// without its body. The order of the replace calls does not change which container
			// holds which fragment.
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
		// Only the toolbar home button is handled. Every other item falls through to the
		// superclass.
		if (id == android.R.id.home) {
			//Retorno a la actividad padre
			Intent upIntent = NavUtils.getParentActivityIntent(this);
			// Construir el parámetro del idExp en el intent
			upIntent.putExtra("idExp", (Parcelable) getIntent().getParcelableExtra("idExp"));
			// Construir el parámetro del user en el intent
			upIntent.putExtra("user", getIntent().getSerializableExtra("user"));
			// When true, this activity was reached from outside the app's task, so the parent
			// chain is rebuilt instead of simply popping back.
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
			// Returning true marks the home press as consumed, so the superclass does not handle
			// it again.
			return true;
		}
		return super.onOptionsItemSelected(item);
	}


	/**
	 * List taps from the compliance fragments are accepted but trigger no action on this screen.
	 */
	@Override
	public void onListFragmentInteraction(CumplimientoBceBean item) {

	}
}
