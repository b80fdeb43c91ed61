/*
 * Shows the information sheet for one SIGPAC allegation on a land plot (recinto) of an application
 * file (expediente), combining the recinto's own data with the allegation's values fetched from
 * the server. onCreate reads the user, the expediente, the recinto and the allegation from the
 * arguments, and onCreateView fills the static blocks from them. onCreateView then calls
 * cargaDatosRecintoAlegacionInfo, which runs one asynchronous REST request and hands the first
 * allegation's values to a RecyclerView adapter. The peticionEnCurso flag and a progress view
 * owned by the host activity are shared between the request start, both callbacks and
 * showProgress. The options menu offers navigation home, contextual help and the manuals.
 */
package es.obdaren.sga.sgaapp.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.RecintoAprovechamientosActivity;
import es.obdaren.sga.sgaapp.activities.UserInfoActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.AlegacionSigpacBean;
import es.obdaren.sga.sgaapp.beans.AlegacionSigpacInfoBean;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.RecintoAlegacionesSigpacBean;
import es.obdaren.sga.sgaapp.beans.RecintoBean;
import es.obdaren.sga.sgaapp.db.realm.RealmDB;
import es.obdaren.sga.sgaapp.restclients.RecintoAlegacionesSigpacRestClient;
import es.obdaren.sga.sgaapp.restclients.RetrofitUtil;
import es.obdaren.sga.sgaapp.restclients.SgaAppCallback;
import es.obdaren.sga.sgaapp.util.BotoneraPantallas;
import es.obdaren.sga.sgaapp.util.FicheroUtils;
import es.obdaren.sga.sgaapp.util.MensajeAyuda;

import java.math.RoundingMode;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;

/**
 * Ficha de información de una alegación SIGPAC de un recinto.
 */
public class RecintoAlegacionInfoFragment extends Fragment {

    /**
     * Passed to every adapter built from the server response, so row interactions are reported
     * through this listener.
     */
    protected OnListFragmentRecintoAlegacionInfoListener mListener;

    private RecyclerView recyclerView;

    /**
     * Supplies the server URL and the cookie header for the request, and is forwarded to every
     * activity this screen opens.
     */
    private SgaUserDetails sgaUser;
    /**
     * Only the exact value "S" keeps the two title views; any other value from the "Titulo"
     * argument removes them in onCreateView.
     */
    private String incluyeTitulo ="S";
    private ExpedienteBean expedienteBean  = null;
    private RecintoBean mItemRecinto;
    private AlegacionSigpacBean alegacionSigPacBean  = null;
    /**
     * True from the moment a request is sent until either callback runs, so a second call to
     * cargaDatosRecintoAlegacionInfo during that time returns without doing anything.
     */
    private boolean peticionEnCurso = false;
    /**
     * Belongs to the host activity's layout, not to rootView, so it can be null; showProgress
     * checks for that.
     */
    private View mProgressView;
    private RealmDB realmDB;

    View rootView;

    /**
     * Fragments are re-created by the framework through a public no-argument constructor, so all
     * data must come in through the arguments bundle.
     */
    public RecintoAlegacionInfoFragment() {
    }

    /**
     * getArguments() is dereferenced without a null check, so the fragment must always be created
     * with a bundle. "idExp" is read before "recCodigo" and "idRecinto" because both of those
     * branches use expedienteBean. If both recinto keys are present, the parcelable from
     * "idRecinto" replaces the recinto built from "recCodigo".
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        realmDB = new RealmDB(this.getContext());

        if (getArguments().containsKey("user"))
            sgaUser = (SgaUserDetails) getArguments().getSerializable("user");   // user

        if (getArguments().containsKey("idExp"))
            expedienteBean = getArguments().getParcelable("idExp");   // expediente

        if (getArguments().containsKey("recCodigo")) {
            String recCodigo = getArguments().getString("recCodigo");
            // The empty bean is filled in place by RecintosFragment.getRecintoBean using the
            // expediente, the code and the user.
            mItemRecinto=new RecintoBean();
            // carga el recinto a partir de su código
            RecintosFragment.getRecintoBean(getContext(), expedienteBean, recCodigo, mItemRecinto, sgaUser);
        }
        if (getArguments().containsKey("idRecinto")) {
            // recinto facilitado por el llamador de esta clase
            mItemRecinto = getArguments().getParcelable("idRecinto");   // recinto

            // si existe el fichero wkt del recinto, lo lee y lo asigna al recinto
            String wktFileName = expedienteBean.getIdExp() + String.valueOf(mItemRecinto.getRecCodigo()) + ".wkt";
            if (FicheroUtils.existeFichero(wktFileName)) {
                String wkt = FicheroUtils.leeFichero(wktFileName);
                mItemRecinto.setWkt(wkt);
            }
        }

        if (getArguments().containsKey("idAlegacionSigpac"))
            alegacionSigPacBean = getArguments().getParcelable("idAlegacionSigpac");   // alegación
        if (getArguments().containsKey("Titulo")) {
            incluyeTitulo = getArguments().getString("Titulo","S");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnListFragmentRecintoAlegacionInfoListener) {
            mListener = (OnListFragmentRecintoAlegacionInfoListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * When no recinto was supplied, only the layout, with or without titles, is returned and no
     * request is made. Otherwise every block is filled from mItemRecinto, and the allegation
     * request is started last, once recyclerView has been assigned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        setHasOptionsMenu(true);
        rootView = inflater.inflate(R.layout.fragment_recinto_alegacion_info_container, container, false);
        mProgressView = getActivity().findViewById(R.id.recintos_progress);

        // oculta y elimina los títulos si no se han de incluir
        if (!incluyeTitulo.equals("S")){
            TextView tvApartado = rootView.findViewById(R.id.tvApartadoRecintoAlegacionInfo);
            tvApartado.setHeight(0);
            tvApartado.setVisibility(View.INVISIBLE);
            ((ViewGroup) rootView).removeView(tvApartado);
            TextView tvTituloPantalla = rootView.findViewById(R.id.tvTituloPantallaRecintoAlegacionInfo);
            tvTituloPantalla.setHeight(0);
            tvTituloPantalla.setVisibility(View.INVISIBLE);
            ((ViewGroup) rootView).removeView(tvTituloPantalla);
        }

        // From here on, expedienteBean and alegacionSigPacBean are dereferenced without checks, so
        // both must have been supplied in the arguments whenever a recinto is.
        if (mItemRecinto!=null) {
            // si se ha accedido al recinto después de un WS, se crea de 0
            // si se ha accedido al recinto desde la opción "RECINTOS" ya se tiene el recinto cargado
            // prepara los controles de la activity

            //obtiene la configuración del TSO y la aplica a los bloques visibles
            RecintosFragment.visibilidadBloquesRecintosTSO(expedienteBean.getTsoCodigo(), rootView);

            //pestaña IDENTIFICACIÓN
            if (mItemRecinto.getPastoComunalBean() !=null) ((TextView) rootView.findViewById(R.id.tvIdPastoComunal)).setText(mItemRecinto.getPastoComunalBean().getIdPastoComunal());
            ((TextView) rootView.findViewById(R.id.tvIdParAgr)).setText(mItemRecinto.getRecIdparcela() != null ? String.valueOf(mItemRecinto.getRecIdparcela()) : "");
            ((TextView) rootView.findViewById(R.id.tvRecSigpac)).setText(mItemRecinto.getProCodigo() + "-" + Objects.toString(mItemRecinto.getMspCodigo(), "") +
                    "-" + Objects.toString(mItemRecinto.getRecAgregado(), "") +
                    "-" + Objects.toString(mItemRecinto.getRecZona(), "") +
                    "-" + Objects.toString(mItemRecinto.getRecPoligono(), "") +
                    "-" + Objects.toString(mItemRecinto.getRecParcela(), "") +
                    "-" + Objects.toString(mItemRecinto.getRecRecinto(), ""));

            ((TextView) rootView.findViewById(R.id.tvIdLdg)).setText(String.valueOf(mItemRecinto.getRecCodigo()));//recCodigo

            LinearLayout layoutRecTipo =rootView.findViewById(R.id.layoutRecTipo);
            TextView tvRecTipo =rootView.findViewById(R.id.tvRecTipo);
            ImageView ivRecAprovechamiento=rootView.findViewById(R.id.ivRecAprovechamiento);
            TextView tvAprovechamientoDetalle=rootView.findViewById(R.id.tvAprovechamientoDetalle);
            ConstraintLayout layoutProducto = rootView.findViewById(R.id.layoutProducto);
            ConstraintLayout layoutVariedad = rootView.findViewById(R.id.layoutVariedad);



            // tipo de recinto: cultivo o aprovechamiento
            if (mItemRecinto.getRecCultApr() !=null && !mItemRecinto.getRecCultApr().equals("0")) {

                if (mItemRecinto.getRecCultApr().equals("1")) {
                    tvRecTipo.setText(getContext().getResources().getString(R.string.rex_explotacion_recinto_aprovechamiento));
                    layoutProducto.setVisibility(View.GONE);
                    layoutVariedad.setVisibility(View.GONE);


                    // The detail icon and link are shown only when the recinto has at least one
                    // aprovechamiento entry.
                    if (mItemRecinto.getAprovechamiento().isEmpty() || mItemRecinto.getAprovechamiento().size() == 0) {
                        ivRecAprovechamiento.setVisibility(View.GONE);
                        tvAprovechamientoDetalle.setVisibility(View.GONE);
                    } else {
                        ivRecAprovechamiento.setVisibility(View.VISIBLE);
                        tvAprovechamientoDetalle.setVisibility(View.VISIBLE);
                    }
                }

            }else {
                tvRecTipo.setText(getContext().getResources().getString(R.string.rex_explotacion_recinto_culitivo));
                ivRecAprovechamiento.setVisibility(View.GONE);
                tvAprovechamientoDetalle.setVisibility(View.GONE);
            }



            // The listener is always attached, but it can only be reached when the aprovechamiento
            // branch made the link visible.
            tvAprovechamientoDetalle.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(getContext(), pantallaAprovechamientos());
                    intent.putExtra("idExp", RecintoAlegacionInfoFragment.this.expedienteBean);
                    intent.putExtra("user", sgaUser);
                    // recinto is the same object as mItemRecinto, so clearing its WKT before it goes
                    // into the Intent also removes the geometry from this fragment's recinto for
                    // the rest of its life.
                    RecintoBean recinto = RecintoAlegacionInfoFragment.this.mItemRecinto;
                    recinto.setWkt("");
                    intent.putExtra("idRecinto", recinto);   // recinto
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                }


            });



            ((TextView) rootView.findViewById(R.id.tvLdgPrd1Desc)).setText(mItemRecinto.getPrdCodigo() == null && mItemRecinto.getPrdDesc() == null ? "" : "(" + Objects.toString(mItemRecinto.getPrdCodigo(), "") + ") " + Objects.toString(mItemRecinto.getPrdDesc(), ""));//prdDesc
            ((TextView) rootView.findViewById(R.id.tvLdgVrd1Desc)).setText(mItemRecinto.getVrdCodigo() == null && mItemRecinto.getVrdDesc() == null ? "" : "(" + Objects.toString(mItemRecinto.getVrdCodigo(), "") + ") " + Objects.toString(mItemRecinto.getVrdDesc(), ""));//vrdDesc
            ((TextView) rootView.findViewById(R.id.tvLdgSupSigpac)).setText(mItemRecinto.getRecSupsig() ==null ? "" : mItemRecinto.getRecSupsig().setScale(2, RoundingMode.HALF_UP).toString());//recSupsig

            // superficie: justificada, si no admitida, si no declarada
            if (mItemRecinto.getRecSupjusti() != null) {
                ((TextView) rootView.findViewById(R.id.tvLdgSupDec)).setText(mItemRecinto.getRecSupjusti() == null ? "" : mItemRecinto.getRecSupjusti().setScale(2, RoundingMode.HALF_UP).toString());//recSupjusti: Superficie justificada
            } else {
                if (mItemRecinto.getRecSupadm() == null){
                    ((TextView) rootView.findViewById(R.id.tvLdgSupDec)).setText(mItemRecinto.getRecSupdec() == null ? "" : mItemRecinto.getRecSupdec().setScale(2, RoundingMode.HALF_UP).toString());//recSupdec: Superficie declarada
                } else
                ((TextView) rootView.findViewById(R.id.tvLdgSupDec)).setText(mItemRecinto.getRecSupadm() == null ? "" : mItemRecinto.getRecSupadm().setScale(2, RoundingMode.HALF_UP).toString());//recSupadm: Superficie admitida
            }
            ((TextView) rootView.findViewById(R.id.tvLdgSie)).setText(Objects.toString(mItemRecinto.getSieCodigo(),""));//sieCodigo
            ((TextView) rootView.findViewById(R.id.tvLdgPastoComu)).setText(Objects.toString(mItemRecinto.getRecPastocomun(), ""));
            ((TextView) rootView.findViewById(R.id.tvLdgConParc)).setText(Objects.toString(mItemRecinto.getRecConparc(), ""));
            ((TextView) rootView.findViewById(R.id.tvLdgNumFotos)).setText(Objects.toString(mItemRecinto.getFotosAsociadas(),""));
            ((TextView) rootView.findViewById(R.id.tvLdgNumFotosLocal)).setText(String.valueOf(
                    realmDB.getFotosLocales(expedienteBean.getIdExp(), Long.valueOf(mItemRecinto.getRecCodigo())).size()));//contador fotos locales
            ((TextView) rootView.findViewById(R.id.tvPcSupNeta)).setText(mItemRecinto.getRecSupnet() ==null ? "" : mItemRecinto.getRecSupnet().setScale(2, RoundingMode.HALF_UP).toString());//recSupnet
            ((TextView) rootView.findViewById(R.id.tvPcUsoSigpac)).setText(Objects.toString(mItemRecinto.getRecUsosigpac(),""));//recUsosigpac

            TextView tvPcCapDecLabel = rootView.findViewById(R.id.tvPcCapDecLabel);
            // The label depends on the campaign: campaigns from 2023 on use csp_dec, earlier ones
            // use cap_dec, so 2022 shows cap_dec and 2023 shows csp_dec.
            if (expedienteBean.getCamCodigo() >= 2023) tvPcCapDecLabel.setText(getContext().getResources().getString(R.string.csp_dec));
            else tvPcCapDecLabel.setText(getContext().getResources().getString(R.string.cap_dec));
            ((TextView) rootView.findViewById(R.id.tvPcCapDec)).setText(mItemRecinto.getRecCapdec() == null ? "" : mItemRecinto.getRecCapdec().toString());//Código de aprovechamiento principal declarado
            ((TextView) rootView.findViewById(R.id.tvPcFacVegDec)).setText(mItemRecinto.getRecFactorVege() == null ? "" : mItemRecinto.getRecFactorVege().toString());//Factor de vegetación declarado
            ((TextView) rootView.findViewById(R.id.tvPcFacSueDec)).setText(mItemRecinto.getRecFactorSuelo() == null ? "" : mItemRecinto.getRecFactorSuelo().toString());//Factor de suelo declarado
            ((TextView) rootView.findViewById(R.id.tvPcFacPteDec)).setText(mItemRecinto.getRecFactorPte() == null ? "" : mItemRecinto.getRecFactorPte().toString());//Factor de pendiente declarado
            // The holder's full name is the first name followed by each surname that is not null,
            // each preceded by a space.
            if (mItemRecinto.getTitularRecintoBean() !=null){
                // se rellenan datos del titular del derecho declarado para un recinto
                String nomDecAd = mItemRecinto.getTitularRecintoBean().getDpeNombre();
                if (mItemRecinto.getTitularRecintoBean().getDpeApellido1() != null)
                    nomDecAd += " " + mItemRecinto.getTitularRecintoBean().getDpeApellido1();
                if (mItemRecinto.getTitularRecintoBean().getDpeApellido2() != null)
                    nomDecAd += " " + mItemRecinto.getTitularRecintoBean().getDpeApellido2();
                ((TextView) rootView.findViewById(R.id.tvLdgNomTituApar)).setText(Objects.toString(nomDecAd, ""));

                ((TextView) rootView.findViewById(R.id.tvLdgCifTituApar)).setText(Objects.toString(mItemRecinto.getTitularRecintoBean().getDpeDocIdent(), ""));

                ((TextView) rootView.findViewById(R.id.tvLdgTipoTituApar)).setText(Objects.toString(mItemRecinto.getTitularRecintoBean().getTpaDesc(), ""));

            }

            // información de la petición de zonas sensibles vigentes
            ImageView ivAreas =rootView.findViewById(R.id.ivPetAreasExpanCollapse);
            // The expand and collapse icon is always hidden, so the block below is either fully
            // shown or fully gone.
            ivAreas.setVisibility(View.GONE);
            if (mItemRecinto.getTienePeticionAreas(sgaUser)) {
                (rootView.findViewById(R.id.layoutPetAreas)).setVisibility(View.VISIBLE);
                ((TextView) rootView.findViewById(R.id.tvLdgPetArea2)).setText(Objects.toString(mItemRecinto.getEnArea2(),""));//Recinto en area
                ((TextView) rootView.findViewById(R.id.tvLdgPetArea3)).setText(Objects.toString(mItemRecinto.getEnArea3(),""));//Recinto en area

                // The second area row stays visible only for users whose organisational scope
                // group is "01"; for any other group it is hidden.
                if (!sgaUser.getAmbitoOrg().getGrupoAmbito().equals("01")) {
                    (rootView.findViewById(R.id.layoutPetArea3)).setVisibility(View.GONE);
                }

                ((TextView) rootView.findViewById(R.id.tvLdgPetZonasMon)).setText(Objects.toString(mItemRecinto.getTieneZonasFotoRequerida(),""));

            }
            else{
                (rootView.findViewById(R.id.layoutPetAreas)).setVisibility(View.GONE);
            }

            // información sobre las peticiones de foto
            rootView.findViewById(R.id.ivPetFotoExpanCollapse).setVisibility(View.GONE);

            if (mItemRecinto.getTienePeticionFoto()) {
                (rootView.findViewById(R.id.layoutPetFoto)).setVisibility(View.VISIBLE);
                ((TextView) rootView.findViewById(R.id.tvLdgPetFotoX)).setText(Objects.toString(mItemRecinto.getPeticionFotoX(),""));//Petición foto en X
                ((TextView) rootView.findViewById(R.id.tvLdgPetFotoY)).setText(Objects.toString(mItemRecinto.getPeticionFotoY(),""));//Petición foto en Y
                ((TextView) rootView.findViewById(R.id.tvLdgPetFotoOrienta)).setText(Objects.toString(mItemRecinto.getPeticionOrienta(),""));//Petición foto orienta
            } else {
                (rootView.findViewById(R.id.layoutPetFoto)).setVisibility(View.GONE);
            }


            ((TextView) rootView.findViewById(R.id.tvLdgSupAleg)).setText(mItemRecinto.getRecSupdec() == null ? "" : mItemRecinto.getRecSupdec().setScale(2, RoundingMode.HALF_UP).toString());//recSupdec
            // When the list is null, the counter keeps whatever text the layout gives it.
            if(mItemRecinto.getAlegacionesSigpac() !=null){
                // no se calcula superficie alegada, se toma la declarada
                ((TextView) rootView.findViewById(R.id.tvLdgNumAleg)).setText(Objects.toString(mItemRecinto.getAlegacionesSigpac().size()));
            }

            ((TextView) rootView.findViewById(R.id.tvLdgSupSigpacRef)).setText(mItemRecinto.getRecSupsig() ==null ? "" : mItemRecinto.getRecSupsig().setScale(2, RoundingMode.HALF_UP).toString());//recSupsig
            ((TextView) rootView.findViewById(R.id.tvLdgUsoSigpacRef)).setText(Objects.toString(mItemRecinto.getRecUsosigpac(), ""));//recUsosigpac
            ((TextView) rootView.findViewById(R.id.tvLdgSieRef)).setText(Objects.toString(mItemRecinto.getSieCodigo(),""));//sieCodigo

            TextView tvLdgCapRefLabel = rootView.findViewById(R.id.tvLdgCapRefLabel);
            // Uses the same campaign threshold as the declared block: 2023 and later use
            // csp_sigpac, earlier campaigns use cap_sigpac.
            if (expedienteBean.getCamCodigo() >= 2023) tvLdgCapRefLabel.setText(getContext().getResources().getString(R.string.csp_sigpac));
            else tvLdgCapRefLabel.setText(getContext().getResources().getString(R.string.cap_sigpac));
            ((TextView) rootView.findViewById(R.id.tvLdgCapRef)).setText(mItemRecinto.getRecCapdec() == null ? "" : mItemRecinto.getRecCapdec().toString());//recCapdec

            ((TextView) rootView.findViewById(R.id.tvRecintoAlegacionDesc)).setText(Objects.toString(alegacionSigPacBean.getAspDescAbrev(),""));

            recyclerView = rootView.findViewById(R.id.includeRvRecintoAlegacionInfo);
            cargaDatosRecintoAlegacionInfo();

        }
        return rootView;
    }

    /**
     * Sends the campaign, the request type, the application number and the recinto code as path or
     * query values, plus the allegation code in the parameter map. The RecyclerView is filled
     * asynchronously when the response arrives.
     */
    private void cargaDatosRecintoAlegacionInfo(){
        // Prevents overlapping requests; both callbacks reset the flag, so a failure does not
        // block later loads.
        if (peticionEnCurso) return;
        peticionEnCurso = true;
        showProgress(true);

        Map<String, String> parms = new HashMap<String, String>();
        parms.put("aspCodigo", String.valueOf(alegacionSigPacBean.getAspCodigo()));

        // A new Retrofit client is built for each load, pointing at the user's destination URL,
        // and the session cookie header is passed on each call.
        RecintoAlegacionesSigpacRestClient client = (new RetrofitUtil<RecintoAlegacionesSigpacRestClient>(sgaUser.getUrlDestino(),
                RecintoAlegacionesSigpacRestClient.class)).getClient();
        client.getData(sgaUser.getCookieHeader(),
                "" + expedienteBean.getCamCodigo(),//campania
                "" + expedienteBean.getTsoCodigo(),//tipoSolicitud
                expedienteBean.getSolNumexp(),//numero de solicitud
                "" + mItemRecinto.getRecCodigo(),//id_ldg
                parms // lista de parámetros
        ).enqueue(new SgaAppCallback<RecintoAlegacionesSigpacBean>() {
            @Override
            protected void trataRespuesta(RecintoAlegacionesSigpacBean response) {
                // The response can arrive after the fragment has been detached; then the list and
                // the empty notice are skipped, but the flag and the progress view are still
                // reset.
                if (getActivity() != null) {
                    // Only the first allegation in the response is used, and only when it has at
                    // least one value. A null or empty list at either level is reported through
                    // doOnEmpty instead.
                    if (response.getAlegacionesSigpac() != null && response.getAlegacionesSigpac().size() != 0 &&  response.getAlegacionesSigpac().get(0).getAlegacionValores() != null && response.getAlegacionesSigpac().get(0).getAlegacionValores().size() != 0) {
                        recyclerView.setAdapter(adaptadorValores(response.getAlegacionesSigpac().get(0).getAlegacionValores()));
                    }else{
                        doOnEmpty(getActivity(), true);
                    }
                }
                peticionEnCurso = false;
                showProgress(false);
            }

            @Override
            protected void trataFallo(Call<RecintoAlegacionesSigpacBean> call, Throwable excepcion, int codError) {
                // The failure is logged with the CARGARECALEGINFO tag before the flag and the
                // progress view are reset. The error is passed on with its error code only while
                // the fragment is still attached.
                Log.e("CARGARECALEGINFO", excepcion.toString());
                peticionEnCurso = false;
                showProgress(false);
                if (getActivity() != null) {
                    doOnError(getActivity(), true, codError);
                }
            }
        });
    }

    /** The screen with the recinto's aprovechamientos (RecintoAlegacionInfoSolicitudFragment gives the solicitud's). */
    protected Class<?> pantallaAprovechamientos() {
        return RecintoAprovechamientosActivity.class;
    }

    /** The adapter that lists the allegation's values. */
    protected RecyclerView.Adapter<?> adaptadorValores(List<AlegacionSigpacInfoBean> valores) {
        return new RecintoAlegacionInfoRecyclerViewAdapter((AppCompatActivity)getActivity(), valores, mListener);
    }

    /**
     * Fades the progress view to full or zero alpha over the platform's short animation time.
     * Visibility is set both at the start and at the end of the animation, so the view ends in the
     * requested state even if another animation had changed it. The method does nothing without a
     * progress view or a context.
     */
    private void showProgress(final boolean show) {
        if ( null != mProgressView && getContext() != null) {
            // Use the ViewPropertyAnimator APIs to fade-in
            // the progress spinner.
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
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Uses the menu shared by the app's screens; the items are handled in
        // onOptionsItemSelected.
        inflater.inflate(R.menu.menu_pantallas, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        Context context = getContext();

        int id = item.getItemId();

        switch (id) {
            // Returns to the user's expediente screen, clearing the activities above it from the
            // back stack, and forwards the user.
            case R.id.action_home_expedientes:
                intent = new Intent(context, UserInfoActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("user", sgaUser);
                context.startActivity(intent);
                return true;
            case R.id.action_info:
                // Shows this screen's help text with the allegation-info title; the break leads to
                // the final return true, so the item counts as handled.
                MensajeAyuda.mostrar(getContext(),getResources().getString(R.string.recinto_alegacion_info),
                        getResources().getString(R.string.ayuda_recinto_ficha_alegsp_info));
                break;
            case R.id.action_manual:
                BotoneraPantallas.muestraManuales(getContext(), sgaUser);
                return true;
            // Items not listed here are passed on to the default handling, which may leave them to
            // the host activity.
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Listener de interacción con los elementos de la lista de información de la alegación.
     */
    public interface OnListFragmentRecintoAlegacionInfoListener {
        void onListFragmentInteraction(AlegacionSigpacInfoBean item);
    }
}
