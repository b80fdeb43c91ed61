/*
 * Shows administrative controls as a scrolling list of cards, one card per ControlAdmBean taken
 * from the ControlesAdmBean passed in. onBindViewHolder fills each recycled ViewHolder from the
 * shared mValues list and installs a click handler. That handler either shows a short message or
 * hands the item to the fragment's listener. addControles appends to the same list and notifies
 * only the new range, so rows already shown are not rebound.
 */
package es.obdaren.sga.sgaapp.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.beans.ControlAdmBean;
import es.obdaren.sga.sgaapp.beans.ControlesAdmBean;
import es.obdaren.sga.sgaapp.util.MensajeAyuda;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} que se usa para mostrar los {@link ControlAdmBean}
 * en el ControlesAdministrativosFragment
 */
public class ControlesAdministrativosRecyclerViewAdapter extends RecyclerView.Adapter<ControlesAdministrativosRecyclerViewAdapter.ViewHolder> {
    /**
     * Taken straight from items.getControles() and never replaced, so addControles grows this same
     * list; every position in onBindViewHolder indexes into it.
     */
    private final List<ControlAdmBean> mValues;
    private final ControlesAdministrativosFragment.OnListFragmentControlesAdministrativosInteractionListener mListener;
    /**
     * Gives the application context for colour lookups and is the context in which the "no output
     * data" message is shown.
     */
    private final AppCompatActivity actividadPadre;


    public ControlesAdministrativosRecyclerViewAdapter(AppCompatActivity actividadPadre, ControlesAdmBean items,
                                                       ControlesAdministrativosFragment.OnListFragmentControlesAdministrativosInteractionListener listener) {
        this.mValues = items.getControles();
        this.mListener = listener;
        this.actividadPadre = actividadPadre;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself when it
        // lays it out.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_ctrl_administrativos, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Alternates card colours by adapter position: positions 0, 2, 4 are purple and 1, 3, 5
        // are white. Both branches set a colour because a recycled card keeps whatever colour it
        // had in its previous row.
        if (position%2 == 0){
            holder.cvControlAdministrativo.setCardBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(),R.color.colorMoradoCtrlAdm));
        } else{
            holder.cvControlAdministrativo.setCardBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(),R.color.colorBlanco));
        }

        // The overlap icon is hidden on every bind, so no row of this list ever shows it.
        holder.ivCtrlAdmSolape.setVisibility(View.GONE);
        // Saved on the holder so the click handler reads the item bound most recently, not the one
        // present when the listener was created.
        holder.mItemControl = mValues.get(position);
        holder.tvCrtlAdmCodControl.setText(String.valueOf(mValues.get(position).getCtrControl()));
        holder.tvCrtlAdmDescControl.setText(mValues.get(position).getCtrDescripcion());
        holder.tvCrtlAdmMensajeControl.setText(mValues.get(position).getCtrMensaje());
        holder.tvCrtlAdmEfePago.setText(mValues.get(position).getEfeDescripcion());
        String clave;
        // The key column prefers the department description. When that is null or "", it falls
        // back to the control code, e.g. a null description with control 12 shows "12".
        if (mValues.get(position).getDepDescripcion() != null && !mValues.get(position).getDepDescripcion().equals("")){
             clave = mValues.get(position).getDepDescripcion();
        } else{
            clave = String.valueOf(mValues.get(position).getCtrControl());
        }
        holder.tvCrtlAdmClave.setText(clave);

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    // With no listener attached a tap does nothing. An item without output data
                    // only shows a short toast and is not forwarded, so the listener only ever
                    // receives items for which tieneDatosSalida() is true.
                    if (!holder.mItemControl.tieneDatosSalida()){
                        MensajeAyuda.mostrar(actividadPadre, null, "Control Administrativo sin datos de salida.", Toast.LENGTH_SHORT);
                    } else{
                        mListener.onListFragmentInteraction(holder.mItemControl);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mValues != null ? mValues.size() : 0;
    }

    public void addControles(List<ControlAdmBean> controles){
        // The old size is captured before addAll because it is where the new rows start: 5
        // existing plus 3 new notifies the inserted range 5..7.
        int inicio = mValues.size();
        mValues.addAll(controles);
        notifyItemRangeInserted(inicio, controles.size());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final View mView;
        final TextView tvCrtlAdmCodControl;
        final TextView tvCrtlAdmDescControl;
        final TextView tvCrtlAdmMensajeControl;
        final TextView tvCrtlAdmClave;
        final TextView tvCrtlAdmEfePago;
        final ImageView ivCtrlAdmSolape;
        final CardView cvControlAdministrativo;
        /**
         * Rebound on every onBindViewHolder call, so it always matches the row the view currently
         * shows.
         */
        public ControlAdmBean mItemControl;

        public ViewHolder(View view) {
            super(view);
            this.mView = view;
            this.tvCrtlAdmCodControl = view.findViewById(R.id.tvCrtlAdmCodControl);
            this.tvCrtlAdmDescControl = view.findViewById(R.id.tvCrtlAdmDescControl);
            this.tvCrtlAdmMensajeControl = view.findViewById(R.id.tvCrtlAdmMensajeControl);
            this.tvCrtlAdmClave = view.findViewById(R.id.tvCrtlAdmClave);
            this.tvCrtlAdmEfePago = view.findViewById(R.id.tvCrtlAdmEfePago);
            this.ivCtrlAdmSolape = view.findViewById(R.id.ivCtrlAdmSolape);
            // The description block is collapsed once per holder by setting its height to 0, so
            // onBindViewHolder never fills or restores it.
            LinearLayout.LayoutParams l = (LinearLayout.LayoutParams) view.findViewById(R.id.lyCtrlAdmDescripcion).getLayoutParams();
            l.height = 0; // Oculta el bloque de descripción
            view.findViewById(R.id.lyCtrlAdmDescripcion).setLayoutParams(l);
            this.cvControlAdministrativo = view.findViewById(R.id.cvControlAdministrativo);
        }

    }
}
