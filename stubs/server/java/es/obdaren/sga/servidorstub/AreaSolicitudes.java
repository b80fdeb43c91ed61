/*
 * Parte del sustituto de los servidores SGA (ver ServidorStub): los servicios de URLWS de las solicitudes:
 * la lista paginada (lista "solicitudes", en la forma de ExpedienteBean; cada una se identifica por solCodigo) y los
 * recintos con WKT de una solicitud (sección "recintosSolicitud", clave "campaña/código"). El resumen, las imágenes y
 * las fotos de una solicitud comparten ruta con los del expediente y los sirven AreaExpedientes, AreaRecintos y
 * AreaFotos.
 */
package es.obdaren.sga.servidorstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import es.obdaren.sga.servidorstub.ServidorStub.Peticion;
import es.obdaren.sga.servidorstub.ServidorStub.Respuesta;

final class AreaSolicitudes extends Area {

    AreaSolicitudes(ServidorStub s) {
        super(s);
        s.get("ws/restful/gtodossolicitudes/{posInicial}", p -> lista(p, "solicitudes"));
        s.get("ws/restful/soltodoswkt/{campana}/{tsocod}/{numSol}/{posInicial}", this::recintos);
    }

    /** Solicitud {campana}/{numSol} que el usuario ve; si no, NoEncontrado (404). */
    JsonObject solicitud(Peticion p) {
        for (JsonElement e : datos.lista("solicitudes")) {
            JsonObject x = e.getAsJsonObject();
            if (p.param("campana").equals(Datos.texto(x, "camCodigo")) && p.param("numSol").equals(Datos.texto(x, "solCodigo"))
                    && Datos.ve(p.usuario, Datos.texto(x, "dpeDocIdent"))) {
                return x;
            }
        }
        throw new Datos.NoEncontrado("No existe la solicitud " + p.param("numSol") + " de la campaña " + p.param("campana"));
    }

    private Respuesta recintos(Peticion p) {
        JsonObject sol = solicitud(p);
        JsonElement e = datos.de("recintosSolicitud", Datos.texto(sol, "camCodigo"), Datos.texto(sol, "solCodigo"));
        JsonArray todos = Datos.filtrar(e != null ? e.getAsJsonArray() : new JsonArray(), p.consulta);
        JsonObject r = paginar(todos, p.paramInt("posInicial"), datos.tamPagina("recintos"), "recintos", sol);
        r.add("solCodigo", sol.get("solCodigo"));
        return Respuesta.json(r);
    }
}
