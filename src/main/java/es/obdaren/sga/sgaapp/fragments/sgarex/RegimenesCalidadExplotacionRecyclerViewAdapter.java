/*
 * Shows a holding's quality schemes as cards with their class and type descriptions, alternating
 * two background colours by row.
 */
package es.obdaren.sga.sgaapp.fragments.sgarex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.sgarex.RegimenesDeCalidadRexBean;

import java.util.List;

public class RegimenesCalidadExplotacionRecyclerViewAdapter
        extends RecyclerView.Adapter<RegimenesCalidadExplotacionRecyclerViewAdapter.RegimenesCalidadExplotacionRecyclerViewHolder> {

    /**
     * Used only through its application context to resolve the card colours.
     */
    private Context context;
    private List<RegimenesDeCalidadRexBean> mValues;
    private String filtro;
    private SgaUserDetails sgaUser;


    public RegimenesCalidadExplotacionRecyclerViewAdapter(
            Context context,
            String filtro,
            SgaUserDetails sgaUser,
            List<RegimenesDeCalidadRexBean> regimenesCalidad) {
        this.context = context;
        this.filtro = filtro;
        this.sgaUser = sgaUser;
        // Kept by reference, so changes the caller makes to the list show up after a notify.
        this.mValues = regimenesCalidad;
    }

    @Override
    public RegimenesCalidadExplotacionRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.calidad_explotacion_list_content, parent, false);
        return new RegimenesCalidadExplotacionRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RegimenesCalidadExplotacionRecyclerViewHolder holder, int position) {

        // Even positions get purple and odd ones white, so rows 0 and 2 are purple and row 1 is
        // white.
        if (position%2 == 0){
            holder.cvBackground.setCardBackgroundColor(ContextCompat.getColor(context.getApplicationContext(), R.color.colorMoradoCtrlAdm));
        } else {
            holder.cvBackground.setCardBackgroundColor(ContextCompat.getColor(context.getApplicationContext(), R.color.colorBlanco));
        }
        RegimenesDeCalidadRexBean rc = mValues.get(position);
        // Null descriptions become empty text, so a recycled card does not keep the previous row's
        // text.
        holder.RegimenCalidad.setText(rc.getDescClaseRegCalidad() == null ? "" : rc.getDescClaseRegCalidad());
        holder.RegimenCalidadTipo.setText(rc.getDescTipoCalidad() != null ? rc.getDescTipoCalidad() : "");

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mValues != null ? mValues.size() : 0;
    }

    /**
     * Inner, non-static class, so each holder keeps a reference to its adapter.
     */
    public class RegimenesCalidadExplotacionRecyclerViewHolder extends RecyclerView.ViewHolder {

        final View mView;
        final TextView RegimenCalidad;
        final TextView RegimenCalidadTipo;
        final CardView cvBackground;


        public RegimenesCalidadExplotacionRecyclerViewHolder(View view) {
            super(view);
            mView = view;

            RegimenCalidad = view.findViewById(R.id.RegimenCalidad);
            RegimenCalidadTipo = view.findViewById(R.id.RegimenCalidadTipo);
            // Referenciamos a la vista para cambiar el color de fondo
            cvBackground = view.findViewById(R.id.cvBackground);
        }

    }

}
