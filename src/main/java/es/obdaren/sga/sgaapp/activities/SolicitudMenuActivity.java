/*
 * Hosts the menu screen for one expediente. It checks the login from the launching intent's extras
 * and styles the toolbar. On first creation it places a header fragment and a menu fragment, both
 * given the intent's "idExp" parcelable and the checked user. The stored sgaUser is attached to
 * the Up intent so the parent screen receives it. Back presses go first to the
 * SolicitudMenuFragment in expediente_detail_container, and the default back action runs only when
 * that fragment reports it did not handle the press.
 */
package es.obdaren.sga.sgaapp.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import es.obdaren.sga.sgaapp.fragments.SolicitudMenuFragment;

public class SolicitudMenuActivity extends AppCompatActivity {
	/**
	 * Assigned in onCreate from verificaLogin and read again later, when navigating Up.
	 */
	private SgaUserDetails sgaUser = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_expediente_detail_titulo_scroll);

		LoginUtils loginUtils = new LoginUtils();
		sgaUser = loginUtils.verificaLogin(getIntent().getExtras(), this);

		Toolbar toolbar = findViewById(R.id.detail_toolbar);
		toolbar.setTitle(getResources().getString(R.string.title_solicitud_list));
		toolbar.setTitleTextAppearance(this, R.style.titulo_action_bar);
		toolbar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
		// changes overflow_button color
		Drawable overflowIcon = toolbar.getOverflowIcon();
		// getOverflowIcon can return null when the toolbar has no overflow drawable, so the tint
		// is applied only when one exists, and the tinted drawable is then set back on the
		// toolbar.
		if(overflowIcon !=null){
			overflowIcon.setTint(ContextCompat.getColor(this, R.color.colorNegro));
			toolbar.setOverflowIcon(overflowIcon);
		}
		setSupportActionBar(toolbar);

		// savedInstanceState is non-null when there is fragment state
		// saved from previous configurations of this activity
		// (e.g. when rotating the screen from portrait to landscape).
		// In this case, the fragment will automatically be re-added
		// to its container so we don't need to manually add it.

		if (savedInstanceState == null) {
			// Create the detail fragment and add it to the activity
			// using a fragment transaction.

			Bundle arguments = new Bundle();
			arguments.putParcelable("idExp", getIntent().getParcelableExtra("idExp"));
			arguments.putSerializable("user", sgaUser);
			CabeceraExpFragment fragmentCabecera = new CabeceraExpFragment();
			fragmentCabecera.setArguments(arguments);

			// A fresh Bundle is built for the menu fragment so each fragment holds its own
			// arguments object, though both carry the same two entries.
			arguments = new Bundle();
			arguments.putParcelable("idExp", getIntent().getParcelableExtra("idExp"));
			arguments.putSerializable("user", sgaUser);
			SolicitudMenuFragment fragment = new SolicitudMenuFragment();
			fragment.setArguments(arguments);

			// Both replacements are committed in one transaction, so the header and the menu
			// appear together.
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.layoutFragmentCabeceraExp, fragmentCabecera)
					.replace(R.id.expediente_detail_container, fragment)
					.commit();
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == android.R.id.home) {
			// This ID represents the Home or Up button. Use NavUtils to
			// navigate up one level in the application structure.

			Intent startIntent = NavUtils.getParentActivityIntent(this);
			// The parent activity receives the user through the "user" extra, the same key this
			// screen passes to its fragments.
			startIntent.putExtra("user", sgaUser );
			// shouldUpRecreateTask is true when this activity runs in a task other than the app's
			// own; then a new task holding the parent's back stack is started, otherwise
			// navigateUpTo returns to the existing parent.
			if (NavUtils.shouldUpRecreateTask(this, startIntent)) {
				TaskStackBuilder.create(this).addNextIntentWithParentStack(startIntent).startActivities();
			} else {
				NavUtils.navigateUpTo(this, startIntent);
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		boolean handle;
		SolicitudMenuFragment fragment = (SolicitudMenuFragment) getSupportFragmentManager().findFragmentById(R.id.expediente_detail_container);
		// The fragment returns true when it consumed the press itself; false lets the activity run
		// its usual back behaviour.
		handle = fragment.onBackPressed();

		if (!handle) {
			super.onBackPressed();
		}
	}

}
