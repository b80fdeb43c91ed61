package es.obdaren.sga.sgaapp.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.PushMessageActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.CampoFiltroBean;
import es.obdaren.sga.sgaapp.db.sqlite.OperacionesBD;
import es.obdaren.sga.sgaapp.firebase.messaging.beans.RespuestaMessagePushBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Pantalla para el mostrar los mensajes
 */
public class ShowMessagesFragment extends Fragment {

    /**
     * Parámetro para la solicitud de recepción del resultado de la pantalla de detalle del mensaje
     */
    private static final int REQUEST_PUSH_MESSAGE = 1;

    /**
     * Opened and closed around every access, so no connection stays open between a query and the
     * next one.
     */
    private OperacionesBD db;
    private SgaUserDetails sgaUser;
    /**
     * Index 0 is the start bound and index 1 the end bound, each in yyyy-MM-dd form or null for no
     * bound. This is the argument order of getFilteredMensajesPush.
     */
    private String[] dateFilters;
    /**
     * 1 shows only read messages, 0 only unread, and null all of them.
     */
    private Integer statusFilter;
    private ShowMessagesRecyclerViewAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Si se han recibido argumentos (de la activitie) se recogen en el usuario de SGA
        if (getArguments().containsKey("user")) {
            sgaUser = (SgaUserDetails) getArguments().getSerializable("user");
        }
        db = new OperacionesBD(getContext());
        // With both bounds and the status null, the first load applies no filter.
        dateFilters = new String[] { null, null };
        statusFilter = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Se leen los mensajes de la BD aplicando los filtros de fecha y estado
        db.open();
        // The same query as loadData, repeated here because the adapter that loadData refreshes
        // does not exist yet.
        RespuestaMessagePushBean respuestaMessagePushBean = db.getFilteredMensajesPush(sgaUser, statusFilter, dateFilters[0], dateFilters[1]);
        db.close();
        // De esta forma se indica que este fragmento añadirá opciones a la barra de herramientas (el icono para aplicar el filtro)
        setHasOptionsMenu(true);
        final View view = inflater.inflate(R.layout.fragment_show_messages, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.fragment_show_messages_recycler_view);
        // Se usa un adaptador personalizado para rellenar el RecyclerView con los datos de los mensajes
        adapter = new ShowMessagesRecyclerViewAdapter(respuestaMessagePushBean.getListaMensajes(), message -> {
            // Al hacer clic en cada elemento del RecyclerView, cambia el estado del mensaje si aún no está marcado como leído,
            // se graba la fecha en la que se ha realizado el cambio y se abre una nueva pantalla (PushMessageActivity) con el detalle del mensaje
            db.open();
            // Actualizo el estado en la BD
            db.setEstadoMensaje(message.getIdMensaje(), "1");
            // Obtengo la fecha de leido del mensaje (si no hay informado, cargo la fecha del sistema) y actualizo el campo en el bean
            if (db.getFechaLeidoMensajePush(message.getIdMensaje()).equals("null")) {
                // The read date is only written the first time; reopening a message keeps the date
                // it was first read.
                Date hoy = new Date();
                SimpleDateFormat sdfF = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault());
                String fechaLeidoMensaje = sdfF.format(hoy);
                db.setFechaLeidoMensajePush(message.getIdMensaje(), fechaLeidoMensaje);
            }
            db.close();
            // Launched after the database is closed, so the detail screen never finds it open from
            // here.
            Intent showMessagesIntent = new Intent(getContext(), PushMessageActivity.class);
            showMessagesIntent.putExtra("user", sgaUser);
            showMessagesIntent.putExtra("idPushMsg", message);
            // The request code lets onActivityResult tell this result apart and reload the list.
            startActivityForResult(showMessagesIntent, REQUEST_PUSH_MESSAGE);
        });
        // Por defecto muestra la lista en una sola columna
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        return view;
    }

    // Interfaz para comunicar la aplicación del filtro
    public interface OnFilterAppliedListener {
        void onFilterApplied(List<CampoFiltroBean> filters);
    }

    /**
     * Actualiza los criterios de filtrado basados en los filtros recibidos, convirtiendo fechas si es necesario y establece el estado correspondiente
     * @param filters Lista de los filtros que se han seleccionado
     */
    public void setFilters(List<CampoFiltroBean> filters) {
        // Se formatean las fechas correctamente para la consulta de la BD, si no hay datos la fecha se consultará como nula
        dateFilters[0] = !filters.get(0).getValor().isEmpty() ? formatToSqLiteDate(filters.get(0).getValor()) : null;
        // Positions are fixed: 0 start date, 1 end date, 2 status. An empty value leaves that
        // bound open, and so does an unparseable one, because formatToSqLiteDate returns null.
        dateFilters[1] = !filters.get(1).getValor().isEmpty() ? formatToSqLiteDate(filters.get(1).getValor()) : null;
        // Se comprueba el estado que se muestra (leídos/todos/no leídos) para la consulta en la BD
        if (filters.get(2).getValor().equals(requireContext().getString(R.string.filtro_show_messages_leidos))) {
            // The value is compared with the localized label resources, so it must match their
            // text exactly.
            statusFilter = 1;
        } else if (filters.get(2).getValor().equals(requireContext().getString(R.string.filtro_show_messages_no_leidos))) {
            statusFilter = 0;
        } else {
            // Any other label, including the "all" choice, removes the status filter.
            statusFilter = null;
        }

        // Se cargan los datos con los filtros especificados
        loadData();
    }

    /**
     * Convierte una fecha de formato dd/MM/yyyy a formato yyyy-MM-dd
     * @param date Fecha en formato dd/MM/yyyy
     * @return Fecha en formato yyyy-MM-dd
     */
    private String formatToSqLiteDate(String date) {
        // Reordering day/month/year into year-month-day makes text order equal date order in
        // SQLite comparisons. SimpleDateFormat is lenient by default, so out-of-range parts such
        // as day 32 roll into the next month instead of failing.
        String sqliteDate;
        try {
            // Leer cualquier fecha con este formato
            SimpleDateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            // Leer el formato básico para tipo DATE de SQLite
            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            // Conversión del formato del String de fecha al formato definido (dd/MM/yyyy a yyyy-MM-dd)
            sqliteDate = outputFormat.format(Objects.requireNonNull(inputFormat.parse(date)));
        } catch (ParseException e) {
            e.printStackTrace();
            // Null makes the caller treat the bound as absent, the same as empty input.
            return null;
        }
        return sqliteDate;
    }

    /**
     * Recoge el resultado de la pantalla de detalle del mensaje
     * @param requestCode int con el código de la petición
     * @param resultCode int con el código del resultado
     * @param intent Intent que contiene los datos de la respuesta
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Si se recibe un resultado correcto y es para esta petición, se actualiza el contenido según los filtros indicados
        if (requestCode == REQUEST_PUSH_MESSAGE && resultCode == Activity.RESULT_OK) {
            // Opening a message can change its state, so the list is requeried with the current
            // filters.
            loadData();
        }
    }

    /**
     * Carga la información de los mensajes desde la BD, la actualiza y notifica el cambio
     */
    public void loadData() {
        // Requires onCreateView to have run first, since it uses the adapter created there.
        db.open();
        RespuestaMessagePushBean respuestaMessagePushBean = db.getFilteredMensajesPush(sgaUser, statusFilter, dateFilters[0], dateFilters[1]);
        db.close();
        // The adapter refills its existing list in place and does not notify by itself, hence the
        // notify call.
        adapter.updateData(respuestaMessagePushBean.getListaMensajes());
        adapter.notifyDataSetChanged();
    }
}
