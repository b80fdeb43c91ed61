/*
 * Collects the data needed before photographing one land plot (recinto) and then starts a camera
 * activity with that data as intent extras. onCreate builds the expediente, user, optional push
 * message and recinto bean from the fragment arguments, and asks for a camera version when none is
 * stored. onCreateView fills the spinners from the local SQLite catalogues and from the recinto's
 * flags, and each spinner listener copies its choice into a field. onResume recounts the locally
 * stored photos per distance group from Realm and rebuilds that spinner. The continue button
 * checks the motive and photo type, writes the plot's WKT geometry to a file, empties it on the
 * bean and launches the camera, while the camera-version label opens a filter dialog whose answer
 * returns through onActivityResult.
 */
package es.obdaren.sga.sgaapp.fragments;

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
import es.obdaren.sga.sgaapp.activities.CameraActivity;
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
 * Formulario con los datos previos a la toma de fotografías de un recinto.
 */
public class FormularioFotos extends Fragment implements View.OnClickListener {

    /**
     * Position of the selected entry in the zones spinner. Because it is static, all instances
     * share it and it keeps its value after this fragment is gone. With no zones, the only
     * position is 0 ("Sin zona").
     */
    public static int zonaSeleccionada;

    private View rootView;
    private EditText Cobservaciones;
    private TextView desarrolloCultivo;
    private Spinner spinnerMotivo, spinnerTipoCultivo, spinnerPracticas, spinnerEstadoDesarrollo, spinnerTipoFoto, spinnerZonas, spinnerGrupoFotos;
    /**
     * Form values written by the spinner listeners and read by the continue button. They stay
     * empty until a listener fires. codPracticaAgronomica and codEstadoDesarrollo hold a cursor's
     * _id as text. grupoDistanciaFoto holds the distance spinner position "0", "1" or "2".
     */
    private String motivo="", observaciones="", codPracticaAgronomica="", codEstadoDesarrollo="", cultivo="", grupoDistanciaFoto="";
    private SpinnerAdapter adaptadorEstadoDesarrollo;
    private Button siguiente;
    private TextView tvVersionCamara;
    private TextView tvAvisoFoto;
    private TextView tvMensajeFoto;
    private TextView gFotos;
    private TextView zonaTitulo;
    private ExpedienteBean expedienteBean = null;
    private SgaUserDetails sgaUser = null;
    private RecintoBean recintoBean = null;
    private MessagePushBean messagePushBean = null;
    private String zona = "";
    /**
     * numPhotos comes from the "numFotografias" argument and is passed to the camera unchanged.
     * The three per-distance counts are recomputed from Realm in every onResume and appear only in
     * the distance labels.
     */
    private int numPhotos = 0, numPhotosCercanas = 0, numPhotosMediaDistancia = 0, numPhotosLejanas = 0;
    private String tipoFoto = "";
    /**
     * Index of the chosen type in the Tipos_foto array, minus one. It is -1 until a type has been
     * selected.
     */
    private int codTipoFoto = -1;
    /**
     * Labels for the zones spinner, rebuilt in onCreateView. Entry i is built from element i of
     * getLdZonaFotoRequerida, so spinner positions follow that list's order.
     */
    private ArrayList<String> datos;
    private ArrayList<String> estado = new ArrayList<String>();
    /**
     * Set from getTienePeticionFoto. It decides whether tipos[2] is offered as a photo type.
     */
    private boolean puntoFoto = false;
    /**
     * True only when getTieneZonasFotoRequerida is "S". It decides whether tipos[3] and the zone
     * list are offered.
     */
    private boolean tieneZonas = false;
    /**
     * The three distance labels. The same list object backs the adapter built in onResume, which
     * is why it is cleared there and again just before the camera is launched.
     */
    private ArrayList<String> datosGrupoFotos = new ArrayList<String>();
    private RealmDB realmDB;
    /**
     * "5.1.0" launches CameraActivity and any other value launches CameraNewActivity. It is read
     * from preferences in onCreate and changed by the startup dialog or by onActivityResult.
     */
    private String camera_version = "";
    /**
     * Field definitions for the camera-version dialog. creaFiltro builds them, and
     * onActivityResult replaces them with the list the dialog returns.
     */
    private ArrayList<CampoFiltroBean> camposFiltro;
    /**
     * Motive descriptions copied out of the SQLite cursor. The motive spinner and the push-message
     * check both work on these plain strings, so motivo holds a description rather than a code.
     */
    private ArrayList<String> listaMotivos = new ArrayList<>();

    public FormularioFotos() {}


    /**
     * Reads all inputs from the arguments. Without arguments nothing is assigned, not even
     * realmDB, yet onResume and onCreateView dereference these fields, so the arguments must carry
     * at least "idExp" and one recinto key.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle args = getArguments();
        if (args != null) {
            realmDB = new RealmDB(getContext());

            if (getArguments().containsKey("user")) {
                this.sgaUser =  (SgaUserDetails) getArguments().getSerializable("user");
            }
            if (getArguments().containsKey("idExp")) {
                this.expedienteBean = getArguments().getParcelable("idExp");
            }
            if (getArguments().containsKey("mensajePushBean")) {
                this.messagePushBean = getArguments().getParcelable("mensajePushBean");
            }
            // The expediente is read above because it is passed to getRecintoBean here together
            // with a fresh bean. Each later recinto key that yields a bean replaces the current
            // one, so "idRecinto" takes precedence over "uuidRecinto", which takes precedence over
            // "recCodigo".
            if (getArguments().containsKey("recCodigo")) {
                this.recintoBean = new RecintoBean();
                String recCodigo = getArguments().getString("recCodigo");
                RecintosFragment.getRecintoBean(getContext(), expedienteBean, recCodigo, recintoBean, sgaUser);
            }
            if (getArguments().containsKey("uuidRecinto")) {
                String uuid = getArguments().getString("uuidRecinto");
                // The bean is taken from EnvironmentObjects under the uuid, and that entry is
                // removed with the same key and bean. When no entry exists, recintoBean keeps
                // whatever the earlier key gave.
                if (EnvironmentObjects.getInstance().get(uuid) != null) {
                    this.recintoBean = (RecintoBean) EnvironmentObjects.getInstance().get(uuid);
                    EnvironmentObjects.getInstance().remove(uuid, this.recintoBean);
                }
            }
            // The geometry file name is the expediente id followed by the recinto code and ".wkt";
            // for example, idExp "700" and code 12 give "70012.wkt". The file's text replaces the
            // bean's WKT. The launch code writes to the same name.
            if (getArguments().containsKey("idRecinto")) {
                this.recintoBean = getArguments().getParcelable("idRecinto");
                //Si existe el fichero del wkt lo leemos
                String filename = expedienteBean.getIdExp() + String.valueOf(recintoBean.getRecCodigo()) + ".wkt";
                if (FicheroUtils.existeFichero(filename)) {
                    String filecontent = FicheroUtils.leeFichero(filename);
                    this.recintoBean.setWkt(filecontent);
                }
            }
            // Bundle.getInt yields 0 when "numFotografias" is absent.
            this.numPhotos = getArguments().getInt("numFotografias");

            camera_version = PreferencesUtils.getKeyValue(getContext(), "camera_version");
            // This runs only when the stored value equals "NO_VALUE". Since the dialog cannot be
            // cancelled, the user must answer: Aceptar stores "5.5.0" and Cancelar stores "5.1.0".
            if(camera_version.equals("NO_VALUE")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(getResources().getString(R.string.version_camara));
                builder.setMessage(getResources().getString(R.string.selecc_version_camara));
                builder.setCancelable(false);
                builder.setPositiveButton(getResources().getString(R.string.aceptar), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        PreferencesUtils.updateKeyValue(getContext(), "camera_version", "5.5.0");
                        camera_version = "5.5.0";
                        // creaFiltro runs again so the version dialog preselects the new value.
                        // tvVersionCamara is null until onCreateView has run, and in that case
                        // onCreateView shows camera_version itself.
                        creaFiltro();
                        if(tvVersionCamara != null)
                            tvVersionCamara.setText(camera_version);
                    }
                });

                builder.setNegativeButton(getResources().getString(R.string.cancelar), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        PreferencesUtils.updateKeyValue(getContext(), "camera_version", "5.1.0");
                        camera_version = "5.1.0";
                        // Same steps as the positive button, storing the other version.
                        creaFiltro();
                        if(tvVersionCamara != null)
                            tvVersionCamara.setText(camera_version);
                    }

                });
                builder.show();
            }
        }
    }



    /**
     * Counts the photos stored locally in Realm for group keys "0", "1" and "2" of this expediente
     * and recinto, then rebuilds the distance spinner around those counts. It relies on
     * onCreateView having created spinnerGrupoFotos, which the fragment lifecycle runs before
     * onResume.
     */
    @Override
    public void onResume() {
        super.onResume();

        numPhotosCercanas = realmDB.getNumFotosLocalesGrupoRealizadas(String.valueOf(0), expedienteBean.getIdExp(), recintoBean.getRecCodigo());
        numPhotosMediaDistancia = realmDB.getNumFotosLocalesGrupoRealizadas(String.valueOf(1), expedienteBean.getIdExp(), recintoBean.getRecCodigo());
        numPhotosLejanas = realmDB.getNumFotosLocalesGrupoRealizadas(String.valueOf(2), expedienteBean.getIdExp(), recintoBean.getRecCodigo());

        // The list is cleared before these labels are appended to datosGrupoFotos, so returning
        // to the screen always shows exactly three entries.
        datosGrupoFotos.clear();
        datosGrupoFotos.add("Distancia corta, Hechas: " + numPhotosCercanas + " (menos de 2 m)");
        datosGrupoFotos.add("Distancia media, Hechas: " + numPhotosMediaDistancia + " (entre 2 y 10 m)");
        datosGrupoFotos.add("Distancia larga, Hechas: " + numPhotosLejanas + " (mas de 10 m)");

        //Añadimos los spinner de grupo de fotos
        ArrayAdapter<String> adaptadorGrupoFotos = new ArrayAdapter<String>(getActivity(),R.layout.spinner_formulario, datosGrupoFotos);
        spinnerGrupoFotos.setAdapter(adaptadorGrupoFotos);
        // The selected position is the group key: short is "0", medium "1" and long "2", the same
        // keys counted above. For example, choosing the third label sets grupoDistanciaFoto to
        // "2".
        spinnerGrupoFotos.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int posicion, long id) {
                grupoDistanciaFoto = String.valueOf(posicion);
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //Si no tenemos el wkt lo leemos del fichero
        if(recintoBean != null && recintoBean.getWkt() != null && recintoBean.getWkt().equals("")) {
            String filename = expedienteBean.getIdExp() + String.valueOf(recintoBean.getRecCodigo()) + ".wkt";
            if (FicheroUtils.existeFichero(filename)) {
                String filecontent = FicheroUtils.leeFichero(filename);
                recintoBean.setWkt(filecontent);
            }
        }
    }

    /**
     * Builds the form and wires every listener. It dereferences recintoBean, expedienteBean and
     * their fields without checks, so both must be set. It opens an OperacionesBD that stays open
     * for the crop-type listener until the continue button closes it.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Built before inflating because it only needs camera_version and the resources.
        creaFiltro();

        rootView = inflater.inflate(R.layout.fragment_formulario_fotos_final, container, false);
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
        tvVersionCamara.setText(camera_version);
        tvVersionCamara.setOnClickListener(this);

        tvAvisoFoto = rootView.findViewById(R.id.tvAvisoFoto);

        tvMensajeFoto = rootView.findViewById(R.id.tvMensajeFoto);

        // A communal pasture shows its own label and id. Otherwise the agricultural parcel id is
        // shown, or an empty text when getRecIdparcela is null.
        if(recintoBean.getPastoComunalBean()!=null){
            ((TextView)rootView.findViewById(R.id.tvIdParAgrLabel)).setText(getResources().getString(R.string.id_pasto_comunal));
            ((TextView)rootView.findViewById(R.id.tvIdParAgr)).setText(recintoBean.getPastoComunalBean().getIdPastoComunal());
        }else{
            ((TextView)rootView.findViewById(R.id.tvIdParAgrLabel)).setText(getResources().getString(R.string.id_parc_agr));
            ((TextView)rootView.findViewById(R.id.tvIdParAgr)).setText((recintoBean.getRecIdparcela()!=null) ? String.valueOf(recintoBean.getRecIdparcela()):"");
        }



        // Joins seven codes with hyphens. For example, province 28, municipality 79, aggregate 0,
        // zone 0, polygon 5, parcel 120 and recinto 3 give "28-79-0-0-5-120-3". Every code after
        // the province is dereferenced by toString, so none of them may be null.
        String referenciaSigpac = recintoBean.getProCodigo() + "-" + recintoBean.getMspCodigo().toString() + "-" + recintoBean.getRecAgregado().toString() + "-" + recintoBean.getRecZona().toString() + "-" + recintoBean.getRecPoligono().toString() + "-" + recintoBean.getRecParcela().toString() + "-" + recintoBean.getRecRecinto().toString();

        ((TextView)rootView.findViewById(R.id.tvRecSigpac)).setText(referenciaSigpac);
        ((TextView)rootView.findViewById(R.id.tvIdLdg)).setText(String.valueOf(recintoBean.getRecCodigo()));
        ((TextView)rootView.findViewById(R.id.tvLdgPrd1Desc)).setText(Objects.toString( "(" + recintoBean.getPrdCodigo() + ") " + recintoBean.getPrdDesc(), null));
        ((TextView)rootView.findViewById(R.id.tvLdgVrd1Desc)).setText(Objects.toString( "(" + recintoBean.getVrdCodigo() + ") " +recintoBean.getVrdDesc() , ""));

        // This database handle serves the queries below and the crop-type listener, which queries
        // again on each selection. Only the continue button's launch paths close it.
        final OperacionesBD bd = new OperacionesBD(getContext());
        bd.open();

        SpinnerAdapter adapter = new SimpleCursorAdapter(
                getContext(),
                R.layout.spinner_formulario,
                bd.getOpCursorMotivo(expedienteBean.getCamCodigo(), expedienteBean.getTsoCodigo(), sgaUser),
                new String[] { "MFODESCRIPCION" },
                new int[] { android.R.id.text1 },
                SimpleCursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);

        Cursor cursor = null;
        // getItem(i) positions the adapter's cursor on row i and returns it, so each pass copies
        // one MFODESCRIPCION. changeCursor(null) then closes that cursor, because the spinner uses
        // the copied list. With no rows the list stays empty and motivo remains "".
        for (int i = 0; i < adapter.getCount(); i++) {
            cursor = (Cursor) adapter.getItem(i);
            String descripcion = cursor.getString(cursor.getColumnIndex("MFODESCRIPCION"));
            listaMotivos.add(descripcion);
        }
        ((SimpleCursorAdapter) adapter).changeCursor(null);

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(),R.layout.spinner_formulario, listaMotivos);
        spinnerMotivo.setAdapter(arrayAdapter);
        // Stores the description shown. The button compares it with the seleccion_motivo string.
        spinnerMotivo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int posicion, long id) {
                motivo = (String)parent.getSelectedItem();
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        // Row ids of this adapter come from the cursor's _id column. The listener below receives
        // that id as its last argument.
        adapter = new SimpleCursorAdapter (this.getContext(), R.layout.spinner_formulario, bd.getOpCursorTipoCultivo(expedienteBean.getCamCodigo()), new String[] {"TCFDESCRIPCION"}, new int[] {android.R.id.text1},SimpleCursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
        spinnerTipoCultivo.setAdapter(adapter);
        spinnerTipoCultivo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int posicion, long id) {
                // A row whose _id is -1 hides the development-state controls and clears its code.
                // Any other id first closes the previous development-state cursor, then queries
                // the states for this campaign and crop type, narrowing the long id to int.
                if(id == -1L){
                    codEstadoDesarrollo = "";
                    desarrolloCultivo.setVisibility(View.GONE);
                    spinnerEstadoDesarrollo.setVisibility(View.GONE);
                }
                else{
                    desarrolloCultivo.setVisibility(View.VISIBLE);
                    spinnerEstadoDesarrollo.setVisibility(View.VISIBLE);
                    if (adaptadorEstadoDesarrollo != null)
                        ((SimpleCursorAdapter) adaptadorEstadoDesarrollo).changeCursor(null);
                    adaptadorEstadoDesarrollo = new SimpleCursorAdapter(
                            getContext(),
                            R.layout.spinner_formulario,
                            bd.getOpCursorEstDesaCult(expedienteBean.getCamCodigo(), ((Long)id).intValue()),
                            new String[] { "EDCDESCRIPCION" },
                            new int[] { android.R.id.text1 },
                            SimpleCursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);

                    spinnerEstadoDesarrollo.setAdapter(adaptadorEstadoDesarrollo);
                }
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Reads the _id column of the selected row as text. The listener stays attached when the
        // crop-type listener swaps in a new adapter.
        spinnerEstadoDesarrollo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int posicion, long id) {
                Cursor c = (Cursor) parent.getSelectedItem();
                codEstadoDesarrollo = c.getString(c.getColumnIndex("_id"));
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Same pattern as the crop types. The selected row's _id becomes codPracticaAgronomica.
        adapter = new SimpleCursorAdapter (this.getContext(), R.layout.spinner_formulario, bd.getOpCursorPractiAgroCodigo(expedienteBean.getCamCodigo()), new String[] {"PAGDESCRIPCION"}, new int[] {android.R.id.text1},SimpleCursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
        spinnerPracticas.setAdapter(adapter);
        spinnerPracticas.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int posicion, long id) {
                Cursor c = (Cursor) parent.getSelectedItem();
                codPracticaAgronomica = c.getString(c.getColumnIndex("_id"));
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //Recuperar las zonas o el punto a fotografiar
        if(recintoBean.getTienePeticionFoto()) {
            puntoFoto = true;
        }else{
            puntoFoto = false;
        }

        if(recintoBean.getTieneZonasFotoRequerida().equals("S")) {
            tieneZonas = true;
        }else{
            tieneZonas = false;
        }


        List<String> list = new ArrayList();
        // The list offers tipos[1] and tipos[4] in every case, adds tipos[2] only with a
        // photo-point request and tipos[3] only with required zones, and never includes tipos[0].
        // For example, a recinto with zones but no point request gets tipos[1], tipos[3] and
        // tipos[4].
        String[] tipos = getResources().getStringArray(R.array.Tipos_foto);

        list.add(tipos[1]);
        if(puntoFoto) {
            list.add(tipos[2]);
        }
        if(tieneZonas) {
            list.add(tipos[3]);
        }
        list.add(tipos[4]);

        //Con mensajes de tipo 27 solo se permite un tipo de foto
        if(messagePushBean != null && messagePushBean.getMensajeTpmcodigo() != null && messagePushBean.getMensajeTpmcodigo().equals("27")) {
            list.clear();
            list.add(tipos[2]);
        }

        ArrayAdapter<String> adaptadorTipoFoto = new ArrayAdapter<String>(getActivity(),R.layout.spinner_formulario, list);
        spinnerTipoFoto.setAdapter(adaptadorTipoFoto);
        spinnerTipoFoto.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            // If findIndexArray returns the position in tipos, choosing tipos[3] gives codTipoFoto
            // 2. Choosing tipos[4] shows the distance group controls and tipos[3] shows the zone
            // controls; any other type hides both.
            public void onItemSelected(AdapterView<?> parent, View view, int posicion, long id) {
                tipoFoto = (String)parent.getSelectedItem();
                codTipoFoto = GeneralUtils.findIndexArray(tipos, tipoFoto) - 1; //menos 1 porque el primer campo es el de Seleccione
                if(tipoFoto.equals(tipos[4])) {
                    gFotos.setVisibility(View.VISIBLE);
                    spinnerGrupoFotos.setVisibility(View.VISIBLE);
                }
                else {
                    gFotos.setVisibility(View.GONE);
                    spinnerGrupoFotos.setVisibility(View.GONE);
                }

                if(tipoFoto.equals(tipos[3])) {
                    zonaTitulo.setVisibility(View.VISIBLE);
                    spinnerZonas.setVisibility(View.VISIBLE);
                }
                else {
                    zonaTitulo.setVisibility(View.GONE);
                    spinnerZonas.setVisibility(View.GONE);
                }


            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        // One label per required zone, in list order; without zones there is a single "Sin zona"
        // entry.
        if(recintoBean.getTieneZonasFotoRequerida().equals("S")) {
            List<ZoFotoRequeridaBean> zonas = recintoBean.getLdZonaFotoRequerida();
            datos = new ArrayList<String>();
            for (int i = 0; i < zonas.size(); i++) {
                datos.add("Zona id: " + zonas.get(i).getIdZona());
            }
        }else{
            datos = new ArrayList<String>();
            datos.add("Sin zona");
        }

        ArrayAdapter<String> adaptadorZonas = new ArrayAdapter<String>(getActivity(),R.layout.spinner_formulario, datos);
        spinnerZonas.setAdapter(adaptadorZonas);
        // zona keeps the label and zonaSeleccionada its position.
        spinnerZonas.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int posicion, long id) {
                zona = (String)parent.getSelectedItem();
                zonaSeleccionada = parent.getSelectedItemPosition();
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //Para asignar el motivo seleccionado desde el mensaje
        if(messagePushBean != null && messagePushBean.getMensajeTpmcodigo() != null) {
            tvAvisoFoto.setVisibility(View.VISIBLE);
            tvMensajeFoto.setVisibility(View.VISIBLE);

            tvMensajeFoto.setText(messagePushBean.getContenidoMensaje());

            if(messagePushBean.getMfoCodigo() != null && !messagePushBean.getMfoCodigo().equals("") && messagePushBean.getMfoDescripcion() != null && !messagePushBean.getMfoDescripcion().equals("")) {
                String descripcionMotivo = messagePushBean.getMfoDescripcion();
                if(listaMotivos.contains(descripcionMotivo)) {
                    ArrayList <String> list_motivos_mensaje = new ArrayList<String>();
                    list_motivos_mensaje.add(descripcionMotivo);

                    ArrayAdapter<String> adaptadorMotivoMensaje = new ArrayAdapter<String>(getActivity(),R.layout.spinner_formulario, list_motivos_mensaje);
                    spinnerMotivo.setAdapter(adaptadorMotivoMensaje);

                    spinnerMotivo.setEnabled(false);
                    motivo = descripcionMotivo;
                    Toast.makeText(getContext(), "El motivo de la fotografía viene establecido en el mensaje recibido.", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(getContext(), "El motivo establecido en el mensaje parece no válido.\nEstablezca usted el motivo de la fotografía.", Toast.LENGTH_SHORT).show();
                }
            }
        }
        else {
            tvAvisoFoto.setVisibility(View.GONE);
            tvMensajeFoto.setVisibility(View.GONE);
        }


        // Validates in order: the motive must not be empty or equal to seleccion_motivo, and the
        // type must not be empty or tipos[0]. Each failure shows a toast and launches nothing.
        siguiente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(motivo.equals(getResources().getString(R.string.seleccion_motivo)) || motivo.equals("") || motivo == null) {
                    Toast.makeText(getContext(), getResources().getString(R.string.opcion_motivo), Toast.LENGTH_SHORT).show();
                }
                else {
                    if (tipoFoto.equals(tipos[0]) || tipoFoto.equals("") || tipoFoto == null) {
                        Toast.makeText(getContext(), getResources().getString(R.string.opcion_tipoFoto), Toast.LENGTH_SHORT).show();
                    } else {

                        // For tipos[2], when Realm reports an existing required-point photo, a
                        // yes/no dialog decides. The return after it skips the direct launch
                        // below, so in that case the camera starts only from "si". If getActivity
                        // is null, the click does nothing.
                        if (tipoFoto.equals(tipos[2])) {
                            if(realmDB.existeFotoPtoRequerido(expedienteBean.getIdExp(), recintoBean.getRecCodigo())) {
                                final Activity activity = getActivity();
                                if (activity != null) {
                                    // Crear el AlertDialog
                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                    // Establecer el mensaje a mostrar
                                    builder.setMessage(activity.getResources().getString(R.string.mensaje_existe_foto));
                                    // No permitir cancelar el diálogo
                                    builder.setCancelable(false);
                                    // Establecer botones
                                    builder.setPositiveButton(activity.getResources().getString(R.string.si),
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog,
                                                                    int id) {
                                                    // Repeats the direct launch steps further down; any
                                                    // change to the extras has to be made in both
                                                    // places.
                                                    bd.close();
                                                    observaciones = Cobservaciones.getText().toString();

                                                    //Si no tenemos el wkt lo informamos
                                                    if(recintoBean.getWkt() == null || recintoBean.getWkt().length() == 0 || recintoBean.getWkt().equals("POLYGON EMPTY")) {
                                                        Toast.makeText(getContext(), getResources().getString(R.string.distancia_LDG_no_wkt_label), Toast.LENGTH_SHORT).show();
                                                    }
                                                    Intent camara = null;
                                                    // "5.1.0" selects CameraActivity; any other stored
                                                    // version selects CameraNewActivity.
                                                    if(camera_version.equals("5.1.0")) {
                                                        camara = new Intent(getActivity().getApplicationContext(), CameraActivity.class);
                                                    }else{
                                                        camara = new Intent(getActivity().getApplicationContext(), CameraNewActivity.class);
                                                    }
                                                    camara.putExtra("idExp", expedienteBean);
                                                    camara.putExtra("user", sgaUser);
                                                    //Guardamos la geometria del recinto en un fichero
                                                    String filename = expedienteBean.getIdExp() + String.valueOf(recintoBean.getRecCodigo()) + ".wkt";
                                                    if(!FicheroUtils.existeFichero(filename)) {
                                                        if (recintoBean.getWkt() != null && recintoBean.getWkt().length() > 0 && !recintoBean.getWkt().equals("POLYGON EMPTY"))
                                                            FicheroUtils.escribeFichero(filename, recintoBean.getWkt());
                                                    }
                                                    // bean is the same object as recintoBean, so
                                                    // emptying its WKT also empties the fragment's copy.
                                                    // The extra therefore carries no geometry, and
                                                    // onResume reloads it from the file.
                                                    RecintoBean bean = recintoBean;
                                                    bean.setBean(recintoBean);
                                                    bean.setWkt("");
                                                    camara.putExtra("idRecinto", bean);
                                                    camara.putExtra("mensajePushBean", messagePushBean);
                                                    camara.putExtra("motivo", motivo);
                                                    // A "-1" code is sent as an empty string.
                                                    camara.putExtra("codPracticaAgronomica", (codPracticaAgronomica.equals("-1")? "" : codPracticaAgronomica));
                                                    camara.putExtra("codEstadoDesarrollo", (!codEstadoDesarrollo.equals("-1")? codEstadoDesarrollo : ""));
                                                    camara.putExtra("numFotografias", numPhotos);
                                                    camara.putExtra("tipoFoto", tipoFoto);
                                                    camara.putExtra("observaciones", observaciones);
                                                    camara.putExtra("grupoDistanciaFoto", grupoDistanciaFoto);
                                                    camara.putExtra("codTipoFoto", codTipoFoto);
                                                    camara.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


                                                    //limpiar los datos de las fotos
                                                    datosGrupoFotos.clear();
                                                    startActivity(camara);
                                                }
                                            });
                                    builder.setNegativeButton(activity.getResources().getString(R.string.no),
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog,
                                                                    int id) {
                                                }
                                            });

                                    // Mostrar el diálogo
                                    builder.show();
                                }
                                return;
                            }
                        }

                        // Direct launch, reached for every valid type except tipos[2] with an
                        // existing point photo.
                        bd.close();
                        observaciones = Cobservaciones.getText().toString();

                        //Si no tenemos el wkt lo informamos
                        if(recintoBean.getWkt() == null || recintoBean.getWkt().length() == 0 || recintoBean.getWkt().equals("POLYGON EMPTY")) {
                            Toast.makeText(getContext(), getResources().getString(R.string.distancia_LDG_no_wkt_label), Toast.LENGTH_SHORT).show();
                        }
                        Intent camara = null;
                        if(camera_version.equals("5.1.0")) {
                            camara = new Intent(getActivity().getApplicationContext(), CameraActivity.class);
                        }else{
                            camara = new Intent(getActivity().getApplicationContext(), CameraNewActivity.class);
                        }
                        camara.putExtra("idExp", expedienteBean);
                        camara.putExtra("user", sgaUser);
                        //Guardamos la geometria del recinto en un fichero
                        String filename = expedienteBean.getIdExp() + String.valueOf(recintoBean.getRecCodigo()) + ".wkt";
                        if(!FicheroUtils.existeFichero(filename)) {
                            if (recintoBean.getWkt() != null && recintoBean.getWkt().length() > 0 && !recintoBean.getWkt().equals("POLYGON EMPTY"))
                                FicheroUtils.escribeFichero(filename, recintoBean.getWkt());
                        }
                        // Empties the shared bean's WKT before it goes into the intent; onResume
                        // restores it from the file.
                        RecintoBean bean = recintoBean;
                        bean.setBean(recintoBean);
                        bean.setWkt("");
                        camara.putExtra("idRecinto", bean);
                        camara.putExtra("mensajePushBean", messagePushBean);
                        camara.putExtra("motivo", motivo);
                        // "-1" codes become empty strings in the extras.
                        camara.putExtra("codPracticaAgronomica", (codPracticaAgronomica.equals("-1")? "" : codPracticaAgronomica));
                        camara.putExtra("codEstadoDesarrollo", (!codEstadoDesarrollo.equals("-1")? codEstadoDesarrollo : ""));
                        camara.putExtra("numFotografias", numPhotos);
                        camara.putExtra("tipoFoto", tipoFoto);
                        camara.putExtra("observaciones", observaciones);
                        camara.putExtra("grupoDistanciaFoto", grupoDistanciaFoto);
                        camara.putExtra("codTipoFoto", codTipoFoto);
                        camara.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


                        //limpiar los datos de las fotos
                        datosGrupoFotos.clear();
                        startActivity(camara);
                    }
                }
            }
        });

        return rootView;
    }


    /**
     * Closes the cursors still held by spinner adapters. The motive cursor was already closed in
     * onCreateView, and the motive spinner holds an ArrayAdapter, so it is not cast here.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((SimpleCursorAdapter) spinnerTipoCultivo.getAdapter()).changeCursor(null);
        ((SimpleCursorAdapter) spinnerPracticas.getAdapter()).changeCursor(null);
        if (adaptadorEstadoDesarrollo != null)
            ((SimpleCursorAdapter) adaptadorEstadoDesarrollo).changeCursor(null);
    }

    @Override
    public void onClick(View v){

        // Opens FragmentDialogFiltro with this fragment as target and request code 0. It passes
        // the title, the fields from creaFiltro, type "D" and an icon; onActivityResult reads the
        // returned "campos" list.
        if (v.getId() == R.id.tvVersionCamara) {
            String titulo = getResources().getString(R.string.version_camara);
            DialogFragment newFragment = new FragmentDialogFiltro();
            newFragment.setTargetFragment(this, 0);
            Bundle datos = new Bundle();
            datos.putSerializable("titulo", titulo);
            datos.putParcelableArrayList("campos", camposFiltro);
            datos.putString("tipo", "D");
            datos.putInt("icono", R.drawable.ic_camara_56_sf);
            newFragment.setArguments(datos);
            newFragment.show(getFragmentManager(), "VERSIONCAMARA" );
        }
    }


    /**
     * Builds one combo field whose entries are a prompt at index 0, "5.1.0" at 1 and "5.5.0" at 2.
     * valor is the current version's index as text; for example, "5.5.0" gives "2" and any other
     * version gives "". The id "verion_camara" must match the one checked in onActivityResult.
     */
    private void creaFiltro(){
        camposFiltro = new ArrayList<>();
        ArrayList<String> datos = new ArrayList<>();
        datos.add("Seleccione una versión");
        datos.add("5.1.0");
        datos.add("5.5.0");

        String valor = "";
        if(camera_version.equals("5.1.0"))
            valor = "1";
        if(camera_version.equals("5.5.0"))
            valor = "2";

        CampoFiltroBean campo = new CampoFiltroBean("verion_camara", getResources().getString(R.string.version_camara),
                1, FragmentDialogFiltro.TYPE_COMBO, valor, datos);
        camposFiltro.add(campo);
    }



    /**
     * Expects a non-null Intent with a "campos" list and dereferences both without checks. It
     * rebuilds camposFiltro from the returned fields so the dialog reopens with them.
     */
    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<CampoFiltroBean> listado = data.getParcelableArrayListExtra("campos");

        camposFiltro = new ArrayList<>();
        for (CampoFiltroBean cam : listado) {
            // For the version field, "1" stores "5.1.0" and "2" stores "5.5.0" in preferences and
            // in camera_version. "0" leaves everything unchanged. Any other value keeps the
            // version but still refreshes the label.
            if(cam.getId().compareTo("verion_camara") == 0){
                if(!cam.getValor().equals("0")) {
                    if(cam.getValor().equals("1")){
                        PreferencesUtils.updateKeyValue(getContext(), "camera_version", "5.1.0");
                        camera_version = "5.1.0";
                    }
                    if(cam.getValor().equals("2")){
                        PreferencesUtils.updateKeyValue(getContext(), "camera_version", "5.5.0");
                        camera_version = "5.5.0";
                    }
                    tvVersionCamara.setText(camera_version);
                }
            }
            // Every returned field is kept, whatever its id.
            camposFiltro.add(cam);
        }
    }
}
