package es.obdaren.sga.sgaapp.db.sqlite;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLiteOpenHelper subclass whose private seeders take the SQLiteDatabase handed to them and fill
 * the lookup tables UPDATE_CONTROL and OOPP; none of them opens, closes or wraps the database in a
 * transaction, so that stays with the caller.
 */
public class MySqliteHelper extends SQLiteOpenHelper 
{

	// Seeds UPDATE_CONTROL with every synchronised data set at version 0
	private void createUpdateControl(SQLiteDatabase database) {

		// Each data set name in DATO starts at VERSION 0, so any version the sync code compares
		// against is newer on first run. Adding a new synchronised data set means adding a row
		// here as well, otherwise it has no UPDATE_CONTROL entry.
		ContentValues values = new ContentValues();
		
		values.put("DATO", "campref");
		values.put("VERSION", 0);
		// insert returns -1 on failure without throwing, and that result is ignored, so a failed
		// seed row goes unnoticed here.
		database.insert ("UPDATE_CONTROL", null, values) ;
		
		// A new ContentValues per row keeps keys from the previous row out of this one; with
		// identical keys on every row, clearing the old object would work equally well.
		values = new ContentValues();
		values.put("DATO", "oopp");
		values.put("VERSION", 0);
		database.insert ("UPDATE_CONTROL", null, values) ;
		
		values = new ContentValues();
		values.put("DATO", "urlcloud");
		values.put("VERSION", 0);
		database.insert ("UPDATE_CONTROL", null, values) ;
		
		values = new ContentValues();
		values.put("DATO", "catalogo_estdesacult");
		values.put("VERSION", 0);
		database.insert ("UPDATE_CONTROL", null, values) ;
		
		values = new ContentValues();
		values.put("DATO", "catalogo_motivofoto");
		values.put("VERSION", 0);
		database.insert ("UPDATE_CONTROL", null, values) ;
		
		values = new ContentValues();
		values.put("DATO", "catalogo_motivofotocts");
		values.put("VERSION", 0);
		database.insert ("UPDATE_CONTROL", null, values) ;
		
		values = new ContentValues();
		values.put("DATO", "catalogo_practiagro");
		values.put("VERSION", 0);
		database.insert ("UPDATE_CONTROL", null, values) ;
		
		values = new ContentValues();
		values.put("DATO", "catalogo_tipocultivo");
		values.put("VERSION", 0);
		database.insert ("UPDATE_CONTROL", null, values) ;
	}

	// Seeds OOPP with the production endpoints of each region
	private void createOp(SQLiteDatabase database) {
		
		// Each row is built in a fresh ContentValues. Reusing one object would carry columns over
		// from the previous row, which matters where a row omits a column such as MSGSOPORTE.
		ContentValues values = new ContentValues();
		
		// IDs 51 and 30 are the same in both seeders; the regional IDs are not contiguous (5, 8
		// and 9 are absent), so code should look rows up by ID rather than by position.
		values.put("ID", 51);
		values.put("CA", "Pruebas Internas EXSO");
		values.put("URLAUT", "https://sga-pru.examplesoft.example:8443/SgaCac/");
		values.put("URLWS", "https://sga-pru.examplesoft.example:8443/SgaGpi/");
		values.put("TIPOAUT", "A");
		values.put("MSGSOPORTE", "Para incidencias relacionadas con esta aplicación puede enviar un email a sgaapp@pru.examplesoft.example, llamar al teléfono +34910000001, o acceder al sitio web https://www.google.es");
		// AUTOLOGIN is 1 on every row in both seeders. It is stored as an integer flag because
		// SQLite has no boolean type.
		values.put("AUTOLOGIN", 1);
		database.insert("OOPP", null, values);

		values = new ContentValues();
		values.put("ID", 30);
		values.put("CA", "FEGA-Examplesoft (Test)");
		values.put("URLAUT", "https://pac15-test.examplesoft.example:8443/SgaCac/");
		values.put("URLWS", "https://pac15-test.examplesoft.example:8443/SgaGpi/");
		values.put("TIPOAUT", "A");
		values.put("MSGSOPORTE", "Para incidencias relacionadas con esta aplicación puede enviar un email a sgaapp@test.examplesoft.example, llamar al teléfono +34910000002, o acceder al sitio web https://www.google.es");
		values.put("AUTOLOGIN", 1);
		database.insert("OOPP", null, values);

		values = new ContentValues();
		values.put("ID", 1) ;
		values.put("CA", "Andalucía") ;
		values.put("URLAUT","https://ws108.juntadeandalucia.es/SgaCac/") ;
		values.put("URLWS", "https://ws108.juntadeandalucia.es/SgaGpi/") ;
		values.put("TIPOAUT", "A") ;
		values.put("MSGSOPORTE", "Para cualquier duda o sugerencia acerca de las aplicaciones tiene disponible la línea +34900841011 de lunes a viernes en horario de 9:30h a 14h y el correo electrónico: sga.apps.cagpds@juntadeandalucia.es") ;
		values.put("AUTOLOGIN", 1) ;
		database.insert("OOPP", null, values);

		values = new ContentValues();
		values.put("ID", 2) ;
		values.put("CA", "Aragón") ;
		values.put("URLAUT","https://sgapac.aragon.es/SgaCac/") ;
		values.put("URLWS", "https://sgapac.aragon.es/SgaGpi/");
		values.put("TIPOAUT", "A") ;
		values.put("MSGSOPORTE", "Para soporte diríjase a https://aplicaciones.aragon.es/sitck") ;
		values.put("AUTOLOGIN", 1) ;
		database.insert("OOPP", null, values);

		values = new ContentValues();
		values.put("ID", 3) ;
		values.put("CA", "Asturias") ;
		values.put("URLAUT","https://sga.asturias.es/SgaCac/");
		values.put("URLWS", "https://sga.asturias.es/SgaGpi/");
		values.put("TIPOAUT", "A");
		values.put("MSGSOPORTE", "Sólo soporte telefónico en el teléfono +34985966590 de 9:00 a 14:00 horas, de lunes a viernes ");
		values.put("AUTOLOGIN", 1);
		database.insert("OOPP", null, values);

		values = new ContentValues();
		values.put("ID", 4) ;
		values.put("CA", "Baleares") ;
		values.put("URLAUT","https://intranet.caib.es/SgaCac/");
		values.put("URLWS", "https://intranet.caib.es/SgaGpi/");
		values.put("TIPOAUT", "A");
		values.put("MSGSOPORTE", "Posi's en contacte amb la seva oficina comarcal o Entitat Col·laboradora");
		values.put("AUTOLOGIN", 1);
		database.insert("OOPP", null, values);

		values = new ContentValues();
		values.put("ID", 6) ;
		values.put("CA", "Cantabria") ;
		values.put("URLAUT","https://sgapac.cantabria.es/SgaCac/") ;
		values.put("URLWS", "https://sgapac.cantabria.es/SgaGpi/") ;
		values.put("TIPOAUT", "A") ;
		values.put("MSGSOPORTE", "Para cualquier duda o consulta contacte con el Servicio de Oficinas Comarcales.") ;
		values.put("AUTOLOGIN", 1);
		database.insert("OOPP", null, values);

		values = new ContentValues();
		values.put("ID", 7) ;
		values.put("CA", "Castilla-La Mancha") ;
		values.put("URLAUT","https://sga.castillalamancha.es/SgaCac/");
		values.put("URLWS", "https://sga.castillalamancha.es/SgaGpi/");
		values.put("TIPOAUT", "U") ;
		values.put("MSGSOPORTE", "Atención al usuario https://agricultura.jccm.es/consultasadmin/nuevaConsulta.action?grupo=5") ;
		values.put("AUTOLOGIN", 1);
		database.insert("OOPP", null, values);

		values = new ContentValues();
		values.put("ID", 10) ;
		values.put("CA", "Extremadura") ;
		values.put("URLAUT","https://sga.juntaex.es/SgaCac/") ;
		values.put("URLWS", "https://sga.juntaex.es/SgaGpi/") ;
		values.put("TIPOAUT", "A") ;
		values.put("MSGSOPORTE", "Las incidencias han de comunicarse al correo electrónico solicitudunica2021@juntaex.es") ;
		values.put("AUTOLOGIN", 1) ;
		database.insert("OOPP", null, values);

		values = new ContentValues();
		values.put("ID", 11) ;
		values.put("CA", "Galicia") ;
		values.put("URLAUT","https://sgapac.xunta.es/SgaCac/") ;
		values.put("URLWS", "https://sgapac.xunta.es/SgaGpi/") ;
		values.put("TIPOAUT", "A") ;
		values.put("MSGSOPORTE", "Buzón de asistencia: causga.medio-rural@xunta.gal") ;
		values.put("AUTOLOGIN", 1) ;
		database.insert("OOPP", null, values);

		values = new ContentValues();
		values.put("ID", 12);
		values.put("CA", "Madrid") ;
		values.put("URLAUT","https://gestiona3.madrid.org/SgaCac/") ;
		values.put("URLWS", "https://gestiona3.madrid.org/SgaGpi/") ;
		values.put("TIPOAUT", "A") ;
		values.put("MSGSOPORTE", "ayudasdirectas_pac@madrid.org");
		values.put("AUTOLOGIN", 1);
		database.insert("OOPP", null, values) ;

		values = new ContentValues();
		values.put("ID", 13);
		values.put("CA", "Murcia") ;
		values.put("URLAUT","https://sede.carm.es/SgaCac/") ;
		values.put("URLWS", "https://sede.carm.es/SgaGpi/") ;
		values.put("TIPOAUT", "A") ;
		values.put("MSGSOPORTE", "Para incidencias relacionadas con esta aplicación puede enviar un email a sga-carm@listas.carm.es o llamar al teléfono 012");
		values.put("AUTOLOGIN", 1);
		database.insert("OOPP", null, values);

		values = new ContentValues();
		values.put("ID", 14);
		values.put("CA", "Navarra") ;
		values.put("URLAUT","https://pac.navarra.es/SgaCac/") ;
		values.put("URLWS", "https://pac.navarra.es/SgaGpi/") ;
		values.put("TIPOAUT", "N") ;
		values.put("MSGSOPORTE", "Soporte a usuarios en el correo sarentas@navarra.es, Asunto: Contraseña para aplicaciones móviles");
		values.put("AUTOLOGIN", 1);
		database.insert("OOPP", null, values);

		values = new ContentValues();
		values.put("ID", 15);
		values.put("CA", "País Vasco");
		values.put("URLAUT","https://npb-pac.apps.euskadi.eus/SgaCac/") ;
		values.put("URLWS", "https://npb-pac.apps.euskadi.eus/SgaGpi/") ;
		values.put("TIPOAUT", "A") ;
		values.put("MSGSOPORTE", "En caso de dudas al realizar las fotografías, pueden ponerse en contacto con su OCA");
		values.put("AUTOLOGIN", 1);
		database.insert("OOPP", null, values);

		values = new ContentValues();
		values.put("ID", 16);
		values.put("CA", "La Rioja") ;
		// The tab before the URL sits outside the string literal and has no effect on the stored
		// value.
		values.put("URLAUT",	"https://pac.larioja.org/SgaCac/") ;
		values.put("URLWS", 	"https://pac.larioja.org/SgaGpi/") ;
		values.put("TIPOAUT", "A") ;
		values.put("MSGSOPORTE", "Para cualquier duda o sugerencia acerca de las aplicaciones tiene disponible la línea +34941294020 y +34941291043 de lunes a viernes en horario de 9:00h a 14:00h y el correo electrónico ayudasdirectas@larioja.org ");
		values.put("AUTOLOGIN", 1);
		database.insert("OOPP", null, values);

		values = new ContentValues();
		values.put("ID", 17);
		values.put("CA", "C. Valenciana") ;
		values.put("URLAUT","https://sinapa.gva.es/SgaCac/") ;
		values.put("URLWS", "https://sinapa.gva.es/SgaGpi/") ;
		values.put("TIPOAUT", "A") ;
		values.put("MSGSOPORTE", "sinapa-cau@gva.es");
		values.put("AUTOLOGIN", 1);
		database.insert("OOPP", null, values);
	}

	// Seeds OOPP with the test endpoints of each region
	private void createOpPruebas(SQLiteDatabase database) {

		// Same ID set as createOp (51, 30, 1, 2, 3, 4, 6, 7, 10 to 17) with test URLs and a " -
		// Pruebas" suffix on CA. Running both seeders against one OOPP table will put the same IDs
		// in twice, which either duplicates rows or fails each second insert, depending on how the
		// table is keyed; callers are expected to pick one of the two.
		ContentValues values = new ContentValues();
		values.put("ID", 51) ;
		values.put("CA", "Pruebas Internas EXSO") ;
		values.put("URLAUT", "https://sga-pru.examplesoft.example:8443/SgaCac/") ;
		values.put("URLWS", "https://sga-pru.examplesoft.example:8443/SgaGpi/") ;
		values.put("TIPOAUT", "A") ;
		values.put("MSGSOPORTE", "Para incidencias relacionadas con esta aplicación puede enviar un email a sgaapp@pru.examplesoft.example, llamar al teléfono +34910000001, o acceder al sitio web https://www.google.es");
		values.put("AUTOLOGIN", 1) ;
		database.insert("OOPP", null, values);

		values = new ContentValues();
		values.put("ID", 30) ;
		values.put("CA", "FEGA-Examplesoft (Test)") ;
		values.put("URLAUT", "https://pac15-test.examplesoft.example:8443/SgaCac/") ;
		values.put("URLWS", "https://pac15-test.examplesoft.example:8443/SgaGpi/") ;
		values.put("TIPOAUT", "A") ;
		values.put("MSGSOPORTE", "Para incidencias relacionadas con esta aplicación puede enviar un email a sgaapp@test.examplesoft.example, llamar al teléfono +34910000002, o acceder al sitio web https://www.google.es");
		values.put("AUTOLOGIN", 1) ;
		database.insert("OOPP", null, values);

		values = new ContentValues();
		values.put("ID", 1) ;
		values.put("CA", "Andalucía - Pruebas") ;
		values.put("URLAUT","https://pacfega.integracion.cap.junta-andalucia.es/SgaCac/") ;
		values.put("URLWS", "https://pacfega.integracion.cap.junta-andalucia.es/SgaGpi/") ;
		values.put("TIPOAUT", "A") ;
		values.put("MSGSOPORTE", "Para cualquier duda o sugerencia acerca de las aplicaciones tiene disponible la línea +34900841011 de lunes a viernes en horario de 9:30h a 14h y el correo electrónico: sga.apps.cagpds@juntadeandalucia.es") ;
		values.put("AUTOLOGIN", 1) ;
		database.insert("OOPP", null, values);

		values = new ContentValues();
		values.put("ID", 2) ;
		values.put("CA", "Aragón - Pruebas") ;
		values.put("URLAUT","https://presgapac.aragon.es/SgaCac/") ;
		values.put("URLWS", "https://presgapac.aragon.es/SgaGpi/");
		values.put("TIPOAUT", "A") ;
		values.put("MSGSOPORTE", "Para soporte diríjase a https://aplicaciones.aragon.es/sitck") ;
		values.put("AUTOLOGIN", 1) ;
		database.insert("OOPP", null, values);

		values = new ContentValues();
		values.put("ID", 3) ;
		values.put("CA", "Asturias - Pruebas") ;
		// Asturias, Baleares, Madrid and País Vasco test rows all point at the shared pac15-test
		// server also used by row 30, not at a regional pre-production host.
		values.put("URLAUT", "https://pac15-test.examplesoft.example:8443/SgaCac/");
		values.put("URLWS", "https://pac15-test.examplesoft.example:8443/SgaGpi/");
		// TIPOAUT differs between the two seeders for some regions: here "U" against "A" in
		// createOp, likewise for Cantabria and Madrid. Changing the values in one seeder does not
		// change them in the other.
		values.put("TIPOAUT", "U");
		values.put("MSGSOPORTE", "Sólo soporte telefónico en el teléfono +34985966590 de 9:00 a 14:00 horas, de lunes a viernes ");
		values.put("AUTOLOGIN", 1);
		database.insert("OOPP", null, values);

		values = new ContentValues();
		values.put("ID", 4) ;
		values.put("CA", "Baleares - Pruebas") ;
		values.put("URLAUT", "https://pac15-test.examplesoft.example:8443/SgaCac/");
		values.put("URLWS", "https://pac15-test.examplesoft.example:8443/SgaGpi/");
		values.put("TIPOAUT", "A");
		values.put("MSGSOPORTE", "Posi's en contacte amb la seva oficina comarcal o Entitat Col·laboradora");
		values.put("AUTOLOGIN", 1);
		database.insert("OOPP", null, values);

		values = new ContentValues();
		values.put("ID", 6) ;
		values.put("CA", "Cantabria - Pruebas") ;
		values.put("URLAUT","https://sjbosspre19.intranet.gobcantabria.es/SgaCac/") ;
		values.put("URLWS", "https://sjbosspre19.intranet.gobcantabria.es/SgaGpi/") ;
		values.put("TIPOAUT", "U") ;
		values.put("MSGSOPORTE", "Cualquier consulta relacionada con la aplicación dirigirse al Servicio de Ayudas del Sector Agrario.") ;
		values.put("AUTOLOGIN", 1);
		database.insert("OOPP", null, values);

		values = new ContentValues();
		values.put("ID", 7) ;
		values.put("CA", "Castilla-La Mancha - Pruebas") ;
		values.put("URLAUT","https://sga-pre.castillalamancha.es/SgaCac/");
		values.put("URLWS", "https://sga-pre.castillalamancha.es/SgaGpi/");
		values.put("TIPOAUT", "U") ;
		values.put("MSGSOPORTE", "Atención al usuario https://agricultura.jccm.es/consultasadmin/nuevaConsulta.action?grupo=5") ;
		values.put("AUTOLOGIN", 1);
		database.insert("OOPP", null, values);

		values = new ContentValues();
		values.put("ID", 10) ;
		values.put("CA", "Extremadura - Pruebas") ;
		values.put("URLAUT","https://prusgadmz.juntaex.es/SgaCac/") ;
		values.put("URLWS", "https://prusgadmz.juntaex.es/SgaGpi/") ;
		values.put("TIPOAUT", "A") ;
		// This row and the Navarra test row leave MSGSOPORTE out entirely, so it is stored as the
		// column default (NULL unless the schema says otherwise). Readers of MSGSOPORTE must cope
		// with a missing value.
		values.put("AUTOLOGIN", 1) ;
		database.insert("OOPP", null, values);

		values = new ContentValues();
		values.put("ID", 11) ;
		values.put("CA", "Galicia - Pruebas") ;
		values.put("URLAUT","https://sgapac-formacion.xunta.es/SgaCac/") ;
		values.put("URLWS", "https://sgapac-formacion.xunta.es/SgaGpi/") ;
		values.put("TIPOAUT", "A") ;
		values.put("MSGSOPORTE", "Buzón de asistencia: causga.medio-rural@xunta.gal") ;
		values.put("AUTOLOGIN", 1) ;
		database.insert("OOPP", null, values);

		values = new ContentValues();
		values.put("ID", 12);
		values.put("CA", "Madrid - Pruebas") ;
		values.put("URLAUT", "https://pac15-test.examplesoft.example:8443/SgaCac/");
		values.put("URLWS", "https://pac15-test.examplesoft.example:8443/SgaGpi/");
		values.put("TIPOAUT", "U") ;
		values.put("MSGSOPORTE", "ayudasdirectas_pac@madrid.org");
		values.put("AUTOLOGIN", 1);
		database.insert("OOPP", null, values) ;

		values = new ContentValues();
		values.put("ID", 13);
		values.put("CA", "Murcia - Pruebas") ;
		values.put("URLAUT","https://sede-pru.carm.es/SgaCac/") ;
		values.put("URLWS", "https://sede-pru.carm.es/SgaGpi/") ;
		values.put("TIPOAUT", "A") ;
		values.put("MSGSOPORTE", "Para incidencias relacionadas con esta aplicación puede enviar un email a sga-carm@listas.carm.es o llamar al teléfono 012");
		values.put("AUTOLOGIN", 1);
		database.insert("OOPP", null, values);

		values = new ContentValues();
		values.put("ID", 14);
		values.put("CA", "Navarra - Pruebas") ;
		values.put("URLAUT","https://prepac.navarra.es/SgaCac/") ;
		values.put("URLWS", "https://prepac.navarra.es/SgaGpi/") ;
		values.put("TIPOAUT", "N") ;
		values.put("AUTOLOGIN", 1);
		database.insert("OOPP", null, values);

		values = new ContentValues();
		values.put("ID", 15);
		values.put("CA", "País Vasco - Pruebas") ;
		values.put("URLAUT", "https://pac15-test.examplesoft.example:8443/SgaCac/");
		values.put("URLWS", "https://pac15-test.examplesoft.example:8443/SgaGpi/");
		values.put("TIPOAUT", "A");
		values.put("MSGSOPORTE", "En caso de dudas al realizar las fotografías, pueden ponerse en contacto con su OCA");
		values.put("AUTOLOGIN", 1);
		// This is the only row in either seeder written with insertOrThrow, so a failure here (for
		// example a constraint violation on ID 15) raises SQLException and stops the remaining two
		// inserts. Every other insert returns -1 on failure and the seeding carries on silently.
		database.insertOrThrow("OOPP", null, values);

		values = new ContentValues();
		values.put("ID", 16);
		values.put("CA", "La Rioja - Pruebas") ;
		// The URLAUT value here begins with a space, unlike its URLWS partner and every other row,
		// so any code that builds requests from this column receives the leading blank as stored.
		values.put("URLAUT",	" https://agro2-pruebas.larioja.org/SgaCac/") ;
		values.put("URLWS", 	"https://agro2-pruebas.larioja.org/SgaGpi/") ;
		values.put("TIPOAUT", "A") ;
		values.put("MSGSOPORTE", "Para cualquier duda o sugerencia acerca de las aplicaciones tiene disponible la línea +34941294020 y +34941291043 de lunes a viernes en horario de 9:00h a 14:00h y el correo electrónico ayudasdirectas@larioja.org ");
		values.put("AUTOLOGIN", 1);
		database.insert("OOPP", null, values);

		values = new ContentValues();
		values.put("ID", 17);
		values.put("CA", "C. Valenciana - Pruebas") ;

		values.put("URLAUT","https://sinapa-pre.gva.es/SgaCac/") ;
		values.put("URLWS", "https://sinapa-pre.gva.es/SgaGpi/") ;
		values.put("TIPOAUT", "A") ;
		values.put("MSGSOPORTE", "sinapa-cau@gva.es");
		values.put("AUTOLOGIN", 1);
		database.insert("OOPP", null, values);

	}

}
