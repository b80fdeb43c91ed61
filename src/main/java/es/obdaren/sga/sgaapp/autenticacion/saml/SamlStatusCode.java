package es.obdaren.sga.sgaapp.autenticacion.saml;

import java.io.Serializable;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;

/**
 * Codigo de estado de la respuesta SAML (atributo Value, p. ej. "samlp:Success").
 */
public class SamlStatusCode implements ElementoSoapSaml {
    private String value;

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SamlStatusCode)) return false;
        SamlStatusCode that = (SamlStatusCode) o;
        return Objects.equals(value, that.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(value);
    }

    @Override
    public void setElementoHijo(Serializable hijo) {
        // Los codigos de estado anidados no se guardan: solo interesa el codigo principal
    }

    @Override
    public void procesarAtributos(XmlPullParser parser) {
        int numAtributos = parser.getAttributeCount();

        for (int i = 0; i < numAtributos; i++) {
            if ("Value".equals(parser.getAttributeName(i))) {
                value = parser.getAttributeValue(i);
            }
        }
    }
}
