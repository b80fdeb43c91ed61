/*
 * Parte del sustituto de los servidores SGA (ver ServidorStub): los servicios de URLWS de los expedientes:
 * la lista paginada, las opciones del menú y cada pantalla de datos de un expediente (resumen, datos generales y
 * adicionales, agricultor activo, beneficiarios, carga ganadera, líneas, derechos de pago básico, caracterización PV,
 * alegaciones SIGPAC, BCAM y ecorregímenes, controles administrativos, cálculo de la ayuda con sus pestañas
 * restclients/calayu/*, monitorización). Cada sección de datos se lee de la clave "campaña/expediente".
 */
package es.obdaren.sga.servidorstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import es.obdaren.sga.servidorstub.ServidorStub.Peticion;
import es.obdaren.sga.servidorstub.ServidorStub.Respuesta;

final class AreaExpedientes extends Area {

    /** Pestañas del cálculo de la ayuda (restclients/calayu): ruta = nombre de la sección de datos. */
    private static final String[] CALAYU = {"calculoAyudaDatRet", "calculoAyudaAdDaAcpDatPag", "calculoAyudaAdDaAcpDatRec",
            "calculoAyudaAdDaPbDatPag", "calculoAyudaAdDaPbDatRec", "calculoAyudaAdDaPvDatPag", "calculoAyudaAdDaPvDatRec",
            "calculoAyudaAdDaRpaDatPag", "calculoAyudaAdAcpVacNodDatCro", "calculoAyudaAdAcpVacCeboDatCro",
            "calculoAyudaAdAcpVacLecDatCro", "calculoAyudaAdAcpVacNodDatPag", "calculoAyudaAdAcpVacLecDatPag",
            "calculoAyudaAdAcpOviCapComerDatPag", "calculoAyudaAdAcpLctNoProdDatPag", "calculoAyudaAdAcpLctProyCopDatPag",
            "calculoAyudaAdAcpOvCaComerDatPag"};

    AreaExpedientes(ServidorStub s) {
        super(s);
        // Lista de expedientes del usuario (ExpedienteListActivity)
        s.get("ws/restful/v750/gtodosexpedientes/{posInicial}", p -> lista(p, "expedientes"));
        s.get("ws/restful/gtodosexpedientes/{posInicial}", p -> lista(p, "expedientes"));
        s.get("ws/restful/gexpedientes/{posInicial}", p -> lista(p, "expedientes"));
        // Opciones del menú por campaña y tipo
        s.get("ws/restful/opcionesexpediente/{campana}/{tsocod}",
                p -> Respuesta.json(porCampanaTipo("opcionesExpediente", p)));
        s.get("ws/restful/gruposcontrolesadm/{campana}/{tsocod}",
                p -> Respuesta.json(porCampanaTipo("gruposControlesAdm", p)));
        // Pantallas de datos
        s.get("ws/restful/resumen/{campana}/{numExp}/{tsoCodigo}", this::resumen);
        s.get("ws/restful/resumendehesas/{campana}/{tsocod}/{numExp}", p -> porExpediente(p, "resumenDehesas", vacio("dehesas")));
        s.get("ws/restful/resumenpastos/{campana}/{tsocod}/{numExp}", p -> porExpediente(p, "resumenPastos", vacio("pastos")));
        s.get("ws/restful/todosagricultoractivo/{campana}/{tsocod}/{numExp}", p -> porExpediente(p, "agricultorActivo", objeto()));
        s.get("ws/restful/todosbeneficiariosdehesaspag/{campana}/{tsocod}/{numExp}/{posInicial}",
                p -> paginaPorExpediente(p, "beneficiariosDehesas", "beneficiarios"));
        s.get("ws/restful/todosbeneficiariospastospag/{campana}/{tsocod}/{numExp}/{posInicial}",
                p -> paginaPorExpediente(p, "beneficiariosPastos", "beneficiarios"));
        s.get("ws/restful/cargaGanadera/{campana}/{tsocod}/{numExp}", p -> porExpediente(p, "cargaGanadera", cargaVacia()));
        s.get("ws/restful/cumplimientoBce/{campana}/{tsocod}/{numExp}", p -> porExpediente(p, "cumplimientoBce", vacio("cumplimientosBCAM", "cumplimientosEcoReg")));
        s.get("ws/restful/todoscaracterizacionpv/{campana}/{tsocod}/{numExp}", p -> porExpediente(p, "caracterizacionPV", objeto()));
        s.get("ws/restful/datosAdicionalesExpRest/{campana}/{tsoCod}/{numExp}/{grupoExpone}", this::datosAdicionales);
        s.get("ws/restful/todosderechospbresumen/{campana}/{tsocod}/{numExp}", p -> porExpediente(p, "derechosPbResumen", vacio("resumen")));
        s.get("ws/restful/todosderechospbdeclarados/{campana}/{tsocod}/{numExp}/{posInicial}",
                p -> paginaPorExpediente(p, "derechosPbDeclarados", "derechos"));
        s.get("ws/restful/todosderechospbutilizados/{campana}/{tsocod}/{numExp}/{posInicial}",
                p -> paginaPorExpediente(p, "derechosPbUtilizados", "derechos"));
        s.get("ws/restful/estadoAlegacionesSigpac/{campana}/{tsocod}/{numExp}/{posInicial}",
                p -> paginaPorExpediente(p, "estadoAlegacionesSigpac", "estadoAlegacionesSigpac"));
        s.get("ws/restful/lineascalculoayuda/{campana}/{tsocod}/{numExp}", p -> porExpediente(p, "lineasCalculoAyuda", vacio("lineas")));
        // Controles administrativos
        s.get("ws/restful/controlesadm/{campana}/{numExp}/{posInicial}", p -> paginaPorExpediente(p, "controlesAdm", "controles"));
        s.get("ws/restful/todoscontrolesadm/{campana}/{tsocod}/{numExp}/{posInicial}",
                p -> paginaPorExpediente(p, "controlesAdm", "controles"));
        s.get("ws/restful/v620/todoscontrolesadm/{campana}/{tsocod}/{numExp}/{posInicial}", this::controlesFiltrados);
        s.get("ws/restful/efectospagoexpcontrolesadm/{campana}/{tsocod}/{numExp}", p -> porExpediente(p, "efectosPago", new JsonArray()));
        // Cálculo de la ayuda
        s.get("ws/restful/calculoayuda/{campana}/{numExp}/{posInicial}", p -> paginaPorExpediente(p, "calculoAyuda", "calculoAyuda"));
        s.get("ws/restful/todoscalculoayuda/{campana}/{tsocod}/{numExp}/{posInicial}",
                p -> paginaPorExpediente(p, "calculoAyuda", "calculoAyuda"));
        for (String pestana : CALAYU) {
            s.get("ws/restful/" + pestana + "/{campana}/{tsocod}/{numExp}/{tprTprocpago}/{proProceso}/{lnaCodigo}",
                    p -> pestanaCalculo(p, pestana));
        }
        // Monitorización
        s.get("ws/restful/monExpediente/{campana}/{numExp}", p -> porExpediente(p, "monExpediente", new JsonArray()));
        s.get("ws/restful/todosmonExpediente/{campana}/{tsocod}/{numExp}", p -> porExpediente(p, "monExpediente", new JsonArray()));
        s.get("ws/restful/monRecintos/{campana}/{numExp}/{lnaCod}/{posInicial}", this::monRecintos);
        s.get("ws/restful/todosmonRecintos/{campana}/{tsocod}/{numExp}/{lnaCod}/{posInicial}", this::monRecintos);
        s.get("ws/restful/monRecintoDetalle/{campana}/{numExp}/{recCod}/{lnaCod}", this::monRecintoDetalle);
        s.get("ws/restful/todosmonRecintoDetalle/{campana}/{numExp}/{recCod}/{lnaCod}", this::monRecintoDetalle);
        s.get("ws/restful/monRecintoDetalleResult/{campana}/{numExp}/{recCod}/{lnaCod}", this::monRecintoDetalle);
        s.get("ws/restful/todosmonRecintoDetalleResult/{campana}/{tsocod}/{numExp}/{recCod}/{lnaCod}", this::monRecintoDetalle);
    }

    /** Respuesta de un expediente sin datos de la sección: el objeto con sus listas vacías, como las lee la app. */
    private static JsonObject vacio(String... listas) {
        JsonObject o = objeto();
        for (String l : listas) o.add(l, new JsonArray());
        return o;
    }

    /** Sin datos de carga ganadera el servicio contesta los dos bloques (ayudas y PDR) sin valores. */
    private static JsonObject cargaVacia() {
        JsonObject o = objeto();
        o.add("cargaGanaderaADBean", objeto());
        o.add("cargaGanaderaPDRBean", objeto());
        return o;
    }

    private JsonElement porCampanaTipo(String seccion, Peticion p) {
        JsonElement e = datos.de(seccion, p.param("campana"), p.param("tsocod"));
        if (e == null) throw new Datos.NoEncontrado("No hay datos para la campaña " + p.param("campana") + " y el tipo " + p.param("tsocod"));
        return e;
    }

    /** La misma ruta sirve el resumen de un expediente (por número) y el de una solicitud (por código). */
    private Respuesta resumen(Peticion p) {
        String campana = p.param("campana");
        String numero = p.param("numExp");
        for (JsonElement e : datos.lista("solicitudes")) {
            JsonObject sol = e.getAsJsonObject();
            if (campana.equals(Datos.texto(sol, "camCodigo")) && numero.equals(Datos.texto(sol, "solCodigo"))
                    && Datos.ve(p.usuario, Datos.texto(sol, "dpeDocIdent"))) {
                JsonElement r = datos.de("resumenSolicitud", campana, numero);
                return Respuesta.json(r != null ? r : objeto());
            }
        }
        return porExpediente(p, "resumen", vacio("superficies", "explotaciones", "ecoregimenes"));
    }

    private Respuesta datosAdicionales(Peticion p) {
        JsonObject exp = expediente(p);
        JsonElement e = datos.de("datosAdicionales", Datos.texto(exp, "camCodigo"), Datos.texto(exp, "solNumexp"), p.param("grupoExpone"));
        if (e != null) return Respuesta.json(e);
        JsonObject vacio = objeto();
        vacio.add("lista", new JsonArray());
        return Respuesta.json(vacio);
    }

    private Respuesta pestanaCalculo(Peticion p, String pestana) {
        JsonObject exp = expediente(p);
        JsonElement e = datos.de(pestana, Datos.texto(exp, "camCodigo"), Datos.texto(exp, "solNumexp"),
                p.param("tprTprocpago"), p.param("proProceso"), p.param("lnaCodigo"));
        if (e != null) return Respuesta.json(e);
        JsonObject vacio = paginar(null, 0, 0, "datos", exp);
        return Respuesta.json(vacio);
    }

    /** Controles del expediente restringidos por el filtro de la pantalla (grupo, control, efecto en el pago). */
    private Respuesta controlesFiltrados(Peticion p) {
        JsonObject exp = expediente(p);
        JsonElement e = datos.de("controlesAdm", Datos.texto(exp, "camCodigo"), Datos.texto(exp, "solNumexp"));
        JsonObject base = e != null ? e.getAsJsonObject().deepCopy() : objeto();
        if (!base.has("controlesOcultos")) base.addProperty("controlesOcultos", "N");
        base.add("controles", Datos.filtrar(base.has("controles") ? base.getAsJsonArray("controles") : new JsonArray(), p.consulta));
        return Respuesta.json(paginar(base, p.paramInt("posInicial"), datos.tamPagina("controlesAdm"), "controles", exp));
    }

    private Respuesta monRecintos(Peticion p) {
        JsonObject exp = expediente(p);
        JsonElement e = datos.de("monRecintos", Datos.texto(exp, "camCodigo"), Datos.texto(exp, "solNumexp"), p.param("lnaCod"));
        JsonObject r = paginar(e, p.paramInt("posInicial"), datos.tamPagina("monRecintos"), "recintos", exp);
        r.addProperty("lnaCodigo", Integer.parseInt(p.param("lnaCod")));
        return Respuesta.json(r);
    }

    private Respuesta monRecintoDetalle(Peticion p) {
        JsonObject exp = expediente(p);
        JsonElement e = datos.de("monRecintoDetalle", Datos.texto(exp, "camCodigo"), Datos.texto(exp, "solNumexp"),
                p.param("recCod"), p.param("lnaCod"));
        if (e == null) throw new Datos.NoEncontrado("No hay datos de monitorización del recinto " + p.param("recCod"));
        return Respuesta.json(e);
    }
}
