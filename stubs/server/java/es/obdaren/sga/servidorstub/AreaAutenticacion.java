/*
 * Parte del sustituto de los servidores SGA (ver ServidorStub): la autenticación. Sustituye al CAS de URLAUT (tickets
 * REST v1/tickets y v1/ticketsCIP, tickets de servicio, validación SAML 1.1 por SOAP en sgacacws/
 * FegaSaml11Authentication, logout), al inicio de sesión de URLWS (services/j_acegi_cas_security_check, cookie
 * SINAPA) y, para Cl@ve PIN, a v1/claveInit, a la pasarela Cl@ve (PEPS, "pasarela/Proxy2/...") y a las páginas del
 * servicio PIN de la AEAT (idpaeat2/..., wlpl/OVCT-CXEW/...). Acepta sólo los usuarios del fichero de datos.
 */
package es.obdaren.sga.servidorstub;

import com.google.gson.JsonObject;

import es.obdaren.sga.servidorstub.ServidorStub.Peticion;
import es.obdaren.sga.servidorstub.ServidorStub.Respuesta;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Two sign-in paths end in a TGT held in tgts. On the direct path, ticketConcesion checks the form
 * credentials and issues a TGT, ticketServicio turns a TGT into a service ticket, and validarSaml
 * or abrirSesion consumes that ticket once. On the PIN path, the process ref created by
 * pasarelaInicio passes through SAMLRequest/SAMLResponse values and query strings. Each step
 * advances its state in procesosClave, and claveRespuesta finally issues a TGT in the CASTGC
 * cookie. All handlers share the three maps and the counter.
 */
final class AreaAutenticacion extends Area {

    private static final String AEAT2 = "https://www2.agenciatributaria.gob.es/idpaeat2/";
    private static final String AEAT12 = "https://www12.agenciatributaria.gob.es/wlpl/OVCT-CXEW/";
    private static final String HTML = "text/html;charset=UTF-8";

    /**
     * One counter numbers TGTs, service tickets and relay states together, so the numbers are
     * distinct across all three even when requests run at once.
     */
    private final AtomicInteger contador = new AtomicInteger();
    /** TGT -> usuario. */
    private final Map<String, JsonObject> tgts = new ConcurrentHashMap<>();
    /** Ticket de servicio (de un solo uso) -> usuario. */
    private final Map<String, JsonObject> tickets = new ConcurrentHashMap<>();
    /** Proceso Cl@ve en curso (ref) -> NIF ya identificado (vacío hasta entonces); "+pin" cuando el PIN se ha pedido. */
    private final Map<String, String> procesosClave = new ConcurrentHashMap<>();

    AreaAutenticacion(ServidorStub s) {
        super(s);
        // The arguments are the form field with the login, the user-data field it must match, and
        // the field holding the secret. For cas/v1/tickets, this finds the user whose "uid" equals
        // the form's "username" and compares "password".
        s.post("cas/v1/tickets", p -> ticketConcesion(p, "username", "uid", "password"));
        s.post("cas/v1/ticketsCIP", p -> ticketConcesion(p, "nif", "nif", "cip"));
        s.post("cas/v1/tickets/{tgt}", this::ticketServicio);
        s.post("cas/sgacacws/FegaSaml11Authentication", this::validarSaml);
        s.get("cas/logout", this::logout);
        s.get("ws/services/j_acegi_cas_security_check", this::abrirSesion);
        // Cl@ve PIN
        s.get("cas/v1/claveInit", this::claveInit);
        s.post("pasarela/Proxy2/ServiceProvider", this::pasarelaInicio);
        s.post("pasarela/Proxy2/ServiceRedirect", this::pasarelaRedireccion);
        // ref(p) takes the process ref from the "solicitud-aeat:<ref>" SAMLRequest built by
        // pasarelaRedireccion, and the redirect carries it on in the query string.
        s.post("idpaeat2/AuthenticateCitizen", p -> Respuesta.redireccion(AEAT12 + "SolicitarPin?ref=" + ref(p))
                .cabecera("Set-Cookie", "AEATW2=" + UUID.randomUUID() + "; Path=/; Secure"));
        s.get("wlpl/OVCT-CXEW/SolicitarPin", p -> Respuesta.redireccion(AEAT12 + "FormularioPin?ref=" + p.consulta.get("ref"))
                .cabecera("Set-Cookie", "AEATW12=" + UUID.randomUUID() + "; Path=/; Secure"));
        s.get("wlpl/OVCT-CXEW/FormularioPin", p -> Respuesta.texto(200, HTML, "<html><body>NIF y fecha de validez</body></html>"));
        s.post("wlpl/OVCT-CXEW/FormularioPin", this::claveNifFecha);
        s.get("wlpl/OVCT-CXEW/DatosPin", this::claveDatosPin);
        s.post("wlpl/OVCT-CXEW/ObtenerPin", this::claveObtenerPin);
        s.post("wlpl/OVCT-CXEW/ValidarPin", this::claveValidarPin);
        s.get("idpaeat2/FormularioLogin", p -> Respuesta.texto(200, HTML, "<html><body><form method=\"post\" action=\"" + AEAT2 + "Login\">\n"
                + oculto("ref", p.consulta.get("ref")) + "\n" + oculto("idioma", "es") + "\n</form></body></html>"));
        // The ref from the form is wrapped as "respuesta-aeat:<ref>" in Base64, and
        // ColleagueResponse unwraps it again.
        s.post("idpaeat2/Login", p -> Respuesta.texto(200, HTML, "<html><body>\n<form id=\"ResponseRedirect\" method=\"post\" action=\""
                + servidor.getUrlBase() + "pasarela/Proxy2/ColleagueResponse\">\n"
                + oculto("SAMLResponse", b64("respuesta-aeat:" + p.campos().get("ref"))) + "\n" + oculto("RelayState", "aeat") + "\n</form></body></html>"));
        // Takes the text after the first colon of the decoded response and re-wraps it as
        // "respuesta-clave:<ref>". claveRespuesta reads the last colon-separated part of that
        // value.
        s.post("pasarela/Proxy2/ColleagueResponse", p -> Respuesta.texto(200, HTML, "<html><body>\n<form id=\"redirectForm\" method=\"post\" action=\""
                + servidor.getUrlAut() + "clave/respuesta\">\n"
                + oculto("SAMLResponse", b64("respuesta-clave:" + desdeB64(p.campos().get("SAMLResponse")).split(":")[1])) + "\n"
                + oculto("RelayState", "sga") + "\n</form></body></html>"));
        s.post("cas/clave/respuesta", this::claveRespuesta);
    }

    // ---------------------------------------------------------------------------------------------------------------
    // CAS

    private Respuesta ticketConcesion(Peticion p, String campoUsuario, String campoDatos, String campoClave) {
        Map<String, String> f = p.campos();
        JsonObject u = datos.usuario(campoDatos, f.get(campoUsuario));
        // Rejects an unknown user, a user whose data lacks the secret field, or a mismatch. All
        // three give the same 400 body.
        if (u == null || !u.has(campoClave) || !u.get(campoClave).getAsString().equals(f.get(campoClave))) {
            return Respuesta.texto(400, "text/plain;charset=UTF-8", "error.authentication.credentials.bad");
        }
        String tgt = nuevoTgt(u);
        // The new TGT is returned only inside the Location URL, so clients must read it from that
        // header.
        return Respuesta.texto(201, HTML, "<html><body>TGT creado</body></html>")
                .cabecera("Location", servidor.getUrlAut() + "v1/tickets/" + tgt);
    }

    private String nuevoTgt(JsonObject u) {
        // Example shape: "TGT-3-" followed by 32 hex digits and "-cas". The counter part makes
        // each TGT distinct even before the random part.
        String tgt = "TGT-" + contador.incrementAndGet() + "-" + UUID.randomUUID().toString().replace("-", "") + "-cas";
        tgts.put(tgt, u);
        return tgt;
    }

    private Respuesta ticketServicio(Peticion p) {
        // The TGT stays in the map after use, so it can issue any number of service tickets until
        // logout removes it.
        JsonObject u = tgts.get(p.param("tgt"));
        if (u == null) {
            return Respuesta.texto(404, "text/plain;charset=UTF-8", "TGT no válido o caducado");
        }
        String st = "ST-" + contador.incrementAndGet() + "-" + UUID.randomUUID().toString().replace("-", "") + "-cas";
        // The service ticket maps to the same user object as its TGT.
        tickets.put(st, u);
        return Respuesta.texto(200, "text/plain;charset=UTF-8", st);
    }

    private Respuesta validarSaml(Peticion p) {
        // Captures the text between "AssertionArtifact>" and the next "<". For example,
        // "<samlp:AssertionArtifact> ST-4-ab-cas </samlp:AssertionArtifact>" yields " ST-4-ab-cas
        // ", which is then trimmed.
        Matcher m = Pattern.compile("AssertionArtifact>([^<]*)<").matcher(p.texto());
        // remove makes the ticket single-use, shared with abrirSesion. Once either handler
        // consumes it, a second validation gets the RequestDenied reply.
        JsonObject u = m.find() ? tickets.remove(m.group(1).trim()) : null;
        // The HTTP status is always 200; success or failure is carried only by the SAML status
        // code.
        return Respuesta.texto(200, "text/xml;charset=UTF-8", u != null ? samlCorrecto(u, p.consulta.get("TARGET")) : samlFallido());
    }

    private Respuesta abrirSesion(Peticion p) {
        // A missing ticket parameter becomes the text "null", which never matches a stored ticket
        // (those start with "ST-"), so it gets a 401.
        JsonObject u = tickets.remove(String.valueOf(p.consulta.get("ticket")));
        if (u == null) {
            return Respuesta.texto(401, HTML, "<html><body>Ticket no válido</body></html>");
        }
        String sesion = UUID.randomUUID().toString().replace("-", "");
        // The SINAPA cookie value is the key under which the session user is kept.
        servidor.sesiones.put(sesion, u);
        return Respuesta.texto(200, HTML, "<html><body>Sesión iniciada</body></html>")
                .cabecera("Set-Cookie", "SINAPA=" + sesion + "; Path=/; Secure; HttpOnly");
    }

    private Respuesta logout(Peticion p) {
        // Only the TGT named by the CASTGC cookie is dropped. Service tickets and SINAPA sessions
        // already issued stay valid.
        String tgt = p.cookie("CASTGC");
        if (tgt != null) tgts.remove(tgt);
        return Respuesta.texto(200, HTML, "<html><body>Sesión cerrada</body></html>");
    }

    // ---------------------------------------------------------------------------------------------------------------
    // SAML 1.1 (sin espacios entre etiquetas: autenticacion/saml/SoapEnvelope pasa todo texto al elemento abierto)

    private String samlCorrecto(JsonObject u, String servicio) {
        // One timestamp serves as IssueInstant, NotBefore and AuthenticationInstant. NotOnOrAfter
        // is 60 minutes later.
        String ahora = instante(0);
        StringBuilder sb = new StringBuilder(cabeceraSaml(ahora));
        sb.append("<Status><StatusCode Value=\"samlp:Success\"></StatusCode></Status>");
        sb.append("<Assertion xmlns=\"urn:oasis:names:tc:SAML:1.0:assertion\" AssertionID=\"_").append(UUID.randomUUID())
                .append("\" IssueInstant=\"").append(ahora).append("\" Issuer=\"127.0.0.1\" MajorVersion=\"1\" MinorVersion=\"1\">");
        // TARGET is escaped; a missing TARGET gives an empty Audience.
        sb.append("<Conditions NotBefore=\"").append(ahora).append("\" NotOnOrAfter=\"").append(instante(60))
                .append("\"><AudienceRestrictionCondition><Audience>").append(xml(servicio)).append("</Audience></AudienceRestrictionCondition></Conditions>");
        sb.append("<AttributeStatement>").append(sujeto(u));
        atributo(sb, "nifCif", Datos.texto(u, "nif"));
        atributo(sb, "nombre", Datos.texto(u, "nombre"));
        atributo(sb, "apellidos", Datos.texto(u, "apellidos"));
        atributo(sb, "caducidadPassword", Datos.texto(u, "caducidadPassword"));
        atributo(sb, "ambitoOrgString", Datos.texto(u, "ambitoOrgString"));
        // atributo escapes the whole ambito fragment. Its tags therefore travel as escaped text,
        // and its values, already escaped once by ambitoXml, are escaped twice. A reader that
        // unescapes once gets a well-formed <ambito> fragment.
        atributo(sb, "ambitoOrg", ambitoXml(u.getAsJsonObject("ambitoOrg")));
        sb.append("</AttributeStatement>");
        sb.append("<AuthenticationStatement AuthenticationInstant=\"").append(ahora)
                .append("\" AuthenticationMethod=\"urn:oasis:names:tc:SAML:1.0:am:password\">").append(sujeto(u)).append("</AuthenticationStatement>");
        // These closing tags close the Response, Body and Envelope that cabeceraSaml leaves open,
        // so they must stay in this order.
        sb.append("</Assertion></Response></SOAP-ENV:Body></SOAP-ENV:Envelope>");
        return sb.toString();
    }

    private String samlFallido() {
        return cabeceraSaml(instante(0)) + "<Status><StatusCode Value=\"samlp:RequestDenied\"></StatusCode>"
                + "<StatusMessage>Ticket no reconocido o caducado</StatusMessage></Status></Response></SOAP-ENV:Body></SOAP-ENV:Envelope>";
    }

    private static String cabeceraSaml(String ahora) {
        // Leaves Envelope, Body and Response open; each caller appends the Status and the closing
        // tags.
        return "<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\"><SOAP-ENV:Header/><SOAP-ENV:Body>"
                + "<Response xmlns=\"urn:oasis:names:tc:SAML:1.0:protocol\" xmlns:samlp=\"urn:oasis:names:tc:SAML:1.0:protocol\" IssueInstant=\""
                + ahora + "\" MajorVersion=\"1\" MinorVersion=\"1\" ResponseID=\"_" + UUID.randomUUID() + "\">";
    }

    private static String sujeto(JsonObject u) {
        return "<Subject><NameIdentifier>" + xml(Datos.texto(u, "uid")) + "</NameIdentifier><SubjectConfirmation>"
                + "<ConfirmationMethod>urn:oasis:names:tc:SAML:1.0:cm:artifact</ConfirmationMethod></SubjectConfirmation></Subject>";
    }

    private static void atributo(StringBuilder sb, String nombre, String valor) {
        // Null values produce no Attribute at all, so users missing a field simply lack that
        // attribute.
        if (valor == null) return;
        sb.append("<Attribute AttributeName=\"").append(nombre).append("\" AttributeNamespace=\"http://www.ja-sig.org/products/cas/\">")
                .append("<AttributeValue>").append(xml(valor)).append("</AttributeValue></Attribute>");
    }

    /** El ámbito organizativo como lo lee beans/AmbitoOrganizativoBean: etiquetas de campo dentro de "ambito". */
    private static String ambitoXml(JsonObject a) {
        // A user without ambitoOrg gives null here, and atributo then omits the attribute.
        if (a == null) return null;
        StringBuilder sb = new StringBuilder("<ambito>");
        // Each key becomes a tag name unescaped, and each value is read with getAsString, so
        // values are expected to be JSON primitives.
        a.entrySet().forEach(e -> sb.append('<').append(e.getKey()).append('>').append(xml(e.getValue().getAsString()))
                .append("</").append(e.getKey()).append('>'));
        return sb.append("</ambito>").toString();
    }

    private static String instante(int minutos) {
        // A new formatter is made per call because SimpleDateFormat is not thread-safe and all
        // requests share this object.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The long literal keeps the product from overflowing int. instante(60) is now plus
        // 3,600,000 ms, formatted in UTC.
        return f.format(new Date(System.currentTimeMillis() + minutos * 60000L));
    }

    static String xml(String s) {
        // "&" is replaced first so the entities added by the later replacements are not escaped
        // again. Single quotes are left as they are, so values belong only in double-quoted
        // attributes. null becomes "".
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---------------------------------------------------------------------------------------------------------------
    // Cl@ve PIN (las páginas llevan cada campo oculto en su propia línea, como las leen las tareas de autenticacion/;
    // las cookies que esas tareas leen de las cabeceras van sin HttpOnly, que el HttpURLConnection de la JVM oculta)

    private Respuesta claveInit(Peticion p) {
        JsonObject o = new JsonObject();
        o.addProperty("samlRequest", b64("solicitud-sga:" + UUID.randomUUID()));
        // The relayState number comes from the shared counter, e.g. "sga-5".
        o.addProperty("relayState", "sga-" + contador.incrementAndGet());
        o.addProperty("pepsUrl", servidor.getUrlBase() + "pasarela/Proxy2/ServiceProvider");
        o.addProperty("returnUrl", servidor.getUrlAut() + "clave/respuesta");
        return Respuesta.json(o).cabecera("Set-Cookie", "JSESSIONID=" + UUID.randomUUID().toString().replace("-", "") + "; Path=/cas/; Secure; HttpOnly");
    }

    private Respuesta pasarelaInicio(Peticion p) {
        // A 32-hex-digit ref stored with "" marks a process whose user is not yet identified.
        String ref = UUID.randomUUID().toString().replace("-", "");
        procesosClave.put(ref, "");
        // The ref travels as "solicitud-pasarela:<ref>" in the SAMLRequest and also in the
        // PASARELA cookie. The incoming RelayState is echoed, escaped.
        return Respuesta.texto(200, HTML, "<html><body>\n<form method=\"post\" action=\"ServiceRedirect\">\n"
                + "<input type=\"hidden\" name=\"SAMLRequest\" value=\"" + b64("solicitud-pasarela:" + ref) + "\" />\n"
                + "<input type=\"hidden\" name=\"RelayState\" value=\"" + xml(p.campos().get("RelayState")) + "\" />\n"
                + "</form></body></html>").cabecera("Set-Cookie", "PASARELA=" + ref + "; Path=/pasarela/; Secure");
    }

    private Respuesta pasarelaRedireccion(Peticion p) {
        // The ref is re-wrapped as "solicitud-aeat:<ref>" without checking procesosClave; unknown
        // refs are caught later in claveNifFecha.
        return Respuesta.texto(200, HTML, "<html><body>\n<form method=\"post\" action=\"" + AEAT2 + "AuthenticateCitizen\">\n"
                + "<input type=\"hidden\" name=\"SAMLRequest\" value=\"" + b64("solicitud-aeat:" + ref(p)) + "\"/>\n"
                + "<input type=\"hidden\" name=\"RelayState\" value=\"" + xml(p.campos().get("RelayState")) + "\"/>\n"
                + "</form></body></html>").cabecera("Set-Cookie", "PASARELA2=" + UUID.randomUUID() + "; Path=/pasarela/; Secure");
    }

    /** El ref del proceso Cl@ve que viaja dentro del SAMLRequest. */
    private static String ref(Peticion p) {
        // A missing or invalid SAMLRequest decodes to "", whose split gives one empty part. The
        // ref is then "", which never matches a stored 32-character ref.
        String[] partes = desdeB64(p.campos().get("SAMLRequest")).split(":");
        return partes[partes.length - 1];
    }

    private Respuesta claveNifFecha(Peticion p) {
        String ref = p.consulta.get("ref");
        Map<String, String> f = p.campos();
        JsonObject u = datos.usuario("nif", f.get("NIF"));
        // Passes only for a known ref, a user found by NIF, and a FECHA equal as text to that
        // user's claveFechaValidez. Failure is reported by the page text, still with status 200.
        if (ref == null || !procesosClave.containsKey(ref) || u == null || !f.get("FECHA").equals(Datos.texto(u, "claveFechaValidez"))) {
            return Respuesta.texto(200, HTML, "<html><body>El NIF o la fecha de validez no son correctos</body></html>");
        }
        // Stores the NIF as written in the user data rather than the submitted text, so later
        // lookups by "nif" match exactly.
        procesosClave.put(ref, Datos.texto(u, "nif"));
        return Respuesta.redireccion(AEAT12 + "DatosPin?ref=" + ref)
                .cabecera("Set-Cookie", "sgat_id_usr_sede=" + UUID.randomUUID() + "; Path=/; Secure")
                .cabecera("Set-Cookie", "AEATW12S=" + UUID.randomUUID() + "; Path=/; Secure");
    }

    private Respuesta claveDatosPin(Peticion p) {
        String ref = p.consulta.get("ref");
        // The page shows codigo as "C" plus the first eight characters of ref. This step does not
        // consult procesosClave.
        return Respuesta.texto(200, HTML, "<html><body><form method=\"post\" action=\"ObtenerPin\">\n" + oculto("ref", ref) + "\n"
                + oculto("qaa", "3") + "\n" + oculto("from", "PASARELA") + "\n" + oculto("storksp", "SGA") + "\n"
                + oculto("codigo", "C" + ref.substring(0, 8)) + "\n</form></body></html>");
    }

    private Respuesta claveObtenerPin(Peticion p) {
        String ref = p.campos().get("ref");
        String nif = ref == null ? null : procesosClave.get(ref);
        // null means an unknown ref, and "" means the NIF and date step has not passed yet; both
        // are refused.
        if (nif == null || nif.isEmpty()) return Respuesta.texto(200, HTML, "<html><body>Solicitud no válida</body></html>");
        // The suffix is stripped before it is appended, so repeated PIN requests keep a single
        // suffix: "<nif>+pin" stays "<nif>+pin".
        procesosClave.put(ref, nif.replace("+pin", "") + "+pin");
        return Respuesta.texto(200, HTML, "<html><body>Se ha enviado el PIN por SMS</body></html>");
    }

    private Respuesta claveValidarPin(Peticion p) {
        Map<String, String> f = p.campos();
        String ref = f.get("ref");
        String estado = ref == null ? null : procesosClave.get(ref);
        // A user is looked up only when the state ends in "+pin". A bare NIF or an "ok:" state
        // yields null and the PIN is refused.
        JsonObject u = estado != null && estado.endsWith("+pin") ? datos.usuario("nif", estado.replace("+pin", "")) : null;
        // A missing pin becomes "null"; the comparison ignores case. A user without clavePin never
        // passes, because equalsIgnoreCase(null) is false.
        if (u == null || !String.valueOf(f.get("pin")).equalsIgnoreCase(Datos.texto(u, "clavePin"))) {
            return Respuesta.texto(200, HTML, "<html><body>El PIN no es correcto o ha caducado</body></html>");
        }
        // Moving to "ok:" drops the "+pin" suffix, so a second ValidarPin on the same ref fails.
        procesosClave.put(ref, "ok:" + Datos.texto(u, "nif"));
        return Respuesta.redireccion(AEAT2 + "FormularioLogin?ref=" + ref)
                .cabecera("Set-Cookie", "AEATW2V=" + UUID.randomUUID() + "; Path=/; Secure");
    }

    private Respuesta claveRespuesta(Peticion p) {
        String[] partes = desdeB64(p.campos().get("SAMLResponse")).split(":");
        // remove ends the process, so each ref can yield at most one TGT. The ref is the last part
        // of "respuesta-clave:<ref>".
        String estado = procesosClave.remove(partes[partes.length - 1]);
        // substring(3) drops the "ok:" prefix to leave the NIF.
        JsonObject u = estado != null && estado.startsWith("ok:") ? datos.usuario("nif", estado.substring(3)) : null;
        if (u == null) return Respuesta.texto(403, HTML, "<html><body>Respuesta de Cl@ve no válida</body></html>");
        // The TGT goes in the CASTGC cookie rather than a Location header. It is the same kind of
        // entry ticketServicio accepts and logout removes.
        return Respuesta.redireccion(servidor.getUrlAut())
                .cabecera("Set-Cookie", "CASTGC=" + nuevoTgt(u) + "; Path=/cas/; Secure");
    }

    private static String oculto(String nombre, String valor) {
        // Only the value is escaped; names are fixed strings here.
        return "<input type=\"hidden\" name=\"" + nombre + "\" value=\"" + xml(valor) + "\">";
    }

    private static String b64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    private static String desdeB64(String s) {
        try {
            // null is decoded as empty input, and invalid Base64 is caught below, so callers
            // always get a string and never an exception.
            return new String(Base64.getDecoder().decode(s == null ? "" : s.trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
