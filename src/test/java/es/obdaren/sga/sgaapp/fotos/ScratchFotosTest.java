package es.obdaren.sga.sgaapp.fotos;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Size;
import android.util.SizeF;
import android.widget.Spinner;

import androidx.exifinterface.media.ExifInterface;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;

import javax.imageio.ImageIO;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.OoppBean;
import es.obdaren.sga.sgaapp.beans.RecintoBean;
import es.obdaren.sga.sgaapp.db.realm.RealmDB;
import es.obdaren.sga.sgaapp.util.camera.FormularioNewActivity;

@RunWith(RobolectricTestRunner.class)
public class ScratchFotosTest {
    @Test
    public void flujo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION);
        CameraCharacteristics cc = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics scc = Shadow.extract(cc);
        scc.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
                StreamConfigurationMapBuilder.newBuilder().addOutputSize(0x21, new Size(4000, 3000)).build());
        scc.set(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE, new SizeF(6.4f, 4.8f));
        scc.set(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS, new float[]{4.2f});
        shadowOf(app.getSystemService(CameraManager.class)).addCamera("0", cc);
        LocationManager lm = app.getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        SgaUserDetails user = new SgaUserDetails("TGT", "12345678Z", "https://127.0.0.1/");
        user.setOp(new OoppBean(1, "Pruebas", "", "", "A", "", 0));
        user.setmModoAceesoOffline(true);
        Gson g = new Gson();
        ExpedienteBean exp = g.fromJson("{\"idExp\":\"E1\",\"oopCodoop\":\"01\",\"camCodigo\":2024,\"solNumexp\":\"X1\",\"tsoCodigo\":1,\"solCodigo\":5}", ExpedienteBean.class);
        RecintoBean rec = g.fromJson("{\"recCodigo\":77,\"proCodigo\":\"06\",\"mspCodigo\":1,\"recAgregado\":0,\"recZona\":0,\"recPoligono\":1,\"recParcela\":2,\"recRecinto\":3,\"fotosLocales\":0,\"wkt\":\"POLYGON((-6.0 38.0, -5.99 38.0, -5.99 38.01, -6.0 38.01, -6.0 38.0))\"}", RecintoBean.class);
        es.obdaren.sga.sgaapp.util.FicheroUtils.escribeFichero("E177.wkt", rec.getWkt());
        rec.setWkt("");
        Intent i = new Intent(app, FormularioNewActivity.class);
        i.putExtra("idExp", exp); i.putExtra("user", user); i.putExtra("idRecinto", rec);
        org.robolectric.android.controller.ActivityController<FormularioNewActivity> fc = Robolectric.buildActivity(FormularioNewActivity.class, i); fc.get().setTheme(R.style.AppTheme_NoActionBar); Activity form = fc.setup().get();
        ShadowLooper.idleMainLooper();
        Spinner motivo = form.findViewById(R.id.spinnerMotivo);
        System.out.println("MOTIVOS " + motivo.getAdapter().getCount());
        for (int k = 0; k < motivo.getAdapter().getCount(); k++) System.out.println(" - " + motivo.getAdapter().getItem(k));
        motivo.setSelection(1);
        ShadowLooper.idleMainLooper();
        form.findViewById(R.id.continuar).performClick();
        ShadowLooper.idleMainLooper();
        Intent cam = shadowOf(form).getNextStartedActivity();
        System.out.println("NEXT " + cam);
        Activity camara = Robolectric.buildActivity(es.obdaren.sga.sgaapp.util.camera.CameraNewActivity.class, cam).setup().get();
        Location loc = new Location(LocationManager.GPS_PROVIDER);
        loc.setLatitude(38.005); loc.setLongitude(-5.995); loc.setAltitude(300); loc.setAccuracy(5); loc.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(loc);
        ShadowLooper.idleMainLooper();
        camara.findViewById(R.id.btnCameraHacerFoto).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult captura = shadowOf(camara).getNextStartedActivityForResult();
        System.out.println("CAPTURA " + captura.intent);
        Uri out = captura.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File tmp = File.createTempFile("cam", ".jpg");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", tmp);
        ExifInterface exif = new ExifInterface(tmp.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "1");
        exif.saveAttributes();
        try (OutputStream os = app.getContentResolver().openOutputStream(out)) {
            os.write(java.nio.file.Files.readAllBytes(tmp.toPath()));
        }
        shadowOf(camara).receiveResult(captura.intent, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        Intent acepta = shadowOf(camara).getNextStartedActivity();
        System.out.println("ACEPTA " + acepta);
        Activity aceptar = Robolectric.buildActivity(es.obdaren.sga.sgaapp.util.camera.CameraNewActivity.class, acepta).setup().get();
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        System.out.println("LAT " + ((android.widget.TextView) aceptar.findViewById(R.id.latitud)).getText());
        aceptar.findViewById(R.id.ivHacerFoto).performClick();
        ShadowLooper.idleMainLooper();
        System.out.println("COLA " + new RealmDB(app).getNumFotosLocales("E1", 77L));
        System.out.println("DIALOG " + org.robolectric.shadows.ShadowDialog.getLatestDialog());
    }
}
