/*
 * Builds a PDF with one page per image and writes it to a file inside a target directory, which
 * the constructor creates if it is missing. Pages come first from the Bitmaps passed in, then from
 * JPEG files in the app's internal files directory named in a second list. Each page has the pixel
 * size of its image, and the image is drawn at the top-left corner.
 */
package es.obdaren.sga.sgaapp.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.os.AsyncTask;

import es.obdaren.sga.sgaapp.util.FicheroUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class PdfFromJpgsTask extends AsyncTask<Void,Void,android.graphics.pdf.PdfDocument> {

    private String directoryNameToSavePdf;
    private String generatedPdfName;
    private ArrayList<Bitmap> imageArrayToPdf;
    private ArrayList<String> imageNameArrayToPdf;
    private Context context;
    private File file;

    public PdfFromJpgsTask(ArrayList<Bitmap> imageArrayToPdf, ArrayList<String> imageNameArrayToPdf ,
                           String generatedPdfName, String directoryNameToSavePdf, Context context) {
        this.imageArrayToPdf = imageArrayToPdf;
        this.imageNameArrayToPdf = imageNameArrayToPdf;
        this.generatedPdfName = generatedPdfName;
        this.directoryNameToSavePdf = directoryNameToSavePdf;
        this.context = context;
        // The directory is created here, so it already exists when the PDF is written in the
        // background.
        file = new File(directoryNameToSavePdf);

        if (!file.exists()){
            file.mkdirs();
        }
    }

    public android.graphics.pdf.PdfDocument createPdfFromImageArray() throws IOException {

        final PdfDocument pdfDocument = new PdfDocument();
        String imgPath = directoryNameToSavePdf;

        if((imageArrayToPdf != null) && !imageArrayToPdf.isEmpty() ){
            //Bitmap con formato de fotos locales tomadas con la app
            for (Bitmap img : imageArrayToPdf){
                // The page takes the bitmap's own size, so a 1200x900 photo gives a 1200x900 page;
                // every page is given page number 1.
                PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(img.getWidth(),
                        img.getHeight(), 1).create();
                PdfDocument.Page page = pdfDocument.startPage(pageInfo);
                Canvas canvas = page.getCanvas();
                canvas.drawBitmap(img,0f,0f,null);
                pdfDocument.finishPage(page);
            }
        }
        if((imageNameArrayToPdf != null) && !imageNameArrayToPdf.isEmpty() ){
            //Nombre de foto para obtener Bitmap
            for (String imgName : imageNameArrayToPdf){
                // Names are given without extension; the name "foto1" reads <filesDir>/foto1.jpg.
                byte[] imageByteArray = FicheroUtils.leeFichero(new File(context.getFilesDir()+"/"+imgName+".jpg"));
                BitmapFactory.Options options =new BitmapFactory.Options();
                Bitmap imgBit = BitmapFactory.decodeByteArray(imageByteArray,0,imageByteArray.length,options);
                PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(imgBit.getWidth(),
                        imgBit.getHeight(), 1).create();
                PdfDocument.Page page = pdfDocument.startPage(pageInfo);
                Canvas canvas = page.getCanvas();
                canvas.drawBitmap(imgBit,0f,0f,null);
                pdfDocument.finishPage(page);
            }
        }

        // The output path is the directory plus "/" plus generatedPdfName, so the name must carry
        // its own extension; write errors are printed and swallowed, and finally closes the
        // document in every case.
        try (FileOutputStream fos = new FileOutputStream((imgPath+"/"+generatedPdfName))) {
            pdfDocument.writeTo(fos);
        } catch (IOException e){
            e.printStackTrace();
        } finally {
            pdfDocument.close();
        }
        return pdfDocument;
    }

    @Override
    protected android.graphics.pdf.PdfDocument doInBackground(Void... voids) {

        // The PDF is built only when at least one of the two lists has content; in every case null
        // is returned as the task result.
        if ((imageArrayToPdf != null && !imageArrayToPdf.isEmpty())
                || (imageNameArrayToPdf != null && !imageNameArrayToPdf.isEmpty())) {
            try {
                createPdfFromImageArray();

            } catch (IOException e) {
                // An IOException from reading an image file is rethrown unchecked, which ends the
                // background work.
                throw new RuntimeException(e);
            }
        }

        return null;
    }
}
