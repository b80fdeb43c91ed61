/*
 * Binds each RecintoBean of one expediente into a card of a RecyclerView list. It hides groups of
 * rows by the expediente's getTsoCodigo, rounds surfaces to two decimals and tints a monitoring
 * result from the colours of the recinto's lines. onCreateViewHolder gives every ViewHolder a
 * MyClickListener whose callbacks open the detail, map, aprovechamientos or monitoring screens;
 * before each launch the row's WKT geometry is written to a per-recinto file and cleared from the
 * bean that travels in the Intent. onBindViewHolder counts local photos synchronously from Realm
 * through cargaFotosGeoRecinto. When neither the bean nor the file holds a geometry, it calls
 * cargaWktRecintoFromSigpac, whose REST callback updates the row later. The expediente, user and
 * selection mode are fixed in the constructor from the activity's Intent, while the static sgaUser
 * and recintoSeleccionado are reachable from other classes.
 */
package es.obdaren.sga.sgaapp.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.FichaRecintoActivity;
import es.obdaren.sga.sgaapp.activities.MapRecintoActivity;
import es.obdaren.sga.sgaapp.activities.MonImagenesActivity;
import es.obdaren.sga.sgaapp.activities.MonRecintoDetalleActivity;
import es.obdaren.sga.sgaapp.activities.RecintoAlegacionesActivity;
import es.obdaren.sga.sgaapp.activities.RecintoAprovechamientosActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.CodigoValorBean;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.FotografiaGeoBean;
import es.obdaren.sga.sgaapp.beans.MonExpedienteBean;
import es.obdaren.sga.sgaapp.beans.MonRecintoBean;
import es.obdaren.sga.sgaapp.beans.RecintoBean;
import es.obdaren.sga.sgaapp.beans.RecintoMonInfoBean;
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

public class RecintosRecyclerViewAdapter extends RecyclerView.Adapter<RecintosRecyclerViewAdapter.ViewHolder> {

    /**
     * Static, so one pair of lists is shared by every adapter instance and lives as long as the
     * class stays loaded.
     */
    public static List<FotografiaGeoBean> fotos = new ArrayList<>();
    public static List<FotografiaGeoBean> fotosCopia = new ArrayList<>();
    /**
     * Static: every constructor call and each monitoring button tap overwrite it from the
     * activity's "user" extra, so all instances see the latest value.
     */
    public static SgaUserDetails sgaUser=null;                                   // Usuario de la sesión logado
    /**
     * Static position of the row whose image icon was last tapped, written in ViewHolder.onClick
     * before onImagen runs; it is -1 until a tap or setRecintoSeleccionado changes it, and it is
     * shared by all instances.
     */
    private static int recintoSeleccionado = -1;

    /**
     * The list the adapter renders; addRecintos appends to it, and bind and click code write WKT
     * and photo counts back into its beans.
     */
    private final List<RecintoBean> mValues;
    /**
     * May be null; the row click checks it before calling.
     */
    private final RecintosFragment.OnListFragmentRecintosInteractionListener mListener;

    private RealmDB realmDB;

    // Expediente actual
    private ExpedienteBean expedienteBean = null;
    private MonRecintoBean recintoMon;
    private List<RecintoMonInfoBean> recintosMon;

    public ArrayList<String> recCodigos = new ArrayList<>();
    /**
     * Source of the Intent extras, resources, layout inflater and progress view, and the context
     * for the dialogs and screens started from the rows.
     */
    private final AppCompatActivity actividadPadre;

    /**
     * Looked up in the activity rather than in a row, refreshed whenever a holder is created, and
     * null if the activity has no view with that id, in which case showProgress does nothing.
     */
    private View mProgressView;

    /**
     * Maps the recinto code shown in a row's tvIdLdg to its local photo count as text; each bind
     * of that row overwrites its entry.
     */
    private Map<String,String> mapCacheNumFotosLocalRec = new HashMap<>();

    /**
     * True only while cargaFotosGeoRecinto runs; its finally block sets it back.
     */
    private boolean peticionEnCursoFotos=false;
    private String filtroMonitorizacion="";
    private MonExpedienteBean expedienteRecintoMon = null;
    /**
     * When true, rows show a selection checkbox instead of the image and detail icons; it is set
     * once in the constructor.
     */
    private boolean modoSeleccion = false;

    /**
     * Reads the expediente from the "idExp" Parcelable extra and the user from the "user"
     * Serializable extra of the activity's Intent, so the activity must have been started with
     * both. If the Intent has no extras bundle, getExtras() returns null and the constructor
     * throws.
     */
    public RecintosRecyclerViewAdapter(AppCompatActivity actividad, RecintosExpedienteBean recintos,
                                       RecintosFragment.OnListFragmentRecintosInteractionListener listener, String filtroMon,boolean selectionMode)  {

        mValues = recintos.getRecintos();
        mListener = listener;
        realmDB = new RealmDB(actividad);
        actividadPadre=actividad;

        // Obtencion del expediente y del usuario usando el Intent
        expedienteBean = actividad.getIntent().getExtras().getParcelable("idExp");
        sgaUser = ((SgaUserDetails) actividad.getIntent().getExtras().getSerializable("user"));
        filtroMonitorizacion=filtroMon;
        modoSeleccion=selectionMode;
    }

    /**
     * Static accessor for the last tapped image row; returns -1 before any tap.
     */
    public static int getRecintoSeleccionado() {
        return recintoSeleccionado;
    }

    public static void setRecintoSeleccionado(int recintoSel) { recintoSeleccionado = recintoSel; }

    @Override
    public RecintosRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        final View view = LayoutInflater
            .from(parent.getContext())
            .inflate(R.layout.fragment_recinto, parent, false);

        // Looked up again on every holder creation; all rows end up pointing at the same
        // activity-level view, which showProgress toggles.
        mProgressView = actividadPadre.findViewById(R.id.recintos_progress);

        // Each holder gets its own anonymous MyClickListener. The callbacks receive the holder's
        // layout position and read the bean from mValues at that index, so they act on what the
        // list holds at tap time.
        return new RecintosRecyclerViewAdapter.ViewHolder(view, new RecintosRecyclerViewAdapter.ViewHolder.MyClickListener() {
            @Override
            public void onDetalle(int posicionItem) {
                // Screens are started from the application context, so every Intent below carries
                // FLAG_ACTIVITY_NEW_TASK, which Android requires when an activity is started from
                // a non-activity context.
                final Context context = actividadPadre.getApplicationContext();

                // Solo si ya se han cargado los contadores de fotos del recinto
                if ((mValues.get(posicionItem).getFotosLocales() != null) &&
                    (mValues.get(posicionItem).getFotosAsociadas() != null)) {
                        // Only the listed types open a screen. Types 11, 12 and 15 hide this icon
                        // in onBindViewHolder, and any other unlisted type falls to default, where
                        // the tap does nothing.
                        switch (expedienteBean.getTsoCodigo()) {
                            case 1: case 10: {
                                // Ambos casos utilizan la misma ficha
                                Intent intent = new Intent(context, FichaRecintoActivity.class);
                                intent.putExtra("idExp", expedienteBean);
                                intent.putExtra("user", sgaUser);
                                // The geometry reaches the next screen through a file named idExp
                                // + recCodigo + ".wkt", not through the Intent. Any old file is
                                // deleted first so a previous geometry is never read back. A
                                // missing or "POLYGON EMPTY" WKT leaves no file at all. An empty
                                // WKT means an earlier tap already moved it into the file, which
                                // is kept.
                                String nomFile = expedienteBean.getIdExp() + String.valueOf(mValues.get(posicionItem).getRecCodigo()) + ".wkt";
                                if (FicheroUtils.existeFichero(nomFile) && !"".equals(mValues.get(posicionItem).getWkt()))
                                    FicheroUtils.borraFicheroFile(nomFile);
                                if (mValues.get(posicionItem).getWkt() != null && mValues.get(posicionItem).getWkt().length() > 0 && !mValues.get(posicionItem).getWkt().equals("POLYGON EMPTY"))
                                    FicheroUtils.escribeFichero(nomFile, mValues.get(posicionItem).getWkt());
                                // The same bean object stays in mValues, so clearing its WKT also
                                // clears it in the list; the next bind of this row finds an empty
                                // WKT and reloads it from the file.
                                RecintoBean rb = mValues.get(posicionItem);
                                rb.setWkt("");
                                // The bean is put in the Intent after its WKT is cleared, so the
                                // geometry does not travel inside the Intent extras.
                                intent.putExtra("idRecinto", rb);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                                break;
                            }
                            // The alegaciones screen gets the same extras and the same file
                            // handoff as types 1 and 10.
                            case 8: {
                                Intent intent = new Intent(context, RecintoAlegacionesActivity.class);
                                intent.putExtra("idExp",expedienteBean);
                                intent.putExtra("user", sgaUser);
                                // The WKT is moved into the same file as above before it is
                                // cleared, so the next bind and the image and map actions find it.
                                String nomFile = expedienteBean.getIdExp() + String.valueOf(mValues.get(posicionItem).getRecCodigo()) + ".wkt";
                                if (FicheroUtils.existeFichero(nomFile) && !"".equals(mValues.get(posicionItem).getWkt()))
                                    FicheroUtils.borraFicheroFile(nomFile);
                                if (mValues.get(posicionItem).getWkt() != null && mValues.get(posicionItem).getWkt().length() > 0 && !mValues.get(posicionItem).getWkt().equals("POLYGON EMPTY"))
                                    FicheroUtils.escribeFichero(nomFile, mValues.get(posicionItem).getWkt());
                                RecintoBean rb = mValues.get(posicionItem);
                                rb.setWkt("");
                                intent.putExtra("idRecinto", rb);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                                break;
                            }
                            default: { break; }
                        }
                } else {
                    // The toast text is the pending-load message followed directly by the recinto
                    // code, for example the message plus 42 for recinto 42.
                    Toast.makeText(context, actividadPadre.getResources().getString(R.string.carga_info_ldg_pdte) +
                        mValues.get(posicionItem).getRecCodigo(), Toast.LENGTH_SHORT).show();
                }
            }

            // Opens the map screen with the same WKT file handoff as onDetalle. Unlike onDetalle,
            // it also goes ahead without the associated-photo count when the user is offline,
            // because that count is not shown offline; the local count is still required.
            @Override
            public void onImagen(int posicionItem,View view) {
                final Context context = actividadPadre.getApplicationContext();
                if ((mValues.get(posicionItem).getFotosLocales()!=null)&&
                        ((mValues.get(posicionItem).getFotosAsociadas()!=null)||sgaUser.ismModoAceesoOffline())){

                    Intent intent = new Intent(context, MapRecintoActivity.class);
                    intent.putExtra("idExp", expedienteBean);
                    intent.putExtra("user", sgaUser);
                    // The file name is the expediente id followed by the recinto code and ".wkt";
                    // for example, id 7 and code 42 give "742.wkt". onBindViewHolder builds the
                    // same name to find the file again.
                    String nomFile=expedienteBean.getIdExp()+String.valueOf(mValues.get(posicionItem).getRecCodigo())+".wkt";
                    if(FicheroUtils.existeFichero(nomFile) && !"".equals(mValues.get(posicionItem).getWkt())) FicheroUtils.borraFicheroFile(nomFile);
                    if (mValues.get(posicionItem).getWkt()!=null && mValues.get(posicionItem).getWkt().length()>0 && !mValues.get(posicionItem).getWkt().equals("POLYGON EMPTY"))
                        FicheroUtils.escribeFichero(nomFile,mValues.get(posicionItem).getWkt());
                    RecintoBean rb=mValues.get(posicionItem);
                    rb.setWkt("");
                    intent.putExtra("idRecinto", rb);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    Toast.makeText(context, actividadPadre.getResources().getString(R.string.carga_info_ldg_pdte)+
                            mValues.get(posicionItem).getRecCodigo(), Toast.LENGTH_SHORT).show();
                }
            }

            // MAPA DEL RECINTO
            @Override
            public void onMapa(int posicionItem) {
                final Context context = actividadPadre.getApplicationContext();
                if ((mValues.get(posicionItem).getFotosLocales()!=null)&&
                        ((mValues.get(posicionItem).getFotosAsociadas()!=null)||sgaUser.ismModoAceesoOffline())){

                    Intent intent = new Intent(context, MapRecintoActivity.class);
                    intent.putExtra("idExp", expedienteBean);
                    intent.putExtra("user", sgaUser);
                    String nomFile=expedienteBean.getIdExp()+String.valueOf(mValues.get(posicionItem).getRecCodigo())+".wkt";
                    if(FicheroUtils.existeFichero(nomFile) && !"".equals(mValues.get(posicionItem).getWkt())) FicheroUtils.borraFicheroFile(nomFile);
                    if (mValues.get(posicionItem).getWkt()!=null && mValues.get(posicionItem).getWkt().length()>0 && !mValues.get(posicionItem).getWkt().equals("POLYGON EMPTY"))
                        FicheroUtils.escribeFichero(nomFile,mValues.get(posicionItem).getWkt());
                    RecintoBean rb=mValues.get(posicionItem);
                    rb.setWkt("");
                    intent.putExtra("idRecinto", rb);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    Toast.makeText(context, actividadPadre.getResources().getString(R.string.carga_info_ldg_pdte)+
                            mValues.get(posicionItem).getRecCodigo(), Toast.LENGTH_SHORT).show();
                }
            }

            // DETALLE PETICIONES DE AREAS
            @Override
            public void onDetallePetAreas(int posicionItem, View view) {
                // The tag is stored as an Integer and read back through its text; 0 means
                // collapsed and any other number is treated as expanded.
                if (Integer.valueOf(view.getTag().toString()) == 0) {
                    // Expandir
                    ConstraintLayout layoutDet = ((View) view.getParent()).findViewById(R.id.layoutPetAreasDetalle);
                    layoutDet.setVisibility(View.VISIBLE);
                    view.setTag(1);
                    ((ImageView) view).setImageResource(R.drawable.minus);
                    // The content description is rebuilt with the recinto code so the icon
                    // announces the next action for its own row.
                    view.setContentDescription(actividadPadre.getResources().getString(R.string.cd_ivPetAreasExpanCollapse_MINUS) +
                        " " + Objects.toString(mValues.get(posicionItem).getRecCodigo(), ""));
                } else {
                    // Colapsar
                    ConstraintLayout layoutDet = ((View) view.getParent()).findViewById(R.id.layoutPetAreasDetalle);
                    layoutDet.setVisibility(View.GONE);
                    view.setTag(0);
                    ((ImageView) view).setImageResource(R.drawable.plus);
                    view.setContentDescription(actividadPadre.getResources().getString(R.string.cd_ivPetAreasExpanCollapse_PLUS) +
                        " " + Objects.toString(mValues.get(posicionItem).getRecCodigo(), ""));
                }
            }

            // DETALLE PETICIONES DE FOTO
            @Override
            public void onDetallePetFoto(int posicionItem, View view) {
                if (Integer.valueOf(view.getTag().toString()) == 0) {

                    // Expandir
                    ConstraintLayout layoutDet = ((View) view.getParent()).findViewById(R.id.layoutPetFotoDetalle);
                    layoutDet.setVisibility(View.VISIBLE);
                    view.setTag(1);
                    ((ImageView) view).setImageResource(R.drawable.minus);
                    view.setContentDescription(actividadPadre.getResources().getString(R.string.cd_ivPetFotoExpanCollapse_MINUS) +
                        " " + Objects.toString(mValues.get(posicionItem).getRecCodigo(), ""));
                } else {

                    // Colapsar
                    ConstraintLayout layoutDet = ((View) view.getParent()).findViewById(R.id.layoutPetFotoDetalle);
                    layoutDet.setVisibility(View.GONE);
                    view.setTag(0);
                    ((ImageView) view).setImageResource(R.drawable.plus);
                    view.setContentDescription(actividadPadre.getResources().getString(R.string.cd_ivPetFotoExpanCollapse_PLUS) +
                        " " + Objects.toString(mValues.get(posicionItem).getRecCodigo(), ""));
                }
            }
        });
    }

    /**
     * Fills one card in a fixed order: type-based hiding, offline and background styling, header
     * and data texts, the synchronous local photo count, the monitoring result, the geometry icon
     * (possibly through an asynchronous SIGPAC request), the click handlers and finally the
     * selection-mode visibility. That last step must stay last because the geometry step can show
     * the image icon.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // OCULTA O VISUALIZA LABELS y DATOS EN BASE AL TIPO
        switch (expedienteBean.getTsoCodigo()) {
            case 1: case 10:
                ((LinearLayout.LayoutParams) holder.layoutIDPastoComunal.getLayoutParams()).height = 0;

                ((LinearLayout.LayoutParams) holder.layoutPcSup.getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) holder.layoutPcFactores.getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) holder.layoutTitularAparceria.getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) holder.layoutAlegSP_datosAleg.getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) holder.layoutIDDehesaComunal.getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) holder.layoutSupBrutaDehesa.getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) holder.layoutSupSigpacDehesa.getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) holder.layoutUsoSigpacDehesa.getLayoutParams()).height = 0;

                ((LinearLayout.LayoutParams) holder.layoutAlegSP_datosSP.getLayoutParams()).height = 0;
                break;

            // Type 11 also hides the detail icon, matching onDetalle, which has no branch for it.
            case 11:
                holder.ivLdgDetalle.setVisibility(View.GONE);
                ((LinearLayout.LayoutParams) holder.layoutIDParc.getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) holder.layoutRecTipo.getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) holder.layoutProducto.getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) holder.layoutIDDehesaComunal.getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) holder.layoutSupBrutaDehesa.getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) holder.layoutSupSigpacDehesa.getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) holder.layoutUsoSigpacDehesa.getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) holder.layoutVariedad.getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) holder.layoutSieComParc.getLayoutParams()).height = 0;

                // DATOS ALEGACIONES
                ((LinearLayout.LayoutParams) holder.layoutTitularAparceria.getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) holder.layoutAlegSP_datosAleg.getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) holder.layoutAlegSP_datosSP.getLayoutParams()).height = 0;
                break;

            // Type 12 hides layoutSupSp with visibility GONE rather than a zero height, the only
            // layout group handled that way in this switch.
            case 12:
                holder.ivLdgDetalle.setVisibility(View.GONE);
                ((LinearLayout.LayoutParams) holder.layoutIDPastoComunal.getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) holder.layoutRecTipo.getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) holder.layoutProducto.getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) holder.layoutVariedad.getLayoutParams()).height = 0;
                holder.layoutSupSp.setVisibility(View.GONE);
                ((LinearLayout.LayoutParams) holder.layoutSieComParc.getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) holder.layoutPcSup.getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) holder.layoutPcFactores.getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) holder.layoutIDDehesaComunal.getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) holder.layoutSupBrutaDehesa.getLayoutParams()).height = 0;

                // DATOS ALEGACIONES
                ((LinearLayout.LayoutParams) holder.layoutAlegSP_datosAleg.getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) holder.layoutSupSigpacDehesa.getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) holder.layoutAlegSP_datosSP.getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) holder.layoutUsoSigpacDehesa.getLayoutParams()).height = 0;
                break;

            // Dehesa Comunal
            case 15:
                // Type 15 keeps the four dehesa groups that the other branches collapse; their
                // texts are filled further down under the type 15 check.
                holder.ivLdgDetalle.setVisibility(View.GONE);
                ((LinearLayout.LayoutParams) holder.layoutIDPastoComunal.getLayoutParams()).height =0;

                ((LinearLayout.LayoutParams) holder.layoutIDParc.getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) holder.layoutRecTipo.getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) holder.layoutProducto.getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) holder.layoutVariedad.getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) holder.layoutSupSpDec.getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) holder.layoutSieComParc.getLayoutParams()).height = 0;

                // DATOS ALEGACIONES
                ((LinearLayout.LayoutParams) holder.layoutTitularAparceria.getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) holder.layoutAlegSP_datosAleg.getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) holder.layoutAlegSP_datosSP.getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) holder.layoutPcSup.getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) holder.layoutPcFactores.getLayoutParams()).height = 0;
                break;

            // Type 8 keeps the two alegaciones groups, layoutAlegSP_datosAleg and
            // layoutAlegSP_datosSP, which types 1, 10, 11, 12 and 15 all collapse.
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
                ((LinearLayout.LayoutParams) holder.layoutIDDehesaComunal.getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) holder.layoutSupBrutaDehesa.getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) holder.layoutSupSigpacDehesa.getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) holder.layoutUsoSigpacDehesa.getLayoutParams()).height = 0;
                break;

            // Types without a branch keep every group at its layout height.
            default: break;
        }

        // En modo offline no se muestra el numero de fotos asociadas
        if (sgaUser.ismModoAceesoOffline()) {
            holder.tvLdgNumFotosLabel.setVisibility(View.GONE);
            holder.tvLdgNumFotos.setVisibility(View.GONE);
        }

        // Fondo alterno segun la posicion
        if (position % 2 == 0) {
            // Even positions get the turquoise card and odd ones white; for example, positions 0
            // and 2 are turquoise and 1 and 3 are white. The colour is reapplied on every bind, so
            // recycled cards follow their new position.
            holder.cvLdg.setCardBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorTurquesaRecintos));
        } else {
            holder.cvLdg.setCardBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorBlanco));
        }

        // The holder keeps a reference to the bean. Click handlers and the SIGPAC callbacks use it
        // to know which recinto the row shows at that moment.
        holder.mItemRecinto = mValues.get(position);
        final RecintoBean recinto = holder.mItemRecinto;
        // recintosMon is rewritten on each bind and read only within this call, so here it holds
        // the monitoring lines of the row being bound.
        recintosMon= recinto.getMonInfo() ;


        // Left unchanged when the row has no pasto comunal bean.
        if (mValues.get(position).getPastoComunalBean()!=null)
            holder.tvIdPastoComunal.setText(mValues.get(position).getPastoComunalBean().getIdPastoComunal());
        // Datos de cabecera
        holder.tvIdParAgr.setText((mValues.get(position).getRecIdparcela()!=null)?
            String.valueOf(mValues.get(position).getRecIdparcela()):"");
        // The SIGPAC reference is joined with hyphens in getter order
        // pro-msp-agregado-zona-poligono-parcela-recinto; for example, 6, 1, 0, 0, 2, 30 and 4
        // give "6-1-0-0-2-30-4". Only the last part is null-safe, and the others are concatenated
        // as they are.
        holder.tvRecSigpac.setText(
            mValues.get(position).getProCodigo() + "-" +
            mValues.get(position).getMspCodigo() + "-" +
            mValues.get(position).getRecAgregado() + "-" +
            mValues.get(position).getRecZona() + "-" +
            mValues.get(position).getRecPoligono() + "-" +
            mValues.get(position).getRecParcela() + "-" +
            Objects.toString(mValues.get(position).getRecRecinto(), ""));
        // tvIdLdg must be set before cargaFotosGeoRecinto runs, because that method reads it as
        // the cache key, and before the content descriptions below, which append its text.
        holder.tvIdLdg.setText(Objects.toString(mValues.get(position).getRecCodigo(), ""));

        // El codigo '0' indica recinto cultivado y el '1' recinto aprovechamiento
        if (holder.mItemRecinto.getRecCultApr()== null || holder.mItemRecinto.getRecCultApr().equals("0") ) {
            holder.tvRecTipo.setText(actividadPadre.getResources().getString(R.string.rex_explotacion_recinto_culitivo));
            holder.layoutProducto.setVisibility(View.VISIBLE);
            holder.layoutVariedad.setVisibility(View.VISIBLE);
            holder.ivRecAprovechamiento.setVisibility(View.GONE);
            holder.tvAprovechamientoDetalle.setVisibility(View.GONE);
        } else if (holder.mItemRecinto.getRecCultApr().equals("1")) {
            holder.tvRecTipo.setText(actividadPadre.getResources().getString(R.string.rex_explotacion_recinto_aprovechamiento));
            holder.layoutProducto.setVisibility(View.GONE);
            holder.layoutVariedad.setVisibility(View.GONE);
            // For aprovechamiento rows, getAprovechamiento must not be null because isEmpty is
            // called on it; the icon and the link show only when the list has entries.
            if ((!holder.mItemRecinto.getAprovechamiento().isEmpty()) && (holder.mItemRecinto.getAprovechamiento().size() != 0)){
                holder.ivRecAprovechamiento.setVisibility(View.VISIBLE);
                holder.tvAprovechamientoDetalle.setVisibility(View.VISIBLE);
            } else {
                holder.ivRecAprovechamiento.setVisibility(View.GONE);
                holder.tvAprovechamientoDetalle.setVisibility(View.GONE);
            }
        }


        // Attached on every bind. The handler reads holder.mItemRecinto at click time, so it acts
        // on the recinto the row shows then; it does the same WKT file handoff as the row actions
        // and starts the screen from the activity itself.
        holder.tvAprovechamientoDetalle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(actividadPadre, RecintoAprovechamientosActivity.class);
                intent.putExtra("idExp", expedienteBean);
                intent.putExtra("user", sgaUser);
                RecintoBean rb=holder.mItemRecinto;
                String nomFile=expedienteBean.getIdExp()+String.valueOf(rb.getRecCodigo())+".wkt";
                if(FicheroUtils.existeFichero(nomFile) && !"".equals(rb.getWkt())) FicheroUtils.borraFicheroFile(nomFile);
                if (rb.getWkt()!=null && rb.getWkt().length()>0 && !rb.getWkt().equals("POLYGON EMPTY"))
                    FicheroUtils.escribeFichero(nomFile,rb.getWkt());
                rb.setWkt("");
                intent.putExtra("idRecinto", rb);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                actividadPadre.startActivity(intent);
            }
        });

        // Shows "(code) description" and is blank only when both are null; for example, code 5
        // with no description gives "(5) ". The variety line below follows the same rule.
        holder.tvLdgPrd1Desc.setText(mValues.get(position).getPrdCodigo() == null && mValues.get(position).getPrdDesc() == null ? "" : "(" + Objects.toString(mValues.get(position).getPrdCodigo(), "") + ") " +
            Objects.toString(mValues.get(position).getPrdDesc(), ""));
        holder.tvLdgVrd1Desc.setText(mValues.get(position).getVrdCodigo() == null && mValues.get(position).getVrdDesc() == null ? "" : "(" + Objects.toString(mValues.get(position).getVrdCodigo(), "") + ") " +
            Objects.toString(mValues.get(position).getVrdDesc(), ""));

        // Content descriptions append the recinto code from tvIdLdg so each icon is announced
        // together with its row.
        holder.ivLdgDetalle.setContentDescription(actividadPadre.getResources().getString(R.string.cd_ivLdgDetalle) + " " +
            holder.tvIdLdg.getText());
        holder.ivLdgImagen.setContentDescription(actividadPadre.getResources().getString(R.string.cd_ivLdgImagen) + " " +
            holder.tvIdLdg.getText());

        // These reset to the PLUS text on every bind, while the panel state itself lives in the
        // icon's tag.
        holder.ivPetAreasExpanCollapse.setContentDescription(actividadPadre.getResources().getString(R.string.cd_ivPetAreasExpanCollapse_PLUS) + " " +
            holder.tvIdLdg.getText());
        holder.ivPetFotoExpanCollapse.setContentDescription(actividadPadre.getResources().getString(R.string.cd_ivPetFotoExpanCollapse_PLUS) + " " +
            holder.tvIdLdg.getText());

        // Formato datos labores/recintos
        holder.tvLdgSupSigpac.setText((mValues.get(position).getRecSupsig() == null) ? "" :
            mValues.get(position).getRecSupsig().setScale(2, RoundingMode.HALF_UP).toString());
        // The declared surface shown is the first non-null of getRecSupjusti, getRecSupadm and
        // getRecSupdec, rounded to two decimals with HALF_UP. For example, a null first value and
        // 3.456 as the second show "3.46", and 1.005 shows "1.01"; if all three are null, the text
        // stays blank.
        if (mValues.get(position).getRecSupjusti() == null) {
            if (mValues.get(position).getRecSupadm() == null) {
                holder.tvLdgSupDec.setText((mValues.get(position).getRecSupdec() == null) ? "" :
                    mValues.get(position).getRecSupdec().setScale(2, RoundingMode.HALF_UP).toString());
            } else {
                holder.tvLdgSupDec.setText(mValues.get(position).getRecSupadm().setScale(2, RoundingMode.HALF_UP).toString());
            }
        } else {
            holder.tvLdgSupDec.setText(mValues.get(position).getRecSupjusti().setScale(2, RoundingMode.HALF_UP).toString());
        }
        holder.tvLdgSie.setText(Objects.toString(mValues.get(position).getSieCodigo(), ""));
        holder.tvLdgPastoComu.setText(Objects.toString(mValues.get(position).getRecPastocomun(), ""));
        holder.tvLdgConParc.setText(Objects.toString(mValues.get(position).getRecConparc(), ""));

        // Recupera numero de fotos asociadas al recinto: locales (Realm) y las ya contabilizadas en el recinto
        System.out.println("llamada a  cargaFotosGeoRecinto");
        // Runs synchronously on the binding thread, so FotosLocales and FotosAsociadas are set on
        // the bean before the rest of this method and before any tap can reach the guards in the
        // click callbacks.
        cargaFotosGeoRecinto(holder, 0, String.valueOf(holder.mItemRecinto.getRecCodigo()));
        System.out.println("despues llamada a  cargaFotosGeoRecinto");

        // MAS GESTION FORMATO DATOS
        holder.tvPcSupNeta.setText((mValues.get(position).getRecSupnet() == null) ? "" :
            mValues.get(position).getRecSupnet().setScale(2, RoundingMode.HALF_UP).toString());
        holder.tvPcUsoSigpac.setText(Objects.toString(mValues.get(position).getRecUsosigpac(), ""));

        // A partir de la campaña 2023 cambian los literales indicadores en pantalla
        if (expedienteBean.getCamCodigo() >= 2023){
            holder.tvPcCapDecLabel.setText(actividadPadre.getResources().getString(R.string.csp_dec));
        } else {
            holder.tvPcCapDecLabel.setText(actividadPadre.getResources().getString(R.string.cap_dec));
        }

        // Capacity and the three factors are shown through their own toString, without the
        // two-decimal scaling used for surfaces.
        holder.tvPcCapDec.setText((mValues.get(position).getRecCapdec()  ==null)?
            "":mValues.get(position).getRecCapdec().toString());

        holder.tvPcFacVegDec.setText((mValues.get(position).getRecFactorVege() ==null)?
            "":mValues.get(position).getRecFactorVege().toString());

        holder.tvPcFacSueDec.setText((mValues.get(position).getRecFactorSuelo() ==null)?
            "":mValues.get(position).getRecFactorSuelo().toString());

        holder.tvPcFacPteDec.setText((mValues.get(position).getRecFactorPte()  ==null)?
            "":mValues.get(position).getRecFactorPte().toString());

        // SI ES DEHESA
        if (expedienteBean.getTsoCodigo()==15){
            // Type 15 rows need a non-null getDehesaComunalBean. The gross dehesa figure reuses
            // getRecSupdec and the SIGPAC one reuses getRecSupsig, both rounded like the other
            // surfaces.
            holder.tvIdDehesaComunal.setText(mValues.get(position).getDehesaComunalBean().getDhsDenominacion());
            holder.tvLdgSupBrutaDehesa.setText((mValues.get(position).getRecSupdec() == null) ? "" :
                    mValues.get(position).getRecSupdec().setScale(2, RoundingMode.HALF_UP).toString());
            holder.tvLdgSupSigpacDehesa.setText((mValues.get(position).getRecSupsig() == null) ? "" :
                    mValues.get(position).getRecSupsig().setScale(2, RoundingMode.HALF_UP).toString());
            holder.tvLdgUsoSigpacDehesa.setText(Objects.toString(mValues.get(position).getRecUsosigpac(), ""));
        }

        // Formato datos aparcerias
        if ((mValues.get(position).getTitularRecintoBean() != null)) {
            String idTituloApar = mValues.get(position).getTitularRecintoBean().getDpeNombre();
            if ((mValues.get(position).getTitularRecintoBean().getDpeApellido1() != null)) {
                idTituloApar += " " + mValues.get(position).getTitularRecintoBean().getDpeApellido1();
            }
            if ((mValues.get(position).getTitularRecintoBean().getDpeApellido2() != null)) {
                idTituloApar += " " + mValues.get(position).getTitularRecintoBean().getDpeApellido2();
            }
            holder.tvLdgNomTituApar.setText(Objects.toString(idTituloApar, ""));
            holder.tvLdgCifTituApar.setText(Objects.toString(mValues.get(position).getTitularRecintoBean().getDpeDocIdent(), ""));
            holder.tvLdgTipoTituApar.setText(Objects.toString(mValues.get(position).getTitularRecintoBean().getTpaDesc(), ""));
        } else {
            holder.tvLdgNomTituApar.setText("");
            holder.tvLdgCifTituApar.setText("");
            holder.tvLdgTipoTituApar.setText("");
        }

        // Formato datos alegados
        holder.tvLdgSupAleg.setText((mValues.get(position).getRecSupdec() == null) ?
            "" : mValues.get(position).getRecSupdec().setScale(2, RoundingMode.HALF_UP).toString());
        // The count is written only when the list exists; otherwise the text keeps its current
        // value.
        if ((mValues.get(position).getAlegacionesSigpac() != null)) {
            holder.tvLdgNumAleg.setText(Objects.toString(
                mValues.get(position).getAlegacionesSigpac().size()));}

        holder.tvLdgSupSigpacRef.setText((mValues.get(position).getRecSupsig() == null) ?
            "" : mValues.get(position).getRecSupsig().setScale(2, RoundingMode.HALF_UP).toString());
        holder.tvLdgUsoSigpacRef.setText(Objects.toString(mValues.get(position).getRecUsosigpac(), ""));
        holder.tvLdgSieRef.setText(Objects.toString(mValues.get(position).getSieCodigo(), ""));

        // A partir de la campaña 2023 cambian los literales indicadores en pantalla
        if (expedienteBean.getCamCodigo() >= 2023) {
            holder.tvLdgCapRefLabel.setText(actividadPadre.getResources().getString(R.string.csp_sigpac));
        } else {
            holder.tvLdgCapRefLabel.setText(actividadPadre.getResources().getString(R.string.cap_sigpac));
        }
        holder.tvLdgCapRef.setText((mValues.get(position).getRecCapdec() == null) ?
            "" : mValues.get(position).getRecCapdec().toString());

        // Info peticion de area(s)
        if (mValues.get(position).getTienePeticionAreas(sgaUser)) {
            holder.layoutPetAreas.setVisibility(View.VISIBLE);
            holder.tvLdgPetArea2.setText(Objects.toString(mValues.get(position).getEnArea2(), ""));
            holder.tvLdgPetArea3.setText(Objects.toString(mValues.get(position).getEnArea3(), ""));
            // Area 3 is hidden unless the user's ambito group code equals "01"; getAmbitoOrg must
            // be non-null here.
            if(!sgaUser.getAmbitoOrg().getGrupoAmbito().equals("01"))
                holder.layoutPetArea3.setVisibility(View.GONE);
            holder.tvLdgPetZonasMon.setText(Objects.toString(mValues.get(position).getTieneZonasFotoRequerida(), ""));
        } else {
            holder.layoutPetAreas.setVisibility(View.GONE);
        }

        // Resultado Monitorizacion de recinto
        // Texto y color para indicar el resultado global de la información de la monitorización del recinto.
        if (recintosMon != null && recintosMon.size() > 0) {
            // Picks one overall colour from all monitoring lines. Any "R" line yields rojo, an "A"
            // line yields amarillo unless rojo is already chosen, and a "V" line yields verde only
            // while nothing is chosen yet; lines with a null or empty colour are skipped. For
            // example, colours V, A, V give amarillo, and A, R, A give rojo.
            String colorResultado = "";
            for (int i = 0; i < recintosMon.size(); i++) {
                if(recintosMon.get(i).getRseColor()!= null && !recintosMon.get(i).getRseColor().equals("") ){
                    if ("R".equals(recintosMon.get(i).getRseColor())) {
                        colorResultado = actividadPadre.getResources().getString(R.string.rojo);
                    } else if ("A".equals(recintosMon.get(i).getRseColor()) && !(colorResultado.equals(actividadPadre.getResources().getString(R.string.rojo)))) {
                        colorResultado = actividadPadre.getResources().getString(R.string.amarillo);
                    } else if ("V".equals(recintosMon.get(i).getRseColor()) && colorResultado.equals("")) {
                        colorResultado =  actividadPadre.getResources().getString(R.string.verde);
                    }
                }
            }
            // The choice is compared against the same localized strings the loop stored. If no
            // line had a colour, none of the three checks runs: the text and background keep their
            // previous values, while both views are still made visible below.
            if (colorResultado .equals(actividadPadre.getResources().getString(R.string.rojo))) {
                holder.tvCAResultado.setText(R.string.rojo);
                holder.tvCAResultado.setBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorRojoMon));
            }
            if (colorResultado .equals(actividadPadre.getResources().getString(R.string.amarillo))) {
                holder.tvCAResultado.setText(R.string.amarillo);
                holder.tvCAResultado.setBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorAmarilloMon));
            }
            if (colorResultado .equals(actividadPadre.getResources().getString(R.string.verde))) {
                holder.tvCAResultado.setText(R.string.verde);
                holder.tvCAResultado.setBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorVerdeMon));
            }
            holder.tvCAResultadoLabel.setVisibility(View.VISIBLE);
            holder.tvCAResultado.setVisibility(View.VISIBLE);
        } else {
            holder.tvCAResultadoLabel.setVisibility(View.GONE);
            holder.tvCAResultado.setVisibility(View.GONE);
        }

        // Info peticion de foto
        if(mValues.get(position).getTienePeticionFoto()) {
            holder.layoutPetFoto.setVisibility(View.VISIBLE);
            holder.tvLdgPetFotoX.setText(Objects.toString(mValues.get(position).getPeticionFotoX(), ""));
            holder.tvLdgPetFotoY.setText(Objects.toString(mValues.get(position).getPeticionFotoY(), ""));
            holder.tvLdgPetFotoOrienta.setText(Objects.toString(mValues.get(position).getPeticionOrienta(), ""));
        } else {
            holder.layoutPetFoto.setVisibility(View.GONE);
        }

        // The tag on ivLdgImagen tracks the geometry state: 1 with the blue icon when a WKT is
        // known, and 0 while hidden or showing the red icon when none was found. A WKT of "POLYGON
        // EMPTY" counts as no geometry.
        if (mValues.get(position).getWkt() != null && mValues.get(position).getWkt().length() > 0 && !mValues.get(position).getWkt().equals("POLYGON EMPTY")) {
            holder.ivLdgImagen.setImageResource(R.drawable.outline_add_blue_white_border_36dp);
            holder.ivLdgImagen.setVisibility(View.VISIBLE);
            holder.ivLdgImagen.setTag(1);
        } else {
            // Si no hay información en el campo WKT del recinto, entonces lo buscamos en fichero o en SIGPAC
            holder.ivLdgImagen.setVisibility(View.GONE);
            holder.ivLdgImagen.setTag(0);

            // Same file name that the click handlers write to, so a geometry moved into the file
            // on an earlier tap is found here and put back on the bean.
            String nomFich = expedienteBean.getIdExp() + String.valueOf(mValues.get(position).getRecCodigo()) + ".wkt";
            if (FicheroUtils.existeFichero(nomFich)) {
                    Log.e("ONBINDVH_REC", " WKT recinto SIN WKT - cargo WKT desde fichero ");
                    String ficheroWtk = FicheroUtils.leeFichero(nomFich);
                    // Restoring the WKT on the bean lets the next tap write the file again before
                    // clearing the bean.
                    mValues.get(position).setWkt(ficheroWtk);
                    holder.ivLdgImagen.setVisibility(View.VISIBLE);
                    holder.ivLdgImagen.setImageResource(R.drawable.outline_add_blue_white_border_36dp);
                    holder.ivLdgImagen.setTag(1);
                } else {
                    Log.e("ONBINDVH_REC", " WKT recinto SIN WKT - Se va a intentar carga geometria SIGPAC ");
                    // Asynchronous: the icon stays hidden until the SIGPAC response or failure
                    // arrives, and the selection-mode block at the end of this method runs first.
                    cargaWktRecintoFromSigpac(holder);
                }
            }

        // A row tap goes to the fragment listener with the holder's current bean.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Notify the active callbacks interface (the activity, if the
                // fragment is attached to one) that an item has been selected.
                if (mListener != null) {
                    mListener.onListFragmentInteraction(holder.mItemRecinto);
                }
            }
        });

        // Fuera del modo seleccion, al pulsar el resultado se muestra el detalle de monitorizacion
        if(!modoSeleccion) {
            // The result text is empty when no monitoring colour was ever set, and the dialog is
            // skipped then. The handler captures this bind's position and recinto bean.
            holder.tvCAResultado.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (!holder.tvCAResultado.getText().toString().equals("")) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(actividadPadre);
                        builder.setTitle("Resultado Monitorización");
                        View viewInflated = actividadPadre.getLayoutInflater().inflate(R.layout.alert_recintos_monitorizacion, null);

                        TextView tvRecSigpac = viewInflated.findViewById(R.id.tvRecSigpacAlert);
                        tvRecSigpac.setText(mValues.get(position).getProCodigo() + "-" +
                                mValues.get(position).getMspCodigo() + "-" +
                                mValues.get(position).getRecAgregado() + "-" +
                                mValues.get(position).getRecZona() + "-" +
                                mValues.get(position).getRecPoligono() + "-" +
                                mValues.get(position).getRecParcela() + "-" +
                                Objects.toString(mValues.get(position).getRecRecinto(), ""));
                        tvRecSigpac.setTextAppearance(actividadPadre, R.style.dato_14_resaltado);
                        TextView tvLinea = viewInflated.findViewById(R.id.tvLineaAlert);
                        tvLinea.setText(Objects.toString(mValues.get(position).getRecCodigo(), ""));
                        tvLinea.setTextAppearance(actividadPadre, R.style.dato_14_filtro);

                        final Spinner spinnerLinea = viewInflated.findViewById(R.id.spinnerLineaAyuda);
                        // The dialog reads the monitoring lines from the captured recinto bean
                        // rather than from the recintosMon field, which later binds overwrite.
                        final List<RecintoMonInfoBean> lineasMon = recinto.getMonInfo();

                        // The expediente and recinto beans for the monitoring screens are built
                        // from the current expediente and recinto; their line code and description
                        // are filled in by the spinner selection below.
                        final MonExpedienteBean monExpe = new MonExpedienteBean();
                        monExpe.setOopCodoop(expedienteBean.getOopCodoop());
                        monExpe.setCamCodigo(expedienteBean.getCamCodigo());
                        monExpe.setSolNumexp(expedienteBean.getSolNumexp());
                        monExpe.setSolNumexp(expedienteBean.getSolNumexp());
                        monExpe.setTsoCodigo(expedienteBean.getTsoCodigo());
                        monExpe.setMogCodigo(0);
                        monExpe.setMogDescripcion("");
                        monExpe.setRceNldr(1L);
                        monExpe.setRceNldrV(1L);
                        monExpe.setRceNldrA(1L);
                        monExpe.setRceNldrR(1L);

                        final MonRecintoBean monRec = new MonRecintoBean();
                        monRec.setOopCodoop(expedienteBean.getOopCodoop());
                        monRec.setCamCodigo(expedienteBean.getCamCodigo());
                        monRec.setSolNumexp(expedienteBean.getSolNumexp());
                        monRec.setRecCodigo(recinto.getRecCodigo());
                        monRec.setRecIdparcela(recinto.getRecIdparcela());
                        monRec.setProCodigo(recinto.getProCodigo());
                        monRec.setMspCodigo(recinto.getMspCodigo());
                        monRec.setRecAgregado(recinto.getRecAgregado());
                        monRec.setRecZona(recinto.getRecZona());
                        monRec.setRecPoligono(recinto.getRecPoligono());
                        monRec.setRecParcela(recinto.getRecParcela());
                        monRec.setRecRecinto(recinto.getRecRecinto());
                        monRec.setPrdCodigo(recinto.getPrdCodigo());
                        monRec.setPrdDesc(recinto.getPrdDesc());
                        monRec.setVrdCodigo(recinto.getVrdCodigo());
                        monRec.setVrdDesc(recinto.getVrdDesc());

                        // descLineas and colores are parallel lists indexed like the spinner, so
                        // the colour of the item at a spinner position is the entry of colores at
                        // that position.
                        final ArrayList<String> descLineas = new ArrayList<>();
                        final ArrayList<String> colores = new ArrayList<>();
                        for (int a = 0; a < lineasMon.size(); a++) {
                            descLineas.add(lineasMon.get(a).getLnaDesc());
                            colores.add(lineasMon.get(a).getRseColor());
                        }
                        spinnerLinea.setAdapter(new ArrayAdapter<String>(actividadPadre, R.layout.spinner_filtro_item, descLineas));
                        spinnerLinea.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            // The position parameter shadows the bind position inside this method.
                            // The loop matches lines by description without stopping, so with
                            // duplicate descriptions the last matching line sets the codes and
                            // colour. The background follows the code "R", "A" or "V"; any other
                            // code leaves the previous background.
                            @Override
                            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                                String name = spinnerLinea.getItemAtPosition(position).toString();
                                for (int m = 0; m < lineasMon.size(); m++) {
                                    RecintoMonInfoBean lineaMon = lineasMon.get(m);
                                    if (lineaMon.getLnaDesc().equals(name)) {
                                        monExpe.setLnaCodigo(lineaMon.getLnaCodigo());
                                        monExpe.setLnaDesc(name);
                                        monRec.setLnaCodigo(lineaMon.getLnaCodigo());
                                        monRec.setLnaDesc(lineaMon.getLnaDesc());
                                        monRec.setRseColor(lineaMon.getRseColor());
                                    }
                                }
                                String color = colores.get(position);
                                if (color.equals("R")) {
                                    spinnerLinea.setBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorRojoMon));
                                }
                                if (color.equals("A")) {
                                    spinnerLinea.setBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorAmarilloMon));
                                }
                                if (color.equals("V")) {
                                    spinnerLinea.setBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorVerdeMon));
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parentView) {
                            }
                        });

                        // Both buttons only show a toast when the recinto has no monitoring lines.
                        Button botSentinel = viewInflated.findViewById(R.id.botSentinel);
                        Button botPeticion = viewInflated.findViewById(R.id.botDetalle);

                        botSentinel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (descLineas.isEmpty()) {
                                    Toast.makeText(actividadPadre, "Este recinto no tiene Imagenes Sentinel", Toast.LENGTH_SHORT).show();
                                } else {
                                    // Rereads the user from the Intent into the static field
                                    // before launching. The monitoring beans go under the same
                                    // "idExp" and "idRecinto" keys the other screens use, but as
                                    // different bean types.
                                    sgaUser = ((SgaUserDetails) actividadPadre.getIntent().getExtras().getSerializable("user"));
                                    final Context context = actividadPadre.getApplicationContext();
                                    Intent intent = new Intent(context, MonImagenesActivity.class);
                                    intent.putExtra("idExp", monExpe);
                                    intent.putExtra("user", sgaUser);
                                    intent.putExtra("idRecinto", monRec);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            }
                        });
                        botPeticion.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (descLineas.isEmpty()) {
                                    Toast.makeText(actividadPadre, "Este recinto no tiene Información Detallada", Toast.LENGTH_SHORT).show();
                                } else {
                                    sgaUser = ((SgaUserDetails) actividadPadre.getIntent().getExtras().getSerializable("user"));
                                    final Context context = actividadPadre.getApplicationContext();
                                    // Same extras as the images button; only the target screen
                                    // differs.
                                    Intent intent = new Intent(context, MonRecintoDetalleActivity.class);
                                    intent.putExtra("idExp", monExpe);
                                    intent.putExtra("user", sgaUser);
                                    intent.putExtra("idRecinto", monRec);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            }
                        });
                        builder.setView(viewInflated);
                        // Cancel has no action of its own; the dialog closes, as AlertDialog
                        // buttons do by default.
                        builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        builder.create().show();
                    }
                }
            });
        }

        // Si esta en modo seleccion hay que hacer visible todos los CheckBox
        if (modoSeleccion) {
            // Runs after the geometry step, which may have shown the image icon; the SIGPAC
            // callbacks reapply this rule when they finish later.
            holder.cbSelectRecinto.setVisibility(View.VISIBLE);
            holder.ivLdgImagen.setVisibility(View.GONE);
            holder.ivLdgDetalle.setVisibility(View.GONE);
        } else {
            holder.cbSelectRecinto.setVisibility(View.GONE);
        }
    }

    /**
     * Appends to the list and notifies the inserted range from the old end; for example, 10 rows
     * plus 5 new ones notify positions 10 to 14. A null list is ignored, and an empty one notifies
     * a range of zero.
     */
    public void addRecintos(List<RecintoBean> recintos) {
        if (recintos != null) {
            mValues.addAll(recintos);
            notifyItemRangeInserted(mValues.size() - recintos.size(), recintos.size());
        }
    }

    @Override
    public int getItemCount() {
        // Guards against a null list from getRecintos.
        return mValues != null ? mValues.size() : 0;
    }

    /**
     * Holds every view of the card layout, each looked up once, and forwards icon taps to the
     * MyClickListener supplied by the adapter.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        final View mView;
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
        final TextView tvLdgSupDec;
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
        final TextView tvLdgNumFotosLabel;
        public final TextView tvLdgNumFotos;
        final TextView tvLdgNumFotosLocal;
        final TextView tvLdgSupAleg;
        final TextView tvLdgNumAleg;
        final TextView tvLdgSupSigpacRef;
        final TextView tvLdgUsoSigpacRef;
        final TextView tvLdgSieRef;
        final TextView tvLdgCapRef;
        final TextView tvLdgCapRefLabel;
        // DEHESA COMUNAL
        final TextView tvLdgSupSigpacDehesa;
        final TextView tvLdgUsoSigpacDehesa;
        final TextView tvLdgSupBrutaDehesa;

        final TextView tvIdDehesaComunal;
        // PETICIONES A SIGPAC (AREAS, ZONAS A FOTO)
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
        final CardView cvLdg;
        /**
         * Set on each bind; the SIGPAC callbacks compare it by identity to detect that the row was
         * rebound to another recinto.
         */
        public RecintoBean mItemRecinto;
        final MyClickListener rvListener;
        final ImageView ivLdgDetalle;
        public final ImageView ivLdgImagen;
        final ImageView ivLdgMapa;
        public final CheckBox cbSelectRecinto;
        final ImageView ivPetAreasExpanCollapse;
        final ImageView ivPetFotoExpanCollapse;
        // Layouts
        final LinearLayout layoutIDPastoComunal;
        // DEHESA COMUNAL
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
         * Starts both expand icons with tag 0 (collapsed) and hidden, and the checkbox hidden;
         * onBindViewHolder decides the checkbox later.
         */
        public ViewHolder(View view, MyClickListener listener) {
            super(view);
            mView = view;
            tvIdPastoComunal = view.findViewById(R.id.tvIdPastoComunal);
            tvIdParAgr = view.findViewById(R.id.tvIdParAgr);
            tvRecSigpac = view.findViewById(R.id.tvRecSigpac);
            tvIdLdg = view.findViewById(R.id.tvIdLdg);

            // Datos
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

            // datos Titular Apar
            tvLdgNomTituApar = view.findViewById(R.id.tvLdgNomTituApar);
            tvLdgCifTituApar = view.findViewById(R.id.tvLdgCifTituApar);
            tvLdgTipoTituApar = view.findViewById(R.id.tvLdgTipoTituApar);

            // datos PC
            tvPcSupNeta = view.findViewById(R.id.tvPcSupNeta);
            tvPcUsoSigpac = view.findViewById(R.id.tvPcUsoSigpac);
            tvPcCapDec = view.findViewById(R.id.tvPcCapDec);
            tvPcCapDecLabel = view.findViewById(R.id.tvPcCapDecLabel);
            tvPcFacVegDec = view.findViewById(R.id.tvPcFacVegDec);
            tvPcFacSueDec = view.findViewById(R.id.tvPcFacSueDec);
            tvPcFacPteDec = view.findViewById(R.id.tvPcFacPteDec);
            tvLdgNumFotosLabel = view.findViewById(R.id.tvLdgNumFotosLabel);
            tvLdgNumFotos = view.findViewById(R.id.tvLdgNumFotos);
            tvLdgNumFotosLocal = view.findViewById(R.id.tvLdgNumFotosLocal);

            // datos alegados y referencia SIGPAC
            tvLdgSupAleg = view.findViewById(R.id.tvLdgSupAleg);
            tvLdgNumAleg = view.findViewById(R.id.tvLdgNumAleg);
            tvLdgSupSigpacRef = view.findViewById(R.id.tvLdgSupSigpacRef);
            tvLdgUsoSigpacRef = view.findViewById(R.id.tvLdgUsoSigpacRef);
            tvLdgSieRef = view.findViewById(R.id.tvLdgSieRef);
            tvLdgCapRef = view.findViewById(R.id.tvLdgCapRef);
            tvLdgCapRefLabel = view.findViewById(R.id.tvLdgCapRefLabel);

            // DEHESA COMUNAL
            tvLdgSupSigpacDehesa = view.findViewById(R.id.tvLdgSupSigpacDehesa);
            tvLdgUsoSigpacDehesa  = view.findViewById(R.id.tvLdgUsoSigpacDehesa );
            tvLdgSupBrutaDehesa = view.findViewById(R.id.tvLdgSupBrutaDehesa);
            tvIdDehesaComunal = view.findViewById(R.id.tvIdDehesaComunal);

            // PETICIONES A SIGPAC (AREAS, ZONAS A FOTO)
            layoutPetAreas = view.findViewById(R.id.layoutPetAreas);
            layoutPetAreasDetalle = view.findViewById(R.id.layoutPetAreasDetalle);
            tvLdgPetArea2 = view.findViewById(R.id.tvLdgPetArea2);
            layoutPetArea3 = view.findViewById(R.id.layoutPetArea3);
            tvLdgPetArea3 = view.findViewById(R.id.tvLdgPetArea3);
            tvLdgPetZonasMon = view.findViewById(R.id.tvLdgPetZonasMon);
            layoutPetFoto  = view.findViewById(R.id.layoutPetFoto);
            layoutPetFotoDetalle  = view.findViewById(R.id.layoutPetFotoDetalle);
            tvLdgPetFotoX = view.findViewById(R.id.tvLdgPetFotoX);
            tvLdgPetFotoY = view.findViewById(R.id.tvLdgPetFotoY);
            tvLdgPetFotoOrienta = view.findViewById(R.id.tvLdgPetFotoOrienta);

            cvLdg = view.findViewById(R.id.cvLdg);
            rvListener = listener;
            ivLdgDetalle = view.findViewById(R.id.ivLdgDetalle);
            ivLdgImagen = view.findViewById(R.id.ivLdgImagen);
            ivLdgMapa = view.findViewById(R.id.ivLdgMapa);
            cbSelectRecinto=view.findViewById(R.id.cbSelectRecinto);
            cbSelectRecinto.setVisibility(View.GONE);


            // ICONOS EXPLICATIVOS
            ivPetAreasExpanCollapse = view.findViewById(R.id.ivPetAreasExpanCollapse);
            ivPetAreasExpanCollapse.setTag(0);
            ivPetAreasExpanCollapse.setVisibility(View.GONE);
            ivPetFotoExpanCollapse = view.findViewById(R.id.ivPetFotoExpanCollapse);
            ivPetFotoExpanCollapse.setTag(0);
            ivPetFotoExpanCollapse.setVisibility(View.GONE);

            // The holder handles these icon clicks itself and dispatches them by view id in
            // onClick.
            ivLdgDetalle.setOnClickListener(this);
            ivLdgImagen.setOnClickListener(this);
            ivLdgMapa.setOnClickListener(this);

            ivPetAreasExpanCollapse.setOnClickListener(this);
            ivPetFotoExpanCollapse.setOnClickListener(this);

            // ESTO ES PARA VER Y OCULTAR SEGUN TSO
            layoutIDPastoComunal = view.findViewById(R.id.layoutIDPastoComunal);
            // DEHESA COMUNAL
            layoutIDDehesaComunal= view.findViewById(R.id.layoutIDDehesaComunal);
            layoutSupBrutaDehesa= view.findViewById(R.id.layoutSupBrutaDehesa);
            layoutSupSigpacDehesa= view.findViewById(R.id.layoutSupSigpacDehesa);
            layoutUsoSigpacDehesa= view.findViewById(R.id.layoutUsoSigpacDehesa);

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
            tvCAResultado=view.findViewById(R.id.tvCAResultado);
            tvCAResultadoLabel=view.findViewById(R.id.tvCAResultadoLabel);
        }

        /**
         * The switch uses R.id values, which lint flags because they may not be compile-time
         * constants; the annotation silences that. getLayoutPosition gives the row's position in
         * the current layout, and the adapter callbacks use it to index mValues.
         */
        @SuppressLint("NonConstantResourceId")
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ivLdgDetalle:
                    rvListener.onDetalle(getLayoutPosition());
                    break;
                // Boton carga de Fotos Georreferenciadas
                case R.id.ivLdgImagen:

                    // Recorded before the callback, so the static value is already current while
                    // the map screen starts.
                    recintoSeleccionado = getLayoutPosition();
                    rvListener.onImagen(getLayoutPosition(),v);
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

        /**
         * Implemented by an anonymous class in onCreateViewHolder; each callback receives the row
         * position and, for the view-based ones, the tapped icon.
         */
        public interface MyClickListener {
            void onDetalle(int posicionItem);
            void onImagen(int posicionItem,View v);
            void onMapa(int posicionItem);
            void onDetallePetAreas(int posicionItem, View v);
            void onDetallePetFoto(int posicionItem, View v);
        }
    }


    // Cargar número de fotos local (base de datos Realm) asociadas a un recinto
    private void cargaFotosGeoRecinto(final ViewHolder holderItem, final int posicionItem,
       final String recCodigo) {

        // Runs on the binding thread: the Realm count is read synchronously, and the flag and the
        // progress view are set and cleared within this call. The count is stored in three places:
        // the cache map, the row text and the bean's FotosLocales, which the click guards check.
        peticionEnCursoFotos=true;

        showProgress(true);

        try {
            // A short-lived RealmDB is opened per call and closed in the inner finally even when
            // the count throws, so no handle stays open.
            RealmDB db = new RealmDB(this.actividadPadre);
            db.open();
            // Se cargan las fotos locales del recinto no transmitidas
            int numFotosLcal;
            try {
                // Counts by the expediente id and the bean's own recinto code, which match the
                // recCodigo text passed in.
                numFotosLcal = db.getNumFotosLocales(expedienteBean.getIdExp(),holderItem.mItemRecinto.getRecCodigo());
            } finally {
                db.close();
            }

            Context context=actividadPadre.getApplicationContext();

            // Guarda el numero de fotos del cache para despues poder compararlo con los datos cargados
            mapCacheNumFotosLocalRec.put(holderItem.tvIdLdg.getText().toString(), String.valueOf(numFotosLcal));

            holderItem.tvLdgNumFotosLocal.setText(String.valueOf(numFotosLcal));
            // Set only on success, so after a failure FotosLocales keeps its old value, and if
            // that was null the click callbacks show the pending toast.
            holderItem.mItemRecinto.setFotosLocales(numFotosLcal);

        }
        catch (Exception e)
        {
            System.out.println("Entra en catch");
            // The error is reported through SgaAppCallback.DOONERROR only while the activity is
            // not finishing, so nothing is shown for an activity that is closing.
            if (!actividadPadre.isFinishing()) {
                // La actividad sigue abierta: se notifica el error
                Log.e("RRVA-CARGAFOTGEOREC","cargaFotosGeoRecinto Locales: " + e.getMessage());

                CodigoValorBean cv = new CodigoValorBean("0", "Error al calcular número de fotos en el dispositivo.");
                SgaAppCallback.DOONERROR(actividadPadre, true, 0, cv);

            } else {
                System.out.println("Entra en catch. Activity finish");
                // LA ACTIVIDAD YA FUE CERRADA. POR LO QUE NO LANZO NADA.
            }
        }
        finally
        {
            System.out.println("Entra en finally");
            peticionEnCursoFotos=false;
            showProgress(false);
        }

        // Numero de fotos ya precalculado en el recinto
        holderItem.tvLdgNumFotos.setText("" +holderItem.mItemRecinto.getNumeroFotografias());
        // These two lines run whether or not the local count succeeded, because the associated
        // count comes from the bean's getNumeroFotografias, not from Realm.
        holderItem.mItemRecinto.setFotosAsociadas(holderItem.mItemRecinto.getNumeroFotografias());


    }


    // Cargar geometria WKT parcela
    private void cargaWktRecintoFromSigpac(final ViewHolder holderItem) {

        // Looks up the recinto's geometry in SIGPAC for its whole parcel and applies the result to
        // the row's image icon; offline users skip the request and get the red icon at once.
        Log.e("RRVA-CARGAWKTRECSP"," buscando WKT recinto en SIGPAC: " + Objects.toString(holderItem.mItemRecinto.getRecCodigo(), "NULO"));

        if (!sgaUser.ismModoAceesoOffline()) {

            // Para el tipo 15 se consulta con el tipo 1
            String tsoCodigo=expedienteBean.getTsoCodigo()+"";
            if (tsoCodigo.equals("15")){
                tsoCodigo="1";
            }

            // Shown here and hidden in both callbacks. Because the view is shared, another bind
            // that calls showProgress(false) in the meantime hides it too.
            showProgress(true);

            // A new Retrofit client is built per request against the user's destination URL, with
            // the session cookie header as the first argument. The query names the parcel, not the
            // single recinto, so the response can hold several recintos.
            RetrofitUtil<WktRecintosSigpacParcelaRestClient> api = new RetrofitUtil<>(sgaUser.getUrlDestino(), WktRecintosSigpacParcelaRestClient.class);
            // Remembers which bean the request was for; the callbacks compare it by identity with
            // the holder's current bean.
            final RecintoBean recintoPeticion = holderItem.mItemRecinto;
            api.getClient().getData(sgaUser.getCookieHeader(),
                    expedienteBean.getCamCodigo() + "", tsoCodigo+"", holderItem.mItemRecinto.getProCodigo(), holderItem.mItemRecinto.getMspCodigo() + "",
                    holderItem.mItemRecinto.getRecAgregado() + "", holderItem.mItemRecinto.getRecZona() + "", holderItem.mItemRecinto.getRecPoligono() + "",
                    holderItem.mItemRecinto.getRecParcela() + ""
            )
                    .enqueue(new SgaAppCallback<ArrayList<RecintoSigpacBean>>() {

                        @Override
                        protected void trataRespuesta(ArrayList<RecintoSigpacBean> recintosSigpac) {

                            // The row may show another recinto by now; its own bind asks again.
                            if (holderItem.mItemRecinto != recintoPeticion) {
                                showProgress(false);
                                return;
                            }
                            // Records whether any returned recinto matched this one and carried a
                            // usable geometry.
                            boolean hayWkt = false;

                            for (RecintoSigpacBean rSigpacExpediente : recintosSigpac) {

                                // Left-pads the province code to two characters so it compares
                                // equal with the bean's code; for example, "7" becomes "07" and
                                // "28" stays "28".
                                String codProv = "00".substring(rSigpacExpediente.getProCodigo().length()) + rSigpacExpediente.getProCodigo();

                                // A match needs every SIGPAC key part equal, with the numeric
                                // parts compared as ints, plus a non-empty WKT other than "POLYGON
                                // EMPTY". Each match overwrites the bean's WKT, so with several
                                // matches the last one wins.
                                if (
                                        (holderItem.mItemRecinto.getProCodigo().equals(codProv))
                                                && (holderItem.mItemRecinto.getMspCodigo().intValue() == rSigpacExpediente.getMspCodigo().intValue())
                                                && (holderItem.mItemRecinto.getRecAgregado().intValue() == rSigpacExpediente.getRecAgregado().intValue())
                                                && (holderItem.mItemRecinto.getRecZona().intValue() == rSigpacExpediente.getRecZona().intValue())
                                                && (holderItem.mItemRecinto.getRecPoligono().intValue() == rSigpacExpediente.getRecPoligono().intValue())
                                                && (holderItem.mItemRecinto.getRecParcela().intValue() == rSigpacExpediente.getRecParcela().intValue())
                                                && (holderItem.mItemRecinto.getRecRecinto().intValue() == rSigpacExpediente.getRecRecinto().intValue())
                                                && (rSigpacExpediente.getWkt() != null) && (rSigpacExpediente.getWkt().length() > 0) && !rSigpacExpediente.getWkt().equals("POLYGON EMPTY")

                                ) {

                                    // Only the bean receives the WKT here; the file is written
                                    // later, when one of the row actions is tapped.
                                    holderItem.mItemRecinto.setWkt(rSigpacExpediente.getWkt());
                                    holderItem.ivLdgImagen.setVisibility(View.VISIBLE);
                                    holderItem.ivLdgImagen.setImageResource(R.drawable.outline_add_blue_white_border_36dp);
                                    holderItem.ivLdgImagen.setTag(1);
                                    hayWkt = true;

                                }
                            }
                                // A red icon with tag 0 marks a parcel with no matching recinto
                                // that has geometry, which includes an empty response.
                                if (!hayWkt) {
                                    holderItem.ivLdgImagen.setImageResource(R.drawable.outline_add_red_white_border_36dp);
                                    holderItem.ivLdgImagen.setVisibility(View.VISIBLE);
                                    holderItem.ivLdgImagen.setTag(0);
                                }

                                // Reapplied because this callback runs after onBindViewHolder has
                                // already done its own selection-mode step.
                                if(modoSeleccion)
                                {
                                    holderItem.cbSelectRecinto.setVisibility(View.VISIBLE);
                                    holderItem.ivLdgImagen.setVisibility(View.GONE);
                                }
                                else
                                {
                                    holderItem.cbSelectRecinto.setVisibility(View.GONE);
                                }

                            showProgress(false);
                        }

                        // Always hides the progress view, but updates the icon only when the row
                        // still shows the recinto the request was for.
                        @Override
                        protected void trataFallo(Call<ArrayList<RecintoSigpacBean>> pScaCall, Throwable pScaEx, int codError)
                        {
                            Log.e("RRVA-CARGAWKTRECSP",pScaEx.toString());
                            Context context = actividadPadre.getApplicationContext();
                            showProgress(false);
                            if ( context != null && holderItem.mItemRecinto == recintoPeticion) {

                                holderItem.ivLdgImagen.setImageResource(R.drawable.outline_add_red_white_border_36dp);
                                holderItem.ivLdgImagen.setVisibility(View.VISIBLE);
                                holderItem.ivLdgImagen.setTag(0);

                                if(modoSeleccion)
                                {
                                    holderItem.cbSelectRecinto.setVisibility(View.VISIBLE);
                                    holderItem.ivLdgImagen.setVisibility(View.GONE);
                                }
                                else
                                {
                                    holderItem.cbSelectRecinto.setVisibility(View.GONE);
                                }

                            }
                        }
                    });

        } else {

            // Offline, no request is made and the row is marked as having no geometry.
            holderItem.ivLdgImagen.setImageResource(R.drawable.outline_add_red_white_border_36dp);
            holderItem.ivLdgImagen.setVisibility(View.VISIBLE);
            holderItem.ivLdgImagen.setTag(0);

            if(modoSeleccion)
            {
                holderItem.cbSelectRecinto.setVisibility(View.VISIBLE);
                holderItem.ivLdgImagen.setVisibility(View.GONE);
            }
            else
            {
                holderItem.cbSelectRecinto.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Muestra u oculta el indicador de progreso.
     */
    private void showProgress(final boolean show) {

        // Sets the final visibility at once and then fades the alpha over 200 ms; the end listener
        // reapplies that visibility once the fade ends. There is no request counter, so with a
        // single shared view the last call decides what is shown.
        if (mProgressView != null && actividadPadre.getApplicationContext() != null) {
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

}
