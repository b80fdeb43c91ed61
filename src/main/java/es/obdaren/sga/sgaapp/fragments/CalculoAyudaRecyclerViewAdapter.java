/*
 * Shows a list of CalculoAyudaBean rows as cards. The list comes from the CalculosAyudasBean
 * passed to the constructor, and addCalculos appends further rows to it. onCreateViewHolder
 * inflates one card per holder, and the ViewHolder caches its child views and starts the card with
 * its extra-data section shown. onBindViewHolder fills the texts, tints the card by position and
 * installs two click listeners. A tap on the expand icon only shows or hides the extra-data
 * section, keeping that state in an integer tag on the icon; a tap elsewhere on the card hands the
 * bound bean to the fragment's listener when one is set.
 */
package es.obdaren.sga.sgaapp.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.beans.CalculoAyudaBean;
import es.obdaren.sga.sgaapp.beans.CalculosAyudasBean;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public class CalculoAyudaRecyclerViewAdapter extends RecyclerView.Adapter<CalculoAyudaRecyclerViewAdapter.ViewHolder> {

    /**
     * Holds the very list object the CalculosAyudasBean returned, so addCalculos grows that list
     * rather than a copy; getItemCount reports zero while it is null.
     */
    private final List<CalculoAyudaBean> mValues;
    private final CalculoAyudaFragment.OnListFragmentCalculoAyudaInteractionListener mListener;
    /**
     * Supplies the colours, strings and content descriptions used during binding and inside the
     * click handlers.
     */
    private final AppCompatActivity actividadPadre;
    /**
     * One formatter per adapter, in the default locale, renders each row's date as
     * day/month/four-digit year.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

    public CalculoAyudaRecyclerViewAdapter(AppCompatActivity activity, CalculosAyudasBean items, CalculoAyudaFragment.OnListFragmentCalculoAyudaInteractionListener listener) {
        mValues = items.getCalculoAyuda();
        mListener = listener;
        actividadPadre = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_calculo_ayuda, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Holders are reused across positions, so every bind sets the colour again: even positions get
     * the green background and odd ones white, so position 0 is green and position 1 white. Both
     * click listeners are also replaced on every bind.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // Iluminamos el de fondo en alternancia de color
        if((position % 2) == 0) {
            // Fondo verde claro
            holder.cvCalculoAyuda.setCardBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorVerdeCalculoAyuda));


        } else {
            // Fondo blanco
            holder.cvCalculoAyuda.setCardBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorBlanco));
        }

        // Two decimals with grouping, so 1234.5 becomes 1,234.50; the separators follow the
        // default locale, so a Spanish locale shows 1.234,50.
        DecimalFormat df2 = new DecimalFormat("#,##0.00");

        // Integer.MIN_VALUE marks a missing code and gives an empty prefix, and a null description
        // gives an empty text. A result code of 3 with description "X" therefore shows as "(3) X",
        // and with both missing the field is blank.
        String codigoResultPgoString = mValues.get(position).getRpgResultpago() == Integer.MIN_VALUE ? "" : "(" + String.valueOf(mValues.get(position).getRpgResultpago()) + ") ";
        String descripcionRpgString = mValues.get(position).getRpgDescripcion() == null ? "" : mValues.get(position).getRpgDescripcion();
        // Same rule for the retention cause: code 12 with description "Y" shows as "(12) Y".
        String codigoCreString = mValues.get(position).getCreCodigo() == Integer.MIN_VALUE ? "" : "(" + String.valueOf(mValues.get(position).getCreCodigo()) + ") ";
        String descripcionCreString = mValues.get(position).getCreDescripcionGpi() == null ? "" : mValues.get(position).getCreDescripcionGpi();

        // Stored on the holder so the card's click listener reads the bean bound when the tap
        // happens, not one captured at an earlier bind.
        holder.mItemControl = mValues.get(position);

        holder.tvCANumero.setText(String.valueOf(mValues.get(position).getProProceso()));
        holder.tvCAFecha.setText(sdf.format(mValues.get(position).getExpFecgrab()));
        // getLineaAyuda must not return null; a null description is turned by String.valueOf into
        // the text "null".
        holder.tvCALinea.setText(String.valueOf(mValues.get(position).getLineaAyuda().getLnaDesc()));
        holder.tvCAResultado.setText(codigoResultPgoString + descripcionRpgString);
        holder.tvCACausaRetencion.setText(codigoCreString + descripcionCreString);
        holder.tvCAPequenoAgr.setText(mValues.get(position).getEsPequeno());
        holder.tvCAAgrActivo.setText(mValues.get(position).getEsActivo());
        holder.tvCAImporte.setText(String.valueOf(df2.format(mValues.get(position).getExpImptransferir())));

        holder.ivCalculoAyudaMostrarMasDatosExpanCollapse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tag 0 means the extra-data section is hidden and 1 that it is shown, and the
                // ViewHolder starts at 1. The tag is parsed through toString, so it must stay an
                // integer value. The section and the label are found under the icon's grandparent,
                // so the icon must stay two levels below a view that contains both.
                if (Integer.valueOf(v.getTag().toString()) == 0) {
                    // El estado [+]
                    // Mostramos los detalles y ponemos el estado [-]
                    LinearLayout linearLayoutCalculoAyudaMasDatos = ((View)((View)v.getParent()).getParent()).findViewById(R.id.layoutCalculoAyudaMasDatos);
                    linearLayoutCalculoAyudaMasDatos.setVisibility(View.VISIBLE);
                    // The tag flips together with the visibility so that the next tap takes the
                    // other branch.
                    v.setTag(1);

                    // Poner la imagen de [-]
                    ImageView imgView=(ImageView)v;
                    imgView.setImageResource(R.drawable.expand_less_blue_border_36dp);
                    imgView.setContentDescription(actividadPadre.getResources().getString(R.string.cd_ivCalculoAyudaMostrarMasDatosExpanCollapse_MINUS));
                    TextView tvCalculoAyudaMostrarMasDatosLabel = ((View)((View)v.getParent()).getParent()).findViewById(R.id.tvCalculoAyudaMostrarMasDatosLabel);
                    tvCalculoAyudaMostrarMasDatosLabel.setText(actividadPadre.getResources().getString(R.string.mostrar_menos_datos));
                } else {
                    // El estado [-]
                    // Ocultamos los detalles y ponemos el estado [+]
                    LinearLayout linearLayoutCalculoAyudaMasDatos = ((View)((View)v.getParent()).getParent()).findViewById(R.id.layoutCalculoAyudaMasDatos);
                    linearLayoutCalculoAyudaMasDatos.setVisibility(View.GONE);
                    v.setTag(0);

                    // Poner la imagen de [+]
                    ImageView imgView=(ImageView)v;
                    imgView.setImageResource(R.drawable.expand_more_blue_border_36dp);
                    imgView.setContentDescription(actividadPadre.getResources().getString(R.string.cd_ivCalculoAyudaMostrarMasDatosExpanCollapse_PLUS));
                    TextView tvCalculoAyudaMostrarMasDatosLabel = ((View)((View)v.getParent()).getParent()).findViewById(R.id.tvCalculoAyudaMostrarMasDatosLabel);
                    tvCalculoAyudaMostrarMasDatosLabel.setText(actividadPadre.getResources().getString(R.string.mostrar_mas_datos));
                }
            }
        });

        // Taps on the expand icon are consumed by the icon's own listener. Any other tap on the
        // card reports the bound bean, but only when a listener is set.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.ivCalculoAyudaMostrarMasDatosExpanCollapse) {
                    // No se hace nada
                } else {
                    // Si se ha pinchado en el resto de la CardView
                    if (null != mListener) {
                        // Notify the active callbacks interface (the activity, if the
                        // fragment is attached to one) that an item has been selected.
                        mListener.onListFragmentInteraction(holder.mItemControl);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues != null ? mValues.size() : 0;
    }

    public void addCalculos(List<CalculoAyudaBean> calculos) {
        this.mValues.addAll(calculos);
        // The inserted range starts where the old list ended: with 10 rows and 5 added, the size
        // becomes 15 and rows 10 to 14 are announced. The list must accept additions, and an empty
        // argument announces a range of zero items.
        this.notifyItemRangeInserted(this.mValues.size() - calculos.size(), calculos.size());
    }

    /**
     * Looks up the card's child views once per inflated layout, so binding does not search the
     * view tree each time.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        final View mView;
        final TextView tvCANumero;
        final TextView tvCAFecha;
        final TextView tvCALinea;
        final TextView tvCAResultado;
        final TextView tvCACausaRetencion;
        final TextView tvCAPequenoAgr;
        final TextView tvCAAgrActivo;
        final TextView tvCAImporte;
        final CardView cvCalculoAyuda;

        final LinearLayout layoutCalculoAyudaMostrarMasDatos;
        final LinearLayout layoutCalculoAyudaMasDatos;
        final ImageView ivCalculoAyudaMostrarMasDatosExpanCollapse;
        final TextView tvCalculoAyudaMostrarMasDatosLabel;

        /**
         * The bean currently bound to this holder, written on every bind and read by the card's
         * click listener.
         */
        public CalculoAyudaBean mItemControl;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            tvCANumero = view.findViewById(R.id.tvCANumero);
            tvCAFecha = view.findViewById(R.id.tvCAFecha);
            tvCALinea = view.findViewById(R.id.tvCALinea);
            tvCAResultado = view.findViewById(R.id.tvCAResultado);
            tvCACausaRetencion = view.findViewById(R.id.tvCACausaRetencion);
            tvCAPequenoAgr = view.findViewById(R.id.tvCAPequenoAgr);
            tvCAAgrActivo = view.findViewById(R.id.tvCAAgrActivo);
            tvCAImporte = view.findViewById(R.id.tvCAImporte);
            cvCalculoAyuda = view.findViewById(R.id.cvCalculoAyuda);

            // Para el expand/collapse
            layoutCalculoAyudaMostrarMasDatos = view.findViewById(R.id.layoutCalculoAyudaMostrarMasDatos);
            layoutCalculoAyudaMostrarMasDatos.setVisibility(View.VISIBLE);
            layoutCalculoAyudaMasDatos = view.findViewById(R.id.layoutCalculoAyudaMasDatos);
            // Both the toggle row and the extra-data section start visible, so every new card
            // opens expanded.
            layoutCalculoAyudaMasDatos.setVisibility(View.VISIBLE);
            ivCalculoAyudaMostrarMasDatosExpanCollapse = view.findViewById(R.id.ivCalculoAyudaMostrarMasDatosExpanCollapse);
            // Tag 1 matches the section shown just above, so the first tap on the icon hides it.
            ivCalculoAyudaMostrarMasDatosExpanCollapse.setTag(Integer.valueOf(1));
            tvCalculoAyudaMostrarMasDatosLabel = view.findViewById(R.id.tvCalculoAyudaMostrarMasDatosLabel);
        }
    }
}
