package es.obdaren.sga.sgaapp.restclients.response;

/**
 * Respuesta de los servicios de alta y baja de fotografías: el identificador asignado (o "-1" si
 * falla) y, en caso de error, su código y mensaje.
 */
public class ResponseCargaImagenBean {
    private ObjectIdBean data;
    private Integer errorCode;
    private String error;

    public ObjectIdBean getData() {
        return data;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getError() {
        return error;
    }
}
