/*
 * Binds each MonImagenBean to a card that shows the layer name, the layer date and a bitmap
 * decoded from the bean's Base64 image. Card backgrounds alternate by position. Tapping a decoded
 * image sets a content description built from the recinto code and the layer name, then opens
 * ImagenFullScreenActivity with the user and the image bean. The list, listener, host activity,
 * user and recinto are fixed at construction and never replaced.
 */
package es.obdaren.sga.sgaapp.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.ImagenFullScreenActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.DocumentoBase64Bean;
import es.obdaren.sga.sgaapp.beans.MonImagenBean;
import es.obdaren.sga.sgaapp.beans.MonRecintoBean;

import java.util.List;

public class MonImagenesRecintoRecyclerViewAdapter extends RecyclerView.Adapter<MonImagenesRecintoRecyclerViewAdapter.ViewHolder> {

    /**
     * Stored as given; getItemCount treats a null list as empty.
     */
    private final List<MonImagenBean> mValues;
    private final MonImagenesRecintoFragment.OnListFragmentMonImagenesInteractionListener mListener;
    private final AppCompatActivity actividadPadre;
    private final SgaUserDetails sgaUser;
    /**
     * Provides getRecCodigo for the description of the enlarged image.
     */
    private final MonRecintoBean mItemMonRecinto;

    /**
     * Constructor requerido
     *
     * @param actividadPadre actividad que contiene la lista
     * @param items          List<MonImagenBean> con las imágenes del recinto
     * @param listener       La actividad que implementa Listener
     * @param user           usuario que se pasa a la pantalla de imagen completa
     * @param monRecinto     recinto al que pertenecen las imágenes
     */
    public MonImagenesRecintoRecyclerViewAdapter(AppCompatActivity actividadPadre, List<MonImagenBean> items,
                                                 MonImagenesRecintoFragment.OnListFragmentMonImagenesInteractionListener listener, SgaUserDetails user,
                                                 MonRecintoBean monRecinto) {
        mValues = items;
        mListener = listener;
        this.actividadPadre = actividadPadre;
        this.sgaUser = user;
        this.mItemMonRecinto = monRecinto;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates fragment_mon_imagen without attaching it, since RecyclerView adds the row
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_mon_imagen, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Even rows are purple and odd rows white (0 and 2 purple, 1 white); both branches set a
        // colour because holders are reused.
        if (position % 2 == 0) {
            holder.cvImagenSentinel.setCardBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorMoradoMonitorizacion));
        }else {
            holder.cvImagenSentinel.setCardBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorBlanco));
        }

        holder.mItemControl = mValues.get(position);
        holder.tvNombreCapa.setText(mValues.get(position).getNombreCapa());
        // String.valueOf shows the date's toString, or "null" when it is missing.
        holder.tvFechaCapa.setText(String.valueOf(mValues.get(position).getFechaCapa()));

        // getImagenRecintoCapa must not return null here, because getDocumentoBase64 is called on
        // it straight away.
        String imgString = mValues.get(position).getImagenRecintoCapa().getDocumentoBase64();

        holder.ivGraficaSentinel.setContentDescription(
                actividadPadre.getResources().getString(R.string.cd_ivGraficaSentinel) + " " + holder.tvNombreCapa.getText());

        // A null or empty string shows the imagen_no_disponible drawable, and the click listener a
        // recycled holder kept from an earlier row is removed in that branch.
        if ((imgString != null) && !imgString.isEmpty()) {

            // Decodes with Base64.DEFAULT; if the bytes are not an image, decodeByteArray returns
            // null and the view is left blank.
            byte[] decodedBytes = Base64.decode(imgString, Base64.DEFAULT);
            Bitmap bmp = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
            holder.ivGraficaSentinel.setImageBitmap(bmp);

            // The listener keeps the position that was bound when it was set and reads the bean at
            // that index when tapped.
            holder.ivGraficaSentinel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DocumentoBase64Bean imagen = mValues.get(position).getImagenRecintoCapa();

                    //Al ampliar la imagen se muestra el código del recinto
                    imagen.setContentDescription(
                            actividadPadre.getResources().getString(R.string.id_ldg)
                            + " " + mItemMonRecinto.getRecCodigo().toString() + " "
                            + actividadPadre.getResources().getString(R.string.cd_ivGraficaSentinel)
                            + " " + mValues.get(position).getNombreCapa()
                    );

                    // Also used as the context for the Toast shown when there is no image.
                    Context context = v.getContext();

                    if (imagen != null) {
                        Intent intent = new Intent(context, ImagenFullScreenActivity.class);
                        intent.putExtra("user", sgaUser);
                        intent.putExtra("docBase64", imagen);
                        // NEW_TASK lets the activity start from any Context, not only from an
                        // activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        //La invocación ha de ser llamada a través del Context
                        context.startActivity(intent);
                    } else {
                        CharSequence msg = actividadPadre.getResources().getString(R.string.sin_imagen);
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            holder.ivGraficaSentinel.setImageResource(R.drawable.imagen_no_disponible);
            holder.ivGraficaSentinel.setOnClickListener(null);
        }

        // The tag stores the bean so that mOnClickListener can read it from the view.
        holder.itemView.setTag(mValues.get(position));

    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so the adapter can be built before data exists.
        return mValues != null ? mValues.size() : 0;
    }

    /**
     * Listener que muestra a pantalla completa la imagen del elemento pulsado
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            //Recogemos el item de la vista gracias al tag puesto en el onBind
            DocumentoBase64Bean imagen = ((MonImagenBean) view.getTag()).getImagenRecintoCapa();

            Context context = view.getContext();

            if (imagen != null) {
                Intent intent = new Intent(context, ImagenFullScreenActivity.class);
                intent.putExtra("user", sgaUser);
                intent.putExtra("docBase64", imagen);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                //La invocación ha de ser llamada a través del Context
                context.startActivity(intent);
            } else {
                CharSequence msg = actividadPadre.getResources().getString(R.string.sin_imagen);
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

        }
    };

    /**
     * Keeps the row views, found once per inflated layout, so that rebinding does not search the
     * layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        final View mView, progressView;
        final TextView tvNombreCapa, tvFechaCapa;
        final ImageView ivGraficaSentinel;
        final CardView cvImagenSentinel;

        /**
         * Bean bound most recently to this holder, replaced on every bind.
         */
        public MonImagenBean mItemControl;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            tvNombreCapa = view.findViewById(R.id.tvNombreCapa);
            tvFechaCapa = view.findViewById(R.id.tvFechaCapa);
            ivGraficaSentinel = view.findViewById(R.id.ivGraficaSentinel);
            cvImagenSentinel = view.findViewById(R.id.cvImagenSentinel);
            // Looked up in the row layout, so it is null if that layout has no view with this id.
            progressView = view.findViewById(R.id.expdediente_carga_progress);
        }
    }
}
