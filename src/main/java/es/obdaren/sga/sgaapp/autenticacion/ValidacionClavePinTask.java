/*
 * Runs, off the UI thread, the browser-style HTTPS exchange that turns a PIN, a reference code and
 * session cookies held in a ClaveParamsBean into a login ticket. doInBackground posts the PIN form
 * and follows one 302 redirect by hand. It then scrapes hidden form inputs from each HTML response
 * and replays them as the next POST, and finally posts the extracted SAMLResponse and RelayState
 * to the bean's return URL. The bean is the shared state of the whole chain: it supplies the input
 * fields and collects cookies, the redirect URL, the SAML values and the CASTGC ticket. Errors end
 * the chain early but the bean is still returned, and onPostExecute hands it to
 * UserClaveLoginTask.
 */
package es.obdaren.sga.sgaapp.autenticacion;

import android.os.AsyncTask;

import androidx.appcompat.app.AppCompatActivity;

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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

import javax.net.ssl.HttpsURLConnection;

/**
 * No progress is published; the same bean type goes in and comes out, changed along the way.
 */
public class ValidacionClavePinTask extends AsyncTask<ClaveParamsBean,Void,ClaveParamsBean> {

    /**
     * Held only to pass on to the follow-up login task once the background work ends.
     */
    private final AppCompatActivity myContext;
    private final String TAG = "VALIDACIONCLAVE";

    public ValidacionClavePinTask(AppCompatActivity myContext){
        this.myContext = myContext;
    }

    /**
     * Each step depends on state left by the previous one, so the order of the five requests
     * matters. Cookies from the PIN response feed the redirect, the redirect page feeds the login
     * form, the login page yields the gateway form and its action URL, and the gateway response
     * yields the SAML fields. Only a 302 from the first request enters the chain. Any other
     * status, and any missing SAML field, raises an IOException that is caught below, so the
     * method returns the partly filled bean.
     */
    @Override
    protected ClaveParamsBean doInBackground(ClaveParamsBean... claveParams) {

        // Params Bean
        ClaveParamsBean paramsBean = null;
        //Se toma el último parámetro recibido
        for(ClaveParamsBean params : claveParams){
            // Only the last bean passed to execute is used; callers must pass at least one, or
            // paramsBean stays null and the first getter below throws.
            paramsBean = params;
        }

        //Declaración de conexión HTTP para ValidationPIN
        HttpsURLConnection urlConnectionValidationPIN = null;
        //Conexiones HTTP de los pasos siguientes
        HttpsURLConnection urlConnectionRedirect = null;
        HttpsURLConnection urlConnectionLogin = null;
        HttpsURLConnection urlConnectionValidation = null;
        HttpsURLConnection urlConnectionSaml = null;
        // Every connection is declared before try so the finally block can disconnect whichever
        // ones were actually opened.
        try {
            //Construcción y envío del POST
            StringBuilder postData = new StringBuilder();

            // Only ref is URL-encoded here; qaa, from, storksp, codigo and pin are appended as
            // given, so they must already be safe inside a form body.
            postData.append("ref="+ URLEncoder.encode(paramsBean.getRef(),"UTF-8"));
            postData.append("&");

            postData.append("qaa="+paramsBean.getQaa());
            postData.append("&");

            postData.append("from="+paramsBean.getFrom());
            postData.append("&");

            postData.append("storksp="+paramsBean.getStorksp());
            postData.append("&");

            postData.append("codigo="+paramsBean.getCodigo());
            postData.append("&");

            postData.append("pin="+paramsBean.getPin());


            //URL y conexión
            final URL urlValidationPIN = new URL("https://www12.agenciatributaria.gob.es/wlpl/OVCT-CXEW/ValidarPin");
            urlConnectionValidationPIN = (HttpsURLConnection) urlValidationPIN.openConnection();

            //Cabeceras HTTP
            urlConnectionValidationPIN.setReadTimeout(10000);
            urlConnectionValidationPIN.setConnectTimeout(15000);
            urlConnectionValidationPIN.setRequestMethod("POST");
            // Because gzip or deflate is offered on every request, each body is read through
            // getBodyStream, which undoes either encoding.
            urlConnectionValidationPIN.setRequestProperty("Accept-Encoding","gzip,deflate");
            urlConnectionValidationPIN.setRequestProperty("Content-Type","application/x-www-form-urlencoded");
            urlConnectionValidationPIN.setRequestProperty("User-Agent","Mozilla/5.0 (Windows NT 6.2; Win64; x64; rv:99.0) Gecko/20100101 Firefox/99.0");
            // writeBytes sends one byte per char, so this length matches the bytes sent only while
            // the body stays ASCII.
            urlConnectionValidationPIN.setRequestProperty("Content-Length",
                    String.valueOf(postData.toString().getBytes().length));
            urlConnectionValidationPIN.setRequestProperty("Connection", "Keep-Alive");
            urlConnectionValidationPIN.setRequestProperty("Cookie",getCookieHeader(paramsBean.getCookiesAeatw12()));
            // Redirects are turned off on every request so each Location and Set-Cookie header can
            // be read and the cookies carried to the next host by hand.
            urlConnectionValidationPIN.setInstanceFollowRedirects(false);
            urlConnectionValidationPIN.setDoInput(true);
            urlConnectionValidationPIN.setDoOutput(true);
            //Construcción y envío del cuerpo del mensaje POST
            DataOutputStream dataOutputStream =
                    new DataOutputStream(urlConnectionValidationPIN.getOutputStream());
            dataOutputStream.writeBytes(postData.toString());
            dataOutputStream.flush();
            dataOutputStream.close();

            //Tratamiento de la respuesta del servidor
            urlConnectionValidationPIN.connect();
            List<String> cookiesAeatw12Response =
                    urlConnectionValidationPIN.getHeaderFields().get("Set-Cookie");
            //Almacenamiento de las cookies de AEATW12 y AEATW2
            if(cookiesAeatw12Response != null){
                for(String cookieHeader : cookiesAeatw12Response){
                    // Each cookie set by the PIN endpoint goes into both lists, so the redirect
                    // and login requests, which send the second list, carry it as well.
                    paramsBean.addCookieAeatw12(cookieHeader);
                    paramsBean.addCookieAeatw2(cookieHeader);
                }
            }
            //Conexión para redirección
            if(urlConnectionValidationPIN.getResponseCode() == HttpsURLConnection.HTTP_MOVED_TEMP){
                paramsBean.setUrlAeat(urlConnectionValidationPIN.getHeaderField("Location"));
                // new URL needs an absolute Location; a relative one raises MalformedURLException,
                // which the first catch handles.
                final URL urlRedirect = new URL(paramsBean.getUrlAeat());
                urlConnectionRedirect = (HttpsURLConnection) urlRedirect.openConnection();
                //Cabeceras HTTP
                urlConnectionRedirect.setReadTimeout(10000);
                urlConnectionRedirect.setConnectTimeout(15000);
                urlConnectionRedirect.setRequestMethod("GET");
                urlConnectionRedirect.setRequestProperty("Accept-Encoding","gzip,deflate");
                urlConnectionRedirect.setRequestProperty("User-Agent","Mozilla/5.0 (Windows NT 6.2; Win64; x64; rv:99.0) Gecko/20100101 Firefox/99.0");
                urlConnectionRedirect.setRequestProperty("Connection", "Keep-Alive");
                urlConnectionRedirect.setRequestProperty("Cookie",getCookieHeader(paramsBean.getCookiesAeatw2()));
                urlConnectionRedirect.setInstanceFollowRedirects(false);

                //Tratamiento de la respuesta
                urlConnectionRedirect.connect();
                List<String> cookiesAeatw2Response =
                        urlConnectionRedirect.getHeaderFields().get("Set-Cookie");
                if(cookiesAeatw2Response != null){
                    for(String cookieHeader : cookiesAeatw2Response){
                        paramsBean.addCookieAeatw2(cookieHeader);
                    }
                }
                //Obtención del formulario de login
                BufferedReader input = null;
                // getInputStream throws an IOException for an error status, so a 4xx or 5xx
                // redirect target also ends the chain.
                InputStream inputStream = getBodyStream(urlConnectionRedirect);
                input = new BufferedReader(new InputStreamReader(inputStream,"UTF-8"));
                String tempLine;
                Map<String,String> hiddenInputs = new HashMap<>();
                String key,value,name,structure,actionUrlPasarela;
                int indexStart, indexFinish;
                // Every input line of the whole page is collected, not only those of one form, and
                // a later field with the same name replaces the earlier one.
                while((tempLine=input.readLine()) != null){
                    if(tempLine.contains("<input") && tempLine.contains("name") && tempLine.contains("value")){
                        // Both offsets skip past the opening quote: name= is five characters plus
                        // the quote, value= is six plus the quote. This works only when name comes
                        // before value on one line and both use double quotes.
                        indexStart = tempLine.indexOf("name=") + 6;
                        indexFinish = tempLine.indexOf("value=") + 7;
                        value = tempLine.substring(indexFinish,tempLine.length());
                        // The roles of key and value are swapped here: key ends as the field's
                        // value and value as its name, so the put maps name to value. For <input
                        // type="hidden" name="RelayState" value="abc"/> the slices are RelayState"
                        // value= and abc"/>, each cut at its first quote, giving RelayState mapped
                        // to abc.
                        name = tempLine.substring(indexStart,indexFinish-1);
                        key = value.substring(0,value.indexOf("\""));
                        value = name.substring(0,name.indexOf("\""));
                        hiddenInputs.put(value,key);
                    }
                }
                input.close();
                //Formulario de login
                StringBuilder dataForm = new StringBuilder();
                // Fields are joined in HashMap iteration order, not page order; each value is
                // URL-encoded while names are sent as they are.
                for(Iterator iterator = hiddenInputs.keySet().iterator(); iterator.hasNext();){
                    key = (String)iterator.next();
                    if(dataForm.length() > 0){
                        dataForm.append("&");
                    }
                    dataForm.append(key);
                    dataForm.append("=");
                    dataForm.append(URLEncoder.encode(hiddenInputs.get(key),"UTF-8"));
                }

                //URL y conexión
                final URL urlLogin = new URL("https://www2.agenciatributaria.gob.es/idpaeat2/Login");
                urlConnectionLogin = (HttpsURLConnection) urlLogin.openConnection();
                //Cabeceras HTTP
                urlConnectionLogin.setReadTimeout(10000);
                urlConnectionLogin.setConnectTimeout(15000);
                urlConnectionLogin.setRequestMethod("POST");
                urlConnectionLogin.setRequestProperty("Accept-Encoding","gzip,deflate");
                urlConnectionLogin.setRequestProperty("Content-Type","application/x-www-form-urlencoded");
                urlConnectionLogin.setRequestProperty("User-Agent","Mozilla/5.0 (Windows NT 6.2; Win64; x64; rv:99.0) Gecko/20100101 Firefox/99.0");
                urlConnectionLogin.setRequestProperty("Content-Length",
                        String.valueOf(dataForm.toString().getBytes().length));
                urlConnectionLogin.setRequestProperty("Connection", "Keep-Alive");
                // The login request sends the second cookie list, which by now holds the PIN
                // response cookies plus any the redirect set.
                urlConnectionLogin.setRequestProperty("Cookie",getCookieHeader(paramsBean.getCookiesAeatw2()));
                urlConnectionLogin.setInstanceFollowRedirects(false);
                urlConnectionLogin.setDoInput(true);
                urlConnectionLogin.setDoOutput(true);
                //Construcción y envío del cuerpo del mensaje POST
                dataOutputStream = new DataOutputStream(urlConnectionLogin.getOutputStream());
                dataOutputStream.writeBytes(dataForm.toString());
                dataOutputStream.flush();
                dataOutputStream.close();

                //Tratamiento de la respuesta
                urlConnectionLogin.connect();
                inputStream = getBodyStream(urlConnectionLogin);
                input = new BufferedReader(new InputStreamReader(inputStream,"UTF-8"));
                hiddenInputs = new HashMap<>();
                // Collection starts only once the ResponseRedirect form tag is seen, and the flag
                // never resets, so every later input in the page is also taken.
                boolean formTarget = false;

                while((tempLine=input.readLine()) != null){
                    if(tempLine.contains("<form id=\"ResponseRedirect\"")){
                        formTarget = true;
                    }
                    if(formTarget){
                        //Extracción de los campos input
                        if(tempLine.contains("<input") && tempLine.contains("name") && tempLine.contains("value")){
                            indexStart = tempLine.indexOf("name=") + 6;
                            indexFinish = tempLine.indexOf("value=") + 7;
                            value = tempLine.substring(indexFinish,tempLine.length());
                            name = tempLine.substring(indexStart,indexFinish-1);
                            key = value.substring(0,value.indexOf("\""));
                            value = name.substring(0,name.indexOf("\""));
                            hiddenInputs.put(value,key);
                        }else{
                            //Extracción de la variable action
                            if(tempLine.contains("action=")){
                                // A line with action= that is not a name and value input is read
                                // as the form's target; the text up to the next quote is stored
                                // under the key action, and a later such line replaces it.
                                structure = "action=\"";
                                indexStart = tempLine.indexOf(structure) + structure.length();
                                value = tempLine.substring(indexStart);
                                key = value.substring(0,value.indexOf("\""));
                                hiddenInputs.put("action",key);
                            }
                        }
                    }
                }
                input.close();
                //Conexión con la pasarela
                //URL y conexión
                actionUrlPasarela = hiddenInputs.get("action");
                final URL urlValidation = new URL(actionUrlPasarela);
                urlConnectionValidation = (HttpsURLConnection) urlValidation.openConnection();
                //Construir el cuerpo del POST
                postData = new StringBuilder();
                // The map still holds the action entry, so the target URL is also sent as a field
                // named action alongside the scraped inputs.
                for(Iterator iterator = hiddenInputs.keySet().iterator(); iterator.hasNext();){
                    key = (String)iterator.next();

                    if(postData.length() > 0){
                        postData.append("&");
                    }

                    postData.append(key);
                    postData.append("=");
                    postData.append(URLEncoder.encode(hiddenInputs.get(key),"UTF-8"));
                }
                //Cabeceras HTTP
                urlConnectionValidation.setReadTimeout(10000);
                urlConnectionValidation.setConnectTimeout(15000);
                urlConnectionValidation.setRequestMethod("POST");
                urlConnectionValidation.setRequestProperty("Accept-Encoding","gzip,deflate");
                urlConnectionValidation.setRequestProperty("Content-Type","application/x-www-form-urlencoded");
                urlConnectionValidation.setRequestProperty("User-Agent","Mozilla/5.0 (Windows NT 6.2; Win64; x64; rv:99.0) Gecko/20100101 Firefox/99.0");
                urlConnectionValidation.setRequestProperty("Content-Length",
                        String.valueOf(postData.toString().getBytes().length));
                urlConnectionValidation.setRequestProperty("Connection", "Keep-Alive");
                // The gateway request uses a third cookie list from the bean; nothing in this
                // method adds to it, so it carries only what the bean held on entry.
                urlConnectionValidation.setRequestProperty("Cookie",getCookieHeader(paramsBean.getCookiesPasarela()));
                urlConnectionValidation.setInstanceFollowRedirects(false);
                urlConnectionValidation.setDoInput(true);
                urlConnectionValidation.setDoOutput(true);
                //Construcción y envío del cuerpo del mensaje POST
                dataOutputStream = new DataOutputStream(urlConnectionValidation.getOutputStream());
                dataOutputStream.writeBytes(postData.toString());
                dataOutputStream.flush();
                dataOutputStream.close();

                //Tratamiento de la respuesta
                urlConnectionValidation.connect();
                inputStream = getBodyStream(urlConnectionValidation);
                input = new BufferedReader(new InputStreamReader(inputStream,"UTF-8"));
                //Se mantienen los campos y el indicador de formulario de la respuesta anterior

                while((tempLine=input.readLine()) != null){
                    if(tempLine.contains("<form id=\"redirectForm\"")){
                        formTarget = true;
                    }
                    if(formTarget){
                        //Extracción de los campos input
                        if(tempLine.contains("<input") && tempLine.contains("name") && tempLine.contains("value")){
                            indexStart = tempLine.indexOf("name=") + 6;
                            indexFinish = tempLine.indexOf("value=") + 7;
                            value = tempLine.substring(indexFinish,tempLine.length());
                            name = tempLine.substring(indexStart,indexFinish-1);
                            key = value.substring(0,value.indexOf("\""));
                            value = name.substring(0,name.indexOf("\""));
                            hiddenInputs.put(value,key);
                        }
                    }
                }
                input.close();
                //Almacenamiento de SAMLResponse y RelayState
                paramsBean.setSamlResponse(hiddenInputs.get("SAMLResponse"));
                paramsBean.setRelayState(hiddenInputs.get("RelayState"));
                // A missing field aborts with an IOException that the catch below only prints, so
                // the caller gets the bean with no new ticket set.
                if(paramsBean.getSamlResponse() == null || paramsBean.getRelayState() == null){
                    throw new IOException("Respuesta no válida del servicio");
                }
                //Envío del SAMLResponse
                postData = new StringBuilder();
                postData.append("SAMLResponse=");
                postData.append(URLEncoder.encode(paramsBean.getSamlResponse(),"UTF-8"));
                postData.append("&");
                postData.append("RelayState=");
                postData.append(URLEncoder.encode(paramsBean.getRelayState(),"UTF-8"));

                //URL y conexión
                final URL urlSaml = new URL(paramsBean.getReturnUrl());
                urlConnectionSaml = (HttpsURLConnection) urlSaml.openConnection();
                //Cabeceras HTTP
                urlConnectionSaml.setReadTimeout(10000);
                urlConnectionSaml.setConnectTimeout(15000);
                urlConnectionSaml.setRequestMethod("POST");
                urlConnectionSaml.setRequestProperty("Accept-Encoding","gzip,deflate");
                urlConnectionSaml.setRequestProperty("Content-Type","application/x-www-form-urlencoded");
                urlConnectionSaml.setRequestProperty("User-Agent","Mozilla/5.0 (Windows NT 6.2; Win64; x64; rv:99.0) Gecko/20100101 Firefox/99.0");
                urlConnectionSaml.setRequestProperty("Content-Length",
                        String.valueOf(postData.toString().getBytes().length));
                urlConnectionSaml.setRequestProperty("Connection", "Keep-Alive");

                // Unlike the other requests, this Cookie value is taken as is from the bean, so
                // getSesionSgaCac must already hold a ready header value rather than raw
                // Set-Cookie strings.
                urlConnectionSaml.setRequestProperty("Cookie",paramsBean.getSesionSgaCac());
                urlConnectionSaml.setInstanceFollowRedirects(false);
                urlConnectionSaml.setDoInput(true);
                urlConnectionSaml.setDoOutput(true);
                //Construcción y envío del cuerpo del mensaje POST
                dataOutputStream = new DataOutputStream(urlConnectionSaml.getOutputStream());
                dataOutputStream.writeBytes(postData.toString());
                dataOutputStream.flush();
                dataOutputStream.close();

                //Tratamiento de la respuesta del servidor
                urlConnectionSaml.connect();
                List<String> cookiesResponseSaml =
                        urlConnectionSaml.getHeaderFields().get("Set-Cookie");
                //Almacenamiento de la TGT
                String tgtCookie;
                if(cookiesResponseSaml != null){
                    for(String cookieHeader : cookiesResponseSaml){
                        // The ticket is the text between the first = and the first ;, so
                        // CASTGC=T1; Path=/ gives T1. The code expects a ; after the value, and if
                        // several CASTGC headers arrive the last one is kept.
                        if(cookieHeader.startsWith("CASTGC")){
                            tgtCookie = cookieHeader.substring(cookieHeader.indexOf("=") + 1,cookieHeader.indexOf(";"));
                            paramsBean.setTgt(tgtCookie);
                        }
                    }
                }
            }else{
                throw new IOException("Respuesta no válida del servicio");
            }
        }catch(MalformedURLException malformedURLException){
            // Both catches only print the trace, then finally runs and the bean is returned in
            // whatever state it reached. MalformedURLException is itself an IOException, so this
            // first catch only separates it out.
            malformedURLException.printStackTrace();
        }catch(IOException ioe){
            ioe.printStackTrace();
        }finally {
            // Each connection that was opened is released; steps never reached left theirs null
            // and are skipped.
            if(urlConnectionValidationPIN != null)
                urlConnectionValidationPIN.disconnect();
            if(urlConnectionRedirect != null)
                urlConnectionRedirect.disconnect();
            if(urlConnectionLogin != null)
                urlConnectionLogin.disconnect();
            if(urlConnectionValidation != null)
                urlConnectionValidation.disconnect();
            if(urlConnectionSaml != null)
                urlConnectionSaml.disconnect();
        }
        // Success is not signalled separately: callers must inspect the bean, whose ticket is set
        // only when the SAML response carried a CASTGC cookie.
        return paramsBean;
    }

    /**
     * Returns the response body, decompressed when the server used gzip or deflate.
     */
    private InputStream getBodyStream(HttpsURLConnection connection) throws IOException {
        InputStream in = connection.getInputStream();
        String encoding = connection.getContentEncoding();
        // Comparing from the literal side covers a missing Content-Encoding header, where
        // getContentEncoding returns null and the raw stream is returned.
        if("gzip".equalsIgnoreCase(encoding)){
            return new GZIPInputStream(in);
        }
        if("deflate".equalsIgnoreCase(encoding)){
            return new InflaterInputStream(in);
        }
        return in;
    }

    /**
     * Builds one Cookie header value from stored Set-Cookie strings, keeping one cookie per name
     * so a later string in the list replaces an earlier one of the same name. Only the first
     * cookie parsed from each string is kept. For a=1, b=2, a=3 the map ends with a=3 and b=2,
     * joined with "; " in HashMap order. An empty list gives an empty string.
     */
    private String getCookieHeader(List<String> cookies){
        //Contenedor de cookies
        Map<String,HttpCookie> cookieContainer = new HashMap<>();
        //Obtención y filtrado de cookies
        for(String cookieString : cookies){
            List<HttpCookie> cookieTemp = HttpCookie.parse(cookieString);
            //Almacenamiento en el contenedor de cookies
            cookieContainer.put(cookieTemp.get(0).getName(),cookieTemp.get(0));
        }
        //Generación del header con todas las cookies
        StringBuilder stringBuilder = new StringBuilder();
        String separator = "";
        // The separator is empty only before the first cookie, so the header neither starts nor
        // ends with "; ".
        for(HttpCookie cookie : cookieContainer.values()){
            stringBuilder.append(separator);
            stringBuilder.append(cookie.toString());
            separator = "; ";
        }
        return stringBuilder.toString();
    }

    /**
     * Runs on the UI thread after doInBackground returns. It starts the next login task with the
     * bean whether or not the chain above reached the ticket, passing the bean's
     * getOoppSeleccionado value and the activity to its constructor.
     */
    @Override
    protected void onPostExecute(ClaveParamsBean claveParamsBean) {
        UserClaveLoginTask userClaveLoginTask = new UserClaveLoginTask(
                claveParamsBean.getOoppSeleccionado(),myContext);
        userClaveLoginTask.execute(claveParamsBean);
    }
}
