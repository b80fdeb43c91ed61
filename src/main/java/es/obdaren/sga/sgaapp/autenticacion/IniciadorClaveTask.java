/*
 * Runs a chain of five HTTPS requests on a background thread that carries a SAML login from a
 * gateway to a fixed authentication service, sending fixed browser-like headers and never
 * following redirects automatically. The first two POSTs send the SAML request and relay state,
 * scrape replacement values from hidden form inputs in each HTML response, and gather cookies in
 * the bean's gateway list. The third POST forwards those values, and the third and fourth
 * responses must be 302 redirects whose Location becomes the next URL. The last GET replays the
 * cookies from the third response. All data travels in the ClaveParamsBean, which is returned even
 * after a failure, while mErrorId records the error for the UI-thread callbacks, which hide the
 * spinner and then show that error or start SolicitudClavePinTask.
 */
package es.obdaren.sga.sgaapp.autenticacion;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.LoginClaveActivity;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpCookie;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;

/**
 * Takes and returns a ClaveParamsBean and publishes no progress; as with any AsyncTask, an
 * instance can be executed only once.
 */
public class IniciadorClaveTask extends AsyncTask<ClaveParamsBean,Void,ClaveParamsBean>{
    
    private final String TAG = "INICLAVE" ;

    //Variable de contexto del login
    private final LoginClaveActivity myContext ;

    /**
     * Zero means the chain succeeded; otherwise it holds a string resource id set in
     * doInBackground, and onPostExecute uses it to choose between showing the error and starting
     * the next task.
     */
    private int mErrorId = 0;

    public IniciadorClaveTask(LoginClaveActivity context){
        super();
        myContext = context;
    }
    
    /**
     * Each step opens its own connection, and every opened one is disconnected in the finally
     * block whether the chain finished or not. Only MalformedURLException and IOException are
     * caught and turned into an error id.
     */
    @Override
    protected ClaveParamsBean doInBackground(ClaveParamsBean... params) {
        
        HttpsURLConnection primeraConexion = null ;
        HttpsURLConnection segundaConexion = null ;
        HttpsURLConnection terceraConexion = null ;
        HttpsURLConnection cuartaConexion = null ;
        HttpsURLConnection quintaConexion = null ;
        ClaveParamsBean pBean = null ;
        
        try {
            // At least one bean must be passed; if several are given, the loop keeps only the
            // last.
            for (ClaveParamsBean param : params) {
                pBean = param ;
            }
            
            // --- Constructing Parameters ---//
            StringBuilder parameters = new StringBuilder();
            // The values are URL-encoded as UTF-8, so the body is plain ASCII and writeBytes below
            // sends it byte for byte, matching the Content-Length computed from getBytes.
            parameters.append("RelayState=")
                      .append(URLEncoder.encode(pBean.getRelayState(), "UTF-8"))
                      .append("&")
                      .append("SAMLRequest=")
                      .append(URLEncoder.encode(pBean.getSamlRequest(),"UTF-8"));
            // --- Request ---//
            URL url1 = new URL(pBean.getPepsUrl()); 
            primeraConexion = (HttpsURLConnection) url1.openConnection(); 
            primeraConexion.setReadTimeout(10000);
            primeraConexion.setConnectTimeout(15000); 
            primeraConexion.setRequestMethod("POST");
            primeraConexion.setRequestProperty("Accept-Encoding", "gzip,deflate");
            primeraConexion.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

            URL url = new URL(pBean.getReturnUrl()) ;
            String host = url.getHost();
            int port = url.getPort() ;
            String sport = "";
            if (port != 443 && port != -1){
                if (url.getPort() == 80){
                    sport = "";
                }else {
                    sport = ":"+ url.getPort();
                }
            }

            String protocol = url.getProtocol() ;
            String myOrigin = protocol+"://"+host+sport;
            String myReferer = protocol+"://"+host+sport;

            primeraConexion.setRequestProperty("Origin", myOrigin) ;
            primeraConexion.setRequestProperty("Referer", myReferer);
            primeraConexion.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 6.2; Win64; x64; rv:99.0) Gecko/20100101 Firefox/99.0");
            primeraConexion.setRequestProperty("Content-Length", ""+parameters.toString().getBytes().length);
            primeraConexion.setRequestProperty("Connection", "Keep-Alive");
            // Redirects are handled by hand so each step can read its own Set-Cookie and Location
            // headers before moving on.
            primeraConexion.setInstanceFollowRedirects(false);
            primeraConexion.setDoInput(true);
            primeraConexion.setDoOutput(true);

            // The body must be written before any response header is read, since reading headers
            // sends the request and waits for the reply.
            DataOutputStream wr = new DataOutputStream(primeraConexion.getOutputStream());
            wr.writeBytes(parameters.toString());
            wr.flush();
            wr.close();

            primeraConexion.connect() ;

            // Cookies from this response are stored in the gateway list and sent back with the
            // second request.
            List<String> cookiesPasarela = primeraConexion.getHeaderFields().get("Set-Cookie");

            if (cookiesPasarela != null) {
                for (String cookie : cookiesPasarela) {
                    pBean.addCookiePasarela(cookie);
                }
            }
            
            InputStream response;

            response = primeraConexion.getInputStream();
            if ("gzip".equalsIgnoreCase(primeraConexion.getContentEncoding())) {
                response = new GZIPInputStream(response);
            }
            BufferedReader responseReader = new BufferedReader(new InputStreamReader(response,"UTF-8"));
            String linea;
            String samlRequestLeido = "";
            String relayStateLeido = "";
            boolean samlRequest = false ;
            boolean relayState = false;

            while ((linea = responseReader.readLine()) != null) {
                // A matching input line arms a flag, and the value is taken from the first line
                // containing value=, which may be that same line or a later one. Once a non-empty
                // value is stored, later inputs of the same name are skipped.
                if(samlRequestLeido.isEmpty() && (linea.contains("<input type") && linea.contains("SAMLRequest") )) {
                    samlRequest = true;
                }else if(relayStateLeido.isEmpty() && (linea.contains("<input type") && linea.contains("RelayState") )){
                    relayState = true ;
                }

                if (linea.contains("value=")) {
                    if(samlRequest){
                        // The offset 7 skips the six characters of value= plus the opening quote,
                        // and length - 4 drops the last four characters, e.g. value="abc" />
                        // yields abc.
                        samlRequestLeido = linea.substring( linea.indexOf("value=") + 7, linea.length() - 4);
                        pBean.setAeatSamlRequest(samlRequestLeido);
                        samlRequest = false ;
                    }
                    if(relayState){
                        relayStateLeido = linea.substring( linea.indexOf("value=") + 7, linea.length() - 4);
                        pBean.setAeatRelayState(relayStateLeido);
                        relayState = false ;
                    }

                }
            }
            
            responseReader.close();
                  
            // --- Constructing Parameters ---//
            StringBuilder parameters2 = new StringBuilder();
            // Second form body: the values scraped above plus a fixed SelectedIdP choice.
            parameters2.append("SAMLRequest=")
                       .append(URLEncoder.encode(pBean.getAeatSamlRequest(),"UTF-8"))
                       .append("&")
                       .append("RelayState=")
                       .append(URLEncoder.encode(pBean.getAeatRelayState(),"UTF-8"))
                       .append("&SelectedIdP=PIN24H");
            // --- Request ---//
            String authenticateCitizenURLString = pBean.getPepsUrl().substring(0, pBean.getPepsUrl().indexOf("Proxy2")+7);
            URL url2 = new URL(authenticateCitizenURLString + "ServiceRedirect"); 
            segundaConexion = (HttpsURLConnection) url2.openConnection(); 
            segundaConexion.setReadTimeout(10000); 
            segundaConexion.setConnectTimeout(15000); 
            segundaConexion.setRequestMethod("POST");
            segundaConexion.setRequestProperty("Accept-Encoding", "gzip,deflate");
            segundaConexion.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // Dropping the last eight characters removes /Proxy2/ from the base, leaving scheme
            // and host as the Origin.
            segundaConexion.setRequestProperty("Origin", authenticateCitizenURLString.substring(0, authenticateCitizenURLString.length()-8));
            segundaConexion.setRequestProperty("Referer", pBean.getPepsUrl());
            segundaConexion.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 6.2; Win64; x64; rv:99.0) Gecko/20100101 Firefox/99.0");
            segundaConexion.setRequestProperty("Content-Length", ""+parameters2.toString().getBytes().length);
            segundaConexion.setRequestProperty("Connection", "Keep-Alive");

            // Sends every cookie gathered from the first response, merged by name in
            // getCookieHeader.
            segundaConexion.setRequestProperty("Cookie", getCookieHeader(pBean.getCookiesPasarela()));

            segundaConexion.setInstanceFollowRedirects(false);
            segundaConexion.setDoInput(true);
            segundaConexion.setDoOutput(true);
            
            DataOutputStream wr2 = new DataOutputStream(segundaConexion.getOutputStream());
            wr2.writeBytes(parameters2.toString());
            wr2.flush();
            wr2.close();
            
            segundaConexion.connect();

            // Cookies from the second response are appended to the same gateway list.
            List<String> cookies = segundaConexion.getHeaderFields().get("Set-Cookie");
            
            if (cookies != null) {
                for (String cookie : cookies) {
                    pBean.addCookiePasarela(cookie);
                }
            }
            
            InputStream response2 = segundaConexion.getInputStream();
            if ("gzip".equalsIgnoreCase(segundaConexion.getContentEncoding())) {
                response2 = new GZIPInputStream(response2);
            }
            BufferedReader responseReader2 = new BufferedReader(new InputStreamReader(response2,"UTF-8"));
            String linea2;
            String decodableString2 ;

            while ((linea2 = responseReader2.readLine()) != null) {
                // Here every matching line overwrites the stored value, so the last match wins.
                // SAMLRequest is cut at the first double quote after value=.
                if(linea2.contains("<input type") && linea2.contains("SAMLRequest")){
                    int inicioSAMLRequest2 = linea2.indexOf("value=") + 7;
                    int finSAMLRequest2 = linea2.length();
                    decodableString2 = linea2.substring(inicioSAMLRequest2, finSAMLRequest2);
                    pBean.setAeatSamlRequest(decodableString2.substring(0, decodableString2.indexOf("\"")));
                } else if(linea2.contains("<input type") && linea2.contains("RelayState")){
                    // RelayState drops the last three characters, e.g. value="xyz"/> yields xyz.
                    pBean.setAeatRelayState(linea2.substring(linea2.indexOf("value=") + 7, linea2.length() - 3));
                }
            }
                       
            responseReader2.close();
            
            // --- Constructing Parameters ---//
            StringBuilder parameters3 = new StringBuilder();
            parameters3.append("SAMLRequest=")
                .append(URLEncoder.encode(pBean.getAeatSamlRequest(),"UTF-8"))
                .append("&")
                .append("RelayState=")
                .append(URLEncoder.encode(pBean.getAeatRelayState(),"UTF-8"));
            
            // --- Request ---//
            URL url3 = new URL("https://www2.agenciatributaria.gob.es/idpaeat2/AuthenticateCitizen"); 
            terceraConexion = (HttpsURLConnection) url3.openConnection(); 
            terceraConexion.setReadTimeout(10000); 
            terceraConexion.setConnectTimeout(15000); 
            terceraConexion.setRequestMethod("POST");
            terceraConexion.setRequestProperty("Accept-Encoding", "gzip,deflate");
            terceraConexion.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            terceraConexion.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 6.2; Win64; x64; rv:99.0) Gecko/20100101 Firefox/99.0");
            terceraConexion.setRequestProperty("Content-Length", ""+parameters3.toString().getBytes().length);
            terceraConexion.setRequestProperty("Connection", "Keep-Alive");
            terceraConexion.setInstanceFollowRedirects(false);
            terceraConexion.setDoInput(true);
            terceraConexion.setDoOutput(true);
            
            DataOutputStream wr3 = new DataOutputStream(terceraConexion.getOutputStream());
            wr3.writeBytes(parameters3.toString());
            wr3.flush();
            wr3.close();

            terceraConexion.connect();

            List<String> cookies3 = terceraConexion.getHeaderFields().get("Set-Cookie");
            // Records the request URL first; it is replaced by the Location header once the
            // response code is checked.
            pBean.setUrlAeat(terceraConexion.getURL().toString());

            if (cookies3 != null) {
                for (String cookie : cookies3) {
                    // Cookies from this response go to a separate list, which the fifth request
                    // sends back.
                    pBean.addCookieAeatw2(cookie);
                }
            }

            // Only a 302 lets the chain go on; any other code ends it as a connection error.
            if(terceraConexion.getResponseCode() != HttpsURLConnection.HTTP_MOVED_TEMP) {
              throw new IOException("Respuesta no válida del servicio");
            }

            pBean.setUrlAeat(terceraConexion.getHeaderField("Location"));

            URL urlAEAT = new URL(pBean.getUrlAeat()); 
            // The fourth step is a plain GET of the redirect target, with no body and no cookies.
            cuartaConexion = (HttpsURLConnection) urlAEAT.openConnection(); 
            cuartaConexion.setReadTimeout(10000);
            cuartaConexion.setConnectTimeout(15000); 
            cuartaConexion.setRequestMethod("GET");
            cuartaConexion.setRequestProperty("Accept-Encoding", "gzip,deflate");
            cuartaConexion.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 6.2; Win64; x64; rv:99.0) Gecko/20100101 Firefox/99.0");
            cuartaConexion.setRequestProperty("Connection", "Keep-Alive");
            cuartaConexion.setInstanceFollowRedirects(false);
            cuartaConexion.setDoInput(true);
            cuartaConexion.setDoOutput(false);

            cuartaConexion.connect();

            List<String> cookiesAeat = cuartaConexion.getHeaderFields().get("Set-Cookie");
            pBean.setUrlAeat(cuartaConexion.getURL().toString());

            if (cookiesAeat != null) {
                for (String cookie : cookiesAeat) {
                    // Cookies from the fourth response go to yet another list, which this task
                    // does not send anywhere.
                    pBean.addCookieAeatw12(cookie);
                }
            }

            if(cuartaConexion.getResponseCode() != HttpsURLConnection.HTTP_MOVED_TEMP) {
                throw new IOException("Respuesta no válida del servicio");
            }

            pBean.setUrlAeat(cuartaConexion.getHeaderField("Location"));

            // Any failure in the last request is reported as an invalid service response
            try {
                URL urlAEAT2 = new URL(pBean.getUrlAeat());
                quintaConexion = (HttpsURLConnection) urlAEAT2.openConnection();

                quintaConexion.setReadTimeout(10000);
                quintaConexion.setConnectTimeout(15000);
                quintaConexion.setRequestMethod("GET");
                quintaConexion.setRequestProperty("Accept-Encoding", "gzip,deflate");
                quintaConexion.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 6.2; Win64; x64; rv:99.0) Gecko/20100101 Firefox/99.0");
                quintaConexion.setRequestProperty("Connection", "Keep-Alive");

                // Replays the cookies collected from the third response.
                quintaConexion.setRequestProperty("Cookie", getCookieHeader(pBean.getCookiesAeatw2()));

                quintaConexion.setInstanceFollowRedirects(false);
                quintaConexion.setDoInput(true);
                quintaConexion.setDoOutput(false);

                // Nothing from this last response is read; the connection is only made and then
                // closed in the finally block.
                quintaConexion.connect();
            } catch (Exception e){
                // Because Exception is caught here, even a malformed redirect URL at this step is
                // reported as error_connection rather than error_connection_url.
                throw new IOException("La respuesta del servicio no ha sido correcta");
            }
        } catch(MalformedURLException m) {
            // The bean is still returned below, possibly half filled; mErrorId is what tells
            // onPostExecute the chain failed.
            mErrorId = R.string.error_connection_url;
            m.printStackTrace();
        } catch(IOException e) {
            mErrorId = R.string.error_connection;
            e.printStackTrace();
        } finally {
            // Each connection is closed only if it was opened; the order of the disconnects does
            // not matter.
            if (primeraConexion != null)
                primeraConexion.disconnect();
            if (terceraConexion != null)
                terceraConexion.disconnect();
            if (segundaConexion != null)
                segundaConexion.disconnect();
            if (cuartaConexion != null)
                cuartaConexion.disconnect();
            if (quintaConexion != null)
                quintaConexion.disconnect();
        }
        
        return pBean ;
    }
    
    /**
     * Builds a Cookie request header from raw Set-Cookie values, keyed by cookie name so a
     * repeated name keeps only its latest value. A null or empty list yields an empty string.
     */
    private String getCookieHeader(List<String> cookies) {
        Map<String, HttpCookie> cookieMap = new HashMap<String, HttpCookie>();
        if (cookies != null) {
            for (String cookie : cookies) {
                List<HttpCookie> parsedCookies = HttpCookie.parse(cookie);
                // Only the first cookie parsed from each header value is kept.
                HttpCookie pCookie = parsedCookies.get(0);
                // A later cookie with the same name replaces the earlier one, e.g. A=1 then A=2
                // sends only A=2.
                cookieMap.put(pCookie.getName(), pCookie);
            }
        }
        
        StringBuilder sb = new StringBuilder();
        if (!cookieMap.isEmpty()){
            String delimiter = "" ;
            // HashMap order is unspecified, so the cookies may appear in any order; the delimiter
            // is empty for the first and "; " for each later one.
            for (HttpCookie cookie : cookieMap.values()) {
                sb.append(delimiter).append(cookie.toString());
                delimiter = "; ";
            }    
        }
        
        return sb.toString();
    }
    
  /**
   * Runs on the UI thread before doInBackground, hiding the login form and showing the spinner.
   */
  @Override
  protected void onPreExecute() {
    //Mostrar el spinner
    final View mProgressView = myContext.findViewById(R.id.login_progress);
    final View mLoginFormView = myContext.findViewById(R.id.login_form);
    showProgress(true, mLoginFormView, mProgressView);
  }

  /**
   * Runs on the UI thread with the bean returned by doInBackground.
   */
  @Override
  protected void onPostExecute(ClaveParamsBean pBean) {
    //Ocultar el spinner
    final View mProgressView = myContext.findViewById(R.id.login_progress);
    final View mLoginFormView = myContext.findViewById(R.id.login_form);
    showProgress(false, mLoginFormView, mProgressView);

    // On a failure the error is shown as the next task shows its own, and the next task is not started.
    if (mErrorId != 0) {
      ((TextView) myContext.findViewById(R.id.fechaValidez)).setError(myContext.getString(mErrorId));
      return;
    }
    // On success the same bean, with its scraped values and cookies, goes on to the next task in
    // the login chain.
    new SolicitudClavePinTask(myContext).execute(pBean);
  }

  /**
   * AsyncTask calls this instead of onPostExecute after a cancel, so the spinner is hidden and no
   * next task is started.
   */
  @Override
  protected void onCancelled() {
    final View mProgressView = myContext.findViewById(R.id.login_progress);
    final View mLoginFormView = myContext.findViewById(R.id.login_form);
    showProgress(false, mLoginFormView, mProgressView);
  }

  /**
   * Shows or hides the progress UI and the login form.
   */
  private void showProgress(final boolean show, final View pLoginFormView, final View pProgressView) {
    // The platform's short animation duration, in milliseconds, is used for both fades.
    int shortAnimTime = myContext.getResources().getInteger(android.R.integer.config_shortAnimTime);

    // Visibility is set at once and again when each fade ends, so both views settle in the
    // requested state; the form fades to alpha 0 when showing progress and back to 1 otherwise.
    pLoginFormView.setVisibility(show ? View.GONE : View.VISIBLE);
    pLoginFormView.animate().setDuration(shortAnimTime).alpha(
            show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        pLoginFormView.setVisibility(show ? View.GONE : View.VISIBLE);
      }
    });

    // The spinner does the opposite of the form: visible and fading in when show is true, hidden
    // and fading out when it is false.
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
