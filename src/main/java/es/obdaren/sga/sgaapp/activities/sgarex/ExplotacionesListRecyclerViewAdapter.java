/*
 * Binds ExplotacionRexBean records to cards in a RecyclerView, one card per record. The list given
 * to the constructor is kept and changed in place: addData appends a page and reports the inserted
 * range, and clearData empties it. Each card shows the code REA, the first titular's name and id,
 * two dates and the status. It passes its record to the OnItemClickListener when tapped.
 */
package es.obdaren.sga.sgaapp.activities.sgarex;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.beans.sgarex.ExplotacionRexBean;

import java.util.List;
import java.util.Objects;

/**
 * Definición del ViewHolder que se asocia a cada una de las explotaciones del ArrayList y del OnItemClickListener.
 */
public class ExplotacionesListRecyclerViewAdapter extends RecyclerView.Adapter<ExplotacionesListRecyclerViewAdapter.ExplotacionViewHolder> {

    /**
     * Held by reference and changed by addData and clearData, so the caller must pass a modifiable
     * list, as the activity does with a new ArrayList.
     */
    private final List<ExplotacionRexBean> explotaciones;
    private final OnItemClickListener listener;
    public ExplotacionesListRecyclerViewAdapter(List<ExplotacionRexBean> explotaciones, OnItemClickListener listener) {
        this.explotaciones = explotaciones;
        this.listener = listener;
    }

    @Override
    public ExplotacionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_explotaciones, parent, false);
        return new ExplotacionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ExplotacionViewHolder holder, int position) {
        holder.bind(explotaciones.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return explotaciones.size();
    }

    public void addData(List<ExplotacionRexBean> listaExplotaciones) {
        // The insert position is the old size. With 20 items and a page of 20, positions 20 to 39
        // are reported as inserted, so existing rows are not rebound.
        int startPosition = explotaciones.size();
        explotaciones.addAll(listaExplotaciones);
        notifyItemRangeInserted(startPosition, listaExplotaciones.size());
    }

    void clearData() {
        explotaciones.clear();
    }

    /**
     * Receives the whole bean bound to the tapped card.
     */
    public interface OnItemClickListener {
        void onItemClick(ExplotacionRexBean explotacion);
    }

    public static class ExplotacionViewHolder extends RecyclerView.ViewHolder {
        private final CardView explotacionCardView;
        private final TextView explotacionCodigoREA;
        private final TextView explotacionTitular;
        private final TextView explotacionCifNif;
        private final TextView explotacionFechaInscrip;
        private final TextView explotacionFechaRegistro;
        private final TextView explotacionEstado;

        public ExplotacionViewHolder(View view) {
            super(view);
            this.explotacionCardView = view.findViewById(R.id.cv_explotacion);
            this.explotacionCodigoREA = view.findViewById(R.id.tv_codigo_rea_content);
            this.explotacionTitular = view.findViewById(R.id.tv_titular_content);
            this.explotacionCifNif = view.findViewById(R.id.tv_cif_nif_content);
            this.explotacionFechaInscrip = view.findViewById(R.id.tv_fecha_inscrip_content);
            this.explotacionFechaRegistro = view.findViewById(R.id.tv_fecha_registro_content);
            this.explotacionEstado = view.findViewById(R.id.tv_estado_content);
        }

        /**
         * Cards alternate color by adapter position: even rows use colorAzulSga3, odd rows white.
         */
        public void bind(ExplotacionRexBean explotacion,final OnItemClickListener listener) {
            //background de las CardView
            explotacionCardView.setCardBackgroundColor(ContextCompat.getColor(itemView.getContext(), getAdapterPosition()%2==0 ? R.color.colorAzulSga3 : R.color.colorBlanco));
            //REA
            this.explotacionCodigoREA.setText(explotacion.getCodigoRea());
            //Titular y CIF/NIF del titular
            if (!(explotacion.getTitular() == null || explotacion.getTitular().isEmpty() || explotacion.getTitular().size() < 1)) {
                // Only the first titular is shown. A null name part becomes an empty string, so a
                // missing second surname leaves a trailing space. Without titulares both fields
                // are set empty, because holders are reused.
                this.explotacionTitular.setText(
                        new StringBuilder(
                                Objects.toString(explotacion.getTitular().get(0).getDatosGeneralesTitular().getNombreTitular(), ""))
                                .append(" ")
                                .append(Objects.toString(explotacion.getTitular().get(0).getDatosGeneralesTitular().getApellido1Titular(), ""))
                                .append(" ")
                                .append(Objects.toString(explotacion.getTitular().get(0).getDatosGeneralesTitular().getApellido2Titular(), "")));
                this.explotacionCifNif.setText(explotacion.getTitular().get(0).getIdTitular());
            } else {
                this.explotacionTitular.setText("");
                this.explotacionCifNif.setText("");
            }
            //Fecha de inscripción
            //Fecha del sistema en la que se ha registrado la explotación en el sistema
            this.explotacionFechaInscrip.setText("");
            this.explotacionFechaRegistro.setText("");
            if((explotacion.getDatosExplotacion() != null && explotacion.getDatosExplotacion().getDatosGeneralesExplotacion() != null)){
                // Both dates start empty; each is filled only when present, and only when both
                // datosExplotacion and its general data exist.
                if(explotacion.getDatosExplotacion().getDatosGeneralesExplotacion().getfRegistro() != null){
                    this.explotacionFechaInscrip.setText(explotacion.getDatosExplotacion().getDatosGeneralesExplotacion().getfRegistro());
                }
                if(explotacion.getDatosExplotacion().getDatosGeneralesExplotacion().getDexFecreg() != null){
                    this.explotacionFechaRegistro.setText(explotacion.getDatosExplotacion().getDatosGeneralesExplotacion().getDexFecreg());
                }
            }

            // A null status is shown as an empty string.
            this.explotacionEstado.setText(Objects.toString(explotacion.getSteDesc(), ""));

            // The lambda captures this bean, so a click reports the record bound in this call.
            this.explotacionCardView.setOnClickListener(v -> listener.onItemClick(explotacion));
        }
    }
}
