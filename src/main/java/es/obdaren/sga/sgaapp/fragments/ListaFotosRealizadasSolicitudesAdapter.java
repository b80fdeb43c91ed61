package es.obdaren.sga.sgaapp.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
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
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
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
 * Adapter para la lista de fotografias realizadas
 */
public class ListaFotosRealizadasSolicitudesAdapter extends RecyclerView.Adapter<ListaFotosRealizadasSolicitudesAdapter.FotosRealizadasViewHolder> {

    private final List<FotografiaGeoBean> mValues;
    private final MapRecintosSolicitudFragment.OnListFragmentFotografiasInteractionListener mListener;

    private View mProgressView; //Refencia a la capa necesaria para mostrar el progreso

    private final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
    // Para evitar clicks muy rápidos
    long mLastClickTime;
    //Base de datos interna para almacenar las fotos pendientes de subir al servidor y para almacenar las nuevas recogidas en local
    private RealmDB realmDB;
    // Actividad padre que ha creado esta lista
    private final DocumentAbstractActivity actividadPadre;
    // Datos del usuario autenticado
    private final SgaUserDetails sgaUser;
    private final ExpedienteBean expedienteBean;

    /**
     * Constructor
     *
     * @param items            Listado con los datos de las fotos que se van a mostrar
     * @param mListener        Listener para cuando se pulsa sobre una imagen
     * @param actividadPadre   La actividad que muestra el listado de recintos
     * @param sgaUser          Datos del usuario autenticado
     */
    public ListaFotosRealizadasSolicitudesAdapter(DocumentAbstractActivity actividadPadre, List<FotografiaGeoBean> items,
                                                  MapRecintosSolicitudFragment.OnListFragmentFotografiasInteractionListener mListener,
                                                  SgaUserDetails sgaUser, ExpedienteBean expedienteBean) {
        mValues = items;
        this.mListener = mListener;

        realmDB = new RealmDB(actividadPadre);

        this.actividadPadre = actividadPadre;
        this.sgaUser = sgaUser;
        this.expedienteBean = expedienteBean;

        mProgressView = actividadPadre.findViewById(R.id.recintos_progress);

    }

    /**
     * Interface para comunicar al fragment para actualizar la cantidad de fotos mostradas en el textView
     */
    public interface ListaFotoRealizadaListener {
        /**
         * Cambia el textView de las fotos realizadas
         */
        void updateNumFotosTextView();
    }
    private ListaFotoRealizadaListener listaFotoRealizadaListener;

    /**
     * Para setear el listener
     * @param listaFotoRealizadaListener
     */
    public void setNumFotosListener(ListaFotoRealizadaListener listaFotoRealizadaListener) {
        this.listaFotoRealizadaListener = listaFotoRealizadaListener;
    }

    @Override
    public FotosRealizadasViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_lista_fotos, parent, false);
        return new FotosRealizadasViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final FotosRealizadasViewHolder holder, final int position) {

        String nuevaFotoEncoded = mValues.get(position).getMiniatura();
        final FotografiaGeoBean fotoBean = mValues.get(position);
        // The local Realm record, when it exists and has a type, decides which fields are shown;
        // otherwise the row falls back to the required-photo flag of the bean.
        final FotoRealm foto = realmDB.getFotoLocal(fotoBean);

        holder.mView.setTag(mValues.get(position));

        holder.fotoSincronizada.setText(fotoBean.getFotoSincronizada());

        // Empty or null codes, or no local record, leave the TextViews empty, so a recycled holder
        // does not show text from the photo it displayed earlier.
        holder.tvFotoCodDesa.setText("");
        holder.tvFotoPractAgro.setText("");
        holder.tvFotoObservaciones.setText("");
        if (foto != null && foto.getTipoFoto() != null){
            holder.fotoPuntoReqLabel.setText(actividadPadre.getResources().getString(R.string.texto_foto));
            switch (foto.getTipoFoto()){
                case "1":{
                    holder.fotoPuntoReq.setText("Foto ubicado en un Punto Requerido");
                    break;
                }
                case "2":{
                    holder.fotoPuntoReq.setText("Foto de una Zona Monitorización requerida");
                    break;
                }
                case "3":{
                    holder.fotoPuntoReq.setText("Grupos de Fotos de un objeto/cultivo a distintas distancias");
                    break;
                }
                default:{
                    holder.fotoPuntoReq.setText("Foto normal");
                }
            }

            // The connection is opened for each bound row and closed at the end of this block; it
            // is only needed to turn codes into descriptions for the current season.
            OperacionesBD operacionesBD = new OperacionesBD(actividadPadre);
            operacionesBD.open();
            if (foto.getCodEstadoDesarrollo() != null && !foto.getCodEstadoDesarrollo().isEmpty()){
                holder.tvFotoCodDesa.setText(operacionesBD.getEstDesaDesc(expedienteBean.getCamCodigo(), foto.getCodEstadoDesarrollo()));
            }
            if (foto.getCodPracticaAgronomica() != null && !foto.getCodPracticaAgronomica().isEmpty()){
                holder.tvFotoPractAgro.setText(operacionesBD.getPractiAgroDesc(expedienteBean.getCamCodigo(), foto.getCodPracticaAgronomica()));
            }
            if (foto.getObservaciones() != null && !foto.getObservaciones().isEmpty()){
                holder.tvFotoObservaciones.setText(foto.getObservaciones());
            }
            operacionesBD.close();
        } else {
            holder.fotoPuntoReqLabel.setText(actividadPadre.getResources().getString(R.string.foto_punto_req));
            // A null, empty or "0" value means "not required"; any other value counts as required.
            if (fotoBean.getFotoRequerida() == null || fotoBean.getFotoRequerida().equals("") || fotoBean.getFotoRequerida().equals("0")) {
                holder.fotoPuntoReq.setText(actividadPadre.getResources().getString(R.string.no));
            } else {
                holder.fotoPuntoReq.setText(actividadPadre.getResources().getString(R.string.si));
            }
        }

        holder.fecha.setText(fotoBean.getFecAlta());
        holder.motivo.setText(fotoBean.getDescripcion());

        //Foto preview

        if (nuevaFotoEncoded != null && !nuevaFotoEncoded.isEmpty()) {

            byte[] b = Base64.decode(nuevaFotoEncoded, Base64.DEFAULT);

            Bitmap bmp = BitmapFactory.decodeByteArray(b, 0, b.length);

            holder.foto.setImageBitmap(bmp);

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
                    final FotografiaGeoBean fotoClicada = mValues.get(posicionActual);

                    // Previene que se mande dos veces la alerta si se hace clic rápido por error
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        return;
                    }

                    mLastClickTime = SystemClock.elapsedRealtime();

                    // Any state other than "local" is opened through DocumentosUtil with the
                    // document id from the server; only "local" photos are read from the device.
                    if (!fotoClicada.getEstado().equals("local")) {

                        final View progress = actividadPadre.findViewById(R.id.recintos_progress);
                        final DocumentosUtil documentosUtil = new DocumentosUtil(actividadPadre, progress);

                        documentosUtil.obtenerDocumento(fotoClicada.getIdDocumento(), sgaUser, null, true);
                    } else {

                        // The local file stores the photo as Base64 text, not as raw JPEG bytes,
                        // so it has to be decoded before it can be shown.
                        String nuevaFotoEncoded = FicheroUtils.leeFichero(fotoClicada.getNombreIdLocal());

                        byte[] decodedString = Base64.decode(nuevaFotoEncoded, Base64.DEFAULT);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // inSampleSize 2 halves the width and height, for example 4000x3000
                        // becomes 2000x1500, using a quarter of the memory. The copy that is
                        // opened is therefore not the full-resolution original.
                        options.inSampleSize = 2;
                        Bitmap decodedBitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length, options);

                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        // Quality 100 re-encodes the sampled bitmap with the least extra loss,
                        // producing a larger file than the stored one.
                        decodedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                        byte[] bitmapdata = bytes.toByteArray();

                        try {
                            // Every view overwrites the same fixed file in the app's private
                            // storage, so only the most recently opened photo is kept there.
                            FileOutputStream fos =
                                    new FileOutputStream(actividadPadre.getFilesDir() +
                                            "/originalimage.jpg");
                            fos.write(bitmapdata);
                            fos.flush();
                            fos.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }


                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // The authority must match the FileProvider declared in the manifest, and
                        // the file's folder must be covered by its paths, or getUriForFile throws
                        // IllegalArgumentException.
                        Uri uri = FileProvider.getUriForFile(actividadPadre,
                                "es.obdaren.sga.sgaapp.provider",
                                new File(actividadPadre.getFilesDir() + "/originalimage.jpg"));

                        intent.setDataAndType(uri, "image/jpeg");
                        // Without this flag, the external viewer cannot read the content URI of
                        // the private file.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        Intent preview = Intent.createChooser(intent, "Abrir fichero");

                        actividadPadre.startActivityForResult(preview, 1);

                    }
                }

            });
        } else {
            holder.foto.setImageResource(R.drawable.imagen_no_disponible);
        }

        holder.ivDeleteFoto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                AlertDialog.Builder adb = new AlertDialog.Builder(v.getContext());

                //Mensaje del dialog
                adb.setMessage(actividadPadre.getResources().getString(R.string.baja_foto));
                //Especificamos que no sea cancelable
                adb.setCancelable(false);

                //Creamos el botón OK para el Dialog
                adb.setPositiveButton(v.getContext().getResources().getString(R.string.aceptar), new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {

                        // Re-reads the position when the user confirms, since the list can change
                        // while the dialog is open; a stale index would delete the wrong photo or
                        // go out of range.
                        int posicionActual = holder.getAdapterPosition();
                        if (posicionActual != RecyclerView.NO_POSITION) {
                            bajaFotografia(posicionActual);
                        }
                        // Runs even when the row no longer has a position, so the count is
                        // refreshed in every case; listaFotoRealizadaListener must be set through
                        // setNumFotosListener before any delete is confirmed, otherwise this
                        // throws a NullPointerException.
                        listaFotoRealizadaListener.updateNumFotosTextView();

                        //Cerramos dialog
                        dialog.cancel();

                    }

                });

                //Creamos el botón Cancel para el Dialog
                adb.setNegativeButton(v.getContext().getResources().getString(R.string.cancelar), new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {

                        //Cerramos dialog
                        dialog.cancel();
                    }

                });

                adb.show();

            }

        });

        //Al pulsar sobre la fila se notifica al listener con la foto asociada
        holder.mView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Previene que se mande dos veces la alerta si se hace clic rápido por error
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }

                mLastClickTime = SystemClock.elapsedRealtime();

                if (null != mListener) {

                    // Notifica al listener
                    mListener.onListFragmentInteraction((FotografiaGeoBean) holder.mView.getTag());

                }

            }

        });

    }

    /**
     * Añade unas nuevas fotos a la lista
     *
     * @param items Fotos a añadir
     */
    public void addFotos(List<FotografiaGeoBean> items) {

        mValues.addAll(items);
        // The start index is computed after addAll, for example from size 5 plus 3 new items: 8 -
        // 3 = 5, the index of the first inserted item.
        notifyItemRangeInserted(mValues.size() - items.size(), items.size());
    }

    /**
     * Borra una fotografia de la lista
     *
     * @param position Posición de la foto a eliminar
     */
    public void deleteFoto(int position) {

        mValues.remove(position);
        // Only the removed item is notified, so positions of later rows are refreshed by
        // RecyclerView, not rebound; this is why clicks read getAdapterPosition.
        notifyItemRemoved(position);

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
        // Returns zero when no list was given, but other methods use mValues without checking for
        // null.
        return mValues != null ? mValues.size() : 0;
    }

    /**
     * Da de baja una fotografía
     *
     * @param position Posición de la foto en la lista
     */
    public void bajaFotografia(int position) {

        // The index is only used here; the asynchronous callbacks look the photo up again, since
        // other rows may be removed before the server answers.
        final FotografiaGeoBean fotoBean = mValues.get(position);

        showProgress(true);

        final String nombreFichero = fotoBean.getNombreIdLocal();

        //Si la foto existe en la nube primero se borrara allí
        if (fotoBean.getIdDocumento() != null && !fotoBean.getIdDocumento().isEmpty()) {

            final String baseUrlCloud = sgaUser.getmUrlCloud();
            RetrofitUtil<FotografiasCloudRestClient> retrofitUtil = new RetrofitUtil<>(baseUrlCloud, FotografiasCloudRestClient.class, "");

            FotografiasCloudRestClient cloudService = retrofitUtil.getClient();

            Call<ResponseCargaImagenBean> call = cloudService.borrarFotografia(new ObjectIdBean(fotoBean.getIdDocumento()));

            call.enqueue(new SgaAppCallback<ResponseCargaImagenBean>() {

                @Override
                protected void trataRespuesta(ResponseCargaImagenBean respuesta) {

                    // An id of "-1" is treated as a deferred deletion: the local record is not
                    // marked and the row stays in the list, while the message tells the user the
                    // deletion is pending synchronization. Only a non-empty id other than "-1"
                    // removes the row.
                    if (respuesta.getData().getId() != null && !respuesta.getData().getId().isEmpty() && !respuesta.getData().getId().equals("-1")) {

                        realmDB.bajaInsertaFotoBean(nombreFichero);
                        deleteFotoActual(fotoBean);

                    }

                    showProgress(false);

                    CodigoValorBean codigoValorBean = new CodigoValorBean("200", respuesta.getData().getId());

                    // A null, empty or "-1" id left the row in place, so the deletion is shown as
                    // pending rather than done.
                    if (respuesta.getData().getId() == null || respuesta.getData().getId().isEmpty() || "-1".equals(respuesta.getData().getId())) {
                        DialogUtils.showDialog(actividadPadre, "La foto se ha dado de baja, pero queda pendiente su sincronización.");
                    } else {
                        DialogUtils.showDialog(actividadPadre, "La foto se ha dado de baja correctamente");
                    }

                    listaFotoRealizadaListener.updateNumFotosTextView();
                }

                /**
                 * Si falla la baja en el servidor, la foto se da de baja localmente
                 * quedando pendiente de sincronizar.
                 */
                @Override
                protected void trataFallo(Call<ResponseCargaImagenBean> call, Throwable e, int codigoError) {

                    // Both failure paths handle the deletion the same way: the row is removed
                    // locally and a pending record is kept for later synchronization, so a network
                    // error never leaves the photo visible.
                    call.cancel();

                    showProgress(false);

                    //Inserta una nueva fotografia para indicar que hay algo que sincronizar en local
                    realmDB.bajaInsertaFotoBeanNoSync(nombreFichero);

                    deleteFotoActual(fotoBean);
                    DialogUtils.showDialog(actividadPadre, "La foto se ha dado de baja, pero queda pendiente su sincronización.");

                    listaFotoRealizadaListener.updateNumFotosTextView();
                }

                /**
                 * Si hay error en la validación, la foto se da de baja localmente
                 * quedando pendiente de sincronizar.
                 */
                @Override
                protected void trataFallo(Call<ResponseCargaImagenBean> call, Throwable e, int codigoError, CodigoValorBean codigoValorBean) {

                    call.cancel();

                    showProgress(false);

                    //Inserta una nueva fotografia para indicar que hay algo que sincronizar en local
                    realmDB.bajaInsertaFotoBeanNoSync(nombreFichero);

                    deleteFotoActual(fotoBean);
                    DialogUtils.showDialog(actividadPadre, "La foto se ha dado de baja, pero queda pendiente su sincronización.");

                    listaFotoRealizadaListener.updateNumFotosTextView();
                }

            });

        } else {

            // Photos without a document id have never been sent to the cloud, so they are removed
            // only in the local database and in the list, without any network call.
            realmDB.bajaInsertaFotoBean(nombreFichero);
            deleteFoto(position);

            String mensaje = "La foto se ha dado de baja correctamente";
            // A photo marked "S" was downloaded already synchronized, so deleting it locally is
            // never sent to the server; the user is told about this explicitly.
            if (fotoBean.getFotoSincronizada().equals("S")) {
                mensaje += "\n\n" + "La foto fue descargada en el dispositivo y marcada como sincronizada.\nEsta baja no será sincronizada.";
            }
            DialogUtils.showDialog(actividadPadre, mensaje);
            showProgress(false);
        }

    }

    /**
     * Muestra u oculta el progreso de una tarea en segundo plano.
     */
    private void showProgress(final boolean show) {

        // The progress view is looked up once in the constructor, so if the activity's layout has
        // no recintos_progress, progress is never shown.
        if (mProgressView != null ) {

            int shortAnimTime = actividadPadre.getResources().getInteger(android.R.integer.config_shortAnimTime);

            // Visibility is set before animating, so the progress view shows up immediately and
            // the fade only changes its alpha; the listener applies the final visibility once the
            // animation ends.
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
            fotoSincronizada = mView.findViewById(R.id.tvFotoSincronizada);
            fotoPuntoReq = mView.findViewById(R.id.tvFotoPuntoReq);
            fotoPuntoReqLabel = mView.findViewById(R.id.tvFotoPuntoReqLabel);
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
