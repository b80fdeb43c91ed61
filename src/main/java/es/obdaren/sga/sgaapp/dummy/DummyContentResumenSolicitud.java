/*
 * Builds a sample ResumenSolicitudBean for a given expediente. It copies three identifiers from
 * the expediente into the summary, then fills it with 20 SuperficieBean rows and 20
 * ExplotacionGanaderaBean rows whose values come from the loop index and the expediente number.
 */
package es.obdaren.sga.sgaapp.dummy;

import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.ExplotacionGanaderaBean;
import es.obdaren.sga.sgaapp.beans.ResumenSolicitudBean;
import es.obdaren.sga.sgaapp.beans.SuperficieBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class DummyContentResumenSolicitud {
    /**
     * Number of rows made for each of the two lists; indexes run from 1 to COUNT inclusive.
     */
    private static final int COUNT = 20;

    public static ResumenSolicitudBean generaResumen(ExpedienteBean expedienteBean) {

        ResumenSolicitudBean resumen = new ResumenSolicitudBean(expedienteBean.getOopCodoop(), expedienteBean.getCamCodigo(), expedienteBean.getSolCodigo());
        List<SuperficieBean> superficiesBean = new ArrayList<>();
        for(int i = 1; i <= COUNT; i++) {
            // Labels join the expediente number and i (number N, i=3 gives "Pago Básico N 3"); the
            // three BigDecimal values are new Math.random() draws in [0,1) on every call.
            SuperficieBean sb = new SuperficieBean(i, "Pago Básico "+expedienteBean.getSolNumexp()+" "+Integer.toString(i), i, "Producto "+expedienteBean.getSolNumexp()+" "+Integer.toString(i), new BigDecimal(Math.random()), new BigDecimal(Math.random()), new BigDecimal(Math.random()));
            superficiesBean.add(sb);
        }
        resumen.setSuperficies(superficiesBean);
        List<ExplotacionGanaderaBean> explotacionesBean = new ArrayList<>();

        for (int i = 1; i <= COUNT; i++) {
            // Left-pads i with zeros, so i=7 gives "ES000000000007", "07" and "ESPECIE 07"; since
            // COUNT is 20, no index exceeds two digits.
            ExplotacionGanaderaBean eb = new ExplotacionGanaderaBean("ES"+String.format("%1$12s", String.valueOf(i)).replace(' ', '0'), String.format("%1$2s", String.valueOf(i)).replace(' ', '0'), "ESPECIE "+String.format("%1$2s", String.valueOf(i)).replace(' ', '0'), i);
            explotacionesBean.add(eb);
        }
        resumen.setExplotaciones(explotacionesBean);
        return resumen;
    }
}
