package es.obdaren.sga.sgaapp.fragments;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.firebase.messaging.beans.MessagePushBean;

import java.util.List;

/**
 * Clase para gestionar el adaptador para el RecyclerView
 */
public class ShowMessagesRecyclerViewAdapter extends RecyclerView.Adapter <ShowMessagesRecyclerViewAdapter.MessageViewHolder>{

    /**
     * The caller's list instance is kept and mutated by updateData, so it must be modifiable.
     */
    private final List<MessagePushBean> messages;
    private final OnItemClickListener listener;

    // Interfaz para el clic en los elementos del RecyclerView
    public interface OnItemClickListener {
        void onItemClick(MessagePushBean message);
    }

    /**
     * Constructor que recibe la lista de mensaje de push
     * @param messages Lista con los datos de los mensajes de push
     * @param listener Manejador del clic en cada elemento
     */
    public ShowMessagesRecyclerViewAdapter(List<MessagePushBean> messages, OnItemClickListener listener) {
        this.messages = messages;
        this.listener = listener;
    }

    // Crear y "hinchar" (inflar) el layout del item
    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_show_messages, parent, false);
        return new MessageViewHolder(view);
    }

    /**
     * Vincula los datos del mensaje con el ViewHolder
     * @param holder The ViewHolder which should be updated to represent the contents of the
     *               item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    @Override
    public void onBindViewHolder(@NonNull MessageViewHolder holder, int position) {
        MessagePushBean message = messages.get(position);
        holder.bind(message, listener);
    }

    // Número de mensajes total
    @Override
    public int getItemCount() {
        return messages.size();
    }

    // Clase interna para el ViewHolder y los datos que maneja
    public static class MessageViewHolder extends RecyclerView.ViewHolder {

        /**
         * A message counts as unread when its state text contains "0" anywhere. The same test sets
         * the bold subject, the state label and the icon.
         */
        private final TextView messageDate;
        private final TextView messageSubject;
        private final TextView messageState;
        private final ImageView messageStateIcon;
        /**
         * The background uses the 1-based position, so position 0 gets the odd drawable and
         * position 1 the even one. Because views are recycled, bind sets the background and click
         * listener on every call.
         */
        private final TextView messageTipo;

        /**
         * Enlaza las vistas de cada item con las propiedades del ViewHolder
         * @param itemView View de cada item del RecyclerView
         */
        public MessageViewHolder(@NonNull View itemView) {
            super(itemView);
            messageDate = itemView.findViewById(R.id.item_show_messages_date);
            messageSubject = itemView.findViewById(R.id.item_show_messages_subject);
            messageState = itemView.findViewById(R.id.item_show_messages_state);
            messageStateIcon = itemView.findViewById(R.id.item_show_messages_state_icon);
            messageTipo = itemView.findViewById(R.id.item_show_messages_tipo);
        }

        /**
         * Metodo para mostrar el contenido visual del mensaje
         * @param message Bean que contiene las propiedades del mensaje
         */
        public void bind(MessagePushBean message, OnItemClickListener listener) {
            // Muestra la fecha del mensaje
            messageDate.setText(message.getFechaEnviado());
            // Aquí se muestra el título del mensaje, eliminando las comillas dobles que aparecen
            String subject = message.getTituloMensaje().replace("\"", "");
            messageSubject.setText(subject);
            // Tipo del mensaje
            String tipo = message.getMensajeTpmdesc();
            messageTipo.setText(tipo);
            // También se muestra en negrita si el mensaje está como no leído
            messageSubject.setTypeface(null, message.getEstado().contains("0") ? Typeface.BOLD : Typeface.NORMAL);
            // El texto variará si se ha leído o no
            messageState.setText(itemView.getResources().getString(message.getEstado().contains("0") ?
                    R.string.estado_show_messages_no_leido : R.string.estado_show_messages_leido));
            // Mostrar el icono adecuado según leído o no leído
            messageStateIcon.setImageDrawable(ResourcesCompat.getDrawable(itemView.getResources(),
                    message.getEstado().contains("0") ? R.drawable.ic_message_unread : R.drawable.ic_message_read,
                    null));
            // Segun la posicion en la lista se muestra un color de fondo diferente usando un shape que lo incluye
            itemView.setBackground(ResourcesCompat.getDrawable(itemView.getResources(),
                    (getAdapterPosition() + 1) % 2 == 0 ?
                            R.drawable.background_item_show_messages_even : R.drawable.background_item_show_messages_odd,
                    null));
            // Establecer el manejador de clic en el elemento completo del RecyclerView
            itemView.setOnClickListener(view -> listener.onItemClick(message));
        }
    }

    // Para actualizar la información de los elementos del RecyclerView
    public void updateData(List<MessagePushBean> newMensajesPush) {
        messages.clear(); // Limpia la lista actual
        // Callers must notify the adapter after this, since no change event is sent here.
        messages.addAll(newMensajesPush); // Añade todos los nuevos mensajes
    }

}
