/*
 * Parte del sustituto de los servidores SGA (ver ServidorStub): los servicios de URLWS del registro de explotaciones
 * (SGAREX): las explotaciones del usuario (lista "explotaciones", en la forma de ExplotacionRexBean; el
 * titular es Titular[].ID_Titular), los recintos (DGC) de una explotación (sección "dgcs", clave = código REA), las
 * solicitudes REX (lista "solicitudesRex", SolicitudRexBean más "dpeDocIdent" del titular) y sus recintos (sección
 * "recintosSolicitudRex", clave "campaña/código"). Las fotos de una explotación las sirve AreaFotos.
 */
package es.obdaren.sga.servidorstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import es.obdaren.sga.servidorstub.ServidorStub.Peticion;
import es.obdaren.sga.servidorstub.ServidorStub.Respuesta;

import java.util.HashMap;
import java.util.Map;

final class AreaRex extends Area {

    AreaRex(ServidorStub s) {
        super(s);
        s.get("ws/restful/rex/datosExplotaciones/{posInicial}", this::explotaciones);
        s.get("ws/restful/rex/datosDgc/{codigoRea}/{posInicial}", this::dgcs);
        s.get("ws/restful/gtodossolicitudesrex", this::solicitudes);
        s.get("ws/restful/solrextodoswkt/{campana}/{tsocod}/{numSol}/{posInicial}", this::recintosSolicitud);
    }

    /** Explotaciones del usuario; filtros: dexNexplo (código REA) y dpeDocident (NIF de un titular). */
    private Respuesta explotaciones(Peticion p) {
        JsonArray r = new JsonArray();
        for (JsonElement e : datos.lista("explotaciones")) {
            JsonObject x = e.getAsJsonObject();
            String rea = Datos.texto(x, "Codigo_Rea");
            String filtroRea = p.consulta.get("dexNexplo");
            String filtroNif = p.consulta.get("dpeDocident");
            if (delUsuario(p.usuario, x, null) && (filtroRea == null || filtroRea.isEmpty() || (rea != null && rea.contains(filtroRea.trim())))
                    && (filtroNif == null || filtroNif.isEmpty() || delUsuario(null, x, filtroNif.trim()))) {
                r.add(x);
            }
        }
        return Respuesta.json(Datos.pagina(r, p.paramInt("posInicial"), datos.tamPagina("explotaciones"), "listaExplotaciones"));
    }

    /** ¿La explotación es de un titular que ve el usuario (o, sin usuario, del NIF dado)? */
    private static boolean delUsuario(JsonObject usuario, JsonObject explotacion, String nif) {
        if (!explotacion.has("Titular")) return false;
        for (JsonElement t : explotacion.getAsJsonArray("Titular")) {
            String id = Datos.texto(t.getAsJsonObject(), "ID_Titular");
            if (usuario != null ? Datos.ve(usuario, id) : nif.equalsIgnoreCase(id)) return true;
        }
        return false;
    }

    private JsonObject explotacion(Peticion p, String codigoRea) {
        for (JsonElement e : datos.lista("explotaciones")) {
            JsonObject x = e.getAsJsonObject();
            if (codigoRea.equals(Datos.texto(x, "Codigo_Rea")) && delUsuario(p.usuario, x, null)) return x;
        }
        throw new Datos.NoEncontrado("No existe la explotación " + codigoRea);
    }

    private Respuesta dgcs(Peticion p) {
        JsonObject x = explotacion(p, p.param("codigoRea"));
        JsonElement e = datos.de("dgcs", Datos.texto(x, "Codigo_Rea"));
        JsonArray lista = e != null ? e.getAsJsonArray() : x.has("DGC") ? x.getAsJsonArray("DGC") : new JsonArray();
        return Respuesta.json(Datos.pagina(lista, p.paramInt("posInicial"), datos.tamPagina("dgcs"), "listaDGCs"));
    }

    /** Solicitudes REX del usuario, filtradas por la consulta (todas en una respuesta: la app no pide páginas). */
    private Respuesta solicitudes(Peticion p) {
        JsonArray propias = new JsonArray();
        for (JsonElement e : datos.lista("solicitudesRex")) {
            if (Datos.ve(p.usuario, Datos.texto(e.getAsJsonObject(), "dpeDocIdent"))) propias.add(e);
        }
        Map<String, String> filtros = new HashMap<>(p.consulta);
        filtros.remove("dpeDocident");
        JsonArray r = Datos.filtrar(propias, filtros);
        int inicio = p.consulta.containsKey("posInicial") ? Integer.parseInt(p.consulta.get("posInicial")) : 0;
        return Respuesta.json(Datos.pagina(r, inicio, Integer.MAX_VALUE, "listaSolicitudesRex"));
    }

    private Respuesta recintosSolicitud(Peticion p) {
        JsonObject sol = null;
        for (JsonElement e : datos.lista("solicitudesRex")) {
            JsonObject x = e.getAsJsonObject();
            if (p.param("numSol").equals(Datos.texto(x, "solCodigo")) && Datos.ve(p.usuario, Datos.texto(x, "dpeDocIdent"))) sol = x;
        }
        if (sol == null) throw new Datos.NoEncontrado("No existe la solicitud " + p.param("numSol"));
        JsonElement e = datos.de("recintosSolicitudRex", p.param("campana"), p.param("numSol"));
        JsonArray todos = Datos.filtrar(e != null ? e.getAsJsonArray() : new JsonArray(), p.consulta);
        JsonObject r = paginar(todos, p.paramInt("posInicial"), datos.tamPagina("recintos"), "recintosRex", null);
        r.addProperty("camCodigo", Integer.parseInt(p.param("campana")));
        r.addProperty("tsoCodigo", Integer.parseInt(p.param("tsocod")));
        r.addProperty("solCodigo", Integer.parseInt(p.param("numSol")));
        r.add("idExp", sol.get("idExp"));
        r.add("oopCodoop", sol.get("oopCodoop"));
        return Respuesta.json(r);
    }
}
