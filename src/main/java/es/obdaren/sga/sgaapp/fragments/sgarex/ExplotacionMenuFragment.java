/*
 * Shows a menu of buttons for one holding, where each button opens a separate detail activity for
 * it. onCreate copies the user and the holding bean from the fragment arguments into fields.
 * onCreateView inflates the layout, and setUpButtons gives every button a listener that starts its
 * activity with both values as extras under the keys "user" and "idExplotacion". The listeners
 * read the fields when a button is pressed, not when the listener is made, so the values are
 * whatever onCreate stored.
 */
package es.obdaren.sga.sgaapp.fragments.sgarex;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.sgarex.ActividadesSecundariasExplotacionActivity;
import es.obdaren.sga.sgaapp.activities.sgarex.AsociacionesExplotacionActivity;
import es.obdaren.sga.sgaapp.activities.sgarex.DatosGeneralesExplotacionActivity;
import es.obdaren.sga.sgaapp.activities.sgarex.EdificiosInstalacionesExplotacionActivity;
import es.obdaren.sga.sgaapp.activities.sgarex.FotografiasExplotacionActivity;
import es.obdaren.sga.sgaapp.activities.sgarex.MaquinariaEquiposExplotacionActivity;
import es.obdaren.sga.sgaapp.activities.sgarex.RecintosExplotacionActivity;
import es.obdaren.sga.sgaapp.activities.sgarex.RegimenesCalidadExplotacionActivity;
import es.obdaren.sga.sgaapp.activities.sgarex.TitularExplotacionActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.sgarex.ExplotacionRexBean;

public class ExplotacionMenuFragment extends Fragment {



    /**
     * Whole holding bean, received and forwarded under the key "idExplotacion"; every launched
     * activity gets the same instance value.
     */
    private ExplotacionRexBean explotacion;
    /**
     * Logged-in user, received as a serializable argument and forwarded under "user" to every
     * launched activity.
     */
    private SgaUserDetails sgaUser;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Either key may be absent; the matching field then stays null, and null is what the
        // buttons forward as the extra.
        if (getArguments() != null) {
            if (getArguments().containsKey("user")) {
                sgaUser = (SgaUserDetails) getArguments().getSerializable("user");
            }

            if (getArguments().containsKey("idExplotacion")) {
                explotacion = getArguments().getParcelable("idExplotacion");
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_explotacion_menu, container, false);

        // Listeners are attached before the view is returned, so every button is active as soon as
        // the menu is displayed.
        setUpButtons(view);

        return view;
    }


    /**
     * Every button follows the same three steps: build an explicit Intent for its activity, put
     * the user and the holding under the same two keys, and start it. Adding a screen means adding
     * one more block like these, with a button id from fragment_explotacion_menu.
     */
    private void setUpButtons(View view) {
        view.findViewById(R.id.btn_explotaciones_datos_generales).setOnClickListener(v -> {

            // The context comes from requireContext at click time, when the fragment is attached
            // and showing this view.
            Intent intent = new Intent(requireContext(), DatosGeneralesExplotacionActivity.class);
            intent.putExtra("user", sgaUser);
            intent.putExtra("idExplotacion", explotacion);
            startActivity(intent);
        });

        view.findViewById(R.id.btn_explotaciones_titular).setOnClickListener(v -> {

            Intent intent = new Intent(requireContext(), TitularExplotacionActivity.class);
            intent.putExtra("user", sgaUser);
            intent.putExtra("idExplotacion", explotacion);
            startActivity(intent);
        });

        view.findViewById(R.id.btn_explotaciones_recintos).setOnClickListener(v -> {

            Intent intent = new Intent(requireContext(), RecintosExplotacionActivity.class);
            intent.putExtra("user", sgaUser);
            intent.putExtra("idExplotacion", explotacion);
            startActivity(intent);
        });

        view.findViewById(R.id.btn_explotaciones_fotografias_geo).setOnClickListener(v -> {

            Intent intent = new Intent(requireContext(), FotografiasExplotacionActivity.class);
            intent.putExtra("user", sgaUser);
            intent.putExtra("idExplotacion", explotacion);
            startActivity(intent);
        });

        view.findViewById(R.id.btn_asociaciones_relacionadas).setOnClickListener(v -> {

            Intent intent = new Intent(requireContext(), AsociacionesExplotacionActivity.class);
            intent.putExtra("user", sgaUser);
            intent.putExtra("idExplotacion", explotacion);
            startActivity(intent);
        });

        view.findViewById(R.id.btn_actividades_secundarias).setOnClickListener(v -> {

            Intent intent = new Intent(requireContext(), ActividadesSecundariasExplotacionActivity.class);
            intent.putExtra("user", sgaUser);
            intent.putExtra("idExplotacion", explotacion);
            startActivity(intent);
        });

        view.findViewById(R.id.btn_regimen_calidad).setOnClickListener(v -> {

            Intent intent = new Intent(requireContext(), RegimenesCalidadExplotacionActivity.class);
            intent.putExtra("user", sgaUser);
            intent.putExtra("idExplotacion", explotacion);
            startActivity(intent);
        });

        view.findViewById(R.id.btn_maquinaria_equipos).setOnClickListener(v -> {

            Intent intent = new Intent(requireContext(), MaquinariaEquiposExplotacionActivity.class);
            intent.putExtra("user", sgaUser);
            intent.putExtra("idExplotacion", explotacion);
            startActivity(intent);
        });

        view.findViewById(R.id.btn_edificios_instalaciones).setOnClickListener(v -> {

            Intent intent = new Intent(requireContext(), EdificiosInstalacionesExplotacionActivity.class);
            intent.putExtra("user", sgaUser);
            intent.putExtra("idExplotacion", explotacion);
            startActivity(intent);
        });



    }

}
