/*
 * Shows a list of geotagged photo beans as alternately coloured cards, each with its name, date,
 * description, two computed S/N flags and a thumbnail decoded from Base64 text. Each bind stores
 * the bean as the row view's tag, and the card click listener reads it back from there to pass to
 * the fragment's listener. Tapping a thumbnail is handled separately: it asks DocumentosUtil,
 * built on the parent activity and its progress view, to fetch the document named by the bean's
 * document id for the stored user.
 */
package es.obdaren.sga.sgaapp.fragments;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.DocumentAbstractActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.FotografiaGeoBean;
import es.obdaren.sga.sgaapp.util.DocumentosUtil;

import java.util.List;

public class AcceptPhotoRecyclerViewAdapter extends RecyclerView.Adapter<AcceptPhotoRecyclerViewAdapter.ViewHolder> {

    /**
     * Holds the list passed to the constructor, not a copy, so changes to that list show up at the
     * next bind; getItemCount treats null as empty.
     */
    private final List<FotografiaGeoBean> mValues;
    private final AcceptPhotoFragment.OnListFragmentFotografiasInteractionListener mListener;
    /**
     * Supplies the application context for the card colours and is the host searched for the
     * progress view and handed to DocumentosUtil on a thumbnail tap.
     */
    private final DocumentAbstractActivity actividadPadre;
    /**
     * Passed unchanged to DocumentosUtil.obtenerDocumento when a thumbnail is tapped.
     */
    private final SgaUserDetails sgaUser;

    public AcceptPhotoRecyclerViewAdapter(DocumentAbstractActivity actividadPadre, List<FotografiaGeoBean> items, AcceptPhotoFragment.OnListFragmentFotografiasInteractionListener listener, SgaUserDetails sgaUser) {
        mValues = items;
        mListener = listener;
        this.actividadPadre = actividadPadre;
        this.sgaUser = sgaUser;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; attaching here would add
        // it to the parent twice.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_accept_photo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Even positions get the yellow background and odd positions white, so rows 0, 1, 2 are
        // yellow, white, yellow.
        if (position % 2 == 0) {
            holder.cvFotosGeo.setCardBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorAmarilloFotografias));
        } else {
            holder.cvFotosGeo.setCardBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorBlanco));
        }

        // The tag keeps the bean with the view, so the card click listener reports the bean this
        // holder was last bound to.
        holder.mView.setTag(mValues.get(position));

        holder.tvNombreFotoGeo.setText(mValues.get(position).getNombre());
        holder.tvFechaAltaFotoGeo.setText(mValues.get(position).getFecAlta());
        holder.tvDescripcionFotoGeo.setText(mValues.get(position).getDescripcion());

        //Campos Calculados:
        //Foto Geo Asociada a Ldg: "S" si el campo REC_CODIGO está informado y "N" en otro caso.
        if (mValues.get(position).getRecCodigo() == null || mValues.get(position).getRecCodigo().equals(""))
            holder.tvFotoGeoAsociadaLdg.setText("N");
        else
            holder.tvFotoGeoAsociadaLdg.setText("S");

        //Foto Geo Requerida: "S" si el campo FotoRequerida está informado y es distinto de "0".
        if (mValues.get(position).getFotoRequerida() == null || mValues.get(position).getFotoRequerida().equals("") || mValues.get(position).getFotoRequerida().equals("0"))
            holder.tvFotoGeoRequerida.setText("N");
        else
            holder.tvFotoGeoRequerida.setText("S");

        //Se ocultan las observaciones y el detalle:
        holder.lyFotoGeoObservaciones.setVisibility(View.GONE);

        // Both the observations and detail sections are hidden on every bind, so a recycled holder
        // always starts with them collapsed.
        holder.lyFotoGeoDetalle.setVisibility(View.GONE);
        // A null or empty thumbnail takes the placeholder branch; any other text is treated as
        // Base64 image bytes.
        String miniatura = mValues.get(position).getMiniatura();
        if (miniatura != null && !miniatura.equals("")) {
            // Base64.decode throws IllegalArgumentException on badly padded input, and
            // BitmapFactory returns null for bytes it cannot read as an image, which leaves the
            // ImageView empty.
            byte[] decodedString = Base64.decode(miniatura, Base64.DEFAULT);
            Bitmap img = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            holder.ivVerFotoGeo.setImageBitmap(img);

            // The image click listener is only set when a thumbnail exists; the placeholder branch
            // clears it so a recycled holder does not keep the previous row's listener.
            holder.ivVerFotoGeo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Reads the bean at the position captured when this row was bound, then
                    // requests the document named by its id.
                    final FotografiaGeoBean itemClicked = mValues.get(position);
                    // The progress view is looked up in the parent activity at tap time, not in
                    // the row.
                    final View progress = actividadPadre.findViewById(R.id.recintos_progress);
                    final DocumentosUtil documentosUtil = new DocumentosUtil(actividadPadre, progress);

                    String codDocumento = itemClicked.getIdDocumento();
                    documentosUtil.obtenerDocumento(codDocumento, sgaUser, null, true);
                }
            });
        } else {
            holder.ivVerFotoGeo.setImageResource(R.drawable.imagen_no_disponible);
            // setOnClickListener marks a view clickable even when given null, so
            // setClickable(false) must come after it to leave the placeholder inert; the thumbnail
            // branch's listener makes it clickable again on a later bind.
            holder.ivVerFotoGeo.setOnClickListener(null);
            holder.ivVerFotoGeo.setClickable(false);
        }

        // A null listener, for example once the fragment has detached, makes the tap do nothing.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (null != mListener) {
                    // Notify the active callbacks interface (the activity, if the
                    // fragment is attached to one) that an item has been selected.
                    mListener.onListFragmentInteraction((FotografiaGeoBean) holder.mView.getTag());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows, so RecyclerView never calls onBindViewHolder for
        // it.
        return mValues != null ? mValues.size() : 0;
    }

    /**
     * Caches the child views of one inflated fragment_accept_photo row so each bind skips repeated
     * lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        final View mView;
        final TextView tvNombreFotoGeo;
        final TextView tvDescripcionFotoGeo;
        final TextView tvFechaAltaFotoGeo;
        final TextView tvFotoGeoAsociadaLdg;
        final TextView tvFotoGeoRequerida;
        final ImageView ivVerFotoGeo;
        final CardView cvFotosGeo;
        final LinearLayoutCompat llc;
        final LinearLayout lyFotoGeoObservaciones;
        final TextView tvFotoGeoObservaciones;
        final LinearLayout lyFotoGeoDetalle;
        final ImageView ivVerFotoGeoDetalle;

        /**
         * Every lookup is by id in the row layout; an id missing from that layout leaves the field
         * null, and the first bind that uses it throws.
         */
        public ViewHolder(View view) {
            super(view);
            mView = view;
            tvNombreFotoGeo = view.findViewById(R.id.tvNombreFotoGeo);
            tvDescripcionFotoGeo = view.findViewById(R.id.tvDescripcionFotoGeo);
            tvFechaAltaFotoGeo = view.findViewById(R.id.tvFechaAltaFotoGeo);
            tvFotoGeoAsociadaLdg = view.findViewById(R.id.tvFotoGeoAsociadaLdg);
            tvFotoGeoRequerida = view.findViewById(R.id.tvFotoGeoRequerida);
            ivVerFotoGeo = view.findViewById(R.id.ivVerFotoGeo);
            cvFotosGeo = view.findViewById(R.id.cvFotosGeo);
            llc = view.findViewById(R.id.linearLayout);
            lyFotoGeoObservaciones = view.findViewById(R.id.lyFotoGeoObservaciones);
            tvFotoGeoObservaciones = view.findViewById(R.id.tvFotoGeoObservaciones);
            lyFotoGeoDetalle = view.findViewById(R.id.lyFotoGeoDetalle);
            ivVerFotoGeoDetalle = view.findViewById(R.id.ivVerFotoGeoDetalle);
        }

    }
}
