/*
 * Shows the general data of one holding: its code, state, registration dates, four yes/no flags
 * and a list of classifications. onCreate takes the user and the holding from the fragment
 * arguments. onCreateView inflates the layout and fills it through setUpBindings, which hands the
 * classification list to DatosGeneralesExplotacionAdapter. The options menu offers a return to the
 * home screen, a help message and the manuals, and the home and manuals actions both pass the
 * stored user along.
 */
package es.obdaren.sga.sgaapp.fragments.sgarex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.UserInfoActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.sgarex.ExplotacionRexBean;
import es.obdaren.sga.sgaapp.util.BotoneraPantallas;
import es.obdaren.sga.sgaapp.util.MensajeAyuda;

import java.util.Objects;

/**
 * Clase utilizada para mostrar la información general de una explotación.
 */
public class DatosGeneralesExplotacionFragment extends Fragment {

    /**
     * Only forwarded to other screens (home and manuals); this fragment never reads its contents.
     */
    private SgaUserDetails sgaUser;
    private ExplotacionRexBean explotacion;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional, and a missing key leaves its field null. The binding code still
        // dereferences explotacion, so callers must supply the "idExplotacion" key.
        if (getArguments() != null) {
            if (getArguments().containsKey("user")) {
                sgaUser = (SgaUserDetails) getArguments().getSerializable("user");
            }
            if (getArguments().containsKey("idExplotacion")) {
                // The key "idExplotacion" holds the whole ExplotacionRexBean as a Parcelable, not
                // an id.
                explotacion = getArguments().getParcelable("idExplotacion");
            }
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_datos_generales_explotacion, container, false);
        // Without this call the fragment never gets onCreateOptionsMenu or onOptionsItemSelected.
        setHasOptionsMenu(true);
        // Binding happens once, when the view is created, using the bean read in onCreate.
        setUpBindings(rootView);
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_pantallas, menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_home_expedientes:
                // Vuelve a la pantalla principal limpiando las actividades que haya encima en la pila.
                final Intent i = new Intent(getContext(), UserInfoActivity.class);
                // CLEAR_TOP removes the screens above an existing UserInfoActivity in the task, so
                // the user lands on the home screen instead of stacking a new copy of it.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The home screen gets the same user object this fragment received.
                i.putExtra("user", sgaUser);
                startActivity(i);
                // Finishes the host activity so it is not left in the back stack under the home
                // screen.
                getActivity().finish();
                return true;
            case R.id.action_info:
                // The help dialog uses this screen's title string and its own help text.
                MensajeAyuda.mostrar(getContext(),
                        getResources().getString(R.string.rex_explotacion_datos_generales),
                        getResources().getString(R.string.rex_ayuda_datos_generales));
                return true;
            case R.id.action_manual:
                BotoneraPantallas.muestraManuales(getContext(), sgaUser);
                return true;
            default:
                // Unknown items go to the superclass, which lets the host activity or other
                // fragments handle them.
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Carga la información de la explotacion en la pantalla.
     *
     * @param rootView vista principal
     */
    private void setUpBindings(final View rootView) {
        ((TextView) rootView.findViewById(R.id.tv_datos_generales_explotacion_cod_explotacion))
                .setText(explotacion.getCodigoRea());
        ((TextView) rootView.findViewById(R.id.tv_datos_generales_explotacion_estado))
                .setText(Objects.toString(explotacion.getSteDesc(), ""));
        // The dates and flags need both nested objects. If either is null, those views keep their
        // layout defaults.
        if (explotacion.getDatosExplotacion() != null && explotacion.getDatosExplotacion()
                .getDatosGeneralesExplotacion() != null) {
            ((TextView) rootView.findViewById(R.id.tv_datos_generales_explotacion_fec_inscrip))
                    .setText(Objects.toString(explotacion.getDatosExplotacion()
                        .getDatosGeneralesExplotacion().getfRegistro(), ""));
            ((TextView) rootView.findViewById(R.id.tv_datos_generales_explotacion_fec_registro))
                    .setText(Objects.toString(explotacion.getDatosExplotacion()
                        .getDatosGeneralesExplotacion().getDexFecreg(), ""));

            // Each flag is a nullable Boolean. A null leaves the checkbox in its layout state
            // instead of unboxing null into setChecked.
            final CheckBox cbJovenAgricultor = rootView.findViewById(R.id.cb_datos_generales_explotacion_joven_agricultor);
            if (explotacion.getDatosExplotacion().getDatosGeneralesExplotacion().getJovenAgricultor() != null) {
                cbJovenAgricultor.setChecked(explotacion.getDatosExplotacion()
                        .getDatosGeneralesExplotacion().getJovenAgricultor());
            }
            final CheckBox cbInicioActividad = rootView.findViewById(R.id.cb_datos_generales_explotacion_inicio);
            if (explotacion.getDatosExplotacion().getDatosGeneralesExplotacion().getInicioActividadAgraria() != null) {
                cbInicioActividad.setChecked(explotacion.getDatosExplotacion()
                        .getDatosGeneralesExplotacion().getInicioActividadAgraria());
            }
            final CheckBox cbAutocontrol = rootView.findViewById(R.id.cb_datos_generales_explotacion_autocontrol);
            if (explotacion.getDatosExplotacion().getDatosGeneralesExplotacion().getAutocontrol() != null) {
                cbAutocontrol.setChecked(explotacion.getDatosExplotacion()
                        .getDatosGeneralesExplotacion().getAutocontrol());
            }
            final CheckBox cbVentaDirecta = rootView.findViewById(R.id.cb_datos_generales_explotacion_venta_directa);
            if (explotacion.getDatosExplotacion().getDatosGeneralesExplotacion().getVentaDirecta() != null) {
                cbVentaDirecta.setChecked(explotacion.getDatosExplotacion()
                        .getDatosGeneralesExplotacion().getVentaDirecta());
            }

        }

        // The list is set up only when a classification list exists. An empty but non-null list
        // still gets an adapter and shows no rows.
        if (explotacion.getDatosExplotacion() != null && explotacion.getDatosExplotacion().getClasificacionExplotacion() != null) {
            final RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view_datos_generales_explotacion);
            setUpRecyclerView(recyclerView);
        }
    }

    /**
     * Carga las clasificación de la explotación en el RecyclerView.
     *
     * @param recyclerView objeto de tipo {@link RecyclerView}
     */
    private void setUpRecyclerView(final RecyclerView recyclerView) {
        final DatosGeneralesExplotacionAdapter adapter = new DatosGeneralesExplotacionAdapter(
                explotacion.getDatosExplotacion().getClasificacionExplotacion());
        // A vertical LinearLayoutManager stacks the classification rows one under another.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

}
