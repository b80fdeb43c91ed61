/*
 * Shows a list of DatoSalidaBean rows as cards, each with a description and a value, and
 * alternates the card background by position. Rows whose getDtsDatosalida() is 100 get a red,
 * underlined value; tapping it opens RecintosActivity with the ExpedienteBean, the user and that
 * value. Tapping anywhere on a card passes the bound bean to the listener, if one was given. The
 * list, listener, activity, ExpedienteBean and user are fixed at construction and shared by every
 * row.
 */
package es.obdaren.sga.sgaapp.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.RecintosActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.DatoSalidaBean;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link DatoSalidaBean} and makes a call to the
 * specified {@link ControlesAdministrativosClavesFragment.OnListFragmentControlesAdministrativosClavesListener}.
 */
public class ControlesAdministrativosClavesRecyclerViewAdapter extends RecyclerView.Adapter<ControlesAdministrativosClavesRecyclerViewAdapter.ViewHolder> {

    /**
     * Kept as passed in. getItemCount treats null as an empty list, so onBindViewHolder is only
     * reached with a non-null list.
     */
    private final List<DatoSalidaBean> mValues;
    private final ControlesAdministrativosClavesFragment.OnListFragmentControlesAdministrativosClavesListener mListener;
    /**
     * Used only for its application context when resolving card and text colors.
     */
    private final AppCompatActivity actividadPadre;
    private final ExpedienteBean expedienteBean;
    private final SgaUserDetails sgaUser;

    public ControlesAdministrativosClavesRecyclerViewAdapter(AppCompatActivity actividadPadre, List<DatoSalidaBean> items, ExpedienteBean expedienteBean, SgaUserDetails usuario, ControlesAdministrativosClavesFragment.OnListFragmentControlesAdministrativosClavesListener listener) {
        mValues = items;
        mListener = listener;
        this.actividadPadre = actividadPadre;
        this.expedienteBean = expedienteBean;
        this.sgaUser = usuario;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the inflated card itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_ctrl_adm_claves, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Darle color de fondo a las tarjetas
        if ((position % 2) == 0) {
            // Even positions (0, 2, 4…) get the purple color and odd positions (1, 3…) get white.
            holder.cvCtrlAdmClaves.setCardBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorMoradoCtrlAdm));
        } else {
            holder.cvCtrlAdmClaves.setCardBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorBlanco));
        }

        holder.mItemControl = mValues.get(position);
        holder.tvCtrlAdmClavesDesc.setText(mValues.get(position).getDtsDescripcion());
        holder.tvCtrlAdmClavesValor.setText(mValues.get(position).getDepValor());

        // Both branches set the text color, paint flags and click listener. Holders are recycled,
        // so without the else a plain row could keep the red underline and click handler of an
        // earlier code-100 row.
        if (mValues.get(position).getDtsDatosalida() == 100) {
            // Si es una clave de recinto debe establecer un OnClickListener en el textview para que cambie al activity de recintos
            holder.tvCtrlAdmClavesValor.setTextColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorRojoMon));
            holder.tvCtrlAdmClavesValor.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            holder.tvCtrlAdmClavesValor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Context context = v.getContext();
                    Intent intent = new Intent(context, RecintosActivity.class);
                    // The bean and user go in as Intent extras, so their types must be
                    // Serializable or Parcelable for these putExtra overloads.
                    intent.putExtra("idExp", expedienteBean);
                    intent.putExtra("user", sgaUser);
                    // Reads the item at the position captured when binding and sends its displayed
                    // value under the key recCodigo.
                    intent.putExtra("recCodigo", mValues.get(position).getDepValor());
                    context.startActivity(intent);

                }
            });
        } else {
            holder.tvCtrlAdmClavesValor.setTextColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorNegro));
            holder.tvCtrlAdmClavesValor.setPaintFlags(Paint.ANTI_ALIAS_FLAG);
            holder.tvCtrlAdmClavesValor.setOnClickListener(null);
        }


        // Reports holder.mItemControl rather than re-reading the list, so the listener gets
        // whichever bean this holder was last bound to.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    // Notify the active callbacks interface (the activity, if the
                    // fragment is attached to one) that an item has been selected.
                    mListener.onListFragmentInteraction(holder.mItemControl);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mValues != null ? mValues.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Set on each bind and read by the card's click handler.
         */
        public DatoSalidaBean mItemControl;
        final View mView;
        final TextView tvCtrlAdmClavesDesc;
        final TextView tvCtrlAdmClavesValor;
        final CardView cvCtrlAdmClaves;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            // These ids must exist in fragment_ctrl_adm_claves. Otherwise findViewById returns
            // null and binding throws when it sets text or colors.
            tvCtrlAdmClavesDesc = view.findViewById(R.id.tvCtrlAdmClavesDesc);
            tvCtrlAdmClavesValor = view.findViewById(R.id.tvCtrlAdmClavesValor);
            cvCtrlAdmClaves = view.findViewById(R.id.cvCtrlAdmClaves);

        }
    }
}
