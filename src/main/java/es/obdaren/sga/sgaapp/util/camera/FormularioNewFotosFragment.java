/*
 * Collects the metadata for a photo of one reference element (motive, crop type, development
 * stage, agronomic practice, photo type, zone, distance group and observations) and then starts a
 * camera activity with it. onCreate reads the element, user, expedient and push message from the
 * arguments and settles the camera version kept in preferences. onCreateView builds the form: each
 * spinner listener writes its choice into a field, and the "continuar" button checks those fields
 * and picks the camera activity from the camera version and the element's expedient type. One
 * database connection stays open between onCreateView and onDestroyView for the cursor-backed
 * spinners, and tapping the version label opens a filter dialog whose answer comes back through
 * onActivityResult. onResume runs after the view exists and recounts the local photos per distance
 * group and reloads the element's geometry from its file.
 */
package es.obdaren.sga.sgaapp.util.camera;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.CameraActivity;
import es.obdaren.sga.sgaapp.activities.CameraSolicitudActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.CampoFiltroBean;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.PeticionFotoBean;
import es.obdaren.sga.sgaapp.beans.RecintoBean;
import es.obdaren.sga.sgaapp.beans.ZoFotoRequeridaBean;
import es.obdaren.sga.sgaapp.beans.declaracionesrex.SolicitudRexBean;
import es.obdaren.sga.sgaapp.db.realm.RealmDB;
import es.obdaren.sga.sgaapp.db.sqlite.OperacionesBD;
import es.obdaren.sga.sgaapp.firebase.messaging.beans.MessagePushBean;
import es.obdaren.sga.sgaapp.util.FicheroUtils;
import es.obdaren.sga.sgaapp.util.FragmentDialogFiltro;
import es.obdaren.sga.sgaapp.util.GeneralUtils;
import es.obdaren.sga.sgaapp.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implements View.OnClickListener only for the camera version label; every other view gets its own
 * anonymous listener in onCreateView.
 */
public class FormularioNewFotosFragment extends Fragment implements View.OnClickListener {

    private View rootView;
    private Button siguiente;
    private EditText Cobservaciones;
    private Spinner spinnerMotivo, spinnerTipoCultivo, spinnerPracticas, spinnerEstadoDesarrollo, spinnerZonas;
    private Spinner spinnerTipoFoto, spinnerGrupoFotos, spinnerPeticionesFoto;
    private TextView desarrolloCultivo, zonaTitulo, gFotos;
    private LinearLayout linearGrupoFotos, linearZonas, linearPeticionesFoto;
    private SpinnerAdapter adaptadorEstadoDesarrollo;
    /**
     * Current motive description chosen in spinnerMotivo or forced by a photo request or push
     * message; the button refuses to launch while it is empty or equals the
     * R.string.seleccion_motivo text.
     */
    private String motivo = "";
    private String observaciones = "";
    /**
     * Holds the "_id" of the selected practice row as text; "-1" is sent on as an empty string
     * when the camera is launched.
     */
    private String codPracticaAgronomica = "";
    /**
     * Cleared to "" when the crop row with id -1 is selected, otherwise set from the "_id" of the
     * chosen development stage row.
     */
    private String codEstadoDesarrollo = "";
    private String cultivo = "";
    /**
     * Position of the distance group spinner as text, so "0", "1" or "2"; the same codes are used
     * in onResume to count the photos already taken per group.
     */
    private String grupoDistanciaFoto = "";
    private RealmDB realmDB;
    private ExpedienteBean expedienteBean = null;
    private SolicitudRexBean solicitudRexBean = null;
    private SgaUserDetails sgaUser = null;
    private MessagePushBean messagePushBean = null;
    /**
     * Local photo counts for the groups "0", "1" and "2", refreshed in each onResume and shown in
     * the group spinner labels.
     */
    private int numPhotosCercanas;
    private int numPhotosMediaDistancia;
    private int numPhotosLejanas;
    private String zona = "";
    private String tipoFoto = "";
    /**
     * Index of the chosen type in R.array.Tipos_foto minus one, so -1 until a type is chosen; for
     * example tipos[3] gives 2, the value the launch code tests to attach a zone id.
     */
    private int codTipoFoto = -1;
    /**
     * Static, so one value is shared by every instance of this fragment and can be read without a
     * reference to it; it holds the position chosen in spinnerZonas.
     */
    static public int zonaSeleccionada;
    /**
     * Holds the zone labels built in onCreateView, one "Zona id: " entry per required zone, or the
     * single entry "Sin zona".
     */
    private ArrayList<String> estado = new ArrayList<>();
    private ArrayList<String> datos;
    /**
     * True when the element has photo requests; only then is tipos[2] offered.
     */
    private boolean puntoFoto = false;
    /**
     * True when the element's zone flag is "S"; only then is tipos[3] offered.
     */
    private boolean tieneZonas = false;
    private ArrayList<String> datosGrupoFotos = new ArrayList<>();
    private ArrayList<CampoFiltroBean> camposFiltro;
    /**
     * Camera version read from preferences in onCreate; "5.1.0" routes the launch to the older
     * camera activities, any other value to CameraNewActivity.
     */
    private String camera_version = "";
    private TextView tvVersionCamara, tvAvisoFoto, tvMensajeFoto;

    /**
     * Required argument: onResume, onCreateView and the button code dereference it without a null
     * check.
     */
    public ElementoReferenciaFotoBean erfb = null;
    /**
     * Plain copy of the motive descriptions loaded by resetListaMotivos; the request and message
     * handlers test membership here before locking the motive spinner.
     */
    private ArrayList<String> listaMotivos = new ArrayList<>();
    /**
     * Keeps the long-lived connection opened in onCreateView so that onDestroyView can release its
     * cursors and close it exactly once.
     */
    private OperacionesBD bdFormulario;

    /**
     * Everything here, including creating realmDB, happens only when an arguments bundle exists;
     * onResume uses realmDB and erfb, so the fragment must be created with arguments that include
     * "erfb".
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null){
            realmDB = new RealmDB(getContext());
            if (getArguments().containsKey("user")){
                sgaUser = (SgaUserDetails) getArguments().getSerializable("user");
            }
            if (getArguments().containsKey("idExp")) {
                expedienteBean = getArguments().getParcelable("idExp");
            }

            if (getArguments().containsKey("idSolicitudRex")) {
                solicitudRexBean = getArguments().getParcelable("idSolicitudRex");
            }
            if (getArguments().containsKey("erfb")) {
                erfb = getArguments().getParcelable("erfb");
                // The geometry file name joins the element id, its enclosure code and ".wkt", for
                // example id "12" and code "3" give "123.wkt"; the launch code writes the same
                // name, so an existing file replaces the WKT carried in the arguments.
                String fileName = erfb.getId() + erfb.getRecCodigo() + ".wkt";
                if (FicheroUtils.existeFichero(fileName)){
                    String wkt = FicheroUtils.leeFichero(fileName);
                    erfb.setWkt(wkt);
                }
            }
            if(getArguments().containsKey("mensajePushBean")){
                this.messagePushBean = getArguments().getParcelable("mensajePushBean");
            }
            // A missing key comes back as "NO_VALUE"; it is stored as "5.5.0" and read back so
            // that the field and preferences agree.
            camera_version = PreferencesUtils.getKeyValue(getContext(),"camera_version");
            if (camera_version.equals("NO_VALUE")) {
                PreferencesUtils.updateKeyValue(getContext(), "camera_version", "5.5.0");
                camera_version = PreferencesUtils.getKeyValue(getContext(),"camera_version");
            } else if ((camera_version.equals("5.1.0") && erfb.getTipoExp().equals("R")) ||
                    (camera_version.equals("5.1.0") && erfb.getTipoExp().equals("S") &&
                        (erfb.getTsoCodigo() == 16 || erfb.getTsoCodigo() == 17))) {
                // Reached when the stored version is "5.1.0" and the element is of type "R", or of
                // type "S" with code 16 or 17; the same test blocks the launch later on, so the
                // user is asked here to move to "5.5.0".
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(getResources().getString(R.string.version_camara));
                builder.setMessage(getResources().getString(R.string.selecc_version_camara_rex));
                // With cancel disabled and only a positive button, the dialog can only be closed
                // by accepting, which always switches the version to "5.5.0".
                builder.setCancelable(false);

                builder.setPositiveButton(getResources().getString(R.string.aceptar), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        PreferencesUtils.updateKeyValue(getContext(), "camera_version", "5.5.0");
                        camera_version = "5.5.0";
                        // onCreate runs before onCreateView, so the label may not exist yet when
                        // the button is pressed; if it doesn't, onCreateView later shows the
                        // updated field.
                        if (tvVersionCamara != null) tvVersionCamara.setText(camera_version);
                    }
                });
                builder.show();
            }
        }
    }


    /**
     * Runs after onCreateView and again each time the user comes back from the camera, so the
     * group counts and the geometry are refreshed after every photo session.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Group codes "0", "1" and "2" are the spinner positions that onItemSelected stores in
        // grupoDistanciaFoto, so each count lines up with the label at the same position.
        numPhotosCercanas = realmDB.getNumFotosLocalesGrupoRealizadas(String.valueOf(0), erfb.getId(), erfb.getRecCodigo());
        numPhotosMediaDistancia = realmDB.getNumFotosLocalesGrupoRealizadas(String.valueOf(1), erfb.getId(), erfb.getRecCodigo());
        numPhotosLejanas = realmDB.getNumFotosLocalesGrupoRealizadas(String.valueOf(2), erfb.getId(), erfb.getRecCodigo());

        // Cleared before refilling so that repeated resumes don't append a second set of three
        // labels.
        datosGrupoFotos.clear();
        datosGrupoFotos.add("Distancia corta, Hechas: " + numPhotosCercanas + " (menos de 2 m)");
        datosGrupoFotos.add("Distancia media, Hechas: " + numPhotosMediaDistancia + " (entre 2 y 10 m)");
        datosGrupoFotos.add("Distancia larga, Hechas: " + numPhotosLejanas + " (mas de 10 m)");
        ArrayAdapter<String> adapterGrupoFoto = new ArrayAdapter<String>(getActivity(), R.layout.spinner_formulario, datosGrupoFotos);
        spinnerGrupoFotos.setAdapter(adapterGrupoFoto);
        spinnerGrupoFotos.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the position as text, e.g. picking the middle label gives "1".
                grupoDistanciaFoto = String.valueOf(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The launch code writes the WKT to its file and then sets the bean's WKT to "", so an
        // empty string here means the geometry was moved to the file and is read back before the
        // next launch; a null WKT is left alone.
        if(erfb != null && erfb.getWkt() != null && erfb.getWkt().equals("")){
            String fileName = erfb.getId() + erfb.getRecCodigo() + ".wkt";
            if (FicheroUtils.existeFichero(fileName)) {
                String wkt = FicheroUtils.leeFichero(fileName);
                erfb.setWkt(wkt);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before the view is built and after onCreate, because it takes the preselected
        // value from camera_version.
        creaFiltro();

        rootView             = inflater.inflate(R.layout.fragment_formulario_fotos_final_requerimiento, container, false);
        siguiente            = rootView.findViewById(R.id.continuar);
        Cobservaciones       = rootView.findViewById(R.id.observaciones);
        spinnerMotivo        = rootView.findViewById(R.id.spinnerMotivo);
        spinnerTipoCultivo   = rootView.findViewById(R.id.spinnerTipoCultivo);
        spinnerPracticas     = rootView.findViewById(R.id.spinnerPracticas);
        spinnerEstadoDesarrollo = rootView.findViewById(R.id.spinner_desarrollo);
        desarrolloCultivo    = rootView.findViewById(R.id.desarrolloCultivo);
        spinnerTipoFoto      = rootView.findViewById(R.id.spinnerTipoFoto);
        spinnerPeticionesFoto= rootView.findViewById(R.id.spinnerPeticionesFoto);
        linearPeticionesFoto = rootView.findViewById(R.id.linearPeticionesFoto);
        linearZonas          = rootView.findViewById(R.id.linearZonas);
        linearGrupoFotos     = rootView.findViewById(R.id.linearGrupoFotos);
        gFotos               = rootView.findViewById(R.id.gFotos);
        spinnerZonas         = rootView.findViewById(R.id.spinnerZonas);
        spinnerGrupoFotos    = rootView.findViewById(R.id.spinnerGrupoFotos);
        zonaTitulo           = rootView.findViewById(R.id.zonaTitulo);
        tvVersionCamara      = rootView.findViewById(R.id.tvVersionCamara);
        // Shows the version settled in onCreate; tapping the label goes to onClick.
        tvVersionCamara.setText(camera_version);
        tvVersionCamara.setOnClickListener(this);
        tvAvisoFoto          = rootView.findViewById(R.id.tvAvisoFoto);
        tvMensajeFoto        = rootView.findViewById(R.id.tvMensajeFoto);

        // Both flags are recomputed for each new view and only decide which photo types are
        // offered below.
        if (erfb.getTienePeticionFoto()){
            puntoFoto = true;
        } else {
            puntoFoto = false;
        }

        if (erfb.getTieneZonasFotoRequerida().equals("S")){
            tieneZonas = true;
        } else {
            tieneZonas = false;
        }
        // tipos[1] is offered in every case; tipos[0] is never added, though the button still
        // rejects it.
        ArrayList<String> tiposFoto = new ArrayList<>();
        final String[] tipos = getResources().getStringArray(R.array.Tipos_foto);
        tiposFoto.add(tipos[1]);

        // Elements of type "R" get only tipos[1]; for the others the point, zone and group types
        // are added according to the flags.
        if (!erfb.getTipoExp().equals("R")) {
            if (puntoFoto) {
                tiposFoto.add(tipos[2]);
            }
            if (tieneZonas) {
                tiposFoto.add(tipos[3]);
            }
            tiposFoto.add(tipos[4]);

            // Mensaje de tipo 27: solo se ofrece la foto de punto requerida
            if (this.messagePushBean != null && this.messagePushBean.getMensajeTpmcodigo() != null &&
                        this.messagePushBean.getMensajeTpmcodigo().equals("27")) {
                // After clearing, tipos[2] is the only choice, even when the element has no photo
                // requests.
                tiposFoto.clear();
                tiposFoto.add(tipos[2]);
            }
        }

        ArrayAdapter<String> adapterTipoFoto = new ArrayAdapter<String>(getActivity(), R.layout.spinner_formulario, tiposFoto);
        spinnerTipoFoto.setAdapter(adapterTipoFoto);
        spinnerTipoFoto.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Worked example: picking tipos[4] gives findIndexArray 4 and codTipoFoto 3, while
                // tipos[1] gives 0.
                tipoFoto = (String) parent.getSelectedItem();
                codTipoFoto = GeneralUtils.findIndexArray(tipos, tipoFoto) - 1;

                if (tipoFoto.equals(tipos[2])) {             // Foto de punto requerida
                    linearPeticionesFoto.setVisibility(View.VISIBLE);
                    ArrayAdapter<String> adapter;
                    // A push message with both an id and a request code offers only that request,
                    // so the request is fixed by the message; otherwise every request id of the
                    // element is listed.
                    if (messagePushBean != null && messagePushBean.getIdMensaje() != null &&
                            !messagePushBean.getIdMensaje().equals("") &&
                            messagePushBean.getAfoCodigo() != null &&
                            !messagePushBean.getAfoCodigo().equals(""))
                    {
                        adapter = new ArrayAdapter<String>(
                                getContext(), R.layout.spinner_formulario, new String[]{messagePushBean.getAfoCodigo()});
                    } else {
                        adapter = new ArrayAdapter<String>(
                                getContext(), R.layout.spinner_formulario, erfb.getIdPeticionesFotoBeanArray());
                    }
                    // Setting this adapter makes spinnerPeticionesFoto report a selection, and its
                    // listener below locks the motive to the one the request needs.
                    spinnerPeticionesFoto.setAdapter(adapter);
                } else {
                    // Leaving the point type restores the full motive list and re-enables the
                    // spinner that a request may have locked.
                    linearPeticionesFoto.setVisibility(View.GONE);
                    ArrayAdapter<String> adapterMotivo = new ArrayAdapter<String>(getActivity(), R.layout.spinner_formulario, listaMotivos);
                    spinnerMotivo.setAdapter(adapterMotivo);
                    spinnerMotivo.setEnabled(true);
                    // A request code stored for a message without an id came from the request
                    // spinner, so it is cleared here; otherwise its coordinates would still be
                    // copied onto the element at launch.
                    if (messagePushBean != null && (messagePushBean.getIdMensaje() == null ||
                            messagePushBean.getIdMensaje().equals("")) &&
                            messagePushBean.getAfoCodigo() != null &&
                            !messagePushBean.getAfoCodigo().equals(""))
                    {
                        messagePushBean.setAfoCodigo("");
                    }
                }
                if (tipoFoto.equals(tipos[4])) {        // Grupo De Foto
                    linearGrupoFotos.setVisibility(View.VISIBLE);
                } else {
                    linearGrupoFotos.setVisibility(View.GONE);
                }
                if (tipoFoto.equals(tipos[3])) {        // Zona
                    linearZonas.setVisibility(View.VISIBLE);
                } else {
                    linearZonas.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Initial list of request ids, replaced when tipos[2] is chosen; the panel holding it is
        // hidden until then.
        final ArrayAdapter<String> adapterPeticionesFoto = new ArrayAdapter<String>(getContext(), R.layout.spinner_formulario, erfb.getIdPeticionesFotoBeanArray());
        spinnerPeticionesFoto.setAdapter(adapterPeticionesFoto);
        spinnerPeticionesFoto.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String idPeticionFoto = (String) parent.getSelectedItem();
                // An id that does not resolve to a request leaves the motive spinner and the
                // stored request code as they are.
                PeticionFotoBean peticionActiva = erfb.getPeticionFotoBeanFromId(idPeticionFoto);
                if (peticionActiva == null) {
                    return;
                }
                // Short-lived connection opened and closed around one query, separate from the one
                // kept for the cursor adapters.
                OperacionesBD bd = new OperacionesBD(getContext());
                bd.open();
                // Gets the motive description that matches the request's motive code, for the
                // element's expedient type, campaign, code and user.
                String motivoRequerido = bd.getOpCursorMotivo(erfb.getTipoExp(), erfb.getCamCodigo(), erfb.getTsoCodigo(), peticionActiva.getMfoCodigo(), sgaUser);
                bd.close();
                Log.d("FORM_FOTOS", "Peticion seleccionada: " + idPeticionFoto + " con motivo: " + peticionActiva.getMfoCodigo() + " - " + motivoRequerido);
                // When the required motive is in the list, the spinner shows only that entry and
                // is disabled, and motivo is set directly; when it isn't, the full list comes back
                // and the user must choose.
                if (listaMotivos.contains(motivoRequerido)) {
                    ArrayList<String> aux = new ArrayList<>();
                    aux.add(motivoRequerido);
                    ArrayAdapter<String> adapterMotivo = new ArrayAdapter<String>(getActivity(), R.layout.spinner_formulario, aux);
                    spinnerMotivo.setAdapter(adapterMotivo);
                    spinnerMotivo.setEnabled(false);
                    motivo = motivoRequerido;
                    Toast.makeText(getContext(), "El motivo de la fotograf\u00eda viene establecido en el requerimiento.", Toast.LENGTH_SHORT).show();
                } else {
                    ArrayAdapter<String> adapterMotivo = new ArrayAdapter<String>(getActivity(), R.layout.spinner_formulario, listaMotivos);
                    spinnerMotivo.setAdapter(adapterMotivo);
                    spinnerMotivo.setEnabled(true);
                    Toast.makeText(getContext(), "El motivo establecido en el requerimiento parece no v\u00e1lido.\nEstablezca usted el motivo de la fotograf\u00eda.", Toast.LENGTH_SHORT).show();
                }
                // Creates an empty message bean so that the chosen request code has somewhere to
                // be carried to the launch code and the camera activity.
                if (messagePushBean == null){
                    messagePushBean = new MessagePushBean();
                }
                // The code is only overwritten when the message has no id, so a request fixed by a
                // received message keeps its own code.
                if (messagePushBean.getIdMensaje() == null ||
                        messagePushBean.getIdMensaje().equals(""))
                {
                    messagePushBean.setAfoCodigo(idPeticionFoto);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Same clearing rule as in the photo type listener: only a request code set for a
                // message without an id is removed.
                if (messagePushBean != null && (messagePushBean.getIdMensaje() == null ||
                    messagePushBean.getIdMensaje().equals("")) &&
                    messagePushBean.getAfoCodigo() != null &&
                    !messagePushBean.getAfoCodigo().equals(""))
                {
                    messagePushBean.setAfoCodigo("");
                }
            }
        });


        //PINTAR ZONAS
        if (erfb.getTieneZonasFotoRequerida().equals("S")){

            // Each zone becomes a label "Zona id: " plus its id; the launch code strips that
            // prefix again to recover the id, e.g. "Zona id: 7" gives "7".
            List<ZoFotoRequeridaBean> zonasArray = erfb.getLdZonaFotoRequerida();
            datos = new ArrayList<>();
            for(int i = 0; i < zonasArray.size(); i++){
                datos.add("Zona id: " + zonasArray.get(i).getIdZona());
            }

        }else {

            // Elements without required zones still get one entry so that the spinner is never
            // empty.
            datos = new ArrayList<>();
            datos.add("Sin zona");

        }

        ArrayAdapter<String> adapterZona = new ArrayAdapter<String>(getActivity(), R.layout.spinner_formulario, datos);
        spinnerZonas.setAdapter(adapterZona);
        spinnerZonas.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                zona = (String) parent.getSelectedItem();
                // The position is stored in the static field as well as the label kept in zona.
                zonaSeleccionada = parent.getSelectedItemPosition();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // This database connection stays open for the cursor adapters and the crop-change
        // listener. It is closed when the view is destroyed, so the cursors stay
        // readable while the form is in use.
        final OperacionesBD bd = new OperacionesBD(getContext());
        bd.open();
        bdFormulario = bd;

        // Must run before the motive adapter is built and before the push message handling below,
        // both of which read listaMotivos.
        resetListaMotivos();
        ArrayAdapter<String> adapterMotivo = new ArrayAdapter<String>(getActivity(), R.layout.spinner_formulario, listaMotivos);
        spinnerMotivo.setAdapter(adapterMotivo);
        spinnerMotivo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                motivo = (String) parent.getSelectedItem();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // The cursor comes from the long-lived connection and the adapter takes each row's "_id"
        // as the item id passed to the listener.
        SimpleCursorAdapter adaptadorTipoCultivo = new SimpleCursorAdapter(getContext(),
                R.layout.spinner_formulario,
                bd.getOpCursorTipoCultivo(erfb.getCamCodigo()),
                new String[]{"TCFDESCRIPCION"}, new int[]{android.R.id.text1}, SimpleCursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
        spinnerTipoCultivo.setAdapter(adaptadorTipoCultivo);
        spinnerTipoCultivo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A row whose id is -1 hides the development stage question and clears its code,
                // so no stale stage goes to the camera.
                if (id == -1) {
                    codEstadoDesarrollo = "";
                    desarrolloCultivo.setVisibility(View.GONE);
                    spinnerEstadoDesarrollo.setVisibility(View.GONE);
                } else {
                    desarrolloCultivo.setVisibility(View.VISIBLE);
                    spinnerEstadoDesarrollo.setVisibility(View.VISIBLE);

                    // Each crop change builds a new cursor for that crop's stages; the adapter is
                    // kept in a field so that onDestroyView can release its cursor.
                    adaptadorEstadoDesarrollo = new SimpleCursorAdapter(getContext(),
                            R.layout.spinner_formulario,
                            bd.getOpCursorEstDesaCult(erfb.getCamCodigo(), Long.valueOf(id).intValue()),
                            new String[]{"EDCDESCRIPCION"}, new int[]{android.R.id.text1}, SimpleCursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
                    spinnerEstadoDesarrollo.setAdapter(adaptadorEstadoDesarrollo);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerEstadoDesarrollo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A cursor adapter's selected item is the shared cursor moved to the selected row,
                // so the "_id" read here belongs to the chosen stage.
                Cursor cursor = (Cursor) parent.getSelectedItem();
                codEstadoDesarrollo = cursor.getString(cursor.getColumnIndex("_id"));

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        SimpleCursorAdapter adaptadorPrctAgronomica = new SimpleCursorAdapter(getContext(),
                R.layout.spinner_formulario,
                bd.getOpCursorPractiAgroCodigo(erfb.getCamCodigo()),
                new String[]{"PAGDESCRIPCION"}, new int[]{android.R.id.text1}, SimpleCursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
        spinnerPracticas.setAdapter(adaptadorPrctAgronomica);
        spinnerPracticas.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                Cursor cursor = (Cursor) parent.getSelectedItem();
                // Same "_id" lookup as for the development stage, for the selected agronomic
                // practice row.
                codPracticaAgronomica = cursor.getString(cursor.getColumnIndex("_id"));

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The warning and message text are shown only when a push message carries a motive code;
        // otherwise both views stay hidden.
        if (messagePushBean == null ||
                messagePushBean.getMfoCodigo() == null ||
                messagePushBean.getMfoCodigo().equals(""))
        {               // Si no hay mensaje push con motivo
            tvAvisoFoto.setVisibility(View.GONE);
            tvMensajeFoto.setVisibility(View.GONE);
        } else {    // Si hay mensaje push con motivo
            tvAvisoFoto.setVisibility(View.VISIBLE);
            tvMensajeFoto.setVisibility(View.VISIBLE);
            tvMensajeFoto.setText(messagePushBean.getContenidoMensaje());
            if (messagePushBean.getMfoCodigo() != null && !messagePushBean.getMfoCodigo().equals("") &&
            messagePushBean.getMfoDescripcion() != null && !messagePushBean.getMfoDescripcion().equals("")) {
                String nuevoMotivo = messagePushBean.getMfoDescripcion();
                // A message motive found in the list locks the spinner the same way a photo
                // request does; a motive not in the list only produces a toast and leaves the
                // choice to the user.
                if (listaMotivos.contains(nuevoMotivo)) {
                    ArrayList<String> aux = new ArrayList<>();
                    aux.add(nuevoMotivo);
                    ArrayAdapter<String> adapterMotivoMensaje = new ArrayAdapter<String>(getActivity(), R.layout.spinner_formulario, aux);
                    spinnerMotivo.setAdapter(adapterMotivoMensaje);
                    spinnerMotivo.setEnabled(false);
                    motivo = nuevoMotivo;
                    Toast.makeText(getContext(), "El motivo de la fotograf\u00eda viene establecido en el mensaje recibido.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), "El motivo establecido en el mensaje parece no v\u00e1lido.\nEstablezca usted el motivo de la fotograf\u00eda.", Toast.LENGTH_SHORT).show();
                }
            }
        }

        // Checks run in order, motive first and then photo type; a point photo for an element that
        // already has one in realm asks for confirmation, and everything else launches directly.
        siguiente.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (motivo.equals(getResources().getString(R.string.seleccion_motivo)) || motivo.equals("") || motivo == null) {
                    Toast.makeText(getContext(), getResources().getString(R.string.opcion_motivo), Toast.LENGTH_SHORT).show();

                } else if (tipoFoto.equals(tipos[0]) || tipoFoto.equals("") || tipoFoto == null) {
                    Toast.makeText(getContext(), getResources().getString(R.string.opcion_tipoFoto), Toast.LENGTH_SHORT).show();
                } else if (tipoFoto.equals(tipos[2]) &&
                                realmDB.existeFotoPtoRequerido(erfb.getId(), erfb.getRecCodigo())) {   // PIDIENDO CONFIRMACIÓN AL USUARIO
                    // The confirmation dialog is only built while the fragment is attached to an
                    // activity; answering "no" does nothing and leaves the form as it is.
                    Activity activity = getActivity();
                    if (activity != null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setMessage(activity.getResources().getString(R.string.opcion_tipoFoto_requerida));
                        builder.setCancelable(false);
                        builder.setPositiveButton(activity.getResources().getString(R.string.si), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Observations are read at launch time, so text typed after
                                // choosing the other fields is still sent.
                                observaciones = Cobservaciones.getText().toString();

                                // A missing or empty geometry only produces a warning; the launch
                                // still goes ahead.
                                if (erfb.getWkt() == null || erfb.getWkt().length() == 0 || erfb.getWkt().equals("POLYGON EMPTY")) {
                                    Toast.makeText(getContext(),
                                            getResources().getString(R.string.distancia_LDG_no_wkt_label),
                                            Toast.LENGTH_SHORT).show();
                                }
                                // Like the branch without confirmation, this check blocks 5.1.0
                                // for type "R" and for type "S" with codes 16 or 17.
                                if ((camera_version.equals("5.1.0") && erfb.getTipoExp().equals("R")) ||
                                        (camera_version.equals("5.1.0") && erfb.getTipoExp().equals("S") &&
                                                (erfb.getTsoCodigo() == 16 || erfb.getTsoCodigo() == 17))) {
                                    Toast.makeText(getContext(), getResources().getString(R.string.selecc_version_camara_rex), Toast.LENGTH_SHORT).show();
                                } else {
                                    // CameraNewActivity is the default; version "5.1.0" replaces
                                    // it with CameraActivity for type "E" and
                                    // CameraSolicitudActivity for every other type.
                                    Intent intent = new Intent(getActivity().getApplicationContext(), CameraNewActivity.class);

                                    if (camera_version.equals("5.1.0")) {
                                        if (erfb.getTipoExp().equals("E")) {
                                            intent = new Intent(getActivity().getApplicationContext(), CameraActivity.class);
                                        } else {
                                            intent = new Intent(getActivity().getApplicationContext(), CameraSolicitudActivity.class);
                                        }
                                        // The older activities receive each form value as a
                                        // separate extra together with the enclosure bean, while
                                        // the newer one receives them inside erfb's Cnfb.
                                        intent.putExtra("idExp", expedienteBean);
                                        intent.putExtra("user", sgaUser);
                                        //Para no perder los WKT se guardan en un fichero
                                        String fullWktFileName = erfb.getId() + erfb.getRecintoBean().getRecCodigo() + ".wkt";
                                        // The file is written only if it does not exist yet, so an
                                        // earlier saved geometry is kept.
                                        if (!FicheroUtils.existeFichero(fullWktFileName) && erfb.getRecintoBean().getWkt() != null && erfb.getRecintoBean().getWkt().length() > 0 && !erfb.getRecintoBean().getWkt().equals("POLYGON EMPTY")) {
                                            FicheroUtils.escribeFichero(fullWktFileName, erfb.getRecintoBean().getWkt());
                                        }
                                        RecintoBean rb = erfb.getRecintoBean();
                                        rb.setBean(erfb.getRecintoBean());
                                        // The enclosure is sent with an empty WKT; its geometry is
                                        // kept in the file written just above.
                                        rb.setWkt("");
                                        // When a request code is known, its coordinates and
                                        // orientation are copied onto the enclosure that goes to
                                        // the camera.
                                        if (messagePushBean != null &&
                                                messagePushBean.getAfoCodigo() != null &&
                                                !messagePushBean.getAfoCodigo().equals("")) {
                                            PeticionFotoBean peticionActiva = erfb.getPeticionFotoBeanFromId(messagePushBean.getAfoCodigo());
                                            if (peticionActiva != null) {
                                                rb.setPeticionFotoX(peticionActiva.getPeticionFotoX());
                                                rb.setPeticionFotoY(peticionActiva.getPeticionFotoY());
                                                rb.setPeticionOrienta(peticionActiva.getPeticionOrienta());
                                            }
                                        }

                                        intent.putExtra("idRecinto", rb);
                                        intent.putExtra("mensajePushBean", messagePushBean);
                                        Integer numPhotos = erfb.getRecintoBean().getFotosLocales();

                                        intent.putExtra("motivo", motivo);
                                        // A "-1" code is sent as an empty string, and so is an
                                        // empty code.
                                        intent.putExtra("codPracticaAgronomica", codPracticaAgronomica.equals("-1") ? "" : codPracticaAgronomica);
                                        intent.putExtra("codEstadoDesarrollo", codEstadoDesarrollo.equals("-1") ? "" : codEstadoDesarrollo);
                                        intent.putExtra("numFotografias", numPhotos);
                                        intent.putExtra("tipoFoto", tipoFoto);
                                        intent.putExtra("observaciones", observaciones);
                                        intent.putExtra("grupoDistanciaFoto", grupoDistanciaFoto);
                                        intent.putExtra("codTipoFoto", codTipoFoto);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        // The group labels are cleared before leaving; onResume
                                        // rebuilds them with fresh counts on return.
                                        datosGrupoFotos.clear();
                                        startActivity(intent);
                                    } else {

                                        // The newer camera path: the form values are written into
                                        // erfb's Cnfb and erfb itself is sent as the extra.
                                        intent.putExtra("user", sgaUser);
                                        //Para no perder los WKT se guardan en un fichero
                                        String fullWktFileName = erfb.getId() + erfb.getRecCodigo() + ".wkt";
                                        if (!FicheroUtils.existeFichero(fullWktFileName) && erfb.getWkt() != null && erfb.getWkt().length() > 0 && !erfb.getWkt().equals("POLYGON EMPTY")) {
                                            FicheroUtils.escribeFichero(fullWktFileName, erfb.getWkt());
                                        }
                                        erfb.getCnfb().setMotivo(motivo);
                                        erfb.getCnfb().setCodPracticaAgronomica(codPracticaAgronomica.equals("-1") ? "" : codPracticaAgronomica);
                                        erfb.getCnfb().setCodEstadoDesarrollo(codEstadoDesarrollo.equals("-1") ? "" : codEstadoDesarrollo);
                                        erfb.getCnfb().setTipoFoto(tipoFoto);
                                        erfb.getCnfb().setObservaciones(observaciones);
                                        erfb.getCnfb().setGrupoDistanciaFoto(grupoDistanciaFoto);
                                        if (codTipoFoto == 2) {     // Si nos piden foto de zona requerida que ya tiene zona geográfica
                                            // Only for codTipoFoto 2, the zone type; the label
                                            // prefix is stripped to leave the bare zone id.
                                            erfb.getCnfb().setIdZonaRequerida(zona.replace("Zona id: ",""));
                                        }
                                        erfb.getCnfb().setCodTipoFoto(codTipoFoto);
                                        // The WKT is emptied only after the file was written, and
                                        // onResume restores it from that file when the user comes
                                        // back.
                                        erfb.setWkt("");
                                        if (messagePushBean != null &&
                                                messagePushBean.getAfoCodigo() != null &&
                                                !messagePushBean.getAfoCodigo().equals("")) {
                                            PeticionFotoBean peticionActiva = erfb.getPeticionFotoBeanFromId(messagePushBean.getAfoCodigo());
                                            if (peticionActiva != null) {
                                                erfb.setPeticionFotoX(peticionActiva.getPeticionFotoX());
                                                erfb.setPeticionFotoY(peticionActiva.getPeticionFotoY());
                                                erfb.setPeticionOrienta(peticionActiva.getPeticionOrienta());
                                            }
                                        }


                                        // erfb carries the form values, the request coordinates
                                        // and the empty WKT into CameraNewActivity.
                                        intent.putExtra("erfb", erfb);
                                        intent.putExtra("mensajePushBean", messagePushBean);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        datosGrupoFotos.clear();
                                        startActivity(intent);
                                    }
                                }
                            }
                        });
                        builder.setNegativeButton(activity.getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });
                        builder.show();
                    }
                } else {
                    // Same launch sequence as the confirmed branch above, run without asking; a
                    // change to one branch has to be made in the other as well.
                    observaciones = Cobservaciones.getText().toString();

                    if (erfb.getWkt() == null || erfb.getWkt().length() == 0 || erfb.getWkt().equals("POLYGON EMPTY")) {
                        Toast.makeText(getContext(),
                                getResources().getString(R.string.distancia_LDG_no_wkt_label),
                                Toast.LENGTH_SHORT).show();
                    }

                    // Same version test as in onCreate; here it refuses to launch and shows the
                    // version message instead.
                    if ((camera_version.equals("5.1.0") && erfb.getTipoExp().equals("R")) |
                            (camera_version.equals("5.1.0") && erfb.getTipoExp().equals("S") &&
                                    (erfb.getTsoCodigo() == 16 || erfb.getTsoCodigo() == 17))) {
                        Toast.makeText(getContext(), getResources().getString(R.string.selecc_version_camara_rex), Toast.LENGTH_SHORT).show();
                    } else {
                        // Default target, replaced below when the stored version is "5.1.0".
                        Intent intent = new Intent(getActivity().getApplicationContext(), CameraNewActivity.class);

                        if (camera_version.equals("5.1.0")) {
                            if (erfb.getTipoExp().equals("E")) {
                                intent = new Intent(getActivity().getApplicationContext(), CameraActivity.class);
                            } else {
                                intent = new Intent(getActivity().getApplicationContext(), CameraSolicitudActivity.class);
                            }
                            intent.putExtra("idExp", expedienteBean);
                            intent.putExtra("user", sgaUser);
                            //Para no perder los WKT se guardan en un fichero
                            String fullWktFileName = erfb.getId()+erfb.getRecintoBean().getRecCodigo()+".wkt";
                            if (!FicheroUtils.existeFichero(fullWktFileName) && erfb.getRecintoBean().getWkt() != null && erfb.getRecintoBean().getWkt().length() > 0 && !erfb.getRecintoBean().getWkt().equals("POLYGON EMPTY")) {
                                FicheroUtils.escribeFichero(fullWktFileName, erfb.getRecintoBean().getWkt());
                            }
                            RecintoBean rb = erfb.getRecintoBean();
                            rb.setBean(erfb.getRecintoBean());
                            // Cleared after the file write above, as in the confirmed branch.
                            rb.setWkt("");
                            if (messagePushBean != null &&
                                    messagePushBean.getAfoCodigo() != null &&
                                    !messagePushBean.getAfoCodigo().equals("")) {
                                PeticionFotoBean peticionActiva = erfb.getPeticionFotoBeanFromId(messagePushBean.getAfoCodigo());
                                if (peticionActiva != null) {
                                    rb.setPeticionFotoX(peticionActiva.getPeticionFotoX());
                                    rb.setPeticionFotoY(peticionActiva.getPeticionFotoY());
                                    rb.setPeticionOrienta(peticionActiva.getPeticionOrienta());
                                }
                            }

                            // The enclosure and message travel as separate extras for the older
                            // camera activities.
                            intent.putExtra("idRecinto", rb);
                            intent.putExtra("mensajePushBean", messagePushBean);
                            Integer numPhotos = erfb.getRecintoBean().getFotosLocales();

                            intent.putExtra("motivo", motivo);
                            // Empty string is sent in place of "-1" for both codes.
                            intent.putExtra("codPracticaAgronomica", codPracticaAgronomica.equals("-1") ? "" : codPracticaAgronomica);
                            intent.putExtra("codEstadoDesarrollo", codEstadoDesarrollo.equals("-1") ? "" : codEstadoDesarrollo);
                            intent.putExtra("numFotografias", numPhotos);
                            intent.putExtra("tipoFoto", tipoFoto);
                            intent.putExtra("observaciones", observaciones);
                            intent.putExtra("grupoDistanciaFoto", grupoDistanciaFoto);
                            intent.putExtra("codTipoFoto", codTipoFoto);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            datosGrupoFotos.clear();
                            // datosGrupoFotos was cleared just before; onResume fills it again
                            // with fresh counts.
                            startActivity(intent);
                        } else {

                            intent.putExtra("user", sgaUser);
                            // File name built from the element id and its own code, the same name
                            // that onCreate and onResume read back.
                            String fullWktFileName = erfb.getId()+erfb.getRecCodigo()+".wkt";
                            if (!FicheroUtils.existeFichero(fullWktFileName) && erfb.getWkt() != null && erfb.getWkt().length() > 0 && !erfb.getWkt().equals("POLYGON EMPTY")) {
                                FicheroUtils.escribeFichero(fullWktFileName, erfb.getWkt());
                            }

                            // All form choices go into erfb's Cnfb, which the newer camera
                            // receives inside erfb.
                            erfb.getCnfb().setMotivo(motivo);
                            erfb.getCnfb().setCodPracticaAgronomica(codPracticaAgronomica.equals("-1") ? "" : codPracticaAgronomica);
                            erfb.getCnfb().setCodEstadoDesarrollo(codEstadoDesarrollo.equals("-1") ? "" : codEstadoDesarrollo);
                            erfb.getCnfb().setTipoFoto(tipoFoto);
                            erfb.getCnfb().setObservaciones(observaciones);
                            erfb.getCnfb().setGrupoDistanciaFoto(grupoDistanciaFoto);
                            if (codTipoFoto == 2) {     // Si nos piden foto de zona requerida que ya tiene zona geográfica
                                // Example: the label "Zona id: 7" stores "7" as the required zone
                                // id.
                                erfb.getCnfb().setIdZonaRequerida(zona.replace("Zona id: ", ""));
                            }
                            erfb.getCnfb().setCodTipoFoto(codTipoFoto);
                            // Geometry is emptied after being saved; onResume reloads it from the
                            // file.
                            erfb.setWkt("");

                            // Request coordinates and orientation are copied onto erfb only when a
                            // request code is set and resolves to a request of this element.
                            if (messagePushBean != null &&
                                    messagePushBean.getAfoCodigo() != null &&
                                    !messagePushBean.getAfoCodigo().equals("")) {
                                PeticionFotoBean peticionActiva = erfb.getPeticionFotoBeanFromId(messagePushBean.getAfoCodigo());
                                if (peticionActiva != null) {

                                    erfb.setPeticionFotoX(peticionActiva.getPeticionFotoX());
                                    erfb.setPeticionFotoY(peticionActiva.getPeticionFotoY());
                                    erfb.setPeticionOrienta(peticionActiva.getPeticionOrienta());
                                }
                            }


                            intent.putExtra("erfb", erfb);
                            intent.putExtra("mensajePushBean", messagePushBean);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            datosGrupoFotos.clear();
                            // Starts the newer camera with erfb and the push message as extras.
                            startActivity(intent);
                        }
                    }
                }
            }
        });

        return rootView;
    }

    /**
     * Releases the cursors held by the three cursor adapters before closing the connection they
     * read from; the null check and the reset make this run only once per opened connection.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (bdFormulario != null) {
            ((SimpleCursorAdapter) spinnerTipoCultivo.getAdapter()).changeCursor(null);
            ((SimpleCursorAdapter) spinnerPracticas.getAdapter()).changeCursor(null);
            // The stage adapter exists only if a crop with an id other than -1 was ever selected.
            if (adaptadorEstadoDesarrollo != null) ((SimpleCursorAdapter) adaptadorEstadoDesarrollo).changeCursor(null);
            bdFormulario.close();
            bdFormulario = null;
        }
    }

    /**
     * Builds a throwaway cursor adapter only to walk the motive rows and copy each MFODESCRIPCION
     * into listaMotivos, so the list stays valid after the connection is closed.
     */
    private void resetListaMotivos() {
        // Cleared first so that calling this again doesn't duplicate motives.
        listaMotivos.clear();
        OperacionesBD bd = new OperacionesBD(getContext());
        bd.open();
        SimpleCursorAdapter adapterMotivo = new SimpleCursorAdapter(getContext(),
                R.layout.spinner_formulario,
                bd.getOpCursorMotivo(erfb.getTipoExp(), erfb.getCamCodigo(), erfb.getTsoCodigo(), sgaUser),
                new String[]{"MFODESCRIPCION"}, new int[]{android.R.id.text1}, SimpleCursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
        Cursor c;
        String aux = "";
        for (int i = 0; i < adapterMotivo.getCount(); i++) {
            c = (Cursor) adapterMotivo.getItem(i);
            aux = c.getString(c.getColumnIndex("MFODESCRIPCION"));
            listaMotivos.add(aux);
        }
        // The cursor is released before the short-lived connection is closed.
        adapterMotivo.changeCursor(null);
        bd.close();
    }

    /**
     * Only the version label is handled; elements of type "R" cannot change the camera version
     * here.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvVersionCamara){
            if (erfb != null && !erfb.getTipoExp().equals("R")) {
                // Usamos un FragmentDialogFiltro para pedir la versión de cámara
                DialogFragment dialog = new FragmentDialogFiltro();
                // The target lets the dialog report back to this fragment, where onActivityResult
                // reads the returned field list.
                dialog.setTargetFragment(this, 0);
                Bundle args = new Bundle();
                args.putSerializable("titulo", getResources().getString(R.string.version_camara));
                // The field list prepared by creaFiltro or rebuilt by the last onActivityResult,
                // so the dialog shows the current choice.
                args.putParcelableArrayList("campos", camposFiltro);
                args.putString("tipo", "D");
                args.putInt("icono", R.drawable.ic_camara_56_sf);

                dialog.setArguments(args);
                dialog.show(getFragmentManager(), "VERSIONCAMARA");
            }
        }
    }

    /**
     * Builds the single combo field for the version dialog: entry 0 is the prompt, 1 is "5.1.0"
     * and 2 is "5.5.0".
     */
    private void creaFiltro(){
        camposFiltro = new ArrayList<>();

        ArrayList<String> listaVersiones = new ArrayList<>();
        listaVersiones.add("Seleccione una versi\u00f3n");
        listaVersiones.add("5.1.0");
        listaVersiones.add("5.5.0");


        // The selected value is the entry position as text: "5.1.0" gives "1", "5.5.0" gives "2",
        // and any other stored version leaves it empty.
        String valorSeleccionado = "";
        // Valor seleccionado
        if (camera_version.equals("5.1.0")) {
            valorSeleccionado = "1";
        }
        if (camera_version.equals("5.5.0")) {
            valorSeleccionado = "2";
        }

        // The id "verion_camara" must match, letter for letter, the id that onActivityResult looks
        // for.
        CampoFiltroBean campoVersionCamara =  new CampoFiltroBean("verion_camara", getResources().getString(R.string.version_camara), 1, FragmentDialogFiltro.TYPE_COMBO, valorSeleccionado, listaVersiones);
        camposFiltro.add(campoVersionCamara);
    }
    /**
     * Reads the field list the dialog returns; the request and result codes are not checked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The field list is rebuilt from the returned fields, so the next time the dialog opens it
        // shows the last choice.
        camposFiltro = new ArrayList<>();
        List<CampoFiltroBean> campos = data.getParcelableArrayListExtra("campos");
        Iterator iter = campos.iterator();

        while (iter.hasNext()) {
            CampoFiltroBean campoBean = (CampoFiltroBean) iter.next();
            // A value of "0" is the prompt entry and changes nothing; "1" and "2" map back to the
            // version strings in the same order as creaFiltro.
            if (campoBean.getId().compareTo("verion_camara") == 0 && !campoBean.getValor().equals("0")) {
                if (campoBean.getValor().equals("1")) {
                    PreferencesUtils.updateKeyValue(getContext(), "camera_version", "5.1.0");
                    camera_version = "5.1.0";
                }
                if (campoBean.getValor().equals("2")) {
                    PreferencesUtils.updateKeyValue(getContext(), "camera_version", "5.5.0");
                    camera_version = "5.5.0";
                }
                // The label is updated only when a version was actually chosen.
                tvVersionCamara.setText(camera_version);
            }
            // Every returned field is kept, including one left on the prompt entry.
            camposFiltro.add(campoBean);
            if (campoBean.getValor() != null) {
                String valor = campoBean.getValor();
            }
        }
    }
}
