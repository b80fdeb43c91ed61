/*
 * Shows one ControlAdmBean taken from the arguments: a header with its code, description, message,
 * getEfeDescripcion text and key, plus a RecyclerView listing its output data. The key becomes a
 * link to RecintosActivity when the control has a non-empty output value for 100, and an image
 * opens ControlAdministrativoMapSolapeActivity only for a fixed set of control codes. The hosting
 * activity must implement OnListFragmentControlesAdministrativosClavesListener; onAttach enforces
 * this, and the listener is handed to the list adapter. The title views can be removed through the
 * "incluyeTitulo" argument.
 */
package es.obdaren.sga.sgaapp.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.ControlAdministrativoMapSolapeActivity;
import es.obdaren.sga.sgaapp.activities.RecintosActivity;
import es.obdaren.sga.sgaapp.activities.UserInfoActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.ControlAdmBean;
import es.obdaren.sga.sgaapp.beans.DatoSalidaBean;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.util.BotoneraPantallas;
import es.obdaren.sga.sgaapp.util.MensajeAyuda;

public class ControlesAdministrativosClavesFragment extends Fragment {

    // Número de columnas del Recycler View
    private int mColumnCount = 4;
    /**
     * Any value other than "S" in the "incluyeTitulo" argument removes both title views in
     * onCreateView.
     */
    private String incluyeTitulo="S";

    //ControlAdmBean asociado al listado de claves
    private ControlAdmBean mItem;
    // Listener que escucha la pulsación sobre el datos de salida del control
    private OnListFragmentControlesAdministrativosClavesListener mListener;

    /**
     * File record and user taken from the arguments, forwarded to the adapter and to every
     * activity started from this screen.
     */
    private ExpedienteBean expedienteBean;
    private SgaUserDetails sgaUser;

    public ControlesAdministrativosClavesFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All three values are read only when "ctrControl" is present, yet onCreateView
        // dereferences mItem without a check.
        if (getArguments().containsKey("ctrControl")) {
            mItem = getArguments().getParcelable("ctrControl");
            sgaUser = (SgaUserDetails)getArguments().getSerializable("user");
            expedienteBean = getArguments().getParcelable("idExp");
        }
        if (getArguments().containsKey("incluyeTitulo"))
        {
            incluyeTitulo = getArguments().getString("incluyeTitulo","S");
         }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.fragment_ctrl_adm_claves_container, container, false);
        if (!incluyeTitulo.equals("S"))
        {
            // Each title view is set to zero height, hidden and then removed from the root, which
            // the cast requires to be a ViewGroup.
            TextView tvTitulo = view.findViewById(R.id.tvApartadoCtrlAdmClaves);
            tvTitulo.setHeight(0);
            tvTitulo.setVisibility(View.INVISIBLE);
            ((ViewGroup)view).removeView(tvTitulo);

            TextView tvTituloPantalla = view.findViewById(R.id.tvTituloPantallaCtrlAdmClaves);
            tvTituloPantalla.setHeight(0);
            tvTituloPantalla.setVisibility(View.INVISIBLE);
            ((ViewGroup)view).removeView(tvTituloPantalla);
        }
        TextView tvControl;
        TextView tvDescControl;
        TextView tvMensajeControl;
        TextView tvEfePago;
        TextView tvClave;


        // Set the adapter
        if (view instanceof ConstraintLayout) {
            // Everything from here runs only when the inflated root is a ConstraintLayout;
            // otherwise the view is returned unfilled.
            RecyclerView recyclerView = view.findViewById(R.id.includeRvCtrlAdmClaves);
            // mListener is set in onAttach, which runs before onCreateView, so the adapter
            // receives the host's listener.
            recyclerView.setAdapter(new ControlesAdministrativosClavesRecyclerViewAdapter((AppCompatActivity)getActivity(), mItem.getDatosSalida(), expedienteBean, sgaUser, mListener));
            LinearLayout layout = view.findViewById(R.id.lyCtrlAdmDescripcion);
            // Se oculta la descripción dejando su altura a cero
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
            params.height = 0;
            layout.setLayoutParams(params);

            tvControl = view.findViewById(R.id.tvCrtlAdmCodControl);
            // setTextAppearance(int) exists from API 23; older versions use the overload that
            // takes a Context.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                tvControl.setTextAppearance(R.style.dato_16_resaltado);
            }else{
                tvControl.setTextAppearance(getContext(), R.style.dato_16_resaltado);
            }
            tvControl.setText(String.valueOf(mItem.getCtrControl()));
            tvDescControl = view.findViewById(R.id.tvCrtlAdmDescControl);
            tvDescControl.setText(mItem.getCtrDescripcion());
            tvMensajeControl = view.findViewById(R.id.tvCrtlAdmMensajeControl);
            tvMensajeControl.setText(mItem.getCtrMensaje());
            tvEfePago = view.findViewById(R.id.tvCrtlAdmEfePago);
            tvEfePago.setText(mItem.getEfeDescripcion());
            tvClave = view.findViewById(R.id.tvCrtlAdmClave);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                tvClave.setTextAppearance(R.style.dato_16_resaltado);
            }else{
                tvClave.setTextAppearance(getContext(), R.style.dato_16_resaltado);
            }
            // Shows the getDepDescripcion text, and falls back to the control code when that text
            // is null or empty.
            tvClave.setText(mItem.getDepDescripcion()!=null&&!mItem.getDepDescripcion().equals("")?mItem.getDepDescripcion():String.valueOf(mItem.getCtrControl()));

            // Link styling is applied only when output data exist and value 100 is non-empty; that
            // value is passed on as "recCodigo". Otherwise the text is black and the paint flags
            // are reset to ANTI_ALIAS_FLAG, which removes any underline.
            if (mItem.tieneDatosSalida()&&!mItem.getValorDatoSalida(100).isEmpty()) {
                tvClave.setTextColor(ContextCompat.getColor(getContext(), R.color.colorRojoMon));
                tvClave.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                tvClave.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        Context context = v.getContext();
                        Intent intent = new Intent(context, RecintosActivity.class);
                        intent.putExtra("idExp", expedienteBean);
                        intent.putExtra("user", sgaUser);
                        intent.putExtra("recCodigo", mItem.getValorDatoSalida(100));
                        context.startActivity(intent);
                    }
                });
            }
            else {
                tvClave.setTextColor(ContextCompat.getColor(getContext(), R.color.colorNegro));
                tvClave.setPaintFlags(Paint.ANTI_ALIAS_FLAG);
            }

            final ImageView ivControlDeSolape = view.findViewById(R.id.ivCtrlAdmSolape);

            ivControlDeSolape.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                        Context context = view.getContext();
                        Intent intent = new Intent(context, ControlAdministrativoMapSolapeActivity.class);
                        intent.putExtra("idExp", expedienteBean);
                        intent.putExtra("user", sgaUser);
                        intent.putExtra("ctrControl", mItem);
                        // With FLAG_ACTIVITY_NEW_TASK, the start also works when the view's
                        // context is not an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        context.startActivity(intent);

                }

            });

            int codigoCtrl = mItem.getCtrControl();

            // The overlap image is visible only for control codes 4011, 4012, 4156, 4201, 4251,
            // 4301 and 4302; any other code hides it with GONE, which also frees its space.
            if ((codigoCtrl!=4011) && (codigoCtrl!=4012) && (codigoCtrl!=4156) && (codigoCtrl!=4201)
                    && (codigoCtrl!=4251)&&(codigoCtrl!=4301)&&(codigoCtrl!=4302)){
                ivControlDeSolape.setVisibility(View.GONE);
            }else {
                ivControlDeSolape.setVisibility(View.VISIBLE);
            }

        }

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_pantallas, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Same menu handling as the other screen; only the help title and text differ.
        switch(item.getItemId()) {
            case R.id.action_home_expedientes:
                Context context = getContext();
                Intent intent = new Intent(context, UserInfoActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("user", sgaUser);
                context.startActivity(intent);
                return true;
            case R.id.action_info:
                MensajeAyuda.mostrar(getContext(),getResources().getString(R.string.claves_control),getResources().getString(R.string.ayuda_datos_salida));
                return true;
            case R.id.action_manual:
                BotoneraPantallas.muestraManuales(getContext(),sgaUser);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws a RuntimeException if the host does not implement the listener, so mListener is
        // non-null from attach until detach.
        if (context instanceof OnListFragmentControlesAdministrativosClavesListener) {
            mListener = (OnListFragmentControlesAdministrativosClavesListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach, so the fragment keeps no reference to the old host activity.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnListFragmentControlesAdministrativosClavesListener {
        /**
         * Receives the DatoSalidaBean chosen in the list; this fragment itself only passes the
         * listener on to the adapter.
         */
        void onListFragmentInteraction(DatoSalidaBean item);
    }
}
