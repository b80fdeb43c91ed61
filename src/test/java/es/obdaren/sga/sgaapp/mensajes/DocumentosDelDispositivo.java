/*
 * Serves the files of one folder, held in the static carpeta, as content URIs under AUTORIDAD, so
 * tests can hand them to the app as a document picker would. uri builds the address from a file
 * name. query, getType and openFile all map a URI's last path segment back to a file in carpeta.
 * Insert, delete and update change nothing.
 */
package es.obdaren.sga.sgaapp.mensajes;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * El almacenamiento de documentos del teléfono tal como lo ofrece el selector del sistema (ACTION_OPEN_DOCUMENT y
 * ACTION_CREATE_DOCUMENT): un proveedor de contenido con los ficheros de una carpeta, su nombre, su tipo MIME y su
 * contenido (lectura y escritura).
 */
public class DocumentosDelDispositivo extends ContentProvider {

    static final String AUTORIDAD = "es.obdaren.pruebas.documentos";
    /**
     * Must be set before any query or openFile, because fichero resolves names against it. The
     * tests assign a fresh temporary folder.
     */
    static File carpeta;

    static Uri uri(String nombre) {
        return Uri.parse("content://" + AUTORIDAD + "/" + nombre);
    }

    private static File fichero(Uri uri) {
        return new File(carpeta, uri.getLastPathSegment());
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] columnas, String sel, String[] args, String orden) {
        // Builds one row holding only the requested columns. Display name, MIME type and size are
        // filled, and any other column stays null. Selection, arguments and sort order are
        // ignored.
        MatrixCursor c = new MatrixCursor(columnas);
        Object[] fila = new Object[columnas.length];
        for (int i = 0; i < columnas.length; i++) {
            if (columnas[i].equals(OpenableColumns.DISPLAY_NAME)) fila[i] = fichero(uri).getName();
            if (columnas[i].equals(DocumentsContract.Document.COLUMN_MIME_TYPE)) fila[i] = getType(uri);
            if (columnas[i].equals(OpenableColumns.SIZE)) fila[i] = fichero(uri).length();
        }
        c.addRow(fila);
        return c;
    }

    @Override
    public String getType(Uri uri) {
        // Decides by suffix alone and is case-sensitive: "x.pdf" gives application/pdf, while
        // "x.PDF" or "x.jpg" gives application/octet-stream.
        return uri.getLastPathSegment().endsWith(".pdf") ? "application/pdf" : "application/octet-stream";
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String modo) throws FileNotFoundException {
        // parseMode turns mode strings such as "r" or "w" into descriptor flags, so the app reads
        // or writes the real file in carpeta.
        return ParcelFileDescriptor.open(fichero(uri), ParcelFileDescriptor.parseMode(modo));
    }

    @Override
    public Uri insert(Uri uri, ContentValues valores) {
        return null;
    }

    @Override
    public int delete(Uri uri, String sel, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues valores, String sel, String[] args) {
        return 0;
    }
}
