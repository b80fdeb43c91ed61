/*
 * Builds a demo ResumenBean for an expediente, holding COUNT (20) SuperficieBean entries and COUNT
 * ExplotacionGanaderaBean entries numbered 1 to COUNT. The three amounts of each SuperficieBean
 * are random values in [0, 1), so the results differ between calls.
 */
package es.obdaren.sga.sgaapp.dummy;

import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.ExplotacionGanaderaBean;
import es.obdaren.sga.sgaapp.beans.ResumenBean;
import es.obdaren.sga.sgaapp.beans.SuperficieBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Clase dummy para generar Listas con datos de Resumen en modo demo
 *
 */

public class DummyContentResumen {
	
	private static final int COUNT = 20;

	/**
	 * Generador de Resumenes
	 */
	public static ResumenBean generaResumen(ExpedienteBean expediente) {
		
		ResumenBean result = new ResumenBean(expediente.getOopCodoop(),expediente.getCamCodigo(),expediente.getSolNumexp());
		
		List<SuperficieBean> lstSups = new ArrayList<SuperficieBean>();

		for (int i = 1; i <= COUNT; i++) {
			// For entry i, the code and product number are both i. The description texts embed
			// getSolNumexp() and i.
			lstSups.add(new SuperficieBean(i, "Pago Básico " + expediente.getSolNumexp() + " " + Integer.toString(i), i, "Producto " + expediente.getSolNumexp() + " " + Integer.toString(i), new BigDecimal(Math.random()), new BigDecimal(Math.random()), new BigDecimal(Math.random())));
		}
		result.setSuperficies(lstSups);
		
		List<ExplotacionGanaderaBean> lstExps = new ArrayList<ExplotacionGanaderaBean>();

		for (int i = 1; i <= COUNT; i++) {
			// Codes are zero-padded. For i = 7 the first field is "ES000000000007" (12 digits),
			// the second is "07" and the third is "ESPECIE 07". From i = 10 onward, the two-digit
			// fields need no padding.
			lstExps.add(new ExplotacionGanaderaBean("ES" + String.format("%1$12s", String.valueOf(i)).replace(' ', '0'), String.format("%1$2s", String.valueOf(i)).replace(' ', '0'), "ESPECIE " + String.format("%1$2s", String.valueOf(i)).replace(' ', '0'), i));
		}
		result.setExplotaciones(lstExps);
		
		return result;	    
	}
	
}
