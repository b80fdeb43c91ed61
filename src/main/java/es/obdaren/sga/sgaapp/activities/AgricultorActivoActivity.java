/*
 * Shows the AgricultorActivoFragment for an expediente below two header fragments, one with the
 * expediente header and one with the screen header. onCreate checks the login, styles the toolbar
 * and installs it as the action bar. On first creation it builds three argument bundles from the
 * intent's "idExp" and the user and commits all three fragments in one transaction. Up navigation
 * carries "idExp" and "user" back to the parent.
 */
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
import es.obdaren.sga.sgaapp.fragments.AgricultorActivoFragment;
import es.obdaren.sga.sgaapp.fragments.CabeceraExpFragment;
import es.obdaren.sga.sgaapp.fragments.CabeceraPantallaFragment;

public class AgricultorActivoActivity extends AppCompatActivity {

	/**
	 * User returned by verificaLogin; it is passed to both expediente fragments under "user".
	 */
	private SgaUserDetails sgaUser = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_expediente_detail_titulo_scroll);

		sgaUser = new LoginUtils().verificaLogin(getIntent().getExtras(), this);

		Toolbar toolbar = findViewById(R.id.detail_toolbar);

		toolbar.setTitle(R.string.title_expediente_list);
		toolbar.setTitleTextAppearance(this, R.style.titulo_action_bar);

		// The toolbar is hidden from accessibility services.
		toolbar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

		Drawable overflowIcon = toolbar.getOverflowIcon();
		if (overflowIcon != null) {
			overflowIcon.setTint(ContextCompat.getColor(this, R.color.colorNegro));
			toolbar.setOverflowIcon(overflowIcon);
		}

		// With the toolbar installed as the action bar, its home item is delivered to
		// onOptionsItemSelected.
		setSupportActionBar(toolbar);

		// avoid fragment recreation when rotating the screen
		if (savedInstanceState == null) {

			Bundle arguments = new Bundle();
			// The expediente is taken straight from the intent extras for each bundle, and no
			// field keeps it.
			arguments.putParcelable("idExp", getIntent().getParcelableExtra("idExp"));
			arguments.putSerializable("user", sgaUser);

			CabeceraExpFragment fragmentCabecera = new CabeceraExpFragment();
			fragmentCabecera.setArguments(arguments);

			Bundle arguments2 = new Bundle();
			arguments2.putParcelable("idExp", getIntent().getParcelableExtra("idExp"));
			arguments2.putSerializable("user", sgaUser);
			arguments2.putSerializable("Titulo", "N");
			AgricultorActivoFragment agricultorActivoFragment = new AgricultorActivoFragment();
			agricultorActivoFragment.setArguments(arguments2);

			Bundle arguments3 = new Bundle();
			// The screen header receives the section code "AA" under "Apartado".
			arguments3.putString("Apartado", "AA");

			CabeceraPantallaFragment fragmentCabeceraPantalla = new CabeceraPantallaFragment();
			fragmentCabeceraPantalla.setArguments(arguments3);

			// The three replace calls are committed together, so the list and both headers appear
			// in the same transaction.
			getSupportFragmentManager().beginTransaction().replace(R.id.expediente_detail_container, agricultorActivoFragment).
			replace(R.id.layoutFragmentCabeceraPantalla, fragmentCabeceraPantalla).
			replace(R.id.layoutFragmentCabeceraExp, fragmentCabecera).commit();

		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Up rebuilds the parent intent with the "idExp" and "user" extras this activity received,
		// so the parent can load the same expediente.
		if (item.getItemId() == android.R.id.home) {
			Intent upIntent = NavUtils.getParentActivityIntent(this);
			upIntent.putExtra("idExp", (Parcelable) getIntent().getParcelableExtra("idExp"));
			upIntent.putExtra("user", getIntent().getSerializableExtra("user"));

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
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
