/*
 * Signs a user in to CAS in the background with a ticket-granting ticket taken from Clave params,
 * validates it, records the user in the local SQLite store and opens a session on the selected
 * organization's SGA-GPI service. doInBackground returns the CasClient, and abrirSesionSgaGpi sets
 * mSesionAbierta on the background thread. onPostExecute reads that flag and the client's user on
 * the UI thread. On success it rewrites cookies in the default CookieManager and starts
 * UserInfoActivity; otherwise it puts an error on the password field. onPreExecute, onCancelled
 * and showProgress dereference the activity reference, so they require the activity to still
 * exist.
 */
package es.obdaren.sga.sgaapp.autenticacion;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.messaging.RemoteMessage;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.UserInfoActivity;
import es.obdaren.sga.sgaapp.autenticacion.saml.SamlResponse;
import es.obdaren.sga.sgaapp.beans.OoppBean;
import es.obdaren.sga.sgaapp.beans.UserBean;
import es.obdaren.sga.sgaapp.db.sqlite.OperacionesBD;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Autenticación con CAS mediante clave
 */
public class UserClaveLoginTask extends AsyncTask<ClaveParamsBean, Void, CasClient>
{
    private final String TAG = "CREATESESSIONTASK";
    /**
     * Organization picked on the login screen: its auth URL goes to CasClient, and its web-service
     * URL becomes the user's destination and the base of the session request.
     */
    private final OoppBean mOpSeleccionado;
    /**
     * Held weakly so the task does not keep the activity alive; get() returns null once the
     * activity has been collected.
     */
    private final WeakReference<AppCompatActivity> mContext;

    /**
     * Copied into the user before UserInfoActivity starts; nothing in this class assigns it, so it
     * always stays "N" here.
     */
    private String mModoTestNovedades = "N";    // "S": modo de test de novedades.
    /**
     * Sent as the idPushMsg extra; nothing in this class assigns it, so the extra is null.
     */
    private RemoteMessage mRemoteMessage;
    /**
     * Set to true only after the SGA-GPI response body has been read completely; onPostExecute
     * takes the success branch only when it is true.
     */
    private boolean mSesionAbierta = false;


    public UserClaveLoginTask(OoppBean opSeleccionado, AppCompatActivity context) {

        mOpSeleccionado = opSeleccionado;
        mContext = new WeakReference<>(context);
    }

    @Override
    protected CasClient doInBackground(ClaveParamsBean... params) {

        // ---------------------------------------------------
        // Comprobación de usuario en el ticket validado por el CAS de Clave
        // ---------------------------------------------------
        ClaveParamsBean claveParams = null;
        // Only the last element is kept when several params are passed; with none, claveParams
        // stays null and the method returns null.
        for (ClaveParamsBean param : params)
            claveParams = param;
        boolean blogin = false;
        if (claveParams != null) {

            String serviceUrl = null;
            try {
                serviceUrl = URLEncoder.encode(mOpSeleccionado.getUrlWs() + "services/j_acegi_cas_security_check", "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            CasClient casClient = new CasClient(mOpSeleccionado.getUrlAut(), serviceUrl, claveParams);

            // Because && short-circuits, validate() runs only when the TGT login succeeded.
            blogin = casClient.login(claveParams.getTgt());
            if (blogin && casClient.validate()) {
                // Actualizamos el nombre de la OP y URL de destino
                //  en el usuario devuelto por la validación del ticket
                casClient.getCasUser().setOp(mOpSeleccionado);
                // abrirSesionSgaGpi later uses this destination as the base of its request URL.
                casClient.getCasUser().setUrlDestino(mOpSeleccionado.getUrlWs());

                // Comprobamos si existe el usuario en la BBDD local; si no existe, se crea
                OperacionesBD bd = new OperacionesBD(mContext.get());
                // Looks the user up by the validated uid and creates a local record if it is
                // missing, so the later updates always have a row to write to.
                bd.open();
                UserBean usuario = bd.getUser(casClient.getCasUser().getUid());
                if (usuario == null)
                    usuario = bd.createUser(casClient.getCasUser());
                // Actualizamos el último acceso sobre el usuario
                // Guardamos como último usuario logado en la APP
                bd.actualizaLastOp(usuario, casClient.getCasUser().getOp());
                // An empty string goes in the password slot here; UserLoginTask stores the typed
                // password instead.
                bd.setLastUserLogin(usuario,"", casClient.getCasTipoAut());
                // The database is closed before the network call, so it is not held open while
                // waiting on the server.
                bd.close();

                // Runs only after login and validation succeed; on any earlier failure
                // mSesionAbierta stays false and onPostExecute shows an error.
                abrirSesionSgaGpi(casClient);
            }

            // The client is returned even when login fails, so onPostExecute can read its user or
            // error message id.
            return casClient;

        }
        return null;

    }

    /**
     * Abre sesión en SGA-GPI del centro con el ticket de servicio <br>
     * Establece cookie de sesión necesaria para el resto de llamadas
     *
     * @param casClient cliente CAS con el ticket y el usuario validados
     */
    private void abrirSesionSgaGpi(CasClient casClient){
        //Abrimos sesión con SGA-GPI del centro
        String ticket = casClient.getServiceTicket();
        SgaUserDetails userDetails = casClient.getCasUser();
        HttpURLConnection client = null;
        try {
            client = (HttpURLConnection) new URL(userDetails.getUrlDestino()+"services/j_acegi_cas_security_check?ticket="+ticket)
                    .openConnection();
            // Redirects are not followed, so the response read is the security check's own;
            // HttpURLConnection passes any cookies it sets to the default CookieHandler.
            client.setInstanceFollowRedirects(false);
            // Waits up to 15 s to connect and 10 s between reads before throwing, which lands in
            // the IOException handler.
            client.setReadTimeout(10000);
            client.setConnectTimeout(15000);
            client.setDoInput(true);
            client.setDoOutput(false);
            client.connect();
            // Devolvemos destino sin el j_acegi
            int found = userDetails.getUrlDestino().indexOf("services/j_acegi_cas_security_check");
            if (found > 1)
                userDetails.setUrlDestino(userDetails.getUrlDestino().substring(0, found));

            // getInputStream throws IOException on an HTTP error status, which skips setting
            // mSesionAbierta.
            BufferedReader responseReader = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
            StringBuilder responseBuilder = new StringBuilder(256);
            String line = null;

            synchronized (responseBuilder){
                while ((line = responseReader.readLine()) != null) {
                    responseBuilder.append(line);
                }
            }
            responseReader.close();
            mSesionAbierta = true;

        } catch ( final MalformedURLException e ) {
            e.printStackTrace();
        } catch ( final IOException e ) {
            e.printStackTrace();
        } finally {
            // Runs on success and on error, so the connection is released either way.
            if (client != null)
                client.disconnect();
        }
    }


    @Override
    protected void onPreExecute() {

        // Ocultamos el formulario de login y mostramos el spinner
        View progressBar = mContext.get().findViewById(R.id.login_progress);
        View loginForm = mContext.get().findViewById(R.id.login_form);
        showProgress(true, loginForm, progressBar);
    }

    @Override
    protected void onPostExecute(final CasClient login) {
        // If the activity is gone there is nothing to update, so the method returns early.
        if (mContext.get() == null)
            return;
        // Ocultamos el spinner y mostramos el formulario de login
        View progressBar = mContext.get().findViewById(R.id.login_progress);
        View loginForm = mContext.get().findViewById(R.id.login_form);
        showProgress(false, loginForm, progressBar);

        // Cargamos los datos y mostramos el detalle
        SgaUserDetails user = login.getCasUser();
        // Success needs the session flag and a non-empty uid; a uid with no open session falls to
        // the error branch.
        if (mSesionAbierta && user != null && user.getUid() != null && user.getUid().length() > 0) {
            // Up session cookie
            CookieStore cookiesClave;
            // The cast requires the default handler to be a CookieManager.
            CookieManager manager = (CookieManager) CookieHandler.getDefault();
            cookiesClave = manager.getCookieStore();
            List<URI> listsURIs = cookiesClave.getURIs();
            for (int i = 0; i < listsURIs.size(); i++) {
                URI uri = listsURIs.get(i);
                List<HttpCookie> result = cookiesClave.get(uri);
                // Every cookie for these two hosts is removed from the store; cookies for other
                // hosts are kept and checked for SINAPA below.
                if (uri.getHost().contains("pasarela.clave.gob.es") || uri.getHost().contains("agenciatributaria.gob.es")) {
                    for (HttpCookie item : result) {
                        cookiesClave.remove(uri, item);
                    }
                }
                else {
                    for (HttpCookie item : result) {
                        // A SINAPA value is cut at the first ';', e.g. "abc;Path=/x" becomes
                        // "abc". The new cookie is version 0 with path "/" and keeps the old
                        // domain and secure flag.
                        if (item.getName().equals("SINAPA")) {
                            String[] ck = item.getValue().split(";");
                            HttpCookie sinapa = new HttpCookie(item.getName(), ck[0]);
                            sinapa.setVersion(0);
                            sinapa.setDomain(item.getDomain());
                            sinapa.setSecure(item.getSecure());
                            sinapa.setPath("/");
                            // The old cookie is removed before the new one is added, so the URI
                            // ends up with a single SINAPA entry.
                            cookiesClave.remove(uri, item);
                            cookiesClave.add(uri, sinapa);
                        }
                    }
                }
            }

            // Abrimos la pantalla de información del usuario
            Intent i = new Intent(mContext.get(), UserInfoActivity.class);
            user.setModoTestNovedades(mModoTestNovedades);
            i.putExtra("user", user);
            i.putExtra("idPushMsg", mRemoteMessage);
            mContext.get().startActivity(i);
            // finish() removes the login screen, so Back from UserInfoActivity does not return to
            // it.
            mContext.get().finish();
        } else {
            EditText password = mContext.get().findViewById(R.id.password);
            if(password != null) {
            	// A null user shows CasClient's message id. A uid with no session shows the
            	// generic recovery error. An empty uid shows the SAML "code-message" when a status
            	// message exists.
            	if (user == null)
            		password.setError(mContext.get().getString(login.getMsgError()));
            	else if (user.getUid() != null && user.getUid().length() > 0)
            		password.setError(mContext.get().getString(R.string.error_recupera_usuario));
            	else {
            		SamlResponse samlResponse = user.getSamlResponse();
                	if(samlResponse.getStatus() != null && samlResponse.getStatus().getStatusMessage() != null)
                		password.setError(samlResponse.getStatus().getStatusCode().getValue() + "-" + samlResponse.getStatus().getStatusMessage());
                	else                		
                		password.setError(mContext.get().getString(R.string.error_recupera_usuario));
            	}
                
                password.requestFocus();
            }
        }
    }

    @Override
    protected void onCancelled() {
        // Ocultamos el spinner y mostramos el formulario de login
        View progressBar = mContext.get().findViewById(R.id.login_progress);
        View loginForm = mContext.get().findViewById(R.id.login_form);
        showProgress(false, loginForm, progressBar);
    }

    /**
     * Shows the progress UI and hides the login form.
     */
    private void showProgress(final boolean show, final View pLoginFormView, final View pProgressView) {
        // Visibility is set before the fade and again in onAnimationEnd, so each view ends in the
        // state matching show once its alpha animation stops.
        int shortAnimTime = mContext.get().getResources().getInteger(android.R.integer.config_shortAnimTime);

        pLoginFormView.setVisibility(show ? View.GONE : View.VISIBLE);
        pLoginFormView.animate().setDuration(shortAnimTime).alpha(
                show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                pLoginFormView.setVisibility(show ? View.GONE : View.VISIBLE);
            }
        });

        pProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
        pProgressView.animate().setDuration(shortAnimTime).alpha(
                show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                pProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }

}
