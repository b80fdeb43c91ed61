/*
 * Collects the details of a photo request for one parcel (recinto) of a case file (expediente) and
 * then starts a camera activity, passing everything as intent extras. onCreate reads the arguments
 * into fields, rebuilding the parcel from whichever argument key is present and reloading its
 * geometry (wkt) from a file. It also reads the stored camera version and asks for one on first
 * use. onCreateView fills the spinners from local database cursors and string arrays, and each
 * spinner listener writes its selection into a field that the continue button later reads.
 * onResume, which runs after the view exists, builds the distance-group spinner from Realm photo
 * counts, and the camera version can be changed later through a filter dialog whose result arrives
 * in onActivityResult.
 */
package es.obdaren.sga.sgaapp.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.CameraSolicitudActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.CampoFiltroBean;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.RecintoBean;
import es.obdaren.sga.sgaapp.beans.ZoFotoRequeridaBean;
import es.obdaren.sga.sgaapp.db.realm.RealmDB;
import es.obdaren.sga.sgaapp.db.sqlite.OperacionesBD;
import es.obdaren.sga.sgaapp.firebase.messaging.beans.MessagePushBean;
import es.obdaren.sga.sgaapp.util.EnvironmentObjects;
import es.obdaren.sga.sgaapp.util.FicheroUtils;
import es.obdaren.sga.sgaapp.util.FragmentDialogFiltro;
import es.obdaren.sga.sgaapp.util.GeneralUtils;
import es.obdaren.sga.sgaapp.util.PreferencesUtils;
import es.obdaren.sga.sgaapp.util.camera.CameraNewActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The form state lives in instance fields that the spinner listeners overwrite and the continue
 * button reads when it is tapped, so a field holds its last selection, or its initial value if
 * nothing has been selected yet.
 */
@SuppressWarnings("ALL")
@SuppressLint("NonConstantResourceId")
public class FormularioFotosSolicitudFragment extends Fragment implements View.OnClickListener {
    private View rootView;

    // Widgets
    private TextView desarrolloCultivo, zonaTitulo, gFotos, tvVersionCamara, tvAvisoFoto, tvMensajeFoto;
    private Spinner spinnerMotivo, spinnerPracticas, spinnerEstadoDesarrollo, spinnerTipoFoto, spinnerZonas, spinnerTipoCultivo, spinnerGrupoFotos;
    private EditText Cobservaciones;
    private Button siguiente;
    /**
     * These start as "" so the equals checks in the continue handler work before any listener has
     * run; a practice or development-state code of "-1" is later sent as "".
     */
    private String motivo="", observaciones= "", codPracticaAgronomica= "", codEstadoDesarrollo= "", cultivo="", grupoDistanciaFoto = "";
    private ExpedienteBean expedienteBean = null;
    private SgaUserDetails sgaUser = null;
    private RecintoBean recintoBean = null;
    private MessagePushBean messagePushBean = null;
    private String zona = "";
    /**
     * Static, so one value is shared by every instance; the zone spinner writes the selected
     * position here, and that position lines up with the index in the parcel's zone list.
     */
    public static int zonaSeleccionada;
    /**
     * numPhotos comes from the "numFotografias" argument and is passed to the camera unchanged,
     * while the three per-distance counts are recomputed on every onResume.
     */
    private int numPhotos = 0, numPhotosCercanas, numPhotosMediaDistancia, numPhotosLejanas;
    private String tipoFoto = "";
    /**
     * Stays -1 until a photo type is picked; otherwise it is the index of the chosen text in the
     * Tipos_foto array minus one.
     */
    private int codTipoFoto = -1;

    /**
     * The previous development-state adapter is kept here so its cursor can be closed after the
     * spinner has switched to a new one.
     */
    private SpinnerAdapter adaptadorEstadoDesarrollo;
    private ArrayList<String> estado = new ArrayList<>();
    /**
     * puntoFoto and tieneZonas decide which photo types are offered, as set in onCreateView from
     * the parcel.
     */
    private boolean puntoFoto = false;
    private boolean tieneZonas = false;
    private ArrayList<String> datos;
    /**
     * Backing list of the distance-group spinner; onResume refills it and the continue handler
     * clears it just before starting the camera.
     */
    private ArrayList<String> datosGrupoFotos = new ArrayList<>();
    /**
     * "5.1.0" selects CameraSolicitudActivity, and any other value selects CameraNewActivity.
     */
    private String camera_version = "";
    /**
     * Holds the single combo field given to the version dialog; creaFiltro and onActivityResult
     * both replace it.
     */
    private ArrayList<CampoFiltroBean> camposFiltro;
    /**
     * Motive descriptions copied out of the database cursor so the cursor can be closed; also used
     * to check the motive carried by a push message.
     */
    private ArrayList<String> listaMotivos = new ArrayList<>();

    /**
     * Only created when arguments exist, yet onResume and the continue handler use it directly.
     */
    private RealmDB realmDB;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreateView and onResume dereference expedienteBean, recintoBean and realmDB without
        // checks, so the fragment must be created with arguments holding an expediente and at
        // least one of the parcel keys.
        if (getArguments() != null) {
            realmDB = new RealmDB(getContext());

            if(getArguments().containsKey("user")) {
                sgaUser = (SgaUserDetails) getArguments().getSerializable("user");
            }
            if(getArguments().containsKey("idExp")) {
                expedienteBean = getArguments().getParcelable("idExp");
            }
            if(getArguments().containsKey("mensajePushBean")) {
                messagePushBean = getArguments().getParcelable("mensajePushBean");
            }

            // "idExp" is read first, so expedienteBean is already set when the lookup uses it; the
            // new bean is filled in place by RecintosFragment.getRecintoBean.
            if(getArguments().containsKey("recCodigo")) {
                recintoBean = new RecintoBean();

                String recCodigo = getArguments().getString("recCodigo");

                RecintosFragment.getRecintoBean(getContext(), expedienteBean, recCodigo, recintoBean, sgaUser);
            }

            // The parcel is passed through the EnvironmentObjects registry under a uuid and
            // removed once read, so the entry is not kept after this handoff.
            if(getArguments().containsKey("uuidRecinto")) {
                String uuidRecinto = getArguments().getString("uuidRecinto");

                if (EnvironmentObjects.getInstance().get(uuidRecinto)!=null) {
                    recintoBean = (RecintoBean) EnvironmentObjects.getInstance().get(uuidRecinto);
                    EnvironmentObjects.getInstance().remove(uuidRecinto,recintoBean);
                }
            }

            // Rescata el wkt del recinto guardado en fichero
            if(getArguments().containsKey("idRecinto")) {
                // This key is checked last, so if several parcel keys are present this bean
                // replaces any bean built above.
                recintoBean = getArguments().getParcelable("idRecinto");

                // The geometry file is named after the case id followed by the parcel code, e.g.
                // idExp "123" and recCodigo 45 give "12345.wkt"; onResume and the continue handler
                // build the same name.
                String nombreFichero = expedienteBean.getIdExp()+String.valueOf(recintoBean.getRecCodigo())+".wkt";

                if (FicheroUtils.existeFichero(nombreFichero)){
                    String wkt = FicheroUtils.leeFichero(nombreFichero);
                    recintoBean.setWkt(wkt);
                }
            }

            // getInt yields 0 when the key is absent.
            numPhotos = getArguments().getInt("numFotografias");

            camera_version = PreferencesUtils.getKeyValue(getContext(),"camera_version");
            // First use, with no stored version. The dialog cannot be dismissed, so one of its two
            // buttons always stores a version: accept stores "5.5.0" and cancel stores "5.1.0".
            // The choice arrives after onCreateView, so the label and filter are refreshed when it
            // is stored.
            if(camera_version.equals("NO_VALUE")){
                //Mostrar Alerta de versión de cámara a utilizar.
                AlertDialog.Builder builder =
                        new AlertDialog.Builder(getContext());

                builder.setTitle(getResources().getString(R.string.version_camara));
                builder.setMessage(getResources().getString(R.string.selecc_version_camara));
                builder.setCancelable(false);
                builder.setPositiveButton(getResources().getString(R.string.aceptar), new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PreferencesUtils.updateKeyValue(getContext(),"camera_version","5.5.0");
                        camera_version="5.5.0";
                        creaFiltro();
                        if (tvVersionCamara != null) tvVersionCamara.setText(camera_version);
                    }
                });
                //Cancelar
                builder.setNegativeButton(getResources().getString(R.string.cancelar), new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PreferencesUtils.updateKeyValue(getContext(),"camera_version","5.1.0");
                        camera_version="5.1.0";
                        creaFiltro();
                        if (tvVersionCamara != null) tvVersionCamara.setText(camera_version);
                    }
                });
                builder.show();

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fotos LDG por grupo de distancia (0 corta, 1 media, 2 larga)
        numPhotosCercanas = realmDB.getNumFotosLocalesGrupoRealizadas(String.valueOf(0),expedienteBean.getIdExp(),recintoBean.getRecCodigo());
        // Group ids are passed as the strings "0", "1" and "2", the same values the distance
        // spinner produces from its positions.
        numPhotosMediaDistancia = realmDB.getNumFotosLocalesGrupoRealizadas(String.valueOf(1),expedienteBean.getIdExp(),recintoBean.getRecCodigo());
        numPhotosLejanas = realmDB.getNumFotosLocalesGrupoRealizadas(String.valueOf(2),expedienteBean.getIdExp(),recintoBean.getRecCodigo());

        // onResume clears the list and adds these three entries every time it runs, so it always
        // holds exactly three entries.
        datosGrupoFotos.clear();
        datosGrupoFotos.add("Distancia corta, Hechas: "+numPhotosCercanas+" (menos de 2 m)");
        datosGrupoFotos.add("Distancia media, Hechas: "+numPhotosMediaDistancia+" (entre 2 y 10 m)");
        datosGrupoFotos.add("Distancia larga, Hechas: "+numPhotosLejanas+" (mas de 10 m)");

        // The adapter is rebuilt on every resume so the counts shown are current after returning
        // from the camera.
        ArrayAdapter<String> adaptadorGrupoFotos =
                new ArrayAdapter(getActivity(), R.layout.spinner_formulario, datosGrupoFotos);

        spinnerGrupoFotos.setAdapter(adaptadorGrupoFotos);

        // The position becomes the group id directly, so the list order above must stay corta,
        // media, larga to match the ids 0, 1 and 2.
        spinnerGrupoFotos.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int item, long id) {
                grupoDistanciaFoto = String.valueOf(item);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Only an empty-string wkt triggers the reload; the continue handler sets the wkt to ""
        // after saving it to this file, so returning from the camera restores the geometry from
        // disk.
        if(recintoBean != null && recintoBean.getWkt() != null && recintoBean.getWkt().equals("")){

            String nombreFichero = expedienteBean.getIdExp()+String.valueOf(recintoBean.getRecCodigo())+".wkt";

            if (FicheroUtils.existeFichero(nombreFichero)){
                String wkt = FicheroUtils.leeFichero(nombreFichero);
                recintoBean.setWkt(wkt);
            }
        }
    }

    @SuppressLint("Range")
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
    ) {
        // Runs before inflation so camposFiltro exists even when no version has been stored yet.
        creaFiltro();

        rootView = inflater.inflate(R.layout.fragment_formulario_fotos_final, container, false);

        // Widgets
        siguiente = rootView.findViewById(R.id.continuar);

        Cobservaciones = rootView.findViewById(R.id.observaciones);

        spinnerMotivo = rootView.findViewById(R.id.spinnerMotivo);
        spinnerTipoCultivo = rootView.findViewById(R.id.spinnerTipoCultivo);
        spinnerPracticas = rootView.findViewById(R.id.spinnerPracticas);
        spinnerEstadoDesarrollo = rootView.findViewById(R.id.spinner_desarrollo);
        desarrolloCultivo = rootView.findViewById(R.id.desarrolloCultivo);
        spinnerTipoFoto = rootView.findViewById(R.id.spinnerTipoFoto);
        gFotos = rootView.findViewById(R.id.gFotos);
        spinnerZonas = rootView.findViewById(R.id.spinnerZonas);
        spinnerGrupoFotos = rootView.findViewById(R.id.spinnerGrupoFotos);
        zonaTitulo = rootView.findViewById(R.id.zonaTitulo);

        tvVersionCamara = rootView.findViewById(R.id.tvVersionCamara);
        // Shows whatever camera_version holds now; on first use the prompt handlers replace the
        // text once a button is pressed.
        tvVersionCamara.setText(camera_version);
        tvVersionCamara.setOnClickListener(this);

        tvAvisoFoto = rootView.findViewById(R.id.tvAvisoFoto);
        tvMensajeFoto = rootView.findViewById(R.id.tvMensajeFoto);

        // A parcel with a pasto comunal bean shows that identifier and its label; otherwise the
        // parcel id is shown, or "" when it is null.
        if(recintoBean.getPastoComunalBean() !=null) {
            ((TextView) rootView.findViewById(R.id.tvIdParAgrLabel)).setText(getResources().getString(R.string.id_pasto_comunal));
            ((TextView) rootView.findViewById(R.id.tvIdParAgr)).setText(recintoBean.getPastoComunalBean().getIdPastoComunal());
        }else {
            ((TextView) rootView.findViewById(R.id.tvIdParAgrLabel)).setText(getResources().getString(R.string.id_parc_agr));
            ((TextView) rootView.findViewById(R.id.tvIdParAgr)).setText(recintoBean.getRecIdparcela()!=null? String.valueOf(recintoBean.getRecIdparcela()) : "");
        }

        ((TextView) rootView.findViewById(R.id.tvRecSigpac)).setText(
                recintoBean.getProCodigo()+"-"+
                        recintoBean.getMspCodigo().toString()+"-"+
                        recintoBean.getRecAgregado().toString()+"-"+
                        recintoBean.getRecZona().toString()+"-"+
                        recintoBean.getRecPoligono().toString()+"-"+
                        recintoBean.getRecParcela().toString()+"-"+
                        recintoBean.getRecRecinto().toString()
        );

        ((TextView) rootView.findViewById(R.id.tvIdLdg)).setText(String.valueOf(recintoBean.getRecCodigo()));
        ((TextView) rootView.findViewById(R.id.tvLdgPrd1Desc)).setText(Objects.toString("("+recintoBean.getPrdCodigo()+") "+recintoBean.getPrdDesc(), null));
        ((TextView) rootView.findViewById(R.id.tvLdgVrd1Desc)).setText(Objects.toString("("+recintoBean.getVrdCodigo()+") "+recintoBean.getVrdDesc(), ""));

        // One connection serves every query below; the crop-type listener keeps querying it on
        // each change, and it is closed only in the continue handler after the camera starts.
        final OperacionesBD bd = new OperacionesBD(getContext());
        bd.open();

        // This cursor adapter is used only to read rows; the spinner itself gets a plain string
        // list built from it.
        SimpleCursorAdapter adaptadorCursorMotivos =
                new SimpleCursorAdapter(getContext(),
                        R.layout.spinner_formulario, bd.getOpCursorMotivo(expedienteBean.getCamCodigo(), expedienteBean.getTsoCodigo(), sgaUser),
                        new String[]{"MFODESCRIPCION"},
                        new int[]{android.R.id.text1},
                        SimpleCursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER
                );

        //Carga la lista de motivos para el spinner de motivos
        listaMotivos.clear();
        // getItem moves the cursor to the given row, so each pass reads the MFODESCRIPCION of that
        // row.
        for(int cont=0;cont<adaptadorCursorMotivos.getCount();cont++){
            Cursor cur_view=(Cursor)adaptadorCursorMotivos.getItem(cont);
            String motivo = cur_view.getString(cur_view.getColumnIndex("MFODESCRIPCION"));
            listaMotivos.add(motivo);
        }
        // changeCursor(null) closes the motive cursor now that the descriptions are copied.
        adaptadorCursorMotivos.changeCursor(null);

        ArrayAdapter<String> adaptadorMotivos =
                new ArrayAdapter(getActivity(), R.layout.spinner_formulario, listaMotivos);

        spinnerMotivo.setAdapter(adaptadorMotivos);

        spinnerMotivo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int item, long id) {
                // The motive is kept as its description text, and that text is what the camera
                // receives.
                motivo = (String) adapterView.getSelectedItem();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Unlike the motive spinner, this spinner stays backed by a live cursor, so the row's _id
        // column arrives as the listener's id.
        SimpleCursorAdapter adaptadorTipoCultivo =
                new SimpleCursorAdapter(getContext(),
                        R.layout.spinner_formulario, bd.getOpCursorTipoCultivo(expedienteBean.getCamCodigo()),
                        new String[]{"TCFDESCRIPCION"},
                        new int[]{android.R.id.text1},
                        SimpleCursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER
                );

        spinnerTipoCultivo.setAdapter(adaptadorTipoCultivo);

        spinnerTipoCultivo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int item, long id) {
                // A row whose _id is -1 clears the development-state code and hides its widgets;
                // any other id loads the development states for that crop type in the campaign.
                if (id == -1) {
                    codEstadoDesarrollo = "";
                    desarrolloCultivo.setVisibility(View.GONE);
                    spinnerEstadoDesarrollo.setVisibility(View.GONE);
                } else {
                    desarrolloCultivo.setVisibility(View.VISIBLE);
                    spinnerEstadoDesarrollo.setVisibility(View.VISIBLE);

                    // The old adapter is closed only after the spinner has the new one, so the
                    // spinner never points at a closed cursor.
                    SpinnerAdapter anterior = adaptadorEstadoDesarrollo;
                    adaptadorEstadoDesarrollo = new SimpleCursorAdapter(getContext(),
                            R.layout.spinner_formulario, bd.getOpCursorEstDesaCult(expedienteBean.getCamCodigo(), (int) id),
                            new String[]{"EDCDESCRIPCION"},
                            new int[]{android.R.id.text1},
                            SimpleCursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER
                    );

                    spinnerEstadoDesarrollo.setAdapter(adaptadorEstadoDesarrollo);
                    cierraCursor(anterior);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });



        spinnerEstadoDesarrollo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int item, long id) {
                // For a cursor adapter the selected item is the cursor positioned on that row, and
                // its _id is read as a string code.
                Cursor cursor = (Cursor) adapterView.getSelectedItem();

                codEstadoDesarrollo = cursor.getString(cursor.getColumnIndex("_id"));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        SimpleCursorAdapter adaptadorPracticas =
                new SimpleCursorAdapter(getContext(),
                        R.layout.spinner_formulario, bd.getOpCursorPractiAgroCodigo(expedienteBean.getCamCodigo()),
                        new String[]{"PAGDESCRIPCION"},
                        new int[]{android.R.id.text1},
                        SimpleCursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER
                );

        spinnerPracticas.setAdapter(adaptadorPracticas);

        spinnerPracticas.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int item, long id) {
                // Same pattern as the development state: the code is the row's _id as a string,
                // and "-1" is turned into "" at launch.
                Cursor cursor = (Cursor) adapterView.getSelectedItem();

                codPracticaAgronomica = cursor.getString(cursor.getColumnIndex("_id"));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        if (recintoBean.getTienePeticionFoto()) {
            puntoFoto = true;
        }
        else
            puntoFoto = false;

        // Zones count only when the flag is exactly "S"; the same test decides the zone list
        // below.
        if (recintoBean.getTieneZonasFotoRequerida().equals("S"))
            tieneZonas = true;
        else
            tieneZonas = false;

        ArrayList<String> opciones = new ArrayList<>();
        // Index 0 of Tipos_foto is never offered and is the value the continue button rejects;
        // indexes 1 and 4 are always offered, 2 only with a photo request, and 3 only with zones.
        final String [] tipos = getResources().getStringArray(R.array.Tipos_foto);

        opciones.add(tipos[1]);

        if (puntoFoto)
            opciones.add(tipos[2]);

        if (tieneZonas)
            opciones.add(tipos[3]);

        opciones.add(tipos[4]);

        ArrayAdapter<String> adaptadorTipoFoto =
                new ArrayAdapter(getActivity(), R.layout.spinner_formulario, opciones);

        spinnerTipoFoto.setAdapter(adaptadorTipoFoto);

        spinnerTipoFoto.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int item, long id) {
                tipoFoto = (String) adapterView.getSelectedItem();
                // List positions differ from array indexes, so the index is looked up by text;
                // e.g. with no request and no zones the options are tipos[1] and tipos[4], and
                // picking the second gives 4 - 1 = 3.
                codTipoFoto = GeneralUtils.findIndexArray(tipos,tipoFoto)-1;

                // The distance-group widgets show only for tipos[4] and the zone widgets only for
                // tipos[3]; every other type hides both.
                if (tipoFoto.equals(tipos[4])) {
                    gFotos.setVisibility(View.VISIBLE);
                    spinnerGrupoFotos.setVisibility(View.VISIBLE);
                } else {
                    gFotos.setVisibility(View.GONE);
                    spinnerGrupoFotos.setVisibility(View.GONE);
                }

                if (tipoFoto.equals(tipos[3])) {
                    zonaTitulo.setVisibility(View.VISIBLE);
                    spinnerZonas.setVisibility(View.VISIBLE);
                } else {
                    zonaTitulo.setVisibility(View.GONE);
                    spinnerZonas.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Zone labels are added in list order, so a spinner position equals the index of that zone
        // in getLdZonaFotoRequerida.
        if (recintoBean.getTieneZonasFotoRequerida().equals("S")) {
            List<ZoFotoRequeridaBean> zonas = recintoBean.getLdZonaFotoRequerida();
            datos = new ArrayList<>();
            for (int i = 0; i < zonas.size(); i++)
                datos.add("Zona id: "+zonas.get(i).getIdZona());
        }
        else {
            // Without zones the list holds one "Sin zona" entry; the zone spinner stays hidden
            // because tipos[3] is not offered in that case.
            datos = new ArrayList<>();
            datos.add("Sin zona");
        }

        ArrayAdapter<String> adaptadorZonas =
                new ArrayAdapter(getActivity(), R.layout.spinner_formulario, datos);

        spinnerZonas.setAdapter(adaptadorZonas);

        spinnerZonas.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int item, long id) {
                zona = (String) adapterView.getSelectedItem();
                zonaSeleccionada = adapterView.getSelectedItemPosition();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The notice and message text appear only when the push message carries a type code;
        // otherwise both views are hidden.
        if (this.messagePushBean != null && this.messagePushBean.getMensajeTpmcodigo()!=null) {

            tvAvisoFoto.setVisibility(View.VISIBLE);
            tvMensajeFoto.setVisibility(View.VISIBLE);
            tvMensajeFoto.setText(this.messagePushBean.getContenidoMensaje());

            if (this.messagePushBean.getMfoCodigo()  != null && !this.messagePushBean.getMfoCodigo().equals("")
                    && this.messagePushBean.getMfoDescripcion() != null && !this.messagePushBean.getMfoDescripcion().equals(""))
            {
                String mfoDescripcion = this.messagePushBean.getMfoDescripcion();

                // The message's description must exactly match a loaded motive text; if it does,
                // the spinner is replaced by a disabled one-entry list.
                if (listaMotivos.contains(mfoDescripcion)){
                    ArrayList<String> motivoMensaje = new ArrayList<>();
                    motivoMensaje.add(mfoDescripcion);

                    ArrayAdapter<String> adaptadorMotivoMensaje =
                            new ArrayAdapter(getActivity(), R.layout.spinner_formulario, motivoMensaje);

                    spinnerMotivo.setAdapter(adaptadorMotivoMensaje);
                    spinnerMotivo.setEnabled(false);

                    // Set directly so motivo already holds the locked value before the spinner
                    // reports its selection.
                    motivo = mfoDescripcion;

                    Toast.makeText(getContext(), "El motivo de la fotografía viene establecido en el mensaje recibido.", Toast.LENGTH_SHORT).show();
                }
                else
                    Toast.makeText(getContext(), "El motivo establecido en el mensaje parece no válido.\nEstablezca usted el motivo de la fotografía.", Toast.LENGTH_SHORT).show();
            }
        }
        else {
            tvAvisoFoto.setVisibility(View.GONE);
            tvMensajeFoto.setVisibility(View.GONE);
        }

        siguiente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: a motive must be chosen, then a photo type other than
                // tipos[0], then a point photo asks for confirmation if Realm already holds one
                // for this parcel.
                if (motivo.equals(getResources().getString(R.string.seleccion_motivo))|| motivo.equals("")|| motivo==null)
                    Toast.makeText(getContext(), getResources().getString(R.string.opcion_motivo), Toast.LENGTH_SHORT).show();
                else if (tipoFoto.equals(tipos[0])|| tipoFoto.equals("")|| tipoFoto==null)
                    Toast.makeText(getContext(), getResources().getString(R.string.opcion_tipoFoto), Toast.LENGTH_SHORT).show();
                else if (tipoFoto.equals(tipos[2]) && realmDB.existeFotoPtoRequerido(expedienteBean.getIdExp(), recintoBean.getRecCodigo())) {

                    // Only the "si" button continues, running the same launch steps as the last
                    // branch; "no" leaves the form as it is.
                    Activity activity = getActivity();
                    if (activity != null) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

                        builder.setMessage(activity.getResources().getString(R.string.mensaje_existe_foto));
                        builder.setCancelable(false);

                        builder.setPositiveButton(
                                activity.getResources().getString(R.string.si),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The observations are read only at launch, so edits made
                                        // up to the tap are included.
                                        observaciones=Cobservaciones.getText().toString();

                                        // The missing-geometry toast only warns; the camera still
                                        // starts.
                                        if (recintoBean.getWkt() == null || recintoBean.getWkt().length() == 0 || recintoBean.getWkt().equals("POLYGON EMPTY"))
                                            Toast.makeText(getContext(), getResources().getString(R.string.distancia_LDG_no_wkt_label), Toast.LENGTH_SHORT).show();

                                        // CameraNewActivity is the default and is replaced only
                                        // when the stored version is "5.1.0".
                                        Intent camera = new Intent(getActivity().getApplicationContext(), CameraNewActivity.class);

                                        if(camera_version.equals("5.1.0")){
                                            camera = new Intent(getActivity().getApplicationContext(), CameraSolicitudActivity.class);
                                        }

                                        camera.putExtra("idExp",expedienteBean);
                                        camera.putExtra("user",sgaUser);

                                        String nombreFicheroWkt = expedienteBean.getIdExp()+String.valueOf(recintoBean.getRecCodigo())+".wkt";

                                        // The geometry is written only if no file exists yet and
                                        // the wkt is non-empty and not "POLYGON EMPTY", so an
                                        // existing file is never overwritten.
                                        if (!FicheroUtils.existeFichero(nombreFicheroWkt) && recintoBean.getWkt() !=null && recintoBean.getWkt().length()>0 && !recintoBean.getWkt().equals("POLYGON EMPTY"))
                                            FicheroUtils.escribeFichero(nombreFicheroWkt,recintoBean.getWkt());

                                        // recinto is the same object as recintoBean, so clearing
                                        // the wkt also clears it in this fragment, and onResume
                                        // reloads it from the file on return.
                                        RecintoBean recinto=recintoBean;
                                        recinto.setBean(recintoBean);
                                        recinto.setWkt("");

                                        camera.putExtra("idRecinto",recinto);
                                        camera.putExtra("mensajePushBean", messagePushBean);
                                        camera.putExtra("motivo", motivo);
                                        // A "-1" code is sent as "", while other codes are sent as
                                        // read from the cursor.
                                        camera.putExtra("codPracticaAgronomica", codPracticaAgronomica.equals("-1") ? "" : codPracticaAgronomica);
                                        camera.putExtra("codEstadoDesarrollo", codEstadoDesarrollo.equals("-1") ? "" : codEstadoDesarrollo);
                                        camera.putExtra("numFotografias", numPhotos);
                                        camera.putExtra("tipoFoto", tipoFoto);
                                        camera.putExtra("observaciones", observaciones);
                                        camera.putExtra("grupoDistanciaFoto", grupoDistanciaFoto);
                                        camera.putExtra("codTipoFoto", codTipoFoto);

                                        camera.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                        // Emptying the list also empties the distance spinner;
                                        // onResume refills it with fresh counts.
                                        datosGrupoFotos.clear();

                                        startActivity(camera);

                                        // Closes the connection opened in onCreateView once the
                                        // camera activity has been started.
                                        bd.close();
                                    }
                                });

                        builder.setNegativeButton(
                                activity.getResources().getString(R.string.no),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });

                        builder.show();
                    }
                } else {
                    // Same steps as the confirmed point-photo path above: read the observations,
                    // warn if there is no geometry, pick the camera class, save the wkt file,
                    // clear the bean's wkt, add the extras and start.
                    observaciones=Cobservaciones.getText().toString();

                    if (recintoBean.getWkt() == null || recintoBean.getWkt().length() == 0 || recintoBean.getWkt().equals("POLYGON EMPTY"))
                        Toast.makeText(getContext(), getResources().getString(R.string.distancia_LDG_no_wkt_label), Toast.LENGTH_SHORT).show();

                    Intent camera = new Intent(getActivity().getApplicationContext(), CameraNewActivity.class);

                    if(camera_version.equals("5.1.0")){
                        camera = new Intent(getActivity().getApplicationContext(), CameraSolicitudActivity.class);
                    }

                    camera.putExtra("idExp",expedienteBean);
                    camera.putExtra("user",sgaUser);

                    String nombreFicheroWkt = expedienteBean.getIdExp()+String.valueOf(recintoBean.getRecCodigo())+".wkt";

                    if (!FicheroUtils.existeFichero(nombreFicheroWkt) && recintoBean.getWkt() !=null && recintoBean.getWkt().length()>0 && !recintoBean.getWkt().equals("POLYGON EMPTY"))
                        FicheroUtils.escribeFichero(nombreFicheroWkt,recintoBean.getWkt());

                    // The bean is shared with the fragment, so the empty wkt set here is what
                    // onResume detects when reloading from the file.
                    RecintoBean recinto = recintoBean;

                    recinto.setBean(recintoBean);
                    recinto.setWkt("");

                    camera.putExtra("idRecinto",recinto);
                    camera.putExtra("mensajePushBean", messagePushBean);
                    camera.putExtra("motivo", motivo);
                    camera.putExtra("codPracticaAgronomica", codPracticaAgronomica.equals("-1") ? "" : codPracticaAgronomica);
                    camera.putExtra("codEstadoDesarrollo", codEstadoDesarrollo.equals("-1") ? "" : codEstadoDesarrollo);
                    camera.putExtra("numFotografias", numPhotos);
                    camera.putExtra("tipoFoto", tipoFoto);
                    camera.putExtra("observaciones", observaciones);
                    camera.putExtra("grupoDistanciaFoto", grupoDistanciaFoto);
                    camera.putExtra("codTipoFoto", codTipoFoto);

                    camera.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    // Cleared before the camera starts; the counts are rebuilt when this fragment
                    // resumes.
                    datosGrupoFotos.clear();

                    startActivity(camera);

                    bd.close();
                }
            }
        });

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the cursors still held by cursor-backed spinners; the motive spinner uses an
        // ArrayAdapter and is skipped by cierraCursor.
        cierraCursor(spinnerTipoCultivo.getAdapter());
        cierraCursor(spinnerPracticas.getAdapter());
        cierraCursor(spinnerEstadoDesarrollo.getAdapter());
    }

    /**
     * Adapters that are not SimpleCursorAdapter, including null, fail the instanceof test and are
     * left alone; changeCursor(null) closes the cursor it replaces.
     */
    private static void cierraCursor(SpinnerAdapter adaptador) {
        if (adaptador instanceof SimpleCursorAdapter)
            ((SimpleCursorAdapter) adaptador).changeCursor(null);
    }

    @Override
    public void onClick(View view) {
        // Only the camera-version label is wired to this listener.
        switch (view.getId()){
            case R.id.tvVersionCamara:
                DialogFragment newFragment = new FragmentDialogFiltro();
                // The dialog gets this fragment as its target, and its chosen values come back
                // through onActivityResult in the "campos" extra.
                newFragment.setTargetFragment(this,0);

                // Crea un Bundle
                Bundle parametros = new Bundle();
                parametros.putSerializable("titulo", getResources().getString(R.string.version_camara));
                // The field list built by creaFiltro, or the list last returned by the dialog, so
                // the dialog reopens showing the current choice.
                parametros.putParcelableArrayList("campos", camposFiltro);
                parametros.putString("tipo", "D");

                parametros.putInt("icono", R.drawable.ic_camara_56_sf);

                // Asigna los parametros al fragment para que se los podamos pasar.
                newFragment.setArguments(parametros);
                newFragment.show(getFragmentManager(), "VERSIONCAMARA");
                break;
        }
    }

    /**
     * Builds one combo field whose options are a placeholder, "5.1.0" and "5.5.0"; its value is
     * the option position as a string, "1" or "2", or "" when no known version is stored.
     */
    private void creaFiltro(){
        camposFiltro = new ArrayList<>();

        ArrayList<String>datosSpiner = new ArrayList<String>();

        datosSpiner.add("Seleccione una versión");
        datosSpiner.add("5.1.0");
        datosSpiner.add("5.5.0");

        String valor = camera_version.equals("5.1.0")? "1" : "";
        valor = camera_version.equals("5.5.0")? "2" : valor;

        // The id "verion_camara" must match the exact string onActivityResult compares against.
        CampoFiltroBean campo = new CampoFiltroBean("verion_camara", getResources().getString(R.string.version_camara), 1, FragmentDialogFiltro.TYPE_COMBO, valor, datosSpiner);

        camposFiltro.add(campo);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Assumes data is non-null and carries a "campos" list; the request and result codes are
        // not checked.
        List<CampoFiltroBean> campos = data.getParcelableArrayListExtra("campos");

        camposFiltro = new ArrayList<CampoFiltroBean>();

        for (CampoFiltroBean campo:campos) {
            // A value of "0" is the placeholder option and changes nothing; "1" stores "5.1.0" and
            // "2" stores "5.5.0", and the label is updated in both cases.
            if (campo.getId().compareTo("verion_camara") == 0 && !campo.getValor().equals("0")) {

                if(campo.getValor().equals("1")){
                    PreferencesUtils.updateKeyValue(getContext(), "camera_version", "5.1.0");
                    camera_version="5.1.0";
                }
                if(campo.getValor().equals("2")){
                    PreferencesUtils.updateKeyValue(getContext(), "camera_version", "5.5.0");
                    camera_version="5.5.0";
                }

                tvVersionCamara.setText(camera_version);
            }
            // Every returned field is kept, whether or not it matched, so the next dialog opens
            // with these values.
            camposFiltro.add(campo);
        }
    }
}
