/*
 * Binds a list of monitoring lines to cards that show the line description, the total count and
 * the green, amber and red counts, with backgrounds alternating by position. Tapping a card opens
 * MonRecintosActivity for that line, passing the bean in the intent and, when present, the user
 * details as well.
 */
package es.obdaren.sga.sgaapp.fragments;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.MonRecintosActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.MonExpedienteBean;

import java.util.List;
import java.util.Objects;

/**
 * {@link RecyclerView.Adapter} that can display a {@link MonExpedienteBean}.
 */
public class MonExpedienteRecyclerViewAdapter extends RecyclerView.Adapter<MonExpedienteRecyclerViewAdapter.ViewHolder> {

    /**
     * The list is held as given, not copied, so changes by the caller or by the click handler
     * appear on later binds.
     */
    private final List<MonExpedienteBean> mValues;
    private final MonExpedienteFragment.OnListFragmentMonExpedienteInteractionListener mListener;

    private final AppCompatActivity actividadPadre;
    private final SgaUserDetails sgaUser;

    public MonExpedienteRecyclerViewAdapter(AppCompatActivity actividadPadre, List<MonExpedienteBean> items, MonExpedienteFragment.OnListFragmentMonExpedienteInteractionListener listener, SgaUserDetails datosUsuario) {
        mValues = items;
        mListener = listener;
        this.actividadPadre = actividadPadre;
        this.sgaUser = datosUsuario;
    }

    @Override
    public MonExpedienteRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                          int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_resumen_mon, parent, false);
        return new MonExpedienteRecyclerViewAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MonExpedienteRecyclerViewAdapter.ViewHolder holder, int position) {
        //Colores alternos de fondo en tarjetas
        if (position % 2 == 0) {
            holder.cvMonExpediente.setCardBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorMoradoMonitorizacion));
        } else {
            holder.cvMonExpediente.setCardBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorBlanco));
        }

        holder.mItemControl = mValues.get(position);
        holder.tvResMonLnaDesc.setText(mValues.get(position).getLnaDesc());
        holder.tvResMonTotLdg.setText(String.valueOf(mValues.get(position).getRceNldr()));
        // Null coloured counts show as empty text.
        holder.tvResMonTotLdgVerde.setText(Objects.toString(mValues.get(position).getRceNldrV(), ""));
        holder.tvResMonTotLdgAmarillo.setText(Objects.toString(mValues.get(position).getRceNldrA(), ""));
        holder.tvResMonTotLdgRojo.setText(Objects.toString(mValues.get(position).getRceNldrR(), ""));

        // The bean on the tag lets the one shared click listener find the tapped row's item.
        holder.itemView.setTag(mValues.get(position));

        holder.itemView.setOnClickListener(mOnClickListener);
    }

    /**
     * A single listener instance serves every row and reads the item from the clicked view's tag.
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MonExpedienteBean item = (MonExpedienteBean) v.getTag();

            // Al seleccionar opción de solicitados, lo que realmente necesito es todos los recintos
            if (item.getLnaCodigo() == 9) {
                item.setLnaCodigo(1);
            }

            Context context = v.getContext();
            Intent intent = new Intent(context, MonRecintosActivity.class);

            intent.putExtra("idExp", item);
            // With no user, as with placeholder data, the "user" extra is left out.
            if (sgaUser != null) {
                intent.putExtra("user", sgaUser);
            }

            context.startActivity(intent);

        }
    };

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return (mValues != null) ? mValues.size() : 0;
    }

    /**
     * Looks up the card's views once per inflated row; mItemControl is updated on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        final View mView;
        final TextView tvResMonLnaDesc;
        final TextView tvResMonTotLdg;
        final TextView tvResMonTotLdgVerde;
        final TextView tvResMonTotLdgAmarillo;
        final TextView tvResMonTotLdgRojo;
        final CardView cvMonExpediente;
        public MonExpedienteBean mItemControl;
        final View progressView;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            tvResMonLnaDesc = view.findViewById(R.id.tvResMonLnaDesc);
            tvResMonTotLdg = view.findViewById(R.id.tvResMonTotLdg);
            tvResMonTotLdgVerde = view.findViewById(R.id.tvResMonTotLdgVerde);
            tvResMonTotLdgAmarillo = view.findViewById(R.id.tvResMonTotLdgAmarillo);
            tvResMonTotLdgRojo = view.findViewById(R.id.tvResMonTotLdgRojo);
            cvMonExpediente = view.findViewById(R.id.cvResumenMon);
            progressView = view.findViewById(R.id.expdediente_carga_progress);
        }

    }
}
