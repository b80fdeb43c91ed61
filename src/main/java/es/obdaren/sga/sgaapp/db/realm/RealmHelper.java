/*
 * Supplies the Realm database file name and schema version and, as a RealmMigration, upgrades an
 * older on-disk schema in steps by adding fields to the FotoRealm class.
 */
package es.obdaren.sga.sgaapp.db.realm;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

import java.util.Objects;

public class RealmHelper implements RealmMigration {

    /**
     * Must equal the version the migration ends at: each step below advances the counter by one,
     * and the last step, from 29, leaves it at 30.
     */
    public static final int DATABASE_VERSION = 30;
    public static final String DATABASE_NAME = "sgaapp.realm";

    @Override
    public void migrate(DynamicRealm r, long oldVersion, long newVersion) {

        // Boxed working copy that each step increments, so the if blocks chain: a database at
        // version 27 runs the 27, 28 and 29 steps in that order, while one below 26 runs none of
        // them.
        Long ov = oldVersion;
        System.out.println("REALM oldVersion: " + Objects.toString(oldVersion, "??"));
        System.out.println("REALM newVersion: " + Objects.toString(newVersion, "??"));

        RealmSchema schema = r.getSchema();

        if (ov == 26) {
            schema.get("FotoRealm").addField("messageId", String.class);
            System.out.println("REALM actualizado a version: " + Objects.toString(ov, "??"));
            ov++;
        }

        if (ov == 27) {
            schema.get("FotoRealm").addField("dexNexplo", String.class);
            System.out.println("REALM actualizado a version: " + Objects.toString(ov, "??"));
            ov++;
        }

        if (ov == 28) {
            schema.get("FotoRealm").addField("fecDescarga", String.class);
            System.out.println("REALM actualizado a version: " + Objects.toString(ov, "??"));
            ov++;
        }

        if (ov == 29) {
            schema.get("FotoRealm").addField("fotoPropuesta", Integer.class);
            schema.get("FotoRealm").addField("IdPeticionFoto", Long.class);
            System.out.println("REALM actualizado a version: " + Objects.toString(ov, "??"));
            ov++;
        }
    }

}
