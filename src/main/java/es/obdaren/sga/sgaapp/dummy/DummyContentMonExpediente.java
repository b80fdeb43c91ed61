/*
 * Builds ten sample monitoring records for one campaign and aid line when the class loads, lists
 * them in ITEMS and indexes them in a private map under a slash-joined key. The records differ
 * only in their expediente number, and all four counters start at zero.
 */
package es.obdaren.sga.sgaapp.dummy;

import es.obdaren.sga.sgaapp.beans.MonExpedienteBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DummyContentMonExpediente {

    public static final List<MonExpedienteBean> ITEMS = new ArrayList<MonExpedienteBean>();
    private static final Map<String, MonExpedienteBean> ITEM_MAP = new HashMap<String, MonExpedienteBean>();
    private static final int COUNT = 10;

    static {
            try {
                for (int i = 1; i <= COUNT; i++) {
                    addItem(createDummyItem(i));
                }
            } catch (Exception ex) {
                System.out.println(ex.toString());
            }
    }

    private static void addItem(MonExpedienteBean item) {
        ITEMS.add(item);
        // The key joins four fields with slashes, e.g. "01/2019/01000003/206" for position 3.
        ITEM_MAP.put(item.getOopCodoop() + "/" + item.getCamCodigo() + "/" + item.getSolNumexp() + "/" + item.getLnaCodigo(), item);
    }

    private static MonExpedienteBean createDummyItem(int position) {
        MonExpedienteBean expediente = new MonExpedienteBean();
        expediente.setOopCodoop("01");
        expediente.setCamCodigo(2019);
        // Appending the position makes position 10 yield "010000010", one character longer than
        // the numbers for positions 1 to 9.
        expediente.setSolNumexp("0100000" + position);
        expediente.setLnaCodigo(206);
        expediente.setLnaDesc("Ayuda al Tomate para Industria");

        expediente.setRceNldr(0L);
        expediente.setRceNldrV(0L);
        expediente.setRceNldrA(0L);
        expediente.setRceNldrR(0L);

        return expediente;
    }
}
