/*
 * Holds a SAML status: a status code child object and an optional text message.
 */
package es.obdaren.sga.sgaapp.autenticacion.saml;

import java.io.Serializable;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;

public class SamlStatus implements ElementoSoapSaml {
    private SamlStatusCode statusCode;

    private String statusMessage;

    public SamlStatusCode getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(SamlStatusCode statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SamlStatus)) return false;
        SamlStatus that = (SamlStatus) o;
        return Objects.equals(statusCode, that.statusCode) &&
                Objects.equals(statusMessage, that.statusMessage);
    }

    @Override
    public int hashCode() {
        return Objects.hash(statusCode, statusMessage);
    }

    @Override
    public void setElementoHijo(Serializable hijo) {
        // A status code child replaces any earlier one; a non-blank String becomes the message,
        // later text overwriting earlier, while whitespace-only text such as indentation between
        // tags is ignored so it cannot erase a real message.
        if(hijo instanceof SamlStatusCode){
            setStatusCode((SamlStatusCode) hijo);
        }
        else if(hijo instanceof String && !((String) hijo).trim().isEmpty()){
            setStatusMessage((String) hijo);
        }
    }

    @Override
    public void procesarAtributos(XmlPullParser parser) {
       // Any call throws, so the status start tag must not be passed here.
       throw new RuntimeException("La etiqueta Status no tiene atributos");
    }
}
