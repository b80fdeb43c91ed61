package es.obdaren.sga.sgaapp.restclients.response;

/**
 * Identificador de un objeto (fotografía) en el servidor. Se recibe dentro de la respuesta de
 * carga de imagen y se envía como cuerpo en las bajas.
 */
public class ObjectIdBean {
    private String id;

    public ObjectIdBean(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
