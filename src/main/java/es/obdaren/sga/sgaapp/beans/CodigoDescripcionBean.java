package es.obdaren.sga.sgaapp.beans;

/**
 * Par código/descripción devuelto por el servicio de estado de alegaciones SIGPAC. La aplicación
 * solo muestra la descripción.
 */
public class CodigoDescripcionBean {

    private String descripcion;

    public String getDescripcion() {
        return descripcion;
    }
}
