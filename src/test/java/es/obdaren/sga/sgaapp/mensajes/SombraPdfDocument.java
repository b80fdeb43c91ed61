package es.obdaren.sga.sgaapp.mensajes;

import android.graphics.pdf.PdfDocument;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the native part of android.graphics.pdf.PdfDocument (Skia's PDF writer), which Robolectric does not
 * have: the document keeps its pages (PdfDocument's own Java code) and writeTo writes a PDF with one page of the same
 * size per finished page. What was drawn on the page canvas is not written.
 */
@Implements(PdfDocument.class)
public class SombraPdfDocument {

    private static long siguiente = 1;

    @RealObject
    private PdfDocument real;

    @Implementation
    protected long nativeCreateDocument() {
        return siguiente++;
    }

    @Implementation
    protected static long nativeStartPage(long documento, int ancho, int alto, int izq, int arriba, int der, int abajo) {
        return siguiente++;
    }

    @Implementation
    protected void nativeFinishPage(long documento) {
    }

    @Implementation
    protected void nativeClose(long documento) {
    }

    @Implementation
    protected void nativeWriteTo(long documento, OutputStream salida, byte[] trozo) throws IOException {
        List<PdfDocument.PageInfo> paginas = real.getPages();
        List<String> objetos = new ArrayList<>();
        StringBuilder hijos = new StringBuilder();
        objetos.add("<< /Type /Catalog /Pages 2 0 R >>");
        objetos.add(null);
        for (int i = 0; i < paginas.size(); i++) {
            hijos.append(3 + i).append(" 0 R ");
            objetos.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + paginas.get(i).getPageWidth() + " "
                    + paginas.get(i).getPageHeight() + "] >>");
        }
        objetos.set(1, "<< /Type /Pages /Kids [" + hijos + "] /Count " + paginas.size() + " >>");
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objetos.size() + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objetos.size(); i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objetos.get(i)).append("\nendobj\n");
        }
        int inicioXref = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objetos.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(inicioXref).append("\n%%EOF\n");
        salida.write(pdf.toString().getBytes(StandardCharsets.US_ASCII));
    }
}
