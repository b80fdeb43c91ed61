/*
 * Binds a list of FotografiaGeoBean to cards showing the name, date, description, linked parcel
 * code and a thumbnail, with alternating background colours. Photos also kept in the local Realm
 * store show their removal date and sync state when a removal date is set. Tapping the thumbnail
 * opens the full image, either fetched from the server through DocumentosUtil or rebuilt from a
 * local file. Tapping the card passes its bean to the listener. The fragment creates one adapter
 * per page 0 and grows it through addFotos.
 */
package es.obdaren.sga.sgaapp.fragments.sgarex;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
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
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.FotografiaGeoBean;
import es.obdaren.sga.sgaapp.beans.sgarex.ExplotacionRexBean;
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
 * specified {@link FotografiasExplotacionFragment.OnListFragmentFotografiasInteractionListener}.
 */
public class FotografiasRecyclerExplotacionViewAdapter extends RecyclerView.Adapter<FotografiasRecyclerExplotacionViewAdapter.ViewHolder> {

    /**
     * The caller's list itself, not a copy; addFotos appends to it, so it must be mutable.
     */
    private final List<FotografiaGeoBean> mValues;
    private final FotografiasExplotacionFragment.OnListFragmentFotografiasInteractionListener mListener;
    private final DocumentAbstractActivity actividadPadre;
    /**
     * Used on every bind to check whether the photo also exists locally.
     */
    private RealmDB realmDB;
    private final ExplotacionRexBean explotacionRexBean;
    private final SgaUserDetails sgaUser;
    private final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
    /**
     * Time of the last accepted tap; it is shared by the thumbnail and card handlers of all rows,
     * so any tap within one second of the last is ignored.
     */
    long mLastClickTime;
    static int arrayIndex;

    public FotografiasRecyclerExplotacionViewAdapter(DocumentAbstractActivity actividad, List<FotografiaGeoBean> items, FotografiasExplotacionFragment.OnListFragmentFotografiasInteractionListener listener, ExplotacionRexBean explotacion, SgaUserDetails user) {
        mValues = items;
        mListener = listener;
        realmDB = new RealmDB(actividad);
        actividadPadre = actividad;
        explotacionRexBean = explotacion;
        sgaUser = user;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_fotografias_explotacion, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Even rows get the yellow card colour and odd rows white; for example, rows 0 and 2 are
        // yellow and row 1 is white.
        if(position % 2 == 0) {
            holder.cvFotosGeo.setCardBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(),R.color.colorAmarilloFotografias));
        }
        else{
            holder.cvFotosGeo.setCardBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(),R.color.colorBlanco));
        }

        // The bean is stored as the tag so the card click handler reads the item currently bound
        // to this holder.
        holder.mView.setTag(mValues.get(position));
        holder.tvNombreFotoGeo.setText(mValues.get(position).getNombre());
        holder.tvFechaAltaFotoGeo.setText(mValues.get(position).getFecAlta());
        holder.tvDescripcionFotoGeo.setText(mValues.get(position).getDescripcion());
        // Content descriptions append the photo name so accessibility services can tell the images
        // apart.
        holder.ivVerFotoGeo.setContentDescription(actividadPadre.getResources().getString(R.string.cd_ivVerFotoGeo) + " " + holder.tvNombreFotoGeo.getText().toString());
        holder.ivVerFotoGeoDetalle.setContentDescription(actividadPadre.getResources().getString(R.string.cd_ivVerFotoGeoDetalle) + " " + holder.tvNombreFotoGeo.getText().toString());

        //Si hay un codigo de recinto mostramos la relacion entre la foto y la ldg
        if(mValues.get(position).getRecCodigo() != null && !mValues.get(position).getRecCodigo().equals("")) {
            // A linked code shows "S " plus the code in red, underlined and in brackets; its click
            // listener does nothing.
            holder.tvFotoGeoAsociadaLdg.setText("S ");
            holder.tvFotoGeoAsociadaRecCodigo.setTextColor(ContextCompat.getColor(actividadPadre.getApplicationContext(),R.color.colorRojoMon));
            holder.tvFotoGeoAsociadaRecCodigo.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            holder.tvFotoGeoAsociadaRecCodigo.setText("(" + mValues.get(position).getRecCodigo() + ")");
            holder.tvFotoGeoAsociadaRecCodigo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        else{
            // Without a code, the marker is "N" and the code text is cleared.
            holder.tvFotoGeoAsociadaLdg.setText("N");
            holder.tvFotoGeoAsociadaRecCodigo.setText("");
        }

        // Removal info is shown only for local photos with a non-empty removal date; the card then
        // also shows the local sync value.
        holder.lyFotoGeoBajaInfo.setVisibility(View.GONE);
        if(realmDB.isFotoLocal(mValues.get(position))) {
            FotoRealm fotoLocal = realmDB.getFotoLocal(mValues.get(position));
            if(fotoLocal != null && fotoLocal.getFecBaja() != null && !fotoLocal.getFecBaja().isEmpty()) {
                holder.lyFotoGeoBajaInfo.setVisibility(View.VISIBLE);
                holder.tvFotoFecBaj.setText(fotoLocal.getFecBaja());
                holder.tvFotoSincro.setText(fotoLocal.getSincronizada());
            }
        }

        //Ocultamos las observaciones y el detalle
        holder.lyFotoGeoObservaciones.setVisibility(View.GONE);
        holder.lyFotoGeoDetalle.setVisibility(View.GONE);

        // The thumbnail arrives Base64-encoded in the bean and is decoded on every bind. Without
        // one, a placeholder image is shown and any earlier click handler is removed.
        String fotoMiniatura = mValues.get(position).getMiniatura();

        if(fotoMiniatura != null && !fotoMiniatura.isEmpty()) {
            byte[] decodedString = Base64.decode(fotoMiniatura, Base64.DEFAULT);
            holder.ivVerFotoGeo.setImageBitmap(BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length));
            holder.ivVerFotoGeo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the item at the position captured when this holder was bound.
                    FotografiaGeoBean fotoGeoTemp = mValues.get(position);
                    // Preveniendo el doble click (puede causar error)
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();
                    //Si estamos trabajando con una foto local, habrá que acudir a su file para obtener el fichero
                    if (!fotoGeoTemp.getEstado().equals("local")) {
                        //Cargamos el documento seleccionado (o error si no todo ha ido bien)
                        View view = actividadPadre.findViewById(R.id.recintos_progress);
                        // Photos whose estado is not "local" are fetched from the server by
                        // document id, with the activity's progress view passed to DocumentosUtil.
                        DocumentosUtil docUtil = new DocumentosUtil(actividadPadre, view);
                        docUtil.obtenerDocumento(fotoGeoTemp.getIdDocumento(), sgaUser, null, true);
                    } else {
                        // Local photos are stored as Base64 text in a file named by nombreIdLocal.
                        // Decoding with inSampleSize 2 halves the width and height, so a 4000x3000
                        // image becomes 2000x1500 before it is recompressed as JPEG at quality
                        // 100.
                        byte[] imageAsBytes = Base64.decode(FicheroUtils.leeFichero(fotoGeoTemp.getNombreIdLocal()), Base64.DEFAULT);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inSampleSize = 2;
                        Bitmap bitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length, options);
                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                        byte[] bitmapdata = bos.toByteArray();
                        //Creamos un file temp a partir de este recurso
                        FileOutputStream fos = null;
                        try {
                            // Every tap overwrites the same originalimage.jpg in the app's files
                            // directory; write errors are only printed, and the viewer is then
                            // not launched.
                            fos = new FileOutputStream(actividadPadre.getFilesDir() + "/originalimage.jpg");
                            fos.write(bitmapdata);
                            fos.flush();
                            fos.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            return;
                        } catch (IOException e) {
                            e.printStackTrace();
                            return;
                        } finally {
                            if (fos != null) {
                                try {
                                    fos.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // The file is shared through the FileProvider authority with a read grant,
                        // so the chosen viewer app can open it without direct file access.
                        Intent intent = Intent.createChooser(new Intent(Intent.ACTION_VIEW)
                                .setDataAndType(FileProvider.getUriForFile(actividadPadre, "es.obdaren.sga.sgaapp.provider", new File(actividadPadre.getFilesDir()+"/originalimage.jpg")),
                                        "image/jpeg")
                                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION), "Abrir fichero");
                        // Started for a result with request code 1; what happens with the result
                        // is up to the activity.
                        actividadPadre.startActivityForResult(intent, 1);
                    }
                }

            });
        }
        else{
            holder.ivVerFotoGeo.setImageResource(R.drawable.imagen_no_disponible);
            holder.ivVerFotoGeo.setOnClickListener(null);
            holder.ivVerFotoGeo.setClickable(false);
        }

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preveniendo el doble click (puede causar error)
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                // Nothing is sent when the adapter was given no listener.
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
        // A null list counts as empty.
        return mValues != null?mValues.size():0;
    }

    public void addFotos(List<FotografiaGeoBean> fotografiaGeoBeanList) {
        // New rows are announced from the old end: with 16 rows and 10 added, positions 16 to 25
        // are inserted, so existing rows are not rebound.
        int posicionInicio = mValues.size();
        mValues.addAll(fotografiaGeoBeanList);
        notifyItemRangeInserted(posicionInicio, fotografiaGeoBeanList.size());
    }

    /**
     * Looks up every child view once per holder, so each bind only sets values.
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
            ivVerFotoGeoDetalle = view.findViewById(R.id.ivVerFotoGeoDetalle);
            lyFotoGeoBajaInfo = view.findViewById(R.id.lyFotoGeoBajaInfo);
            tvFotoFecBaj = view.findViewById(R.id.tvFotoFecBaj);
            tvFotoSincro = view.findViewById(R.id.tvFotoSincro);
        }

    }


}
