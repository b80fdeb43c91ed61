/*
 * Shows the associations (asociaciones) of one farm holding in a single RecyclerView. onCreate
 * reads the user and holding bean from the arguments. onCreateView either shows a "no data" dialog
 * or calls setUpReciclerView, which copies the holding's associations into listaAsociaciones and
 * attaches the adapter. cargaFiltros turns the non-empty filter fields into a map and updates the
 * filter button in the menu.
 */
package es.obdaren.sga.sgaapp.fragments.sgarex;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.CampoFiltroBean;
import es.obdaren.sga.sgaapp.beans.sgarex.AsociacionesRexBean;
import es.obdaren.sga.sgaapp.beans.sgarex.ExplotacionRexBean;
import es.obdaren.sga.sgaapp.fragments.AsociacionesExplotacionRecyclerViewAdapter;
import es.obdaren.sga.sgaapp.util.BotoneraPantallas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A simple {@link Fragment} subclass.
 */
public class AsociacionesExplotacionFragment extends Fragment {

    private RecyclerView recyclerView;
    private SgaUserDetails sgaUser = null;
    private ExplotacionRexBean mExplotacion = null;
    private AsociacionesExplotacionRecyclerViewAdapter adapter;
    private String incluyeTitulo = "S";
    /**
     * Set by cargaFiltros: true when at least one filter field has a value.
     */
    boolean hayFiltro = false;
    private ArrayList<CampoFiltroBean> camposFiltro;
    private Menu menu;
    private List<AsociacionesRexBean> listaAsociaciones = new ArrayList<>();

    public AsociacionesExplotacionFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() must be non-null. The user and bean are read only when the
        // "idExplotacion" key exists, though they are stored under "user" and "idExp".
        if (getArguments().containsKey("idExplotacion")) {
            sgaUser = (SgaUserDetails) getArguments().getSerializable("user");
            mExplotacion = getArguments().getParcelable("idExp");
        }
        if (getArguments().containsKey("Titulo")) {
            incluyeTitulo = getArguments().getString("Titulo", "S");
        }
    }

    /**
     * Replaces the contents of listaAsociaciones, and hands that field list to the
     * adapter. Runs after onCreateView has found recyclerView and checked that the associations
     * are non-empty.
     */
    private void setUpReciclerView(View view ) {
        listaAsociaciones.clear();
        listaAsociaciones.addAll(mExplotacion.getDatosExplotacion().getAsociaciones());
        adapter = new AsociacionesExplotacionRecyclerViewAdapter(view.getContext(), "", sgaUser, listaAsociaciones);

        recyclerView.setAdapter(adapter);
    }

    /**
     * Shows a dialog that can't be cancelled; its button sends the user back. Nothing is shown
     * when context is null.
     */
    private void doOnEmpty(Context context) {
        if (context != null) {

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(context.getResources().getString(R.string.no_existe_info));
            builder.setCancelable(false);
            builder.setPositiveButton(context.getResources().getString(R.string.aceptar), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getActivity().onBackPressed();
                }
            });
            builder.show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_asociaciones_explotacion, container, false);

        // Set the adapter
        recyclerView = view.findViewById (R.id.asociaciones_explotacion_list);
        // An empty association list counts as "no data", the same as a missing bean or missing
        // lists.
        if (mExplotacion == null || mExplotacion.getDatosExplotacion() == null ||
                mExplotacion.getDatosExplotacion().getAsociaciones() == null || mExplotacion.getDatosExplotacion().getAsociaciones().size() <= 0 ) {
            doOnEmpty(getContext());
        } else {
            setUpReciclerView(view);
        }

        return view;
    }


    /**
     * Returns field id → value for each field whose value is non-null and non-empty, and sets
     * hayFiltro if any exist. For example, fields a="x" and b="" give {a=x} and hayFiltro=true. It
     * iterates camposFiltro, which must be non-null.
     */
    private Map<String, String> cargaFiltros() {
        hayFiltro = false;
        Map<String, String> filtros = new HashMap<>();

        for (CampoFiltroBean campo : camposFiltro) {
            if (campo.getValor() != null && !campo.getValor().isEmpty()) {
                filtros.put(campo.getId(),campo.getValor());
                hayFiltro = true;
            }
        }

        // Tells the menu's filter button whether any filter is active.
        BotoneraPantallas.setVisibilidadBotonFiltro(true,menu,null,hayFiltro);

        return filtros;
    }
}
