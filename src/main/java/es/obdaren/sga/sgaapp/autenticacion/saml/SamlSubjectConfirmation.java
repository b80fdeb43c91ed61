/*
 * Collects the confirmation methods of a subject confirmation as strings, one per text child, in
 * arrival order.
 */
package es.obdaren.sga.sgaapp.autenticacion.saml;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;

public class SamlSubjectConfirmation implements ElementoSoapSaml {
    private List<String> confirmationMethod;

    public List<String> getConfirmationMethod() {
        return confirmationMethod;
    }

    public void setConfirmationMethod(List<String> confirmationMethod) {
        this.confirmationMethod = confirmationMethod;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SamlSubjectConfirmation)) return false;
        SamlSubjectConfirmation that = (SamlSubjectConfirmation) o;
        return Objects.equals(confirmationMethod, that.confirmationMethod);
    }

    @Override
    public int hashCode() {
        return Objects.hash(confirmationMethod);
    }

    @Override
    public void setElementoHijo(Serializable hijo) {
        //Se asume que el hijo es de tipo String
        if(getConfirmationMethod() == null)
            setConfirmationMethod(new ArrayList<String>());

        // Whitespace-only text is dropped after the list exists, so a confirmation with only
        // whitespace text yields an empty list, not null.
        if (hijo instanceof String && ((String) hijo).trim().isEmpty()) return;
        // Any non-String child makes this cast throw ClassCastException.
        getConfirmationMethod().add((String)hijo);
    }

    @Override
    public void procesarAtributos(XmlPullParser parser) {
        // Any call throws, so this element's start tag must not be passed here.
        throw new RuntimeException("La etiqueta Subject Confirmation no tiene atributos");
    }
}
