/*
 * Shows one recinto's data and its list of aprovechamientos. onCreate reads the user, the
 * expediente and the recinto from the arguments; the recinto comes either by code through
 * RecintosFragment.getRecintoBean or as a parcel plus a locally stored WKT file. onCreateView
 * fills the header widgets from that recinto and the Realm photo count, then gives the recinto's
 * aprovechamientos to RecintoAprovechamientosRecyclerViewAdapter. Row taps go to the host
 * activity, which onAttach requires to implement OnListFragmentInteractionListener, and the
 * options menu goes home, shows help or opens manuals.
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
import es.obdaren.sga.sgaapp.activities.UserInfoActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.AprovechamientoBean;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.RecintoBean;
import es.obdaren.sga.sgaapp.db.realm.RealmDB;
import es.obdaren.sga.sgaapp.util.BotoneraPantallas;
import es.obdaren.sga.sgaapp.util.FicheroUtils;
import es.obdaren.sga.sgaapp.util.MensajeAyuda;

import java.math.RoundingMode;
import java.util.Objects;

public class RecintoAprovechamientosFragment extends Fragment {

    /**
     * Set in onAttach from the host activity and cleared in onDetach; onCreateView passes it to
     * the adapter, so row taps reach the activity.
     */
    private OnListFragmentInteractionListener mListener;
    private Menu menu;
    private RealmDB realmDB;
    /**
     * Filled in onCreate from either "recCodigo" or "idRecinto"; when both keys are present the
     * later "idRecinto" parcel replaces the bean built from the code.
     */
    private RecintoBean mItemRecinto;
    private TextView tvLdgNumFotosLocal;
    View rootView;
    private SgaUserDetails sgaUser;
    private ExpedienteBean expedienteBean = null;
    /**
     * Any value other than "S" hides the two title views in onCreateView.
     */
    private String incluyeTitulo = "S";


    public RecintoAprovechamientosFragment() {
    }

    /**
     * SE EJECUTA AL ARRANCAR EL FRAGMENT
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // getArguments() is used without a null check below, so the fragment must be created with
        // an arguments Bundle.
        super.onCreate(savedInstanceState);

        // Inicializar RealmDB
        realmDB = new RealmDB(getContext());

        if (getArguments().containsKey("user")) {
            sgaUser = (SgaUserDetails) getArguments().getSerializable("user");
        }

        // Read before the recinto keys because getRecintoBean and the WKT file name both use the
        // expediente.
        if(getArguments().containsKey("idExp")) {
            expedienteBean = getArguments().getParcelable("idExp");
        }

        // A new empty RecintoBean is handed to RecintosFragment.getRecintoBean together with the
        // expediente, the code and the user.
        if (getArguments().containsKey("recCodigo")) {
            mItemRecinto = new RecintoBean();
            String recCodigo =  getArguments().getString("recCodigo");
            RecintosFragment.getRecintoBean(getContext(), this.expedienteBean, recCodigo, mItemRecinto, sgaUser);
        }

        if (getArguments().containsKey("idRecinto")) {
            mItemRecinto = getArguments().getParcelable("idRecinto");

            //Cargar wkt del fichero local
            String nombreFichero = expedienteBean.getIdExp() + String.valueOf(mItemRecinto.getRecCodigo()) + ".wkt";
            // Without a local file the parcelled bean keeps whatever WKT it already carried.
            if (FicheroUtils.existeFichero(nombreFichero)) {
                String wkt = FicheroUtils.leeFichero(nombreFichero);
                mItemRecinto.setWkt(wkt);
            }
        }

        if (getArguments().containsKey("Titulo")) {
            // getString with a default returns "S" when the stored value is null, so titles stay
            // visible unless another value was given.
            incluyeTitulo = getArguments().getString("Titulo", "S");
        }
 }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * SE EJECUTA AL RENDERIZAR PANTALLA
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Required so onCreateOptionsMenu is called and the screen menu appears.
        setHasOptionsMenu(true);

        rootView = inflater.inflate(R.layout.fragment_linea_solicitada_recinto, container, false);

        // Si se debe ocultar el título del fragmento
        if (!incluyeTitulo.equals("S")) {
            // Each title is given zero height, made invisible and removed from the root, so it
            // takes no space in the layout.
            TextView tvApartadoLinea = this.rootView.findViewById(R.id.tvApartadoLineasRecintos);
            tvApartadoLinea.setHeight(0);
            tvApartadoLinea.setVisibility(View.INVISIBLE);
            ((ViewGroup) rootView).removeView(tvApartadoLinea);

            TextView tvTituloLinea = this.rootView.findViewById(R.id.tvTituloPantallaLineasRecintos);
            tvTituloLinea.setHeight(0);
            tvTituloLinea.setVisibility(View.INVISIBLE);
            ((ViewGroup) rootView).removeView(tvTituloLinea);
        }

        // The header fields are filled only when a recinto was loaded; otherwise they keep the
        // layout's defaults.
        if (mItemRecinto != null) {

            // Block visibility is decided by RecintosFragment from the expediente's
            // getTsoCodigo(), so expedienteBean must be present here.
            RecintosFragment.visibilidadBloquesRecintosTSO(expedienteBean.getTsoCodigo(), rootView);

            //PASTO COMUNAL
            if (mItemRecinto.getPastoComunalBean() != null) {
                TextView tvIdPastoComunal = this.rootView.findViewById(R.id.tvIdPastoComunal);
                tvIdPastoComunal.setText(mItemRecinto.getPastoComunalBean().getIdPastoComunal());
            }

            TextView tvIdParAgr = this.rootView.findViewById(R.id.tvIdParAgr);
            tvIdParAgr.setText(Objects.toString(mItemRecinto.getRecIdparcela(), ""));

            //RECINTO
            TextView tvRecSigpac = this.rootView.findViewById(R.id.tvRecSigpac);
            // The SIGPAC reference is joined with hyphens, and missing parts become empty, e.g.
            // 28,79,0,0,5,12,3 gives "28-79-0-0-5-12-3" and a null municipality gives
            // "28--0-0-5-12-3"; getProCodigo() is concatenated directly, so a null there prints
            // "null".
            tvRecSigpac.setText(mItemRecinto.getProCodigo() + "-" +
                    Objects.toString(mItemRecinto.getMspCodigo(), "") + "-" +
                    Objects.toString(mItemRecinto.getRecAgregado(), "") + "-" +
                    Objects.toString(mItemRecinto.getRecZona(), "") + "-" +
                    Objects.toString(mItemRecinto.getRecPoligono(), "") + "-" +
                    Objects.toString(mItemRecinto.getRecParcela(), "") + "-" +
                    Objects.toString(mItemRecinto.getRecRecinto(), ""));

            TextView tvIdLdg = this.rootView.findViewById(R.id.tvIdLdg);
            tvIdLdg.setText(String.valueOf(mItemRecinto.getRecCodigo()));

            TextView tvRecTipo = this.rootView.findViewById(R.id.tvRecTipo);
            ImageView ivRecAprovechamiento = this.rootView.findViewById(R.id.ivRecAprovechamiento);
            TextView tvAprovechamientoDetalle = this.rootView.findViewById(R.id.tvAprovechamientoDetalle);

            // A null or "0" value shows the cultivation label and hides the edit icons; "1" hides
            // product and variety and shows the aprovechamiento label; any other value leaves the
            // label and icons as the layout defines them.
            if (mItemRecinto.getRecCultApr() != null && !mItemRecinto.getRecCultApr().equals("0")) {

                if (mItemRecinto.getRecCultApr().equals("1")) {
                    ConstraintLayout layoutProducto = this.rootView.findViewById(R.id.layoutProducto);
                    layoutProducto.setVisibility(View.GONE);

                    ConstraintLayout layoutVariedad = this.rootView.findViewById(R.id.layoutVariedad);
                    layoutVariedad.setVisibility(View.GONE);

                    tvRecTipo.setText(getContext().getResources().getString(R.string.rex_explotacion_recinto_aprovechamiento));

                    // Oculta iconos de edición
                    ivRecAprovechamiento.setVisibility(View.GONE);
                    tvAprovechamientoDetalle.setVisibility(View.GONE);
                }
            } else {
                tvRecTipo.setText(getContext().getResources().getString(R.string.rex_explotacion_recinto_culitivo));

                // Oculta iconos de edición
                ivRecAprovechamiento.setVisibility(View.GONE);
                tvAprovechamientoDetalle.setVisibility(View.GONE);
            }

            // PRODUCTO
            TextView tvLdgPrd1Desc = this.rootView.findViewById(R.id.tvLdgPrd1Desc);
            // A null default passes null to setText, which TextView shows as empty text.
            tvLdgPrd1Desc.setText(Objects.toString(mItemRecinto.getPrdDesc(), null));

            // VARIEDAD
            TextView tvLdgVrd1Desc = this.rootView.findViewById(R.id.tvLdgVrd1Desc);
            tvLdgVrd1Desc.setText(Objects.toString(mItemRecinto.getVrdDesc(), ""));


            //SUPERFICIES
            TextView tvLdgSupSigpac = this.rootView.findViewById(R.id.tvLdgSupSigpac);
            // Areas are shown with two decimals using HALF_UP, e.g. 1.235 becomes "1.24" and 1.234
            // becomes "1.23".
            tvLdgSupSigpac.setText(mItemRecinto.getRecSupsig()==null ? "" : mItemRecinto.getRecSupsig().setScale(2, RoundingMode.HALF_UP).toString());

            TextView tvLdgSupDec = this.rootView.findViewById(R.id.tvLdgSupDec);
            //Si la supadm es nula se pinta el dato de supdec y sino muestra el dado de adm
            if (mItemRecinto.getRecSupjusti() !=null) {
                // si tiene justificada es la que aparece (el dato de adm desaparece)
                tvLdgSupDec.setText(mItemRecinto.getRecSupjusti()==null ? "" : mItemRecinto.getRecSupjusti().setScale(2, RoundingMode.HALF_UP).toString());
            } else if (mItemRecinto.getRecSupadm() == null ) {
                // Only one area is shown: justified if present, else declared when there is no
                // admitted area, else admitted; e.g. justified null, admitted 2.5 and declared 3
                // gives "2.50".
                tvLdgSupDec.setText(mItemRecinto.getRecSupdec()==null ? "" :mItemRecinto.getRecSupdec().setScale(2, RoundingMode.HALF_UP).toString());
            } else {
                tvLdgSupDec.setText(mItemRecinto.getRecSupadm()==null ? "" : mItemRecinto.getRecSupadm().setScale(2, RoundingMode.HALF_UP).toString());

            }

            // INFORMACIÓN ADICIONAL
            TextView tvLdgSie = this.rootView.findViewById(R.id.tvLdgSie);
            tvLdgSie.setText(Objects.toString(mItemRecinto.getSieCodigo(), ""));

            TextView tvLdgPastoComu = this.rootView.findViewById(R.id.tvLdgPastoComu);
            tvLdgPastoComu.setText(Objects.toString(mItemRecinto.getRecPastocomun(), ""));

            TextView tvLdgConParc = this.rootView.findViewById(R.id.tvLdgConParc);
            // With no default here, a null value is shown as the text "null".
            tvLdgConParc.setText(Objects.toString(mItemRecinto.getRecConparc(), ""));

            TextView tvLdgNumFotos = this.rootView.findViewById(R.id.tvLdgNumFotos);
            tvLdgNumFotos.setText(Objects.toString(mItemRecinto.getFotosAsociadas(), ""));

            TextView tvLdgNumFotosLocal = this.rootView.findViewById(R.id.tvLdgNumFotosLocal);
            // Counts the photos stored locally in Realm for this expediente and recinto code, as
            // opposed to the associated-photo count above.
            tvLdgNumFotosLocal.setText(String.valueOf(realmDB.getFotosLocales(expedienteBean.getIdExp(), mItemRecinto.getRecCodigo()).size()));


            // PARCELA AGRARIA
            TextView tvPcSupNeta = this.rootView.findViewById(R.id.tvPcSupNeta);
            tvPcSupNeta.setText(mItemRecinto.getRecSupnet()==null ? "" : mItemRecinto.getRecSupnet().setScale(2, RoundingMode.HALF_UP).toString());

            TextView tvPcUsoSigpac = this.rootView.findViewById(R.id.tvPcUsoSigpac);
            tvPcUsoSigpac.setText(Objects.toString(mItemRecinto.getRecUsosigpac(), ""));

            TextView tvPcCapDec = this.rootView.findViewById(R.id.tvPcCapDec);
            // Capacity and the three factors are shown with their own scale, unlike the areas,
            // which are rounded to two decimals.
            tvPcCapDec.setText(mItemRecinto.getRecCapdec()==null ? "" : mItemRecinto.getRecCapdec().toString());

            TextView tvPcFacVegDec = this.rootView.findViewById(R.id.tvPcFacVegDec);
            tvPcFacVegDec.setText(mItemRecinto.getRecFactorVege() == null ? "" : mItemRecinto.getRecFactorVege().toString());

            TextView tvPcFacSueDec = this.rootView.findViewById(R.id.tvPcFacSueDec);
            tvPcFacSueDec.setText(mItemRecinto.getRecFactorSuelo() == null ? "" : mItemRecinto.getRecFactorSuelo().toString());

            TextView tvPcFacPteDec = this.rootView.findViewById(R.id.tvPcFacPteDec);
            tvPcFacPteDec.setText(mItemRecinto.getRecFactorPte() == null ? "" : mItemRecinto.getRecFactorPte().toString());

            // TITULARES DE APROVECHAMIENTOS
            if (mItemRecinto.getTitularRecintoBean() != null) {

                // Surnames are appended with a single space only when non-null, e.g. name "A",
                // first surname "B" and no second surname give "A B".
                String nombreTitular = mItemRecinto.getTitularRecintoBean().getDpeNombre();

                if (mItemRecinto.getTitularRecintoBean().getDpeApellido1() != null)
                    nombreTitular += " " + mItemRecinto.getTitularRecintoBean().getDpeApellido1();

                if (mItemRecinto.getTitularRecintoBean().getDpeApellido2() != null)
                    nombreTitular += " " + mItemRecinto.getTitularRecintoBean().getDpeApellido2();

                TextView tvLdgNomTituApar = this.rootView.findViewById(R.id.tvLdgNomTituApar);
                tvLdgNomTituApar.setText(Objects.toString(nombreTitular, ""));

                TextView tvLdgCifTituApar = this.rootView.findViewById(R.id.tvLdgCifTituApar);
                tvLdgCifTituApar.setText(Objects.toString(mItemRecinto.getTitularRecintoBean().getDpeDocIdent(), ""));

                TextView tvLdgTipoTituApar = this.rootView.findViewById(R.id.tvLdgTipoTituApar);
                tvLdgTipoTituApar.setText(Objects.toString(mItemRecinto.getTitularRecintoBean().getTpaDesc(), ""));
            }

            // PETICIONES AREAS EN MODAL
            ImageView ivPetAreasExpanCollapse = this.rootView.findViewById(R.id.ivPetAreasExpanCollapse);
            // The expand and collapse icons are always hidden, so the request blocks are never
            // toggled from this screen.
            ivPetAreasExpanCollapse.setVisibility(View.GONE);

            // Whether there are area requests depends on the user, and the group check below
            // dereferences sgaUser, so a user argument is needed here.
            if (mItemRecinto.getTienePeticionAreas(sgaUser)) {
                ConstraintLayout layoutPetAreas = this.rootView.findViewById(R.id.layoutPetAreas);
                layoutPetAreas.setVisibility(View.VISIBLE);

                TextView tvLdgPetArea2 = this.rootView.findViewById(R.id.tvLdgPetArea2);
                tvLdgPetArea2.setText(Objects.toString(mItemRecinto.getEnArea2(), ""));

                TextView tvLdgPetArea3 = this.rootView.findViewById(R.id.tvLdgPetArea3);
                tvLdgPetArea3.setText(Objects.toString(mItemRecinto.getEnArea3(), ""));

                // El área 3 solo se muestra al grupo de ámbito "01"
                if (!sgaUser.getAmbitoOrg().getGrupoAmbito().equals("01")) {
                    ConstraintLayout layoutPetArea3 = this.rootView.findViewById(R.id.layoutPetArea3);
                    layoutPetArea3.setVisibility(View.GONE);
                }

                TextView tvLdgPetZonasMon = this.rootView.findViewById(R.id.tvLdgPetZonasMon);
                tvLdgPetZonasMon.setText(Objects.toString(mItemRecinto.getTieneZonasFotoRequerida(), ""));

            } else {
                ConstraintLayout layoutPetAreas = this.rootView.findViewById(R.id.layoutPetAreas);
                layoutPetAreas.setVisibility(View.GONE);
            }

            // PETICIÓN FOTO EN MODAL
            ImageView ivPetFotoExpanCollapse = this.rootView.findViewById(R.id.ivPetFotoExpanCollapse);
            ivPetFotoExpanCollapse.setVisibility(View.GONE);

            // Photo request coordinates and orientation are shown only when a request exists;
            // otherwise the whole block is removed from the layout.
            if (mItemRecinto.getTienePeticionFoto()) {
                ConstraintLayout layoutPetFoto = this.rootView.findViewById(R.id.layoutPetFoto);
                layoutPetFoto.setVisibility(View.VISIBLE);

                TextView tvLdgPetFotoX = this.rootView.findViewById(R.id.tvLdgPetFotoX);
                tvLdgPetFotoX.setText(Objects.toString(mItemRecinto.getPeticionFotoX(), ""));

                TextView tvLdgPetFotoY = this.rootView.findViewById(R.id.tvLdgPetFotoY);
                tvLdgPetFotoY.setText(Objects.toString(mItemRecinto.getPeticionFotoY(), ""));

                TextView tvLdgPetFotoOrienta = this.rootView.findViewById(R.id.tvLdgPetFotoOrienta);
                tvLdgPetFotoOrienta.setText(Objects.toString(mItemRecinto.getPeticionOrienta(), ""));

            } else {
                ConstraintLayout layoutPetFoto = this.rootView.findViewById(R.id.layoutPetFoto);
                layoutPetFoto.setVisibility(View.GONE);
            }

            //MONITORIZACION
            LinearLayout layoutMonitorizacion = this.rootView.findViewById(R.id.layoutMonitorizacion);
            // The monitoring block is always hidden on this screen.
            layoutMonitorizacion.setVisibility(View.GONE);
        }



        RecyclerView recyclerView;

        // The inflated root is either a ConstraintLayout holding the list or the RecyclerView
        // itself; the cast in the else branch relies on that.
        if (rootView instanceof ConstraintLayout) {
            recyclerView = this.rootView.findViewById(R.id.includeRvLineasRecinto);

        } else {
            recyclerView = (RecyclerView) this.rootView;
        }

        // The adapter receives the recinto's aprovechamiento list and the activity listener; a
        // null list just gives an empty list.
        recyclerView.setAdapter(new RecintoAprovechamientosRecyclerViewAdapter((AppCompatActivity) getActivity(), mItemRecinto.getAprovechamiento(), mListener));

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_pantallas, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items return true to consume the event; any other item falls through to the
        // superclass.
        switch (item.getItemId()) {
            case R.id.action_home_expedientes:
                Context context = getContext();
                Intent intent = new Intent(context, UserInfoActivity.class);
                // CLEAR_TOP closes the activities above an existing UserInfoActivity in the task,
                // and the user is passed again so that screen has its session data.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("user", sgaUser);
                context.startActivity(intent);
                return true;

            case R.id.action_info:
                MensajeAyuda.mostrar(getContext(), getResources().getString(R.string.linea_solicitada_recinto),
                        getResources().getString(R.string.ayuda_recinto_lineas));
                return true;

            case R.id.action_manual:
                BotoneraPantallas.muestraManuales(getContext(), sgaUser);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing here makes a host that lacks the interface fail when the fragment attaches
        // rather than on the first row tap.
        if (context instanceof OnListFragmentInteractionListener) {
            mListener = (OnListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the fragment's reference to the departing activity; the adapter keeps the listener
        // it was given at creation.
        mListener = null;
    }

    /**
     * Este interface establece como van a ser las llamadas de comunicación del evento
     */
    public interface OnListFragmentInteractionListener {

        /**
         * Called by the adapter with the bean of the tapped row.
         */
        void onListFragmentInteraction(AprovechamientoBean aprovechamiento);
    }
}
