/*
 * Fetches a CargaGanaderaBean for one ExpedienteBean from the REST service and writes its AD block
 * and its PDR block into nine TextViews, as plain text and yyyy-MM-dd dates. The ExpedienteBean
 * and the SgaUserDetails come from the fragment arguments and supply the base URL, the cookie
 * header and the three key values of the request. The load is started from both onCreate and
 * onCreateView, and the peticionEnCurso flag lets only one request run at a time. An answer with
 * no data, or with every shown field blank, goes to doOnEmpty; a failed call goes to doOnError.
 */
package es.obdaren.sga.sgaapp.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.UserInfoActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.CargaGanaderaBean;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.GstVCargaGanaderaBean;
import es.obdaren.sga.sgaapp.restclients.CargaGanaderaRestClient;
import es.obdaren.sga.sgaapp.restclients.RetrofitUtil;
import es.obdaren.sga.sgaapp.restclients.SgaAppCallback;
import es.obdaren.sga.sgaapp.util.BotoneraPantallas;
import es.obdaren.sga.sgaapp.util.MensajeAyuda;

import java.text.SimpleDateFormat;

import retrofit2.Call;

/**
 * CargaGanaderaFragment
 *
 * Fragment que muestra los datos de Carga Ganadera
 */
public class CargaGanaderaFragment extends Fragment {

    //ExpedienteBean del que se muestran los datos de carga ganadera
    private ExpedienteBean mItem;
    /**
     * Read from the "Titulo" argument, keeping "S" when the argument is absent.
     */
    private String incluyeTitulo="S";
    private GstVCargaGanaderaBean CargaGanaderaADBean;
    private GstVCargaGanaderaBean CargaGanaderaPDRBean;

    private SgaUserDetails sgaUser;

    /**
     * Set when a request is enqueued and cleared when trataRespuesta runs or when trataFallo
     * runs; while it is true, cargaDatosCargaGanadera returns without doing anything.
     */
    private boolean peticionEnCurso=false;

    /**
     * Views for the AD block, bound in onCreateView and filled from getCargaGanaderaADBean().
     */
    TextView cargaAyudas;
    TextView ugmAyudas;
    TextView suForrajeraAyudas;
    TextView acreditadaAyudas;
    TextView fechAyudas;

    /**
     * Views for the PDR block, filled from getCargaGanaderaPDRBean(); this block has no
     * accredited-surface view.
     */
    TextView ganaderaPDR;
    TextView ugmPDR;
    TextView suForrajeraPDR;
    TextView fechPDR;

    /**
     * Last body received from the service, replaced on each response.
     */
    private CargaGanaderaBean cargaGanaderaBean;

    public CargaGanaderaFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() must be non-null here; the user and the file record are read only when
        // "idExp" is present, and the request below dereferences both.
        if (getArguments().containsKey("idExp")) {
            mItem = getArguments().getParcelable("idExp");
            sgaUser = (SgaUserDetails)getArguments().getSerializable("user");
        }
        if (getArguments().containsKey("Titulo"))
        {
            incluyeTitulo = getArguments().getString("Titulo","S");
        }


        // Starts the request as soon as the arguments are known; the callback writes to the
        // TextViews, so onCreateView must have bound them by the time the answer arrives.
        cargaDatosCargaGanadera();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this, onCreateOptionsMenu is not called and the shared screen menu does not
        // appear.
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.fragment_carga_ganadera, container, false);

        cargaAyudas = view.findViewById(R.id.tvCargaGanaderaAyudas);
        ugmAyudas = view.findViewById(R.id.tvPromedioUGMAyudas);
        suForrajeraAyudas = view.findViewById(R.id.tvSuperficieForrajeraAyudas);
        acreditadaAyudas = view.findViewById(R.id.tvSuperficieAcreditadaAyudas);
        fechAyudas = view.findViewById(R.id.tvFechaGrabacionAyudas);

        ganaderaPDR = view.findViewById(R.id.tvCargaGanaderaPDR);
        ugmPDR = view.findViewById(R.id.tvPromedioUGMPDR);
        suForrajeraPDR = view.findViewById(R.id.tvSuperficieForrajeraPDR);
        fechPDR = view.findViewById(R.id.tvFechaGrabacionPDR);

        // If the request from onCreate is still pending, the flag makes this call a no-op;
        // otherwise a fresh request is sent, so the data is reloaded each time the view is
        // recreated.
        cargaDatosCargaGanadera();

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_pantallas, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home returns to UserInfoActivity with CLEAR_TOP, which drops the activities above it,
        // and passes the user back; info shows a help dialog, and manual opens the manuals for the
        // user.
        switch(item.getItemId()) {
            case R.id.action_home_expedientes:
                Context context = getContext();
                Intent intent = new Intent(context, UserInfoActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("user", sgaUser);
                context.startActivity(intent);
                return true;
            case R.id.action_info:
                MensajeAyuda.mostrar(getContext(),getResources().getString(R.string.agriactivo),getResources().getString(R.string.ayuda_agriactivo));
                return true;
            case R.id.action_manual:
                BotoneraPantallas.muestraManuales(getContext(),sgaUser);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Builds a Retrofit client for the user's target URL with a yyyy-MM-dd date format, asks for
     * the data by the file's three codes and handles the answer asynchronously in the callback.
     */
    private void cargaDatosCargaGanadera() {

        if (!peticionEnCurso) {

            peticionEnCurso=true;

            RetrofitUtil<CargaGanaderaRestClient> retrofitUtil = new RetrofitUtil<>(sgaUser.getUrlDestino(), CargaGanaderaRestClient.class);
            CargaGanaderaRestClient client = retrofitUtil.getClient("yyyy-MM-dd");
            // Each code is joined to "" so the client receives Strings; a code of 7 is sent as
            // "7".
            Call<CargaGanaderaBean> peticion = client.getDatos(sgaUser.getCookieHeader(), ""+mItem.getCamCodigo(),""+mItem.getTsoCodigo(), ""+mItem.getSolNumexp());
            peticion.enqueue(new SgaAppCallback<CargaGanaderaBean>() {


                @Override
                protected void trataRespuesta(CargaGanaderaBean cargaGanaderaBean) {

                    CargaGanaderaFragment.this.cargaGanaderaBean = cargaGanaderaBean;

                     // A null body leaves all views untouched and goes straight to doOnEmpty.
                     if (CargaGanaderaFragment.this.cargaGanaderaBean!=null) {

                        // Each field shows "" when it is null and its string form otherwise; a
                        // value of 1.5 is shown as "1.5". The AD bean itself is dereferenced
                        // without a check.
                        CargaGanaderaFragment.this.cargaAyudas.setText(CargaGanaderaFragment.this.cargaGanaderaBean.getCargaGanaderaADBean().getCgaCargan()!=null?""+CargaGanaderaFragment.this.cargaGanaderaBean.getCargaGanaderaADBean().getCgaCargan():"");
                        CargaGanaderaFragment.this.ugmAyudas.setText(CargaGanaderaFragment.this.cargaGanaderaBean.getCargaGanaderaADBean().getcgaPromedio()!=null?""+CargaGanaderaFragment.this.cargaGanaderaBean.getCargaGanaderaADBean().getcgaPromedio():"");
                        CargaGanaderaFragment.this.suForrajeraAyudas.setText(CargaGanaderaFragment.this.cargaGanaderaBean.getCargaGanaderaADBean().getcgaSupforrajera()!=null?""+CargaGanaderaFragment.this.cargaGanaderaBean.getCargaGanaderaADBean().getcgaSupforrajera():"");
                        CargaGanaderaFragment.this.acreditadaAyudas.setText(CargaGanaderaFragment.this.cargaGanaderaBean.getCargaGanaderaADBean().getcgaSupacredita()!=null?""+CargaGanaderaFragment.this.cargaGanaderaBean.getCargaGanaderaADBean().getcgaSupacredita():"");

                         // Dates use the same yyyy-MM-dd pattern as the Retrofit client, and a
                         // null date shows as empty text.
                         SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                         String fecha = null;

                         if(CargaGanaderaFragment.this.cargaGanaderaBean.getCargaGanaderaADBean().getcgaFecgrab() != null) {
                             fecha = sdf.format(CargaGanaderaFragment.this.cargaGanaderaBean.getCargaGanaderaADBean().getcgaFecgrab());
                         }
                         fechAyudas.setText(fecha == null ? "" : fecha);

                         //PDR
                         CargaGanaderaFragment.this.ganaderaPDR.setText(CargaGanaderaFragment.this.cargaGanaderaBean.getCargaGanaderaPDRBean().getCgaCargan()!=null?""+CargaGanaderaFragment.this.cargaGanaderaBean.getCargaGanaderaPDRBean().getCgaCargan():"");
                         CargaGanaderaFragment.this.ugmPDR.setText(CargaGanaderaFragment.this.cargaGanaderaBean.getCargaGanaderaPDRBean().getcgaPromedio()!=null?""+CargaGanaderaFragment.this.cargaGanaderaBean.getCargaGanaderaPDRBean().getcgaPromedio():"");
                         CargaGanaderaFragment.this.suForrajeraPDR.setText(CargaGanaderaFragment.this.cargaGanaderaBean.getCargaGanaderaPDRBean().getcgaSupforrajera()!=null?""+CargaGanaderaFragment.this.cargaGanaderaBean.getCargaGanaderaPDRBean().getcgaSupforrajera():"");

                         sdf = new SimpleDateFormat("yyyy-MM-dd");
                         fecha = null;
                         if(CargaGanaderaFragment.this.cargaGanaderaBean.getCargaGanaderaPDRBean().getcgaFecgrab() != null) {
                             fecha = sdf.format(CargaGanaderaFragment.this.cargaGanaderaBean.getCargaGanaderaPDRBean().getcgaFecgrab());
                         }
                         fechPDR.setText(fecha == null ? "" : fecha);

                         // On the data path the flag is cleared only here, after every view has
                         // been written.
                         CargaGanaderaFragment.this.peticionEnCurso=false;

                        // Checks the texts now shown rather than the bean, so a bean whose fields
                        // are all null counts as empty and triggers doOnEmpty just as a null body
                        // does.
                        if(CargaGanaderaFragment.this.cargaAyudas.getText().toString().equals("") && CargaGanaderaFragment.this.ugmAyudas.getText().toString().equals("") &&
                                CargaGanaderaFragment.this.suForrajeraAyudas.getText().toString().equals("") && CargaGanaderaFragment.this.acreditadaAyudas.getText().toString().equals("") &&
                                fechAyudas.getText().toString().equals("") && CargaGanaderaFragment.this.ganaderaPDR.getText().toString().equals("") && CargaGanaderaFragment.this.ugmPDR.getText().toString().equals("") &&
                                CargaGanaderaFragment.this.suForrajeraPDR.getText().toString().equals("") && fechPDR.getText().toString().equals("")) {

                            doOnEmpty(getActivity(), true);

                        }

                    } else {
                            CargaGanaderaFragment.this.peticionEnCurso=false;
                            doOnEmpty(getActivity(), true);

                    }
                }


                @Override
                protected void trataFallo(Call<CargaGanaderaBean> call, Throwable t, int responseCode) {
                    // Logs the throwable and frees the flag so a later call can retry; the
                    // response code is reported only while the fragment is still attached to an
                    // activity.
                    Log.e("LOADCARGAGANADERA", t.toString());
                    CargaGanaderaFragment.this.peticionEnCurso=false;
                    if (getActivity()!=null) {
                        doOnError(getActivity(), true, responseCode);
                    }
                }
            });
        }
    }
}
