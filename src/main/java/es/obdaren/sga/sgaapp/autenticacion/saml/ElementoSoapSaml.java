package es.obdaren.sga.sgaapp.autenticacion.saml;

import java.io.Serializable;

import org.xmlpull.v1.XmlPullParser;

/**
 * A node of the parsed SOAP/SAML tree: it takes its own attributes and its child nodes.
 */
public interface ElementoSoapSaml extends Serializable {

    /**
     * Este método se debe implementar para extraer y almacenar los atributos de última etiqueta analizada
     *
     * @param parser
     */
    public void procesarAtributos(XmlPullParser parser);
    /**
     * Se debe implementar todas los métodos set que guarden los hijos de un objeto Saml
     * @param hijo
     */
    public void setElementoHijo(Serializable hijo);

}
