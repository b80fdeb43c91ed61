/*
 * Sustituto (stand-in) de los servidores SGA que la app lee de su tabla OOPP: el de autenticación (URLAUT: CAS REST,
 * validación SAML 1.1 por SOAP y el inicio de Cl@ve PIN) y el de servicios web (URLWS: los servicios "restful/" de
 * restclients/), más el servicio de fotos de la nube (URL cloud de la tabla APP), la pasarela Cl@ve (PEPS) y el
 * servicio PIN de la AEAT a los que lleva el flujo Cl@ve. Sólo escucha en loopback, por HTTPS con el certificado
 * autofirmado de stubs/server/cert (JDK: SSLServerSocket y HTTP/1.1 mínimo, para que las cabeceras salgan con su nombre
 * exacto, p. ej. Set-Cookie, que la app busca así), y contesta con los datos de los ficheros JSON de
 * stubs/server/data (todos se cargan y se mezclan), guardando lo que la app envía (fotos, documentos) para contestar
 * las lecturas posteriores. Cada Area* registra los servicios de un área de pantallas.
 *
 * Direcciones: URLAUT = https://127.0.0.1:PUERTO/cas/, URLWS = https://127.0.0.1:PUERTO/ws/,
 * URL cloud = https://127.0.0.1:PUERTO/nube/. Las direcciones fijas del servicio PIN que la app lleva escritas se
 * atienden por un túnel (proxy CONNECT) que se activa con https.proxyHost/https.proxyPort (ver usarTunelHostsFijos).
 * Con -Dsga.stub.traza=true escribe cada petición y su estado.
 *
 * Arranque solo: java -cp <clases de test + gson> es.obdaren.sga.servidorstub.ServidorStub [puerto] [dirDatos]
 */
package es.obdaren.sga.servidorstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.URI;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class ServidorStub {

    public static final String CLAVE_ALMACEN = "stubpass";
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** Hosts fijos que el código de la app llama (servicio PIN de la AEAT) y que el túnel lleva a este servidor. */
    static final List<String> HOSTS_FIJOS = List.of("www2.agenciatributaria.gob.es", "www12.agenciatributaria.gob.es");

    /** HTTP/1.1 sobre TLS, una petición por conexión (los nombres de las cabeceras salen tal cual, p. ej. Set-Cookie). */
    private final ServerSocket http;
    private final ServerSocket tunel;
    private final ExecutorService hilos = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "servidor-stub");
        t.setDaemon(true);
        return t;
    });
    /** Conexiones aceptadas y aún abiertas: parar() las cierra, como cae un servidor de verdad. */
    private final java.util.Set<Socket> abiertas = java.util.concurrent.ConcurrentHashMap.newKeySet();
    private final List<Ruta> rutas = new ArrayList<>();
    final Datos datos;
    /** Sesiones de URLWS (cookie SINAPA) -> usuario del fichero de datos. */
    final Map<String, JsonObject> sesiones = new ConcurrentHashMap<>();

    private ServidorStub(int puerto, Path dirDatos) throws Exception {
        datos = Datos.cargar(dirDatos);
        http = contextoTls().getServerSocketFactory().createServerSocket(puerto, 50, InetAddress.getLoopbackAddress());
        tunel = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        new AreaAutenticacion(this);
        new AreaExpedientes(this);
        new AreaRecintos(this);
        new AreaFotos(this);
        new AreaSolicitudes(this);
        new AreaRex(this);
        new AreaDocumentos(this);
    }

    /** Arranca en el puerto dado (0 = uno libre) con los datos de stubs/server/data (o de -Dsga.stub.datos). */
    public static ServidorStub arrancar(int puerto) throws Exception {
        return arrancar(puerto, Paths.get(System.getProperty("sga.stub.datos", "stubs/server/data")));
    }

    public static ServidorStub arrancar(int puerto, Path dirDatos) throws Exception {
        ServidorStub s = new ServidorStub(puerto, dirDatos);
        s.hilos.execute(() -> s.aceptar(s.http, s::atender));
        s.hilos.execute(() -> s.aceptar(s.tunel, s::abrirTunel));
        return s;
    }

    public void parar() {
        try {
            http.close();
            tunel.close();
            for (Socket c : abiertas) c.close();
        } catch (IOException ignorada) {
        }
        hilos.shutdownNow();
    }

    public int getPuerto() {
        return http.getLocalPort();
    }

    public String getUrlBase() {
        return "https://127.0.0.1:" + getPuerto() + "/";
    }

    /** URLAUT de la tabla OOPP. */
    public String getUrlAut() {
        return getUrlBase() + "cas/";
    }

    /** URLWS de la tabla OOPP. */
    public String getUrlWs() {
        return getUrlBase() + "ws/";
    }

    /** URLCLOUDOP / URLCLOUDTTEC de la tabla APP (servicio de fotos). */
    public String getUrlNube() {
        return getUrlBase() + "nube/";
    }

    /**
     * Lleva por el túnel de este servidor las conexiones HTTPS de esta JVM a los hosts fijos del servicio PIN (las
     * demás siguen su camino: loopback no pasa por proxy). Lo usa quien arranca la app en la misma JVM.
     */
    public void usarTunelHostsFijos() {
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(tunel.getLocalPort()));
    }

    // ------------------------------------------------------------------------------------------------------------
    // Rutas

    /** Atiende una petición ya emparejada con su ruta. */
    interface Manejador {
        Respuesta atender(Peticion p) throws Exception;
    }

    private static final class Ruta {
        final String metodo;
        final String[] partes;
        final Manejador manejador;

        Ruta(String metodo, String patron, Manejador manejador) {
            this.metodo = metodo;
            this.partes = trocear(patron);
            this.manejador = manejador;
        }
    }

    /** Registra una ruta; el patrón es la ruta sin "/" inicial, con {nombre} para los parámetros. */
    void ruta(String metodo, String patron, Manejador m) {
        rutas.add(new Ruta(metodo, patron, m));
    }

    void get(String patron, Manejador m) {
        ruta("GET", patron, m);
    }

    void post(String patron, Manejador m) {
        ruta("POST", patron, m);
    }

    private static String[] trocear(String ruta) {
        List<String> l = new ArrayList<>();
        for (String s : ruta.split("/")) {
            if (!s.isEmpty()) l.add(s);
        }
        return l.toArray(new String[0]);
    }

    private void aceptar(ServerSocket ss, java.util.function.Consumer<Socket> atencion) {
        while (!ss.isClosed()) {
            try {
                Socket c = ss.accept();
                abiertas.add(c);
                hilos.execute(() -> {
                    atencion.accept(c);
                    abiertas.remove(c);
                });
            } catch (IOException | java.util.concurrent.RejectedExecutionException e) {
                return;
            }
        }
    }

    private void atender(Socket conexion) {
        try (Socket c = conexion) {
            Respuesta r;
            try {
                Peticion p = new Peticion(new BufferedInputStream(c.getInputStream()));
                try {
                    r = despachar(p);
                } catch (Datos.NoEncontrado e) {
                    r = Respuesta.error(404, "404", e.getMessage());
                }
                if (Boolean.getBoolean("sga.stub.traza")) System.out.println("[servidor-stub] " + p.metodo + " " + p.ruta + " -> " + r.estado);
            } catch (Exception e) {
                e.printStackTrace();
                r = Respuesta.error(500, "500", "Error interno del servidor de pruebas: " + e);
            }
            byte[] cuerpo = r.cuerpo == null ? new byte[0] : r.cuerpo;
            StringBuilder cab = new StringBuilder("HTTP/1.1 ").append(r.estado).append(' ').append(r.estado < 400 ? "OK" : "Error").append("\r\n");
            if (r.tipo != null) cab.append("Content-Type: ").append(r.tipo).append("\r\n");
            for (String[] h : r.cabeceras) cab.append(h[0]).append(": ").append(h[1]).append("\r\n");
            cab.append("Content-Length: ").append(cuerpo.length).append("\r\nConnection: close\r\n\r\n");
            OutputStream out = c.getOutputStream();
            out.write(cab.toString().getBytes(StandardCharsets.UTF_8));
            out.write(cuerpo);
            out.flush();
        } catch (IOException ignorada) {
        }
    }

    private Respuesta despachar(Peticion p) throws Exception {
        String[] partes = trocear(p.ruta);
        boolean rutaExiste = false;
        for (Ruta ruta : rutas) {
            Map<String, String> params = emparejar(ruta.partes, partes);
            if (params == null) continue;
            rutaExiste = true;
            if (!ruta.metodo.equals(p.metodo)) continue;
            p.params = params;
            if (p.ruta.startsWith("/ws/restful/")) {
                String sesion = p.cookie("SINAPA");
                p.usuario = sesion == null ? null : sesiones.get(sesion);
                if (p.usuario == null) {
                    return Respuesta.error(401, "401", "Sesión no iniciada o caducada");
                }
            }
            return ruta.manejador.atender(p);
        }
        return rutaExiste ? Respuesta.error(405, "405", "Método no permitido")
                : Respuesta.error(404, "404", "Servicio no encontrado: " + p.ruta);
    }

    private static Map<String, String> emparejar(String[] patron, String[] ruta) {
        if (patron.length != ruta.length) return null;
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < patron.length; i++) {
            String pp = patron[i];
            if (pp.startsWith("{") && pp.endsWith("}")) {
                params.put(pp.substring(1, pp.length() - 1), ruta[i]);
            } else if (!pp.equals(ruta[i])) {
                return null;
            }
        }
        return params;
    }

    // ------------------------------------------------------------------------------------------------------------
    // Petición y respuesta

    static final class Peticion {
        final String metodo;
        final String ruta;
        final String host;
        final Map<String, String> consulta;
        final Map<String, List<String>> cabeceras;
        final byte[] cuerpo;
        Map<String, String> params;
        JsonObject usuario;

        Peticion(InputStream in) throws IOException {
            String[] primera = linea(in).split(" ");
            metodo = primera[0];
            URI uri = URI.create(primera[1]);
            ruta = uri.getPath();
            consulta = formulario(uri.getRawQuery());
            cabeceras = new HashMap<>();
            for (String l = linea(in); !l.isEmpty(); l = linea(in)) {
                int dp = l.indexOf(':');
                cabeceras.computeIfAbsent(l.substring(0, dp).trim().toLowerCase(), k -> new ArrayList<>()).add(l.substring(dp + 1).trim());
            }
            host = cabeceras.containsKey("host") ? cabeceras.get("host").get(0) : null;
            int largo = cabeceras.containsKey("content-length") ? Integer.parseInt(cabeceras.get("content-length").get(0)) : 0;
            cuerpo = in.readNBytes(largo);
        }

        private static String linea(InputStream in) throws IOException {
            StringBuilder sb = new StringBuilder();
            for (int b = in.read(); b >= 0 && b != '\n'; b = in.read()) {
                if (b != '\r') sb.append((char) b);
            }
            return new String(sb.toString().getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
        }

        String param(String nombre) {
            return params.get(nombre);
        }

        int paramInt(String nombre) {
            return Integer.parseInt(params.get(nombre));
        }

        String texto() {
            return new String(cuerpo, StandardCharsets.UTF_8);
        }

        JsonElement json() {
            return new JsonParser().parse(texto());
        }

        Map<String, String> campos() {
            return formulario(texto());
        }

        String cookie(String nombre) {
            List<String> l = cabeceras.get("cookie");
            if (l == null) return null;
            for (String linea : l) {
                for (String c : linea.split(";")) {
                    String[] nv = c.trim().split("=", 2);
                    if (nv.length == 2 && nv[0].equals(nombre)) return nv[1];
                }
            }
            return null;
        }
    }

    static final class Respuesta {
        int estado = 200;
        String tipo;
        byte[] cuerpo;
        final List<String[]> cabeceras = new ArrayList<>();

        static Respuesta json(Object valor) {
            Respuesta r = new Respuesta();
            r.tipo = "application/json;charset=UTF-8";
            String s = valor instanceof JsonElement ? GSON.toJson((JsonElement) valor) : GSON.toJson(valor);
            r.cuerpo = s.getBytes(StandardCharsets.UTF_8);
            return r;
        }

        static Respuesta texto(int estado, String tipo, String cuerpo) {
            Respuesta r = new Respuesta();
            r.estado = estado;
            r.tipo = tipo;
            r.cuerpo = cuerpo.getBytes(StandardCharsets.UTF_8);
            return r;
        }

        /** Error con el cuerpo {codigo, valor} que lee restclients/ErrorUtils. */
        static Respuesta error(int estado, String codigo, String valor) {
            JsonObject o = new JsonObject();
            o.addProperty("codigo", codigo);
            o.addProperty("valor", valor);
            Respuesta r = json(o);
            r.estado = estado;
            return r;
        }

        static Respuesta redireccion(String destino) {
            return texto(302, "text/html;charset=UTF-8", "").cabecera("Location", destino);
        }

        Respuesta cabecera(String nombre, String valor) {
            cabeceras.add(new String[]{nombre, valor});
            return this;
        }
    }

    /** Campos de un formulario o de una consulta (a=1&b=2), en orden. */
    static Map<String, String> formulario(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String par : s.split("&")) {
            String[] nv = par.split("=", 2);
            m.put(URLDecoder.decode(nv[0], StandardCharsets.UTF_8),
                    nv.length > 1 ? URLDecoder.decode(nv[1], StandardCharsets.UTF_8) : "");
        }
        return m;
    }


    // ------------------------------------------------------------------------------------------------------------
    // TLS y túnel

    private static SSLContext contextoTls() throws Exception {
        Path almacen = Paths.get(System.getProperty("sga.stub.certificado", "stubs/server/cert/servidor.p12"));
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(almacen.toFile())) {
            ks.load(in, CLAVE_ALMACEN.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, CLAVE_ALMACEN.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    /** Proxy CONNECT mínimo: sólo abre túneles hacia los hosts fijos, y los lleva al puerto HTTPS de este servidor. */
    private void abrirTunel(Socket cliente) {
        try (Socket c = cliente) {
            InputStream in = c.getInputStream();
            StringBuilder cabecera = new StringBuilder();
            while (!cabecera.toString().endsWith("\r\n\r\n")) {
                int b = in.read();
                if (b < 0) return;
                cabecera.append((char) b);
            }
            String[] primera = cabecera.toString().split("\r\n")[0].split(" ");
            String host = primera.length > 1 ? primera[1].split(":")[0] : "";
            OutputStream out = c.getOutputStream();
            if (!"CONNECT".equals(primera[0]) || !HOSTS_FIJOS.contains(host)) {
                out.write("HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            try (Socket destino = new Socket(InetAddress.getLoopbackAddress(), getPuerto())) {
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                hilos.execute(() -> copiar(destino, c));
                copiar(c, destino);
            }
        } catch (IOException ignorada) {
        }
    }

    private static void copiar(Socket desde, Socket hacia) {
        try {
            desde.getInputStream().transferTo(hacia.getOutputStream());
            hacia.shutdownOutput();
        } catch (IOException ignorada) {
        }
    }

    public static void main(String[] args) throws Exception {
        int puerto = args.length > 0 ? Integer.parseInt(args[0]) : 8443;
        ServidorStub s = args.length > 1 ? arrancar(puerto, Paths.get(args[1])) : arrancar(puerto);
        System.out.println("Servidor de pruebas SGA en " + s.getUrlBase());
        System.out.println("  URLAUT = " + s.getUrlAut());
        System.out.println("  URLWS  = " + s.getUrlWs());
        System.out.println("  nube   = " + s.getUrlNube());
        System.out.println("  túnel de los hosts fijos (https.proxyHost=127.0.0.1 https.proxyPort=" + s.tunel.getLocalPort() + ")");
        Thread.currentThread().join();
    }
}
