/*
 * Identifies the subject of a statement by a name identifier taken from text content, with an
 * optional subject confirmation child object.
 */
package es.obdaren.sga.sgaapp.autenticacion.saml;

import java.io.Serializable;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;

public class SamlSubject implements ElementoSoapSaml {
    private String nameIdentifier;

    /**
     * Stays null when the subject element has no confirmation child.
     */
    private SamlSubjectConfirmation subjectConfirmation;

    public String getNameIdentifier() {
        return nameIdentifier;
    }

    public void setNameIdentifier(String nameIdentifier) {
        this.nameIdentifier = nameIdentifier;
    }

    public SamlSubjectConfirmation getSubjectConfirmation() {
        return subjectConfirmation;
    }

    public void setSubjectConfirmation(SamlSubjectConfirmation subjectConfirmation) {
        this.subjectConfirmation = subjectConfirmation;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SamlSubject)) return false;
        SamlSubject that = (SamlSubject) o;
        // Equality and hashing use both fields, so subjects with the same name but different
        // confirmations are not equal.
        return Objects.equals(nameIdentifier, that.nameIdentifier) &&
                Objects.equals(subjectConfirmation, that.subjectConfirmation);
    }

    @Override
    public int hashCode() {
        return Objects.hash(nameIdentifier, subjectConfirmation);
    }

    @Override
    public void setElementoHijo(Serializable hijo) {
        // A non-blank String child is the name identifier; a later one overwrites it, while
        // whitespace-only text and other types are ignored.
        if(hijo instanceof String && !((String)hijo).trim().isEmpty())
            setNameIdentifier((String)hijo);
        else if(hijo instanceof SamlSubjectConfirmation)
            setSubjectConfirmation((SamlSubjectConfirmation)hijo);
    }

    @Override
    public void procesarAtributos(XmlPullParser parser) {
        // Any call throws; the subject start tag has to be handled without calling this.
        throw new RuntimeException("La etiqueta Subject no tiene atributos");
    }
}
