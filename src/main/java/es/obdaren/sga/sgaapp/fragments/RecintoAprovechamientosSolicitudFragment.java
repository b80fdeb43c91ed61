/*
 * Shows the details of one recinto from an expediente, with a list of its aprovechamientos below
 * them. onCreate reads the expediente, user and recinto from the arguments. The recinto comes
 * either from a code lookup or from a parcelable, plus an optional local WKT file. onCreateView
 * fills the layout from that bean, the expediente's TSO, the user's scope and a local photo count
 * from RealmDB. It then hands the bean's aprovechamiento list and the host listener to
 * RecintoAprovechamientosSolicitudRecyclerViewAdapter. The listener is set in onAttach, so row
 * clicks reach the host activity.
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

public class RecintoAprovechamientosSolicitudFragment extends Fragment {

    /**
     * Kept as a field as well as returned from onCreateView.
     */
    View rootView;

    private RecintoBean mItemRecinto;
    private ExpedienteBean expedienteBean = null;
    private SgaUserDetails sgaUser;
    /**
     * Any value other than "S" makes onCreateView remove both title views.
     */
    private String incluyeTitulo = "S";
    /**
     * This field is never assigned here; onCreateView uses a local variable of the same name.
     */
    private TextView tvLdgNumFotosLocal;
    private RealmDB realmDB;

    private OnListFragmentInteractionListener mListener;

    private Menu menu;

    /**
     * Mandatory empty constructor for the framework
     */
    public RecintoAprovechamientosSolicitudFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created here because onCreateView needs it to count the local photos.
        realmDB = new RealmDB(getContext());

        if (getArguments().containsKey("user")) {
            sgaUser = (SgaUserDetails) getArguments().getSerializable("user");
        }
        // The expediente must be read before the recinto branches, because both of them use
        // expedienteBean.
        if (getArguments().containsKey("idExp")) {
            expedienteBean = getArguments().getParcelable("idExp");
        }
        if (getArguments().containsKey("recCodigo")) {
            // Carga el recinto a partir de su codigo
            mItemRecinto = new RecintoBean();
            String recCodigo = getArguments().getString("recCodigo");
            // The empty bean is passed to RecintosFragment.getRecintoBean together with the
            // expediente, the code and the user. This fragment keeps using that same instance
            // afterwards.
            RecintosFragment.getRecintoBean(getContext(), expedienteBean, recCodigo, mItemRecinto, sgaUser);
        }
        // This check runs after the recCodigo branch, so when both keys are present the parcelable
        // recinto replaces the looked-up one.
        if (getArguments().containsKey("idRecinto")) {
            mItemRecinto = getArguments().getParcelable("idRecinto");
            // Si tiene un fichero con datos geometricos lo leemos
            String fichero = expedienteBean.getIdExp() + String.valueOf(mItemRecinto.getRecCodigo()) + ".wkt";
            if (FicheroUtils.existeFichero(fichero)) {
                String wktReado = FicheroUtils.leeFichero(fichero);
                // The WKT is set only when the file exists, so otherwise the bean keeps whatever
                // value it arrived with.
                mItemRecinto.setWkt(wktReado);
            }
        }
        if (getArguments().containsKey("Titulo")) {
            // The default of "S" applies only if the stored value is null, because the key is
            // known to be present.
            incluyeTitulo = getArguments().getString("Titulo", "S");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        setHasOptionsMenu(true);

        // Infla el layout para este fragment
        rootView = inflater.inflate(R.layout.fragment_linea_solicitada_recinto, container, false);

        // Titulo
        if (!this.incluyeTitulo.equals("S")) {
            TextView tvApartadoLineasRecintos = rootView.findViewById(R.id.tvApartadoLineasRecintos);
            // Height is set to zero and visibility to invisible before the view is removed from
            // rootView. The removal works only if the title is a direct child of the root.
            tvApartadoLineasRecintos.setHeight(0);
            tvApartadoLineasRecintos.setVisibility(View.INVISIBLE);
            ((ViewGroup)rootView).removeView(tvApartadoLineasRecintos);
            TextView tvTituloPantallaLineasRecintos = rootView.findViewById(R.id.tvTituloPantallaLineasRecintos);
            tvTituloPantallaLineasRecintos.setHeight(0);
            tvTituloPantallaLineasRecintos.setVisibility(View.INVISIBLE);
            ((ViewGroup)rootView).removeView(tvTituloPantallaLineasRecintos);
        }

        // Completa el layout con el recinto
        if (mItemRecinto != null) {

            // Visibilidad de bloques en funcion de la TSO
            RecintosFragment.visibilidadBloquesRecintosTSO(expedienteBean.getTsoCodigo(), rootView);

            // Pasto comunal
            if (mItemRecinto.getPastoComunalBean() != null) {
                TextView tvIdPastoComunal = rootView.findViewById(R.id.tvIdPastoComunal);
                tvIdPastoComunal.setText(mItemRecinto.getPastoComunalBean().getIdPastoComunal());
            }

            // Identificadores
            TextView tvIdParcela = rootView.findViewById(R.id.tvIdParAgr);
            // Objects.toString with an empty default keeps a null id from showing as the word
            // null.
            tvIdParcela.setText(Objects.toString(mItemRecinto.getRecIdparcela(), ""));

            TextView tvRecSigpac = rootView.findViewById(R.id.tvRecSigpac);

            // The SIGPAC reference is seven fields joined by hyphens, with each null field after
            // the first left empty. For example, 28, 79, null, null, 5, 120 and 3 give
            // "28-79---5-120-3".
            tvRecSigpac.setText(
                    mItemRecinto.getProCodigo() + "-" +
                            Objects.toString(mItemRecinto.getMspCodigo(), "") + "-" +
                            Objects.toString(mItemRecinto.getRecAgregado(), "") + "-" +
                            Objects.toString(mItemRecinto.getRecZona(), "") + "-" +
                            Objects.toString(mItemRecinto.getRecPoligono(), "") + "-" +
                            Objects.toString(mItemRecinto.getRecParcela(), "") + "-" +
                            Objects.toString(mItemRecinto.getRecRecinto(), "")
            );

            TextView tvIdLdg = rootView.findViewById(R.id.tvIdLdg);
            tvIdLdg.setText(String.valueOf(mItemRecinto.getRecCodigo()));

            // Tipo
            TextView tvRecTipo = rootView.findViewById(R.id.tvRecTipo);
            ImageView ivRecAprovechamiento = rootView.findViewById(R.id.ivRecAprovechamiento);
            TextView tvAprovechamientoDetalle = rootView.findViewById(R.id.tvAprovechamientoDetalle);
            // A null or "0" type is treated as a crop. It keeps the product and variety blocks and
            // hides the image and detail.
            if (mItemRecinto.getRecCultApr() == null || mItemRecinto.getRecCultApr().equals("0")) {
                tvRecTipo.setText(getContext().getResources().getString(R.string.rex_explotacion_recinto_culitivo));
                ivRecAprovechamiento.setVisibility(View.GONE);
                tvAprovechamientoDetalle.setVisibility(View.GONE);
            } else {
                // Type "1" hides the product and variety blocks. Any other value leaves the
                // inflated layout as it is, with no label set.
                if (mItemRecinto.getRecCultApr().equals("1")) {
                    ConstraintLayout layoutProducto = rootView.findViewById(R.id.layoutProducto);
                    layoutProducto.setVisibility(View.GONE);
                    ConstraintLayout layoutVariedad = rootView.findViewById(R.id.layoutVariedad);
                    layoutVariedad.setVisibility(View.GONE);
                    tvRecTipo.setText(getContext().getResources().getString(R.string.rex_explotacion_recinto_aprovechamiento));
                    ivRecAprovechamiento.setVisibility(View.GONE);
                    tvAprovechamientoDetalle.setVisibility(View.GONE);
                }
            }

            // Cultivo
            TextView tvLdgPrd1Desc = rootView.findViewById(R.id.tvLdgPrd1Desc);
            tvLdgPrd1Desc.setText(Objects.toString(mItemRecinto.getPrdDesc(), null));
            TextView tvLdgVrd1Desc = rootView.findViewById(R.id.tvLdgVrd1Desc);
            tvLdgVrd1Desc.setText(Objects.toString(mItemRecinto.getVrdDesc(), ""));

            // Datos generales
            TextView tvLdgSupSigpac = rootView.findViewById(R.id.tvLdgSupSigpac);
            // Areas are rounded half up to two decimals. For example, 12.345 shows as "12.35" and
            // 12.344 as "12.34"; a null area gives an empty text.
            tvLdgSupSigpac.setText(mItemRecinto.getRecSupsig() == null ? "" : mItemRecinto.getRecSupsig().setScale(2, RoundingMode.HALF_UP).toString());

            TextView tvLdgSupDec = rootView.findViewById(R.id.tvLdgSupDec);
            // The declared-area field shows the first non-null of the justified, administrative
            // and declared areas, in that order. The inner null checks on the chosen value can
            // never be true.
            if (mItemRecinto.getRecSupjusti() == null) {
                if (mItemRecinto.getRecSupadm() == null) {
                    tvLdgSupDec.setText(mItemRecinto.getRecSupdec() == null ? "" : mItemRecinto.getRecSupdec().setScale(2, RoundingMode.HALF_UP).toString());
                } else {
                    tvLdgSupDec.setText(mItemRecinto.getRecSupadm() == null ? "" : mItemRecinto.getRecSupadm().setScale(2, RoundingMode.HALF_UP).toString());
                }
            } else {
                tvLdgSupDec.setText(mItemRecinto.getRecSupjusti() == null ? "" : mItemRecinto.getRecSupjusti().setScale(2, RoundingMode.HALF_UP).toString());
            }

            TextView tvLdgSie = rootView.findViewById(R.id.tvLdgSie);
            tvLdgSie.setText(Objects.toString(mItemRecinto.getSieCodigo(), ""));

            TextView tvLdgPastoComu = rootView.findViewById(R.id.tvLdgPastoComu);
            tvLdgPastoComu.setText(Objects.toString(mItemRecinto.getRecPastocomun(), ""));

            TextView tvLdgConParc = rootView.findViewById(R.id.tvLdgConParc);
            tvLdgConParc.setText(Objects.toString(mItemRecinto.getRecConparc(), ""));

            TextView tvLdgNumFotos = rootView.findViewById(R.id.tvLdgNumFotos);
            tvLdgNumFotos.setText(Objects.toString(mItemRecinto.getFotosAsociadas(), ""));

            TextView tvLdgNumFotosLocal = rootView.findViewById(R.id.tvLdgNumFotosLocal);
            // Counts the photos that RealmDB returns for this expediente and recinto code, rather
            // than the count stored on the bean.
            tvLdgNumFotosLocal.setText(String.valueOf(realmDB.getFotosLocales(
                            expedienteBean.getIdExp(),
                            Long.valueOf(mItemRecinto.getRecCodigo())
                    ).size())
            );

            // CAPDEC
            TextView tvPcSupNeta = rootView.findViewById(R.id.tvPcSupNeta);
            tvPcSupNeta.setText(mItemRecinto.getRecSupnet() == null ? "" : mItemRecinto.getRecSupnet().setScale(2, RoundingMode.HALF_UP).toString());

            TextView tvPcUsoSigpac = rootView.findViewById(R.id.tvPcUsoSigpac);
            tvPcUsoSigpac.setText(Objects.toString(mItemRecinto.getRecUsosigpac(), ""));

            TextView tvPcCapDec = rootView.findViewById(R.id.tvPcCapDec);
            // These CAPDEC values are shown unrounded, unlike the areas above.
            tvPcCapDec.setText(mItemRecinto.getRecCapdec() == null ? "" : mItemRecinto.getRecCapdec().toString());

            TextView tvPcFacVegDec = rootView.findViewById(R.id.tvPcFacVegDec);
            tvPcFacVegDec.setText(mItemRecinto.getRecFactorVege() == null ? "" : mItemRecinto.getRecFactorVege().toString());

            TextView tvPcFacSueDec = rootView.findViewById(R.id.tvPcFacSueDec);
            tvPcFacSueDec.setText(mItemRecinto.getRecFactorSuelo() == null ? "" : mItemRecinto.getRecFactorSuelo().toString());

            TextView tvPcFacPteDec = rootView.findViewById(R.id.tvPcFacPteDec);
            tvPcFacPteDec.setText(mItemRecinto.getRecFactorPte() == null ? "" : mItemRecinto.getRecFactorPte().toString());

            // Datos del titular
            if (mItemRecinto.getTitularRecintoBean() != null) {
                String titularNombreCompleto = mItemRecinto.getTitularRecintoBean().getDpeNombre();
                // Each surname is appended with a space only when it is non-null. So a name N with
                // apellido1 null and apellido2 A shows as "N A".
                if (mItemRecinto.getTitularRecintoBean().getDpeApellido1() != null) { titularNombreCompleto += " " + mItemRecinto.getTitularRecintoBean().getDpeApellido1(); }
                if (mItemRecinto.getTitularRecintoBean().getDpeApellido2() != null) { titularNombreCompleto += " " + mItemRecinto.getTitularRecintoBean().getDpeApellido2(); }

                TextView tvLdgNomTituApar = rootView.findViewById(R.id.tvLdgNomTituApar);
                tvLdgNomTituApar.setText(Objects.toString(titularNombreCompleto, ""));
                TextView tvLdgCifTituApar = rootView.findViewById(R.id.tvLdgCifTituApar);
                tvLdgCifTituApar.setText(Objects.toString(mItemRecinto.getTitularRecintoBean().getDpeDocIdent(), ""));
                TextView tvLdgTipoTituApar = rootView.findViewById(R.id.tvLdgTipoTituApar);
                tvLdgTipoTituApar.setText(Objects.toString(mItemRecinto.getTitularRecintoBean().getTpaDesc(), ""));
            }

            // Peticiones de monitorizacion
            ImageView ivPetAreasExpanCollapse = rootView.findViewById(R.id.ivPetAreasExpanCollapse);
            // The expand/collapse icons are always hidden, so the petition blocks cannot be
            // toggled here.
            ivPetAreasExpanCollapse.setVisibility(View.GONE);
            // The area petition block depends on the current user, which the bean is asked about.
            if (mItemRecinto.getTienePeticionAreas(sgaUser)) {
                ConstraintLayout layoutPetAreas = rootView.findViewById(R.id.layoutPetAreas);
                layoutPetAreas.setVisibility(View.VISIBLE);
                TextView tvLdgPetArea2 = rootView.findViewById(R.id.tvLdgPetArea2);
                tvLdgPetArea2.setText(Objects.toString(mItemRecinto.getEnArea2(), ""));
                TextView tvLdgPetArea3 = rootView.findViewById(R.id.tvLdgPetArea3);
                tvLdgPetArea3.setText(Objects.toString(mItemRecinto.getEnArea3(), ""));
                // sgaUser and its ambito are dereferenced here, so this path needs a user in the
                // arguments.
                if (!sgaUser.getAmbitoOrg().getGrupoAmbito().equals("01")) {
                    // Si el grupo de ambito no es "01", se oculta Area3
                    ConstraintLayout layoutPetArea3 = rootView.findViewById(R.id.layoutPetArea3);
                    layoutPetArea3.setVisibility(View.GONE);
                }
                TextView tvLdgPetZonasMon = rootView.findViewById(R.id.tvLdgPetZonasMon);
                tvLdgPetZonasMon.setText(Objects.toString(mItemRecinto.getTieneZonasFotoRequerida(), ""));
            } else {
                ConstraintLayout layoutPetAreas = rootView.findViewById(R.id.layoutPetAreas);
                layoutPetAreas.setVisibility(View.GONE);
            }
            ImageView ivPetFotoExpanCollapse = rootView.findViewById(R.id.ivPetFotoExpanCollapse);
            ivPetFotoExpanCollapse.setVisibility(View.GONE);
            // The photo petition block shows the X, Y and orientation only when the bean reports a
            // photo petition; otherwise the whole block is hidden.
            if (mItemRecinto.getTienePeticionFoto()) {
                ConstraintLayout layoutPetFoto = rootView.findViewById(R.id.layoutPetFoto);
                layoutPetFoto.setVisibility(View.VISIBLE);
                TextView tvLdgPetFotoX = rootView.findViewById(R.id.tvLdgPetFotoX);
                tvLdgPetFotoX.setText(Objects.toString(mItemRecinto.getPeticionFotoX(), ""));
                TextView tvLdgPetFotoY = rootView.findViewById(R.id.tvLdgPetFotoY);
                tvLdgPetFotoY.setText(Objects.toString(mItemRecinto.getPeticionFotoY(), ""));
                TextView tvLdgPetFotoOrienta = rootView.findViewById(R.id.tvLdgPetFotoOrienta);
                tvLdgPetFotoOrienta.setText(Objects.toString(mItemRecinto.getPeticionOrienta(), ""));
            } else {
                ConstraintLayout layoutPetFoto = rootView.findViewById(R.id.layoutPetFoto);
                layoutPetFoto.setVisibility(View.GONE);
            }

            // Resultados de monitorizacion
            LinearLayout layoutMonitorizacion = rootView.findViewById(R.id.layoutMonitorizacion);
            // The monitoring results block is always hidden on this screen.
            layoutMonitorizacion.setVisibility(View.GONE);
        }

        // Set the adapter
        RecyclerView recyclerViewAprovechamientos = (rootView instanceof ConstraintLayout) ? rootView.findViewById(R.id.includeRvLineasRecinto) : (RecyclerView) rootView;
        // mListener is whatever onAttach stored, so rows report clicks to the host activity. This
        // line runs even when mItemRecinto is null.
        recyclerViewAprovechamientos.setAdapter(new RecintoAprovechamientosSolicitudRecyclerViewAdapter((AppCompatActivity) getActivity(), mItemRecinto.getAprovechamiento(),  mListener));

        return rootView;
    }

    /**
     * Conguración de Menú
     */

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Adds the shared screen menu, which needs the setHasOptionsMenu call made in
        // onCreateView.
        inflater.inflate(R.menu.menu_pantallas, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_home_expedientes:
                Context context = getContext();
                Intent intentDetalleExpediente = new Intent(context, UserInfoActivity.class);
                // CLEAR_TOP returns to an existing UserInfoActivity instance instead of stacking
                // another one on top. The user is passed along so that screen has it.
                intentDetalleExpediente.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentDetalleExpediente.putExtra("user", sgaUser);
                context.startActivity(intentDetalleExpediente);
                return true;
            case R.id.action_info:
                MensajeAyuda.mostrar(getContext(),
                        getResources().getString(R.string.linea_solicitada_recinto),
                        getResources().getString(R.string.ayuda_recinto_lineas));
                return true;
            case R.id.action_manual:
                BotoneraPantallas.muestraManuales(getContext(),sgaUser);
                return true;
        }
        // Items not handled above fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the interface, otherwise attaching fails at once with a
        // RuntimeException.
        if (context instanceof OnListFragmentInteractionListener) {
            mListener = (OnListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentSolicitudInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that a detached fragment holds no reference to the activity; the adapter
        // checks for null before calling it.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this fragment to allow an interaction in this fragment to be communicated to the activity.
     * <p/>
     */
    public interface OnListFragmentInteractionListener {
        /**
         * Called by the adapter with the aprovechamiento of the clicked row.
         */
        void onListFragmentInteraction(AprovechamientoBean mItem);
    }
}
