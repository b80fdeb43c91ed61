/*
 * Shows the detail sheet of one parcel enclosure (RecintoBean) belonging to a file
 * (ExpedienteBean), as a read-only Android fragment. onCreate reads the file, the user and the
 * enclosure from the fragment arguments, or takes the enclosure from the shared EnvironmentObjects
 * store, and may load its WKT from a local file. onCreateView then inflates fragment_recinto_ficha
 * and fills each label from the bean, choosing which blocks to show from the enclosure type, the
 * procedure code, the campaign and the user's scope. Clicks on the use-detail text and on the
 * aid-lines text open other activities, each given the same file, user and enclosure. The options
 * menu offers home, context help and manuals.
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
import es.obdaren.sga.sgaapp.activities.RecintoAprovechamientosSolicitudActivity;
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

public class FichaRecintosSolicitudFragment extends Fragment {
    /**
     * Supplies the idExp, tsoCodigo and camCodigo read across the fragment, so it must be set from
     * the "idExp" argument before the "idRecinto" branch in onCreate runs and before onCreateView.
     */
    private ExpedienteBean expedienteBean = null;
    /**
     * "S" keeps both header labels; any other value from the "Titulo" argument makes onCreateView
     * remove them.
     */
    private String incluyeTitulo = "S";
    /**
     * Forwarded to every activity this fragment starts; onCreateView also uses it to decide
     * whether area requests apply and whether the area 3 block is shown.
     */
    private SgaUserDetails sgaUser;
    /**
     * When this is still null after onCreate, onCreateView returns the inflated layout with no
     * data filled in.
     */
    private RecintoBean mItemRecinto;
    private Menu menu;
    /**
     * Opened in onCreate with the fragment's context; onCreateView asks it for the local photos
     * stored for this file and enclosure code, and shows only how many there are.
     */
    private RealmDB realmDB;
    /**
     * Kept as a field so the click listeners and later lookups work on the same inflated hierarchy
     * that onCreateView returns.
     */
    View rootView;

    /**
     * Reads the arguments in a fixed order, so a later key overrides an earlier one: "idRecinto"
     * beats "uuidRecinto", which beats "recCodigo". No view is touched here, because the layout is
     * only inflated later in onCreateView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.realmDB = new RealmDB(this.getContext());

        // Expects the fragment to have been given an arguments bundle; each key is optional and
        // checked with containsKey before it is read.
        if (getArguments().containsKey("user")) {
            sgaUser = (SgaUserDetails) getArguments().getSerializable("user");
        }

        if (getArguments().containsKey("idExp")) {
            this.expedienteBean = getArguments().getParcelable("idExp");
        }

        if (getArguments().containsKey("recCodigo")) {
            this.mItemRecinto = new RecintoBean();
            String recCodigo = getArguments().getString("recCodigo");
        }

        // The enclosure can come through the process-wide EnvironmentObjects store keyed by a
        // UUID, instead of being parcelled into the arguments.
        if (getArguments().containsKey("uuidRecinto")) {
            // Recupero el recinto recibido por parametro de los objetos compartidos y lo retiro de ellos
            String uuidRecinto = getArguments().getString("uuidRecinto");
            // The entry is removed right after it is read, so a UUID works only once; a second
            // onCreate with the same arguments finds nothing and leaves mItemRecinto as set by the
            // earlier branches.
            if (EnvironmentObjects.getInstance().get(uuidRecinto) != null) {
                this.mItemRecinto = (RecintoBean) EnvironmentObjects.getInstance().get(uuidRecinto);
                EnvironmentObjects.getInstance().remove(uuidRecinto, this.mItemRecinto);
            }
        }

        // A parcelled enclosure replaces anything set by the "recCodigo" or "uuidRecinto" branches
        // above.
        if (getArguments().containsKey("idRecinto")) {
            this.mItemRecinto = getArguments().getParcelable("idRecinto");
            // Recuperamos el WKT del recinto en caso de existir el fichero
            String nombreFichero ="";
            // The file name is the file id followed by the enclosure code, e.g. idExp "E1" and
            // recCodigo 25 give "E125.wkt". This reads expedienteBean, so "idExp" must have been
            // supplied along with "idRecinto".
            nombreFichero = this.expedienteBean.getIdExp() + String.valueOf(this.mItemRecinto.getRecCodigo()) + ".wkt";
            // The WKT is replaced only when the file exists; otherwise whatever WKT came in the
            // parcel is kept.
            if (FicheroUtils.existeFichero(nombreFichero)){
                String infoWkt = FicheroUtils.leeFichero(nombreFichero);
                this.mItemRecinto.setWkt(infoWkt);
            }
        }

        if (getArguments().containsKey("Titulo")) {
            // The "S" default applies only if the key is present with a null value, because a
            // missing key already leaves the field at "S".
            incluyeTitulo = getArguments().getString("Titulo", "S");
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The whole sheet is filled in one pass on each view creation, straight from mItemRecinto.
     * Nothing is refreshed in onResume, so changes made elsewhere show only when the view is
     * created again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Habilita el menu en la pantalla
        setHasOptionsMenu(true);

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_recinto_ficha, container, false);
        // Each header label is given zero height and set invisible, then removed from the root, so
        // no gap is left where the titles were.
        if (!incluyeTitulo.equals("S")) {
            TextView label = rootView.findViewById(R.id.tvApartadoRecintosFicha);
            label.setHeight(0);
            label.setVisibility(View.INVISIBLE);
            ViewGroup parent = (ViewGroup) rootView;
            parent.removeView(label);
            label = rootView.findViewById(R.id.tvTituloPantallaRecintosFicha);
            label.setHeight(0);
            label.setVisibility(View.INVISIBLE);
            parent = (ViewGroup) rootView;
            parent.removeView(label);
        }

        // Every lookup below assumes the matching ids exist in fragment_recinto_ficha; a missing
        // id gives a null view and the setText or setVisibility call on it fails.
        if (mItemRecinto != null) {
            // Hands the procedure code and the root view to
            // RecintosSolicitudFragment.visibilidadBloquesRecintosTSO before any field is filled;
            // the type checks below then hide further views on top of that.
            RecintosSolicitudFragment.visibilidadBloquesRecintosTSO(this.expedienteBean.getTsoCodigo(), rootView);

            //Cargar datos del recinto
            if (mItemRecinto.getPastoComunalBean()!=null) {
                ((TextView)rootView.findViewById(R.id.tvIdPastoComunal)).setText(mItemRecinto.getPastoComunalBean().getIdPastoComunal());
            }
            ((TextView)rootView.findViewById(R.id.tvIdParAgr)).setText(Objects.toString(mItemRecinto.getRecIdparcela(), ""));
            ((TextView)rootView.findViewById(R.id.tvRecSigpac)).setText(mItemRecinto.getProCodigo() + "-" + mItemRecinto.getMspCodigo().toString()
                    + "-" + mItemRecinto.getRecAgregado().toString() + "-" + mItemRecinto.getRecZona().toString() + "-"
                    + mItemRecinto.getRecPoligono().toString() + "-" + mItemRecinto.getRecParcela().toString() + "-"
                    + Objects.toString(mItemRecinto.getRecRecinto(), ""));

            ((TextView)rootView.findViewById(R.id.tvIdLdg)).setText(String.valueOf(mItemRecinto.getRecCodigo()));

            // These views are looked up once because both enclosure-type branches below change
            // them.
            LinearLayout layoutTipoRecinto = rootView.findViewById(R.id.layoutRecTipo);
            TextView tvTipoRecinto = rootView.findViewById(R.id.tvRecTipo);
            ImageView aprovechamientosView = rootView.findViewById(R.id.ivRecAprovechamiento);
            TextView aprovechamientosDetalleView = rootView.findViewById(R.id.tvAprovechamientoDetalle);
            ConstraintLayout layoutProducto = rootView.findViewById(R.id.layoutProducto);
            ConstraintLayout layoutVariedad = rootView.findViewById(R.id.layoutVariedad);

            // recCultApr picks the layout: null or "0" is a crop enclosure with the use views
            // hidden, "1" is a use enclosure with product and variety hidden. Any other value
            // leaves every one of these views as inflated.
            if (mItemRecinto.getRecCultApr() == null || mItemRecinto.getRecCultApr().equals("0")) {
                tvTipoRecinto.setText(getContext().getResources().getString(R.string.rex_explotacion_recinto_culitivo));
                aprovechamientosView.setVisibility(View.GONE);
                aprovechamientosDetalleView.setVisibility(View.GONE);
            }
            else if (mItemRecinto.getRecCultApr().equals("1")) {
                tvTipoRecinto.setText(getContext().getResources().getString(R.string.rex_explotacion_recinto_aprovechamiento));
                layoutProducto.setVisibility(View.GONE);
                layoutVariedad.setVisibility(View.GONE);

                // The use icon and the detail text show only when the use list has entries. The
                // click listener below is still attached in every case, but it can only be reached
                // while the text is visible.
                if (mItemRecinto.getAprovechamiento().isEmpty() || mItemRecinto.getAprovechamiento().size() == 0) {
                    aprovechamientosView.setVisibility(View.GONE);
                    aprovechamientosDetalleView.setVisibility(View.GONE);
                } else {
                    aprovechamientosView.setVisibility(View.VISIBLE);
                    aprovechamientosDetalleView.setVisibility(View.VISIBLE);
                }
            }

            // Permite ver el detalle de los aprovechamientos del recinto
            aprovechamientosDetalleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Lanza otra actividad para el intent y muestra toda le información
                    Intent intent = new Intent(getContext(), RecintoAprovechamientosSolicitudActivity.class);
                    // The extras use the same keys this fragment reads in onCreate ("idExp",
                    // "user", "idRecinto").
                    intent.putExtra("idExp", expedienteBean);
                    intent.putExtra("user", sgaUser);
                    // recinto is the fragment's own bean, not a copy, so blanking the WKT here
                    // also leaves mItemRecinto with an empty WKT after the first click. Only the
                    // parcelled extra is made smaller.
                    RecintoBean recinto = mItemRecinto;
                    recinto.setWkt("");
                    intent.putExtra("idRecinto", recinto);
                    // FLAG_ACTIVITY_NEW_TASK lets the activity start from a context that is not an
                    // Activity.
                    intent.addFlags(Intent. FLAG_ACTIVITY_NEW_TASK) ;
                    startActivity(intent);
                }
            });

            ((TextView)rootView.findViewById(R.id.tvLdgPrd1Desc)).setText(
                    mItemRecinto.getPrdCodigo() == null && mItemRecinto.getPrdDesc() == null ? "" : "(" + Objects.toString(mItemRecinto.getPrdCodigo(), "") + ") " + Objects.toString(mItemRecinto.getPrdDesc(), ""));

            ((TextView)rootView.findViewById(R.id.tvLdgVrd1Desc)).setText(
                    mItemRecinto.getVrdCodigo() == null && mItemRecinto.getVrdDesc() == null ? "" : "(" + Objects.toString(mItemRecinto.getVrdCodigo(), "") + ") " + Objects.toString(mItemRecinto.getVrdDesc(), ""));

            ((TextView)rootView.findViewById(R.id.tvLdgSupSigpac)).setText(mItemRecinto.getRecSupsig() == null ? "":mItemRecinto.getRecSupsig().setScale(2, RoundingMode.HALF_UP).toString());

            // The declared-surface label shows the first non-null value of justified, admitted and
            // declared surface, rounded to two decimals HALF_UP. For example, a null justified
            // surface and an admitted surface of 1.235 show "1.24"; if all three are null it shows
            // "".
            if (mItemRecinto.getRecSupjusti() == null) {
                if (mItemRecinto.getRecSupadm() == null) {
                    ((TextView)rootView.findViewById(R.id.tvLdgSupDec)).setText(mItemRecinto.getRecSupdec() == null ? "":mItemRecinto.getRecSupdec().setScale(2, RoundingMode.HALF_UP).toString());
                } else {
                    ((TextView)rootView.findViewById(R.id.tvLdgSupDec)).setText(mItemRecinto.getRecSupadm() == null ? "":mItemRecinto.getRecSupadm().setScale(2, RoundingMode.HALF_UP).toString());
                }
            } else {
                ((TextView)rootView.findViewById(R.id.tvLdgSupDec)).setText(mItemRecinto.getRecSupjusti() == null ? "":mItemRecinto.getRecSupjusti().setScale(2, RoundingMode.HALF_UP).toString());
            }


            ((TextView)rootView.findViewById(R.id.tvLdgSie)).setText(Objects.toString(mItemRecinto.getSieCodigo(), ""));
            ((TextView)rootView.findViewById(R.id.tvLdgPastoComu)).setText(Objects.toString(mItemRecinto.getRecPastocomun(), ""));
            ((TextView)rootView.findViewById(R.id.tvLdgConParc)).setText(Objects.toString(mItemRecinto.getRecConparc(), ""));

            ((TextView)rootView.findViewById(R.id.tvLdgNumFotos)).setText(Objects.toString(mItemRecinto.getFotosAsociadas(), ""));

            //Fotos locales
            ((TextView)rootView.findViewById(R.id.tvLdgNumFotosLocal)).setText(String.valueOf(realmDB.getFotosLocales(this.expedienteBean.getIdExp(), Long.valueOf(mItemRecinto.getRecCodigo())).size()));

            //Productividad. Pastos permanentes
            ((TextView)rootView.findViewById(R.id.tvPcSupNeta)).setText(mItemRecinto.getRecSupnet() == null ? "":mItemRecinto.getRecSupnet().setScale(2, RoundingMode.HALF_UP).toString());
            ((TextView)rootView.findViewById(R.id.tvPcUsoSigpac)).setText(Objects.toString(mItemRecinto.getRecUsosigpac(), ""));

            //Desde la campaña 2023 la etiqueta es CSP; antes, CAP
            TextView tvCap = rootView.findViewById(R.id.tvFichaLdgCapDecLabel);
            // camCodigo picks the label for the declared-capacity field: campaign 2023 or later
            // uses csp_dec, so 2022 shows cap_dec and 2023 shows csp_dec.
            if (this.expedienteBean.getCamCodigo() >= 2023) {
                tvCap.setText(getContext().getResources().getString(R.string.csp_dec));
            } else {
                tvCap.setText(getContext().getResources().getString(R.string.cap_dec));
            }
            ((TextView)rootView.findViewById(R.id.tvPcCapDec)).setText(mItemRecinto.getRecCapdec() == null ? "":mItemRecinto.getRecCapdec().toString());
            ((TextView)rootView.findViewById(R.id.tvPcFacVegDec)).setText(mItemRecinto.getRecFactorVege() == null ? "":mItemRecinto.getRecFactorVege().toString());
            ((TextView)rootView.findViewById(R.id.tvPcFacSueDec)).setText(mItemRecinto.getRecFactorSuelo() == null ? "":mItemRecinto.getRecFactorSuelo().toString());
            ((TextView)rootView.findViewById(R.id.tvPcFacPteDec)).setText(mItemRecinto.getRecFactorPte() == null ? "":mItemRecinto.getRecFactorPte().toString());

            //Titular aparcería
            if (mItemRecinto.getTitularRecintoBean() != null) {
                // The holder's name is built as first name plus each surname that is not null,
                // each added after a space, e.g. N, A1, null gives "N A1".
                String nombrePersona = mItemRecinto.getTitularRecintoBean().getDpeNombre();
                if (mItemRecinto.getTitularRecintoBean().getDpeApellido1() != null) {
                    nombrePersona = nombrePersona + " " + mItemRecinto.getTitularRecintoBean().getDpeApellido1();
                }
                if (mItemRecinto.getTitularRecintoBean().getDpeApellido2() != null) {
                    nombrePersona = nombrePersona + " " + mItemRecinto.getTitularRecintoBean().getDpeApellido2();
                }
                ((TextView)rootView.findViewById(R.id.tvLdgNomTituApar)).setText(Objects.toString(nombrePersona, ""));
                ((TextView)rootView.findViewById(R.id.tvLdgCifTituApar)).setText(Objects.toString(mItemRecinto.getTitularRecintoBean().getDpeDocIdent(), ""));
                ((TextView)rootView.findViewById(R.id.tvLdgTipoTituApar)).setText(Objects.toString(mItemRecinto.getTitularRecintoBean().getTpaDesc(), ""));
            }

            //Peticiones de areas
            ImageView masInfoView = rootView.findViewById(R.id.ivPetAreasExpanCollapse);
            // The expand/collapse icon for area requests is always hidden; only the block's own
            // visibility changes below.
            masInfoView.setVisibility(View.GONE);
            // Whether the block applies is decided by the bean itself for this user; when it does
            // not, the whole block is set to GONE so it takes no space.
            if (mItemRecinto.getTienePeticionAreas(sgaUser) == true) {
                ConstraintLayout layoutPetAreas = rootView.findViewById(R.id.layoutPetAreas);
                layoutPetAreas.setVisibility(View.VISIBLE);
                ((TextView)rootView.findViewById(R.id.tvLdgPetArea2)).setText(Objects.toString(mItemRecinto.getEnArea2(), ""));
                ((TextView)rootView.findViewById(R.id.tvLdgPetArea3)).setText(Objects.toString(mItemRecinto.getEnArea3(), ""));
                // Only users whose scope group is "01" see the area 3 row. Others still have its
                // text set, but the row is hidden.
                if (!sgaUser.getAmbitoOrg().getGrupoAmbito().equals("01")) {
                    ConstraintLayout layoutPetArea3 = rootView.findViewById(R.id.layoutPetArea3);
                    layoutPetArea3.setVisibility(View.GONE);
                }
                ((TextView)rootView.findViewById(R.id.tvLdgPetZonasMon)).setText(Objects.toString(mItemRecinto.getTieneZonasFotoRequerida(), ""));
            } else {
                ConstraintLayout layoutPetAreas = rootView.findViewById(R.id.layoutPetAreas);
                layoutPetAreas.setVisibility(View.GONE);
            }

            //Peticiones de fotos
            ImageView masInfoViewPF = rootView.findViewById(R.id.ivPetFotoExpanCollapse);
            // As with area requests, the photo-request icon is always hidden, and the block shows
            // only when getTienePeticionFoto returns true.
            masInfoViewPF.setVisibility(View.GONE);
            if (mItemRecinto.getTienePeticionFoto() == true) {
                ConstraintLayout layoutPetFotos = rootView.findViewById(R.id.layoutPetFoto);
                layoutPetFotos.setVisibility(View.VISIBLE);
                ((TextView)rootView.findViewById(R.id.tvLdgPetFotoX)).setText(Objects.toString(mItemRecinto.getPeticionFotoX(), ""));
                ((TextView)rootView.findViewById(R.id.tvLdgPetFotoY)).setText(Objects.toString(mItemRecinto.getPeticionFotoY(), ""));
                ((TextView)rootView.findViewById(R.id.tvLdgPetFotoOrienta)).setText(Objects.toString(mItemRecinto.getPeticionOrienta(), ""));
            } else {
                ConstraintLayout layoutPetFotos = rootView.findViewById(R.id.layoutPetFoto);
                layoutPetFotos.setVisibility(View.GONE);
            }
            //Campos calculados, ocultos
            TextView caResultadoLabelView = rootView.findViewById(R.id.tvCAResultadoLabel);
            // The computed-result label and value are always set to GONE here; nothing in this
            // fragment fills them.
            caResultadoLabelView.setVisibility(View.GONE);
            TextView caResultadoView = rootView.findViewById(R.id.tvCAResultado);
            caResultadoView.setVisibility(View.GONE);

            ((TextView)rootView.findViewById(R.id.tvFichaLdgCapDec)).setText(mItemRecinto.getRecCapdec() == null ? "":mItemRecinto.getRecCapdec().toString());

            // The net-surface label prefers the justified net surface. Only when that is null does
            // it fall back to the net surface, and "" is shown when both are null.
            if (mItemRecinto.getRecSupjustineta() == null) {
                ((TextView)rootView.findViewById(R.id.tvFichaLdgSupNeta)).setText(mItemRecinto.getRecSupnet() == null ? "":mItemRecinto.getRecSupnet().setScale(2, RoundingMode.HALF_UP).toString());
            } else {
                ((TextView)rootView.findViewById(R.id.tvFichaLdgSupNeta)).setText(mItemRecinto.getRecSupjustineta().setScale(2, RoundingMode.HALF_UP).toString());
            }
            ((TextView)rootView.findViewById(R.id.tvFichaLdgUso)).setText(Objects.toString(mItemRecinto.getRecUsosigpac(), ""));

            //Producto secundario del recinto
            ((TextView)rootView.findViewById(R.id.tvFichaLdgPrd2Desc)).setText(Objects.toString(mItemRecinto.getPrdDescSec(), ""));

            //Variedad 2 del producto
            ((TextView)rootView.findViewById(R.id.tvFichaLdgVrd2Desc)).setText(Objects.toString(mItemRecinto.getVrdDescSec(), ""));

            //Línea ayuda secundaria si existe
            if (mItemRecinto.getLineaPrdSec() == null) {
                ((TextView)rootView.findViewById(R.id.tvFichaLdgPrd2Ayu)).setText("- (" + getContext().getString(R.string.no_linea_sec) + ")");
            } else {
                ((TextView)rootView.findViewById(R.id.tvFichaLdgPrd2Ayu)).setText("- (" + mItemRecinto.getLineaPrdSec().getLnaCodigo() + ") " + mItemRecinto.getLineaPrdSec().getLnaDesc());
            }

            ((TextView)rootView.findViewById(R.id.tvFichaLdgTagDesc)).setText(Objects.toString(mItemRecinto.getTagDescripcion(), ""));

            ((TextView)rootView.findViewById(R.id.tvFichaLdgRtnDesc)).setText(Objects.toString(mItemRecinto.getRtnDesc(), ""));
            ((TextView)rootView.findViewById(R.id.tvFichaLdgEcologica)).setText(Objects.toString(mItemRecinto.getRecEcologica(), ""));
            ((TextView)rootView.findViewById(R.id.tvFichaLdgForrajero)).setText(Objects.toString(mItemRecinto.getRecForrajero(), ""));

            ((TextView)rootView.findViewById(R.id.tvFichaLdgAlmendros)).setText(mItemRecinto.getRecAlmendros() == null ? "":mItemRecinto.getRecAlmendros().toString());
            ((TextView)rootView.findViewById(R.id.tvFichaLdgAvellanos)).setText(mItemRecinto.getRecAvellanos() == null ? "":mItemRecinto.getRecAvellanos().toString());
            ((TextView)rootView.findViewById(R.id.tvFichaLdgAlgarrobos)).setText(mItemRecinto.getRecAlgarrobos() == null ? "":mItemRecinto.getRecAlgarrobos().toString());
            ((TextView)rootView.findViewById(R.id.tvFichaLdgPistachos)).setText(mItemRecinto.getRecPistachos() == null ? "":mItemRecinto.getRecPistachos().toString());
            ((TextView)rootView.findViewById(R.id.tvFichaLdgNogales)).setText(mItemRecinto.getRecNogales() == null ? "":mItemRecinto.getRecNogales().toString());
            ((TextView)rootView.findViewById(R.id.tvFichaLdgCastanos)).setText(mItemRecinto.getRecCastanios() == null ? "":mItemRecinto.getRecCastanios().toString());

            // A null fruit-tree count shows an empty label instead of "null".
            ((TextView)rootView.findViewById(R.id.tvFichaLdgOtrosFru)).setText(mItemRecinto.getRecFrutales() == null ? "" : mItemRecinto.getRecFrutales().toString());

            //Líneas de ayuda principal si existen
            Button prd1AyuBotonView = rootView.findViewById(R.id.bFichaLdgPrd1Ayu);

            TextView prd1AyuLabelView = rootView.findViewById(R.id.tvFichaLdgPrd1AyuLabel);
            TextView prd1AyuView = rootView.findViewById(R.id.tvFichaLdgPrd1Ayu);
            TextView prd1SinAyuView = rootView.findViewById(R.id.tvFichaLdgPrd1SinAyu);

            // With no aid lines, the lines text is set INVISIBLE so it keeps its space, and the
            // "no aid" text is shown instead. Only when lines exist does the lines text get a
            // click handler.
            if (mItemRecinto.getLineasPrd() == null || mItemRecinto.getLineasPrd().size() == 0) {
                prd1AyuView.setVisibility(View.INVISIBLE);
                prd1SinAyuView.setVisibility(View.VISIBLE);
            } else {
                prd1AyuView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The view's own context is used to start the activity, unlike the other
                        // listener, which uses the fragment's getContext().
                        Context context = v.getContext();

                        Intent intent = new Intent(context, LineasSolicitadasRecintoActivity.class);
                        intent.putExtra("idExp", expedienteBean);
                        intent.putExtra("user", sgaUser);
                        // Same as the use-detail listener: the fragment's bean is changed in
                        // place, so its WKT is left empty after this click.
                        RecintoBean recinto = mItemRecinto;
                        recinto.setWkt("");
                        intent.putExtra("idRecinto", recinto);
                        intent.addFlags(Intent. FLAG_ACTIVITY_NEW_TASK) ;
                        context.startActivity(intent);
                    }
                });
            }

            TextView prd2AyuLabelView = rootView.findViewById(R.id.tvFichaLdgPrd2AyuLabel);
            TextView prd2AyuView = rootView.findViewById(R.id.tvFichaLdgPrd2Ayu);
        }
        return rootView;
    }

    /** Coloca el menu de opciones en la pantalla. **/
    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        // Only adds menu_pantallas; onCreateView must call setHasOptionsMenu(true) for the
        // fragment to receive this call.
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.menu_pantallas, menu);

    }

    /** Gestiona las opciones del menu: inicio, ayuda en ventana emergente y manuales. **/
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item returns true to consume the event; unknown ids go to the superclass,
        // which leaves them to other handlers.
        switch (item.getItemId()) {
            case R.id.action_home_expedientes:
                Context context = getContext();
                Intent intent = new Intent(context, UserInfoActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing
                // UserInfoActivity in the task, so home returns to it rather than stacking a new
                // one on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("user", sgaUser);
                context.startActivity(intent);
                return true;

            case R.id.action_info:
                // tsoCodigo chooses the help title and text: 1 and 8 each have their own pair, and
                // every other code shows the generic enclosure-sheet help.
                switch (expedienteBean.getTsoCodigo()) {
                    case 1:
                        MensajeAyuda.mostrar(getContext(), getResources().getString(R.string.recinto_detalle), getResources().getString(R.string.ayuda_recinto_ficha_su));
                        return true;
                    case 8:
                        MensajeAyuda.mostrar(getContext(), getResources().getString(R.string.recinto_alegaciones), getResources().getString(R.string.ayuda_recinto_ficha_alegsp));
                        return true;
                    default:
                        MensajeAyuda.mostrar(getContext(), getResources().getString(R.string.recinto_detalle), getResources().getString(R.string.ayuda_recinto_ficha));
                        return true;
                }

            case R.id.action_manual:
                // The user is passed so the manuals screen gets the same session details as the
                // other screens.
                BotoneraPantallas.muestraManuales(getContext(), sgaUser);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
