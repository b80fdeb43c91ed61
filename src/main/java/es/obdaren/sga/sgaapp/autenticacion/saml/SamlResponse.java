/*
 * Models the response element of a SAML exchange: its header attributes, one status and any number
 * of assertions. procesarAtributos fills the header from the response tag's attributes, and
 * setElementoHijo takes the finished status and assertion children, so a response with no
 * assertion children keeps a null list.
 */
package es.obdaren.sga.sgaapp.autenticacion.saml;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;

public class SamlResponse implements ElementoSoapSaml {
    /**
     * Copied verbatim from the InResponseTo attribute; this class does not compare it with any
     * request identifier.
     */
    private String inResponseTo;

    /**
     * Issue instant and both version numbers are stored as raw strings, unparsed.
     */
    private String issueInstant;

    private String majorVersion;

    private String minorVersion;

    private String responseID;

    private SamlStatus status;

    /**
     * Null until the first assertion child; each later assertion is appended, keeping document
     * order.
     */
    private List<SamlAssertion> assertion;

    public List<SamlAssertion> getAssertion() {
        return assertion;
    }

    public void setAssertion(List<SamlAssertion> assertion) {
        this.assertion = assertion;
    }

    public SamlStatus getStatus() {
        return status;
    }

    public void setStatus(SamlStatus status) {
        this.status = status;
    }

    public String getInResponseTo() {
        return inResponseTo;
    }

    public void setInResponseTo(String inResponseTo) {
        this.inResponseTo = inResponseTo;
    }

    public String getIssueInstant() {
        return issueInstant;
    }

    public void setIssueInstant(String issueInstant) {
        this.issueInstant = issueInstant;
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

    public String getResponseID() {
        return responseID;
    }

    public void setResponseID(String responseID) {
        this.responseID = responseID;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SamlResponse)) return false;
        SamlResponse response = (SamlResponse) o;
        // Compares all seven fields, the status and assertion list through their own equals.
        return Objects.equals(inResponseTo, response.inResponseTo) &&
                Objects.equals(issueInstant, response.issueInstant) &&
                Objects.equals(majorVersion, response.majorVersion) &&
                Objects.equals(minorVersion, response.minorVersion) &&
                Objects.equals(responseID, response.responseID) &&
                Objects.equals(status, response.status) &&
                Objects.equals(assertion, response.assertion);
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares.
        return Objects.hash(inResponseTo, issueInstant, majorVersion, minorVersion, responseID, status, assertion);
    }

    @Override
    public void setElementoHijo(Serializable hijo) {
        // Children are routed by runtime type: a status replaces any earlier one, and text or
        // other types are dropped without error.
        if(hijo instanceof SamlStatus){
            setStatus((SamlStatus) hijo);
        }
        else if(hijo instanceof SamlAssertion){
            if(getAssertion() == null)
                setAssertion(new ArrayList<SamlAssertion>());

            getAssertion().add((SamlAssertion) hijo);
        }
    }

    /**
     * Reads the header attributes of the response tag, InResponseTo included.
     */
    @Override
    public void procesarAtributos(XmlPullParser parser) {
        int numAtributos = parser.getAttributeCount();

        // Each attribute is matched exactly and case-sensitively by name; unknown names are
        // ignored and a repeated name keeps its last value. For example, ResponseID="r1" with
        // InResponseTo="q1" sets those two fields and leaves issueInstant and both versions null.
        for(int i = 0; i < numAtributos; i++){
            if("ResponseID".equals(parser.getAttributeName(i))){
                setResponseID(parser.getAttributeValue(i));
            }
            else if("IssueInstant".equals(parser.getAttributeName(i))){
                setIssueInstant(parser.getAttributeValue(i));
            }
            else if("MajorVersion".equals(parser.getAttributeName(i))){
                setMajorVersion(parser.getAttributeValue(i));
            }
            else if("MinorVersion".equals(parser.getAttributeName(i))){
                setMinorVersion(parser.getAttributeValue(i));
            }
            else if("InResponseTo".equals(parser.getAttributeName(i))){
                setInResponseTo(parser.getAttributeValue(i));
            }
        }
    }
}
