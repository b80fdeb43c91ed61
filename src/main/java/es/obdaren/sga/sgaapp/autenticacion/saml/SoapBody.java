/*
 * Holds the content of a SOAP body, keeping a SAML response and a request object in separate
 * fields, each set when a child of that type arrives and null otherwise.
 */
package es.obdaren.sga.sgaapp.autenticacion.saml;

import java.io.Serializable;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;

public class SoapBody implements ElementoSoapSaml {
    private SamlResponse response;

    private SamlRequest request;

    public SamlResponse getResponse() {
        return response;
    }

    public void setResponse(SamlResponse response) {
        this.response = response;
    }

    public SamlRequest getRequest() {
        return request;
    }

    public void setRequest(SamlRequest request) {
        this.request = request;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SoapBody)) return false;
        SoapBody soapBody = (SoapBody) o;
        // Bodies are equal when both the response and the request match through their own equals,
        // and hashCode uses the same pair.
        return Objects.equals(response, soapBody.response) &&
                Objects.equals(request, soapBody.request);
    }

    @Override
    public int hashCode() {
        return Objects.hash(response, request);
    }

    @Override
    public void setElementoHijo(Serializable hijo) {
        // The child is stored as response or request according to its type; any other child is ignored.
        if (hijo instanceof SamlResponse) {
            setResponse((SamlResponse) hijo);
        } else if (hijo instanceof SamlRequest) {
            setRequest((SamlRequest) hijo);
        }
    }

    @Override
    public void procesarAtributos(XmlPullParser parser) {
        // Any call throws, so the body start tag must not be passed here.
        throw new RuntimeException("La etiqueta Body no tiene atributos");
    }
}
