/*
 * Models one SAML assertion: its identifying header attributes plus its conditions and its
 * authentication and attribute statements. It is filled through the ElementoSoapSaml callbacks,
 * procesarAtributos reading the attributes of the assertion's own tag and setElementoHijo
 * receiving each child object already built, so fields the input never supplies stay null.
 */
package es.obdaren.sga.sgaapp.autenticacion.saml;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;

public class SamlAssertion implements ElementoSoapSaml {
    private String assertionID;

    private String issueInstant;

    private String issuer;

    private String majorVersion;

    private String minorVersion;

    /**
     * Null until the first conditions child arrives, after which every conditions child is
     * appended in arrival order.
     */
    private List<SamlConditions> conditions;

    /**
     * Single-valued: a later authentication statement child replaces an earlier one, and the same
     * holds for attributeStatement.
     */
    private SamlAuthenticationStatement authenticationStatement;

    private SamlAttributeStatement attributeStatement;

    public List<SamlConditions> getConditions() {
        return conditions;
    }

    public void setConditions(List<SamlConditions> conditions) {
        this.conditions = conditions;
    }

    public SamlAuthenticationStatement getAuthenticationStatement() {
        return authenticationStatement;
    }

    public void setAuthenticationStatement(SamlAuthenticationStatement authenticationStatement) {
        this.authenticationStatement = authenticationStatement;
    }

    public SamlAttributeStatement getAttributeStatement() {
        return attributeStatement;
    }

    public void setAttributeStatement(SamlAttributeStatement attributeStatement) {
        this.attributeStatement = attributeStatement;
    }

    public String getAssertionID() {
        return assertionID;
    }

    public void setAssertionID(String assertionID) {
        this.assertionID = assertionID;
    }

    public String getIssueInstant() {
        return issueInstant;
    }

    public void setIssueInstant(String issueInstant) {
        this.issueInstant = issueInstant;
    }

    public String getIssuer() {
        return issuer;
    }

    public void setIssuer(String issuer) {
        this.issuer = issuer;
    }

    public String getMajorVersion() {
        return majorVersion;
    }

    public void setMajorVersion(String majorVersion) {
        this.majorVersion = majorVersion;
    }

    public String getMinorVersion() {
        return minorVersion;
    }

    public void setMinorVersion(String minorVersion) {
        this.minorVersion = minorVersion;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SamlAssertion)) return false;
        SamlAssertion that = (SamlAssertion) o;
        // Compares all eight fields, the child list and statements through their own equals, so
        // two assertions match only when their whole parsed content matches.
        return Objects.equals(assertionID, that.assertionID) &&
                Objects.equals(issueInstant, that.issueInstant) &&
                Objects.equals(issuer, that.issuer) &&
                Objects.equals(majorVersion, that.majorVersion) &&
                Objects.equals(minorVersion, that.minorVersion) &&
                Objects.equals(conditions, that.conditions) &&
                Objects.equals(authenticationStatement, that.authenticationStatement) &&
                Objects.equals(attributeStatement, that.attributeStatement);
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields that equals compares, keeping equal assertions at equal
        // hash codes.
        return Objects.hash(assertionID, issueInstant, issuer, majorVersion, minorVersion, conditions, authenticationStatement, attributeStatement);
    }

    @Override
    public void setElementoHijo(Serializable hijo) {
        // The child is routed by its runtime type; text strings and any other type fall through
        // every branch and are dropped.
        if(hijo instanceof SamlConditions){
            // The list is created lazily here, so getConditions returns null for an assertion that
            // had no conditions.
            if(getConditions() == null)
                setConditions(new ArrayList<SamlConditions>());

            getConditions().add((SamlConditions) hijo);
        }
        else if(hijo instanceof SamlAuthenticationStatement){
            setAuthenticationStatement((SamlAuthenticationStatement) hijo);
        }
        else if(hijo instanceof SamlAttributeStatement){
            setAttributeStatement((SamlAttributeStatement) hijo);
        }
    }

    @Override
    public void procesarAtributos(XmlPullParser parser) {
        int numAtributos = parser.getAttributeCount();

        for(int i = 0; i < numAtributos; i++){
            // Names are matched exactly and case-sensitively against the name the parser reports;
            // unknown names are skipped and a repeated name keeps its last value. For example, a
            // tag with AssertionID="a1" and MajorVersion="1" sets only those two fields, leaving
            // issuer and the rest null.
            if("AssertionID".equals(parser.getAttributeName(i))){
                setAssertionID(parser.getAttributeValue(i));
            }
            else if("IssueInstant".equals(parser.getAttributeName(i))){
                setIssueInstant(parser.getAttributeValue(i));
            }
            else if("Issuer".equals(parser.getAttributeName(i))){
                setIssuer(parser.getAttributeValue(i));
            }
            else if("MajorVersion".equals(parser.getAttributeName(i))){
                setMajorVersion(parser.getAttributeValue(i));
            }
            else if("MinorVersion".equals(parser.getAttributeName(i))){
                setMinorVersion(parser.getAttributeValue(i));
            }
        }
    }
}
