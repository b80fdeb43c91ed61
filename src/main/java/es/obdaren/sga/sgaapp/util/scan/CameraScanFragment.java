/*
 * Drives a scan-to-PDF flow through a chain of non-cancelable dialogs and camera launches. On
 * creation it checks permissions, then asks for a PDF name, which it stores in a shared static
 * constant. It then opens the camera, which writes a timestamped JPEG into the app's files
 * directory. Each returned photo is recorded and shrunk on disk, and the user then either shoots
 * again or builds the PDF through an inner background task. When the task ends, the JPEGs are
 * deleted and the PDF is opened in a viewer; the user either accepts it, which closes the
 * activity, or discards it and starts shooting again.
 */
package es.obdaren.sga.sgaapp.util.scan;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputType;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.task.PdfFromJpgsTask;
import es.obdaren.sga.sgaapp.util.BitmapUtils;
import es.obdaren.sga.sgaapp.util.CameraPrefs;
import es.obdaren.sga.sgaapp.util.FicheroUtils;
import es.obdaren.sga.sgaapp.util.SgaAppConstantes;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CameraScanFragment extends Fragment {

  public CameraScanFragment() {
    super(R.layout.fragment_camera_scan);
  }

  /**
   * Must equal the activity's code, because the permission result arrives at the activity and is
   * forwarded only for this value.
   */
  private static final int CAMERA_PERMISSION_REQUEST_CODE = 100;
  private static final int OPEN_CAMERA_REQUEST_CODE = 1001;
  /**
   * Holds bitmaps from the camera result extras, alongside base names of photos saved to disk. The
   * two lists are filled independently, so their sizes can differ, and createPdf treats the batch
   * as empty only when both are empty.
   */
  private ArrayList<Bitmap> imageArrayToPdf = new ArrayList<>();
  private ArrayList<String> imageNameArrayToPdf = new ArrayList<>();
  /**
   * Reused by every dialog; each dialog method replaces it with a new builder before showing.
   */
  private AlertDialog.Builder dialogBuilder;
  private CreatePdfTask createPdfTask;
  /**
   * Set once the PDF has been opened for review. askUserIfPdfIsValid shows nothing unless it is
   * true, and each camera launch resets it.
   */
  private boolean finishedScannedPdf = false;
  private String directoryNameToSavePdf;
  /**
   * Target PDF file, set by createPdf and later opened or deleted; it is null until the first PDF
   * is built.
   */
  private File file;
  public String generatedPdfName;
  /**
   * Base name, without extension, of the photo the current camera launch writes to;
   * onActivityResult reads it to find that file.
   */
  private String imageFileName = "";


  /**
   * Handles each camera return. On success, a bitmap is kept only if the result carries extras,
   * and the full photo is tracked by name only if its file exists; the user is then asked whether
   * to shoot again. A cancelled result with nothing captured yet discards everything and closes
   * the activity. Otherwise the camera simply reopens, so cancelling never loses earlier photos.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == OPEN_CAMERA_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
      Bitmap background;

      if(data != null && data.getExtras() != null){
        background = (Bitmap) data.getExtras().get("data");
        imageArrayToPdf.add(background);
      }
      if (FicheroUtils.existeFichero(imageFileName + ".jpg")) {
        imageNameArrayToPdf.add(imageFileName);
        // Reducimos el tamaño
        escribeFicheroImageReducido(imageFileName);
      }
      askUserIfTakeAnotherPicture();
    } else if (resultCode == Activity.RESULT_CANCELED) {
      if (imageArrayToPdf.isEmpty() && imageNameArrayToPdf.isEmpty()) {
        deleteScannedPDF();
        requireActivity().finish();
      } else {
        activateCamera();
      }
    }

  }


  /**
   * Calls setGeneratedPdfName directly only when camera, write and read storage are all granted.
   * Otherwise the request goes through the host activity, whose onRequestPermissionsResult
   * continues the flow.
   */
  private void checkPermissions() {
    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
        == PackageManager.PERMISSION_GRANTED
        && ContextCompat.checkSelfPermission(getActivity(),
        Manifest.permission.WRITE_EXTERNAL_STORAGE)
        == PackageManager.PERMISSION_GRANTED
        && ContextCompat.checkSelfPermission(getActivity(),
        Manifest.permission.READ_EXTERNAL_STORAGE)
        == PackageManager.PERMISSION_GRANTED
    ) {
      setGeneratedPdfName();
    } else {
      ActivityCompat.requestPermissions(getActivity(),
          new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
              Manifest.permission.READ_EXTERNAL_STORAGE},
          CAMERA_PERMISSION_REQUEST_CODE);
    }
  }

  /**
   * Shown when permission is refused. The dialog is non-cancelable, so its single button, which
   * finishes the activity, is the only way out.
   */
  public void tellUserToGrantPermission() {
    dialogBuilder = new AlertDialog.Builder(requireActivity());
    dialogBuilder.setTitle(R.string.dialog_permissions_needed_title).setMessage(R.string.dialog_permissions_needed_text)
        .setPositiveButton(R.string.dialog_button_done,
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                requireActivity().finish();
              }
            });
    AlertDialog alertDialog = dialogBuilder.create();
    alertDialog.setCanceledOnTouchOutside(false);
    alertDialog.setCancelable(false);
    alertDialog.show();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Starting the check here makes the naming dialog or the permission prompt appear as soon as
    // the fragment is created.
    checkPermissions();
  }

  /**
   * Final step after the viewer launches. Confirming closes the activity and keeps the PDF. The
   * negative button deletes the PDF, clears both lists and reopens the camera for a new batch; the
   * JPEGs are already gone by then, removed when the task finished.
   */
  private void askUserIfPdfIsValid() {
    if (finishedScannedPdf) {
      dialogBuilder = new AlertDialog.Builder(requireActivity());
      dialogBuilder.setTitle(R.string.dialog_add_document_title)
          .setMessage(R.string.dialog_add_document_text)
          .setPositiveButton(R.string.dialog_button_confirm,
              new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                  requireActivity().finish();
                }
              })
          .setNegativeButton(R.string.dialog_add_document_negative_button,
              new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                  deleteScannedPDF();
                  activateCamera();
                }
              }
          );
      AlertDialog alertDialog = dialogBuilder.create();
      alertDialog.setCancelable(false);
      alertDialog.setCanceledOnTouchOutside(false);
      alertDialog.show();
    }
  }

  /**
   * Shown after each captured photo: shooting again keeps adding to the lists, while stopping
   * hands them to createPdf.
   */
  private void askUserIfTakeAnotherPicture() {
    dialogBuilder = new AlertDialog.Builder(requireActivity());
    dialogBuilder.setTitle(R.string.dialog_another_picture_title)
        .setMessage(R.string.dialog_another_picture_text)
        .setPositiveButton(R.string.dialog_another_picture_positive_button,
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                activateCamera();
              }
            })
        .setNegativeButton(R.string.dialog_another_picture_negative_button,
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                createPdf();
              }
            }
        );
    AlertDialog alertDialog = dialogBuilder.create();
    alertDialog.setCancelable(false);
    alertDialog.setCanceledOnTouchOutside(false);
    alertDialog.show();
  }

  public void setGeneratedPdfName() {
    EditText input = new EditText(requireContext());
    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(50, FrameLayout.LayoutParams.WRAP_CONTENT);
    input.setLayoutParams(lp);
    input.setInputType(InputType.TYPE_CLASS_TEXT);
    dialogBuilder = new AlertDialog.Builder(requireActivity());
    dialogBuilder.setTitle(R.string.dialog_set_pdf_name_title).setMessage(R.string.dialog_set_pdf_name_text)
        .setPositiveButton(R.string.dialog_button_continue,
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                // Whitespace is removed anywhere in the text, so " mi doc " becomes "midoc" and is
                // saved as "midoc.pdf". Likewise "a b" collapses to "ab", which is under three
                // characters, so the dialog is shown again with a toast.
                String nombrePdf = input.getText().toString().replaceAll("\\s+", "");
                if (nombrePdf.length() < 3) {
                  setGeneratedPdfName();
                  Toast.makeText(requireContext(), R.string.dialog_set_pdf_longer_name_toast, Toast.LENGTH_SHORT).show();
                } else {
                  if (!nombrePdf.isEmpty()) {
                    // The name goes into a static shared constant, which createPdf reads later,
                    // not into a field of this fragment.
                    SgaAppConstantes.SCANNED_NEW_DOCUMENT_PDF_NAME = nombrePdf + ".pdf";
                    activateCamera();
                  } else {
                    setGeneratedPdfName();
                    Toast.makeText(requireContext(), R.string.dialog_set_pdf_name_toast, Toast.LENGTH_SHORT).show();
                  }
                }
              }
            })
        .setNegativeButton(R.string.dialog_button_cancel,
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                requireActivity().finish();
              }
            })
        .setView(input);
    AlertDialog alertDialog = dialogBuilder.create();
    alertDialog.setCancelable(false);
    alertDialog.setCanceledOnTouchOutside(false);
    alertDialog.show();
  }

  /**
   * Offered once the PDF is written. Its only button opens the PDF, so this step cannot be
   * skipped.
   */
  private void askUserIfWantToSeeGeneratedPdf() {
    dialogBuilder = new AlertDialog.Builder(requireActivity());
    dialogBuilder.setTitle(R.string.dialog_review_pdf_title).setMessage(R.string.dialog_review_pdf_text)
        .setPositiveButton(R.string.dialog_button_confirm,
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                openPdf();
              }
            });
    AlertDialog alertDialog = dialogBuilder.create();
    alertDialog.setCancelable(false);
    alertDialog.setCanceledOnTouchOutside(false);
    alertDialog.show();
  }

  /**
   * Reached when the user stops shooting with nothing captured; its button reopens the camera so
   * no empty PDF is built.
   */
  private void showDialogToInformUserNoPhotoTaken() {
    dialogBuilder = new AlertDialog.Builder(requireActivity());
    dialogBuilder.setTitle(R.string.dialog_no_picture_title).setMessage(R.string.dialog_no_picture_text)
        .setPositiveButton(R.string.dialog_button_confirm,
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                activateCamera();
              }
            });
    AlertDialog alertDialog = dialogBuilder.create();
    alertDialog.setCancelable(false);
    alertDialog.setCanceledOnTouchOutside(false);
    alertDialog.show();
  }

  /**
   * Deletes the PDF file if one was built and empties both lists, so the next batch starts fresh.
   * Photo files on disk are not touched here.
   */
  private void deleteScannedPDF() {
    if (file != null && file.exists()) {
      file.delete();
    }
    imageArrayToPdf.clear();
    imageNameArrayToPdf.clear();
  }

  /**
   * Each launch gets a new name, JPEG_ plus the date and time to the second. It passes a
   * FileProvider URI so the camera writes the full photo into the files directory; the authority
   * string must match a provider the app declares.
   */
  private void activateCamera() {
    finishedScannedPdf = false;
    imageFileName = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
    Uri photoURI = FileProvider.getUriForFile(getActivity(),
        "es.obdaren.sga.sgaapp.provider", new File(getActivity().getFilesDir() + "/" + imageFileName
            + ".jpg"));
    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
    startActivityForResult(takePictureIntent, OPEN_CAMERA_REQUEST_CODE);

  }

  /**
   * Copies the name and directory from the shared constants and creates the File handle that
   * openPdf and deleteScannedPDF use later. It then starts the task with both lists.
   */
  private void createPdf() {
    if (imageArrayToPdf.isEmpty() && imageNameArrayToPdf.isEmpty()) {
      showDialogToInformUserNoPhotoTaken();
    } else {
      this.generatedPdfName = SgaAppConstantes.SCANNED_NEW_DOCUMENT_PDF_NAME;
      this.directoryNameToSavePdf = SgaAppConstantes.SCANNED_NEW_DOCUMENT_DIRECTORY_DOWNLOADS;
      file = new File(directoryNameToSavePdf, generatedPdfName);
      createPdfTask = new CreatePdfTask(imageArrayToPdf, imageNameArrayToPdf, this.generatedPdfName, this.directoryNameToSavePdf, requireContext());
      createPdfTask.execute();
    }

  }

  /**
   * The ClipData and grant flags let the viewer read the file through the content URI. Afterwards
   * finishedScannedPdf is set so askUserIfPdfIsValid will show. If the file is missing, a toast is
   * shown and the camera reopens.
   */
  private void openPdf() {
    if (file.exists()) {
      Uri path = FileProvider.getUriForFile(requireContext().getApplicationContext(),
          getActivity().getPackageName() + ".provider", file);
      Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
      pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      final ClipData clipData = ClipData.newRawUri("", path);
      pdfIntent.setClipData(clipData);
      pdfIntent.setDataAndType(path, "application/pdf");
      pdfIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
      startActivity(pdfIntent);
      finishedScannedPdf = true;
      askUserIfPdfIsValid();
    } else {
      Toast.makeText(requireActivity().getApplicationContext(), R.string.toast_error_pdf,
          Toast.LENGTH_SHORT).show();
      activateCamera();
    }
  }

  /**
   * Removes each recorded photo file once the PDF is built; the bitmaps stay in memory until
   * deleteScannedPDF clears them.
   */
  private void deleteImages() {
    if (imageNameArrayToPdf != null && !imageNameArrayToPdf.isEmpty()) {
      for (String nombreImagen : imageNameArrayToPdf) {
        FicheroUtils.borraFicheroImage(nombreImagen + ".jpg");
      }
    }
  }

  /**
   * Replaces the saved photo with a recompressed copy. The read path uses the imageFileName field
   * while the rewrite uses the parameter; the only caller passes the field, so both name the same
   * file.
   */
  private void escribeFicheroImageReducido(String imageFileName) {
    File file = new File(getActivity().getFilesDir() + "/" + this.imageFileName + ".jpg");
    byte[] byteArray = FicheroUtils.leeFichero(file);
    Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length,
        new BitmapFactory.Options());

    // The size preference is parsed as a double and divided by eight to give the target, so a
    // setting of "800" gives 100.0; a non-numeric setting throws NumberFormatException.
    double prefsFileSize = Double.parseDouble(CameraPrefs.getFileSize(getContext()));
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    ByteArrayOutputStream bita = BitmapUtils.compressToMaxSize(bitmap, prefsFileSize / 8.0d);
    // The old file is deleted before the smaller bytes are written under the same name.
    FicheroUtils.borraFicheroImage(imageFileName + ".jpg");
    FicheroUtils.escribeFichero(imageFileName + ".jpg", bita.toByteArray());
  }

  /**
   * Clase CreatePdfTask interna para crear la asincronía
   */
  private class CreatePdfTask extends PdfFromJpgsTask {

    /**
     * Kept to show and dismiss the progress dialog around the work.
     */
    private Context context;
    private ProgressDialog dialog;

    /**
     * The dialog is built here with the given context, so both callbacks share the same instance.
     */
    public CreatePdfTask(ArrayList<Bitmap> imageArrays, ArrayList<String> imageNames, String pdfFileName, String directoryName, Context context) {
      super(imageArrays, imageNames, pdfFileName, directoryName, context);
      this.context = context;
      this.dialog = new ProgressDialog(context);
    }

    /**
     * Shows the progress message before the base task's work begins.
     */
    @Override
    protected void onPreExecute() {
      super.onPreExecute();
      dialog.setMessage(context.getResources().getString(R.string.dialog_creating_pdf));
      dialog.show();
    }

    /**
     * As an inner class it can reach the fragment, so once the document is ready it removes the
     * photo files and asks the user to review the PDF. The progress dialog is dismissed first, and
     * only if it is still showing.
     */
    @Override
    protected void onPostExecute(PdfDocument pdfDocument) {
      super.onPostExecute(pdfDocument);
      if (dialog != null && dialog.isShowing()) {
        dialog.dismiss();
      }
      deleteImages();
      askUserIfWantToSeeGeneratedPdf();
    }
  }
}
