/*
 * Shows the details of one geolocated photo of a holding and lets the user open or withdraw it.
 * onCreate reads the user, holding and photo from the arguments. onCreateView fills the metadata
 * list, the text fields and two thumbnails, and uses the local Realm copy of the photo to decide
 * whether the delete icon is shown. Tapping a thumbnail either fetches the document through
 * DocumentosUtil or, for photos in state "local", writes the stored image to a file and opens it
 * in an external viewer. bajaFotografia asks the cloud service to delete the photo, records the
 * withdrawal locally as synced or pending according to the answer, then leaves the screen.
 */
package es.obdaren.sga.sgaapp.fragments.sgarex;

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
import es.obdaren.sga.sgaapp.activities.ExpedienteListActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.CodigoValorBean;
import es.obdaren.sga.sgaapp.beans.FotografiaGeoBean;
import es.obdaren.sga.sgaapp.beans.sgarex.ExplotacionRexBean;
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

public class FotoDetalleMetadatoExplotacionFragment extends Fragment {


    /**
     * Set in onAttach from the host activity, which must implement the interface, and cleared in
     * onDetach.
     */
    private OnListFragmentFotoDetalleMetadatoListener mListener;
    /**
     * Local Realm access, created in onCreate; used to find the local copy of the photo and to
     * record its withdrawal.
     */
    private RealmDB realmDB;

    private ExplotacionRexBean explotacionRexBean = null;
    private SgaUserDetails sgaUser = null;
    /**
     * "S" keeps the two section titles; any other value makes onCreateView remove them.
     */
    private String incluyeTitulo="S";
    private FotografiaGeoBean mFotoGeo;
    /**
     * elapsedRealtime of the last accepted tap on the detail image, compared against each new tap.
     */
    private long mLastClickTime = 0;

    public FotoDetalleMetadatoExplotacionFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        realmDB = new RealmDB(getContext());

        // The arguments must contain "idFotoGeo", since onCreateView reads mFotoGeo without
        // checking it; note the holding is read here under "idExp".
        if (getArguments().containsKey("idFotoGeo")) {

            sgaUser = (SgaUserDetails) getArguments().getSerializable("user");
            explotacionRexBean = getArguments().getParcelable("idExp");
            mFotoGeo = getArguments().getParcelable("idFotoGeo");

        }

        if (getArguments().containsKey("incluyeTitulo")) {
            // The two-argument getString also yields "S" when the key is present but mapped to
            // null.
            incluyeTitulo = getArguments().getString("incluyeTitulo", "S");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Needed so that onCreateOptionsMenu and onOptionsItemSelected below are called for this
        // fragment.
        setHasOptionsMenu(true);

        View view = inflater.inflate(R.layout.fragment_metadato_fotografias_container, container, false);

        // Set the adapter
        RecyclerView recyclerView = null;
        // The layout root is either the container holding the list or the list itself; both paths
        // leave recyclerView as the RecyclerView that shows the photo's metadata.
        if (view instanceof ConstraintLayout) {
            recyclerView = view.findViewById(R.id.includeRvMetadatos);
        } else {
            recyclerView = (RecyclerView) view;
        }
        DetalleMetadatoRecyclerExplotacionViewAdapter detalleMetadatoExplotacionViewAdapter
                = new DetalleMetadatoRecyclerExplotacionViewAdapter((AppCompatActivity) getActivity(), mFotoGeo.getMetaDatos());
        recyclerView.setAdapter(detalleMetadatoExplotacionViewAdapter);

        // Each title is shrunk, made invisible and then removed from the root so it takes no space
        // at all.
        if(!incluyeTitulo.equals("S")) {
            //Ocultamos el titulo
            TextView tvTituloApartado = view.findViewById(R.id.tvApartadoFotoDetalleMetadato);
            tvTituloApartado.setHeight(0);
            tvTituloApartado.setVisibility(View.INVISIBLE);
            ((ViewGroup) view).removeView(tvTituloApartado);
            TextView tvTitulo = view.findViewById(R.id.tvTituloPantallaFotoDetalleMetadato);
            tvTitulo.setHeight(0);
            tvTitulo.setVisibility(View.INVISIBLE);
            ((ViewGroup) view).removeView(tvTitulo);
        }


        // Rellenamos los datos en pantalla
        TextView tvDato = view.findViewById(R.id.tvNombreFotoGeo);
        tvDato.setText(mFotoGeo.getNombre());

        tvDato = view.findViewById(R.id.tvFechaAltaFotoGeo);
        tvDato.setText(mFotoGeo.getFecAlta());

        tvDato = view.findViewById(R.id.tvDescripcionFotoGeo);
        tvDato.setText(mFotoGeo.getDescripcion());

        TextView tvRecAsociado = view.findViewById(R.id.tvFotoGeoAsociadaLdg);
        TextView tvRecCodigo = view.findViewById(R.id.tvFotoGeoAsociadaRecCodigo);
        // A non-empty recinto code marks the photo as associated: "S" plus the code in red,
        // underlined and bracketed, so code 12 shows "(12)". A null or empty code gives "N" and a
        // blank field.
        if (mFotoGeo.getRecCodigo() != null && !mFotoGeo.getRecCodigo().equals("")) {
            tvRecAsociado.setText("S");
            tvRecCodigo.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRojoMon));
            tvRecCodigo.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            tvRecCodigo.setText("(" + mFotoGeo.getRecCodigo() + ")");
            tvRecCodigo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else {
            tvRecAsociado.setText("N");
            tvRecCodigo.setText("");
        }

        TextView tvFotoRequeridaLabel = view.findViewById(R.id.tvFotoGeoRequeridaLabel);
        TextView tvFotoRequerida = view.findViewById(R.id.tvFotoGeoRequerida);

            // The "requerida" row is always hidden on this screen, and the association label is
            // always taken from fotos_asociada_dgc, whatever the photo holds.
            tvFotoRequeridaLabel.setVisibility(View.GONE);
            tvFotoRequerida.setVisibility(View.GONE);


            TextView tvFotoGeoAsociadaLdgLabel = view.findViewById(R.id.tvFotoGeoAsociadaLdgLabel);
            tvFotoGeoAsociadaLdgLabel.setText(requireActivity().getString(R.string.fotos_asociada_dgc));



        LinearLayout lyObservaciones = view.findViewById(R.id.lyFotoGeoObservaciones);
        lyObservaciones.setVisibility(View.VISIBLE);
        TextView tvObservaciones = view.findViewById(R.id.tvFotoGeoObservaciones);
        tvObservaciones.setText(mFotoGeo.getObservaciones());

        LinearLayout lyDetalle = view.findViewById(R.id.lyFotoGeoDetalle);
        lyDetalle.setVisibility(View.VISIBLE);
        // The thumbnail arrives as Base64 text; when present it is decoded once and drawn in both
        // image views, otherwise both show the placeholder and no listeners or delete handling are
        // set up.
        String fotoIcnBase64 = mFotoGeo.getMiniatura();

        LinearLayout linearLayoutFotoIcono = view.findViewById(R.id.linearLayoutFotoIcono);
        linearLayoutFotoIcono.setVisibility(View.GONE);


        final ImageView ivVerFotoGeo = view.findViewById(R.id.ivVerFotoGeo);
        final ImageView ivVerFotoGeoDetalle = view.findViewById(R.id.ivVerFotoGeoDetalle);

        // El botón de borrado se oculta si la foto no tiene idDocumento de SGA
        ImageView ivDelete = view.findViewById(R.id.ivDelete);

        if (fotoIcnBase64 != null && !fotoIcnBase64.isEmpty()) {
            byte[] decodedString = Base64.decode(fotoIcnBase64, Base64.DEFAULT);
            ivVerFotoGeo.setImageBitmap(BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length));
            ivVerFotoGeo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    View progress = getActivity().findViewById(R.id.recintos_progress);
                    DocumentosUtil documentoUtil = new DocumentosUtil((DocumentAbstractActivity) getActivity(),
                            progress);
                    // The first thumbnail always fetches the document by its id and has no local
                    // branch; the host activity must be a DocumentAbstractActivity for the cast to
                    // succeed.
                    documentoUtil.obtenerDocumento(mFotoGeo.getIdDocumento(), sgaUser, null, true);

                }
            });

            // The local record drives the delete icon: if none is found, or it equals a freshly
            // built FotoRealm, the icon keeps its visibility from the layout.
            FotoRealm fotoRealm = realmDB.getFotoLocal(mFotoGeo);

            if(fotoRealm!=null&&!fotoRealm.equals(new FotoRealm())){
                // A record with a withdrawal date hides the delete icon and shows that date and
                // the record's sync state instead.
                if(fotoRealm.getFecBaja()!=null&&!fotoRealm.getFecBaja().isEmpty()){
                    ivDelete.setVisibility(View.INVISIBLE);
                    //Mostrar fecha de baja de fotografia
                    LinearLayout llFotoGeoBajaInfo =view.findViewById(R.id.lyFotoGeoBajaInfo);
                    llFotoGeoBajaInfo.setVisibility(View.VISIBLE);
                    TextView fecBajView = view.findViewById(R.id.tvFotoFecBaj);
                    fecBajView.setText(fotoRealm.getFecBaja());
                    TextView tvSincroView = view.findViewById(R.id.tvFotoSincro);
                    tvSincroView.setText(fotoRealm.getSincronizada());
                }else {
                    // Copies the local file name into the bean, which the local-open branch reads
                    // the image from and bajaFotografia passes to Realm.
                    mFotoGeo.setNombreIdLocal(fotoRealm.getNombreIdLocal());

                    // Delete is offered only for document ids longer than six characters;
                    // bajaFotografia sends the id from index 7 onward.
                    if(mFotoGeo.getIdDocumento()==null||mFotoGeo.getIdDocumento().length()<=6) {
                        ivDelete.setVisibility(View.INVISIBLE);
                    } else {
                        ivDelete.setVisibility(View.VISIBLE);
                    }
                }
            }

            // The listener is attached even when the icon is hidden; an invisible view receives no
            // taps, so it only fires when visible.
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bajaFotografia();

                }
            });

            ivVerFotoGeoDetalle.setImageBitmap(BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length));
            ivVerFotoGeoDetalle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v1) {
                    // Evita que dos pulsaciones seguidas en menos de un segundo abran la foto dos veces
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();

                    // Any state other than "local" is fetched from the server by document id;
                    // getEstado must not return null here.
                    if (!mFotoGeo.getEstado().equals("local")) {
                        View progress = getActivity().findViewById(R.id.recintos_progress);
                        DocumentosUtil documentoUtil = new DocumentosUtil((DocumentAbstractActivity) getActivity(),
                                progress);
                        documentoUtil.obtenerDocumento(mFotoGeo.getIdDocumento(), sgaUser, null, true);
                    } else {

                        // The local file holds Base64 text; it is decoded to a bitmap and
                        // re-encoded as JPEG at quality 100 before being written out.
                        String imagen = FicheroUtils.leeFichero(mFotoGeo.getNombreIdLocal());
                        byte[] decodedString = Base64.decode(imagen, Base64.DEFAULT);

                        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length, new BitmapFactory.Options());

                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        decodedByte.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                        byte[] byteArray = byteArrayOutputStream.toByteArray();


                        // Always the same file name in internal storage, so each opening
                        // overwrites the previous copy; if writing fails the error is only
                        // printed and the viewer is not launched.
                        try (FileOutputStream fos = new FileOutputStream(getActivity().getFilesDir() + "/originalimage.jpg")) {

                            fos.write(byteArray);

                            //write stream to the file
                            fos.flush();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            return;
                        } catch (IOException e) {
                            e.printStackTrace();
                            return;
                        }


                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        File file = new File(getActivity().getFilesDir() + "/originalimage.jpg");
                        // Internal files are private to the app, so the file is exposed through a
                        // FileProvider URI with read permission granted to the chosen viewer.
                        intent = intent.setDataAndType(FileProvider.getUriForFile(getActivity(), "es.obdaren.sga.sgaapp.provider",
                                file), "image/jpeg").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // The chooser lets the user pick which installed app displays the image.
                        Intent chooser = Intent.createChooser(intent, "Abrir fichero");
                        startActivityForResult(chooser, 1);
                    }

                }
            });
        } else {
            ivVerFotoGeo.setImageResource(R.drawable.imagen_no_disponible);
            ivVerFotoGeoDetalle.setImageResource(R.drawable.imagen_no_disponible);
            // Imagen no disponible, no se puede dar de baja la foto
        }


        return view;
    }


    /**
     * Callback contract that onAttach requires the host activity to implement.
     */
    public interface OnListFragmentFotoDetalleMetadatoListener {
        void onListFragmentInteraction(FotografiaGeoBean item);
    }

    /**
     * Does nothing unless the photo has a document id. It captures the local file name first,
     * because every callback path uses it to mark the local record as withdrawn.
     */
    public void bajaFotografia(){


        String nombreFichero= mFotoGeo.getNombreIdLocal();

        if (mFotoGeo.getIdDocumento() != null && !mFotoGeo.getIdDocumento().isEmpty()) {

            String urlCloud = sgaUser.getmUrlCloud();
            // Client built against the user's cloud URL for the photo REST service; the call is
            // asynchronous and its result arrives in the callbacks below.
            RetrofitUtil<FotografiasCloudRestClient> retrofitFotografias = new RetrofitUtil<>(urlCloud, FotografiasCloudRestClient.class, "");

            retrofitFotografias.getClient()
                    .borrarFotografiaRex(new ObjectIdBean(mFotoGeo.getIdDocumento().substring(7)))
                    .enqueue(new SgaAppCallback<ResponseCargaImagenBean>() {

                        @Override
                        protected void trataRespuesta(ResponseCargaImagenBean response) {
                            // A returned id that is present and not "-1" counts as synced;
                            // anything else records the withdrawal as pending. The dialog below
                            // splits the same way, so an id "abc" shows the synced message and a
                            // null or empty id or "-1" the pending one.
                            if(response.getData().getId()!=null&&!response.getData().getId().isEmpty()&&!response.getData().getId().equals("-1")) {

                                realmDB.bajaInsertaFotoBean(nombreFichero);
                            }else{

                                realmDB.bajaInsertaFotoBeanNoSync(nombreFichero);
                            }
                            CodigoValorBean respuestaRest = new CodigoValorBean("200",response.getData().getId());
                            if (getActivity() == null) return;
                            if(response.getData().getId()==null||response.getData().getId().isEmpty()||response.getData().getId().equals("-1")) {
                                DialogUtils.showDialog(getActivity(),
                                        "La foto se ha dado de baja, pero queda pendiente su sincronización.");
                            }else{
                                DialogUtils.showDialog(getActivity(),
                                        "La foto se ha dado de baja y se ha sincronizado correctamente");
                            }

                            // After either dialog the screen is closed, returning to the previous
                            // one.
                            getActivity().onBackPressed();
                        }

                        @Override
                        protected void trataFallo(Call<ResponseCargaImagenBean> call, Throwable t, int codigo) {
                            // Both failure overloads behave the same: cancel the call, store the
                            // withdrawal as pending and tell the user, so the photo counts as
                            // withdrawn locally even when the server cannot be reached.
                            call.cancel();
                            realmDB.bajaInsertaFotoBeanNoSync(nombreFichero);
                            if (getActivity() == null) return;
                            DialogUtils.showDialog(getActivity(),
                                    "La foto se ha dado de baja, pero queda pendiente su sincronización.");

                            getActivity().onBackPressed();
                        }

                        @Override
                        protected void trataFallo(Call<ResponseCargaImagenBean> call, Throwable t, int codigo,
                                                  CodigoValorBean error) {
                            call.cancel();
                            realmDB.bajaInsertaFotoBeanNoSync(nombreFichero);
                            if (getActivity() == null) return;
                            DialogUtils.showDialog(getActivity(),
                                    "La foto se ha dado de baja, pero queda pendiente su sincronización.");

                            getActivity().onBackPressed();
                        }
                    });

        }
    }
    // ----- MENÚ SUPERIOR -----
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds the shared screen menu, whose home, info and manual items are handled below.
        inflater.inflate(R.menu.menu_pantallas, menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_home_expedientes:
                Context context = getContext();
                Intent intent = new Intent(context, ExpedienteListActivity.class);
                // CLEAR_TOP returns to an existing case-list activity and removes the screens
                // above it; the user goes with it so that list has it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("user", sgaUser);
                context.startActivity(intent);
                return true;

            case R.id.action_info:
                // Shows the help text for photo details under the photo-taking title.
                MensajeAyuda.mostrar(getContext(), getResources().getString(R.string.hacer_fotos), getResources().getString(R.string.ayuda_fotos_detalle));
                return true;

            case R.id.action_manual:
                BotoneraPantallas.muestraManuales(getContext(), sgaUser);
                return true;

        }

        // Items not listed above fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing here makes a host without the interface fail at attach time instead of later.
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
        // Released so the detached fragment keeps no reference to its former activity.
        mListener = null;
    }

}
