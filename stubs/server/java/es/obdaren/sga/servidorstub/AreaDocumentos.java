/*
 * Parte del sustituto de los servidores SGA (ver ServidorStub): el expediente electrónico: la lista
 * paginada de documentos de un titular (sección "documentos", clave "campaña/NIF", en la forma de DocumentoBean más
 * "contenidoBase64" con el fichero), su descarga (documentacionexpjson), los tipos de documento de la campaña
 * (sección "tiposDocumento", clave = campaña) y el alta de un documento nuevo (api/docugest/documento), que se añade
 * a la lista del titular.
 */
package es.obdaren.sga.servidorstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import es.obdaren.sga.servidorstub.ServidorStub.Peticion;
import es.obdaren.sga.servidorstub.ServidorStub.Respuesta;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

final class AreaDocumentos extends Area {

    private final AtomicInteger contador = new AtomicInteger(5000);

    AreaDocumentos(ServidorStub s) {
        super(s);
        s.get("ws/restful/expelectronico/{campana}/{nifCif}/{posInicial}", this::documentos);
        s.get("ws/restful/todosexpelectronico/{campana}/{tsocod}/{nifCif}/{posInicial}", this::documentos);
        s.get("ws/restful/documentacionexpjson/{iddoc}", this::descarga);
        s.get("ws/restful/api/docugest/tipo-documento/findByFilters/{camCodigo}", this::tipos);
        s.post("ws/restful/api/docugest/documento", this::alta);
    }

    private JsonArray delTitular(String campana, String nif) {
        JsonObject seccion = datos.raiz.has("documentos") ? datos.raiz.getAsJsonObject("documentos") : null;
        if (seccion == null) {
            seccion = new JsonObject();
            datos.raiz.add("documentos", seccion);
        }
        String clave = campana + "/" + nif.toUpperCase();
        if (!seccion.has(clave)) seccion.add(clave, new JsonArray());
        return seccion.getAsJsonArray(clave);
    }

    private Respuesta documentos(Peticion p) {
        if (!Datos.ve(p.usuario, p.param("nifCif"))) {
            throw new Datos.NoEncontrado("No existe el expediente electrónico de " + p.param("nifCif"));
        }
        JsonArray r = new JsonArray();
        synchronized (datos) {
            for (JsonElement e : delTitular(p.param("campana"), p.param("nifCif"))) {
                JsonObject d = e.getAsJsonObject().deepCopy();
                d.remove("contenidoBase64");
                r.add(d);
            }
        }
        JsonObject pagina = paginar(r, p.paramInt("posInicial"), datos.tamPagina("documentos"), "documentos", null);
        pagina.addProperty("camCodigo", Integer.parseInt(p.param("campana")));
        pagina.addProperty("uploaddoc", 1);
        return Respuesta.json(pagina);
    }

    private Respuesta descarga(Peticion p) {
        synchronized (datos) {
            JsonElement seccion = datos.raiz.get("documentos");
            for (Map.Entry<String, JsonElement> lista : seccion == null ? java.util.Set.<Map.Entry<String, JsonElement>>of()
                    : seccion.getAsJsonObject().entrySet()) {
                if (!Datos.ve(p.usuario, lista.getKey().substring(lista.getKey().indexOf('/') + 1))) continue;
                for (JsonElement e : lista.getValue().getAsJsonArray()) {
                    JsonObject d = e.getAsJsonObject();
                    if (p.param("iddoc").equals(Datos.texto(d, "idDocumento"))) {
                        JsonObject doc = new JsonObject();
                        doc.addProperty("documentoBase64", Datos.texto(d, "contenidoBase64"));
                        doc.addProperty("mimetype", Datos.texto(d, "mime"));
                        doc.addProperty("contentDescription", Datos.texto(d, "descripcion"));
                        return Respuesta.json(doc);
                    }
                }
            }
        }
        throw new Datos.NoEncontrado("No existe el documento " + p.param("iddoc"));
    }

    private Respuesta tipos(Peticion p) {
        JsonElement e = datos.de("tiposDocumento", p.param("camCodigo"));
        return Respuesta.json(e != null ? e : new JsonArray());
    }

    /** Alta (AltaDocumentoGestBean): se guarda como DocumentoBean en la lista del interesado y se devuelve el alta. */
    private Respuesta alta(Peticion p) {
        JsonObject a = p.json().getAsJsonObject();
        String nif = Datos.texto(a, "nifInteresado");
        if (nif == null || !Datos.ve(p.usuario, nif) || Datos.texto(a, "contenido") == null || Datos.texto(a, "tipoDocumento") == null) {
            return Respuesta.error(400, "400", "Faltan datos del documento o el interesado no es válido");
        }
        String id = "DOC-" + contador.incrementAndGet();
        JsonObject d = new JsonObject();
        d.addProperty("idDocumento", id);
        d.addProperty("csvDocumento", "CSV" + id.replace("-", ""));
        d.addProperty("nombre", Datos.texto(a, "nombre"));
        d.addProperty("descripcion", Datos.texto(a, "descripcion"));
        d.addProperty("observaciones", Datos.texto(a, "observaciones"));
        d.addProperty("mime", mime(Datos.texto(a, "nombre")));
        d.addProperty("usuario", Datos.texto(p.usuario, "uid"));
        d.addProperty("interesado", nif);
        d.addProperty("tipoDocum", Datos.texto(a, "tipoDocumento"));
        d.addProperty("fecAlta", new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date()));
        d.addProperty("fecDocumento", Datos.texto(a, "fechaDocumento"));
        d.addProperty("fecValidez", Datos.texto(a, "fechaValidez"));
        d.addProperty("aplicacion", Datos.texto(a, "aplicacion"));
        d.addProperty("visible", "S");
        d.addProperty("firmado", "N");
        d.add("metaDatos", new JsonArray());
        d.addProperty("contenidoBase64", Datos.texto(a, "contenido"));
        synchronized (datos) {
            delTitular(String.valueOf(a.get("campana").getAsInt()), nif).add(d);
        }
        return Respuesta.json(a);
    }

    private static String mime(String nombre) {
        String n = nombre == null ? "" : nombre.toLowerCase();
        if (n.endsWith(".pdf")) return "application/pdf";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".png")) return "image/png";
        return "application/octet-stream";
    }
}
