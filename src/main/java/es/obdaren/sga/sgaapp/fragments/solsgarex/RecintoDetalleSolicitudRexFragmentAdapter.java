/*
 * Adapter for the recinto detail list, built by RecintoDetalleSolicitudRexFragment with the crop
 * list, the use list and a flag saying which one to show. The flag is fixed for the adapter's life
 * and is copied into every view holder. The row count and the bound item both come only from the
 * chosen list. Each holder looks up both sets of row views once. On every bind it hides the set
 * that does not apply, shades the row by parity and fills the other set from the bean, formatting
 * dates as dd/MM/yyyy.
 */
package es.obdaren.sga.sgaapp.fragments.solsgarex;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.beans.declaracionesrex.AprovechamientosRexBean;
import es.obdaren.sga.sgaapp.beans.declaracionesrex.CultivosRexBean;

import java.text.SimpleDateFormat;
import java.util.List;

public class RecintoDetalleSolicitudRexFragmentAdapter extends RecyclerView.Adapter<RecintoDetalleSolicitudRexFragmentAdapter.RecintoDetalleSolicitudRexViewHolder> {
    /**
     * Static, so one value is shared by every adapter and holder; it only carries the latest
     * formatted date from format to setText.
     */
    private static String fechaFormateada = "";
    private List<CultivosRexBean> cultivos;
    private List<AprovechamientosRexBean> aprovechamientos;
    private final boolean isCultivo;
    /**
     * Holds the last item bound, kept between calls: in crop mode aprovechamiento stays null, and
     * the reverse; bind reads only the one matching the mode.
     */
    private CultivosRexBean cultivo;
    private AprovechamientosRexBean aprovechamiento;

    /**
     * The lists are kept by reference, so getItemCount reads their current size each time it is
     * asked.
     */
    public RecintoDetalleSolicitudRexFragmentAdapter(List<CultivosRexBean> cultivos, List<AprovechamientosRexBean> aprovechamientos, boolean isCultivo) {
        this.cultivos = cultivos;
        this.aprovechamientos = aprovechamientos;
        this.isCultivo = isCultivo;
    }

    @NonNull
    @Override
    public RecintoDetalleSolicitudRexViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recinto_detalle_tipo, parent, false);
        // Every holder gets the adapter's mode, so a recycled holder always shows the same set of
        // views.
        return new RecintoDetalleSolicitudRexViewHolder(itemView, isCultivo);
    }

    @Override
    public void onBindViewHolder(@NonNull RecintoDetalleSolicitudRexViewHolder holder, int position) {
        // position indexes only the list of the current mode, whose size getItemCount reported.
        if(this.isCultivo) {
            cultivo = cultivos.get(position);
        } else {
            aprovechamiento = aprovechamientos.get(position);
        }

        holder.bind(cultivo, aprovechamiento);
    }

    @Override
    public int getItemCount() {
        // The other list's size is ignored, e.g. 3 crops and 5 uses in crop mode give 3 rows.
        int size = 0;
        if(isCultivo) {
            size = cultivos.size();
        } else {
            size = aprovechamientos.size();
        }

        return size;
    }

    /**
     * The item layout holds both the crop views and the use views; the holder keeps references to
     * all eighteen so bind need not look them up again.
     */
    public static class RecintoDetalleSolicitudRexViewHolder extends RecyclerView.ViewHolder {
        private final TextView productoLabel;
        private final TextView producto;
        private final TextView variedadLabel;
        private final TextView variedad;
        private final TextView fechaInicioCultivoLabel;
        private final TextView fechaInicioCultivo;
        private final TextView fechaFinCultivoLabel;
        private final TextView fechaFinCultivo;
        private final TextView fechaModificacionCultivoLabel;
        private final TextView fechaModificacionCultivo;
        private final TextView descripcionLabel;
        private final TextView descripcion;
        private final TextView fechaInicioAprovechamientoLabel;
        private final TextView fechaInicioAprovechamiento;
        private final TextView fechaFinAprovechamientoLabel;
        private final TextView fechaFinAprovechamiento;
        private final TextView fechaModificacionAprovechamientoLabel;
        private final TextView fechaModificacionAprovechamiento;
        private final boolean isCultivo;

        public RecintoDetalleSolicitudRexViewHolder(@NonNull View itemView, boolean isCultivo) {
            super(itemView);

            this.isCultivo = isCultivo;
            this.productoLabel = itemView.findViewById(R.id.tv_explotacion_recinto_cultivo_producto_label);
            this.producto = itemView.findViewById(R.id.tv_explotacion_recinto_cultivo_producto);
            this.variedadLabel = itemView.findViewById(R.id.tv_explotacion_recinto_cultivo_variedad_label);
            this.variedad = itemView.findViewById(R.id.tv_explotacion_recinto_cultivo_variedad);
            this.fechaInicioCultivoLabel = itemView.findViewById(R.id.tv_explotacion_recinto_cultivo_fecha_inicio_label);
            this.fechaInicioCultivo = itemView.findViewById(R.id.tv_explotacion_recinto_cultivo_fecha_inicio);
            this.fechaFinCultivoLabel = itemView.findViewById(R.id.tv_explotacion_recinto_cultivo_fecha_fin_label);
            this.fechaFinCultivo = itemView.findViewById(R.id.tv_explotacion_recinto_cultivo_fecha_fin);
            this.fechaModificacionCultivoLabel = itemView.findViewById(R.id.tv_explotacion_recinto_cultivo_fecha_modificacion_label);
            this.fechaModificacionCultivo = itemView.findViewById(R.id.tv_explotacion_recinto_cultivo_fecha_modificacion);
            this.descripcionLabel = itemView.findViewById(R.id.tv_explotacion_recinto_aprovechamiento_descripcion_label);
            this.descripcion = itemView.findViewById(R.id.tv_explotacion_recinto_aprovechamiento_descripcion);
            this.fechaInicioAprovechamientoLabel = itemView.findViewById(R.id.tv_explotacion_recinto_aprovechamiento_fecha_inicio_label);
            this.fechaInicioAprovechamiento = itemView.findViewById(R.id.tv_explotacion_recinto_aprovechamiento_fecha_inicio);
            this.fechaFinAprovechamientoLabel = itemView.findViewById(R.id.tv_explotacion_recinto_aprovechamiento_fecha_fin_label);
            this.fechaFinAprovechamiento = itemView.findViewById(R.id.tv_explotacion_recinto_aprovechamiento_fecha_fin);
            this.fechaModificacionAprovechamientoLabel = itemView.findViewById(R.id.tv_explotacion_recinto_aprovechamiento_fecha_modificacion_label);
            this.fechaModificacionAprovechamiento = itemView.findViewById(R.id.tv_explotacion_recinto_aprovechamiento_fecha_modificacion);
        }

        public void bind(CultivosRexBean cultivo, AprovechamientosRexBean aprovechamiento) {
            Resources resources = itemView.getResources();
            Drawable backgroundDrawable;
            // Alternates row backgrounds by position: position 0 gives (0+1)%2 = 1 and the odd
            // drawable, position 1 gives 2%2 = 0 and the even drawable.
            if ((getAdapterPosition() + 1) % 2 == 0) {
                backgroundDrawable = resources.getDrawable(R.drawable.background_item_recintos_explotacion_even, null);
            } else {
                backgroundDrawable = resources.getDrawable(R.drawable.background_item_clasificacion_explotacion_odd, null);
            }
            itemView.setBackground(backgroundDrawable);

            // Views are hidden but never set back to visible; that holds only because a holder's
            // mode never changes.
            if(this.isCultivo) {
                this.descripcionLabel.setVisibility(View.GONE);
                this.descripcion.setVisibility(View.GONE);
                this.fechaInicioAprovechamientoLabel.setVisibility(View.GONE);
                this.fechaInicioAprovechamiento.setVisibility(View.GONE);
                this.fechaFinAprovechamientoLabel.setVisibility(View.GONE);
                this.fechaFinAprovechamiento.setVisibility(View.GONE);
                this.fechaModificacionAprovechamientoLabel.setVisibility(View.GONE);
                this.fechaModificacionAprovechamiento.setVisibility(View.GONE);

                // A null description becomes an empty string, so a recycled row does not keep the
                // text of an earlier item.
                this.producto.setText(cultivo.getPrdDesc() == null ? "" : cultivo.getPrdDesc());
                this.variedad.setText(cultivo.getVrdDesc() == null ? "" : cultivo.getVrdDesc());

                // A new formatter is made on every bind, using the device's default locale and
                // time zone, with day and month padded to two digits and a four-digit year.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");

                // Each date is cleared explicitly when null; without the else branch a recycled
                // holder would still show the previous row's date.
                if(cultivo.getDcuFecinicul() != null) {
                    fechaFormateada = simpleDateFormat.format(cultivo.getDcuFecinicul());
                    this.fechaInicioCultivo.setText(fechaFormateada);
                } else {
                    this.fechaInicioCultivo.setText("");
                }

                if(cultivo.getDcuFecfincul() != null) {
                    fechaFormateada = simpleDateFormat.format(cultivo.getDcuFecfincul());
                    this.fechaFinCultivo.setText(fechaFormateada);
                } else {
                    this.fechaFinCultivo.setText("");
                }

                if(cultivo.getDcuFecmod() != null) {
                    fechaFormateada = simpleDateFormat.format(cultivo.getDcuFecmod());
                    this.fechaModificacionCultivo.setText(fechaFormateada);
                } else {
                    this.fechaModificacionCultivo.setText("");
                }
            } else {
                // Use mode mirrors the crop branch: all product, variety and crop date views are
                // hidden.
                this.productoLabel.setVisibility(View.GONE);
                this.producto.setVisibility(View.GONE);
                this.variedadLabel.setVisibility(View.GONE);
                this.variedad.setVisibility(View.GONE);
                this.fechaInicioCultivoLabel.setVisibility(View.GONE);
                this.fechaInicioCultivo.setVisibility(View.GONE);
                this.fechaFinCultivoLabel.setVisibility(View.GONE);
                this.fechaFinCultivo.setVisibility(View.GONE);
                this.fechaModificacionCultivoLabel.setVisibility(View.GONE);
                this.fechaModificacionCultivo.setVisibility(View.GONE);

                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                // Only the description and three dates apply to a use; each null value is shown as
                // empty text.
                this.descripcion.setText(aprovechamiento.getAprDescripcion() == null ? "" : aprovechamiento.getAprDescripcion());

                if(aprovechamiento.getDapFeciniapr() != null) {
                    fechaFormateada = simpleDateFormat.format(aprovechamiento.getDapFeciniapr());
                    this.fechaInicioAprovechamiento.setText(fechaFormateada);
                } else {
                    this.fechaInicioAprovechamiento.setText("");
                }

                // Same null rule for the end date: set or cleared on every bind, never left over
                // from a recycled row.
                if(aprovechamiento.getDapFecfinapr() != null) {
                    fechaFormateada = simpleDateFormat.format(aprovechamiento.getDapFecfinapr());
                    this.fechaFinAprovechamiento.setText(fechaFormateada);
                } else {
                    this.fechaFinAprovechamiento.setText("");
                }

                // The modification date follows the same rule, completing the three use dates.
                if(aprovechamiento.getDapFecmod() != null) {
                    fechaFormateada = simpleDateFormat.format(aprovechamiento.getDapFecmod());
                    this.fechaModificacionAprovechamiento.setText(fechaFormateada);
                } else {
                    this.fechaModificacionAprovechamiento.setText("");
                }
            }
        }
    }
}
