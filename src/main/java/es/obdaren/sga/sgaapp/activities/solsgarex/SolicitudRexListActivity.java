/*
 * Shows a paged list of REX declaration requests fetched from a remote service, filtered by a
 * dialog, with a row adapter that can also save one record and its first page of recintos to the
 * local database. The flow runs from the filter dialog or startup through cargaFiltros into
 * cargaSolicitudes. The response is kept in respExp. Page 0 builds a new adapter and later pages
 * are appended, with the scroll listener asking for the next page near the end of the list. The
 * shared flags peticionEnCurso, hayFiltro and primerFiltro coordinate these calls. The options
 * menu only exists after onCreateOptionsMenu, so everything touching it checks for null.
 */
package es.obdaren.sga.sgaapp.activities.solsgarex;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.content.Context;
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
import es.obdaren.sga.sgaapp.activities.NotSynchronizedPhotosActivity;
import es.obdaren.sga.sgaapp.activities.ShowMessagesActivity;
import es.obdaren.sga.sgaapp.activities.sgarex.ExplotacionesListActivity;
import es.obdaren.sga.sgaapp.autenticacion.LoginUtils;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.autenticacion.UserLogoutTask;
import es.obdaren.sga.sgaapp.beans.CampoFiltroBean;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.RecintoBean;
import es.obdaren.sga.sgaapp.beans.RecintosExpedienteBean;
import es.obdaren.sga.sgaapp.beans.declaracionesrex.RespuestaSolicitudesRexBean;
import es.obdaren.sga.sgaapp.beans.declaracionesrex.SolicitudRexBean;
import es.obdaren.sga.sgaapp.db.realm.RealmDB;
import es.obdaren.sga.sgaapp.db.sqlite.OperacionesBD;
import es.obdaren.sga.sgaapp.firebase.messaging.beans.RespuestaMessagePushBean;
import es.obdaren.sga.sgaapp.fragments.CabeceraExpFragment;
import es.obdaren.sga.sgaapp.fragments.solsgarex.SolicitudRexMenuFragment;
import es.obdaren.sga.sgaapp.restclients.RetrofitUtil;
import es.obdaren.sga.sgaapp.restclients.SgaAppCallback;
import es.obdaren.sga.sgaapp.restclients.WktTodosSolicitudesRestClient;
import es.obdaren.sga.sgaapp.restclients.declaracionesrex.RexDeclaracionesRestClient;
import es.obdaren.sga.sgaapp.util.BotoneraPantallas;
import es.obdaren.sga.sgaapp.util.DialogUtils;
import es.obdaren.sga.sgaapp.util.FragmentDialogFiltro;
import es.obdaren.sga.sgaapp.util.MensajeAyuda;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * An activity representing a list of REX declaration requests. Touching an
 * item leads to a {@link SolicitudRexMenuActivity} representing item details.
 */
public class SolicitudRexListActivity extends AppCompatActivity implements FragmentDialogFiltro.FiltroDialogListener {

    /**
     * Whether or not the item details are shown in a side pane.
     */
    private boolean mTwoPane;
    /**
     * Stored as a plain View and cast to RecyclerView wherever a load, listener or adapter needs
     * it.
     */
    private View recyclerView;
    private View mProgressView;
    private TextView tvSincroLabel;
    /**
     * Local store queried by needsSynchro to find out whether any photos are still waiting to be
     * synchronized.
     */
    private RealmDB realmDB;
    private AppCompatActivity miActividad;
    /**
     * Null until onCreateOptionsMenu runs; setBotonFiltro and onResume check it before touching
     * menu items.
     */
    private Menu menu;
    private boolean scroll = false;
    private SgaUserDetails sgaUser = null;
    /**
     * Latest page returned by the server; the scroll listener reads getPosicionFinal and
     * getTotalRegistros from it to decide whether another page exists.
     */
    private RespuestaSolicitudesRexBean respExp;
    /**
     * Guard that allows only one list request at a time; it is set when a request starts and
     * cleared in both the success and failure callbacks.
     */
    private boolean peticionEnCurso = false;
    /**
     * Filter fields shared between the filter dialog and the request map; cargaFiltros also stores
     * them on sgaUser, and onCreate reuses them from there.
     */
    private ArrayList<CampoFiltroBean> camposFiltro = new ArrayList<CampoFiltroBean>();
    /**
     * Recomputed on every load by cargaFiltros; it drives the filter icon and the argument given
     * to doOnEmpty.
     */
    boolean hayFiltro = false;
    /**
     * Lets the first cancellation of the filter dialog in group "01" still trigger a load; after
     * that, cancelling keeps the current list.
     */
    private boolean primerFiltro = true;
    BottomNavigationView menuSolicitudes;
    BottomNavigationView menuDeclaraciones;
    boolean continuar = true;
    /**
     * Set by the scroll listener to the adapter's last index each time another page is requested.
     */
    int ultimoElemento = 0;

    /**
     * Asks realmDB whether unsynchronized photos exist; if the query throws, an error dialog is
     * shown and nothing is treated as pending. When photos are pending, the sync button is made
     * visible and a long snackbar with a "Cerrar" action is shown on mainlayout; otherwise the
     * sync button is hidden.
     */
    public void needsSynchro() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        final CoordinatorLayout layout = findViewById(R.id.mainlayout);
        boolean pendiente = false;
        try {
            pendiente = realmDB.existenFotosNoSincronizadas();
        } catch (Exception e) {
            DialogUtils.showDialog(this, getResources().getString(R.string.error_fotografias));
        }
        if (pendiente) {
            // The "Cerrar" action below calls dismiss on this snackbar instance.
            final Snackbar snackBar = Snackbar.make(layout,
                    getResources().getString(R.string.texto_sincronizacion_pendiente), Snackbar.LENGTH_LONG);
            View mView = (snackBar).getView();
            Snackbar.SnackbarLayout group = (Snackbar.SnackbarLayout) mView;
            group.setMinimumHeight(100);
            BotoneraPantallas.setVisibilidadBotonSincro(true, null, menu);
            snackBar
                    .setAction("Cerrar", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //Closes the snackbar.
                            snackBar.dismiss();
                        }
                    }).show();
        } else {
            BotoneraPantallas.setVisibilidadBotonSincro(false, null, menu);
        }
    }

    /**
     * Opens the SQLite helper, fetches the push messages filtered for this user and closes it
     * again. The total register count of that result becomes the number passed to the messages
     * button icon.
     */
    public void setIconoMensajes() {
        OperacionesBD operacionesBD = new OperacionesBD(SolicitudRexListActivity.this);
        operacionesBD.open();
        RespuestaMessagePushBean respuestaMensajes = operacionesBD.getFilteredMensajesPush(sgaUser, 0, null, null);
        operacionesBD.close();
        int noLeidos = respuestaMensajes.getTotalRegistros();
        BotoneraPantallas.setIconoBotonMensajes(true, null, menu, noLeidos);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: sgaUser must come from the login extras first, because the toolbar,
        // header fragment, filter fields and first load all read it.
        super.onCreate(savedInstanceState);
        miActividad = this;
        setContentView(R.layout.activity_solicitud_list);
        //Se obtiene el usuario recuperado de la pantalla de login
        sgaUser = new LoginUtils().verificaLogin(getIntent().getExtras(), this);
        mProgressView = findViewById(R.id.progressExpBar);
        tvSincroLabel = findViewById(R.id.tvSincroLabel);
        realmDB = new RealmDB((this));
        getFilesDir().toString();
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.rex_titulo_Declaraciones));
        toolbar.setTitleTextAppearance(this, R.style.titulo_action_bar);
        toolbar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        Drawable overflowIcon = toolbar.getOverflowIcon();
        if(overflowIcon != null) {
            overflowIcon.setTint(ContextCompat.getColor(this, R.color.colorNegro));
            toolbar.setOverflowIcon(overflowIcon);
        }
        // In offline mode the header gets the offline background, and a CabeceraExpFragment
        // receives the user under the key "user".
        if(sgaUser.ismModoAceesoOffline()) {
            AppBarLayout cabeceraExp = findViewById(R.id.infoRecintos);
            cabeceraExp.setBackgroundResource(R.drawable.fondo_cabecera_app_offline);
            Bundle bEmp = new Bundle();
            bEmp.putSerializable("user", sgaUser);
            CabeceraExpFragment cabeceraExpFragment = new CabeceraExpFragment();
            cabeceraExpFragment.setArguments(bEmp);
            getSupportFragmentManager().beginTransaction().replace(R.id.layoutFragmentCabeceraExp, cabeceraExpFragment).commit();
            FrameLayout layoutFragmentCabeceraExp = findViewById(R.id.layoutFragmentCabeceraExp);
            layoutFragmentCabeceraExp.setMinimumHeight(32);
        }
        setSupportActionBar(toolbar);
        // Filter fields already stored on the user are reused, so a filter chosen earlier survives
        // recreating this screen; an empty list gets the defaults from creaFiltro.
        if(sgaUser.getCamposFiltroSolicitud().size() == 0){
            creaFiltro();
        }else{
            this.camposFiltro = sgaUser.getCamposFiltroSolicitud();
        }

        // mTwoPane is false in both branches (the field defaults to false), so the adapter always
        // receives false and rows open SolicitudRexMenuActivity.
        if (findViewById(R.id.expediente_detail_container) != null) {
            mTwoPane = false;
        }

        recyclerView = findViewById(R.id.solicitud_list);
        // Group "01" attaches the scroll listener and opens the filter dialog first; the list is
        // loaded only when the dialog is confirmed or first cancelled. Other groups load page 0
        // immediately through setupRecyclerView.
        if (sgaUser.getAmbitoOrg().getGrupoAmbito().equals("01")) {
            recyclerExpedientesScrollListener((RecyclerView) recyclerView);
            ejecutaFiltro();
        } else {
            setupRecyclerView((RecyclerView) recyclerView);
        }

        // Hides the requests bottom bar, shows the declarations bar and marks the declarations tab
        // as selected.
        menuSolicitudes = findViewById(R.id.bottomNavigationView);
        menuSolicitudes.setVisibility(View.GONE);
        menuDeclaraciones = findViewById(R.id.bottomNavigationViewExplotaciones);
        menuDeclaraciones.setVisibility(View.VISIBLE);
        menuDeclaraciones.setSelectedItemId(R.id.idDeclaraciones);

        // Only the idExplotaciones item starts ExplotacionesListActivity, passing the user; any
        // other item just returns true, so the selection is accepted without navigating.
        menuDeclaraciones.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                if(item.getItemId() == R.id.idExplotaciones){
                    Intent nuevoInt = new Intent(getApplication().getApplicationContext(), ExplotacionesListActivity.class);
                    nuevoInt.putExtra("user", sgaUser);
                    startActivity(nuevoInt);
                    return true;
                }
                return true;
            }
        });

    }

    /**
     * Builds the four default filter fields: camCodigo, tsoCodigo, solCodigo and dpeDocident. For
     * group "01" the campaign is preset to the current calendar year as a string, so the first
     * search is already filtered; otherwise it starts empty. The tsoCodigo field carries the
     * descriptions from tso_desc_array_rex as its options.
     */
    private void creaFiltro() {
        camposFiltro = new ArrayList<>();
        CampoFiltroBean campo;
        if(sgaUser.getAmbitoOrg().getGrupoAmbito().equals("01")) {
            String campanaActual = Integer.toString(Calendar.getInstance().get(Calendar.YEAR));
            campo = new CampoFiltroBean("camCodigo", getResources().getString(R.string.campana), 1, FragmentDialogFiltro.TYPE_NUMBER, campanaActual);
        }else{
            campo = new CampoFiltroBean("camCodigo", getResources().getString(R.string.campana), 0, FragmentDialogFiltro.TYPE_NUMBER, "");
        }
        camposFiltro.add(campo);
        ArrayList<String> descripcionToTipo = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.tso_desc_array_rex)));
        campo = new CampoFiltroBean("tsoCodigo", getResources().getString(R.string.tipo), 0, FragmentDialogFiltro.TYPE_COMBO, "", descripcionToTipo);
        camposFiltro.add(campo);
        campo = new CampoFiltroBean("solCodigo", getResources().getString(R.string.num_sol), 0, FragmentDialogFiltro.TYPE_TEXT, "");
        camposFiltro.add(campo);
        campo = new CampoFiltroBean("dpeDocident", getResources().getString(R.string.cifnif), 0, FragmentDialogFiltro.TYPE_TEXT, "");
        camposFiltro.add(campo);
    }

    /**
     * Builds the id-to-value map sent with the request from the fields that have a non-null,
     * non-empty value. For example, if only solCodigo is "123", the map is {solCodigo=123} and
     * hayFiltro becomes true. It then refreshes the filter icon and stores the fields on sgaUser.
     */
    private Map<String, String> cargaFiltros() {
        hayFiltro = false;
        Map<String, String> myMap = new HashMap<String, String>();
        for(CampoFiltroBean campo : this.camposFiltro){
            if(campo.getValor()!= null && !campo.getValor().equals("")) {
                myMap.put(campo.getId(), campo.getValor());
                hayFiltro = true;
            }
        }
        setBotonFiltro();
        sgaUser.setCamposFiltroSolicitud(camposFiltro);
        return myMap;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu.
        // Add menu items to the action bar.
        getMenuInflater().inflate(R.menu.menu_expedientes, menu);
        // The menu is kept so that later calls can change the filter, sync and message icons.
        this.menu = menu;
        //Comprueba que haya que poner icono de filtro on.
        setBotonFiltro();
        // Offline mode hides the sync button without querying the photo store; online mode runs
        // the full check.
        if(sgaUser.ismModoAceesoOffline()) {
            BotoneraPantallas.setVisibilidadBotonSincro(false, null, menu);
        }else {
            needsSynchro();
        }
        this.setIconoMensajes();
        return true;
    }

    /**
     * Does nothing until the menu exists. The "on" icon is used only when the filter item was
     * found and a filter is active.
     */
    private void setBotonFiltro() {
        if (menu != null) {
            MenuItem botonFiltro = menu.findItem(R.id.action_filtrar);
            if (botonFiltro != null && hayFiltro) {
                botonFiltro.setIcon(R.drawable.ic_filtro_on_48);
            } else {
                botonFiltro.setIcon(R.drawable.ic_filtro_off_48);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_info) {
            MensajeAyuda.mostrar(this, getResources().getString(R.string.title_solicitud_list),
                    getResources().getString(R.string.ayuda_lista_solicitudes));
            return true;
        }
        if (id == R.id.action_filtrar) {
            // Only opens the dialog; the list is reloaded later, from onFiltroDialogPositiveClick
            // or onFiltroDialogNegativeClick.
            ejecutaFiltro();
            return true;
        }else if (id == R.id.action_sincronizar) {
            navigateNotSynchronizedPhotos();
            return true;
        }else if (id == R.id.action_manual) {
            BotoneraPantallas.muestraManuales(this, sgaUser);
            return true;
        }else if (id == R.id.action_cerrar_sesion) {
            // Runs the logout task with the current user as its single argument.
            new UserLogoutTask(this).execute(new SgaUserDetails[]{sgaUser});
            return true;
        }else if (id == R.id.action_mensajes) {
            // Opens the message list with FLAG_ACTIVITY_CLEAR_TOP; this branch has no return of
            // its own, so it continues to the superclass call.
            Intent pantallaMensajes = new Intent(this, ShowMessagesActivity.class);
            pantallaMensajes.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            pantallaMensajes.putExtra("user", sgaUser);
            startActivity(pantallaMensajes);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * setValorPosicionCombosFiltro runs before packing the fields, so the dialog receives the
     * tsoCodigo value as a position in its list. onFiltroDialogPositiveClick turns that position
     * back into a code.
     */
    public void ejecutaFiltro() {
        // Create an instance of the dialog fragment and show it
        DialogFragment dialog = new FragmentDialogFiltro();
        Bundle b = new Bundle();
        b.putSerializable("titulo", getResources().getString(R.string.rex_titulo_Declaraciones));
        setValorPosicionCombosFiltro();
        b.putParcelableArrayList("campos", camposFiltro);
        dialog.setArguments(b);
        dialog.show(getSupportFragmentManager(), "FILTROSOLICITUDESREX");
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume the menu is still null, so the sync check is left to
        // onCreateOptionsMenu; later resumes repeat it so the button reflects photos synchronized
        // on other screens.
        if(!sgaUser.ismModoAceesoOffline() && menu!= null) {
            needsSynchro();
        }
        this.setIconoMensajes();
    }

    private void navigateNotSynchronizedPhotos() {
        Intent photosPendiente = new Intent(this, NotSynchronizedPhotosActivity.class);
        photosPendiente.putExtra("user", sgaUser);
        startActivity(photosPendiente);
    }

    /**
     * Rebuilds camposFiltro from the dialog's fields and normalises two of them. For tsoCodigo,
     * "-1" or "" means no selection; otherwise the value is a position into tso_cod_array_rex, so
     * "1" becomes that array's second code, and a position outside the array clears the value and
     * shows a toast. For dpeDocident, "-1" and "" are cleared and any other text is uppercased.
     * The list is then reloaded from position 0, which replaces the adapter.
     */
    @Override
    public void onFiltroDialogPositiveClick(DialogFragment dialog, List<CampoFiltroBean> camposFiltro) {
        this.camposFiltro = new ArrayList<>();
        for (CampoFiltroBean campo : camposFiltro) {
            if(campo.getId().compareTo("tsoCodigo")== 0){
                ArrayList<String> codigosToElementos = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.tso_cod_array_rex)));
                if ("-1".equals(campo.getValor()) || "".equals(campo.getValor())){
                    campo.setValor("");
                } else {
                    try{
                        campo.setValor(codigosToElementos.get(Integer.parseInt(campo.getValor())));
                    }catch (IndexOutOfBoundsException ex){
                        campo.setValor("");
                        Toast.makeText(getApplicationContext(), "No se han podido establecer los valores de filtro ", Toast.LENGTH_SHORT).show();
                    }
                }
            }
            if(campo.getId().compareTo("dpeDocident")== 0){
                if ("-1".equals(campo.getValor()) || "".equals(campo.getValor())){
                    campo.setValor("");
                } else {
                    campo.setValor(campo.getValor().toUpperCase());
                }
            }

            this.camposFiltro.add(campo);
        }
        cargaSolicitudes((RecyclerView)recyclerView,0);
    }

    /**
     * Cancelling reloads only for group "01" and only the first time, because for that group no
     * list has been loaded yet; later cancels leave the current list and filter untouched.
     */
    @Override
    public void onFiltroDialogNegativeClick(DialogFragment dialog) {
        // ejecutaFiltro turned the type code into its combo position; it is turned back, "-1"
        // into no type, so later loads send a code.
        for(CampoFiltroBean campo : this.camposFiltro){
            if(campo.getId().compareTo("tsoCodigo")== 0){
                ArrayList<String> codigosToElementos = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.tso_cod_array_rex)));
                campo.setValor("-1".equals(campo.getValor()) ? "" : codigosToElementos.get(Integer.parseInt(campo.getValor())));
            }
        }
        if(sgaUser.getAmbitoOrg().getGrupoAmbito().equals("01") && primerFiltro){
            primerFiltro = false;
            cargaSolicitudes((RecyclerView)recyclerView, 0);
        }
    }

    /**
     * Replaces the tsoCodigo value with the index of that code in tso_cod_array_rex, written as a
     * string. A value missing from the array, including an empty one, becomes "-1", which
     * onFiltroDialogPositiveClick treats as no selection.
     */
    public void setValorPosicionCombosFiltro(){
        for(CampoFiltroBean campo : this.camposFiltro){
            if(campo.getId().compareTo("tsoCodigo")== 0){
                ArrayList<String> codigosToElementos = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.tso_cod_array_rex)));
                int posicion = codigosToElementos.indexOf(campo.getValor());
                this.camposFiltro.get(this.camposFiltro.indexOf(campo)).setValor(Integer.toString(posicion));
            }

        }
    }

    /**
     * Does nothing without a user; otherwise it attaches paging before the first load so that
     * later pages can be requested.
     */
    private void setupRecyclerView(RecyclerView recyclerView) {
        if (sgaUser != null) {
            recyclerExpedientesScrollListener(recyclerView);
            //Carga los expedientes del servidor
            cargaSolicitudes(recyclerView, 0);
        }
    }

    /**
     * Requests the next page when the last fully visible row is within the last two rows and the
     * server's final position is before the last record. For example, with 20 rows loaded,
     * posicionFinal 19 and 45 records in total, reaching position 18 requests from position 20.
     * peticionEnCurso drops repeated triggers while that request runs.
     */
    private void recyclerExpedientesScrollListener(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if(layoutManager.findLastCompletelyVisibleItemPosition() >= layoutManager.getItemCount() - 2) {
                    if(respExp.getPosicionFinal() < respExp.getTotalRegistros()-1) {
                        //Carga más expedientes del servidor
                        cargaSolicitudes(recyclerView, respExp.getPosicionFinal() + 1);
                        ultimoElemento = adapter.getItemCount()-1;
                    }
                }
                //Oculto los botones en scroll y los muestro al no tenerlo
                if(dy == 0 && dx == 0) {
                    menuDeclaraciones.setVisibility(View.VISIBLE);
                }else{
                    // While scrolling, the bar is hidden only when the last record overall is
                    // fully visible; in every other case it stays shown.
                    if(layoutManager.findLastCompletelyVisibleItemPosition() == respExp.getTotalRegistros() - 1 ){
                        menuDeclaraciones.setVisibility(View.INVISIBLE);
                    }else {
                        menuDeclaraciones.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Loads one page of requests that match the current filter. posInicial 0 means a fresh list,
     * and any other value appends to the existing adapter. The in-flight flag is set and the
     * progress bar shown before anything else; the network request is made only when the user is
     * not in offline mode.
     */
    private void cargaSolicitudes(final RecyclerView recyclerView, int posInicial) {
        if (!peticionEnCurso) {
            peticionEnCurso = true;
            showProgress(true);
            //Obtiene los filtros seleccionados por el agente.
            Map<String,String> myMap = cargaFiltros();
            if(!sgaUser.ismModoAceesoOffline()) {
                final SolicitudRexListActivity miActivity = this;
                // A Retrofit client is built for each call from the user's destination URL, and
                // the user's cookie header is sent with the filter map.
                RexDeclaracionesRestClient service =
                            new RetrofitUtil<RexDeclaracionesRestClient>(sgaUser.getUrlDestino(),
                                    RexDeclaracionesRestClient.class).getClient();
                Call<RespuestaSolicitudesRexBean> call = service.getData(sgaUser.getCookieHeader(),myMap);

                call.enqueue(new SgaAppCallback<RespuestaSolicitudesRexBean>() {
                    @Override
                    protected void trataRespuesta(RespuestaSolicitudesRexBean response) {
                        // The response is stored even if the activity is finishing, so the scroll
                        // listener always reads the totals of the latest page.
                        respExp = response;
                        if(!miActivity.isFinishing()) {
                            // Page 0 installs a new adapter, which discards rows from any earlier
                            // filter. Other pages are appended through addExpedientes, which
                            // assumes the adapter from page 0 is already set.
                            if (posInicial == 0) {
                                final SolicitudRexListActivity.SimpleItemRecyclerViewAdapter adapter = new SolicitudRexListActivity.SimpleItemRecyclerViewAdapter(miActivity, respExp, mTwoPane, sgaUser);
                                recyclerView.setAdapter(adapter);
                                //La web devuelve 0 registros si no encuentra nada
                                if (respExp.getTotalRegistros() == 0) {
                                    // doOnEmpty receives true when no filter field was active,
                                    // meaning the search had no criteria at all.
                                    this.doOnEmpty(miActivity, !hayFiltro);
                                }

                            } else {
                                ((SolicitudRexListActivity.SimpleItemRecyclerViewAdapter) recyclerView.getAdapter()).addExpedientes(respExp.getListaSolicitudesRex());
                            }
                        }
                        // Cleared after the adapter update, whether or not the activity is
                        // finishing, so that a later scroll or filter can request again.
                        peticionEnCurso = false;
                        showProgress(false);
                    }

                    @Override
                    protected void trataFallo(Call<RespuestaSolicitudesRexBean> call, Throwable t, int responseCode) {
                        Log.e("CARGASOLICITUDES", t.toString());
                        peticionEnCurso = false;
                        showProgress(false);
                        if(!miActivity.isFinishing()) {
                            this.doOnError(miActivity, true, responseCode);
                        }
                    }
                });
            } else {
                peticionEnCurso = false;
                showProgress(false);
            }
        }
    }

    /**
     * Adds the "saving data" label to the progress indicator; the adapter's save calls it with
     * true and notificaResultSave calls it with false.
     */
    private void showProgressSave(final boolean show) {
        if (show) {
            tvSincroLabel.setText(getResources().getString(R.string.notificacion_guardar_datos));
            tvSincroLabel.setVisibility(View.VISIBLE);
            showProgress(true);
        } else {
            tvSincroLabel.setVisibility(View.GONE);
            showProgress(false);
        }
    }

    /**
     * Shows or hides the progress indicator with a fade animation.
     */
    private void showProgress(final boolean show) {
        // The visibility is set at once so the state is right even without animation. The alpha
        // then fades over the platform's short animation time, and the end listener applies the
        // final visibility again in case an earlier fade ended after a newer call.
        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

        mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
        mProgressView.animate().setDuration(shortAnimTime).alpha(
                show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Row adapter for the request list. It keeps the parent activity so it can reach resources,
     * fragments and the save progress indicator, and it holds the list taken from the first page's
     * response, which later pages extend through addExpedientes.
     */
    public static class SimpleItemRecyclerViewAdapter
            extends RecyclerView.Adapter<SolicitudRexListActivity.SimpleItemRecyclerViewAdapter.ViewHolder> {

        private final SolicitudRexListActivity mParentActivity;
        private final List<SolicitudRexBean> listSolicitudes;
        private final boolean mTwoPane;
        private final SgaUserDetails sgaUser;
        /**
         * Reads the bean that onBindViewHolder stored as the row's tag. In two-pane mode it
         * replaces the detail container with a SolicitudRexMenuFragment; otherwise it starts
         * SolicitudRexMenuActivity with the bean under "idExp" and, when present, the user under
         * "user".
         */
        private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SolicitudRexBean item = (SolicitudRexBean) view.getTag();
                if (mTwoPane) {
                    Bundle bEmp = new Bundle();
                    bEmp.putParcelable("idExp", item);
                    SolicitudRexMenuFragment fragment = new SolicitudRexMenuFragment();
                    fragment.setArguments(bEmp);
                    mParentActivity.getSupportFragmentManager().beginTransaction()
                            .replace(R.id.expediente_detail_container , fragment)
                            .commit();
                } else {
                    Context context = view.getContext();
                    Intent intent = new Intent(context, SolicitudRexMenuActivity.class);
                    intent.putExtra("idExp", item);
                    if(sgaUser != null){
                        intent.putExtra("user" , sgaUser);
                    }
                    context.startActivity(intent);
                }
            }
        };

        SimpleItemRecyclerViewAdapter(SolicitudRexListActivity parent,
                                      RespuestaSolicitudesRexBean respExp,
                                      boolean twoPane,
                                      SgaUserDetails sgaUserDetails) {
            listSolicitudes = respExp.getListaSolicitudesRex();
            mParentActivity = parent;
            mTwoPane = twoPane;
            sgaUser = sgaUserDetails;
        }

        @Override
        public SolicitudRexListActivity.SimpleItemRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                                                    int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself; the parent is
            // passed only so the row's layout parameters resolve.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.solicitud_list_content, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            // Alternates row colours by position: even rows get colorAzulSga3 and odd rows get
            // white.
            if(position % 2 == 0){
                holder.cvSolicitud.setCardBackgroundColor(ContextCompat.getColor(mParentActivity.getApplicationContext(), R.color.colorAzulSga3));
            }
            else{
                holder.cvSolicitud.setCardBackgroundColor(ContextCompat.getColor(mParentActivity.getApplicationContext(), R.color.colorBlanco));
            }
            holder.tvCampana.setText(listSolicitudes.get(position).getCamCodigo().toString());
            ArrayList<String> descripcionToTipo = new ArrayList<>(Arrays.asList(mParentActivity.getResources().getStringArray(R.array.tso_desc_array_rex)));
            // Type codes 0, 16 and 17 map to entries 0, 1 and 2 of tso_desc_array_rex, prefixed
            // with the code; for example 16 shows "(16) " followed by the second entry. Any other
            // code sets no text on tvTsoDesc.
            switch (listSolicitudes.get(position).getTsoCodigo()) {
                case 0:
                    String cadenaTipoSol = descripcionToTipo.get(0);
                    holder.tvTsoDesc.setText("(0) " + cadenaTipoSol);
                    break;
                case 16:
                    cadenaTipoSol = descripcionToTipo.get(1);
                    holder.tvTsoDesc.setText("(16) " + cadenaTipoSol);
                    break;
                case 17:
                    cadenaTipoSol = descripcionToTipo.get(2);
                    holder.tvTsoDesc.setText("(17) " + cadenaTipoSol);
                    break;
            }
            // getSolFecalt is split on a space into a date part and a time part, and only the date
            // part is shown. This assumes the value contains a space.
            String fecReg = listSolicitudes.get(position).getSolFecalt().split(" ")[0];
            String horaReg = listSolicitudes.get(position).getSolFecalt().split(" ")[1];
            holder.tvFecReg.setText((fecReg == null) ? "" : fecReg);
            holder.tvNumSol.setText(listSolicitudes.get(position).getSolCodigo() + "");
            holder.tvCifnif.setText(listSolicitudes.get(position).getDpeDocIdent());
            holder.tvEstado.setText(listSolicitudes.get(position).getEstDescripcion());
            holder.tvCodigoReaLabel.setVisibility(View.VISIBLE);
            holder.tvCodigoRea.setVisibility(View.VISIBLE);
            holder.tvCodigoRea.setText(listSolicitudes.get(position).getDexNexplo());
            // State codes 1 to 4 each have their own icon; any other code shows the validation
            // icon.
            switch (listSolicitudes.get(position).getEstCodigo()) {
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
                    break;
            }
            // The save icon is always hidden in this list, and the row's tag is set to the bean
            // that the click listener reads.
            holder.imvSaveSol.setVisibility(View.GONE);
            holder.itemView.setTag(listSolicitudes.get(position));
            holder.itemView.setOnClickListener(mOnClickListener);
        }

        /**
         * Saves one record and the first page of its recintos locally. It shows the save progress
         * and requests position "0" of the recintos with an empty filter map. A total below 1
         * shows a dialog and stops. Otherwise the record, marked "S", and every recinto of that
         * page are written in a single transaction, so a failure part-way leaves nothing
         * committed.
         */
        public void saveSolAndFirstPageRecintosInLocal(AppCompatActivity context,
                                                       SgaUserDetails sgaUser,
                                                       ExpedienteBean expedienteBean,
                                                       String estadoExpediente,
                                                       ViewHolder mHolder) {
            ArrayList<Boolean> listaResultados = new ArrayList<>();
            final RecintosExpedienteBean[] respRecintos = {new RecintosExpedienteBean()};
            final ArrayList<Integer> listaPosicionesLlamadas = new ArrayList<>();
            mParentActivity.showProgressSave(true);
            HashMap<String, String> myMap = new HashMap<>();
            WktTodosSolicitudesRestClient service = new RetrofitUtil<WktTodosSolicitudesRestClient>(sgaUser.getUrlDestino(), WktTodosSolicitudesRestClient.class).getClient();
            Call<RecintosExpedienteBean> call = service.getData(sgaUser.getCookieHeader(),
                    expedienteBean.getCamCodigo()+"", expedienteBean.getTsoCodigo()+"",
                    expedienteBean.getSolCodigo(),Integer.toString(0),myMap);
            call.enqueue(new SgaAppCallback<RecintosExpedienteBean>() {
                @Override
                protected void trataRespuesta(RecintosExpedienteBean response) {
                    respRecintos[0] = response;
                    if (response.getTotalRegistros() < 1) {
                        DialogUtils.showDialog(mParentActivity,
                                "No se puede guardar un Expediente o Solicitud sin l\u00edneas de declaraci\u00f3n.");
                        mParentActivity.showProgressSave(false);
                    } else {
                        //Insertar en local
                        OperacionesBD operacionesBD = new OperacionesBD(context);
                        operacionesBD.open();
                        operacionesBD.iniciaTransaccion();
                        try {
                            operacionesBD.guardaExpedienteLocal("S",
                                    expedienteBean, sgaUser.getUid());
                            for (RecintoBean recinto : respRecintos[0].getRecintos()) {
                                operacionesBD.insertaRecintoExpedienteLocal(expedienteBean,
                                        recinto, sgaUser.getUid());
                            }
                            operacionesBD.confirmarTransaccion();
                            //Calcula las paginas restantes a despachar segun el total y el limite de 20.
                            int pageNumberRecintos = (int) Math.ceil(new Double(respRecintos[0].getTotalRegistros()) / new Double(20.0));
                            for (int i = 2; i <= pageNumberRecintos; i++) {
                                listaPosicionesLlamadas.add((i - 1) * 20);
                            }
                            // With a single page there are no offsets left, so success is reported
                            // at once.
                            if (listaPosicionesLlamadas.size() <= 0) {
                                listaResultados.add(true);
                                notificaResultSave(listaResultados, mHolder);
                            }
                        } catch (Exception e) {
                            listaResultados.add(false);
                            notificaResultSave(listaResultados, mHolder);
                            Log.e("SAVEEXPREC1", "Error al guardar expediente: " + e.toString());
                            e.printStackTrace();
                        }finally {
                            operacionesBD.cierraTransaccion();
                            operacionesBD.close();
                        }
                    }
                }

                @Override
                protected void trataFallo(Call<RecintosExpedienteBean> call, Throwable t, int responseCode) {
                    // A network failure records false and reports it, and the save progress is
                    // hidden inside notificaResultSave.
                    Log.e("SAVEEXPREC1", t.toString());
                    listaResultados.add(false);
                    notificaResultSave(listaResultados, mHolder);
                }
            });
        }

        /**
         * Hides the save progress and reports the outcome in an indefinite snackbar with a
         * "Cerrar" action. Success means no recorded result is false; only then does the row's
         * save icon switch to the sepia image and receive tag 1.
         */
        private void notificaResultSave(ArrayList<Boolean> listaResultados,
                                        final ViewHolder mHolder) {
            boolean error = false;
            String mensajeAlerta = "";
            mParentActivity.showProgressSave(false);
            if (!listaResultados.contains(false)) {
                mHolder.imvSaveSol.setImageResource(R.drawable.outline_save_black_sepia_48dp);
                mHolder.imvSaveSol.setTag(1);
                mensajeAlerta = "Se han guardado los datos de forma correcta";
            }
            if (listaResultados.contains(false) || error ) {
                mensajeAlerta = "Se ha producido un error al guardar los datos";
            }
            if(!mensajeAlerta.equals("")) {
                final Snackbar snackBar = Snackbar.make((CoordinatorLayout) mParentActivity.findViewById(R.id.mainlayout), mensajeAlerta, Snackbar.LENGTH_INDEFINITE);
                View mView = (snackBar).getView();
                Snackbar.SnackbarLayout group = (Snackbar.SnackbarLayout) mView;
                group.setMinimumHeight(100);
                snackBar.setAction("Cerrar", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //Closes the snackbar.
                        snackBar.dismiss();
                    }
                }).show();
            }
        }

        /**
         * notifyItemRemoved lets RecyclerView animate the removal and shift the positions that
         * follow.
         */
        public void deleteExpediente(int posicion){
            listSolicitudes.remove(posicion);
            notifyItemRemoved(posicion);
        }

        /**
         * Appends a page and reports only the inserted range; for example, 20 existing rows plus
         * 20 new ones notifies the range starting at 20 with 20 items.
         */
        public void addExpedientes(List<SolicitudRexBean> nuevosExpedientes){
            int posicionInicio = this.listSolicitudes.size();
            this.listSolicitudes.addAll(nuevosExpedientes);
            notifyItemRangeInserted(posicionInicio, this.listSolicitudes.size() - posicionInicio);
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so binding is never asked for any row.
            return listSolicitudes != null ? listSolicitudes.size() : 0;
        }

        //ViewHolder va con el Adaptador-por referencia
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
            final TextView tvCodigoReaLabel;
            final TextView tvCodigoRea;

            /**
             * Looks up every row view once per holder, so binding only sets values. imvSaveSol is
             * public because notificaResultSave changes its image and tag.
             */
            ViewHolder(View view) {
                super(view);
                tvCampana = view.findViewById(R.id.tvCampana);
                tvFecReg = view.findViewById(R.id.tvFecReg);
                tvNumSol = view.findViewById(R.id.tvNumSol);
                tvCifnif = view.findViewById(R.id.tvCifNif);
                tvEstado = view.findViewById(R.id.tvEstado);
                imvEstadoSol = view.findViewById(R.id.imvEstadoSol);
                imvSaveSol = view.findViewById(R.id.imvSaveSol);
                cvSolicitud = view.findViewById(R.id.cvSolicitud);
                tvTsoDesc = view.findViewById(R.id.tvTsoDesc);
                tvCodigoReaLabel = view.findViewById(R.id.tvCodigoReaLabel);
                tvCodigoRea = view.findViewById(R.id.tvCodigoRea);
            }
        }
    }

}
