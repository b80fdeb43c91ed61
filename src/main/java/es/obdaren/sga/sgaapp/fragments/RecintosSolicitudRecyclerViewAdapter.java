/*
 * Fills a RecyclerView with one card per RecintoBean of the expediente passed in the hosting
 * activity's intent. Each card hides sections according to the expediente's getTsoCodigo() value
 * and formats codes, surfaces and holder data. Each bind also counts the row's local geotagged
 * photos through RealmDB and makes sure the row has a WKT geometry, taken from the bean, from a
 * file named after the expediente and recinto, or from an asynchronous REST request. Icon taps go
 * through ViewHolder.onClick to the MyClickListener built in onCreateViewHolder, which writes the
 * geometry to that file, blanks it on the bean and starts the matching activity with the
 * expediente, user and recinto as extras. A row can open those activities only after a bind has
 * stored its local photo count; until then a Toast is shown instead.
 */
package es.obdaren.sga.sgaapp.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.FichaRecintoSolicitudActivity;
import es.obdaren.sga.sgaapp.activities.MapRecintoSolicitudActivity;
import es.obdaren.sga.sgaapp.activities.RecintoAlegacionesSolicitudesActivity;
import es.obdaren.sga.sgaapp.activities.RecintoAprovechamientosSolicitudActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.CodigoValorBean;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.FotografiaGeoBean;
import es.obdaren.sga.sgaapp.beans.RecintoBean;
import es.obdaren.sga.sgaapp.beans.RecintoSigpacBean;
import es.obdaren.sga.sgaapp.beans.RecintosExpedienteBean;
import es.obdaren.sga.sgaapp.db.realm.RealmDB;
import es.obdaren.sga.sgaapp.restclients.RetrofitUtil;
import es.obdaren.sga.sgaapp.restclients.SgaAppCallback;
import es.obdaren.sga.sgaapp.restclients.WktRecintosSigpacParcelaRestClient;
import es.obdaren.sga.sgaapp.util.FicheroUtils;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;

/**
 * {@link RecyclerView.Adapter} that can display a {@link RecintoBean} and makes a call to the
 * specified {@link RecintosSolicitudFragment.OnListFragmentRecintosInteractionListener}.
 */
public class RecintosSolicitudRecyclerViewAdapter extends RecyclerView.Adapter<RecintosSolicitudRecyclerViewAdapter.ViewHolder> {



    /**
     * Static, so it is shared by every adapter instance; only its current size is read in this
     * class, by updateRecyclerFotosRecintos.
     */
    public static List<FotografiaGeoBean> fotos = new ArrayList<>();
    public static List<FotografiaGeoBean> fotosCopia = new ArrayList<>();
    /**
     * Position of the last row whose image icon was tapped, or -1 before any such tap. It is
     * static, so it outlives the adapter and is shared by all instances. ViewHolder.onClick sets
     * it before onImagen runs.
     */
    private static int recintoSeleccionado = -1;

    /**
     * The very list held by the RecintosExpedienteBean given to the constructor, not a copy.
     * addRecintos appends to it and the WKT handling writes and blanks geometry on its items, so
     * anyone holding that bean sees those changes.
     */
    private final List<RecintoBean> mValues;
    private final RecintosSolicitudFragment.OnListFragmentRecintosInteractionListener mListener;
    /**
     * Hosting activity: source of the intent extras, resources and progress view, and the context
     * used to start activities and to open RealmDB.
     */
    private final AppCompatActivity actividadPadre;
    /**
     * Read once from the intent. onBindViewHolder may rewrite its tso code from 2 or 4 to 1, and
     * onDetalle, the section hiding and every WKT file name depend on this object.
     */
    private ExpedienteBean expedienteBean = null;

    public ArrayList<String> recCodigos = new ArrayList<>();

    private View mProgressView;

    /**
     * User read from the intent extra "user". It supplies offline mode, destination URL, cookie
     * header and grupo ambito for the area test, and it is passed on to every started activity.
     */
    private SgaUserDetails sgaUser = null;

    /**
     *  Caché del número de fotos por recCodigo
     */
    private Map<String, String> mapCacheNumFotosRec = new HashMap<>();
    /**
     * Local photo count per row, keyed by the text shown in tvIdLdg (the recinto code, or empty
     * when null) and refreshed on every bind by cargaFotosGeoRecinto.
     */
    private Map<String, String> mapCacheNumFotosLocalRec = new HashMap<>();
    /**
     * True only while cargaFotosGeoRecinto runs; that method's finally block sets it back to false
     * even on error.
     */
    private boolean peticionEnCursoFotos = false;

    private RealmDB realmDB;

    /**
     * Precondition: the activity's intent must carry extras with a Parcelable under "idExp" and a
     * Serializable under "user", because getExtras() and the cast are used without checks. The
     * activity reference is kept for the adapter's lifetime.
     */
    public RecintosSolicitudRecyclerViewAdapter(AppCompatActivity actividad, RecintosExpedienteBean recintosExpedienteBean, RecintosSolicitudFragment.OnListFragmentRecintosInteractionListener listener) {
        mValues = recintosExpedienteBean.getRecintos();
        mListener = listener;
        realmDB = new RealmDB(actividad);

        actividadPadre = actividad;
        expedienteBean = actividadPadre.getIntent().getExtras().getParcelable("idExp");

        sgaUser = (SgaUserDetails) actividad.getIntent().getExtras().getSerializable("user");
    }



    public static int getRecintoSeleccionado() {
        return recintoSeleccionado;
    }

    public static void setRecintoSeleccionado(int recintoSeleccionado) {
        RecintosSolicitudRecyclerViewAdapter.recintoSeleccionado = recintoSeleccionado;
    }

    /**
     * Records the size of the static fotos list as the photo count of the row at posicionRecinto,
     * keyed by its recinto code (empty string when null). A position outside mValues, for example
     * -1, throws IndexOutOfBoundsException, which is caught, so such a call changes nothing.
     */
    public void updateRecyclerFotosRecintos(int posicionRecinto) {
        try {
            mapCacheNumFotosRec.put(Objects.toString(mValues.get(posicionRecinto).getRecCodigo(), ""), String.valueOf(fotos.size()));

        } catch (IndexOutOfBoundsException e) {
        }

    }

    /**
     * Inflates one card and wires its five icons to a single MyClickListener whose callbacks
     * receive the holder's layout position. The listener reads mValues at tap time, so it acts on
     * whichever row currently sits at that position.
     */
    @Override
    public RecintosSolicitudRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_recinto, parent, false);
        // Looked up again for each new holder. It stays null until the first holder is created,
        // and showProgress does nothing while it is null.
        mProgressView = actividadPadre.findViewById(R.id.recintos_progress);
        return new ViewHolder(view, new ViewHolder.MyClickListener() {
            @Override
            public void onImagen(final int posicion) {
                Context context = actividadPadre.getApplicationContext();
                // cargaFotosGeoRecinto stores the local photo count on the bean during bind, so
                // null means that step has not completed for this row, for instance because it
                // threw. The user then gets a pending-load message with the recinto code instead
                // of the map.
                if(mValues.get(posicion).getFotosLocales() == null) {
                    Toast.makeText(context, actividadPadre.getResources().getString(R.string.carga_info_ldg_pdte) + mValues.get(posicion).getRecCodigo(), Toast.LENGTH_SHORT).show();
                } else {
                    Intent intentMaps = new Intent(context, MapRecintoSolicitudActivity.class);
                    intentMaps.putExtra("idExp", expedienteBean);
                    intentMaps.putExtra("user", sgaUser);
                    // The file name is the expediente id followed by the recinto code, e.g. id 123
                    // and code 45 give "12345.wkt". onBindViewHolder builds the same name to read
                    // the geometry back.
                    String nombreFichero = expedienteBean.getIdExp() + String.valueOf(mValues.get(posicion).getRecCodigo()) + ".wkt";
                    // Any older file is deleted first, so a missing or "POLYGON EMPTY" geometry
                    // leaves no file behind rather than a stale one. An empty WKT means an earlier
                    // tap already moved it into the file, which is kept.
                    if (FicheroUtils.existeFichero(nombreFichero) && !"".equals(mValues.get(posicion).getWkt()))
                        FicheroUtils.borraFicheroFile(nombreFichero);
                    // A null, empty or "POLYGON EMPTY" value writes nothing. With null the old
                    // file has already been removed above; with "" it is kept.
                    if (mValues.get(posicion).getWkt() != null && mValues.get(posicion).getWkt().length() > 0 && !mValues.get(posicion).getWkt().equals("POLYGON EMPTY")) {
                        FicheroUtils.escribeFichero(nombreFichero, mValues.get(posicion).getWkt());
                    }
                    RecintoBean recinto = mValues.get(posicion);
                    // The geometry has already been written to the file above, so it is blanked on
                    // the shared list item before the bean goes into the Intent, which keeps the
                    // extra small. Because this changes the item in mValues, the next bind of this
                    // row finds no WKT and reads it back from the file in onBindViewHolder.
                    recinto.setWkt("");
                    intentMaps.putExtra("idRecinto", recinto);
                    // Needed because the activity is started from the application context rather
                    // than from an activity.
                    intentMaps.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentMaps);
                }
            }

            @Override
            public void onMapa(final int posicion) {
                // Same steps as onImagen, including the file handoff and the blanking of the WKT
                // on the shared bean. Unlike the image icon, this icon does not update
                // recintoSeleccionado.
                Context context = actividadPadre.getApplicationContext();
                if(mValues.get(posicion).getFotosLocales() == null) {
                    Toast.makeText(context, actividadPadre.getResources().getString(R.string.carga_info_ldg_pdte) + mValues.get(posicion).getRecCodigo(), Toast.LENGTH_SHORT).show();
                } else {
                    Intent intentMaps = new Intent(context, MapRecintoSolicitudActivity.class);
                    intentMaps.putExtra("idExp", expedienteBean);
                    intentMaps.putExtra("user", sgaUser);
                    String nombreFichero = expedienteBean.getIdExp() + String.valueOf(mValues.get(posicion).getRecCodigo()) + ".wkt";
                    if (FicheroUtils.existeFichero(nombreFichero) && !"".equals(mValues.get(posicion).getWkt()))
                        FicheroUtils.borraFicheroFile(nombreFichero);
                    if (mValues.get(posicion).getWkt() != null && mValues.get(posicion).getWkt().length() > 0 && !mValues.get(posicion).getWkt().equals("POLYGON EMPTY")) {
                        FicheroUtils.escribeFichero(nombreFichero, mValues.get(posicion).getWkt());
                    }
                    RecintoBean recinto = mValues.get(posicion);
                    recinto.setWkt("");
                    intentMaps.putExtra("idRecinto", recinto);
                    intentMaps.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentMaps);
                }

            }

            @Override
            public void onDetalle(final int posicion) {
                Context context = actividadPadre.getApplicationContext();
                if(mValues.get(posicion).getFotosLocales() == null) {
                    Toast.makeText(context, actividadPadre.getResources().getString(R.string.carga_info_ldg_pdte) + mValues.get(posicion).getRecCodigo(), Toast.LENGTH_SHORT).show();
                } else {
                    Intent intentDetalle = null;

                    // The screen is chosen by tso code: 1 and 10 open
                    // FichaRecintoSolicitudActivity and 8 opens
                    // RecintoAlegacionesSolicitudesActivity. Codes 2 and 4 land in case 1, because
                    // a row can only be tapped after a bind, and the bind rewrites them to 1. Any
                    // other code, such as 11, 12 or 15, starts nothing here; for 11 and 12 the
                    // bind also hides the detail icon.
                    switch (expedienteBean.getTsoCodigo()) {
                        case 1:
                        case 10:
                            intentDetalle = new Intent(context, FichaRecintoSolicitudActivity.class);
                            intentDetalle.putExtra("idExp", expedienteBean);
                            intentDetalle.putExtra("user", sgaUser);
                            String nombreFichero = expedienteBean.getIdExp() + String.valueOf(mValues.get(posicion).getRecCodigo()) + ".wkt";
                            if (FicheroUtils.existeFichero(nombreFichero) && !"".equals(mValues.get(posicion).getWkt()))
                                FicheroUtils.borraFicheroFile(nombreFichero);
                            if (mValues.get(posicion).getWkt() != null && mValues.get(posicion).getWkt().length() > 0 && !mValues.get(posicion).getWkt().equals("POLYGON EMPTY")) {
                                FicheroUtils.escribeFichero(nombreFichero, mValues.get(posicion).getWkt());
                            }
                            RecintoBean recinto = mValues.get(posicion);
                            recinto.setWkt("");

                            intentDetalle.putExtra("idRecinto", recinto);
                            intentDetalle.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intentDetalle);
                            break;

                        case 8:

                            intentDetalle = new Intent(context, RecintoAlegacionesSolicitudesActivity.class);
                            intentDetalle.putExtra("idExp", expedienteBean);
                            intentDetalle.putExtra("user", sgaUser);
                            // Same name pattern as the other handlers, so the alegaciones screen
                            // and a later bind look up the same file.
                            String idFichero = expedienteBean.getIdExp() + String.valueOf(mValues.get(posicion).getRecCodigo()) + ".wkt";
                            if (FicheroUtils.existeFichero(idFichero) && !"".equals(mValues.get(posicion).getWkt()))
                                FicheroUtils.borraFicheroFile(idFichero);
                            if (mValues.get(posicion).getWkt() != null && mValues.get(posicion).getWkt().length() > 0 && !mValues.get(posicion).getWkt().equals("POLYGON EMPTY")) {
                                FicheroUtils.escribeFichero(idFichero, mValues.get(posicion).getWkt());
                            }
                            RecintoBean recintoAleg = mValues.get(posicion);
                            recintoAleg.setWkt("");
                            intentDetalle.putExtra("idRecinto", recintoAleg);
                            intentDetalle.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intentDetalle);
                            break;
                    }

                }

            }

            @Override
            public void onDetallePetAreas(final int posicion, final View view) {
                // The icon's tag holds the state, 0 collapsed and 1 expanded, and the constructor
                // starts it at 0. The detail layout is searched under the icon's parent view, so
                // it must sit inside that parent in the card layout.
                if ( Integer.valueOf(view.getTag().toString()) == 0 ) {
                    ConstraintLayout layout = ((View) view.getParent()).findViewById(R.id.layoutPetAreasDetalle);
                    layout.setVisibility(View.VISIBLE);
                    view.setTag(Integer.valueOf(1));
                    ((ImageView) view).setImageResource(R.drawable.minus);
                    // The content description pairs the collapse label with the recinto code for
                    // accessibility readers; the else branch puts back the expand label.
                    view.setContentDescription(actividadPadre.getResources().getString(R.string.cd_ivPetAreasExpanCollapse_MINUS) + " " +  Objects.toString(mValues.get(posicion).getRecCodigo(), ""));
                } else {
                    ConstraintLayout layout = ((View) view.getParent()).findViewById(R.id.layoutPetAreasDetalle);
                    layout.setVisibility(View.GONE);
                    view.setTag(Integer.valueOf(0));
                    ((ImageView) view).setImageResource(R.drawable.plus);
                    view.setContentDescription(actividadPadre.getResources().getString(R.string.cd_ivPetAreasExpanCollapse_PLUS) + " " +  Objects.toString(mValues.get(posicion).getRecCodigo(), ""));
                }
            }
            @Override
            public void onDetallePetFoto(final int posicion, final View view) {
                // Same toggle as onDetallePetAreas, driving the photo request detail layout
                // through this icon's own tag.
                if ( Integer.valueOf(view.getTag().toString()) == 0 ) {
                    ConstraintLayout layout = ((View) view.getParent()).findViewById(R.id.layoutPetFotoDetalle);
                    layout.setVisibility(View.VISIBLE);
                    view.setTag(Integer.valueOf(1));
                    ((ImageView) view).setImageResource(R.drawable.minus);
                    view.setContentDescription(actividadPadre.getResources().getString(R.string.cd_ivPetFotoExpanCollapse_MINUS) + " " +  Objects.toString(mValues.get(posicion).getRecCodigo(), ""));
                } else {
                    ConstraintLayout layout = ((View) view.getParent()).findViewById(R.id.layoutPetFotoDetalle);
                    layout.setVisibility(View.GONE);
                    view.setTag(Integer.valueOf(0));
                    ((ImageView) view).setImageResource(R.drawable.plus);
                    view.setContentDescription(actividadPadre.getResources().getString(R.string.cd_ivPetFotoExpanCollapse_PLUS) + " " +  Objects.toString(mValues.get(posicion).getRecCodigo(), ""));
                }
            }
        });


    }

    /**
     * Rebuilds the card from mValues at this position each time a holder is reused. Any view this
     * method leaves untouched keeps the state of the row last bound to the holder.
     */
    @Override
    public void onBindViewHolder(final RecintosSolicitudRecyclerViewAdapter.ViewHolder holder, int position) {

        // Los tipos de expediente 2 y 4 se muestran como tipo 1
        if (expedienteBean.getTsoCodigo() == 2 || expedienteBean.getTsoCodigo()==4) {
            // This mutates the shared expedienteBean, not a per-row copy. From the first bind on,
            // the switch below, onDetalle and the geometry request all see 1 for these types.
            expedienteBean.setTsoCodigo(1);
        }

        ((LinearLayout.LayoutParams) holder.layoutIDDehesaComunal.getLayoutParams()).height = 0;
        ((LinearLayout.LayoutParams) holder.layoutSupBrutaDehesa.getLayoutParams()).height = 0;
        ((LinearLayout.LayoutParams) holder.layoutSupSigpacDehesa.getLayoutParams()).height = 0;
        ((LinearLayout.LayoutParams) holder.layoutUsoSigpacDehesa.getLayoutParams()).height = 0;

        // The four dehesa rows above and this result pair are collapsed or hidden for every tso
        // code; the switch only adds further hidden sections.
        holder.tvCAResultadoLabel.setVisibility(View.GONE);
        holder.tvCAResultado.setVisibility(View.GONE);

        /**
         * Según el tipo de expediente hay campos que ocultar
         */
        switch ( expedienteBean.getTsoCodigo() ) {
            // Sections are collapsed by setting their LayoutParams height to 0 rather than by
            // changing visibility. Because the expediente is fixed for the adapter, every row gets
            // the same set of collapsed sections.
            case 1:
                ((LinearLayout.LayoutParams) holder.layoutIDPastoComunal.getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) holder.layoutPcSup.getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) holder.layoutPcFactores.getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) holder.layoutTitularAparceria.getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) holder.layoutAlegSP_datosAleg.getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) holder.layoutAlegSP_datosSP.getLayoutParams()).height = 0;
                break;
            case 8:
                ((LinearLayout.LayoutParams) holder.layoutIDPastoComunal.getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) holder.layoutIDParc.getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) holder.layoutRecTipo.getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) holder.layoutProducto.getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) holder.layoutVariedad.getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) holder.layoutSupSpDec.getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) holder.layoutSieComParc.getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) holder.layoutPcSup.getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) holder.layoutPcFactores.getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) holder.layoutTitularAparceria.getLayoutParams()).height = 0;
                break;
            case 10:
                ((LinearLayout.LayoutParams) holder.layoutIDPastoComunal.getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) holder.layoutPcSup.getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) holder.layoutPcFactores.getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) holder.layoutTitularAparceria.getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) holder.layoutAlegSP_datosAleg.getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) holder.layoutAlegSP_datosSP.getLayoutParams()).height = 0;
                break;
            // For 11 and 12 the detail icon is hidden as well, so onDetalle, which has no case for
            // these codes, cannot be reached from this card.
            case 11:
                holder.ivLdgDetalle.setVisibility(View.GONE);
                ((LinearLayout.LayoutParams) holder.layoutIDParc.getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) holder.layoutRecTipo.getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) holder.layoutProducto.getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) holder.layoutVariedad.getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) holder.layoutSieComParc.getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) holder.layoutTitularAparceria.getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) holder.layoutAlegSP_datosAleg.getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) holder.layoutAlegSP_datosSP.getLayoutParams()).height = 0;
                break;
            case 12:
                holder.ivLdgDetalle.setVisibility(View.GONE);
                ((LinearLayout.LayoutParams) holder.layoutIDPastoComunal.getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) holder.layoutRecTipo.getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) holder.layoutProducto.getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) holder.layoutVariedad.getLayoutParams()).height = 0;
                // The only case that hides layoutSupSp, and it does so with GONE rather than a
                // zero height.
                holder.layoutSupSp.setVisibility(View.GONE);
                ((LinearLayout.LayoutParams) holder.layoutSieComParc.getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) holder.layoutPcSup.getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) holder.layoutPcFactores.getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) holder.layoutAlegSP_datosAleg.getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) holder.layoutAlegSP_datosSP.getLayoutParams()).height = 0;
                break;

            // Any other code, for example 15, keeps every section other than the dehesa rows at
            // its inflated height.
            default:
                break;
        }

        /**
         * Cambiar el color de fondo de la tarjeta para distinguir entre recintos consecutivos
         */
        if (position%2 == 0) {
            // Even positions (0, 2, 4...) take colorTurquesaRecintos and odd ones colorBlanco,
            // e.g. rows 6 and 7 get the two different colours.
            holder.cvLdg.setCardBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorTurquesaRecintos));
        } else {
            holder.cvLdg.setCardBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorBlanco));
        }

        // Must be set before cargaFotosGeoRecinto and cargaWktRecintoFromSigpac run, because they
        // read the bean from the holder rather than from the position.
        holder.mItemRecinto = mValues.get(position);
        // When the bean has no pasto comunal data, this text view is not cleared.
        if (mValues.get(position).getPastoComunalBean() != null) {
            holder.tvIdPastoComunal.setText(mValues.get(position).getPastoComunalBean().getIdPastoComunal());
        }
        holder.tvIdParAgr.setText(mValues.get(position).getRecIdparcela() != null ? String.valueOf(mValues.get(position).getRecIdparcela()) : "");
        // Joins the seven Sigpac keys with dashes, e.g. proCodigo "06", mspCodigo 15, agregado 0,
        // zona 0, poligono 3, parcela 120 and recinto 4 give "06-15-0-0-3-120-4". Only a null
        // recinto is printed as empty.
        holder.tvRecSigpac.setText(mValues.get(position).getProCodigo() + "-" + mValues.get(position).getMspCodigo() + "-" + mValues.get(position).getRecAgregado() + "-" + mValues.get(position).getRecZona() + "-" + mValues.get(position).getRecPoligono() + "-" + mValues.get(position).getRecParcela() + "-" + Objects.toString(mValues.get(position).getRecRecinto(), ""));

        // This text is also the cache key used by cargaFotosGeoRecinto, and it is appended to the
        // icons' content descriptions below.
        holder.tvIdLdg.setText(Objects.toString(mValues.get(position).getRecCodigo(), ""));

        // A getRecCultApr() of null or "0" selects the cultivation layout with product and
        // variety. "1" selects the aprovechamiento layout, whose detail link shows only when the
        // bean has at least one aprovechamiento. Any other value changes none of these views.
        if (holder.mItemRecinto.getRecCultApr() != null && !holder.mItemRecinto.getRecCultApr().equals("0")) {
            if (holder.mItemRecinto.getRecCultApr().equals("1")) {
                holder.tvRecTipo.setText(actividadPadre.getResources().getString(R.string.rex_explotacion_recinto_aprovechamiento));
                holder.layoutProducto.setVisibility(View.GONE);
                holder.layoutVariedad.setVisibility(View.GONE);
                if (!holder.mItemRecinto.getAprovechamiento().isEmpty() && !(holder.mItemRecinto.getAprovechamiento().size() == 0)) {
                    holder.ivRecAprovechamiento.setVisibility(View.VISIBLE);
                    holder.tvAprovechamientoDetalle.setVisibility(View.VISIBLE);
                } else {
                    holder.ivRecAprovechamiento.setVisibility(View.GONE);
                    holder.tvAprovechamientoDetalle.setVisibility(View.GONE);
                }
            }
        } else {
            holder.tvRecTipo.setText(actividadPadre.getResources().getString(R.string.rex_explotacion_recinto_culitivo));
            holder.layoutProducto.setVisibility(View.VISIBLE);
            holder.layoutVariedad.setVisibility(View.VISIBLE);
            holder.ivRecAprovechamiento.setVisibility(View.GONE);
            holder.tvAprovechamientoDetalle.setVisibility(View.GONE);
        }
        // The handler reads holder.mItemRecinto when tapped, not the bean bound now, so it follows
        // whatever recinto the recycled holder shows at that moment. It repeats the icons' file
        // handoff and WKT blanking before opening the aprovechamientos screen.
        holder.tvAprovechamientoDetalle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent aprovIntent = new Intent(actividadPadre, RecintoAprovechamientosSolicitudActivity.class);
                aprovIntent.putExtra("idExp", expedienteBean);
                aprovIntent.putExtra("user", sgaUser);
                RecintoBean recinto = holder.mItemRecinto;
                String nombreFichero = expedienteBean.getIdExp() + String.valueOf(recinto.getRecCodigo()) + ".wkt";
                if (FicheroUtils.existeFichero(nombreFichero) && !"".equals(recinto.getWkt()))
                    FicheroUtils.borraFicheroFile(nombreFichero);
                if (recinto.getWkt() != null && recinto.getWkt().length() > 0 && !recinto.getWkt().equals("POLYGON EMPTY")) {
                    FicheroUtils.escribeFichero(nombreFichero, recinto.getWkt());
                }
                recinto.setWkt("");
                aprovIntent.putExtra("idRecinto", recinto);
                aprovIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                actividadPadre.startActivity(aprovIntent);
            }
        });

        // A null code or description is printed as empty, and the field is empty when both are null.
        holder.tvLdgPrd1Desc.setText(mValues.get(position).getPrdCodigo() == null && mValues.get(position).getPrdDesc() == null ? "" : "(" + Objects.toString(mValues.get(position).getPrdCodigo(), "") + ") " + Objects.toString(mValues.get(position).getPrdDesc(), ""));
        // Same format as the product line, e.g. code 3 and description "D" give "(3) D", and a
        // null code with description "D" gives "() D".
        holder.tvLdgVrd1Desc.setText(mValues.get(position).getVrdCodigo() == null && mValues.get(position).getVrdDesc() == null ? "" : "(" + Objects.toString(mValues.get(position).getVrdCodigo(), "") + ") " + Objects.toString(mValues.get(position).getVrdDesc(), ""));
        // Each icon's description ends with the recinto code from tvIdLdg. The two expand icons
        // always get the PLUS label here, whatever their tag holds.
        holder.ivLdgDetalle.setContentDescription(actividadPadre.getResources().getString(R.string.cd_ivLdgDetalle) + " " + holder.tvIdLdg.getText());
        holder.ivLdgImagen.setContentDescription(actividadPadre.getResources().getString(R.string.cd_ivLdgImagen) + " " + holder.tvIdLdg.getText());
        holder.ivPetAreasExpanCollapse.setContentDescription(actividadPadre.getResources().getString(R.string.cd_ivPetAreasExpanCollapse_PLUS) + " " + holder.tvIdLdg.getText());
        holder.ivPetFotoExpanCollapse.setContentDescription(actividadPadre.getResources().getString(R.string.cd_ivPetFotoExpanCollapse_PLUS) + " " + holder.tvIdLdg.getText());

        // Surfaces are rounded to two places with HALF_UP, e.g. 2.345 shows as "2.35" and 2.344 as
        // "2.34"; null shows as empty.
        holder.tvLdgSupSigpac.setText(mValues.get(position).getRecSupsig() == null ? "" : mValues.get(position).getRecSupsig().setScale(2, RoundingMode.HALF_UP).toString());
        // The first non-null surface wins, e.g. justified null and administrative 1.5 shows "1.50"
        // even when a declared surface exists.
        if (mValues.get(position).getRecSupjusti() != null) {
            holder.tvLdgSupDec.setText(mValues.get(position).getRecSupjusti().setScale(2, RoundingMode.HALF_UP).toString());

        } else if (mValues.get(position).getRecSupadm() != null) {
            holder.tvLdgSupDec.setText(mValues.get(position).getRecSupadm().setScale(2, RoundingMode.HALF_UP).toString());

        } else {
            holder.tvLdgSupDec.setText(mValues.get(position).getRecSupdec() == null ? "" : mValues.get(position).getRecSupdec().setScale(2, RoundingMode.HALF_UP).toString());
        }

        holder.tvLdgSie.setText(Objects.toString(mValues.get(position).getSieCodigo(), ""));
        holder.tvLdgPastoComu.setText(Objects.toString(mValues.get(position).getRecPastocomun(), ""));
        holder.tvLdgConParc.setText(Objects.toString(mValues.get(position).getRecConparc(), ""));

        // cargar info fotos geoetiquetadas
        cargaFotosGeoRecinto(holder, position);

        holder.tvPcSupNeta.setText(mValues.get(position).getRecSupnet() == null ? "" : mValues.get(position).getRecSupnet().setScale(2, RoundingMode.HALF_UP).toString());
        holder.tvPcUsoSigpac.setText(Objects.toString(mValues.get(position).getRecUsosigpac(), ""));
        // The label switches to the csp strings once getCamCodigo() reaches the threshold tested
        // here. The value shown is getRecCapdec() in both cases.
        if (expedienteBean.getCamCodigo() >= 2023) {
            holder.tvPcCapDecLabel.setText(actividadPadre.getResources().getString(R.string.csp_dec));
        } else {
            holder.tvPcCapDecLabel.setText(actividadPadre.getResources().getString(R.string.cap_dec));
        }
        // Capacity and the three factors are printed with toString and no rounding, unlike the
        // surfaces above.
        holder.tvPcCapDec.setText(mValues.get(position).getRecCapdec() == null ? "" : mValues.get(position).getRecCapdec().toString());
        holder.tvPcFacVegDec.setText(mValues.get(position).getRecFactorVege() == null ? "" : mValues.get(position).getRecFactorVege().toString());
        holder.tvPcFacSueDec.setText(mValues.get(position).getRecFactorSuelo() == null ? "" : mValues.get(position).getRecFactorSuelo().toString());
        holder.tvPcFacPteDec.setText(mValues.get(position).getRecFactorPte() == null ? "" : mValues.get(position).getRecFactorPte().toString());

        // The full name is the nombre plus each non-null apellido, separated by spaces, e.g. "N",
        // "A1" and null give "N A1". Without a titular bean, the three fields are cleared.
        if (mValues.get(position).getTitularRecintoBean() != null) {
            String nombreCompleto = mValues.get(position).getTitularRecintoBean().getDpeNombre();
            if (mValues.get(position).getTitularRecintoBean().getDpeApellido1() != null) {
                nombreCompleto += " " + mValues.get(position).getTitularRecintoBean().getDpeApellido1();
            }
            if (mValues.get(position).getTitularRecintoBean().getDpeApellido2() != null) {
                nombreCompleto += " " + mValues.get(position).getTitularRecintoBean().getDpeApellido2();
            }

            holder.tvLdgNomTituApar.setText(Objects.toString(nombreCompleto, ""));
            holder.tvLdgCifTituApar.setText(Objects.toString(mValues.get(position).getTitularRecintoBean().getDpeDocIdent(), ""));
            holder.tvLdgTipoTituApar.setText(Objects.toString(mValues.get(position).getTitularRecintoBean().getTpaDesc(), ""));
        } else {
            holder.tvLdgNomTituApar.setText("");
            holder.tvLdgCifTituApar.setText("");
            holder.tvLdgTipoTituApar.setText("");
        }

        holder.tvLdgSupAleg.setText(mValues.get(position).getRecSupdec() == null ? "" : mValues.get(position).getRecSupdec().setScale(2, RoundingMode.HALF_UP).toString());
        // When the bean has no alegaciones list, the count keeps its previous text.
        if (mValues.get(position).getAlegacionesSigpac() != null) {
            holder.tvLdgNumAleg.setText(Objects.toString(mValues.get(position).getAlegacionesSigpac().size()));
        }

        // The reference columns show the same SIGPAC surface, use, sie code and capacity values
        // already used above.
        holder.tvLdgSupSigpacRef.setText(mValues.get(position).getRecSupsig() == null ? "" : mValues.get(position).getRecSupsig().setScale(2, RoundingMode.HALF_UP).toString());
        holder.tvLdgUsoSigpacRef.setText(Objects.toString(mValues.get(position).getRecUsosigpac(), ""));
        holder.tvLdgSieRef.setText(Objects.toString(mValues.get(position).getSieCodigo(), ""));
        if (expedienteBean.getCamCodigo() >= 2023) {
            holder.tvLdgCapRefLabel.setText(actividadPadre.getResources().getString(R.string.csp_sigpac));
        } else {
            holder.tvLdgCapRefLabel.setText(actividadPadre.getResources().getString(R.string.cap_sigpac));
        }
        holder.tvLdgCapRef.setText(mValues.get(position).getRecCapdec() == null ? "" : mValues.get(position).getRecCapdec().toString());

        // Solicitudes de Peticiones de Areas
        if ( mValues.get(position).getTienePeticionAreas(sgaUser) ) {
            // Whether the area request block shows depends on the bean and the user together. Area
            // 3 is also hidden unless the user's grupo ambito equals "01".
            holder.layoutPetAreas.setVisibility(View.VISIBLE);
            holder.tvLdgPetArea2.setText(Objects.toString(mValues.get(position).getEnArea2(), ""));
            holder.tvLdgPetArea3.setText(Objects.toString(mValues.get(position).getEnArea3(), ""));
            if (!sgaUser.getAmbitoOrg().getGrupoAmbito().equals("01"))
                holder.layoutPetArea3.setVisibility(View.GONE);
            holder.tvLdgPetZonasMon.setText(Objects.toString(mValues.get(position).getTieneZonasFotoRequerida(), ""));
        } else {
            holder.layoutPetAreas.setVisibility(View.GONE);
        }

        // Solicitudes de Peticiones de Fotos Vuelo
        if ( mValues.get(position).getTienePeticionFoto() ) {
            // Shows X, Y and orientation of the photo request, each empty when null.
            holder.layoutPetFoto.setVisibility(View.VISIBLE);
            holder.tvLdgPetFotoX.setText(Objects.toString(mValues.get(position).getPeticionFotoX(), ""));
            holder.tvLdgPetFotoY.setText(Objects.toString(mValues.get(position).getPeticionFotoY(), ""));
            holder.tvLdgPetFotoOrienta.setText(Objects.toString(mValues.get(position).getPeticionOrienta(), ""));
        } else {
            holder.layoutPetFoto.setVisibility(View.GONE);
        }

        // -----------------------------------------------------------------------------
        // Comprobamos si ya tenemos el wkt, si no lo buscamos en fichero o en Sigpac
        // -----------------------------------------------------------------------------
        if ( mValues.get(position).getWkt() != null && mValues.get(position).getWkt().length() > 0 && !mValues.get(position).getWkt().equals("POLYGON EMPTY") ) { // Caso wkt recinto ya cargado
            // The bean's geometry counts as present only when it is non-null, non-empty and not
            // "POLYGON EMPTY". Tag 1 marks the image icon as backed by a geometry and 0 as not.
            holder.ivLdgImagen.setImageResource(R.drawable.outline_add_blue_white_border_36dp);
            holder.ivLdgImagen.setVisibility(View.VISIBLE);
            holder.ivLdgImagen.setTag(Integer.valueOf(1));
        } else { // GEO recinto sin WKT -->
            holder.ivLdgImagen.setVisibility(View.GONE);
            holder.ivLdgImagen.setTag(Integer.valueOf(0));
            // A file left by an earlier tap takes priority over the network: its contents are read
            // back into the bean and the icon is shown as available.
            String idFichero = expedienteBean.getIdExp() + String.valueOf(mValues.get(position).getRecCodigo()) + ".wkt";

            if (FicheroUtils.existeFichero(idFichero)) {
                Log.e("ONBINDVH_REC", " WKT recinto SIN WKT - cargo WKT desde fichero ");
                String wktFichero = FicheroUtils.leeFichero(idFichero);
                // Writes into the shared list item, so the next tap or bind finds the geometry on
                // the bean again.
                mValues.get(position).setWkt(wktFichero);
                holder.ivLdgImagen.setVisibility(View.VISIBLE);
                holder.ivLdgImagen.setImageResource(R.drawable.outline_add_blue_white_border_36dp);
                holder.ivLdgImagen.setTag(Integer.valueOf(1));
            } else {
                Log.e("ONBINDVH_REC", " WKT recinto SIN WKT - Se va a intentar carga geometria SIGPAC ");
                // Leaves the icon hidden until the request answers. In offline mode the icon is
                // marked as missing at once.
                cargaWktRecintoFromSigpac(holder);
            }
        }

        // A tap on the whole card reports the bound bean to the fragment listener; with no
        // listener the tap is ignored.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    // Notificar al listener que se ha seleccionado un elemento
                    mListener.onListFragmentInteraction(holder.mItemRecinto);
                }
            }
        });
    }


    /**
     * Appends to the shared list and notifies only the new range, e.g. 10 rows plus 5 new ones
     * notify an insertion at 10 with count 5.
     */
    public void addRecintos (List<RecintoBean> recintoBeans) {
        mValues.addAll(recintoBeans);
        notifyItemRangeInserted(mValues.size() - recintoBeans.size(), recintoBeans.size());
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return mValues != null?mValues.size():0;
    }


    /* ============================= PRIVATE METHODS ============================= */

    private void cargaFotosGeoRecinto(RecintosSolicitudRecyclerViewAdapter.ViewHolder itemHolder, int position) {
        // Counts the recinto's locally stored photos through a fresh RealmDB, on the calling
        // thread during each bind. The count is shown in the card, cached under the row's code and
        // stored on the bean, which enables the row's icon handlers. A failure before the count is
        // stored leaves the bean's value as it was.
        int numFotosLocales = 0;
        peticionEnCursoFotos = true;
        showProgress(true);

        try {
            // Siempre se consultan las fotos locales en el dispositivo

            RealmDB realmDB = new RealmDB(actividadPadre);
            // This local instance shadows the adapter's realmDB field. The finally block below
            // closes it even when the query throws.
            realmDB.open();

            try {
                numFotosLocales = realmDB.getNumFotosLocales(expedienteBean.getIdExp(),itemHolder.mItemRecinto.getRecCodigo());
            } finally {
                realmDB.close();
            }

            Context context = actividadPadre.getApplicationContext();
            // Keyed by the tvIdLdg text, which onBindViewHolder sets to the recinto code before
            // calling this method.
            mapCacheNumFotosLocalRec.put(itemHolder.tvIdLdg.getText().toString(), String.valueOf(numFotosLocales));

            itemHolder.tvLdgNumFotosLocal.setText(String.valueOf(numFotosLocales));
            itemHolder.mItemRecinto.setFotosLocales(numFotosLocales);


        } catch (Exception e) {
            // No error dialog is raised once the activity is finishing; the error is not logged
            // either in that case.
            if (!actividadPadre.isFinishing()) {
                Log.e("RRVA_SOL-CARGAFOTGEOREC", "cargaFotosGeoRecinto Locales: " + e.getMessage());
                CodigoValorBean codigoValor = new CodigoValorBean("0", "Error al calcular número de fotos en el dispositivo.");
                SgaAppCallback.DOONERROR(actividadPadre, true, 0, codigoValor);
            }

        } finally {
            // Runs on success and on failure, so the progress indicator shown above is asked to
            // hide again.
            peticionEnCursoFotos = false;
            showProgress(false);
        }
    }

    /**
     * Fetches the geometries of the recinto's parcela and keeps the one matching all seven keys.
     * Only online users send a request; offline users get the missing-geometry icon at once.
     */
    private void cargaWktRecintoFromSigpac(final RecintosSolicitudRecyclerViewAdapter.ViewHolder holderItem) {
        // solo se carga de sigpac en modo on-line
        if (!sgaUser.ismModoAceesoOffline()){
            // The tso code is sent as a string. 15 is sent as "1", and other codes, including 2
            // and 4 already rewritten to 1 by the bind, are sent as they are.
            String tipoExp = ""+expedienteBean.getTsoCodigo();
            if (tipoExp.equals("15"))
                tipoExp = "1";//el tipo 15 se pide a sigpac como tipo 1

            // The indicator shown here is hidden in both callbacks.
            showProgress(true);
            RetrofitUtil<WktRecintosSigpacParcelaRestClient> retrofitUtil = new RetrofitUtil<>(sgaUser.getUrlDestino(), WktRecintosSigpacParcelaRestClient.class);
            WktRecintosSigpacParcelaRestClient restClient = retrofitUtil.getClient();
            // Captured so the callbacks can tell whether the holder still shows this bean. After
            // recycling, holderItem.mItemRecinto points to another recinto and the icon is left
            // alone, though this bean still receives its geometry.
            final RecintoBean recintoPeticion = holderItem.mItemRecinto;
            // Sends the cookie header, getCamCodigo(), the tso code and six keys but not the
            // recinto number. The reply can therefore list several recintos of the parcela, and
            // the loop below filters them.
            Call<ArrayList<RecintoSigpacBean>> call = restClient.getData(sgaUser.getCookieHeader(),""+expedienteBean.getCamCodigo(), ""+tipoExp, holderItem.mItemRecinto.getProCodigo(), ""+holderItem.mItemRecinto.getMspCodigo(), ""+holderItem.mItemRecinto.getRecAgregado(), ""+holderItem.mItemRecinto.getRecZona(), ""+holderItem.mItemRecinto.getRecPoligono(), ""+holderItem.mItemRecinto.getRecParcela());
            call.enqueue(new SgaAppCallback<ArrayList<RecintoSigpacBean>>(){


                @Override
                protected void trataRespuesta(ArrayList<RecintoSigpacBean> lista){

                    // True only when a recinto matching all keys also has a usable geometry.
                    boolean encontrado = false;
                    // buscar recinto coincidente con el que se esta mirando ahora
                    for (RecintoSigpacBean rec : lista) {
                        // el proCodigo de sigpac se completa con ceros a la izquierda hasta dos cifras
                        String proCodigoSigpac = "00".substring(rec.getProCodigo().length()) + rec.getProCodigo();
                        // Example of the padding: "6" becomes "0" + "6" = "06", while "12" takes
                        // an empty prefix and stays "12".
                        if (!recintoPeticion.getProCodigo().equals(proCodigoSigpac)) continue;
                        // Numeric keys are compared through intValue() because != on boxed numbers
                        // compares object references and could differ for equal values.
                        if (recintoPeticion.getMspCodigo().intValue() != rec.getMspCodigo().intValue()) continue;
                        if (recintoPeticion.getRecAgregado().intValue() != rec.getRecAgregado().intValue()) continue;
                        if (recintoPeticion.getRecZona().intValue() != rec.getRecZona().intValue()) continue;
                        if (recintoPeticion.getRecPoligono().intValue() != rec.getRecPoligono().intValue()) continue;
                        if (recintoPeticion.getRecParcela().intValue() != rec.getRecParcela().intValue()) continue;
                        if (recintoPeticion.getRecRecinto().intValue() != rec.getRecRecinto().intValue()) continue;


                        // If several entries match, each usable one overwrites the bean's WKT, so
                        // the last one wins.
                        if ( rec.getWkt() != null && rec.getWkt().length() > 0 && !rec.getWkt().equals("POLYGON EMPTY")){
                            recintoPeticion.setWkt(rec.getWkt());
                            // The icon changes only while the holder still shows the requested
                            // bean.
                            if (holderItem.mItemRecinto == recintoPeticion) {
                                holderItem.ivLdgImagen.setImageResource(R.drawable.outline_add_blue_white_border_36dp);
                                holderItem.ivLdgImagen.setVisibility(View.VISIBLE);
                                holderItem.ivLdgImagen.setTag(Integer.valueOf(1));
                            }
                            encontrado = true;
                        }

                    }
                    // No match, or only matches without usable geometry, shows the outline_add_red
                    // drawable with tag 0. The bean keeps its empty geometry, so the next bind
                    // sends the request again.
                    if (!encontrado && holderItem.mItemRecinto == recintoPeticion){
                        holderItem.ivLdgImagen.setImageResource(R.drawable.outline_add_red_white_border_36dp);
                        holderItem.ivLdgImagen.setVisibility(View.VISIBLE);
                        holderItem.ivLdgImagen.setTag(Integer.valueOf(0));
                    }

                    showProgress(false);
                }

                // Network or server failure: the failure is logged, progress is hidden, and the
                // icon is marked as missing if the holder still shows this bean. With no file
                // written, the next bind retries the request.
                @Override
                protected void trataFallo(Call<ArrayList<RecintoSigpacBean>> call, Throwable t, int codError) {
                    Log.e("CARGAWKTRECSP", t.toString());
                    Context context = actividadPadre.getApplicationContext();
                    showProgress(false);
                    if (context != null && holderItem.mItemRecinto == recintoPeticion) {
                        holderItem.ivLdgImagen.setImageResource(R.drawable.outline_add_red_white_border_36dp);
                        holderItem.ivLdgImagen.setVisibility(View.VISIBLE);
                        holderItem.ivLdgImagen.setTag(Integer.valueOf(0));
                    }

                }

            });
        }else{
            //modo offline y no encontrado en local
            holderItem.ivLdgImagen.setImageResource(R.drawable.outline_add_red_white_border_36dp);
            // Offline and no file on disk: the icon is shown as missing and no request is made.
            holderItem.ivLdgImagen.setVisibility(View.VISIBLE);
            holderItem.ivLdgImagen.setTag(Integer.valueOf(0));
        }
    }
    /**
     * Sets the activity's progress view visibility at once and fades its alpha to 1 or 0 over 200
     * ms. The listener applies the final visibility again when the fade ends. Does nothing before
     * the view has been found or when the activity layout lacks it.
     */
    private void showProgress(final boolean show) {

        if (mProgressView != null && actividadPadre.getApplicationContext()!=null) {
            mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
            mProgressView.animate().setDuration(200).alpha(
                    show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            });

        }
    }

    /**
     * The view holder class
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Views are looked up once per holder in the constructor and reused for every row bound to
         * that holder.
         */
        final TextView tvIdPastoComunal;
        final TextView tvIdParAgr;
        final TextView tvRecSigpac;
        final TextView tvIdLdg;

        final TextView tvRecTipo;
        final ImageView ivRecAprovechamiento;
        final TextView tvAprovechamientoDetalle;
        final TextView tvLdgPrd1Desc;
        final TextView tvLdgVrd1Desc;

        final TextView tvLdgSupSigpac;
        final TextView tvLdgSupDec; // superficie justificada, si no administrativa, si no declarada

        final TextView tvLdgSie;
        final TextView tvLdgPastoComu;
        final TextView tvLdgConParc;
        final TextView tvLdgNomTituApar;
        final TextView tvLdgCifTituApar;
        final TextView tvLdgTipoTituApar;

        final TextView tvPcSupNeta;
        final TextView tvPcUsoSigpac;
        final TextView tvPcCapDec;
        final TextView tvPcCapDecLabel;
        final TextView tvPcFacVegDec;
        final TextView tvPcFacSueDec;
        final TextView tvPcFacPteDec;

        /**
         * tvLdgNumFotos and its label are hidden in the constructor and never filled in this
         * class; only the local count is displayed.
         */
        final TextView tvLdgNumFotos;
        final TextView tvLdgNumFotosLocal;

        final TextView tvLdgSupAleg;
        final TextView tvLdgNumAleg;
        final TextView tvLdgSupSigpacRef;
        final TextView tvLdgUsoSigpacRef;
        final TextView tvLdgSieRef;
        final TextView tvLdgCapRef;
        final TextView tvLdgCapRefLabel;

        final TextView tvLdgSupSigpacDehesa;
        final TextView tvLdgUsoSigpacDehesa;
        final TextView tvLdgSupBrutaDehesa;
        final TextView tvIdDehesaComunal;

        final ConstraintLayout layoutPetAreas;
        final ConstraintLayout layoutPetAreasDetalle;
        final TextView tvLdgPetArea2;
        final ConstraintLayout layoutPetArea3;
        final TextView tvLdgPetArea3;
        final TextView tvLdgPetZonasMon;
        final ConstraintLayout layoutPetFoto;
        final ConstraintLayout layoutPetFotoDetalle;
        final TextView tvLdgPetFotoX;
        final TextView tvLdgPetFotoY;
        final TextView tvLdgPetFotoOrienta;

        final View mView;
        final CardView cvLdg;
        final MyClickListener rvListener;

        final ImageView ivLdgDetalle;
        final ImageView ivLdgImagen;
        final ImageView ivLdgMapa;
        final ImageView ivPetAreasExpanCollapse;
        final ImageView ivPetFotoExpanCollapse;

        final LinearLayout layoutIDPastoComunal;
        final LinearLayout layoutIDDehesaComunal;
        final LinearLayout layoutSupBrutaDehesa;
        final LinearLayout layoutSupSigpacDehesa;
        final LinearLayout layoutUsoSigpacDehesa;
        final LinearLayout layoutIDParc;
        final ConstraintLayout layoutProducto;
        final LinearLayout layoutRecTipo;
        final ConstraintLayout layoutVariedad;
        final LinearLayout layoutSupSpDec;
        final LinearLayout layoutSupSp;
        final LinearLayout layoutSieComParc;

        final ConstraintLayout layoutPcSup;
        final ConstraintLayout layoutPcFactores;

        final ConstraintLayout layoutTitularAparceria;
        final ConstraintLayout layoutAlegSP_datosAleg;
        final ConstraintLayout layoutAlegSP_datosSP;

        final TextView tvCAResultado;
        final TextView tvCAResultadoLabel;

        /**
         * Bean of the row last bound. onBindViewHolder sets it, and the aprovechamiento link, the
         * photo count and the geometry request callbacks read it.
         */
        public RecintoBean mItemRecinto;

        /**
         * Callbacks receive the holder's layout position; the two expand callbacks also receive
         * the tapped icon, whose tag stores their state.
         */
        public interface MyClickListener {
            void onImagen(int position);
            void onMapa(int position);
            void onDetalle(int position);
            void onDetallePetAreas(int position, View view);
            void onDetallePetFoto(int position, View view);
        }

        /**
         * The views used right away in this constructor, the remote photo count with its label and
         * both expand icons, must exist in the inflated layout.
         */
        public ViewHolder(View view, MyClickListener listener) {
            super(view);
            mView = view;
            tvIdPastoComunal = view.findViewById(R.id.tvIdPastoComunal);
            tvIdParAgr = view.findViewById(R.id.tvIdParAgr);
            tvRecSigpac = view.findViewById(R.id.tvRecSigpac);
            tvIdLdg = view.findViewById(R.id.tvIdLdg);
            tvRecTipo = view.findViewById(R.id.tvRecTipo);
            ivRecAprovechamiento = view.findViewById(R.id.ivRecAprovechamiento);
            tvAprovechamientoDetalle = view.findViewById(R.id.tvAprovechamientoDetalle);
            tvLdgPrd1Desc = view.findViewById(R.id.tvLdgPrd1Desc);
            tvLdgVrd1Desc = view.findViewById(R.id.tvLdgVrd1Desc);

            tvLdgSupSigpac = view.findViewById(R.id.tvLdgSupSigpac);
            tvLdgSupDec = view.findViewById(R.id.tvLdgSupDec);

            tvLdgSie = view.findViewById(R.id.tvLdgSie);
            tvLdgPastoComu = view.findViewById(R.id.tvLdgPastoComu);
            tvLdgConParc = view.findViewById(R.id.tvLdgConParc);
            tvLdgNomTituApar = view.findViewById(R.id.tvLdgNomTituApar);
            tvLdgCifTituApar = view.findViewById(R.id.tvLdgCifTituApar);
            tvLdgTipoTituApar = view.findViewById(R.id.tvLdgTipoTituApar);

            tvPcSupNeta = view.findViewById(R.id.tvPcSupNeta);
            tvPcUsoSigpac = view.findViewById(R.id.tvPcUsoSigpac);
            tvPcCapDec = view.findViewById(R.id.tvPcCapDec);
            tvPcCapDecLabel = view.findViewById(R.id.tvPcCapDecLabel);
            tvPcFacVegDec = view.findViewById(R.id.tvPcFacVegDec);
            tvPcFacSueDec = view.findViewById(R.id.tvPcFacSueDec);
            tvPcFacPteDec = view.findViewById(R.id.tvPcFacPteDec);
            tvLdgNumFotos = view.findViewById(R.id.tvLdgNumFotos);
            // The remote photo count is hidden for every card in this list.
            tvLdgNumFotos.setVisibility(View.GONE);
            view.findViewById(R.id.tvLdgNumFotosLabel).setVisibility(View.GONE);
            tvLdgNumFotosLocal = view.findViewById(R.id.tvLdgNumFotosLocal);

            tvLdgSupAleg = view.findViewById(R.id.tvLdgSupAleg);
            tvLdgNumAleg = view.findViewById(R.id.tvLdgNumAleg);
            tvLdgSupSigpacRef = view.findViewById(R.id.tvLdgSupSigpacRef);
            tvLdgUsoSigpacRef = view.findViewById(R.id.tvLdgUsoSigpacRef);
            tvLdgSieRef = view.findViewById(R.id.tvLdgSieRef);
            tvLdgCapRef = view.findViewById(R.id.tvLdgCapRef);
            tvLdgCapRefLabel = view.findViewById(R.id.tvLdgCapRefLabel);

            tvLdgSupSigpacDehesa = view.findViewById(R.id.tvLdgSupSigpacDehesa);
            tvLdgUsoSigpacDehesa = view.findViewById(R.id.tvLdgUsoSigpacDehesa);
            tvLdgSupBrutaDehesa = view.findViewById(R.id.tvLdgSupBrutaDehesa);
            tvIdDehesaComunal = view.findViewById(R.id.tvIdDehesaComunal);

            layoutPetAreas = view.findViewById(R.id.layoutPetAreas);
            layoutPetAreasDetalle = view.findViewById(R.id.layoutPetAreasDetalle);
            tvLdgPetArea2 = view.findViewById(R.id.tvLdgPetArea2);
            layoutPetArea3 = view.findViewById(R.id.layoutPetArea3);
            tvLdgPetArea3 = view.findViewById(R.id.tvLdgPetArea3);
            tvLdgPetZonasMon = view.findViewById(R.id.tvLdgPetZonasMon);
            layoutPetFoto = view.findViewById(R.id.layoutPetFoto);
            layoutPetFotoDetalle = view.findViewById(R.id.layoutPetFotoDetalle);
            tvLdgPetFotoX = view.findViewById(R.id.tvLdgPetFotoX);
            tvLdgPetFotoY = view.findViewById(R.id.tvLdgPetFotoY);
            tvLdgPetFotoOrienta = view.findViewById(R.id.tvLdgPetFotoOrienta);

            cvLdg = view.findViewById(R.id.cvLdg);

            this.rvListener = listener;

            ivLdgDetalle = view.findViewById(R.id.ivLdgDetalle);
            ivLdgImagen = view.findViewById(R.id.ivLdgImagen);
            ivLdgMapa = view.findViewById(R.id.ivLdgMapa);

            ivPetAreasExpanCollapse = view.findViewById(R.id.ivPetAreasExpanCollapse);
            // Both expand icons start collapsed (tag 0) and hidden.
            ivPetAreasExpanCollapse.setTag(Integer.valueOf(0));
            ivPetAreasExpanCollapse.setVisibility(View.GONE);
            ivPetFotoExpanCollapse = view.findViewById(R.id.ivPetFotoExpanCollapse);
            ivPetFotoExpanCollapse.setTag(Integer.valueOf(0));
            ivPetFotoExpanCollapse.setVisibility(View.GONE);

            // All five icons share this holder as listener, and onClick routes each tap by view
            // id.
            ivLdgDetalle.setOnClickListener(this);
            ivLdgImagen.setOnClickListener(this);
            ivLdgMapa.setOnClickListener(this);
            ivPetAreasExpanCollapse.setOnClickListener(this);
            ivPetFotoExpanCollapse.setOnClickListener(this);

            layoutIDPastoComunal = view.findViewById(R.id.layoutIDPastoComunal);
            layoutIDDehesaComunal = view.findViewById(R.id.layoutIDDehesaComunal);
            layoutSupBrutaDehesa = view.findViewById(R.id.layoutSupBrutaDehesa);
            layoutSupSigpacDehesa = view.findViewById(R.id.layoutSupSigpacDehesa);
            layoutUsoSigpacDehesa = view.findViewById(R.id.layoutUsoSigpacDehesa);

            layoutIDParc = view.findViewById(R.id.layoutIDParc);
            layoutProducto = view.findViewById(R.id.layoutProducto);
            layoutRecTipo = view.findViewById(R.id.layoutRecTipo);
            layoutVariedad = view.findViewById(R.id.layoutVariedad);
            layoutSupSpDec = view.findViewById(R.id.layoutSupSpDec);
            layoutSupSp = view.findViewById(R.id.layoutSupSp);
            layoutSieComParc = view.findViewById(R.id.layoutSieComParc);

            layoutPcSup = view.findViewById(R.id.layoutPcSup);
            layoutPcFactores = view.findViewById(R.id.layoutPcFactores);
            layoutTitularAparceria = view.findViewById(R.id.layoutTitularAparceria);
            layoutAlegSP_datosAleg = view.findViewById(R.id.layoutAlegSP_datosAleg);
            layoutAlegSP_datosSP = view.findViewById(R.id.layoutAlegSP_datosSP);
            tvCAResultado = view.findViewById(R.id.tvCAResultado);
            tvCAResultadoLabel = view.findViewById(R.id.tvCAResultadoLabel);

        }

        /**
         * Dispatches on the tapped view's id. Only the image icon records its position in
         * recintoSeleccionado, before onImagen runs; ids not listed are ignored.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ivLdgDetalle:
                    // getLayoutPosition() is read at tap time, so it gives the row's place in the
                    // list as currently laid out.
                    rvListener.onDetalle(getLayoutPosition());
                    break;
                case R.id.ivLdgImagen:
                    recintoSeleccionado = getLayoutPosition();
                    rvListener.onImagen(getLayoutPosition());
                    break;
                case R.id.ivLdgMapa:
                    rvListener.onMapa(getLayoutPosition());
                    break;
                case R.id.ivPetAreasExpanCollapse:
                    rvListener.onDetallePetAreas(getLayoutPosition(), v);
                    break;
                case R.id.ivPetFotoExpanCollapse:
                    rvListener.onDetallePetFoto(getLayoutPosition(), v);
                    break;
            }
        }
    }


}
