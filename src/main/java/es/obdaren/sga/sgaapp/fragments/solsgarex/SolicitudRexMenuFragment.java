/*
 * Builds a menu of buttons for one solicitud, each opening a screen for it. onCreate reads the
 * solicitud and the user from the fragment arguments. onCreateView inflates an empty layout and
 * calls cargaDatosOpcionesExpediente, which paints the menu at once when the user is offline.
 * Online, it first asks the server for the expediente's options and paints the menu when the call
 * succeeds or fails. Painting adds a visible main panel and a hidden second panel. Every button
 * starts an activity with the same "idExp" and "user" extras this fragment receives. The toolbar
 * home item and onBackPressed switch from the second panel back to the main one.
 */
package es.obdaren.sga.sgaapp.fragments.solsgarex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.AgricultorActivoActivity;
import es.obdaren.sga.sgaapp.activities.CaracterizacionPVActivity;
import es.obdaren.sga.sgaapp.activities.CargaGanaderaActivity;
import es.obdaren.sga.sgaapp.activities.DerechosPbActivity;
import es.obdaren.sga.sgaapp.activities.UserInfoActivity;
import es.obdaren.sga.sgaapp.activities.solsgarex.DatosGeneralesSolicitudRexActivity;
import es.obdaren.sga.sgaapp.activities.solsgarex.RecintosSolicitudRexActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.OpcionesExpedienteBean;
import es.obdaren.sga.sgaapp.beans.declaracionesrex.SolicitudRexBean;
import es.obdaren.sga.sgaapp.restclients.OpcionesExpedienteRestClient;
import es.obdaren.sga.sgaapp.restclients.RetrofitUtil;
import es.obdaren.sga.sgaapp.restclients.SgaAppCallback;
import es.obdaren.sga.sgaapp.util.BotoneraPantallas;
import es.obdaren.sga.sgaapp.util.MensajeAyuda;

import retrofit2.Call;

/**
 * Fragment que muestra el menu de opciones disponibles para una solicitud.
 * Incluye un menu principal de opciones, cuyos botones muestran activity con las pantallas para cada opción.
 * Este fragment espera recibir en sus argumentos:
 *      valor clave "idExp": un objeto tipo SolicitudRexBean,
 *      valor clave "user": un objeto tipo SgaUserDetails
 **/
public class SolicitudRexMenuFragment extends Fragment {

    /**
     * Solicitud parcelled under "idExp"; it is passed on unchanged to every activity the buttons
     * open.
     */
    private SolicitudRexBean mItem = null;

    /**
     * Session user; it decides offline versus online painting and supplies the server URL and
     * cookie header for the options request.
     */
    private SgaUserDetails sgaUser = null;

    /**
     * Opciones del expediente recibidas del servidor.
     */
    private OpcionesExpedienteBean opcionesExpedienteBean = null;

    private Button bCalculoAyuda;

    private Button bDatosGenerales = null;
    private Button bResumen = null;
    private Button bResumenPestana = null;
    private Button bResumenPestanaCabecera = null;
    private Button bRecintos = null;
    private Button bControlesAdministrativos = null;
    private Button bExpedienteElectronico = null;

    private Button bBenefPastos = null;

    private Button bFotos = null;
    private Button bMonitorizacion = null;

    private Button bOtraInfExp = null;
    private Button bDerechospb = null;
    private Button bCaracterizapv = null;
    private Button bAgriactivo = null;
    private Button bCargaGan = null;

    private String oopCodoopExp = "";
    /**
     * Solicitud type and campaign codes, copied from mItem in onCreate. They are sent to the
     * server, and campaign also picks a button label.
     */
    private int tsoCodigoExp = 0;
    private int camCodigoExp = 0;

    /**
     * Contenedor principal
     */
    private LinearLayout lyOpPrincipal = null;

    /**
     * Second panel of buttons, added hidden. The home item and onBackPressed only act while it is
     * visible, and stay inert while it is still null before painting.
     */
    private LinearLayout lyOpOtras = null;

    /**
     * Constructor sin argumentos
     */
    public SolicitudRexMenuFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The arguments must contain "idExp". Without it, mItem, sgaUser and the codes keep their
        // defaults.
        super.onCreate(savedInstanceState);

        if (getArguments().containsKey("idExp")) {
            mItem = this.getArguments().getParcelable("idExp");

            oopCodoopExp = mItem.getOopCodoop();

            camCodigoExp = mItem.getCamCodigo();
            tsoCodigoExp = mItem.getTsoCodigo();

            // The user is read only inside this branch, so it is set only when the solicitud is
            // present.
            sgaUser = (SgaUserDetails) this.getArguments().getSerializable("user");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this call the system never calls onCreateOptionsMenu and onOptionsItemSelected
        // for this fragment.
        setHasOptionsMenu(true);
        // Muestra el layout vacio mientras se prepara el contenido del menu.
        View rootView = inflater.inflate(R.layout.fragment_expediente_menu_vacio, container, false);

        // The view is returned before the menu exists when online. The buttons are added to this
        // same rootView later, from the request callback.
        cargaDatosOpcionesExpediente(rootView);

        return rootView;
    }

    private void cargaDatosOpcionesExpediente(final View rootView){

        // Offline users skip the request, so opcionesExpedienteBean stays null and only the main
        // panel gets buttons.
        if(sgaUser.ismModoAceesoOffline()) {
            pintaExpedienteMenu(rootView);
        } else {
            // The Retrofit client is built against the destination URL stored in the user's
            // session.
            OpcionesExpedienteRestClient client = new RetrofitUtil<OpcionesExpedienteRestClient>(sgaUser.getUrlDestino(), OpcionesExpedienteRestClient.class).getClient();

            // The codes go as strings built by concatenation, for example camCodigoExp 2023
            // becomes "2023". The cookie header carries the session.
            Call<OpcionesExpedienteBean> opcionesCall = client.getData(sgaUser.getCookieHeader(), "" + camCodigoExp,"" + tsoCodigoExp);

            opcionesCall.enqueue(new SgaAppCallback<OpcionesExpedienteBean>() {
                @Override
                protected void trataRespuesta(OpcionesExpedienteBean response) {
                    opcionesExpedienteBean = response;
                    // The server's options are stored before painting, so the menu drawing sees
                    // the response.
                    pintaExpedienteMenu(rootView);
                }

                @Override
                protected void trataFallo(Call<OpcionesExpedienteBean> call, Throwable t, int code) {
                    Log.e("CARGAOPCEXP", t.toString());
                    // A failed request still paints the menu, leaving opcionesExpedienteBean null,
                    // so the user is never stuck on the empty layout.
                    pintaExpedienteMenu(rootView);
                }
            });
        }
    }

    private void pintaExpedienteMenu(View rootView){

        // The menu is built in code inside the lyMenuExp container of the empty layout.
        LinearLayout lyMenuExp = rootView.findViewById(R.id.lyMenuExp);

        // The cast requires lyMenuExp's parent to be a FrameLayout. This object is lyMenuExp's own
        // params, edited in place and then reused for every panel, row and button below.
        FrameLayout.LayoutParams parm = (FrameLayout.LayoutParams)lyMenuExp.getLayoutParams();
        parm.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        parm.width = FrameLayout.LayoutParams.MATCH_PARENT;
        parm.setMargins(3,3,3,3);

        // getContext() is null once the fragment is detached, for example when the server response
        // arrives after leaving the screen. In that case nothing is drawn.
        if(getContext() != null) {
            lyOpPrincipal = new LinearLayout(getContext());
            lyOpPrincipal.setOrientation(LinearLayout.VERTICAL);
            lyOpPrincipal.setLayoutParams(parm);
            lyMenuExp.addView(lyOpPrincipal);

            lyOpOtras = new LinearLayout(getContext());
            lyOpOtras.setOrientation(LinearLayout.VERTICAL);
            lyOpOtras.setLayoutParams(parm);
            // The second panel starts hidden, so the main panel is what the user first sees.
            lyOpOtras.setVisibility(View.GONE);
            lyMenuExp.addView(lyOpOtras);

            if (!sgaUser.ismModoAceesoOffline()) {
                // The four extra options are created only for online users.
                creaExpedienteMenuOtrasOp(lyOpOtras, lyOpPrincipal, parm);
            }

            if(tsoCodigoExp == 2 || tsoCodigoExp == 4){
                // Los tipos de solicitud 2 y 4 se tratan como el tipo 1.
                tsoCodigoExp=1;
            }

            // DATOS GENERALES
            LinearLayout lyDatosGenerales = new LinearLayout(getContext());
            lyDatosGenerales.setOrientation(LinearLayout.VERTICAL);
            lyDatosGenerales.setLayoutParams(parm);
            // The ContextThemeWrapper applies the boton_expediente style to the button, so all
            // menu buttons share one look.
            bDatosGenerales = new Button(new ContextThemeWrapper(getContext(), R.style.boton_expediente));
            bDatosGenerales.setLayoutParams(parm);
            bDatosGenerales.setBackgroundResource(R.drawable.bgenerales_menu);
            bDatosGenerales.setText(getText(R.string.datos_generales));
            bDatosGenerales.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The clicked view's context is used to start the activity, not the fragment's
                    // own getContext().
                    Context context = view.getContext();

                    Intent intent = new Intent(context, DatosGeneralesSolicitudRexActivity.class);
                    // The extras use the same keys that onCreate reads, so the target screen
                    // receives the same solicitud and user.
                    intent.putExtra("idExp", mItem);
                    intent.putExtra("user",sgaUser);
                    context.startActivity(intent);
                }
            });
            lyDatosGenerales.addView(bDatosGenerales);
            lyOpPrincipal.addView(lyDatosGenerales);

            // Recintos
            LinearLayout lyRecintos = new LinearLayout(getContext());
            lyRecintos.setOrientation(LinearLayout.VERTICAL);
            lyRecintos.setLayoutParams(parm);
            bRecintos = new Button(new ContextThemeWrapper(getContext(), R.style.boton_expediente));
            bRecintos.setLayoutParams(parm);
            bRecintos.setBackgroundResource(R.drawable.brecintos_menu);
            bRecintos.setText(getContext().getString(R.string.recintos));
            bRecintos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Context context = view.getContext();

                    Intent intent = new Intent(context, RecintosSolicitudRexActivity.class);
                    intent.putExtra("idExp", mItem);
                    intent.putExtra("user",sgaUser);
                    context.startActivity(intent);
                }
            });
            lyRecintos.addView(bRecintos);
            lyOpPrincipal.addView(lyRecintos);

            if(!sgaUser.ismModoAceesoOffline()) {

            }


        }
    }

    /**
     * Adds four option rows to lyOpOtras: Derechos Pago Basico, Caracterizacion PV, Agricultor
     * Activo and Carga Ganadera. Each row wraps one styled button that opens its activity with the
     * "idExp" and "user" extras. lyOpPrincipal is accepted but not touched here.
     */
    private void creaExpedienteMenuOtrasOp(LinearLayout lyOpOtras, LinearLayout lyOpPrincipal, FrameLayout.LayoutParams parm){
        // Derechos Pago Basico
        LinearLayout lyDerechospb = new LinearLayout(getContext());
        lyDerechospb.setOrientation(LinearLayout.VERTICAL);
        lyDerechospb.setLayoutParams(parm);
        bDerechospb = new Button(new ContextThemeWrapper(getContext(), R.style.boton_expediente));
        bDerechospb.setLayoutParams(parm);
        bDerechospb.setBackgroundResource(R.drawable.bderechospb_menu_40);
        // The label depends on the campaign. For 2023 or later it is "derechos", and for 2022 it
        // is "derechospb".
        if (camCodigoExp >= 2023){
            bDerechospb.setText(getText(R.string.derechos));
        }
        else{
            bDerechospb.setText(getText(R.string.derechospb));
        }
        bDerechospb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context context = view.getContext();

                Intent intent = new Intent(context, DerechosPbActivity.class);
                intent.putExtra("idExp", mItem);
                intent.putExtra("user",sgaUser);
                context.startActivity(intent);
            }
        });
        lyDerechospb.addView(bDerechospb);
        lyOpOtras.addView(lyDerechospb);

        // Caracterización PV
        LinearLayout lyCaracterizapv = new LinearLayout(getContext());
        lyCaracterizapv.setOrientation(LinearLayout.VERTICAL);
        lyCaracterizapv.setLayoutParams(parm);
        bCaracterizapv = new Button(new ContextThemeWrapper(getContext(), R.style.boton_expediente));
        bCaracterizapv.setLayoutParams(parm);
        bCaracterizapv.setBackgroundResource(R.drawable.bcaracterizapv_menu_40);
        bCaracterizapv.setText(getText(R.string.caracterizapv));
        bCaracterizapv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context context = view.getContext();

                Intent intent = new Intent(context, CaracterizacionPVActivity.class);
                intent.putExtra("idExp", mItem);
                intent.putExtra("user",sgaUser);
                context.startActivity(intent);
            }
        });
        lyCaracterizapv.addView(bCaracterizapv);
        lyOpOtras.addView(lyCaracterizapv);

        // Agricultor Activo
        LinearLayout lyAgriactivo = new LinearLayout(getContext());
        lyAgriactivo.setOrientation(LinearLayout.VERTICAL);
        lyAgriactivo.setLayoutParams(parm);
        bAgriactivo = new Button(new ContextThemeWrapper(getContext(), R.style.boton_expediente));
        bAgriactivo.setLayoutParams(parm);
        bAgriactivo.setBackgroundResource(R.drawable.bagriactivo_menu_40);
        bAgriactivo.setText(getText(R.string.agriactivo));
        bAgriactivo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context context = view.getContext();

                Intent intent = new Intent(context, AgricultorActivoActivity.class);
                intent.putExtra("idExp", mItem);
                intent.putExtra("user", sgaUser);
                context.startActivity(intent);
            }
        });
        lyAgriactivo.addView(bAgriactivo);
        lyOpOtras.addView(lyAgriactivo);

        // Carga Ganadera
        LinearLayout lyCargaGan = new LinearLayout(getContext());
        lyCargaGan.setOrientation(LinearLayout.VERTICAL);
        lyCargaGan.setLayoutParams(parm);
        bCargaGan = new Button(new ContextThemeWrapper(getContext(), R.style.boton_expediente));
        bCargaGan.setLayoutParams(parm);
        bCargaGan.setBackgroundResource(R.drawable.bcargagan_menu_40);
        bCargaGan.setText(getText(R.string.carga_ganadera_label));
        bCargaGan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context context = view.getContext();

                Intent intent = new Intent(context, CargaGanaderaActivity.class);
                intent.putExtra("idExp", mItem);
                intent.putExtra("user",sgaUser);
                context.startActivity(intent);
            }
        });
        lyCargaGan.addView(bCargaGan);
        lyOpOtras.addView(lyCargaGan);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds the shared toolbar items (info, home of expedientes, manual) that
        // onOptionsItemSelected handles.
        inflater.inflate(R.menu.menu_pantallas, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                if(lyOpOtras != null) {
                    // While the second panel is showing, home returns to the main panel and
                    // consumes the event. Otherwise the default up handling runs.
                    if (lyOpOtras.getVisibility() == View.VISIBLE) {
                        lyOpPrincipal.setVisibility(View.VISIBLE);
                        lyOpOtras.setVisibility(View.GONE);
                        return true;
                    } else {
                        return super.onOptionsItemSelected(item);
                    }
                } else {
                    return super.onOptionsItemSelected(item);
                }
            case R.id.action_info:
                // Shows a help dialog with the menu options text for solicitudes.
                MensajeAyuda.mostrar(getContext(),getResources().getString(R.string.opciones_aplicacion), getResources().getString(R.string.ayuda_menu_solicitud));
                return true;
            case R.id.action_home_expedientes:
                Context context = getContext();
                Intent irExpedientes = new Intent(context, UserInfoActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing
                // UserInfoActivity, returning to the expediente list instead of stacking a new
                // copy.
                irExpedientes.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The user is passed again so the list screen keeps the session.
                irExpedientes.putExtra("user",sgaUser);
                context.startActivity(irExpedientes);
                return true;
            case R.id.action_manual:
                BotoneraPantallas.muestraManuales(getContext(),sgaUser);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Not a Fragment callback. Whoever forwards back presses must call it and fall back to default
     * handling when it returns false. It returns true only when it collapsed a visible second
     * panel back to the main one.
     */
    public boolean onBackPressed(){
        if(lyOpOtras != null) {
            if (lyOpOtras.getVisibility() == View.VISIBLE) {
                lyOpPrincipal.setVisibility(View.VISIBLE);
                lyOpOtras.setVisibility(View.GONE);
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

}
