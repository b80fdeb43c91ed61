package es.obdaren.sga.sgaapp.autenticacion.saml;

import java.io.Serializable;

import org.xmlpull.v1.XmlPullParser;

/**
 * Peticion SAML dentro del cuerpo SOAP. La aplicacion solo lee respuestas, por lo que la peticion
 * no guarda ningun dato.
 */
public class SamlRequest implements ElementoSoapSaml {

    @Override
    public void setElementoHijo(Serializable hijo) {
        // No se guardan hijos
    }

    @Override
    public void procesarAtributos(XmlPullParser parser) {
        // No se guardan atributos
    }
}
