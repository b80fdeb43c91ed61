/*
 * Binds the child rows nested under one parent row, using the same card layout as the parent
 * adapter. Every child takes its background color from the parent's position, not its own, so a
 * parent and its children form one colored block. The checkbox follows the same editable and check
 * rules as the parent rows. Child rows get no click listener and their nested list is never set
 * up, so nesting stops at one level.
 */
package es.obdaren.sga.sgaapp.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.beans.DatosAdicExponesBean;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link es.obdaren.sga.sgaapp.beans.DatosAdicExponesBean} and makes a call to the
 * specified {@link DatosAdicionalesExpFragment.OnListFragmentDatosAdicionalesExpListener}.
 */
public class DatosAdicionalesExpHijosFragmentRecyclerViewAdapter extends RecyclerView.Adapter<DatosAdicionalesExpHijosFragmentRecyclerViewAdapter.ViewHolder> {
    private final List<DatosAdicExponesBean> mValues;
    private final AppCompatActivity actividadPadre;

    /**
     * Position of the parent row when this adapter was built; only its parity is used. Example:
     * parent 3 makes all its children white, and parent 4 makes them green.
     */
    private int posicionPadre;

    public DatosAdicionalesExpHijosFragmentRecyclerViewAdapter(AppCompatActivity actividadPadre, List<DatosAdicExponesBean> items, int posicionPadre) {
        mValues = items;
        this.actividadPadre = actividadPadre;
        this.posicionPadre = posicionPadre;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_dato_adicional_exp, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Replaces the contents of a view.
     *
     * @param holder viewcard con datos adicionales a seccion.
     * @param position Posición del view cambiada.
     *
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (posicionPadre % 2 == 0) {
            holder.cvDatoAdicionalExp.setCardBackgroundColor(ContextCompat.getColor((actividadPadre.getApplicationContext()), R.color.colorVerdeDatosAdicExp));
        } else {
            holder.cvDatoAdicionalExp.setCardBackgroundColor(ContextCompat.getColor((actividadPadre.getApplicationContext()), R.color.colorBlanco));
        }
        // Both checked states are set because child holders are recycled through the parent's
        // shared pool. INVISIBLE keeps the box's space in the layout.
        if (mValues.get(position).getEditable()) {
            holder.cbDatoAdicionalExp.setVisibility(View.VISIBLE);
            if (mValues.get(position).getCheck()) {
                holder.cbDatoAdicionalExp.setChecked(true);
            } else {
                holder.cbDatoAdicionalExp.setChecked(false);
            }
        } else {
            holder.cbDatoAdicionalExp.setVisibility(View.INVISIBLE);
        }

        // Kept on the holder even though no click handler in this adapter reads it.
        holder.mItemControl = mValues.get(position);

        holder.tvDatoAdicionalExpDesc.setText(mValues.get(position).getDesc());

    }

    @Override
    public int getItemCount() {
        // A null child list counts as empty.
        return mValues != null
                ? mValues.size()
                : 0;
    }

    /**
     * Looks up the same views as the parent holder, except the nested list.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        final View mView;
        final TextView tvDatoAdicionalExpDesc;
        final CheckBox cbDatoAdicionalExp;
        final CardView cvDatoAdicionalExp;

        public DatosAdicExponesBean mItemControl;

        public ViewHolder(View view) {
            super(view);

            mView = view;
            cbDatoAdicionalExp = view.findViewById(R.id.cbDatoAdicionalExp);
            tvDatoAdicionalExpDesc = view.findViewById(R.id.tvDatoAdicionalExpDesc);
            cvDatoAdicionalExp = view.findViewById(R.id.cvDatoAdicionalExp);
        }

    }
}
