/*
 * Parses amounts written with comma or dot separators into Double, and finds strings in arrays.
 */
package es.obdaren.sga.sgaapp.util;

public class GeneralUtils {
	
	/**
	 * Commas become dots, the last dot is the decimal point and earlier dots are dropped:
	 * "1.234,56" gives 1234.56, and "1,234" gives 1.234.
	 */
	public static Double convertStringDouble(String importe) {
		Double valor = null;
		String importeXPunto = importe.replace(',', '.'); 
		int pos = importeXPunto.lastIndexOf(".");
		if(pos > -1) {
			StringBuilder sinSeparadoresMiles = new StringBuilder();
			sinSeparadoresMiles.append(importeXPunto.substring(0,pos).replace(".", ""));
			sinSeparadoresMiles.append(importeXPunto.substring(pos));
			valor = Double.valueOf(sinSeparadoresMiles.toString());
		} else {
			valor = Double.valueOf(importeXPunto);
		}
		return valor;
	}
	
	/**
	 * Returns the first index whose element equals buscado, with null matching null, or -1.
	 */
	public static int findIndexArray(String[] array, String buscado) {
		if(array == null) return -1;
		int len = array.length;
		for(int i=0;i < len; i++) {
			if(array[i] == null ? buscado == null : array[i].equals(buscado)) return i;
		}
		return -1;
	}
}
