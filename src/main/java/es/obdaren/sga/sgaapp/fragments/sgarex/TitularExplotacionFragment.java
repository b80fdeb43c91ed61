/*
 * Shows the holder data of a farm holding passed in through the fragment arguments, and offers the
 * shared screen menu. onCreate pulls the user and the holding bean from the arguments.
 * onCreateView inflates the layout, enables the options menu and fills the text views from the
 * first holder in the holding's list. The stored user is later forwarded to the home screen and to
 * the manuals helper, so both values must be set before the view is created.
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
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.UserInfoActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.sgarex.ExplotacionRexBean;
import es.obdaren.sga.sgaapp.util.BotoneraPantallas;
import es.obdaren.sga.sgaapp.util.MensajeAyuda;

import java.util.Objects;

public class TitularExplotacionFragment extends Fragment {
    /**
     * Holding read from the "idExplotacion" argument; setUpBindings dereferences it, so the
     * fragment expects that argument.
     */
    private ExplotacionRexBean explotacion;

    private SgaUserDetails sgaUser;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Each key is read only if present, so an absent key leaves its field null; the user
            // is passed as it is to the home intent and the manuals helper.
            if (getArguments().containsKey("user")) {
                sgaUser = (SgaUserDetails) getArguments().getSerializable("user");
            }
            if (getArguments().containsKey("idExplotacion")) {
                explotacion = getArguments().getParcelable("idExplotacion");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_titular_explotacion, container, false);
        // Without this call the host never asks this fragment for menu items, so
        // onCreateOptionsMenu and onOptionsItemSelected would not run.
        setHasOptionsMenu(true);
        setUpBindings(rootView);
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_pantallas, menu);

    }

    /**
     * Habilita la botonera del menu
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        switch (item.getItemId()) {

            case R.id.action_home_expedientes:

                Context context = this.getContext();
                Intent intent = new Intent(context, UserInfoActivity.class);
                // With CLEAR_TOP, if UserInfoActivity is already on the back stack, the activities
                // above it are closed and it receives this intent instead of a new copy being
                // stacked. The current activity is also finished, so back does not return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("user",sgaUser);
                startActivity(intent);
                getActivity().finish();


                return true;
            case R.id.action_info:
                MensajeAyuda.mostrar(this.getContext(),
                        this.getResources().getString(R.string.rex_explotacion_datos_titular),
                        this.getResources().getString(R.string.rex_ayuda_datos_titular));

                return true;

            case R.id.action_manual:
                BotoneraPantallas.muestraManuales(this.getContext(),sgaUser);

                return true;

            default:
                // Unhandled items fall through to the default Fragment handling, which returns
                // false.
                return super.onOptionsItemSelected(item);

        }

    }

    private void setUpBindings(View rootView) {
        // Only the first holder is shown. With a null or empty list the method returns early and
        // every text view keeps its layout text.
        if (this.explotacion.getTitular()==null || this.explotacion.getTitular().size()<=0){
            return;
        }
        ((TextView) rootView.findViewById(R.id.tv_titular_explotacion_cif_nif))
                .setText(this.explotacion.getTitular().get(0).getIdTitular());
        // Without general data only the CIF/NIF field is filled. Objects.toString(value, "") below
        // turns each null property into an empty string, so a holder with no email shows a blank
        // field instead of "null".
        if (this.explotacion.getTitular().get(0).getDatosGeneralesTitular()!=null) {
            ((TextView) rootView.findViewById(R.id.tv_titular_explotacion_nombre)).setText(
                    Objects.toString(this.explotacion.getTitular().get(0).getDatosGeneralesTitular().getNombreTitular(), ""));
            ((TextView) rootView.findViewById(R.id.tv_titular_explotacion_apellido1)).setText(
                    Objects.toString(this.explotacion.getTitular().get(0).getDatosGeneralesTitular().getApellido1Titular(), ""));
            ((TextView) rootView.findViewById(R.id.tv_titular_explotacion_apellido2)).setText(
                    Objects.toString(this.explotacion.getTitular().get(0).getDatosGeneralesTitular().getApellido2Titular(), ""));

            ((TextView) rootView.findViewById(R.id.tv_titular_explotacion_fecha_nacimiento)).setText(
                    Objects.toString(this.explotacion.getTitular().get(0).getDatosGeneralesTitular().getFnacimientoTitular(), ""));
            ((TextView) rootView.findViewById(R.id.tv_titular_explotacion_mail)).setText(
                    Objects.toString(this.explotacion.getTitular().get(0).getDatosGeneralesTitular().getEmailTitular(), ""));
            ((TextView) rootView.findViewById(R.id.tv_titular_explotacion_direccion)).setText(
                    Objects.toString(this.explotacion.getTitular().get(0).getDatosGeneralesTitular().getDireccionTitular(), ""));
            ((TextView) rootView.findViewById(R.id.tv_titular_explotacion_cod_postal)).setText(
                    Objects.toString(String.valueOf(this.explotacion.getTitular().get(0).getDatosGeneralesTitular().getCodPostalTitular()), ""));

        }
    }
}
