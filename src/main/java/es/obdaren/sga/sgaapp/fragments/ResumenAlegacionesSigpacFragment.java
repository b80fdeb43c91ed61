/*
 * Shows a summary of an expediente's SIGPAC alegaciones, giving the number of affected recintos
 * above a list of the alegaciones themselves. onCreate takes the expediente and user from the
 * arguments. onCreateView fills the count and attaches
 * ResumenAlegacionesSigpacRecyclerViewAdapter, using the listener that onAttach obtained from the
 * host activity. The help menu item picks its text from the expediente's TSO code.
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
import es.obdaren.sga.sgaapp.beans.AlegacionSigpacBean;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.util.BotoneraPantallas;
import es.obdaren.sga.sgaapp.util.MensajeAyuda;

public class ResumenAlegacionesSigpacFragment extends Fragment {

    private ExpedienteBean mItem;
    private SgaUserDetails sgaUser;
    private String incluyeTitulo = "S";

    private OnListFragmentResumenAlegacionesSigpacListener mListener;

    /**
     * Mandatory empty constructor for the framework
     */
    public ResumenAlegacionesSigpacFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments().containsKey("idExp")) {
            mItem = getArguments().getParcelable("idExp");
            // The user is read only inside the idExp branch, so without an expediente it stays
            // null.
            sgaUser = (SgaUserDetails) getArguments().getSerializable("user");
        }
        if (getArguments().containsKey("Titulo")) {
            // Any value other than "S" makes onCreateView remove the section title.
            incluyeTitulo = getArguments().getString("Titulo", "S");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        setHasOptionsMenu(true);

        // Infla el layout para este fragment
        View rootView = inflater.inflate(R.layout.fragment_resumen_alegaciones_container, container, false);

        // Pone el número de recintos afectados
        TextView tvNumRecAlega = rootView.findViewById(R.id.tvNumRecAlega);
        // mItem is dereferenced directly here, so the arguments must include idExp.
        tvNumRecAlega.setText(String.valueOf(mItem.getNumRecintosAlega()));

        // Titulo
        if (!this.incluyeTitulo.equals("S")) {
            TextView tvApartadoResumenAlegSP = rootView.findViewById(R.id.tvApartadoResumenAlegSP);
            // The title is collapsed and hidden before it is removed, and the removal works only
            // if it is a direct child of the root.
            tvApartadoResumenAlegSP.setHeight(0);
            tvApartadoResumenAlegSP.setVisibility(View.INVISIBLE);
            ((ViewGroup)rootView).removeView(tvApartadoResumenAlegSP);
        }

        // Set the adapter
        if (rootView instanceof ConstraintLayout) {
            RecyclerView recyclerViewRezumenAlegacionesSigpac = rootView.findViewById(R.id.includeRvResumenAlegSP);
            // mListener comes from onAttach, so taps on an alegación reach the host activity.
            recyclerViewRezumenAlegacionesSigpac.setAdapter(new ResumenAlegacionesSigpacRecyclerViewAdapter((AppCompatActivity) getActivity(), mItem.getAlegacionesSigpac(), mListener));
        }

        return rootView;
    }

    /**
     * Conguración de Menú
     */

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Adds the shared screen menu, which needs the setHasOptionsMenu call made in
        // onCreateView.
        inflater.inflate(R.menu.menu_pantallas, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_home_expedientes:
                Context context = getContext();
                Intent intentDetalleExpediente = new Intent(context, UserInfoActivity.class);
                // CLEAR_TOP returns to an existing UserInfoActivity rather than adding a new one.
                // The user is forwarded as an extra.
                intentDetalleExpediente.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentDetalleExpediente.putExtra("user", sgaUser);
                context.startActivity(intentDetalleExpediente);
                return true;
            case R.id.action_info:
                // TSO code 1 and code 8 each get their own help text; every other code shows the
                // generic summary help.
                switch (mItem.getTsoCodigo()) {
                    case 1:
                        MensajeAyuda.mostrar(getContext(), getResources().getString(R.string.resumen), getResources().getString(R.string.ayuda_resumen_su));
                        break;
                    case 8:
                        MensajeAyuda.mostrar(getContext(),getResources().getString(R.string.resumen_alegaciones),getResources().getString(R.string.ayuda_resumen_alegsp));
                        break;
                    default:
                        MensajeAyuda.mostrar(getContext(),getResources().getString(R.string.resumen),getResources().getString(R.string.ayuda_resumen));
                        break;
                }
                return true;
            case R.id.action_manual:
                BotoneraPantallas.muestraManuales(getContext(),sgaUser);
                return true;
        }
        // Items not handled above fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener, otherwise attaching throws a
        // RuntimeException.
        if (context instanceof OnListFragmentResumenAlegacionesSigpacListener) {
            mListener = (OnListFragmentResumenAlegacionesSigpacListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that a detached fragment keeps no reference to the activity.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this fragment to allow an interaction in this fragment to be communicated to the activity.
     * <p/>
     */
    public interface OnListFragmentResumenAlegacionesSigpacListener {
        /**
         * Receives the alegación chosen in the list.
         */
        void onListFragmentInteraction(AlegacionSigpacBean mItem);
    }
}
