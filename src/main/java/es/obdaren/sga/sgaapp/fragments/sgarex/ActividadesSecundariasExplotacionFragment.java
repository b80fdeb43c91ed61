/*
 * Shows the secondary activities of one farm holding (explotación) in five collapsible sections:
 * Transformación, Calibrado, Agroturismo, Servicios and Otros. onCreate reads the user and the
 * holding bean from the arguments. onCreateView picks a layout, wires the five expand/collapse
 * icons to this fragment and calls cargaDatos, which sorts the holding's activities into five
 * per-section lists. onClick then opens or closes a section by flipping its icon's tag, and on
 * opening it attaches a fresh adapter over that section's list. The options menu offers a jump to
 * the user's home screen, a help dialog and the manuals.
 */
package es.obdaren.sga.sgaapp.fragments.sgarex;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.UserInfoActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.sgarex.ActividadSecundariumRexBean;
import es.obdaren.sga.sgaapp.beans.sgarex.ExplotacionRexBean;
import es.obdaren.sga.sgaapp.fragments.ActividadesSecundariasExplotacionRecyclerViewAdapter;
import es.obdaren.sga.sgaapp.util.BotoneraPantallas;
import es.obdaren.sga.sgaapp.util.MensajeAyuda;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener so one onClick can handle all five icons, telling them apart by
 * view id.
 */
public class ActividadesSecundariasExplotacionFragment extends Fragment implements View.OnClickListener {

    /**
     * "S" selects fragment_actividad_secundaria_rex_container in onCreateView and any other value
     * selects fragment_actividad_secundaria_rex_list; it stays "S" when no "Titulo" argument is
     * given.
     */
    private String incluyeTitulo = "S";
    private SgaUserDetails sgaUser = null;
    private ExplotacionRexBean mExplotacion = null;
    /**
     * Each icon's tag holds its section's state: 1 means collapsed, 0 means expanded; onClick
     * reads the tag and flips it.
     */
    private ImageView ivASTransformacionExpanCollapse;
    private ImageView ivASCalibradoExpanCollapse;
    private ImageView ivASAgroturismoExpanCollapse;
    private ImageView ivASServiciosExpanCollapse;
    private ImageView ivASOtrosExpanCollapse;

    /**
     * Looked up in the host activity's views, not in this fragment's layout, and used only by
     * showProgress.
     */
    private View mProgressView;
    /**
     * A RecyclerView gets an adapter only when its section is first expanded, so a section that
     * was never opened has none.
     */
    private RecyclerView recyclerTransformacionView;
    private RecyclerView recyclerCalibradoView;
    private RecyclerView recyclerAgroturismoView;
    private RecyclerView recyclerServiciosView;
    private RecyclerView recyclerotrosView;
    /**
     * Assigned in onCreateView from the holding bean and read once by cargaDatos to fill the five
     * section lists below.
     */
    private List<ActividadSecundariumRexBean> listaActividades = new ArrayList<>();
    /**
     * Filled only by cargaDatos, which clears them first, so each call rebuilds them from
     * listaActividades.
     */
    private List<ActividadSecundariumRexBean> datosTransformacion = new ArrayList<>();
    private List<ActividadSecundariumRexBean> datosCalibrado = new ArrayList<>();
    private List<ActividadSecundariumRexBean> datosAgroturismo = new ArrayList<>();
    private List<ActividadSecundariumRexBean> datosServicios = new ArrayList<>();
    private List<ActividadSecundariumRexBean> datosOtros = new ArrayList<>();
    /**
     * Each section has a title row and a body row; while a section is open, onClick hides the
     * title rows of every section after it.
     */
    LinearLayout layoutTituloASTransformacion;
    LinearLayout layoutIncludeASTransformacion;
    LinearLayout layoutTituloASCalibrado;
    LinearLayout layoutIncludeASCalibrado;
    LinearLayout layoutTituloASAgroturismo;
    LinearLayout layoutIncludeASAgroturismo;
    LinearLayout layoutTituloASServicios;
    LinearLayout layoutIncludeASServicios;
    LinearLayout layoutTituloASOtros;
    LinearLayout layoutIncludeASOtros;

    private boolean peticionEnCurso = false;


    public ActividadesSecundariasExplotacionFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() is used without a null check, so the fragment must be created with an
        // arguments Bundle. The user and bean are read only when the "idExplotacion" key exists,
        // but they come from the "user" and "idExp" keys.
        if (getArguments().containsKey("idExplotacion")) {
            sgaUser = (SgaUserDetails) getArguments().getSerializable("user");
            mExplotacion = getArguments().getParcelable("idExp");
        }
        // An explicit "Titulo" argument replaces the "S" default; a missing value inside the
        // Bundle also falls back to "S".
        if (getArguments().containsKey("Titulo")) {
            incluyeTitulo = getArguments().getString("Titulo", "S");
        }
    }

    /**
     * Procedemos a construir el menu.
     *
     * @param menu         el objeto Menu donde situar items (opciones de menu)
     * @param menuInflater objeto MenuInflater usado para instanciar los menus
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        // This is only called because onCreateView calls setHasOptionsMenu(true).
        menuInflater.inflate(R.menu.menu_pantallas, menu);
    }

    /**
     * Procedemos a atender las acciones sobre los items de menu usando los id.
     *
     * @param item item seleccionado
     * @return booleano cierto si ha seleccionado y procesado un item de menu
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Controles para volver atras o a la pantalla personal
        switch (item.getItemId()) {
            // Opens UserInfoActivity with the current user, then finishes the host activity so it
            // is not left behind.
            case R.id.action_home_expedientes:

                Intent myIntent = new Intent(getContext(), UserInfoActivity.class);
                myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);// Cerramos actividades abiertas para qunedarnos directamente con la pantalla principal
                myIntent.putExtra("user", sgaUser);
                this.startActivity(myIntent);
                getActivity().finish();
                return true;

            case R.id.action_info:

                // Shows this screen's help text in a dialog titled with R.string.ayuda.
                MensajeAyuda.mostrar(getContext(), getResources().getString(R.string.ayuda), getResources().getString(R.string.rex_activiades_secundarias_ayuda));
                return true;

            case R.id.action_manual:

                // Shows the manuals for the current user.
                BotoneraPantallas.muestraManuales(getContext(), sgaUser);
                return true;

            default:
                // Any other item id is passed to the superclass, which returns false when nothing
                // handles it.
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view;
        // Calling this here is enough because the menu is built after the view exists.
        setHasOptionsMenu(true);

        // Any value other than "S" inflates the list layout, and "S" inflates the container
        // layout.
        if (!incluyeTitulo.equals("S")) {
            view = inflater.inflate(R.layout.fragment_actividad_secundaria_rex_list, container, false);
        } else {
            view = inflater.inflate(R.layout.fragment_actividad_secundaria_rex_container, container, false);
        }

        // Stops if the bean, its datos or its actividades secundarias are missing. doOnEmpty then
        // shows a dialog, the icons get no listeners and the recyclers stay null, so nothing on
        // the returned view reacts to clicks.
        if (mExplotacion == null || mExplotacion.getDatosExplotacion() == null || mExplotacion.getDatosExplotacion().getActividadesSecundarias() == null) {
            doOnEmpty(getContext());
        } else{

            // The list is not checked for null; cargaDatos calls size() on it.
            listaActividades = mExplotacion.getDatosExplotacion().getActividadesSecundarias().getActividadSecundaria();

            // Found through getActivity(), so it is null unless the host layout has
            // R.id.recintos_progress.
            mProgressView = getActivity().findViewById(R.id.recintos_progress);

            layoutTituloASTransformacion = view.findViewById(R.id.layoutTituloASTransformacion);
            layoutTituloASCalibrado= view.findViewById(R.id.layoutTituloASCalibrado);
            layoutTituloASAgroturismo= view.findViewById(R.id.layoutTituloASAgroturismo);
            layoutTituloASServicios= view.findViewById(R.id.layoutTituloASServicios);
            layoutTituloASOtros = view.findViewById(R.id.layoutTituloASOtros);

            layoutIncludeASTransformacion = view.findViewById(R.id.layoutIncludeASTransformacion);
            ivASTransformacionExpanCollapse = view.findViewById(R.id.ivASTransformacionExpanCollapse);
            // The starting tag 1 marks the section as collapsed. onClick parses the tag with
            // toString(), so it must be set before the first click or v.getTag() returns null.
            ivASTransformacionExpanCollapse.setTag(1);
            ivASTransformacionExpanCollapse.setOnClickListener(this);
            // If the inflated root is a LinearLayout, each RecyclerView is found by id. Otherwise
            // the root itself is cast to RecyclerView, and all five recycler fields then point at
            // that same view.
            if (view instanceof LinearLayout) {
                recyclerTransformacionView = view.findViewById(R.id.includeASTransformacion);
            } else {
                recyclerTransformacionView = (RecyclerView) view;
            }

            // Calibrado is set up the same way as Transformación: start collapsed, listen for
            // clicks, then find the recycler.
            layoutIncludeASCalibrado= view.findViewById(R.id.layoutIncludeASCalibrado);
            ivASCalibradoExpanCollapse = view.findViewById(R.id.ivASCalibradoExpanCollapse);
            ivASCalibradoExpanCollapse.setTag(1);
            ivASCalibradoExpanCollapse.setOnClickListener(this);
            if (view instanceof LinearLayout) {
                recyclerCalibradoView = view.findViewById(R.id.includeASCalibrado);
            } else {
                recyclerCalibradoView = (RecyclerView) view;
            }

            // Agroturismo is set up the same way.
            layoutIncludeASAgroturismo= view.findViewById(R.id.layoutIncludeASAgroturismo);
            ivASAgroturismoExpanCollapse = view.findViewById(R.id.ivASAgroturismoExpanCollapse);
            ivASAgroturismoExpanCollapse.setTag(1);
            ivASAgroturismoExpanCollapse.setOnClickListener(this);
            if (view instanceof LinearLayout) {
                recyclerAgroturismoView = view.findViewById(R.id.includeASAgroturismo);
            } else {
                recyclerAgroturismoView = (RecyclerView) view;
            }

            // Servicios is set up the same way; its recycler is found by
            // R.id.includeTituloASServicios.
            layoutIncludeASServicios= view.findViewById(R.id.layoutIncludeASServicios);
            ivASServiciosExpanCollapse = view.findViewById(R.id.ivASServiciosExpanCollapse);
            ivASServiciosExpanCollapse.setTag(1);
            ivASServiciosExpanCollapse.setOnClickListener(this);
            if (view instanceof LinearLayout) {
                recyclerServiciosView = view.findViewById(R.id.includeTituloASServicios);
            } else {
                recyclerServiciosView = (RecyclerView) view;
            }

            // Otros is set up the same way; its recycler is found by R.id.includeTituloASOtros.
            layoutIncludeASOtros= view.findViewById(R.id.layoutIncludeASOtros);
            ivASOtrosExpanCollapse = view.findViewById(R.id.ivASOtrosExpanCollapse);
            ivASOtrosExpanCollapse.setTag(1);
            ivASOtrosExpanCollapse.setOnClickListener(this);
            if (view instanceof LinearLayout) {
                recyclerotrosView = view.findViewById(R.id.includeTituloASOtros);
            } else {
                recyclerotrosView = (RecyclerView) view;
            }

            // The section lists must be filled before any icon is clicked, because onClick builds
            // each adapter from them. Running it last puts it after all views are wired.
            cargaDatos();

        } // Comprobar nulos

        return view;
    }

    /**
     * Shows a dialog that can't be cancelled. Its only button calls the activity's onBackPressed,
     * so the user leaves this screen. If context is null, no dialog is shown and the empty view
     * stays on screen.
     */
    private void doOnEmpty(Context context) {
        if (context != null) {

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(context.getResources().getString(R.string.no_existe_info));
            builder.setCancelable(false);
            builder.setPositiveButton(context.getResources().getString(R.string.aceptar), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getActivity().onBackPressed();
                }
            });
            builder.show();
        }
    }

    /**
     * One pass over listaActividades sends each activity to its section's list by
     * getTipoActividadSecundaria, keeping the original order. Types outside 1–5 match no case and
     * are dropped. For example, types [3, 1, 3, 9] give Transformación one item, Agroturismo two
     * and leave out the 9.
     */
    public void cargaDatos(){
        datosTransformacion.clear();
        datosCalibrado.clear();
        datosAgroturismo.clear();
        datosServicios.clear();
        datosOtros.clear();

        for (int i =0; i < listaActividades.size(); i++){
            ActividadSecundariumRexBean actividad = listaActividades.get(i);

            switch (actividad.getTipoActividadSecundaria()){
                case 1: //"Transformación"
                    datosTransformacion.add(actividad);
                    break;
                case 2: //"Calibrado"
                    datosCalibrado.add(actividad);
                    break;
                case 3: //"Agroturismo"
                    datosAgroturismo.add(actividad);
                    break;
                case 4: //"Servicios"
                    datosServicios.add(actividad);
                    break;
                case 5: //"Otros"
                    datosOtros.add(actividad);
                    break;
            }

        }

    }

    @Override
    public void onClick(View v) {
        // Built anew each time a section opens, so the list shows the section's current contents.
        ActividadesSecundariasExplotacionRecyclerViewAdapter adapter;

        // The sections run in a fixed order: Transformación, Calibrado, Agroturismo, Servicios,
        // Otros. Opening one shows its body and hides the title rows of all later sections.
        // Closing it shows those titles again. The icon image and its accessibility text change
        // with the state.
        switch (v.getId()) {
            case R.id.ivASTransformacionExpanCollapse:
                // Tag 0 means expanded, so this branch collapses the section.
                if (Integer.valueOf(v.getTag().toString()) == 0) {
                    layoutIncludeASTransformacion.setVisibility(View.GONE);
                    layoutTituloASCalibrado.setVisibility(View.VISIBLE);
                    layoutTituloASAgroturismo.setVisibility(View.VISIBLE);
                    layoutTituloASServicios.setVisibility(View.VISIBLE);
                    layoutTituloASOtros.setVisibility(View.VISIBLE);
                    v.setTag(1);   // Contraido
                    ((ImageView) v).setImageResource(R.drawable.expand_more_blue_border_36dp);
                    v.setContentDescription(getResources().getString(R.string.cd_ivPracticasExpanCollapse_PLUS));// Para la accesibilidad


                } else {
                    layoutIncludeASTransformacion.setVisibility(View.VISIBLE);
                    layoutTituloASCalibrado.setVisibility(View.GONE);
                    layoutTituloASAgroturismo.setVisibility(View.GONE);
                    layoutTituloASServicios.setVisibility(View.GONE);
                    layoutTituloASOtros.setVisibility(View.GONE);
                    v.setTag(0);  // Expandido
                    ((ImageView) v).setImageResource(R.drawable.expand_less_blue_border_36dp);
                    v.setContentDescription(getResources().getString(R.string.cd_ivPracticasExpanCollapse_MINUS));// Para la accesibilidad

                    // The last argument is the section type (1 here), the same number cargaDatos
                    // used to fill datosTransformacion. An empty list gives an adapter with no
                    // rows.
                    adapter = new ActividadesSecundariasExplotacionRecyclerViewAdapter(getContext(), "", sgaUser, datosTransformacion, 1);
                    recyclerTransformacionView.setAdapter(adapter);

                }
                break;
            // Calibrado is second, so opening it hides the titles of Agroturismo, Servicios and
            // Otros.
            case R.id.ivASCalibradoExpanCollapse:
                if (Integer.valueOf(v.getTag().toString()) == 0) {
                    layoutIncludeASCalibrado.setVisibility(View.GONE);
                    layoutTituloASAgroturismo.setVisibility(View.VISIBLE);
                    layoutTituloASServicios.setVisibility(View.VISIBLE);
                    layoutTituloASOtros.setVisibility(View.VISIBLE);
                    v.setTag(1);   // Contraido
                    ((ImageView) v).setImageResource(R.drawable.expand_more_blue_border_36dp);
                    v.setContentDescription(getResources().getString(R.string.cd_ivPracticasExpanCollapse_PLUS));// Para la accesibilidad


                } else {
                    layoutIncludeASCalibrado.setVisibility(View.VISIBLE);
                    layoutTituloASAgroturismo.setVisibility(View.GONE);
                    layoutTituloASServicios.setVisibility(View.GONE);
                    layoutTituloASOtros.setVisibility(View.GONE);
                    v.setTag(0);  // Expandido
                    ((ImageView) v).setImageResource(R.drawable.expand_less_blue_border_36dp);
                    v.setContentDescription(getResources().getString(R.string.cd_ivPracticasExpanCollapse_MINUS));// Para la accesibilidad
                    // Type 2 matches datosCalibrado.
                    adapter = new ActividadesSecundariasExplotacionRecyclerViewAdapter(getContext(), "", sgaUser, datosCalibrado, 2);
                    recyclerCalibradoView.setAdapter(adapter);

                }
                break;

            // Opening Agroturismo hides the titles of Servicios and Otros.
            case R.id.ivASAgroturismoExpanCollapse:
                if (Integer.valueOf(v.getTag().toString()) == 0) {
                    layoutIncludeASAgroturismo.setVisibility(View.GONE);
                    layoutTituloASServicios.setVisibility(View.VISIBLE);
                    layoutTituloASOtros.setVisibility(View.VISIBLE);
                    v.setTag(1);   // Contraido
                    ((ImageView) v).setImageResource(R.drawable.expand_more_blue_border_36dp);
                    v.setContentDescription(getResources().getString(R.string.cd_ivPracticasExpanCollapse_PLUS));// Para la accesibilidad


                } else {
                    layoutIncludeASAgroturismo.setVisibility(View.VISIBLE);
                    v.setTag(0);  // Expandido
                    layoutTituloASServicios.setVisibility(View.GONE);
                    layoutTituloASOtros.setVisibility(View.GONE);
                    ((ImageView) v).setImageResource(R.drawable.expand_less_blue_border_36dp);
                    v.setContentDescription(getResources().getString(R.string.cd_ivPracticasExpanCollapse_MINUS));// Para la accesibilidad
                    // Type 3 matches datosAgroturismo.
                    adapter = new ActividadesSecundariasExplotacionRecyclerViewAdapter(getContext(), "", sgaUser, datosAgroturismo, 3);
                    recyclerAgroturismoView.setAdapter(adapter);

                }
                break;

            // Opening Servicios hides only the Otros title.
            case R.id.ivASServiciosExpanCollapse:
                if (Integer.valueOf(v.getTag().toString()) == 0) {
                    layoutIncludeASServicios.setVisibility(View.GONE);
                    layoutTituloASOtros.setVisibility(View.VISIBLE);
                    v.setTag(1);   // Contraido
                    ((ImageView) v).setImageResource(R.drawable.expand_more_blue_border_36dp);
                    v.setContentDescription(getResources().getString(R.string.cd_ivPracticasExpanCollapse_PLUS));// Para la accesibilidad


                } else {
                    layoutIncludeASServicios.setVisibility(View.VISIBLE);
                    v.setTag(0);  // Expandido
                    layoutTituloASOtros.setVisibility(View.GONE);
                    ((ImageView) v).setImageResource(R.drawable.expand_less_blue_border_36dp);
                    v.setContentDescription(getResources().getString(R.string.cd_ivPracticasExpanCollapse_MINUS));// Para la accesibilidad
                    // Type 4 matches datosServicios.
                    adapter = new ActividadesSecundariasExplotacionRecyclerViewAdapter(getContext(), "", sgaUser, datosServicios, 4);
                    recyclerServiciosView.setAdapter(adapter);

                }
                break;

            // Otros is last, so opening or closing it changes only its own body.
            case R.id.ivASOtrosExpanCollapse:
                if (Integer.valueOf(v.getTag().toString()) == 0) {
                    layoutIncludeASOtros.setVisibility(View.GONE);
                    v.setTag(1);   // Contraido
                    ((ImageView) v).setImageResource(R.drawable.expand_more_blue_border_36dp);
                    v.setContentDescription(getResources().getString(R.string.cd_ivPracticasExpanCollapse_PLUS));// Para la accesibilidad


                } else {
                    layoutIncludeASOtros.setVisibility(View.VISIBLE);
                    v.setTag(0);  // Expandido
                    ((ImageView) v).setImageResource(R.drawable.expand_less_blue_border_36dp);
                    v.setContentDescription(getResources().getString(R.string.cd_ivPracticasExpanCollapse_MINUS));// Para la accesibilidad
                    // Type 5 matches datosOtros.
                    adapter = new ActividadesSecundariasExplotacionRecyclerViewAdapter(getContext(), "", sgaUser, datosOtros, 5);
                    recyclerotrosView.setAdapter(adapter);

                }
                break;
        }
    }

    /**
     * Does nothing without a progress view or an attached context. Otherwise it sets visibility at
     * once, then fades alpha to 1 or 0 over the system's short animation time.
     */
    private void showProgress(final boolean show) {
        // En cada recarga depende del parámetro show mostraremos el progres si es true o lo ocultamos si es false
        if ((mProgressView != null) && (getContext() != null)) {
            int duracion = getResources().getInteger(android.R.integer.config_shortAnimTime);

            mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
            mProgressView.animate().setDuration(duracion).alpha(show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Sets the visibility again when the fade ends, so the final state matches
                    // show.
                    mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            });

        }
    }


}
