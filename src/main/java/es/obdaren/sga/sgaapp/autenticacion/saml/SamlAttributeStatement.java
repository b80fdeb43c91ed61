/*
 * Holds an attribute statement's subject and its attributes, keeping each attribute both in
 * arrival order in a list and by name in a map so callers can look one up directly.
 */
package es.obdaren.sga.sgaapp.autenticacion.saml;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;

public class SamlAttributeStatement implements ElementoSoapSaml {
    private SamlSubject subject;

    private List<SamlAttribute> listaAtributos;

    /**
     * Keyed by getAttributeName; if two attributes share a name the map keeps the last while the
     * list keeps both.
     */
    private Map<String,SamlAttribute> mapaAtributos;

    public List<SamlAttribute> getListaAtributos() {
        return listaAtributos;
    }

    public void setListaAtributos(List<SamlAttribute> listaAtributos) {
        this.listaAtributos = listaAtributos;
    }

    public SamlSubject getSubject() {
        return subject;
    }

    public void setSubject(SamlSubject subject) {
        this.subject = subject;
    }

    /**
     * Null until the first attribute child, since the map is created only alongside the list in
     * setElementoHijo and has no setter.
     */
    public Map<String, SamlAttribute> getMapaAtributos() {
        return mapaAtributos;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SamlAttributeStatement)) return false;
        SamlAttributeStatement that = (SamlAttributeStatement) o;
        return Objects.equals(subject, that.subject) &&
                Objects.equals(listaAtributos, that.listaAtributos);
    }

    @Override
    public int hashCode() {
        return Objects.hash(subject, listaAtributos);
    }

    @Override
    public void setElementoHijo(Serializable hijo) {
        if(hijo instanceof SamlSubject){
            setSubject((SamlSubject) hijo);
        }
        else if(hijo instanceof SamlAttribute){
            if(getListaAtributos() == null){
                setListaAtributos(new ArrayList<SamlAttribute>());
                mapaAtributos = new HashMap<>();
            }

            SamlAttribute atributo = (SamlAttribute) hijo;
            getListaAtributos().add(atributo);
            getMapaAtributos().put(atributo.getAttributeName(), atributo);
        }
    }

    @Override
    public void procesarAtributos(XmlPullParser parser) {
        // Any call throws, so a caller must not pass this element's start tag to
        // procesarAtributos.
        throw new RuntimeException("La etiqueta AttributeStatement no tiene atributos");
    }
}
