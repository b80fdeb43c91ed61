/*
 * Shows the user's expedientes in a RecyclerView, filtered through a filter dialog and loaded a
 * page at a time, either from the local SQLite store in offline mode or from a REST service. The
 * filter lives in camposFiltro: cargaFiltros turns its non-empty values into request parameters
 * and copies the fields back onto the user. cargaExpedientes then fetches a page and either
 * replaces the adapter (first page) or appends to it. A scroll listener asks for the next page
 * near the end of the list, and peticionEnCurso keeps only one request running at a time. Each row
 * can save the expediente and its recintos locally, or delete that local copy, while a progress
 * bar and label show during loads and saves.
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
import es.obdaren.sga.sgaapp.fragments.ExpedienteMenuFragment;
import es.obdaren.sga.sgaapp.restclients.DatosAlfanumericosTodosRestClient;
import es.obdaren.sga.sgaapp.restclients.ExpedientesTodosRestClient750;
import es.obdaren.sga.sgaapp.restclients.RetrofitUtil;
import es.obdaren.sga.sgaapp.restclients.SgaAppCallback;
import es.obdaren.sga.sgaapp.task.SaveNextPagesExpRecintosInLocalTask;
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

/**
 * Lista de expedientes con filtro, carga paginada y guardado local de expedientes.
 */
public class ExpedienteListActivity extends AppCompatActivity implements FragmentDialogFiltro.FiltroDialogListener {
    /**
     * User details read from the launching intent in onCreate; filters, loads, saves and
     * navigation extras all depend on it.
     */
    private SgaUserDetails sgaUser = null;
    private boolean mTwoPane;
    private View recyclerView;
    /**
     * Lock that keeps a single page request in flight; set at the start of cargaExpedientes and
     * cleared on every completion path (finally block offline, both callbacks online).
     */
    private boolean peticionEnCurso = false;
    private AppCompatActivity miActividad;
    /**
     * Filter fields, built by creaFiltro as campaign, type, expediente number and document id. The
     * type field holds a code while loading, but a combo position while the dialog is open.
     */
    private ArrayList<CampoFiltroBean> camposFiltro;
    /**
     * True when the last cargaFiltros found at least one non-empty field; it picks the filter icon
     * and is passed to the empty-result handler.
     */
    boolean hayFiltro = false;
    /**
     * Lets a cancelled filter dialog trigger the first load once for group "01", whose list starts
     * with the dialog instead of a load.
     */
    private boolean primerFiltro = true;
    private View mProgressView;
    private TextView tvSincroLabel;
    private RealmDB realmDB;
    /**
     * Options menu saved in onCreateOptionsMenu; it stays null until then, so icon updates check
     * it first.
     */
    private Menu menu;
    //Indica la última posición cargada del RecyclerView
    int ultimoElemento = 0;

    /**
     * Last page response; its posicionFinal and totalRegistros tell the scroll listener whether
     * more pages remain.
     */
    private RespuestaExpedienteBean respExp;
    /**
     * Bottom bar that the scroll listener hides while the last record of the whole result is fully
     * visible.
     */
    BottomNavigationView menuSolicitudes;

    /**
     * Shows the sync button plus a pending-sync snackbar when Realm reports unsynchronized photos,
     * and hides the button otherwise. It needs realmDB and menu, so it is only called once the
     * options menu exists.
     */
    public void needsSynchro() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setCancelable(false);

        final CoordinatorLayout cl = findViewById(R.id.mainlayout);
        final Snackbar snackBar;

        // If the Realm check throws, an error dialog is shown and the flag stays false, so the
        // sync button ends up hidden.
        boolean existenFotosNoSynch = false;
        try {
            existenFotosNoSynch = realmDB.existenFotosNoSincronizadas();
        } catch (Exception e) {
            DialogUtils.showDialog(this, getResources().getString(R.string.error_fotografias));
        }
        if (existenFotosNoSynch) {
            snackBar = Snackbar.make(findViewById(android.R.id.content), getResources().getString(R.string.texto_sincronizacion_pendiente), Snackbar.LENGTH_LONG);
            ((Snackbar.SnackbarLayout) snackBar.getView()).setMinimumHeight(100);

            BotoneraPantallas.setVisibilidadBotonSincro(true, null, menu);

            Snackbar.make(cl, getResources().getString(R.string.texto_sincronizacion_pendiente), Snackbar.LENGTH_LONG)
                    .setAction("Cerrar", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            snackBar.dismiss();
                        }
                    })
                    .show();
        } else {
            BotoneraPantallas.setVisibilidadBotonSincro(false, null, menu);
        }
    }

    /**
     * Counts the user's push messages from SQLite and shows the total on the messages button; the
     * database is opened and closed around that single query.
     */
    public void setIconoMensajes() {
        OperacionesBD db = new OperacionesBD(this);
        db.open();
        RespuestaMessagePushBean lMensajes = db.getFilteredMensajesPush(this.sgaUser, 0, null, null);
        db.close();
        int numMens = lMensajes.getTotalRegistros();
        BotoneraPantallas.setIconoBotonMensajes(true, null, menu, numMens);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        miActividad = this;

        setContentView(R.layout.activity_expediente_list);
        // The user comes from the intent extras through LoginUtils; the code below dereferences
        // sgaUser without a null check.
        sgaUser = new LoginUtils().verificaLogin(getIntent().getExtras(), this);

        mProgressView = findViewById(R.id.progressExpBar);
        tvSincroLabel = findViewById(R.id.tvSincroLabel);

        // Created here because onCreateOptionsMenu calls needsSynchro, which reads Realm, after
        // onCreate returns.
        realmDB = new RealmDB(this);
        getFilesDir().toString();

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_expediente_list);
        toolbar.setTitleTextAppearance(this,R.style.titulo_action_bar);
        toolbar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        Drawable overFlowdrawable = toolbar.getOverflowIcon();

        // The overflow icon may be absent; when present it is tinted black and set back on the
        // toolbar.
        if(overFlowdrawable != null){
            overFlowdrawable.setTint(ContextCompat.getColor(this, R.color.colorNegro));
            toolbar.setOverflowIcon(overFlowdrawable);
        }

        // In offline mode the header gets the offline background and a CabeceraExpFragment, which
        // receives the user under the key "user".
        if (sgaUser.ismModoAceesoOffline()) {
            AppBarLayout lyCabecera = findViewById(R.id.infoRecintos);
            lyCabecera.setBackgroundResource(R.drawable.fondo_cabecera_app_offline);

            Bundle arguments = new Bundle();
            arguments.putSerializable("user", sgaUser);

            CabeceraExpFragment fragment = new CabeceraExpFragment();
            fragment.setArguments(arguments);

            getSupportFragmentManager().beginTransaction().replace(R.id.layoutFragmentCabeceraExp, fragment).commit();
            FrameLayout frameLayout = findViewById(R.id.layoutFragmentCabeceraExp);
            frameLayout.setMinimumHeight(32);
        }

        //Barra superior
        setSupportActionBar(toolbar);

        // Filter fields already stored on the user are reused, so a filter survives reopening this
        // screen; defaults are built only when none are stored.
        if (sgaUser.getCamposFiltroExpediente().size() == 0)
            creaFiltro();
        else
            camposFiltro = sgaUser.getCamposFiltroExpediente();

        // The detail container only exists in some layouts; mTwoPane is left false either way, so
        // row taps always open ExpedienteMenuActivity.
        if (findViewById(R.id.expediente_detail_container) != null) {
            // Aunque exista el contenedor de detalle, no se usa el modo de dos paneles.
            mTwoPane = false;
        }

        recyclerView = findViewById(R.id.expediente_list);

        //Se comprueba el tipo de grupo para realizar la navegación y filtros
        if (sgaUser.getAmbitoOrg().getGrupoAmbito().equals("01")) {
            // For group "01" nothing loads yet: the paging listener is attached and the filter
            // dialog opens, and the first load comes from its positive or negative button.
            recyclerExpedientesScrollListener((RecyclerView) recyclerView);
            ejecutaFiltro();
        }
        else {
            // Other groups skip the dialog and load page 0 straight away through
            // setupRecyclerView.
            this.setupRecyclerView((RecyclerView) recyclerView);
        }

        //Menú inferior
        menuSolicitudes = findViewById(R.id.bottomNavigationView);
        // Expedientes is marked selected because this screen is that tab.
        menuSolicitudes.setSelectedItemId(R.id.idExpedientes);
        menuSolicitudes.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                // Only the Solicitudes item navigates; returning true for every item accepts the
                // selection change.
                if(menuItem.getItemId() == R.id.idSolicitudes){
                    Intent intent = new Intent(getApplication().getApplicationContext(), SolicitudListActivity.class);
                    intent.putExtra("user",sgaUser);
                    startActivity(intent);
                }
                return true;
            }
        });
    }

    //Crea el filtro
    private void creaFiltro(){

        CampoFiltroBean campo;
        // A new list replaces any previous one, so the order of fields is always the order of the
        // adds below.
        camposFiltro = new ArrayList<CampoFiltroBean>();
        //Filtro campaña: para el grupo "01" se rellena con el año actual
        if (sgaUser.getAmbitoOrg().getGrupoAmbito().equals("01")) {
            // Group "01" defaults the campaign to the current calendar year as a string, so its
            // first load is already limited to that campaign. Other groups start with it empty.
            Calendar fechaActual = Calendar.getInstance();
            String anyoActual = Integer.toString(fechaActual.get(Calendar.YEAR));
            campo = new CampoFiltroBean("camCodigo", getResources().getString(R.string.campana), 1, FragmentDialogFiltro.TYPE_NUMBER, anyoActual);
        }else {
            campo = new CampoFiltroBean("camCodigo", getResources().getString(R.string.campana), 0, FragmentDialogFiltro.TYPE_NUMBER, "");
        }
        camposFiltro.add(campo);
        //Filtro tipo expediente
        ArrayList<String> comboTsoDesc = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.tso_desc_array)));
        // The type combo shows tso_desc_array; its positions line up with tso_cod_array, which the
        // dialog callbacks rely on to map positions to codes.
        campo = new CampoFiltroBean("tsoCodigo", getResources().getString(R.string.tipo), 0, FragmentDialogFiltro.TYPE_COMBO, "", comboTsoDesc);
        camposFiltro.add(campo);
        //Filtro num_expediente
        campo = new CampoFiltroBean("solNumexp", getResources().getString(R.string.num_expdte), 0, FragmentDialogFiltro.TYPE_TEXT, "");
        camposFiltro.add(campo);
        //Filtro cif_nif
        campo = new CampoFiltroBean("dpeDocident", getResources().getString(R.string.cifnif), 0, FragmentDialogFiltro.TYPE_TEXT, "");
        camposFiltro.add(campo);

    }

    //Carga filtros
    private Map<String, String> cargaFiltros() {
        // Only fields with a non-null, non-empty value become parameters, keyed by field id. For
        // example, a campaign value with the other three empty gives a one-entry map and sets
        // hayFiltro to true.
        Map<String, String> params = new HashMap<String, String>();

        hayFiltro = false;
        for (CampoFiltroBean campo : camposFiltro) {
            if (campo.getValor() != null && !campo.getValor().equals("")) {
                params.put(campo.getId(), campo.getValor());
                hayFiltro = true;
            }
        }
        // Refreshes the filter icon and stores the fields on the user, so onCreate can restore
        // them next time.
        setBotonFiltro();
        sgaUser.setCamposFiltroExpediente(camposFiltro);

        return params;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_expedientes, menu);
        // Stored before setBotonFiltro and needsSynchro run, because both read it.
        this.menu = menu;
        setBotonFiltro();
        // Offline sessions never offer photo sync, so the button is hidden without asking Realm.
        if (sgaUser.ismModoAceesoOffline()) {
            BotoneraPantallas.setVisibilidadBotonSincro(false, null, menu);
        } else {
            needsSynchro();
        }
        setIconoMensajes();

        return true;
    }

    /**
     * Shows the "on" icon only when hayFiltro is true; it does nothing until the menu has been
     * created.
     */
    private void setBotonFiltro() {
        if (menu != null) {
            MenuItem filtro = menu.findItem(R.id.action_filtrar);
            if (filtro != null && hayFiltro)
                filtro.setIcon(R.drawable.ic_filtro_on_48);
            else
                filtro.setIcon(R.drawable.ic_filtro_off_48);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent mIntent;
        // Handled items return true, except Mensajes, which breaks out and returns the superclass
        // result after starting the activity.
        switch (item.getItemId()) {
            // Botón Filtrar
            case R.id.action_filtrar:
                ejecutaFiltro();
                return true;
            // Cerrar Sesión
            case R.id.action_cerrar_sesion:
                // Logout runs as a task with the current user.
                new UserLogoutTask(this).execute(sgaUser);
                return true;
            // Sincronizar Fotos...
            case R.id.action_sincronizar:
                navigateNotSynchronizedPhotos();
                return true;
            case R.id.action_info:
                MensajeAyuda.mostrar(this, getResources().getString(R.string.title_expediente_list), getResources().getString(R.string.ayuda_lista_expedientes));
                return true;
            // Ver manuales
            case R.id.action_manual:
                BotoneraPantallas.muestraManuales(this,sgaUser);
                return true;
            // Mensajes
            case R.id.action_mensajes:
                mIntent = new Intent(this, ShowMessagesActivity.class);
                // CLEAR_TOP reuses an existing ShowMessagesActivity in the back stack instead of
                // stacking another.
                mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mIntent.putExtra("user", sgaUser);
                startActivity(mIntent);

                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the filter dialog with the current fields and a title; the chosen values come back
     * through onFiltroDialogPositiveClick or onFiltroDialogNegativeClick.
     */
    public void ejecutaFiltro() {
        DialogFragment dialog = new FragmentDialogFiltro();
        Bundle arguments = new Bundle();
        arguments.putSerializable("titulo", this.getResources().getString(R.string.title_expediente_list));
        // Turns the type code in camposFiltro into its combo position in place before handing the
        // fields to the dialog; the positive callback maps it back to a code.
        setValorPosicionCombosFiltro();
        arguments.putParcelableArrayList("campos", camposFiltro);
        dialog.setArguments(arguments);
        dialog.show(getSupportFragmentManager(), "FILTROEXPEDIENTES");
    }

    @Override
    public void onResume() {
        super.onResume();
        // needsSynchro needs the menu, so it is skipped until the menu exists; the message badge
        // is refreshed on every resume.
        if (!sgaUser.ismModoAceesoOffline() && this.menu != null) {
            needsSynchro();
        }
        setIconoMensajes();
    }

    @Override
    public void onFiltroDialogPositiveClick(DialogFragment dialog, List<CampoFiltroBean> camposSeleccionados) {
        // camposFiltro is rebuilt from the dialog's fields, replacing the previous list.
        camposFiltro = new ArrayList<CampoFiltroBean>();
        for (CampoFiltroBean campo : camposSeleccionados) {
            // The dialog returns the type as a combo position. "-1" or empty means no type;
            // otherwise the position indexes tso_cod_array, so position "2" becomes the third
            // code.
            if (campo.getId().compareTo("tsoCodigo") == 0) {
                ArrayList<String> listTsoCod = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.tso_cod_array)));
                if (campo.getValor().equals("-1") || campo.getValor().equals(""))
                    campo.setValor("");
                else {
                    try {
                        // An out-of-range position clears the type and shows a toast instead of
                        // failing the load.
                        campo.setValor(listTsoCod.get(Integer.parseInt(campo.getValor())));
                    } catch (IndexOutOfBoundsException e) {
                        campo.setValor("");
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.sin_filtro), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            // A document id is uppercased before it becomes a request parameter; "-1" or empty
            // clears it.
            if(campo.getId().compareTo("dpeDocident") == 0){
                if("-1".equals(campo.getValor()) || "".equals(campo.getValor()))
                    campo.setValor("");
                else
                    campo.setValor(campo.getValor().toUpperCase());
            }

            camposFiltro.add(campo);
            String valorCampo = "";
            if (campo.getValor() != null) {
                valorCampo = campo.getValor();
            }
        }

        // Every accepted filter reloads from position 0, which replaces the adapter with a fresh
        // list.
        cargaExpedientes((RecyclerView) recyclerView, 0);
    }

    @Override
    public void onFiltroDialogNegativeClick(DialogFragment dialog) {
        // ejecutaFiltro turned the type code into its combo position; it is turned back, "-1"
        // into no type, so later loads send a code.
        for (CampoFiltroBean campo : camposFiltro) {
            if (campo.getId().compareTo("tsoCodigo") == 0) {
                ArrayList<String> listTsoCod = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.tso_cod_array)));
                campo.setValor(campo.getValor().equals("-1") ? "" : listTsoCod.get(Integer.parseInt(campo.getValor())));
            }
        }
        // Cancelling loads only for group "01", and only the first time, so the initial list
        // appears even without a filter; later cancels keep the current list.
        if (sgaUser.getAmbitoOrg().getGrupoAmbito().equals("01")) {
            if (primerFiltro) {
                primerFiltro = false;
                cargaExpedientes((RecyclerView) recyclerView, 0);
            }
        }
    }

    /**
     * Replaces the type field's code with its index in tso_cod_array, the position the dialog
     * combo uses. A code not in the array, including an empty one, becomes "-1", which the
     * positive callback reads as no type.
     */
    public void setValorPosicionCombosFiltro() {
        int index;
        for (CampoFiltroBean campo : camposFiltro) {
            //Filtro tipo expediente: se guarda la posición del código en el combo
            if (campo.getId().compareTo("tsoCodigo") == 0) {
                ArrayList<String> listTsoCod = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.tso_cod_array)));
                index = listTsoCod.indexOf(campo.getValor());
                this.camposFiltro.get(this.camposFiltro.indexOf(campo)).setValor(Integer.toString(index));
            }
        }
    }

    /**
     * With a user, attaches the paging listener and loads page 0; without one, it shows the dummy
     * expedientes and passes no user to the adapter.
     */
    private void setupRecyclerView(RecyclerView recyclerView) {
        if (sgaUser != null) {
            recyclerExpedientesScrollListener(recyclerView);
            cargaExpedientes(recyclerView, 0);
        }
        else {
            recyclerView.setAdapter(new SimpleItemRecyclerViewAdapter(this, DummyContentExpedientes.ITEMS, mTwoPane, null));
        }
    }

    private void recyclerExpedientesScrollListener(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Loads the next page once the last fully visible row is within the last two
                // loaded rows and posicionFinal is before the last record index. For example, with
                // 20 rows loaded, posicionFinal 19 and a total of 45, reaching row 18 asks for
                // inicio 20. Repeated scroll events are absorbed by the peticionEnCurso lock.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                RecyclerView.Adapter adapter = recyclerView.getAdapter();

                //Verifica que el siguiente registro a traer no sea mayor al total de registros.
                if(linearLayoutManager.findLastCompletelyVisibleItemPosition() >= linearLayoutManager.getItemCount() - 2
                        && respExp.getPosicionFinal() < respExp.getTotalRegistros() - 1){

                    //Inicio = Posicion final + 1
                    cargaExpedientes(recyclerView, respExp.getPosicionFinal() + 1);

                    ultimoElemento = adapter.getItemCount() - 1;
                }

                //Iconos
                if(dy == 0 && dx == 0){
                    //Pantalla principal
                    menuSolicitudes.setVisibility(View.VISIBLE);
                }else{
                    // The bar hides only while the final record of the whole result
                    // (totalRegistros - 1) is fully visible, so it does not cover it; a zero
                    // scroll delta shows it again.
                    if(linearLayoutManager.findLastCompletelyVisibleItemPosition() == (respExp.getTotalRegistros() - 1)) {
                        //Se están mostrando los últimos registros de la lista
                        menuSolicitudes.setVisibility(View.INVISIBLE);
                    }else{
                        //No estás al final
                        menuSolicitudes.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    //Carga de expedientes en el recyclerView, desde la BD local en modo offline o desde el servicio REST
    private void cargaExpedientes(RecyclerView recyclerView, int inicio){
        // Returns at once while another load is running, so a scroll during a load never sends a
        // duplicate page request.
        if (!peticionEnCurso) {
            peticionEnCurso = true;
            showProgress(true);
            // Also refreshes hayFiltro, the filter icon and the filter stored on the user.
            Map<String, String> params = this.cargaFiltros();

            if (sgaUser.ismModoAceesoOffline()) {
                //Parámetros obligatorios
                params.put("USERNAME", sgaUser.getUid());
                params.put("TIPO", "E");

                try {
                    OperacionesBD db = new OperacionesBD(this);
                    db.open();
                    // inicio is not passed to the local query; its whole result replaces the
                    // adapter.
                    respExp = db.getExpedientesLocal(params);
                    db.close();

                    // An empty local result also replaces the adapter, and shows the empty notice
                    // unless the activity is finishing.
                    recyclerView.setAdapter(new SimpleItemRecyclerViewAdapter(this, respExp, mTwoPane, sgaUser));
                    if (respExp.getTotalRegistros() == 0) {
                        if (!this.isFinishing()) {
                            SgaAppCallback.DOONEMPTY(this);
                        }
                    }
                } catch (Exception e) {
                    // Any failure in the local read shows an error unless the activity is
                    // finishing; the finally block still releases the lock and hides the progress
                    // bar.
                    if (!this.isFinishing()) {
                        SgaAppCallback.DOONERROR(this, true, 0, new CodigoValorBean("0", "Error al acceder a expedientes guardados."));
                    }
                } finally {
                    peticionEnCurso = false;
                    showProgress(false);
                }
            } else {
                ExpedientesTodosRestClient750 svc;
                final ExpedienteListActivity miActivity = this;
                // A client is built per call for the user's destination URL; the request carries
                // the session cookie header, the start position as a string and the filter map.
                svc = new RetrofitUtil<>(sgaUser.getUrlDestino(), ExpedientesTodosRestClient750.class).getClient();
                Call<RespuestaExpedienteBean> call = svc.getData(sgaUser.getCookieHeader(), Integer.toString(inicio), params);
                call.enqueue(new SgaAppCallback<RespuestaExpedienteBean>() {

                    @Override
                    protected void trataRespuesta(RespuestaExpedienteBean data) {
                        respExp = data;
                        if (!miActivity.isFinishing()) {
                            // inicio 0 means a new filter or the first load, so the adapter is
                            // replaced; later pages are appended to the existing adapter.
                            if (inicio == 0) {
                                recyclerView.setAdapter(new SimpleItemRecyclerViewAdapter(miActivity,
                                        respExp, mTwoPane, sgaUser));

                                if (respExp.getTotalRegistros() == 0) {
                                    // The empty handler gets !hayFiltro, telling it whether the
                                    // empty result came from an unfiltered query.
                                    this.doOnEmpty(miActivity, !hayFiltro);
                                }
                            } else {
                                ((SimpleItemRecyclerViewAdapter) recyclerView.getAdapter()).addExpedientes(respExp.getListaExpedientes());
                            }
                        }
                        peticionEnCurso = false;    //Quita el bloqueo de nueva petición
                        showProgress(false);
                    }

                    @Override
                    protected void trataFallo(Call<RespuestaExpedienteBean> call, Throwable t, int responseCode) {
                        // On failure the lock and progress bar are released before the error
                        // dialog, so the user can retry by filtering or scrolling.
                        Log.e("CARGAEXPEDIENTES", t.toString());
                        peticionEnCurso = false;    //Quita el bloqueo de nueva petición
                        showProgress(false);
                        if (!miActivity.isFinishing()) {
                            this.doOnError(miActivity, true, responseCode);
                        }
                    }
                });
            }
        }
    }

    private void navigateNotSynchronizedPhotos(){

        Intent mIntent = new Intent(this, NotSynchronizedPhotosActivity.class);
        mIntent.putExtra("user", sgaUser);
        startActivity(mIntent);

    }

    public static class SimpleItemRecyclerViewAdapter
            extends RecyclerView.Adapter<SimpleItemRecyclerViewAdapter.ViewHolder> {

        private final ExpedienteListActivity mParentActivity;
        /**
         * List taken from the response at construction; deleteExpediente and addExpedientes change
         * it in place.
         */
        private final List<ExpedienteBean> listExpedientes;
        private final boolean mTwoPane;
        private final SgaUserDetails sgaUser;

        /**
         * Shared click handler for every row; the bound ExpedienteBean is read back from the row's
         * tag.
         */
        private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExpedienteBean item = (ExpedienteBean) view.getTag();
                // The two-pane branch puts ExpedienteMenuFragment in the detail container;
                // otherwise ExpedienteMenuActivity starts with the bean under "idExp" and the user
                // under "user" when there is one.
                if (mTwoPane) {
                    Bundle arguments = new Bundle();
                    arguments.putParcelable("idExp", item);
                    ExpedienteMenuFragment fragment = new ExpedienteMenuFragment();
                    fragment.setArguments(arguments);
                    mParentActivity.getSupportFragmentManager().beginTransaction()
                            .replace(R.id.expediente_detail_container, fragment)
                            .commit();
                } else {
                    Context context = view.getContext();
                    Intent intent = new Intent(context, ExpedienteMenuActivity.class);
                    intent.putExtra("idExp", item);
                    if (sgaUser != null) {
                        intent.putExtra("user", sgaUser);
                    }
                    context.startActivity(intent);
                }
            }
        };

        SimpleItemRecyclerViewAdapter(ExpedienteListActivity parent,
                                      RespuestaExpedienteBean respExp,
                                      boolean twoPane,
                                      SgaUserDetails sgaUser) {
            this.listExpedientes = respExp.getListaExpedientes();
            mParentActivity = parent;
            mTwoPane = twoPane;
            this.sgaUser = sgaUser;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.expediente_list_content, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // Alternates card colours by position parity: even rows use colorAzulSga3, odd rows
            // white.
            if (position % 2 == 0) {
                holder.cvExpediente.setCardBackgroundColor(ContextCompat.getColor(mParentActivity.getApplicationContext(), R.color.colorAzulSga3));

            } else {
                holder.cvExpediente.setCardBackgroundColor(ContextCompat.getColor(mParentActivity.getApplicationContext(), R.color.colorBlanco));
            }

            final List<ExpedienteBean> mValues = this.listExpedientes;

            holder.tvCampana.setText(Integer.valueOf(mValues.get(position).getCamCodigo()).toString());
            // The type description is found at the index of the code in tso_cod_array. A code that
            // is not there gives index -1, the get throws, and the row shows "(code) ??".
            ArrayList<String> listTsoCod = new ArrayList<String>(Arrays.asList(mParentActivity.getResources().getStringArray(R.array.tso_cod_array)));
            ArrayList<String> listTsoDec = new ArrayList<String>(Arrays.asList(mParentActivity.getResources().getStringArray(R.array.tso_desc_array)));
            int index = listTsoCod.indexOf(String.valueOf(mValues.get(position).getTsoCodigo()));
            String tsoDesc;
            try {
                tsoDesc = listTsoDec.get(index);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                tsoDesc = "??";
            }
            holder.tvTsoDesc.setText("(" + mValues.get(position).getTsoCodigo() + ") " + tsoDesc);
            // A missing registration date shows as blank; otherwise it is formatted as dd/MM/yyyy.
            holder.tvFecReg.setText(mValues.get(position).getSolFecreg() == null ? "" :
                    new SimpleDateFormat("dd/MM/yyyy").format(mValues.get(position).getSolFecreg()));
            holder.tvNumexp.setText(mValues.get(position).getSolNumexp());
            holder.tvCifnif.setText(mValues.get(position).getDpeDocIdent());
            holder.tvEstado.setText(mValues.get(position).getEstDescripcion());
            // State codes 1 to 4 each have their own icon; any other code uses the validation
            // icon.
            switch (mValues.get(position).getEstCodigo()) {
                case 1:
                    holder.imvEstadoExp.setImageResource(R.drawable.abrir_24);
                    break;
                case 2:
                    holder.imvEstadoExp.setImageResource(R.drawable.abrir_sol_24);
                    break;
                case 3:
                    holder.imvEstadoExp.setImageResource(R.drawable.check2_24);
                    break;
                case 4:
                    holder.imvEstadoExp.setImageResource(R.drawable.finalizar_24);
                    break;
                default:
                    holder.imvEstadoExp.setImageResource(R.drawable.validacion_24);
            }

            // The click listener reads the bean from this tag.
            holder.itemView.setTag(mValues.get(position));
            holder.itemView.setOnClickListener(mOnClickListener);

            //Gestion de guardado del expediente.
            boolean guardado = false;
            // Checks SQLite on every bind whether this expediente is saved for the user with type
            // "E"; any non-zero count means saved. Errors are logged and the row shows as unsaved.
            try {
                OperacionesBD db = new OperacionesBD(this.mParentActivity);
                db.open();
                guardado = db.existeExpedienteLocal(this.sgaUser.getUid(), "E", mValues.get(position).getIdExp()) != 0;
                db.close();
            } catch (Exception e) {
                Log.e("LISTAEXP", "Error comprobando expediente guardado");
                Log.e("LISTAEXP", e.getMessage());
            }

            // The tag 0 or 1 records the save state that the click handler reads;
            // notificaResultSave and the delete branch update it.
            if (!guardado) {
                holder.imvSaveExp.setImageResource(R.drawable.outline_save_black_48dp);
                holder.imvSaveExp.setTag(0);
            } else {
                holder.imvSaveExp.setImageResource(R.drawable.outline_save_black_sepia_48dp);
                holder.imvSaveExp.setTag(1);
            }

            holder.imvSaveExp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tag 0 offers to save the expediente locally; tag 1 offers to delete the
                    // local copy.
                    if (Integer.valueOf(v.getTag().toString()) == 0) {
                        // Guardar
                        AlertDialog.Builder alertDialogBuilder =
                                new AlertDialog.Builder(mParentActivity);
                        alertDialogBuilder.setMessage(mParentActivity.getResources().getString(R.string.dialog_guardar_exp));
                        alertDialogBuilder.setCancelable(false);
                        alertDialogBuilder.setPositiveButton(mParentActivity.getResources().getString(R.string.aceptar),
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        // The row's current adapter position is read here, as a
                                        // removal above it shifts the row without a new bind. The
                                        // save runs asynchronously; this catch only covers starting
                                        // it.
                                        try {
                                            //Guarda expediente
                                            saveExpAndFirstPageRecintosInLocal(mParentActivity, sgaUser, mValues.get(holder.getAdapterPosition()), "E", holder);

                                        } catch (Exception e) {
                                            DialogUtils.showDialog(mParentActivity, mParentActivity.getResources().getString(R.string.error_guardar_exp));
                                        }

                                    }
                                });
                        alertDialogBuilder.setNegativeButton(mParentActivity.getResources().getString(R.string.cancelar), null);

                        alertDialogBuilder.show();
                    } else {
                        // Eliminar
                        AlertDialog.Builder alertDialogBuilder =
                                new AlertDialog.Builder(mParentActivity);
                        alertDialogBuilder.setMessage(mParentActivity.getResources().getString(R.string.dialog_eliminar_exp));
                        alertDialogBuilder.setCancelable(false);
                        alertDialogBuilder.setPositiveButton(mParentActivity.getResources().getString(R.string.aceptar),
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        // Deletes the local expediente for this user, then resets
                                        // the icon and tag to unsaved. The row's current adapter
                                        // position is used, not the one it was bound at.
                                        try {
                                            int posicionActual = holder.getAdapterPosition();
                                            OperacionesBD db = new OperacionesBD(mParentActivity);
                                            db.open();
                                            db.eliminaExpedienteLocal(mValues.get(posicionActual).getIdExp(), sgaUser.getUid());
                                            db.close();

                                            // Offline, the list holds only local copies, so the
                                            // deleted row is also removed; online it stays
                                            // visible.
                                            if (sgaUser.ismModoAceesoOffline()) {
                                                deleteExpediente(posicionActual);
                                            }

                                            ((ImageView) v).setImageResource(R.drawable.outline_save_black_48dp);
                                            v.setTag(0);
                                            Toast.makeText(mParentActivity, mParentActivity.getResources().getString(R.string.eliminar_exp), Toast.LENGTH_SHORT).show();
                                        } catch (Exception e) {
                                            DialogUtils.showDialog(mParentActivity, mParentActivity.getResources().getString(R.string.error_eliminar_exp));
                                        }
                                    }
                                });
                        alertDialogBuilder.setNegativeButton(mParentActivity.getResources().getString(R.string.cancelar), null);

                        alertDialogBuilder.show();
                    }
                }
            });

        }

        /**
         * Fetches the first page (start "0") of recintos for the expediente, identified by
         * campaign, type and number. An empty result is refused with a dialog. Otherwise the
         * expediente and that page are written in one transaction, and the remaining pages go to
         * SaveNextPagesExpRecintosInLocalTask, or success is reported at once.
         */
        public void saveExpAndFirstPageRecintosInLocal(final AppCompatActivity context, final SgaUserDetails sgaUser,
                                                       final ExpedienteBean expedienteBean, String tipo, final ViewHolder mHolder) {
            DatosAlfanumericosTodosRestClient svc;
            // Collects step results; notificaResultSave treats any false as a failed save.
            final ArrayList<Boolean> respuesta = new ArrayList<Boolean>();
            // One-element array so the anonymous callback can replace the response bean.
            final RecintosExpedienteBean respRecintos[] = {new RecintosExpedienteBean()};
            final ArrayList<Integer> posInicialLlamadas = new ArrayList<>();

            // Shows the save label and progress bar; every path below that ends the save hides
            // them again.
            mParentActivity.showProgressSave(true);
            Map<String, String> params = new HashMap<String, String>();

            svc = new RetrofitUtil<>(sgaUser.getUrlDestino(), DatosAlfanumericosTodosRestClient.class).getClient();
            Call<RecintosExpedienteBean> call = svc.getData(sgaUser.getCookieHeader(), "" + expedienteBean.getCamCodigo(),
                    "" + expedienteBean.getTsoCodigo(), expedienteBean.getSolNumexp(), Integer.toString(0), params);
            call.enqueue(new SgaAppCallback<RecintosExpedienteBean>() {
                @Override
                protected void trataRespuesta(RecintosExpedienteBean data) {
                    respRecintos[0] = data;
                    // Without recintos nothing is written and the progress is hidden.
                    if (respRecintos[0].getTotalRegistros() < 1) {
                        DialogUtils.showDialog(mParentActivity, "No se puede guardar un Expediente o Solicitud sin líneas de declaración.");
                        mParentActivity.showProgressSave(false);
                    } else {
                        OperacionesBD db = new OperacionesBD(context);
                        db.open();
                        // The expediente row and every recinto of the first page go into one
                        // transaction.
                        db.iniciaTransaccion();
                        try {
                            db.guardaExpedienteLocal("E", expedienteBean, sgaUser.getUid());
                            for (RecintoBean recintoBean : respRecintos[0].getRecintos()) {
                                db.insertaRecintoExpedienteLocal(expedienteBean, recintoBean, sgaUser.getUid());
                            }
                            db.confirmarTransaccion();

                            //Posiciones iniciales de las páginas restantes, de 20 en 20
                            int maxPaginas = (int) Math.ceil(new Double(respRecintos[0].getTotalRegistros()) / new Double(20));
                            for (int i = 2; i <= maxPaginas; i++) {
                                posInicialLlamadas.add((i - 1) * 20);
                            }

                            // With further pages, the result is not reported here; the task
                            // receives the holder and the offsets.
                            if (posInicialLlamadas.size() > 0) {
                                new SaveNextPagesExpRecintosInLocalTask(mParentActivity, sgaUser, expedienteBean, "E", mHolder, posInicialLlamadas).execute();
                            } else {
                                respuesta.add(true);
                                notificaResultSave(respuesta, mHolder);
                            }

                        } catch (Exception e) {
                            // A write failure is reported as an error; the finally block runs
                            // cierraTransaccion whether or not confirmarTransaccion was reached.
                            respuesta.add(false);
                            notificaResultSave(respuesta, mHolder);
                            Log.e("SAVEEXPREC1", "Error al guardar expediente: " + e.toString());
                            e.printStackTrace();
                        } finally {
                            db.cierraTransaccion();
                            db.close();
                        }
                    }
                }

                @Override
                protected void trataFallo(Call<RecintosExpedienteBean> call, Throwable t, int responseCode) {
                    Log.e("SAVEEXPREC1", t.toString());
                    respuesta.add(false);
                    notificaResultSave(respuesta, mHolder);
                }
            });
        }

        /**
         * Hides the save progress, then shows an indefinite snackbar with a Cerrar action.
         */
        private void notificaResultSave(ArrayList<Boolean> result, ViewHolder holder) {
            String mensaje = "";
            boolean error = false;

            mParentActivity.showProgressSave(false);

            // Success requires no false entry, so an empty list also counts as success; the row is
            // then marked saved with the sepia icon and tag 1.
            if (!result.contains(false)) {
                holder.imvSaveExp.setImageResource(R.drawable.outline_save_black_sepia_48dp);
                holder.imvSaveExp.setTag(1);
                mensaje = "Se han guardado los datos de forma correcta";
            } else {
                error = true;
            }

            if (result.contains(false) || error) {
                mensaje = "Se ha producido un error al guardar los datos";
            }

            if (!mensaje.equals("")) {
                final Snackbar snackBar = Snackbar.make((CoordinatorLayout) mParentActivity.findViewById(R.id.mainlayout), mensaje, Snackbar.LENGTH_INDEFINITE);
                ((Snackbar.SnackbarLayout) snackBar.getView()).setMinimumHeight(100);
                snackBar.setAction("Cerrar", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        snackBar.dismiss();
                    }
                }).show();
            }
        }

        /**
         * Removes the bean at this adapter position and animates its removal.
         */
        public void deleteExpediente(int index) {
            this.listExpedientes.remove(index);
            this.notifyItemRemoved(index);
        }

        /**
         * Appends a page of expedientes to the held list.
         */
        public void addExpedientes(List<ExpedienteBean> listAdd) {
            this.listExpedientes.addAll(listAdd);
            this.notifyItemRangeInserted(this.listExpedientes.size() - listAdd.size(), listAdd.size());
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return this.listExpedientes != null ? this.listExpedientes.size() : 0;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            final TextView tvCampana;
            final TextView tvFecReg;
            final TextView tvNumexp;
            final TextView tvCifnif;
            final TextView tvEstado;
            final ImageView imvEstadoExp;
            /**
             * Save button, whose tag holds 0 or 1 for the local save state.
             */
            public final ImageView imvSaveExp;
            final CardView cvExpediente;
            final TextView tvTsoDesc;

            ViewHolder(View view) {
                super(view);
                tvCampana = view.findViewById(R.id.tvCampana);
                tvFecReg = view.findViewById(R.id.tvFecReg);

                tvNumexp = view.findViewById(R.id.tvNumExp);
                tvCifnif = view.findViewById(R.id.tvCifNif);
                tvEstado = view.findViewById(R.id.tvEstado);
                imvEstadoExp = view.findViewById(R.id.imvEstadoExp);
                imvSaveExp = view.findViewById(R.id.imvSaveExp);

                cvExpediente = view.findViewById(R.id.cvExpediente);

                tvTsoDesc = view.findViewById(R.id.tvTsoDesc);
            }
        }
    }

    /**
     * Shows or hides the "saving data" label together with the shared progress bar.
     */
    private void showProgressSave(final boolean show) {
        if (show) {
            this.tvSincroLabel.setText(this.getResources().getString(R.string.notificacion_guardar_datos));
            this.tvSincroLabel.setVisibility(View.VISIBLE);
            showProgress(true);
        } else {
            this.tvSincroLabel.setVisibility(View.GONE);
            showProgress(false);
        }
    }

    /**
     * Sets visibility at once, fades alpha to 1 or 0, and sets the final visibility again when the
     * fade ends.
     */
    private void showProgress(final boolean show) {
        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
        mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
        mProgressView.animate().setDuration(shortAnimTime).alpha(
                show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // setListener replaces the listener from any earlier call, so a fade that ends
                // late applies the latest show value.
                mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }
}
