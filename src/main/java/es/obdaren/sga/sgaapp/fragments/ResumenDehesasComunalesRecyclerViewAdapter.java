/*
 * Shows a list of DehesaComunalBean items as card rows with alternating green and white
 * backgrounds. Each row holds the name, gross total area, number of plots, number of applicants
 * and remarks. Tapping a row passes its bean to the listener given by the host fragment. The
 * constructor stores the list, the listener and the activity. Rows are inflated in
 * onCreateViewHolder and filled in onBindViewHolder, and getItemCount returns zero when the list
 * is null.
 */
package es.obdaren.sga.sgaapp.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.beans.DehesaComunalBean;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link DehesaComunalBean} and makes a call to the
 * specified {@link ResumenDehesasComunalesFragment.OnListFragmentResumenDehesasComunalesListener}.
 */
public class ResumenDehesasComunalesRecyclerViewAdapter extends RecyclerView.Adapter<ResumenDehesasComunalesRecyclerViewAdapter.ViewHolder> {

    /**
     * Kept by reference, so later changes to the caller's list show up only after RecyclerView is
     * notified. A null list yields zero rows.
     */
    private final List<DehesaComunalBean> mValues;
    private final ResumenDehesasComunalesFragment.OnListFragmentResumenDehesasComunalesListener mListener;

    /**
     * Used only to get the application context for the row colours.
     */
    private final AppCompatActivity actividadPadre;


    public ResumenDehesasComunalesRecyclerViewAdapter(AppCompatActivity activity, List<DehesaComunalBean> items, ResumenDehesasComunalesFragment.OnListFragmentResumenDehesasComunalesListener listener) {
        mValues = items;
        mListener = listener;
        actividadPadre = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_resumen_dehesas, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

        //Cambio el color del fondo de registro dependiendo de la posicion
        if (position % 2 == 0) {
            // Even positions are green and odd positions are white. Setting the colour in both
            // branches keeps a recycled holder from showing its previous colour.
            holder.cvResumenDehesas.setCardBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(),R.color.colorVerdeResumen));
        } else {
            holder.cvResumenDehesas.setCardBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(),R.color.colorBlanco));
        }

        // The item stored on the holder is the one the click handler reports.
        holder.mItemDehesa = mValues.get(position);
        DehesaComunalBean dehesa = mValues.get(position);
        holder.tvDehesaComunalRef.setText(dehesa.getDhsDenominacion());
        // Numbers become text by concatenation with an empty string; for example, 3 is shown as
        // "3".
        holder.tvSupDec.setText(dehesa.getSuptotbruta()+"");
        holder.tvNumRecintos.setText(dehesa.getNumRecintos()+"");
        holder.tvNumBemeficiarios.setText(dehesa.getNumSolicitantes()+"");
        holder.tvObservacionesDehesa.setText(dehesa.getDhsObserva());




        /*
         Registra el listener de los elementos de pantalla
         */
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against a null listener passed to the constructor. The bean is read from
                // the holder at click time, so it matches the row currently bound.
                if (null != mListener) {
                    // Notify the active callbacks interface (the activity, if the
                    // fragment is attached to one) that an item has been selected.
                    mListener.onListFragmentInteraction(holder.mItemDehesa);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // RecyclerView calls this to size the list; a null list means no rows and no calls to
        // onBindViewHolder.
        if (mValues != null)
            return mValues.size();
        else
            return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final View mView;
        final CardView cvResumenDehesas;
        final LinearLayout llDehesaComunal;
        final TextView tvDehesaComunalRef;
        final TextView tvSupDec;
        final TextView tvNumRecintos;
        final TextView tvNumBemeficiarios;
        final TextView tvObservacionesDehesa;
        /**
         * Overwritten on every bind so that recycled holders report their current bean.
         */
        public DehesaComunalBean mItemDehesa;




        /**
         * Every view is found once, when the holder is created, and reused on every bind.
         */
        public ViewHolder(View view) {
            super(view);
            mView = view;

            cvResumenDehesas = view.findViewById(R.id.cvResumenDehesas);
            llDehesaComunal = view.findViewById(R.id.llDehesaComunal);

            tvDehesaComunalRef = view.findViewById(R.id.tvDehesaComunalRef);
            tvSupDec = view.findViewById(R.id.tvSupDec);
            tvNumRecintos = view.findViewById(R.id.tvNumRecintos);
            tvNumBemeficiarios = view.findViewById(R.id.tvNumBemeficiarios);
            tvObservacionesDehesa =  view.findViewById(R.id.tvObservacionesDehesa);

        }
    }
}
