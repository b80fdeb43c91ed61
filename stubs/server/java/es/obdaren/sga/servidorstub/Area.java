/*
 * Parte del sustituto de los servidores SGA (ver ServidorStub): base de las clases que registran los servicios de
 * cada área de pantallas, con las ayudas comunes (expediente de la ruta, datos por expediente, páginas).
 */
package es.obdaren.sga.servidorstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import es.obdaren.sga.servidorstub.ServidorStub.Peticion;
import es.obdaren.sga.servidorstub.ServidorStub.Respuesta;

abstract class Area {
    final ServidorStub servidor;
    final Datos datos;

    Area(ServidorStub servidor) {
        this.servidor = servidor;
        this.datos = servidor.datos;
    }

    /** Expediente {campana}/{numExp} de la ruta que el usuario de la sesión ve; si no, NoEncontrado (404). */
    JsonObject expediente(Peticion p) {
        return expediente(p, p.param("campana"), p.param("numExp"));
    }

    JsonObject expediente(Peticion p, String campana, String numExp) {
        for (JsonElement e : datos.lista("expedientes")) {
            JsonObject x = e.getAsJsonObject();
            if (campana.equals(Datos.texto(x, "camCodigo")) && numExp.equals(Datos.texto(x, "solNumexp"))
                    && Datos.ve(p.usuario, Datos.texto(x, "dpeDocIdent"))) {
                return x;
            }
        }
        throw new Datos.NoEncontrado("No existe el expediente " + numExp + " de la campaña " + campana);
    }

    /** Datos de la sección para el expediente de la ruta; "vacio" si el expediente existe pero no tiene. */
    Respuesta porExpediente(Peticion p, String seccion, JsonElement vacio) {
        JsonObject exp = expediente(p);
        JsonElement e = datos.de(seccion, Datos.texto(exp, "camCodigo"), Datos.texto(exp, "solNumexp"));
        return Respuesta.json(e != null ? e : vacio);
    }

    /** Lista de la sección para el expediente de la ruta, paginada desde {posInicial}. */
    Respuesta paginaPorExpediente(Peticion p, String seccion, String campoLista) {
        JsonObject exp = expediente(p);
        JsonElement e = datos.de(seccion, Datos.texto(exp, "camCodigo"), Datos.texto(exp, "solNumexp"));
        return Respuesta.json(paginar(e, p.paramInt("posInicial"), datos.tamPagina(seccion), campoLista, exp));
    }

    /**
     * Página de "campoLista": los datos son la lista o un objeto que la lleva junto a otros campos (que se copian).
     * Lleva además los identificadores del expediente (idExp, oopCodoop, camCodigo, solNumexp).
     */
    static JsonObject paginar(JsonElement e, int posInicial, int tam, String campoLista, JsonObject exp) {
        JsonObject base = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        JsonArray lista = e != null && e.isJsonArray() ? e.getAsJsonArray()
                : base.has(campoLista) ? base.getAsJsonArray(campoLista) : new JsonArray();
        JsonObject r = Datos.pagina(lista, posInicial, tam, campoLista);
        base.entrySet().forEach(x -> {
            if (!r.has(x.getKey())) r.add(x.getKey(), x.getValue());
        });
        for (String c : new String[]{"idExp", "oopCodoop", "camCodigo", "solNumexp"}) {
            if (exp != null && exp.has(c) && !r.has(c)) r.add(c, exp.get(c));
        }
        return r;
    }

    /** Página de expedientes (o solicitudes) que ve el usuario, filtrada por los parámetros de la consulta. */
    Respuesta lista(Peticion p, String clave) {
        JsonArray propios = new JsonArray();
        for (JsonElement e : datos.lista(clave)) {
            if (Datos.ve(p.usuario, Datos.texto(e.getAsJsonObject(), "dpeDocIdent"))) propios.add(e);
        }
        JsonArray filtrados = Datos.filtrar(propios, p.consulta);
        return Respuesta.json(Datos.pagina(filtrados, p.paramInt("posInicial"), datos.tamPagina(clave), "listaExpedientes"));
    }

    static JsonObject objeto() {
        return new JsonObject();
    }
}
