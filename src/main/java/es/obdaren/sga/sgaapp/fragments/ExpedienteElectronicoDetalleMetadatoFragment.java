/*
 * Shows the details of one document in an electronic file. onCreate reads the document, the file
 * and the user from the fragment arguments. onCreateView then inflates the layout, fills a
 * RecyclerView with the document's metadata and fills the header text views from the same
 * document. It also wires a download icon that hands the document id to DocumentosUtil, with the
 * attached activity as the download callback. The host must implement the nested listener
 * interface, which onAttach enforces. Because of the casts, the host must also be an
 * AppCompatActivity and a DocumentAbstractActivity.
 */
package es.obdaren.sga.sgaapp.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.DocumentAbstractActivity;
import es.obdaren.sga.sgaapp.activities.UserInfoActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.DocumentoBase64Bean;
import es.obdaren.sga.sgaapp.beans.DocumentoBean;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.util.BotoneraPantallas;
import es.obdaren.sga.sgaapp.util.DocumentosUtil;
import es.obdaren.sga.sgaapp.util.MensajeAyuda;

/**
 * A fragment representing a list of Items.
 * <p/>
 * Activities containing this fragment MUST implement the {@link OnListFragmentExpedienteElectronicoDetalleMetadatoListener}
 * interface.
 */
public class ExpedienteElectronicoDetalleMetadatoFragment extends Fragment {

    /**
     * Set only when the arguments contain "idDocumento". onCreateView dereferences it without a
     * check, so that key must be present before the view is built.
     */
    private DocumentoBean mDocumento;
    private ExpedienteBean mExpediente = null;
    /**
     * "S" keeps the title rows; any other value makes onCreateView remove them.
     */
    private String incluyeTitulo = "S";

    /**
     * The session user, passed to DocumentosUtil for the download and put as the "user" extra when
     * navigating home.
     */
    private SgaUserDetails sgaUser = null;

    /**
     * Assigned in onAttach and cleared in onDetach; it is the callback given to obtenerDocumento
     * for the downloaded document.
     */
    private OnListFragmentExpedienteElectronicoDetalleMetadatoListener mListener;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public ExpedienteElectronicoDetalleMetadatoFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // User, file and document are read together, keyed only on "idDocumento"; without that key
        // all three stay at their initial values.
        if (getArguments().containsKey("idDocumento")) {
            sgaUser = (SgaUserDetails) getArguments().getSerializable("user");
            mExpediente = getArguments().getParcelable("idExp");
            mDocumento = getArguments().getParcelable("idDocumento");
        }
        if (getArguments().containsKey("incluyeTitulo")) {
            // The "S" default applies only when the key exists with a null value; a missing key
            // keeps the field initializer.
            incluyeTitulo = getArguments().getString("incluyeTitulo", "S");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        RecyclerView recyclerView;
        // Set the adapter
        setHasOptionsMenu(true);

        View view = inflater.inflate(R.layout.fragment_metadato_expe_electronico_container, container, false);
        // The layout root is either a ConstraintLayout that holds the list or the RecyclerView
        // itself.
        if (view instanceof ConstraintLayout) {
            recyclerView = view.findViewById(R.id.includeRvMetadatos);
        } else {
            recyclerView = (RecyclerView) view;
        }

        // The cast requires the host activity to be an AppCompatActivity, or a ClassCastException
        // is thrown here.
        DetalleMetadatoRecyclerViewAdapter adapter = new DetalleMetadatoRecyclerViewAdapter(
                (AppCompatActivity) getActivity(),
                mDocumento.getMetaDatos()
        );

        recyclerView.setAdapter(adapter);
        // Any value other than "S", for example "N", removes both title text views from the root,
        // which is cast to ViewGroup for that.
        if (!incluyeTitulo.equals("S")) {
            TextView tvApartado = view.findViewById(R.id.tvApartadoExpElectronicoDetalleMetadato);
            tvApartado.setHeight(0);
            tvApartado.setVisibility(View.INVISIBLE);
            ((ViewGroup) view).removeView(tvApartado);
            TextView tvTitulo = view.findViewById(R.id.tvTituloPantallaExpElectronicoDetalleMetadato);
            tvTitulo.setHeight(0);
            tvTitulo.setVisibility(View.INVISIBLE);
            ((ViewGroup) view).removeView(tvTitulo);
        }

        // One local is reused to fill the five header fields from mDocumento.
        TextView tvExpediente = view.findViewById(R.id.tvExpeElectNombredoc);
        tvExpediente.setText(mDocumento.getNombre());

        tvExpediente= view.findViewById(R.id.tvExpeElectDescripciondoc);
        tvExpediente.setText(mDocumento.getDescripcion());

        tvExpediente= view.findViewById(R.id.tvExpeElectFecha);
        tvExpediente.setText(mDocumento.getFecDocumento());

        tvExpediente= view.findViewById(R.id.tvExpeElectVersion);
        tvExpediente.setText(mDocumento.getVersion());

        tvExpediente= view.findViewById(R.id.tvExpeElectTipodoc);
        tvExpediente.setText(mDocumento.getTipoDocum());

        ImageView ivDescarga = view.findViewById(R.id.ivDescarga);
        ivDescarga.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String idDocumento = mDocumento.getIdDocumento();
                // The progress indicator is looked up among the icon's siblings, so the icon's
                // parent must be a ConstraintLayout.
                View progressView = ((ConstraintLayout)v.getParent()).getViewById(R.id.expdediente_carga_progress);
                mostrarPDF(idDocumento, progressView);
            }
        });
        return view;
    }

    /**
     * A new DocumentosUtil is built on every click, bound to the current activity and the given
     * progress view. mListener receives the downloaded document.
     */
    private void mostrarPDF(String idDocumento, View view) {
        new DocumentosUtil((DocumentAbstractActivity) getActivity(), view)
                .obtenerDocumento(idDocumento, sgaUser, mListener, false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_pantallas, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_home_expedientes:
                Context context = getContext();
                Intent intent = new Intent(context, UserInfoActivity.class);
                // With FLAG_ACTIVITY_CLEAR_TOP, an existing UserInfoActivity in the task is reused
                // and the activities above it are finished.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("user", sgaUser);
                context.startActivity(intent);
                return true;
            case R.id.action_info:
                // Shows the help message for this screen, using the section title and the detail
                // help text.
                MensajeAyuda.mostrar(getContext(), getResources().getString(R.string.exp_electr), getResources().getString(R.string.ayuda_doc_exp_elec_detalle));
                return true;
            case R.id.action_manual:
                BotoneraPantallas.muestraManuales(getContext(), sgaUser);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast on attach when the host does not implement the listener, rather than failing
        // later on a download.
        if (context instanceof OnListFragmentExpedienteElectronicoDetalleMetadatoListener) {
            mListener = (OnListFragmentExpedienteElectronicoDetalleMetadatoListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnListFragmentExpedienteElectronicoDetalleMetadatoListener extends DocumentosUtil.OnDocumentoDescargadoEventListener {
        @Override
        void onDocumentoDescargadoEvent(DocumentoBase64Bean documentoBase64);

        void onListFragmentInteraction(DocumentoBean item);
    }
}
