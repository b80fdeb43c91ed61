/*
 * Shows one card per common-pasture beneficiary in a RecyclerView, reading from the list handed to
 * the constructor, which is stored as given. onCreateViewHolder inflates a row and lets ViewHolder
 * look up its child views once. onBindViewHolder alternates the card colour by parity and fills
 * the pasture id, the name, the identity document and seven nullable numeric fields. A tap reports
 * the bound bean to the fragment's listener. BeneficiariosPastosComunalesFragment builds this
 * adapter over the first page it receives and calls addBeneficiarios with each later page.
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
import es.obdaren.sga.sgaapp.beans.BeneficiarioPcBean;

import java.util.List;

public class BeneficiariosPastosComunalesRecyclerViewAdapter extends RecyclerView.Adapter<BeneficiariosPastosComunalesRecyclerViewAdapter.ViewHolder> {

    /**
     * Holds the caller's list itself, so pages appended through addBeneficiarios also grow the
     * response list the fragment passed in.
     */
    private final List<BeneficiarioPcBean> mValues;
    private final BeneficiariosPastosComunalesFragment.OnListFragmentBeneficiariosPastosComunalesListener mListener;
    /**
     * Used only as the context for resolving card colours while binding.
     */
    private final AppCompatActivity actividadPadre;

    public BeneficiariosPastosComunalesRecyclerViewAdapter(AppCompatActivity padre, List<BeneficiarioPcBean> items, BeneficiariosPastosComunalesFragment.OnListFragmentBeneficiariosPastosComunalesListener listener) {
        mValues = items;
        mListener = listener;
        actividadPadre = padre;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_beneficiarios_pastos, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Even positions (0, 2, 4…) get the ochre colour and odd ones white. Both branches must
        // set the colour because holders are recycled, and a reused card would otherwise keep the
        // colour of its previous position.
        if ( position % 2 == 0 ) {

            holder.cvPastosCom.setCardBackgroundColor(ContextCompat.getColor(this.actividadPadre.getApplicationContext(),
                    R.color.colorOcreBeneficiarios));
        } else {
            holder.cvPastosCom.setCardBackgroundColor(ContextCompat.getColor(this.actividadPadre.getApplicationContext(),
                    R.color.colorBlanco));
        }

        holder.mItemBenefPc = mValues.get(position);
        // The pasture's identifier, read through the nested pasture bean, fills the reference text
        // view.
        String idPastoComunal = mValues.get(position).getPastoComunalBean().getIdPastoComunal();

        BeneficiarioPcBean beneficiario =  mValues.get(position);
        // Builds the display name from the first name plus whichever surnames are non-null, each
        // joined by one space; for example "Luis", null and "Gil" give "Luis Gil".
        String nombreCompleto = beneficiario.getDpeNombre();
        if (beneficiario.getDpeApellido1() != null) nombreCompleto += " " + beneficiario.getDpeApellido1();
        if (beneficiario.getDpeApellido2() != null) nombreCompleto += " " + beneficiario.getDpeApellido2();
        holder.tvPastoComunalRef.setText(idPastoComunal);
        holder.tvPastoComunalRef.setCursorVisible(false);
        holder.tvBenefPc.setText(nombreCompleto);
        holder.tvBenefPcCifNif.setText(beneficiario.getDpeDocident());
        // Each nullable numeric field is shown as an empty string when null, rather than calling
        // toString on it; the same rule applies to the six fields that follow.
        holder.tvBenefPcPct.setText(beneficiario.getSpcPorcentaje() == null ? "" : beneficiario.getSpcPorcentaje().toString());
        holder.tvBenefPcSupNeta.setText(beneficiario.getSpcSupneta() == null ? "" : beneficiario.getSpcSupneta().toString());
        holder.tvBenefPcCargaGanado.setText(beneficiario.getSpcCargaganado() == null ? "" : beneficiario.getSpcCargaganado().toString());
        holder.tvBenefPcOvCap.setText(beneficiario.getSpcOvinocaprino() == null ? "" : beneficiario.getSpcOvinocaprino().toString());
        holder.tvBenefPcBov624.setText(beneficiario.getSpcBovino624() == null ? "" : beneficiario.getSpcBovino624().toString());
        holder.tvBenefPcBov24.setText(beneficiario.getSpcBovinoM24() == null ? "" : beneficiario.getSpcBovinoM24().toString());
        holder.tvBenefPcEquinos.setText(beneficiario.getSpcEquino() == null ? "" : beneficiario.getSpcEquino().toString());

        // The handler reads holder.mItemBenefPc at tap time, not at bind time, so a recycled
        // holder reports the item it was bound to last. When no listener was supplied, the tap
        // does nothing.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onListFragmentInteraction(holder.mItemBenefPc);                }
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
        final CardView cvPastosCom;
        final LinearLayout llPastoComunal;
        final TextView tvPastoComunalRef;
        final TextView tvBenefPc;
        final TextView tvBenefPcCifNif;
        final TextView tvBenefPcPct;
        final TextView tvBenefPcSupNeta;
        final TextView tvBenefPcCargaGanado;
        final TextView tvBenefPcOvCap;
        final TextView tvBenefPcBov624;
        final TextView tvBenefPcBov24;
        final TextView tvBenefPcEquinos;
        /**
         * Overwritten on every bind and read by the row's click handler.
         */
        public BeneficiarioPcBean mItemBenefPc;


        public ViewHolder(View view) {
            super(view);
            mView = view;
            cvPastosCom = view.findViewById(R.id.cvPastosCom);
            llPastoComunal = view.findViewById(R.id.llPastoComunal);
            tvPastoComunalRef = view.findViewById(R.id.tvPastoComunalRef);
            tvBenefPc = view.findViewById(R.id.tvBenefPc);
            tvBenefPcCifNif = view.findViewById(R.id.tvBenefPcCifNif);
            tvBenefPcPct = view.findViewById(R.id.tvBenefPcPct);
            tvBenefPcSupNeta = view.findViewById(R.id.tvBenefPcSupNeta);
            tvBenefPcCargaGanado = view.findViewById(R.id.tvBenefPcCargaGanado);
            tvBenefPcOvCap = view.findViewById(R.id.tvBenefPcOvCap);
            tvBenefPcBov624 = view.findViewById(R.id.tvBenefPcBov624);
            tvBenefPcBov24 = view.findViewById(R.id.tvBenefPcBov24);
            tvBenefPcEquinos = view.findViewById(R.id.tvBenefPcEquinos);

        }
    }
    
    public void addBeneficiarios(List<BeneficiarioPcBean> beneficiarios) {
        // Appends the page to the end of the held list, so existing positions keep their items and
        // the new rows start at the old size.
        mValues.addAll(beneficiarios);
        notifyItemRangeInserted(mValues.size() - beneficiarios.size(), beneficiarios.size());
    }
}
