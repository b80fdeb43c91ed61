/*
 * Signs a user in to CAS in the background with email and password for the selected organization,
 * validates the ticket, saves or updates the user in the local SQLite store and opens an SGA-GPI
 * session with the service ticket. In offline mode the organizational scope comes from the stored
 * local user, the password is not saved as the last login, and no server session is opened.
 * doInBackground returns the last CasClient passed in. onPostExecute checks its user together with
 * mSesionAbierta or the offline flag. On success it normalizes SINAPA cookies, publishes the
 * cookie store through EnvironmentObjects and starts UserInfoActivity; otherwise it shows an error
 * on the password field.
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
import es.obdaren.sga.sgaapp.beans.AmbitoOrganizativoBean;
import es.obdaren.sga.sgaapp.beans.OoppBean;
import es.obdaren.sga.sgaapp.beans.UserBean;
import es.obdaren.sga.sgaapp.db.sqlite.OperacionesBD;
import es.obdaren.sga.sgaapp.util.EnvironmentObjects;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.List;
import java.util.Map;

public class UserLoginTask extends AsyncTask<CasClient, Void, CasClient> {

	private final String TAG = "CREATESESSIONTASK";

	private final String mEmail;
	private final String mPassword;
	private final OoppBean mOpSeleccionado;
	private final WeakReference<AppCompatActivity> mContext;

	private String mModoTestNovedades = "N";    // "S": modo de test de novedades.
	/**
	 * When true, doInBackground skips saving the password and opening the server session, and
	 * onPostExecute treats the login as successful without mSesionAbierta.
	 */
	private boolean mModoAceesoOffline = false; // true: modo de acceso offline
	/**
	 * Copied into the CAS user during login and again just before UserInfoActivity starts.
	 */
	private String mUrlCloud = ""; // url cloud activa
	private RemoteMessage mRemoteMessage;
	/**
	 * Set only by abrirSesionSgaGpi after the response body has been read, and read on the UI
	 * thread in onPostExecute.
	 */
	private boolean mSesionAbierta = false;

	public static String llamadaApi;

	public UserLoginTask(String email, String password, OoppBean opSeleccionado, AppCompatActivity context) {
		mEmail = email;
		mPassword = password;
		mOpSeleccionado = opSeleccionado;
		mContext = new WeakReference<>(context);
	}

	/**
	 * Each longer constructor calls the previous one and sets one more field, so options that are
	 * left out keep their field defaults.
	 */
	public UserLoginTask(String email, String password, OoppBean opSeleccionado, AppCompatActivity context, String modoTestNovedades) {
		this(email, password, opSeleccionado, context);
		mModoTestNovedades = modoTestNovedades;
	}

	public UserLoginTask(String email, String password, OoppBean opSeleccionado, AppCompatActivity context, String modoTestNovedades, RemoteMessage pushMessage) {
		this(email, password, opSeleccionado, context, modoTestNovedades);
		mRemoteMessage = pushMessage;
	}

	public UserLoginTask(String email, String password, OoppBean opSeleccionado, AppCompatActivity context, String modoTestNovedades, RemoteMessage pushMessage, boolean modoAccesoOffline) {
		this(email, password, opSeleccionado, context, modoTestNovedades, pushMessage);
		mModoAceesoOffline = modoAccesoOffline;
	}

	public UserLoginTask(String email, String password, OoppBean opSeleccionado, AppCompatActivity context, String modoTestNovedades, RemoteMessage pushMessage, boolean modoAccesoOffline, String urlCloud) {
		this(email, password, opSeleccionado, context, modoTestNovedades, pushMessage, modoAccesoOffline);
		mUrlCloud = urlCloud	;
	}

	@Override
	protected CasClient doInBackground(CasClient... casClients) {
		// ---------------------------------------------------
		// Comprobación de usuario y password sobre el CAS
		// ---------------------------------------------------
		CasClient login = null;
		// Every client passed in is tried in turn, and login ends up as the last one. An earlier
		// client that succeeds still writes to the database and opens a session. With no clients,
		// null is returned.
		for (CasClient cas : casClients){
			login = cas;
			// Because && short-circuits, validate() runs only when the email/password login
			// succeeded.
			if (login.login(mEmail, mPassword) && login.validate()){

				// Actualizamos el nombre de la OP y URL de destino
				//  en el usuario devuelto por la validación del ticket
				login.getCasUser().setOp(mOpSeleccionado);
				login.getCasUser().setUrlDestino(mOpSeleccionado.getUrlWs());
				login.getCasUser().setmUrlCloud(mUrlCloud);

				// Comprobamos si existe el usuario en la BBDD local; si no existe, se crea
				OperacionesBD bd = new OperacionesBD(mContext.get());
				bd.open();
				UserBean usuario = bd.getUser(login.getCasUser().getUid());

				//Si es modo offline, se usa el ambito organizativo grabado
				if(mModoAceesoOffline)
				{
					// Offline mode builds the scope from the stored user's group with the fixed
					// label "Acceso off-line" and copies its stored scope string, so it needs a
					// local record from an earlier login.
					login.getCasUser().setMyAmbitoOrg(new AmbitoOrganizativoBean(new String("Acceso off-line"), usuario.getGrupoAmbito()));
					login.getCasUser().setAmbitoOrgString(usuario.getAmbitoOrgString());
				}

				if (usuario == null)
					usuario = bd.createUser(login.getCasUser());

				// When online, the local user's group is replaced by the one in the scope returned
				// by the server; this also applies to a record that was just created.
				if(!mModoAceesoOffline)
					usuario.setGrupoAmbito(login.getCasUser().getAmbitoOrg().getGrupoAmbito());

				// Actualizamos el último acceso sobre el usuario
				// Guardamos como último usuario logado en la APP
				bd.actualizaLastOp(usuario, login.getCasUser().getOp());
				// The typed password is saved as the last login only when online.
				if(!mModoAceesoOffline)
					bd.setLastUserLogin(usuario,mPassword, login.getCasTipoAut());
				bd.close();

				// Offline, no session is opened and mSesionAbierta stays false; success then
				// depends only on mModoAceesoOffline.
				if(!mModoAceesoOffline){
					abrirSesionSgaGpi(login);
				}
			}
		}
		return login;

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
			// Redirects are not followed, so the security check's own response and cookies are
			// read; cookies go to the default CookieHandler.
			client.setInstanceFollowRedirects(false);
			client.setReadTimeout(10000);
			client.setConnectTimeout(15000);
			client.setDoInput(true);
			client.setDoOutput(false);
			client.connect();

			// Devolvemos destino sin el j_acegi
			int found = userDetails.getUrlDestino().indexOf("services/j_acegi_cas_security_check");
			if (found > 1)
				userDetails.setUrlDestino(userDetails.getUrlDestino().substring(0, found));

			// Prints each response header to standard output as "key -> v1 v2 <-";
			// HttpURLConnection reports the status line under a null key.
			Map<String, List<String>> map = client.getHeaderFields();
			for (String key : map.keySet() ) {
				System.out.print(key + " -> ");
				for (String value : map.get(key)) {
					System.out.print(value + " ");
				}
				System.out.println("<-");
			}

			// getInputStream throws IOException on an HTTP error status, so mSesionAbierta is not
			// set.
			BufferedReader responseReader = new BufferedReader(new InputStreamReader(client.getInputStream(), "UTF-8"));
			StringBuilder responseBuilder = new StringBuilder(256);
			String line = null;

			synchronized (responseBuilder){
				while ((line = responseReader.readLine()) != null) {
					responseBuilder.append(line);
				}
				String s = responseBuilder.toString();
				System.out.println(s);
			}
			responseReader.close();
			// Reached only when connect and the full body read both succeed.
			mSesionAbierta = true;

		} catch ( final MalformedURLException e ) {
			e.printStackTrace();
		} catch ( final IOException e ) {
			e.printStackTrace();
		} finally {
			if (client != null)
				client.disconnect();
		}
	}

	/**
	 * Performs the same ticket handshake as abrirSesionSgaGpi, but against a fixed host instead of
	 * the user's destination, with doOutput set to true. It still trims the destination URL but
	 * never sets mSesionAbierta.
	 */
	protected void abrirSesionSgaAppWS(CasClient casClient){
		//Abrimos sesión con SgaAppWS
		String ticket = casClient.getServiceTicket();
		SgaUserDetails userDetails = casClient.getCasUser();
		HttpURLConnection client = null;
		try {
			client = (HttpURLConnection) new URL("https://sga-pruebas.example:8443/SgaAppWS/services/j_acegi_cas_security_check?ticket="+ticket)
					.openConnection();
			client.setInstanceFollowRedirects(false);
			client.setReadTimeout(10000);
			client.setConnectTimeout(15000);
			client.setDoInput(true);
			client.setDoOutput(true);
			client.connect();

			// Devolvemos destino sin el j_acegi
			int found = userDetails.getUrlDestino().indexOf("services/j_acegi_cas_security_check");
			if (found > 1)
				userDetails.setUrlDestino(userDetails.getUrlDestino().substring(0, found));

			Map<String, List<String>> map = client.getHeaderFields();
			for (String key : map.keySet() ) {
				System.out.print(key + " -> ");
				for (String value : map.get(key)) {
					System.out.print(value + " ");
				}
				System.out.println("<-");
			}

			BufferedReader responseReader = new BufferedReader(new InputStreamReader(client.getInputStream(), "UTF-8"));
			StringBuilder responseBuilder = new StringBuilder(256);
			String line = null;

			synchronized (responseBuilder){
				while ((line = responseReader.readLine()) != null) {
					responseBuilder.append(line);
				}
				String s = responseBuilder.toString();
				System.out.println(s);
			}
			responseReader.close();

		} catch ( final MalformedURLException e ) {
			e.printStackTrace();
		} catch ( final IOException e ) {
			e.printStackTrace();
		} finally {
			if (client != null)
				client.disconnect();
		}
	}

	@Override
	protected void onPreExecute() {

		// Ocultamos el formulario de login y mostramos el spinner
		if(mContext.get() != null){
			View progressBar = mContext.get().findViewById(R.id.login_progress);
			View loginForm = mContext.get().findViewById(R.id.login_form);
			showProgress(true, loginForm, progressBar);
		}
	}

	@Override
	protected void onPostExecute(final CasClient login) {
		// Ocultamos el spinner y mostramos el formulario de login

		if(mContext.get() != null) {

			View progressBar = mContext.get().findViewById(R.id.login_progress);
			View loginForm = mContext.get().findViewById(R.id.login_form);
			showProgress(false, loginForm, progressBar);

			// Cargamos los datos y mostramos el detalle
			SgaUserDetails user = login.getCasUser();
			// Offline mode or an open session, plus a non-empty uid, counts as success.
			if ((mModoAceesoOffline || mSesionAbierta) && user != null && user.getUid() != null && user.getUid().length() > 0) {

                CookieStore cookiestore = null;
                CookieManager manager = (CookieManager) CookieHandler.getDefault();
                // If no default handler is installed, a new CookieManager is installed, so later
                // connections and this code share one store.
                if (manager == null) {
                    manager = new CookieManager();
                    CookieHandler.setDefault(manager);
                }
                cookiestore = manager.getCookieStore();
				List<URI> listsURIs = cookiestore.getURIs();
				for (int i = 0; i < listsURIs.size(); i++) {
					URI uri = listsURIs.get(i);
					List<HttpCookie> result = cookiestore.get(uri);
					for (HttpCookie item : result){
						// A SINAPA value is cut at the first ';', e.g. "abc;Path=/x" becomes
						// "abc". The new cookie is version 0 with path "/" and keeps the domain
						// and secure flag, and it replaces the old cookie for that URI.
						if (item.getName().equals("SINAPA")) {
							String[] ck = item.getValue().split(";");
							HttpCookie sinapa = new HttpCookie(item.getName(), ck[0]);
							sinapa.setVersion(0);
							sinapa.setDomain(item.getDomain());
							sinapa.setSecure(item.getSecure());
							sinapa.setPath("/");
							cookiestore.remove(uri, item);
							cookiestore.add(uri, sinapa);

						}
					}
					// The same store object is registered under "cookieStore" once per URI; if the
					// store has no URIs, it is not registered at all.
					EnvironmentObjects.getInstance().add("cookieStore", cookiestore);
				}

				// Abrimos la pantalla de información del usuario
				Intent i = new Intent(mContext.get(), UserInfoActivity.class);
				user.setModoTestNovedades(mModoTestNovedades);
				user.setmUrlCloud(mUrlCloud);
				i.putExtra("user", user);
				i.putExtra("idPushMsg", mRemoteMessage);
				mContext.get().startActivity(i);
				mContext.get().finish();

			} else {
				EditText password = mContext.get().findViewById(R.id.password);
				// A null user shows CasClient's message id. Otherwise the SAML status is shown as
				// "code-message" (code "X" with message "Y" gives "X-Y") when a message exists,
				// else the generic recovery error.
				if (user == null)
					password.setError(mContext.get().getString(login.getMsgError()));
				else {
					SamlResponse samlResponse = user.getSamlResponse();
					if (samlResponse.getStatus() != null && samlResponse.getStatus().getStatusMessage() != null)
						password.setError(samlResponse.getStatus().getStatusCode().getValue() + "-" + samlResponse.getStatus().getStatusMessage());
					else
						password.setError(mContext.get().getString(R.string.error_recupera_usuario));
				}

				// Moves focus to the password field so the error is shown to the user.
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
		// Views missing from the layout, where findViewById returned null, are skipped. Visibility
		// is set before the fade and again in onAnimationEnd so each view ends in the state
		// matching show.
		int shortAnimTime = mContext.get().getResources().getInteger(android.R.integer.config_shortAnimTime);

		if(pLoginFormView != null) {

			pLoginFormView.setVisibility(show ? View.GONE : View.VISIBLE);
			pLoginFormView.animate().setDuration(shortAnimTime).alpha(
					show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					pLoginFormView.setVisibility(show ? View.GONE : View.VISIBLE);
				}
			});

		}

		if(pProgressView != null) {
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

}
