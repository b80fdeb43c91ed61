/*
 * Binds each machinery or equipment bean to a card row in a RecyclerView. The holder looks up the
 * row's fields once per inflated view, and onBindViewHolder fills them. It chooses between two
 * sets of data depending on whether the item has a ROMA inscription number. Rows alternate between
 * two background colours by position. The item list is kept as the reference the caller passed, so
 * later changes the caller makes to that list are seen here.
 */
package es.obdaren.sga.sgaapp.fragments.sgarex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.sgarex.MaquinariaEquipoRexBean;

import java.util.List;

/**
 * Adaptador para viewholders de tipos MaquinariaEquiposExplotacionRecyclerViewHolder y
 * que almacena una lista de MaquinariaEquipoRexBean
 */
public class MaquinariaEquiposExplotacionRecyclerViewAdapter extends RecyclerView.Adapter<MaquinariaEquiposExplotacionRecyclerViewAdapter.MaquinariaEquiposExplotacionRecyclerViewHolder> {

    /**
     * Caches the row's views, so a recycled row is bound without searching its view tree again.
     */
    public class MaquinariaEquiposExplotacionRecyclerViewHolder extends RecyclerView.ViewHolder {
        final View mView;
        final TextView maqInscripcion;
        final TextView maqDescripcion;
        final TextView maqCodigo;
        final TextView maqAno;
        final TextView maqValor;
        final LinearLayout codigoUne;
        final CardView cvBackground;


        /**
         * The CodigoUne layout wraps the UNE code fields, so hiding it removes that whole section
         * from the card.
         */
        public MaquinariaEquiposExplotacionRecyclerViewHolder(View view) {
            super(view);
            mView = view;
            maqInscripcion = view.findViewById(R.id.MaqInscripcion);
            maqDescripcion = view.findViewById(R.id.MaqDescripcion);
            maqCodigo = view.findViewById(R.id.MaqCodigo);
            maqAno = view.findViewById(R.id.MaqAno);
            maqValor = view.findViewById(R.id.MaqValor);
            codigoUne = view.findViewById(R.id.CodigoUne);
            cvBackground = view.findViewById(R.id.cvBackground);
        }
    }

    private Context context;
    private String filtro;
    private SgaUserDetails sgaUser;
    private List<MaquinariaEquipoRexBean> mValues;


    public MaquinariaEquiposExplotacionRecyclerViewAdapter(Context context, String filtro, SgaUserDetails sgaUser, List<MaquinariaEquipoRexBean> items) {
        this.context = context;
        this.filtro = filtro;
        this.sgaUser = sgaUser;
        mValues = items;
    }

    @Override
    public MaquinariaEquiposExplotacionRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.maquinas_explotacion_list_content, parent, false);
        return new MaquinariaEquiposExplotacionRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MaquinariaEquiposExplotacionRecyclerViewHolder holder, int position) {

        // Fondo alterno según la posición
        if (position % 2 == 0){
            // Even positions (0, 2, 4, ...) get the green summary colour and odd positions get
            // white, so adjacent rows always differ.
            holder.cvBackground.setCardBackgroundColor(ContextCompat.getColor(context.getApplicationContext(), R.color.colorVerdeResumen));
        } else{
            holder.cvBackground.setCardBackgroundColor(ContextCompat.getColor(context.getApplicationContext(), R.color.colorBlanco));
        }

        MaquinariaEquipoRexBean item = mValues.get(position);

        // A non-null, non-empty inscription selects the registered-machine branch, which shows the
        // UNE type description and code. Otherwise the row shows a placeholder label and the
        // item's free description.
        if(item.getnInscrROMA() != null && !item.getnInscrROMA().equals("")) {
            holder.maqInscripcion.setText(item.getnInscrROMA());
            holder.codigoUne.setVisibility(View.VISIBLE);

            holder.maqDescripcion.setText(item.getDescUneTipo());
            // Values become text by concatenation with an empty string. A null value is mapped to
            // an empty field first, because concatenating it would show the word "null".
            holder.maqCodigo.setText(item.getCodUNETipo() == null ? "" : ""+item.getCodUNETipo());
            holder.maqAno.setText(item.getAnyoCompra() == null ? "" : ""+item.getAnyoCompra());
            holder.maqValor.setText(item.getValorCompra() == null ? "" : ""+item.getValorCompra());
        }
        else {
            holder.maqInscripcion.setText(context.getResources().getString(R.string.rex_maq_equip_sin_inscripcion));

            holder.maqDescripcion.setText(item.getDescripcion());
            // The UNE code section is hidden for items without an inscription, since no type code
            // is filled in for them.
            holder.codigoUne.setVisibility(View.GONE);
            holder.maqAno.setText(item.getAnyoCompra() == null ? "" : ""+item.getAnyoCompra());
            holder.maqValor.setText(item.getValorCompra() == null ? "" : ""+item.getValorCompra());
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so the RecyclerView shows no rows instead of failing.
        return mValues != null ? mValues.size() : 0;
    }

}
