/*
 * Binds an array of RegionPorNifDTOBean to three kinds of rows, chosen by each bean's type: 0 is a
 * header with column titles, 1 is a data row with a region code and two sums, and 2 is a footer
 * with totals. getItemViewType passes the bean's type to onCreateViewHolder, which inflates the
 * matching layout. onBindViewHolder then fills only the views of that layout. Each bound row gets
 * a click listener that sends the holder's stored item to the fragment's listener.
 */
package es.obdaren.sga.sgaapp.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.beans.RegionPorNifDTOBean;

import java.math.RoundingMode;

public class DerechosPbResumenRecyclerViewAdapter extends RecyclerView.Adapter<DerechosPbResumenRecyclerViewAdapter.ViewHolder>{

    /**
     * Holds the fragment's array as passed in; null counts as zero rows in getItemCount.
     */
    private final RegionPorNifDTOBean[] mValues;
    private final DerechosPbResumenFragment.OnListFragmentDerechosPbResumenInteractionListener mListener;
    /**
     * Used only to get the application context when looking up row background colours.
     */
    private final AppCompatActivity actividadPadre;


    public DerechosPbResumenRecyclerViewAdapter(final AppCompatActivity ap, RegionPorNifDTOBean[] items, DerechosPbResumenFragment.OnListFragmentDerechosPbResumenInteractionListener listener) {
        mValues = items;
        mListener = listener;
        this.actividadPadre = ap;

    }

    @Override
    public DerechosPbResumenRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View viewHeaderDerRes = null;
        View viewDerRes = null;
        View viewFooterDerRes = null;

        // Each type inflates one layout; a type other than 0, 1 or 2 leaves viewDerRes null when
        // the holder is built.
        if (viewType == 1){
            viewDerRes = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_derechospb_resumen, parent, false);
        }

        if (viewType == 0){
            viewHeaderDerRes = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_derechospb_resumen_header, parent, false);
            viewDerRes=viewHeaderDerRes;
        }

        if (viewType == 2){
            viewFooterDerRes = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_derechospb_resumen_footer, parent, false);
            viewDerRes=viewFooterDerRes;
        }

        // The holder looks up the views of all three layouts; views missing from the inflated
        // layout come back null, so binding must use only the set that matches the type.
        return new ViewHolder(viewDerRes);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Header titles come from the bean itself, not from string resources.
        if (mValues[position].getType() == 0) {

            holder.tvDpbResRegionHeader.setText(mValues[position].getTextHeadCol1());
            holder.tvDpbResDerechosPBHeader.setText(mValues[position].getTextHeadCol2());
            holder.tvDpbResSuperficieHeader.setText(mValues[position].getTextHeadCol3());
        }


        if (mValues[position].getType() == 1) {

            // Stripes follow the adapter position, which counts header rows too: with a header at
            // 0, the first data row at 1 is white and the next, at 2, is brown.
            if(position % 2 == 0){
                holder.cvDerechosRes.setCardBackgroundColor(ContextCompat.getColor(this.actividadPadre.getApplicationContext(), R.color.colorMarronDerechos));
            }else{
                holder.cvDerechosRes.setCardBackgroundColor(ContextCompat.getColor(this.actividadPadre.getApplicationContext(), R.color.colorBlanco));
            }

            // Only data rows store their bean in the holder, and a later click reports that bean.
            holder.mItemDrchRes = mValues[position];
            holder.tvDpbResRegion.setText(mValues[position].getRegCodigo());
            // Sums are rounded half-up to two decimals, so 12.345 shows as 12.35 and 7 as 7.00; a
            // null sum shows as blank text.
            holder.tvDpbResDerechosPB.setText(mValues[position].getSumDerechosPB() == null ? "" : mValues[position].getSumDerechosPB().setScale(2, RoundingMode.HALF_UP).toString());
            holder.tvDpbResSuperficie.setText(mValues[position].getSumSuperficie() == null ? "" : mValues[position].getSumSuperficie().setScale(2, RoundingMode.HALF_UP).toString());
        }

        if (mValues[position].getType() == 2) {

            holder.tvDpbResRegionFooter.setText(mValues[position].getTextFoot());
            // Footer totals follow the same rule as data rows: two decimals, half-up, and blank
            // for null.
            holder.tvDpbResDerechosPBFooter.setText(mValues[position].getTotalDerechosPB() == null ? "" : mValues[position].getTotalDerechosPB().setScale(2, RoundingMode.HALF_UP).toString());
            holder.tvDpbResSuperficieFooter.setText(mValues[position].getTotSuperficie() == null ? "" : mValues[position].getTotSuperficie().setScale(2, RoundingMode.HALF_UP).toString());
        }



        // The listener is set again on every bind because holders are recycled; it reads
        // mItemDrchRes when clicked, not when bound.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onListFragmentInteraction(holder.mItemDrchRes);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        super.getItemViewType(position);
        // The bean's type also serves as the RecyclerView view type, which sets both the layout
        // chosen in onCreateViewHolder and which holders can be reused for which rows.
        return mValues[position].getType();
    }


    @Override
    public int getItemCount() {
        return mValues != null ? mValues.length : 0;
    }


    /**
     * Looks up the views of all three row layouts once per inflated view, so binding only sets
     * values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        final View mView;



        final TextView tvDpbResRegionHeader;
        final TextView tvDpbResDerechosPBHeader;
        final TextView tvDpbResSuperficieHeader;

        final TextView tvDpbResRegionFooter;
        final TextView tvDpbResDerechosPBFooter;
        final TextView tvDpbResSuperficieFooter;

        final CardView cvDerechosRes;
        final TextView tvDpbResRegion;
        final TextView tvDpbResDerechosPB;
        final TextView tvDpbResSuperficie;

        /**
         * Set only when a data row is bound; the click listener reads it.
         */
        public RegionPorNifDTOBean mItemDrchRes;

        public ViewHolder(View view) {
            super(view);
            mView = view;

            tvDpbResRegionHeader = mView.findViewById(R.id.tvDpbResRegionHeader);
            tvDpbResDerechosPBHeader = mView.findViewById(R.id.tvDpbResDerechosPBHeader);
            tvDpbResSuperficieHeader = mView.findViewById(R.id.tvDpbResSuperficieHeader);

            tvDpbResRegionFooter = mView.findViewById(R.id.tvDpbResRegionFooter);
            tvDpbResDerechosPBFooter = mView.findViewById(R.id.tvDpbResDerechosPBFooter);
            tvDpbResSuperficieFooter = mView.findViewById(R.id.tvDpbResSuperficieFooter);

            cvDerechosRes = mView.findViewById(R.id.cvDerechosRes);
            tvDpbResRegion = mView.findViewById(R.id.tvDpbResRegion);
            tvDpbResDerechosPB = mView.findViewById(R.id.tvDpbResDerechosPB);
            tvDpbResSuperficie = mView.findViewById(R.id.tvDpbResSuperficie);


        }

    }
}
