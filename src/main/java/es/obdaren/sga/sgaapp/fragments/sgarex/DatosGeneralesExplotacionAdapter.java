/*
 * Shows a farm holding's classifications as a list of rows, each with the classification
 * description and its acquisition date. The adapter reads from a list handed to it at construction
 * and makes one ClasificacionViewHolder per visible row. onBindViewHolder picks the bean for a
 * position, and the holder's bind fills the two text views and gives the row an alternating
 * background.
 */
package es.obdaren.sga.sgaapp.fragments.sgarex;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.beans.sgarex.ClasificacionExplotacionRexBean;

import java.util.List;

/**
 * Clase utilizada como adaptador para el RecyclerView de las clasificaciones de la explotación.
 */
public class DatosGeneralesExplotacionAdapter extends RecyclerView.Adapter<DatosGeneralesExplotacionAdapter.ClasificacionViewHolder> {

    /**
     * Kept by reference, so later changes to the caller's list show here. It may be null, in which
     * case the adapter reports zero rows.
     */
    private final List<ClasificacionExplotacionRexBean> clasificaciones;

    /**
     * Contructor de la clase.
     *
     * @param clasificaciones lista de objetos de tipo {@link ClasificacionExplotacionRexBean}
     */
    public DatosGeneralesExplotacionAdapter(final List<ClasificacionExplotacionRexBean> clasificaciones) {
        this.clasificaciones = clasificaciones;
    }

    @NonNull
    @Override
    public ClasificacionViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        final View item = layoutInflater.inflate(R.layout.item_clasificacion_explotacion, parent, false);
        return new ClasificacionViewHolder(item);
    }

    @Override
    public void onBindViewHolder(@NonNull final ClasificacionViewHolder holder, final int position) {
        // position is a valid index because RecyclerView asks only for positions below
        // getItemCount.
        final ClasificacionExplotacionRexBean clasificacion = clasificaciones.get(position);
        holder.bind(clasificacion);
    }

    @Override
    public int getItemCount() {
        return clasificaciones != null ? clasificaciones.size() : 0;
    }

    /**
     * ViewHolder que muestra una clasificación de la explotación.
     */
    public static class ClasificacionViewHolder extends RecyclerView.ViewHolder {

        private final TextView clasificacionTextView;
        private final TextView fechaDeAdquisicionTextView;

        /**
         * Constructor de la clase.
         * @param itemView vista
         */
        public ClasificacionViewHolder(@NonNull final View itemView) {
            super(itemView);
            clasificacionTextView = itemView.findViewById(R.id.item_clasificacion_explotacion_clasificacion);
            fechaDeAdquisicionTextView = itemView.findViewById(R.id.item_clasificacion_explotacion_date);
        }

        public void bind(final ClasificacionExplotacionRexBean clasificacion) {
            // The row background alternates by adapter position: position 0 gives (0+1)%2 = 1, so
            // the odd drawable; position 1 gives 0, so the even drawable. The first row therefore
            // always uses the odd background.
            final Drawable background = itemView.getResources().getDrawable(
                    (getAdapterPosition() + 1) % 2 == 0
                            ? R.drawable.background_item_clasificacion_explotacion_even
                            : R.drawable.background_item_clasificacion_explotacion_odd, null);
            itemView.setBackground(background);
            // Both getters are set straight into the text views, with no formatting or null
            // substitution.
            clasificacionTextView.setText(clasificacion.getClaDesc());
            fechaDeAdquisicionTextView.setText(clasificacion.getFecAdquisicionClasif());
        }

    }

}
