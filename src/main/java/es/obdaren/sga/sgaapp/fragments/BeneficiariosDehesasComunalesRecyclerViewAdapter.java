/*
 * Shows one card per dehesa beneficiary in a RecyclerView, reading from the list handed to the
 * constructor. That list is stored as given, not copied. onCreateViewHolder inflates a row and
 * lets ViewHolder look up its child views once. onBindViewHolder then fills those views for a
 * position, alternates the card colour by parity, and wires a tap to report the bound bean to the
 * fragment's listener. addBeneficiarios grows that same list in place so later pages extend the
 * rows already shown.
 */
package es.obdaren.sga.sgaapp.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.beans.BeneficiarioDhBean;

import java.util.List;

public class BeneficiariosDehesasComunalesRecyclerViewAdapter extends RecyclerView.Adapter<BeneficiariosDehesasComunalesRecyclerViewAdapter.ViewHolder> {

    /**
     * Holds the caller's list itself, so anything appended through addBeneficiarios also appears
     * in the caller's list, and changes made by the caller show up here.
     */
    private final List<BeneficiarioDhBean> mValues;
    private final BeneficiariosDehesasComunalesFragment.OnListFragmentBeneficiariosDehesasComunalesListener mListener;
    /**
     * Used only as the context for resolving card colours while binding.
     */
    private final AppCompatActivity actividadPadre;

    public BeneficiariosDehesasComunalesRecyclerViewAdapter(AppCompatActivity padre, List<BeneficiarioDhBean> items, BeneficiariosDehesasComunalesFragment.OnListFragmentBeneficiariosDehesasComunalesListener listener) {
        mValues = items;
        mListener = listener;
        actividadPadre = padre;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_beneficiarios_dehesas, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Alternates row colours: even positions (0, 2, 4…) get the ochre colour and odd ones
        // white. Both branches must set the colour because holders are recycled, and a reused card
        // would otherwise keep the colour of its previous position.
        if ( position % 2 == 0 ) {

            holder.cvDehesasCom.setCardBackgroundColor(ContextCompat.getColor(this.actividadPadre.getApplicationContext(),
                    R.color.colorOcreBeneficiarios));
        } else {
            holder.cvDehesasCom.setCardBackgroundColor(ContextCompat.getColor(this.actividadPadre.getApplicationContext(),
                    R.color.colorBlanco));
        }

        holder.mItemBenefDh = mValues.get(position);
        // The dehesa's denomination, read through the nested dehesa bean, is what fills the
        // reference text view.
        String denominacionDehesa = mValues.get(position).getDehesaComunalBean().getDhsDenominacion();

        BeneficiarioDhBean beneficiario =  mValues.get(position);
        // Builds the display name from the first name plus whichever surnames are non-null, each
        // joined by one space; for example "Ana", "Ruiz" and a null second surname give "Ana
        // Ruiz".
        String nombreCompleto = beneficiario.getDpeNombre();
        if (beneficiario.getDpeApellido1() != null) nombreCompleto += " " + beneficiario.getDpeApellido1();
        if (beneficiario.getDpeApellido2() != null) nombreCompleto += " " + beneficiario.getDpeApellido2();
        holder.tvDehesaComunalRef.setText(denominacionDehesa);
        holder.tvDehesaComunalRef.setCursorVisible(false);
        holder.tvBenefDh.setText(nombreCompleto);
        holder.tvBenefDhCifNif.setText(beneficiario.getDpeDocident());
        // Each nullable numeric field is shown as an empty string when null, rather than calling
        // toString on it.
        holder.tvBenefDhPct.setText(beneficiario.getSdhPorcentaje() == null ? "" : beneficiario.getSdhPorcentaje().toString());
        holder.tvBenefDhSupBruta.setText(beneficiario.getDehesaComunalBean().getSuptotbruta() == null ? "" : beneficiario.getDehesaComunalBean().getSuptotbruta().toString());
        holder.tvBenefDhPorcentajeRepartido.setText(beneficiario.getSdhPorcentajereal() == null ? "" : beneficiario.getSdhPorcentajereal().toString());
        holder.tvBenefDhSuperficieRepartida.setText(beneficiario.getSdhSupdecreal() == null ? "" : beneficiario.getSdhSupdecreal().toString());

        // The handler reads holder.mItemBenefDh at tap time, not at bind time, so a recycled
        // holder reports whichever item it was bound to last. When no listener was supplied, the
        // tap does nothing.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onListFragmentInteraction(holder.mItemBenefDh);                }
            }
        });
    }

    @Override
    public int getItemCount() {

        // A null list is treated as empty, so the RecyclerView shows no rows.
        return mValues != null ? mValues.size() : 0;
    }

    /**
     * Caches a row's child views once per inflated row, so each later bind reuses them instead of
     * searching the view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        final View mView;
        final CardView cvDehesasCom;
        final LinearLayout llDehesaComunal;
        final TextView tvDehesaComunalRef;
        final TextView tvBenefDh;
        final TextView tvBenefDhCifNif;
        final TextView tvBenefDhPct;
        final TextView tvBenefDhSupBruta;
        final TextView tvBenefDhPorcentajeRepartido;
        final TextView tvBenefDhSuperficieRepartida;
        /**
         * Overwritten on every bind and read by the row's click handler.
         */
        public BeneficiarioDhBean mItemBenefDh;


        public ViewHolder(View view) {
            super(view);
            mView = view;
            cvDehesasCom = view.findViewById(R.id.cvDehesasCom);
            llDehesaComunal = view.findViewById(R.id.llDehesaComunal);
            tvDehesaComunalRef = view.findViewById(R.id.tvDehesaComunalRef);
            tvBenefDh = view.findViewById(R.id.tvBenefDh);
            tvBenefDhCifNif = view.findViewById(R.id.tvBenefDhCifNif);
            tvBenefDhPct = view.findViewById(R.id.tvBenefDhPct);
            tvBenefDhSupBruta = view.findViewById(R.id.tvBenefDhSupBruta);
            tvBenefDhPorcentajeRepartido = view.findViewById(R.id.tvBenefDhPorcentajeRepartido);
            tvBenefDhSuperficieRepartida = view.findViewById(R.id.tvBenefDhSuperficieRepartida);

        }
    }

    public void addBeneficiarios(List<BeneficiarioDhBean> beneficiarios) {
        // Appends the new page to the end of the held list, so existing positions keep their items
        // and the new rows start at the old size.
        mValues.addAll(beneficiarios);
        notifyItemRangeInserted(mValues.size() - beneficiarios.size(), beneficiarios.size());
    }

}
