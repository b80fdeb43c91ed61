/*
 * Builds COUNT demo RecintoBean records for an ExpedienteBean and returns them in a
 * RecintosExpedienteBean, presented as one full page. Location fields come from the parallel
 * lookup arrays, indexed by the loop counter, with fixed fallbacks for zero entries. Flags
 * alternate with the counter's parity, surfaces are random in [0, 1), and descriptions combine the
 * expediente's number or id with the counter. The result is keyed by getSolCodigo() rather than
 * getSolNumexp().
 */
package es.obdaren.sga.sgaapp.dummy;

import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.LineaSolicitadaBean;
import es.obdaren.sga.sgaapp.beans.RecintoBean;
import es.obdaren.sga.sgaapp.beans.RecintosExpedienteBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Clase dummy para generar Listas con datos de los recintos en modo demo.
 */
public class DummyContentRecintosAlfaSolicitud {

    private static final int COUNT = 5;

    /**
     * Parallel arrays indexed by record position. Only indices 1 to COUNT (1 to 5) are read, and a
     * zero or "0" entry selects the fallback applied in the loop.
     */
    private static final String[] recProvinciasArray = {"0","29","29","29","29","29","21","21","0","0","0","0",
            "0","0","0","0","0","0","0","0","0","0","0","0","0"};
    private static Integer[] recMunicipiosArray = {0,10,10,10,10,10,51,51,0,0,
            0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
    private static Integer[] recPoligonosArray = {0,21,21,21,21,21,5,5,0,0,
            0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
    private static Integer[] recParcelasArray = {0,133,142,141,134,93,3,3,0,0,
            0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
    private static Integer[] recRecintosArray = {0,1,3,3,1,1,15,15,0,0,
            0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};

    private static long[] recCodigosArray = {0,-49576L,-49612L,-49613L,-49614L,
            -49615L,166994L,-3311479L,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};

    /**
     * Generador de datos dummy
     */
    public static RecintosExpedienteBean generaRecintosAlfa(ExpedienteBean expediente) {

        // The third constructor argument is getSolCodigo(), while the descriptions built below use
        // getSolNumexp().
        RecintosExpedienteBean result = new RecintosExpedienteBean(expediente.getOopCodoop(),
                expediente.getCamCodigo(), expediente.getSolCodigo());

        List<RecintoBean> lst = new ArrayList<RecintoBean>();

        for (int i = 1; i <= COUNT; i++) {


            // The record code is recCodigosArray[i], for example -49613 for i = 3. A zero entry
            // would fall back to i.
            RecintoBean tmp = new RecintoBean(recCodigosArray[i]==0?Long.valueOf(i):Long.valueOf(recCodigosArray[i]));
            tmp.setRecIdparcela(i);
            
            
            String pro_cod=recProvinciasArray[i];
            // A "0" province entry becomes "22". Both operands are string literals, so the
            // reference comparison matches that case.
            if(pro_cod=="0") {
                pro_cod="22";
            }
                
            
            tmp.setProCodigo(pro_cod);
            // Zero lookups fall back to municipio 14, polígono 3, parcela 3 and, for the recinto
            // number, to i.
            tmp.setMspCodigo(recMunicipiosArray[i]!=0?recMunicipiosArray[i]:14);
            tmp.setRecAgregado(0);
            tmp.setRecZona(0);
            tmp.setRecPoligono(recPoligonosArray[i]!=0?recPoligonosArray[i]:3);
            tmp.setRecParcela(recParcelasArray[i]!=0?recParcelasArray[i]:3);
            tmp.setRecRecinto(recRecintosArray[i]!=0?recRecintosArray[i]:i);
            // Odd i gives "S", "S" and "N" for conparc, sie and pastocomun. Even i gives "N", "R"
            // and "S".
            tmp.setRecConparc(i%2==0?"N":"S");
            tmp.setSieCodigo(i%2==0?"R":"S");
            tmp.setRecPastocomun(i%2==0?"S":"N");
            // Every surface is a new Math.random() value in [0, 1), converted exactly by
            // BigDecimal(double). The values therefore differ on each call and have long decimal
            // expansions.
            tmp.setRecSupsig(new BigDecimal(Math.random()));
            tmp.setRecSupdec(new BigDecimal(Math.random()));
            // Both copies are read back through getRecSupdec() right after recSupdec is set, so
            // the three surfaces agree.
            tmp.setRecSupdecAlfa(tmp.getRecSupdec());
            tmp.setRecSupdecMdg(tmp.getRecSupdec());
            tmp.setRecSupnet(new BigDecimal(Math.random()));
            tmp.setRecSupdst(new BigDecimal(Math.random()));
            tmp.setRecSupjusti(new BigDecimal(Math.random()));
            tmp.setRecSupjustineta(new BigDecimal(Math.random()));
            tmp.setRecSupadm(new BigDecimal(Math.random()));
            tmp.setRecParaje("Paraje " + String.valueOf(i));

            // Divisibility by 3 wins over parity, so i = 3 is TRIGO, i = 2 and 4 are MAIZ, and i =
            // 1 and 5 are OLIVAR. Codes equal i in every branch.
            if (i % 3 == 0) {
                tmp.setPrdCodigo(i);
                tmp.setPrdDesc("TRIGO");
                tmp.setVrdCodigo(i);
                tmp.setVrdDesc("DURO");
            } else if (i % 2 == 0) {
                tmp.setPrdCodigo(i);
                tmp.setPrdDesc("MAIZ");
                tmp.setVrdCodigo(i);
                tmp.setVrdDesc("TRANSGENICO");
            } else {
                tmp.setPrdCodigo(i);
                tmp.setPrdDesc("OLIVAR");
                tmp.setVrdCodigo(i);
                tmp.setVrdDesc("ARBEQUINA");
            }
            
            // Record i receives i identical lines with code i and text "Pago Básico <idExp> <i>",
            // for example five lines for i = 5. If construction throws, the message is printed,
            // lineasPrd is left unset, and the record is still added.
            try {
                List<LineaSolicitadaBean> lineas = new ArrayList<LineaSolicitadaBean>();
                for(int j=1;j<=i;j++) {
                    LineaSolicitadaBean linea = new LineaSolicitadaBean(i,"Pago Básico " + expediente.getIdExp() + " " + i,1,null);
                    lineas.add(linea);
                }
                tmp.setLineasPrd(lineas);
            } catch (Exception e) {
                System.out.println(e.toString());
            }
            tmp.setRecCapdec(i);
            tmp.setTagCodigo(i);
            tmp.setTagDescripcion("Actividad " + expediente.getSolNumexp() + " " + String.valueOf(i));
            tmp.setRtnCodigo(i);
            tmp.setRtnDesc("Tenencia " + expediente.getSolNumexp() + " " + String.valueOf(i));
            
            // The ecological, forage and computes-SIE flags are "S" for odd i and "N" for even i.
            tmp.setRecEcologica(i%2==0?"N":"S");
            tmp.setRecForrajero(i%2==0?"N":"S");
            tmp.setRecComputaSie(i%2==0?"N":"S");
            tmp.setRecUsosigpac("Uso " + String.valueOf(i));
            
            // Tree counts are i plus a fixed offset from 1 to 7, so for i = 2 they run from 3
            // through 9.
            tmp.setRecAlmendros(i+1);
            tmp.setRecAvellanos(i+2);
            tmp.setRecAlgarrobos(i+3);
            tmp.setRecPistachos(i+4);
            tmp.setRecNogales(i+5);
            tmp.setRecFrutales(i+6);
            tmp.setRecCastanios(i+7);
            
            // Secondary product and variety codes are i + 1. Their descriptions embed
            // getSolNumexp() and i.
            tmp.setPrdCodigoSec(i+1);
            tmp.setPrdDescSec("Producto 2º" + expediente.getSolNumexp() + " " + String.valueOf(i));
            tmp.setVrdCodigoSec(i+1);
            tmp.setVrdDescSec("Variedad 2º " + expediente.getSolNumexp() + " " + String.valueOf(i));
            // Only even records (i = 2 and 4) get a secondary aid line and have tieneGrafica set
            // to true.
            if (i%2 == 0) {
                tmp.setLineaPrdSec(new LineaSolicitadaBean(i,"Linea Ayuda Secundario " + expediente.getIdExp() + " " + String.valueOf(i),1,null));
            }
            tmp.setTieneGrafica(i%2==0?true:false);

            lst.add(tmp);
        }

        result.setRecintos(lst);
        // All COUNT records are reported as one page spanning positions 0 to COUNT - 1.
        result.setNumeroRegistros(COUNT);
        result.setPosicionInicial(0);
        result.setPosicionFinal(COUNT - 1);
        result.setTotalRegistros(COUNT);

        return result;
    }

}
