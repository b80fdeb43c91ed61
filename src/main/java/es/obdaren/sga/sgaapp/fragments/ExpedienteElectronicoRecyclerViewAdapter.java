/*
 * Binds a list of document beans into alternating-colour cards showing name, description, date,
 * version and type. Each card's download icon passes the document id to DocumentosUtil. The
 * adapter registers itself as the download callback, and that handler's body is empty. Tapping a
 * card forwards the bound item to the fragment's listener. ExpedienteElectronicoFragment calls
 * addDocumentos to append later pages to the same list and notify the inserted range.
 */
package es.obdaren.sga.sgaapp.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.DocumentAbstractActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.DocumentoBase64Bean;
import es.obdaren.sga.sgaapp.beans.DocumentoBean;
import es.obdaren.sga.sgaapp.util.DocumentosUtil;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link DocumentoBean} and makes a call to the
 * specified {@link ExpedienteElectronicoFragment.OnListFragmentExpedienteElectronicoInteractionListener}.
 */
public class ExpedienteElectronicoRecyclerViewAdapter extends RecyclerView.Adapter<ExpedienteElectronicoRecyclerViewAdapter.ViewHolder> implements DocumentosUtil.OnDocumentoDescargadoEventListener {

    /**
     * The caller's list, assigned directly. addDocumentos mutates it, so it must be a modifiable
     * list.
     */
    private final List<DocumentoBean> mValues;
    private final ExpedienteElectronicoFragment.OnListFragmentExpedienteElectronicoInteractionListener mListener;
    /**
     * Supplies colours, strings and the context given to DocumentosUtil.
     */
    private final DocumentAbstractActivity actividadPadre;
    /**
     * Null when the fragment shows its dummy items; it is passed to DocumentosUtil for downloads.
     */
    private final SgaUserDetails sgaUser;

    public ExpedienteElectronicoRecyclerViewAdapter(DocumentAbstractActivity actividadPadre, List<DocumentoBean> items, ExpedienteElectronicoFragment.OnListFragmentExpedienteElectronicoInteractionListener listener, SgaUserDetails sgaUser) {
        mValues = items;
        mListener = listener;
        this.actividadPadre = actividadPadre;
        this.sgaUser = sgaUser;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_expe_electronico, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder( ViewHolder holder, final int position) {
        // Even positions get the colorNaranjaExpElectronico background and odd ones colorBlanco;
        // for example, rows 0 and 2 share a colour and row 1 differs.
        if(position%2 == 0){
            holder.cvExpedienteElectronico.setCardBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorNaranjaExpElectronico));
        }else{
            holder.cvExpedienteElectronico.setCardBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorBlanco));
        }
        // Stores the bound item so that the row click reports the document currently shown in this
        // holder.
        holder.mItemControl = mValues.get(position);

        holder.tvExpeElectNombredoc.setText(mValues.get(position).getNombre());
        holder.tvExpeElectDescripciondoc.setText(mValues.get(position).getDescripcion());
        holder.tvExpeElectFecha.setText(mValues.get(position).getFecDocumento());
        holder.tvExpeElectVersion.setText(mValues.get(position).getVersion());
        holder.tvExpeElectTipodoc.setText(mValues.get(position).getTipoDocum());


        // The accessibility description combines the cd_ivDescarga text, a space and the document
        // name.
        holder.ivDescarga.setContentDescription(actividadPadre.getResources().getString(R.string.cd_ivDescarga)+" "+holder.tvExpeElectNombredoc.getText().toString());
        holder.ivDescarga.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Uses the position captured at bind time. Because addDocumentos only appends,
                // earlier positions keep pointing to the same document.
                String idDocumento = mValues.get(position).getIdDocumento();
                // The icon's parent must be a ConstraintLayout so that the row's progress
                // indicator can be found.
                View progressView = ((ConstraintLayout)v.getParent()).getViewById(R.id.expdediente_carga_progress);
                mostrarPDF(idDocumento, progressView);
            }
        });

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be null, depending on what the fragment passed in, and the
                // click is then ignored.
                if (null != mListener) {
                    // Notify the active callbacks interface (the activity, if the
                    // fragment is attached to one) that an item has been selected.
                    mListener.onListFragmentInteraction(holder.mItemControl);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty.
        return mValues != null ? mValues.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final View mView;
        final TextView tvExpeElectNombredoc;
        final TextView tvExpeElectDescripciondoc;
        final TextView tvExpeElectFecha;
        final TextView tvExpeElectVersion;
        final TextView tvExpeElectTipodoc;
        final ImageView ivDescarga;
        final CardView cvExpedienteElectronico;
        final View progressView;

        /**
         * Reassigned on every bind, since RecyclerView reuses holders for different rows.
         */
        public DocumentoBean mItemControl;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            tvExpeElectNombredoc = view.findViewById(R.id.tvExpeElectNombredoc);
            tvExpeElectDescripciondoc = view.findViewById(R.id.tvExpeElectDescripciondoc);
            tvExpeElectFecha = view.findViewById(R.id.tvExpeElectFecha);
            tvExpeElectVersion = view.findViewById(R.id.tvExpeElectVersion);
            tvExpeElectTipodoc = view.findViewById(R.id.tvExpeElectTipodoc);
            ivDescarga = view.findViewById(R.id.ivDescarga);
            cvExpedienteElectronico = view.findViewById(R.id.cvExpeElectronico);
            progressView = view.findViewById(R.id.expdediente_carga_progress);
        }

    }

    /**
     * Passes this adapter as the download callback, so onDocumentoDescargadoEvent below receives
     * the result.
     */
    private void mostrarPDF(String idDocumento, View progressView) {
        new DocumentosUtil(actividadPadre, progressView)
                .obtenerDocumento(idDocumento, sgaUser, this,false);
    }

    /**
     * Example: with 20 items and a page of 10, the list grows to 30 and rows 20 to 29 are
     * announced as inserted, without rebinding the existing ones.
     */
    public void addDocumentos(List<DocumentoBean> documentos) {
        int inicio = mValues.size();
        mValues.addAll(documentos);
        notifyItemRangeInserted(inicio, documentos.size());
    }

    @Override
    public void onDocumentoDescargadoEvent(DocumentoBase64Bean documentoBase64) {

    }
}
