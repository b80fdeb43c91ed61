/*
 * Parte del sustituto de los servidores SGA (ver ServidorStub): los servicios de URLWS de los recintos y mapas:
 * recintos paginados y con WKT (EPSG:4326, lon lat) de un expediente, los del recuadro visible del mapa,
 * alegaciones SIGPAC de un recinto, recintos SIGPAC de una parcela, solapes de los controles, y las imágenes de un
 * recinto (ortofoto y Sentinel), que se dibujan aquí a partir de su WKT. Los recintos de un expediente están en la
 * sección "recintos" ("campaña/expediente"), los de una solicitud en "recintosSolicitud" ("campaña/código").
 */
package es.obdaren.sga.servidorstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import es.obdaren.sga.servidorstub.ServidorStub.Peticion;
import es.obdaren.sga.servidorstub.ServidorStub.Respuesta;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

final class AreaRecintos extends Area {

    AreaRecintos(ServidorStub s) {
        super(s);
        s.get("ws/restful/recintospag/{campana}/{numExp}/{posInicial}", this::recintos);
        s.get("ws/restful/todosrecintospag/{campana}/{tsocod}/{numExp}/{posInicial}", this::recintos);
        s.get("ws/restful/wkt/{campana}/{numExp}/{posInicial}", this::recintos);
        s.get("ws/restful/todoswkt/{campana}/{tsocod}/{numExp}/{posInicial}", this::recintos);
        s.post("ws/restful/todoswktgraf/{campana}/{tsocod}/{numExp}/{posInicial}", this::recintosEnRecuadro);
        s.get("ws/restful/alegacionesSigpac/{campana}/{tsoCod}/{numExp}/{recCod}", this::alegaciones);
        s.get("ws/restful/wktrecintossigpacparcela/{campana}/{tipoSolicitud}/{provincia}/{municipio}/{agregado}/{zona}/{poligono}/{parcela}",
                this::recintosSigpacParcela);
        s.get("ws/restful/wktrecintossolape/{campana}/{tipo}/{tipoSolicitud}/{id}/{recCodigo}/{idSolape}/{recCodigoSolape}/{provincia}/{municipio}/{agregado}/{zona}/{poligono}/{parcela}/{recinto}",
                this::solape);
        s.get("ws/restful/imagenrecinto/{campana}/{tipoSolicitud}/{id}/{provincia}/{municipio}/{agregado}/{zona}/{poligono}/{parcela}/{recinto}/{recCodigo}",
                p -> Respuesta.json(imagen(recintoDe(p, p.param("id"), p.param("recCodigo")), null, new Color(116, 150, 84))));
        s.get("ws/restful/imagenrecintosolape/{campana}/{tipoSolicitud}/{id}/{recCodigo}/{idSolape}/{recCodigoSolape}",
                p -> Respuesta.json(imagen(recintoDe(p, p.param("id"), p.param("recCodigo")),
                        Datos.texto(recintoDe(p, p.param("idSolape"), p.param("recCodigoSolape")), "wkt"), new Color(116, 150, 84))));
        s.get("ws/restful/imagenessentinel/{campana}/{tipoSolicitud}/{id}/{provincia}/{municipio}/{agregado}/{zona}/{poligono}/{parcela}/{recinto}/{recCodigo}",
                this::sentinel);
    }

    /** Recintos del expediente de la ruta, filtrados por la consulta y paginados. */
    private Respuesta recintos(Peticion p) {
        JsonObject exp = expediente(p);
        JsonArray todos = Datos.filtrar(recintosDe(exp, "recintos"), p.consulta);
        JsonObject r = paginar(todos, p.paramInt("posInicial"), datos.tamPagina("recintos"), "recintos", exp);
        // numeroFotografias: las fotos del recinto que el servidor guarda (las del fichero y las subidas).
        JsonArray conFotos = new JsonArray();
        for (JsonElement e : r.getAsJsonArray("recintos")) {
            JsonObject rec = e.getAsJsonObject().deepCopy();
            rec.addProperty("numeroFotografias", fotosDelRecinto(exp, Datos.texto(rec, "recCodigo")));
            conFotos.add(rec);
        }
        r.add("recintos", conFotos);
        return Respuesta.json(r);
    }

    private int fotosDelRecinto(JsonObject exp, String recCodigo) {
        int n = 0;
        synchronized (datos) {
            for (JsonElement e : datos.lista("fotos")) {
                JsonObject f = e.getAsJsonObject();
                if ("E".equals(Datos.texto(f, "tipo")) && Datos.texto(exp, "camCodigo").equals(Datos.texto(f, "camCodigo"))
                        && Datos.texto(exp, "solNumexp").equals(Datos.texto(f, "numExp")) && recCodigo.equals(Datos.texto(f, "recCodigo"))) {
                    n++;
                }
            }
        }
        return n;
    }

    JsonArray recintosDe(JsonObject exp, String seccion) {
        String numero = "recintosSolicitud".equals(seccion) ? Datos.texto(exp, "solCodigo") : Datos.texto(exp, "solNumexp");
        JsonElement e = datos.de(seccion, Datos.texto(exp, "camCodigo"), numero);
        return e != null ? e.getAsJsonArray() : new JsonArray();
    }

    /** todoswktgraf: los recintos cuyo WKT toca el recuadro visible del mapa (BoxMapBean x1,y1,x2,y2 en lon/lat). */
    private Respuesta recintosEnRecuadro(Peticion p) {
        JsonObject exp = expediente(p);
        JsonObject caja = p.json().getAsJsonObject();
        double x1 = Math.min(caja.get("x1").getAsDouble(), caja.get("x2").getAsDouble());
        double x2 = Math.max(caja.get("x1").getAsDouble(), caja.get("x2").getAsDouble());
        double y1 = Math.min(caja.get("y1").getAsDouble(), caja.get("y2").getAsDouble());
        double y2 = Math.max(caja.get("y1").getAsDouble(), caja.get("y2").getAsDouble());
        JsonArray dentro = new JsonArray();
        for (JsonElement e : recintosDe(exp, "recintos")) {
            double[] b = limites(Datos.texto(e.getAsJsonObject(), "wkt"));
            if (b != null && b[0] <= x2 && b[2] >= x1 && b[1] <= y2 && b[3] >= y1) dentro.add(e);
        }
        return Respuesta.json(paginar(dentro, p.paramInt("posInicial"), datos.tamPagina("recintos"), "recintos", exp));
    }

    private Respuesta alegaciones(Peticion p) {
        JsonObject exp = expediente(p);
        JsonObject rec = buscar(recintosDe(exp, "recintos"), p.param("recCod"));
        JsonObject r = new JsonObject();
        for (String c : new String[]{"idExp", "oopCodoop", "camCodigo", "solNumexp"}) r.add(c, exp.get(c));
        r.add("recCodigo", rec.get("recCodigo"));
        // La app pide una alegación por su código (aspCodigo) y muestra la primera que recibe.
        r.add("alegacionesSigpac", rec.has("alegacionesSigpac") ? Datos.filtrar(rec.getAsJsonArray("alegacionesSigpac"), p.consulta) : new JsonArray());
        return Respuesta.json(r);
    }

    /** Recintos SIGPAC de una parcela: los de todos los expedientes y solicitudes con esa referencia. */
    private Respuesta recintosSigpacParcela(Peticion p) {
        JsonArray r = new JsonArray();
        List<String> vistos = new ArrayList<>();
        for (String seccion : new String[]{"recintos", "recintosSolicitud"}) {
            JsonElement s = datos.raiz.get(seccion);
            if (s == null) continue;
            for (java.util.Map.Entry<String, JsonElement> porExp : s.getAsJsonObject().entrySet()) {
                if (!porExp.getKey().startsWith(p.param("campana") + "/")) continue;
                for (JsonElement e : porExp.getValue().getAsJsonArray()) {
                    JsonObject rec = e.getAsJsonObject();
                    String ref = String.join("/", Datos.texto(rec, "proCodigo"), Datos.texto(rec, "mspCodigo"),
                            Datos.texto(rec, "recAgregado"), Datos.texto(rec, "recZona"), Datos.texto(rec, "recPoligono"),
                            Datos.texto(rec, "recParcela"));
                    String pedida = String.join("/", p.param("provincia"), p.param("municipio"), p.param("agregado"),
                            p.param("zona"), p.param("poligono"), p.param("parcela"));
                    if (!ref.equals(pedida) || vistos.contains(ref + "/" + Datos.texto(rec, "recRecinto"))) continue;
                    vistos.add(ref + "/" + Datos.texto(rec, "recRecinto"));
                    JsonObject sig = new JsonObject();
                    sig.addProperty("camCodigo", Integer.parseInt(p.param("campana")));
                    for (String c : new String[]{"oopCodoop", "proCodigo", "mspCodigo", "recAgregado", "recZona", "recPoligono",
                            "recParcela", "recRecinto", "wkt"}) {
                        if (rec.has(c)) sig.add(c, rec.get(c));
                    }
                    r.add(sig);
                }
            }
        }
        return Respuesta.json(r);
    }

    /** Solape de dos recintos (controles administrativos): sección "solapes", clave "recCodigo/recCodigoSolape". */
    private Respuesta solape(Peticion p) throws IOException {
        JsonElement e = datos.de("solapes", p.param("recCodigo"), p.param("recCodigoSolape"));
        if (e == null) throw new Datos.NoEncontrado("No existe el solape del recinto " + p.param("recCodigo"));
        JsonObject r = e.deepCopy().getAsJsonObject();
        JsonObject info = r.getAsJsonObject("recintoSolapeInfoBean");
        if (info != null && !info.has("imagenSolape")) {
            info.add("imagenSolape", imagen(r.getAsJsonObject("recintoPrincipal"), Datos.texto(info, "wktSolape"), new Color(116, 150, 84)));
        }
        return Respuesta.json(r);
    }

    private Respuesta sentinel(Peticion p) throws IOException {
        JsonObject rec = recintoDe(p, p.param("id"), p.param("recCodigo"));
        JsonElement capas = datos.de("sentinel", p.param("recCodigo"));
        JsonArray r = new JsonArray();
        int i = 0;
        for (JsonElement c : capas != null ? capas.getAsJsonArray() : new JsonArray()) {
            JsonObject capa = c.getAsJsonObject().deepCopy();
            // Cada capa con su tono: del verde de la vegetación al pardo del suelo desnudo.
            Color fondo = new Color(90 + 40 * (i % 3), 140 - 25 * (i % 3), 70);
            capa.add("imagenRecintoCapa", imagen(rec, null, fondo));
            r.add(capa);
            i++;
        }
        return Respuesta.json(r);
    }

    /** Recinto {recCodigo} del expediente o de la solicitud {id} de la campaña de la ruta. */
    JsonObject recintoDe(Peticion p, String id, String recCodigo) {
        for (String clave : new String[]{"expedientes", "solicitudes"}) {
            for (JsonElement e : datos.lista(clave)) {
                JsonObject x = e.getAsJsonObject();
                boolean esExp = "expedientes".equals(clave);
                if (p.param("campana").equals(Datos.texto(x, "camCodigo"))
                        && id.equals(Datos.texto(x, esExp ? "solNumexp" : "solCodigo"))
                        && Datos.ve(p.usuario, Datos.texto(x, "dpeDocIdent"))) {
                    return buscar(recintosDe(x, esExp ? "recintos" : "recintosSolicitud"), recCodigo);
                }
            }
        }
        throw new Datos.NoEncontrado("No existe el expediente " + id + " de la campaña " + p.param("campana"));
    }

    static JsonObject buscar(JsonArray recintos, String recCodigo) {
        for (JsonElement e : recintos) {
            if (recCodigo.equals(Datos.texto(e.getAsJsonObject(), "recCodigo"))) return e.getAsJsonObject();
        }
        throw new Datos.NoEncontrado("No existe el recinto " + recCodigo);
    }

    // ---------------------------------------------------------------------------------------------------------------
    // Imágenes: el recinto (y el solape, si lo hay) dibujado sobre un fondo de cultivo, en PNG y Base64

    static JsonObject imagen(JsonObject recinto, String wktSolape, Color fondo) throws IOException {
        String wkt = Datos.texto(recinto, "wkt");
        double[] b = limites(wkt);
        int lado = 256;
        BufferedImage img = new BufferedImage(lado, lado, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(fondo);
        g.fillRect(0, 0, lado, lado);
        if (b != null) {
            dibujar(g, wkt, b, lado, new Color(230, 200, 40), true);
            if (wktSolape != null) dibujar(g, wktSolape, b, lado, new Color(220, 40, 40), false);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        JsonObject doc = new JsonObject();
        doc.addProperty("documentoBase64", Base64.getEncoder().encodeToString(out.toByteArray()));
        doc.addProperty("mimetype", "image/png");
        doc.addProperty("contentDescription", "Recinto " + Datos.texto(recinto, "recRecinto") + " de la parcela " + Datos.texto(recinto, "recParcela"));
        return doc;
    }

    private static void dibujar(Graphics2D g, String wkt, double[] b, int lado, Color color, boolean contorno) {
        double escala = (lado - 40) / Math.max(b[2] - b[0], b[3] - b[1]);
        Polygon pol = new Polygon();
        for (double[] c : coordenadas(wkt)) {
            pol.addPoint((int) (20 + (c[0] - b[0]) * escala), (int) (lado - 20 - (c[1] - b[1]) * escala));
        }
        g.setColor(color);
        if (contorno) {
            g.setStroke(new java.awt.BasicStroke(3));
            g.drawPolygon(pol);
        } else {
            g.fillPolygon(pol);
        }
    }

    private static final Pattern NUMEROS = Pattern.compile("(-?\\d+(?:\\.\\d+)?)\\s+(-?\\d+(?:\\.\\d+)?)");

    static List<double[]> coordenadas(String wkt) {
        List<double[]> l = new ArrayList<>();
        if (wkt == null) return l;
        Matcher m = NUMEROS.matcher(wkt);
        while (m.find()) l.add(new double[]{Double.parseDouble(m.group(1)), Double.parseDouble(m.group(2))});
        return l;
    }

    /** Recuadro del WKT: {minX, minY, maxX, maxY}, o null si no tiene coordenadas. */
    static double[] limites(String wkt) {
        List<double[]> cs = coordenadas(wkt);
        if (cs.isEmpty()) return null;
        double[] b = {Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE};
        for (double[] c : cs) {
            b[0] = Math.min(b[0], c[0]);
            b[1] = Math.min(b[1], c[1]);
            b[2] = Math.max(b[2], c[0]);
            b[3] = Math.max(b[3], c[1]);
        }
        return b;
    }
}
