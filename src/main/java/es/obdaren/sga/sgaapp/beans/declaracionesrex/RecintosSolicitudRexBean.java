/*
 * Holds request identifiers, four int counters and a list of RecintoRexBean behind plain getters
 * and setters, with no logic tying the values together; unlike CultivosRexBean it implements no
 * interface.
 */
package es.obdaren.sga.sgaapp.beans.declaracionesrex;

import java.util.List;

public class RecintosSolicitudRexBean {
		
	private String idExp;
	private String oopCodoop;
	
	/**
	 * int fields default to 0 and have no null form, so a 0 cannot be told apart from a value that
	 * was never set.
	 */
	private int camCodigo;	
	private int tsoCodigo;
	private int solCodigo;
	
	/**
	 * The setters enforce no relation between these four counters; posicionFinal, for instance, is
	 * not derived from posicionInicial and numeroRegistros.
	 */
	private int totalRegistros;
	private int posicionInicial;
	private int numeroRegistros;
	private int posicionFinal;
	
	private List<RecintoRexBean> recintosRex;	
	
	public RecintosSolicitudRexBean() {
		
	}	
	
	public String getIdExp() {
		return idExp;
	}

	public void setIdExp(String idExp) {
		this.idExp = idExp;
	}
	
	public String getOopCodoop() {
		return oopCodoop;
	}

	public void setOopCodoop(String oopCodoop) {
		this.oopCodoop = oopCodoop;
	}



	public int getCamCodigo() {
		return camCodigo;
	}

	public void setCamCodigo(int camCodigo) {
		this.camCodigo = camCodigo;
	}

	public int getTsoCodigo() {
		return tsoCodigo;
	}

	public void setTsoCodigo(int tsoCodigo) {
		this.tsoCodigo = tsoCodigo;
	}

	public int getSolCodigo() {
		return solCodigo;
	}

	public void setSolCodigo(int solCodigo) {
		this.solCodigo = solCodigo;
	}

	public int getTotalRegistros() {
		return totalRegistros;
	}

	public void setTotalRegistros(int totalRegistros) {
		this.totalRegistros = totalRegistros;
	}

	public int getPosicionInicial() {
		return posicionInicial;
	}

	public void setPosicionInicial(int posicionInicial) {
		this.posicionInicial = posicionInicial;
	}

	public int getNumeroRegistros() {
		return numeroRegistros;
	}

	public void setNumeroRegistros(int numeroRegistros) {
		this.numeroRegistros = numeroRegistros;
	}

	public int getPosicionFinal() {
		return posicionFinal;
	}

	public void setPosicionFinal(int posicionFinal) {
		this.posicionFinal = posicionFinal;
	}

	public List<RecintoRexBean> getRecintosRex() {
		return recintosRex;
	}

	/**
	 * Keeps the caller's list itself, not a copy, so later changes to that list show through
	 * getRecintosRex.
	 */
	public void setRecintosRex(List<RecintoRexBean> recintosRex) {
		this.recintosRex = recintosRex;
	}

	

	

	

	

	

}
