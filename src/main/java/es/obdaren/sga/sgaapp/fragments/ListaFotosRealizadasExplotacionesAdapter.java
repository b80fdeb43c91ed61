/*
 * Shows a list of FotografiaGeoBean photos as RecyclerView rows. Each row gets its text from the
 * bean and, when a local FotoRealm record exists, from that record, with descriptions looked up
 * through OperacionesBD for the campaign in camp. Tapping a thumbnail either has DocumentosUtil
 * fetch the document from the server or, for a photo whose estado is "local", writes a JPEG copy
 * to the app's files dir and opens it in an external viewer through a FileProvider URI. The delete
 * icon asks for confirmation and then calls bajaFotografia, which removes the photo on the server
 * when it has an idDocumento, records the removal in Realm, drops the row and has the listener
 * refresh the photo count. The list, the progress view and the click timestamp are shared by all
 * rows.
 */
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
import es.obdaren.sga.sgaapp.beans.FotografiaGeoBean;
import es.obdaren.sga.sgaapp.db.realm.FotoRealm;
import es.obdaren.sga.sgaapp.db.realm.RealmDB;
import es.obdaren.sga.sgaapp.db.sqlite.OperacionesBD;
import es.obdaren.sga.sgaapp.fragments.sgarex.MapRecintosExplotacionFragment;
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
 * {@link RecyclerView.Adapter} que muestra las fotografías realizadas de una explotación.
 */
public class ListaFotosRealizadasExplotacionesAdapter extends RecyclerView.Adapter<ListaFotosRealizadasExplotacionesAdapter.FotosRealizadasViewHolder> {

    /**
     * The caller's list is kept by reference, so addFotos and deleteFoto change that same list in
     * place.
     */
    private final List<FotografiaGeoBean> mValues;
    private final MapRecintosExplotacionFragment.OnListFragmentFotografiasInteractionListener mListener;
    /**
     * Built once in the constructor. onBindViewHolder uses it to find each photo's local record,
     * and bajaFotografia uses it to record removals.
     */
    private RealmDB realmDB;
    private final DocumentAbstractActivity actividadPadre;
    private final SgaUserDetails sgaUser;
    /**
     * Campaign held as text. Binding passes Integer.parseInt(camp) to the description lookups, so
     * it must hold a decimal integer whenever a local record carries a development or practice
     * code, or a NumberFormatException is thrown.
     */
    private final String camp;
    /**
     * Time of the last accepted tap, from SystemClock.elapsedRealtime. The thumbnail and row
     * listeners of every holder share it, so a tap within 1000 ms of the last accepted one is
     * ignored: after a tap accepted at 5000 ms, a tap at 5800 returns early and a tap at 6000 goes
     * through.
     */
    long mLastClickTime;
    private final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

    // Listener para el updateNumFotosTextView
    private ListaFotoRealizadaListener listaFotoRealizadaListener;
    /**
     * Looked up in the parent activity, not in the row. It is null when the activity's layout has
     * no R.id.recintos_progress, and showProgress then does nothing.
     */
    private View mProgressView; // Se usa para la baja de foto

    /**
     * The progress view is looked up on the activity here, so the activity's content must already
     * be set when the adapter is built.
     */
    public ListaFotosRealizadasExplotacionesAdapter(DocumentAbstractActivity actividadPadre, List<FotografiaGeoBean> items,
                                                    MapRecintosExplotacionFragment.OnListFragmentFotografiasInteractionListener listener, SgaUserDetails sgaUser,
                                                    String camp) {
        mValues = items;   // fotos
        mListener = listener;
        realmDB = new RealmDB(actividadPadre);
        this.actividadPadre = actividadPadre;
        this.sgaUser = sgaUser;
        this.camp = camp;

        mProgressView = actividadPadre.findViewById(R.id.recintos_progress);
    }

    // Para updateNumFotosTextView
    public interface ListaFotoRealizadaListener {
        void updateNumFotosTextView();
    }
    public void setNumFotosListener(ListaFotoRealizadaListener listaFotoRealizadaListener) {
        this.listaFotoRealizadaListener = listaFotoRealizadaListener;
    }

    @Override
    public ListaFotosRealizadasExplotacionesAdapter.FotosRealizadasViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_lista_fotos, parent, false);
        return new ListaFotosRealizadasExplotacionesAdapter.FotosRealizadasViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ListaFotosRealizadasExplotacionesAdapter.FotosRealizadasViewHolder holder, final int position) {



        // The thumbnail is Base64 text held in the bean, and it is decoded again on every bind.
        String foto = mValues.get(position).getMiniatura();
        final FotografiaGeoBean fotografiaGeoBean = mValues.get(position);
        // Null when the photo has no Realm record. That case selects the required-point branch
        // below instead of the photo-type branch.
        FotoRealm fotoRealm = realmDB.getFotoLocal(fotografiaGeoBean);
        // The bean is stored as the row's tag, so the row click sends the bean bound when the tap
        // happens.
        holder.mView.setTag(mValues.get(position));

        holder.fotoSincronizada.setText(fotografiaGeoBean.getFotoSincronizada());

        // Empty or null codes, or no local record, leave the TextViews empty, so a recycled holder
        // does not show text from the photo it displayed earlier.
        holder.tvFotoCodDesa.setText("");
        holder.tvFotoPractAgro.setText("");
        holder.tvFotoObservaciones.setText("");
        // With a local record, the label shows the photo type: tipoFoto "0" to "3" map to fixed
        // texts, and any other value falls back to the normal-photo text.
        if(fotoRealm != null && fotoRealm.getTipoFoto() != null) {
            holder.fotoPuntoReqLabel.setText(actividadPadre.getResources().getString(R.string.texto_foto));

            switch (fotoRealm.getTipoFoto()) {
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

            OperacionesBD operacionesBD = new OperacionesBD(this.actividadPadre);

            // One open connection serves both description lookups below, each keyed by the integer
            // campaign and the stored code; the connection is closed after them.
            operacionesBD.open();
            // DESArrollo: Código-Desarrollo
            if(fotoRealm.getCodEstadoDesarrollo() != null && !fotoRealm.getCodEstadoDesarrollo().isEmpty())
                holder.tvFotoCodDesa.setText(operacionesBD.getEstDesaDesc(Integer.parseInt(this.camp), fotoRealm.getCodEstadoDesarrollo()));
            // PRÁCticas AGROnómicas: Código-Practica Agronómica
            if(fotoRealm.getCodPracticaAgronomica() != null && !fotoRealm.getCodPracticaAgronomica().isEmpty())
                holder.tvFotoPractAgro.setText(operacionesBD.getPractiAgroDesc(Integer.parseInt(this.camp), fotoRealm.getCodPracticaAgronomica()));
            // Pongo las Observaciones
            if(fotoRealm.getObservaciones() != null && !fotoRealm.getObservaciones().isEmpty())
                holder.tvFotoObservaciones.setText(fotoRealm.getObservaciones());

            operacionesBD.close();
        } else { // Sin foto local: se indica si es foto de punto requerido
            // Without a local record, the label asks whether this is a required-point photo.
            // fotoRequerida null, "" or "0" shows no, and any other value, such as "1", shows yes.
            holder.fotoPuntoReqLabel.setText(actividadPadre.getResources().getString(R.string.foto_punto_req));
            if (fotografiaGeoBean.getFotoRequerida() != null && !fotografiaGeoBean.getFotoRequerida().equals("") &&
                    !fotografiaGeoBean.getFotoRequerida().equals("0"))
                holder.fotoPuntoReq.setText(actividadPadre.getResources().getString(R.string.si));
            else
                holder.fotoPuntoReq.setText(actividadPadre.getResources().getString(R.string.no));
        }

        holder.fecha.setText(fotografiaGeoBean.getFecAlta());
        holder.motivo.setText(fotografiaGeoBean.getDescripcion());

        // A null or empty thumbnail takes the else branch, which shows the placeholder and clears
        // the click listener so a recycled holder does not keep the handler of an earlier photo.
        if (foto != null && !foto.isEmpty()) {

            byte[] encodeByte = Base64.decode(foto, Base64.DEFAULT);
            // decodeByteArray returns null for bytes that are not an image, which leaves the
            // ImageView with no bitmap.
            Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);

            holder.foto.setImageBitmap(bitmap);

            holder.foto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // La posición actual del elemento puede haber cambiado tras bajas anteriores.
                    int posicionActual = holder.getAdapterPosition();
                    // A holder that is being removed or is not yet laid out has NO_POSITION, and
                    // the tap is dropped.
                    if (posicionActual == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The bean is read again at the current position, not taken from bind time,
                    // because rows shift after deletes.
                    final FotografiaGeoBean fotografiaGeoBean = mValues.get(posicionActual);
                    // Mediante "mLastClickTime" conseguimos evitar que el usuario pulse 2 veces y no cargue en condiciones
                    // Comprobamos el tiempo de diferencia para que no seleccione más de una vez
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();

                    // No está en local: se obtiene del servidor
                    if (!fotografiaGeoBean.getEstado().equals("local")) {
                        // Any estado other than "local" means the image is fetched as a document
                        // by its idDocumento, with the activity's progress view passed to
                        // DocumentosUtil.
                        View recintos_progress = actividadPadre.findViewById(R.id.recintos_progress);
                        DocumentosUtil dUtil = new DocumentosUtil(actividadPadre, recintos_progress);
                        dUtil.obtenerDocumento(fotografiaGeoBean.getIdDocumento(), sgaUser, null, true);
                    } else {
                        // Abrir fichero
                        String base64 = FicheroUtils.leeFichero(fotografiaGeoBean.getNombreIdLocal());
                        // The local file holds Base64 text, which is decoded back into image
                        // bytes.
                        byte[] data = Base64.decode(base64, Base64.DEFAULT);

                        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                        // inSampleSize 2 decodes at half width and half height, a quarter of the
                        // pixels; for example 4000x3000 becomes 2000x1500.
                        bmOptions.inSampleSize = 2;
                        Bitmap bitmapGaleria = BitmapFactory.decodeByteArray(data, 0, data.length,bmOptions);

                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        // Re-encoded as JPEG at quality 100 so the bytes match the image/jpeg type
                        // given to the viewer.
                        bitmapGaleria.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                        byte[] byteImageGaleria = bos.toByteArray();
                        // The copy always goes to the same file name in the files dir, so each
                        // open overwrites the previous copy. A write error returns before the
                        // viewer is launched.
                        try (FileOutputStream outStream = new FileOutputStream(actividadPadre.getFilesDir() + "/originalimage.jpg")) {
                            outStream.write(byteImageGaleria);
                            outStream.flush();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            return;
                        } catch (IOException e) {
                            e.printStackTrace();
                            return;
                        }
                        // Para abrir el visor externo
                        Intent intent = new Intent(Intent.ACTION_VIEW)
                                .setDataAndType(FileProvider.getUriForFile(actividadPadre, "es.obdaren.sga.sgaapp.provider",
                                        new File(actividadPadre.getFilesDir() + "/originalimage.jpg")), "image/jpeg")
                                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // The chooser lets the user pick a viewer, and the read-URI flag gives
                        // that viewer access to the FileProvider URI for the copy.
                        intent = Intent.createChooser(intent, "Abrir fichero");
                        actividadPadre.startActivityForResult(intent, 1);
                    }
                }
            });
        } else { // Sin miniatura: se pone la imagen por defecto
            holder.foto.setImageResource(R.drawable.imagen_no_disponible);
            holder.foto.setOnClickListener(null);
        }

        // Deletion goes through a confirmation dialog that cannot be cancelled by tapping outside
        // it; only the accept button starts the removal.
        holder.ivDeleteFoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Context context=view.getContext();
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(actividadPadre.getResources().getString(R.string.baja_foto));
                builder.setCancelable(false);

                builder.setPositiveButton(context.getResources().getString(R.string.aceptar), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Posición actual del elemento, que cambia tras bajas anteriores
                        int posicionActual = holder.getAdapterPosition();
                        // The position is read when accept is pressed because earlier removals may
                        // have moved this row; a holder with no position does nothing.
                        if (posicionActual != RecyclerView.NO_POSITION) {
                            bajaFotografia(posicionActual);
                            // For a photo that has an idDocumento the row is still listed at this
                            // point, because the server callback removes it later and refreshes
                            // the count again when it does.
                            listaFotoRealizadaListener.updateNumFotosTextView();
                        }
                        dialog.cancel();
                    }
                });

                builder.setNegativeButton(context.getResources().getString(R.string.cancelar), new DialogInterface.OnClickListener() {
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
                // Uses the same mLastClickTime as the thumbnail listener, so the one-second guard
                // covers both kinds of tap.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                // With a null mListener, a row tap only updates the timestamp.
                if (null != mListener) {
                    mListener.onListFragmentInteraction((FotografiaGeoBean) holder.mView.getTag());
                }
            }
        });

    }

    // Para añadir fotos a la lista
    public void addFotos(List<FotografiaGeoBean> fotos) {
        // Items are appended, so the inserted range starts at the old size; with 5 items and 3
        // added, the range starts at 5 with a count of 3.
        mValues.addAll(fotos);
        notifyItemRangeInserted(mValues.size() - fotos.size(), fotos.size());
    }

    // Para dar de baja una foto. Le pasamos la posición a borrar
    public void deleteFoto(int position) {
        // position must lie within the list, or List.remove throws IndexOutOfBoundsException.
        mValues.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Borra de la lista la fotografia indicada, buscandola en su posicion actual
     *
     * @param foto Foto a eliminar
     */
    private void deleteFotoActual(FotografiaGeoBean foto) {
        // Searches by FotografiaGeoBean equals instead of using the position captured when the
        // delete started, so the right row is removed even if other rows were removed meanwhile.
        // indexOf gives -1 when the photo is already gone, and nothing is removed then.
        int posicion = mValues.indexOf(foto);
        if (posicion >= 0) {
            deleteFoto(posicion);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return mValues != null ? mValues.size() : 0;
    }

    /**
     * Holds the row's child views, looked up once when the row is inflated so that binding does
     * not search the view tree again.
     */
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

    /**
     * Removes the photo at position, which must be valid in mValues. With an idDocumento the
     * server call is asynchronous, the row stays until a callback runs, and the callback finds the
     * row again through deleteFotoActual. Without one, the removal is recorded in Realm and the
     * row is dropped at once.
     */
    public void bajaFotografia(final int position) {
        // Le pongo a true el valor de showProgress:
        final FotografiaGeoBean fotografia = mValues.get(position);
        // The progress view stays visible until a callback or the local branch hides it.
        showProgress(true);
        // Captured before the asynchronous call; every callback uses this file name to record the
        // removal in Realm.
        final String nombreFichero = fotografia.getNombreIdLocal();
        // Llamada al servicio que da de baja la fotografía
        if (fotografia.getIdDocumento() != null && !fotografia.getIdDocumento().isEmpty()) {
            String serverUrlBase = this.sgaUser.getmUrlCloud();
            RetrofitUtil<FotografiasCloudRestClient> retrofitUtil = new RetrofitUtil<>(serverUrlBase, FotografiasCloudRestClient.class, "");
            FotografiasCloudRestClient proveedorClient = retrofitUtil.getClient();
            Call<ResponseCargaImagenBean> llamada = proveedorClient.borrarFotografiaRex(new ObjectIdBean(fotografia.getIdDocumento()));

            llamada.enqueue(new SgaAppCallback<ResponseCargaImagenBean>() {
                @Override
                protected void trataRespuesta(ResponseCargaImagenBean respuesta) {
                    // A server id that is non-empty and not "-1" counts as removed on the server
                    // and is recorded with bajaInsertaFotoBean. Any other id is recorded with
                    // bajaInsertaFotoBeanNoSync as still pending. Both branches drop the row.
                    if(respuesta.getData().getId() != null && !respuesta.getData().getId().isEmpty() && !respuesta.getData().getId().equals("-1")) {
                        realmDB.bajaInsertaFotoBean(nombreFichero);
                        deleteFotoActual(fotografia);
                    } else {
                        realmDB.bajaInsertaFotoBeanNoSync(nombreFichero);
                        //que borre lo no sincronizado
                        deleteFotoActual(fotografia);
                    }

                    showProgress(false);
                    CodigoValorBean respuestaDialogo = new CodigoValorBean("200", respuesta.getData().getId());
                    // A null or empty id or "-1" (the server's mark for a removal still pending)
                    // selects the pending-sync message.
                    if (respuesta.getData().getId() == null || respuesta.getData().getId().isEmpty() || respuesta.getData().getId().equals("-1")) {
                        DialogUtils.showDialog(actividadPadre, "La foto se ha dado de baja, pero queda pendiente su sincronización.");
                    } else {
                        DialogUtils.showDialog(actividadPadre, "La foto se ha dado de baja y se ha sincronizado correctamente");
                    }
                    listaFotoRealizadaListener.updateNumFotosTextView();
                }

                @Override
                protected void trataFallo(Call<ResponseCargaImagenBean> llamada, Throwable e, int errorRespuesta) {
                    // A failed call is handled like a pending removal: the removal is stored as
                    // not synchronized, the row is dropped, and the message says synchronization
                    // is still pending.
                    llamada.cancel();
                    showProgress(false);
                    realmDB.bajaInsertaFotoBeanNoSync(nombreFichero);
                    //que borre lo no sincronizado
                    deleteFotoActual(fotografia);
                    DialogUtils.showDialog(actividadPadre, "La foto se ha dado de baja, pero queda pendiente su sincronización.");
                    listaFotoRealizadaListener.updateNumFotosTextView();
                }

                @Override
                protected void trataFallo(Call<ResponseCargaImagenBean> llamada, Throwable e, int errorRespuesta,
                                          CodigoValorBean errorBody) {
                    // Same handling as the overload above, for failures that come with an error
                    // body.
                    llamada.cancel();
                    showProgress(false);
                    realmDB.bajaInsertaFotoBeanNoSync(nombreFichero);
                    //que borre lo no sincronizado
                    deleteFotoActual(fotografia);
                    DialogUtils.showDialog(actividadPadre, "La foto se ha dado de baja, pero queda pendiente su sincronización.");
                    listaFotoRealizadaListener.updateNumFotosTextView();
                }
            });
        } else { // Sin identificador de cloud (idDocumento)
            // No la borro del servidor porque no está sincronizada
            realmDB.bajaInsertaFotoBean(nombreFichero);
            deleteFoto(position);
            String strMensaje;
            // Si la foto estaba marcada como sincronizada
            if(fotografia.getFotoSincronizada().equals("S")) {
                strMensaje = "La foto se ha dado de baja correctamente" +
                        "\n\nLa foto fue descargada en el dispositivo y marcada como sincronizada." +
                        "\nEsta baja no será sincronizada.";
            } else {
                strMensaje = "La foto se ha dado de baja correctamente";
            }
            DialogUtils.showDialog(actividadPadre, strMensaje);
            listaFotoRealizadaListener.updateNumFotosTextView();
            DialogUtils.showDialog(actividadPadre, "La foto se ha dado de baja correctamente");
            showProgress(false);
        }
    }

    /**
     * Sets visibility first so a fade-in can be seen, fades alpha over the system short animation
     * time, and sets visibility again when the animation ends. When hiding, the view becomes GONE
     * at once and the fade to alpha 0 runs on the hidden view.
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
