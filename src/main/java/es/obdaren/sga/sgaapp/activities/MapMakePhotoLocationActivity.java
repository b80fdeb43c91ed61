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
import es.obdaren.sga.sgaapp.fragments.MapMakePhotoLocationFragment;

public class MapMakePhotoLocationActivity extends AppCompatActivity {

    private SgaUserDetails sgaUser = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_expediente_detail_titulo_scroll);

        //Rescatamos el usuario
        LoginUtils loginUtils = new LoginUtils();
        sgaUser = loginUtils.verificaLogin(getIntent().getExtras(),this);

        //Obtenemos la barra de HERRAMIENTAS ("Action Bar") y asociamos los estilos adecuados:
        Toolbar myToolbar = findViewById(R.id.detail_toolbar);
        myToolbar.setTitle(R.string.title_expediente_list);
        myToolbar.setTitleTextAppearance(this,R.style.titulo_action_bar);
        
        //Excluimos la barra de herramientas del lector de pantalla:
        myToolbar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        
        Drawable drawable = myToolbar.getOverflowIcon();
        if(drawable != null){
           drawable.setTint(ContextCompat.getColor(this, R.color.colorNegro));
           myToolbar.setOverflowIcon(drawable);
        }
        setSupportActionBar(myToolbar);

		// COMPROBAMOS si se debe cargar un Fragment, o el Fragment
		// se ha recreado tras una recarga de la pantalla (Orientación Pantalla):
		if (savedInstanceState == null) {
			Bundle arguments = new Bundle();
			arguments.putParcelable("idExp", getIntent().getParcelableExtra("idExp"));
            arguments.putSerializable("user", sgaUser);
			CabeceraExpFragment fragment = new CabeceraExpFragment();
			fragment.setArguments(arguments);
			
			// Creamos el fragmento del mapa con el Expediente seleccionado
			// (sustituimos el Layout vacío: "expediente_detail_container")
			Bundle arguments2 = new Bundle();
			arguments2.putParcelable("idExp", getIntent().getParcelableExtra("idExp"));
            arguments2.putSerializable("user", sgaUser);
			arguments2.putSerializable("Titulo", "N");
			MapMakePhotoLocationFragment mapFragment = new MapMakePhotoLocationFragment();
			mapFragment.setArguments(arguments2);		
			
			Bundle arguments3 = new Bundle();
			arguments3.putString("Apartado", getIntent().getStringExtra("Apartado"));

			CabeceraPantallaFragment fragmentCabeceraPantalla = new CabeceraPantallaFragment();
			fragmentCabeceraPantalla.setArguments(arguments3);

			getSupportFragmentManager().beginTransaction().
					replace(R.id.expediente_detail_container, mapFragment).
					replace(R.id.layoutFragmentCabeceraPantalla,fragmentCabeceraPantalla).
					replace(R.id.layoutFragmentCabeceraExp, fragment).
					commit();

		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == android.R.id.home) { 
			// This ID represents the Home or Up button. In the case of this
			// activity, the Up button is shown. Use NavUtils to allow users
			// to navigate up one level in the application structure.
			Intent upIntent = NavUtils.getParentActivityIntent(this);
            upIntent.putExtra("idExp", (Parcelable) getIntent().getParcelableExtra("idExp"));
            upIntent.putExtra("user", getIntent().getSerializableExtra("user"));
			if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
				TaskStackBuilder.create(this).addNextIntentWithParentStack(upIntent).startActivities();
			} else {
				NavUtils.navigateUpTo(this, upIntent);
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}	
}
