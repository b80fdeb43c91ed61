/*
 * Shows a paged list of explotación records fetched from a REST service, and opens the holding
 * menu when a card is tapped. onCreate chooses one of three start paths. Offline sessions get a
 * header and a notice, with no query. Users whose group ambit is not "00" get the filter dialog
 * first, and the query runs from onFiltroDialogPositiveClick. All others are queried at once by
 * their own NIF/CIF or uid. setUpAPICall fetches one page at a time, keeping paramPaginacion,
 * isLoading and isLastPage, which the scroll listener reads to ask for the next page and an
 * accepted filter resets.
 */
package es.obdaren.sga.sgaapp.activities.sgarex;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.NotSynchronizedPhotosActivity;
import es.obdaren.sga.sgaapp.activities.ShowMessagesActivity;
import es.obdaren.sga.sgaapp.activities.solsgarex.SolicitudRexListActivity;
import es.obdaren.sga.sgaapp.autenticacion.LoginUtils;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.autenticacion.UserLogoutTask;
import es.obdaren.sga.sgaapp.beans.CampoFiltroBean;
import es.obdaren.sga.sgaapp.beans.sgarex.ExplotacionRexBean;
import es.obdaren.sga.sgaapp.beans.sgarex.RespuestaExplotacionesRexBean;
import es.obdaren.sga.sgaapp.db.realm.RealmDB;
import es.obdaren.sga.sgaapp.db.sqlite.OperacionesBD;
import es.obdaren.sga.sgaapp.firebase.messaging.beans.RespuestaMessagePushBean;
import es.obdaren.sga.sgaapp.fragments.CabeceraExpFragment;
import es.obdaren.sga.sgaapp.restclients.RetrofitUtil;
import es.obdaren.sga.sgaapp.restclients.SgaAppCallback;
import es.obdaren.sga.sgaapp.restclients.sgarex.RexDatosExplotacionesRestClient;
import es.obdaren.sga.sgaapp.util.BotoneraPantallas;
import es.obdaren.sga.sgaapp.util.DialogUtils;
import es.obdaren.sga.sgaapp.util.FragmentDialogFiltro;
import es.obdaren.sga.sgaapp.util.MensajeAyuda;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * Implementación de la actividad para la pantalla principal del módulo de Explotaciones.
 * Desde ella pueden realizarse las acciones de filtrado de explotaciones y selección.
 * Desde aquí, se navega a la pantalla de menú de explotaciones.
 * En un modo más informativo, se listan las explotaciones del usuario.
 */
public class ExplotacionesListActivity extends AppCompatActivity implements FragmentDialogFiltro.FiltroDialogListener {

    /**
     * Kept from onCreateOptionsMenu so needsSynchro and setIconoMensajes can change its items; it
     * is null until the options menu has been created.
     */
    private Menu menu;
    private MenuItem filterButton;
    /**
     * Filter fields sent to the service, taken from the user or from creaFiltro and replaced by
     * copies of the dialog values on each accepted change; never assigned when the group ambit is
     * "00".
     */
    private List<CampoFiltroBean> camposFiltro;
    /**
     * Snapshot of the last applied filter that onFiltroDialogPositiveClick compares against to
     * decide whether to reload.
     */
    private List<CampoFiltroBean> camposFiltroAplicados;

    private RealmDB realmDB;
    private SgaUserDetails sgaUser = null;
    private View mProgressView;
    private ProgressBar progressBar;
    private TextView tvSincroLabel;

    private final String TAG = "ExplotacionesActivity";

    /**
     * Used inside the request callback to check isFinishing before showing any feedback.
     */
    private AppCompatActivity miActividad;

    /**
     * Offset of the next page to request; 0 also means no page beyond the first has been asked
     * for, which onFiltroDialogPositiveClick treats as a first entry.
     */
    private Integer paramPaginacion = 0;
    /**
     * True while a request is pending so the scroll listener does not queue a second one; cleared
     * in both the success and failure branches.
     */
    private boolean isLoading = false;
    /**
     * Set when the server reports the final record or returns an empty page, stopping scroll loads
     * until an accepted filter clears it.
     */
    private boolean isLastPage = false;
    /**
     * Incremented each time an accepted filter restarts the search, so responses of an earlier
     * search are ignored.
     */
    private int generacionBusqueda = 0;

    /**
     * Comprueba si existen fotografías sin sincronizar y, en ese caso,
     * muestra el aviso y el botón de sincronización.
     */
    public void needsSynchro() {
        new AlertDialog.Builder(ExplotacionesListActivity.this).setCancelable(false);
        ConstraintLayout layout = findViewById(R.id.mainlayout);
        boolean existenFotografiasNoSincronizadas = false;
        try {
            // On a Realm error the dialog is shown and the flag stays false, so the sync button
            // ends up hidden as if nothing were pending.
            existenFotografiasNoSincronizadas = realmDB.existenFotosNoSincronizadas();
        } catch (Exception e) {
            DialogUtils.showDialog(this, getResources().getString(R.string.error_fotografias));
        }
        if (existenFotografiasNoSincronizadas) {
            final Snackbar snackBar = Snackbar.make(findViewById(android.R.id.content), getResources().getString(R.string.texto_sincronizacion_pendiente), Snackbar.LENGTH_LONG);
            Snackbar.SnackbarLayout contentLay = (Snackbar.SnackbarLayout) snackBar.getView();
            contentLay.setMinimumHeight(100);

            // The sync button appears only while unsynchronized photos exist; this.menu must
            // already exist, which is why onResume checks it first.
            BotoneraPantallas.setVisibilidadBotonSincro(true, null, this.menu);

            Snackbar.make(layout, getResources().getString(R.string.texto_sincronizacion_pendiente), Snackbar.LENGTH_LONG).setAction("Cerrar", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    snackBar.dismiss();
                }
            }).show();
        } else {
            BotoneraPantallas.setVisibilidadBotonSincro(false, null, this.menu);
        }
    }

    /**
     * Actualiza el icono de mensajes.
     */
    public void setIconoMensajes() {
        OperacionesBD db = new OperacionesBD(this);
        db.open();

        // Offset 0 and null filters; only the total count is used, as the number on the messages
        // button.
        RespuestaMessagePushBean resultado = db.getFilteredMensajesPush(sgaUser, 0, null, null);
        db.close();
        int numMensajesTotales = resultado.getTotalRegistros();

        BotoneraPantallas.setIconoBotonMensajes(true, null, menu, numMensajesTotales);
    }

    /**
     * Implementación del onCreate que se lanza al cargar la actividad.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        miActividad = this;

        setContentView(R.layout.activity_explotaciones_list);
        // Everything below dereferences sgaUser with no null check, so a successful login check is
        // a precondition.
        sgaUser = new LoginUtils().verificaLogin(getIntent().getExtras(), this);

        mProgressView = findViewById(R.id.progressExpBar);
        tvSincroLabel = findViewById(R.id.tvSincroLabel);

        // Users outside group ambit "00" filter by fields: their saved fields if any, otherwise
        // the default two from creaFiltro.
        if (!sgaUser.getAmbitoOrg().getGrupoAmbito().equals("00")) {
            if(!sgaUser.getCamposFiltroExplotacion().isEmpty()){
                camposFiltro = sgaUser.getCamposFiltroExplotacion();
            }
            else{
                creaFiltro();
            }
            camposFiltroAplicados = copyList(camposFiltro);
        }
        // Must exist before onCreateOptionsMenu runs, because needsSynchro reads it from there.
        realmDB = new RealmDB(ExplotacionesListActivity.this);
        Toolbar mToolbar = findViewById(R.id.toolbar_explotaciones);
        mToolbar.setTitle(getString(R.string.rex_titulo_explotaciones));
        mToolbar.setTitleTextAppearance(this, R.style.titulo_action_bar);
        mToolbar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        Drawable overflowButton = mToolbar.getOverflowIcon();
        if (overflowButton != null) {
            overflowButton.setTint(ContextCompat.getColor(this, R.color.colorNegro));
            mToolbar.setOverflowIcon(overflowButton);
        }

        setSupportActionBar(mToolbar);

        BottomNavigationView bottomNavigationView = findViewById(R.id.bottomNavigationView);
        bottomNavigationView.setSelectedItemId(R.id.idExplotaciones);
        // Only the declarations item navigates; any other item does nothing but still returns
        // true, so it is shown as selected.
        bottomNavigationView.setOnNavigationItemSelectedListener(menuItem -> {
            switch (menuItem.getItemId()) {
                case R.id.idDeclaraciones:
                    Intent intent = new Intent(getApplication().getApplicationContext(), SolicitudRexListActivity.class);
                    intent.putExtra("user", sgaUser);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
            return true;
        });

        progressBar = findViewById(R.id.progressExpBar);
        // Visible from the start; the request callbacks or the offline notice's accept button hide
        // it.
        progressBar.setVisibility(View.VISIBLE);

        // The adapter has to be attached before any request, since every page is appended through
        // the RecyclerView's adapter.
        setUpRecyclerView();

        // Offline sessions make no request: a header fragment with the user is shown, followed by
        // the not-available notice.
        if (sgaUser.ismModoAceesoOffline()){
            AppBarLayout appBarLayout = findViewById(R.id.info_recintos_explotaciones);
            appBarLayout.setBackgroundResource(R.drawable.fondo_cabecera_app_offline);

            Bundle bundle = new Bundle();
            bundle.putSerializable("user", sgaUser);
            CabeceraExpFragment cabExpFragment = new CabeceraExpFragment();
            cabExpFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.layoutFragmentCabeceraExplo, cabExpFragment).commit();
            FrameLayout frameLay = findViewById(R.id.layoutFragmentCabeceraExplo);
            frameLay.setMinimumHeight(32);
            infoOfflineNotAvailable();
        }else if(!sgaUser.getAmbitoOrg().getGrupoAmbito().equals("00")){
            // The query waits until the user accepts the dialog; with paramPaginacion still 0,
            // that accept always triggers a load.
            ejecutaFiltro();
        }else{
            cargaFiltros();
            // Group ambit "00" queries immediately, filtered by the user's own document id built
            // in cargaFiltros.
            setUpAPICall();
        }
    }

    /**
     * Crea el filtro de explotaciones con los campos código REA y CIF/NIF.
     */
    private void creaFiltro() {
        // Order matters because setFilterButton reads index 0 and 1 as these two fields; both
        // start empty, so nothing is sent until one is filled.
        camposFiltro = new ArrayList<>();
        camposFiltro.add(new CampoFiltroBean("dexNexplo", getString(R.string.rex_explotaciones_codigo_rea), 0, FragmentDialogFiltro.TYPE_TEXT, ""));
        camposFiltro.add(new CampoFiltroBean("dpeDocident", getString(R.string.rex_explotaciones_cif_nif), 0, FragmentDialogFiltro.TYPE_TEXT, ""));
    }

    /**
     * Crea el menu de la actividad
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_expedientes, menu);
        this.menu = menu;

        // Group "00" is always queried by the user's own id, so the filter button is hidden.
        if (sgaUser.getAmbitoOrg().getGrupoAmbito().equals("00")) {
            BotoneraPantallas.setVisibilidadBotonFiltro(false, null, this.menu, false);
        }
        filterButton = menu.findItem(R.id.action_filtrar);
        if (!sgaUser.getAmbitoOrg().getGrupoAmbito().equals("00")) {
            setFilterButton();
        }

        if (sgaUser.ismModoAceesoOffline()) {
            BotoneraPantallas.setVisibilidadBotonSincro(false, null, menu);
        } else {
            // Offline sessions never show the sync button; online ones show it only when Realm
            // reports pending photos.
            needsSynchro();
        }

        setIconoMensajes();

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Control de los item seleccionados en el menú.
     * @param item item pulsado del menú
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_filtrar:
                ejecutaFiltro();
                return true;
            case R.id.action_sincronizar:
                navigateNotSynchronizedPhotos();
                return true;
            case R.id.action_info:
                MensajeAyuda.mostrar(ExplotacionesListActivity.this, getString(R.string.rex_titulo_explotaciones), "Muestra las explotaciones registradas");
                return true;
            case R.id.action_manual:
                BotoneraPantallas.muestraManuales(this, sgaUser);
                return true;
            case R.id.action_cerrar_sesion:
                new UserLogoutTask(this).execute(sgaUser);
                return true;
            case R.id.action_mensajes:
                Intent intentMensajes = new Intent(this, ShowMessagesActivity.class);
                intentMensajes.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentMensajes.putExtra("user", sgaUser);

                this.startActivity(intentMensajes);
        }

        return super.onOptionsItemSelected(item);

    }

    private void navigateNotSynchronizedPhotos(){
        Intent intent = new Intent(ExplotacionesListActivity.this, NotSynchronizedPhotosActivity.class);
        intent.putExtra("user", sgaUser);
        startActivity(intent);
    }

    /**
     * Al cargar la actividad, se comprueba el estado del filtro para borrar o mostrar el filtro activo.
     */
    private void setFilterButton(){
        // Shows the off icon only when both the first and second values are empty. For example, an
        // empty code REA with a filled CIF/NIF gives the on icon. This needs at least two fields
        // with non-null values.
        filterButton.setIcon(camposFiltro.get(0).getValor().isEmpty()&& camposFiltro.get(1).getValor().isEmpty() ?
                R.drawable.ic_filtro_off_48:R.drawable.ic_filtro_on_48);
    }

    /**
     * Creación del dialog fragment y lanzado del dialog
     */
    private void ejecutaFiltro(){
        DialogFragment dialog = new FragmentDialogFiltro();
        Bundle arg = new Bundle();
        arg.putSerializable("titulo", getResources().getString(R.string.rex_titulo_explotaciones));
        // The cast needs camposFiltro to be an ArrayList, which holds for lists built by
        // creaFiltro and copyList.
        arg.putParcelableArrayList("campos", (ArrayList<CampoFiltroBean>) camposFiltro);
        dialog.setArguments(arg);
        dialog.show(getSupportFragmentManager(), "FILTROEXPLOTACIONES");
    }

    /**
     * Información offline
     */
    private void infoOfflineNotAvailable(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.info_offline_not_available));
        builder.setCancelable(false);
        builder.setPositiveButton(getResources().getString(R.string.aceptar), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // In offline mode this is the only place the progress bar is hidden, because no
                // request is ever made.
                progressBar.setVisibility(View.GONE);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Visualiza el recycler view con la información de las explotaciones.
     */
    private void setUpRecyclerView() {
        RecyclerView rvExplotaciones = findViewById(R.id.recycler_view_explotaciones);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvExplotaciones.setLayoutManager(linearLayoutManager);
        // Tapping a card opens ExplotacionMenuActivity with the user and the tapped bean under the
        // key "idExplotacion".
        final ExplotacionesListRecyclerViewAdapter adapter = new ExplotacionesListRecyclerViewAdapter(new ArrayList<>(), idExplotacion -> {
            Intent detailsIntent = new Intent(ExplotacionesListActivity.this, ExplotacionMenuActivity.class);
            detailsIntent.putExtra("user", sgaUser);
            detailsIntent.putExtra("idExplotacion", idExplotacion);
            startActivity(detailsIntent);
        });
        rvExplotaciones.setAdapter(adapter);
        rvExplotaciones.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Loads the next page when the last item is completely visible, nothing is pending
                // and more pages remain. For example, with 20 items loaded, reaching position 19
                // queues a request at offset paramPaginacion.
                if (!isLoading && !isLastPage) {
                    if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == adapter.getItemCount()-1) {
                        progressBar.setVisibility(View.VISIBLE);
                        setUpAPICall();
                    }
                }
            }
        });
    }

    /**
     * Lanzado de la consulta a la API
     */
    private void setUpAPICall() {
        // Set before the call so scroll events arriving ahead of the response do not queue a
        // duplicate page.
        isLoading = true;
        final int generacion = generacionBusqueda;
        RexDatosExplotacionesRestClient restClient = new RetrofitUtil<>(sgaUser.getUrlDestino(), RexDatosExplotacionesRestClient.class).getClient();
        // The offset travels as a string, and the filter map is rebuilt from camposFiltro on each
        // call, so all pages of one search share the same filter.
        Call<RespuestaExplotacionesRexBean> respuesta = restClient.getData(sgaUser.getCookieHeader(), Integer.toString(paramPaginacion), cargaFiltros());
        // A new LiveData per request; the observer registered below, with this activity as owner,
        // appends the page to the adapter.
        MutableLiveData<List<ExplotacionRexBean>> respExp = new MutableLiveData<>();
        respuesta.enqueue(new SgaAppCallback<RespuestaExplotacionesRexBean>() {
            @Override
            protected void trataRespuesta(RespuestaExplotacionesRexBean respuesta) {
                if (generacion != generacionBusqueda) {
                    return;
                }
                progressBar.setVisibility(View.INVISIBLE);
                    respExp.setValue(respuesta.getListaExplotaciones());
                    isLoading = false;
                    // Positions are read as zero-based. With posicionFinal 19 and totalRegistros
                    // 50, 19 < 49, so the next offset is 20. With posicionFinal 49, paging ends.
                    if (respuesta.getPosicionFinal() < (respuesta.getTotalRegistros() - 1)) {
                        paramPaginacion = respuesta.getPosicionFinal() + 1;
                    } else {
                        isLastPage = true;
                    }
                // An empty page ends paging whatever the counters said, before doOnEmpty reports
                // it.
                if (respuesta.getListaExplotaciones().isEmpty()) {
                    isLastPage = true;
                    if (miActividad.isFinishing()) {
                        return;
                    }
                    doOnEmpty(miActividad, false);
                }
            }

            @Override
            protected void trataFallo(Call<RespuestaExplotacionesRexBean> call, Throwable t, int nEr) {
                // A failure clears isLoading but leaves paramPaginacion unchanged, so the next
                // scroll to the end asks for the same page again.
                Log.e(TAG, t.toString());
                if (generacion != generacionBusqueda) {
                    return;
                }
                isLoading = false;
                progressBar.setVisibility(View.INVISIBLE);
                if (miActividad.isFinishing()) {
                    return;
                }
                doOnError(miActividad, true, nEr);

            }
        });
        // Registering after enqueue still works, because LiveData delivers the latest value once
        // the observer is active and drops it when the activity is destroyed.
        respExp.observe(this, this::appendDataToRecyclerView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // menu is null until onCreateOptionsMenu runs, so the first onResume skips the sync check,
        // which onCreateOptionsMenu then performs.
        if (!sgaUser.ismModoAceesoOffline()) {
            if (menu != null) {
                needsSynchro();
            }
        }
        setIconoMensajes();
    }

    /**
     * Actualizar los filtros para su utilización en la API
     */
    private Map<String, String> cargaFiltros() {
        Map<String, String> queryMap = new HashMap<>();
        // For group "00" the only filter is dpeDocident: the user's NIF/CIF, or the uid when that
        // is null or empty.
        if (sgaUser.getAmbitoOrg().getGrupoAmbito().equals("00")) {
            queryMap.put("dpeDocident", sgaUser.getNifCif() != null && sgaUser.getNifCif().length() > 0 ? sgaUser.getNifCif() : sgaUser.getUid());
        } else {
            // Only fields with a non-null, non-empty value are sent, keyed by field id. For
            // example, an empty dexNexplo and a dpeDocident of "abc" give {dpeDocident=abc}, and
            // an all-empty filter sends an empty map.
            for (CampoFiltroBean campoFiltro : camposFiltro) {
                if ((campoFiltro.getValor() != null) && (!campoFiltro.getValor().isEmpty())) {
                    queryMap.put(campoFiltro.getId(), campoFiltro.getValor());
                }
            }
        }
        return queryMap;
    }

    /**
     * "Inserción" de los datos en la lista y notificación a la lista de que el contenido a cambiado.
     * @param explotaciones
     */
    private void appendDataToRecyclerView(List<ExplotacionRexBean> explotaciones) {
        RecyclerView rvExplotaciones = findViewById(R.id.recycler_view_explotaciones);
        final ExplotacionesListRecyclerViewAdapter adapter = (ExplotacionesListRecyclerViewAdapter) rvExplotaciones.getAdapter();
        if (adapter != null) {
            adapter.addData(explotaciones);
        }
    }

    /**
     * Implementación para el listener de los dialogos.
     * @param dialog the dialog that is attached to
     * @param filtros
     */
    @Override
    public void onFiltroDialogPositiveClick(DialogFragment dialog, List<CampoFiltroBean> filtros) {
        Boolean modificado= false;
        // Compares entry by entry with equals and stops at the first difference; filtros must not
        // be longer than camposFiltroAplicados.
        for(int i=0; i<filtros.size()&& !modificado;i++){
            if(!filtros.get(i).equals(camposFiltroAplicados.get(i))){
                modificado = true;
            }
        }
        // Reloads on the first accept (paramPaginacion still 0, which also holds when only the
        // first page was ever loaded) or when any field changed; otherwise the current list stays.
        if(paramPaginacion==0||modificado) { //solo actualizo si ha habido cambios o si es al primera vez que entro
            setFilterButton();
            isLastPage = false;
            progressBar.setVisibility(View.VISIBLE);
            // Each list gets its own copies, so the baseline and the live filter never share
            // objects.
            camposFiltroAplicados = copyList(filtros);
            camposFiltro = copyList(filtros);
            // Paging restarts from offset 0, with isLastPage cleared above and the adapter emptied
            // before the new first page arrives.
            paramPaginacion = 0;
            generacionBusqueda++;
            RecyclerView rvExplotaciones = findViewById(R.id.recycler_view_explotaciones);
            final ExplotacionesListRecyclerViewAdapter adapter = (ExplotacionesListRecyclerViewAdapter) rvExplotaciones.getAdapter();
            if (adapter != null) {
                adapter.clearData();
            }
            setUpAPICall();
        }
    }

    /**
     * Duplica la lista de filtros
     * @param origen lista original
     * @return lista duplicadad
     */
    private List<CampoFiltroBean> copyList(List<CampoFiltroBean> origen){
        // Every entry is rebuilt as a new CampoFiltroBean, so the result holds none of the
        // original objects; an empty list yields an empty list.
        List<CampoFiltroBean> lista = new ArrayList<CampoFiltroBean>();
        for (CampoFiltroBean filtro : origen) {
            lista.add(new CampoFiltroBean(filtro));
        }
        return lista;
    }

    /**
     * Maneja la cancelación del dialog por parte del usuario
     * @param dialog the dialog that is attached to
     */
    @Override
    public void onFiltroDialogNegativeClick(DialogFragment dialog) {

    }
}
