/*
 * Holds the values of a SAML-based login exchange. These are the request, response and relay state
 * for two services, their URLs, the cookies collected from each, and user-entered data such as
 * pin, codigo and nif. Most members are plain accessors. The three cookie lists are created lazily
 * by their add methods. setSesionSgaCac turns a batch of Set-Cookie strings into one Cookie-style
 * value stored in sesionSgaCac. CompruebaClave also receives the bean as the body of a REST call
 * and checks only that its pepsUrl is non-empty.
 */
package es.obdaren.sga.sgaapp.autenticacion;

import es.obdaren.sga.sgaapp.beans.OoppBean;

import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClaveParamsBean {

    private String samlRequest;
    private String samlResponse;
    private String pepsUrl;
    private String relayState;
    private String aeatSamlRequest;
    private String aeatRelayState;
    private String urlAeat;
    private String returnUrl;
    /**
     * Each cookie list stays null until its add method is first called, so its getter returns null
     * rather than an empty list when nothing was added.
     */
    private List<String> cookiesPasarela;
    private List<String> cookiesAeatw2;
    private List<String> cookiesAeatw12;
    private String tgt;
    private String sesionSgaCac;

    private String pin;
    private String codigo;
    private String nif;
    private String fecha;
    private String ref;
    private String qaa;
    private String from;
    private String storksp;


    private final String TAG = "CLAVEPARAMS";

    private OoppBean ooppSeleccionado = null;
    private String gmsId = null;

    public ClaveParamsBean() {
    }

    public String getSamlRequest() {
        return samlRequest;
    }

    public void setSamlRequest(String samlRequest) {
        this.samlRequest = samlRequest;
    }

    public String getSamlResponse() {
        return samlResponse;
    }

    public void setSamlResponse(String samlResponse) {
        this.samlResponse = samlResponse;
    }

    public String getRelayState() {
        return relayState;
    }

    public void setRelayState(String relayState) {
        this.relayState = relayState;
    }

    public String getAeatSamlRequest() {
        return aeatSamlRequest;
    }

    public void setAeatSamlRequest(String aeatSamlRequest) {
        this.aeatSamlRequest = aeatSamlRequest;
    }

    public String getAeatRelayState() {
        return aeatRelayState;
    }

    public void setAeatRelayState(String aeatRelayState) {
        this.aeatRelayState = aeatRelayState;
    }

    public String getPepsUrl() {
        return pepsUrl;
    }

    public void setPepsUrl(String pepsUrl) {
        this.pepsUrl = pepsUrl;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    /**
     * Appends one raw cookie string and creates the list on first use; duplicates are kept, in
     * call order.
     */
    public void addCookiePasarela(String sCookie) {
        if (cookiesPasarela == null)
            cookiesPasarela = new ArrayList<>();
        cookiesPasarela.add(sCookie);
    }

    public List<String> getCookiesPasarela() {
        return cookiesPasarela;
    }

    public void addCookieAeatw2(String sCookie) {
        if (cookiesAeatw2 == null)
            cookiesAeatw2 = new ArrayList<>();
        cookiesAeatw2.add(sCookie);
    }

    public void addCookieAeatw12(String sCookie) {
        if (cookiesAeatw12 == null)
            cookiesAeatw12 = new ArrayList<>();
        cookiesAeatw12.add(sCookie);
    }

    public List<String> getCookiesAeatw2() {
        return cookiesAeatw2;
    }

    public List<String> getCookiesAeatw12() {
        return cookiesAeatw12;
    }

    public String getNif() {
        return nif;
    }

    public void setNif(String nif) {
        this.nif = nif;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getUrlAeat() {
        return urlAeat;
    }

    public void setUrlAeat(String urlAeat) {
        this.urlAeat = urlAeat;
    }

    public String getRef() {
        return ref;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public String getQaa() {
        return qaa;
    }

    public void setQaa(String qaa) {
        this.qaa = qaa;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getStorksp() { return storksp; }

    public void setStorksp(String storksp) { this.storksp = storksp; }


    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getTgt() {
        return tgt;
    }

    public void setTgt(String tgt) {
        this.tgt = tgt;
    }

    public String getSesionSgaCac() {
        return sesionSgaCac;
    }

    /**
     * Compone el valor de la sesión a partir de las cookies recibidas, una por nombre,
     * conservando de cada una sólo su valor y los atributos "path" y "httponly".
     *
     * @param sCookies La lista de las cookies.
     *                 Cada cookie será un String en el formato usado en la cabecera "Set-Cookie" de una petición
     *                 de tipo "response".
     */
    public void setSesionSgaCac(List<String> sCookies) {
        // Keyed by cookie name, so when two strings carry the same name the later one wins;
        // HashMap iteration means the output order of cookies is not the input order.
        Map<String, HttpCookie> uniqueCookies = new HashMap<>();
        for (String sCookie : sCookies) {
            // HttpCookie.parse may return several cookies from one header, but only the first is
            // used; it throws IllegalArgumentException on a header it cannot parse, which ends the
            // method and leaves sesionSgaCac unchanged.
            HttpCookie cookie = HttpCookie.parse(sCookie).get(0);
            uniqueCookies.put(cookie.getName(), cookie);
        }
        StringBuilder cookieParam = new StringBuilder();
        String prefix = "";
        // Cookies are joined with "; ": the prefix is empty before the first cookie and set after
        // it, so an empty input list stores an empty string.
        for (HttpCookie cookie : uniqueCookies.values()) {
            cookieParam.append(prefix);
            prefix = "; ";
            // Splitting the cookie's string form on ";" keeps the first segment, normally
            // name=value, and then only segments whose trimmed lower-case text starts with path or
            // httponly; a form "a=1; Path=/x; Secure" gives "a=1;  Path=/x", because the segment's
            // own leading space follows the added "; ".
            String[] segmentos = cookie.toString().split(";");
            StringBuilder sub = new StringBuilder();
            for (String value : segmentos) {
                if (sub.length() == 0) {
                    sub.append(value);
                } else if (value.toLowerCase().trim().startsWith("path")) {
                    sub.append("; ").append(value);
                } else if (value.toLowerCase().trim().startsWith("httponly")) {
                    sub.append("; ").append(value);
                }
            }
            cookieParam.append(sub);
        }
        sesionSgaCac = cookieParam.toString();
    }

    public OoppBean getOoppSeleccionado() {
        return ooppSeleccionado;
    }

    public void setOoppSeleccionado(OoppBean ooppSeleccionado) {
        this.ooppSeleccionado = ooppSeleccionado;
    }

    public String getGmsId() {
        return gmsId;
    }

    public void setGmsId(String gmsId) {
        this.gmsId = gmsId;
    }
}
