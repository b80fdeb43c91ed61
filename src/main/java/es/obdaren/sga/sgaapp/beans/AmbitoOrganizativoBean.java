package es.obdaren.sga.sgaapp.beans;

import java.io.IOException;
import java.io.Reader;
import java.io.Serializable;
import java.util.Stack;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Objeto que almacena información sobre los ámbitos organizativos
 * de un usuario
 * 
 */
public class AmbitoOrganizativoBean implements Serializable{
	
	private static final long serialVersionUID = 9175696796482996853L;
	private static final String TAG="AMBITOORGBEAN";
	
	private String grupoAmbito = null;
	private String descGrupoAmbito = null;
	private String tipoAmbito = null;
	private String descTipoAmbito = null;
	private String orgPagador = null;
	private String idAmbito = null;
	private String desAmbito = null;
	private String provincia = null;
	private String comarca = null;
	private String cifNif = null;
	/**
	 * Boxed Long so that a missing or unparseable value in the XML stays null instead of 0.
	 */
	private Long timeStampInicio = null;
	private Long timeStampFin = null;
	/**
	 * padre and hijo form a doubly linked chain built by getInstance; each parent keeps only the
	 * last child it saw.
	 */
	private AmbitoOrganizativoBean padre = null;
	private AmbitoOrganizativoBean hijo = null;

	/**
	 * Método que compone una lista de Ambitos organizativos anidados desde un XML
	 * @param xml
	 * @return devuelve el último ámbito leído, o null si falla la lectura del XML
	 */
	public static AmbitoOrganizativoBean getInstance(Reader xml) {
		
		// The stack holds the open ambito elements; its top receives the text of field tags. Field
		// tags found outside any ambito have no top element to write to.
		Stack<AmbitoOrganizativoBean> anidamientoStack = new Stack<AmbitoOrganizativoBean>();
		AmbitoOrganizativoBean resultado = null;
		AmbitoOrganizativoBean currentAmbitoOrg = null;
		String currentXmlTag = "";
		
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();
			xpp.setInput(xml);
			int eventType = xpp.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
	
				if (eventType == XmlPullParser.START_TAG) {
					// Each nested ambito becomes the hijo of the enclosing one. For example,
					// ambito A containing B containing C gives A.hijo=B, B.hijo=C, C.padre=B.
					if ("ambito".equals(xpp.getName())) {
						currentAmbitoOrg = new AmbitoOrganizativoBean();
						if (!anidamientoStack.empty()) {
							anidamientoStack.peek().setHijo(currentAmbitoOrg);
							currentAmbitoOrg.setPadre(anidamientoStack.peek());
						}
						anidamientoStack.push(currentAmbitoOrg);
					} else {
						// Remembers the field tag so the following TEXT event knows which property
						// to fill.
						currentXmlTag = xpp.getName();
					}
				} else if (eventType == XmlPullParser.END_TAG) {
					if ("ambito".equals(xpp.getName())) {
						anidamientoStack.pop();
					} else {
						// Clearing the tag means whitespace between elements is not assigned to
						// the last field.
						currentXmlTag = "";
					}
				} else if (eventType == XmlPullParser.TEXT) {
					String contenido = xpp.getText();
					// Tags not listed here are ignored. The XML tag timeStampFinal fills
					// timeStampFin.
					switch (currentXmlTag){
					case "grupoAmbito":
						anidamientoStack.peek().setGrupoAmbito(contenido); break;
					case "descGrupoAmbito":
						anidamientoStack.peek().setDescGrupoAmbito(contenido); break;
					case "tipoAmbito":
						anidamientoStack.peek().setTipoAmbito(contenido); break;
					case "descTipoAmbito":
						anidamientoStack.peek().setDescTipoAmbito(contenido); break;
					case "orgPagador":
						anidamientoStack.peek().setOrgPagador(contenido); break;
					case "idAmbito":
						anidamientoStack.peek().setIdAmbito(contenido); break;
					case "desAmbito":
						anidamientoStack.peek().setDesAmbito(contenido); break;
					case "provincia":
						anidamientoStack.peek().setProvincia(contenido); break;
					case "comarca":
						anidamientoStack.peek().setComarca(contenido); break;
					case "cifNif":
						anidamientoStack.peek().setCifNif(contenido); break;
					case "timeStampInicio":
						try {
							// Non-numeric text such as "abc" leaves the value null rather than
							// stopping the parse.
							anidamientoStack.peek().setTimeStampInicio(Long.valueOf(contenido));
						}catch(NumberFormatException e) {
							// no se puede parsear el numero -> nulo
							anidamientoStack.peek().setTimeStampInicio(null);
						}
						break;
					case "timeStampFinal":
						try {
							anidamientoStack.peek().setTimeStampFin(Long.valueOf(contenido));
						}catch(NumberFormatException e) {
							// no se puede parsear el numero -> nulo
							anidamientoStack.peek().setTimeStampFin(null);
						}
						break;
					}
				}
				eventType = xpp.next();
			}
			// Returns the last ambito opened in document order, usually the innermost one; walk
			// getPadre to reach the outer levels. This is null if there was no ambito.
			resultado = currentAmbitoOrg;
		} catch (XmlPullParserException e) {
			
		} catch (IOException e) {
			
		}
		
		// Parser and IO errors are swallowed, so callers receive null in that case.
		return resultado;
	}
	
	/**
	 * private constructor to avoid direct instantiation
	 */
	private AmbitoOrganizativoBean(){
	}
	
	public AmbitoOrganizativoBean(String desAmbito, String grupoAmbito){
		this.desAmbito = desAmbito;
		this.grupoAmbito = grupoAmbito;
	}
	
	/**
	 * @return the tipoAmbito
	 */
	public String getTipoAmbito() {
		return tipoAmbito;
	}

	/**
	 * @return the descTipoAmbito
	 */
	public String getDescTipoAmbito() {
		return descTipoAmbito;
	}

	/**
	 * @return the grupoAmbito
	 */
	public String getGrupoAmbito() {
		return grupoAmbito;
	}

	/**
	 * @return the descGrupoAmbito
	 */
	public String getDescGrupoAmbito() {
		return descGrupoAmbito;
	}

	/**
	 * @return the orgPagador
	 */
	public String getOrgPagador() {
		return orgPagador;
	}

	/**
	 * @return the idAmbito
	 */
	public String getIdAmbito() {
		return idAmbito;
	}

	/**
	 * @return the desAmbito
	 */
	public String getDesAmbito() {
		return desAmbito;
	}

	/**
	 * @return the provincia
	 */
	public String getProvincia() {
		return provincia;
	}

	/**
	 * @return the comarca
	 */
	public String getComarca() {
		return comarca;
	}

	/**
	 * @return the cifNif
	 */
	public String getCifNif() {
		return cifNif;
	}

	/**
	 * @param grupoAmbito the grupoAmbito to set
	 */
	private void setGrupoAmbito(String grupoAmbito) {
		this.grupoAmbito = grupoAmbito;
	}

	/**
	 * @param descGrupoAmbito the descGrupoAmbito to set
	 */
	private void setDescGrupoAmbito(String descGrupoAmbito) {
		this.descGrupoAmbito = descGrupoAmbito;
	}

	/**
	 * @param tipoAmbito the tipoAmbito to set
	 */
	private void setTipoAmbito(String tipoAmbito) {
		this.tipoAmbito = tipoAmbito;
	}

	/**
	 * @param descTipoAmbito the descTipoAmbito to set
	 */
	private void setDescTipoAmbito(String descTipoAmbito) {
		this.descTipoAmbito = descTipoAmbito;
	}

	/**
	 * @param orgPagador the orgPagador to set
	 */
	private void setOrgPagador(String orgPagador) {
		this.orgPagador = orgPagador;
	}

	/**
	 * @param idAmbito the idAmbito to set
	 */
	private void setIdAmbito(String idAmbito) {
		this.idAmbito = idAmbito;
	}

	/**
	 * @param descAmbito the desAmbito to set
	 */
	private void setDesAmbito(String descAmbito) {
		this.desAmbito = descAmbito;
	}

	/**
	 * @param provincia the provincia to set
	 */
	private void setProvincia(String provincia) {
		this.provincia = provincia;
	}

	/**
	 * @param comarca the comarca to set
	 */
	private void setComarca(String comarca) {
		this.comarca = comarca;
	}

	/**
	 * @param cifNif the cifNif to set
	 */
	private void setCifNif(String cifNif) {
		this.cifNif = cifNif;
	}

	/**
	 * @return the timeStampInicio
	 */
	public Long getTimeStampInicio() {
		return timeStampInicio;
	}

	/**
	 * @param timeStampInicio the timeStampInicio to set
	 */
	private void setTimeStampInicio(Long timeStampInicio) {
		this.timeStampInicio = timeStampInicio;
	}

	/**
	 * @return the timeStampFin
	 */
	public Long getTimeStampFin() {
		return timeStampFin;
	}

	/**
	 * @param timeStampFin the timeStampFin to set
	 */
	private void setTimeStampFin(Long timeStampFin) {
		this.timeStampFin = timeStampFin;
	}

	/**
	 * @return the padre
	 */
	public AmbitoOrganizativoBean getPadre() {
		return padre;
	}

	/**
	 * @return the hijo
	 */
	public AmbitoOrganizativoBean getHijo() {
		return hijo;
	}

	/**
	 * @param padre the padre to set
	 */
	private void setPadre(AmbitoOrganizativoBean padre) {
		this.padre = padre;
	}

	/**
	 * @param hijo the hijo to set
	 */
	private void setHijo(AmbitoOrganizativoBean hijo) {
		this.hijo = hijo;
	}

	@Override
	public String toString() {
		// Includes padre recursively but not hijo, so printing a chain does not loop between
		// parent and child.
		return "AmbitoOrganizativoBean{" +
				"grupoAmbito='" + grupoAmbito + '\'' +
				", descGrupoAmbito='" + descGrupoAmbito + '\'' +
				", tipoAmbito='" + tipoAmbito + '\'' +
				", descTipoAmbito='" + descTipoAmbito + '\'' +
				", orgPagador='" + orgPagador + '\'' +
				", idAmbito='" + idAmbito + '\'' +
				", desAmbito='" + desAmbito + '\'' +
				", provincia='" + provincia + '\'' +
				", comarca='" + comarca + '\'' +
				", cifNif='" + cifNif + '\'' +
				", timeStampInicio=" + timeStampInicio +
				", timeStampFin=" + timeStampFin +
				", padre=" + padre +
				'}';
	}	
}
