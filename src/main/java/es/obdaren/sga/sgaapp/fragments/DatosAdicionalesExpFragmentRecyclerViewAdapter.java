/*
 * Binds the parent rows of one section. Each DatosAdicExponesBean becomes a card with a
 * description, an optional checkbox and a nested vertical list of its children drawn by
 * DatosAdicionalesExpHijosFragmentRecyclerViewAdapter. Card colors alternate by position, and the
 * row's position is passed to the child adapter so the children share the parent's color. Taps on
 * a row are forwarded to the listener given by the fragment.
 */
package es.obdaren.sga.sgaapp.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.beans.DatosAdicExponesBean;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link es.obdaren.sga.sgaapp.beans.DatosAdicExponesBean} and makes a call to the
 * specified {@link DatosAdicionalesExpFragment.OnListFragmentDatosAdicionalesExpListener}.
 */
public class DatosAdicionalesExpFragmentRecyclerViewAdapter extends RecyclerView.Adapter<DatosAdicionalesExpFragmentRecyclerViewAdapter.ViewHolder> {

    /**
     * May be null when the service returned no list; getItemCount then reports 0 and no row is
     * ever bound.
     */
    private final List<DatosAdicExponesBean> mValues;
    private final DatosAdicionalesExpFragment.OnListFragmentDatosAdicionalesExpListener mListener;
    private final AppCompatActivity actividadPadre;
    /**
     * One pool shared by every nested child list of this adapter, so child row views can be reused
     * across parent rows.
     */
    private RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();

    /**
     * Clase constructor que asigna las variables pasadas y valores locales.
     * @param actividadPadre Actividad padre.
     * @param items Lista que contiene los datos que se mostraran en el recyclerView.
     * @param listener Variable listener del fragment padre que lo alberga.
     *
     */
    public DatosAdicionalesExpFragmentRecyclerViewAdapter(AppCompatActivity actividadPadre, List<DatosAdicExponesBean> items, DatosAdicionalesExpFragment.OnListFragmentDatosAdicionalesExpListener listener) {
        mValues = items;
        mListener = listener;
        this.actividadPadre = actividadPadre;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_dato_adicional_exp, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Reemplaza el contenidó de un view.
     *
     * @param holder viewcard con datos adicionales a seccion.
     * @param position Posición del view cambiada.
     *
     */

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Alterna el color de fondo de las tarjetas según la posición sea par o impar.

        if (position % 2 == 0) {
            // Even positions are green and odd ones white: rows 0, 2 and 4 are green, rows 1 and 3
            // are white.
            holder.cvDatoAdicionalExp.setCardBackgroundColor(ContextCompat.getColor((actividadPadre.getApplicationContext()), R.color.colorVerdeDatosAdicExp));
        } else {
            holder.cvDatoAdicionalExp.setCardBackgroundColor(ContextCompat.getColor((actividadPadre.getApplicationContext()), R.color.colorBlanco));
        }
        // Both checked states are set explicitly because holders are reused for other items. A
        // non-editable item hides the box with INVISIBLE, which keeps its space in the layout.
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

        // Stored on the holder so the click listener sends whatever item is bound when the tap
        // happens.
        holder.mItemControl = mValues.get(position);

        holder.tvDatoAdicionalExpDesc.setText(mValues.get(position).getDesc());

        // A new listener is set on every bind; it checks mListener because the adapter may have
        // been given a null listener.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onListFragmentInteraction(holder.mItemControl);
                }
            }
        });

        // Lista anidada con los hijos del elemento.
        LinearLayoutManager layoutManager = new LinearLayoutManager(holder.childRecyclerView.getContext(), LinearLayoutManager.VERTICAL, false);
        // getListaHijos() must not be null here. Its size is also the prefetch count, e.g. a row
        // with 3 children prefetches 3 child rows.
        layoutManager.setInitialPrefetchItemCount(holder.mItemControl.getListaHijos().size());
        // A new layout manager and child adapter are built on every bind. Position is passed so
        // that the children copy this row's stripe color.
        DatosAdicionalesExpHijosFragmentRecyclerViewAdapter childItemAdapter = new DatosAdicionalesExpHijosFragmentRecyclerViewAdapter(actividadPadre, holder.mItemControl.getListaHijos(), position);
        holder.childRecyclerView.setLayoutManager(layoutManager);
        holder.childRecyclerView.setAdapter(childItemAdapter);
        holder.childRecyclerView.setRecycledViewPool(viewPool);
    }

    @Override
    public int getItemCount() {
        return mValues != null
                ? mValues.size()
                : 0;
    }

    /**
     * Looks up the views in fragment_dato_adicional_exp, including the nested list
     * child_recyclerview.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        final View mView;
        final TextView tvDatoAdicionalExpDesc;
        final CheckBox cbDatoAdicionalExp;
        final CardView cvDatoAdicionalExp;
        private RecyclerView childRecyclerView;

        public DatosAdicExponesBean mItemControl;

        public ViewHolder(View view) {
            super(view);

            mView = view;
            cbDatoAdicionalExp = view.findViewById(R.id.cbDatoAdicionalExp);
            tvDatoAdicionalExpDesc = view.findViewById(R.id.tvDatoAdicionalExpDesc);
            cvDatoAdicionalExp = view.findViewById(R.id.cvDatoAdicionalExp);

            childRecyclerView = view.findViewById(R.id.child_recyclerview);
        }
    }
}
