/*
 * Exercises, under Robolectric, the test server from the ServidorPruebas rule through the app's
 * own CAS and REST clients. Before each test the rule is pointed at operator 14, whose auth and
 * web-service URLs feed the CasClient instances. A successful login returns the Intent for
 * UserInfoActivity carrying the user, whose destination URL and cookie header then drive a
 * Retrofit client that pages through the case list until every record has arrived.
 */
package es.obdaren.sga.sgaapp.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.UserInfoActivity;
import es.obdaren.sga.sgaapp.autenticacion.CasClient;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.OoppBean;
import es.obdaren.sga.sgaapp.beans.RespuestaExpedienteBean;
import es.obdaren.sga.sgaapp.restclients.ExpedientesTodosRestClient750;
import es.obdaren.sga.sgaapp.restclients.RetrofitUtil;
import es.obdaren.sga.sgaapp.restclients.SgaAppCallback;
import es.obdaren.sga.sgaapp.support.ServidorPruebas;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Call;

@RunWith(RobolectricTestRunner.class)
public class ServidorStubTest {

    /**
     * JUnit creates a new test instance for each method, so each test gets its own rule and its
     * own server state.
     */
    @Rule
    public final ServidorPruebas servidor = new ServidorPruebas();
    private OoppBean op;

    @Before
    public void apuntar() {
        // Runs before every test, so op always describes operator 14 on this test's server; its
        // URLs are the ones the assertions compare against.
        op = servidor.apuntarOperador(14);
    }

    @Test
    public void casClientIniciaLaSesionDeUnUsuarioDelFichero() throws Exception {
        Intent home = servidor.iniciarSesion("12345678Z", "K7M2P9Q4");

        assertEquals(UserInfoActivity.class.getName(), home.getComponent().getClassName());
        SgaUserDetails usuario = (SgaUserDetails) home.getSerializableExtra("user");
        assertEquals("12345678Z", usuario.getNifCif());
        assertEquals("María Jesús Sánchez Ortega", usuario.getNombre() + " " + usuario.getApellidos());
        assertEquals("00", usuario.getAmbitoOrg().getGrupoAmbito());
        // The user's destination must be the operator's web-service URL; the paging test relies on
        // this to aim its Retrofit client.
        assertEquals(op.getUrlWs(), usuario.getUrlDestino());
    }

    @Test
    public void casClientRechazaCredencialesMalasYTicketsCaducados() throws Exception {
        // The CAS service parameter is the security-check URL, URL-encoded in UTF-8 before it
        // reaches each client.
        String servicio = URLEncoder.encode(op.getUrlWs() + "services/j_acegi_cas_security_check", "UTF-8");

        CasClient claveMala = new CasClient(op.getUrlAut(), servicio, "N", "", false);
        assertFalse(claveMala.login("12345678Z", "R4T8W2N6"));
        assertEquals(R.string.error_incorrect_password, claveMala.getMsgError());
        assertNull(claveMala.getCasUser());

        CasClient usuarioPorClave = new CasClient(op.getUrlAut(), servicio, "U", "", false);
        assertFalse(usuarioPorClave.login("87654321X", "Olivar2025"));
        assertEquals(R.string.error_incorrect_password, usuarioPorClave.getMsgError());

        // The one-argument login takes a ticket instead of credentials, and this ticket must be
        // refused.
        assertFalse(new CasClient(op.getUrlAut(), servicio, "C", "", false).login("TGT-9-caducado-cas"));
    }

    @Test
    public void laListaDeExpedientesLlegaPaginaAPaginaComoLaPideExpedienteListActivity() throws Exception {
        SgaUserDetails usuario = (SgaUserDetails) servidor.iniciarSesion("12345678Z", "K7M2P9Q4").getSerializableExtra("user");
        // Built on the logged-in user's destination URL, so the requests reach the operator the
        // rule is pointed at.
        ExpedientesTodosRestClient750 cliente = new RetrofitUtil<>(usuario.getUrlDestino(), ExpedientesTodosRestClient750.class).getClient();

        List<Integer> paginas = new ArrayList<>();
        List<String> numeros = new ArrayList<>();
        RespuestaExpedienteBean pagina = null;
        int inicio = 0;
        do {
            // A fresh holder for each page keeps the previous page from satisfying the wait below.
            AtomicReference<RespuestaExpedienteBean> respuesta = new AtomicReference<>();
            cliente.getData(usuario.getCookieHeader(), Integer.toString(inicio), new HashMap<>())
                    .enqueue(new SgaAppCallback<RespuestaExpedienteBean>() {
                        @Override
                        protected void trataRespuesta(RespuestaExpedienteBean data) {
                            respuesta.set(data);
                        }

                        @Override
                        protected void trataFallo(Call<RespuestaExpedienteBean> call, Throwable t, int codigo) {
                            // Any failure callback becomes an assertion error naming the HTTP
                            // code.
                            throw new AssertionError("HTTP " + codigo);
                        }
                    });
            // The request is asynchronous, so the loop blocks until the callback has stored the
            // page.
            ServidorPruebas.esperarHasta(() -> respuesta.get() != null);
            pagina = respuesta.get();
            // Each page's size is kept for the final check. With pages of three and seven records,
            // the offsets go 0, 3 and 6, and the page ending at position 6 = 7 - 1 stops the loop.
            paginas.add(pagina.getListaExpedientes().size());
            for (ExpedienteBean e : pagina.getListaExpedientes()) {
                assertEquals("12345678Z", e.getDpeDocIdent());
                numeros.add(e.getSolNumexp());
            }
            // Como ExpedienteListActivity: la página siguiente empieza tras posicionFinal.
            inicio = pagina.getPosicionFinal() + 1;
        } while (pagina.getPosicionFinal() < pagina.getTotalRegistros() - 1);

        // Varias páginas de como mucho tres (config.json), sin huecos ni repetidos, todas de la titular.
        assertTrue(paginas.size() > 1 && paginas.stream().allMatch(n -> n > 0 && n <= 3));
        // Count, uniqueness and the known numbers together show that the offsets neither skip nor
        // repeat records across pages.
        assertEquals(pagina.getTotalRegistros(), numeros.size());
        assertEquals(numeros.size(), new HashSet<>(numeros).size());
        assertTrue(numeros.containsAll(List.of("2300250012345", "2300240010987", "2300230009876")));
    }
}
