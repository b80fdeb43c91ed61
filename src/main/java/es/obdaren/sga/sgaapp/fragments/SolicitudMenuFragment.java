/*
 * Builds the option menu for one expediente from the expediente and the user passed in the
 * fragment arguments. onCreate reads both, and onCreateView inflates an empty layout and calls
 * cargaDatosOpcionesExpediente. In offline mode the menu is drawn at once; online, a Retrofit
 * request fetches the server's option visibility, and the menu is drawn when it answers or fails.
 * pintaExpedienteMenu builds a visible main container and a hidden secondary one, and adds a
 * button for each option that opcionVisible allows. opcionVisible combines local database defaults
 * with the server data and records a menu mode on the expediente, which the info icon then reads.
 * The Up button and onBackPressed hide the secondary container and show the main one again.
 */
package es.obdaren.sga.sgaapp.fragments;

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
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.AgricultorActivoActivity;
import es.obdaren.sga.sgaapp.activities.CaracterizacionPVActivity;
import es.obdaren.sga.sgaapp.activities.CargaGanaderaActivity;
import es.obdaren.sga.sgaapp.activities.DatosGeneralesSolicitudActivity;
import es.obdaren.sga.sgaapp.activities.DerechosPbActivity;
import es.obdaren.sga.sgaapp.activities.ExpedienteElectronicoActivity;
import es.obdaren.sga.sgaapp.activities.RecintosSolicitudActivity;
import es.obdaren.sga.sgaapp.activities.UserInfoActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.OpcionesExpedienteBean;
import es.obdaren.sga.sgaapp.db.sqlite.OperacionesBD;
import es.obdaren.sga.sgaapp.restclients.OpcionesExpedienteRestClient;
import es.obdaren.sga.sgaapp.restclients.RetrofitUtil;
import es.obdaren.sga.sgaapp.restclients.SgaAppCallback;
import es.obdaren.sga.sgaapp.util.BotoneraPantallas;
import es.obdaren.sga.sgaapp.util.MensajeAyuda;

import retrofit2.Call;

/**
 * Must be created with arguments holding the expediente under "idExp" and the user under "user".
 * Menu building dereferences both, so an argument bundle without "idExp" leaves them null and
 * fails later.
 */
public class SolicitudMenuFragment extends Fragment {

    private Button bCalculoAyuda;

    /**
     * Expediente cuyo menú se muestra.
     */
    private ExpedienteBean mItem = null;
    /**
     * User read from the arguments. It supplies the offline flag, the server URL and the cookie
     * header, and is passed unchanged to every activity the menu launches.
     */
    private SgaUserDetails sgaUser = null;
    /**
     * Server answer with per-option visibility. It stays null in offline mode, after a failed
     * request, and until the request returns; opcionVisible then relies only on local defaults.
     */
    private OpcionesExpedienteBean opcionesExpedienteBean = null;

    /**
     * Each button field is assigned only when opcionVisible allows its option, so the field of a
     * hidden option stays null.
     */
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
     * Copied from the expediente in onCreate. pintaExpedienteMenu may overwrite it with 1, and
     * that change persists for the rest of the fragment's life.
     */
    private int tsoCodigoExp = 0;
    private int camCodigoExp = 0;

    /**
     * Both containers stay null until the menu is drawn. The back and Up handlers check lyOpOtras
     * for null because the online answer can arrive after the user presses a button.
     */
    private LinearLayout lyOpPrincipal = null;
    private LinearLayout lyOpOtras = null;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public SolicitudMenuFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() must be non-null here; the fragment is only usable when it was created
        // with an argument bundle.
        if (getArguments().containsKey("idExp")) {
            // Carga el expediente y el usuario indicados en los argumentos del fragmento.
            mItem = getArguments().getParcelable("idExp");
            // These codes are copied into fields because the REST request and every opcionVisible
            // lookup use them instead of reading mItem again.
            oopCodoopExp = mItem.getOopCodoop();
            camCodigoExp = mItem.getCamCodigo();
            tsoCodigoExp = mItem.getTsoCodigo();

            sgaUser = (SgaUserDetails) getArguments().getSerializable("user");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Without this call onCreateOptionsMenu and onOptionsItemSelected are never invoked for
        // this fragment.
        setHasOptionsMenu(true);

        View rootView = inflater.inflate(R.layout.fragment_expediente_menu_vacio, container, false);
        // In online mode this returns before any button exists. The buttons are added to rootView
        // later, on the main thread, when the Retrofit callback runs.
        cargaDatosOpcionesExpediente(rootView);

        return rootView;
    }

    /**
     * Carga los datos generales de las opciones disponibles en el menú de un expediente
     */
    private void cargaDatosOpcionesExpediente(final View rootView) {

        // Offline there is no server to ask, so the menu is drawn from the local database defaults
        // alone.
        if (sgaUser.ismModoAceesoOffline())
        {
            pintaExpedienteMenu(rootView);
        } else {

            RetrofitUtil<OpcionesExpedienteRestClient> inst = new RetrofitUtil<>(sgaUser.getUrlDestino(), OpcionesExpedienteRestClient.class);
            OpcionesExpedienteRestClient apiService = inst.getClient();
            // Campaign and type are sent as strings; for example campaign 2023 and type 1 become
            // "2023" and "1". The cookie header carries the user's session.
            Call<OpcionesExpedienteBean> call = apiService.getData(sgaUser.getCookieHeader(), camCodigoExp + "", tsoCodigoExp + "");
            call.enqueue(new SgaAppCallback<OpcionesExpedienteBean>() {
                @Override
                protected void trataRespuesta(OpcionesExpedienteBean oBean) {
                    // The answer must be stored before drawing, because opcionVisible reads this
                    // field for every option.
                    opcionesExpedienteBean = oBean;
                    pintaExpedienteMenu(rootView);
                }

                @Override
                protected void trataFallo(Call<OpcionesExpedienteBean> call, Throwable t, int codError) {
                    // On failure opcionesExpedienteBean keeps its previous value, normally null.
                    // Every option allowed by its local default then stays visible with menu mode
                    // 0.
                    Log.e("CARGAOPCEXP", t.toString());
                    // Si no hay respuesta se pinta el menú sin las opciones del servidor
                    pintaExpedienteMenu(rootView);
                }
            });
        }
    }

    /*
    Pinta el árbol de opciones para un expediente en base a las opciones disponibles
    según la campaña y el tipo de expediente (tsoCodigo)
     */
    private void pintaExpedienteMenu(View rootView) {
        // lyMenuExp must exist in the inflated layout. Its layout params are cast to
        // FrameLayout.LayoutParams, so its parent must be a FrameLayout.
        LinearLayout lyMenu = rootView.findViewById(R.id.lyMenuExp);

        // Define los margenes de los objetos en una nueva variable layoutParams
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) lyMenu.getLayoutParams();
        // getLayoutParams returns lyMenu's own live object. These changes therefore also apply to
        // lyMenu, and the same object is then shared by every container and button created below.
        // The margins are in pixels.
        layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        layoutParams.setMargins(3, 3, 3, 3);

        // The Retrofit callback can arrive after the fragment is detached, when getContext()
        // returns null; in that case nothing is drawn.
        if (getContext() != null ) {

            lyOpPrincipal = new LinearLayout(getContext());
            lyOpPrincipal.setOrientation(LinearLayout.VERTICAL);
            lyOpPrincipal.setLayoutParams(layoutParams);
            lyMenu.addView(lyOpPrincipal);   // Añade la opción al layout

            lyOpOtras = new LinearLayout(getContext());
            lyOpOtras.setOrientation(LinearLayout.VERTICAL);
            lyOpOtras.setLayoutParams(layoutParams);
            // The secondary options start hidden. Back and Up only ever restore the main
            // container.
            lyOpOtras.setVisibility(View.GONE);
            lyMenu.addView(lyOpOtras);   // Añade la opción al layout

            // Secondary options are built only online, so offline lyOpOtras stays empty. They are
            // built before the type remap below; for example type 4 looks up options 90 to 130
            // with 4, but the main options with 1.
            if (!sgaUser.ismModoAceesoOffline())
            {
                creaExpedienteMenuOtrasOp(lyOpOtras, lyOpPrincipal, layoutParams);
            }

            // Los tipos 2 y 4 usan las opciones del tipo 1
            if (tsoCodigoExp == 2 || tsoCodigoExp == 4) {
                // The field itself is overwritten. The later checks for types 1 and 8 and any
                // later call see 1 for an expediente of type 2 or 4.
                tsoCodigoExp = 1;
            }

            // Option code 10 controls the general-data button. Each button gets its own vertical
            // wrapper layout and is styled through a ContextThemeWrapper.
            if ( opcionVisible(camCodigoExp, tsoCodigoExp, 10)) {

                LinearLayout linearLayout = new LinearLayout(getContext());
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setLayoutParams(layoutParams);

                bDatosGenerales = new Button(new ContextThemeWrapper(getContext(), R.style.boton_expediente));
                bDatosGenerales.setLayoutParams(layoutParams);
                bDatosGenerales.setBackgroundResource(R.drawable.bgenerales_menu);
                bDatosGenerales.setText(getText(R.string.datos_generales));
                bDatosGenerales.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Context context = view.getContext();

                        Intent intent = new Intent(context, DatosGeneralesSolicitudActivity.class);
                        // The extras use the same keys that onCreate reads, so the target activity
                        // receives the expediente Parcelable and the user under "idExp" and
                        // "user".
                        intent.putExtra("idExp", mItem);
                        intent.putExtra("user", sgaUser);
                        context.startActivity(intent);
                    }
                });
                linearLayout.addView(bDatosGenerales);


                // Añade el linear (botón con marco) al contenedor
                lyOpPrincipal.addView(linearLayout);
            }

            // Recintos
            if ( opcionVisible(camCodigoExp, tsoCodigoExp, 30)) {

                LinearLayout linearLayout = new LinearLayout(getContext());
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setLayoutParams(layoutParams);

                bRecintos = new Button(new ContextThemeWrapper(getContext(), R.style.boton_expediente));
                bRecintos.setLayoutParams(layoutParams);
                bRecintos.setBackgroundResource(R.drawable.brecintos_menu);
                if (tsoCodigoExp == 8) {
                    bRecintos.setText(getContext().getString(R.string.recintos_alegaciones));
                } else {
                    bRecintos.setText(getContext().getString(R.string.recintos));
                }
                bRecintos.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Context context = view.getContext();

                        Intent intent = new Intent(context, RecintosSolicitudActivity.class);
                        intent.putExtra("idExp", mItem);
                        intent.putExtra("user", sgaUser);
                        context.startActivity(intent);
                    }
                });
                linearLayout.addView(bRecintos);


                // Añade el linear (botón con marco) al contenedor
                lyOpPrincipal.addView(linearLayout);
            }

            // Everything below needs server access and is skipped offline. The info icon is
            // therefore never shown in offline mode.
            if (!sgaUser.ismModoAceesoOffline()) {

                // Expediente electrónico -> SOLO PARA RG O ALEGACION
                if (tsoCodigoExp == 1 || tsoCodigoExp == 8) {
                    // Expediente electrónico
                    if (opcionVisible(camCodigoExp, tsoCodigoExp, 70)) {

                        LinearLayout linearLayout = new LinearLayout(getContext());
                        linearLayout.setOrientation(LinearLayout.VERTICAL);
                        linearLayout.setLayoutParams(layoutParams);

                        bExpedienteElectronico = new Button(new ContextThemeWrapper(getContext(), R.style.boton_expediente));
                        bExpedienteElectronico.setLayoutParams(layoutParams);
                        bExpedienteElectronico.setBackgroundResource(R.drawable.bexpelectro_menu);
                        bExpedienteElectronico.setText(getText(R.string.exp_electr));
                        bExpedienteElectronico.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Context context = view.getContext();

                                Intent intent = new Intent(context, ExpedienteElectronicoActivity.class);
                                intent.putExtra("idExp", mItem);
                                intent.putExtra("user", sgaUser);
                                // tipoOrigen "S" is an extra the other launchers in this fragment
                                // do not send.
                                intent.putExtra("tipoOrigen", "S");
                                context.startActivity(intent);
                            }
                        });
                        linearLayout.addView(bExpedienteElectronico);


                        // Añade el linear (botón con marco) al contenedor
                        lyOpPrincipal.addView(linearLayout);
                    }
                }

                // Otra información del expediente: visible si alguna de las opciones secundarias lo es
                if (lyOpOtras.getChildCount() > 0) {

                    LinearLayout linearLayout = new LinearLayout(getContext());
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setLayoutParams(layoutParams);

                    bOtraInfExp = new Button(new ContextThemeWrapper(getContext(), R.style.boton_expediente));
                    bOtraInfExp.setLayoutParams(layoutParams);
                    bOtraInfExp.setBackgroundResource(R.drawable.botrainfexp_menu_40);
                    bOtraInfExp.setText(getText(R.string.otra_inf_exp));
                    bOtraInfExp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Swaps the two containers; Up and onBackPressed swap them back.
                            lyOpPrincipal.setVisibility(View.GONE);
                            lyOpOtras.setVisibility(View.VISIBLE);
                        }
                    });
                    linearLayout.addView(bOtraInfExp);


                    // Añade el linear (botón con marco) al contenedor
                    lyOpPrincipal.addView(linearLayout);
                }

                // opcionVisible overwrites the mode on every call, so this reflects only the last
                // option evaluated. That is option 70 for types 1 and 8, and option 30 otherwise.
                // Mode 2 comes from a local default of 2, and mode 1 from the server hiding a
                // locally allowed option.
                if (mItem.getModoMenu() != 0)
                {
                    // The icon is looked up in the hosting activity, not in rootView, and is
                    // null-checked because an activity without it is allowed. A mode with no
                    // matching case leaves the icon visible but without a click listener.
                    ImageView imageView = getActivity().findViewById(R.id.ivInfoMenuExp);
                    if (imageView != null) {
                        imageView.setVisibility(View.VISIBLE);
                        switch (mItem.getModoMenu()) {
                            case 2:
                                imageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        MensajeAyuda.mostrar(getContext(), getResources().getString(R.string.opciones_disponibles), getResources().getString(R.string.opciones_disponibles_APP));
                                    }
                                });
                                break;
                            case 1:
                                imageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        MensajeAyuda.mostrar(getContext(), getResources().getString(R.string.opciones_disponibles), getResources().getString(R.string.opciones_disponibles_CA));
                                    }
                                });
                                break;

                            case 3:
                                imageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        MensajeAyuda.mostrar(getContext(), getResources().getString(R.string.opciones_disponibles), getResources().getString(R.string.opciones_disponibles_CA_APP));
                                    }
                                });
                                break;
                        }
                    }
                }
            }
        }

    }

    /**
     * Adds the buttons for option codes 90, 100, 110 and 130 to the hidden secondary container,
     * with the same wrapper and style pattern as the main options. Every button it adds goes to
     * lyOpOtras.
     */
    private void creaExpedienteMenuOtrasOp(final LinearLayout lyOpOtras, LinearLayout lyOpPrincipal, FrameLayout.LayoutParams layoutParams) {

        // Derechos PB
        if ( opcionVisible(camCodigoExp, tsoCodigoExp, 90)) {

            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setLayoutParams(layoutParams);

            bDerechospb = new Button(new ContextThemeWrapper(getContext(), R.style.boton_expediente));
            bDerechospb.setLayoutParams(layoutParams);
            bDerechospb.setBackgroundResource(R.drawable.bderechospb_menu_40);
            // The label depends on the campaign; for example 2023 or later shows
            // R.string.derechos, while 2022 shows R.string.derechospb. Both open
            // DerechosPbActivity.
            if (camCodigoExp >= 2023)
            {
                bDerechospb.setText(getText(R.string.derechos));
            } else {
                bDerechospb.setText(getText(R.string.derechospb));
            }
            bDerechospb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Context context = view.getContext();

                    Intent intent = new Intent(context, DerechosPbActivity.class);
                    intent.putExtra("idExp", mItem);
                    intent.putExtra("user", sgaUser);
                    context.startActivity(intent);
                }
            });
            linearLayout.addView(bDerechospb);


            // Añade el linear (botón con marco) al contenedor
            lyOpOtras.addView(linearLayout);
        }

        // Caracterizapv
        if ( opcionVisible(camCodigoExp, tsoCodigoExp, 100)) {

            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setLayoutParams(layoutParams);

            bCaracterizapv = new Button(new ContextThemeWrapper(getContext(), R.style.boton_expediente));
            bCaracterizapv.setLayoutParams(layoutParams);
            bCaracterizapv.setBackgroundResource(R.drawable.bcaracterizapv_menu_40);
            bCaracterizapv.setText(getText(R.string.caracterizapv));
            bCaracterizapv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Context context = view.getContext();

                    Intent intent = new Intent(context, CaracterizacionPVActivity.class);
                    intent.putExtra("idExp", mItem);
                    intent.putExtra("user", sgaUser);
                    context.startActivity(intent);
                }
            });
            linearLayout.addView(bCaracterizapv);


            // Añade el linear (botón con marco) al contenedor
            lyOpOtras.addView(linearLayout);
        }
        // Agriactivo
        if (opcionVisible(camCodigoExp, tsoCodigoExp, 110)) {

            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setLayoutParams(layoutParams);

            bAgriactivo = new Button(new ContextThemeWrapper(getContext(), R.style.boton_expediente));
            bAgriactivo.setLayoutParams(layoutParams);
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
            linearLayout.addView(bAgriactivo);


            // Añade el linear (botón con marco) al contenedor
            lyOpOtras.addView(linearLayout);
        }
        // Carga Ganadera
        if (opcionVisible(camCodigoExp, tsoCodigoExp, 130)) {

            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setLayoutParams(layoutParams);

            bCargaGan = new Button(new ContextThemeWrapper(getContext(), R.style.boton_expediente));
            bCargaGan.setLayoutParams(layoutParams);
            bCargaGan.setBackgroundResource(R.drawable.bcargagan_menu_40);
            bCargaGan.setText(getText(R.string.carga_ganadera_label));
            bCargaGan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Context context = view.getContext();

                    Intent intent = new Intent(context, CargaGanaderaActivity.class);
                    intent.putExtra("idExp", mItem);
                    intent.putExtra("user", sgaUser);
                    context.startActivity(intent);
                }
            });
            linearLayout.addView(bCargaGan);


            // Añade el linear (botón con marco) al contenedor
            lyOpOtras.addView(linearLayout);
        }

    }


    /**
     * Devuelve true o false indicando si la opción está habilitada o no
     * <p>
     * Además actualiza el modo de visualización del menú del expediente
     * según el origen de la visibilidad de la opción.
     */
    private boolean opcionVisible(int camCodigo, int tsoCodigoExp, int tiopCodigoOpcion) {
        // An option starts visible; only the rules below hide it.
        boolean bVisible = true;

        // A new database connection is opened and closed on every call, so drawing the menu opens
        // it once per option checked.
        OperacionesBD operacionesBD = new OperacionesBD(getContext());
        operacionesBD.open();
        // The result is dereferenced without a check, so the local database must have a default
        // row for every campaign, type and option code queried.
        es.obdaren.sga.sgaapp.beans.OpcionExpedienteBean opcionesExpedienteBeanDefault = operacionesBD.getOpcionExpedienteDefault(camCodigo, tsoCodigoExp, tiopCodigoOpcion);

        // The local default decides first: 2 hides the option with mode 2, 0 hides it with mode 0,
        // and any other value lets the server decide.
        if (opcionesExpedienteBeanDefault.getVisible() == 2)
        {
            bVisible = false;
            mItem.setModoMenu(2);
        }
        else if (opcionesExpedienteBeanDefault.getVisible() == 0)
        {
            bVisible = false;
            mItem.setModoMenu(0);
        }
        else {

            // With no server data, an option allowed by its local default stays visible with mode
            // 0.
            if (opcionesExpedienteBean == null || opcionesExpedienteBean.getOpciones().size()==0) {
                // Sin datos de visibilidad de opciones del servidor
                mItem.setModoMenu(0);

            } else {

                // getOpcion must return an entry for this code whenever the server list is
                // non-empty. For example local default 1 with server 0 gives false and mode 1,
                // while server 1 gives true and mode 0.
                int nVisible = opcionesExpedienteBean.getOpcion(tiopCodigoOpcion).getVisible();

                if (nVisible == 0) {
                    bVisible = false;
                    mItem.setModoMenu(1);

                } else {
                    mItem.setModoMenu(0);
                }
            }
        }

        operacionesBD.close();

        return bVisible;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // menu_pantallas supplies the items handled in onOptionsItemSelected.
        inflater.inflate(R.menu.menu_pantallas, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // If the secondary options are showing, Up swaps back to the main options and
                // consumes the event. Otherwise it falls through to the default handling, so the
                // activity processes Up.
                if (lyOpOtras != null) {

                    if (lyOpOtras.getVisibility() == View.VISIBLE) {
                        lyOpPrincipal.setVisibility(View.VISIBLE);
                        lyOpOtras.setVisibility(View.GONE);
                        return true;
                    }
                    else
                    {
                        return super.onOptionsItemSelected(item);
                    }
                }
                else
                {
                    return super.onOptionsItemSelected(item);
                }

            case R.id.action_home_expedientes:
                Context context = getContext();
                Intent intent = new Intent(context, UserInfoActivity.class);
                // With FLAG_ACTIVITY_CLEAR_TOP, if UserInfoActivity is already in the task, the
                // activities above it are finished instead of a second copy being stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("user", sgaUser);
                context.startActivity(intent);

                return true;

            case R.id.action_manual:
                // Shows the manuals for the current user.
                BotoneraPantallas.muestraManuales(getContext(), sgaUser);
                return true;

            case R.id.action_info:
                MensajeAyuda.mostrar(getContext(), getResources().getString(R.string.opciones_aplicacion), getResources().getString(R.string.ayuda_menu_solicitud));
                return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Not a Fragment callback: the hosting activity must call it. A true result means the back
     * press was consumed by returning from the secondary to the main options, and a false result
     * means the activity should handle it.
     */
    public boolean onBackPressed()
    {
        boolean bOk = false;
        if (lyOpOtras != null)
        {
            if (lyOpOtras.getVisibility() == View.VISIBLE) {
                lyOpPrincipal.setVisibility(View.VISIBLE);
                lyOpOtras.setVisibility(View.GONE);
                bOk = true;
            }
        }

        return bOk;
    }
}
