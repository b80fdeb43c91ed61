/*
 * Supplies ten sample expedientes wrapped in a paging response, built once in the static
 * initialiser. Each one comes from createDummyItem, is appended to the response list and is
 * indexed by its id in ITEM_MAP. The paging counters then describe a single page running from 0 to
 * 9. Every expediente carries ten direct-aid lines, and only those at even positions also get ten
 * PDR lines. A failure while building is printed and skips the remaining items and the counter
 * setup.
 */
package es.obdaren.sga.sgaapp.dummy;

import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.LineaSolicitadaBean;
import es.obdaren.sga.sgaapp.beans.RespuestaExpedienteBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DummyContentExpedientes {

    public static final RespuestaExpedienteBean ITEMS = new RespuestaExpedienteBean();
    public static final Map<String, ExpedienteBean> ITEM_MAP = new HashMap<String, ExpedienteBean>();
    private static final int COUNT = 10;

    static {
        // addItem appends through getListaExpedientes, so the list must exist before the loop
        // runs.
        ITEMS.setListaExpedientes(new ArrayList<ExpedienteBean>());
        try {

            for (int i = 1; i <= COUNT; i++) {
                addItem(createDummyItem(i));
            }
            ITEMS.setNumeroRegistros(COUNT);
            ITEMS.setPosicionInicial(0);
            // The final position is inclusive, so ten items span positions 0 to 9.
            ITEMS.setPosicionFinal(COUNT - 1);
            ITEMS.setTotalRegistros(COUNT);

        } catch (Exception ex) {
            System.out.println(ex.toString());
        }
    }

    private static void addItem(ExpedienteBean item) {
        ITEMS.getListaExpedientes().add(item);
        ITEM_MAP.put(item.getIdExp(), item);
    }

    public static ExpedienteBean createDummyItem(int position) throws Exception {
        // The campaign year is 2014 plus the position, so positions 1 to 10 span 2015 to 2024 and
        // only position 5 falls in 2019.
        int anno = 2014+position;
        // Left-pads the position with zeros to eight characters: 7 becomes "00000007".
        String exp = String.format("%1$8s", String.valueOf(position)).replace(' ', '0');
        // Even positions are open with state 1, odd positions closed with state 2.
        int estado = position % 2 == 0 ? 1 : 2;
        String estadoDesc = position % 2 == 0 ? "Abierto" : "Cerrado";
        // The registration date is 5 March of the campaign year; parse may throw ParseException,
        // which the throws clause passes up to the static initialiser.
        Date fecreg = new SimpleDateFormat("dd/MM/yyyy").parse("05/03/" + anno );;
        // Prefixes the position, e.g. "32345678Z" for position 3; position 10 yields one character
        // more.
        String cifnif = String.valueOf(position) + "2345678Z";
        String ape1 = "PrimerApellido" + String.valueOf(position);
        String ape2 = "SegundoApellido" + String.valueOf(position);

        String nom = "Nombre" + String.valueOf(position);
        String mail = String.format("%1$8s", String.valueOf(position)).replace(' ', '0') + "@gmail.com";
        // Phone numbers add the position to fixed bases, e.g. position 3 gives 913960003.
        String tlfno1 = String.valueOf((913960000 + position));
        String tlfno2 = String.valueOf((679090000 + position));
        int fjuridica = position ;
        String fjuridicaDesc = "Forma Jurídica " + String.valueOf(position);

        String peke = position % 2 == 0 ? "S" : "N";
        ExpedienteBean expediente = new ExpedienteBean("01", anno, exp, 1, position, estado, estadoDesc, fecreg, cifnif, ape1, ape2, nom, mail, tlfno1, tlfno2, fjuridica, fjuridicaDesc, peke);
        // Only position 5 has the year 2019, so only its expediente number changes, from
        // "00000005" to "01000026".
        if(anno==2019){
            expediente.setSolNumexp("01000026");
        }
        // Runs after the number change and before getIdExp is read for the map key and the line
        // descriptions.
        expediente.recalculaIdExp();

        try {
            // Simulamos Lineas Ayudas Directas
            List<LineaSolicitadaBean> listaLineasAD = new ArrayList<>();
            // Ten direct-aid lines numbered 1 to 10, each described by the expediente id and its
            // line number, with null as the last argument.
            for (int i = 1; i <= COUNT; i++) {
                String descripcion = "Pago Básico " + expediente.getIdExp() + " " + Integer.toString(i);
                listaLineasAD.add(new LineaSolicitadaBean(i, descripcion, 1, null));
            }
            expediente.setLineasAD(listaLineasAD);
        } catch (Exception ex) {
            System.out.println(ex.toString());
        }

        // Simulamos Lineas Ayudas PDR
        if ((position % 2) == 0) {
            try {
                List<LineaSolicitadaBean> listaLineasPDR = new ArrayList<>();

                for (int i = 1; i <= COUNT; i++) {
                    String descripcion = "PDR " + expediente.getIdExp() + " " + Integer.toString(i);
                    // The same zero-padded position goes to every PDR line of one expediente, e.g.
                    // "00000004" for position 4.
                    String idPredio  = String.format("%1$8s", String.valueOf(position)).replace(' ', '0');
                    listaLineasPDR.add(new LineaSolicitadaBean(i, descripcion, 1, idPredio));
                }
                expediente.setLineasPDR(listaLineasPDR);
            } catch (Exception ex) {
                System.out.println(ex.toString());
            }

        }

        return expediente;
    }

    private static String makeDetails(int position) {
        StringBuilder builder = new StringBuilder();
        builder.append("Details about Item: ").append(position);
        for (int i = 0; i < position; i++) {
            builder.append("\nMore details information here.");
        }
        return builder.toString();
    }

    /**
     * Immutable holder of twelve text fields; its string form is the expediente number alone.
     */
    public static class DummyItem {
        public final String campana;
        public final String fecreg;
        public final String numexp;
        public final String cifnif;
        public final String estado;
        public final String nombre;
        public final String ape1;
        public final String ape2;
        public final String tlfno1;
        public final String tlfno2;
        public final String pequeno;
        public final String fjuridica;

        public DummyItem(String campana, String fecreg, String numexp, String cifnif, String estado, String nombre, String ape1, String ape2,  String tlfno1, String tlfno2, String pequeno, String fjuridica) {
            this.campana = campana;
            this.fecreg = fecreg;
            this.numexp = numexp;
            this.cifnif = cifnif;
            this.estado = estado;
            this.nombre = nombre;
            this.ape1 = ape1;
            this.ape2 = ape2;
            this.tlfno1 = tlfno1;
            this.tlfno2 = tlfno2;
            this.pequeno = pequeno;
            this.fjuridica = fjuridica;
        }

        @Override
        public String toString() {
            return numexp;
        }
    }
}
