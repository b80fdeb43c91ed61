/*
 * Models an authentication statement: when and by which method the subject authenticated, read
 * from the tag's attributes, plus the subject itself supplied as a child object.
 */
package es.obdaren.sga.sgaapp.autenticacion.saml;

import java.io.Serializable;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;

public class SamlAuthenticationStatement implements ElementoSoapSaml {

    /**
     * Kept as the raw attribute text; nothing here parses it as a date.
     */
    private String authenticationInstant;

    private String authenticationMethod;

    private SamlSubject subject;

    public SamlSubject getSubject() {
        return subject;
    }

    public void setSubject(SamlSubject subject) {
        this.subject = subject;
    }

    public String getAuthenticationInstant() {
        return authenticationInstant;
    }

    public void setAuthenticationInstant(String authenticationInstant) {
        this.authenticationInstant = authenticationInstant;
    }

    public String getAuthenticationMethod() {
        return authenticationMethod;
    }

    public void setAuthenticationMethod(String authenticationMethod) {
        this.authenticationMethod = authenticationMethod;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SamlAuthenticationStatement)) return false;
        SamlAuthenticationStatement that = (SamlAuthenticationStatement) o;
        // Two statements are equal when instant, method and subject all match, the subject
        // compared through its own equals.
        return Objects.equals(authenticationInstant, that.authenticationInstant) &&
                Objects.equals(authenticationMethod, that.authenticationMethod) &&
                Objects.equals(subject, that.subject);
    }

    @Override
    public int hashCode() {
        // Built from the same three fields as equals so equal statements hash alike.
        return Objects.hash(authenticationInstant, authenticationMethod, subject);
    }

    @Override
    public void setElementoHijo(Serializable hijo) {
        // A subject child is taken, and a second subject replaces the first; whitespace text and
        // other types are ignored.
        if (hijo instanceof SamlSubject)
            setSubject((SamlSubject) hijo);
    }

    @Override
    public void procesarAtributos(XmlPullParser parser) {
        int numAtributos = parser.getAttributeCount();

        for(int i = 0; i < numAtributos; i++){
            // Only these two attribute names are read, matched exactly; others are ignored and a
            // repeated one keeps its last value. For example, a tag carrying only
            // AuthenticationInstant="t" leaves authenticationMethod null.
            if("AuthenticationInstant".equals(parser.getAttributeName(i))){
                setAuthenticationInstant(parser.getAttributeValue(i));
            }
            else if("AuthenticationMethod".equals(parser.getAttributeName(i))){
                setAuthenticationMethod(parser.getAttributeValue(i));
            }
        }
    }

}
