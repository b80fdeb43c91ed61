/*
 * Fragment that shows one recinto's data and its SIGPAC alegaciones. onCreate reads the recinto,
 * user and expediente from the arguments. onCreateView fills the layout from them, counts the
 * local photos through RealmDB, and passes the recinto's alegaciones list to a RecyclerView
 * adapter. That adapter receives the listener captured in onAttach, so attaching to a host that
 * implements the callback must happen before the view is built. If no recinto was passed, an empty
 * layout is returned. The options menu navigates home, shows help or opens the manuals.
 */
package es.obdaren.sga.sgaapp.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.RecintoBean;
import es.obdaren.sga.sgaapp.db.realm.RealmDB;
import es.obdaren.sga.sgaapp.util.BotoneraPantallas;
import es.obdaren.sga.sgaapp.util.MensajeAyuda;

import java.math.RoundingMode;
import java.util.Objects;

/**
 * A fragment showing the data of a recinto and its SIGPAC alegaciones.
 * <p/>
 * Activities containing this fragment MUST implement the {@link OnListFragmentRecintoAlegacionesListener}
 * interface.
 */
public class RecintoAlegacionesFragment extends Fragment {

    /**
     * Host callback set in onAttach and cleared in onDetach; it is handed to the alegaciones
     * adapter when the view is built.
     */
    private OnListFragmentRecintoAlegacionesListener mListener;
    View rootView;
    private RecintoBean mItemRecinto;
    private RealmDB realmDB;
    private SgaUserDetails sgaUser;
    /**
     * "S" keeps the heading TextViews, and any other value removes them in onCreateView.
     */
    private String incluyeTitulo = "S";
    private ExpedienteBean expedienteBean = null;
    private AlegacionSigpacBean alegacionesBean = null;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public RecintoAlegacionesFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Used only to count the photos stored locally for this recinto.
        this.realmDB = new RealmDB(this.getContext());

        // The fragment must be created with an arguments bundle. The recinto, the user and the
        // expediente are read only when the "idRecinto" key is present, so without it all three
        // stay null.
        if (getArguments().containsKey("idRecinto")){
            mItemRecinto = getArguments().getParcelable("idRecinto");
            sgaUser = (SgaUserDetails)getArguments().getSerializable("user");
            expedienteBean = getArguments().getParcelable("idExp");
        }

        if (getArguments().containsKey("Titulo")){
            // Falls back to "S" if the key maps to null.
            incluyeTitulo = getArguments().getString("Titulo", "S");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        setHasOptionsMenu(true);

        // Inflated without attaching, because the fragment manager adds the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_recinto_alegaciones, container, false);

        // The two headings are collapsed, hidden and then removed. The removal only has an effect
        // if they are direct children of the root view.
        if (!incluyeTitulo.equals("S")){
            TextView tvApartado = rootView.findViewById(R.id.tvApartadoRecintosAlegaciones);
            tvApartado.setHeight(0);
            tvApartado.setVisibility(View.INVISIBLE);
            ((ViewGroup) rootView).removeView(tvApartado);

            TextView tvTituloPantalla = rootView.findViewById(R.id.tvTituloPantallaRecintosAlegaciones);
            tvTituloPantalla.setHeight(0);
            tvTituloPantalla.setVisibility(View.INVISIBLE);
            ((ViewGroup) rootView).removeView(tvTituloPantalla);
        }

        // The expediente is dereferenced straight away, so it must have been passed together with
        // the recinto.
        if (this.mItemRecinto != null) {
            //Control de los bloques visibles según el TSO
            RecintosFragment.visibilidadBloquesRecintosTSO(expedienteBean.getTsoCodigo(), rootView);

            // The pasto comunal id is written only when the bean exists; otherwise the layout's
            // own text stays.
            if (this.mItemRecinto.getPastoComunalBean() != null) {
                TextView tvIdPastoComunal = rootView.findViewById(R.id.tvIdPastoComunal);
                tvIdPastoComunal.setText(mItemRecinto.getPastoComunalBean().getIdPastoComunal());
            }
            TextView tvIdParAgr = rootView.findViewById(R.id.tvIdParAgr);

            tvIdParAgr.setText(this.mItemRecinto.getRecIdparcela() != null
                    ?String.valueOf(this.mItemRecinto.getRecIdparcela())
                    :"");

            TextView tvRecSigpac = rootView.findViewById(R.id.tvRecSigpac);
            String tmpRecinto = "";
            // Joins the seven SIGPAC key parts with hyphens. For example, 28, 79, 0, 0, 5, 120 and
            // 3 give "28-79-0-0-5-120-3".
            tmpRecinto = this.mItemRecinto.getProCodigo()+"-"
                    +this.mItemRecinto.getMspCodigo().toString()+"-"
                    +this.mItemRecinto.getRecAgregado().toString()+"-"
                    +this.mItemRecinto.getRecZona().toString()+"-"
                    +this.mItemRecinto.getRecPoligono().toString()+"-"
                    +this.mItemRecinto.getRecParcela().toString()+"-"
                    +this.mItemRecinto.getRecRecinto().toString();
            tvRecSigpac.setText(tmpRecinto);

            TextView tvIdLdg = rootView.findViewById(R.id.tvIdLdg);
            tvIdLdg.setText(String.valueOf(this.mItemRecinto.getRecCodigo()));

            /*
             *    RECINTO CULTIVO/APROVECHAMIENTO
             */
            LinearLayout tmpLayoutRecTipo = rootView.findViewById(R.id.layoutRecTipo);
            TextView tmpTvRecTipo = rootView.findViewById(R.id.tvRecTipo);
            ImageView tmpViewRecAprov = rootView.findViewById(R.id.ivRecAprovechamiento);
            TextView tmpTvAprovPulsacion = rootView.findViewById(R.id.tvAprovechamientoDetalle);
            ConstraintLayout layoutProducto = rootView.findViewById(R.id.layoutProducto);
            ConstraintLayout layoutVariedad = rootView.findViewById(R.id.layoutVariedad);

            // A null or "0" value marks a cultivo recinto, so the aprovechamiento link is hidden.
            // "1" marks an aprovechamiento recinto: the product and variety blocks are hidden and
            // the link is shown only if there are aprovechamientos. Any other value leaves the
            // layout defaults.
            if (this.mItemRecinto.getRecCultApr() == null || this.mItemRecinto.getRecCultApr().equals("0") ) {
                tmpTvRecTipo.setText(getContext().getResources().getString(R.string.rex_explotacion_recinto_culitivo));
                tmpViewRecAprov.setVisibility(View.GONE);
                tmpTvAprovPulsacion.setVisibility(View.GONE);
            } else if (this.mItemRecinto.getRecCultApr().equals("1")) {
                tmpTvRecTipo.setText(getContext().getResources().getString(R.string.rex_explotacion_recinto_aprovechamiento));
                //Ocultamos determinados campos que no corresponde mostrarlos
                layoutProducto.setVisibility(View.GONE);
                layoutVariedad.setVisibility(View.GONE);
                if (this.mItemRecinto.getAprovechamiento().isEmpty() || this.mItemRecinto.getAprovechamiento().size() == 0) {
                    tmpViewRecAprov.setVisibility(View.GONE);
                    tmpTvAprovPulsacion.setVisibility(View.GONE);
                } else {
                    tmpViewRecAprov.setVisibility(View.VISIBLE);
                    tmpTvAprovPulsacion.setVisibility(View.VISIBLE);
                }
            }
            // The listener is always set, but a GONE view receives no clicks, so the handler only
            // runs when the link is visible.
            tmpTvAprovPulsacion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intentRecArpov = new Intent(getContext(), RecintoAprovechamientosActivity.class);
                    intentRecArpov.putExtra("idExp", expedienteBean);
                    intentRecArpov.putExtra("user", sgaUser);
                    // This is the same object as mItemRecinto, so clearing its WKT also clears it
                    // on the fragment's own recinto. The new activity receives the same three
                    // extra keys this fragment reads from its arguments.
                    RecintoBean tmpRecintoBean = mItemRecinto;
                    tmpRecintoBean.setWkt("");
                    intentRecArpov.putExtra("idRecinto", tmpRecintoBean);
                    intentRecArpov.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intentRecArpov);

                }
            });


            TextView tvLdgPrd1Desc = rootView.findViewById(R.id.tvLdgPrd1Desc);
            // Concatenation always yields a non-null string, so a null code or description appears
            // as the text "null". For example, code 1 and "TRIGO" give "(1) TRIGO".
            tvLdgPrd1Desc.setText(Objects.toString("("+this.mItemRecinto.getPrdCodigo()+") "+this.mItemRecinto.getPrdDesc(), null));

            TextView tvLdgVrd1Desc = rootView.findViewById(R.id.tvLdgVrd1Desc);
            tvLdgVrd1Desc.setText(Objects.toString("("+this.mItemRecinto.getVrdCodigo()+") "+this.mItemRecinto.getVrdDesc(), ""));

            TextView tvLdgSupSigpac = rootView.findViewById(R.id.tvLdgSupSigpac);
            // Surfaces are shown with two decimals rounded half up, so 1.2345 gives 1.23 and 1.235
            // gives 1.24.
            tvLdgSupSigpac.setText( this.mItemRecinto.getRecSupsig() == null
                    ? ""
                    : this.mItemRecinto.getRecSupsig().setScale(2, RoundingMode.HALF_UP).toString());

            TextView tvLdgSupDec = rootView.findViewById(R.id.tvLdgSupDec);
            String strSuperficie = "";
            // The first non-null surface wins, in this order: justified, then administrative, then
            // declared. If all three are null the field is empty.
            if (this.mItemRecinto.getRecSupjusti() == null){
                if (this.mItemRecinto.getRecSupadm() == null){
                    strSuperficie = this.mItemRecinto.getRecSupdec() == null
                            ? ""
                            : this.mItemRecinto.getRecSupdec().setScale(2, RoundingMode.HALF_UP).toString();
                } else {
                    strSuperficie = this.mItemRecinto.getRecSupadm() == null
                            ? ""
                            : this.mItemRecinto.getRecSupadm().setScale(2, RoundingMode.HALF_UP).toString();
                }
            } else {
                strSuperficie = this.mItemRecinto.getRecSupjusti() == null
                        ? ""
                        : this.mItemRecinto.getRecSupjusti().setScale(2, RoundingMode.HALF_UP).toString();

            }
            tvLdgSupDec.setText(strSuperficie);

            TextView tvLdgSie = rootView.findViewById(R.id.tvLdgSie);
            tvLdgSie.setText(Objects.toString(this.mItemRecinto.getSieCodigo(), ""));

            TextView tvLdgPastoComu = rootView.findViewById(R.id.tvLdgPastoComu);
            tvLdgPastoComu.setText(Objects.toString(this.mItemRecinto.getRecPastocomun(), ""));

            TextView tvLdgConParc = rootView.findViewById(R.id.tvLdgConParc);
            tvLdgConParc.setText(Objects.toString(this.mItemRecinto.getRecConparc(), ""));

            TextView tvLdgNumFotos = rootView.findViewById(R.id.tvLdgNumFotos);
            tvLdgNumFotos.setText(Objects.toString(this.mItemRecinto.getFotosAsociadas(), ""));

            TextView tvLdgNumFotosLocal = rootView.findViewById(R.id.tvLdgNumFotosLocal);
            // Counts the photos RealmDB holds for this expediente id and this recinto code taken
            // as a Long, and shows only the count.
            tvLdgNumFotosLocal.setText(String.valueOf(realmDB.getFotosLocales(expedienteBean.getIdExp(), Long.valueOf(this.mItemRecinto.getRecCodigo())).size()));


            TextView tvPcSupNeta = rootView.findViewById(R.id.tvPcSupNeta);
            tvPcSupNeta.setText(this.mItemRecinto.getRecSupnet() == null
                                ? ""
                                : this.mItemRecinto.getRecSupnet().setScale(2, RoundingMode.HALF_UP).toString());

            TextView tvPcUsoSigpac = rootView.findViewById(R.id.tvPcUsoSigpac);
            tvPcUsoSigpac.setText(Objects.toString(this.mItemRecinto.getRecUsosigpac(), ""));

            TextView tvPcCapDecLabel = rootView.findViewById(R.id.tvPcCapDecLabel);
            // Desde la campaña 2023 el CAP declarado se muestra como CSP
            if (this.expedienteBean.getCamCodigo() >= 2023 ){
                tvPcCapDecLabel.setText(getContext().getResources().getString(R.string.csp_dec));
            } else {
                tvPcCapDecLabel.setText(getContext().getResources().getString(R.string.cap_dec));
            }
            // Only the label depends on the campaign; the value is the declared CAP either way.
            TextView tvPcCapDec = rootView.findViewById(R.id.tvPcCapDec);
            tvPcCapDec.setText(this.mItemRecinto.getRecCapdec() == null
                    ? ""
                    : this.mItemRecinto.getRecCapdec().toString());

            TextView tvPcFacVegDec = rootView.findViewById(R.id.tvPcFacVegDec);
            tvPcFacVegDec.setText(this.mItemRecinto.getRecFactorVege() == null
                    ? ""
                    : this.mItemRecinto.getRecFactorVege().toString());

            TextView tvPcFacSueDec = rootView.findViewById(R.id.tvPcFacSueDec);
            tvPcFacSueDec.setText(this.mItemRecinto.getRecFactorSuelo() == null
                    ? ""
                    : this.mItemRecinto.getRecFactorSuelo().toString());

            TextView tvPcFacPteDec = rootView.findViewById(R.id.tvPcFacPteDec);
            tvPcFacPteDec.setText(this.mItemRecinto.getRecFactorPte() == null
                    ? ""
                    : this.mItemRecinto.getRecFactorPte().toString());

            // The full name is the first name followed by each non-null surname, separated by
            // spaces. With no surnames it is just the first name.
            if (this.mItemRecinto.getTitularRecintoBean()!= null) {
                String tmpNombreCompleto = this.mItemRecinto.getTitularRecintoBean().getDpeNombre();
                if (this.mItemRecinto.getTitularRecintoBean().getDpeApellido1() != null) {
                    tmpNombreCompleto = tmpNombreCompleto + " " + this.mItemRecinto.getTitularRecintoBean().getDpeApellido1();
                }
                if (this.mItemRecinto.getTitularRecintoBean().getDpeApellido2() != null) {
                    tmpNombreCompleto = tmpNombreCompleto + " " + this.mItemRecinto.getTitularRecintoBean().getDpeApellido2();
                }


                TextView tvLdgNomTituApar = rootView.findViewById(R.id.tvLdgNomTituApar);
                tvLdgNomTituApar.setText(Objects.toString(tmpNombreCompleto, ""));

                TextView tvLdgCifTituApar = rootView.findViewById(R.id.tvLdgCifTituApar);
                tvLdgCifTituApar.setText(Objects.toString(this.mItemRecinto.getTitularRecintoBean().getDpeDocIdent(), ""));

                TextView tvLdgTipoTituApar = rootView.findViewById(R.id.tvLdgTipoTituApar);
                tvLdgTipoTituApar.setText(Objects.toString(this.mItemRecinto.getTitularRecintoBean().getTpaDesc(), ""));
            }


            // The expand icon is always hidden, so the areas block is either fully shown or fully
            // gone.
            ImageView ivPetAreasExpanCollapse = rootView.findViewById(R.id.ivPetAreasExpanCollapse);
            ivPetAreasExpanCollapse.setVisibility(View.GONE);
            // Whether an areas request applies depends on the user as well as on the recinto.
            if (this.mItemRecinto.getTienePeticionAreas(sgaUser)) {
                ConstraintLayout layoutPetAreas = rootView.findViewById(R.id.layoutPetAreas);
                layoutPetAreas.setVisibility(View.VISIBLE);

                TextView tvLdgPetArea2 = rootView.findViewById(R.id.tvLdgPetArea2);
                tvLdgPetArea2.setText(Objects.toString(this.mItemRecinto.getEnArea2(), ""));

                TextView tvLdgPetArea3 = rootView.findViewById(R.id.tvLdgPetArea3);
                tvLdgPetArea3.setText(Objects.toString(this.mItemRecinto.getEnArea3(), ""));

                // The area 3 row stays only for users whose grupo ámbito is "01".
                if (!sgaUser.getAmbitoOrg().getGrupoAmbito().equals("01")) {
                    ConstraintLayout layoutPetArea3 = rootView.findViewById(R.id.layoutPetArea3);
                    layoutPetArea3.setVisibility(View.GONE);
                }

                TextView tvLdgPetZonasMon = rootView.findViewById(R.id.tvLdgPetZonasMon);
                tvLdgPetZonasMon.setText(Objects.toString(this.mItemRecinto.getTieneZonasFotoRequerida(), ""));


            } else {
                ConstraintLayout layoutPetAreas = rootView.findViewById(R.id.layoutPetAreas);
                layoutPetAreas.setVisibility(View.GONE);
            }

            ImageView ivPetFotoExpanCollapse = rootView.findViewById(R.id.ivPetFotoExpanCollapse);
            ivPetFotoExpanCollapse.setVisibility(View.GONE);
            // Photo request block, shown only when the recinto has a photo request, with its X, Y
            // and orientation.
            if (this.mItemRecinto.getTienePeticionFoto()) {
                ConstraintLayout layoutPetFoto = rootView.findViewById(R.id.layoutPetFoto);
                layoutPetFoto.setVisibility(View.VISIBLE);

                TextView tvLdgPetFotoX = rootView.findViewById(R.id.tvLdgPetFotoX);
                tvLdgPetFotoX.setText(Objects.toString(this.mItemRecinto.getPeticionFotoX(), ""));

                TextView tvLdgPetFotoY = rootView.findViewById(R.id.tvLdgPetFotoY);
                tvLdgPetFotoY.setText(Objects.toString(this.mItemRecinto.getPeticionFotoY(), ""));

                TextView tvLdgPetFotoOrienta = rootView.findViewById(R.id.tvLdgPetFotoOrienta);
                tvLdgPetFotoOrienta.setText(Objects.toString(this.mItemRecinto.getPeticionOrienta(), ""));

                // Applies the same area 3 rule again, independent of whether the areas block was
                // shown.
                if (!sgaUser.getAmbitoOrg().getGrupoAmbito().equals("01")) {
                    ConstraintLayout layoutPetArea3 = rootView.findViewById(R.id.layoutPetArea3);
                    layoutPetArea3.setVisibility(View.GONE);
                }

            } else {
                ConstraintLayout layoutPetFoto = rootView.findViewById(R.id.layoutPetFoto);
                layoutPetFoto.setVisibility(View.GONE);
            }

            // The alegado surface shows the declared surface, with the same two-decimal rounding.
            TextView tvLdgSupAleg = rootView.findViewById(R.id.tvLdgSupAleg);
            tvLdgSupAleg.setText( this.mItemRecinto.getRecSupdec() == null
                    ? ""
                    : this.mItemRecinto.getRecSupdec().setScale(2, RoundingMode.HALF_UP).toString());

            TextView tvLdgNumAleg = rootView.findViewById(R.id.tvLdgNumAleg);
            // The alegaciones list must be non-null here, since its size is shown and the same
            // list feeds the adapter below.
            tvLdgNumAleg.setText(Objects.toString( this.mItemRecinto.getAlegacionesSigpac().size()));

            // The reference block repeats the SIGPAC surface, uso and SIE shown above.
            TextView tvLdgSupSigpacRef = rootView.findViewById(R.id.tvLdgSupSigpacRef);
            tvLdgSupSigpacRef.setText( this.mItemRecinto.getRecSupsig() == null
                    ? ""
                    : this.mItemRecinto.getRecSupsig().setScale(2, RoundingMode.HALF_UP).toString());

            TextView tvLdgUsoSigpacRef = rootView.findViewById(R.id.tvLdgUsoSigpacRef);
            tvLdgUsoSigpacRef.setText(Objects.toString( this.mItemRecinto.getRecUsosigpac(), ""));

            TextView tvLdgSieRef = rootView.findViewById(R.id.tvLdgSieRef);
            tvLdgSieRef.setText(Objects.toString( this.mItemRecinto.getSieCodigo(), ""));

            TextView tvLdgCapRefLabel = rootView.findViewById(R.id.tvLdgCapRefLabel);
            // Desde la campaña 2023 el CAP SIGPAC se muestra como CSP
            if (this.expedienteBean.getCamCodigo() >= 2023 ){
                tvLdgCapRefLabel.setText(getContext().getResources().getString(R.string.csp_sigpac));
            } else {
                tvLdgCapRefLabel.setText(getContext().getResources().getString(R.string.cap_sigpac));
            }
            TextView tvLdgCapRef = rootView.findViewById(R.id.tvLdgCapRef);
            // The reference CAP value also comes from the declared CAP field.
            tvLdgCapRef.setText(this.mItemRecinto.getRecCapdec() != null ? this.mItemRecinto.getRecCapdec().toString() : "");

            RecyclerView rvRecintosAlegacionesSP = rootView.findViewById(R.id.includeRvRecintosAlegSP);
            // The adapter gets the alegaciones list and the current listener. onAttach runs before
            // onCreateView, so the listener is already set at this point.
            rvRecintosAlegacionesSP.setAdapter(new RecintoAlegacionesRecyclerViewAdapter((AppCompatActivity) getActivity() ,this.mItemRecinto.getAlegacionesSigpac(), mListener));

        }
        return rootView;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host without the callback fails at once with a RuntimeException instead
        // of failing on the first row tap.
        if (context instanceof OnListFragmentRecintoAlegacionesListener) {
            mListener = (OnListFragmentRecintoAlegacionesListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Leaves the fragment without a reference to the detached activity. The adapter keeps the
        // listener it was given.
        mListener = null;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds the shared screen menu, which appears only because setHasOptionsMenu(true) was
        // called when the view was built.
        inflater.inflate(R.menu.menu_pantallas, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_home_expedientes:
                Context context = getContext();
                Intent intent = new Intent(context, UserInfoActivity.class);
                // CLEAR_TOP closes the activities above an existing UserInfoActivity, and the user
                // is passed so that screen can rebuild its data.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("user", sgaUser);
                context.startActivity(intent);
                return true;

            case R.id.action_info:
                // Shows the help text for this screen with the alegaciones title.
                MensajeAyuda.mostrar(getContext(), getResources().getString(R.string.recinto_alegaciones), getResources().getString(R.string.ayuda_recinto_ficha_alegsp));
                return true;

            case R.id.action_manual:
                BotoneraPantallas.muestraManuales(getContext(), sgaUser);
                return true;
        }
        // Items this fragment does not handle go to the default implementation.
        return super.onOptionsItemSelected(item);
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnListFragmentRecintoAlegacionesListener {
        /**
         * Called with the alegación the user selected in the list.
         */
        public void onListFragmentInteraction(AlegacionSigpacBean alegacionesBean);
    }

}
