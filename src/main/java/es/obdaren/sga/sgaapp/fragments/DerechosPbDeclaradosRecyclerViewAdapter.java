/*
 * Shows the right entries of an application as alternating coloured cards in a RecyclerView, one
 * card per element of the array it is given. onCreateViewHolder inflates a card and the ViewHolder
 * looks up its child views once, then onBindViewHolder fills them from the element at the bound
 * position. Tapping a card passes that card's current element to the listener supplied by the
 * owning fragment.
 */
package es.obdaren.sga.sgaapp.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.beans.GstDderechospbBean;

import java.math.RoundingMode;
import java.util.Objects;

/**
 * {@link RecyclerView.Adapter} que muestra una lista de los derechos declarados de la solicitud en curso
 */
public class DerechosPbDeclaradosRecyclerViewAdapter extends RecyclerView.Adapter<DerechosPbDeclaradosRecyclerViewAdapter.ViewHolder> {

    /**
     * Read by position on every bind and never changed here, so each position must have a matching
     * element; a null array is shown as an empty list.
     */
    private final GstDderechospbBean[] mValues;
    /**
     * May be null, in which case taps on a card do nothing.
     */
    private final DerechosPbDeclaradosFragment.OnListFragmentDerechosPbDeclaradosInteractionListener mListener;
    /**
     * Used only to get the application context that resolves the card background colours.
     */
    private final AppCompatActivity actividadPadre;

    public DerechosPbDeclaradosRecyclerViewAdapter(AppCompatActivity actividadPadre, GstDderechospbBean[] items, DerechosPbDeclaradosFragment.OnListFragmentDerechosPbDeclaradosInteractionListener listener) {
        mValues = items;
        mListener = listener;
        this.actividadPadre = actividadPadre;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the view to the parent itself;
        // attaching it here as well would fail.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_derechospb_declarados, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Even positions get the brown background and odd positions the white one (position 0 brown, 1
     * white, 2 brown), so rows alternate however holders are recycled.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        //Color fondo de la card del derecho
        if (position % 2 == 0) {
            holder.cvDerechosDec.setCardBackgroundColor(
                    ContextCompat.getColor(actividadPadre.getApplicationContext(),
                            R.color.colorMarronDerechos)
            );
        } else {
            holder.cvDerechosDec.setCardBackgroundColor(
                    ContextCompat.getColor(actividadPadre.getApplicationContext(),
                            R.color.colorBlanco)
            );
        }

        // Stored on the holder so the click listener reads whichever element the holder is bound
        // to when the tap happens, not the one from an earlier bind.
        holder.mItemDrchDec = mValues[position];
        holder.tvDpbSolCodDrch.setText(mValues[position].getDpbIdderecho());
        holder.tvDpbSolOriDrch.setText(mValues[position].getOdpDescripcion());
        holder.tvDpbSolZonaReg.setText(mValues[position].getDpbZonareg());
        holder.tvDpbSolTipoDrch.setText(mValues[position].getDpbTipderecho());
        // Decimal amounts are rounded to two places with half-up rounding, so 12.345 shows as
        // 12.35 and 7 shows as 7.00; a null amount shows as an empty field.
        holder.tvDpbSolValNomi.setText(
                mValues[position].getDpbValNominal() == null
                        ? ""
                        : Objects.toString(mValues[position].getDpbValNominal().setScale(2, RoundingMode.HALF_UP), "")
        );
        holder.tvDpbSolPctDrch.setText(
                mValues[position].getDpbPctdrc() == null
                        ? ""
                        : Objects.toString(mValues[position].getDpbPctdrc().setScale(2, RoundingMode.HALF_UP), "")
        );
        holder.tvDpbSolValReal.setText(
                mValues[position].getDpbValReal() != null
                        ? Objects.toString(mValues[position].getDpbValReal().setScale(2, RoundingMode.HALF_UP), "")
                        : ""
        );

        holder.cbDrchPbSolicitaCap.setChecked(mValues[position].getDpbSolicita());
        // The checkbox is ticked only when the numeric flag equals exactly 1; any other value
        // leaves it unticked.
        holder.cbDrchPbSolicitaGst.setChecked(mValues[position].getDpbSolicitaAdm().intValue() == 1);

        // The panel holding the withdrawal fields is always hidden in this list, so those fields
        // are never filled.
        holder.lyDpbSolBaj.setVisibility(View.GONE);

        // A new listener replaces the previous one on each bind, so a recycled view never keeps a
        // listener tied to an older item.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    // Notificamos que se ha seleccionado un derecho
                    mListener.onListFragmentInteraction(holder.mItemDrchDec);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returning 0 for a null array means onBindViewHolder is never called, so mValues is never
        // indexed while null.
        return mValues != null ? mValues.length : 0;
    }

    //Clase que contiene todos los campos que vienen en el item
    public class ViewHolder extends RecyclerView.ViewHolder {
        final View mView;
        /**
         * Public and rewritten on every bind; it is the element that a tap reports.
         */
        public GstDderechospbBean mItemDrchDec;
        final CardView cvDerechosDec;
        final TextView tvDpbSolCodDrch;
        final TextView tvDpbSolOriDrch;
        final TextView tvDpbSolZonaReg;
        final TextView tvDpbSolTipoDrch;
        final TextView tvDpbSolValNomi;
        final TextView tvDpbSolPctDrch;
        final TextView tvDpbSolValReal;
        final CheckBox cbDrchPbSolicitaCap;
        final CheckBox cbDrchPbSolicitaGst;
        final TextView tvDpbSolFecBaj;
        final TextView tvDpbSolMotBaj;
        final LinearLayout lyDpbSolBaj;

        /**
         * Looks up every child view once per inflated card, so binding only sets values and never
         * searches the layout.
         */
        public ViewHolder(View view) {
            super(view);
            mView = view;

            cvDerechosDec = view.findViewById(R.id.cvDerechosDec);
            tvDpbSolCodDrch = view.findViewById(R.id.tvDpbSolCodDrch);
            tvDpbSolOriDrch = view.findViewById(R.id.tvDpbSolOriDrch);
            tvDpbSolZonaReg = view.findViewById(R.id.tvDpbSolZonaReg);
            tvDpbSolTipoDrch = view.findViewById(R.id.tvDpbSolTipoDrch);
            tvDpbSolValNomi = view.findViewById(R.id.tvDpbSolValNomi);
            tvDpbSolPctDrch = view.findViewById(R.id.tvDpbSolPctDrch);
            tvDpbSolValReal = view.findViewById(R.id.tvDpbSolValReal);
            cbDrchPbSolicitaCap = view.findViewById(R.id.cbDrchPbSolicitaCap);
            cbDrchPbSolicitaGst = view.findViewById(R.id.cbDrchPbSolicitaGst);
            tvDpbSolFecBaj = view.findViewById(R.id.tvDpbSolFecBaj);
            tvDpbSolMotBaj = view.findViewById(R.id.tvDpbSolMotBaj);
            lyDpbSolBaj = view.findViewById(R.id.lyDpbSolBaj);

        }
    }
}
