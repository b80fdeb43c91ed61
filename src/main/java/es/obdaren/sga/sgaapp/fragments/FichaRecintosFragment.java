/*
 * Shows a read-only detail card for one parcel record (RecintoBean) of a case file
 * (ExpedienteBean). onCreate resolves the record from the fragment arguments, and a later source
 * overwrites an earlier one: a code lookup first, then an object handed over through
 * EnvironmentObjects, then a Parcelable. onCreateView fills the inflated layout from that record
 * and the case file. It hides or shows blocks according to the request type, the year code, the
 * user's scope group and which optional data is present. Two links open detail activities, and the
 * options menu offers help, manuals and a return to the user home screen.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.LineasSolicitadasRecintoActivity;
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

/**
 * Holds no state between instances beyond its fields, so every piece of data must arrive through
 * the arguments Bundle before onCreate runs.
 */
public class FichaRecintosFragment extends Fragment {

    /**
     * Logged-in user, passed on unchanged to every activity this fragment starts and used to
     * decide area-request visibility.
     */
    private SgaUserDetails sgaUser;
    /**
     * Local database used only to count photos stored on the device for this parcel.
     */
    private RealmDB realmDB;

    /**
     * Case file the parcel belongs to; onCreateView reads its type code, year code and id without
     * null checks, so callers must supply "idExp".
     */
    private ExpedienteBean expedienteBean=null;
    /**
     * Parcel shown on the card; when it stays null, onCreateView returns the bare layout without
     * filling any field.
     */
    private RecintoBean mItemRecinto;
    /**
     * Assigned in onCreateView, but the count shown there is written through a fresh findViewById
     * lookup of the same id.
     */
    private TextView tvLdgNumFotosLocal;
    /**
     * Any value other than "S" removes the two title views from the layout; "S" is also the
     * fallback when the "Titulo" argument is absent.
     */
    private String incluyeTitulo="S";
    private Menu menu;

    public FichaRecintosFragment() {
    }

    /**
     * Resolves the user, case file and parcel from the arguments; the "idExp" block must run
     * before the parcel blocks, since both the code lookup and the wkt file name use
     * expedienteBean.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        realmDB = new RealmDB(getContext());

        if (getArguments().containsKey("user")) {
            sgaUser = (SgaUserDetails) getArguments().getSerializable("user");
        }

        if (getArguments().containsKey("idExp")) {
            // Carga el Expediente
            expedienteBean=getArguments().getParcelable("idExp");
        }


        // Fills a new empty bean in place through RecintosFragment.getRecintoBean, so mItemRecinto
        // is non-null even if that lookup finds nothing.
        if (getArguments().containsKey("recCodigo")) {
            // Carga el recinto a partir de su código
            mItemRecinto=new RecintoBean();
            String recCodigo=getArguments().getString("recCodigo");
            RecintosFragment.getRecintoBean(getContext(),expedienteBean,recCodigo,mItemRecinto,sgaUser);
        }

        // Overrides the code lookup when the environment still holds the object under this key;
        // otherwise the earlier mItemRecinto is kept.
        if (getArguments().containsKey("uuidRecinto")) {
            // Rescata el recinto del entorno
            String uuidRecinto=getArguments().getString("uuidRecinto");

            if (EnvironmentObjects.getInstance().get(uuidRecinto) != null) {
                mItemRecinto = (RecintoBean) EnvironmentObjects.getInstance().get(uuidRecinto);
                // Removing the entry after reading makes this a one-shot handoff, so the same key
                // can't hand the object over twice.
                EnvironmentObjects.getInstance().remove(uuidRecinto,mItemRecinto);
            }

        }


        // Runs last, so a Parcelable parcel always wins over one loaded by code or taken from the
        // environment.
        if (getArguments().containsKey("idRecinto")) {
            // Carga el recinto
            mItemRecinto=getArguments().getParcelable("idRecinto");

            // Se recupera el wkt del recinto si existe el fichero
            String wktFileName=expedienteBean.getIdExp()+String.valueOf(mItemRecinto.getRecCodigo())+".wkt";
            // The file name is the case id followed by the parcel code, e.g. id 123 and code 45
            // give "12345.wkt"; with no file the Parcelable's own wkt is kept.
            if (FicheroUtils.existeFichero(wktFileName)) {

                String wktrecinto=FicheroUtils.leeFichero(wktFileName);

                // Añado el wkt del recinto
                mItemRecinto.setWkt(wktrecinto);

            }

        }

        if (getArguments().containsKey("Titulo")) {
            incluyeTitulo=getArguments().getString("Titulo","S");
        }

    }


    /**
     * Does nothing beyond the superclass call; the card is filled once in onCreateView and not
     * refreshed when returning from the detail activities.
     */
    @Override
    public void onResume() {
        super.onResume();



    }

    /**
     * Builds the whole card in one pass; every lookup goes through rootView, which is kept in a
     * field and returned at the end.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Needed so the framework calls onCreateOptionsMenu and onOptionsItemSelected for this
        // fragment.
        setHasOptionsMenu(true);
        rootView = inflater.inflate(R.layout.fragment_recinto_ficha, container, false);

        tvLdgNumFotosLocal = rootView.findViewById(R.id.tvLdgNumFotosLocal);

        // Each title view is collapsed and hidden, then detached; the removeView call only takes
        // effect if the view is a direct child of the inflated root.
        if (!incluyeTitulo.equals("S")) {

            TextView tvApartadoRecintosFicha = rootView.findViewById(R.id.tvApartadoRecintosFicha);
            tvApartadoRecintosFicha.setHeight(0);
            tvApartadoRecintosFicha.setVisibility(View.INVISIBLE);
            ((ViewGroup) rootView).removeView(tvApartadoRecintosFicha);


            TextView tvTituloPantallaRecintosFicha = rootView.findViewById(R.id.tvTituloPantallaRecintosFicha);
            tvTituloPantallaRecintosFicha.setHeight(0);
            tvTituloPantallaRecintosFicha.setVisibility(View.INVISIBLE);
            ((ViewGroup) rootView).removeView(tvTituloPantallaRecintosFicha);

        }


        // All the field filling below depends on a resolved parcel and also on expedienteBean
        // being present.
        if (mItemRecinto != null) {


            // Visibilidad de los bloques según el tipo de solicitud
            RecintosFragment.visibilidadBloquesRecintosTSO(expedienteBean.getTsoCodigo(),rootView);

            TextView tvFichaLdgCapDecLabel = rootView.findViewById(R.id.tvFichaLdgCapDecLabel);
            // A year code of 2023 or higher selects the csp_dec label text, and anything lower,
            // e.g. 2022, selects cap_dec; only the label changes, not the value.
            if (expedienteBean.getCamCodigo()>=2023) {
                tvFichaLdgCapDecLabel.setText(getContext().getResources().getString(R.string.csp_dec));
            }
            else {
                tvFichaLdgCapDecLabel.setText(getContext().getResources().getString(R.string.cap_dec));
            }


            // Datos SIGPAC
            if (mItemRecinto.getPastoComunalBean()!=null) {
                ((TextView) rootView.findViewById(R.id.tvIdPastoComunal)).setText(mItemRecinto.getPastoComunalBean().getIdPastoComunal());
            }
                ((TextView) rootView.findViewById(R.id.tvIdParAgr)).setText(Objects.toString(mItemRecinto.getRecIdparcela(),""));
            ((TextView) rootView.findViewById(R.id.tvRecSigpac)).setText(mItemRecinto.getProCodigo() + "-" + mItemRecinto.getMspCodigo().toString() + "-" + mItemRecinto.getRecAgregado().toString() + "-" + mItemRecinto.getRecZona().toString() + "-" + mItemRecinto.getRecPoligono().toString()
                    + "-" + mItemRecinto.getRecParcela().toString()+ "-" + Objects.toString(mItemRecinto.getRecRecinto(),""));
            ((TextView) rootView.findViewById(R.id.tvIdLdg)).setText(String.valueOf(mItemRecinto.getRecCodigo()));

            //  Aprovechamiento.
            LinearLayout layoutRecTipo= rootView.findViewById(R.id.layoutRecTipo);
            // The type label is set only when the code is null, "0" or "1"; other non-zero codes
            // leave it as the layout default while the detail link stays as inflated.
            TextView tvRecTipo= rootView.findViewById(R.id.tvRecTipo);
            final ImageView ivRecAprovechamiento= rootView.findViewById(R.id.ivRecAprovechamiento);
            final TextView tvAprovechamientoDetalle=rootView.findViewById(R.id.tvAprovechamientoDetalle);

            final ConstraintLayout layoutProducto= rootView.findViewById(R.id.layoutProducto);
            final ConstraintLayout layoutVariedad= rootView.findViewById(R.id.layoutVariedad);

            // A null code and "0" both fall to the crop branch below.
            if (mItemRecinto.getRecCultApr() != null && !mItemRecinto.getRecCultApr().equals("0")) {

                if (mItemRecinto.getRecCultApr().equals("1")) {

                    // Es un aprovechamiento.
                    tvRecTipo.setText(getContext().getResources().getString(R.string.rex_explotacion_recinto_aprovechamiento));

                    // Es un aprovechamiento. Oculta el padecimiento de producto y variedad que no tiene sentido
                    layoutProducto .setVisibility(View.GONE);
                    layoutVariedad.setVisibility(View.GONE);

                    // With no usage entries the detail icon and link are hidden, so the click
                    // listener set below can't be reached.
                    if (mItemRecinto.getAprovechamiento().isEmpty() || mItemRecinto.getAprovechamiento().size() == 0) {
                        ivRecAprovechamiento.setVisibility(View.GONE);
                        tvAprovechamientoDetalle.setVisibility(View.GONE);
                    }
                    else {

                        ivRecAprovechamiento.setVisibility(View.VISIBLE);
                        tvAprovechamientoDetalle.setVisibility(View.VISIBLE);
                    }
                }
            }

            else  {
                // Es un cultivo
                tvRecTipo.setText(getContext().getResources().getString(R.string.rex_explotacion_recinto_culitivo));
                ivRecAprovechamiento.setVisibility(View.GONE);
                tvAprovechamientoDetalle.setVisibility(View.GONE);
            }


            // Attached in every case, but reachable only when the usage branch above made the link
            // visible.
            tvAprovechamientoDetalle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(getContext(), RecintoAprovechamientosActivity.class);
                    intent.putExtra("idExp", expedienteBean);
                    intent.putExtra("user", sgaUser);
                    // Clears the wkt on the fragment's own bean, not on a copy, so after this
                    // click mItemRecinto no longer holds the geometry read in onCreate.
                    mItemRecinto.setWkt("");  // Se envía el recinto sin wkt
                    intent.putExtra("idRecinto", mItemRecinto);
                    // NEW_TASK is added because the intent is started with the fragment's context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);


                }
            });


            ((TextView) rootView.findViewById(R.id.tvLdgPrd1Desc)).setText(Objects.toString("("+mItemRecinto.getPrdCodigo()+") " + mItemRecinto.getPrdDesc(),null));

            ((TextView) rootView.findViewById(R.id.tvLdgVrd1Desc)).setText(Objects.toString("("+mItemRecinto.getVrdCodigo()+") " + mItemRecinto.getVrdDesc(),""));

            ((TextView) rootView.findViewById(R.id.tvLdgSupSigpac)).setText(mItemRecinto.getRecSupsig()==null?"":mItemRecinto.getRecSupsig().setScale(2, RoundingMode.HALF_UP).toString());


            // Se muestra la justificada si la hay; si no, la admitida o la declarada
            if (mItemRecinto.getRecSupjusti()==null) {
                // Priority order is justified, then admitted, then declared area, each rounded
                // half-up to two decimals; e.g. justified null and admitted 12.345 shows "12.35".
                if (mItemRecinto.getRecSupadm() == null)  {
                    ((TextView) rootView.findViewById(R.id.tvLdgSupDec)).setText(mItemRecinto.getRecSupdec()==null?"":mItemRecinto.getRecSupdec().setScale(2, RoundingMode.HALF_UP).toString());
                }
                else {
                    ((TextView) rootView.findViewById(R.id.tvLdgSupDec)).setText(mItemRecinto.getRecSupadm()==null?"":mItemRecinto.getRecSupadm().setScale(2, RoundingMode.HALF_UP).toString());
                }
            }
            else {
                ((TextView) rootView.findViewById(R.id.tvLdgSupDec)).setText(mItemRecinto.getRecSupjusti()==null?"":mItemRecinto.getRecSupjusti().setScale(2, RoundingMode.HALF_UP).toString());
            }


           ((TextView) rootView.findViewById(R.id.tvLdgSie)).setText(Objects.toString(mItemRecinto.getSieCodigo(),""));

            ((TextView) rootView.findViewById(R.id.tvLdgPastoComu)).setText(Objects.toString(mItemRecinto.getRecPastocomun(),""));
            ((TextView) rootView.findViewById(R.id.tvLdgConParc)).setText(Objects.toString(mItemRecinto.getRecConparc(),""));

            ((TextView) rootView.findViewById(R.id.tvLdgNumFotos)).setText(Objects.toString(mItemRecinto.getFotosAsociadas(),""));

            ((TextView) rootView.findViewById(R.id.tvLdgNumFotosLocal)).setText(String.valueOf(realmDB.getFotosLocales(expedienteBean.getIdExp(), Long.valueOf(mItemRecinto.getRecCodigo())).size()));

            ((TextView) rootView.findViewById(R.id.tvPcSupNeta)).setText(  mItemRecinto.getRecSupnet()==null?"":mItemRecinto.getRecSupnet().setScale(2, RoundingMode.HALF_UP).toString());
            ((TextView) rootView.findViewById(R.id.tvPcUsoSigpac)).setText(Objects.toString(mItemRecinto.getRecUsosigpac(),""));
            ((TextView) rootView.findViewById(R.id.tvPcCapDec)).setText(mItemRecinto.getRecCapdec()==null?"":mItemRecinto.getRecCapdec().toString());

            ((TextView) rootView.findViewById(R.id.tvPcFacVegDec)).setText(mItemRecinto.getRecFactorVege()==null?"":mItemRecinto.getRecFactorVege().toString());
            ((TextView) rootView.findViewById(R.id.tvPcFacSueDec)).setText(mItemRecinto.getRecFactorSuelo()==null?"":mItemRecinto.getRecFactorSuelo().toString());
            ((TextView) rootView.findViewById(R.id.tvPcFacPteDec)).setText(mItemRecinto.getRecFactorPte()==null?"":mItemRecinto.getRecFactorPte().toString());


            // Se incluye la información  Titular apartado
            if (mItemRecinto.getTitularRecintoBean()!=null) {

                // Se ensambla el nombre
                String TituAparNombre=mItemRecinto.getTitularRecintoBean().getDpeNombre();
                // Surnames are appended only when present, each preceded by one space, so a first
                // name with only the first surname has no trailing blank.
                if (mItemRecinto.getTitularRecintoBean().getDpeApellido1()!=null) {
                    TituAparNombre=TituAparNombre + " " + mItemRecinto.getTitularRecintoBean().getDpeApellido1();
                }
                if (mItemRecinto.getTitularRecintoBean().getDpeApellido2()!=null) {
                    TituAparNombre=TituAparNombre + " " + mItemRecinto.getTitularRecintoBean().getDpeApellido2();
                }
                ((TextView) rootView.findViewById(R.id.tvLdgNomTituApar)).setText(Objects.toString(TituAparNombre,""));

                ((TextView) rootView.findViewById(R.id.tvLdgCifTituApar)).setText(Objects.toString(mItemRecinto.getTitularRecintoBean().getDpeDocIdent(),""));

                ((TextView) rootView.findViewById(R.id.tvLdgTipoTituApar)).setText(Objects.toString(mItemRecinto.getTitularRecintoBean().getTpaDesc(),""));
            }



            // Oculta el icono de despliegue del apartado de areas
            ImageView ivPetAreasExpanCollapse = rootView.findViewById(R.id.ivPetAreasExpanCollapse);
            // The area block is always shown expanded, so its expand/collapse icon is hidden
            // before its visibility is decided.
            ivPetAreasExpanCollapse.setVisibility(View.GONE);

            // Verifica si hay peticiones de areas para enseñar o no el cuadro de peticiones de areas.
            if (mItemRecinto.getTienePeticionAreas(sgaUser)) {


                rootView.findViewById(R.id.layoutPetAreas).setVisibility(View.VISIBLE);

                ((TextView) rootView.findViewById(R.id.tvLdgPetArea2)).setText(Objects.toString(mItemRecinto.getEnArea2(),""));
                ((TextView) rootView.findViewById(R.id.tvLdgPetArea3)).setText(Objects.toString(mItemRecinto.getEnArea3(),""));

                // Reads the user's scope without a null check, so this branch requires a user to
                // have been passed in the "user" argument.
                if (!sgaUser.getAmbitoOrg().getGrupoAmbito().equals("01")) {
                    // Fuera del grupo de ámbito "01" el campo area3 no se visualiza
                    rootView.findViewById(R.id.layoutPetArea3).setVisibility(View.GONE);
                }

                ((TextView) rootView.findViewById(R.id.tvLdgPetZonasMon)).setText(Objects.toString(mItemRecinto.getTieneZonasFotoRequerida(),""));
            }
            else {
                rootView.findViewById(R.id.layoutPetAreas).setVisibility(View.GONE);
            }

            // Oculta el icono de despliegue del apartado de peticion de foto
            ImageView ivPetFotoExpanCollapse = rootView.findViewById(R.id.ivPetFotoExpanCollapse);
            // Same treatment as the area block: the photo-request block has no collapse icon and
            // is either fully shown or fully gone.
            ivPetFotoExpanCollapse.setVisibility(View.GONE);

            // Verifica si hay peticiones de fotos para enseñar o no el cuadro de peticiones de fotos.
            if (mItemRecinto.getTienePeticionFoto()) {

                rootView.findViewById(R.id.layoutPetFoto).setVisibility(View.VISIBLE);

                ((TextView) rootView.findViewById(R.id.tvLdgPetFotoX)).setText(Objects.toString(mItemRecinto.getPeticionFotoX(),""));
                ((TextView) rootView.findViewById(R.id.tvLdgPetFotoY)).setText(Objects.toString(mItemRecinto.getPeticionFotoY(),""));
                ((TextView) rootView.findViewById(R.id.tvLdgPetFotoOrienta)).setText(Objects.toString(mItemRecinto.getPeticionOrienta(),""));


            }
            else {
                rootView.findViewById(R.id.layoutPetFoto).setVisibility(View.GONE);
            }

            // Resultados de categoría agraria
            rootView.findViewById(R.id.tvCAResultadoLabel).setVisibility(View.GONE);
            rootView.findViewById(R.id.tvCAResultado).setVisibility(View.GONE);


            // Detalle de capada declarada
            ((TextView) rootView.findViewById(R.id.tvFichaLdgCapDec)).setText(mItemRecinto.getRecCapdec()==null?"":mItemRecinto.getRecCapdec().toString());

            // Se prima la superficie neta justificada sobre la neta
            if (mItemRecinto.getRecSupjustineta()==null) {
                ((TextView) rootView.findViewById(R.id.tvFichaLdgSupNeta)).setText(mItemRecinto.getRecSupnet()==null?"":mItemRecinto.getRecSupnet().setScale(2, RoundingMode.HALF_UP).toString());
            }
            else {

                ((TextView) rootView.findViewById(R.id.tvFichaLdgSupNeta)).setText(mItemRecinto.getRecSupjustineta().setScale(2, RoundingMode.HALF_UP).toString());
            }



            ((TextView) rootView.findViewById(R.id.tvFichaLdgUso)).setText(Objects.toString(mItemRecinto.getRecUsosigpac(),""));


            // Producto 2
            ((TextView) rootView.findViewById(R.id.tvFichaLdgPrd2Desc)).setText(Objects.toString(mItemRecinto.getPrdDescSec(),""));

            // Variedad 2
            ((TextView) rootView.findViewById(R.id.tvFichaLdgVrd2Desc)).setText(Objects.toString(mItemRecinto.getVrdDescSec(),""));

            // Linea Producto 2
            if (mItemRecinto.getLineaPrdSec() == null) {
                ((TextView) rootView.findViewById(R.id.tvFichaLdgPrd2Ayu)).setText("- (" + getContext().getString(R.string.no_linea_sec) + ")");
            } else {
                // Se declara una linea
                ((TextView) rootView.findViewById(R.id.tvFichaLdgPrd2Ayu)).setText("- (" + mItemRecinto.getLineaPrdSec().getLnaCodigo() + ") " + mItemRecinto.getLineaPrdSec().getLnaDesc());
            }


            // Tipo de agricultura
            ((TextView) rootView.findViewById(R.id.tvFichaLdgTagDesc)).setText(Objects.toString(mItemRecinto.getTagDescripcion(),""));

            // Regimen tenencia
            ((TextView) rootView.findViewById(R.id.tvFichaLdgRtnDesc)).setText(Objects.toString(mItemRecinto.getRtnDesc(),""));


            ((TextView) rootView.findViewById(R.id.tvFichaLdgEcologica)).setText(Objects.toString(mItemRecinto.getRecEcologica(),""));
            ((TextView) rootView.findViewById(R.id.tvFichaLdgForrajero)).setText(Objects.toString(mItemRecinto.getRecForrajero(),""));
            ((TextView) rootView.findViewById(R.id.tvFichaLdgAlmendros)).setText(mItemRecinto.getRecAlmendros()==null?"":mItemRecinto.getRecAlmendros().toString());
            ((TextView) rootView.findViewById(R.id.tvFichaLdgAvellanos)).setText(mItemRecinto.getRecAvellanos()==null?"":mItemRecinto.getRecAvellanos().toString());
            ((TextView) rootView.findViewById(R.id.tvFichaLdgAlgarrobos)).setText(mItemRecinto.getRecAlgarrobos()==null?"":mItemRecinto.getRecAlgarrobos().toString());
            ((TextView) rootView.findViewById(R.id.tvFichaLdgPistachos)).setText(mItemRecinto.getRecPistachos()==null?"":mItemRecinto.getRecPistachos().toString());
            ((TextView) rootView.findViewById(R.id.tvFichaLdgNogales)).setText(mItemRecinto.getRecNogales()==null?"":mItemRecinto.getRecNogales().toString());
            ((TextView) rootView.findViewById(R.id.tvFichaLdgCastanos)).setText(mItemRecinto.getRecCastanios()==null?"":mItemRecinto.getRecCastanios().toString());
            ((TextView) rootView.findViewById(R.id.tvFichaLdgOtrosFru)).setText(mItemRecinto.getRecFrutales()==null?"":mItemRecinto.getRecFrutales().toString());


            // Se procede a deshabilitar los botones de ayudas si estamos en control Sobre Posiciones.
            Button bFichaLdgPrd1Ayu = rootView.findViewById(R.id.bFichaLdgPrd1Ayu);
            // Label, link and no-aid text share one row; the code below decides which of the last
            // two is visible.
            TextView tvFichaLdgPrd1AyuLabel = rootView.findViewById(R.id.tvFichaLdgPrd1AyuLabel);
            TextView tvFichaLdgPrd1Ayu = rootView.findViewById(R.id.tvFichaLdgPrd1Ayu);
            TextView tvFichaLdgPrd1SinAyu = rootView.findViewById(R.id.tvFichaLdgPrd1SinAyu);
            // A null or empty line list shows the no-aid text instead of the link, and no click
            // listener is attached in that case.
            if (mItemRecinto.getLineasPrd() == null  || mItemRecinto.getLineasPrd().size()==0) {

                tvFichaLdgPrd1Ayu.setVisibility(View.INVISIBLE);
                tvFichaLdgPrd1SinAyu.setVisibility(View.VISIBLE);

            }
            else {

                // Al pulsar se muestra la ficha de declaraciones de ayudas del recinto
                tvFichaLdgPrd1Ayu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // Uses the clicked view's context rather than getContext(), so the start
                        // still works if the fragment has been detached by then.
                        Context context = v.getContext();
                        Intent intent = new Intent(context, LineasSolicitadasRecintoActivity.class);
                        intent.putExtra("idExp", expedienteBean);
                        intent.putExtra("user", sgaUser);
                        // As in the usage listener, the wkt is wiped from the fragment's own bean
                        // before it is sent.
                        mItemRecinto.setWkt("");  // Se envía el recinto sin wkt
                        intent.putExtra("idRecinto", mItemRecinto);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);


                    }
                });



            }

            // The secondary-product text itself was already filled above; these lookups exist only
            // to hide it in the type-10 case.
            TextView tvFichaLdgPrd2AyuLabel = rootView.findViewById(R.id.tvFichaLdgPrd2AyuLabel);
            TextView tvFichaLdgPrd2Ayu = rootView.findViewById(R.id.tvFichaLdgPrd2Ayu);

            // Runs after the line-list branch, so for type 10 it overrides whatever that branch
            // made visible, hiding both aid rows entirely.
            if (expedienteBean.getTsoCodigo()==10) {
                // Si es control sobre posiciones se deshabilitan las ayudas
                tvFichaLdgPrd1AyuLabel.setVisibility(View.GONE);
                tvFichaLdgPrd1Ayu.setVisibility(View.GONE);
                tvFichaLdgPrd1SinAyu.setVisibility(View.GONE);

                tvFichaLdgPrd2AyuLabel.setVisibility(View.GONE);
                tvFichaLdgPrd2Ayu.setVisibility(View.GONE);

            }

        }

        return rootView;
    }


    /**
     * The shared menu_pantallas resource supplies the info, manual and home items handled in
     * onOptionsItemSelected.
     */
    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {

        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_pantallas, menu);

    }

    /**
     * Returns true for the three handled items and lets the superclass handle any other id.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int idItem = item.getItemId();
        switch (idItem) {
            case R.id.action_info:

                // Chooses title and help text by request type; types 1 and 8 have their own texts,
                // and every other value gets the generic card help.
                int tsoCodigo=expedienteBean.getTsoCodigo();

                switch (tsoCodigo) {
                    case 1:     // Solicitud Unica

                        MensajeAyuda.mostrar(getContext(), getResources().getString(R.string.recinto_detalle), getResources().getString(R.string.ayuda_recinto_ficha_su));
                        break;
                    case  8:    // Alegaciones

                        MensajeAyuda.mostrar(getContext(), getResources().getString(R.string.recinto_alegaciones), getResources().getString(R.string.ayuda_recinto_ficha_alegsp));
                        break;
                    default:

                        MensajeAyuda.mostrar(getContext(), getResources().getString(R.string.recinto_detalle), getResources().getString(R.string.ayuda_recinto_ficha));
                        break;
                }

                break;

            case R.id.action_manual:
                // Muestra el manual
                BotoneraPantallas.muestraManuales(getContext(),sgaUser);
                break;

            // Goes back to the user home screen; CLEAR_TOP closes the activities above an existing
            // instance of it, and the user is passed again because that screen reads it from its
            // extras.
            case R.id.action_home_expedientes:

                // muestra pantalla de inicio.
                Context context = getContext();
                Intent intent = new Intent(context, UserInfoActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("user", sgaUser);
                context.startActivity(intent);

                break;


            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    /**
     * Root of the inflated card, set in onCreateView and also returned from it.
     */
    View rootView;

}
