package es.obdaren.sga.sgaapp.autenticacion.saml;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;

/**
 * Atributo SAML: nombre del atributo y lista de sus valores (texto de las etiquetas AttributeValue)
 * en el orden del documento.
 */
public class SamlAttribute implements ElementoSoapSaml {
    private String attributeName;

    private String attributeNamespace;

    /**
     * Nula hasta que llega el primer valor.
     */
    private List<Object> attributeValue;

    public String getAttributeName() {
        return attributeName;
    }

    public List<Object> getAttributeValue() {
        return attributeValue;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SamlAttribute)) return false;
        SamlAttribute that = (SamlAttribute) o;
        return Objects.equals(attributeName, that.attributeName) &&
                Objects.equals(attributeNamespace, that.attributeNamespace) &&
                Objects.equals(attributeValue, that.attributeValue);
    }

    @Override
    public int hashCode() {
        return Objects.hash(attributeName, attributeNamespace, attributeValue);
    }

    @Override
    public void setElementoHijo(Serializable hijo) {
        // Las etiquetas AttributeValue no se apilan, por lo que su texto llega aqui como String
        if (hijo instanceof String && !((String) hijo).trim().isEmpty()) {
            if (attributeValue == null)
                attributeValue = new ArrayList<>();

            attributeValue.add(hijo);
        }
    }

    @Override
    public void procesarAtributos(XmlPullParser parser) {
        int numAtributos = parser.getAttributeCount();

        for (int i = 0; i < numAtributos; i++) {
            if ("AttributeName".equals(parser.getAttributeName(i))) {
                attributeName = parser.getAttributeValue(i);
            }
            else if ("AttributeNamespace".equals(parser.getAttributeName(i))) {
                attributeNamespace = parser.getAttributeValue(i);
            }
        }
    }
}
