/*
 * Fills the fragment_datos_generales layout with an ExpedienteBean's identity, contact,
 * registration-date, size and legal-form values, then collapses the sections that do not apply to
 * its getTsoCodigo value. The bean and SgaUserDetails are read from the arguments under "idExp"
 * and "user" in onCreate, so the view and menu code depend on onCreate running first. Tapping the
 * detail-lines link forwards both objects to AyudasLineasSolicitadasActivity. The menu shows help
 * text chosen by the same code, opens manuals, or returns to UserInfoActivity.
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
import es.obdaren.sga.sgaapp.activities.AyudasLineasSolicitadasActivity;
import es.obdaren.sga.sgaapp.activities.UserInfoActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.util.BotoneraPantallas;
import es.obdaren.sga.sgaapp.util.MensajeAyuda;

import java.text.SimpleDateFormat;

/**
 * A fragment representing a single Expediente detail screen.
 */
public class DatosGeneralesFragment extends Fragment {

    /**
     * Bean on screen; it stays null when the arguments lack "idExp", and then onCreateView leaves
     * the layout at its defaults.
     */
    private ExpedienteBean mItem;
    /**
     * Read only together with mItem, so it is null whenever "idExp" is absent; it is passed
     * unchanged to every screen or helper opened from here.
     */
    private SgaUserDetails sgaUser;

    /**
     * "S" keeps the section title; any other string under "Titulo" removes it.
     */
    private String incluyeTitulo = "S";
    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public DatosGeneralesFragment() {
    }

    /**
     * getArguments() is dereferenced without a check, so the fragment must be created with an
     * arguments Bundle.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments().containsKey("idExp")) {
            mItem = getArguments().getParcelable("idExp");
            sgaUser = (SgaUserDetails) getArguments().getSerializable("user");

        }
        if (getArguments().containsKey("Titulo")){
            // containsKey is already true here, so the "S" default applies only when the stored
            // value is null.
            incluyeTitulo = getArguments().getString("Titulo","S");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Without this call onCreateOptionsMenu and onOptionsItemSelected are never invoked for
        // this fragment.
        setHasOptionsMenu(true);

        View rootView = inflater.inflate(R.layout.fragment_datos_generales, container, false);

        // removeView detaches the title only if it is a direct child of the inflated root; the
        // zero height and INVISIBLE state keep it hidden even when it is not.
        if (!incluyeTitulo.equals("S")){
            TextView tv = rootView.findViewById(R.id.tvApartadoDG);
            tv.setHeight(0);
            tv.setVisibility(View.INVISIBLE);
            ViewGroup root = (ViewGroup) rootView;
            root.removeView(tv);
        }
        // Bean values are shown as they are; only the registration date is formatted, as
        // dd/MM/yyyy in the default locale and time zone, and a null date shows as an empty
        // string.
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
                // Code 1 collapses the ALEGSP and Regepa sections and keeps the SU lines; a code
                // with no case here leaves every section visible.
                case 1:
                    //SU
                    {
                        // Sections are hidden by zeroing their height, not their visibility; the
                        // cast requires each section's parent to be a LinearLayout, and
                        // setLayoutParams re-applies the params so a new layout pass picks up the
                        // height.
                        LinearLayout.LayoutParams lp;
                        lp = (LinearLayout.LayoutParams) rootView.findViewById(R.id.lyDGAlegacionesALEGSP).getLayoutParams();
                        lp.height = 0;
                        rootView.findViewById(R.id.lyDGAlegacionesALEGSP).setLayoutParams(lp);

                        lp = (LinearLayout.LayoutParams) rootView.findViewById(R.id.lyDGRegepa).getLayoutParams();
                        lp.height = 0;
                        rootView.findViewById(R.id.lyDGRegepa).setLayoutParams(lp);
                    }
                    break;
                // Codes 10, 11, 12 and 15 always collapse ALEGSP and SU lines and hide the size
                // and legal-form rows.
                case 10:
                case 11:
                case 12:
                case 15:
                    {
                        LinearLayout.LayoutParams lp;
                        lp = (LinearLayout.LayoutParams) rootView.findViewById(R.id.lyDGAlegacionesALEGSP).getLayoutParams();
                        lp.height = 0;
                        rootView.findViewById(R.id.lyDGAlegacionesALEGSP).setLayoutParams(lp);

                        lp = (LinearLayout.LayoutParams) rootView.findViewById(R.id.lyDGLineasSU).getLayoutParams();
                        lp.height = 0;
                        rootView.findViewById(R.id.lyDGLineasSU).setLayoutParams(lp);

                        // Only Regepa depends on the exact code: 10 keeps it, while 11, 12 or 15
                        // collapse it.
                        if (mItem.getTsoCodigo() != 10) {
                            lp = (LinearLayout.LayoutParams) rootView.findViewById(R.id.lyDGRegepa).getLayoutParams();
                            lp.height = 0;
                            rootView.findViewById(R.id.lyDGRegepa).setLayoutParams(lp);
                        }

                        TextView tvPequeno1 = rootView.findViewById(R.id.tvPequenoLabel);
                        TextView tvPequeno2 = rootView.findViewById(R.id.tvPequeno);
                        TextView tvFjuridica1 = rootView.findViewById(R.id.tvFjuridicaLabel);
                        TextView tvFjuridica2 = rootView.findViewById(R.id.tvFjuridica);

                        // GONE removes label and value from the layout entirely; their texts were
                        // already set above and are simply not shown.
                        tvPequeno1.setVisibility(View.GONE);
                        tvPequeno2.setVisibility(View.GONE);
                        tvFjuridica1.setVisibility(View.GONE);
                        tvFjuridica2.setVisibility(View.GONE);
                    }
                    break;
                // Code 8 keeps the ALEGSP section and collapses SU lines and Regepa, plus the size
                // and legal-form rows.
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
            // Set INVISIBLE, which keeps its space and stops it receiving taps, when
            // tieneAyudasDirectas and tieneAyudasPdr are both false.
            final TextView ver = rootView.findViewById(R.id.tvDetalleLineas);

            if(!mItem.tieneAyudasDirectas() && !mItem.tieneAyudasPdr()) {
                ver.setVisibility(View.INVISIBLE);
            }
            else {
                ver.setVisibility(View.VISIBLE);
            }

            // Reads mItem and sgaUser at tap time and sends them under the same "idExp" and "user"
            // keys this fragment reads.
            ver.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Context context = view.getContext();

                    Intent intentLineas = new Intent(context, AyudasLineasSolicitadasActivity.class);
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
     * Returns true for the three items handled here; other items go to the default handler.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Handle presses on the action bar items
        switch (menuItem.getItemId()) {
            case R.id.action_info:
                // Help text follows the code: 1 and 8 have their own strings, every other code
                // shares the general one; mItem must be non-null, so this depends on "idExp"
                // having been supplied.
                switch (mItem.getTsoCodigo()) {
                    case 1:
                        MensajeAyuda.mostrar(getContext(),getResources().getString(R.string.datos_generales),getResources().getString(R.string.ayuda_datos_generales_su));
                        break;
                    case 8:
                        MensajeAyuda.mostrar(getContext(),getResources().getString(R.string.datos_generales),getResources().getString(R.string.ayuda_datos_generales_alegsp));
                        break;
                    default:
                        MensajeAyuda.mostrar(getContext(),getResources().getString(R.string.datos_generales),getResources().getString(R.string.ayuda_datos_generales));
                        break;
                }
                return true;

            case R.id.action_manual:
                BotoneraPantallas.muestraManuales(getContext(),sgaUser);
                return true;

            case R.id.action_home_expedientes:
                Context context = getContext();
                Intent intentExp = new Intent(context, UserInfoActivity.class);
                // With FLAG_ACTIVITY_CLEAR_TOP, an existing UserInfoActivity in the task has the
                // activities above it finished instead of another copy being stacked.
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
