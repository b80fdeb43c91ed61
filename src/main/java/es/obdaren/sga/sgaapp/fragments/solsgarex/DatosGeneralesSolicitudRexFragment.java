/*
 * Fills the general data section for a REX request: the applicant's identity document, name,
 * surnames, email and phones, followed by a section relabeled for the holdings register. The
 * shared general data layout is reused, so blocks that do not apply are hidden. Two generic
 * label/value pairs are relabeled to show the declaration type and the REA code, chosen by the
 * bean's tso code. An optional argument controls whether the section title is kept. The options
 * menu gives home, contextual help and manuals, with the help text also chosen by tso code.
 */
package es.obdaren.sga.sgaapp.fragments.solsgarex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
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
import es.obdaren.sga.sgaapp.beans.declaracionesrex.SolicitudRexBean;
import es.obdaren.sga.sgaapp.util.BotoneraPantallas;
import es.obdaren.sga.sgaapp.util.MensajeAyuda;

import java.util.ArrayList;
import java.util.Arrays;

public class DatosGeneralesSolicitudRexFragment extends Fragment {
    private SolicitudRexBean mItem;
    private SgaUserDetails sgaUser;
    /**
     * "S" keeps the section title; any other value from the "Titulo" argument removes it.
     */
    private String incluyeTitulo="S";
    /**
     * Constructor
     */
    public DatosGeneralesSolicitudRexFragment() {
    }

    /**
     * OnCreate
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments().containsKey("idExp")) {
            mItem = getArguments().getParcelable("idExp");
            // The user is read only inside this branch, so without "idExp" both the bean and the
            // user stay null.
            sgaUser = (SgaUserDetails) getArguments().getSerializable("user");
        }
        if (getArguments().containsKey("Titulo")) {
            this.incluyeTitulo = getArguments().getString("Titulo", "S");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Requesting the options menu makes the host call onCreateOptionsMenu, which adds
        // menu_pantallas.
        this.setHasOptionsMenu(true);
        View rootView = inflater.inflate(R.layout.fragment_datos_generales, container, false);


        // The title is zeroed, hidden and then detached. The cast needs the layout root to be a
        // ViewGroup, and removeView only detaches the title when it is a direct child of that
        // root; the first two steps hide it either way.
        if (!this.incluyeTitulo.equals("S")) {
            TextView tvTituloDatosGenerales = rootView.findViewById(R.id.tvApartadoDG);
            tvTituloDatosGenerales.setHeight(0);
            tvTituloDatosGenerales.setVisibility(View.INVISIBLE);
            ((ViewGroup) rootView).removeView(tvTituloDatosGenerales);
        }


        if (mItem != null) {

            ((TextView) rootView.findViewById(R.id.tvCifNifDG)).setText(mItem.getDpeDocIdent());
            ((TextView) rootView.findViewById(R.id.tvSolicitante)).setText(mItem.getDpeNombre());
            ((TextView) rootView.findViewById(R.id.tvPrimerApe)).setText(mItem.getDpeApellido1());
            ((TextView) rootView.findViewById(R.id.tvSegundoApe)).setText(mItem.getDpeApellido2());
            ((TextView) rootView.findViewById(R.id.tvEmail)).setText(mItem.getDpeEmail());
            ((TextView) rootView.findViewById(R.id.tvTlfnoFijo)).setText(mItem.getDpeTlfnoFijo());
            ((TextView) rootView.findViewById(R.id.tvTlfnoMovil)).setText(mItem.getDpeTlfnoMovil());
            rootView.findViewById(R.id.tvFjuridicaLabel).setVisibility(View.GONE);
            rootView.findViewById(R.id.tvFjuridica).setVisibility(View.GONE);


            String constantString="Datos Registro Explotaciones";
            SpannableString content = new SpannableString(constantString);
            // The underline span covers the whole string, from index 0 to its length, with no span
            // flags.
            content.setSpan(new UnderlineSpan(), 0, constantString.length(), 0);
            ((TextView) rootView.findViewById(R.id.tvDatosExpedienteLabel)).setText(content);


            rootView.findViewById(R.id.lyDGLineasSU).setVisibility(View.GONE);
            rootView.findViewById(R.id.lyDGAlegacionesALEGSP).setVisibility(View.GONE);
            rootView.findViewById(R.id.lyDGRegepa).setVisibility(View.GONE);


            ArrayList < String > opciones = new ArrayList<String>(Arrays.asList(getActivity().getResources().getStringArray(R.array.tso_desc_array_rex)));
            // The generic "FecReg" and "Pequeno" label/value pairs are reused. Code 16 shows array
            // entry 1 and a fixed text saying the holding is not in the register. Code 17 shows
            // entry 2 and the bean's DexNexplo value as the REA code. Any other code leaves the
            // layout defaults.
            switch(mItem.getTsoCodigo()){
                case 16:
                    ((TextView) rootView.findViewById(R.id.tvFecRegLabel)).setText("Declaración:");
                    ((TextView) rootView.findViewById(R.id.tvFecReg)).setText(opciones.get(1));
                    ((TextView) rootView.findViewById(R.id.tvPequenoLabel)).setText("Código REA:");
                    ((TextView) rootView.findViewById(R.id.tvPequeno)).setText("Explotación no existe en Registro");
                    break;
                case 17:
                    ((TextView) rootView.findViewById(R.id.tvFecRegLabel)).setText("Declaración:");
                    ((TextView) rootView.findViewById(R.id.tvFecReg)).setText(opciones.get(2));
                    ((TextView) rootView.findViewById(R.id.tvPequenoLabel)).setText("Código REA:");
                    ((TextView) rootView.findViewById(R.id.tvPequeno)).setText(mItem.getDexNexplo());
                    break;
            }
        }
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
                // Opens the home screen with CLEAR_TOP and the user. Here the current activity is
                // not finished, and startActivity is called on the fragment's context.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("user",sgaUser);
                context.startActivity(intent);

                return true;
            case R.id.action_info:


                // Help text depends on the tso code: codes 1 and 8 get their own texts. Every
                // other code, including the REX codes 16 and 17, gets the general request help.
                switch(mItem.getTsoCodigo()) {
                    case 1:
                        MensajeAyuda.mostrar(this.getContext(),
                                this.getResources().getString(R.string.datos_generales),
                                this.getResources().getString(R.string.ayuda_datos_generales_su_solicitud));
                        break;
                    case 8:
                        MensajeAyuda.mostrar(this.getContext(),
                                this.getResources().getString(R.string.datos_generales),
                                this.getResources().getString(R.string.ayuda_datos_generales_alegsp_solicitud));
                        break;
                    default:
                        MensajeAyuda.mostrar(this.getContext(),
                                this.getResources().getString(R.string.datos_generales),
                                this.getResources().getString(R.string.ayuda_datos_generales_solicitud));
                        break;

                }
                return true;
            case R.id.action_manual:
                BotoneraPantallas.muestraManuales(this.getContext(),sgaUser);

                return true;


            default:
                return super.onOptionsItemSelected(item);
        }

    }
}
