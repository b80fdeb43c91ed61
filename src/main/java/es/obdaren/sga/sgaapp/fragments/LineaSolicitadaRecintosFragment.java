/*
 * Shows the detail of one recinto of an expedient and, below it, the requested lines of that
 * recinto. onCreate gathers the ExpedienteBean, the user and the RecintoBean from the arguments.
 * The recinto can come from a code, from a key into EnvironmentObjects or from a parcelable, and
 * its WKT may be loaded from a file. onCreateView fills the detail fields from that bean, shows or
 * hides sections according to its values and the user, and passes getLineasPrd to a
 * LineaSolicitadaRecyclerViewAdapter. The toolbar offers home, the manuals and a help message.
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
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.RecintoBean;
import es.obdaren.sga.sgaapp.db.realm.RealmDB;
import es.obdaren.sga.sgaapp.util.BotoneraPantallas;
import es.obdaren.sga.sgaapp.util.EnvironmentObjects;
import es.obdaren.sga.sgaapp.util.FicheroUtils;
import es.obdaren.sga.sgaapp.util.MensajeAyuda;

import java.math.RoundingMode;
import java.util.Objects;

public class LineaSolicitadaRecintosFragment extends Fragment {

    /**
     * Inflated in onCreateView, filled field by field there and then returned as the fragment's
     * view.
     */
    View rootView;
    /**
     * Never assigned in this class, so the adapter built in onCreateView always receives null and
     * its click handler skips the callback.
     */
    private LineaSolicitadaFragment.OnListFragmentLineaSolicitadaInteractionListener mListener;
    /**
     * The recinto shown on screen. It stays null when no recinto argument is given; onCreateView
     * then skips every detail field, and the list receives no lines.
     */
    private RecintoBean mItemRecinto;
    /**
     * Must be set from idExp before idRecinto is handled and before the view is built with a
     * recinto, because both paths dereference it.
     */
    private ExpedienteBean expedienteBean = null;
    private String incluyeTitulo = "S";
    private SgaUserDetails sgaUser;
    /**
     * Created in onCreate and used in onCreateView to count the local photos of the recinto, so
     * onCreate must run first.
     */
    private RealmDB realmDB;
    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public LineaSolicitadaRecintosFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realmDB = new RealmDB(getContext());
        // The user is read before the recinto branches because the recCodigo branch passes it
        // along.
        if (this.getArguments().containsKey("user")) {
            sgaUser = (SgaUserDetails) this.getArguments().getSerializable("user");
        }
        if (this.getArguments().containsKey("idExp")) {
            expedienteBean = this.getArguments().getParcelable("idExp");
        }
        // The order of these checks matters: each later branch can replace mItemRecinto, so
        // idRecinto wins over uuidRecinto, which wins over recCodigo. Here a fresh RecintoBean
        // goes to RecintosFragment.getRecintoBean together with the expedient, the code and the
        // user.
        if (this.getArguments().containsKey("recCodigo")) {
            mItemRecinto = new RecintoBean();
            String recCodigo = this.getArguments().getString("recCodigo");
            RecintosFragment.getRecintoBean(getContext(), expedienteBean, recCodigo, mItemRecinto, sgaUser);
        }
        // A uuid replaces the recinto only if EnvironmentObjects holds an entry for it; after it
        // is read, that key and value are passed to remove.
        if (this.getArguments().containsKey("uuidRecinto")){
            String uuidRecinto = this.getArguments().getString("uuidRecinto");
            if (EnvironmentObjects.getInstance().get(uuidRecinto) != null) {
                mItemRecinto = (RecintoBean) EnvironmentObjects.getInstance().get(uuidRecinto);
                EnvironmentObjects.getInstance().remove(uuidRecinto, mItemRecinto);
            }
        }
        if (this.getArguments().containsKey("idRecinto")){
            mItemRecinto = this.getArguments().getParcelable("idRecinto");
            // The WKT file name joins the expedient id, the recinto code and ".wkt", so id 123 and
            // code 45 give "12345.wkt". The stored WKT is applied only when that file exists.
            String nombreFichero = expedienteBean.getIdExp() + String.valueOf(mItemRecinto.getRecCodigo())+".wkt";
            if (FicheroUtils.existeFichero(nombreFichero)){
                String wkt = FicheroUtils.leeFichero(nombreFichero);
                mItemRecinto.setWkt(wkt);
            }
        }
        if (this.getArguments().containsKey("Titulo")) {
            incluyeTitulo = this.getArguments().getString("Titulo", "S");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Enables the fragment's own menu callbacks, onCreateOptionsMenu and onOptionsItemSelected
        // below.
        this.setHasOptionsMenu(true);
        rootView = inflater.inflate(R.layout.fragment_linea_solicitada_recinto, container, false);

        // Without the title, both heading TextViews are given zero height, made invisible and
        // removed from rootView.
        if (!incluyeTitulo.equals("S")) {
            TextView tvApartadoRecintos = rootView.findViewById(R.id.tvApartadoLineasRecintos);
            tvApartadoRecintos.setHeight(0);
            tvApartadoRecintos.setVisibility(View.INVISIBLE);
            ((ViewGroup) rootView).removeView(tvApartadoRecintos);

            TextView tvTituloPantallaRecintos = rootView.findViewById(R.id.tvTituloPantallaLineasRecintos);
            tvTituloPantallaRecintos.setHeight(0);
            tvTituloPantallaRecintos.setVisibility(View.INVISIBLE);
            ((ViewGroup) rootView).removeView(tvTituloPantallaRecintos);
        }

        //Desde aquí rellenaremos la información de rCuadroDatosRecinto
        if (mItemRecinto != null) {
            // The expedient's tsoCodigo and rootView go to
            // RecintosFragment.visibilidadBloquesRecintosTSO before any field is filled.
            RecintosFragment.visibilidadBloquesRecintosTSO(expedienteBean.getTsoCodigo(), rootView);


            // The pasto comunal id is written only when that bean exists; otherwise the layout's
            // own text stays.
            if (mItemRecinto.getPastoComunalBean() != null) {
                ((TextView) rootView.findViewById(R.id.tvIdPastoComunal)).setText(mItemRecinto.getPastoComunalBean().getIdPastoComunal());
            }

            ((TextView) rootView.findViewById(R.id.tvIdParAgr)).setText(Objects.toString(mItemRecinto.getRecIdparcela(), ""));
            ((TextView) rootView.findViewById(R.id.tvRecSigpac)).setText(
                    mItemRecinto.getProCodigo()+"-"+Objects.toString(mItemRecinto.getMspCodigo(), "")+"-"+Objects.toString(mItemRecinto.getRecAgregado(), "")+"-"+Objects.toString(mItemRecinto.getRecZona(), "")
                    +"-"+Objects.toString(mItemRecinto.getRecPoligono(), "")+"-"+Objects.toString(mItemRecinto.getRecParcela(), "")+"-"+Objects.toString(mItemRecinto.getRecRecinto(), ""));
            ((TextView) rootView.findViewById(R.id.tvIdLdg)).setText(String.valueOf(mItemRecinto.getRecCodigo()));
            // The SIGPAC text just above joins proCodigo and six further fields with "-", printing
            // null fields as empty; for example, 28, 79, 0, null, 5, 12, 3 gives
            // "28-79-0--5-12-3".
            LinearLayout layoutRecTipo = rootView.findViewById(R.id.layoutRecTipo);
            TextView tvRecTipo = rootView.findViewById(R.id.tvRecTipo);
            ImageView ivRecAprovechamiento = rootView.findViewById(R.id.ivRecAprovechamiento);
            TextView tvAprovechamientoDetalle  = rootView.findViewById(R.id.tvAprovechamientoDetalle);
            final ConstraintLayout layoutProducto = rootView.findViewById(R.id.layoutProducto);
            final ConstraintLayout layoutVariedad = rootView.findViewById(R.id.layoutVariedad);
            // recCultApr picks the block. null or "0" gives the cultivo label and hides the
            // aprovechamiento icon and detail. "1" gives the aprovechamiento label, hides product
            // and variety, and shows the detail only if getAprovechamiento is non-empty. Any other
            // value, such as "2", changes none of these views.
            if (mItemRecinto.getRecCultApr() != null && !mItemRecinto.getRecCultApr().equals("0")) {
                if (mItemRecinto.getRecCultApr().equals("1")) {
                    tvRecTipo.setText(getContext().getResources().getString(R.string.rex_explotacion_recinto_aprovechamiento));
                    layoutProducto.setVisibility(View.GONE);
                    layoutVariedad.setVisibility(View.GONE);
                    if (mItemRecinto.getAprovechamiento().isEmpty() || mItemRecinto.getAprovechamiento().size() == 0) {
                        ivRecAprovechamiento.setVisibility(View.GONE);
                        tvAprovechamientoDetalle.setVisibility(View.GONE);
                    } else {
                        ivRecAprovechamiento.setVisibility(View.VISIBLE);
                        tvAprovechamientoDetalle.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                tvRecTipo.setText(getContext().getResources().getString(R.string.rex_explotacion_recinto_culitivo));
                ivRecAprovechamiento.setVisibility(View.GONE);
                tvAprovechamientoDetalle.setVisibility(View.GONE);
            }
            // The listener is attached whichever branch ran above, but it can fire only while
            // tvAprovechamientoDetalle is visible, because GONE views receive no clicks.
            tvAprovechamientoDetalle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The extras reuse the keys this fragment reads in onCreate: idExp, user and
                    // idRecinto.
                    Intent intent = new Intent(getContext(), RecintoAprovechamientosActivity.class);
                    intent.putExtra("idExp", expedienteBean);
                    intent.putExtra("user", sgaUser);
                    // This is the same object as mItemRecinto, not a copy, so clearing the WKT
                    // here also clears it for this fragment before the recinto goes into the
                    // intent.
                    RecintoBean recintoAprovechamientoSend = mItemRecinto;
                    recintoAprovechamientoSend.setWkt("");
                    intent.putExtra("idRecinto", recintoAprovechamientoSend);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });

            ((TextView) rootView.findViewById(R.id.tvLdgPrd1Desc)).setText(Objects.toString(mItemRecinto.getPrdDesc(), null));
            ((TextView) rootView.findViewById(R.id.tvLdgVrd1Desc)).setText(Objects.toString(mItemRecinto.getVrdDesc(), ""));
            ((TextView) rootView.findViewById(R.id.tvLdgSupSigpac)).setText(mItemRecinto.getRecSupsig() == null ? "" : mItemRecinto.getRecSupsig().setScale(2, RoundingMode.HALF_UP).toString());
            // The shown surface prefers the justified value, then the administrative one, then the
            // declared one, each rounded to two decimals with HALF_UP. For example, justified null
            // and administrative 3.456 show "3.46".
            if (mItemRecinto.getRecSupjusti() == null) {
                if (mItemRecinto.getRecSupadm() == null) {
                    ((TextView) rootView.findViewById(R.id.tvLdgSupDec)).setText(mItemRecinto.getRecSupdec() == null ? "" : mItemRecinto.getRecSupdec().setScale(2, RoundingMode.HALF_UP).toString());
                }else{
                    ((TextView) rootView.findViewById(R.id.tvLdgSupDec)).setText(mItemRecinto.getRecSupadm() == null ? "" : mItemRecinto.getRecSupadm().setScale(2, RoundingMode.HALF_UP).toString());
                }
            }
            else  {
                ((TextView) rootView.findViewById(R.id.tvLdgSupDec)).setText(mItemRecinto.getRecSupjusti() == null ? "" : mItemRecinto.getRecSupjusti().setScale(2, RoundingMode.HALF_UP).toString());
            }
            ((TextView) rootView.findViewById(R.id.tvLdgSie)).setText(Objects.toString(mItemRecinto.getSieCodigo(), ""));
            ((TextView) rootView.findViewById(R.id.tvLdgPastoComu)).setText(Objects.toString(mItemRecinto.getRecPastocomun(), ""));
            ((TextView) rootView.findViewById(R.id.tvLdgConParc)).setText(Objects.toString(mItemRecinto.getRecConparc(), ""));
            ((TextView) rootView.findViewById(R.id.tvLdgNumFotos)).setText(Objects.toString(mItemRecinto.getFotosAsociadas(), ""));
            ((TextView) rootView.findViewById(R.id.tvLdgNumFotosLocal)).setText(String.valueOf(realmDB.getFotosLocales(expedienteBean.getIdExp(), Long.valueOf(mItemRecinto.getRecCodigo())).size()));

            //Parcelas cultivo
            ((TextView) rootView.findViewById(R.id.tvPcSupNeta)).setText(mItemRecinto.getRecSupnet() == null ? "" : mItemRecinto.getRecSupnet().setScale(2, RoundingMode.HALF_UP).toString());
            ((TextView) rootView.findViewById(R.id.tvPcUsoSigpac)).setText(Objects.toString(mItemRecinto.getRecUsosigpac(), ""));
            TextView tvPcCapDecLabel = rootView.findViewById(R.id.tvPcCapDecLabel);


            // camCodigo values of 2023 and above take the csp_dec label and lower ones take
            // cap_dec; for example, 2022 shows cap_dec.
            if (expedienteBean.getCamCodigo() >= 2023) {
                tvPcCapDecLabel.setText(getContext().getResources().getString(R.string.csp_dec));
            } else {
                tvPcCapDecLabel.setText(getContext().getResources().getString(R.string.cap_dec));
            }
            ((TextView) rootView.findViewById(R.id.tvPcCapDec)).setText(mItemRecinto.getRecCapdec() == null ? "" : mItemRecinto.getRecCapdec().toString());
            ((TextView) rootView.findViewById(R.id.tvPcFacVegDec)).setText(mItemRecinto.getRecFactorVege() == null ? "" : mItemRecinto.getRecFactorVege().toString());
            ((TextView) rootView.findViewById(R.id.tvPcFacSueDec)).setText(mItemRecinto.getRecFactorSuelo() == null ? "" : mItemRecinto.getRecFactorSuelo().toString());
            ((TextView) rootView.findViewById(R.id.tvPcFacPteDec)).setText(mItemRecinto.getRecFactorPte() == null ? "" : mItemRecinto.getRecFactorPte().toString());


            //Desde aquí rellenaremos la información de tituir apareecer
            if (mItemRecinto.getTitularRecintoBean() != null) {
                // The holder's name appends each surname only when it is non-null, separated by a
                // space, so "Ana", null, "Ruiz" gives "Ana Ruiz".
                String nombreCompleto = mItemRecinto.getTitularRecintoBean().getDpeNombre();
                if (mItemRecinto.getTitularRecintoBean().getDpeApellido1() != null) {
                    nombreCompleto = nombreCompleto + " " + mItemRecinto.getTitularRecintoBean().getDpeApellido1();
                }
                if (mItemRecinto.getTitularRecintoBean().getDpeApellido2() != null) {
                    nombreCompleto = nombreCompleto + " " + mItemRecinto.getTitularRecintoBean().getDpeApellido2();
                }
                ((TextView) rootView.findViewById(R.id.tvLdgNomTituApar)).setText(Objects.toString(nombreCompleto, ""));
                ((TextView) rootView.findViewById(R.id.tvLdgCifTituApar)).setText(Objects.toString(mItemRecinto.getTitularRecintoBean().getDpeDocIdent(), ""));
                ((TextView) rootView.findViewById(R.id.tvLdgTipoTituApar)).setText(Objects.toString(mItemRecinto.getTitularRecintoBean().getTpaDesc(), ""));
            }

            //Desde aquí rellenaremos información referente a las peticiones de áreas
            ImageView ivPetAreasExpanCollapse = rootView.findViewById(R.id.ivPetAreasExpanCollapse);
            // The expand and collapse icons of both petition blocks are always hidden on this
            // screen.
            ivPetAreasExpanCollapse.setVisibility(View.GONE);

            // Whether the areas block shows depends on getTienePeticionAreas for this user.
            // sgaUser must therefore be non-null on this path, as it is also dereferenced for the
            // area 3 check.
            if (mItemRecinto.getTienePeticionAreas(sgaUser)) {
                rootView.findViewById(R.id.layoutPetAreas).setVisibility(View.VISIBLE);
                ((TextView) rootView.findViewById(R.id.tvLdgPetArea2)).setText(Objects.toString(mItemRecinto.getEnArea2(), ""));
                ((TextView) rootView.findViewById(R.id.tvLdgPetArea3)).setText(Objects.toString(mItemRecinto.getEnArea3(), ""));
                // The area 3 row stays only for users whose grupoAmbito is "01"; for every other
                // group it is set to GONE.
                if (!sgaUser.getAmbitoOrg().getGrupoAmbito().equals("01")) {
                    rootView.findViewById(R.id.layoutPetArea3).setVisibility(View.GONE);
                }
                ((TextView) rootView.findViewById(R.id.tvLdgPetZonasMon)).setText(Objects.toString(mItemRecinto.getTieneZonasFotoRequerida(), ""));
            } else {
                rootView.findViewById(R.id.layoutPetAreas).setVisibility(View.GONE);
            }

            ImageView ivPetFotoExpanCollapse = rootView.findViewById(R.id.ivPetFotoExpanCollapse);
            ivPetFotoExpanCollapse.setVisibility(View.GONE);

            // The photo petition block shows X, Y and orientation only when getTienePeticionFoto
            // is true; otherwise the whole block is GONE.
            if (mItemRecinto.getTienePeticionFoto()) {
                rootView.findViewById(R.id.layoutPetFoto).setVisibility(View.VISIBLE);
                ((TextView) rootView.findViewById(R.id.tvLdgPetFotoX)).setText(Objects.toString(mItemRecinto.getPeticionFotoX(), ""));
                ((TextView) rootView.findViewById(R.id.tvLdgPetFotoY)).setText(Objects.toString(mItemRecinto.getPeticionFotoY(), ""));
                ((TextView) rootView.findViewById(R.id.tvLdgPetFotoOrienta)).setText(Objects.toString(mItemRecinto.getPeticionOrienta(), ""));
            } else {
                rootView.findViewById(R.id.layoutPetFoto).setVisibility(View.GONE);
            }
        }
        // Set the adapter
        RecyclerView rv;
        // Same lookup as in LineaSolicitadaFragment: a ConstraintLayout root holds the list as
        // includeRvLineasRecinto, and any other root is taken as the RecyclerView itself.
        if (rootView instanceof ConstraintLayout) {
            rv = rootView.findViewById(R.id.includeRvLineasRecinto);
        } else {
            rv = (RecyclerView) rootView;
        }
        // A null recinto yields a null list, which the adapter reports as zero rows.
        rv.setAdapter(new LineaSolicitadaRecyclerViewAdapter((AppCompatActivity)getActivity(),
                mItemRecinto == null ? null : mItemRecinto.getLineasPrd(), mListener));

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_pantallas, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Returns to UserInfoActivity with CLEAR_TOP, carrying the current user so that screen
            // keeps the same session data.
            case R.id.action_home_expedientes:
                Context ctx = getContext();
                Intent intenar = new Intent(ctx, UserInfoActivity.class);
                intenar.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intenar.putExtra("user", sgaUser);
                ctx.startActivity(intenar);
                return true;
            case R.id.action_manual:
                // The manuals are opened through BotoneraPantallas with the current context and
                // user.
                BotoneraPantallas.muestraManuales(getContext(), sgaUser);
                return true;

            case R.id.action_info:
                // Shows the help text ayuda_recinto_lineas under the linea_solicitada_recinto
                // title.
                MensajeAyuda.mostrar(getContext(), getResources().getString(R.string.linea_solicitada_recinto),
                        getResources().getString(R.string.ayuda_recinto_lineas));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
