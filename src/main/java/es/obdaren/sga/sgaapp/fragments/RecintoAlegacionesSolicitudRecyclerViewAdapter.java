/*
 * Shows a list of AlegacionSigpacBean items as cards in a RecyclerView and reports taps back to
 * the fragment's listener. onCreateViewHolder inflates a row, and the ViewHolder widens the
 * description column and collapses the number column once per created view. onBindViewHolder then
 * recolours the card by row parity, stores the bean in the holder, writes its abbreviated
 * description and attaches a click handler. The click handler reads the bean from the holder when
 * it runs, so a recycled row always reports the item it currently shows.
 */
package es.obdaren.sga.sgaapp.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.beans.AlegacionSigpacBean;

import java.util.List;

public class RecintoAlegacionesSolicitudRecyclerViewAdapter extends RecyclerView.Adapter<RecintoAlegacionesSolicitudRecyclerViewAdapter.ViewHolder> {

    /**
     * Row source, read by position in onBindViewHolder; when null, getItemCount reports zero rows
     * and no binding happens.
     */
    private final List<AlegacionSigpacBean> mValues;
    /**
     * May be null; the click handler checks it before calling, so rows can still be shown without
     * a listener.
     */
    private final RecintoAlegacionesSolicitudFragment.OnListFragmentRecintoAlegacionesListener mListener;
    /**
     * Used only to reach the application context for resolving card colours.
     */
    private final AppCompatActivity actividadPadre;

    /**
     * Construtor
     * @param items -  Datos de entra al adaptador para formar la fila
     * @param listener - Permite la comunicación adaptador con el recurso donde esta definido (fragment)
     */
    public RecintoAlegacionesSolicitudRecyclerViewAdapter(AppCompatActivity actividadPadre, List<AlegacionSigpacBean> items, RecintoAlegacionesSolicitudFragment.OnListFragmentRecintoAlegacionesListener listener) {
        mValues = items;
        mListener = listener;
        this.actividadPadre = actividadPadre;
    }

    /**
     * Crea los diferentes componentes graficos de una fila y las devuelve como un objeto ViewHolder
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the XML layout params be applied.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_resumen_alegaciones, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Al incio y cada vez que se desliza se crea el formato de una fila por medio del objeto creado anteriormente en funcion de los datos de entrada *mValues
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Both branches set a colour so a recycled card never keeps the previous row's shade;
        // positions 0, 2, 4 get turquoise and 1, 3, 5 white.
        if (position%2 == 0) {
            holder.cvResumenExpAlegSP.setCardBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorTurquesaRecintos));
        } else {
            holder.cvResumenExpAlegSP.setCardBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorBlanco));
        }

        /*
        Se actualiza el dato asociado a la fila, ya que la fila reutilizada puede
        conservar el dato de una posicion anterior
         */
        holder.mItemControl = mValues.get(position);

        /*
        En cada fila del recyclerview
         *Se asocian los datos al componente grafico
         *Y se le asigna el actionclick que avisa al listener
         */
        holder.tvAlegSPDesc.setText(mValues.get(position).getAspDescAbrev());

        // A fresh listener is set on every bind and it reads holder.mItemControl at click time,
        // not the bind position, so the bean sent is the one last bound to this holder.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onListFragmentInteraction(holder.mItemControl);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null-safe count keeps the RecyclerView empty instead of failing when no list was given.
        return mValues != null ? mValues.size() : 0;
    }

    /**
     * Caches the row's views so onBindViewHolder does not repeat findViewById on each scroll.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        final View mView;
        final TextView tvAlegSPDesc, tvAlegSPNum;
        final CardView cvResumenExpAlegSP;
        public AlegacionSigpacBean mItemControl;

        public ViewHolder(View view){
            super(view);

            mView = view;
            tvAlegSPDesc = mView.findViewById(R.id.tvAlegSPDesc);
            // The cast requires the description's parent to be a ConstraintLayout; 0.95 gives it
            // 95% of the available width.
            ConstraintLayout.LayoutParams paramsAlegSPDesc = (ConstraintLayout.LayoutParams) tvAlegSPDesc.getLayoutParams();
            paramsAlegSPDesc.matchConstraintPercentWidth = 0.95f;
            tvAlegSPDesc.setLayoutParams(paramsAlegSPDesc);
            tvAlegSPNum = mView.findViewById(R.id.tvAlegSPNum);
            ConstraintLayout.LayoutParams paramsAlegSPNum = (ConstraintLayout.LayoutParams) tvAlegSPNum.getLayoutParams();
            // A percent width of 0 gives the number column no width, leaving the row to the
            // description.
            paramsAlegSPNum.matchConstraintPercentWidth = 0f;
            tvAlegSPNum.setLayoutParams(paramsAlegSPNum);
            cvResumenExpAlegSP = mView.findViewById(R.id.cvResumenExpAlegSP);

        }
    }
}
