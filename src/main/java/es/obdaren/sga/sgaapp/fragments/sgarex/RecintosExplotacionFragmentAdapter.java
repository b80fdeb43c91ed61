/*
 * Binds each plot of a holding to a list row that shows its SIGPAC code, cadastral reference,
 * flags, tenure, area, type and number of local photos. When the plot bean has no usable WKT
 * geometry, onBindViewHolder asks the SIGPAC WKT service for the parcel's plots. It then paints
 * the map button blue if a matching plot has geometry and red otherwise, and stores the geometry
 * found in the bean. Tapping the map button writes the geometry to a .wkt file and then calls the
 * map callback, while the detail button calls the detail listener. The parent activity, progress
 * view, user and photo-count cache are static, so every adapter instance and holder shares them,
 * and a constructor call must set the activity before any holder is created.
 */
package es.obdaren.sga.sgaapp.fragments.sgarex;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.CodigoValorBean;
import es.obdaren.sga.sgaapp.beans.RecintoSigpacBean;
import es.obdaren.sga.sgaapp.beans.sgarex.CultivosOAprovechamientosRexBean;
import es.obdaren.sga.sgaapp.beans.sgarex.DGCRexBean;
import es.obdaren.sga.sgaapp.beans.sgarex.ExplotacionRexBean;
import es.obdaren.sga.sgaapp.db.realm.RealmDB;
import es.obdaren.sga.sgaapp.restclients.RetrofitUtil;
import es.obdaren.sga.sgaapp.restclients.SgaAppCallback;
import es.obdaren.sga.sgaapp.restclients.WktRecintosSigpacParcelaRestClient;
import es.obdaren.sga.sgaapp.util.FicheroUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * Rows come straight from the list passed in, and addData appends to that same list object.
 */
public class RecintosExplotacionFragmentAdapter extends RecyclerView.Adapter<RecintosExplotacionFragmentAdapter.RecintoExplotacionViewHolder> {

    private final List<DGCRexBean> recintos;
    private final OnDetailButtonClickListener listener;
    private final ExplotacionRexBean explotacion;
    private final OnImageMapButtonClickListener mapDetalleRecinto;
    /**
     * Overwritten on every bind, so it only ever holds the bean of the most recently bound row.
     */
    private DGCRexBean recinto;
    /**
     * Static, so each new adapter replaces the activity seen by all holders, including those of
     * older adapters.
     */
    private static AppCompatActivity actividadPadre;
    private static View mProgressView = null;
    /**
     * Read again from the activity intent on every bind, before cargaWktRecintoFromSigpac uses it.
     */
    private static SgaUserDetails sgaUser;
    private static boolean peticionEnCursoFotos=false;
    /**
     * Keyed by the text of the DGC id view, with the photo count as a string, and filled by
     * cargaFotosGeoRecinto.
     */
    private static Map<String, String> mapCacheNumFotosLocalRec = new HashMap<String, String>();

    public interface OnDetailButtonClickListener {
        void OnButtonClick(DGCRexBean dgc);
    }

    public RecintosExplotacionFragmentAdapter(List<DGCRexBean> recintos, OnDetailButtonClickListener listener, OnImageMapButtonClickListener callback, ExplotacionRexBean explotacion, AppCompatActivity actPadre) {
        this.recintos = recintos;
        this.listener = listener;
        this.mapDetalleRecinto = callback;
        this.explotacion = explotacion;
        this.actividadPadre = actPadre;
    }

    @Override
    public RecintoExplotacionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_explotacion_recinto, parent, false);
        // Looked up on each holder creation. It is null if the activity layout lacks the view, and
        // showProgress then does nothing.
        mProgressView = actividadPadre.findViewById(R.id.recintos_progress);
        return new RecintoExplotacionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecintoExplotacionViewHolder holder, int position) {
        recinto = recintos.get(position);
        // Must run before cargaWktRecintoFromSigpac, which reads the static user to decide between
        // offline and online.
        sgaUser = (SgaUserDetails) actividadPadre.getIntent().getExtras().getSerializable("user");
        String wkt = recinto.getDatosGeneralesDGC().getwKT();
        // A WKT that is null, empty or "POLYGON EMPTY" counts as missing. Only a usable one gives
        // the blue icon at once, with tag 1.
        if (wkt != null && wkt.length() > 0 && !wkt.equals("POLYGON EMPTY")) {
            holder.ldgImagen.setImageResource(R.drawable.outline_add_blue_white_border_36dp);
            holder.ldgImagen.setVisibility(View.VISIBLE);
            holder.ldgImagen.setTag(1);
        } else {

            cargaWktRecintoFromSigpac(holder, recinto);
        }
        // Runs right away, before any response arrives. The response later only swaps the icon
        // image and tag that bind leaves visible.
        holder.bind(recinto, listener, mapDetalleRecinto, explotacion);

    }

    /**
     * Offline users get the red icon at once with tag 0. Online, the parcel is requested by year,
     * the fixed "1", and province to parcel codes, and the plot is matched within the response.
     */
    private void cargaWktRecintoFromSigpac(RecintoExplotacionViewHolder holder, DGCRexBean recintoRed) {
        // Intentar obtenerlos de la API
        if (!sgaUser.ismModoAceesoOffline()) {
            WktRecintosSigpacParcelaRestClient recintoRestClient = new RetrofitUtil<WktRecintosSigpacParcelaRestClient>(sgaUser.getUrlDestino(), WktRecintosSigpacParcelaRestClient.class).getClient();
            // A null reference is kept as null, so the fallback to the current year fires when
            // getCamSigpacRef() is null or renders as an empty string.
            String agnoRecintoSigpac = recintoRed.getDatosGeneralesDGC().getCamSigpacRef() == null ? null : "" + recintoRed.getDatosGeneralesDGC().getCamSigpacRef();
            if (agnoRecintoSigpac==null || agnoRecintoSigpac.isEmpty()) {
                agnoRecintoSigpac = "" + Calendar.getInstance().get(Calendar.YEAR);
            }
            String recProv = recintoRed.getProvincia();
            // parseInt drops leading zeros, so "007" is sent as "7". A non-numeric code throws
            // NumberFormatException out of the bind. The province is sent as it stands.
            String recMun = Integer.parseInt(recintoRed.getMunicipio()) + "";
            String recAgr = Integer.parseInt(recintoRed.getAgregado()) + "";
            String recZon = Integer.parseInt(recintoRed.getZona()) + "";
            String recPoli = Integer.parseInt(recintoRed.getPoligono()) + "";
            String recPar = Integer.parseInt(recintoRed.getParcela()) + "";
            // The response arrives asynchronously. By then the holder may have been recycled for
            // another row, so the image view is only updated while it still shows this plot.
            recintoRestClient.getData(sgaUser.getCookieHeader(), agnoRecintoSigpac, "1", recProv, recMun, recAgr, recZon, recPoli, recPar).enqueue(new SgaAppCallback<ArrayList<RecintoSigpacBean>>() {

                @Override
                protected void trataRespuesta(ArrayList<RecintoSigpacBean> datos) {
                    // Never changed, so every icon set from the response carries tag 0, unlike the
                    // tag 1 set in onBindViewHolder.
                    Integer id = 0;
                    Iterator i = datos.iterator();
                    boolean tieneWkt = false;
                    while (i.hasNext()) {
                        RecintoSigpacBean recinto = (RecintoSigpacBean) i.next();

                        // Se compara cada código del recinto rellenado con ceros a la izquierda
                        if (recintoRed.getProvincia().equals("00".substring(recinto.getProCodigo().length()) + recinto.getProCodigo())
                                && recintoRed.getMunicipio().equals("000".substring(recinto.getMspCodigo().toString().length()) + recinto.getMspCodigo())
                                && recintoRed.getAgregado().equals("000".substring(recinto.getRecAgregado().toString().length()) + recinto.getRecAgregado())
                                && recintoRed.getZona().equals("00".substring(recinto.getRecZona().toString().length()) + recinto.getRecZona())
                                && recintoRed.getPoligono().equals("000".substring(recinto.getRecPoligono().toString().length()) + recinto.getRecPoligono())
                                && recintoRed.getParcela().equals("00000".substring(recinto.getRecParcela().toString().length()) + recinto.getRecParcela())
                                && recintoRed.getRecinto().equals("00000".substring(recinto.getRecRecinto().toString().length()) + recinto.getRecRecinto())) {
                            // Reached only when all seven codes match after padding, for example a
                            // province code "6" becomes "00".substring(1) + "6" = "06". A code
                            // longer than its pad makes substring throw.
                            String wkt = recinto.getWkt();
                            if (wkt != null && wkt.length() > 0 && !wkt.equals("POLYGON EMPTY")) {
                                // Set even when the row has moved on to another plot, so the red
                                // fallback is then skipped as well.
                                tieneWkt = true;
                                if (sigueMostrando(holder, recintoRed)) {
                                    holder.ldgImagen.setImageResource(R.drawable.outline_add_blue_white_border_36dp);
                                    holder.ldgImagen.setVisibility(View.VISIBLE);
                                    holder.ldgImagen.setTag(id);
                                }
                                // This writes the geometry back into the bean, so later binds of
                                // this row take onBindViewHolder's branch with a WKT and skip the request.
                                recintoRed.getDatosGeneralesDGC().setwKT(wkt);
                            }
                        }
                    }
                    // Covers an empty response, no matching plot, and matches whose geometry is
                    // empty.
                    if (!tieneWkt && sigueMostrando(holder, recintoRed)) {
                        holder.ldgImagen.setImageResource(R.drawable.outline_add_red_white_border_36dp);
                        holder.ldgImagen.setVisibility(View.VISIBLE);
                        holder.ldgImagen.setTag(id);
                    }
                }

                @Override
                protected void trataFallo(Call<ArrayList<RecintoSigpacBean>> call, Throwable throwable, int httpStatusCode) {
                    // The bean keeps no WKT, so the next bind of this row sends the request again.
                    Log.e("RRVA-CARGAWKTRECSP", throwable.toString() + " " + "Código de error: " + httpStatusCode);
                    if (sigueMostrando(holder, recintoRed)) {
                        holder.ldgImagen.setImageResource(R.drawable.outline_add_red_white_border_36dp);
                        holder.ldgImagen.setVisibility(View.VISIBLE);
                        holder.ldgImagen.setTag(0);
                    }

                }
            });
        } else {
            holder.ldgImagen.setImageResource(R.drawable.outline_add_red_white_border_36dp);
            holder.ldgImagen.setVisibility(View.VISIBLE);
            holder.ldgImagen.setTag(0);

        }
    }

    /**
     * Compares by reference. NO_POSITION means the holder is not attached to a position, and a
     * different bean at that position means the row was reused.
     */
    private boolean sigueMostrando(RecintoExplotacionViewHolder holder, DGCRexBean recintoRed) {
        int pos = holder.getAdapterPosition();
        return pos != RecyclerView.NO_POSITION && recintos != null && pos < recintos.size() && recintos.get(pos) == recintoRed;
    }

    public interface OnImageMapButtonClickListener {
        void OnButtonClick(DGCRexBean dgc);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return recintos != null ? recintos.size() : 0;
    }

    /**
     * Notifies only the appended range, starting at the old size. For example, 10 rows plus 5 new
     * ones inserts positions 10 to 14. A null argument changes nothing.
     */
    public void addData(List<DGCRexBean> newRecintos) {
        int previousDataSize = this.recintos.size();
        if (newRecintos != null) {
            this.recintos.addAll(newRecintos);
            notifyItemRangeInserted(previousDataSize, newRecintos.size());
        }
    }

    /**
     * Static nested class, yet it reads the adapter's static activity, progress view and cache.
     */
    public static class RecintoExplotacionViewHolder extends RecyclerView.ViewHolder {

        private final ImageView ldgImagen;
        private final ImageView ldgDetalle;
        private final TextView recintoSIGPAC;
        private final TextView idDGC;
        private final TextView referenciaCatastral;
        private final CheckBox concentracionParcelaria;
        private final CheckBox pastoComunal;
        private final CheckBox dehesaComunal;
        private final TextView codigoRegimenTenencia;
        private final TextView regimenTenencia;
        private final TextView superficie;
        private final TextView tipo;
        private final TextView tvLdgNumFotosLocal;

        public RecintoExplotacionViewHolder(View itemView) {
            super(itemView);
            ldgImagen = itemView.findViewById(R.id.iv_ldg_imagen);
            ldgDetalle = itemView.findViewById(R.id.iv_ldg_detalle);
            recintoSIGPAC = itemView.findViewById(R.id.tv_explotacion_recinto_sigpac);
            idDGC = itemView.findViewById(R.id.tv_explotacion_id_dgc);
            referenciaCatastral = itemView.findViewById(R.id.tv_explotacion_ref_catastral);
            concentracionParcelaria = itemView.findViewById(R.id.cb_explotacion_con_parcel);
            pastoComunal = itemView.findViewById(R.id.cb_explotacion_pasto_comunal);
            dehesaComunal = itemView.findViewById(R.id.cb_explotacion_dehesa_comunal);
            codigoRegimenTenencia = itemView.findViewById(R.id.tv_explotacion_cod_reg_tenencia);
            regimenTenencia = itemView.findViewById(R.id.tv_explotacion_reg_tenencia);
            superficie = itemView.findViewById(R.id.tv_explotacion_superficie);
            tipo = itemView.findViewById(R.id.tv_explotacion_tipo);
            tvLdgNumFotosLocal = itemView.findViewById(R.id.tvLdgNumFotosLocalExplotacion);
        }

        public void bind(DGCRexBean recinto, OnDetailButtonClickListener listener, OnImageMapButtonClickListener callback, ExplotacionRexBean explotacion) {
            String tipoRecinto = "";
            Resources res = itemView.getResources();
            // Uses the position at bind time. Position 0 gives (0+1)%2 = 1, the odd drawable, and
            // position 1 gives the even one.
            Drawable bgItem = res.getDrawable((getAdapterPosition() + 1) % 2 == 0 ? R.drawable.background_item_recintos_explotacion_even : R.drawable.background_item_clasificacion_explotacion_odd, null);
            itemView.setBackground(bgItem);
            recinto.getDatosGeneralesDGC().getwKT();
            ldgImagen.setVisibility(View.VISIBLE);
            // Both listeners are replaced on each bind, so a recycled row calls back with the plot
            // it now shows.
            ldgImagen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The file is written, or removed when there is no geometry, before the
                    // callback runs.
                    createWKTStringFile(explotacion, recinto);
                    callback.OnButtonClick(recinto);
                }
            });
            ldgDetalle.setOnClickListener(view -> listener.OnButtonClick(recinto));

            this.recintoSIGPAC.setText(new StringBuilder(recinto.getProvincia()).append("-").append(recinto.getMunicipio()).append("-").append(recinto.getAgregado()).append("-").append(recinto.getZona()).append("-").append(recinto.getPoligono()).append("-").append(recinto.getParcela()).append("-").append(recinto.getRecinto()));
            this.idDGC.setText(String.valueOf(recinto.getCodigoDGC()));
            this.referenciaCatastral.setText(recinto.getDatosGeneralesDGC().getRefCatastral());
            this.concentracionParcelaria.setChecked(recinto.getDatosGeneralesDGC().getIndCCNoSIGPAC());
            this.pastoComunal.setChecked(recinto.getDatosGeneralesDGC().getIndPastosComun());
            this.dehesaComunal.setChecked(recinto.getDatosGeneralesDGC().getIndDehesasComun());
            Integer regTenenciaDGC = recinto.getDatosGeneralesDGC().getRegTenencia();
            // Without a tenure code both texts are cleared, so a recycled row does not keep the
            // previous plot's values.
            if (regTenenciaDGC != null) {
                this.codigoRegimenTenencia.setText(new StringBuilder("(").append(recinto.getDatosGeneralesDGC().getRegTenencia()).append(")"));
                this.regimenTenencia.setText(recinto.getDatosGeneralesDGC().getRtnDesc());
            } else {
                this.codigoRegimenTenencia.setText("");
                this.regimenTenencia.setText("");
            }
            this.superficie.setText(String.valueOf(recinto.getDatosGeneralesDGC().getSuperficieDGC()));
            if (recinto.getCultivos() != null) {
                // El primer cultivo o aprovechamiento encontrado determina el tipo
                for (CultivosOAprovechamientosRexBean cultivo : recinto.getCultivos()) {
                    // A product above 0 marks a crop, and otherwise a use above 0 marks a use.
                    // Entries with neither are skipped, and if none qualifies the type stays
                    // empty.
                    Integer codCultivo = cultivo.getProducto();
                    Integer codAprovechamiento = cultivo.getAprovechamiento();
                    if (codCultivo != null && codCultivo > 0) {
                        tipoRecinto = itemView.getContext().getString(R.string.rex_explotacion_recinto_culitivo);
                        break;
                    } else if (codAprovechamiento != null && codAprovechamiento > 0) {
                        tipoRecinto = itemView.getContext().getString(R.string.rex_explotacion_recinto_aprovechamiento);
                        break;
                    }
                }
            }
            this.tipo.setText(tipoRecinto);
            // Reads the local database synchronously on every bind of the row.
            cargaFotosGeoRecinto(recinto, explotacion);
        }

        /**
         * The database is closed in a finally block even if counting fails. On success the cache,
         * label and bean all get the count. On failure an error is shown only while the activity
         * is not finishing. Progress is shown and hidden within the same call.
         */
        private void cargaFotosGeoRecinto(DGCRexBean recinto, ExplotacionRexBean explotacion) {
            peticionEnCursoFotos = true;
            showProgress(true);
            // Actualizar el número de fotos locales
            try {
                es.obdaren.sga.sgaapp.db.realm.RealmDB db = new RealmDB(actividadPadre);
                db.open();
                int numFotosLoc;
                try {
                    numFotosLoc = db.getNumFotosLocales(explotacion.getIdExp(), recinto.getCodigoDGC());
                } finally {
                    db.close();
                }
                actividadPadre.getApplicationContext();
                // The cache key is read from the id view, so it relies on bind's setText of idDGC
                // having run earlier in this bind.
                mapCacheNumFotosLocalRec.put(idDGC.getText().toString(), String.valueOf(numFotosLoc));
                tvLdgNumFotosLocal.setText(String.valueOf(numFotosLoc));
                recinto.setFotosLocales(numFotosLoc);
            } catch (Exception e) {
                if (!actividadPadre.isFinishing()) {
                    Log.e("RRVA-CARGAFOTGEOREC", "cargaFotosGeoRecinto " + "Locales: " + e.getMessage());
                    CodigoValorBean cv = new CodigoValorBean("0", "Error al calcular número de fotos en el dispositivo.");
                    SgaAppCallback.DOONERROR(actividadPadre, true, 0, cv);
                }
            } finally {
                peticionEnCursoFotos = false;
                showProgress(false);
            }
        }

        private void createWKTStringFile(ExplotacionRexBean explotacion, DGCRexBean recinto) {
            // The file name is the REA code followed by the DGC code. For example, "AB12" and 345
            // give "AB12345.wkt".
            String nombreFichero = explotacion.getCodigoRea() + recinto.getCodigoDGC() + ".wkt";
            // Any older file is deleted first, so a plot without geometry leaves no file behind.
            if (FicheroUtils.existeFichero(nombreFichero)) {
                FicheroUtils.borraFicheroFile(nombreFichero);
            }
            if (recinto.getDatosGeneralesDGC().getwKT() != null && recinto.getDatosGeneralesDGC().getwKT().length() > 0 && !recinto.getDatosGeneralesDGC().getwKT().equals("POLYGON EMPTY")) {
                FicheroUtils.escribeFichero(nombreFichero, recinto.getDatosGeneralesDGC().getwKT());
            }
        }

        /**
         * Sets the visibility at once and again at the end of the 200 ms fade, so the final state
         * holds even if the animation is cut short.
         */
        private void showProgress(final boolean showOrHidde) {
            if (mProgressView != null && actividadPadre.getApplicationContext() != null) {
                mProgressView.setVisibility(showOrHidde ? View.VISIBLE : View.GONE);
                mProgressView.animate().setDuration(200).alpha(showOrHidde ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mProgressView.setVisibility(showOrHidde ? View.VISIBLE : View.GONE);
                    }
                });
            }
        }

    }

}
