/*
 * Shows the machinery and equipment of one holding as a list or, when there is nothing to list, an
 * alert that takes the user back. onCreate reads the user and the holding from the fragment
 * arguments. onCreateView then checks that the holding, its data and its machinery list are
 * present and non-empty before building the adapter, and otherwise shows the alert instead. The
 * beans are added to listaMaquinas, which is the same list object handed to the adapter.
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
import es.obdaren.sga.sgaapp.beans.sgarex.MaquinariaEquipoRexBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment representing a list of Items.
 */
public class MaquinariaEquiposExplotacionFragment extends Fragment {

    private MaquinariaEquiposExplotacionRecyclerViewAdapter adapter;
    private RecyclerView recyclerView;
    private SgaUserDetails sgaUser = null;
    private ExplotacionRexBean mExplotacion = null;
    private String incluyeTitulo = "S";
    private List<MaquinariaEquipoRexBean> listaMaquinas = new ArrayList<>();


    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public MaquinariaEquiposExplotacionFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The user and the holding are read only when the arguments contain this key; without it
        // both stay null, and onCreateView takes the empty path.
        if (getArguments().containsKey("idExplotacion")) {
            sgaUser = (SgaUserDetails) getArguments().getSerializable("user");
            mExplotacion = getArguments().getParcelable("idExp");
        }
        if (getArguments().containsKey("Titulo")) {
            // The value is "S" both when the key is absent and when its stored value is null,
            // because getString falls back to the given default.
            incluyeTitulo = getArguments().getString("Titulo", "S");
        }
    }


    /**
     * onCreateView calls this only after confirming that the machinery list is non-empty, so the
     * adapter starts with at least one item; listaMaquinas is passed to the adapter by reference.
     */
    private void setUpReciclerView(View view) {

        //Combinación de datos
        listaMaquinas.clear();
        listaMaquinas.addAll(mExplotacion.getDatosExplotacion().getMaquinariaEquipos());

        //Creación de adaptador
        adapter = new MaquinariaEquiposExplotacionRecyclerViewAdapter(view.getContext(), "", sgaUser, listaMaquinas);
        recyclerView.setAdapter(adapter);
    }


    /**
     * Shows an alert that cannot be dismissed by tapping outside it; its only button goes back one
     * level. With a null context nothing is shown.
     */
    private void doOnEmpty(Context context) {

        String mensaje;
        if(context != null) {
            //Alert con el mensaje si no existen datos
            AlertDialog.Builder dialog = new AlertDialog.Builder(context);
            mensaje = context.getResources().getString(R.string.no_existe_info);

            dialog.setMessage(mensaje)
                    .setCancelable(false)
                    .setPositiveButton(context.getResources().getString(R.string.aceptar), new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {
                            //Se desciende un nivel al previo
                            getActivity().onBackPressed();
                        }
                    });

            dialog.show();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_maquinas_explotacion, container, false);

        recyclerView = view.findViewById(R.id.maquinas_explotacion_list);

        // The checks run left to right, so each getter is reached only after the previous result
        // proved non-null; for example, a holding whose machinery list has size 0 shows the alert.
        if(mExplotacion != null && mExplotacion.getDatosExplotacion() != null
                && mExplotacion.getDatosExplotacion().getMaquinariaEquipos() != null && mExplotacion.getDatosExplotacion().getMaquinariaEquipos().size() > 0 )
            setUpReciclerView(view);
        else
            doOnEmpty(getContext());

        return view;
    }
}
