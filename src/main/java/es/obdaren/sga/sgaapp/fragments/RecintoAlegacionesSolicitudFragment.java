/*
 * Shows the detail screen for one recinto of an expediente. onCreate reads the user, the
 * expediente and the RecintoBean from the arguments, either as the "idRecinto" parcel or through a uuid
 * whose bean it takes from the shared EnvironmentObjects store and removes there on final destroy. onCreateView fills each section of the layout
 * from that bean and shows or hides sections by the crop/use flag, the request flags and the
 * user's ambit group. The bean's alegaciones are listed in a RecyclerView. The host activity must
 * implement OnListFragmentRecintoAlegacionesListener, which onAttach checks and stores before
 * onCreateView passes it to the list adapter, so taps on an alegación reach the activity.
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
import es.obdaren.sga.sgaapp.activities.RecintoAprovechamientosSolicitudActivity;
import es.obdaren.sga.sgaapp.activities.UserInfoActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.AlegacionSigpacBean;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.RecintoBean;
import es.obdaren.sga.sgaapp.db.realm.RealmDB;
import es.obdaren.sga.sgaapp.util.BotoneraPantallas;
import es.obdaren.sga.sgaapp.util.EnvironmentObjects;
import es.obdaren.sga.sgaapp.util.MensajeAyuda;

import java.math.RoundingMode;
import java.util.Objects;

/**
 * A fragment representing a list of Items.
 * <p/>
 * Activities containing this fragment MUST implement the {@link OnListFragmentRecintoAlegacionesListener}
 * interface.
 */
public class RecintoAlegacionesSolicitudFragment extends Fragment {

    /**
     * Stays null when the arguments lack both "idRecinto" and a "uuidRecinto" with an entry in the store. In that
     * case onCreateView only handles the title views and returns an otherwise unfilled layout.
     */
    private RecintoBean mItemRecinto;
    private OnListFragmentRecintoAlegacionesListener mListener;

    View rootView;

    private SgaUserDetails sgaUser;
    /**
     * "S" keeps the title views. Any other value from the "Titulo" argument removes them in
     * onCreateView.
     */
    private String incluyeTitulo = "S";
    private ExpedienteBean expedienteBean = null;
    private AlegacionSigpacBean alegacionesBean = null;
    /**
     * Created in onCreate and used only to count the photos stored locally for this recinto.
     */
    private RealmDB realmDB;

    public RecintoAlegacionesSolicitudFragment() {

    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realmDB = new RealmDB(getContext());
        // getArguments() is dereferenced without a check, so the fragment must always be created
        // with an arguments bundle.
        if (getArguments().containsKey("uuidRecinto")) {
            sgaUser = (SgaUserDetails) getArguments().getSerializable("user");
            expedienteBean = getArguments().getParcelable("idExp");
            String uuidRecinto = getArguments().getString("uuidRecinto");
            // The store entry is kept until onDestroy, so a recreated fragment with the same
            // arguments still finds it.
            if (EnvironmentObjects.getInstance().get(uuidRecinto) != null) {
                mItemRecinto = (RecintoBean) EnvironmentObjects.getInstance().get(uuidRecinto);
            }

        }
        // recinto enviado como parcelable: así lo envía la lista de recintos de la solicitud
        if (getArguments().containsKey("idRecinto")) {
            sgaUser = (SgaUserDetails) getArguments().getSerializable("user");
            expedienteBean = getArguments().getParcelable("idExp");
            mItemRecinto = getArguments().getParcelable("idRecinto");
        }
        if (getArguments().containsKey("Titulo")) {
            // The default "S" applies only when the key is present but maps to null.
            incluyeTitulo = getArguments().getString("Titulo", "S");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getArguments() != null && getArguments().containsKey("uuidRecinto")
                && (getActivity() == null || !getActivity().isChangingConfigurations())) {
            String uuidRecinto = getArguments().getString("uuidRecinto");
            RecintoBean recinto = (RecintoBean) EnvironmentObjects.getInstance().get(uuidRecinto);
            if (recinto != null) {
                EnvironmentObjects.getInstance().remove(uuidRecinto, recinto);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Needed so that onCreateOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        setHasOptionsMenu(true);
        rootView = inflater.inflate(R.layout.fragment_recinto_alegaciones, container, false);

        // Each header is shrunk, hidden and then removed from rootView. removeView has an effect
        // only when the view is a direct child of the root.
        if (!incluyeTitulo.equals("S")) {
            TextView tvApartado = rootView.findViewById(R.id.tvApartadoRecintosAlegaciones);
            tvApartado.setHeight(0);
            tvApartado.setVisibility(View.INVISIBLE);
            ((ViewGroup)rootView).removeView(tvApartado);

            TextView tvTituloPantalla = rootView.findViewById(R.id.tvTituloPantallaRecintosAlegaciones);
            tvTituloPantalla.setHeight(0);
            tvTituloPantalla.setVisibility(View.INVISIBLE);
            ((ViewGroup)rootView).removeView(tvTituloPantalla);
        }

        if (mItemRecinto != null) {
            // expedienteBean is used here and further down without a null check. It must therefore
            // be passed under "idExp" whenever the recinto is found.
            RecintosFragment.visibilidadBloquesRecintosTSO(expedienteBean.getTsoCodigo(), rootView);
            //region Datos generales
            TextView idPastoComunalTextView;
            if (mItemRecinto.getPastoComunalBean() != null) {
                idPastoComunalTextView = rootView.findViewById(R.id.tvIdPastoComunal);
                idPastoComunalTextView.setText(mItemRecinto.getPastoComunalBean().getIdPastoComunal());
            }

            TextView idParAgrTextView = rootView.findViewById(R.id.tvIdParAgr);
            idParAgrTextView.setText((mItemRecinto.getRecIdparcela() != null ?  String.valueOf(mItemRecinto.getRecIdparcela()) : ""));

            TextView recSigpacTextView = rootView.findViewById(R.id.tvRecSigpac);
            // Joins seven codes with hyphens. For example, province 28, municipality 79, aggregate
            // 0, zone 0, polygon 5, parcel 12 and recinto 3 give "28-79-0-0-5-12-3". toString() is
            // called on every code from the municipality onwards, so none of those may be null.
            recSigpacTextView.setText(mItemRecinto.getProCodigo() + "-" +  //Provincia
                    mItemRecinto.getMspCodigo().toString() + "-" +     //Municipio
                    mItemRecinto.getRecAgregado().toString() + "-" +   //Agregado
                    mItemRecinto.getRecZona().toString() + "-" +       //Zona
                    mItemRecinto.getRecPoligono().toString() + "-" +   //Poligono
                    mItemRecinto.getRecParcela().toString() + "-" +    //Parcela
                    mItemRecinto.getRecRecinto().toString());          //Recinto

            TextView idLdgTextView = rootView.findViewById(R.id.tvIdLdg);
            idLdgTextView.setText(String.valueOf(mItemRecinto.getRecCodigo()));

            //Tipo recinto: Por defecto cultivo (0), Aprovechado (1)
            LinearLayout tipoRecintoLinearLayout = rootView.findViewById(R.id.layoutRecTipo);
            TextView tipoRecintoTextView = rootView.findViewById(R.id.tvRecTipo);
            ImageView botonAprovechamientoImageView = rootView.findViewById(R.id.ivRecAprovechamiento);
            TextView aprovechamientoDetalleTextView = rootView.findViewById(R.id.tvAprovechamientoDetalle);
            ConstraintLayout layoutProducto = rootView.findViewById(R.id.layoutProducto);
            ConstraintLayout layoutVariedad = rootView.findViewById(R.id.layoutVariedad);
            // recCultApr null or "0" means cultivo: the cultivo label is shown and the
            // aprovechamiento button is hidden. "1" means aprovechamiento: product and variety are
            // hidden, and the button shows only when the aprovechamiento list is not empty. Any
            // other value leaves the label and visibilities as the layout defines them.
            if (mItemRecinto.getRecCultApr() != null && !mItemRecinto.getRecCultApr().equals("0")) {
                if (mItemRecinto.getRecCultApr().equals("1")) {
                    tipoRecintoTextView.setText(getContext().getResources().getString(R.string.rex_explotacion_recinto_aprovechamiento));
                    layoutProducto.setVisibility(View.GONE);
                    layoutVariedad.setVisibility(View.GONE);
                    if (mItemRecinto.getAprovechamiento().isEmpty() || mItemRecinto.getAprovechamiento().size() == 0) {
                        botonAprovechamientoImageView.setVisibility(View.GONE);
                        aprovechamientoDetalleTextView.setVisibility(View.GONE);
                    } else {
                        botonAprovechamientoImageView.setVisibility(View.VISIBLE);
                        aprovechamientoDetalleTextView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                tipoRecintoTextView.setText(getContext().getResources().getString(R.string.rex_explotacion_recinto_culitivo));
                botonAprovechamientoImageView.setVisibility(View.GONE);
                aprovechamientoDetalleTextView.setVisibility(View.GONE);
            }

            // Opens RecintoAprovechamientosSolicitudActivity with the expediente, user and recinto
            // as extras. NEW_TASK is added because the intent is started from the fragment's
            // context.
            aprovechamientoDetalleTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent aprovecamientoIntent = new Intent(getContext(), RecintoAprovechamientosSolicitudActivity.class);
                    aprovecamientoIntent.putExtra("idExp", expedienteBean);
                    aprovecamientoIntent.putExtra("user", sgaUser);
                    RecintoBean recintoBeanAux = mItemRecinto;
                    // recintoBeanAux is the same object as mItemRecinto, not a copy. Emptying its
                    // WKT before it goes into the extras therefore also clears the geometry on
                    // this fragment's bean.
                    recintoBeanAux.setWkt("");
                    aprovecamientoIntent.putExtra("idRecinto", recintoBeanAux);
                    aprovecamientoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(aprovecamientoIntent);
                }
            });

            //SECCION PRODUCTO
            TextView productoDescTextView = rootView.findViewById(R.id.tvLdgPrd1Desc);
            // Produces "(code) description", for example "(12) desc". A null code or description
            // is printed as empty, and the field is empty when both are null.
            productoDescTextView.setText(mItemRecinto.getPrdCodigo() == null && mItemRecinto.getPrdDesc() == null ? "" : "(" + Objects.toString(mItemRecinto.getPrdCodigo(), "") + ") " + Objects.toString(mItemRecinto.getPrdDesc(), ""));

            //SECCION VARIEDAD
            TextView variedadDescTextView = rootView.findViewById(R.id.tvLdgVrd1Desc);
            variedadDescTextView.setText(mItemRecinto.getVrdCodigo() == null && mItemRecinto.getVrdDesc() == null ? "" : "(" + Objects.toString(mItemRecinto.getVrdCodigo(), "") + ") " + Objects.toString(mItemRecinto.getVrdDesc(), ""));

            //SUP RECINTO INICIO

            // Supercie SIGPAC
            TextView supSigpacTextView = rootView.findViewById(R.id.tvLdgSupSigpac);
            // Every surface on this screen is rounded to two decimals with HALF_UP. For example,
            // 1.2345 shows as "1.23" and 1.235 as "1.24". A null surface shows as empty.
            supSigpacTextView.setText(mItemRecinto.getRecSupsig() == null ? "" : mItemRecinto.getRecSupsig().setScale(2, RoundingMode.HALF_UP).toString());

            // Supercie DECLARADA
            TextView supDecTextView = rootView.findViewById(R.id.tvLdgSupDec);
            // Picks the first non-null value in this order: recSupjusti, then recSupadm, then
            // recSupdec. If all three are null the field is empty. For example, a justified
            // surface of 2.5 wins even when an admitted surface exists.
            if (mItemRecinto.getRecSupjusti() == null) {
                if (mItemRecinto.getRecSupadm() == null) {
                    supDecTextView.setText(mItemRecinto.getRecSupdec() == null ? "" : mItemRecinto.getRecSupdec().setScale(2, RoundingMode.HALF_UP).toString());
                } else {
                    supDecTextView.setText(mItemRecinto.getRecSupadm() == null ? "" : mItemRecinto.getRecSupadm().setScale(2, RoundingMode.HALF_UP).toString());
                }
            } else {
                supDecTextView.setText(mItemRecinto.getRecSupjusti() == null ? "" : mItemRecinto.getRecSupjusti().setScale(2, RoundingMode.HALF_UP).toString());
            }

            TextView sieTextView = rootView.findViewById(R.id.tvLdgSie);
            sieTextView.setText(Objects.toString(mItemRecinto.getSieCodigo(), ""));

            //SUP RECINTO FIN

            //COMUN INICIO

            // Pasto comunal.
            TextView pastoComunTextView = rootView.findViewById(R.id.tvLdgPastoComu);
            pastoComunTextView.setText(Objects.toString(mItemRecinto.getRecPastocomun(), ""));

            // Aprovechamiento compartido.
            TextView conParcTextView = rootView.findViewById(R.id.tvLdgConParc);
            conParcTextView.setText(Objects.toString(mItemRecinto.getRecConparc(), ""));

            // Numero fotos.
            TextView numFotosTextView = rootView.findViewById(R.id.tvLdgNumFotos);
            numFotosTextView.setText(Objects.toString(mItemRecinto.getFotosAsociadas(), ""));

            // Numero fotos en el dispositivo móvil.
            TextView numFotosDisTextView = rootView.findViewById(R.id.tvLdgNumFotosLocal);
            // Counts the photos held in Realm for this expediente and recinto code. recCodigo is
            // converted to Long for the query.
            numFotosDisTextView.setText(String.valueOf(realmDB.getFotosLocales(expedienteBean.getIdExp(),
                    Long.valueOf(mItemRecinto.getRecCodigo())).size()));
            //COMUN FIN

            //PARCELA CALIFICACION INICIO

            // Sup neta recinto.
            TextView supNetaTextView = rootView.findViewById(R.id.tvPcSupNeta);
            supNetaTextView.setText(mItemRecinto.getRecSupnet() == null ? "" : mItemRecinto.getRecSupnet().setScale(2, RoundingMode.HALF_UP).toString());

            // Uso sigpac
            TextView usoSigpacTextView = rootView.findViewById(R.id.tvPcUsoSigpac);
            usoSigpacTextView.setText(Objects.toString(mItemRecinto.getRecUsosigpac(), ""));

            // CAP DEC (Capacidad)
            TextView capDecTextView = rootView.findViewById(R.id.tvPcCapDec);
            TextView capDecLabelTextView = rootView.findViewById(R.id.tvPcCapDecLabel);
            // The label depends only on the expediente's campaign code: csp_dec when it is 2023 or
            // more, otherwise cap_dec.
            if (expedienteBean.getCamCodigo() >= 2023) {
                capDecLabelTextView.setText(getContext().getResources().getString(R.string.csp_dec));
            } else {
                capDecLabelTextView.setText(getContext().getResources().getString(R.string.cap_dec));
            }
            // The capacity value is shown as stored, without rounding.
            capDecTextView.setText(mItemRecinto.getRecCapdec() == null ? "" : mItemRecinto.getRecCapdec().toString());

            // FAC vegetación
            TextView facVegDecTextView = rootView.findViewById(R.id.tvPcFacVegDec);
            facVegDecTextView.setText(mItemRecinto.getRecFactorVege() == null ? "" : mItemRecinto.getRecFactorVege().toString());

            // FAC suelo
            TextView facSueDecTextView = rootView.findViewById(R.id.tvPcFacSueDec);
            facSueDecTextView.setText(mItemRecinto.getRecFactorSuelo() == null ? "" : mItemRecinto.getRecFactorSuelo().toString());

            // FAC pendiente

            TextView facPteDecTextView = rootView.findViewById(R.id.tvPcFacPteDec);
            facPteDecTextView.setText(mItemRecinto.getRecFactorPte() == null ? "" : mItemRecinto.getRecFactorPte().toString());

            //PARCELA CALIFICACION FIN

            //PARCELA REFERENCIA INICIO
            // Titular de la Aparcería
            if (mItemRecinto.getTitularRecintoBean() != null) {
                // Appends each non-null surname after a space. For example, name "X", first
                // surname null and second surname "Z" give "X Z". A null first name would make the
                // string start with "null".
                String nombreCompleto = mItemRecinto.getTitularRecintoBean().getDpeNombre();
                if (mItemRecinto.getTitularRecintoBean().getDpeApellido1()!=null) {
                    nombreCompleto = nombreCompleto + " " + mItemRecinto.getTitularRecintoBean().getDpeApellido1();
                }
                if (mItemRecinto.getTitularRecintoBean().getDpeApellido2()!=null) {
                    nombreCompleto = nombreCompleto + " " + mItemRecinto.getTitularRecintoBean().getDpeApellido2();
                }
                TextView nomTiAparTextView = rootView.findViewById(R.id.tvLdgNomTituApar);
                nomTiAparTextView.setText(Objects.toString(nombreCompleto,""));

                // CIF del titular de la aparceria
                TextView cifTiApar = rootView.findViewById(R.id.tvLdgCifTituApar);
                cifTiApar.setText(Objects.toString(mItemRecinto.getTitularRecintoBean().getDpeDocIdent(),""));

                // Tipo de aparceria
                TextView tipoAparTextView = rootView.findViewById(R.id.tvLdgTipoTituApar);
                tipoAparTextView.setText(Objects.toString(mItemRecinto.getTitularRecintoBean().getTpaDesc(), ""));
            }

            //PARCELA REFERENCIA FIN

            //PETICION AREAS INICIO
            ImageView ivPetAreasExpanCollapse = rootView.findViewById(R.id.ivPetAreasExpanCollapse);
            // The expand/collapse icon is always hidden, so the section is either fully shown or
            // fully hidden.
            ivPetAreasExpanCollapse.setVisibility(View.GONE);

            // Whether area requests apply depends on the user passed in, so sgaUser must be
            // present here.
            if (mItemRecinto.getTienePeticionAreas(sgaUser)) {

                ConstraintLayout petAreasLayout = rootView.findViewById(R.id.layoutPetAreas);
                petAreasLayout.setVisibility(View.VISIBLE);

                // area_2
                TextView area2TextView = rootView.findViewById(R.id.tvLdgPetArea2);
                area2TextView.setText(Objects.toString(mItemRecinto.getEnArea2(), ""));

                // area_3
                TextView area3TextView = rootView.findViewById(R.id.tvLdgPetArea3);
                area3TextView.setText(Objects.toString(mItemRecinto.getEnArea3(), ""));

                // The area 3 row is hidden unless the user's ambit group is exactly "01". This
                // assumes the user and its ambit organisation are non-null.
                if (!sgaUser.getAmbitoOrg().getGrupoAmbito().equals("01")) {
                    ConstraintLayout petAreas3Layout = rootView.findViewById(R.id.layoutPetArea3);
                    petAreas3Layout.setVisibility(View.GONE);
                }

                // Zonas foto requerida
                TextView zonasMonitorTextView = rootView.findViewById(R.id.tvLdgPetZonasMon);
                zonasMonitorTextView.setText(Objects.toString(mItemRecinto.getTieneZonasFotoRequerida(), ""));
            } else {
                ConstraintLayout petAreasLayout = rootView.findViewById(R.id.layoutPetAreas);
                petAreasLayout.setVisibility(View.GONE);
            }
            //PETICION AREAS FIN

            //PETICION FOTO INI
            ImageView ivPetFotoExpanCollapse = rootView.findViewById(R.id.ivPetFotoExpanCollapse);
            ivPetFotoExpanCollapse.setVisibility(View.GONE);

            // The photo request section is shown only when the recinto has a photo request.
            if (mItemRecinto.getTienePeticionFoto()) {

                ConstraintLayout petFotoLayout = rootView.findViewById(R.id.layoutPetFoto);
                petFotoLayout.setVisibility(View.VISIBLE);

                // peticion_foto
                TextView petFotoXTextView = rootView.findViewById(R.id.tvLdgPetFotoX);
                petFotoXTextView.setText(Objects.toString(mItemRecinto.getPeticionFotoX(), ""));

                TextView petFotoYTextView = rootView.findViewById(R.id.tvLdgPetFotoY);
                petFotoYTextView.setText(Objects.toString(mItemRecinto.getPeticionFotoY(), ""));

                TextView petFotoOrientaTextView = rootView.findViewById(R.id.tvLdgPetFotoOrienta);
                petFotoOrientaTextView.setText(Objects.toString(mItemRecinto.getPeticionOrienta(), ""));

                // The same "01" ambit test is applied here and hides the layoutPetArea3 row, the
                // same row the areas section uses.
                if (!sgaUser.getAmbitoOrg().getGrupoAmbito().equals("01")) {
                    ConstraintLayout petFoto3Layout = rootView.findViewById(R.id.layoutPetArea3);
                    petFoto3Layout.setVisibility(View.GONE);
                }

            } else {
                ConstraintLayout petFotoLayout = rootView.findViewById(R.id.layoutPetFoto);
                petFotoLayout.setVisibility(View.GONE);
            }
            //PETICION FOTO FIN

            //ALEGACIONES INICIO

            // alegacion_sp_totales
            TextView supAlegTextView = rootView.findViewById(R.id.tvLdgSupAleg);
            // The alegaciones total always shows recSupdec, rounded, not the surface chosen for
            // the declared-surface field above.
            supAlegTextView.setText(mItemRecinto.getRecSupdec() == null ? "" : mItemRecinto.getRecSupdec().setScale(2, RoundingMode.HALF_UP).toString());

            // numero_alegaciones

            TextView numAlegTextView = rootView.findViewById(R.id.tvLdgNumAleg);
            // getAlegacionesSigpac() must be non-null. The same list is later handed to the
            // adapter.
            numAlegTextView.setText(Objects.toString(mItemRecinto.getAlegacionesSigpac().size()));

            //ALEGACIONES FIN

            //REFERENCIA INI
            // Superficie SIGPAC
            TextView supSigRefTextView = rootView.findViewById(R.id.tvLdgSupSigpacRef);
            supSigRefTextView.setText(mItemRecinto.getRecSupsig() == null ? "" : mItemRecinto.getRecSupsig().setScale(2, RoundingMode.HALF_UP).toString());

            TextView usoSigRefTextView = rootView.findViewById(R.id.tvLdgUsoSigpacRef);
            usoSigRefTextView.setText(Objects.toString(mItemRecinto.getRecUsosigpac(), ""));

            TextView sieRefTextView = rootView.findViewById(R.id.tvLdgSieRef);
            sieRefTextView.setText(Objects.toString(mItemRecinto.getSieCodigo(), ""));

            TextView capRefLabelTextView = rootView.findViewById(R.id.tvLdgCapRefLabel);
            // Uses the same campaign-code switch as the declared capacity label, choosing between
            // the csp_sigpac and cap_sigpac texts.
            if (expedienteBean.getCamCodigo() >= 2023) {
                capRefLabelTextView.setText(getContext().getResources().getString(R.string.csp_sigpac));
            } else {
                capRefLabelTextView.setText(getContext().getResources().getString(R.string.cap_sigpac));
            }

            TextView capRefTextView = rootView.findViewById(R.id.tvLdgCapRef);
            capRefTextView.setText(mItemRecinto.getRecCapdec() == null ? "" : mItemRecinto.getRecCapdec().toString());

            //REFERENCIA FIN

            RecyclerView recyclerView = rootView.findViewById(R.id.includeRvRecintosAlegSP);

            // The host activity is cast to AppCompatActivity, and the listener stored in onAttach
            // is forwarded so row taps reach the activity.
            recyclerView.setAdapter(new RecintoAlegacionesSolicitudRecyclerViewAdapter((AppCompatActivity) getActivity(), mItemRecinto.getAlegacionesSigpac(), mListener));

        }

        return rootView;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the listener fails at once with a
        // RuntimeException, not later when a row is tapped.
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
        // Clearing the field drops the fragment's hold on the activity. The adapter still keeps
        // the listener it was given when the view was built.
        mListener = null;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_pantallas, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Returns to UserInfoActivity with CLEAR_TOP, so activities above it on the stack are
            // closed, and passes the user along.
            case R.id.action_home_expedientes: {
                Context contexto = getContext();

                Intent homeIntent = new Intent(contexto, UserInfoActivity.class);
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                homeIntent.putExtra("user", sgaUser);

                contexto.startActivity(homeIntent);
                return true;
            }

            // Shows the help text for the alegaciones detail screen, using the recinto_alegaciones
            // string as its title.
            case R.id.action_info: {
                MensajeAyuda.mostrar(getContext(),
                        getResources().getString(R.string.recinto_alegaciones),
                        getResources().getString(R.string.ayuda_recinto_ficha_alegsp));
                return true;
            }

            // Delegates to BotoneraPantallas to list the manuals available for the current user.
            case R.id.action_manual: {
                BotoneraPantallas.muestraManuales(getContext(), sgaUser);
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * The host activity implements this to receive the AlegacionSigpacBean of a tapped row.
     */
    public interface OnListFragmentRecintoAlegacionesListener {
        void onListFragmentInteraction(AlegacionSigpacBean item);
    }
}
