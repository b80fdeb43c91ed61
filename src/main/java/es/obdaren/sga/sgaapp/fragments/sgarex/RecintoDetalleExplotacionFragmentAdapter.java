/*
 * Lists the crop or land-use entries of a parcel, drawing every row in one of two modes fixed when
 * the adapter is built. The adapter hands its isCultivo flag to each holder it creates. bind then
 * hides the fields of the other mode and fills those of its own, turning null values into empty
 * text. Rows alternate between two background drawables by adapter position. The list must not be
 * null, because getItemCount reads its size directly; the detail fragment creates this adapter
 * only after finding a non-null list.
 */
package es.obdaren.sga.sgaapp.fragments.sgarex;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.beans.sgarex.CultivosOAprovechamientosRexBean;

import java.util.List;

public class RecintoDetalleExplotacionFragmentAdapter extends RecyclerView.Adapter<RecintoDetalleExplotacionFragmentAdapter.RecintoDetalleExplotacionViewHolder>{

    /**
     * This is the caller's list itself, neither copied nor filtered, so entries whose type differs
     * from the chosen mode are still shown.
     */
    private final List<CultivosOAprovechamientosRexBean> datos;
    /**
     * True shows the crop fields for every row; false shows the land-use fields.
     */
    private final boolean isCultivo;

    public RecintoDetalleExplotacionFragmentAdapter(List<CultivosOAprovechamientosRexBean> cultivosOAprovechamientos, boolean isCultivo) {
        this.datos = cultivosOAprovechamientos;
        this.isCultivo = isCultivo;
    }

    @Override
    public RecintoDetalleExplotacionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recinto_detalle_tipo, parent, false);
        // Every holder gets the same flag, so all rows share one mode.
        return new RecintoDetalleExplotacionViewHolder(view, isCultivo);
    }

    @Override
    public void onBindViewHolder(RecintoDetalleExplotacionViewHolder holder, int position) {
        // The position is used directly as the list index, so the list must not change size
        // without notifying the adapter.
        holder.bind(datos.get(position));
    }

    @Override
    public int getItemCount() {
        return datos.size();
    }

    public static class RecintoDetalleExplotacionViewHolder extends RecyclerView.ViewHolder {

        private final boolean isCultivo;

        // Cultivo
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

        // Aprovechamiento
        private final TextView descripcionLabel;
        private final TextView descripcion;
        private final TextView fechaInicioAprovechamientoLabel;
        private final TextView fechaInicioAprovechamiento;
        private final TextView fechaFinAprovechamientoLabel;
        private final TextView fechaFinAprovechamiento;
        private final TextView fechaModificacionAprovechamientoLabel;
        private final TextView fechaModificacionAprovechamiento;

        /**
         * The views of both modes are looked up once here, even though bind hides one of the two
         * sets.
         */
        public RecintoDetalleExplotacionViewHolder (View itemView, boolean isCultivo){
            super(itemView);
            this.isCultivo = isCultivo;

            // Cultivo
            productoLabel = itemView.findViewById(R.id.tv_explotacion_recinto_cultivo_producto_label);
            producto= itemView.findViewById(R.id.tv_explotacion_recinto_cultivo_producto);
            variedadLabel = itemView.findViewById(R.id.tv_explotacion_recinto_cultivo_variedad_label);
            variedad= itemView.findViewById(R.id.tv_explotacion_recinto_cultivo_variedad);
            fechaInicioCultivoLabel = itemView.findViewById(R.id.tv_explotacion_recinto_cultivo_fecha_inicio_label);
            fechaInicioCultivo = itemView.findViewById(R.id.tv_explotacion_recinto_cultivo_fecha_inicio);
            fechaFinCultivoLabel = itemView.findViewById(R.id.tv_explotacion_recinto_cultivo_fecha_fin_label);
            fechaFinCultivo = itemView.findViewById(R.id.tv_explotacion_recinto_cultivo_fecha_fin);
            fechaModificacionCultivoLabel = itemView.findViewById(R.id.tv_explotacion_recinto_cultivo_fecha_modificacion_label);
            fechaModificacionCultivo = itemView.findViewById(R.id.tv_explotacion_recinto_cultivo_fecha_modificacion);

            // Aprovechamiento
            descripcionLabel = itemView.findViewById(R.id.tv_explotacion_recinto_aprovechamiento_descripcion_label);
            descripcion= itemView.findViewById(R.id.tv_explotacion_recinto_aprovechamiento_descripcion);
            fechaInicioAprovechamientoLabel = itemView.findViewById(R.id.tv_explotacion_recinto_aprovechamiento_fecha_inicio_label);
            fechaInicioAprovechamiento = itemView.findViewById(R.id.tv_explotacion_recinto_aprovechamiento_fecha_inicio);
            fechaFinAprovechamientoLabel = itemView.findViewById(R.id.tv_explotacion_recinto_aprovechamiento_fecha_fin_label);
            fechaFinAprovechamiento = itemView.findViewById(R.id.tv_explotacion_recinto_aprovechamiento_fecha_fin);
            fechaModificacionAprovechamientoLabel = itemView.findViewById(R.id.tv_explotacion_recinto_aprovechamiento_fecha_modificacion_label);
            fechaModificacionAprovechamiento = itemView.findViewById(R.id.tv_explotacion_recinto_aprovechamiento_fecha_modificacion);
        }

        /**
         * The background comes from the adapter position plus one: position 0 gives 1, which is
         * odd, so the odd drawable; position 1 gives 2, so the even drawable. A null theme
         * resolves the drawable without theme attributes.
         */
        public void bind(CultivosOAprovechamientosRexBean datos) {

            //Se cambia el color de fondo según la posición
            Drawable backgroundDrawable = itemView.getResources().getDrawable((this.getAdapterPosition() + 1) % 2 == 0 ? R.drawable.background_item_recintos_explotacion_even : R.drawable.background_item_clasificacion_explotacion_odd, null);
            itemView.setBackground(backgroundDrawable);


            // isCultivo never changes for a holder, so every bind hides the same views, and a
            // recycled row never needs them shown again.
            if (isCultivo) {
                // Aprovechamiento
                this.descripcionLabel.setVisibility(View.GONE);
                this.descripcion.setVisibility(View.GONE);
                this.fechaInicioAprovechamientoLabel.setVisibility(View.GONE);
                this.fechaInicioAprovechamiento.setVisibility(View.GONE);
                this.fechaFinAprovechamientoLabel.setVisibility(View.GONE);
                this.fechaFinAprovechamiento.setVisibility(View.GONE);
                this.fechaModificacionAprovechamientoLabel.setVisibility(View.GONE);
                this.fechaModificacionAprovechamiento.setVisibility(View.GONE);
                // Cultivo
                this.producto.setText(datos.getDescProducto() == null ? "" : datos.getDescProducto());
                this.variedad.setText(datos.getDescVariedad() == null ? "" : datos.getDescVariedad());
                this.fechaInicioCultivo.setText(datos.getfIniCultivoAprov() == null ? "" : datos.getfIniCultivoAprov());
                this.fechaFinCultivo.setText(datos.getfFinCultivoAprov() == null ? "" : datos.getfFinCultivoAprov());
                this.fechaModificacionCultivo.setText(datos.getFmodificacion() == null ? "" : datos.getFmodificacion());
            } else {
                // Cultivo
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
                // Aprovechamiento
                this.descripcion.setText(datos.getDescProducto() == null ? "" : datos.getDescProducto());
                this.fechaInicioAprovechamiento.setText(datos.getfIniCultivoAprov() == null ? "" : datos.getfIniCultivoAprov());
                this.fechaFinAprovechamiento.setText(datos.getfFinCultivoAprov() == null ? "" : datos.getfFinCultivoAprov());
                this.fechaModificacionAprovechamiento.setText(datos.getFmodificacion() == null ? "" : datos.getFmodificacion());
            }
        }
    }
}
