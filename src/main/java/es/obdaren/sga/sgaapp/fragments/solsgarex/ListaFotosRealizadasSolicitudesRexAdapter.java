package es.obdaren.sga.sgaapp.fragments.solsgarex;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.DocumentAbstractActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.CodigoValorBean;
import es.obdaren.sga.sgaapp.beans.FotografiaGeoBean;
import es.obdaren.sga.sgaapp.db.realm.FotoRealm;
import es.obdaren.sga.sgaapp.db.realm.RealmDB;
import es.obdaren.sga.sgaapp.db.sqlite.OperacionesBD;
import es.obdaren.sga.sgaapp.restclients.FotografiasCloudRestClient;
import es.obdaren.sga.sgaapp.restclients.RetrofitUtil;
import es.obdaren.sga.sgaapp.restclients.SgaAppCallback;
import es.obdaren.sga.sgaapp.restclients.response.ObjectIdBean;
import es.obdaren.sga.sgaapp.restclients.response.ResponseCargaImagenBean;
import es.obdaren.sga.sgaapp.util.DialogUtils;
import es.obdaren.sga.sgaapp.util.DocumentosUtil;
import es.obdaren.sga.sgaapp.util.FicheroUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;

import retrofit2.Call;

/**
 * {@link RecyclerView.Adapter} that can display a {@link FotografiaGeoBean}.
 */
public class ListaFotosRealizadasSolicitudesRexAdapter extends RecyclerView.Adapter<ListaFotosRealizadasSolicitudesRexAdapter.FotosRealizadasViewHolder> {

    private final List<FotografiaGeoBean> mValues;
    private final SgaUserDetails sgaUser;
    private final MapRecintosSolicitudRexFragment.OnListFragmentFotografiasInteractionListener mListener;
    private final DocumentAbstractActivity actividadPadre;
    private final String camp;
    private RealmDB realmDB;
    private View mProgressView;
    private ListaFotoRealizadaListener listaFotoRealizadaListener;
    private final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

    //Variable para gestionar el doble click
    long mLastClickTime;

    public void setNumFotosListener(ListaFotoRealizadaListener listener){
        listaFotoRealizadaListener = listener;
    }

    public ListaFotosRealizadasSolicitudesRexAdapter(DocumentAbstractActivity padre, List<FotografiaGeoBean> items,
                                                     MapRecintosSolicitudRexFragment.OnListFragmentFotografiasInteractionListener listener,
                                                     SgaUserDetails user,  String campaña) {
        mValues = items;
        mListener = listener;
        realmDB = new RealmDB(padre);
        actividadPadre = padre;
        sgaUser = user;
        camp = campaña;
        // This looks up the activity's shared progress overlay, which is also used when a remote
        // photo is opened.
        mProgressView = padre.findViewById(R.id.recintos_progress);
    }

    @Override
    public FotosRealizadasViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_lista_fotos, parent, false);
        return new FotosRealizadasViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final FotosRealizadasViewHolder holder, final int position) {
        String miniatura = mValues.get(position).getMiniatura();
        final FotografiaGeoBean foto = mValues.get(position);
        final FotoRealm fotoLoc = realmDB.getFotoLocal(foto);
        holder.mView.setTag(mValues.get(position));
        holder.fotoSincronizada.setText(foto.getFotoSincronizada());
        // A Realm record with a tipoFoto takes priority. Only without one does the row fall back
        // to the bean's fotoRequerida flag, where null, "" and "0" all show "no".
        // Empty or null codes, or no local record, leave the TextViews empty, so a recycled holder
        // does not show text from the photo it displayed earlier.
        holder.tvFotoCodDesa.setText("");
        holder.tvFotoPractAgro.setText("");
        holder.tvFotoObservaciones.setText("");
        if(fotoLoc != null && fotoLoc.getTipoFoto() != null) {
            holder.fotoPuntoReqLabel.setText(actividadPadre.getResources().getString(R.string.texto_foto));
            switch (fotoLoc.getTipoFoto()) {
                case "0":
                    holder.fotoPuntoReq.setText("Foto normal");
                    break;
                case "1":
                    holder.fotoPuntoReq.setText("Foto ubicado en un Punto Requerido");
                    break;
                case "2":
                    holder.fotoPuntoReq.setText("Foto de una Zona Monitorización requerida");
                    break;
                case "3":
                    holder.fotoPuntoReq.setText("Grupos de Fotos de un objeto/cultivo a distintas distancias");
                    break;
                default:
                    holder.fotoPuntoReq.setText("Foto normal");
                    break;

            }
            // The database is opened and closed for every bind. camp must be a numeric string,
            // because Integer.parseInt throws NumberFormatException otherwise.
            OperacionesBD operacionesBD = new OperacionesBD(actividadPadre);
            operacionesBD.open();
            if(fotoLoc.getCodEstadoDesarrollo() != null && !fotoLoc.getCodEstadoDesarrollo().isEmpty()) {
                holder.tvFotoCodDesa.setText(operacionesBD.getEstDesaDesc(Integer.parseInt(camp), fotoLoc.getCodEstadoDesarrollo()));
            }
            if(fotoLoc.getCodPracticaAgronomica() != null && !fotoLoc.getCodPracticaAgronomica().isEmpty()) {
                holder.tvFotoPractAgro.setText(operacionesBD.getPractiAgroDesc(Integer.parseInt(camp), fotoLoc.getCodPracticaAgronomica()));
            }
            if(fotoLoc.getObservaciones() != null && !fotoLoc.getObservaciones().isEmpty()) {
                holder.tvFotoObservaciones.setText(fotoLoc.getObservaciones());
            }
            operacionesBD.close();
        }
        else {
            holder.fotoPuntoReqLabel.setText(actividadPadre.getResources().getString(R.string.foto_punto_req));
            if (foto.getFotoRequerida() != null &&
                    !foto.getFotoRequerida().equals("") &&
                    !foto.getFotoRequerida().equals("0")){
                    holder.fotoPuntoReq.setText(actividadPadre.getResources().getString(R.string.si));
            }else {
                holder.fotoPuntoReq.setText(actividadPadre.getResources().getString(R.string.no));
            }
        }
        holder.fecha.setText(foto.getFecAlta());
        holder.motivo.setText(foto.getDescripcion());
        // String references are compared with != here, so an empty string that is not the same
        // interned literal still goes on to decoding. Base64 decoding of "" gives a zero-length
        // array, and BitmapFactory returns null for it, which leaves the image empty.
        if(miniatura != null && !miniatura.isEmpty()){
            final byte[] decodedString = Base64.decode(miniatura, Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            holder.foto.setImageBitmap(decodedByte);
            holder.foto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at click time instead of the bound position, because rows
                    // above may have been removed since binding; NO_POSITION means the row is no
                    // longer in the adapter, so the click is ignored.
                    int posicionActual = holder.getAdapterPosition();
                    if (posicionActual == RecyclerView.NO_POSITION) {
                        return;
                    }
                    final FotografiaGeoBean fotografiaGeoBean = mValues.get(posicionActual);

                    // Preparamos una prevención ante múltiple click
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();

                    // Photos that are not in state "local" are fetched through DocumentosUtil by
                    // their document id. Local photos are read from the app's own file storage
                    // under their local name.
                    if(!fotografiaGeoBean.getEstado().equals("local")){
                        View vProgress = actividadPadre.findViewById(R.id.recintos_progress);
                        DocumentosUtil util = new DocumentosUtil(actividadPadre, vProgress);
                        util.obtenerDocumento(fotografiaGeoBean.getIdDocumento(), sgaUser, null, true);
                    }else{

                        final byte[] decodedString = Base64.decode(FicheroUtils.leeFichero(fotografiaGeoBean.getNombreIdLocal()), Base64.DEFAULT);
                        // Downsample the bitmap by a factor of two.
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // inSampleSize 2 halves each dimension, so a 4000x3000 photo decodes as
                        // 2000x1500, with a quarter of the pixels. This keeps memory use down when
                        // opening the full image.
                        options.inSampleSize = 2;
                        //Decode our smaller bitmap
                        Bitmap bm = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length, options);
                        // Re-encode as JPEG to write it to a temporary file
                        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        //In this case the only compression is the inSampleSize factor above.
                        bm.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                        byte[] byteArray = byteArrayOutputStream.toByteArray();
                        // Every opened photo overwrites the same originalimage.jpg in the app
                        // files directory, so only the last opened photo is kept there. If the
                        // write fails, the exception is only logged and no viewer is launched.
                        try (FileOutputStream outputStream = new FileOutputStream(actividadPadre.getFilesDir() + "/originalimage.jpg")) {
                            outputStream.write(byteArray);
                            outputStream.flush();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            return;
                        } catch (IOException e) {
                            e.printStackTrace();
                            return;
                        }
                        // The file is exposed through the FileProvider authority
                        // "es.obdaren.sga.sgaapp.provider", and FLAG_GRANT_READ_URI_PERMISSION gives
                        // the chosen viewer read access. This authority must match the provider
                        // declared for the app.
                        Intent intent = Intent.createChooser(new Intent(Intent.ACTION_VIEW)
                                .setDataAndType(FileProvider.getUriForFile(actividadPadre, "es.obdaren.sga.sgaapp.provider", new File(actividadPadre.getFilesDir() + "/originalimage.jpg")), "image/jpeg")
                                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION), "Abrir fichero");
                        actividadPadre.startActivityForResult(intent, 1);
                    }
                }
            });

        }else{
            holder.foto.setImageResource(R.drawable.imagen_no_disponible);
            holder.foto.setOnClickListener(null);
        }

        holder.ivDeleteFoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Context context = view.getContext();
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                String msg = actividadPadre.getResources().getString(R.string.baja_foto);
                builder.setMessage(msg);
                builder.setCancelable(false);
                builder.setPositiveButton(
                        context.getResources().getString(R.string.aceptar),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // The position is read when the user confirms, since the list can
                                // change while the dialog is open, and is passed to bajaFotografia,
                                // which removes that index from mValues; NO_POSITION means the row
                                // is no longer in the adapter, so nothing is deleted. The counter
                                // listener is called here and again once a deletion finishes.
                                // setNumFotosListener must have been called before any row can be
                                // deleted.
                                int posicionActual = holder.getAdapterPosition();
                                if (posicionActual != RecyclerView.NO_POSITION) {
                                    bajaFotografia(posicionActual);
                                }
                                listaFotoRealizadaListener.updateNumFotosTextView();
                                dialog.cancel();
                            }
                        });
                builder.setNegativeButton(
                        context.getResources().getString(R.string.cancelar),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                builder.show();
            }
        });

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preparamos una prevención ante múltiple click
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                if (null != mListener) {
                    // Notify the active callbacks interface (the activity, if the
                    // fragment is attached to one) that an item has been selected.
                    mListener.onListFragmentInteraction((FotografiaGeoBean) holder.mView.getTag());
                }
            }
        });
    }

    public void addFotos(List<FotografiaGeoBean> fotos){
        mValues.addAll(fotos);
        notifyItemRangeInserted(mValues.size() - fotos.size(), fotos.size());
    }

    /**
     * Removes the item and tells RecyclerView that the row was removed. Rows after it shift down
     * without being rebound, which is why the clicks read getAdapterPosition.
     */
    public void deleteFoto(int pos){
        mValues.remove(pos);
        notifyItemRemoved(pos);
    }

    /**
     * Borra de la lista la fotografia indicada, buscandola en su posicion actual
     *
     * @param foto Foto a eliminar
     */
    private void deleteFotoActual(FotografiaGeoBean foto) {
        int posicion = mValues.indexOf(foto);
        if (posicion >= 0) {
            deleteFoto(posicion);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty. Other methods still dereference mValues directly.
        return mValues != null ? mValues.size() : 0;
    }

    /**
     * Contacta con el servidor cloud para borrar la fotografía
     */
    public void bajaFotografia(final int position){

        // The bean and its file name are read before the asynchronous call starts. The Realm
        // update therefore uses this photo even if the list changes while the request is in
        // flight, and the callbacks remove it wherever it now sits.
        final FotografiaGeoBean bean = mValues.get(position);

        showProgress(true);

        final String nombreFichero = bean.getNombreIdLocal();

        // Si la fotografía se ha sincronizado con el servidor se da de baja en el remoto
        if(bean.getIdDocumento() != null && !bean.getIdDocumento().isEmpty()) {
            // Obtenemos el sitio del cliente donde debe conectar
            String urlCloud = sgaUser.getmUrlCloud();

            FotografiasCloudRestClient client = new RetrofitUtil<FotografiasCloudRestClient>(urlCloud, FotografiasCloudRestClient.class, "").getClient();

            Call<ResponseCargaImagenBean> call = client.borrarFotografiaRex(new ObjectIdBean(bean.getIdDocumento()));

            call.enqueue(new SgaAppCallback<ResponseCargaImagenBean>() {
                @Override
                protected void trataRespuesta(ResponseCargaImagenBean body) {

                    // An id that is null, empty or "-1" means the server did not confirm the
                    // deletion. The local record is then written as not synchronised so the
                    // deletion can be sent again later. Any other id is treated as a confirmed
                    // remote deletion.
                    if(body.getData().getId() == null || body.getData().getId().isEmpty() || body.getData().getId().equals("-1")){
                        realmDB.bajaInsertaFotoBeanNoSync(nombreFichero);
                        deleteFotoActual(bean);
                    }
                    else{
                        realmDB.bajaInsertaFotoBean(nombreFichero);
                        deleteFotoActual(bean);
                    }

                    showProgress(false);
                    CodigoValorBean codigoValorBean = new CodigoValorBean("200", body.getData().getId());
                    if(body.getData().getId() == null || body.getData().getId().isEmpty() || body.getData().getId().equals("-1")) {
                        DialogUtils.showDialog(actividadPadre,"La foto se ha dado de baja, pero queda pendiente su sincronización.");
                    }
                    else{
                        DialogUtils.showDialog(actividadPadre,"La foto se ha dado de baja y se ha sincronizado correctamente");
                    }

                    listaFotoRealizadaListener.updateNumFotosTextView();
                }

                // This handles a network or transport failure. It keeps the same outcome as an
                // unconfirmed reply: the photo leaves the list and the local record is marked as
                // pending synchronisation, so the user never sees the deletion fail.
                @Override
                protected void trataFallo(Call<ResponseCargaImagenBean> call, Throwable t, int ntry) {
                    call.cancel();
                    showProgress(false);

                    realmDB.bajaInsertaFotoBeanNoSync(nombreFichero);
                    deleteFotoActual(bean);

                    DialogUtils.showDialog(actividadPadre,"La foto se ha dado de baja, pero queda pendiente su sincronización.");
                    listaFotoRealizadaListener.updateNumFotosTextView();
                }

                // This failure overload carries an error code from the server. It resolves the
                // same way as the transport failure, so the deletion is recorded locally as
                // pending.
                @Override
                protected void trataFallo(Call<ResponseCargaImagenBean> call, Throwable t, int ntry, CodigoValorBean error) {
                    call.cancel();
                    showProgress(false);

                    realmDB.bajaInsertaFotoBeanNoSync(nombreFichero);
                    deleteFotoActual(bean);

                    DialogUtils.showDialog(actividadPadre,"La foto se ha dado de baja, pero queda pendiente su sincronización.");
                    listaFotoRealizadaListener.updateNumFotosTextView();
                }
            });
        }
        // Si la fotografía no se ha sincronizado con el servidor se da de baja en la base de datos
        else{
            realmDB.bajaInsertaFotoBean(nombreFichero);
            deleteFoto(position);
            String mensaje = "La foto se ha dado de baja correctamente";
            if(bean.getFotoSincronizada().equals("S"))
                mensaje += "\n\nLa foto fue descargada en el dispositivo y marcada como sincronizada.\n" +
                        "Esta baja no será sincronizada.";
            DialogUtils.showDialog(actividadPadre,mensaje);
            listaFotoRealizadaListener.updateNumFotosTextView();

            // This second dialog follows the one above, so the user gets two consecutive
            // confirmation dialogs for a local deletion.
            DialogUtils.showDialog(actividadPadre,"La foto se ha dado de baja correctamente");
            showProgress(false);
        }
    }

    /**
     * Shows or hides the progress UI.
     */
    private void showProgress(final boolean show) {
        // The progress view is looked up once, in the constructor. If the activity has no view
        // with that id, showing and hiding progress does nothing.
        if(mProgressView != null) {
            int shortAnimTime = actividadPadre.getResources().getInteger(android.R.integer.config_shortAnimTime);

            // Visibility is set before the fade and again when it ends, so hiding finishes as GONE
            // and showing stays VISIBLE whether or not the animation completes.
            mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
            mProgressView.animate().setDuration(shortAnimTime).alpha(
                    show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            });
        }
    }

    public interface ListaFotoRealizadaListener{
        void updateNumFotosTextView();
    }


    public static class FotosRealizadasViewHolder extends RecyclerView.ViewHolder {
        final View mView;
        ImageView foto;
        TextView fotoSincronizada;
        TextView fotoPuntoReq;
        TextView fotoPuntoReqLabel;
        TextView fecha;
        TextView motivo;
        ImageView ivDeleteFoto;
        LinearLayout lyFotoCodDesa;
        TextView tvFotoCodDesa;
        LinearLayout lyFotoPractAgro;
        TextView tvFotoPractAgro;
        TextView tvFotoObservaciones;

        public FotosRealizadasViewHolder(View view) {
            super(view);
            mView = view;
            foto = view.findViewById(R.id.foto);
            fotoSincronizada = view.findViewById(R.id.tvFotoSincronizada);
            fotoPuntoReq = view.findViewById(R.id.tvFotoPuntoReq);
            fotoPuntoReqLabel = view.findViewById(R.id.tvFotoPuntoReqLabel);
            fecha = view.findViewById(R.id.tvFotoFecha);
            motivo = view.findViewById(R.id.tvFotoMotivo);
            ivDeleteFoto = view.findViewById(R.id.ivDeleteFoto);
            lyFotoCodDesa = view.findViewById(R.id.lyFotoCodDesa);
            tvFotoCodDesa = view.findViewById(R.id.tvFotoCodDesa);
            lyFotoPractAgro = view.findViewById(R.id.lyFotoPractAgro);
            tvFotoPractAgro = view.findViewById(R.id.tvFotoPractAgro);
            tvFotoObservaciones = view.findViewById(R.id.tvFotoObservaciones);
        }
    }
}
