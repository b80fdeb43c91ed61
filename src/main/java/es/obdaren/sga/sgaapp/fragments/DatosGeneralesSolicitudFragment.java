/*
 * Displays an ExpedienteBean's general data in fragment_datos_generales and collapses sections
 * that do not apply to its getTsoCodigo value. onCreate takes the bean and SgaUserDetails from the
 * arguments under "idExp" and "user", and onCreateView and the menu handlers rely on those fields.
 * The detail-lines link passes both to AyudasLineasSolicitadasSolicitudActivity. The action bar
 * menu shows help chosen by the code, opens manuals through BotoneraPantallas, or goes back to
 * UserInfoActivity.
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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.AyudasLineasSolicitadasSolicitudActivity;
import es.obdaren.sga.sgaapp.activities.UserInfoActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.util.BotoneraPantallas;
import es.obdaren.sga.sgaapp.util.MensajeAyuda;

import java.text.SimpleDateFormat;

/**
 * A fragment representing a single Expediente detail screen.
 */
public class DatosGeneralesSolicitudFragment extends Fragment {

    /**
     * Bean being displayed; null when "idExp" is missing from the arguments, which leaves the
     * layout with its default content.
     */
    private ExpedienteBean mItem;
    /**
     * Filled only in the same branch as mItem and forwarded, unchanged, to the link target, the
     * manuals helper and UserInfoActivity.
     */
    private SgaUserDetails sgaUser;

    /**
     * Any value other than "S" under "Titulo" drops the section title from the view.
     */
    private String incluyeTitulo = "S";
    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public DatosGeneralesSolicitudFragment() {
    }

    /**
     * The arguments Bundle is required, since getArguments() is used directly.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments().containsKey("idExp")) {
            mItem = getArguments().getParcelable("idExp");
            sgaUser = (SgaUserDetails) getArguments().getSerializable("user");

        }
        if (getArguments().containsKey("Titulo")){
            // The key is known to exist, so "S" is returned only when its value is null.
            incluyeTitulo = getArguments().getString("Titulo","S");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Opts the fragment into the options menu callbacks below.
        setHasOptionsMenu(true);

        View rootView = inflater.inflate(R.layout.fragment_datos_generales, container, false);

        // The title gets zero height and INVISIBLE before removeView, because removeView has no
        // effect when the title is not a direct child of the root.
        if (!incluyeTitulo.equals("S")){
            TextView tv = rootView.findViewById(R.id.tvApartadoDG);
            tv.setHeight(0);
            tv.setVisibility(View.INVISIBLE);
            ViewGroup root = (ViewGroup) rootView;
            root.removeView(tv);
        }
        // Text fields are copied straight from the bean; the registration date alone is formatted
        // as dd/MM/yyyy using the default locale and time zone, and null becomes an empty string.
        if (mItem != null) {
            ((TextView) rootView.findViewById(R.id.tvCifNifDG)).setText(mItem.getDpeDocIdent());
            ((TextView) rootView.findViewById(R.id.tvSolicitante)).setText(mItem.getDpeNombre());
            ((TextView) rootView.findViewById(R.id.tvPrimerApe)).setText(mItem.getDpeApellido1());
            ((TextView) rootView.findViewById(R.id.tvSegundoApe)).setText(mItem.getDpeApellido2());
            ((TextView) rootView.findViewById(R.id.tvEmail)).setText(mItem.getDpeEmail());
            ((TextView) rootView.findViewById(R.id.tvTlfnoFijo)).setText(mItem.getDpeTlfnoFijo());
            ((TextView) rootView.findViewById(R.id.tvTlfnoMovil)).setText(mItem.getDpeTlfnoMovil());
            ((TextView) rootView.findViewById(R.id.tvFecReg)).setText(mItem.getSolFecreg() == null ? "" :
                    new SimpleDateFormat("dd/MM/yyyy").format(mItem.getSolFecreg()));
            ((TextView) rootView.findViewById(R.id.tvPequeno)).setText(mItem.getEsPequeno());
            ((TextView) rootView.findViewById(R.id.tvFjuridica)).setText(mItem.getFjuDescripcion());

            // Oculta los apartados que no aplican al tipo de solicitud
            switch (mItem.getTsoCodigo()) {
                // Code 1 hides the ALEGSP and Regepa sections; codes without a case, 15 among
                // them, hide nothing.
                case 1:
                    //SU
                    {
                        // Hiding works by setting height 0 on LinearLayout.LayoutParams, so each
                        // section's parent must be a LinearLayout; setLayoutParams is needed again
                        // to make the new height take effect.
                        LinearLayout.LayoutParams lp;
                        lp = (LinearLayout.LayoutParams) rootView.findViewById(R.id.lyDGAlegacionesALEGSP).getLayoutParams();
                        lp.height = 0;
                        rootView.findViewById(R.id.lyDGAlegacionesALEGSP).setLayoutParams(lp);

                        lp = (LinearLayout.LayoutParams) rootView.findViewById(R.id.lyDGRegepa).getLayoutParams();
                        lp.height = 0;
                        rootView.findViewById(R.id.lyDGRegepa).setLayoutParams(lp);
                    }
                    break;
                // Codes 10, 11 and 12 collapse ALEGSP and SU lines and set the size and legal-form
                // label and value to GONE.
                case 10:
                case 11:
                case 12:
                    {
                        LinearLayout.LayoutParams lp;
                        lp = (LinearLayout.LayoutParams) rootView.findViewById(R.id.lyDGAlegacionesALEGSP).getLayoutParams();
                        lp.height = 0;
                        rootView.findViewById(R.id.lyDGAlegacionesALEGSP).setLayoutParams(lp);

                        lp = (LinearLayout.LayoutParams) rootView.findViewById(R.id.lyDGLineasSU).getLayoutParams();
                        lp.height = 0;
                        rootView.findViewById(R.id.lyDGLineasSU).setLayoutParams(lp);

                        // Regepa stays visible for 10 and collapses for 11 or 12.
                        if (mItem.getTsoCodigo() != 10) {
                            lp = (LinearLayout.LayoutParams) rootView.findViewById(R.id.lyDGRegepa).getLayoutParams();
                            lp.height = 0;
                            rootView.findViewById(R.id.lyDGRegepa).setLayoutParams(lp);
                        }

                        TextView tvPequeno1 = rootView.findViewById(R.id.tvPequenoLabel);
                        TextView tvPequeno2 = rootView.findViewById(R.id.tvPequeno);
                        TextView tvFjuridica1 = rootView.findViewById(R.id.tvFjuridicaLabel);
                        TextView tvFjuridica2 = rootView.findViewById(R.id.tvFjuridica);

                        // GONE frees the space of both the label and its value, whose text was
                        // filled earlier.
                        tvPequeno1.setVisibility(View.GONE);
                        tvPequeno2.setVisibility(View.GONE);
                        tvFjuridica1.setVisibility(View.GONE);
                        tvFjuridica2.setVisibility(View.GONE);
                    }
                    break;
                // Code 8 keeps ALEGSP but collapses SU lines and Regepa and hides the size and
                // legal-form rows.
                case 8:
                    //ALEGSP
                    {
                        LinearLayout.LayoutParams lp;

                        lp = (LinearLayout.LayoutParams) rootView.findViewById(R.id.lyDGLineasSU).getLayoutParams();
                        lp.height = 0;
                        rootView.findViewById(R.id.lyDGLineasSU).setLayoutParams(lp);

                        lp = (LinearLayout.LayoutParams) rootView.findViewById(R.id.lyDGRegepa).getLayoutParams();
                        lp.height = 0;
                        rootView.findViewById(R.id.lyDGRegepa).setLayoutParams(lp);

                        TextView tvPequeno1 = rootView.findViewById(R.id.tvPequenoLabel);
                        TextView tvPequeno2 = rootView.findViewById(R.id.tvPequeno);
                        TextView tvFjuridica1 = rootView.findViewById(R.id.tvFjuridicaLabel);
                        TextView tvFjuridica2 = rootView.findViewById(R.id.tvFjuridica);

                        tvPequeno1.setVisibility(View.GONE);
                        tvPequeno2.setVisibility(View.GONE);
                        tvFjuridica1.setVisibility(View.GONE);
                        tvFjuridica2.setVisibility(View.GONE);

                    }
            }

            ((CheckBox) rootView.findViewById(R.id.cbAD)).setChecked(mItem.tieneAyudasDirectas());
            ((CheckBox) rootView.findViewById(R.id.cbPDR)).setChecked(mItem.tieneAyudasPdr());
            ((CheckBox) rootView.findViewById(R.id.cbAlegSP)).setChecked(mItem.tieneAlegacionesSigpac());
            // INVISIBLE when neither tieneAyudasDirectas nor tieneAyudasPdr is true; it keeps its
            // space and does not receive taps.
            final TextView ver = rootView.findViewById(R.id.tvDetalleLineas);

            if(!mItem.tieneAyudasDirectas() && !mItem.tieneAyudasPdr()) {
                ver.setVisibility(View.INVISIBLE);
            }
            else {
                ver.setVisibility(View.VISIBLE);
            }

            // The click puts mItem and sgaUser into the intent under "idExp" and "user", the keys
            // this fragment reads.
            ver.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Context context = view.getContext();

                    Intent intentLineas = new Intent(context, AyudasLineasSolicitadasSolicitudActivity.class);
                    intentLineas.putExtra("idExp", mItem);
                    intentLineas.putExtra("user", sgaUser);
                    context.startActivity(intentLineas);
                }
            });

        }
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.menu_pantallas, menu);
    }

    /**
     * Handled items return true to consume the event; unhandled ones fall through to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Handle presses on the action bar items
        switch (menuItem.getItemId()) {
            case R.id.action_info:
                // Code 1 and code 8 each get a dedicated solicitud help string and any other code
                // the general one; this dereferences mItem, which is set only when "idExp" was
                // supplied.
                switch (mItem.getTsoCodigo()) {
                    case 1:
                        MensajeAyuda.mostrar(getContext(),getResources().getString(R.string.datos_generales),getResources().getString(R.string.ayuda_datos_generales_su_solicitud));
                        break;
                    case 8:
                        MensajeAyuda.mostrar(getContext(),getResources().getString(R.string.datos_generales),getResources().getString(R.string.ayuda_datos_generales_alegsp_solicitud));
                        break;
                    default:
                        MensajeAyuda.mostrar(getContext(),getResources().getString(R.string.datos_generales),getResources().getString(R.string.ayuda_datos_generales_solicitud));
                        break;
                }
                return true;

            case R.id.action_manual:
                BotoneraPantallas.muestraManuales(getContext(),sgaUser);
                return true;

            case R.id.action_home_expedientes:
                Context context = getContext();
                Intent intentExp = new Intent(context, UserInfoActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing
                // UserInfoActivity in the task rather than stacking a new one.
                intentExp.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentExp.putExtra("user", sgaUser);
                context.startActivity(intentExp);
                return true;

            default:
                break;
        }

        return super.onOptionsItemSelected(menuItem);
    }
}
