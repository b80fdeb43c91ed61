/*
 * Lists applicant requests (solicitudes) for the logged-in user and lets each one be saved to or
 * removed from the local database. A filter dialog fills camposFiltro, cargaFiltros turns it into
 * a request map, and cargaSolicitudes loads pages either from the REST service or, in offline
 * mode, from OperacionesBD. The inner adapter draws each row, opens the detail screen on tap, and
 * drives local saving: it stores the request and its first page of recintos, then hands any
 * further pages to a background task. The fields respExp and peticionEnCurso are shared by the
 * scroll listener and the loaders so that paging continues from the last response.
 */
package es.obdaren.sga.sgaapp.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.autenticacion.LoginUtils;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.autenticacion.UserLogoutTask;
import es.obdaren.sga.sgaapp.beans.CampoFiltroBean;
import es.obdaren.sga.sgaapp.beans.CodigoValorBean;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.RecintoBean;
import es.obdaren.sga.sgaapp.beans.RecintosExpedienteBean;
import es.obdaren.sga.sgaapp.beans.RespuestaExpedienteBean;
import es.obdaren.sga.sgaapp.db.realm.RealmDB;
import es.obdaren.sga.sgaapp.db.sqlite.OperacionesBD;
import es.obdaren.sga.sgaapp.dummy.DummyContentExpedientes;
import es.obdaren.sga.sgaapp.firebase.messaging.beans.RespuestaMessagePushBean;
import es.obdaren.sga.sgaapp.fragments.CabeceraExpFragment;
import es.obdaren.sga.sgaapp.fragments.SolicitudMenuFragment;
import es.obdaren.sga.sgaapp.restclients.RetrofitUtil;
import es.obdaren.sga.sgaapp.restclients.SgaAppCallback;
import es.obdaren.sga.sgaapp.restclients.SolicitudesTodosRestClient750;
import es.obdaren.sga.sgaapp.restclients.WktTodosSolicitudesRestClient;
import es.obdaren.sga.sgaapp.task.SaveNextPagesSolRecintosInLocalTask;
import es.obdaren.sga.sgaapp.util.BotoneraPantallas;
import es.obdaren.sga.sgaapp.util.DialogUtils;
import es.obdaren.sga.sgaapp.util.FragmentDialogFiltro;
import es.obdaren.sga.sgaapp.util.MensajeAyuda;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class SolicitudListActivity extends AppCompatActivity implements FragmentDialogFiltro.FiltroDialogListener {

    /**
     * Whether or not the activity is in two-pane mode.
     */
    private boolean mTwoPane;
    /**
     * Local Realm store, queried in needsSynchro only to learn whether photos are still waiting to
     * be synchronised.
     */
    private RealmDB realmDB;
    /**
     * Same object as this; the network callbacks use it to check isFinishing before touching the
     * UI after the activity may have closed.
     */
    private AppCompatActivity miActividad;
    private View mProgressView;
    /**
     * Last page returned by the server or the local query. The scroll listener reads its final
     * position and total count to decide whether another page is needed and where it starts.
     */
    private RespuestaExpedienteBean respExp;
    private boolean scroll = false;
    private SgaUserDetails sgaUser = null;
    /**
     * Guard flag: set when a load starts and cleared in every completion path, so repeated scroll
     * events cannot fire overlapping requests.
     */
    private boolean peticionEnCurso = false;
    /**
     * Held as a plain View and cast to RecyclerView wherever a load is started.
     */
    private View recyclerView;
    /**
     * Options menu saved by onCreateOptionsMenu; it is null until the menu has been built, and
     * setBotonFiltro and the sync button both depend on it.
     */
    private Menu menu;
    /**
     * Current filter fields, shared with the filter dialog and stored back into the user object
     * each time filters are applied.
     */
    private ArrayList<CampoFiltroBean> camposFiltro = new ArrayList<>();
    /**
     * True when at least one filter field carried a value on the last call to cargaFiltros; it
     * selects the filter icon and is passed to the empty-result handler.
     */
    boolean hayFiltro = false;
    /**
     * Lets a cancelled filter dialog trigger one unfiltered load, only the first time, for the
     * group that opens the dialog on start.
     */
    private boolean primerFiltro = true;
    boolean continuar = true;
    int ultimoElemento = 0;
    /**
     * Bottom navigation bar; the scroll listener hides it when the last record is fully visible
     * and shows it otherwise.
     */
    BottomNavigationView menuSolicitudes;
    private TextView tvSincroLabel;

    /**
     * Shows or hides the sync menu button according to whether Realm still holds unsynchronised
     * photos. If the Realm query throws, an error dialog is shown and the flag stays false, so the
     * button is hidden. When photos are pending, a long snackbar with a close action is also
     * shown. It needs menu to be set, which is why onResume only calls it once the menu exists.
     */
    public void needsSynchro() {
        new AlertDialog.Builder(
                this).setCancelable(false);
        CoordinatorLayout mLayout  = findViewById(R.id.mainlayout);
        boolean existenFotosNoSincronizadas=false;
        try{
            if (!realmDB.existenFotosNoSincronizadas()) {
            } else {
                existenFotosNoSincronizadas=true;
            }
        }
        catch(Exception e){
            DialogUtils.showDialog(this, getResources().getString(R.string.error_fotografias));
        }
        if(existenFotosNoSincronizadas) {
            Snackbar snackBar=Snackbar.make(this.findViewById(android.R.id.content), getResources().getString(R.string.texto_sincronizacion_pendiente), Snackbar.LENGTH_LONG);
            ViewGroup group =(ViewGroup) snackBar.getView();
            group.setMinimumHeight(100);
            BotoneraPantallas.setVisibilidadBotonSincro(true,null,menu);
            Snackbar.make(mLayout, getResources().getString(R.string.texto_sincronizacion_pendiente), Snackbar.LENGTH_LONG)
                    .setAction("Cerrar", new View.OnClickListener() {
                        public void onClick(View v) {
                            snackBar.dismiss();
                        }
                    })
                    .show();
        }
        else{
            BotoneraPantallas.setVisibilidadBotonSincro(false,null,menu);

        }

    }

    /**
     * Counts the push messages stored for this user by asking OperacionesBD for the first page
     * (offset 0) with no extra filters, and passes the total to the messages icon so it can
     * display it. The database is opened and closed around the single query.
     */
    public void setIconoMensajes(){

        OperacionesBD dtb=new OperacionesBD(this);
        dtb.open();
        RespuestaMessagePushBean mensajes= dtb.getFilteredMensajesPush(sgaUser,0,null,null);
        dtb.close();
        int numMensajes =mensajes.getTotalRegistros();
        BotoneraPantallas.setIconoBotonMensajes(true,null,menu,numMensajes);
    }
    /**
     * Builds the screen: verifies the login from the intent extras, styles the header for offline
     * mode, restores or creates the filter, and wires the list and bottom navigation. For grupo
     * ámbito "01" the list only gets its scroll listener and the filter dialog opens, so nothing
     * loads until the dialog is answered; for any other group setupRecyclerView loads the first
     * page at once. The bottom bar opens ExpedienteListActivity for its expedientes item and
     * consumes every selection.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        miActividad = this;
        setContentView(R.layout.activity_solicitud_list);
        sgaUser = new LoginUtils().verificaLogin(getIntent().getExtras(), this);

        mProgressView = findViewById(R.id.progressExpBar);
        tvSincroLabel= findViewById(R.id.tvSincroLabel);
        realmDB = new RealmDB(this);
        String fullPath = getFilesDir().toString();

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.title_solicitud_list));
        toolbar.setTitleTextAppearance(this, R.style.titulo_action_bar);
        toolbar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        Drawable overflowIcon = toolbar.getOverflowIcon();
        if(overflowIcon!=null){
            overflowIcon.setTint(ContextCompat.getColor(this, R.color.colorNegro));
            toolbar.setOverflowIcon(overflowIcon);
        }

        // In offline mode the app bar switches to the offline background and a CabeceraExpFragment
        // receiving the user is placed in the header container, which is given a minimum height so
        // the bar is visible.
        if (sgaUser.ismModoAceesoOffline()) {
            AppBarLayout barLayout = findViewById(R.id.infoRecintos);
            barLayout.setBackgroundResource(R.drawable.fondo_cabecera_app_offline);
            Bundle arguments = new Bundle();
            arguments.putSerializable("user", sgaUser);
            CabeceraExpFragment fragment = new CabeceraExpFragment();
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.layoutFragmentCabeceraExp, fragment).commit();
            FrameLayout barraOffline =findViewById(R.id.layoutFragmentCabeceraExp);
            barraOffline.setMinimumHeight(32);
        }
        setSupportActionBar(toolbar);
        // A filter kept in the user object from an earlier visit is reused; an empty one means
        // this is the first visit, so the default fields are created.
        if (sgaUser.getCamposFiltroSolicitud().size()==0) {
            creaFiltro();
        }
        else{
            camposFiltro=sgaUser.getCamposFiltroSolicitud();
        }

        if (findViewById(R.id.expediente_detail_container) != null) {
             mTwoPane = false;
        }

        recyclerView = findViewById(R.id.solicitud_list);

        if (sgaUser.getAmbitoOrg().getGrupoAmbito().equals("01")) {
            recyclerExpedientesScrollListener((RecyclerView) recyclerView);
            ejecutaFiltro();
        } else {
            setupRecyclerView((RecyclerView) recyclerView);
        }
        menuSolicitudes=findViewById(R.id.bottomNavigationView);
        menuSolicitudes.setSelectedItemId(R.id.idSolicitudes);
        menuSolicitudes.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public  boolean onNavigationItemSelected(MenuItem item) {
                        switch (item.getItemId()){
                            case R.id.idExpedientes:
                                Intent intent = new Intent(getApplication().getApplicationContext(), ExpedienteListActivity.class);
                                intent.putExtra("user", sgaUser);
                                startActivity(intent);
                                break;
                        }
                        return true;
                    }
                }
        );

    }
        /**
         * Builds the default filter fields: campaign, request type, request number and document
         * id. For grupo ámbito "01" the campaign starts filled with the current year, for example
         * "2024" when the device clock is in that year, so that group's first load is already
         * filtered; other groups start with it empty. The type field gets its choices from the
         * description array, minus the entries this screen does not use.
         */
        private void creaFiltro(){
        CampoFiltroBean campoFiltro =null;
        camposFiltro=new ArrayList<CampoFiltroBean>();
        if (sgaUser.getAmbitoOrg().getGrupoAmbito().equals("01")) {
            Calendar cal = Calendar.getInstance();
            int year = cal.get(Calendar.YEAR);
            String anoActual = Integer.toString(year);

            campoFiltro = new CampoFiltroBean("camCodigo",
                    getResources().getString(R.string.campana),1, FragmentDialogFiltro.TYPE_NUMBER,anoActual);

        }
        else{
            campoFiltro = new CampoFiltroBean("camCodigo",
                    getResources().getString(R.string.campana),0, FragmentDialogFiltro.TYPE_NUMBER,"");

        }
        camposFiltro.add(campoFiltro);
        ArrayList<String >valores=
                new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.tso_desc_array)));
            // Removal runs from the highest index down so that each removal does not shift the
            // positions still to be removed; with seven descriptions, indices 0 to 2 remain. If
            // the array is shorter, the exception is logged and the list keeps whatever was left.
            try {
                //Eliminar los tipos de solicitud que no usamos en Solicitudes
                valores.remove(6);
                valores.remove(5);
                valores.remove(4);
                valores.remove(3);
            }catch (Exception e){
                Log.e("CREAFILTROSOL","Error al eliminar tipos de solicitud no usados en Solicitudes");
                e.printStackTrace();
            }

        CampoFiltroBean campoFiltroTipo = new CampoFiltroBean("tsoCodigo",
                getResources().getString(R.string.tipo),0, FragmentDialogFiltro.TYPE_COMBO,"",valores);
            camposFiltro.add(campoFiltroTipo);
        campoFiltro = new CampoFiltroBean("solCodigo",
                getResources().getString(R.string.num_sol),0, FragmentDialogFiltro.TYPE_TEXT,"");
        camposFiltro.add(campoFiltro);
        campoFiltro = new CampoFiltroBean("dpeDocident",
                getResources().getString(R.string.cifnif),0, FragmentDialogFiltro.TYPE_TEXT,"");
        camposFiltro.add(campoFiltro);
    }

    /**
     * Copies every filter field with a non-null, non-empty value into a map keyed by the field id,
     * for example {camCodigo=2024} when only the campaign is set. It also recomputes hayFiltro,
     * updates the filter icon and saves the fields into the user object so they survive
     * navigation.
     */
    private Map<String,String> cargaFiltros(){
        hayFiltro=false;
        Map<String, String> filtros = new HashMap<>();

        for (CampoFiltroBean  campoFiltroBean: camposFiltro){
            if (campoFiltroBean.getValor()!=null && !campoFiltroBean.getValor().equals("") ) {
                filtros.put(campoFiltroBean.getId(), campoFiltroBean.getValor());
                hayFiltro=true;
            }
        }
        setBotonFiltro();
        sgaUser.setCamposFiltroSolicitud(camposFiltro);

        return filtros;
    }

    /**
     * Stores the menu for later icon changes. In offline mode the sync button is always hidden;
     * online, its visibility comes from needsSynchro. The messages counter is refreshed either
     * way.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_expedientes, menu);
        this.menu=menu;
        setBotonFiltro();
        if (sgaUser.ismModoAceesoOffline()) {
            BotoneraPantallas.setVisibilidadBotonSincro(false,null,menu);
        }else{
            needsSynchro();
        }
        setIconoMensajes();
        return true;
    }

    /**
     * Switches the filter icon between on and off according to hayFiltro; it does nothing before
     * the menu exists.
     */
    private void setBotonFiltro(){
        if (menu!=null) {
            MenuItem item = menu.findItem(R.id.action_filtrar);
            if (item != null && hayFiltro) {
                item.setIcon(R.drawable.ic_filtro_on_48);

            } else {
                item.setIcon(R.drawable.ic_filtro_off_48);
            }
        }
    }

    /**
     * Handles the toolbar actions. Every handled action returns true, except the messages action,
     * which breaks out and so also reaches the superclass handler. The messages screen is opened
     * with CLEAR_TOP so an existing instance is brought back instead of stacked.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_filtrar:
                ejecutaFiltro();
                return true;
            case R.id.action_manual:
                BotoneraPantallas.muestraManuales(this,sgaUser);
                return true;
            case R.id.action_info:
                MensajeAyuda.mostrar(this,getResources().getString(R.string.title_solicitud_list),getResources().getString(R.string.ayuda_lista_solicitudes));
                return true;
            case R.id.action_sincronizar:
                navigateNotSynchronizedPhotos();
                return true;
            case R.id.action_cerrar_sesion:
                UserLogoutTask userLogoutTask = new UserLogoutTask(this);
                userLogoutTask.execute(sgaUser);
                return true;
            case R.id.action_mensajes:
                Intent intentPush=new Intent(this, ShowMessagesActivity.class);
                intentPush.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentPush.putExtra("user",sgaUser);
                startActivity(intentPush);
                break;

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the filter dialog with the screen title and the current fields.
     * setValorPosicionCombosFiltro runs first because the dialog expects the type field as a
     * position in the code array, not as a code.
     */
    public void ejecutaFiltro (){
        DialogFragment filtro = new FragmentDialogFiltro();
        Bundle args = new Bundle();
        args.putSerializable("titulo", getResources().getString(R.string.title_solicitud_list));

        setValorPosicionCombosFiltro();
        args.putParcelableArrayList("campos",camposFiltro);

        filtro.setArguments(args);
        filtro.show(getSupportFragmentManager(),"FILTROSOLICITUDES");

    }
    /**
     * Refreshes the sync button and the message counter whenever the screen returns, for example
     * after photos have been synchronised on another screen.
     */
    @Override
    public void onResume(){
        super.onResume();
        if (!sgaUser.ismModoAceesoOffline() && menu!=null) { // Si menú es Null es que todavía no se ha inicializado
            needsSynchro();
        }
        setIconoMensajes();
    }

    private void navigateNotSynchronizedPhotos() {
        Intent intent = new Intent(this, NotSynchronizedPhotosActivity.class);
        intent.putExtra("user", sgaUser);
        startActivity(intent);
    }

    /**
     * Receives the fields accepted in the dialog and rebuilds camposFiltro from them, then reloads
     * from position 0. The type value comes back as a list position and is turned into the
     * matching entry of tso_cod_array: "2" becomes the entry at index 2, while "-1" or "" means no
     * selection and is stored as "". A position outside the array clears the field and shows a
     * toast. The document id is upper-cased so the typed case does not affect the search.
     */
    @Override
    public void onFiltroDialogPositiveClick(DialogFragment dialog, List<CampoFiltroBean> lista) {
        camposFiltro=new ArrayList<CampoFiltroBean>();
        for (CampoFiltroBean campoFiltroBean: lista){
            if ((campoFiltroBean.getId().compareTo("tsoCodigo"))==0) {
                List<String> valores =
                        new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.tso_cod_array)));
                if (!"-1".equals(campoFiltroBean.getValor()) && !"".equals(campoFiltroBean.getValor())) {
                    try {
                        campoFiltroBean.setValor(valores.get(Integer.parseInt(campoFiltroBean.getValor())));
                    }catch (IndexOutOfBoundsException e){
                        campoFiltroBean.setValor("");
                        Toast.makeText(getApplicationContext(),"No se han podido establecer los valores de filtro ",Toast.LENGTH_SHORT) .show();
                    }

                } else {
                    campoFiltroBean.setValor("");
                }
            }
            if ((campoFiltroBean.getId().compareTo("dpeDocident"))==0) {
                if (!"-1".equals(campoFiltroBean.getValor()) && !"".equals(campoFiltroBean.getValor())) {
                    campoFiltroBean.setValor(campoFiltroBean.getValor().toUpperCase());
                } else {
                    campoFiltroBean.setValor("");
                }
            }
            camposFiltro.add(campoFiltroBean);
            if (campoFiltroBean.getValor() != null) {
                campoFiltroBean.getValor();
            }
        }

        cargaSolicitudes((RecyclerView) recyclerView,0);
    }

    /**
     * Cancelling the dialog only triggers a load the first time, and only for grupo ámbito "01",
     * whose list is otherwise still empty because onCreate opened the dialog instead of loading;
     * later cancels leave the list unchanged.
     */
    @Override
    public void onFiltroDialogNegativeClick(DialogFragment dialog) {
        // ejecutaFiltro turned the type code into its combo position; it is turned back, "-1"
        // into no type, so later loads send a code.
        for (CampoFiltroBean campoFiltroBean : camposFiltro) {
            if ((campoFiltroBean.getId().compareTo("tsoCodigo"))==0) {
                List<String> valores =
                        new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.tso_cod_array)));
                campoFiltroBean.setValor("-1".equals(campoFiltroBean.getValor()) ? "" : valores.get(Integer.parseInt(campoFiltroBean.getValor())));
            }
        }
        if (sgaUser.getAmbitoOrg().getGrupoAmbito().equals("01") && primerFiltro){
                primerFiltro=false;
                cargaSolicitudes((RecyclerView) recyclerView,0);
            }
    }
    /**
     * Inverse of the conversion in onFiltroDialogPositiveClick: the stored type code is replaced
     * by its index in tso_cod_array as a string. A code that is not in the array, including "",
     * gives indexOf -1, so the field becomes "-1", which the dialog result handler treats as
     * empty.
     */
    public void setValorPosicionCombosFiltro(){
        for (CampoFiltroBean  campoFiltroBean: camposFiltro){
            if ((campoFiltroBean.getId().compareTo("tsoCodigo"))==0){
                List<String> valores=
                     new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.tso_cod_array)));
                int valor=valores.indexOf(campoFiltroBean.getValor());
                camposFiltro.get(camposFiltro.indexOf(campoFiltroBean)).setValor(Integer.toString(valor));
            }
        }
    }

    /**
     * With a user, attaches the paging listener and loads the first page; with no user, the list
     * is filled from the sample expediente content.
     */
    private void setupRecyclerView(RecyclerView recyclerView) {

        if (sgaUser != null) {
            recyclerExpedientesScrollListener(recyclerView);
            cargaSolicitudes(recyclerView, 0);


        } else {
            recyclerView.setAdapter(new SimpleItemRecyclerViewAdapter(this, DummyContentExpedientes.ITEMS, mTwoPane,null));
        }
    }

    /**
     * Paging listener. When the last fully visible row reaches the second-to-last item and the
     * last response has not reached the final record, the next page is requested from
     * posicionFinal+1. For example, with 45 records and posicionFinal 19, rows 18 or 19 in view
     * trigger a load from 20. Repeated events during that load are dropped by peticionEnCurso. The
     * bottom bar is shown when the list is not moving and hidden when the very last record is
     * fully visible.
     */
    private void recyclerExpedientesScrollListener( RecyclerView recyclerView) {

        recyclerView.addOnScrollListener( new RecyclerView.OnScrollListener(){
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager lm =(LinearLayoutManager) recyclerView.getLayoutManager();
                RecyclerView.Adapter lAdapter = recyclerView.getAdapter();

                if (lm.findLastCompletelyVisibleItemPosition() >= (lm.getItemCount()-2)
                            && (respExp.getPosicionFinal()<(respExp.getTotalRegistros()-1))){
                        cargaSolicitudes(recyclerView, respExp.getPosicionFinal()+1);
                        ultimoElemento = lAdapter.getItemCount() - 1;
                }
                if(dx==0&&dy==0){
                    menuSolicitudes.setVisibility(View.VISIBLE);
                } else if(lm.findLastCompletelyVisibleItemPosition()==respExp.getTotalRegistros()-1){
                    menuSolicitudes.setVisibility(View.INVISIBLE);

                } else{
                    menuSolicitudes.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    /**
     * Loads one page of requests, ignoring the call while another load is still running. Offline,
     * the filter map gets the user name and type "S" and the whole result comes from the local
     * database, so posInicial is not used; an empty result goes to DOONEMPTY and any exception to
     * DOONERROR. Online, the page starting at posInicial is requested with the session cookie.
     * Position 0 replaces the adapter and reports an empty result; any other position appends to
     * the existing adapter. Both success and failure clear the flag and hide the progress bar.
     */
    private void cargaSolicitudes(RecyclerView recyclerView,int posInicial) {
        if (!peticionEnCurso) {
            peticionEnCurso = true;
            showProgress(true);
            Map<String, String> filtros =cargaFiltros();
            if(sgaUser.ismModoAceesoOffline()) {
                filtros.put("USERNAME", sgaUser.getUid());
                filtros.put("TIPO","S");
                try {
                    OperacionesBD dtb=new OperacionesBD(this);
                    dtb.open();
                    respExp = dtb.getExpedientesLocal(filtros);
                    dtb.close();
                    recyclerView.setAdapter(new SimpleItemRecyclerViewAdapter(this, respExp, mTwoPane,sgaUser));
                    if (respExp.getTotalRegistros()==0){
                        if (!isFinishing()) {
                            SgaAppCallback.DOONEMPTY(this);
                        }
                    }
                }
                catch (Exception e) {
                    if (!isFinishing()) {
                        SgaAppCallback.DOONERROR(this, true, 0,
                                new CodigoValorBean("0", "Error al acceder a expedientes guardados."));
                    }
                }
                finally {
                    peticionEnCurso = false;
                    showProgress(false);
                }
            } else {
                SolicitudesTodosRestClient750 restClient = new RetrofitUtil<SolicitudesTodosRestClient750>(sgaUser.getUrlDestino(), SolicitudesTodosRestClient750.class).getClient();
                Call<RespuestaExpedienteBean> call = restClient.getData(sgaUser.getCookieHeader(),Integer.toString(posInicial),filtros);
                call.enqueue(new SgaAppCallback<RespuestaExpedienteBean>() {
                    @Override
                    protected void trataRespuesta(RespuestaExpedienteBean body) {

                        respExp = body;
                        if (!miActividad.isFinishing()) {
                            // A first page starts a new list, for example after a filter change,
                            // whereas later pages must be appended so rows already scrolled past
                            // stay in place.
                            if (posInicial == 0) {
                                recyclerView.setAdapter(new SimpleItemRecyclerViewAdapter(SolicitudListActivity.this, respExp, mTwoPane, sgaUser));
                                if (respExp.getTotalRegistros()==0) {
                                    doOnEmpty(miActividad, !hayFiltro);
                                }
                            } else {
                                ((SimpleItemRecyclerViewAdapter) recyclerView.getAdapter()).addExpedientes(respExp.getListaExpedientes());
                            }
                        }
                        peticionEnCurso = false;
                        showProgress(false);
                    }

                    @Override
                    protected void trataFallo(Call<RespuestaExpedienteBean> call, Throwable t, int code) {
                        Log.e("CARGASOLICITUDES",t.toString());
                        peticionEnCurso = false;
                        showProgress(false);
                        if (!miActividad.isFinishing()) {
                            doOnError(miActividad, true, code);
                        }
                    }
                });
            }
        }
    }

    /**
     * Wraps showProgress and adds the "saving data" label beside the bar while a request is being
     * stored locally.
     */
    private void showProgressSave(final boolean show) {
        // Muestra u oculta el texto de guardado de datos en curso junto a la barra de progreso
        if (show) {
            tvSincroLabel.setText(getResources().getString(R.string.notificacion_guardar_datos));
            tvSincroLabel.setVisibility(View.VISIBLE);
            showProgress(show);
        }
        else{
            tvSincroLabel.setVisibility(View.GONE);
            showProgress(show);
        }
    }
    /**
     * Sets the final visibility at once and again when the fade ends. A show that interrupts a
     * running hide therefore still finishes visible, because the end listener uses this call's
     * value.
     */
    private void showProgress(final boolean show) {
        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

        mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
        mProgressView.animate().setDuration(shortAnimTime).alpha(
                show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mProgressView.setVisibility( show ? View.VISIBLE : View.GONE );
            }
        });

    }

        /**
         * Adapter for the request rows. It keeps the list taken from the response, the layout mode
         * and the user, and owns the local save and delete actions for each row. It reaches back
         * into the activity for resources, the progress display and the snackbar layout.
         */
        public static class SimpleItemRecyclerViewAdapter
                extends RecyclerView.Adapter<SimpleItemRecyclerViewAdapter.ViewHolder> {

            private final SolicitudListActivity mParentActivity;
            private final List<ExpedienteBean> listSolicitudes;
            private final boolean mTwoPane;
            private final SgaUserDetails sgaUser;
            /**
             * Row tap: in two-pane mode the detail fragment replaces the detail container;
             * otherwise SolicitudMenuActivity is started with the tapped request, plus the user
             * when one is set.
             */
            private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ExpedienteBean item = (ExpedienteBean) view.getTag();
                    if (mTwoPane) {
                        Bundle arguments = new Bundle();
                        arguments.putParcelable("idExp", item);
                        SolicitudMenuFragment fragment = new SolicitudMenuFragment();
                        fragment.setArguments(arguments);
                        mParentActivity.getSupportFragmentManager().beginTransaction()
                                .replace(R.id.expediente_detail_container, fragment)
                                .commit();
                    } else {
                        Context context = view.getContext();
                        Intent intent = new Intent(context, SolicitudMenuActivity.class);
                        intent.putExtra("idExp", item);
                        if (sgaUser != null) {
                            intent.putExtra("user", sgaUser);
                        }
                        context.startActivity(intent);
                    }
                }
            };

            /**
             * Takes the list from the response instead of copying it, so appended pages and
             * removed rows change that same list.
             */
            SimpleItemRecyclerViewAdapter(SolicitudListActivity parent,
                                          RespuestaExpedienteBean items,
                                          boolean twoPane,
                                          SgaUserDetails sgaUser) {
                this.listSolicitudes = items.getListaExpedientes();
                mParentActivity = parent;
                mTwoPane = twoPane;
                this.sgaUser = sgaUser;
            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.solicitud_list_content, parent, false);
                return new ViewHolder(view);
            }

            @Override
            public void onBindViewHolder(final ViewHolder holder, final int position) {
                // Even positions get the blue background and odd positions white, giving
                // alternating row colours.
                if(position%2==0){
                    holder.cvSolicitud.setCardBackgroundColor(ContextCompat.getColor(mParentActivity.getApplicationContext(), R.color.colorAzulSga3));
                }else {
                    holder.cvSolicitud.setCardBackgroundColor(ContextCompat.getColor(mParentActivity.getApplicationContext(), R.color.colorBlanco));
                }
                holder.tvCampana.setText(String.valueOf(listSolicitudes.get(position).getCamCodigo()));
                List<String> valores=
                        new ArrayList<String>(Arrays.asList(mParentActivity.getResources().getStringArray(R.array.tso_desc_array)));
                // Only type codes 1, 2 and 4, all shown as "(1)", and code 8 get a label, read
                // from the description array at index 1 and 2; any other code leaves the text view
                // unchanged.
                switch (listSolicitudes.get(position).getTsoCodigo()){
                    case 1: case 2: case 4:
                        holder.tvTsoDesc.setText("(1) "+valores.get(1));
                        break;
                    case 8:
                        holder.tvTsoDesc.setText("(8) "+valores.get(2));
                        break;
                }
                // A missing registration date is shown as an empty string rather than formatted.
                holder.tvFecReg.setText(listSolicitudes.get(position).getSolFecreg()==null?"":
                        new SimpleDateFormat("dd/MM/yyyy").format(listSolicitudes.get(position).getSolFecreg()));
                holder.tvNumSol.setText(""+listSolicitudes.get(position).getSolCodigo());
                holder.tvCifnif.setText(listSolicitudes.get(position).getDpeDocIdent());
                holder.tvEstado.setText(listSolicitudes.get(position).getEstDescripcion());

                // States 1 to 4 each have their own icon; any other state shows the validation
                // icon.
                switch (listSolicitudes.get(position).getEstCodigo()){
                    case 1:
                        holder.imvEstadoSol.setImageResource(R.drawable.abrir_24);
                        break;
                    case 2:
                        holder.imvEstadoSol.setImageResource(R.drawable.abrir_sol_24);
                        break;
                    case 3:
                        holder.imvEstadoSol.setImageResource(R.drawable.check2_24);
                        break;
                    case 4:
                        holder.imvEstadoSol.setImageResource(R.drawable.finalizar_24);
                        break;
                        default:
                            holder.imvEstadoSol.setImageResource(R.drawable.validacion_24);

                }
                // The request is stored as the row's tag because the shared click listener reads
                // it back from the tapped view.
                holder.itemView.setTag(listSolicitudes.get(position));
                holder.itemView.setOnClickListener(mOnClickListener);
                // Establece el icono de guardado dependiendo de si el expiente está guardado localmente o no
                int exists=0;
                // Checks the local database for this request under the user and type "S" to choose
                // the save icon. If the check throws, exists stays 0 and the row is shown as not
                // saved.
                try {
                    OperacionesBD dtb=new OperacionesBD(mParentActivity);
                    dtb.open();
                    exists=dtb.existeExpedienteLocal(sgaUser.getUid(),"S",listSolicitudes.get(position).getIdExp());
                    dtb.close();
                }catch (Exception e){
                    Log.e("LISTAEXP","Error comprobando expediente guardado");
                    Log.e("LISTAEXP",e.getMessage());
                }
                // The icon's tag mirrors its image (0 not saved, 1 saved); the click handler below
                // chooses between saving and deleting from the tag alone.
                if (exists==0){
                    holder.imvSaveSol.setImageResource(R.drawable.outline_save_black_48dp);
                    holder.imvSaveSol.setTag(0);
                }else{
                    holder.imvSaveSol.setImageResource(R.drawable.outline_save_black_sepia_48dp);
                    holder.imvSaveSol.setTag(1);
                }
                holder.imvSaveSol.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Mirar cual es el valor recuperado del tag (0 no guardado, 1 guardado)
                        if(Integer.valueOf(v.getTag().toString())==0){
                            //salvar expediente en la bbdd local
                            // abro el diálogo de confirmación de guardado de expediente
                            AlertDialog.Builder builder = new AlertDialog.Builder(mParentActivity);
                            // Saving is asked for confirmation and cannot be dismissed by tapping
                            // outside; the actual save runs only on accept.
                            builder.setMessage(mParentActivity.getResources().getString(R.string.dialog_guardar_sol));
                            builder.setCancelable(false);
                            builder.setPositiveButton(mParentActivity.getResources().getString(R.string.aceptar), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // Guardo la Solicitud en la bdd
                                    try {
                                        // Only errors thrown while starting the save are caught
                                        // here; the outcome of the network and database work is
                                        // reported later through notificaResultSave. The row's
                                        // current adapter position is used, as a removal above it
                                        // shifts the row without a new bind.
                                        saveSolAndFirstPageRecintosInLocal(mParentActivity,sgaUser, listSolicitudes.get(holder.getAdapterPosition()),"S",holder);
                                    }catch (Exception e){
                                        e.printStackTrace();
                                        DialogUtils.showDialog(mParentActivity,mParentActivity.getResources().getString(R.string.error_guardar_sol));
                                    }
                                }
                            });
                            builder.setNegativeButton(mParentActivity.getResources().getString(R.string.cancelar), null);

                            AlertDialog dialog = builder.show();
                        }
                        else {
                            //eliminar expediente de la bbdd local
                            // abro el diálogo de confirmación de borrado de expediente
                            AlertDialog.Builder builder = new AlertDialog.Builder(mParentActivity);
                            builder.setMessage(mParentActivity.getResources().getString(R.string.dialog_eliminar_sol));
                            builder.setCancelable(false);
                            builder.setPositiveButton(mParentActivity.getResources().getString(R.string.aceptar), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    try {
                                        int posicionActual = holder.getAdapterPosition();
                                        OperacionesBD dtb = new OperacionesBD(mParentActivity);
                                        dtb.open();
                                        // Removes the request and its data from the local database
                                        // for this user, then resets the icon and tag to not
                                        // saved.
                                        dtb.eliminaExpedienteLocal(listSolicitudes.get(posicionActual).getIdExp(),sgaUser.getUid());
                                        dtb.close();
                                        // si la app está en modo offline elimino el elemento de la lista
                                        if (sgaUser.ismModoAceesoOffline()){
                                            // Offline, the list only holds locally stored
                                            // requests, so a deleted one is also removed from the
                                            // list.
                                            deleteExpediente(posicionActual);
                                        }
                                        ((ImageView) v).setImageResource(R.drawable.outline_save_black_48dp);
                                        v.setTag(0); //Expediente no guardado localmente, con icono de "guardar"
                                        Toast.makeText(mParentActivity,mParentActivity.getResources().getString(R.string.eliminar_sol),Toast.LENGTH_SHORT) .show();
                                    }
                                    catch(Exception e){
                                        DialogUtils.showDialog(mParentActivity,mParentActivity.getResources().getString(R.string.error_eliminar_sol));
                                    }
                                }
                            });
                            builder.setNegativeButton(mParentActivity.getResources().getString(R.string.cancelar), null);

                            AlertDialog dialog = builder.show();


                        }
                    }
                });
            }
            /**
             * Stores a request locally in two stages. The first page of recintos (offset 0) is
             * fetched; if there are none, the save is refused. Otherwise the request and that page
             * are written in a single transaction. The number of further pages is derived from a
             * page size of 20: with 45 recintos, ceil(45/20) = 3, so offsets 20 and 40 are handed
             * to SaveNextPagesSolRecintosInLocalTask. With 20 or fewer, the save is complete and
             * success is reported straight away.
             */
            public void saveSolAndFirstPageRecintosInLocal(AppCompatActivity context, SgaUserDetails sgaUser, ExpedienteBean item,String tipoAplicacion,final ViewHolder mHolder){
                ArrayList<Integer> posInicialLlamadas = new ArrayList<Integer>();
                // Single-element holders, so the anonymous callback can fill values declared
                // outside it.
                final ArrayList<Boolean> respuesta = new ArrayList<Boolean>();
                final RecintosExpedienteBean[] respRecintos = {new RecintosExpedienteBean()};
                // The progress and saving label stay visible until notificaResultSave or the
                // no-recintos branch hides them; with more pages, the background task takes over
                // from this point.
                mParentActivity.showProgressSave(true);
                Map<String,String> filtros=new HashMap<>();
                WktTodosSolicitudesRestClient recintosRestClient = new RetrofitUtil<WktTodosSolicitudesRestClient>(sgaUser.getUrlDestino(), WktTodosSolicitudesRestClient.class).getClient();
                Call<RecintosExpedienteBean> callRecintos = recintosRestClient.getData(sgaUser.getCookieHeader(), item.getCamCodigo() + "", item.getTsoCodigo() + "", item.getSolCodigo(), Integer.toString(0),filtros);
                callRecintos.enqueue(new SgaAppCallback<RecintosExpedienteBean>() {
                    @Override
                    protected void trataRespuesta(RecintosExpedienteBean body) {

                        respRecintos[0] = body;
                        // A request without any recinto is rejected with a dialog and nothing is
                        // written.
                        if (respRecintos[0].getTotalRegistros() < 1) {
                            DialogUtils.showDialog(
                                    mParentActivity,
                                    "No se puede guardar un Expediente o Solicitud sin líneas de declaración."
                            );
                            mParentActivity.showProgressSave(false);
                        } else {
                            OperacionesBD dtb=new OperacionesBD(context);
                            dtb.open();
                            // The request and its first page are committed together, so a failure
                            // on any recinto leaves neither stored.
                            dtb.iniciaTransaccion();
                            try {
                                dtb.guardaExpedienteLocal(tipoAplicacion,item,sgaUser.getUid());
                                for (RecintoBean recinto : respRecintos[0].getRecintos()){
                                    dtb.insertaRecintoExpedienteLocal(item,recinto,sgaUser.getUid());
                                }
                                dtb.confirmarTransaccion();
                                // Number of pages of 20 recintos, rounded up; page 1 is already
                                // stored, so the loop starts at page 2 with offset (i-1)*20.
                                double tot=new Double(respRecintos[0].getTotalRegistros())/new Double(20);
                                double itera = Math.ceil(tot);
                                for (int i = 2; i <= itera; i++) {
                                    posInicialLlamadas.add((i - 1) * 20);
                                }
                                if (posInicialLlamadas.size() > 0) {
                                    // Guarda el resto de páginas de recintos del expediente. En caso de que las haya.
                                    // (SOLO LO HACE SI EXISTE MÁS DE UNA PÁGINA ASOCIADA AL EXPEDIENTE)
                                    new SaveNextPagesSolRecintosInLocalTask(mParentActivity,sgaUser, item,tipoAplicacion, mHolder, posInicialLlamadas).execute();
                                } else {
                                    // Ya ha acabado de guardar y genera el mensaje de guardado correcto y cambia el color del botón de guardado
                                    respuesta.add(true);
                                    notificaResultSave(respuesta,mHolder);
                                }

                            } catch (Exception e) {
                                // A failure while writing records false, so notificaResultSave
                                // shows the error snackbar and leaves the icon as not saved.
                                respuesta.add(false);
                                notificaResultSave(respuesta,mHolder);
                                Log.e("SAVEEXPREC1", "Error al guardar expediente: "+e.toString());
                                e.printStackTrace();
                            }
                            finally{
                                // Runs on success and on failure so the transaction is always
                                // ended and the database closed.
                                dtb.cierraTransaccion();
                                dtb.close();
                            }
                        }
                    }

                    @Override
                    protected void trataFallo(Call<RecintosExpedienteBean> call, Throwable t, int code) {
                        // A network failure on the first page is reported as a failed save, using
                        // the same snackbar as a database error.
                        Log.e("SAVEEXPREC1", t.toString());
                        respuesta.add(false);
                        notificaResultSave(respuesta,mHolder);
                    }
                });
            }

                /**
                 * Reports the result of a save. Success needs the list to hold no false entry, in
                 * which case the row's icon and tag switch to saved; otherwise the error text is
                 * used. The progress display is hidden first, and the message stays on screen
                 * until its close action is tapped.
                 */
                private void notificaResultSave(ArrayList<Boolean>respuesta,ViewHolder mHolder) {

                    //en el array de respuestas si responde con un false alguna de las páginas guardadas el guardado falla
                    String textoSnackbar = "";
                    boolean resultado = false;
                    mParentActivity.showProgressSave(false);
                    if (!respuesta.contains(false)) {
                        resultado = true;
                        mHolder.imvSaveSol.setImageResource(R.drawable.outline_save_black_sepia_48dp);
                        mHolder.imvSaveSol.setTag(1);
                        textoSnackbar = "Se han guardado los datos de forma correcta";
                    }
                    if (respuesta.contains(false) || !resultado) {
                        textoSnackbar = "Se ha producido un error al guardar los datos";
                    }
                    // Cargando snackbar con resultado
                    if (!textoSnackbar.equals("")) {
                        CoordinatorLayout mLayout = mParentActivity.findViewById(R.id.mainlayout);
                        final Snackbar snackBar = Snackbar.make(mLayout, textoSnackbar, Snackbar.LENGTH_INDEFINITE);
                        ViewGroup group = (ViewGroup) snackBar.getView();
                        group.setMinimumHeight(100);
                        snackBar.setAction("Cerrar", new View.OnClickListener() {
                            public void onClick(View v) {
                                snackBar.dismiss();
                            }
                        });
                        snackBar.show();
                    }
                }
            /**
             * Removes the row from the shared list and animates its removal; positions of later
             * rows shift down by one.
             */
            public void deleteExpediente(int position) {
                listSolicitudes.remove(position);
                notifyItemRemoved(position);
            }

            /**
             * Appends a newly loaded page to the end of the list the adapter is showing.
             */
            public void addExpedientes(List<ExpedienteBean> items) {
                listSolicitudes.addAll(items);
                notifyItemRangeInserted(listSolicitudes.size() - items.size(), items.size());
            }

            /**
             * A null list counts as empty rather than failing.
             */
            @Override
            public int getItemCount() {
                return listSolicitudes != null ? listSolicitudes.size() : 0;
            }


            /**
             * Caches the row views found once per inflated layout so binding does not search the
             * view tree again; imvSaveSol is public because the save code updates it after the
             * background work finishes.
             */
            public class ViewHolder extends RecyclerView.ViewHolder {
                final TextView tvCampana;
                final TextView tvFecReg;
                final TextView tvNumSol;
                final TextView tvCifnif;
                final TextView tvEstado;
                final ImageView imvEstadoSol;
                public final ImageView imvSaveSol;
                final CardView cvSolicitud;
                final TextView tvTsoDesc;


                ViewHolder(View solView) {
                    super(solView);
                    tvCampana = solView.findViewById(R.id.tvCampana);
                    tvFecReg = solView.findViewById(R.id.tvFecReg);
                    tvNumSol = solView.findViewById(R.id.tvNumSol);
                    tvCifnif = solView.findViewById(R.id.tvCifNif);
                    tvEstado = solView.findViewById(R.id.tvEstado);
                    imvEstadoSol = solView.findViewById(R.id.imvEstadoSol);
                    imvSaveSol = solView.findViewById(R.id.imvSaveSol);
                    cvSolicitud = solView.findViewById(R.id.cvSolicitud);
                    tvTsoDesc = solView.findViewById(R.id.tvTsoDesc);
                }
            }
        }
    }
