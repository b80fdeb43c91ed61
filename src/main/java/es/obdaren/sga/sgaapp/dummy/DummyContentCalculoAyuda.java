/*
 * Builds a fixed set of four sample aid calculations for an expediente, each tied to a sample
 * requested line. The loop index picks each row's values through a switch, and the finished list
 * is attached to a container that carries the expediente's identifiers.
 */
package es.obdaren.sga.sgaapp.dummy;

import es.obdaren.sga.sgaapp.beans.CalculoAyudaBean;
import es.obdaren.sga.sgaapp.beans.CalculosAyudasBean;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.LineaSolicitadaBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DummyContentCalculoAyuda {

    private static final int COUNT = 4;

    public static CalculosAyudasBean generaCalculosAyuda(ExpedienteBean expediente) {
        String permanente = "S";
        // Copies the expediente's three identifying values into the container.
        CalculosAyudasBean calculos = new CalculosAyudasBean(expediente.getOopCodoop(), expediente.getCamCodigo(), expediente.getSolNumexp());
        List<CalculoAyudaBean> lstCalculos = new ArrayList<>();

        for (int i = 1; i <= COUNT; i++) {
            // The index fills the first, third and fourth arguments, e.g. 2, 2 and "2" on row 2.
            LineaSolicitadaBean linea = new LineaSolicitadaBean(i, "(301) Vacas Nodrizas", i, String.valueOf(i));
            CalculoAyudaBean calculo;
            // Rows 1 to 4 reach cases 1, 2, 3 and default, so the default branch serves row 4
            // only.
            switch (i) {
                case (3) :
                    // The BigDecimal String constructor keeps exactly 6.07, not
                    // a binary approximation.
                    calculo = new CalculoAyudaBean(i, new Date(), linea, 4, "Retenido", 5, "Por Controles Adtvos.", permanente, "N", new BigDecimal("6.07"));
                    break;
                case (2) :
                    calculo = new CalculoAyudaBean(i, new Date(), linea, 3, "Positivo", 6, "Por Causas ajenas", permanente, permanente, new BigDecimal("2.4"));
                    break;
                case (1) :
                    // Building from the double 0.0 is exact, because zero has an exact binary
                    // form.
                    calculo = new CalculoAyudaBean(i, new Date(), linea, 4, "Retenido", 5, "Por Controles Adtvos.", "N", permanente, new BigDecimal(0.0));
                    break;
                default:
                    calculo = new CalculoAyudaBean(i, new Date(), linea, 3, "Positivo", 7, "Por otras causas", "N", permanente, new BigDecimal("4.89"));
                    break;
            }
            lstCalculos.add(calculo);
        }
        calculos.setCalculosAyuda(lstCalculos);
        return calculos;
    }
}
