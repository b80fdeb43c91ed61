/*
 * Shows the detail of one parcel (recinto) of a holding: its SIGPAC reference, DGC id, cadastral
 * reference, tenure type, surface, indicator flags, the number of photos stored on the device and,
 * when present, a list of crops or land uses. onCreate takes the user, the holding and the parcel
 * from the arguments. onCreateView inflates the layout, enables the options menu and fills every
 * field through setUpBindings, which then builds the list through setUpRecyclerView. The options
 * menu lets the user go home, open a help message or view the manuals.
 */
package es.obdaren.sga.sgaapp.fragments.sgarex;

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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.UserInfoActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.CodigoValorBean;
import es.obdaren.sga.sgaapp.beans.sgarex.CultivosOAprovechamientosRexBean;
import es.obdaren.sga.sgaapp.beans.sgarex.DGCRexBean;
import es.obdaren.sga.sgaapp.beans.sgarex.ExplotacionRexBean;
import es.obdaren.sga.sgaapp.db.realm.RealmDB;
import es.obdaren.sga.sgaapp.restclients.SgaAppCallback;
import es.obdaren.sga.sgaapp.util.BotoneraPantallas;
import es.obdaren.sga.sgaapp.util.MensajeAyuda;

import java.util.Objects;

public class RecintoDetalleExplotacionFragment extends Fragment {

    private final String TAG = "RecintoDetalleExplotacionFragment";

    private DGCRexBean recinto;
    private ExplotacionRexBean explotacion;
    private SgaUserDetails sgaUser;

    public RecintoDetalleExplotacionFragment() {
        // Obligatorio
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each argument is optional and an absent key leaves its field null. setUpBindings reads
        // recinto and explotacion without checks, so callers must supply both.
        if (getArguments() != null){

            if (getArguments().containsKey("user")) {
                sgaUser = (SgaUserDetails) getArguments().getSerializable("user");
            }

            if (getArguments().containsKey("idExplotacion")) {
                explotacion = getArguments().getParcelable("idExplotacion");
            }

            if (getArguments().containsKey("idRecintoExplotacion")) {
                recinto = getArguments().getParcelable("idRecintoExplotacion");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_recinto_detalle_explotacion, container, false);
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment.
        setHasOptionsMenu(true); // Necesario para el menú de navegación
        setUpBindings(view);
        return view;
    }

    // Métodos relacionados con el menú de navegación
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_pantallas, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.action_home_expedientes:
                // CLEAR_TOP removes the activities stacked above an existing UserInfoActivity. The
                // user travels along as an extra, and the current activity is finished so that
                // Back does not return here.
                Intent intentLogin = new Intent(getContext(), UserInfoActivity.class);
                intentLogin.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentLogin.putExtra("user", sgaUser);
                startActivity(intentLogin);
                getActivity().finish();
                return true;
            case R.id.action_info:
                // Info explotación
                MensajeAyuda.mostrar(getContext(), getResources().getString(R.string.recinto_detalle), getResources().getString(R.string.ayuda_recinto_ficha));
                return true;
            case R.id.action_manual:
                // Manual del usuario
                BotoneraPantallas.muestraManuales(getContext(), sgaUser);
                return true;
            default:
                // Any other item goes to the default handling, which reports it as not consumed
                // here.
                return super.onOptionsItemSelected(item);
        }
    }


    private void setUpBindings(View view) {

        ImageView ivLdgImagen = view.findViewById(R.id.iv_ldg_imagen);
        ImageView ivLdgDetalle = view.findViewById(R.id.iv_ldg_detalle);

        ivLdgImagen.setVisibility(View.GONE);
        ivLdgDetalle.setVisibility(View.GONE);


        // SIGPAC datos
        TextView tvRecintoSIGPAC = view.findViewById(R.id.tv_explotacion_recinto_sigpac);
        // Each of the six parts after the provincia is appended with a hyphen in front of it.
        StringBuilder sigpac = new StringBuilder(recinto.getProvincia())
                .append("-")
                .append(recinto.getMunicipio())
                .append("-")
                .append(recinto.getAgregado())
                .append("-")
                .append(recinto.getZona())
                .append("-")
                .append(recinto.getPoligono())
                .append("-")
                .append(recinto.getParcela())
                .append("-")
                .append(recinto.getRecinto());
        tvRecintoSIGPAC.setText(sigpac);
        // ID DGC datos
        TextView tvRecintoIdDGC = view.findViewById(R.id.tv_explotacion_id_dgc);
        // String.valueOf turns the code into text; a bare int passed to setText would be looked up
        // as a string resource id.
        tvRecintoIdDGC.setText(String.valueOf(recinto.getCodigoDGC()));
        // Ref catastral datos
        TextView tvRecintoRefCatastral = view.findViewById(R.id.tv_explotacion_ref_catastral);
        tvRecintoRefCatastral.setText(recinto.getDatosGeneralesDGC().getRefCatastral());
        // indicador de información catastral checkbox
        CheckBox checkBoxInformacionCatastral = view.findViewById(R.id.cb_explotacion_con_parcel);
        // These three flags go straight into setChecked, so each getter must yield a non-null
        // value.
        checkBoxInformacionCatastral.setChecked(recinto.getDatosGeneralesDGC().getIndCCNoSIGPAC());
        // indicador de pastos comunales checkbox
        CheckBox checkBoxPastosComunales = view.findViewById(R.id.cb_explotacion_pasto_comunal);
        checkBoxPastosComunales.setChecked(recinto.getDatosGeneralesDGC().getIndPastosComun());
        // indicador de dehesas comunales checkbox
        CheckBox checkBoxDehesasComunales = view.findViewById(R.id.cb_explotacion_dehesa_comunal);
        checkBoxDehesasComunales.setChecked(recinto.getDatosGeneralesDGC().getIndDehesasComun());
        // Tipo de posesión
        TextView tvRecintoCodRegTenencia = view.findViewById(R.id.tv_explotacion_cod_reg_tenencia);
        TextView tvRecintoRegTenencia = view.findViewById(R.id.tv_explotacion_reg_tenencia);
        // The code is shown in brackets with its description beside it; for example, code 1 gives
        // "(1)". With no code, both fields are cleared so they show no text.
        if (recinto.getDatosGeneralesDGC().getRegTenencia() != null) {
            tvRecintoCodRegTenencia.setText(new StringBuilder("(").append(recinto.getDatosGeneralesDGC().getRegTenencia()).append(")"));
            tvRecintoRegTenencia.setText(recinto.getDatosGeneralesDGC().getRtnDesc());
        } else {
            tvRecintoCodRegTenencia.setText("");
            tvRecintoRegTenencia.setText("");
        }
        // Superficie Catastral
        TextView tvRecintoSuperficieCatastro = view.findViewById(R.id.tv_explotacion_superficie);
        tvRecintoSuperficieCatastro.setText(String.valueOf(recinto.getDatosGeneralesDGC().getSuperficieDGC()));
        // fotos locales
        TextView tvLdgNumFotosLocal = view.findViewById(R.id.tvLdgNumFotosLocalExplotacion);
        Context context = getContext();
        try {
            // Counts the photos saved locally for this holding and parcel, shows the count, and
            // also stores it on the parcel bean through setFotosLocales.
            RealmDB realmDB = new RealmDB(context);
            realmDB.open();
            int numFotosLocales;
            try {
                numFotosLocales= realmDB.getNumFotosLocales(explotacion.getIdExp(), recinto.getCodigoDGC());
            } finally {
                realmDB.close();
            }
            tvLdgNumFotosLocal.setText(String.valueOf(numFotosLocales));
            recinto.setFotosLocales(numFotosLocales);
        }catch (Exception e){
            // The error is reported only while the activity is not finishing. requireNonNull
            // throws if the fragment has no activity.
            if (!Objects.requireNonNull(getActivity()).isFinishing()) {
                CodigoValorBean codigoValorBean = new CodigoValorBean("0", "Error al calcular número de fotos en el dispositivo.");
                SgaAppCallback.DOONERROR(getActivity(), true, 0, codigoValorBean);
            }
        }
        // Tipo de información reportada sobre el recinto
        TextView tvRecintoTipo = view.findViewById(R.id.tv_explotacion_tipo);
        // The first entry with a positive product sets the crop label, and the first with a
        // positive land use sets the land-use label. The loop stops at whichever comes first:
        // entries [product 0 with use 3, product 7] give the land-use label. With a null list, or
        // no value above zero, the text stays empty.
        String tipoReportado = "";
        if (recinto.getCultivos() != null){
            for (CultivosOAprovechamientosRexBean cultivoAprovechamiento : recinto.getCultivos()){
                Integer producto = cultivoAprovechamiento.getProducto();
                Integer aprovechamiento = cultivoAprovechamiento.getAprovechamiento();
                if (producto != null && producto > 0) {
                    tipoReportado = getString(R.string.rex_explotacion_recinto_culitivo);
                    break;
                } else if (aprovechamiento != null && aprovechamiento > 0) {
                    tipoReportado = getString(R.string.rex_explotacion_recinto_aprovechamiento);
                    break;
                }
            }
        }
        tvRecintoTipo.setText(tipoReportado);

        // The heading and the list appear only when a type was found. isCultivo is recovered by
        // comparing the shown text with the crop string.
        if (!tipoReportado.isEmpty()) {
            boolean isCultivo = tipoReportado.equals(getString(R.string.rex_explotacion_recinto_culitivo));
            TextView tvRecintoDatosCultivoAprovechamiento = view.findViewById(R.id.tv_recinto_datos_tipo);
            String mensaje = isCultivo ? getString(R.string.rex_explotacion_datos_cultivo) : getString(R.string.rex_explotacion_datos_aprovechamiento);
            SpannableString mensajeSubrayado = new SpannableString(mensaje);
            // The underline covers the whole message, from index 0 to its length.
            mensajeSubrayado.setSpan(new UnderlineSpan(), 0, mensaje.length(), 0);
            tvRecintoDatosCultivoAprovechamiento.setText(mensajeSubrayado);
            setUpRecyclerView(view, isCultivo);
        }
    }

    /**
     * The adapter gets the whole crop list, not only the entry that set the type, and renders
     * every entry in the single mode given by isCultivo.
     */
    private void setUpRecyclerView(View view, boolean isCultivo) {
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view_recinto_detalle_explotacion);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        RecintoDetalleExplotacionFragmentAdapter adapter = new RecintoDetalleExplotacionFragmentAdapter(recinto.getCultivos(), isCultivo);
        recyclerView.setAdapter(adapter);
    }
}
