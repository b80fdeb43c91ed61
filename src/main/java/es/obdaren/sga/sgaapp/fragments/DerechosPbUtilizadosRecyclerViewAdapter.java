/*
 * Binds each AyuVdereutilPbIntBean in the array to a card row showing its right code, region,
 * nominal value, participation, right value, last campaign of use and right type. All rows share
 * one layout, so no view type is overridden, and card backgrounds alternate by position. A click
 * on a bound row sends its bean to the fragment's listener.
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
import es.obdaren.sga.sgaapp.beans.AyuVdereutilPbIntBean;

import java.math.RoundingMode;

public class DerechosPbUtilizadosRecyclerViewAdapter extends RecyclerView.Adapter<DerechosPbUtilizadosRecyclerViewAdapter.ViewHolder>{

    /**
     * The fragment's array as passed in; null gives zero rows in getItemCount.
     */
    private final AyuVdereutilPbIntBean[] mValues;
    private final DerechosPbUtilizadosFragment.OnListFragmentDerechosPbUtilizadosInteractionListener mListener;


    /**
     * Used only to get the application context for colour lookups.
     */
    private final AppCompatActivity actividadPadre;


    public DerechosPbUtilizadosRecyclerViewAdapter(final AppCompatActivity ap, AyuVdereutilPbIntBean[] items, DerechosPbUtilizadosFragment.OnListFragmentDerechosPbUtilizadosInteractionListener listener) {
        mValues = items;
        mListener = listener;
        this.actividadPadre = ap;

    }

    @Override
    public DerechosPbUtilizadosRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewDerUti;
        // Every position uses the same layout, so viewType is ignored.
        viewDerUti = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_derechospb_utilizados, parent, false);

        return new ViewHolder(viewDerUti);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // Even positions get the brown background and odd positions white, so row 0 is brown and
        // row 1 is white; a recycled card is recoloured on every bind.
        if(position % 2 == 0){
            holder.cvDerechosUti.setCardBackgroundColor(ContextCompat.getColor(this.actividadPadre.getApplicationContext(), R.color.colorMarronDerechos));
        }else{
            holder.cvDerechosUti.setCardBackgroundColor(ContextCompat.getColor(this.actividadPadre.getApplicationContext(), R.color.colorBlanco));
        }

        // Stored so the click listener reports the bean that this recycled holder is showing now.
        holder.mItemDrchUti = mValues[position];
        holder.tvDpbUtiCodDrch.setText(mValues[position].getDpbCodigo());
                holder.tvDpbUtiCodReg.setText(mValues[position].getRegCodregion());
        // Decimal amounts are rounded half-up to two places, so 3.456 shows as 3.46, and a null
        // value shows as blank text.
        holder.tvDpbUtiValNomi.setText(mValues[position].getDpbValNominal() == null ? "" : mValues[position].getDpbValNominal().setScale(2, RoundingMode.HALF_UP).toString());
        holder.tvDpbUtiPctParti.setText(mValues[position].getDpbParticipa() == null ? "" : mValues[position].getDpbParticipa().setScale(2, RoundingMode.HALF_UP).toString());
        holder.tvDpbUtiValDcho.setText(mValues[position].getDpbValdcho() == null ? "" : mValues[position].getDpbValdcho().setScale(2, RoundingMode.HALF_UP).toString());
        // The campaign is shown through its own toString, and as blank text when it is null.
        holder.tvDpbUtiUltCam.setText(mValues[position].getDpbCampaUtiliza() != null ? mValues[position].getDpbCampaUtiliza().toString() : "");
        holder.tvDpbUtiTipoDrch.setText(mValues[position].getDpbTipderecho());

        // The listener is set again on each bind and reads mItemDrchUti when clicked, so it
        // reports the bean the holder has at that moment.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onListFragmentInteraction(holder.mItemDrchUti);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues != null ? mValues.length : 0;
    }

    /**
     * Looks up the card and its text views once per inflated row, so binding only sets values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        final View mView;

        final CardView cvDerechosUti;
        final TextView tvDpbUtiCodDrch;
        final TextView tvDpbUtiCodReg;
        final TextView tvDpbUtiValNomi;
        final TextView tvDpbUtiPctParti;
        final TextView tvDpbUtiValDcho;
        final TextView tvDpbUtiUltCam;
        final TextView tvDpbUtiTipoDrch;

        public AyuVdereutilPbIntBean mItemDrchUti;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            cvDerechosUti = mView.findViewById(R.id.cvDerechosUti);
            tvDpbUtiCodDrch = mView.findViewById(R.id.tvDpbUtiCodDrch);
            tvDpbUtiCodReg = mView.findViewById(R.id.tvDpbUtiCodReg);
            tvDpbUtiValNomi = mView.findViewById(R.id.tvDpbUtiValNomi);
            tvDpbUtiPctParti = mView.findViewById(R.id.tvDpbUtiPctParti);
            tvDpbUtiValDcho = mView.findViewById(R.id.tvDpbUtiValDcho);
            tvDpbUtiUltCam = mView.findViewById(R.id.tvDpbUtiUltCam);
            tvDpbUtiTipoDrch = mView.findViewById(R.id.tvDpbUtiTipoDrch);

        }

    }
}
