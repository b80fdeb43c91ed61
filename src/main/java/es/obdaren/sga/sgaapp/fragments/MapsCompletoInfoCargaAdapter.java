/*
 * Shows one row per entry of a map of FotosInMapBean objects, each row with the entry key, the
 * parcel reference, counts of loaded and total photos, the boundary colours and buttons to centre
 * the map or load more photos. The constructor and setData copy the map entries into mActualData,
 * a list that gives each entry a fixed position, because the map itself has no index; binding and
 * the item count read only that list. Clicks go two ways: centring is reported to the listener
 * passed in, while loading more photos calls the detail-map fragment of the parent
 * FotografiasActivity. That fragment's load origin also decides whether the load button is offered
 * at all.
 */
package es.obdaren.sga.sgaapp.fragments;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.DocumentAbstractActivity;
import es.obdaren.sga.sgaapp.activities.FotografiasActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.RecintoBean;
import es.obdaren.sga.sgaapp.geometry.FotosInMapBean;
import es.obdaren.sga.sgaapp.geometry.SgaGeometriaConstantes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class MapsCompletoInfoCargaAdapter extends RecyclerView.Adapter<MapsCompletoInfoCargaAdapter.MapsCompletoInfoCargaViewHolder> {

    /**
     * Map passed to the constructor; it is read only there to build mActualData, and setData does
     * not replace it.
     */
    public HashMap<String, FotosInMapBean> mValues;
    /**
     * Positional copy of the map entries that drives binding and getItemCount; its order is the
     * map's iteration order, which a HashMap does not fix, so row order may differ between setData
     * calls.
     */
    public ArrayList<Pair<String, FotosInMapBean>> mActualData;
    private final MapsCompletoFragment.OnListMapsCompletoCargaInfoInteractionListener mListener;

    private final DocumentAbstractActivity actividadPadre;
    private final SgaUserDetails sgaUser;
    private final ExpedienteBean expedienteBean;

    private View mProgressView;

    private MapsCompletoFragment.OnListMapsCompletoCargaInfoInteractionListener MapsCompletoInfoCargaListener;

    public MapsCompletoInfoCargaAdapter(DocumentAbstractActivity actividadPadre, HashMap<String, FotosInMapBean> items, MapsCompletoFragment.OnListMapsCompletoCargaInfoInteractionListener listener, SgaUserDetails datosUsuario, ExpedienteBean expBean) {
        mValues = items;
        // The list is sized to the map so the copy needs no growth; an empty map gives an empty
        // list and no rows.
        mActualData = new ArrayList<>(mValues.size());
        for(Map.Entry<String, FotosInMapBean> entry: mValues.entrySet()){
            mActualData.add(new Pair<String, FotosInMapBean>(entry.getKey(), entry.getValue()));
        }
        System.out.println("tamaño mActualData: "+mActualData.size());
        System.out.println("tamaño mValues: "+mValues.size());
        mListener = listener;

        this.actividadPadre = actividadPadre;
        this.sgaUser = datosUsuario;
        this.expedienteBean = expBean;

        // Looked up in the parent activity's layout, so it is null when that layout has no such
        // view.
        this.mProgressView = actividadPadre.findViewById(R.id.recintos_progress);
    }

    @Override
    public MapsCompletoInfoCargaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_maps_completo_info, parent, false);
        return new MapsCompletoInfoCargaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MapsCompletoInfoCargaViewHolder holder, int position) {
        // The bean is stored on the row view so the centre click reads the bean of the row as
        // bound at click time rather than a captured position.
        holder.mView.setTag(mActualData.get(position).second);
        final String clave = mActualData.get(position).first;
        final FotosInMapBean fim = mActualData.get(position).second;
        System.out.println("onBindViewHolder: "+clave);

        holder.tvRefSigpac.setText(fim.getRecintoBean().getRefSigpac());
        holder.tvMapsCompletoLdg.setText(clave);
        // The loaded count is the number of photo geometries already on the map; "?" is shown when
        // that list is null.
        if(fim.getGeometriasMapaBean().getGeoFotos() != null) {
            holder.tvMapsCompletoFotCargadas.setText(Objects.toString(String.valueOf(fim.getGeometriasMapaBean().getGeoFotos().size()), "?"));
        }else{
            holder.tvMapsCompletoFotCargadas.setText("?");
        }
        // The total prefers the record count from the photo query; when that is zero or less, the
        // photo count stored on the parcel is shown instead.
        if(fim.getFotografiasGeoBean().getTotalRegistros() > 0) {
            holder.tvMapsCompletoFotTot.setText(String.valueOf(fim.getFotografiasGeoBean().getTotalRegistros()));
        }else{
            holder.tvMapsCompletoFotTot.setText(String.valueOf(fim.getRecintoBean().getNumeroFotografias()));
        }
        // Colour swatches and the centre icon appear only for a present and valid boundary
        // geometry; otherwise they become INVISIBLE, which keeps their space so rows stay aligned.
        if (fim.getGeometriasMapaBean().getGeoLdg() != null && fim.getGeometriasMapaBean().getGeoLdg().isValid()) {
            holder.tvColorExt.setVisibility(View.VISIBLE);
            holder.tvColorExt.setBackgroundColor(fim.getGeometriasMapaBean().getGeoLdg().getColorExterior());
            holder.tvColorInt.setVisibility(View.VISIBLE);
            holder.tvColorInt.setBackgroundColor(fim.getGeometriasMapaBean().getGeoLdg().getColorInterior());

            holder.ivLdgCentrar.setVisibility(View.VISIBLE);
            holder.ivLdgCentrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                if (null != mListener) {
                    // Notify the active callbacks interface (the activity, if the
                    // fragment is attached to one) that an item has been selected.
                    mListener.onListFragmentInteraction((FotosInMapBean) holder.mView.getTag());
                }
                }
            });
        }else{
            holder.tvColorExt.setVisibility(View.INVISIBLE);
            holder.tvColorInt.setVisibility(View.INVISIBLE);
            holder.ivLdgCentrar.setVisibility(View.INVISIBLE);
        }
        // Hidden first on every bind because row views are reused; without this a recycled row
        // could keep showing the button from an earlier entry.
        holder.bCargaFotos.setVisibility(View.GONE);
        // The load button is considered only when the parent's detail-map fragment was loaded from
        // the map origin; the parent is cast to FotografiasActivity, so any other activity type
        // throws a ClassCastException here.
        if((actividadPadre != null) && (((FotografiasActivity)actividadPadre).getFragmentDetalleMapa().origenCarga.equals(SgaGeometriaConstantes.ORIGEN_CARGA_FOTOS_IN_MAP_MAPA))) {
            System.out.println("fim.getFotografiasGeoBean().getPosicionFinal(): "+fim.getFotografiasGeoBean().getPosicionFinal());
            System.out.println("fim.getFotografiasGeoBean().getTotalRegistros(): "+fim.getFotografiasGeoBean().getTotalRegistros());
            // Shown only while records remain: with a final position of 9 and 25 records, 10 < 25
            // shows it; with a final position of 24, 25 < 25 leaves it hidden.
            if (fim.getFotografiasGeoBean().getPosicionFinal()+1 < fim.getFotografiasGeoBean().getTotalRegistros()) {
                holder.bCargaFotos.setVisibility(View.VISIBLE);
            }

            holder.bCargaFotos.setOnClickListener(new View.OnClickListener() {
                @Override
                    public void onClick(View v) {
                        // The next page starts one past the last loaded position, read at click
                        // time so it reflects loads finished after binding; a final position of 9
                        // requests from "10".
                        String posicionSiguiente = String.valueOf(fim.getFotografiasGeoBean().getPosicionFinal()+1);
                        RecintoBean recintoBean = fim.getRecintoBean();
                        String recCodigo = String.valueOf(recintoBean.getRecCodigo());
                        // Requests the parcel's photos through the detail-map fragment, passing
                        // the parcel code and start position as strings together with the fixed
                        // arguments 1 and 1.
                        if (actividadPadre != null) {
                            ((FotografiasActivity)actividadPadre).getFragmentDetalleMapa().cargaFotosRecinto(recCodigo, posicionSiguiente, recintoBean, 1, 1);
                        }
                    }
                });
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return (mActualData != null) ? mActualData.size() : 0;
    }

    /**
     * Rebuilds the row list from the new map and redraws every row; the new map itself is not
     * kept.
     */
    public void setData(HashMap<String, FotosInMapBean> map) {
        mActualData = new ArrayList<>(map.size());
        for(Map.Entry<String, FotosInMapBean> entry: map.entrySet()){
            mActualData.add(new Pair<String, FotosInMapBean>(entry.getKey(), entry.getValue()));
        }
        notifyDataSetChanged();
    }

    /**
     * Holds the row's views, looked up once per inflated row so binding does not search the layout
     * again.
     */
    public class MapsCompletoInfoCargaViewHolder extends RecyclerView.ViewHolder {
        final View mView;
        public final TextView tvMapsCompletoLdgLabel;
        public final TextView tvMapsCompletoLdg;
        public final TextView tvMapsCompletoFotTotLabel;
        public final TextView tvMapsCompletoFotTot;
        public final TextView tvMapsCompletoFotCargadasLabel;
        public final TextView tvMapsCompletoFotCargadas;

        public final TextView tvColorExt;
        public final TextView tvColorInt;

        public final ImageView ivLdgCentrar;

        public final Button bCargaFotos;
        public final TextView tvRefSigpac;

        public MapsCompletoInfoCargaViewHolder(View view) {
            super(view);
            mView = view;
            tvMapsCompletoLdgLabel = view.findViewById(R.id.tvMapsCompletoLdgLabel);
            tvMapsCompletoLdg = view.findViewById(R.id.tvMapsCompletoLdg);

            tvMapsCompletoFotTotLabel = view.findViewById(R.id.tvMapsCompletoFotTotLabel);
            tvMapsCompletoFotTot = view.findViewById(R.id.tvMapsCompletoFotTot);

            tvMapsCompletoFotCargadasLabel = view.findViewById(R.id.tvMapsCompletoFotCargadasLabel);
            tvMapsCompletoFotCargadas = view.findViewById(R.id.tvMapsCompletoFotCargadas);

            tvColorExt = view.findViewById(R.id.tvColorExt);
            tvColorInt = view.findViewById(R.id.tvColorInt);

            ivLdgCentrar = view.findViewById(R.id.ivLdgCentrar);

            tvRefSigpac = view.findViewById(R.id.tvRefSigpac);
            bCargaFotos = view.findViewById(R.id.bCargaFotos);
        }
    }
}
