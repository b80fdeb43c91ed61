/*
 * Holds the conditions of a SAML assertion, filled through the ElementoSoapSaml methods:
 * procesarAtributos copies the NotBefore and NotOnOrAfter attributes, and setElementoHijo collects
 * the audience restriction children. It offers no getters, so only equals and hashCode read its
 * state.
 */
package es.obdaren.sga.sgaapp.autenticacion.saml;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;

/**
 * Condiciones de una asercion SAML: periodo de validez y restricciones de audiencia.
 */
public class SamlConditions implements ElementoSoapSaml {
    /**
     * Kept as raw attribute text, not parsed as a date, and null when the attribute is absent.
     */
    private String notBefore;

    private String notOnOrAfter;

    /**
     * Null until the first SamlAudienceRestrictionCondition child arrives, so equals tells an
     * element without restrictions apart only by this null.
     */
    private List<SamlAudienceRestrictionCondition> audienceRestrictionCondition;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SamlConditions)) return false;
        SamlConditions that = (SamlConditions) o;
        return Objects.equals(notBefore, that.notBefore) &&
                Objects.equals(notOnOrAfter, that.notOnOrAfter) &&
                Objects.equals(audienceRestrictionCondition, that.audienceRestrictionCondition);
    }

    @Override
    public int hashCode() {
        return Objects.hash(notBefore, notOnOrAfter, audienceRestrictionCondition);
    }

    @Override
    public void setElementoHijo(Serializable hijo) {
        // Children of any other type are dropped without error.
        if (hijo instanceof SamlAudienceRestrictionCondition) {
            if (audienceRestrictionCondition == null)
                audienceRestrictionCondition = new ArrayList<>();

            audienceRestrictionCondition.add((SamlAudienceRestrictionCondition) hijo);
        }
    }

    @Override
    public void procesarAtributos(XmlPullParser parser) {
        int numAtributos = parser.getAttributeCount();

        // Attributes with other names are skipped, and if a name repeats, the last value wins.
        for (int i = 0; i < numAtributos; i++) {
            if ("NotBefore".equals(parser.getAttributeName(i))) {
                notBefore = parser.getAttributeValue(i);
            }
            else if ("NotOnOrAfter".equals(parser.getAttributeName(i))) {
                notOnOrAfter = parser.getAttributeValue(i);
            }
        }
    }
}
