package es.obdaren.sga.sgaapp.fragments;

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
 * {@link RecyclerView.Adapter} que muestra las fotografías realizadas y notifica la selección al
 * {@link MapRecintosFragment.OnListFragmentFotografiasInteractionListener} indicado.
 */
public class ListaFotosRealizadasAdapter extends RecyclerView.Adapter<ListaFotosRealizadasAdapter.FotosRealizadasViewHolder>{

    private final List<FotografiaGeoBean> mValues;
    private final MapRecintosFragment.OnListFragmentFotografiasInteractionListener mListener;
    private ListaFotoRealizadaListener listaFotoRealizadaListener;
    private RealmDB realmDB;
    private final DocumentAbstractActivity actividadPadre;
    private final SgaUserDetails sgaUser;
    private final ExpedienteBean expedienteBean;
    private View mProgressView;
    // Hemos de proveer un constructor al adapter que le pase el listener con el que se cargaron
    // los datos de esta lista.
    public ListaFotosRealizadasAdapter(DocumentAbstractActivity actividadPadre,
                               List<FotografiaGeoBean> items,
                               MapRecintosFragment.OnListFragmentFotografiasInteractionListener listener,
                               SgaUserDetails sgaUser,
                               ExpedienteBean expedienteBean){
        mValues = items;
        mListener = listener;
        // The local Realm store keeps track of photos taken on the device and of deletions still
        // waiting to be synced.
        realmDB = new RealmDB(actividadPadre);//Para el seguimiento de las fotos realizadas en local.
        this.actividadPadre = actividadPadre;
        this.sgaUser = sgaUser;
        this.expedienteBean = expedienteBean;
        // The progress view may be missing from the activity's layout, and showProgress does
        // nothing when it is null.
        mProgressView = actividadPadre.findViewById(R.id.recintos_progress);
    }

    /**
     * Lets code outside the adapter refresh the photo count after removals.
     */
    public void setNumFotosListener(ListaFotoRealizadaListener listaFotoRealizadaListener){
        this.listaFotoRealizadaListener = listaFotoRealizadaListener;
    }//Hemos de fijar el listener para actualizar el numero de fotos
    //desde fuera de este adapter pero que quede actualizado tras bajas de fotos, etc
    public interface ListaFotoRealizadaListener{

        void updateNumFotosTextView();

    }

    @Override
    public FotosRealizadasViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        //Hay que hacer el inflate del Layout que se quiere representar para cada item.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_lista_fotos, parent, false);
        return new FotosRealizadasViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FotosRealizadasViewHolder holder, final int position) {

        // The thumbnail is read before the holder is filled, because the image branch below
        // depends on it being present.
        String miniatura = mValues.get(position).getMiniatura();
        FotografiaGeoBean fotoBean = mValues.get(position);
        // When a local record exists, its photo type, development stage, agronomic practice and
        // notes are shown. Otherwise the list data only says whether the photo was required.
        FotoRealm fotoRealm = realmDB.getFotoLocal(fotoBean);
        holder.mView.setTag(mValues.get(position));
        holder.fotoSincronizada.setText(fotoBean.getFotoSincronizada());

        // Empty or null codes, or no local record, leave the TextViews empty, so a recycled holder
        // does not show text from the photo it displayed earlier.
        holder.tvFotoCodDesa.setText("");
        holder.tvFotoPractAgro.setText("");
        holder.tvFotoObservaciones.setText("");
        if(fotoRealm!=null && fotoRealm.getTipoFoto()!=null){
            holder.fotoPuntoReqLabel.setText(actividadPadre.getResources().getString(R.string.texto_foto));
            // Types "0" and any unknown value both show as a normal photo.
            switch (fotoRealm.getTipoFoto()){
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
            // The database is opened and closed on every bind, only for rows that have a local
            // record, to turn stored codes into descriptions for the expediente's campaign.
            OperacionesBD bdLocal = new OperacionesBD(actividadPadre);
            bdLocal.open();
            if (fotoRealm.getCodEstadoDesarrollo() !=null && !fotoRealm.getCodEstadoDesarrollo().isEmpty()){
                holder.tvFotoCodDesa.setText(bdLocal.getEstDesaDesc(expedienteBean.getCamCodigo(), fotoRealm.getCodEstadoDesarrollo()));
            }
            if (fotoRealm.getCodPracticaAgronomica() != null && !fotoRealm.getCodPracticaAgronomica().isEmpty()) {
                holder.tvFotoPractAgro.setText(bdLocal.getPractiAgroDesc(expedienteBean.getCamCodigo(), fotoRealm.getCodPracticaAgronomica()));
            }
            if (fotoRealm.getObservaciones() != null && !fotoRealm.getObservaciones().isEmpty()) {
                holder.tvFotoObservaciones.setText(fotoRealm.getObservaciones());
            }
            bdLocal.close();//Cerramos la base de datos
        }else{
            holder.fotoPuntoReqLabel.setText(actividadPadre.getResources().getString(R.string.foto_punto_req));
            // A null, empty or "0" value counts as not required; any other value shows as yes.
            if (fotoBean.getFotoRequerida() != null && !fotoBean.getFotoRequerida().equals("") && !fotoBean.getFotoRequerida().equals("0")) {
                holder.fotoPuntoReq.setText(actividadPadre.getResources().getString(R.string.si));
            } else {
                holder.fotoPuntoReq.setText(actividadPadre.getResources().getString(R.string.no));
            }
        }

        holder.fecha.setText(fotoBean.getFecAlta());
        holder.motivo.setText(fotoBean.getDescripcion());
        //Si se nos ha cargado la foto tendremos el array de bytes.
        if (miniatura != null && !miniatura.isEmpty() ){
            byte[] byteArray = Base64.decode(miniatura,
                    Base64.DEFAULT);
            holder.foto.setImageBitmap(BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length));
            holder.foto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // La posición actual del elemento puede haber cambiado tras bajas anteriores.
                    int posicionActual = holder.getAdapterPosition();
                    if (posicionActual == RecyclerView.NO_POSITION) {
                        return;
                    }
                    FotografiaGeoBean fotoClicada = mValues.get(posicionActual);

                    // Hacemos que estos eventos de pulsación de un punto solo se puedan hacer uno detrás de otro cada segundo.
                    // Esto para evitar dobles clicks lanzados accidental o malintencionadamente.
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();

                    // A photo in state "local" is read from its file on the device; any other
                    // state fetches the full image through DocumentosUtil by its document id.
                    if (fotoClicada.getEstado().equals("local")) {

                        //FICHERO LOCAL
                        byte[] byteArrayAuxLocal = Base64.decode(FicheroUtils.leeFichero(fotoClicada.getNombreIdLocal()), Base64.DEFAULT);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // Decodes at half width and half height, a quarter of the pixels; for
                        // example a 4000x3000 photo becomes 2000x1500 before it is compressed
                        // again as JPEG.
                        options.inSampleSize = 2;
                        Bitmap decodedByte = BitmapFactory.decodeByteArray(byteArrayAuxLocal, 0, byteArrayAuxLocal.length, options);
                        ByteArrayOutputStream blob = new ByteArrayOutputStream();
                        decodedByte.compress(Bitmap.CompressFormat.JPEG, 100, blob);
                        byte[] decodedByteBlob = blob.toByteArray();

                        // Every local photo is written to this same file, so each view
                        // replaces the previous image, and the viewer that is opened always
                        // reads the latest one; if writing fails, no viewer is opened.
                        try (FileOutputStream fos = new FileOutputStream(actividadPadre.getFilesDir() + "/originalimage.jpg")) {
                            fos.write(decodedByteBlob);
                            fos.flush();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            return;
                        } catch (IOException e) {
                            e.printStackTrace();
                            return;
                        }

                        // The authority passed to FileProvider must match the provider declared
                        // for the app, or getUriForFile throws. The read flag lets the chosen
                        // viewer open the file without storage permission.
                        Intent newIntent = new Intent(Intent.ACTION_VIEW)
                                .setDataAndType(FileProvider.getUriForFile(actividadPadre, "es.obdaren.sga.sgaapp.provider",
                                        new File(actividadPadre.getFilesDir() + "/originalimage.jpg")),
                                        "image/jpeg")
                                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        Intent chooser = Intent.createChooser(newIntent, "Abrir fichero");
                        actividadPadre.startActivityForResult(chooser,1);


                    } else {
                        // Si no es local es en nube.
                        View progressView = actividadPadre.findViewById(R.id.recintos_progress);

                        // Documento en nube (Peticion de imagen completa)
                        DocumentosUtil docutil = new DocumentosUtil(actividadPadre, progressView);
                        docutil.obtenerDocumento(fotoClicada.getIdDocumento(), sgaUser, null, true);
                    }
                }
            });
        }else{
            // With no thumbnail, a placeholder image is shown and any earlier tap handler is
            // removed from the image.
            holder.foto.setImageResource(R.drawable.imagen_no_disponible);
            holder.foto.setOnClickListener(null);
            holder.foto.setClickable(false);
        }
        holder.ivDeleteFoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                final Context context = view.getContext();
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(actividadPadre.getResources().getString(R.string.baja_foto));
                // The dialog cannot be dismissed by tapping outside; the user must choose accept
                // or cancel.
                builder.setCancelable(false);
                builder.setPositiveButton(
                        context.getResources().getString(R.string.aceptar),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface di, int id) {

                                //Realizamos la baja de la foto en su posición actual
                                int posicionActual = holder.getAdapterPosition();
                                if (posicionActual != RecyclerView.NO_POSITION) {
                                    bajaFotografia(posicionActual);
                                }
                                listaFotoRealizadaListener.updateNumFotosTextView();//Actualizamos el numerico de fotos.
                                di.cancel();
                            }
                        });
                builder.setNegativeButton(
                        context.getResources().getString(R.string.cancelar),
                        new DialogInterface.OnClickListener() {
                            @Override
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

                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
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

    public void addFotos( List<FotografiaGeoBean> listaFotos){
        mValues.addAll(listaFotos);
        notifyItemRangeInserted(mValues.size() - listaFotos.size(), listaFotos.size());
    }

    /**
     * The item is removed from the backing list first, then the RecyclerView is told, so the two
     * stay in step.
     */
    public void deleteFoto( int posicion){
        mValues.remove(posicion);
        notifyItemRemoved(posicion);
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
        // A null list is reported as an empty adapter instead of throwing.
        return mValues != null ? mValues.size() : 0;
    }


    //declaramos variable Long para no procesar eventos mucho mucho antes que otro
    //(Controlar el doble click)
    long mLastClickTime = 0;
    private final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Holds references to the row views so they are looked up only once per inflated row.
     */
    public static class FotosRealizadasViewHolder extends RecyclerView.ViewHolder {
        final View mView;
        ImageView foto;
        TextView fecha;
        TextView motivo;
        TextView fotoSincronizada;
        TextView fotoPuntoReq;
        TextView fotoPuntoReqLabel;
        ImageView ivDeleteFoto;
        LinearLayout lyFotoCodDesa, lyFotoPractAgro;
        TextView tvFotoCodDesa, tvFotoPractAgro, tvFotoObservaciones;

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

    /**
     * Removes the photo at the given position. If it has a document id, it is deleted in the cloud
     * first; otherwise only the local record is removed. The callbacks look the photo up again,
     * since other rows may be removed while the request is running.
     * listaFotoRealizadaListener must be set before this is called, since every path calls it
     * without a null check.
     */
    public void bajaFotografia(final int position){

        final FotografiaGeoBean fotografiaGeoBean = mValues.get(position);
        //Para controlar que no puede volver pulsar otra foto o a un boton hasta que no se libere la interfaz.
        showProgress(true);

        final String nombreFichero = fotografiaGeoBean.getNombreIdLocal();
        if (fotografiaGeoBean.getIdDocumento() != null && !fotografiaGeoBean.getIdDocumento().isEmpty()) {
            // Se realiza la baja de la foto  en cloud
            final String urlCloud = sgaUser.getmUrlCloud();
            RetrofitUtil<FotografiasCloudRestClient> retrofitCloud = new RetrofitUtil<>(urlCloud, FotografiasCloudRestClient.class , "");
            Call<ResponseCargaImagenBean> cancelCall = retrofitCloud.getClient().borrarFotografia(new ObjectIdBean(fotografiaGeoBean.getIdDocumento()));
            cancelCall.enqueue(new SgaAppCallback<ResponseCargaImagenBean>() {
                @Override
                protected void trataRespuesta(ResponseCargaImagenBean response) {

                    // The service answered, but a null, empty or "-1" id means the deletion was
                    // not applied in the cloud, so the removal is kept as pending sync in local
                    // storage.
                    if (response.getData().getId() == null || response.getData().getId().isEmpty() || response.getData().getId().equals("-1")) {
                        //Hemos conseguido Comunicar con el servicio pero no hemos conseguido el id
                        realmDB.bajaInsertaFotoBeanNoSync(nombreFichero);
                        deleteFotoActual(fotografiaGeoBean);
                    }else{
                        //En nube ha ido bien, actualizo la bbdd local
                        realmDB.bajaInsertaFotoBean(nombreFichero);
                        deleteFotoActual(fotografiaGeoBean);
                    }
                    showProgress(false);
                    CodigoValorBean codigoValor = new CodigoValorBean("200", response.getData().getId());
                    // A null, empty or "-1" id shows the pending message, as it was recorded above.
                    if (response.getData().getId() == null || response.getData().getId().isEmpty() || response.getData().getId().equals("-1")) {
                        //Se ha quedado la baja pendiente.
                        DialogUtils.showDialog(actividadPadre, "La foto se ha dado de baja, pero queda pendiente su sincronización.");
                    }else{
                        //Todo ok
                        DialogUtils.showDialog(actividadPadre, "La foto se ha dado de baja y se ha sincronizado correctamente");
                    }

                    listaFotoRealizadaListener.updateNumFotosTextView();

                }

                @Override
                protected void trataFallo(Call<ResponseCargaImagenBean> call, Throwable throwable, int codigoError) {
                    //No hemos conseguido conectar con el servicio.
                    //Por tanto la baja queda pendiente de sincronizar en la bbdd local
                    call.cancel();
                    showProgress(false);
                    realmDB.bajaInsertaFotoBeanNoSync(nombreFichero);
                    deleteFotoActual(fotografiaGeoBean);
                    DialogUtils.showDialog(actividadPadre, "La foto se ha dado de baja, pero queda pendiente su sincronización.");
                    listaFotoRealizadaListener.updateNumFotosTextView();

                }

                @Override
                protected void trataFallo(Call<ResponseCargaImagenBean> call, Throwable throwable, int codigoError, CodigoValorBean codigoValor) {
                    //No hemos conseguido conectar con el servicio.
                    //Por tanto la baja queda pendiente de sincronizar en la bbdd local
                    call.cancel();
                    showProgress(false);
                    realmDB.bajaInsertaFotoBeanNoSync(nombreFichero);
                    deleteFotoActual(fotografiaGeoBean);
                    DialogUtils.showDialog(actividadPadre, "La foto se ha dado de baja, pero queda pendiente su sincronización.");
                    listaFotoRealizadaListener.updateNumFotosTextView();
                }
            });

        }else{
            //En este else trabajamos en Local, la foto no tiene id de documento.
            //eliminamos la tupla de la base de datos
            realmDB.bajaInsertaFotoBean(fotografiaGeoBean.getNombreIdLocal());
            //Eliminamos la foto de la lista del adaptador visual
            deleteFoto(position);
            String mensaje;
            // "S" marks a photo that was downloaded and flagged as synced. Deleting it here only
            // removes the device copy, and the message tells the user that this removal will not
            // reach the cloud.
            if (fotografiaGeoBean.getFotoSincronizada().equals("S")) {
                mensaje = "La foto se ha dado de baja correctamente\n\n" +
                        "La foto fue descargada en el dispositivo y marcada como sincronizada.\n" +
                        "Esta baja no será sincronizada.";
            } else {
                mensaje = "La foto se ha dado de baja correctamente";
            }
            DialogUtils.showDialog(actividadPadre, mensaje);

            listaFotoRealizadaListener.updateNumFotosTextView();//Actualizamos el numerico de fotos

            DialogUtils.showDialog(actividadPadre, "La foto se ha dado de baja correctamente");
            showProgress(false);

        }
    }


    /**
     * Muestra u oculta la vista de progreso con una animación de fundido.
     */
    private void showProgress(final boolean show) {

        if (mProgressView != null) {
            int shortAnimTime = actividadPadre.getResources().getInteger(android.R.integer.config_shortAnimTime);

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

}
