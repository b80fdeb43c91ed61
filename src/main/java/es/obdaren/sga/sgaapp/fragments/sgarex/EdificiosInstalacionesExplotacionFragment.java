/*
 * Shows a holding's buildings and installations in a list. Pressing "Aceptar" on a non-cancelable
 * notice leaves the screen when there are none. onCreate reads the user and the holding from the
 * arguments, and onCreateView either fills the RecyclerView or shows that notice. The list rows
 * are drawn by EdificiosInstalacionesExplotacionRecyclerViewAdapter, which receives the context,
 * the user and the collected items.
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
import es.obdaren.sga.sgaapp.beans.sgarex.InstalacionesEdificacionesRexBean;
import es.obdaren.sga.sgaapp.fragments.EdificiosInstalacionesExplotacionRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Clase utilizada para mostrar la información de los edificios e instalaciones de una explotación.
 */
public class EdificiosInstalacionesExplotacionFragment extends Fragment {

    private SgaUserDetails sgaUser = null;
    private ExplotacionRexBean mExplotacion = null;
    private RecyclerView recyclerView;
    private EdificiosInstalacionesExplotacionRecyclerViewAdapter adapter;
    /**
     * Defaults to "S" and is changed only by the "Titulo" argument. Nothing shown here reads it.
     */
    private String incluyeTitulo = "S";
    /**
     * Starts empty. setUpReciclerView empties it and refills it with the holding's items on each call.
     */
    private List<InstalacionesEdificacionesRexBean> listaEdificios = new ArrayList<>();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The user and holding are read only when the "idExplotacion" key is present, but the
        // holding itself is read from the "idExp" key.
        if (getArguments().containsKey("idExplotacion")) {
            sgaUser = (SgaUserDetails) getArguments().getSerializable("user");
            mExplotacion = getArguments().getParcelable("idExp");
        }
        if (getArguments().containsKey("Titulo")) {
            // "S" is also the fallback if the key maps to no string.
            incluyeTitulo = getArguments().getString("Titulo", "S");
        }
    }

    /**
     * Carga la información de la explotacion en el RecyclerView.
     *
     * @param v vista
     */
    private void setUpReciclerView(final View v) {
        // Called only after onCreateView has confirmed that the list is non-null and non-empty.
        listaEdificios.clear();
        listaEdificios.addAll(mExplotacion.getDatosExplotacion().getInstalacionesEdificaciones());
        // The second argument is passed as an empty string. The adapter shares listaEdificios, so
        // appending to it changes what the adapter holds.
        adapter = new EdificiosInstalacionesExplotacionRecyclerViewAdapter(v.getContext(),
                "", sgaUser, listaEdificios);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Muestra un mensaje informando, que no hay instalaciones o edificaciones.
     *
     * @param context contexto en el que se muestra el mensaje
     */
    private void doOnEmpty(final Context context) {
        if (context != null) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(context.getResources().getString(R.string.no_existe_info));
            // The dialog can't be dismissed by tapping outside it or by pressing back, so the
            // button is the only way out.
            builder.setCancelable(false);
            builder.setPositiveButton(
                    context.getResources().getString(R.string.aceptar),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            // Accepting the notice behaves like a back press, so the user leaves
                            // this empty screen.
                            getActivity().onBackPressed();
                        }
                    });
            builder.show();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_edificios_explotacion, container, false);
        recyclerView = view.findViewById(R.id.edificios_explotacion_list);

        // A null holding, null nested data, a null list or an empty list all count as empty. The
        // view is still returned, and the notice shows on top of it.
        if (mExplotacion == null || mExplotacion.getDatosExplotacion() == null ||
                mExplotacion.getDatosExplotacion().getInstalacionesEdificaciones() == null ||
                mExplotacion.getDatosExplotacion().getInstalacionesEdificaciones().size() <= 0) {
            doOnEmpty(getContext());
        } else {
            setUpReciclerView(view);
        }
        return view;
    }

}
