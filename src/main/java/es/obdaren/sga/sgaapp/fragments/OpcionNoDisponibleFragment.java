/*
 * Placeholder screen that inflates a fixed "option not available" layout and offers the shared
 * screen menu. onCreate reads the expediente, user and title flag from the arguments. The view
 * does not use them, but the menu uses the user to go back home or show manuals, and the
 * expediente's getTsoCodigo to choose the help text.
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

import androidx.fragment.app.Fragment;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.UserInfoActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.util.BotoneraPantallas;
import es.obdaren.sga.sgaapp.util.MensajeAyuda;

public class OpcionNoDisponibleFragment extends Fragment {

    private String incluyeTitulo = "S";
    private ExpedienteBean mItem;
    private SgaUserDetails sgaUser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu and onOptionsItemSelected are never invoked.
        setHasOptionsMenu(true);
        // Expediente and user are read only when "idExp" is present; otherwise both stay null.
        if (getArguments().containsKey("idExp")) {
            mItem = getArguments().getParcelable("idExp");
            sgaUser = (SgaUserDetails) getArguments().getSerializable("user");
        }
        if (getArguments().containsKey("Titulo")) {
            incluyeTitulo = getArguments().getString("Titulo", "S");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_opcion_no_disponible, container, false);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_pantallas, menu);
    }

    /**
     * Controla el menú de las pantallas de modo común
     * @param item
     * @return true
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_home_expedientes:
                final Context context = getContext();
                final Intent intent = new Intent(context, UserInfoActivity.class);
                // CLEAR_TOP returns to an existing UserInfoActivity and removes the screens
                // stacked above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("user", sgaUser);
                context.startActivity(intent);
                return true;
            case R.id.action_info:
                // The help text depends on the expediente's getTsoCodigo: codes 1 and 8 each have
                // their own text, and every other value gets the general one. This branch needs
                // mItem, which is set only from "idExp".
                final int tipoSolicitud = mItem.getTsoCodigo();
                switch (tipoSolicitud) {
                    case 1:
                        MensajeAyuda.mostrar(getContext(),
                                getResources().getString(R.string.datos_generales),
                                getResources().getString(R.string.ayuda_datos_generales_su));
                        break;
                    case 8:
                        MensajeAyuda.mostrar(getContext(),
                                getResources().getString(R.string.datos_generales),
                                getResources().getString(R.string.ayuda_datos_generales_alegsp));
                        break;
                    default:
                        MensajeAyuda.mostrar(getContext(),
                                getResources().getString(R.string.datos_generales),
                                getResources().getString(R.string.ayuda_datos_generales));
                }
                return true;
            case R.id.action_manual:
                // The manuals shown depend on the user passed here.
                BotoneraPantallas.muestraManuales(getContext(), sgaUser);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
