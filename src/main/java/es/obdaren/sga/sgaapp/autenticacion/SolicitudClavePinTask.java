/*
 * Requests a PIN for a NIF and validity date in the background through three chained HTTPS calls,
 * then reports the outcome on the login screen. First it posts the NIF and date to the bean's URL
 * and expects a 302 redirect. Next it follows the Location header and scrapes the hidden form
 * inputs from the page it returns. Last it posts those inputs to the PIN endpoint. Cookies build
 * up in the bean's two cookie lists and travel from call to call; onPostExecute reads the two
 * result fields written by doInBackground to show the PIN step or an error.
 */
package es.obdaren.sga.sgaapp.autenticacion;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.LoginClaveActivity;
import es.obdaren.sga.sgaapp.excepciones.NifNieFechaValidezException;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;

/**
 * Must be started with a LoginClaveActivity, because onPostExecute casts the activity to that type
 * on success; the progress view is shown before the work and hidden after it, on both completion
 * and cancel.
 */
public class SolicitudClavePinTask extends AsyncTask<ClaveParamsBean, Void, ClaveParamsBean> {


    private final String TAG = "SOLICITUDCLAVE";
    /**
     * Held weakly so the task does not keep a finished activity alive; the work that ends after
     * the activity may be gone checks that it is still there.
     */
    private final WeakReference<AppCompatActivity> mContext;

    /**
     * Set to true only when all three requests finish without an exception; it takes priority over
     * mErrorId in onPostExecute.
     */
    private boolean mPinSolicitado = false;
    /**
     * String resource id of the failure message; 0 means no failure was recorded.
     */
    private int mErrorId = 0;

    public SolicitudClavePinTask(AppCompatActivity context) {
        mContext = new WeakReference<>(context);

    }


    @Override
    protected ClaveParamsBean doInBackground(ClaveParamsBean... pClaveBean) {

        final String DNI = "NIF=";
        final String FECHA = "FECHA=";


        HttpsURLConnection urlConnection = null;
        HttpsURLConnection urlConnectionPin = null;
        HttpsURLConnection urlConnectionWeb12 = null;
        BufferedReader reader = null;
        ClaveParamsBean claveBean = null;

        // Only the last bean passed is used
        for (ClaveParamsBean cbean : pClaveBean) {
            claveBean = cbean;
        }

        try {
            StringBuilder postData = new StringBuilder();

            // The body takes the form NIF=<nif>&FECHA=<fecha>, joined with "&".
            postData.append(DNI).append(claveBean.getNif()).append("&").append(FECHA).append(claveBean.getFecha());

            urlConnection = (HttpsURLConnection) new URL(claveBean.getUrlAeat()).openConnection();
            urlConnection.setReadTimeout(10000);
            urlConnection.setConnectTimeout(15000);
            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("Accept-Encoding", "gzip,deflate");
            urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            urlConnection.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 6.2; Win64; x64; rv:99.0) Gecko/20100101 Firefox/99.0");
            urlConnection.setRequestProperty("Content-Length", "" + postData.toString().getBytes().length);
            urlConnection.setRequestProperty("Connection", "Keep-Alive");

            // The first request carries the cookies already held in the bean's aeatw2 list.
            urlConnection.setRequestProperty("Cookie", getCookieHeader(claveBean.getCookiesAeatw2()));

            // Redirects are not followed, so the 302 response itself, with its Location and
            // Set-Cookie headers, can be read here.
            urlConnection.setInstanceFollowRedirects(false);
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);

            DataOutputStream wr = new DataOutputStream(urlConnection.getOutputStream());
            wr.writeBytes(postData.toString());
            wr.flush();
            wr.close();

            urlConnection.connect();


            // Every cookie from this response goes into both lists, so later requests to either
            // host carry it.
            List<String> cookies = urlConnection.getHeaderFields().get("Set-Cookie");

            if (cookies != null) {
                for (String cookie : cookies) {
                    claveBean.addCookieAeatw2(cookie);
                    claveBean.addCookieAeatw12(cookie);
                }

                // Removes the first entry starting with "sgat_id_usr_sede=" from each list, so
                // that cookie is left out of the Cookie headers built afterwards.
                borraCookie(claveBean.getCookiesAeatw2(),"sgat_id_usr_sede");
                borraCookie(claveBean.getCookiesAeatw12(),"sgat_id_usr_sede");

            }

            // Only a 302 counts as accepted; any other status, 200 included, is treated as an
            // invalid NIF or date and ends in the matching catch below.
            if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_MOVED_TEMP) {
                AppCompatActivity activity = mContext.get();
                // The message is null when the activity has already gone; the catch relies on the
                // resource id, not on this text.
                throw new NifNieFechaValidezException(activity == null ? null : activity.getString(R.string.error_invalid_dni_fechavalidez));
            }

            // The redirect target becomes the bean's URL and is fetched with a GET that sends the
            // aeatw12 cookies.
            claveBean.setUrlAeat(urlConnection.getHeaderField("Location"));
            urlConnectionWeb12 = (HttpsURLConnection) new URL(claveBean.getUrlAeat()).openConnection();
            urlConnectionWeb12.setReadTimeout(10000);
            urlConnectionWeb12.setConnectTimeout(15000);
            urlConnectionWeb12.setRequestMethod("GET");
            urlConnectionWeb12.setRequestProperty("Accept-Encoding", "gzip,deflate");
            urlConnectionWeb12.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 6.2; Win64; x64; rv:99.0) Gecko/20100101 Firefox/99.0");
            urlConnectionWeb12.setRequestProperty("Connection", "Keep-Alive");
            urlConnectionWeb12.setRequestProperty("Cookie", getCookieHeader(claveBean.getCookiesAeatw12()));

            urlConnectionWeb12.setInstanceFollowRedirects(false);

            urlConnectionWeb12.connect();


            // Cookies from the redirect page are added to the aeatw12 list only.
            cookies = urlConnectionWeb12.getHeaderFields().get("Set-Cookie");

            if (cookies != null) {
                for (String cookie : cookies) {
                    claveBean.addCookieAeatw12(cookie);

                }

            }

            // Lectura de inputs hidden
            InputStream inputStream = urlConnectionWeb12.getInputStream();
            // A body marked gzip is decompressed; any other body is read as it arrives.
            if ("gzip".equalsIgnoreCase(urlConnectionWeb12.getContentEncoding())) {
                inputStream = new GZIPInputStream(inputStream);
            }
            reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));

            // When an input name appears more than once, the later value overwrites the earlier
            // one.
            Map<String, String> mapaHiddenInputs = new HashMap<String, String>();
            String linea;
            while ((linea = reader.readLine()) != null) {
                if ((linea.contains("<input")) && (linea.contains("name")) && (linea.contains("value"))) {
                    // The offsets skip the quote after the attribute: "name=" is 5 characters plus
                    // the opening quote gives +6, "value=" is 6 plus the quote gives +7. This
                    // relies on double-quoted attributes with name before value on the same line;
                    // lines of any other shape are skipped.
                    try {
                        int indexName = linea.indexOf("name=") + 6;
                        int indexValue = linea.indexOf("value=") + 7;
                        String valor = linea.substring(indexValue, linea.length());
                        // For <input type="hidden" name="ref" value="abc">, nombre starts as the
                        // text from ref up to just before abc, and cutting it at its first quote
                        // gives "ref"; valor is cut at its first quote to give "abc".
                        String nombre = linea.substring(indexName, indexValue - 1);
                        valor = valor.substring(0, valor.indexOf("\""));
                        nombre = nombre.substring(0, nombre.indexOf("\""));
                        mapaHiddenInputs.put(nombre, valor);
                    } catch (StringIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
            }
            reader.close();
            // Fin lectura de inputs hidden

            // Formateo de los hidden capturados como arg para posterior llamada
            StringBuilder postData2 = new StringBuilder();
            // Only values are URL-encoded, not keys, and HashMap iteration sets the parameter
            // order, so that order is not fixed.
            for (String key : mapaHiddenInputs.keySet()) {
                if (postData2.length() > 0) {
                    postData2.append("&");
                }
                postData2.append(key);
                postData2.append("=");
                postData2.append(java.net.URLEncoder.encode(mapaHiddenInputs.get(key), "UTF-8"));

                // The five known field names are also copied onto the bean; other inputs are only
                // posted.
                if ("ref".equals(key))
                    claveBean.setRef(mapaHiddenInputs.get(key));
                else if ("qaa".equals(key))
                    claveBean.setQaa(mapaHiddenInputs.get(key));
                else if ("from".equals(key))
                    claveBean.setFrom(mapaHiddenInputs.get(key));
                else if ("storksp".equals(key))
                    claveBean.setStorksp(mapaHiddenInputs.get(key));
                else if ("codigo".equals(key))
                    claveBean.setCodigo(mapaHiddenInputs.get(key));
            }


            // Ahora si ya hemos capturado los tokens y los hiddens podemos llamar a la obtencion del PIN

            // Pedido de PIN

            urlConnectionPin = (HttpsURLConnection) new URL("https://www12.agenciatributaria.gob.es/wlpl/OVCT-CXEW/ObtenerPin").openConnection();
            // The PIN request posts the scraped inputs and sends the aeatw12 cookies, which now
            // include those from the redirect page.
            urlConnectionPin.setReadTimeout(10000);
            urlConnectionPin.setConnectTimeout(15000);
            urlConnectionPin.setRequestMethod("POST");
            urlConnectionPin.setRequestProperty("Accept-Encoding", "gzip,deflate");
            urlConnectionPin.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            urlConnectionPin.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 6.2; Win64; x64; rv:99.0) Gecko/20100101 Firefox/99.0");
            urlConnectionPin.setRequestProperty("Content-Length", "" + postData2.toString().getBytes().length);
            urlConnectionPin.setRequestProperty("Connection", "Keep-Alive");

            urlConnectionPin.setRequestProperty("Cookie", getCookieHeader(claveBean.getCookiesAeatw12()));

            urlConnectionPin.setInstanceFollowRedirects(false);
            urlConnectionPin.setDoInput(true);
            urlConnectionPin.setDoOutput(true);

            wr = new DataOutputStream(urlConnectionPin.getOutputStream());
            wr.writeBytes(postData2.toString());
            wr.flush();
            wr.close();

            urlConnectionPin.connect();


            // The response body is never read; success is marked whatever status comes back, as
            // long as no exception was thrown.
            cookies = urlConnectionPin.getHeaderFields().get("Set-Cookie");

            if (cookies != null) {
                for (String cookie : cookies)
                    claveBean.addCookieAeatw12(cookie);

            }

            mPinSolicitado = true;


        } catch (MalformedURLException e) {
            // MalformedURLException is a subclass of IOException, so it has to be caught first to
            // get its own message.
            mErrorId = R.string.error_connection_url;
            e.printStackTrace();

        } catch (IOException e) {
            mErrorId = R.string.error_connection;
            e.printStackTrace();

        } catch (NifNieFechaValidezException e) {
            mErrorId = R.string.error_invalid_dni_fechavalidez;
            e.printStackTrace();
        } finally {
            // Each connection that was opened is disconnected, whether the steps succeeded or
            // stopped early.
            if (urlConnection != null)
                urlConnection.disconnect();
            if (urlConnectionWeb12 != null)
                urlConnectionWeb12.disconnect();
            if (urlConnectionPin != null)
                urlConnectionPin.disconnect();
        }

        // The bean is returned even after a failure, filled only up to the failing step.
        return claveBean;
    }

    /**
     * Parses each stored Set-Cookie string and keeps only the first cookie it yields, keyed by
     * name, so a later cookie with the same name replaces an earlier one. For "a=1; Path=/",
     * "b=2", "a=3" the map holds a=3 and b=2, joined with "; " in HashMap order. An empty list
     * gives an empty header.
     */
    private String getCookieHeader(List<String> cookies) {
        Map<String, HttpCookie> cookieMap = new HashMap<String, HttpCookie>();
        for (String value : cookies) {
            List<HttpCookie> parsedCookies = HttpCookie.parse(value);
            HttpCookie parsedCookie = parsedCookies.get(0);
            cookieMap.put(parsedCookie.getName(), parsedCookie);
        }

        StringBuilder msg = new StringBuilder();
        String sep = "";

        for (HttpCookie cookie : cookieMap.values()) {
            msg.append(sep).append(cookie.toString());
            sep = "; ";
        }
        return msg.toString();
    }


    /**
     * Matching on the name plus "=" keeps longer names that share the prefix from being removed;
     * only the first match is removed, and an empty list is left unchanged.
     */
    private void borraCookie(List<String> cookies, String nombreCookie) {

        boolean encontrado = false;
        int pos = 0;
        while ((!encontrado) && (pos < cookies.size())) {

            if (cookies.get(pos).startsWith(nombreCookie + "=")) {
                encontrado = true;

                break;
            }
            pos++;
        }
        if (encontrado)
            cookies.remove(pos);

    }


    /**
     * Runs on the UI thread; it does nothing if the activity has been collected, and otherwise
     * hides the progress view whatever the outcome.
     */
    @Override
    protected void onPostExecute(ClaveParamsBean clave) {
        AppCompatActivity activity = mContext.get();
        if (activity == null) {
            return;
        }
        // On success the activity moves to the PIN step; on failure the message is shown as an
        // error on the date field.
        if (mPinSolicitado) {
            ((LoginClaveActivity) activity).muestraPin();
        } else if (mErrorId != 0) {
            ((TextView) activity.findViewById(R.id.fechaValidez)).setError(activity.getString(mErrorId));
        }
        View mProgressView = activity.findViewById(R.id.login_progress);
        showProgress(false, activity.findViewById(R.id.login_form), mProgressView);

    }

    /**
     * A cancelled task only restores the form; no result or error is shown.
     */
    @Override
    protected void onCancelled() {
        AppCompatActivity activity = mContext.get();
        if (activity == null) {
            return;
        }
        View mProgressView = activity.findViewById(R.id.login_progress);
        showProgress(false, activity.findViewById(R.id.login_form), mProgressView);
    }


    /**
     * Runs on the UI thread before doInBackground, swapping the form for the progress view.
     */
    @Override
    protected void onPreExecute() {
        View mProgressView = mContext.get().findViewById(R.id.login_progress);
        showProgress(true, mContext.get().findViewById(R.id.login_form), mProgressView);
    }

    /**
     * Visibility is set right away and again when each fade ends, so the final state holds even if
     * an earlier animation was still running; the duration is the platform's short animation time.
     */
    private void showProgress(final boolean show, final View pLoginFormView, final View pProgressView) {
        // Fades between the login form and the progress view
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
