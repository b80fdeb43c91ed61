/*
 * Parte del sustituto de los servidores SGA (ver ServidorStub): las fotografías geolocalizadas. Sustituye al
 * servicio de fotos de la nube (URL cloud de la tabla APP: insertaFotografia, insertaFotografiaRex, borrarFotografia,
 * borrarFotografiaRex) y a las lecturas de URLWS (todosfotosexpediente, todosfotosexpedienterex, fotosgeonube,
 * todosfotosgeonube, fotogeodescarga). Las fotos del fichero de datos (lista "fotos", en la forma de FotografiaGeoBean
 * más "camCodigo", "tipo" E/S/R y "numExp": número de expediente, código de solicitud o código REA; su idDocumento de la
 * forma que el servidor da a las subidas, "SGAAPP-" + id) y las que la app envía se guardan juntas; las bajas, que llegan
 * con el id sin ese prefijo, las quitan.
 */
package es.obdaren.sga.servidorstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import es.obdaren.sga.servidorstub.ServidorStub.Peticion;
import es.obdaren.sga.servidorstub.ServidorStub.Respuesta;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

final class AreaFotos extends Area {

    private final AtomicInteger contador = new AtomicInteger(1000);

    AreaFotos(ServidorStub s) {
        super(s);
        for (String base : new String[]{"nube/", "ws/restful/"}) {
            s.post(base + "insertaFotografia", p -> alta(p, false));
            s.post(base + "insertaFotografiaRex", p -> alta(p, true));
            s.post(base + "borrarFotografia", this::baja);
            s.post(base + "borrarFotografiaRex", this::baja);
        }
        s.get("ws/restful/todosfotosexpediente/{campana}/{tipo}/{tsocod}/{numExp}/{posInicial}", this::fotos);
        s.get("ws/restful/todosfotosexpedienterex/{campana}/{tipo}/{tsocod}/{numExp}/{posInicial}", this::fotos);
        s.get("ws/restful/fotosgeonube/{campana}/{numExp}/{posInicial}", this::fotosNube);
        s.get("ws/restful/todosfotosgeonube/{campana}/{tsocod}/{numExp}/{posInicial}", this::fotosNube);
        s.get("ws/restful/fotogeodescarga/{iddoc}", this::descarga);
    }

    /** Alta de una foto (InsertFotBean): se guarda como FotografiaGeoBean y se contesta su id. */
    private Respuesta alta(Peticion p, boolean rex) {
        JsonObject f = p.json().getAsJsonObject();
        String tipo = rex ? "R" : Datos.texto(f, "tipoExp") != null ? Datos.texto(f, "tipoExp") : "E";
        String numExp = "R".equals(tipo) ? Datos.texto(f, "dexNexplo") : "S".equals(tipo) ? Datos.texto(f, "solCodigo") : Datos.texto(f, "solNumexp");
        String imagen = Datos.texto(f, "imageContent");
        if (numExp == null || imagen == null) {
            return respuestaCarga("-1", 400, "La fotografía no indica su expediente o no trae la imagen");
        }
        // la app manda la imagen como data URI ("data:image/jpeg;base64,..."): se guarda su carga en Base64
        if (imagen.startsWith("data:")) imagen = imagen.substring(imagen.indexOf(',') + 1);
        String id = "FOTO-" + contador.incrementAndGet();
        JsonObject foto = new JsonObject();
        // La app reconoce las fotos subidas desde ella por el prefijo "SGAAPP-" del documento (RealmDB.isFotoLocal) y
        // da de baja con el id sin él (FotoDetalleMetadato*Fragment: idDocumento.substring(7)).
        foto.addProperty("idDocumento", "SGAAPP-" + id);
        foto.addProperty("csvDocumento", "CSV" + id.replace("-", ""));
        foto.addProperty("nombre", Datos.texto(f, "nombre"));
        foto.addProperty("nombreIdLocal", Datos.texto(f, "nombreIdLocal"));
        foto.addProperty("descripcion", Datos.texto(f, "motivo"));
        foto.addProperty("observaciones", Datos.texto(f, "observaciones"));
        foto.addProperty("mime", "image/jpeg");
        foto.addProperty("formato", Datos.texto(f, "formato"));
        foto.addProperty("usuario", Datos.texto(f, "usuario"));
        foto.addProperty("tipoDocum", Datos.texto(f, "tipoDocum"));
        foto.addProperty("fecAlta", new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date()));
        foto.addProperty("fecCaptura", Datos.texto(f, "dateTimeOriginal"));
        foto.addProperty("aplicacion", Datos.texto(f, "app"));
        foto.addProperty("estado", "nube");
        foto.addProperty("recCodigo", Datos.texto(f, "recCodigo"));
        foto.addProperty("fotoRequerida", Datos.texto(f, "fotoRequerida"));
        foto.addProperty("distancia", Datos.texto(f, "distancia"));
        foto.addProperty("fotoSincronizada", "S");
        foto.addProperty("miniatura", imagen);
        Double lat = decimal(Datos.texto(f, "gpsLatitude"), Datos.texto(f, "gpsLatitudeRef"));
        Double lon = decimal(Datos.texto(f, "gpsLongitude"), Datos.texto(f, "gpsLongitudeRef"));
        if (lat != null && lon != null) foto.addProperty("ubicacion", "POINT(" + lon + " " + lat + ")");
        JsonArray meta = new JsonArray();
        metadato(meta, "File Name", Datos.texto(f, "nombre"));
        if (lat != null) metadato(meta, "GPS Latitude Decimal", lat.toString());
        if (lon != null) metadato(meta, "GPS Longitude Decimal", lon.toString());
        metadato(meta, "GPS Img Direction", Datos.texto(f, "gpsImgDirection"));
        metadato(meta, "GPS Altitude", Datos.texto(f, "gpsAltitude"));
        metadato(meta, "Make", Datos.texto(f, "make"));
        metadato(meta, "Model", Datos.texto(f, "model"));
        for (String lista : new String[]{"metadatosTabla", "metadatosEXIF"}) {
            if (f.has(lista) && f.get(lista).isJsonArray()) {
                for (JsonElement m : f.getAsJsonArray(lista)) {
                    metadato(meta, Datos.texto(m.getAsJsonObject(), "nombre"), Datos.texto(m.getAsJsonObject(), "valor"));
                }
            }
        }
        foto.add("metaDatos", meta);
        foto.addProperty("camCodigo", Datos.texto(f, "camCodigo"));
        foto.addProperty("tipo", tipo);
        foto.addProperty("numExp", numExp);
        foto.addProperty("imagenBase64", imagen);
        synchronized (datos) {
            datos.lista("fotos").add(foto);
        }
        return respuestaCarga(id, 0, null);
    }

    private Respuesta baja(Peticion p) {
        String id = Datos.texto(p.json().getAsJsonObject(), "id");
        synchronized (datos) {
            for (Iterator<JsonElement> it = datos.lista("fotos").iterator(); it.hasNext(); ) {
                String doc = Datos.texto(it.next().getAsJsonObject(), "idDocumento");
                if (("SGAAPP-" + id).equals(doc)) {
                    it.remove();
                    return respuestaCarga(id, 0, null);
                }
            }
        }
        return respuestaCarga("-1", 404, "No existe la fotografía " + id);
    }

    private static Respuesta respuestaCarga(String id, int codigoError, String error) {
        JsonObject r = new JsonObject();
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        r.add("data", data);
        r.addProperty("errorCode", codigoError);
        r.addProperty("error", error);
        return Respuesta.json(r);
    }

    /** Fotos de un expediente (tipo E), solicitud (S) o explotación REX (R), filtradas por la consulta (recCodigo). */
    private Respuesta fotos(Peticion p) {
        JsonArray r = new JsonArray();
        for (JsonElement e : delExpediente(p.param("campana"), p.param("tipo"), p.param("numExp"))) {
            JsonObject foto = e.getAsJsonObject().deepCopy();
            foto.remove("imagenBase64");
            if (!foto.has("miniatura")) foto.addProperty("miniatura", jpeg(foto, 96));
            r.add(foto);
        }
        JsonObject pagina = paginar(Datos.filtrar(r, p.consulta), p.paramInt("posInicial"), datos.tamPagina("fotos"), "fotos", null);
        pagina.addProperty("camCodigo", Integer.parseInt(p.param("campana")));
        pagina.addProperty("solNumexp", p.param("numExp"));
        return Respuesta.json(pagina);
    }

    /** Las mismas fotos en la forma de FotosGeoExpedienteBean (fotoGeo: FotoGeoBean). */
    private Respuesta fotosNube(Peticion p) {
        JsonObject exp = expediente(p);
        JsonArray r = new JsonArray();
        for (JsonElement e : delExpediente(p.param("campana"), "E", p.param("numExp"))) {
            JsonObject foto = e.getAsJsonObject();
            JsonObject g = new JsonObject();
            g.addProperty("idDoc", Datos.texto(foto, "idDocumento"));
            g.addProperty("csvDocumento", Datos.texto(foto, "csvDocumento"));
            g.addProperty("nombreDocumento", Datos.texto(foto, "nombre"));
            g.addProperty("descripcionDocumento", Datos.texto(foto, "descripcion"));
            g.addProperty("tipoDocumento", Datos.texto(foto, "tipoDocum"));
            g.addProperty("fechaAlta", Datos.texto(foto, "fecAlta"));
            g.addProperty("formatoDocumento", Datos.texto(foto, "formato"));
            g.addProperty("thumbnail", foto.has("miniatura") ? Datos.texto(foto, "miniatura") : jpeg(foto, 96));
            g.addProperty("ubicacion", Datos.texto(foto, "ubicacion"));
            r.add(g);
        }
        return Respuesta.json(paginar(r, p.paramInt("posInicial"), datos.tamPagina("fotos"), "fotoGeo", exp));
    }

    private Respuesta descarga(Peticion p) throws IOException {
        for (JsonElement e : datos.lista("fotos")) {
            JsonObject foto = e.getAsJsonObject();
            if (p.param("iddoc").equals(Datos.texto(foto, "idDocumento"))) {
                JsonObject doc = new JsonObject();
                doc.addProperty("documentoBase64", foto.has("imagenBase64") ? Datos.texto(foto, "imagenBase64") : jpeg(foto, 640));
                doc.addProperty("mimetype", "image/jpeg");
                doc.addProperty("contentDescription", Datos.texto(foto, "descripcion"));
                return Respuesta.json(doc);
            }
        }
        throw new Datos.NoEncontrado("No existe la fotografía " + p.param("iddoc"));
    }

    private JsonArray delExpediente(String campana, String tipo, String numExp) {
        JsonArray r = new JsonArray();
        synchronized (datos) {
            for (JsonElement e : datos.lista("fotos")) {
                JsonObject f = e.getAsJsonObject();
                // las fotos de una explotación REX son de la explotación, no de una campaña: la lista las pide con el año
                // en curso y el mapa con la campaña SIGPAC del recinto
                boolean campanaOk = "R".equals(tipo) || campana.equals(Datos.texto(f, "camCodigo"));
                if (campanaOk && tipo.equals(Datos.texto(f, "tipo")) && numExp.equals(Datos.texto(f, "numExp"))) {
                    r.add(f);
                }
            }
        }
        return r;
    }

    private static void metadato(JsonArray meta, String nombre, String valor) {
        if (nombre == null || valor == null) return;
        JsonObject m = new JsonObject();
        m.addProperty("nombre", nombre);
        m.addProperty("valor", valor);
        m.addProperty("descripcion", nombre);
        meta.add(m);
    }

    /** Grados EXIF "g/1,m/1,s/1000" (o decimales) con su referencia N/S/E/W, en grados decimales. */
    static Double decimal(String exif, String ref) {
        if (exif == null || exif.isEmpty()) return null;
        try {
            double v = 0;
            double div = 1;
            for (String parte : exif.split(",")) {
                String[] q = parte.trim().split("/");
                v += Double.parseDouble(q[0]) / (q.length > 1 ? Double.parseDouble(q[1]) : 1) / div;
                div *= 60;
            }
            // la app manda ya el decimal con signo (InsertFotBean); sólo se niega un valor aún positivo
            return ("S".equals(ref) || "W".equals(ref)) && v > 0 ? -v : v;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Imagen de una foto del fichero de datos, que no trae la suya: un campo con su descripción, en JPEG Base64. */
    private static String jpeg(JsonObject foto, int ancho) {
        try {
            int alto = ancho * 3 / 4;
            BufferedImage img = new BufferedImage(ancho, alto, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(135, 185, 230));
            g.fillRect(0, 0, ancho, alto / 3);
            g.setColor(new Color(110, 150, 60));
            g.fillRect(0, alto / 3, ancho, alto);
            g.setColor(Color.WHITE);
            g.drawString(String.valueOf(Datos.texto(foto, "descripcion")), 4, alto - 6);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "jpg", out);
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
