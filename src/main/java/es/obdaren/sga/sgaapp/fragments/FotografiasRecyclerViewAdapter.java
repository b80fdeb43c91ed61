/*
 * Shows a list of geolocated photo beans as cards in a RecyclerView and routes taps on them. Each
 * bind fills a card from the shared list and sets whether the photo is linked to a recinto and
 * whether it is required. It also asks the local Realm store whether the photo was withdrawn, and
 * decodes a Base64 thumbnail. Tapping the thumbnail opens the photo, either fetched through
 * DocumentosUtil or rebuilt from a local file and handed to an external viewer. Tapping the card
 * forwards the bean to the listener. One click timestamp, shared by every row and both tap
 * handlers, drops repeated taps, and addFotos appends items to the same list that getFotos
 * returns.
 */
package es.obdaren.sga.sgaapp.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.DocumentAbstractActivity;
import es.obdaren.sga.sgaapp.activities.RecintosActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.FotografiaGeoBean;
import es.obdaren.sga.sgaapp.db.realm.FotoRealm;
import es.obdaren.sga.sgaapp.db.realm.RealmDB;
import es.obdaren.sga.sgaapp.util.DocumentosUtil;
import es.obdaren.sga.sgaapp.util.FicheroUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link FotografiaGeoBean} and makes a call to the
 * specified {@link FotografiasFragment.OnListFragmentFotografiasInteractionListener}.
 */
public class FotografiasRecyclerViewAdapter extends RecyclerView.Adapter<FotografiasRecyclerViewAdapter.ViewHolder>{

    /**
     * Held by reference, not copied, so addFotos changes the caller's list too and getFotos hands
     * out this same list.
     */
    private final List<FotografiaGeoBean> mValues;
    /**
     * May be null; the row click handler checks for this before calling it.
     */
    private final FotografiasFragment.OnListFragmentFotografiasInteractionListener mListener;
    private final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
    private final DocumentAbstractActivity actividadPadre;
    private final ExpedienteBean expedienteBean;
    private final SgaUserDetails sgaUser;
    /**
     * Built once from the parent activity in the constructor and queried on every bind to find the
     * local record of a photo.
     */
    private RealmDB realmDB;


    /**
     * One timestamp shared by all rows and both click handlers. A tap less than 1000 ms after the
     * last accepted tap is ignored. For example, taps at 5000 ms and 5600 ms: the second is
     * dropped (600 < 1000), while one at 6100 ms is accepted.
     */
    long mLastClickTime = 0;
    static int arrayIndex = 0;
    public FotografiasRecyclerViewAdapter(DocumentAbstractActivity actividadPadre,
                                          List<FotografiaGeoBean> items,
                                          FotografiasFragment.OnListFragmentFotografiasInteractionListener listener,
                                          ExpedienteBean expedienteBean,
                                          SgaUserDetails sgaUser) {
        mValues = items;
        mListener = listener;
        this.realmDB = new RealmDB(actividadPadre);
        this.actividadPadre = actividadPadre;
        this.expedienteBean = expedienteBean;
        this.sgaUser = sgaUser;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row view itself; the parent
        // is passed only so the layout params resolve.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_fotografias, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Alternates card colours by position: 0, 2, 4 are yellow and 1, 3, 5 are white.
        if (position%2 == 0) {
            holder.cvFotosGeo.setCardBackgroundColor(ContextCompat.getColor(this.actividadPadre.getApplicationContext(), R.color.colorAmarilloFotografias));
        } else {
            holder.cvFotosGeo.setCardBackgroundColor(ContextCompat.getColor(this.actividadPadre.getApplicationContext(), R.color.colorBlanco));
        }
        // The bean is stored as the view tag so the row click handler reads it at click time
        // instead of capturing it.
        holder.mView.setTag(mValues.get(position));
        holder.tvNombreFotoGeo.setText(mValues.get(position).getNombre());
        holder.tvFechaAltaFotoGeo.setText(mValues.get(position).getFecAlta());
        holder.tvDescripcionFotoGeo.setText(mValues.get(position).getDescripcion());

        // The accessibility description joins the string resource with the photo name already set
        // on the TextView.
        holder.ivVerFotoGeo.setContentDescription(this.actividadPadre.getResources().getString(R.string.cd_ivVerFotoGeo) + " " + holder.tvNombreFotoGeo.getText().toString());
        holder.ivVerFotoGeoDetalle.setContentDescription(this.actividadPadre.getResources().getString(R.string.cd_ivVerFotoGeoDetalle) + " " + holder.tvNombreFotoGeo.getText().toString());

        // Se mostrara si la foto esta asociada a un recinto
        if (!(mValues.get(position).getRecCodigo()==null || mValues.get(position).getRecCodigo().equals(""))) {
            // A recinto link exists only for a non-null, non-empty recCodigo; the code is then
            // shown underlined in red, in parentheses.
            holder.tvFotoGeoAsociadaLdg.setText("S ");
            holder.tvFotoGeoAsociadaRecCodigo.setTextColor(ContextCompat.getColor(this.actividadPadre.getApplicationContext(), R.color.colorRojoMon));
            holder.tvFotoGeoAsociadaRecCodigo.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            holder.tvFotoGeoAsociadaRecCodigo.setText("(" + mValues.get(position).getRecCodigo() + ")");

            // The click listener is set only in this branch and cleared in the else branch, so a
            // recycled holder for a row without recinto code does not open the previous row's
            // recinto.
            holder.tvFotoGeoAsociadaRecCodigo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = holder.mView.getContext();
                    Intent intent = new Intent(context, RecintosActivity.class);
                    intent.putExtra("idExp", expedienteBean);
                    intent.putExtra("user", sgaUser);
                    // The bean is read again from mValues at click time using the position
                    // captured when this row was bound.
                    intent.putExtra("recCodigo", mValues.get(position).getRecCodigo());
                    context.startActivity(intent);
                }
            });

        } else {
            // Text and click handler are reset so a recycled holder shows no leftover recinto code
            // from a previous row.
            holder.tvFotoGeoAsociadaLdg.setText("N");
            holder.tvFotoGeoAsociadaRecCodigo.setText("");
            holder.tvFotoGeoAsociadaRecCodigo.setOnClickListener(null);
            holder.tvFotoGeoAsociadaRecCodigo.setClickable(false);
        }

        //Se mostrara si una foto es SI o NO requerida
        if (!(mValues.get(position).getFotoRequerida()==null) && !mValues.get(position).getFotoRequerida().equals("") && !mValues.get(position).getFotoRequerida().equals("0"))
        {
            // Required only when the value is non-null, non-empty and not "0". For example, "1"
            // gives "S", while "0", "" or null give "N".
            holder.tvFotoGeoRequerida.setText("S");
        }
        else
        {
            holder.tvFotoGeoRequerida.setText("N");
        }
        //Se muestra información si ha sido dada de baja
        holder.lyFotoGeoBajaInfo.setVisibility(View.GONE);
        // The withdrawal panel was hidden first to reset recycled holders. It is shown only when a
        // local Realm record exists with a non-empty withdrawal date, along with its sync state.
        if(realmDB.isFotoLocal(mValues.get(position)))
        {
            FotoRealm fotoLocal = realmDB.getFotoLocal(mValues.get(position));
            if(fotoLocal != null && fotoLocal.getFecBaja()!= null && !fotoLocal.getFecBaja().isEmpty())
            {
                holder.lyFotoGeoBajaInfo.setVisibility(View.VISIBLE);
                holder.tvFotoFecBaj.setText(fotoLocal.getFecBaja());
                holder.tvFotoSincro.setText(fotoLocal.getSincronizada());
            }
        }

        // Observation and detail panels start hidden on every bind, whatever state the recycled
        // holder had.
        holder.lyFotoGeoObservaciones.setVisibility(View.GONE);
        holder.lyFotoGeoDetalle.setVisibility(View.GONE);

        //Se muestra la miniatura; al pulsarla se abre la foto del servidor o la guardada en local
        final String miniatura = mValues.get(position).getMiniatura();
        // The thumbnail arrives as Base64 text. If the bytes are not a decodable image,
        // BitmapFactory returns null and the ImageView is left empty.
        if(miniatura!=null && !miniatura.isEmpty()){
            byte[] decodedString = Base64.decode(miniatura, Base64.DEFAULT);
            holder.ivVerFotoGeo.setImageBitmap(BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length));
            holder.ivVerFotoGeo.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    final FotografiaGeoBean fotoSeleccionada = mValues.get(position);

                    // Same shared 1000 ms debounce as the row click, so a thumbnail tap also
                    // blocks a card tap made right after it.
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();

                    // Any estado other than "local" is fetched remotely by DocumentosUtil, which
                    // is given the activity's progress bar to show while loading.
                    if(!fotoSeleccionada.getEstado().equals("local"))
                    {
                        View progressBar = actividadPadre.findViewById(R.id.recintos_progress);
                        new DocumentosUtil(actividadPadre, progressBar).obtenerDocumento(fotoSeleccionada.getIdDocumento(), sgaUser, null, true);
                    }
                    else
                    {
                        // A local photo is stored as Base64 text in a file. inSampleSize 2 halves
                        // width and height, so a 4000x3000 image decodes to 2000x1500, a quarter
                        // of the pixels.
                        String fichero64 = FicheroUtils.leeFichero(fotoSeleccionada.getNombreIdLocal());
                        byte[] decodedString = Base64.decode(fichero64, Base64.DEFAULT);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inSampleSize = 2;
                        Bitmap fotoMax = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length, options);

                        ByteArrayOutputStream stream_out = new ByteArrayOutputStream();
                        // The downsampled bitmap is re-encoded as JPEG at quality 100 and written
                        // to one fixed file in the app's files directory, overwritten on each tap.
                        fotoMax.compress(Bitmap.CompressFormat.JPEG, 100, stream_out);

                        byte[] foto_out = stream_out.toByteArray();
                        try (FileOutputStream outStream = new FileOutputStream(actividadPadre.getFilesDir() + "/originalimage.jpg")) {
                            outStream.write(foto_out);
                            outStream.flush();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            // If writing fails, the viewer is not opened, so no stale or partial
                            // file is offered.
                            return;
                        } catch (IOException e) {
                            e.printStackTrace();
                            return;
                        }

                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        File file = new File(actividadPadre.getFilesDir() + "/originalimage.jpg");
                        // The authority string must match a FileProvider declared by the app. The
                        // read-permission flag lets the chosen viewer open the content URI without
                        // file access of its own.
                        Uri contentUri = FileProvider.getUriForFile(actividadPadre, "es.obdaren.sga.sgaapp.provider", file);
                        intent.setDataAndType(contentUri, "image/jpeg");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        Intent chooser = Intent.createChooser(intent, "Abrir fichero");
                        // Started for result with request code 1, so the parent activity receives
                        // the result.
                        actividadPadre.startActivityForResult(chooser, 1);
                    }
                }
            });
        }else{
            // Without a thumbnail a placeholder is shown and the click handler is removed, so a
            // recycled holder cannot open the previous row's photo.
            holder.ivVerFotoGeo.setImageResource(R.drawable.imagen_no_disponible);
            holder.ivVerFotoGeo.setOnClickListener(null);
            holder.ivVerFotoGeo.setClickable(false);
        }

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                // The bean comes from the view tag set during the latest bind, so it matches what
                // the row currently shows.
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
        // A null list is treated as empty rather than failing.
        if(mValues != null)
        {
            return mValues.size();
        }
        else
        {
            return 0;
        }
    }

    public void addFotos(List<FotografiaGeoBean> items){
        // New items go at the end, so the inserted range starts at the old size. With 5 items and
        // 3 added, the size becomes 8, the start is 8 - 3 = 5 and the count is 3. This needs a
        // non-null list.
        mValues.addAll(items);
        this.notifyItemRangeInserted(mValues.size() - items.size(), items.size());
    }

    /**
     * Returns the live list; changes made through it are not reported to the RecyclerView.
     */
    public List<FotografiaGeoBean> getFotos(){
        return mValues;
    }

    /**
     * Looks up each child view once, when the row is inflated, so binding only sets values and
     * never searches the view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        final View mView;
        final TextView tvNombreFotoGeo;
        final TextView tvDescripcionFotoGeo;
        final TextView tvFechaAltaFotoGeo;
        final TextView tvFotoGeoAsociadaLdg;
        final TextView tvFotoGeoAsociadaRecCodigo;
        final TextView tvFotoGeoRequerida;
        final ImageView ivVerFotoGeo;
        final CardView cvFotosGeo;
        final LinearLayout lyFotoGeoObservaciones;
        final TextView tvFotoGeoObservaciones;
        final LinearLayout lyFotoGeoDetalle;
        final ImageView ivVerFotoGeoDetalle;
        final LinearLayout lyFotoGeoBajaInfo;
        final TextView tvFotoFecBaj;
        final TextView tvFotoSincro;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            tvNombreFotoGeo = view.findViewById(R.id.tvNombreFotoGeo);
            tvDescripcionFotoGeo = view.findViewById(R.id.tvDescripcionFotoGeo);
            tvFechaAltaFotoGeo = view.findViewById(R.id.tvFechaAltaFotoGeo);
            tvFotoGeoAsociadaLdg = view.findViewById(R.id.tvFotoGeoAsociadaLdg);
            tvFotoGeoAsociadaRecCodigo = view.findViewById(R.id.tvFotoGeoAsociadaRecCodigo);
            tvFotoGeoRequerida = view.findViewById(R.id.tvFotoGeoRequerida);
            ivVerFotoGeo = view.findViewById(R.id.ivVerFotoGeo);
            cvFotosGeo = view.findViewById(R.id.cvFotosGeo);
            lyFotoGeoObservaciones = view.findViewById(R.id.lyFotoGeoObservaciones);
            tvFotoGeoObservaciones = view.findViewById(R.id.tvFotoGeoObservaciones);
            lyFotoGeoDetalle = view.findViewById(R.id.lyFotoGeoDetalle);
            ivVerFotoGeoDetalle= view.findViewById(R.id.ivVerFotoGeoDetalle);
            lyFotoGeoBajaInfo = view.findViewById(R.id.lyFotoGeoBajaInfo);
            tvFotoFecBaj = view.findViewById(R.id.tvFotoFecBaj);
            tvFotoSincro = view.findViewById(R.id.tvFotoSincro);
        }

    }
}
