package es.obdaren.sga.sgaapp.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.FotografiasActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;

/**
 *
 * Un simple {@link Fragment} con las opciones listado/mapa
 */

public class OpcionesPantallaFragment extends Fragment {
    /**
     * El expediente recibido en los argumentos del fragmento
     */
    private ExpedienteBean mItem;

    /**
     * El usuario que ha accedido al modulo
     */
    private SgaUserDetails sgaUser = null;

    /**
     * Las imagenes de volver
     */
    private ImageView ivHomeExpedientes = null;

    /**
     * Para poder acceder a los fragmentos de la actividad
     */
    private FotografiasActivity miActividad = null;


    /**
     * El constructor
     */
    public OpcionesPantallaFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() is not null-checked, so this fragment must always be created with an
        // arguments Bundle; a missing key only leaves the field at its default.
        if (getArguments().containsKey("idExp")) {
            mItem = getArguments().getParcelable("idExp");
        }
        if (getArguments().containsKey("user")) {
            sgaUser = (SgaUserDetails) getArguments().getSerializable("user");
        }
        // The cast fails with ClassCastException if this fragment is hosted by any activity other
        // than FotografiasActivity; if there is no activity yet, the field stays null and the
        // click handlers do nothing.
        miActividad = (FotografiasActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_opciones_listado_mapa, container, false);

        // On creation the list option is highlighted, so the layout is expected to start out
        // showing the list.
        TextView tvOpcListado = rootView.findViewById(R.id.tvOpcListado);
        final TextView tvOpcMapa = rootView.findViewById(R.id.tvOpcMapa);

        // Le pongo el fondo de listado seleccionado
        tvOpcListado.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorAmarilloFotografias));

        // Listeners para los opciones listado/mapa
        tvOpcListado.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Si hay actividad de fotografias
                if (miActividad != null) {
                    // Replacing the content of expediente_detail_container discards the fragment
                    // currently shown there; the transaction is not added to the back stack, so
                    // Back does not return to the previous view.
                    getFragmentManager()
                            .beginTransaction()
                            // Reemplaza el fragmento que tenia por el nuevo
                            .replace(R.id.expediente_detail_container, miActividad.getFragmentDetalleListado(), null)
                            .setReorderingAllowed(true)
                            .commit();

                    // Pinto de blanco el otro fondo
                    tvOpcMapa.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorBlanco));
                    // Pinto de amarillo
                    tvOpcListado.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorAmarilloFotografias));
                }
            }
        });

        // The map option mirrors the list option: it swaps the detail container to the map
        // fragment and inverts the two highlight colours, so only one option is yellow at a time.
        tvOpcMapa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Si hay actividad de fotografias
                if (miActividad != null) {
                    getFragmentManager()
                            .beginTransaction()
                            // Reemplaza el fragmento que tenia por el nuevo
                            .replace(R.id.expediente_detail_container, miActividad.getFragmentDetalleMapa(), null)
                            .setReorderingAllowed(true)
                            .commit();

                    // Pinto de amarillo
                    tvOpcMapa.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorAmarilloFotografias));
                    // Pinto de blanco el otro fondo
                    tvOpcListado.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorBlanco));
                }
            }
        });

        // The view is inflated with attachToRoot false; the fragment manager attaches it to the
        // container.
        return rootView;
    }
}
