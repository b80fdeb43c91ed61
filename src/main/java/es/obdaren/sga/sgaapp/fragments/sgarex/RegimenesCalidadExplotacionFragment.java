/*
 * Shows the quality schemes of the holding passed in the fragment arguments, or, when there are
 * none, a dialog whose button takes the user back.
 */
package es.obdaren.sga.sgaapp.fragments.sgarex;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.sgarex.ExplotacionRexBean;
import es.obdaren.sga.sgaapp.beans.sgarex.RegimenesDeCalidadRexBean;

import java.util.ArrayList;
import java.util.List;

public class RegimenesCalidadExplotacionFragment extends Fragment {

    private RegimenesCalidadExplotacionRecyclerViewAdapter adapter;
    private RecyclerView recyclerView;
    private SgaUserDetails sgaUser = null;
    private ExplotacionRexBean mExplotacion = null;
    /**
     * Defaults to "S" and is replaced by the "Titulo" argument when one is given.
     */
    private String incluyeTitulo = "S";

    private List<RegimenesDeCalidadRexBean> listaCalidad = new ArrayList<RegimenesDeCalidadRexBean>();

    public RegimenesCalidadExplotacionFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The user and holding are read only when "idExplotacion" is present, and the holding
        // comes from the "idExp" key. Otherwise mExplotacion stays null and onCreateView shows the
        // empty dialog.
        if (getArguments().containsKey("idExplotacion")) {
            sgaUser = (SgaUserDetails) getArguments().getSerializable("user");
            mExplotacion = getArguments().getParcelable("idExp");
        }
        if (getArguments().containsKey("Titulo")) {
            incluyeTitulo = getArguments().getString("Titulo", "S");
        }
    }

    private void setUpReciclerView(View view) {

        // The list is cleared first, as this can run again on the same instance. It
        // relies on onCreateView having checked that the list is non-null and non-empty.
        listaCalidad.clear();
        listaCalidad.addAll(mExplotacion.getDatosExplotacion().getRegimenesDeCalidad());
        // Gets the fragment's own list, so the adapter shows whatever that list holds.
        adapter = new RegimenesCalidadExplotacionRecyclerViewAdapter(view.getContext(),"", sgaUser, listaCalidad);
        recyclerView.setAdapter(adapter);
    }


    /**
     * Shows nothing when the context is null. The dialog cannot be cancelled, so Accept is the
     * only way out, and it presses back on the activity.
     */
    private void doOnEmpty(Context context) {
        if (context != null) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            alertDialogBuilder.setMessage(context.getResources().getString(R.string.no_existe_info));
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setPositiveButton(context.getResources().getString(R.string.aceptar),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            getActivity().onBackPressed();
                        }
                    });

            AlertDialog alert = null;
            alert = alertDialogBuilder.create();
            alert.show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_calidad_explotacion, container, false);
        recyclerView = rootView.findViewById(R.id.calidad_explotacion_list);
        // Each level is checked for null before the size, and an empty list also counts as having
        // no schemes.
        if (mExplotacion != null && mExplotacion.getDatosExplotacion() != null && mExplotacion.getDatosExplotacion().getRegimenesDeCalidad() != null && mExplotacion.getDatosExplotacion().getRegimenesDeCalidad().size() > 0) {
            setUpReciclerView(rootView);
        } else {
            doOnEmpty(getContext());
        }
        return rootView;
    }
}
