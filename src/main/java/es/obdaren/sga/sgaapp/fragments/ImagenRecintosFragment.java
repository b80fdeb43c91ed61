/*
 * Shows the detail data of one recinto together with a server-rendered image of its geometry.
 * onCreate rebuilds the recinto and its expediente from the fragment arguments. onCreateView fills
 * the labels, shows or hides blocks by TSO and by pending area or photo petitions, and then starts
 * an asynchronous REST download of the image as Base64. The peticionEnCurso flag is shared by the
 * loader and its callbacks so that only one download runs at a time. beanImagen keeps the last
 * downloaded image for the zoom button, and the options menu offers home, help and manuals.
 */
package es.obdaren.sga.sgaapp.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.ImagenFullScreenActivity;
import es.obdaren.sga.sgaapp.activities.RecintoAprovechamientosActivity;
import es.obdaren.sga.sgaapp.activities.UserInfoActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.DocumentoBase64Bean;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.RecintoBean;
import es.obdaren.sga.sgaapp.db.realm.RealmDB;
import es.obdaren.sga.sgaapp.restclients.ImagenRecintoRestClient;
import es.obdaren.sga.sgaapp.restclients.RetrofitUtil;
import es.obdaren.sga.sgaapp.restclients.SgaAppCallback;
import es.obdaren.sga.sgaapp.util.BotoneraPantallas;
import es.obdaren.sga.sgaapp.util.EnvironmentObjects;
import es.obdaren.sga.sgaapp.util.FicheroUtils;
import es.obdaren.sga.sgaapp.util.MensajeAyuda;
import es.obdaren.sga.sgaapp.util.TouchImageView;

import java.math.RoundingMode;
import java.util.Objects;

import retrofit2.Call;

/**
 * Pestaña de Información general de un recinto
 */
public class ImagenRecintosFragment extends Fragment {

    /**
     * Local Realm store, used only to count the photos saved on the device for this recinto.
     */
    private RealmDB realmDB;

    //  Indica si se muestran los títulos de la pantalla
    private String incluyeTitulo = "S";

    /**
     * Recinto on display. It stays null when no recinto key is in the arguments, and then
     * onCreateView fills nothing and starts no image download.
     */
    private RecintoBean mItemRecinto;
    private ExpedienteBean expedienteBean = null;
    private SgaUserDetails sgaUser;
    /**
     * Last image returned by the server. It stays null until a download succeeds, and the zoom
     * button relies on that to choose between opening full screen and showing a toast.
     */
    private DocumentoBase64Bean beanImagen = null;
    private ImageView ivGraficaRecinto = null;
    private TextView tvEstadoCargaGrafica = null;
    private ImageView ivRecargarImagen = null;
    private ImageView ivZoomImagen = null;
    private TouchImageView ivGraficaRecintoTouch = null;
    private ImageView ivAuxiliar = null;
    private String base64Image = "";
    /**
     * Set before a request is sent and cleared in both callbacks, so repeated reload taps while a
     * download is pending send nothing new.
     */
    private boolean peticionEnCurso = false;
    private ScaleGestureDetector scaleGestureDetector = null;
    /**
     * Inflated layout, kept so later steps can look up views in it.
     */
    View rootView;

    /**
     * Reads the arguments in a fixed order. Later keys overwrite mItemRecinto set by earlier ones,
     * so uuidRecinto takes precedence over recCodigo, and idRecinto over both.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.realmDB = new RealmDB(getContext());
        // getArguments() is dereferenced without a check, so the fragment must always be created
        // with an arguments bundle.
        if (getArguments().containsKey("user")) {
            this.sgaUser = (SgaUserDetails) getArguments().getSerializable("user");
        }
        // The expediente is read before every recinto key, because the recCodigo and idRecinto
        // branches both use expedienteBean.
        if (getArguments().containsKey("idExp")) {
            this.expedienteBean = getArguments().getParcelable("idExp");
        }
        if (getArguments().containsKey("recCodigo")) {
            this.mItemRecinto = new RecintoBean();
            String recCodigo = getArguments().getString("recCodigo");
            // Passes a fresh bean, the expediente, the code and the user to
            // RecintosFragment.getRecintoBean to obtain the recinto by its code.
            RecintosFragment.getRecintoBean(getContext(), expedienteBean, recCodigo, mItemRecinto, sgaUser);
        }
        if (getArguments().containsKey("uuidRecinto")) {
            String uuid = getArguments().getString("uuidRecinto");
            // The recinto travels through the shared EnvironmentObjects store under this uuid.
            // After it is read, the entry is removed so it is consumed only once.
            if (EnvironmentObjects.getInstance().get(uuid) != null) {

                this.mItemRecinto = (RecintoBean) EnvironmentObjects.getInstance().get(uuid);
                
                EnvironmentObjects.getInstance().remove(uuid, mItemRecinto);
            }
        }
        if (getArguments().containsKey("idRecinto")) {
            // A parcelled recinto carries no geometry here. The WKT text is read from a local file
            // named by joining the expediente id and the recinto code with no separator, so id
            // "123" and code 45 give "12345.wkt".
            this.mItemRecinto = getArguments().getParcelable("idRecinto");
            
            String rutaWkt = expedienteBean.getIdExp() + String.valueOf(mItemRecinto.getRecCodigo()) + ".wkt";
            // When the file does not exist, the WKT is left as it arrived in the parcel.
            if (FicheroUtils.existeFichero(rutaWkt)) {
                String contenidoWkt = FicheroUtils.leeFichero(rutaWkt);
                mItemRecinto.setWkt(contenidoWkt);
            }
        }
        if (getArguments().containsKey("Titulo")) {
            //  Parámetro que indica si se debe mostrar el título o no
            this.incluyeTitulo = getArguments().getString("Titulo", "S");
        }


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Needed so that the fragment's onCreateOptionsMenu and onOptionsItemSelected are called.
        setHasOptionsMenu(true);

        rootView = inflater.inflate(R.layout.fragment_recinto_imagen, container, false);

        // Hides both title views, sets their height to zero and detaches them from the root so
        // they take no space.
        if(!incluyeTitulo.equals("S")){
            TextView tvRecintos = rootView.findViewById(R.id.tvApartadoRecintosImagen);
            tvRecintos.setHeight(0);
            tvRecintos.setVisibility(View.INVISIBLE);
            ((ViewGroup) rootView).removeView(tvRecintos);
            TextView tvDetalleRecinto = rootView.findViewById(R.id.tvTituloPantallaRecintosImagen);
            tvDetalleRecinto.setHeight(0);
            tvDetalleRecinto.setVisibility(View.INVISIBLE);
            ((ViewGroup) rootView).removeView(tvDetalleRecinto);
        }

        ivGraficaRecinto = rootView.findViewById(R.id.ivGraficaRecinto);
        tvEstadoCargaGrafica = rootView.findViewById(R.id.tvEstadoCargaGrafica);


        // Everything below needs a recinto. Without one, the layout is returned empty, no
        // listeners are set and no image is requested.
        if (mItemRecinto != null) {

            // Visibilidad de los bloques de pantalla según el TSO
            RecintosFragment.visibilidadBloquesRecintosTSO(expedienteBean.getTsoCodigo(), rootView);

            //  DETALLE DEL RECINTO
            if (mItemRecinto.getPastoComunalBean() != null) {
                TextView tvIdPastoComunal = rootView.findViewById(R.id.tvIdPastoComunal);
                tvIdPastoComunal.setText(mItemRecinto.getPastoComunalBean().getIdPastoComunal());
            }

            TextView tvIdParAgr = rootView.findViewById(R.id.tvIdParAgr);
            // The parcel id may be null, which shows as an empty field.
            tvIdParAgr.setText(mItemRecinto.getRecIdparcela() != null ? String.valueOf(mItemRecinto.getRecIdparcela()) : "");

            TextView tvRecSigpac = rootView.findViewById(R.id.tvRecSigpac);
            // Builds the SIGPAC reference by joining the seven parts with hyphens. Every part
            // after the province code is dereferenced with toString, so these fields must not be
            // null.
            tvRecSigpac.setText(mItemRecinto.getProCodigo() + "-" + mItemRecinto.getMspCodigo().toString() + "-" + mItemRecinto.getRecAgregado().toString() + "-" + mItemRecinto.getRecZona().toString() + "-" + mItemRecinto.getRecPoligono().toString() + "-" + mItemRecinto.getRecParcela().toString() + "-" + mItemRecinto.getRecRecinto().toString());


            TextView tvIdLdg = rootView.findViewById(R.id.tvIdLdg);
            tvIdLdg.setText(String.valueOf(mItemRecinto.getRecCodigo()));

            LinearLayout layoutRecTipo = rootView.findViewById(R.id.layoutRecTipo);
            TextView tvRecTipo = rootView.findViewById(R.id.tvRecTipo);
            ImageView ivRecAprovechamiento = rootView.findViewById(R.id.ivRecAprovechamiento);
            TextView tvAprovechamientoDetalle = rootView.findViewById(R.id.tvAprovechamientoDetalle);
            ConstraintLayout layoutProducto = rootView.findViewById(R.id.layoutProducto);
            ConstraintLayout layoutVariedad = rootView.findViewById(R.id.layoutVariedad);

            // A null or "0" value means cultivation, which hides the aprovechamiento link. "1"
            // means aprovechamiento, which hides product and variety and shows the link only when
            // the list has entries. Any other value leaves the layout defaults.
            if (mItemRecinto.getRecCultApr() == null || mItemRecinto.getRecCultApr().equals("0")) {
                tvRecTipo.setText(getContext().getResources().getString(R.string.rex_explotacion_recinto_culitivo));
                ivRecAprovechamiento.setVisibility(View.GONE);
                tvAprovechamientoDetalle.setVisibility(View.GONE);
            } else if (mItemRecinto.getRecCultApr().equals("1")) {
                tvRecTipo.setText(getContext().getResources().getString(R.string.rex_explotacion_recinto_aprovechamiento));
                layoutProducto.setVisibility(View.GONE);
                layoutVariedad.setVisibility(View.GONE);
                if (mItemRecinto.getAprovechamiento().isEmpty() || mItemRecinto.getAprovechamiento().size() == 0) {
                    ivRecAprovechamiento.setVisibility(View.GONE);
                    tvAprovechamientoDetalle.setVisibility(View.GONE);

                } else {
                    ivRecAprovechamiento.setVisibility(View.VISIBLE);
                    tvAprovechamientoDetalle.setVisibility(View.VISIBLE);
                }
            }

            // The listener is always attached, but the link can only be reached when the "1"
            // branch above made it visible. It opens the aprovechamientos screen with the
            // expediente, the user and the recinto with its WKT cleared.
            tvAprovechamientoDetalle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent i = new Intent(getContext(), RecintoAprovechamientosActivity.class);
                    i.putExtra("idExp", expedienteBean);
                    i.putExtra("user", sgaUser);
                    RecintoBean recintoBean = mItemRecinto;
                    recintoBean.setWkt("");
                    i.putExtra("idRecinto", recintoBean);
                    // NEW_TASK is added because the activity is started from the fragment's
                    // context.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                }
            });

            TextView tvLdgPrd1Desc = rootView.findViewById(R.id.tvLdgPrd1Desc);
            tvLdgPrd1Desc.setText(mItemRecinto.getPrdCodigo() == null && mItemRecinto.getPrdDesc() == null ? "" : "(" + Objects.toString(mItemRecinto.getPrdCodigo(), "") + ") " + Objects.toString(mItemRecinto.getPrdDesc(), ""));

            TextView tvLdgVrd1Desc = rootView.findViewById(R.id.tvLdgVrd1Desc);
            tvLdgVrd1Desc.setText(mItemRecinto.getVrdCodigo() == null && mItemRecinto.getVrdDesc() == null ? "" : "(" + Objects.toString(mItemRecinto.getVrdCodigo(), "") + ") " + Objects.toString(mItemRecinto.getVrdDesc(), ""));

            TextView tvLdgSupSigpac = rootView.findViewById(R.id.tvLdgSupSigpac);
            // Surfaces are rounded to two decimals with HALF_UP, so 1.235 shows as 1.24 and 1.5 as
            // 1.50. A null surface shows as empty.
            tvLdgSupSigpac.setText(mItemRecinto.getRecSupsig() == null ? "" : mItemRecinto.getRecSupsig().setScale(2, RoundingMode.HALF_UP).toString());

            TextView tvLdgSupDec = rootView.findViewById(R.id.tvLdgSupDec);
            // Picks the surface to show by priority: justified if present, else administrative,
            // else declared, and empty if all three are null.
            if (mItemRecinto.getRecSupjusti() == null) {
                if (mItemRecinto.getRecSupadm() == null) {
                    tvLdgSupDec.setText(mItemRecinto.getRecSupdec() == null ? "" : mItemRecinto.getRecSupdec().setScale(2, RoundingMode.HALF_UP).toString());
                } else {
                    tvLdgSupDec.setText(mItemRecinto.getRecSupadm() == null ? "" : mItemRecinto.getRecSupadm().setScale(2, RoundingMode.HALF_UP).toString());
                }
            } else {
                tvLdgSupDec.setText(mItemRecinto.getRecSupjusti() == null ? "" : mItemRecinto.getRecSupjusti().setScale(2, RoundingMode.HALF_UP).toString());
            }


            TextView tvLdgSie = rootView.findViewById(R.id.tvLdgSie);
            tvLdgSie.setText(Objects.toString(mItemRecinto.getSieCodigo(), ""));

            TextView tvLdgPastoComu = rootView.findViewById(R.id.tvLdgPastoComu);
            tvLdgPastoComu.setText(Objects.toString(mItemRecinto.getRecPastocomun(), ""));

            TextView tvLdgConParc = rootView.findViewById(R.id.tvLdgConParc);
            tvLdgConParc.setText(Objects.toString(mItemRecinto.getRecConparc(), ""));

            TextView tvLdgNumFotos = rootView.findViewById(R.id.tvLdgNumFotos);
            tvLdgNumFotos.setText(Objects.toString(mItemRecinto.getFotosAsociadas(), ""));

            TextView tvLdgNumFotosLocal = rootView.findViewById(R.id.tvLdgNumFotosLocal);
            // Counts the photos stored in Realm for this expediente and recinto code. The code is
            // converted to Long for the query.
            tvLdgNumFotosLocal.setText(String.valueOf(realmDB.getFotosLocales(expedienteBean.getIdExp(), Long.valueOf(mItemRecinto.getRecCodigo())).size()));

            // Producción Captura y Gráficas
            TextView tvPcSupNeta = rootView.findViewById(R.id.tvPcSupNeta);
            tvPcSupNeta.setText(mItemRecinto.getRecSupnet() == null ? "" : mItemRecinto.getRecSupnet().setScale(2, RoundingMode.HALF_UP).toString());

            TextView tvPcUsoSigpac = rootView.findViewById(R.id.tvPcUsoSigpac);
            tvPcUsoSigpac.setText(Objects.toString(mItemRecinto.getRecUsosigpac(), ""));

            TextView tvPcCapDecLabel = rootView.findViewById(R.id.tvPcCapDecLabel);
            // From campaign 2023 onward the label text comes from the csp string; earlier
            // campaigns use the cap string. The same rule applies to the reference label further
            // down.
            if (expedienteBean.getCamCodigo() >= 2023) {
                tvPcCapDecLabel.setText(getContext().getResources().getString(R.string.csp_dec));
            } else {
                tvPcCapDecLabel.setText(getContext().getResources().getString(R.string.cap_dec));
            }
            TextView tvPcCapDec = rootView.findViewById(R.id.tvPcCapDec);
            // Capacity and the three factors are shown unrounded, as their own toString gives
            // them.
            tvPcCapDec.setText(mItemRecinto.getRecCapdec() == null ? "" : mItemRecinto.getRecCapdec().toString());

            TextView tvPcFacVegDec = rootView.findViewById(R.id.tvPcFacVegDec);
            tvPcFacVegDec.setText(mItemRecinto.getRecFactorVege() == null ? "" : mItemRecinto.getRecFactorVege().toString());

            TextView tvPcFacSueDec = rootView.findViewById(R.id.tvPcFacSueDec);
            tvPcFacSueDec.setText(mItemRecinto.getRecFactorSuelo() == null ? "" : mItemRecinto.getRecFactorSuelo().toString());

            TextView tvPcFacPteDec = rootView.findViewById(R.id.tvPcFacPteDec);
            tvPcFacPteDec.setText(mItemRecinto.getRecFactorPte() == null ? "" : mItemRecinto.getRecFactorPte().toString());

            // Titular del aprovechamiento
            if (mItemRecinto.getTitularRecintoBean() != null) {
                // The full name starts with the first name, and each surname is appended with a
                // space only when it is not null.
                String nombreCompleto = mItemRecinto.getTitularRecintoBean().getDpeNombre();
                if (mItemRecinto.getTitularRecintoBean().getDpeApellido1() != null)
                    nombreCompleto += " " + mItemRecinto.getTitularRecintoBean().getDpeApellido1();
                if (mItemRecinto.getTitularRecintoBean().getDpeApellido2() != null)
                    nombreCompleto += " " + mItemRecinto.getTitularRecintoBean().getDpeApellido2();

                TextView tvLdgNomTituApar = rootView.findViewById(R.id.tvLdgNomTituApar);
                tvLdgNomTituApar.setText(Objects.toString(nombreCompleto, ""));

                TextView tvLdgCifTituApar = rootView.findViewById(R.id.tvLdgCifTituApar);
                tvLdgCifTituApar.setText(Objects.toString(mItemRecinto.getTitularRecintoBean().getDpeDocIdent(), ""));

                TextView tvLdgTipoTituApar = rootView.findViewById(R.id.tvLdgTipoTituApar);
                tvLdgTipoTituApar.setText(Objects.toString(mItemRecinto.getTitularRecintoBean().getTpaDesc(), ""));
            }

            // Peticiones de areas
            if (mItemRecinto.getTienePeticionAreas(sgaUser)) {
                final ConstraintLayout layoutPetAreas = rootView.findViewById(R.id.layoutPetAreas);
                layoutPetAreas.setVisibility(View.VISIBLE);
                ImageView ivPetAreasExpanCollapse = rootView.findViewById(R.id.ivPetAreasExpanCollapse);
                // Tag 1 marks the state as expanded, which matches the visible detail below.
                ivPetAreasExpanCollapse.setTag(1);
                ConstraintLayout layoutPetAreasDetalle = rootView.findViewById(R.id.layoutPetAreasDetalle);
                layoutPetAreasDetalle.setVisibility(View.VISIBLE);
                ivPetAreasExpanCollapse.setVisibility(View.GONE);

                TextView tvLdgPetArea2 = rootView.findViewById(R.id.tvLdgPetArea2);
                tvLdgPetArea2.setText(Objects.toString(mItemRecinto.getEnArea2(), ""));

                TextView tvLdgPetArea3 = rootView.findViewById(R.id.tvLdgPetArea3);
                tvLdgPetArea3.setText(Objects.toString(mItemRecinto.getEnArea3(), ""));

                // The area 3 row is kept only for users whose organisational scope group is "01"
                // and hidden for every other group.
                if (!sgaUser.getAmbitoOrg().getGrupoAmbito().equals("01")) {
                    ConstraintLayout layoutPetArea3 = rootView.findViewById(R.id.layoutPetArea3);
                    layoutPetArea3.setVisibility(View.GONE);
                }

                TextView tvLdgPetZonasMon = rootView.findViewById(R.id.tvLdgPetZonasMon);
                tvLdgPetZonasMon.setText(Objects.toString(mItemRecinto.getTieneZonasFotoRequerida(), ""));
            } else {
                ConstraintLayout layoutDatosPeticionAreas = rootView.findViewById(R.id.layoutPetAreas);
                layoutDatosPeticionAreas.setVisibility(View.GONE);
            }


            // Peticiones de fotos
            if (mItemRecinto.getTienePeticionFoto()) {
                final ConstraintLayout layoutPetFoto = rootView.findViewById(R.id.layoutPetFoto);
                layoutPetFoto.setVisibility(View.VISIBLE);
                ImageView ivPetFotoExpanCollapse = rootView.findViewById(R.id.ivPetFotoExpanCollapse);
                ivPetFotoExpanCollapse.setTag(0);
                ivPetFotoExpanCollapse.setOnClickListener(new View.OnClickListener() {
                    public void onClick(final View v) {
                        // When the tag is 0, shows the detail, sets the tag to 1 and switches to
                        // the minus icon; otherwise it reverses all three. The detail is looked up
                        // through the button's parent, so it must sit inside that parent in the
                        // layout.
                        if (Integer.valueOf(v.getTag().toString()) == 0) {
                            ((ConstraintLayout) ((View) v.getParent()).findViewById(R.id.layoutPetFotoDetalle)).setVisibility(View.VISIBLE);
                            v.setTag(1);
                            ((ImageView) v).setImageResource(R.drawable.minus);
                        } else {
                            ((ConstraintLayout) ((View) v.getParent()).findViewById(R.id.layoutPetFotoDetalle)).setVisibility(View.GONE);
                            v.setTag(0);
                            ((ImageView) v).setImageResource(R.drawable.plus);
                        }
                    }
                });
                ConstraintLayout layoutPetFotoDetalle = rootView.findViewById(R.id.layoutPetFotoDetalle);
                // Starts hidden so that the initial view matches tag 0 set above.
                layoutPetFotoDetalle.setVisibility(View.GONE);

                TextView tvLdgPetFotoX = rootView.findViewById(R.id.tvLdgPetFotoX);
                tvLdgPetFotoX.setText(Objects.toString(mItemRecinto.getPeticionFotoX(), ""));

                TextView tvLdgPetFotoY = rootView.findViewById(R.id.tvLdgPetFotoY);
                tvLdgPetFotoY.setText(Objects.toString(mItemRecinto.getPeticionFotoY(), ""));

                TextView tvLdgPetFotoOrienta = rootView.findViewById(R.id.tvLdgPetFotoOrienta);
                tvLdgPetFotoOrienta.setText(Objects.toString(mItemRecinto.getPeticionOrienta(), ""));
            } else {
                ConstraintLayout layoutPetFoto = rootView.findViewById(R.id.layoutPetFoto);
                layoutPetFoto.setVisibility(View.GONE);
            }

            // INFORMACIÓN DE LA ALEGACIÓN
            TextView tvLdgSupAleg = rootView.findViewById(R.id.tvLdgSupAleg);
            tvLdgSupAleg.setText(mItemRecinto.getRecSupdec() == null ? "" : mItemRecinto.getRecSupdec().setScale(2, RoundingMode.HALF_UP).toString());

            TextView tvLdgNumAleg = rootView.findViewById(R.id.tvLdgNumAleg);
            // The list size is read directly, so the list of SIGPAC alegaciones must never be
            // null.
            tvLdgNumAleg.setText(Objects.toString(mItemRecinto.getAlegacionesSigpac().size()));

            // INFORMACIÓN SIGPAC DE ALEGACIÓN
            TextView tvLdgSupSigpacRef = rootView.findViewById(R.id.tvLdgSupSigpacRef);
            tvLdgSupSigpacRef.setText(mItemRecinto.getRecSupsig() == null ? "" : mItemRecinto.getRecSupsig().setScale(2, RoundingMode.HALF_UP).toString());

            TextView tvLdgUsoSigpacRef = rootView.findViewById(R.id.tvLdgUsoSigpacRef);
            tvLdgUsoSigpacRef.setText(Objects.toString(mItemRecinto.getRecUsosigpac(), ""));

            TextView tvLdgSieRef = rootView.findViewById(R.id.tvLdgSieRef);
            tvLdgSieRef.setText(Objects.toString(mItemRecinto.getSieCodigo(), ""));

            TextView tvLdgCapRefLabel = rootView.findViewById(R.id.tvLdgCapRefLabel);
            if (expedienteBean.getCamCodigo() >= 2023) {
                tvLdgCapRefLabel.setText(getContext().getResources().getString(R.string.csp_sigpac));
            } else {
                tvLdgCapRefLabel.setText(getContext().getResources().getString(R.string.cap_sigpac));
            }

            TextView tvLdgCapRef = rootView.findViewById(R.id.tvLdgCapRef);
            tvLdgCapRef.setText(mItemRecinto.getRecCapdec() != null ? mItemRecinto.getRecCapdec().toString() : "");

            // Requests the image as soon as the view is filled. tvEstadoCargaGrafica must already
            // be looked up, which was done above.
            cargarImagenGeometria();

            ivRecargarImagen = rootView.findViewById(R.id.ivRecargarImagen);
            // The reload button runs the same loader again. If a download is still pending, the
            // peticionEnCurso guard stops a second one.
            ivRecargarImagen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cargarImagenGeometria();

                }
            });

            ivZoomImagen = rootView.findViewById(R.id.ivZoomImagen);
            ivZoomImagen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The full-screen screen receives the downloaded bean itself, so zoom only
                    // works after a successful download.
                    if(beanImagen!=null){
                        Context context = getContext();
                        Intent i = new Intent(context, ImagenFullScreenActivity.class);
                        i.putExtra("user", sgaUser);
                        i.putExtra("docBase64", beanImagen);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    }else{
                        Toast.makeText(getContext(), getResources().getString(R.string.sin_LDG), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        return rootView;
    }

    /**
     * Adds the shared screen menu to the items the host already supplies.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        super.onCreateOptionsMenu(menu, inflater);

        //  Menú con la opción de volver a los expedientes
        inflater.inflate(R.menu.menu_pantallas, menu);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item returns true to consume the event. Unknown items go to the superclass.
        switch (item.getItemId()) {
            //  Volver a la pantalla de expedientes
            case R.id.action_home_expedientes:
                final Context context = getContext();
                Intent i = new Intent(context, UserInfoActivity.class);
                // CLEAR_TOP returns to an existing UserInfoActivity in the task and closes the
                // screens above it, rather than stacking a new copy.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.putExtra("user", this.sgaUser);
                context.startActivity(i);
                return true;
            //  Opción de información
            case R.id.action_info:
                String textoAyuda = getResources().getString(R.string.recinto_grafica);
                // TSO 8 swaps the help body for the SIGPAC alegación text; the title string stays
                // the same.
                if (expedienteBean.getTsoCodigo() == 8) {
                    textoAyuda = getResources().getString(R.string.alegacion_sp_grafica);
                }
                MensajeAyuda.mostrar(getContext(), textoAyuda,
                        getResources().getString(R.string.ayuda_recinto_ldg));
                return true;

            //  Opción de manuales
            case R.id.action_manual:
                BotoneraPantallas.muestraManuales(getContext(), sgaUser);

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Sends one asynchronous request for the recinto image. The status text is set to "loading"
     * first, even when no request goes out because there is no user or one is already pending.
     */
    private void cargarImagenGeometria() {
        tvEstadoCargaGrafica.setText(getContext().getString(R.string.cargando_imagen));
        if ((sgaUser != null) && (!peticionEnCurso)) {
            peticionEnCurso = true;
            // The client is built for the user's destination URL, and the session cookie is sent
            // as the first argument of the call.
            RetrofitUtil<ImagenRecintoRestClient> restUtil = new RetrofitUtil<>(this.sgaUser.getUrlDestino(), ImagenRecintoRestClient.class);
            // Numeric identifiers are turned into strings by concatenating them with "", so
            // campaign 2023 is sent as "2023" and a recinto code of 45 as "45".
            restUtil.getClient().getData(
                    sgaUser.getCookieHeader(),
                    "" + expedienteBean.getCamCodigo(),
                    "" + expedienteBean.getTsoCodigo(),
                    expedienteBean.getSolNumexp(),
                    mItemRecinto.getProCodigo(),
                    "" + mItemRecinto.getMspCodigo(),
                    "" + mItemRecinto.getRecAgregado(),
                    "" + mItemRecinto.getRecZona(),
                    "" + mItemRecinto.getRecPoligono(),
                    "" + mItemRecinto.getRecParcela(),
                    "" + mItemRecinto.getRecRecinto(),
                    "" + mItemRecinto.getRecCodigo())
                    .enqueue(new SgaAppCallback<DocumentoBase64Bean>(){

                        @Override
                        protected void trataRespuesta(DocumentoBase64Bean data) {

                            // The bean is stored even if the fragment is detached, but views are
                            // touched only while it is still attached to an activity.
                            beanImagen = data;
                            if(getActivity() != null){
                                base64Image = beanImagen.getDocumentoBase64();
                                // Decodes the Base64 text into bytes and then into a bitmap.
                                // BitmapFactory returns null when the bytes are not a decodable
                                // image, and setting null clears the ImageView.
                                byte[] imageBytes = Base64.decode(base64Image,Base64.DEFAULT);
                                Bitmap decodedImage = BitmapFactory.decodeByteArray(imageBytes,0,imageBytes.length );
                                ivGraficaRecinto.setImageBitmap(decodedImage);
                                tvEstadoCargaGrafica.setText(getContext().getString(R.string.imagen_ok));
                            }

                            // The flag is cleared whether or not the views were updated, so a
                            // later reload can send a new request.
                            ImagenRecintosFragment.this.peticionEnCurso = false;
                        }

                        @Override
                        protected void trataFallo(Call<DocumentoBase64Bean> call, Throwable t, int reintentosDisponibles) {
                            // Logs the failure, clears the pending flag and, only while attached,
                            // passes the activity and the remaining retries to the callback's
                            // doOnError.
                            Log.e("CARGARIMAGENGEOMETRIA",t.toString());
                            ImagenRecintosFragment.this.peticionEnCurso = false;
                            if(getActivity() != null){
                                doOnError(ImagenRecintosFragment.this.getActivity(), true, reintentosDisponibles);
                            }
                        }
                    });
        }
    }
}
