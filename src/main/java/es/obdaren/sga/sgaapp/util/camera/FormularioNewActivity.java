/*
 * Sets up the new-photo form screen. It checks the login from the Intent extras and turns the
 * extras into a photo reference. On first creation it places the form fragment, a screen header
 * and, for an expediente, the expediente header in one fragment transaction. getParametros must
 * run after the login check, because the REX and explotación branches pass sgaUser into the
 * reference. The fields are filled once in onCreate and then only copied into fragment arguments.
 */
package es.obdaren.sga.sgaapp.util.camera;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.autenticacion.LoginUtils;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.RecintoBean;
import es.obdaren.sga.sgaapp.beans.declaracionesrex.RecintoRexBean;
import es.obdaren.sga.sgaapp.beans.declaracionesrex.SolicitudRexBean;
import es.obdaren.sga.sgaapp.beans.sgarex.DGCRexBean;
import es.obdaren.sga.sgaapp.beans.sgarex.ExplotacionRexBean;
import es.obdaren.sga.sgaapp.fragments.CabeceraExpFragment;
import es.obdaren.sga.sgaapp.fragments.CabeceraPantallaFragment;

/**
 * Aloja el formulario de la foto de la versión 5.5.0 (FormularioNewFotosFragment). Construye la
 * referencia de la foto (ElementoReferenciaFotoBean) con lo que envía cada pantalla: expediente o
 * solicitud y recinto ("idExp", "idRecinto"), solicitud REX y su recinto ("idSolicitudRex",
 * "idRecintoSolicitudRex") o explotación y su recinto ("idExplotacion", "idRecintoExplotacion").
 */
public class FormularioNewActivity extends AppCompatActivity {

    private SgaUserDetails sgaUser = null;
    private ExpedienteBean expedienteBean = null;
    private SolicitudRexBean solicitudRexBean = null;
    /**
     * Stays null when the extras carry none of the three expected keys, and is then passed to the
     * form as a null "erfb" argument.
     */
    private ElementoReferenciaFotoBean erfb = null;

    /**
     * Un expediente sin número de expediente es una solicitud ("S"), como en la cabecera del
     * expediente; con número es un expediente ("E").
     */
    public static String tipoExpediente(ExpedienteBean expediente) {
        // A null or empty solNumexp gives "S" and anything else gives "E"; for example "" gives
        // "S" and "2300250012345" gives "E". The expediente itself must not be null.
        return (expediente.getSolNumexp() == null || expediente.getSolNumexp().equals("")) ? "S" : "E";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expediente_detail_titulo_scroll);

        Bundle bundle = getIntent().getExtras();
        // Runs before getParametros so that sgaUser is already set when the REX and explotación
        // references are built with it.
        sgaUser = new LoginUtils().verificaLogin(bundle, this);
        getParametros(bundle);

        Toolbar toolbar = findViewById(R.id.detail_toolbar);
        toolbar.setTitle(R.string.title_expediente_list);
        toolbar.setTitleTextAppearance(this, R.style.titulo_action_bar);
        toolbar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        // A toolbar may have no overflow icon, so the icon is tinted and set back only when
        // present.
        final Drawable overflowIcon = toolbar.getOverflowIcon();
        if (overflowIcon != null) {
            overflowIcon.setTint(ContextCompat.getColor(this, R.color.colorNegro));
            toolbar.setOverflowIcon(overflowIcon);
        }
        setSupportActionBar(toolbar);

        // On recreation the FragmentManager restores the fragments itself; adding them again would
        // put duplicate fragments in the same containers.
        if (savedInstanceState == null) {
            Bundle arguments = new Bundle();
            arguments.putSerializable("user", sgaUser);
            arguments.putParcelable("erfb", erfb);
            if (expedienteBean != null) {
                arguments.putParcelable("idExp", expedienteBean);
            }
            if (solicitudRexBean != null) {
                arguments.putParcelable("idSolicitudRex", solicitudRexBean);
            }
            // The push message bean is forwarded only when the extras contain it.
            if (bundle.containsKey("mensajePushBean")) {
                arguments.putParcelable("mensajePushBean", bundle.getParcelable("mensajePushBean"));
            }
            FormularioNewFotosFragment formulario = new FormularioNewFotosFragment();
            formulario.setArguments(arguments);

            Bundle cabeceraPantallaArguments = new Bundle();
            cabeceraPantallaArguments.putString("Apartado", "RE");
            cabeceraPantallaArguments.putString("Titulo", getApplicationContext().getString(R.string.recinto_formulario));
            CabeceraPantallaFragment cabeceraPantallaFragment = new CabeceraPantallaFragment();
            cabeceraPantallaFragment.setArguments(cabeceraPantallaArguments);

            // Both replace calls and the optional expediente header share one transaction, so the
            // single commit below applies them together.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                    .replace(R.id.expediente_detail_container, formulario)
                    .replace(R.id.layoutFragmentCabeceraPantalla, cabeceraPantallaFragment, null);
            // Only the expediente path gets the expediente header; for REX requests and
            // explotaciones that container is left as the layout defines it.
            if (expedienteBean != null) {
                Bundle cabeceraArguments = new Bundle();
                cabeceraArguments.putParcelable("idExp", expedienteBean);
                cabeceraArguments.putSerializable("user", sgaUser);
                CabeceraExpFragment cabecera = new CabeceraExpFragment();
                cabecera.setArguments(cabeceraArguments);
                transaction.replace(R.id.layoutFragmentCabeceraExp, cabecera, null);
            }
            transaction.commit();
        }
    }

    private void getParametros(Bundle bundle) {
        if (bundle != null) {
            // Keys are tried in this order, so extras carrying both "idExp" and "idSolicitudRex"
            // are treated as an expediente.
            if (bundle.containsKey("idExp")) {
                expedienteBean = bundle.getParcelable("idExp");
                // getParcelable returns null for a missing "idRecinto", and that null goes into
                // the reference as the recinto.
                RecintoBean recintoBean = bundle.getParcelable("idRecinto");
                erfb = new ElementoReferenciaFotoBean(expedienteBean, tipoExpediente(expedienteBean), recintoBean);
            } else if (bundle.containsKey("idSolicitudRex")) {
                solicitudRexBean = bundle.getParcelable("idSolicitudRex");
                RecintoRexBean recintoRexBean = bundle.getParcelable("idRecintoSolicitudRex");
                // A REX request is always typed "S" here, without checking any number the way
                // tipoExpediente does.
                erfb = new ElementoReferenciaFotoBean(solicitudRexBean, "S", recintoRexBean, sgaUser);
            } else if (bundle.containsKey("idExplotacion")) {
                ExplotacionRexBean explotacionRexBean = bundle.getParcelable("idExplotacion");
                DGCRexBean dgcRexBean = bundle.getParcelable("idRecintoExplotacion");
                // Typed "R". This branch fills neither expedienteBean nor solicitudRexBean, so the
                // form receives only erfb and the screen shows no header besides the screen
                // header.
                erfb = new ElementoReferenciaFotoBean(explotacionRexBean, "R", dgcRexBean, sgaUser);
            }
        }
    }
}
