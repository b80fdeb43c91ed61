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
import androidx.fragment.app.Fragment;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.autenticacion.LoginUtils;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.AyuVdereutilPbIntBean;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.GstDderechospbBean;
import es.obdaren.sga.sgaapp.beans.RegionPorNifDTOBean;
import es.obdaren.sga.sgaapp.fragments.CabeceraExpFragment;
import es.obdaren.sga.sgaapp.fragments.CabeceraPantallaFragment;
import es.obdaren.sga.sgaapp.fragments.DerechosPbDeclaradosFragment;
import es.obdaren.sga.sgaapp.fragments.DerechosPbFragment;
import es.obdaren.sga.sgaapp.fragments.DerechosPbResumenFragment;
import es.obdaren.sga.sgaapp.fragments.DerechosPbUtilizadosFragment;

/**
 * Shows payment-entitlement data for a file. It listens to the declared, used and summary lists,
 * and ignores all three.
 */
public class DerechosPbActivity extends AppCompatActivity implements
		DerechosPbDeclaradosFragment.OnListFragmentDerechosPbDeclaradosInteractionListener,
		DerechosPbUtilizadosFragment.OnListFragmentDerechosPbUtilizadosInteractionListener,
		DerechosPbResumenFragment.OnListFragmentDerechosPbResumenInteractionListener{

	private ExpedienteBean expedienteBean = null;
	private SgaUserDetails sgaUser = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This screen uses the non-scrolling layout, unlike the general-data screens.
		setContentView(R.layout.activity_expediente_detail_titulo);
		// Verificación del login
		LoginUtils loginutils = new LoginUtils();
		// The verified user is what the fragments receive.
		sgaUser = loginutils.verificaLogin(getIntent().getExtras(), this);

		// expedienteBean must be filled before the fragments are built. Both the bundles and the
		// campaign code below read it.
		getParametros(getIntent().getExtras());

		Toolbar toolbar = findViewById(R.id.detail_toolbar);
		toolbar.setTitle(R.string.title_expediente_list);
		toolbar.setTitleTextAppearance(this, R.style.titulo_action_bar);
		toolbar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
		//Poner el icono de overflow negro
		Drawable overflowIcon = toolbar.getOverflowIcon();
		if (overflowIcon != null) {
			overflowIcon.setTint(ContextCompat.getColor(this, R.color.colorNegro));
			toolbar.setOverflowIcon(overflowIcon);
		}

		// The toolbar must be set as the action bar for up navigation to reach
		// onOptionsItemSelected.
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
			//Pintar la cabecera resumen del expediente
			Bundle arguments = new Bundle();
			// This screen passes the bean read in getParametros, where sibling screens re-read the
			// intent extra.
			arguments.putParcelable("idExp", expedienteBean);
			arguments.putSerializable("user", sgaUser);
			CabeceraExpFragment fragment_cabecera_exp = new CabeceraExpFragment();
			fragment_cabecera_exp.setArguments(arguments);

			arguments = new Bundle();
			arguments.putParcelable("idExp", expedienteBean);
			arguments.putSerializable("user", sgaUser);
			Fragment fragment = new DerechosPbFragment();
			// This fragment takes the key "incluyeTitulo", not "Titulo", with the value "N".
			arguments.putSerializable("incluyeTitulo", "N");
			fragment.setArguments(arguments);

			arguments = new Bundle();
			// "DR" is the section key for this screen's header.
			arguments.putString("Apartado", "DR");
			// The header also receives the campaign code of the file. This requires the "idExp"
			// extra to be present, because expedienteBean is dereferenced here.
			arguments.putInt("campExp", expedienteBean.getCamCodigo());
			Fragment fragment_cabecera_pantalla = new CabeceraPantallaFragment();
			fragment_cabecera_pantalla.setArguments(arguments);

			// The header, the caption and the body are added in one commit, only on a fresh start.
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.layoutFragmentCabeceraExp, fragment_cabecera_exp)
					.replace(R.id.layoutFragmentCabeceraPantalla, fragment_cabecera_pantalla)
					.replace(R.id.expediente_detail_container, fragment)
					.commit();
		}

	}

	/**
	 * Method que recupera los parametros del intent y los guarda en el atributo de clase expedienteBean
	 * @param extras | extras del intent con los parametros necesarios
	 */
	private void getParametros(Bundle extras) {
		// With no extras, expedienteBean remains null, and the campaign lookup in onCreate would
		// then fail.
		if (extras != null) {
			this.expedienteBean = extras.getParcelable("idExp");
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// Up navigation sends back the original intent's idExp and user.
		if (id == android.R.id.home) {
			//Retorno a la actividad padre
			Intent upIntent = NavUtils.getParentActivityIntent(this);
			// Construir el parámetro del idExp en el intent
			upIntent.putExtra("idExp", (Parcelable) getIntent().getParcelableExtra("idExp"));
			// Construir el parámetro del user en el intent
			upIntent.putExtra("user", getIntent().getSerializableExtra("user"));
			// The parent stack is rebuilt only when this activity runs outside the app's task.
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
			// Returning true marks the up press as handled.
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Item taps on the declared-rights list have no effect here.
	 */
	@Override
	public void onListFragmentInteraction(GstDderechospbBean item) {

	}

	/**
	 * Item taps on the used-rights list have no effect here.
	 */
	@Override
	public void onListFragmentInteraction(AyuVdereutilPbIntBean item) {

	}

	/**
	 * Item taps on the summary list have no effect here.
	 */
	@Override
	public void onListFragmentInteraction(RegionPorNifDTOBean item) {

	}
}
