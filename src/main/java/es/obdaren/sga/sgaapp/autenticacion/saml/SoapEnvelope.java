/*
 * Parses a SOAP response that carries a SAML message from a Reader into a tree of ElementoSoapSaml
 * nodes rooted at a SoapEnvelope. getInstance pulls parser events one at a time. Each recognised
 * start tag creates a node, lets it read its attributes where needed, attaches it to the node on
 * top of a stack and pushes it with its depth, and the matching end tag pops it. Text events go to
 * whichever node is on top. Parse or I/O errors are logged and give null.
 */
package es.obdaren.sga.sgaapp.autenticacion.saml;

import android.util.Log;

import java.io.IOException;
import java.io.Reader;
import java.io.Serializable;
import java.util.Objects;
import java.util.Stack;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class SoapEnvelope implements ElementoSoapSaml {
    private static final String TAG = "SAMLREADER";
    /**
     * Filled in through setElementoHijo when the Body start tag is handled during parsing.
     */
    private SoapBody body;

    /**
     * Returns null for a null reader, on a parse or I/O failure, or when no Envelope tag appears
     * in the document.
     */
    public static SoapEnvelope getInstance(Reader responseSaml) {
        SoapEnvelope result = null;

        if (responseSaml != null) {
            try {
                XmlPullParserFactory parserFactory = XmlPullParserFactory.newInstance();
                // With namespace awareness getName yields the local name, so a prefixed tag such
                // as soap:Envelope still matches the case labels below.
                parserFactory.setNamespaceAware(true);
                XmlPullParser parser = parserFactory.newPullParser();
                parser.setInput(responseSaml);
                int eventType = parser.getEventType();
                SoapEnvelope envelopeLeido = null;
                // Parallel stacks: the element at each position was pushed together with the depth
                // of its start tag, so both always have the same size.
                Stack<ElementoSoapSaml> pilaElementos = null;
                Stack<Integer> pilaProfundidades = null;

                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_DOCUMENT) {
                        // START_DOCUMENT is the first event reported, so the stacks exist before
                        // any tag is handled.
                        pilaElementos = new Stack<>();
                        pilaProfundidades = new Stack<>();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        // These tags never reach the switch below, so nothing was pushed for them
                        // and their end tag must not pop. Any tag added to the switch or to this
                        // list has to keep pushes and pops paired, or later children attach to the
                        // wrong parent. Other unrecognised tags are detected by the depth they were
                        // pushed at.
                        if (!"Header".equals(parser.getName()) && !"Audience".equals(parser.getName()) && !"NameIdentifier".equals(parser.getName()) &&
                                !"ConfirmationMethod".equals(parser.getName()) && !"AttributeValue".equals(parser.getName()) && !"StatusMessage".equals(parser.getName())
                                && !pilaProfundidades.isEmpty() && pilaProfundidades.peek() == parser.getDepth()) {
                            pilaElementos.pop();
                            pilaProfundidades.pop();
                        }
                    } else if (eventType == XmlPullParser.START_TAG) {
                        String nombreTag = parser.getName();

                        ElementoSoapSaml elementoSoapSaml = null;
                        switch (nombreTag) {
                            case "Envelope":
                                // The root is attached to no parent and is kept for the return
                                // value. If Envelope appeared twice, the later one would be
                                // returned.
                                elementoSoapSaml = envelopeLeido = new SoapEnvelope();
                                break;
                            case "Body":
                                elementoSoapSaml = new SoapBody();
                                // This relies on a recognised ancestor being on the stack. With an
                                // empty stack, peek throws EmptyStackException, which the catch
                                // below does not handle.
                                pilaElementos.peek().setElementoHijo(elementoSoapSaml);
                                break;
                            case "Response":
                                elementoSoapSaml = new SamlResponse();
                                // Attributes are only readable while the parser sits on the
                                // START_TAG event, so they are read before moving on.
                                elementoSoapSaml.procesarAtributos(parser);
                                pilaElementos.peek().setElementoHijo(elementoSoapSaml);
                                break;
                            case "Status":
                                elementoSoapSaml = new SamlStatus();
                                pilaElementos.peek().setElementoHijo(elementoSoapSaml);
                                break;
                            case "StatusCode":
                                elementoSoapSaml = new SamlStatusCode();
                                elementoSoapSaml.procesarAtributos(parser);
                                pilaElementos.peek().setElementoHijo(elementoSoapSaml);
                                break;
                            case "Assertion":
                                elementoSoapSaml = new SamlAssertion();
                                elementoSoapSaml.procesarAtributos(parser);
                                pilaElementos.peek().setElementoHijo(elementoSoapSaml);
                                break;
                            case "Conditions":
                                elementoSoapSaml = new SamlConditions();
                                elementoSoapSaml.procesarAtributos(parser);
                                pilaElementos.peek().setElementoHijo(elementoSoapSaml);
                                break;
                            case "AudienceRestrictionCondition":
                                elementoSoapSaml = new SamlAudienceRestrictionCondition();
                                pilaElementos.peek().setElementoHijo(elementoSoapSaml);
                                break;
                            case "AuthenticationStatement":
                                elementoSoapSaml = new SamlAuthenticationStatement();
                                elementoSoapSaml.procesarAtributos(parser);
                                pilaElementos.peek().setElementoHijo(elementoSoapSaml);
                                break;
                            case "Subject":
                                elementoSoapSaml = new SamlSubject();
                                pilaElementos.peek().setElementoHijo(elementoSoapSaml);
                                break;
                            case "SubjectConfirmation":
                                elementoSoapSaml = new SamlSubjectConfirmation();
                                pilaElementos.peek().setElementoHijo(elementoSoapSaml);
                                break;
                            case "AttributeStatement":
                                elementoSoapSaml = new SamlAttributeStatement();
                                pilaElementos.peek().setElementoHijo(elementoSoapSaml);
                                break;
                            case "Attribute":
                                elementoSoapSaml = new SamlAttribute();
                                elementoSoapSaml.procesarAtributos(parser);
                                pilaElementos.peek().setElementoHijo(elementoSoapSaml);
                                break;
                        }
                        // Unrecognised tags push nothing, so their children and text attach to the
                        // nearest recognised ancestor instead.
                        if (elementoSoapSaml != null) {
                            pilaElementos.push(elementoSoapSaml);
                            // Example: Envelope has depth 1, Body depth 2 and Response depth 3.
                            // The Response end tag also reports depth 3, which matches the top
                            // entry, so Response is popped and Body is on top again.
                            pilaProfundidades.push(parser.getDepth());
                        }
                    } else if (eventType == XmlPullParser.TEXT) {
                        // Whitespace between tags is also delivered here as text, so every node
                        // that can be on top must accept a String child.
                        pilaElementos.peek().setElementoHijo(parser.getText());
                    }
                    eventType = parser.next();
                }
                // The envelope is only returned once the whole document has been parsed
                result = envelopeLeido;
            } catch (XmlPullParserException | IOException exc) {
                // The exception is only logged; result stays null, so callers see a failure as a
                // null envelope.
                Log.e(TAG, "Error en el proceso del SAML " + exc);
            }
        }
        return result;
    }

    /**
     * Instances are only created inside getInstance, where the parser fills in the body.
     */
    private SoapEnvelope() {
    }

    public SoapBody getBody() {
        return body;
    }

    public void setBody(SoapBody body) {
        this.body = body;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SoapEnvelope)) return false;
        SoapEnvelope that = (SoapEnvelope) o;
        // Equality depends only on the body, so two envelopes parsed from equivalent bodies
        // compare equal.
        return Objects.equals(body, that.body);
    }

    @Override
    public int hashCode() {
        return Objects.hash(body);
    }

    @Override
    public void setElementoHijo(Serializable elementoHijo) {
        // Only a SoapBody is accepted here. A String from a text event while the envelope is on
        // top is ignored; any other child throws ClassCastException.
        if (!(elementoHijo instanceof String)) {
            setBody((SoapBody) elementoHijo);
        }
    }

    @Override
    public void procesarAtributos(XmlPullParser parser) {
        // getInstance never calls this for Envelope, because the Envelope case skips attribute
        // processing; any direct call throws.
        throw new RuntimeException("La etiqueta Envelope no tiene atributos");
    }
}
