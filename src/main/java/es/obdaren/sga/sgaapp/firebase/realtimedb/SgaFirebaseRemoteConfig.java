package es.obdaren.sga.sgaapp.firebase.realtimedb;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.db.sqlite.OperacionesBD;
import es.obdaren.sga.sgaapp.firebase.realtimedb.beans.UpgradeControlBean;

import java.util.Map;
import java.util.Objects;

public class SgaFirebaseRemoteConfig {
    private AppCompatActivity miActivity;

    private SgaFirebaseDbEvents mDatabase = null;
    // Intervalo en segundos para realizar la comprobación de actualización
    // en remoto
    public static final int REMOTE_CONFIG_INTERVAL = 28800; // 8 horas en segundos


    /**
     * Contructor para la verificación de actualización de datos
     * desde servicios de configuración Remota
     * @param miActivity
     */
    public SgaFirebaseRemoteConfig (AppCompatActivity miActivity) {
        this.miActivity = miActivity;
    }

    /**
     * Contructor para la actualización de datos configurados en
     * la instancia de SgaFirebaseDbEvents pasada como parámetro
     * @param miActivity
     * @param mDatabase
     */
    public SgaFirebaseRemoteConfig (AppCompatActivity miActivity, SgaFirebaseDbEvents mDatabase) {
        this.miActivity = miActivity;
        this.mDatabase = mDatabase;
    }


    /**
     * Actualización del control de actualizaciones de la BDMóvil a partir de los
     * valores obtenidos desde el servicios de configuración remota.
     * Si existen diferencias respecto a los valores guardados en local,
     * se lanza una carga desde el servicio Realtime DB de los registros correspondientes.
     */
    public void checkAndUpdate() {
        // FirebaseRemoteConfig.getInstance() returns the shared instance, so the settings and
        // defaults set below apply to every other user of remote config in the process.
        final FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        // Intervalo mínimo entre descargas: 28800 = 8 horas
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(REMOTE_CONFIG_INTERVAL)
                .build();
        // Both settings calls are asynchronous and their tasks are not awaited; fetchAndActivate
        // below is queued straight after them.
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        // Build novedades remotas en bean para compararlas con la info en local
        UpgradeControlBean ucb  = new UpgradeControlBean();


        // Obtención de datos remotos de control para actualizar desde RealTimeDB
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(miActivity, new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Task<Boolean> task) {
                        if (task.isSuccessful()) {
                            boolean updated = task.getResult();
                            // task.getResult() is true only when newly fetched values were
                            // activated; a fetch within the 8 hour interval that reuses cached
                            // values returns false.
                            if (updated) {
                                // Hay al menos algún valor que actualizar/comprobar
                                String update_control = mFirebaseRemoteConfig.getString("update_control");

                                GsonBuilder builder = new GsonBuilder();
                                builder.serializeNulls();
                                Gson gson = builder.create();

                                // Each array element is parsed as a generic map. A non-JSON
                                // "update_control" value, or one that is not an array, makes this
                                // line throw, and that exception is not caught here. An empty
                                // value gives null, and then nothing is checked.
                                Object[] objects = gson.fromJson(update_control, Object[].class);
                                if (objects == null) return;
                                for (Object object: objects) {
                                    if (object != null) {
                                        Map map = (Map<?, ?>) object;
                                        System.out.println(map.toString());
                                        System.out.println("Tipo de dato: " + map.get("dato"));
                                        System.out.print("Nº Actualización: ");
                                        System.out.println(map.get("actualizacion"));

                                        // Each entry must carry "dato" and "actualizacion" as
                                        // strings. A missing "dato" throws at the equals calls, a
                                        // missing "actualizacion" throws from requireNonNull, and
                                        // non-numeric text throws from parseInt.
                                        String tipoDato = (String) map.get("dato");
                                        int newVersion = Integer.parseInt(Objects.requireNonNull((String) map.get("actualizacion")));
                                        System.out.println("newVersion: " + newVersion);

                                        // Unknown "dato" values are ignored. If a type appears
                                        // twice, the last entry wins. Any type that is absent
                                        // keeps version 0 in ucb.
                                        if (tipoDato.equals("campref")) ucb.setCampref(newVersion);
                                        if (tipoDato.equals("oopp")) ucb.setOopp(newVersion);
                                        if (tipoDato.equals("urlcloud")) ucb.setUrlcloud(newVersion);
                                        if (tipoDato.equals("catalogo_estdesacult")) ucb.setCatalogo_estdesacult(newVersion);
                                        if (tipoDato.equals("catalogo_motivofoto")) ucb.setCatalogo_motivofoto(newVersion);
                                        if (tipoDato.equals("catalogo_motivofotocts")) ucb.setCatalogo_motivofotocts(newVersion);
                                        if (tipoDato.equals("catalogo_practiagro")) ucb.setCatalogo_practiagro(newVersion);
                                        if (tipoDato.equals("catalogo_tipocultivo")) ucb.setCatalogo_tipocultivo(newVersion);

                                    }
                                }

                            /*===========================================================*/
                            /*==================== Actualización DATOS CAMPAÑA ==========*/
                            /*===========================================================*/
                                //--- Información de control de la actualización de datos
                                OperacionesBD bd = new OperacionesBD(miActivity);
                                bd.open();

                                // The overall check runs first, so the Realtime DB connection is
                                // only opened when at least one type needs reloading.
                                if ( bd.requiereUpdateFromRealTimeDB(ucb) ) {
                                    // Se cargan datos desde FirebaseDB --------------------------------

                                    try {
                                        // mDatabase is only set by the two-argument constructor.
                                        // With the one-argument constructor this line throws, the
                                        // catch below logs it, and the control versions are not
                                        // saved.
                                        mDatabase.mDatabase = FirebaseDatabase.getInstance().getReference();
                                        mDatabase.mDatabase.getDatabase().goOnline();

                                        SgaFirebaseRealTimeDB db = new SgaFirebaseRealTimeDB(mDatabase);
                                        db.setLocalBd(miActivity);

                                        // Añadir un evento Listener para cada rama/tabla
                                        // a actualizar
                                        if (bd.requiereUpdateFromRealTimeDB(ucb,"campref")) {
                                            System.out.println("Se crea evento Listener CAMPREF");
                                            db.creaEventListenerCamPref();
                                        }
                                        if (bd.requiereUpdateFromRealTimeDB(ucb,"oopp")) {
                                            System.out.println("Se crea evento Listener OOPP");
                                            db.creaEventListenerOopp();
                                        }
                                        if (bd.requiereUpdateFromRealTimeDB(ucb,"urlcloud")) {
                                            System.out.println("Se crea evento Listener URLCLOUD");
                                            db.creaEventListenerUrlCloud();
                                            // Both overloads are called for urlcloud; the second
                                            // one also receives the activity.
                                            db.creaEventListenerUrlCloud(miActivity);
                                        }
                                        if (bd.requiereUpdateFromRealTimeDB(ucb,"catalogo_estdesacult")) {
                                            System.out.println("Se crea evento Listener catalogo_estdesacult");
                                            db.creaEventListenerCatalogoEstDesaCult();
                                        }
                                        if (bd.requiereUpdateFromRealTimeDB(ucb,"catalogo_motivofoto")) {
                                            System.out.println("Se crea evento Listener catalogo_motivofoto");
                                            db.creaEventListenerCatalogoMotivoFoto();
                                        }
                                        if (bd.requiereUpdateFromRealTimeDB(ucb,"catalogo_motivofotocts")) {
                                            System.out.println("Se crea evento Listener catalogo_motivofotocts");
                                            db.creaEventListenerCatalogoMotivoCtsFoto();
                                        }
                                        if (bd.requiereUpdateFromRealTimeDB(ucb,"catalogo_practiagro")) {
                                            System.out.println("Se crea evento Listener catalogo_practiagro");
                                            db.creaEventListenerCatalogoPractiAgro();
                                        }
                                        if (bd.requiereUpdateFromRealTimeDB(ucb,"catalogo_tipocultivo")) {
                                            System.out.println("Se crea evento Listener catalogo_tipocultivo");
                                            db.creaEventListenerCatalogoTipoCultivo();
                                        }

                                        // Actualiza control de las comprobaciones con el Firebase RealtimeDB
                                        // debido a actualizaciones efectuadas
                                        bd.actualizaUpdateControl(ucb);
                                    }
                                    catch (Exception e) {
                                        // Any failure from the connection up to the control update
                                        // is only printed. The versions stay unsaved, so the next
                                        // successful check tries the reload again.
                                        e.printStackTrace();
                                    }

                                }

                                // Cierre BD
                                bd.close();
                            }
                            else {
                                // When no new values are activated, all remote config values and
                                // settings are reset, including those set just above.
                                mFirebaseRemoteConfig.reset();  // Limpiar configuración
                            }
                        }
                    }
                });
    }
}
