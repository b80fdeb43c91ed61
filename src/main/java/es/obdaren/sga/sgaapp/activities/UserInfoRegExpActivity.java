/*
 * Shows the signed-in user's details and the app version, and offers two entries: one opens
 * ExplotacionesListActivity and the other SolicitudRexListActivity, each given the user under
 * "user". Each entry has an info icon. Tapping an icon fades in an overlay with a title and a
 * description, and while the overlay is shown the four clickable views have their listeners
 * removed so taps cannot start navigation behind it. The overlay's close text fades it out and
 * puts the same listener objects back. The user comes from the launching intent and is also stored
 * through EnvironmentObjects.
 */
package es.obdaren.sga.sgaapp.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.sgarex.ExplotacionesListActivity;
import es.obdaren.sga.sgaapp.activities.solsgarex.SolicitudRexListActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.VersionBean;
import es.obdaren.sga.sgaapp.db.sqlite.OperacionesBD;
import es.obdaren.sga.sgaapp.util.EnvironmentObjects;

public class UserInfoRegExpActivity extends AppCompatActivity {

    /**
     * Read from the "user" extra in onCreate and passed on to both list screens.
     */
    private SgaUserDetails usuario;
    private static final int REQUEST_CODE = 0;

    View lyVerInfoOpcionesRex = null;
    TextView tvInfoOpcionesTitRex = null;
    TextView tvInfoOpcionesDescRex = null;
    TextView tvInfoOpcionesExitRex = null;

    Button verRegExp = null;
    /**
     * Listeners are kept in fields, not created inline, so that clickInfoOpc can detach these
     * exact objects and the close action can reattach them.
     */
    View.OnClickListener onClickListenerRegExp = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            llamaAExplotacionesAction();
        }
    };
    Button verSolExplot = null;
    View.OnClickListener onClickListenerSolExplot = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            llamaASolicitudesRexAction();
        }
    };

    /**
     * One listener serves both info icons; clickInfoOpc tells them apart by view id.
     */
    View.OnClickListener onClickListenerInfo = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            clickInfoOpc(v);
        }
    };

    ImageView ivInfoRegExp = null;
    ImageView ivInfoSolicitudesRex = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_opc_regexp_with_desc_relative);

        Bundle extras = getIntent().getExtras();
        usuario = (SgaUserDetails)(extras.getSerializable("user"));

        // Obtiene y muestra versión app
        OperacionesBD db = new OperacionesBD(this);
        db.open();
        // The version is read while the database is open, and the connection is closed before the
        // text view is filled.
        VersionBean bean = db.getVersion();
        db.close();
        TextView tvVersion = findViewById(R.id.tvUserActivityVersionRex);
        tvVersion.setText("Ver. " + bean.getVersion());

        // Datos usuario
        TextView tv = findViewById(R.id.idRex);
        tv.setText(usuario.getUid());
        tv = findViewById(R.id.nombreRex);
        tv.setText(usuario.getNombre());
        tv = findViewById(R.id.apellidosRex);
        tv.setText(usuario.getApellidos());
        tv = findViewById(R.id.ambitoOrgRex);
        tv.setText(usuario.getAmbitoOrg().getDesAmbito());

        verRegExp = findViewById(R.id.verRegExp);
        verRegExp.setOnClickListener(onClickListenerRegExp);

        verSolExplot = findViewById(R.id.verSolExplot);
        verSolExplot.setOnClickListener(onClickListenerSolExplot);

        ivInfoRegExp = findViewById(R.id.ivInfoRegExp);
        ivInfoRegExp.setOnClickListener(onClickListenerInfo);
        ivInfoSolicitudesRex = findViewById(R.id.ivInfoSolicitudesRex);
        ivInfoSolicitudesRex.setOnClickListener(onClickListenerInfo);

        // Layout de descripción de opciones
        lyVerInfoOpcionesRex = findViewById(R.id.lyVerInfoOpcionesRex);

        tvInfoOpcionesTitRex = findViewById(R.id.tvInfoOpcionesTitRex);
        tvInfoOpcionesDescRex = findViewById(R.id.tvInfoOpcionesDescRex);
        tvInfoOpcionesExitRex = findViewById(R.id.tvInfoOpcionesExitRex);

        // Cierra la descripción y reactiva los botones
        tvInfoOpcionesExitRex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fades out over 500 ms; the view becomes GONE only when the animation ends, so it
                // stays in the layout until then.
                lyVerInfoOpcionesRex.animate().alpha(0.0f).setDuration(500).
                        setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                lyVerInfoOpcionesRex.setVisibility(View.GONE);
                            }
                        });
                // Reattaches the listeners removed in clickInfoOpc, making the buttons and icons
                // active again.
                verRegExp.setOnClickListener(onClickListenerRegExp);
                verSolExplot.setOnClickListener(onClickListenerSolExplot);
                ivInfoRegExp.setOnClickListener(onClickListenerInfo);
                ivInfoSolicitudesRex.setOnClickListener(onClickListenerInfo);
            }
        });

        // Puts the user into the object returned by EnvironmentObjects.getInstance(), under the
        // key "user".
        EnvironmentObjects.getInstance().add("user", usuario);

    }

    private void clickInfoOpc(View v){
        // Both messages start empty. An id matching neither case leaves them empty, and the check
        // below then shows nothing.
        String headerMsg = "";
        String bodyMsg = "";
        switch (v.getId()) {
            case R.id.ivInfoRegExp:
                headerMsg = getString(R.string.rex_titulo_explotaciones);
                bodyMsg = "Registro de explotaciones";
                break;
            case R.id.ivInfoSolicitudesRex:
                headerMsg = "Declaraciones Registro Explotaciones";
                bodyMsg = "Declaraciones Registro Explotaciones de inscripci\u00f3n y actualizaci\u00f3n abiertas";
                break;
        }

        if (!headerMsg.equals("") && !bodyMsg.equals("")) {
            tvInfoOpcionesTitRex.setText(headerMsg);
            tvInfoOpcionesDescRex.setText(bodyMsg);
            tvInfoOpcionesExitRex.setText("Cerrar [X]");

            // Detaching these listeners keeps the buttons and icons from reacting while the
            // overlay covers them. The close text keeps its own listener.
            verRegExp.setOnClickListener(null);
            verSolExplot.setOnClickListener(null);
            ivInfoRegExp.setOnClickListener(null);
            ivInfoSolicitudesRex.setOnClickListener(null);

            // Alpha is reset to 0 before the view is made visible, so every fade-in starts from
            // fully transparent.
            lyVerInfoOpcionesRex.setAlpha(0.0f);
            lyVerInfoOpcionesRex.setVisibility(View.VISIBLE);
            // setListener(null) clears the fade-out listener, which the view's animator keeps
            // between animations. If it were left in place, its onAnimationEnd would set the
            // overlay GONE right after fading it in.
            lyVerInfoOpcionesRex.animate().alpha(1.0f).setDuration(500).
                    setListener(null);
        }
    }

    public void llamaASolicitudesRexAction() {
        Intent intent = new Intent(UserInfoRegExpActivity.this, SolicitudRexListActivity.class);
        intent.putExtra("user", usuario);
        startActivity(intent);
    }

    private void llamaAExplotacionesAction() {
        Intent intent = new Intent(UserInfoRegExpActivity.this, ExplotacionesListActivity.class);
        intent.putExtra("user", usuario);
        startActivity(intent);
    }
}
