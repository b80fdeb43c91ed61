/*
 * Shows the photo form for a recinto of an expediente, fed by the launch extras. After the login
 * check, getParametros fills the fields, and on a first creation they go into the arguments of a
 * FormularioFotos fragment, together with the push message and photo count, beside two header
 * fragments added in one transaction. The screen header's section and title depend on the
 * expediente's tsoCodigo. A recinto sent by key through EnvironmentObjects is forwarded under a
 * freshly generated key.
 */
package es.obdaren.sga.sgaapp.activities;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.autenticacion.LoginUtils;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.CampoFiltroBean;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.RecintoBean;
import es.obdaren.sga.sgaapp.firebase.messaging.beans.MessagePushBean;
import es.obdaren.sga.sgaapp.fragments.CabeceraExpFragment;
import es.obdaren.sga.sgaapp.fragments.CabeceraPantallaFragment;
import es.obdaren.sga.sgaapp.fragments.FormularioFotos;
import es.obdaren.sga.sgaapp.util.EnvironmentObjects;
import es.obdaren.sga.sgaapp.util.FragmentDialogFiltro;

import java.util.List;
import java.util.UUID;

/**
 * The two listener callbacks receive the dialog and, for the positive click, the selected
 * CampoFiltroBean list.
 */
public class FormularioActivity extends AppCompatActivity implements FragmentDialogFiltro.FiltroDialogListener {

    private ExpedienteBean expedienteBean = null;
    private SgaUserDetails sgaUser = null;

    private RecintoBean recintoBean = null;
    /**
     * Only set when the caller sent mensajePushBean, and only forwarded in that case.
     */
    private MessagePushBean messagePushBean = null;
    /**
     * Overwritten in getParametros whenever extras exist; Bundle.getInt returns 0 for a missing
     * numFotografias, so 0 is also what an omitted count becomes.
     */
    private int numPhotos = 0;
    private String recCodigoParam = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expediente_detail_titulo_scroll);

        Bundle bundle = this.getIntent().getExtras();

        sgaUser = new LoginUtils().verificaLogin(bundle,this);

        // Must precede the fragment setup, which reads the fields filled here.
        getParametros(bundle);

        Toolbar toolbar = findViewById(R.id.detail_toolbar);
        toolbar.setTitle(R.string.title_expediente_list);
        toolbar.setTitleTextAppearance(this, R.style.titulo_action_bar);
        toolbar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        final Drawable overflowIcon = toolbar.getOverflowIcon();
        if(overflowIcon!=null){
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
            Bundle cabeceraArguments = new Bundle();
            cabeceraArguments.putParcelable("idExp", expedienteBean);
            cabeceraArguments.putSerializable("user",sgaUser);
            CabeceraExpFragment cabecera = new CabeceraExpFragment();
            cabecera.setArguments(cabeceraArguments);

            Bundle arguments = new Bundle();
            arguments.putParcelable("idExp", expedienteBean);
            arguments.putSerializable("user",sgaUser);

            if(bundle.containsKey("idRecinto")) {
                // The bean is changed before it is parcelled, so the form receives the WKT value
                // set here rather than the incoming one.
                recintoBean.setWkt("");
                arguments.putParcelable("idRecinto", recintoBean);
            }
            if(bundle.containsKey("uuidRecinto")){
                // The incoming key was passed to remove in getParametros, so the bean is
                // registered anew under a random key and only the key string is forwarded.
                UUID uuid = UUID.randomUUID();
                arguments.putString("uuidRecinto",uuid.toString());
                EnvironmentObjects.getInstance().add(uuid.toString(), recintoBean);
            }
            if(bundle.containsKey("recCodigo")){
                arguments.putString("recCodigo",recCodigoParam);
            }
            if (bundle.containsKey("mensajePushBean")) {
                arguments.putParcelable("mensajePushBean", messagePushBean);
            }
            // Always forwarded: a caller that sent 3 gives the form 3, and one that omitted the
            // key gives it 0.
            arguments.putInt("numFotografias",numPhotos);
            arguments.putSerializable("Titulo","N");
            FormularioFotos formulario = new FormularioFotos();
            formulario.setArguments(arguments);

            // Create CabeceraFragment
            Bundle arguments1= new Bundle();
            // tsoCodigo 8 gives the screen header section AS with the alegacion_sp_grafica title;
            // every other code gives section RE with the recinto_formulario title.
            if(expedienteBean.getTsoCodigo()==8) {
                arguments1.putString("Apartado", "AS");
                arguments1.putString("Titulo", getApplicationContext().getString(R.string.alegacion_sp_grafica));
            } else {
                arguments1.putString("Apartado", "RE");
                arguments1.putString("Titulo", getApplicationContext().getString(R.string.recinto_formulario));
            }
            CabeceraPantallaFragment cabeceraPantallaFragment = new CabeceraPantallaFragment();
            cabeceraPantallaFragment.setArguments(arguments1);

            // All three fragments are swapped in by one commit; when savedInstanceState is
            // non-null this block is skipped and the restored fragments keep their first
            // arguments.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.expediente_detail_container, formulario)
                    .replace(R.id.layoutFragmentCabeceraPantalla, cabeceraPantallaFragment, null)
                    .replace(R.id.layoutFragmentCabeceraExp,cabecera,null)
                    .commit();
        }
    }

    private void getParametros(Bundle bundle) {

        // With a null bundle every field keeps its default, including numPhotos at 0.
        if(bundle!=null) {
            if (bundle.containsKey("idExp")) {
                expedienteBean = bundle.getParcelable("idExp");
            }
            if (bundle.containsKey("idRecinto")) {
                recintoBean = bundle.getParcelable("idRecinto");
            }
            if (bundle.containsKey("uuidRecinto")) {
                String uuid = bundle.getString("uuidRecinto");
                // When nothing is registered under the key, recintoBean stays as idRecinto left
                // it, or null.
                if(EnvironmentObjects.getInstance().get(uuid)!=null) {
                    recintoBean = (RecintoBean) EnvironmentObjects.getInstance().get(uuid);
                    EnvironmentObjects.getInstance().remove(uuid,recintoBean);
                }
            }
            if (bundle.containsKey("recCodigo")) {
                recCodigoParam = bundle.getString("recCodigo");
            }
            if (bundle.containsKey("mensajePushBean")) {
                messagePushBean = bundle.getParcelable("mensajePushBean");
            }
            // Read without a containsKey guard, unlike the other extras; getInt supplies 0 when
            // the key is absent.
            numPhotos = bundle.getInt("numFotografias");
        }
    }

    @Override
    public void onFiltroDialogPositiveClick(DialogFragment dialog,List<CampoFiltroBean> seleccion) {
    }

    @Override
    public void onFiltroDialogNegativeClick(DialogFragment dialog) {
        // User touched the dialog's negative button
    }
}
