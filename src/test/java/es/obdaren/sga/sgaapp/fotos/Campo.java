package es.obdaren.sga.sgaapp.fotos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.FotografiasActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.RecintoBean;
import es.obdaren.sga.sgaapp.restclients.DatosAlfanumericosTodosRestClient;
import es.obdaren.sga.sgaapp.restclients.ExpedientesTodosRestClient750;
import es.obdaren.sga.sgaapp.restclients.RetrofitUtil;
import es.obdaren.sga.sgaapp.support.Dispositivo;
import es.obdaren.sga.sgaapp.support.ServidorPruebas;
import es.obdaren.sga.sgaapp.util.FicheroUtils;
import es.obdaren.sga.sgaapp.util.camera.CameraNewActivity;
import es.obdaren.sga.sgaapp.util.camera.FormularioNewActivity;

import java.util.HashMap;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Lo común de las pruebas de fotos: la sesión del agricultor 12345678Z (operador 14), su expediente 2300250012345 y
 * su recinto 230500001 tal como los sirve el servidor, y la foto del recinto hecha por la app desde su formulario.
 */
final class Campo {
    final ServidorPruebas servidor;
    SgaUserDetails user;
    ExpedienteBean exp;
    RecintoBean rec;
    private String wkt;

    Campo(ServidorPruebas servidor) throws Exception {
        this.servidor = servidor;
        Dispositivo.prepara();
        servidor.apuntarOperador(14);
        user = (SgaUserDetails) servidor.iniciarSesion("12345678Z", "K7M2P9Q4").getSerializableExtra("user");
        for (ExpedienteBean e : new RetrofitUtil<>(user.getUrlDestino(), ExpedientesTodosRestClient750.class)
                .getClient().getData(user.getCookieHeader(), "0", new HashMap<>()).execute().body().getListaExpedientes()) {
            if ("2300250012345".equals(e.getSolNumexp())) exp = e;
        }
        rec = new RetrofitUtil<>(user.getUrlDestino(), DatosAlfanumericosTodosRestClient.class).getClient()
                .getData(user.getCookieHeader(), "2025", "1", "2300250012345", "0", new HashMap<>()).execute().body().getRecintos().get(0);
        wkt = rec.getWkt();
    }

    /** Intent a una pantalla del recinto con el expediente, el usuario y el recinto (la geometría va en su fichero). */
    Intent intentDelRecinto(Class<? extends Activity> pantalla) {
        FicheroUtils.escribeFichero(exp.getIdExp() + rec.getRecCodigo() + ".wkt", wkt);
        rec.setWkt("");
        return new Intent(RuntimeEnvironment.getApplication(), pantalla).putExtra("idExp", exp).putExtra("user", user)
                .putExtra("idRecinto", rec);
    }

    /** Listado de fotografías del expediente, como lo abre el botón de su menú, con su primera página (2 fotos) cargada. */
    FotografiasActivity listadoDeFotos() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), FotografiasActivity.class).putExtra("idExp", exp)
                .putExtra("user", user);
        FotografiasActivity fotos = Robolectric.buildActivity(FotografiasActivity.class, i).setup().get();
        RecyclerView lista = fotos.findViewById(R.id.includeRvFotosGeo);
        ServidorPruebas.esperarHasta(() -> lista.getAdapter() != null && lista.getAdapter().getItemCount() == 2);
        return fotos;
    }

    /** Formulario de la foto, con el Intent con que lo abre el mapa del recinto. */
    FormularioNewActivity abreFormulario() {
        return Robolectric.buildActivity(FormularioNewActivity.class, intentDelRecinto(FormularioNewActivity.class)).setup().get();
    }

    /** Rellena el formulario y pasa a la cámara. */
    CameraNewActivity aLaCamara(Activity formulario, String observaciones) {
        ((Spinner) formulario.findViewById(R.id.spinnerMotivo)).setSelection(1);
        ((EditText) formulario.findViewById(R.id.observaciones)).setText(observaciones);
        ServidorPruebas.esperarHasta(() -> true);
        formulario.findViewById(R.id.continuar).performClick();
        return siguiente(formulario, CameraNewActivity.class);
    }

    /** Foto desde dentro del recinto; devuelve la pantalla de aceptación tras pulsar guardar (con su aviso ya mostrado). */
    CameraNewActivity fotografia(String observaciones) throws Exception {
        CameraNewActivity camara = aLaCamara(abreFormulario(), observaciones);
        Dispositivo.posicion(37.7812, -3.7930, false);
        ServidorPruebas.esperarHasta(() -> true);
        camara.findViewById(R.id.btnCameraHacerFoto).performClick();
        Dispositivo.disparaCamara(camara);
        ServidorPruebas.esperarHasta(() -> true);
        CameraNewActivity aceptar = siguiente(camara, CameraNewActivity.class);
        Dispositivo.esperaVistaPrevia(aceptar);
        Object anterior = ShadowDialog.getLatestDialog();
        aceptar.findViewById(R.id.ivHacerFoto).performClick();
        ServidorPruebas.esperarHasta(() -> ShadowDialog.getLatestDialog() != anterior && ShadowDialog.getLatestDialog().isShowing());
        return aceptar;
    }

    static <T extends Activity> T siguiente(Activity desde, Class<T> clase) {
        Intent i = shadowOf(desde).getNextStartedActivity();
        assertEquals(clase.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(clase, i).setup().get();
    }

    static String mensajeDialogo() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }
}
