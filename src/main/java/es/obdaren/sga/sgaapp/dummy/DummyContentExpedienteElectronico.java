/*
 * Holds ten sample electronic documents, built once in the static initialiser and kept both in
 * creation order in ITEMS and keyed by document id in ITEM_MAP. An exception while building is
 * printed and stops the loop, leaving only the documents added before it.
 */
package es.obdaren.sga.sgaapp.dummy;

import es.obdaren.sga.sgaapp.beans.DocumentoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DummyContentExpedienteElectronico {

    public static final List<DocumentoBean> ITEMS = new ArrayList<DocumentoBean>();
    public static final Map<String, DocumentoBean> ITEM_MAP = new HashMap<String, DocumentoBean>();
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

    /**
     * Ids are the position as text, "1" to "10", so each key is distinct and no map entry replaces
     * another.
     */
    private static void addItem(DocumentoBean item) {
        ITEMS.add(item);
        ITEM_MAP.put(item.getIdDocumento(), item);
    }

    public static DocumentoBean createDummyItem(int position) throws Exception {
        DocumentoBean documento = new DocumentoBean();

        documento.setIdDocumento(position + "");
        // Years cycle through 2014 to 2017 by position modulo 4: position 1 gives 2015, 4 gives
        // 2014 and 10 gives 2016.
        int anno = 2014 + (position % 4);
        // The position goes at the end, so position 10 adds two digits where 1 to 9 add one.
        documento.setIdDocumentoENI("ES_E00112903_" + anno + "_00000000000000000000000001109" + position);
        documento.setCsvDocumento("cyJ64yezHKvgaaMySXiF");
        String hash = "dda8532db5838fa8776338867b053b908d10a486cffc8d644c3707aa2db470cf9dbe1d4f70d7c093254b94ef8c64b067992c0c2fb171fb77d02dd74a9a2d8232";
        documento.setHashDocumento(hash);
        documento.setNombre("indiceExpElec_12345678Z_03142018 033340.pdf");
        documento.setDescripcion("Expediente de SOLICITUD_UNICA " + anno + " " + position);
        documento.setVersion("1.0");
        documento.setUsuario("SgaSde");
        documento.setInteresado("00000000T");
        documento.setTipoDocum("SGA26" + (position));
        documento.setFecAlta("14/03/2018");
        documento.setFecDocumento("14/03/2018");
        documento.setFecValidez("14/03/2018");
        documento.setAplicacion("SgaSde");
        // Even positions get origen true and odd ones get false.
        if ((position % 2) == 0) {
            documento.setOrigen(true);
        } else {
            documento.setOrigen(false);
        }
        documento.setFormato("PDF");
        documento.setVisible("1");
        documento.setAlgoritmoHash("SHA-512");

        return documento;
    }
}
