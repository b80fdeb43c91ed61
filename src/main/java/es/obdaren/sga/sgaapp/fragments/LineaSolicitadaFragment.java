/*
 * Shows the requested lines of one expedient as a list, taking either the AD or the PDR lines from
 * the ExpedienteBean passed in the arguments. onCreate reads the arguments into fields.
 * onCreateView inflates either a bare list or a titled container, then hands the chosen lines to a
 * LineaSolicitadaRecyclerViewAdapter along with the host listener captured in onAttach. The host
 * activity must implement OnListFragmentLineaSolicitadaInteractionListener or attaching fails. The
 * toolbar menu leads back to UserInfoActivity carrying the same user.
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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.UserInfoActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.LineaSolicitadaBean;

import java.util.ArrayList;

/**
 * A fragment representing a list of Items.
 * <p/>
 * Activities containing this fragment MUST implement the {@link OnListFragmentLineaSolicitadaInteractionListener}
 * interface.
 */
public class LineaSolicitadaFragment extends Fragment {

    private int mColumnCount = 1;
    /**
     * Host activity cast in onAttach and cleared in onDetach; it is handed to the adapter when the
     * view is built, so onAttach must have run before onCreateView.
     */
    private LineaSolicitadaFragment.OnListFragmentLineaSolicitadaInteractionListener mListener;
    private ArrayList<LineaSolicitadaBean> mItemLineas;
    private ExpedienteBean mItem;
    /**
     * "S", the default, selects the titled container layout; any other value from the Titulo
     * argument selects the bare list.
     */
    private String incluyeTitulo = "S";
    /**
     * Filled from the user argument and put back into the intent when going home, so the next
     * screen receives the same user.
     */
    private SgaUserDetails sgaUser = null;
    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public LineaSolicitadaFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lines are loaded only when both idExp and tipoLinea are present. tipoLinea "AD" takes
        // getLineasAD and "PDR" takes getLineasPDR; any other value leaves mItemLineas null, which
        // the adapter shows as zero rows.
        if (this.getArguments().containsKey("idExp") && this.getArguments().containsKey("tipoLinea")) {
            mItem = this.getArguments().getParcelable("idExp");
            sgaUser = (SgaUserDetails) this.getArguments().getSerializable("user");
            if (this.getArguments().getString("tipoLinea").equals("AD")) {
                mItemLineas = (ArrayList<LineaSolicitadaBean>)mItem.getLineasAD();
            }
            if (this.getArguments().getString("tipoLinea").equals("PDR")) {
                mItemLineas = (ArrayList<LineaSolicitadaBean>)mItem.getLineasPDR();
            }
        }
        if (this.getArguments().containsKey("Titulo")) {
            // The key is known to exist here, so the default "S" applies only when Titulo was
            // stored as null.
            incluyeTitulo = this.getArguments().getString("Titulo", "S");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Needed so that onCreateOptionsMenu and onOptionsItemSelected below are called for this
        // fragment.
        this.setHasOptionsMenu(true);
        View view = null;

        if (!incluyeTitulo.equals("S")) {
            view = inflater.inflate(R.layout.fragment_linea_solicitada_list, container, false);
        } else {
            view = inflater.inflate(R.layout.fragment_linea_solicitada_container, container, false);
        }
        // The title text follows tipoLinea the same way as the line selection in onCreate; for
        // example, AD shows solicita_ayudas_directas.
        if (incluyeTitulo.equals("S")) {
            TextView tvTituloPantallaDGLineas = view.findViewById(R.id.tvTituloPantallaDGLineas);
            if (this.getArguments().getString("tipoLinea").equals("AD")) {
                tvTituloPantallaDGLineas.setText(this.getContext().getString(R.string.solicita_ayudas_directas));
            }
            if (this.getArguments().getString("tipoLinea").equals("PDR")) {
                tvTituloPantallaDGLineas.setText(this.getContext().getString(R.string.solicita_desarrollo_rural));
            }
        }

        // Set the adapter
        RecyclerView rv;
        // The titled container is a ConstraintLayout that holds the RecyclerView as
        // includeRvLineas; otherwise the inflated list layout is itself taken as the RecyclerView.
        if (view instanceof ConstraintLayout) {
            rv = view.findViewById(R.id.includeRvLineas);
        } else {
            rv = (RecyclerView) view;
        }
        rv.setAdapter(new LineaSolicitadaRecyclerViewAdapter((AppCompatActivity)getActivity(), mItemLineas,
                mListener));

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_pantallas, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch(id) {
            case R.id.action_home_expedientes:
                Context ctx = getContext();
                Intent intenar = new Intent(ctx, UserInfoActivity.class);
                // CLEAR_TOP closes the activities above UserInfoActivity when it is already in the
                // task, instead of stacking another copy on top.
                intenar.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intenar.putExtra("user", sgaUser);
                ctx.startActivity(intenar);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time, so a host without the callback never reaches onCreateView.
        if (context instanceof LineaSolicitadaFragment.OnListFragmentLineaSolicitadaInteractionListener) {
            mListener = (LineaSolicitadaFragment.OnListFragmentLineaSolicitadaInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnListFragmentInteractionListener");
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
     * to the activity.
     */
    public interface OnListFragmentLineaSolicitadaInteractionListener {
        /**
         * Called by the adapter with the LineaSolicitadaBean of the tapped row.
         */
        void onListFragmentInteraction(LineaSolicitadaBean item);
    }
}
