/*
 * Collects the audience values of an audience restriction condition as a list of strings, one per
 * text child, in arrival order.
 */
package es.obdaren.sga.sgaapp.autenticacion.saml;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;

public class SamlAudienceRestrictionCondition implements ElementoSoapSaml {
    private List<String> audience;

    public List<String> getAudience() {
        return audience;
    }

    public void setAudience(List<String> audience) {
        this.audience = audience;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SamlAudienceRestrictionCondition)) return false;
        SamlAudienceRestrictionCondition that = (SamlAudienceRestrictionCondition) o;
        return Objects.equals(audience, that.audience);
    }

    @Override
    public int hashCode() {
        return Objects.hash(audience);
    }

    @Override
    public void setElementoHijo(Serializable hijo) {
        //Se asume que el hijo es de tipo String
        if(getAudience() == null)
            setAudience(new ArrayList<String>());

        // Whitespace-only text is skipped after the list is created, so an element with only
        // whitespace children yields an empty list rather than null.
        if (hijo instanceof String && ((String) hijo).trim().isEmpty()) return;
        // A child that is not a String makes this cast throw ClassCastException.
        getAudience().add((String) hijo);
    }

    @Override
    public void procesarAtributos(XmlPullParser parser) {
        throw new RuntimeException("La etiqueta AudienceRestrictionCondition no tiene atributos");
    }
}
