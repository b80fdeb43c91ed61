/*
 * Shows a list of association beans as alternately green and white cards, each with an underlined
 * black title from the bean's description, the association's NIF and its business name. The
 * adapter holds the list given to its constructor and binds each row straight from the bean at
 * that position, with no click handling.
 */
package es.obdaren.sga.sgaapp.fragments;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.sgarex.AsociacionesRexBean;

import java.util.ArrayList;
import java.util.List;

public class AsociacionesExplotacionRecyclerViewAdapter extends RecyclerView.Adapter<AsociacionesExplotacionRecyclerViewAdapter.AsociacionesExplotacionRecyclerViewHolder> {

    /**
     * Replaced by the constructor argument; a null list shows zero rows.
     */
    private List<AsociacionesRexBean> mValues = new ArrayList<AsociacionesRexBean>();
    public ArrayList<String> recCodigos = new ArrayList<String>();
    private Context context;
    private String filtro;
    private SgaUserDetails sgaUser;

    public AsociacionesExplotacionRecyclerViewAdapter (Context con, String filtro,SgaUserDetails sgaUser,List<AsociacionesRexBean> items) {
        this.context = con;
        this.filtro = filtro;
        this.sgaUser = sgaUser;
        this.mValues = items;
    }

    @Override
    public AsociacionesExplotacionRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.asociaciones_explotacion_list_content, parent, false);
        return new AsociacionesExplotacionRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AsociacionesExplotacionRecyclerViewHolder holder, final int position) {

        // Even positions are green and odd ones white, so rows 0, 1, 2 are green, white, green.
        if (position % 2 == 0) {
            holder.cvBackground.setCardBackgroundColor(ContextCompat.getColor(context.getApplicationContext(), R.color.colorVerdeDatosAdicExp));
        } else {
            holder.cvBackground.setCardBackgroundColor(ContextCompat.getColor(context.getApplicationContext(), R.color.colorBlanco));
        }

        AsociacionesRexBean celda = mValues.get(position);

        // Cabecera:
        holder.tituloCelda.setTextColor(ContextCompat.getColor(context, R.color.colorNegro));
        // setPaintFlags replaces the whole flag set with the underline flag rather than adding it
        // to the flags already there.
        holder.tituloCelda.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG); //Título subrayado
        holder.tituloCelda.setText(celda.getTopDescripcion());
        holder.valorNif.setText(celda.getnIFAsoc());
        holder.valorRazonSocial.setText(celda.getRazonSocialAsoc());
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never called for it.
        return mValues != null ? mValues.size() : 0;
    }

    /**
     * Holds the title, NIF and business name views plus the card whose background alternates.
     */
    public class AsociacionesExplotacionRecyclerViewHolder extends RecyclerView.ViewHolder {

        final View mView;
        final TextView tituloCelda;
        final TextView valorNif;
        final TextView valorRazonSocial;
        final CardView cvBackground;

        /**
         * Views are looked up by id in asociaciones_explotacion_list_content.
         */
        public AsociacionesExplotacionRecyclerViewHolder(View view) {
            super(view);
            mView = view;

            tituloCelda = view.findViewById(R.id.tvTituloCelda);
            valorNif = view.findViewById(R.id.tvValorNif);
            valorRazonSocial = view.findViewById(R.id.tvValorRazonSocial);
            cvBackground = view.findViewById(R.id.cvBackground);
        }

    }
}
