/*
 * Authenticates a user against a CAS server and confirms the session through a SAML 1.1 request
 * sent over SOAP. The password login posts the credentials to a ticket endpoint and takes the
 * ticket-granting ticket (TGT) from the Location header. It then asks that location for a service
 * ticket, which is stored in casST. validate() wraps casST in a SAML request and posts it, then
 * builds an SgaUserDetails from the reply and publishes it in EnvironmentObjects. Because of this,
 * a login must come before validate(). In offline mode, login builds the user from the raw
 * credentials and validate() returns true without any network call. Failures are reported as a
 * string resource id through getMsgError().
 */
package es.obdaren.sga.sgaapp.autenticacion;

import android.util.Log;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.autenticacion.saml.SamlResponse;
import es.obdaren.sga.sgaapp.autenticacion.saml.SoapEnvelope;
import es.obdaren.sga.sgaapp.util.EnvironmentObjects;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLHandshakeException;

/**
 * Clase que se encarga de validar las credenciales del login contra el servidor CAS.
 */

public class CasClient {
    private static final String TAG = "CASCLIENT";
    /**
     * When true, login() and validate() make no network calls.
     */
    private boolean mModoAceesoOffline= false;


    /**
     * Rebuilds a client from the first value of each of the four params that validate() stores
     * with addParam. It also restores the saved TGT and user, so a stored session can ask for new
     * service tickets without logging in again. Each key must be present with at least one value,
     * or get(0) fails.
     */
    protected static CasClient getInstance(SgaUserDetails userDetails) {
        CasClient casClient = new CasClient(
                userDetails.getMapParams().get("casBaseUrl").get(0),
                userDetails.getMapParams().get("casServiceUrl").get(0),
                userDetails.getMapParams().get("casTipoAut").get(0),
                userDetails.getMapParams().get("gmsId").get(0)
        );
        casClient.casTGT = userDetails.getCasTgt();
        casClient.casUser = userDetails;
        return casClient;
    }

    private final String casBaseUrl;
    private final String casServiceUrl;
    private final String casTipoAut;
    private final String gmsId;
    /**
     * These paths are appended directly to casBaseUrl, so the base URL must end with a slash.
     */
    private static final String CAS_SERVICE_VALIDATE_URL =  "sgacacws/FegaSaml11Authentication";
    private static final String CAS_LOGIN_SERVICE_URL_USUPASS =  "v1/tickets";
    private static final String CAS_LOGIN_SERVICE_URL_NIFCIP =  "v1/ticketsCIP";
    private SgaUserDetails casUser =null;
    /**
     * Set by a successful login; getServiceTicket() builds its ticket URL from it.
     */
    private String casTGT =null;
    /**
     * Overwritten by every service ticket request, even with null; generarMensaje embeds it as the
     * SAML artifact.
     */
    private String casST =null;

    /**
     * Starts at the wrong-password message and is replaced by the failure branches of the password
     * login.
     */
    private int msgError= R.string.error_incorrect_password;

    public CasClient(String casBaseUrl, String casServiceUrl,  String casTipoAut, String gmsId ){
        this.casBaseUrl=casBaseUrl;
        this.casServiceUrl=casServiceUrl;
        this.casTipoAut=casTipoAut;
        this.gmsId=gmsId;
    }

    /**
     * Fixes the authentication type to "C", so login uses the username/password endpoint.
     */
    public CasClient(String casBaseUrl, String casServiceUrl, ClaveParamsBean clave){
         this(casBaseUrl,casServiceUrl,"C",clave.getGmsId());
    }

    public CasClient(String casBaseUrl, String casServiceUrl,  String casTipoAut, String gmsId, boolean modoAceesoOffline) {
        this(casBaseUrl, casServiceUrl, casTipoAut, gmsId);
        this.mModoAceesoOffline = modoAceesoOffline;
    }

    protected boolean validate() {
        boolean validated = true;
        String mensaje = generarMensaje();
        // In offline mode the method skips all of this and keeps validated as true.
        if(!mModoAceesoOffline) {
            StringReader sr = null;
            HttpsURLConnection connection = null;
            try {
                // TARGET carries casServiceUrl, the same service the ticket was issued for.
                connection = (HttpsURLConnection) new URL(casBaseUrl+CAS_SERVICE_VALIDATE_URL + "?TARGET=" + casServiceUrl).openConnection();
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "text/xml");
                // writeBytes sends one byte per char, so the char count equals the number of bytes
                // sent.
                connection.setRequestProperty("Content-Length", Integer.toString(mensaje.length()));

                connection.setRequestProperty("x-client-version", "SgaApp-Android 7.5.0");
                System.out.println("SgaApp-Android 7.5.0");
                connection.setRequestProperty("x-application-name", "SgaGpi");

                connection.setRequestProperty("SOAPAction", "http://www.oasis-open.org/committees/security");
                connection.setUseCaches(false);
                connection.setDoInput(true);
                connection.setDoOutput(true);

                //Enviar la petición
                DataOutputStream output = new DataOutputStream(connection.getOutputStream());
                output.writeBytes(mensaje);
                output.flush();
                output.close();

                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8));
                StringBuilder respuestaServidor = new StringBuilder();

                String currentLine;
                while ((currentLine = bufferedReader.readLine()) != null) {
                    respuestaServidor.append(currentLine);
                }
                sr = new StringReader(respuestaServidor.toString());
            } catch (IOException e) {
                Log.e(TAG, "Error en la conexión al servidor de autorización");
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            SoapEnvelope respuesta = SoapEnvelope.getInstance(sr);
            if (respuesta != null && respuesta.getBody() != null && respuesta.getBody().getResponse() != null) {
                SamlResponse samlResponse = respuesta.getBody().getResponse();
                String statusCode = samlResponse.getStatus() != null ? samlResponse.getStatus().getStatusCode().getValue() : "";

                // A status is accepted when "success" appears, ignoring case, after the first
                // character, as in a prefixed code such as "samlp:Success". The first assertion
                // must also have a subject with a name identifier.
                if (statusCode.toLowerCase().indexOf("success") > 0 && samlResponse.getAssertion() != null && !samlResponse.getAssertion().isEmpty() &&
                        samlResponse.getAssertion().get(0).getAuthenticationStatement() != null && samlResponse.getAssertion().get(0).getAuthenticationStatement().getSubject() != null &&
                        samlResponse.getAssertion().get(0).getAuthenticationStatement().getSubject().getNameIdentifier() != null) {
                    // On success the user keeps the current TGT; on failure the user is built from
                    // the response only and the method returns false.
                    casUser = new SgaUserDetails(casTGT,samlResponse);
                } else {
                    casUser = new SgaUserDetails(samlResponse);
                    validated = false;
                }
                // Storing these four params lets getInstance rebuild an equivalent client later.
                casUser.addParam("casBaseUrl",casBaseUrl);
                casUser.addParam("casServiceUrl",casServiceUrl);
                casUser.addParam("casTipoAut",casTipoAut);
                casUser.addParam("gmsId",gmsId);

                // The user is published under "sgaUser" whether or not validation succeeded.
                EnvironmentObjects.getInstance().add("sgaUser",  casUser);

            } else {
                validated = false;
            }
        }
        return validated;
    }

    public boolean login(String email, String password) {
        boolean ok = true;
        if(mModoAceesoOffline){
            // Offline login always succeeds and keeps the credentials in the user object.
            casUser=new SgaUserDetails(casTGT,email,password);
        }else {

            HttpsURLConnection connection = null;
            String location="";
            try {
                StringBuilder parametros = new StringBuilder();
                //Codificamos los datos para la URL
                String finalUsuario = URLEncoder.encode(email, "UTF-8");
                String finalPassword = URLEncoder.encode(password, "UTF-8");
                // Type "N" sends nif/cip to the CIP endpoint; any other type sends
                // username/password.
                if("N".equals(casTipoAut)){
                    parametros.append("nif=").append(finalUsuario);
                    parametros.append("&cip=").append(finalPassword);
                }else{
                    parametros.append("username=").append(finalUsuario);
                    parametros.append("&password=").append(finalPassword);
                }

                StringBuilder urlTicketsCAS = new StringBuilder(casBaseUrl);
                if("N".equals(casTipoAut)){
                    urlTicketsCAS.append(CAS_LOGIN_SERVICE_URL_NIFCIP);
                }else {
                    urlTicketsCAS.append(CAS_LOGIN_SERVICE_URL_USUPASS);
                }

                connection = (HttpsURLConnection) new URL(urlTicketsCAS.toString()).openConnection();
                // Reads time out after 10 s and connects after 15 s; a timeout is an IOException
                // and gives the generic connection error.
                connection.setReadTimeout(10000);
                connection.setConnectTimeout(15000);
                connection.setRequestMethod("POST");
                connection.setDoInput(true);
                connection.setDoOutput(true);

                //Enviar la petición
                DataOutputStream outputStream = new DataOutputStream(connection.getOutputStream());
                outputStream.writeBytes(parametros.toString());
                outputStream.flush();
                outputStream.close();
                connection.connect();

                // A new TGT is answered with 201 Created. For example, a Location ending in
                // "/v1/tickets/TGT-1-x" gives casTGT "TGT-1-x", and the full Location becomes the
                // URL used to request the service ticket.
                if (connection.getResponseCode() == HttpsURLConnection.HTTP_CREATED) {
                    //El TGT viene al final de la URL de Location
                    casTGT = connection.getHeaderField("Location")
                            .substring(connection.getHeaderField("Location").lastIndexOf("/") + 1);
                    location=connection.getHeaderField("Location");
                } else {
                    ok = false;
                    // A 400 response means the credentials were rejected; any other non-201 code
                    // is shown as service unavailable.
                    if (connection.getResponseCode() == HttpsURLConnection.HTTP_BAD_REQUEST) {
                        msgError=R.string.error_incorrect_password;
                    } else {
                        msgError = R.string.error_servicio_no_disponible;
                    }
                }
            } catch (MalformedURLException e) {
                msgError = R.string.error_connection_url;
                ok = false;
                e.printStackTrace();
            } catch (IOException e) {
                // TLS handshake failures get their own message, separate from other I/O errors.
                if (e instanceof SSLHandshakeException) {
                    msgError = R.string.error_connection_tls;
                } else {
                    msgError = R.string.error_connection;
                }
                ok = false;
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }

            if(ok) {
                // A TGT alone is not enough: the login counts as successful only when a service
                // ticket can also be obtained.
                String serviceTicket = getServiceTicket(location);
                if (serviceTicket == null || serviceTicket.length() == 0) {
                    ok = false;
                    msgError = R.string.error_servicio_no_disponible;
                }
            }
        }
        return ok;
    }

    /**
     * Reuses an existing TGT. casTGT is replaced only when a service ticket is issued, and
     * msgError is left unchanged.
     */
    public boolean login(String tgtToken) {
        String serviceTicket = getServiceTicket(casBaseUrl + "v1/tickets/" + tgtToken);

        boolean ok = false;
        if (serviceTicket != null && serviceTicket.length() > 0) {
            ok = true;
            this.casTGT = tgtToken;
        }

        return ok;
    }

    public String getServiceTicket() {
        return getServiceTicket(new StringBuilder(casBaseUrl).append("v1/tickets/").append(casTGT).toString());
    }

    /**
     * Posts service=casServiceUrl to the ticket URL and returns the response body on HTTP 200. It
     * returns null on any other code or on an exception.
     */
    private String getServiceTicket(String url) {
        StringBuilder parametros = new StringBuilder("service=");
        parametros.append(casServiceUrl);
        String serviceTicket = null;
        HttpsURLConnection connection = null;
        try {
            connection = (HttpsURLConnection) new URL(url).openConnection();
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.setDoOutput(true);

            //Enviar la peticion
            DataOutputStream outputStream = new DataOutputStream(connection.getOutputStream());
            outputStream.writeBytes(parametros.toString());
            outputStream.flush();
            outputStream.close();
            connection.connect();

            // For error statuses getInputStream throws; that is caught below and the method
            // returns null.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8));
            if (connection.getResponseCode() == HttpsURLConnection.HTTP_OK) {
                StringBuilder serviceTicketSB = new StringBuilder();

                String currentLine;
                // Lines are joined without separators, so a ticket followed by a trailing newline
                // comes back without it.
                while ((currentLine = bufferedReader.readLine()) != null) {
                    serviceTicketSB.append(currentLine);
                }

                serviceTicket = serviceTicketSB.toString();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        casST = serviceTicket;
        return serviceTicket;
    }


    /**
     * Appends a literal 'Z' and formats in the UTC time zone, whatever the device zone is.
     */
    private String getFormattedDateAndTime(Date date) {
        SimpleDateFormat simpleDateFormatUTCTimeZone =
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        simpleDateFormatUTCTimeZone.setTimeZone(TimeZone.getTimeZone("UTC"));
        return simpleDateFormatUTCTimeZone.format(date);
    }

    /**
     * Builds a new request for each call, with a random UUID RequestID and the current UTC
     * instant. It reads casST, so a service ticket must have been obtained first.
     */
    private String generarMensaje() {
        String requestID = UUID.randomUUID().toString();
        String issueInstantNow = getFormattedDateAndTime(new Date());

        StringBuilder sb = new StringBuilder();
        sb.append("<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\">");
        sb.append("<SOAP-ENV:Header/>");
        sb.append("<SOAP-ENV:Body>");
        sb.append("<samlp:Request xmlns:samlp=\"urn:oasis:names:tc:SAML:1.0:protocol\" MajorVersion=\"1\" MinorVersion=\"1\" RequestID=\"");
        sb.append(requestID);
        sb.append("\" IssueInstant=\"");
        sb.append(issueInstantNow);
        sb.append("\">");
        sb.append("<samlp:AssertionArtifact>");
        sb.append(casST);
        sb.append("</samlp:AssertionArtifact>");
        // DispositivoId is added only for a non-null, non-empty gmsId.
        if(gmsId!=null && gmsId.length()>0) {
            sb.append("<DispositivoId>");
            sb.append(gmsId);
            sb.append("</DispositivoId>");
        }
        sb.append("</samlp:Request>");
        sb.append("</SOAP-ENV:Body>");
        sb.append("</SOAP-ENV:Envelope>");

        return sb.toString();
    }


    public SgaUserDetails getCasUser() {
        return casUser;
    }

    public String getCasTipoAut() {
        return casTipoAut;
    }

    /**
     * This is a resource id, not text; read it after login(email, password) returns false.
     */
    public int getMsgError() {
        return msgError;
    }

    /**
     * The output includes both the TGT and the service ticket.
     */
    @Override
    public String toString() {
        return "CasClient{" +
                "casBaseUrl=" + casBaseUrl +
                ", casServiceUrl='" + casServiceUrl + '\'' +
                ", casTipoAut=" + casTipoAut +
                ", gmsId='" + gmsId + '\'' +
                ", casTGT=" + casTGT +
                ", casST=" + casST +
                '}';
    }
}
