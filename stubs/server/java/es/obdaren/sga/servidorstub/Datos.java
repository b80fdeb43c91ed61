/*
 * Parte del sustituto de los servidores SGA (ver ServidorStub): los datos con los que contesta. Carga todos los
 * ficheros *.json de un directorio (stubs/server/data) y los mezcla en un solo árbol: los objetos se mezclan clave a
 * clave y las listas se concatenan, así cada área puede traer su propio fichero. Guarda también lo que la app envía.
 *
 * Forma de los datos: "usuarios" (lista), "expedientes" (lista de ExpedienteBean; el titular es dpeDocIdent) y, por
 * cada servicio, una sección con los datos de cada expediente bajo la clave "campaña/número de expediente"
 * (p. ej. "resumen": {"2025/ES14-0001234": {...}}); "config.tamPagina" da el tamaño de página por lista.
 */
package es.obdaren.sga.servidorstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

final class Datos {

    final JsonObject raiz = new JsonObject();

    /** Error que el servidor contesta con 404 y el cuerpo {codigo, valor}. */
    static final class NoEncontrado extends RuntimeException {
        NoEncontrado(String mensaje) {
            super(mensaje);
        }
    }

    static Datos cargar(Path dir) throws IOException {
        Datos d = new Datos();
        List<Path> ficheros;
        try (Stream<Path> s = Files.list(dir)) {
            ficheros = s.filter(f -> f.toString().endsWith(".json")).sorted().collect(Collectors.toList());
        }
        for (Path f : ficheros) {
            try (Reader r = Files.newBufferedReader(f, StandardCharsets.UTF_8)) {
                mezclar(d.raiz, new JsonParser().parse(r).getAsJsonObject());
            } catch (RuntimeException e) {
                throw new IOException("Fichero de datos no válido: " + f + ": " + e.getMessage(), e);
            }
        }
        return d;
    }

    static void mezclar(JsonObject destino, JsonObject origen) {
        for (Map.Entry<String, JsonElement> e : origen.entrySet()) {
            JsonElement actual = destino.get(e.getKey());
            if (actual != null && actual.isJsonObject() && e.getValue().isJsonObject()) {
                mezclar(actual.getAsJsonObject(), e.getValue().getAsJsonObject());
            } else if (actual != null && actual.isJsonArray() && e.getValue().isJsonArray()) {
                actual.getAsJsonArray().addAll(e.getValue().getAsJsonArray());
            } else {
                destino.add(e.getKey(), e.getValue());
            }
        }
    }

    /** Lista de primer nivel (vacía si no existe); es la del árbol, así que se puede ampliar. */
    synchronized JsonArray lista(String clave) {
        JsonElement e = raiz.get(clave);
        if (e == null) {
            e = new JsonArray();
            raiz.add(clave, e);
        }
        return e.getAsJsonArray();
    }

    /** Elemento de una sección por su clave compuesta ("2025/ES14-0001234"), o null. */
    JsonElement de(String seccion, String... claves) {
        JsonElement s = raiz.get(seccion);
        if (s == null || !s.isJsonObject()) return null;
        return s.getAsJsonObject().get(String.join("/", claves));
    }

    int tamPagina(String lista) {
        JsonObject c = raiz.has("config") ? raiz.getAsJsonObject("config").getAsJsonObject("tamPagina") : null;
        if (c != null && c.has(lista)) return c.get(lista).getAsInt();
        return c != null && c.has("defecto") ? c.get("defecto").getAsInt() : 20;
    }

    /** Usuario cuyo campo vale lo dado (sin distinguir mayúsculas), o null. */
    JsonObject usuario(String campo, String valor) {
        for (JsonElement e : lista("usuarios")) {
            JsonObject u = e.getAsJsonObject();
            if (valor != null && u.has(campo) && u.get(campo).getAsString().equalsIgnoreCase(valor)) return u;
        }
        return null;
    }

    /** NIF/CIF de los titulares cuyos datos ve el usuario: el suyo y los de "nifsGestionados". */
    static boolean ve(JsonObject usuario, String nifTitular) {
        if (nifTitular == null) return false;
        if (nifTitular.equalsIgnoreCase(usuario.get("nif").getAsString())) return true;
        if (usuario.has("nifsGestionados")) {
            for (JsonElement n : usuario.getAsJsonArray("nifsGestionados")) {
                if (n.getAsString().equalsIgnoreCase(nifTitular)) return true;
            }
        }
        return false;
    }

    /** Página de una lista en la forma de los Respuesta*Bean: totalRegistros, posicionInicial/Final, numeroRegistros. */
    static JsonObject pagina(JsonArray todos, int posInicial, int tam, String campoLista) {
        JsonArray trozo = new JsonArray();
        for (int i = Math.max(posInicial, 0); i < todos.size() && trozo.size() < tam; i++) trozo.add(todos.get(i));
        JsonObject r = new JsonObject();
        r.addProperty("totalRegistros", todos.size());
        r.addProperty("posicionInicial", posInicial);
        r.addProperty("numeroRegistros", trozo.size());
        r.addProperty("posicionFinal", posInicial + trozo.size() - 1);
        r.add(campoLista, trozo);
        return r;
    }

    /**
     * Filtro de las listas: cada parámetro cuyo nombre es un campo del registro (sin distinguir mayúsculas) lo
     * restringe; los números se comparan enteros y los textos por contenido. Los demás parámetros no filtran.
     */
    static JsonArray filtrar(JsonArray todos, Map<String, String> filtros) {
        JsonArray r = new JsonArray();
        for (JsonElement e : todos) {
            if (cumple(e.getAsJsonObject(), filtros)) r.add(e);
        }
        return r;
    }

    static boolean cumple(JsonObject o, Map<String, String> filtros) {
        for (Map.Entry<String, String> f : filtros.entrySet()) {
            if (f.getValue() == null || f.getValue().isEmpty()) continue;
            for (Map.Entry<String, JsonElement> campo : o.entrySet()) {
                if (!campo.getKey().equalsIgnoreCase(f.getKey()) || !campo.getValue().isJsonPrimitive()) continue;
                String v = campo.getValue().getAsString();
                boolean ok = campo.getValue().getAsJsonPrimitive().isNumber()
                        ? v.equals(f.getValue().trim()) : v.toLowerCase().contains(f.getValue().trim().toLowerCase());
                if (!ok) return false;
            }
        }
        return true;
    }

    static String texto(JsonObject o, String campo) {
        return o.has(campo) && !o.get(campo).isJsonNull() ? o.get(campo).getAsString() : null;
    }
}
