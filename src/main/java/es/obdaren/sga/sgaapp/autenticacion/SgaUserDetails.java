/*
 * Holds the identity and session data of an authenticated user. It is built either from a SAML
 * response or, for offline access, from a casTgt and uid alone. The SAML constructor reads the
 * first assertion's subject as uid and copies named attributes. It falls back to defaults when an
 * attribute is missing, empty or null, and parses an embedded XML scope into an
 * AmbitoOrganizativoBean. Other fields are filled through setters, and getCookieHeader builds a
 * Cookie header value from the shared cookie store. It is Serializable, and LoginUtils reads it
 * from a Bundle under the key "user".
 */
package es.obdaren.sga.sgaapp.autenticacion;

import es.obdaren.sga.sgaapp.autenticacion.saml.SamlAssertion;
import es.obdaren.sga.sgaapp.autenticacion.saml.SamlAttribute;
import es.obdaren.sga.sgaapp.autenticacion.saml.SamlResponse;
import es.obdaren.sga.sgaapp.beans.AmbitoOrganizativoBean;
import es.obdaren.sga.sgaapp.beans.CampoFiltroBean;
import es.obdaren.sga.sgaapp.beans.OoppBean;
import es.obdaren.sga.sgaapp.util.EnvironmentObjects;

import java.io.Serializable;
import java.io.StringReader;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Contiene todos los datos de un usuario autenticado en SGA.
 */
public class SgaUserDetails implements Serializable {

    /**
     * True only when the object is built by the three-string constructor, unless it is changed
     * through setmModoAceesoOffline.
     */
    private boolean mModoAceesoOffline = false;
    private String casTgt;
    private String uid;
    private String nombre;
    private String apellidos;
    private String nifCif;
    private String ambitoOrgString;
    private AmbitoOrganizativoBean myAmbitoOrg;
    /**
     * Expiry instant in epoch milliseconds, or -1 when no valid date was available; LoginUtils
     * treats any value not above zero as no expiry.
     */
    private Long caducidadPasswordMillis;
    private String urlDestino;
    private SamlResponse samlResponse;
    private OoppBean op;
    private String modoTestNovedades;
    private ArrayList<CampoFiltroBean> camposFiltroExpediente;
    private ArrayList<CampoFiltroBean> camposFiltroSolicitud;
    private ArrayList<CampoFiltroBean> camposFiltroExplotacion;
    /**
     * Stays null until the first addParam call.
     */
    private Map<String,List<String>> mapParams;

    private String mUrlCloud;

    /**
     * Sets only the SAML response; every other field keeps its default, so the filter lists, uid
     * and expiry are null.
     */
    public SgaUserDetails(SamlResponse samlResponse) {
        this.samlResponse = samlResponse;
    }

    /**
     * Builds an offline user with no SAML data: the name falls back to the uid, the NIF/CIF and
     * surnames are empty, the expiry is -1, the filter lists are empty and the scope is a fixed
     * placeholder.
     */
    public SgaUserDetails(String casTgt, String uid, String destino) {
        this.casTgt = casTgt;
        this.uid = uid;
        this.nifCif = "";
        this.caducidadPasswordMillis = (long) -1;
        this.nombre = this.uid;
        this.apellidos = "";
        this.camposFiltroExpediente = new ArrayList<CampoFiltroBean>();
        this.camposFiltroSolicitud = new ArrayList<CampoFiltroBean>();
        this.camposFiltroExplotacion = new ArrayList<CampoFiltroBean>();
        this.mModoAceesoOffline = true;
        this.myAmbitoOrg = new AmbitoOrganizativoBean(new String("Acceso off-line"),"99");
    }

    public SgaUserDetails(String casTgt, SamlResponse samlResponse) {
        // Invoco al constructor simple
        this(samlResponse);

        // Aplicar el resto de datos
        this.casTgt = casTgt;

        SamlAssertion samlAssertion = null;
        // Only the first assertion is read; the uid comes from its authentication statement's
        // subject name identifier.
        samlAssertion = this.samlResponse.getAssertion().get(0);
        this.uid = samlAssertion.getAuthenticationStatement().getSubject().getNameIdentifier();

        // cargar atributos de SAML
        Map<String, SamlAttribute> mapAttr = samlAssertion.getAttributeStatement().getMapaAtributos();

        // Recuperar el NIF/CIF
        if (mapAttr.get("nifCif") != null
                && mapAttr.get("nifCif").getAttributeValue() != null
                && !mapAttr.get("nifCif").getAttributeValue().isEmpty() && mapAttr.get("nifCif").getAttributeValue().get(0) != null) {
            // Each attribute here is taken only when it exists, has a non-empty value list and a
            // non-null first value; only that first value is used.
            this.nifCif = (String) mapAttr.get("nifCif").getAttributeValue().get(0);
        } else {
            this.nifCif = "";
        }

        // Recuperar la fecha de caducidad de la password
        if (mapAttr.get("caducidadPassword") != null
                && mapAttr.get("caducidadPassword").getAttributeValue() != null
                && !mapAttr.get("caducidadPassword").getAttributeValue().isEmpty() && mapAttr.get("caducidadPassword").getAttributeValue().get(0) != null) {
            String sCaducidadPassword = (String) mapAttr.get("caducidadPassword").getAttributeValue().get(0);
            // Parsed in the JVM's default time zone; text that fails to parse is treated like a
            // missing attribute and stores -1.
            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            try {
                this.caducidadPasswordMillis = formatter.parse(sCaducidadPassword).getTime();
            } catch (ParseException e) {
                this.caducidadPasswordMillis = (long) -1;
            }
        } else {
            this.caducidadPasswordMillis = (long) -1;
        }

        // Recuperar el nombre
        if (mapAttr.get("nombre") != null
                && mapAttr.get("nombre").getAttributeValue() != null
                && !mapAttr.get("nombre").getAttributeValue().isEmpty() && mapAttr.get("nombre").getAttributeValue().get(0) != null) {
            this.nombre = (String) mapAttr.get("nombre").getAttributeValue().get(0);
        } else {
            // Without a nombre attribute the uid is used as the display name, matching the offline
            // constructor.
            this.nombre = this.uid;
        }

        // Recuperar los apellidos
        if (mapAttr.get("apellidos") != null
                && mapAttr.get("apellidos").getAttributeValue() != null
                && !mapAttr.get("apellidos").getAttributeValue().isEmpty() && mapAttr.get("apellidos").getAttributeValue().get(0) != null) {
            this.apellidos = (String) mapAttr.get("apellidos").getAttributeValue().get(0);
        } else {
            this.apellidos = "";
        }

        // Recuperar el ambito organizativo
        if (mapAttr.get("ambitoOrgString") != null
                && mapAttr.get("ambitoOrgString").getAttributeValue() != null
                && !mapAttr.get("ambitoOrgString").getAttributeValue().isEmpty() && mapAttr.get("ambitoOrgString").getAttributeValue().get(0) != null) {
            this.ambitoOrgString = (String) mapAttr.get("ambitoOrgString").getAttributeValue().get(0);
        } else {
            this.ambitoOrgString = "";
        }

        String ambitoOrgXml = "";
        // Unlike the attributes above, ambitoOrg only requires a non-empty list; a null first
        // value leaves the XML empty.
        if (mapAttr.get("ambitoOrg") != null
                && mapAttr.get("ambitoOrg").getAttributeValue() != null
                && !mapAttr.get("ambitoOrg").getAttributeValue().isEmpty()) {
            String sAmbitoOrg = (String) mapAttr.get("ambitoOrg").getAttributeValue().get(0);
            if (sAmbitoOrg != null) {
                // Entity-escaped angle brackets are restored so the value can be parsed as XML;
                // other entities are left as they are.
                ambitoOrgXml = sAmbitoOrg.replaceAll("&lt;", "<").replaceAll("&gt;", ">");
            }
        }
        // A CDATA wrapper is removed by keeping the text between "<![CDATA[" and the first "]]>".
        if (ambitoOrgXml.startsWith("<![CDATA[")) {
            ambitoOrgXml = ambitoOrgXml.substring("<![CDATA[".length(), ambitoOrgXml.indexOf("]]>"));
        }
        // With no scope XML, myAmbitoOrg stays null until setMyAmbitoOrg is called.
        if (ambitoOrgXml.length() > 0) {
            this.myAmbitoOrg = AmbitoOrganizativoBean.getInstance(new StringReader(ambitoOrgXml));
        }

        // The filter lists start empty, and their setters replace them whole.
        this.camposFiltroExpediente = new ArrayList<CampoFiltroBean>();
        this.camposFiltroSolicitud = new ArrayList<CampoFiltroBean>();
        this.camposFiltroExplotacion = new ArrayList<CampoFiltroBean>();
    }

    public void setMyAmbitoOrg(AmbitoOrganizativoBean ambitoOrg) {
        this.myAmbitoOrg = ambitoOrg;
    }

    public String getAmbitoOrgString() {
        return ambitoOrgString;
    }

    public void setAmbitoOrgString(String ambitoOrgString) {
        this.ambitoOrgString = ambitoOrgString;
    }

    public String getUid() {
        return uid;
    }

    public String getNombre() {
        return nombre;
    }

    public String getApellidos() {
        return apellidos;
    }

    public String getNifCif() {
        return nifCif;
    }

    public Long getCaducidadPasswordMillis() {
        return caducidadPasswordMillis;
    }

    public String getCasTgt() {
        return casTgt;
    }

    public AmbitoOrganizativoBean getAmbitoOrg() {
        return this.myAmbitoOrg;
    }

    public SamlResponse getSamlResponse() {
        return samlResponse;
    }

    public String getUrlDestino() {
        return urlDestino;
    }

    public void setUrlDestino(String urlDestino) {
        this.urlDestino = urlDestino;
    }

    public OoppBean getOp() {
        return op;
    }

    public void setOp(OoppBean op) {
        this.op = op;
    }



    public ArrayList<CampoFiltroBean> getCamposFiltroExpediente() {
        return camposFiltroExpediente;
    }

    public void setCamposFiltroExpediente(ArrayList<CampoFiltroBean> camposFiltroExpediente) {
        this.camposFiltroExpediente = camposFiltroExpediente;
    }

    public ArrayList<CampoFiltroBean> getCamposFiltroSolicitud() {
        return camposFiltroSolicitud;
    }

    public void setCamposFiltroSolicitud(ArrayList<CampoFiltroBean> camposFiltroSolicitud) {
        this.camposFiltroSolicitud = camposFiltroSolicitud;
    }

    public ArrayList<CampoFiltroBean> getCamposFiltroExplotacion() {
        return camposFiltroExplotacion;
    }

    public void setCamposFiltroExplotacion(ArrayList<CampoFiltroBean> camposFiltroExplotacion) {
        this.camposFiltroExplotacion = camposFiltroExplotacion;
    }

    public String getModoTestNovedades() {
        return modoTestNovedades;
    }

    public void setModoTestNovedades(String modoTestNovedades) {
        this.modoTestNovedades = modoTestNovedades;
    }

    public boolean ismModoAceesoOffline() {
        return mModoAceesoOffline;
    }

    public void setmModoAceesoOffline(boolean mModoAceesoOffline) {
        this.mModoAceesoOffline = mModoAceesoOffline;
    }

    public String getmUrlCloud() { return mUrlCloud; }

    public void setmUrlCloud(String urlCloud) {
        this.mUrlCloud = urlCloud;
    }

    public String getCookieHeader() {
        StringBuilder cookieParam = new StringBuilder();
        CookieStore cks;

        // The cookie store comes from the default CookieHandler when one is installed, or else
        // from the "cookieStore" entry of EnvironmentObjects; with neither, the header is an empty
        // string.
        final CookieManager cookieManager = (CookieManager) CookieHandler.getDefault();
        if (cookieManager != null) {
            cks = cookieManager.getCookieStore();
        } else if (EnvironmentObjects.getInstance().get("cookieStore") != null) {
            cks = (CookieStore) EnvironmentObjects.getInstance().get("cookieStore");
        } else {
            cks = null;
        }
        String prefix = "";
        if (cks != null) {
            for (HttpCookie cookie : cks.getCookies()) {
                cookieParam.append(prefix);
                prefix = "; ";
                String cook = cookie.getName() + "=" + cookie.getValue();
                // Only the part before the first semicolon of name=value is kept, so "a=1;x"
                // becomes "a=1"; cookies are joined with "; " in the store's order.
                if (cook.indexOf(";") > 0) {
                    cook = cook.substring(0, cook.indexOf(";"));
                }
                cookieParam.append(cook);
            }
        }
        return cookieParam.toString();

    }

    public void addParam(String key, String value) {
        List<String> valores = new ArrayList<>();
        valores.add(value);
        this.addParam(key,valores);
    }

    public void addParam(String key,  List<String> value){
        if (mapParams == null)
            mapParams = new HashMap<>();
        // put replaces any earlier list stored under the same key rather than merging the two.
        mapParams.put(key,value);
    }

    public Map<String,List<String>> getMapParams(){
        // Returns a read-only view of the live map; the map is null until addParam is first
        // called, and Collections.unmodifiableMap throws NullPointerException on null.
        return Collections.unmodifiableMap(this.mapParams);
    }

    @Override
    public String toString() {
        // Lists every field on its own line, including personal data such as the NIF/CIF and the
        // full SAML response.
        return "SgaUserDetails{" + "\n" +
                "   casTgt='" + casTgt + '\'' + "\n" +
                "   , uid='" + uid + '\'' + "\n" +
                "   , nombre='" + nombre + '\'' + "\n" +
                "   , apellidos='" + apellidos + '\'' + "\n" +
                "   , nifCif='" + nifCif + '\'' + "\n" +
                "   , ambitoOrgString='" + ambitoOrgString + '\'' + "\n" +
                "   , caducidadPasswordMillis=" + caducidadPasswordMillis + "\n" +
                "   , myAmbitoOrg=" + myAmbitoOrg + "\n" +
                "   , urlDestino='" + urlDestino + '\'' + "\n" +
                "   , op=" + op + "\n" +
                "   , camposFiltroExpediente=" + camposFiltroExpediente + "\n" +
                "   , camposFiltroSolicitud=" + camposFiltroSolicitud + "\n" +
                "   , camposFiltroExplotacion=" + camposFiltroExplotacion + "\n" +
                "   , mModoAceesoOffline=" + mModoAceesoOffline + "\n" +
                "   , samlResponse=" + samlResponse + "\n" +
                "   , modoTestNovedades='" + modoTestNovedades + '\'' + "\n" +
                "   , mapParams=" + mapParams + "\n" +
                "   , mUrlCloud='" + mUrlCloud + '\'' + "}";
    }
}
