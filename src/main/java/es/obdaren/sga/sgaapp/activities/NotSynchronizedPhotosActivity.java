/*
 * Shows the photo records returned by realmDB.listaFotosSinSincronizar() in a RecyclerView and
 * lets the user view, save or select each one, then sends the selection to a SincronizaFotosTask.
 * Each photo is kept as a Base64 text file keyed by getNombreIdLocal(). Viewing decodes it into a
 * temporary JPEG in the public DCIM folder, and that file is deleted on the next onResume. Saving
 * writes the decoded bytes as getNombre() plus .jpg in DCIM and stores a download date. The public
 * methods take a row position and update that row's view holder through the adapter. Loading needs
 * storage access: askPermissions in onCreate, and onResume after a restart, call cargaImagenes,
 * which also builds the toolbar and first sets sgaUser, miActividad and camposFiltro.
 */
package es.obdaren.sga.sgaapp.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.autenticacion.LoginUtils;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.CampoFiltroBean;
import es.obdaren.sga.sgaapp.beans.InsertFotBean;
import es.obdaren.sga.sgaapp.db.realm.RealmDB;
import es.obdaren.sga.sgaapp.fragments.CabeceraExpFragment;
import es.obdaren.sga.sgaapp.fragments.FotosNoSincronizadasRecyclerViewAdapter;
import es.obdaren.sga.sgaapp.task.SincronizaFotosTask;
import es.obdaren.sga.sgaapp.task.SincronizaFotosTaskBean;
import es.obdaren.sga.sgaapp.util.BotoneraPantallas;
import es.obdaren.sga.sgaapp.util.DialogUtils;
import es.obdaren.sga.sgaapp.util.FicheroUtils;
import es.obdaren.sga.sgaapp.util.FragmentDialogFiltro;
import es.obdaren.sga.sgaapp.util.MemoryUtils;
import es.obdaren.sga.sgaapp.util.MensajeAyuda;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.SyncFailedException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class NotSynchronizedPhotosActivity extends AppCompatActivity {
    private SgaUserDetails sgaUser = null;
    private Toolbar toolbar = null;
    /**
     * Options menu kept from onCreateOptionsMenu so setBotonFiltro can change the filter item and
     * the sync task can receive it; null until the menu is inflated.
     */
    private Menu menu;
    /**
     * Filter fields, taken either from the user's stored expediente filter or from the defaults
     * built by creaFiltro; cargaFiltros writes them back to sgaUser.
     */
    private ArrayList<CampoFiltroBean> camposFiltro;
    /**
     * Set to this in iniciateToolbar; used as the context for the sync task and for its error
     * dialogs.
     */
    private AppCompatActivity miActividad;
    /**
     * Temporary JPEG last written by showImage and removed on the next resume. Only the latest
     * file is tracked, so each showImage call replaces the reference.
     */
    private File archivoParaVisualizar = null;
    private FotosNoSincronizadasRecyclerViewAdapter adapter;
    public RealmDB realmDB;
    /**
     * Both lists are reloaded from the DB on every cargaImagenes; only the Inicial copy is handed
     * to the adapter.
     */
    public List<InsertFotBean> listaFotosNoSincronizadas;
    /**
     * Records ticked for sync. seleccionarFoto adds to it and eliminarFoto removes from it, and it
     * is cleared lazily by the first selection after a sync result.
     */
    public List<InsertFotBean> listaFotosSeleccionadas;
    /**
     * Set true when a sync result arrives. While true, sincroniza refuses to run, and the next
     * seleccionarFoto clears the old selection before adding.
     */
    private boolean restartArray = false;
    /**
     * True when cargaFiltros found at least one field with a non-empty value; it decides which
     * filter icon setBotonFiltro shows.
     */
    private boolean hayFiltro = false;
    /**
     * Set after the first sync result and passed to every adapter built afterwards by
     * cargaImagenes.
     */
    private boolean sincronizado = false;
    public List<InsertFotBean> listaFotosNoSincronizadasInicial;
    private ArrayList<SincronizaFotosTaskBean> lista;
    /**
     * Request code matched in onRequestPermissionsResult to recognise the storage permission
     * request.
     */
    private static final int STORAGE_PERMISSION_CODE = 23;
    /** Set once the screen comes back after being stopped; the first start is loaded by onCreate. */
    private boolean reiniciada = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_not_synchronized_photos_list);
        // The DB helper is created first because every list read and every update below goes
        // through it.
        realmDB = new RealmDB(this);
        listaFotosSeleccionadas = new ArrayList<InsertFotBean>();
        // The initial list is read before permissions are checked; askPermissions then either
        // loads the screen at once or leaves it to onRequestPermissionsResult.
        listaFotosNoSincronizadasInicial = realmDB.listaFotosSinSincronizar();
        askPermissions();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        reiniciada = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The temporary JPEG written by showImage for the external viewer is removed here, when
        // the user comes back from the viewer. The list is reloaded only when the screen comes
        // back and storage access is still granted; on the first start onCreate has loaded it.
        borrarDespuesDeVisualizar();
        if (reiniciada && checkStoragePermissions()){
            cargaImagenes();
        }
    }

    /**
     * Rebuilds the whole screen on each call: it sets up the toolbar and user, re-reads both lists
     * and replaces the RecyclerView's adapter with a new one over the fresh list.
     * listaFotosSeleccionadas is not touched here, so a selection outlives a reload.
     */
    private void cargaImagenes() {
        iniciateToolbar();
        listaFotosNoSincronizadas = realmDB.listaFotosSinSincronizar();
        listaFotosNoSincronizadasInicial = realmDB.listaFotosSinSincronizar();
        RecyclerView recyclerView = findViewById(R.id.archivos_no_sincronizados_lista);
        adapter = new FotosNoSincronizadasRecyclerViewAdapter(this, listaFotosNoSincronizadasInicial, sincronizado, recyclerView);
        recyclerView.setAdapter(adapter);
        // The DB is queried a third time for this check. When nothing is pending, a dialog that
        // can't be cancelled sends the user back.
        if (realmDB.listaFotosSinSincronizar().isEmpty()) {
            doOnEmpty();
        }
    }

    private void doOnEmpty() {
        // The dialog can't be cancelled, so the only way out is Accept, which calls onBackPressed
        // and leaves the screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(getResources().getString(R.string.no_existe_info));
        builder.setCancelable(false);
        builder.setPositiveButton(getResources().getString(R.string.aceptar),new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                onBackPressed();
            }
        });
        builder.show();
    }

    /**
     * Decodes the stored Base64 text to a Bitmap and re-encodes it as a JPEG at quality 100 in
     * DCIM, named getNombreIdLocal() plus .jpg. It then offers the file through a chooser to any
     * app that views image/jpeg, using a FileProvider URI with read permission granted.
     */
    public void showImage(InsertFotBean insertFotBean) {
        if (FicheroUtils.existeFichero(insertFotBean.getNombreIdLocal())) {
            String imagenBase64 = FicheroUtils.leeFichero(insertFotBean.getNombreIdLocal());
            byte[] decodedBytes = Base64.decode(imagenBase64, Base64.DEFAULT);
            Bitmap decodedBitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Re-encoding through Bitmap means the viewed file is always JPEG, whatever format the
            // stored bytes had.
            decodedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

            File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            String nombreFoto = insertFotBean.getNombreIdLocal() + ".jpg";

            archivoParaVisualizar = new File(path + File.separator + nombreFoto);
            byte[] dataBitMap = baos.toByteArray();
            try {
                archivoParaVisualizar.createNewFile();
                FileOutputStream fos = null;

                try {
                    fos = new FileOutputStream(archivoParaVisualizar);
                    fos.write(dataBitMap);
                    fos.flush();
                    fos.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // The authority must match a FileProvider declared for the app, and the file must
                // lie under a path that provider exposes, otherwise getUriForFile throws
                // IllegalArgumentException, which is not caught here.
                Uri uriAnexo = FileProvider.getUriForFile(this, "es.obdaren.sga.sgaapp.provider", archivoParaVisualizar.getAbsoluteFile());
                Intent intent = new Intent(Intent.ACTION_VIEW)
                        .setDataAndType(uriAnexo, "image/jpeg").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Intent intentOpener = Intent.createChooser(intent, "Abrir fichero");
                // When the user returns from the chooser or viewer, onResume deletes
                // archivoParaVisualizar.
                startActivityForResult(intentOpener, 1);
            } catch (FileNotFoundException e) {
                throw new RuntimeException(e);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        } else {
            // When the local Base64 file is missing, the only feedback is a toast with the photo's
            // name.
            Toast.makeText(this, getResources().getString(R.string.toast_fotos_sin_sincronizar_imagen_no_disponible)+" "+insertFotBean.getNombre(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shown after a successful save. Yes marks the record through sincronizaFotoDescarga, updates
     * the row text and reloads the list; No leaves the record unchanged.
     */
    private void mostrarDialogFotoGuardada(InsertFotBean insertFotBean, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(R.string.dialog_foto_guardada_correctamente);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.si, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                realmDB.sincronizaFotoDescarga(insertFotBean.getNombreIdLocal());
                // The row is updated before cargaImagenes swaps in a new adapter, so this uses the
                // old adapter's holder at that position.
                adapter.getViewHolderAtPosition(position).setSincronizadaText(insertFotBean.getNombreIdLocal());
                cargaImagenes();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Removes only the most recently viewed temporary file, and the result of delete is ignored.
     */
    private void borrarDespuesDeVisualizar() {
        if ((archivoParaVisualizar != null) && archivoParaVisualizar.exists()){
            archivoParaVisualizar.delete();
        }
    }

    /**
     * Unlike showImage, this writes the decoded bytes as they are, without going through Bitmap,
     * so the saved file keeps its original encoding even though it is named .jpg.
     */
    public void saveImage(InsertFotBean insertFotBean, int posicion) {
        if (FicheroUtils.existeFichero(insertFotBean.getNombreIdLocal())) {
            String imagenBase64 = FicheroUtils.leeFichero(insertFotBean.getNombreIdLocal());
            byte[] decodedBytes = Base64.decode(imagenBase64, Base64.DEFAULT);

            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            try {
                outStream.write(decodedBytes);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            File dir = new File(path.getAbsolutePath());
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The name comes from getNombre(), not getNombreIdLocal(). Two records with the same
            // name therefore target the same file: createNewFile leaves an existing file alone and
            // FileOutputStream truncates it.
            String nombreFoto = insertFotBean.getNombre() + ".jpg";
            File fichero = new File(dir + File.separator + nombreFoto);

            FileOutputStream fos = null;
            try {
                try {
                    fichero.createNewFile();
                    fos = new FileOutputStream(fichero);
                    fos.write(outStream.toByteArray());
                    // The media scanner broadcast makes the new file visible to gallery apps.
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri contentUri = Uri.fromFile(fichero);
                    mediaScanIntent.setData(contentUri);
                    sendBroadcast(mediaScanIntent);
                    fos.flush();
                    // sync forces the bytes to storage before the date is stored and the
                    // confirmation dialog is shown.
                    fos.getFD().sync();
                    Toast.makeText(this, getResources().getString(R.string.imagen_guardada) + ": " + dir, Toast.LENGTH_LONG).show();
                    // The download date is stored and then read back into the row, and the
                    // confirmation dialog follows, only after the write has succeeded. Any I/O
                    // failure becomes a RuntimeException, while the finally block still closes the
                    // stream.
                    realmDB.actualizarFechaFotoRealm(insertFotBean.getNombreIdLocal());
                    adapter.getViewHolderAtPosition(posicion).actualizarEstadoGuardarImagen(insertFotBean);
                    adapter.getViewHolderAtPosition(posicion).setFechaDescarga(realmDB.fechaDescargaFotoRealm(insertFotBean.getNombreIdLocal()));
                    mostrarDialogFotoGuardada(insertFotBean, posicion);
                } catch (FileNotFoundException e) {
                    throw new RuntimeException(e);
                } catch (SyncFailedException e) {
                    throw new RuntimeException(e);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            } finally {
                try {
                    if (fos != null)
                        fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // When the local file is gone, a toast names the record and the row's save state is
            // refreshed anyway.
            Toast.makeText(this, getResources().getString(R.string.toast_fotos_sin_sincronizar_no_se_puede_guardar_imagen)+" "+insertFotBean.getNombreIdLocal(), Toast.LENGTH_SHORT).show();
            adapter.getViewHolderAtPosition(posicion).actualizarEstadoGuardarImagen(insertFotBean);
        }
    }

    /**
     * Duplicates are not filtered: selecting the same record twice adds it twice, and each
     * eliminarFoto call removes one entry.
     */
    public void seleccionarFoto(InsertFotBean insertFotBean) {
        // After a sync result, the first new selection discards the previous one.
        if (restartArray){
            listaFotosSeleccionadas.clear();
            restartArray = false;
        }
        listaFotosSeleccionadas.add(insertFotBean);
    }

    /**
     * Matches by getNombreIdLocal and removes the first match only; nothing happens when the
     * record isn't in the list.
     */
    public void eliminarFoto(InsertFotBean insertFotBean) {
        if (listaFotosSeleccionadas.size() > 0) {
            String fileName = insertFotBean.getNombreIdLocal();
            for (int i = 0; i < listaFotosSeleccionadas.size(); i++) {
                if (fileName.equals(listaFotosSeleccionadas.get(i).getNombreIdLocal())) {
                    listaFotosSeleccionadas.remove(i);
                    break;
                }
            }
        }
    }

    /**
     * Joins the selection against realmDB.fotosSinSincronizar() by getNombreIdLocal, returning the
     * DB's task beans in selection order. Selected records the DB no longer lists are dropped, and
     * a record selected twice appears twice. For example, selection [a, b, a] with DB beans [b, a]
     * gives [a, b, a].
     */
    private ArrayList<SincronizaFotosTaskBean> listaFotosSeleccionadasNoSincronizadas() {
        ArrayList<SincronizaFotosTaskBean> lista = new ArrayList<SincronizaFotosTaskBean>();
        ArrayList<SincronizaFotosTaskBean> fotosNoSincronizadasList = realmDB.fotosSinSincronizar();
        String fileName;

        if (listaFotosSeleccionadas.size() > 0) {
            for (int i = 0; i < listaFotosSeleccionadas.size(); i++) {
                fileName = listaFotosSeleccionadas.get(i).getNombreIdLocal();
                for (int j = 0; j < fotosNoSincronizadasList.size(); j++) {
                    if (fotosNoSincronizadasList.get(j).getNombreIdLocal().equals(fileName)) {
                        lista.add(fotosNoSincronizadasList.get(j));
                    }
                }
            }
        }
        return lista;
    }

    /**
     * Runs only with a non-empty selection and no sync result since the last reset; otherwise a
     * toast asks for a photo. If the join yields no beans, nothing happens and no message is
     * shown.
     */
    public void sincroniza(){
        if (listaFotosSeleccionadas.size() > 0 && !restartArray) {
            lista = listaFotosSeleccionadasNoSincronizadas();
            // The task is created before the memory check so the dialog's listener can start the
            // same instance.
            SincronizaFotosTask sincronizaTask = new SincFotTask(miActividad, sgaUser, menu);
            if (lista.size() > 0){
                // Under low memory the user confirms first, and Cancel simply closes the dialog
                // without syncing.
                if (MemoryUtils.isLowMemory(this)){
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage(getResources().getString(R.string.low_memory_sincro) + getResources().getString(R.string.low_memory_sincro_continua));
                    builder.setCancelable(false);
                    builder.setPositiveButton(getResources().getString(R.string.aceptar),new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                try{
                                    // OutOfMemoryError is an Error, not an Exception, so it needs
                                    // its own catch; the outer catch handles anything else thrown
                                    // while starting the task.
                                    sincronizaTask.execute(lista);
                                } catch (OutOfMemoryError e) {
                                    DialogUtils.showDialog(miActividad, miActividad.getResources().getString(R.string.low_memory_sincro));
                                }
                            } catch (Exception ee) {
                                if (miActividad != null && !miActividad.isFinishing()) {
                                    DialogUtils.showDialog(miActividad, getString(R.string.dialog_no_se_ha_podido_sincronizar));

                                }

                            }
                        }
                    });
                    builder.setNegativeButton(miActividad.getResources().getString(R.string.cancelar), null);
                    builder.show();
                } else {
                    try{
                        sincronizaTask.execute(lista);
                    } catch (OutOfMemoryError e) {
                        if (miActividad != null && !miActividad.isFinishing()) {
                            DialogUtils.showDialog(miActividad, miActividad.getResources().getString(R.string.low_memory_sincro));
                        }
                    }
                }
            }
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_seleccionar_una_foto), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Subclass that routes the task's callbacks back into this screen's reload and selection
     * state.
     */
    private class SincFotTask extends SincronizaFotosTask {
        public SincFotTask(AppCompatActivity activity, SgaUserDetails details, Menu popupMenu) {
            super(activity, details, popupMenu);
        }

        @Override
        public void okButtonDialogAllImagesSync() {
            cargaImagenes();
        }

        @Override
        protected void notificaResultSync(int[] result) {
            // After any result, sincronizado is handed to future adapters and restartArray blocks
            // a new sync until the user selects again. The list is reloaded only while unsynced
            // photos remain.
            super.notificaResultSync(result);
            sincronizado = true;
            restartArray = true;
            if (realmDB.existenFotosNoSincronizadas()) {
                cargaImagenes();
            }
        }
    }

    /**
     * Asks for confirmation before selecting a photo. String.format fills, in order, the stored
     * download date, the word existe or no existe, the DCIM path for getNombre() plus .jpg, and
     * the label from setTipoDoc. Yes selects the photo; No unticks the row.
     */
    public void mostrarDilogImagenExisteSeleccionar(InsertFotBean insertFotBean, Boolean imagenExist, int posicion) {
        String strDialogBody = getString(R.string.dialog_foto_ya_existe);

        String strFicherosDescargados = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() +
                "/" + insertFotBean.getNombre() + ".jpg";
        String strImgExiste;
        if (imagenExist) strImgExiste = "existe";
        else strImgExiste = "no existe";
        strDialogBody = String.format(strDialogBody, realmDB.fechaDescargaFotoRealm(insertFotBean.getNombreIdLocal()),
                strImgExiste, strFicherosDescargados, setTipoDoc(insertFotBean.getTipoExp()));

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(strDialogBody);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.si, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                seleccionarFoto(insertFotBean);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                adapter.getViewHolderAtPosition(posicion).setCheckValue(false);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * If a non-empty download date is stored, the user is asked before the file is written again;
     * otherwise it is saved straight away. On Yes the date is stored before saveImage, which
     * stores it again after writing.
     */
    public void mostrarDilogImagenExisteDescargar(InsertFotBean insertFotBean, Boolean imagenExist, int posicion) {
        // Both calls must return a non-null, non-empty date for the dialog to appear.
        if (realmDB.fechaDescargaFotoRealm(insertFotBean.getNombreIdLocal()) != null && ! realmDB.fechaDescargaFotoRealm(insertFotBean.getNombreIdLocal()).equals("")) {
            String strDialogBody = getString(R.string.dialog_foto_existe_descargar);

            String strFicherosDescargados = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() +
                    "/" + insertFotBean.getNombre() + ".jpg";
            String strImgExiste;
            if (imagenExist) strImgExiste = "existe";
            else strImgExiste = "no existe";
            strDialogBody = String.format(strDialogBody, realmDB.fechaDescargaFotoRealm(insertFotBean.getNombreIdLocal()),
                    strImgExiste, strFicherosDescargados);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setMessage(strDialogBody);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.si, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    realmDB.actualizarFechaFotoRealm(insertFotBean.getNombreIdLocal());
                    saveImage(insertFotBean, posicion);
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        } else {
            saveImage(insertFotBean, posicion);
        }
    }

    /**
     * Maps E and S to their labels and any other code to Explotaciones. A null tipoDoc throws
     * NullPointerException in the string switch.
     */
    public String setTipoDoc(String tipoDoc) {
        String tipoDocString = "";
        switch (tipoDoc) {
            case "E":
                tipoDocString = "Expediente";
                break;
            case "S":
                tipoDocString = "Solicitud";
                break;
            default:
                tipoDocString = "Explotaciones";
                break;
        }
        return tipoDocString;
    }

    /**
     * Below API 30 both runtime storage permissions must be granted. From API 30 on, only the
     * all-files access flag counts, and that flag is granted in system settings rather than by a
     * runtime prompt.
     */
    public boolean checkStoragePermissions() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            int result = ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE);
            int result1 = ContextCompat.checkSelfPermission(this, READ_EXTERNAL_STORAGE);
            return result == PackageManager.PERMISSION_GRANTED &&
                    result1 == PackageManager.PERMISSION_GRANTED;
        } else {
            return Environment.isExternalStorageManager();
        }
    }

    /**
     * From API 30, the list is loaded even without all-files access, and no settings screen is
     * opened here. Below API 30, loading waits for onRequestPermissionsResult.
     */
    public void askPermissions() {
        if (!checkStoragePermissions()){
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                ActivityCompat.requestPermissions(
                        this,
                        new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE},
                        STORAGE_PERMISSION_CODE
                );
            } else {
                cargaImagenes();
            }
        }else{
            cargaImagenes();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == STORAGE_PERMISSION_CODE && grantResults.length > 0) {
            // grantResults follow the order of the request array: index 0 is write and index 1 is
            // read.
            boolean writeAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            boolean readAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
            if (writeAccepted && readAccepted) {
                cargaImagenes();
            } else {
                // Denial closes the screen. The toast uses the application context, so it still
                // shows after finish.
                finish();
                Toast.makeText(getApplicationContext(), R.string.toast_permissions_needed, Toast.LENGTH_SHORT).show();
            }
        }
    }

    //*********************************************/
    //* TOOLBAR
    //*********************************************/
    private void iniciateToolbar() {
        // Besides the toolbar, this reads sgaUser from the intent extras through LoginUtils, sets
        // miActividad and prepares camposFiltro. It runs on every cargaImagenes, so all of these
        // are refreshed on each reload.
        Bundle extras;
        if (null != toolbar) {
            toolbar = null;
        }
        miActividad = this;
        extras = getIntent().getExtras();
        sgaUser = new LoginUtils().verificaLogin(extras,this);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_not_synchronized_photos_list);
        toolbar.setTitleTextAppearance(this,R.style.titulo_action_bar);
        toolbar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        // colorea los 3 puntos
        Drawable overflowDrawable = toolbar.getOverflowIcon();
        if (overflowDrawable != null) {
            overflowDrawable.setTint(ContextCompat.getColor(this, R.color.colorNegro));
            toolbar.setOverflowIcon(overflowDrawable);
        }

        // In offline mode the header gets the offline background and a CabeceraExpFragment that
        // receives the user under the key user.
        if (sgaUser.ismModoAceesoOffline()) {
            AppBarLayout appBarLayout = findViewById(R.id.infoRecintos);
            appBarLayout.setBackgroundResource(R.drawable.fondo_cabecera_app_offline);
            Bundle arguments = new Bundle();
            arguments.putSerializable("user",sgaUser);

            CabeceraExpFragment cabeceraExpFragment = new CabeceraExpFragment();
            cabeceraExpFragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().replace(R.id.layoutFragmentCabeceraExp,cabeceraExpFragment).commit();

            FrameLayout frameLayout = findViewById(R.id.layoutFragmentCabeceraExp);
            // setMinimumHeight takes pixels, so 32 is not scaled by screen density.
            frameLayout.setMinimumHeight(32);
        }
        // Set ActionBar
        setSupportActionBar(toolbar);


        // An empty stored filter is replaced by the defaults from creaFiltro. creaFiltro does not
        // store them on sgaUser; only cargaFiltros does.
        if (sgaUser.getCamposFiltroExpediente().size() == 0) {
            creaFiltro();
        } else {
            camposFiltro = sgaUser.getCamposFiltroExpediente();
        }
    }

    //*********************************************/
    //* CREA EL FILTRO
    //*********************************************/
    private void creaFiltro() {
        // Builds four fields: the campaign number, a type combo filled from tso_desc_array, the
        // expediente number and the CIF/NIF text.
        camposFiltro = new ArrayList<>();
        CampoFiltroBean campoBean;

        // For grupoAmbito 01 the campaign field is preset to the current year as text, with 1
        // instead of 0 as the third argument; other groups start empty.
        if (sgaUser.getAmbitoOrg().getGrupoAmbito().equals("01")) {
            Calendar calendar = Calendar.getInstance();
            int anyoActual = calendar.get(Calendar.YEAR);
            String anyoString = Integer.toString(anyoActual);
            campoBean = new CampoFiltroBean("camCodigo", getResources().getString(R.string.campana), 1, FragmentDialogFiltro.TYPE_NUMBER, anyoString);
        } else {
            campoBean = new CampoFiltroBean("camCodigo", getResources().getString(R.string.campana), 0, FragmentDialogFiltro.TYPE_NUMBER, "");
        }
        camposFiltro.add(campoBean);

        ArrayList<String> listTso = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.tso_desc_array)));

        campoBean = new CampoFiltroBean("tsoCodigo", getResources().getString(R.string.tipo), 0, FragmentDialogFiltro.TYPE_COMBO, "", listTso);
        camposFiltro.add(campoBean);

        campoBean = new CampoFiltroBean("solNumexp", getResources().getString(R.string.num_expdte), 0, FragmentDialogFiltro.TYPE_TEXT, "");
        camposFiltro.add(campoBean);

        campoBean = new CampoFiltroBean("dpeDocident", getResources().getString(R.string.cifnif), 0, FragmentDialogFiltro.TYPE_TEXT, "");
        camposFiltro.add(campoBean);
    }

    //*********************************************/
    //* DEVUELVE EL MAPA PARA LOS FILTROS
    //*********************************************/
    private Map<String, String> cargaFiltros() {
        // Puts every field with a non-empty value into an id-to-value map and sets hayFiltro when
        // at least one exists. It then refreshes the filter icon and stores the fields back on the
        // user.
        hayFiltro = false;
        Map<String, String> map = new HashMap<String, String>();

        for (CampoFiltroBean campo : camposFiltro) {
            if (campo.getValor() != null && !"".equals(campo.getValor())) {
                map.put(campo.getId(), campo.getValor());
                hayFiltro = true;
            }
        }
        setBotonFiltro();
        sgaUser.setCamposFiltroExpediente(camposFiltro);
        return map;
    }


    //*********************************************/
    //* MENU
    //*********************************************/
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_fotos_no_sincro, menu);
        // Kept so setBotonFiltro and the sync task can reach the menu items later.
        this.menu = menu;
        setBotonFiltro();

        // Offline users get the sync button hidden.
        if (sgaUser.ismModoAceesoOffline())BotoneraPantallas.setVisibilidadBotonSincro(false, null, menu);
        return true;
    }

    /**
     * Does nothing before the menu exists. With an active filter the item shows the on icon;
     * otherwise it gets the off icon and is hidden, and nothing here makes it visible again.
     */
    private void setBotonFiltro() {
        if (menu != null) {
            MenuItem botonCambiaFiltro = menu.findItem(R.id.action_filtrar);
            if (botonCambiaFiltro != null && hayFiltro) {
                botonCambiaFiltro.setIcon(R.drawable.ic_filtro_on_48);
            } else if(botonCambiaFiltro != null) {
                botonCambiaFiltro.setIcon(R.drawable.ic_filtro_off_48);
                botonCambiaFiltro.setVisible(false);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_info:
                MensajeAyuda.mostrar(this, getResources().getString(R.string.title_not_synchronized_photos_list), getResources().getString(R.string.ayuda_fotos_no_sincronizadas));
                return true;
            case R.id.action_manual:
                BotoneraPantallas.muestraManuales(this,sgaUser);
                return true;
            case R.id.action_home:
                Intent upIntent = NavUtils.getParentActivityIntent(this);
                // The parent intent carries idExp and user copied from this screen's own intent.
                upIntent.putExtra("idExp", (Parcelable) getIntent().getParcelableExtra("idExp"));
                upIntent.putExtra("user",getIntent().getSerializableExtra("user"));
                if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
                    // This activity is NOT part of this app's task, so create a new task
                    // when navigating up, with a synthesized back stack.
                    TaskStackBuilder.create(this)
                            .addNextIntentWithParentStack(upIntent)
                            .startActivities();
                } else {
                    // This activity is part of this app's task, so simply
                    // navigate up to the logical parent activity.
                    NavUtils.navigateUpTo(this, upIntent);
                }
                return true;
            case R.id.action_mensajes:
                Intent intent = new Intent(this, ShowMessagesActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("user", sgaUser);
                startActivity(intent);
                // This case uses break instead of return, so after starting the messages screen
                // control falls through to the superclass handler.
                break;
            case R.id.action_sincronizar:
                sincroniza();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }



    /**
     * Combo fields are converted from codes to list positions before the dialog is shown, because
     * the dialog's arguments hold camposFiltro itself.
     */
    public void ejecutaFiltro(){
        DialogFragment dialogFiltro = new FragmentDialogFiltro();
        Bundle args = new Bundle();
        args.putSerializable("titulo",getResources().getString(R.string.title_expediente_list));
        setValorPosicionCombosFiltro();
        args.putParcelableArrayList("campos", camposFiltro);
        dialogFiltro.setArguments(args);
        dialogFiltro.show(getSupportFragmentManager(),"FILTROEXPEDIENTES");
    }

    /**
     * Replaces the tsoCodigo value with its index in tso_cod_array as text, and a code not in the
     * array becomes -1. For example, a code at index 2 becomes 2. The field is changed in place,
     * so calling this again looks up the index text as if it were a code.
     */
    public void setValorPosicionCombosFiltro() {
        for (CampoFiltroBean campo : camposFiltro) {
            if (campo.getId().compareTo("tsoCodigo") == 0) {
                List<String> listCodigos = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.tso_cod_array)));
                String strCodigo = campo.getValor();
                int posicionValor = listCodigos.indexOf(strCodigo);
                camposFiltro.get(camposFiltro.indexOf(campo)).setValor(Integer.toString(posicionValor));
            }
        }
    }
}
