/*
 * Shows a list of secondary activity beans as alternately brown and white cards, where the
 * adapter-wide tipo from 1 to 5 picks the header labels and which value views are filled or shown.
 * Each row shows a label for the activity type and one for the services or products, and each
 * label has a normal and a larger value view. Cases 1, 3 and 4 fill the normal views, case 2 shows
 * only the type in the larger view, and case 5 uses the larger views for both values.
 */
package es.obdaren.sga.sgaapp.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.sgarex.ActividadSecundariumRexBean;

import java.util.ArrayList;
import java.util.List;

public class ActividadesSecundariasExplotacionRecyclerViewAdapter extends RecyclerView.Adapter<ActividadesSecundariasExplotacionRecyclerViewAdapter.ActividadesSecundariasExplotacionRecyclerViewHolder> {

    /**
     * The empty list is replaced by the constructor's argument, which may be null; getItemCount
     * then reports zero rows.
     */
    private List<ActividadSecundariumRexBean> mValues = new ArrayList<ActividadSecundariumRexBean>();
    public ArrayList<String> recCodigos = new ArrayList<String>();
    private Context context;
    private String filtro;
    private SgaUserDetails sgaUser;
    /**
     * Set once in the constructor, so every row of one adapter goes through the same branch of the
     * switch in onBindViewHolder.
     */
    private int tipo;

    public ActividadesSecundariasExplotacionRecyclerViewAdapter (Context con, String filtro,SgaUserDetails sgaUser,List<ActividadSecundariumRexBean> items,int tipo) {
        this.context = con;
        this.filtro = filtro;
        this.sgaUser = sgaUser;
        this.mValues = items;
        this.tipo = tipo;
    }

    @Override
    public ActividadesSecundariasExplotacionRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_dato_actividad_secundaria_rex, parent, false);
        return new ActividadesSecundariasExplotacionRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ActividadesSecundariasExplotacionRecyclerViewHolder holder, final int position) {

        // Even positions are brown and odd ones white, so rows 0 and 2 are brown and row 1 is
        // white.
        if (position % 2 == 0) {
            holder.cvBackground.setCardBackgroundColor(ContextCompat.getColor(context.getApplicationContext(), R.color.colorMarronDerechos));
        } else {
            holder.cvBackground.setCardBackgroundColor(ContextCompat.getColor(context.getApplicationContext(), R.color.colorBlanco));
        }

        // Every case reads its values from this bean's type and product-or-activity descriptions.
        ActividadSecundariumRexBean celda = mValues.get(position);

        // Cabecera:
        switch (tipo) {
            // Transformation: the type description goes in the normal value view and the product
            // description beside the product label.
            case 1:
                holder.tipoActividad.setText(context.getResources().getString(R.string.rex_activiades_secundarias_transformacion_tipo));
                holder.valorActividad.setText(celda.getDescTipoProductoOActividad());
                holder.tipoServicios.setText(context.getResources().getString(R.string.rex_activiades_secundarias_transformacion_producto));
                holder.valorServicios.setText(celda.getDescProductoOActividad());
                break;
            // Calibration: the type description goes in the larger value view, and the whole
            // services row is hidden, so the product description is not shown.
            case 2:
                holder.tipoActividad.setText(context.getResources().getString(R.string.rex_activiades_secundarias_calibrado_tipo));
                holder.valorActividadGrande.setVisibility(View.VISIBLE);
                holder.valorActividadGrande.setText(celda.getDescTipoProductoOActividad());
                holder.tipoServicios.setVisibility(View.GONE);
                holder.valorServicios.setVisibility(View.GONE);
                break;
            // Agrotourism: same layout as case 1, with the services label used for the second
            // value.
            case 3:
                holder.tipoActividad.setText(context.getResources().getString(R.string.rex_activiades_secundarias_agroturismo_tipo));
                holder.valorActividad.setText(celda.getDescTipoProductoOActividad());
                holder.tipoServicios.setText(context.getResources().getString(R.string.rex_activiades_secundarias_agroturismo_servicios));
                holder.valorServicios.setText(celda.getDescProductoOActividad());
                break;
            // Services: same layout as case 1, with the services labels from the servicios
            // strings.
            case 4:
                holder.tipoActividad.setText(context.getResources().getString(R.string.rex_activiades_secundarias_servicios_tipo));
                holder.valorActividad.setText(celda.getDescTipoProductoOActividad());
                holder.tipoServicios.setText(context.getResources().getString(R.string.rex_activiades_secundarias_servicios_servicios));
                holder.valorServicios.setText(celda.getDescProductoOActividad());
                break;
            // Others: both descriptions go in the larger value views, which are made visible here,
            // while the second label is still set to the complementary-activities text.
            case 5:
                holder.tipoActividad.setText(context.getResources().getString(R.string.rex_activiades_secundarias_otros_tipo));
                holder.valorActividadGrande.setVisibility(View.VISIBLE);
                holder.valorActividadGrande.setText(celda.getDescTipoProductoOActividad());
                holder.tipoServicios.setText(context.getResources().getString(R.string.rex_activiades_secundarias_otros_complementarias));
                holder.valorServiciosGrande.setVisibility(View.VISIBLE);
                holder.valorServiciosGrande.setText(celda.getDescProductoOActividad());
                // Any tipo outside 1 to 5 matches no case, so the row keeps the card colour set
                // above and the texts from the inflated layout.
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mValues != null ? mValues.size() : 0;
    }

    /**
     * Pairs each label with a normal and a larger value view so onBindViewHolder can choose which
     * one is used for each tipo.
     */
    public class ActividadesSecundariasExplotacionRecyclerViewHolder extends RecyclerView.ViewHolder {

        final View mView;
        final TextView tipoActividad;
        final TextView valorActividad;
        final TextView valorActividadGrande;
        final TextView tipoServicios;
        final TextView valorServicios;
        final TextView valorServiciosGrande;
        final CardView cvBackground;

        /**
         * All views are found by id in fragment_dato_actividad_secundaria_rex; cvBackground must
         * exist there because every bind sets its colour.
         */
        public ActividadesSecundariasExplotacionRecyclerViewHolder(View view) {
            super(view);
            mView = view;

            tipoActividad = view.findViewById(R.id.tvTipoActividad);
            valorActividad = view.findViewById(R.id.tvValorActividad);
            valorActividadGrande = view.findViewById(R.id.tvValorActividadGrande);

            tipoServicios = view.findViewById(R.id.tvServicios);
            valorServicios = view.findViewById(R.id.tvValorServicios);
            valorServiciosGrande = view.findViewById(R.id.tvValorServiciosGrande);

            cvBackground = view.findViewById(R.id.cvBackground);
        }

    }
}
