/*
 * Produces sample administrative-control results for an expediente. generaControles builds four
 * controls with varied descriptive text, and generaControlesClaves builds four placeholder
 * controls under fixed identifiers. In both, the loop index picks the content, each control gets a
 * one-element list of output data, and the controls are then attached to a container.
 */
package es.obdaren.sga.sgaapp.dummy;

import es.obdaren.sga.sgaapp.beans.ControlAdmBean;
import es.obdaren.sga.sgaapp.beans.ControlesAdmBean;
import es.obdaren.sga.sgaapp.beans.DatoSalidaBean;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;

import java.util.ArrayList;
import java.util.List;

public class DummyContentCrtlAdministrativos {

    private static final int COUNT = 4;

    public static ControlesAdmBean generaControles(ExpedienteBean expediente) {
        ControlesAdmBean ctrls = new ControlesAdmBean(expediente.getOopCodoop(), expediente.getCamCodigo(), expediente.getSolNumexp());
        List<ControlAdmBean> lstCtrls = new ArrayList<>();
        // Each control receives its own list, holding only the output datum at its position.
        List<DatoSalidaBean> lstDatosSalida = new ArrayList<>();

        for (int i = 1; i <= COUNT; i++) {
            ControlAdmBean ctrl;
            // Indexes 1 to 4 reach cases 1, 2, 3 and default, so default serves row 4 only; both
            // the description and the last argument get the index appended, e.g. "VACAS NODRIZAS1"
            // on row 1.
            switch (i) {
                case (3) :
                    ctrl = new ControlAdmBean(i, "Verifica que se ha cumplimentado correctamente el campo 'Variedad principal modificada genéticamente' en los recintos cuyo producto principal declarado sea de la agrupación 'Cultivos con declaración de modificación genética'." + Integer.toString(i), i, "9/29/10/0/0/21/56/1/-50735" + Integer.toString(i));
                    break;
                case (2) :
                    ctrl = new ControlAdmBean(i, "La superficie bruta de cruce sobre un mismo recinto en el conjunto de las solicitudes, no puede superar la superficie total que el SIGPAC establece para ese recinto" + Integer.toString(i), i, "3/29/10/0/0/21/141/3/-49613" + Integer.toString(i));
                    break;
                case (1) :
                    ctrl = new ControlAdmBean(i, "Verificación de la existencia de datos para cada línea de ayuda asociada ganadera que marca que solicita." + Integer.toString(i), i, "VACAS NODRIZAS" + Integer.toString(i));
                    break;
                default:
                    ctrl = new ControlAdmBean(i, "Recinto real declarado en la Solicitud Única con la marca de pastos en común que no existe en ninguna declaración gráfica de pastos comunales registrada." + Integer.toString(i), i, "2/29/10/0/0/21/142/3/-49612" + Integer.toString(i));
                    break;
            }
            lstCtrls.add(ctrl);
            DatoSalidaBean datoSalida;
            // A second switch on the same index pairs each control with the output datum of the
            // matching case, e.g. row 2 gets SUPDECTOT with the comma-decimal text "32,02".
            switch (i) {
                case (3) :
                    datoSalida = new DatoSalidaBean(i, "Provincia de la referencia de la parcela.", "PROVINCIA", "09");
                    break;
                case (2) :
                    datoSalida = new DatoSalidaBean(i, "Suma de superficie declarada por el/los solicitante/es.", "SUPDECTOT", "32,02");
                    break;
                case (1) :
                    datoSalida = new DatoSalidaBean(i, "Sup. de Pastos perman./Hierba u otros forrajes herbáceos necesaria para cumplir con carga gan. preceptiva.En caso de no ser titular principal de al menos una explotación ganad. inscrita en REGA en la que mantiene animales de esp. vacuno, ovino, caprino, equino (sólo prod. y reproducción) y porcino (con sist. productivo ext. o mixto), se guardara 0.", "SUPNECESARIA", "15,26");
                    break;
                default:
                    datoSalida = new DatoSalidaBean(i, "Línea de ayuda.", "AYUDA", "901000067");
                    break;
            }
            // A new list is made for every control; adding to one shared list would leave each
            // control holding every datum added so far.
            lstDatosSalida = new ArrayList<>();
            lstDatosSalida.add(datoSalida);
            ctrl.setDatosSalida(lstDatosSalida);
        }
        ctrls.setControles(lstCtrls);
        return ctrls;
    }

    public static ControlesAdmBean generaControlesClaves(ExpedienteBean expediente) {
        // The expediente argument is not read: the container always gets the same fixed
        // identifiers, so every call returns equal content.
        ControlesAdmBean ctrls = new ControlesAdmBean("Andalucia", 2015, "1");
        List<ControlAdmBean> lstCtrls = new ArrayList<>();
        List<DatoSalidaBean> lstDatosSalida = new ArrayList<>();

        for (int i = 1; i <= COUNT; i++) {
            ControlAdmBean ctrl;
            // Row i yields "esta es la clave i" and "abreviatura i", e.g. "abreviatura 3" on row
            // 3.
            ctrl = new ControlAdmBean(i, "esta es la clave " + Integer.toString(i), i, "abreviatura " + Integer.toString(i));
            lstCtrls.add(ctrl);
            DatoSalidaBean datoSalida;
            // All four controls get the same output datum text, each in its own list.
            datoSalida = new DatoSalidaBean(i, "ww", "dfdsadfs", "dsfdsfds");
            lstDatosSalida = new ArrayList<>();
            lstDatosSalida.add(datoSalida);
            ctrl.setDatosSalida(lstDatosSalida);
        }
        ctrls.setControles(lstCtrls);
        return ctrls;
    }
}
