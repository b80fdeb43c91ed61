/*
 * Shows the detail screen for one recinto of a REX request, using the user, request bean and
 * recinto bean that onCreate reads from the fragment arguments. onCreateView inflates the layout
 * and calls setUpBindings, which fills the SIGPAC code, flags, tenure, surface and local photo
 * count. It then decides whether the recinto lists crops or uses, and hands both lists to
 * RecintoDetalleSolicitudRexFragmentAdapter with that choice. The options menu offers home, help
 * and manuals, and the home and manual actions pass the same user object on.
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
import es.obdaren.sga.sgaapp.beans.declaracionesrex.AprovechamientosRexBean;
import es.obdaren.sga.sgaapp.beans.declaracionesrex.CultivosRexBean;
import es.obdaren.sga.sgaapp.beans.declaracionesrex.RecintoRexBean;
import es.obdaren.sga.sgaapp.beans.declaracionesrex.SolicitudRexBean;
import es.obdaren.sga.sgaapp.db.realm.RealmDB;
import es.obdaren.sga.sgaapp.restclients.SgaAppCallback;
import es.obdaren.sga.sgaapp.util.BotoneraPantallas;
import es.obdaren.sga.sgaapp.util.MensajeAyuda;

public class RecintoDetalleSolicitudRexFragment extends Fragment {
    private final String TAG = RecintoDetalleSolicitudRexFragment.class.getSimpleName();
    /**
     * All three fields are set only in onCreate, from arguments; setUpBindings dereferences
     * recinto directly, so a missing "idRecinto" argument makes onCreateView throw.
     */
    private SgaUserDetails sgaUser;
    private SolicitudRexBean solicitudRexBean;
    private RecintoRexBean recinto;

    public RecintoDetalleSolicitudRexFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            if(getArguments().containsKey("user")) {
                sgaUser = (SgaUserDetails) getArguments().getSerializable("user");
            }
            // The "idExp" key carries the whole SolicitudRexBean as a Parcelable, not a bare id.
            if(getArguments().containsKey("idExp")) {
                solicitudRexBean = getArguments().getParcelable("idExp");
            }
            if(getArguments().containsKey("idRecinto")) {
                recinto = getArguments().getParcelable("idRecinto");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_recinto_detalle_explotacion, container, false);
        // Without this call the fragment never receives onCreateOptionsMenu or
        // onOptionsItemSelected.
        setHasOptionsMenu(true);

        setUpBindings(view);
        return view;
    }

    /*********************
     * Menú y navegación
     *********************/
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_pantallas, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_home_expedientes) {
            Context context = getContext();
            // CLEAR_TOP drops any activities above an existing UserInfoActivity in the task; the
            // user is passed again because that screen needs it, and this activity is finished so
            // back does not return here.
            Intent intent = new Intent(context, UserInfoActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("user", sgaUser);
            startActivity(intent);
            getActivity().finish();

            return true;
        } else if (id == R.id.action_info) {

            MensajeAyuda.mostrar(getContext(), getResources().getString(R.string.recinto_detalle), getResources().getString(R.string.ayuda_recinto_ficha));

            return true;
        } else if (id == R.id.action_manual) {
            BotoneraPantallas.muestraManuales(getContext(), sgaUser);
            return true;
        }

        // Any other item, such as the toolbar up button, is left to the default handling.
        return super.onOptionsItemSelected(item);
    }

    private void setUpBindings(View view) {

        // Las imágenes no se visualizan
        int visibilidad = View.GONE;
        ImageView ivLdgImagen = view.findViewById(R.id.iv_ldg_imagen);
        ImageView ivLdgDetalle = view.findViewById(R.id.iv_ldg_detalle);
        ivLdgImagen.setVisibility(visibilidad);
        ivLdgDetalle.setVisibility(visibilidad);

        TextView tvRecintoSigpac = view.findViewById(R.id.tv_explotacion_recinto_sigpac);
        // The SIGPAC text joins seven parts with hyphens; only the recinto number may be null,
        // giving an empty last part, e.g. "28-79-0-0-5-120-". The other Integer getters are called
        // with toString, so they must not be null.
        String recintoProvincia = recinto.getProCodigo();
        String recintoMunicipio = recinto.getMspCodigo().toString();
        String recintoAgregado = recinto.getDrtAgregado().toString();
        String recintoZona = recinto.getDrtZona().toString();
        String recintoPoligono = recinto.getDrtPoligono().toString();
        String recintoParcela = recinto.getDrtParcela().toString();
        Integer drtRecinto = recinto.getDrtRecinto();
        String recintoNumero = "";
        if (drtRecinto != null) {
            recintoNumero = drtRecinto.toString();
        }
        String textoRecSigpac =
                recintoProvincia + "-" + recintoMunicipio + "-"+ recintoAgregado+ "-" + recintoZona + "-" + recintoPoligono + "-" + recintoParcela + "-" +recintoNumero;

        tvRecintoSigpac.setText(textoRecSigpac);

        TextView tvRecintoId = view.findViewById(R.id.tv_explotacion_id_dgc);
        // String.valueOf avoids a null check: a null code is shown as the text "null" instead of
        // throwing.
        tvRecintoId.setText(String.valueOf(recinto.getRecCodigo()));

        CheckBox cbDrtConParc = view.findViewById(R.id.cb_explotacion_con_parcel);
        // The null test avoids unboxing a null Boolean, which would throw NullPointerException
        // inside setChecked.
        cbDrtConParc.setChecked(recinto.getDrtConparc() == null ? Boolean.parseBoolean("") : recinto.getDrtConparc());

        CheckBox cbDrtPastoComunal = view.findViewById(R.id.cb_explotacion_pasto_comunal);
        cbDrtPastoComunal.setChecked(recinto.getDrtPastocomun() == null ? Boolean.parseBoolean("") : recinto.getDrtPastocomun());

        CheckBox cbDrtDehesaComunal = view.findViewById(R.id.cb_explotacion_dehesa_comunal);
        cbDrtDehesaComunal.setChecked(recinto.getDrtDehesaCom() == null ? Boolean.parseBoolean("") : recinto.getDrtDehesaCom());

        TextView tvRegTenencia = view.findViewById(R.id.tv_explotacion_cod_reg_tenencia);
        TextView tvRegTenenciaCodDesc = view.findViewById(R.id.tv_explotacion_reg_tenencia);
        // The code is shown in parentheses, e.g. "(2)", only when a description exists; otherwise
        // both views are cleared.
        if(recinto.getRtnDesc() != null) {
            tvRegTenencia.setText("(" + recinto.getRtnCodigo() + ")");
            tvRegTenenciaCodDesc.setText(recinto.getRtnDesc());
        } else {
            tvRegTenencia.setText("");
            tvRegTenenciaCodDesc.setText("");
        }

        TextView tvRecintoSupDec = view.findViewById(R.id.tv_explotacion_superficie);
        tvRecintoSupDec.setText(String.valueOf(recinto.getDrtSupdec()));

        TextView tvRecintoNumFotos = view.findViewById(R.id.tvLdgNumFotosLocalExplotacion);
        // Stays 0 if the Realm lookup fails; the text view then keeps its layout default and the
        // recinto's count is not updated.
        int nFotos = 0;

        Context context = getContext();
        try {
            RealmDB realmDB = new RealmDB(context);
            realmDB.open();

            // Counts photos stored on the device for this request id and recinto code, and stores
            // the count on the recinto bean too.
            try {
                nFotos = realmDB.getNumFotosLocales(solicitudRexBean.getIdExp(), recinto.getRecCodigo());
            } finally {
                realmDB.close();
            }

            tvRecintoNumFotos.setText(String.valueOf(nFotos));
            recinto.setFotosLocales(nFotos);
        } catch (Exception e) {
            // A finishing activity gets no error report, so nothing is shown over a closing
            // screen.
            if(!requireActivity().isFinishing()) {
                CodigoValorBean cvb = new CodigoValorBean("0", "Error al calcular número de fotos en el dispositivo.");

                SgaAppCallback.DOONERROR(getActivity(), true, 0, cvb);
            }

        }

        TextView tvExplotacionTipo = view.findViewById(R.id.tv_explotacion_tipo);
        String tipo = "";
        // Crops take precedence: when the crop list is not empty, uses are never checked, even if
        // no crop has a description. The type is set only when some entry has a non-null
        // description; both lists must be non-null.
        if (recinto.getListaCultivosRex().size() > 0) {
            for (CultivosRexBean cultivo : recinto.getListaCultivosRex()) {
                if (cultivo.getPrdDesc() != null) {
                    tipo = requireContext().getString(R.string.rex_explotacion_recinto_culitivo);

                    break;
                }
            }
        } else if (recinto.getListaAprovechamientosRex().size() > 0) {
            for (AprovechamientosRexBean aprovechamiento : recinto.getListaAprovechamientosRex()) {
                if (aprovechamiento.getAprDescripcion() != null) {
                    tipo = requireContext().getString(R.string.rex_explotacion_recinto_aprovechamiento);

                    break;
                }
            }
        }
        tvExplotacionTipo.setText(tipo);

        // An empty type means no header text and no adapter, so the list stays empty.
        if(!tipo.isEmpty()) {
            // The mode is recovered by comparing with the same string resource assigned above.
            boolean isCultivo = tipo.equals(requireContext().getString(R.string.rex_explotacion_recinto_culitivo));
            TextView tvRecintoDatosTipo = view.findViewById(R.id.tv_recinto_datos_tipo);
            String tipoTexto = getString(isCultivo ? R.string.rex_explotacion_datos_cultivo : R.string.rex_explotacion_datos_aprovechamiento);
            SpannableString spannableString = new SpannableString(tipoTexto);
            // Underlines the whole header; flag 0 uses the default span behaviour.
            spannableString
                    .setSpan(new UnderlineSpan(), 0, tipoTexto.length(), 0);
            tvRecintoDatosTipo.setText(spannableString);

            setUpRecyclerView(view, isCultivo);
        }

    }

    /**
     * Both lists are passed, but the adapter reads only the one chosen by isCultivo.
     */
    private void setUpRecyclerView(View view, boolean isCultivo) {
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view_recinto_detalle_explotacion);
        // Configurar el layout manager para el RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Configurar el adaptador para el RecyclerView
        RecintoDetalleSolicitudRexFragmentAdapter adapter = new RecintoDetalleSolicitudRexFragmentAdapter(recinto.getListaCultivosRex(), recinto.getListaAprovechamientosRex(), isCultivo);
        recyclerView.setAdapter(adapter);
    }
}
