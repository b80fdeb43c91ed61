/*
 * Shows an administrative control's header data and draws its overlap geometries on a Google map.
 * onCreate reads the control, user and file from the arguments and the stored map type.
 * onCreateView fills the header, starts the overlap request and wires the map buttons. The overlap
 * response stores WKT strings in the shared geometriasMapaBean, then cargaWktInMap gets the map
 * asynchronously and hands that bean to SgaGeometria, which draws it. The layer dialog changes the
 * show flags on the same bean and may fetch SIGPAC enclosure geometries. Both requests share
 * peticionEnCurso, so only one runs at a time.
 */
package es.obdaren.sga.sgaapp.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.ImagenFullScreenActivity;
import es.obdaren.sga.sgaapp.activities.UserInfoActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.ControlAdmBean;
import es.obdaren.sga.sgaapp.beans.DocumentoBase64Bean;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.RecintoSigpacBean;
import es.obdaren.sga.sgaapp.beans.SolapeBean;
import es.obdaren.sga.sgaapp.geometry.GeometriasMapaBean;
import es.obdaren.sga.sgaapp.geometry.SgaGeometria;
import es.obdaren.sga.sgaapp.restclients.RetrofitUtil;
import es.obdaren.sga.sgaapp.restclients.SgaAppCallback;
import es.obdaren.sga.sgaapp.restclients.WktRecintosSigpacParcelaRestClient;
import es.obdaren.sga.sgaapp.restclients.WktRecintosSolapeRestClient;
import es.obdaren.sga.sgaapp.util.BotoneraPantallas;
import es.obdaren.sga.sgaapp.util.MensajeAyuda;
import es.obdaren.sga.sgaapp.util.PreferencesUtils;

import java.util.ArrayList;

import retrofit2.Call;

public class MapControlAdministrativoSolapeFragment extends Fragment implements OnMapReadyCallback {

    /**
     * "S" keeps both title TextViews; any other value passed as the "incluyeTitulo" argument
     * removes them in onCreateView.
     */
    private String incluyeTitulo = "S";

    /**
     * Stays null until a map callback supplies it; the buttons and the layer dialog check it
     * before using the map.
     */
    private GoogleMap mMap;

    /**
     * Set only by a successful overlap response whose overlap WKT is non-empty; the photo button
     * and cargaWktInMap read it.
     */
    private SolapeBean solapeBean;
    private SgaUserDetails sgaUser;
    private ControlAdmBean mItemCtrlAdm;
    /**
     * Looked up in the hosting activity's layout rather than in this fragment's view, so it may be
     * null; showProgress checks for that.
     */
    private View mProgressView;
    private ExpedienteBean expedienteBean = null;

    //Fotos
    private DocumentoBase64Bean beanImagen = null;
    private String base64Image = "";

    //Controles
    private boolean peticionEnCurso = false;

    //Geometrias
    private String[] geometrias;
    /**
     * Holds the WKT strings and per-layer show flags that SgaGeometria draws; the load callbacks
     * and the layer dialog both write to it.
     */
    private GeometriasMapaBean geometriasMapaBean = new GeometriasMapaBean();
    private SgaGeometria sgaGeometria;
    /**
     * These flags keep the layer checkbox states between openings of the layer dialog; the
     * enclosure layer starts hidden and the others start shown.
     */
    private boolean isCheckLdg = true;
    private boolean isCheckRecParcSigpac = false;
    private boolean isCheckLdgSolape = true;
    private boolean isCheckSolape = true;

    private LatLng[] pointsWkt;
    private boolean centradoInicial = true;

    // Preferencias Usuario
    private String capaMapa = "";

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Control, user and file are read only when "ctrControl" is present; otherwise
        // mItemCtrlAdm stays null and onCreateView builds no data or map handlers.
        if (getArguments().containsKey("ctrControl")) {
            mItemCtrlAdm = getArguments().getParcelable("ctrControl");
            sgaUser = (SgaUserDetails)getArguments().getSerializable("user");
            expedienteBean = getArguments().getParcelable("idExp");
        }
        if (getArguments().containsKey("incluyeTitulo")) {
            incluyeTitulo = getArguments().getString("incluyeTitulo","S");
        }

        // The value is a Google Maps map type kept as a string, parsed with Integer.parseInt when
        // applied to the map.
        capaMapa=PreferencesUtils.getKeyValue(getContext(), "capa_mapa");
        // When the preference is missing (the "NO_VALUE" marker), 1 is stored and then read back,
        // so capaMapa always holds a parseable number after onCreate.
        if(capaMapa.equals("NO_VALUE")){
            PreferencesUtils.updateKeyValue(getContext(), "capa_mapa", String.valueOf(GoogleMap.MAP_TYPE_NORMAL));
            capaMapa=PreferencesUtils.getKeyValue(getContext(), "capa_mapa");
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Keeps the first map it receives and ignores later callbacks.
        if(mMap == null){
            mMap = googleMap;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View mFragmentView = inflater.inflate(R.layout.fragment_ctrl_adm_solape_map, container, false);

        // Searched in the activity because the progress view is not part of this fragment's
        // layout.
        mProgressView = getActivity().findViewById(R.id.recintos_progress);

        if (!incluyeTitulo.equals("S"))
        {   TextView tvPantalla = mFragmentView.findViewById(R.id.tvApartadoCtrlAdmMapSolape);
            // The view is given zero height and hidden, then removed from the root, so it takes no
            // space in the layout.
            tvPantalla.setHeight(0); tvPantalla.setVisibility(View.INVISIBLE); ((ViewGroup)mFragmentView).removeView(tvPantalla);
            TextView tvTituloPantalla= mFragmentView.findViewById(R.id.tvTituloPantallaCtrlAdmMapSolape);
            tvTituloPantalla.setHeight(0); tvTituloPantalla.setVisibility(View.INVISIBLE); ((ViewGroup)mFragmentView).removeView(tvTituloPantalla);
        }

        //*********************************************************************************
        //Datos
        //*********************************************************************************
        if (mItemCtrlAdm != null) {
            // Collapses the description block to zero height; its TextViews are still filled
            // below.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)mFragmentView.findViewById(R.id.lyCtrlAdmDescripcion).getLayoutParams();
            lp.height=0;
            mFragmentView.findViewById(R.id.lyCtrlAdmDescripcion).setLayoutParams(lp);
            //Info Control Administrativo
            {   TextView tvCodControl =mFragmentView.findViewById(R.id.tvCrtlAdmCodControl);
                // API 23 added setTextAppearance(int); older versions need the overload that takes
                // a Context.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){tvCodControl.setTextAppearance(R.style.dato_16_resaltado);}
                else{tvCodControl.setTextAppearance(getContext(), R.style.dato_16_resaltado);}
                tvCodControl.setText(String.valueOf(mItemCtrlAdm.getCtrControl()));
            }
            ((TextView)mFragmentView.findViewById(R.id.tvCrtlAdmDescControl)).setText(mItemCtrlAdm.getCtrDescripcion());
            ((TextView)mFragmentView.findViewById(R.id.tvCrtlAdmMensajeControl)).setText(mItemCtrlAdm.getCtrMensaje());
            TextView tvCodParcela = mFragmentView.findViewById(R.id.tvCrtlAdmClave);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                tvCodParcela.setTextAppearance(R.style.dato_16_resaltado);
            }
            else{
                tvCodParcela.setTextAppearance(getContext(), R.style.dato_16_resaltado);
            }
            // Uses the description when it is non-null and not empty, else the control code; for
            // example, a null description with control 7 shows "7".
            tvCodParcela.setText(mItemCtrlAdm.getDepDescripcion()!=null && !mItemCtrlAdm.getDepDescripcion().equals("")?mItemCtrlAdm.getDepDescripcion():String.valueOf(mItemCtrlAdm.getCtrControl()));
            mFragmentView.findViewById(R.id.ivCtrlAdmSolape).setVisibility(View.GONE);

            //*********************************************************************************
            //Geometrías
            //*********************************************************************************
            cargaDatosWktCtrlAdmSolape();

            ( mFragmentView.findViewById(R.id.fabMapaCapaGeo)).setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // Before the overlap response has drawn the map, mMap is null and the tap does
                    // nothing.
                    if(mMap!=null) {
                        dialogoSeleccCapa();
                    }
                }
            });

            FloatingActionButton fabExpandGeo = mFragmentView.findViewById(R.id.fabMapaExpandGeo);
            // Tag 0 means the info panel is visible; tag 1 means it is hidden and the map fills
            // the screen.
            fabExpandGeo.setTag(0);
            fabExpandGeo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(Integer.valueOf(view.getTag().toString())==0) {
                        // The info panel is found through the button's grandparent view, so this
                        // depends on the button's nesting depth in the layout.
                        View buttonParent = (View) view.getParent();
                        View buttonGrandparent = (View) buttonParent.getParent();
                        buttonGrandparent.findViewById(R.id.includeCtrlAdministrativoMapSolape).setVisibility(View.GONE);
                        view.setTag(1);
                        ((ImageView)view).setImageResource(R.drawable.ic_collapsescreen_56_sf);
                        view.setContentDescription(MapControlAdministrativoSolapeFragment.this.getResources().getString(R.string.cd_fabMapaExpandGeo_OFF));
                    }else{
                        View buttonParent = (View) view.getParent();
                        View buttonGrandparent = (View) buttonParent.getParent();
                        buttonGrandparent.findViewById(R.id.includeCtrlAdministrativoMapSolape).setVisibility(View.VISIBLE);
                        view.setTag(0);
                        ((ImageView)view).setImageResource(R.drawable.ic_fullscreen_56_sf);
                        view.setContentDescription(MapControlAdministrativoSolapeFragment.this.getResources().getString(R.string.cd_fabMapaExpandGeo_ON));
                    }
                }
            });

            // Botón Centrar
            ( mFragmentView.findViewById(R.id.fabMapCentrarLdgGeo)).setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    if(mMap!=null) {
                        // Centres on the outer coordinates of the main geometry held in
                        // geometriasMapaBean.
                        sgaGeometria.centrar(geometriasMapaBean.getGeoLdg().getOuterCoor());
                    }
                }
            });

            // Botón Fotografía
            ( mFragmentView.findViewById(R.id.fabMapFotoMdgGeo)).setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // Carga imagen inicial (aún no hay datos si la petición no ha respondido)
                    beanImagen = solapeBean != null ? solapeBean.getRecintoSolapeInfoBean().getImagenSolape() : null;

                    if (beanImagen != null) {
                        Context context = getContext();
                        Intent intent = new Intent(context, ImagenFullScreenActivity.class);
                        intent.putExtra("user", sgaUser);
                        intent.putExtra("docBase64", beanImagen);
                        // The intent is started from a plain Context, which needs
                        // FLAG_ACTIVITY_NEW_TASK when that context is not an activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else {
                        Toast.makeText(getContext(), "No se ha cargado la imagen de delimitación gráfica", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        return mFragmentView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_pantallas, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        int id = item.getItemId();
        switch (id){
            case R.id.action_home_expedientes:
                Context context = getContext();
                Intent intent = new Intent(context, UserInfoActivity.class);
                // CLEAR_TOP goes back to an existing UserInfoActivity in the back stack and
                // finishes the activities above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("user", sgaUser);
                context.startActivity(intent);
                return true;

            case R.id.action_info:
                String titulo = getResources().getString(R.string.ctrladm_grafica_solape);
                // Shows the overlap help text with this screen's title.
                MensajeAyuda.mostrar(getContext(),titulo, getResources().getString(R.string.ayuda_ctrladm_solape));
                return true;

            case R.id.action_manual:
                BotoneraPantallas.muestraManuales(getContext(), sgaUser);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //*********************************************************************************
    // Selección capas Mapa
    private void dialogoSeleccCapa(){
        Context context = getContext();
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(context.getDrawable(R.drawable.ic_capas_56_sf));
        builder.setTitle(context.getResources().getString(R.string.seleccion_capa));

        // Only called when mMap is non-null, because the current map type is read from it.
        final View dialogView = getLayoutInflater().inflate(context.getResources().getLayout(R.layout.dialogo_capa_map), null);

        final RadioGroup opciones = dialogView.findViewById(R.id.rgCapaMap);
        int tipoMapaActual = mMap.getMapType();
        ((RadioButton)opciones.getChildAt(tipoMapaActual-1)).setChecked(true);

        final CheckBox cbLdg = dialogView.findViewById(R.id.cbCapaLdg);
        cbLdg.setChecked(isCheckLdg);

        // FOTO OCULTA
        ConstraintLayout lyCapaFotoMdg = dialogView.findViewById(R.id.lyCapaFotoGeo);
        // The photo, mountain-zone and photo-point rows of the shared dialog layout are hidden
        // because this screen has no such layers.
        lyCapaFotoMdg.setVisibility(View.GONE);

        //RECINTOS PARCELA SIGPAC
        final CheckBox cbRecintosParcelaSigpac = dialogView.findViewById(R.id.cbCapaSigpacRecintosParcela);
        cbRecintosParcelaSigpac.setChecked(isCheckRecParcSigpac);

        //LDGS SOLAPE
        ConstraintLayout lyCapaLdgSolape = dialogView.findViewById(R.id.lyCapaLdgSolape);
        final CheckBox cbLdgSolape= dialogView.findViewById(R.id.cbCapaLdgSolape);
        // The overlapping-enclosure row only appears once the response has stored that geometry;
        // while hidden, its checkbox keeps its layout default and that state is still copied back
        // on accept.
        if(geometriasMapaBean.getGeoLdgsSolape() != null){
            lyCapaLdgSolape.setVisibility(View.VISIBLE);
            cbLdgSolape.setChecked(isCheckLdgSolape);
        } else {
            lyCapaLdgSolape.setVisibility(View.GONE);
        }

        //SOLAPE
        ConstraintLayout lyCapaSolape = dialogView.findViewById(R.id.lyCapaSolape);
        final CheckBox cbSolape = dialogView.findViewById(R.id.cbCapaSolape);
        if(geometriasMapaBean.getGeoSolape()!= null){
            lyCapaSolape.setVisibility(View.VISIBLE);
            cbSolape.setChecked(isCheckSolape);
        } else {
            lyCapaSolape.setVisibility(View.GONE);
        }

        //ZONAS MONTAÑA OCULTA
        ConstraintLayout lyCapaZonaMon = dialogView.findViewById(R.id.lyCapaZonasMon);
        lyCapaZonaMon.setVisibility(View.GONE);

        //PUNTOS REQ FOTO OCULTA
        ConstraintLayout lyCapaPtosReqFoto = dialogView.findViewById(R.id.lyCapaPuntoReqFoto);
        lyCapaPtosReqFoto.setVisibility(View.GONE);

        builder.setView(dialogView);
        // Not cancelable, so the dialog can only be closed with the accept button.
        builder.setCancelable(false);
        builder.setPositiveButton(context.getResources().getString(R.string.aceptar), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //Actualizar capa geometría
                isCheckLdg = cbLdg.isChecked();
                geometriasMapaBean.setShowWktLdg(isCheckLdg);

                //Actualizar capa RECINTOS PARCELA SIGPAC
                isCheckRecParcSigpac = cbRecintosParcelaSigpac.isChecked();
                geometriasMapaBean.setShowWktsParcelaSigpac(isCheckRecParcSigpac);
                // When the enclosure layer is switched off, its stored geometries are cleared
                // before the reload below.
                if (!cbRecintosParcelaSigpac.isChecked()) {
                    geometriasMapaBean.borraWktsParcelaSigpac();
                }
                // Always sends the enclosure request, even when the layer is off; the flag is
                // passed so the stored result follows the checkbox.
                cargaDatosWktRecintoParcelaSigpac(isCheckRecParcSigpac);

                //Actualizar capa geometría
                isCheckLdgSolape = cbLdgSolape.isChecked();
                geometriasMapaBean.setShowWktsLdgsSolape(isCheckLdgSolape);

                //Actualizar SOLAPE
                isCheckSolape = cbSolape.isChecked();
                geometriasMapaBean.setShowWktSolape(isCheckSolape);

                // Tipo de mapa según la posición del botón marcado en el radioGroup
                int porQueCapaMapa = opciones.indexOfChild(opciones.findViewById(opciones.getCheckedRadioButtonId()));
                // -1 means no button is checked; the map type and the preference are then left
                // unchanged.
                if (porQueCapaMapa!=-1){
                    PreferencesUtils.updateKeyValue(getContext(), "capa_mapa", String.valueOf(porQueCapaMapa+1));
                    capaMapa=PreferencesUtils.getKeyValue(getContext(), "capa_mapa");
                    mMap.setMapType(Integer.parseInt(capaMapa));
                }

                // Closes the dialog after every layer change has been applied to the bean and the
                // map.
                dialog.cancel();
            }
        });

        // create and show the alert dialog
        final AlertDialog dialog = builder.create();
        dialog.show();
    }

    //*********************************************************************************
    // LÓGICA DE CARGA DE DATOS
    //*********************************************************************************
    private void cargaDatosWktCtrlAdmSolape(){
        // A call made while another request is running returns without doing anything, so nothing
        // is loaded for that call.
        if(!peticionEnCurso) {
            peticionEnCurso = true;
            showProgress(true);
            // A new Retrofit client is built for each request, using the user's destination URL
            // and session cookie.
            WktRecintosSolapeRestClient client = new RetrofitUtil<>(sgaUser.getUrlDestino(), WktRecintosSolapeRestClient.class).getClient();
            Call<SolapeBean> call = client.getData(
                    sgaUser.getCookieHeader(),
                    expedienteBean.getCamCodigo()+"",
                    "E",
                    expedienteBean.getTsoCodigo()+"",
                    expedienteBean.getSolNumexp(),
                    mItemCtrlAdm.getValorDatoSalida(100),
                    mItemCtrlAdm.getValorExpSolape(expedienteBean).replaceAll("/", "%2F"),
                    mItemCtrlAdm.getValorDatoSalida(183),
                    mItemCtrlAdm.getValorDatoSalida(32),
                    mItemCtrlAdm.getValorDatoSalida(25),
                    mItemCtrlAdm.getValorDatoSalida(61),
                    mItemCtrlAdm.getValorDatoSalida(62),
                    mItemCtrlAdm.getValorDatoSalida(63),
                    mItemCtrlAdm.getValorDatoSalida(70),
                    mItemCtrlAdm.getValorDatoSalida(50));
            call.enqueue(new SgaAppCallback<SolapeBean>() {
                @Override
                protected void trataRespuesta(SolapeBean bean) {
                    // An overlap response without an overlap WKT ends in doOnEmpty; solapeBean
                    // then stays null and nothing is drawn.
                    if(bean.getRecintoSolapeInfoBean().getWktSolape() == null || bean.getRecintoSolapeInfoBean().getWktSolape().isEmpty()){
                        doOnEmpty(getActivity(), true);
                    } else {
                        solapeBean = bean;

                        // Each geometry is stored only when its WKT is non-null and non-empty;
                        // geometries that are missing stay as they were in the bean.
                        if (bean.getRecintoPrincipal().getWkt() != null && !bean.getRecintoPrincipal().getWkt().isEmpty()) {
                            String wktLdg = bean.getRecintoPrincipal().getWkt();
                            geometriasMapaBean.setWktLdg(wktLdg);
                        }

                        ArrayList<String> wktsLdgsSolape= new ArrayList<>();
                        if (bean.getRecintoSolape().getWkt() != null && !bean.getRecintoSolape().getWkt().isEmpty()) {
                            wktsLdgsSolape.add(bean.getRecintoSolape().getWkt());
                            // The overlapping enclosure is stored as a one-element list and marked
                            // for display.
                            geometriasMapaBean.setWktsLdgsSolape(wktsLdgsSolape, true);
                        }

                        if (bean.getRecintoSolapeInfoBean().getWktSolape() != null && !bean.getRecintoSolapeInfoBean().getWktSolape().isEmpty()) {
                            String wktSolape = bean.getRecintoSolapeInfoBean().getWktSolape();
                            geometriasMapaBean.setWktSolape(wktSolape);
                        }

                        // Drawing happens only after all three geometries have been stored in the
                        // bean.
                        cargaWktInMap();
                    }

                    // The flag and progress view are reset on the empty path too, so a later load
                    // can run.
                    peticionEnCurso = false;
                    showProgress(false);
                }

                @Override
                protected void trataFallo(Call<SolapeBean> call, Throwable t, int errorLogico) {
                    // The flag is reset before the error is reported; doOnError runs only while
                    // the fragment is still attached to an activity.
                    Log.e("CARGAWKTSOLAPE", t.toString());
                    peticionEnCurso = false;
                    showProgress(false);
                    if(getActivity() != null ) {
                        doOnError(getActivity(), true, errorLogico);
                    }
                }
            });
        }
    }

    /**
     * showWktRecSigpac is the layer checkbox state when the dialog was accepted, and it is passed
     * on with the result.
     */
    private void cargaDatosWktRecintoParcelaSigpac(final boolean showWktRecSigpac){
        if(!peticionEnCurso) {
            peticionEnCurso = true;
            showProgress(true);
            WktRecintosSigpacParcelaRestClient client = new RetrofitUtil<>(sgaUser.getUrlDestino(), WktRecintosSigpacParcelaRestClient.class).getClient();
            Call<ArrayList<RecintoSigpacBean>> call = client.getData(
                    sgaUser.getCookieHeader(),
                    expedienteBean.getCamCodigo() + "",
                    expedienteBean.getTsoCodigo() + "",
                    mItemCtrlAdm.getValorDatoSalida(32),
                    mItemCtrlAdm.getValorDatoSalida(25),
                    mItemCtrlAdm.getValorDatoSalida(61),
                    mItemCtrlAdm.getValorDatoSalida(62),
                    mItemCtrlAdm.getValorDatoSalida(63),
                    mItemCtrlAdm.getValorDatoSalida(70));
            call.enqueue(new SgaAppCallback<ArrayList<RecintoSigpacBean>>() {
                @Override
                protected void trataRespuesta(ArrayList<RecintoSigpacBean> listaWkts) {
                    ArrayList<String> wkts = new ArrayList<>();
                    // Only the WKT of each enclosure is kept; for example, a response with three
                    // enclosures gives a list of three strings.
                    for(RecintoSigpacBean bean: listaWkts){
                        wkts.add(bean.getWkt());
                    }
                    geometriasMapaBean.setWktsParcelaSigpac(wkts, showWktRecSigpac);

                    // Redraws every layer, so the enclosures appear together with the overlap
                    // geometries.
                    cargaWktInMap();

                    peticionEnCurso = false;
                    showProgress(false);
                }

                @Override
                protected void trataFallo(Call<ArrayList<RecintoSigpacBean>> call, Throwable t, int errorLogico) {
                    Log.e("CARGAWKTRECSP", t.toString());
                    peticionEnCurso = false;
                    showProgress(false);
                    if(getActivity() != null ) {
                        doOnError(getActivity(), true, errorLogico);
                    }
                }
            });
        }
    }

    private void cargaWktInMap(){
        // Relies on solapeBean set by the overlap response; drawing only happens when that
        // response carried an overlap WKT and the fragment is still attached (the user may have
        // left the screen before the response arrived).
        String wkt = solapeBean.getRecintoSolapeInfoBean().getWktSolape();
        // Clears pointsWkt before each redraw.
        pointsWkt = null;
        if(wkt !=null && isAdded()){
            SupportMapFragment supportMapFragment = ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.mapGeo));
            // The map is obtained asynchronously each time, so drawing waits for the map callback.
            supportMapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    // The saved map type and SgaGeometria are set up only on the first callback;
                    // later redraws reuse them.
                    if(mMap == null) {
                        mMap = googleMap;
                        mMap.setMapType(Integer.parseInt(capaMapa));

                        // Creamos clase SgaGeometria
                        sgaGeometria = new SgaGeometria(getContext(), sgaUser);
                    }

                    try {
                        // Map and bean are given to SgaGeometria again on each redraw, so flag
                        // changes made in the dialog are drawn; the map it returns is kept.
                        sgaGeometria.setmMap(mMap);
                        sgaGeometria.setGeometriasMapaBean(geometriasMapaBean);
                        sgaGeometria.cargaGeometriasInMap();
                        mMap = sgaGeometria.getmMap();
                    } catch (Exception e) {
                        // An exception while drawing is reported only with this toast.
                        Toast.makeText(getContext(), "Error al leer WKT", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    //*********************************************************************************
    //UTILIDADES
    //*********************************************************************************
    private void showProgress(final boolean show) {
        // Does nothing when the progress view is missing or the fragment is no longer attached to
        // a context.
        if(mProgressView != null && getContext() != null) {
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

            // Visibility is set right away, and the alpha animation uses the system short
            // animation duration.
            mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
            mProgressView.animate().setDuration(shortAnimTime).alpha(
                    show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Sets the final visibility again when the fade ends, so the view ends up
                    // hidden or shown as asked even after a fade.
                    mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            });

        }
    }
}
