/*
 * Shows the general data of one explotación. It checks the login, styles the toolbar, and on first
 * creation places a CabeceraExplotacionFragment and a DatosGeneralesExplotacionFragment into the
 * activity_expediente_detail_titulo layout. Both fragments get the intent's "idExplotacion"
 * parcelable and the checked user, each in its own Bundle, and are committed in one transaction.
 * No menu or back handling is added here, so those stay with AppCompatActivity.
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
import es.obdaren.sga.sgaapp.fragments.sgarex.CabeceraExplotacionFragment;
import es.obdaren.sga.sgaapp.fragments.sgarex.DatosGeneralesExplotacionFragment;

public class DatosGeneralesExplotacionActivity extends AppCompatActivity {
	/**
	 * Set from verificaLogin before any fragment is created, so both fragments receive the checked
	 * user.
	 */
	private SgaUserDetails sgaUser = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_expediente_detail_titulo);

		LoginUtils loginUtils = new LoginUtils();
		sgaUser = loginUtils.verificaLogin(getIntent().getExtras(), this);

		Toolbar toolbar = findViewById(R.id.detail_toolbar);
		toolbar.setTitle(R.string.rex_titulo_explotaciones);
		toolbar.setTitleTextAppearance(this, R.style.titulo_action_bar);
		toolbar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
		// changes overflow_button color
		Drawable overflowIcon = toolbar.getOverflowIcon();
		// The icon may be null, so it is tinted and set back only when present.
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
			arguments.putParcelable("idExplotacion", getIntent().getParcelableExtra("idExplotacion"));
			arguments.putSerializable("user", sgaUser);
			CabeceraExplotacionFragment fragmentCabecera = new CabeceraExplotacionFragment();
			fragmentCabecera.setArguments(arguments);

			// A second Bundle with the same entries, so the header and detail fragments do not
			// share one arguments object.
			arguments = new Bundle();
			arguments.putParcelable("idExplotacion", getIntent().getParcelableExtra("idExplotacion"));
			arguments.putSerializable("user", sgaUser);
			DatosGeneralesExplotacionFragment fragment = new DatosGeneralesExplotacionFragment();
			fragment.setArguments(arguments);

			// A single commit places the header and the detail together.
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.layoutFragmentCabeceraExp, fragmentCabecera)
					.replace(R.id.expediente_detail_container, fragment)
					.commit();

		}
	}
}
