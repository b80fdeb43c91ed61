package es.obdaren.sga.sgaapp.util;

import android.os.Environment;

import java.util.HashMap;
import java.util.Map;

/**
 * Constantes generales de la aplicación.
 */
public final class SgaAppConstantes {

    private SgaAppConstantes() {
    }

    /**
     * Extensión de fichero (con el punto) que corresponde a cada tipo mime de documento.
     */
    public static final Map<String, String> EXTENSION_MIME_TYPE = new HashMap<>();

    static {
        EXTENSION_MIME_TYPE.put("application/pdf", ".pdf");
        EXTENSION_MIME_TYPE.put("image/jpeg", ".jpg");
        EXTENSION_MIME_TYPE.put("image/png", ".png");
        EXTENSION_MIME_TYPE.put("image/tiff", ".tif");
        EXTENSION_MIME_TYPE.put("text/plain", ".txt");
        EXTENSION_MIME_TYPE.put("text/xml", ".xml");
        EXTENSION_MIME_TYPE.put("application/msword", ".doc");
        EXTENSION_MIME_TYPE.put("application/vnd.openxmlformats-officedocument.wordprocessingml.document", ".docx");
        EXTENSION_MIME_TYPE.put("application/vnd.ms-excel", ".xls");
        EXTENSION_MIME_TYPE.put("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", ".xlsx");
        EXTENSION_MIME_TYPE.put("application/zip", ".zip");
    }

    /**
     * Nombre del PDF del documento escaneado; CameraScanFragment lo cambia por el que indica el
     * usuario.
     */
    public static String SCANNED_NEW_DOCUMENT_PDF_NAME = "documento_escaneado.pdf";

    /**
     * Carpeta de la aplicación dentro de Descargas donde se guarda el documento escaneado.
     */
    public static final String SCANNED_NEW_DOCUMENT_DIRECTORY_DOWNLOADS =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/sgaapp";

    /**
     * Líneas de ayuda acopladas agrícolas (recintos y grupos de pago SUV).
     */
    public static final Integer[] LNA_AYUDAS_ACOPLADAS = {201, 202, 203, 204, 205, 206, 207, 208};

    /**
     * Líneas de ayuda acopladas ganaderas (crotales y grupos de pago GaV).
     */
    public static final Integer[] LNA_AYUDAS_ACOPLADAS_GANADERAS = {301, 302, 303, 304, 305, 306, 307, 308, 309, 310, 311};

    /**
     * Líneas ganaderas sin recintos ni crotales: solo tienen grupos de pago y retenciones.
     */
    public static final Integer[] LNA_AYUDAS_SIN_RECINTOS_NI_CROTALES = {304, 305, 308, 309, 310, 311};
}
