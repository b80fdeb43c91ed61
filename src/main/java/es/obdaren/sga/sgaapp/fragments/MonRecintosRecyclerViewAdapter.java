/*
 * Binds monitoring recintos to cards in a RecyclerView and opens image and detail screens for a
 * row. It keeps the list it was built with, taken from a MonRecintosBean or passed in directly,
 * and addRecintos appends later pages to that same list, notifying only the inserted range. Each
 * card's two icons call back through ViewHolder.MyClickListener with the row's layout position.
 * That listener, created in onCreateViewHolder, reads the expediente and user from the parent
 * activity's intent extras and starts the target activity. A click on the card itself goes to the
 * fragment's interaction listener.
 */
package es.obdaren.sga.sgaapp.fragments;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.MonImagenesActivity;
import es.obdaren.sga.sgaapp.activities.MonRecintoDetalleActivity;
import es.obdaren.sga.sgaapp.activities.RecintosActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.MonExpedienteBean;
import es.obdaren.sga.sgaapp.beans.MonRecintoBean;
import es.obdaren.sga.sgaapp.beans.MonRecintosBean;

import java.util.List;
import java.util.Objects;

public class MonRecintosRecyclerViewAdapter extends RecyclerView.Adapter<MonRecintosRecyclerViewAdapter.ViewHolder> {

    /**
     * With the List constructor this is the caller's own list, so addRecintos grows that list as
     * well.
     */
    private final List<MonRecintoBean> mValues;
    private final MonRecintosFragment.OnListFragmentMonRecintosInteractionListener mListener;
    private final AppCompatActivity actividadPadre;
    /**
     * Filled on each icon click just before being put into the intent.
     */
    private MonExpedienteBean expedienteBean = null;
    private MonExpedienteBean expedienteRecintoMon = null;
    private SgaUserDetails sgaUser = null;

    public MonRecintosRecyclerViewAdapter(AppCompatActivity actividadPadre, MonRecintosBean items,
                                          MonRecintosFragment.OnListFragmentMonRecintosInteractionListener listener) {
        mValues = items.getRecintos();
        mListener = listener;
        this.actividadPadre = actividadPadre;
    }

    public MonRecintosRecyclerViewAdapter(AppCompatActivity actividadPadre, List<MonRecintoBean> items,
                                          MonRecintosFragment.OnListFragmentMonRecintosInteractionListener listener) {
        mValues = items;
        mListener = listener;
        this.actividadPadre = actividadPadre;
    }

    /**
     * Llama al callback del ViewHolder en la creación de la vista
     * @param parent
     * @param viewType
     * @return ViewHolder de la vista
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_mon_recinto, parent, false);
        // One listener is created per holder. It receives the position at click time, so a
        // recycled holder still opens the row it currently shows.
        return new ViewHolder(view, new ViewHolder.MyClickListener() {
            @Override
            public void onImagen(int position) {
                // Exact class comparison: a subclass of RecintosActivity takes the else branch and
                // reads "idExp" from the intent.
                if (actividadPadre.getClass() == RecintosActivity.class) {
                    expedienteBean = expedienteRecintoMon;
                } else {
                    expedienteBean = actividadPadre.getIntent().getExtras().getParcelable("idExp");
                }
                // The user always comes from the parent activity's intent extras, not from the
                // fragment's arguments.
                sgaUser = (SgaUserDetails) actividadPadre.getIntent().getExtras().getSerializable("user");
                // The activity is started from the application context, which is why
                // FLAG_ACTIVITY_NEW_TASK is added below; Android requires it when starting from a
                // non-activity context.
                Context context = actividadPadre.getApplicationContext();
                Intent intent = new Intent(context, MonImagenesActivity.class);
                intent.putExtra("idExp", expedienteBean);
                intent.putExtra("user", sgaUser);
                // The row's bean, a Parcelable, is passed under "idRecinto".
                intent.putExtra("idRecinto", mValues.get(position));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

            @Override
            public void onDetalle(int position) {
                // Same extras as onImagen; only the target activity differs.
                if (actividadPadre.getClass() == RecintosActivity.class) {
                    expedienteBean = expedienteRecintoMon;
                } else {
                    expedienteBean = actividadPadre.getIntent().getExtras().getParcelable("idExp");
                }
                sgaUser = (SgaUserDetails) actividadPadre.getIntent().getExtras().getSerializable("user");
                Context context = actividadPadre.getApplicationContext();
                Intent intent = new Intent(context, MonRecintoDetalleActivity.class);
                intent.putExtra("idExp", expedienteBean);
                intent.putExtra("user", sgaUser);
                intent.putExtra("idRecinto", mValues.get(position));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Rellena los campos fila a fila con los valores correspondientes del bean MonRecintoBean
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Even rows get the monitoring colour and odd rows white, so rows 0, 2 and 4 are coloured
        // and rows 1, 3 and 5 are white. Both branches set a colour because holders are recycled
        // and would otherwise keep an old one.
        if (position % 2 == 0) {
            holder.cvLdg.setCardBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorMoradoMonitorizacion));
        } else {
            holder.cvLdg.setCardBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorBlanco));
        }
        holder.mItemRecinto = mValues.get(position);
        // A null parcel id shows empty text.
        holder.tvIdParAgr.setText(mValues.get(position).getRecIdparcela() != null ? String.valueOf(mValues.get(position).getRecIdparcela()) : "");
        // Seven code fields joined with "-" by string concatenation; for example, values 1, 2, 0,
        // 0, 5, 10 and 3 give "1-2-0-0-5-10-3".
        holder.tvRecSigpac.setText(mValues.get(position).getProCodigo() + "-" + mValues.get(position).getMspCodigo() + "-"
                + mValues.get(position).getRecAgregado() + "-" + mValues.get(position).getRecZona() + "-"
                + mValues.get(position).getRecPoligono() + "-" + mValues.get(position).getRecParcela() + "-"
                + mValues.get(position).getRecRecinto());
        holder.tvIdLdg.setText(String.valueOf(mValues.get(position).getRecCodigo()));
        // Objects.toString with a default shows empty text for a null description.
        holder.tvLdgPrd1Desc.setText(Objects.toString(mValues.get(position).getPrdDesc(),""));
        holder.tvLdgVrd1Desc.setText(Objects.toString(mValues.get(position).getVrdDesc(),""));
        // Content descriptions append the row's code, so screen readers can tell apart the icons
        // of different rows.
        holder.ivLdgImagenMon.setContentDescription(actividadPadre.getResources().getString(R.string.cd_ivLdgImagenMon) + " " + holder.tvIdLdg.getText());
        holder.ivLdgDetalleMon.setContentDescription(actividadPadre.getResources().getString(R.string.cd_ivLdgDetalleMon) + " " + holder.tvIdLdg.getText());
        holder.tvResMonLnaDesc.setText(Objects.toString(mValues.get(position).getLnaDesc(),""));
        // Maps the colour code to a label and a background: "V" gives green, "A" yellow and "R"
        // red. Any other value, including null, clears the text.
        if ("V".equals(mValues.get(position).getRseColor())) {
            holder.tvCAResultado.setText(R.string.verde);
            holder.tvCAResultado.setBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorVerdeMon));
        } else if ("A".equals(mValues.get(position).getRseColor())) {
            holder.tvCAResultado.setText(R.string.amarillo);
            holder.tvCAResultado.setBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorAmarilloMon));
        } else if ("R".equals(mValues.get(position).getRseColor())) {
            holder.tvCAResultado.setText(R.string.rojo);
            holder.tvCAResultado.setBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorRojoMon));
        } else {
            holder.tvCAResultado.setText("");
        }
        // A click listener is set on every bind. It reads holder.mItemRecinto at click time, so it
        // always reports the item bound last.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    // Notify the active callbacks interface (the activity, if the
                    // fragment is attached to one) that an item has been selected.
                    mListener.onListFragmentInteraction(holder.mItemRecinto);
                }
            }
        });
    }

    public void addRecintos(List<MonRecintoBean> recintos)
    {
        // The start index is taken before addAll so the notification covers exactly the new rows;
        // for example, 20 existing rows plus 10 new ones notifies positions 20 to 29.
        int inicio = mValues.size();
        mValues.addAll(recintos);
        notifyItemRangeInserted(inicio, recintos.size());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mValues != null ? mValues.size() : 0;
    }

    /**
     * Caches the card's views and routes icon clicks to its MyClickListener by view id. The click
     * on the whole card is set up in onBindViewHolder instead.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final View mView;
        final TextView tvIdParAgr;
        final TextView tvRecSigpac;
        final TextView tvIdLdg;
        final TextView tvLdgPrd1Desc;
        final TextView tvLdgVrd1Desc;
        final TextView tvResMonLnaDesc;
        final TextView tvCAResultado;
        final CardView cvLdg;
        public MonRecintoBean mItemRecinto;
        final ImageView ivLdgDetalleMon;
        final ImageView ivLdgImagenMon;
        final MyClickListener rvListener;
        public ViewHolder(View view, MyClickListener rvListener) {
            super(view);
            mView = view;
            tvIdParAgr = view.findViewById(R.id.tvIdParAgr);
            tvRecSigpac = view.findViewById(R.id.tvRecSigpac);
            tvIdLdg = view.findViewById(R.id.tvIdLdg);
            tvLdgPrd1Desc = view.findViewById(R.id.tvLdgPrd1Desc);
            tvLdgVrd1Desc = view.findViewById(R.id.tvLdgVrd1Desc);
            tvResMonLnaDesc = view.findViewById(R.id.tvResMonLnaDesc);
            tvCAResultado = view.findViewById(R.id.tvCAResultado);
            cvLdg = view.findViewById(R.id.cvLdg);
            this.rvListener = rvListener;
            ivLdgDetalleMon = view.findViewById(R.id.ivLdgDetalleMon);
            ivLdgImagenMon = view.findViewById(R.id.ivLdgImagenMon);
            ivLdgDetalleMon.setOnClickListener(this);
            ivLdgImagenMon.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ivLdgDetalleMon:
                    // getLayoutPosition is the row's position as currently laid out, and it is
                    // used as the index into mValues.
                    rvListener.onDetalle(getLayoutPosition());
                    break;
                case R.id.ivLdgImagenMon:
                    rvListener.onImagen(getLayoutPosition());
            }
        }

        public interface MyClickListener {
            void onDetalle(int position);
            void onImagen(int position);
        }
    }
}
