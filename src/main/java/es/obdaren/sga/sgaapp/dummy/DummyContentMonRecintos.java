/*
 * Builds a fixed set of COUNT demo parcel records for an expediente and returns them in a
 * MonRecintosBean that is presented as one complete page. Each record's location values come from
 * the parallel lookup arrays below, indexed by the loop counter. Wherever an entry is zero, a
 * fixed fallback is used instead, so every call with the same expediente yields the same records.
 */
package es.obdaren.sga.sgaapp.dummy;

import es.obdaren.sga.sgaapp.beans.MonExpedienteBean;
import es.obdaren.sga.sgaapp.beans.MonRecintoBean;
import es.obdaren.sga.sgaapp.beans.MonRecintosBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Clase dummy para generar Listas con datos de los recintos en modo demo.
 */
public class DummyContentMonRecintos {

    private static final int COUNT = 5;

    /**
     * Parallel arrays indexed by record position. generaMonRecintos reads only indices 1 to COUNT,
     * so with COUNT = 5 it uses entries 1 through 5 and never reads index 0. A zero (or "0") entry
     * means the fallback chosen in the loop applies.
     */
    private static final String[] recProvinciasArray = {"0","29","29","29","29","29","21","21","0","0","0","0",
            "0","0","0","0","0","0","0","0","0","0","0","0","0"};
    private static final Integer[] recMunicipiosArray = {0,10,10,10,10,10,51,51,0,0,
            0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
    private static final Integer[] recPoligonosArray = {0,21,21,21,21,21,5,5,0,0,
            0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
    private static final Integer[] recParcelasArray = {0,133,142,141,134,93,3,3,0,0,
            0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
    private static final Integer[] recRecintosArray = {0,1,3,3,1,1,15,15,0,0,
            0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};

    private static final long[] recCodigosArray = {0,-49576L,-49612L,-49613L,-49614L,
            -49615L,166994L,-3311479L,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};

    /**
     * Generador de datos dummy
     */
    public static MonRecintosBean generaMonRecintos(MonExpedienteBean expediente) {

        // getCamCodigo() and getLnaCodigo() must be non-null, because intValue() is called on each
        // of them.
        MonRecintosBean result = new MonRecintosBean(expediente.getOopCodoop(),
                expediente.getCamCodigo().intValue(), expediente.getSolNumexp(), expediente.getLnaCodigo()
                        .intValue());

        List<MonRecintoBean> lst = new ArrayList<MonRecintoBean>();

        for (int i = 1; i <= COUNT; i++) {


            // For i = 1 the arguments become "01", 2015, "00000001" and -49576. The third argument
            // is i left-padded with spaces to width 8, with the spaces then turned into zeros. The
            // code comes from recCodigosArray[1], and a zero code would fall back to i itself.
            MonRecintoBean tmp = new MonRecintoBean("01",i+2014,String.format("%1$8s", String.valueOf(i)).replace(' ', '0'),recCodigosArray[i]==0?Long.valueOf(i):Long.valueOf(recCodigosArray[i]),1);
            tmp.setRecIdparcela(i);
            
            
            String pro_cod=recProvinciasArray[i];
            // A "0" province entry is replaced by "22". Both sides are string literals, so the
            // reference comparison matches this case.
            if(pro_cod=="0") {
                pro_cod="22";
            }
                
            
            tmp.setProCodigo(pro_cod);
            // Each zero lookup falls back to a constant: municipio 14, polígono 3 and parcela 3.
            // For the recinto number the fallback is i.
            tmp.setMspCodigo(recMunicipiosArray[i]!=0?recMunicipiosArray[i]:14);
            tmp.setRecAgregado(0);
            tmp.setRecZona(0);
            tmp.setRecPoligono(recPoligonosArray[i]!=0?recPoligonosArray[i]:3);
            tmp.setRecParcela(recParcelasArray[i]!=0?recParcelasArray[i]:3);
            tmp.setRecRecinto(recRecintosArray[i]!=0?recRecintosArray[i]:i);

            // Divisibility by 3 is tested first, so i = 3 gets TRIGO, i = 2 and 4 get MAIZ, and i
            // = 1 and 5 get OLIVAR. The product and variety codes equal i in every branch.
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


            lst.add(tmp);
        }

        result.setRecintos(lst);
        // The paging fields describe one page holding every record: positions 0 to COUNT - 1 (0 to
        // 4) out of COUNT in total.
        result.setNumeroRegistros(COUNT);
        result.setPosicionInicial(0);
        result.setPosicionFinal(COUNT - 1);
        result.setTotalRegistros(COUNT);

        return result;
    }

}
