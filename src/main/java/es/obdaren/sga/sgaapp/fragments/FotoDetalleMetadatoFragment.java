/*
 * Shows the detail screen for one geolocated photo, filling text fields, a metadata list and a
 * Base64 thumbnail from the bean passed in the fragment arguments. Taps on the images open the
 * full picture, either rebuilt from a local file and handed to a viewer app or fetched remotely
 * through DocumentosUtil, and a tap on the linked code opens RecintosActivity. The Realm record
 * for the photo decides whether the delete icon appears or the withdrawal date and sync state are
 * shown instead. Withdrawal calls the cloud REST client, then stores the outcome in Realm as
 * synced or pending and leaves the screen. The host activity must implement the listener interface
 * and, for the image actions, be a DocumentAbstractActivity.
 */
package es.obdaren.sga.sgaapp.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.DocumentAbstractActivity;
import es.obdaren.sga.sgaapp.activities.RecintosActivity;
import es.obdaren.sga.sgaapp.activities.UserInfoActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.CodigoValorBean;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.FotografiaGeoBean;
import es.obdaren.sga.sgaapp.db.realm.FotoRealm;
import es.obdaren.sga.sgaapp.db.realm.RealmDB;
import es.obdaren.sga.sgaapp.restclients.FotografiasCloudRestClient;
import es.obdaren.sga.sgaapp.restclients.RetrofitUtil;
import es.obdaren.sga.sgaapp.restclients.SgaAppCallback;
import es.obdaren.sga.sgaapp.restclients.response.ObjectIdBean;
import es.obdaren.sga.sgaapp.restclients.response.ResponseCargaImagenBean;
import es.obdaren.sga.sgaapp.util.BotoneraPantallas;
import es.obdaren.sga.sgaapp.util.DialogUtils;
import es.obdaren.sga.sgaapp.util.DocumentosUtil;
import es.obdaren.sga.sgaapp.util.FicheroUtils;
import es.obdaren.sga.sgaapp.util.MensajeAyuda;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import retrofit2.Call;

public class FotoDetalleMetadatoFragment extends Fragment {

    /**
     * Set in onAttach and cleared in onDetach, so it is only non-null while the fragment is
     * attached.
     */
    private OnListFragmentFotoDetalleMetadatoListener mListener;
    /**
     * onCreateView uses this without a null check, so the arguments must always carry "idFotoGeo".
     */
    private FotografiaGeoBean mFotoGeo;
    /**
     * Passed on unchanged to RecintosActivity when the linked code is tapped.
     */
    private ExpedienteBean mExpediente = null;
    /**
     * Supplies the cloud URL for withdrawal and is forwarded to every activity and document
     * request started here.
     */
    private SgaUserDetails sgaUser = null;

    private RealmDB realmDB;

    /**
     * "S" keeps both title TextViews; any other value removes them from the layout.
     */
    private String incluyeTitulo = "S";
    /**
     * Time of the last accepted tap on the detail image, in elapsedRealtime milliseconds, used to
     * drop repeated taps.
     */
    private long mLastClickTime = 0;

    public FotoDetalleMetadatoFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // One RealmDB per fragment, used both to look up the local photo record and to record a
        // withdrawal.
        realmDB = new RealmDB(getContext());
        // getArguments must be non-null here; the user, file and photo are read only when the
        // photo key is present.
        if (getArguments().containsKey("idFotoGeo")) {
            this.sgaUser = (SgaUserDetails) getArguments().getSerializable("user");
            this.mExpediente = getArguments().getParcelable("idExp");
            this.mFotoGeo = getArguments().getParcelable("idFotoGeo");
        }

        if (getArguments().containsKey("incluyeTitulo")) {
            // Falls back to "S" if the key maps to null, so titles stay visible.
            this.incluyeTitulo = getArguments().getString("incluyeTitulo", "S");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this call onCreateOptionsMenu is never invoked for this fragment.
        setHasOptionsMenu(true);

        View view = inflater.inflate(R.layout.fragment_metadato_fotografias_container, container, false);

        // Set the adapter
        RecyclerView recyclerView = view instanceof ConstraintLayout ?
                                                            (RecyclerView) view.findViewById(R.id.includeRvMetadatos) :
                                                            (RecyclerView) view;
        // The adapter lists the photo's metadata entries; the RecyclerView comes from the included
        // layout when the root is a ConstraintLayout, otherwise the root itself is the
        // RecyclerView.
        recyclerView.setAdapter(new DetalleMetadatoRecyclerViewAdapter((AppCompatActivity) getActivity(),
                                                             mFotoGeo.getMetaDatos()));


        // Each title is given zero height, hidden and then removed from the root so the rest of
        // the layout moves up.
        if (! incluyeTitulo.equals("S")) {
            TextView tvTituloApartado = view.findViewById(R.id.tvApartadoFotoDetalleMetadato);
            tvTituloApartado.setHeight(0);
            tvTituloApartado.setVisibility(View.INVISIBLE);
            ((ViewGroup)view).removeView(tvTituloApartado);

            TextView tvTitulo = view.findViewById(R.id.tvTituloPantallaFotoDetalleMetadato);
            tvTitulo.setHeight(0);
            tvTitulo.setVisibility(View.INVISIBLE);
            ((ViewGroup)view).removeView(tvTitulo);
        }

        TextView tvNombreFotoGeo = view.findViewById(R.id.tvNombreFotoGeo);
        tvNombreFotoGeo.setText(mFotoGeo.getNombre());

        TextView tvFechaAltaFotoGeo = view.findViewById(R.id.tvFechaAltaFotoGeo);
        tvFechaAltaFotoGeo.setText(mFotoGeo.getFecAlta());

        TextView tvDescripcionFotoGeo = view.findViewById(R.id.tvDescripcionFotoGeo);
        tvDescripcionFotoGeo.setText(mFotoGeo.getDescripcion());

        final TextView tvRecAsociado = view.findViewById(R.id.tvFotoGeoAsociadaLdg);
        final TextView tvRecCodigo = view.findViewById(R.id.tvFotoGeoAsociadaRecCodigo);
        // A non-empty code marks the photo as linked ("S") and turns the code into a red
        // underlined link; null or "" shows "N" with no link.
        if (mFotoGeo.getRecCodigo()!=null && !mFotoGeo.getRecCodigo().equals("")) {
            tvRecAsociado.setText("S");

            tvRecCodigo.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRojoMon));
            tvRecCodigo.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

            tvRecCodigo.setText("(" + mFotoGeo.getRecCodigo() + ")");
            tvRecCodigo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The context comes from the inflated view, and the intent carries the file,
                    // user and code so RecintosActivity can open that recinto.
                    Context context = view.getContext();
                    Intent intent = new Intent(context, RecintosActivity.class);
                    intent.putExtra("idExp", mExpediente);
                    intent.putExtra("user", sgaUser);
                    intent.putExtra("recCodigo", mFotoGeo.getRecCodigo());
                    context.startActivity(intent);
                }
            });
        } else {
            tvRecAsociado.setText("N");
            tvRecCodigo.setText("");
        }

        TextView tvFotoRequerida = view.findViewById(R.id.tvFotoGeoRequerida);
        // Shows "S" for any value other than null, "" or "0"; for example "1" gives "S" and "0"
        // gives "N".
        if (mFotoGeo.getFotoRequerida()!=null && !mFotoGeo.getFotoRequerida().equals("") && !mFotoGeo.getFotoRequerida().equals("0")) {
            tvFotoRequerida.setText("S");
        } else {
            tvFotoRequerida.setText("N");
        }

        LinearLayout lyObservaciones = view.findViewById(R.id.lyFotoGeoObservaciones);
        // The observations and detail sections are always made visible, even when observations are
        // empty.
        lyObservaciones.setVisibility(View.VISIBLE);

        TextView tvObservaciones = view.findViewById(R.id.tvFotoGeoObservaciones);
        tvObservaciones.setText(mFotoGeo.getObservaciones());

        LinearLayout lyDetalle = view.findViewById(R.id.lyFotoGeoDetalle);
        lyDetalle.setVisibility(View.VISIBLE);

        String strMiniatura = mFotoGeo.getMiniatura();

        // Escondemos LinearLayout donde se visualiza una fotografia por defecto al principio de la pantalla.
        LinearLayout lyFoto = view.findViewById(R.id.linearLayoutFotoIcono);
        lyFoto.setVisibility(View.GONE);

        ImageView ivVerFotoGeo = view.findViewById(R.id.ivVerFotoGeo);
        ImageView ivVerFotoGeoDetalle = view.findViewById(R.id.ivVerFotoGeoDetalle);
        ImageView ivDelete = view.findViewById(R.id.ivDelete);

        // The thumbnail is decoded once and the same bytes feed both image views; with no
        // thumbnail both show the placeholder and no click handlers are attached, including
        // delete.
        if(strMiniatura != null && !strMiniatura.isEmpty()) {
            final byte[] rawArray = Base64.decode(strMiniatura, Base64.DEFAULT);
            ivVerFotoGeo.setImageBitmap(BitmapFactory.decodeByteArray(rawArray, 0, rawArray.length));
            ivVerFotoGeo.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The small image always fetches the document remotely, whatever the photo's
                    // state; the activity layout must contain recintos_progress.
                    View progressBarVw = getActivity().findViewById(R.id.recintos_progress);
                    new DocumentosUtil((DocumentAbstractActivity) getActivity(), progressBarVw).obtenerDocumento(mFotoGeo.getIdDocumento(), sgaUser,null, true);
                }
            });

            // A record equal to a freshly built FotoRealm is treated the same as no record,
            // leaving the delete icon as the layout defines it.
            FotoRealm fotoLocal = realmDB.getFotoLocal(mFotoGeo);
            if (fotoLocal != null && ! fotoLocal.equals(new FotoRealm())){
                // A non-empty withdrawal date means the photo is already withdrawn, so delete is
                // hidden and the date and sync state are shown.
                if (fotoLocal.getFecBaja() != null && ! fotoLocal.getFecBaja().isEmpty()){
                    ivDelete.setVisibility(View.INVISIBLE);

                    LinearLayout lyBaja = view.findViewById(R.id.lyFotoGeoBajaInfo);
                    lyBaja.setVisibility(View.VISIBLE);

                    TextView tvFecBaja = view.findViewById(R.id.tvFotoFecBaj);
                    tvFecBaja.setText(fotoLocal.getFecBaja());

                    TextView tvSincro = view.findViewById(R.id.tvFotoSincro);
                    tvSincro.setText(fotoLocal.getSincronizada());
                } else {
                    // Copies the local file name into the bean so bajaFotografia and the local
                    // viewer can find the photo's file.
                    mFotoGeo.setNombreIdLocal(fotoLocal.getNombreIdLocal());
                    // Requiring more than six characters matches bajaFotografia, which drops the
                    // first seven, so substring(7) cannot throw for a visible icon.
                    if (mFotoGeo.getIdDocumento() != null && mFotoGeo.getIdDocumento().length() > 6) {
                        ivDelete.setVisibility(View.VISIBLE);
                    } else {
                        ivDelete.setVisibility(View.INVISIBLE);
                    }
                }

            }

            // Attached whatever the visibility; an INVISIBLE view receives no touches, so it only
            // fires when the icon is shown.
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bajaFotografia();
                }
            });

            ivVerFotoGeoDetalle.setImageBitmap(BitmapFactory.decodeByteArray(rawArray, 0, rawArray.length));
            ivVerFotoGeoDetalle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Evita dobles pulsaciones en menos de un segundo
                    if ((SystemClock.elapsedRealtime() - mLastClickTime) < 1000) {
                        return;
                    }
                    // The time is stored only for accepted taps; taps at 5000 and 5600 ms keep the
                    // first only, and a tap at 6100 ms is accepted again.
                    mLastClickTime = SystemClock.elapsedRealtime();

                    // getEstado must be non-null here; "local" photos are read from a file holding
                    // Base64 text, decoded and re-encoded as a quality-100 JPEG.
                    if (mFotoGeo.getEstado().equals("local")) {
                        byte[] decodedString = FicheroUtils.leeFichero(mFotoGeo.getNombreIdLocal()).getBytes();
                        decodedString = Base64.decode(decodedString, Base64.DEFAULT);

                        BitmapFactory.Options options = new BitmapFactory.Options();
                        Bitmap foto = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length, options);

                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        foto.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        byte[] byteArray = stream.toByteArray();
                        // The same file name is overwritten on every view; write errors are
                        // only printed and no intent is sent.
                        try (FileOutputStream fos = new FileOutputStream(getActivity().getFilesDir()+"/originalimage.jpg")) {
                            fos.write(byteArray);
                            fos.flush();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            return;
                        } catch (IOException e) {
                            e.printStackTrace();
                            return;
                        }

                        String path = getActivity().getFilesDir()+"/originalimage.jpg";
                        File file = new File(path);
                        // The file is exposed through the app's FileProvider authority with read
                        // permission granted, since a viewer app cannot read the files dir
                        // directly.
                        Intent intent = new Intent(Intent.ACTION_VIEW)
                                .setDataAndType(FileProvider.getUriForFile(getActivity(), "es.obdaren.sga.sgaapp.provider", file),"image/jpeg")
                                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        Intent chooser = Intent.createChooser(intent, "Abrir fichero");
                        startActivityForResult(chooser, 1);
                    } else {
                        // Photos not stored locally are fetched from the server, as the small
                        // image does.
                        View progressBarVw = getActivity().findViewById(R.id.recintos_progress);
                        new DocumentosUtil((DocumentAbstractActivity) getActivity(), progressBarVw).obtenerDocumento(mFotoGeo.getIdDocumento(), sgaUser, null, true);
                    }
                }
            });
        } else {
            ivVerFotoGeo.setImageResource(R.drawable.imagen_no_disponible);
            ivVerFotoGeoDetalle.setImageResource(R.drawable.imagen_no_disponible);
        }

        return view;
    }

    /**
     * Does nothing unless the photo has a document id; the local file name is captured first so
     * the async callbacks record the withdrawal against it.
     */
    public void bajaFotografia(){
        final String nombreFichero = mFotoGeo.getNombreIdLocal();

        if (mFotoGeo.getIdDocumento()!=null && !mFotoGeo.getIdDocumento().isEmpty()) {
            String urlServer = sgaUser.getmUrlCloud();
            // The REST client is built on the user's cloud URL each time a withdrawal starts.
            RetrofitUtil<FotografiasCloudRestClient> retrofitFotografias = new RetrofitUtil<>(urlServer, FotografiasCloudRestClient.class, "");
            FotografiasCloudRestClient restClient = retrofitFotografias.getClient();

            // The first seven characters of the document id are dropped; an id of length 10 sends
            // its last three characters as the object id.
            ObjectIdBean objectId = new ObjectIdBean(mFotoGeo.getIdDocumento().substring(7));

            restClient.borrarFotografia(objectId).enqueue(new SgaAppCallback<ResponseCargaImagenBean>() {
                @Override
                protected void trataRespuesta(ResponseCargaImagenBean responseBean) {
                    // A non-empty id other than "-1" means the server confirmed the deletion, so
                    // the local record is marked synced; otherwise it is marked pending.
                    if (responseBean.getData().getId()!=null && !responseBean.getData().getId().isEmpty() && !responseBean.getData().getId().equals("-1")) {
                        realmDB.bajaInsertaFotoBean(nombreFichero);
                    } else {
                        realmDB.bajaInsertaFotoBeanNoSync(nombreFichero);
                    }

                    CodigoValorBean codigoValor = new CodigoValorBean("200", responseBean.getData().getId());

                    if (getActivity() == null) return;

                    // A null or empty id or "-1" selects the pending-sync message; any other id
                    // reports a completed sync.
                    if (responseBean.getData().getId() == null || responseBean.getData().getId().isEmpty() || responseBean.getData().getId().equals("-1")) {
                        DialogUtils.showDialog(FotoDetalleMetadatoFragment.this.getActivity(),"La foto se ha dado de baja, pero queda pendiente su sincronización.");
                    }  else {
                        DialogUtils.showDialog(FotoDetalleMetadatoFragment.this.getActivity(),"La foto se ha dado de baja y se ha sincronizado correctamente");
                    }

                    // The screen is closed after either outcome, returning to the previous one.
                    getActivity().onBackPressed();
                }

                @Override
                protected void trataFallo(Call<ResponseCargaImagenBean> llamada, Throwable t, int tipoError) {
                    // Both failure overloads behave alike: the call is cancelled, the withdrawal
                    // is still recorded locally as pending, the user is told, and the screen
                    // closes.
                    llamada.cancel();
                    // pendiente de resolver por si fallo conexion o problemas de conversión Json
                    realmDB.bajaInsertaFotoBeanNoSync(nombreFichero);
                    if (getActivity() == null) return;
                    DialogUtils.showDialog(FotoDetalleMetadatoFragment.this.getActivity(),"La foto se ha dado de baja, pero queda pendiente su sincronización.");

                    getActivity().onBackPressed();
                }

                @Override
                protected void trataFallo(Call<ResponseCargaImagenBean> llamada, Throwable t, int tipoError, CodigoValorBean codigoValor) {
                    // Same handling as the other failure path, ignoring the extra code and value
                    // argument.
                    llamada.cancel();
                    // pendiente de resolver por si fallo conexion o problemas de conversión Json
                    realmDB.bajaInsertaFotoBeanNoSync(nombreFichero);
                    if (getActivity() == null) return;
                    DialogUtils.showDialog(FotoDetalleMetadatoFragment.this.getActivity(),"La foto se ha dado de baja, pero queda pendiente su sincronización.");

                    getActivity().onBackPressed();
                }
            });
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds the shared screen menu with home, help and manual actions.
        inflater.inflate(R.menu.menu_pantallas, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // CLEAR_TOP returns to an existing UserInfoActivity and drops the activities above it,
            // passing the user along.
            case R.id.action_home_expedientes:
                Context context = getContext();
                Intent intent = new Intent(context, UserInfoActivity.class);
                //Se limpia el historial de actividades
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("user" ,sgaUser);
                context.startActivity(intent);
                return true;
            case R.id.action_info:
                // Shows the photo help text with the photo title from resources.
                MensajeAyuda.mostrar(getContext(), getResources().getString(R.string.hacer_fotos), getResources().getString(R.string.ayuda_fotos_detalle));
                return true;
            case R.id.action_manual:
                // Opens the manuals for the current user.
                BotoneraPantallas.muestraManuales(getContext(), sgaUser);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the listener fails immediately with a
        // RuntimeException.
        if (context instanceof OnListFragmentFotoDetalleMetadatoListener) {
            mListener = (OnListFragmentFotoDetalleMetadatoListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps the fragment from holding the detached activity.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     *
     */
    public interface OnListFragmentFotoDetalleMetadatoListener {
        /**
         * Called by the host to learn of an interaction with the given photo bean.
         */
        void onListFragmentInteraction(FotografiaGeoBean mItem);
    }
}
