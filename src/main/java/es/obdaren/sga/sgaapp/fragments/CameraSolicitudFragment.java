package es.obdaren.sga.sgaapp.fragments;

import es.obdaren.sga.sgaapp.activities.AcceptPhotoSolicitudActivity;

/**
 * Cámara de las solicitudes: toma la foto igual que CameraFragment, la guarda como tipo "S" y la
 * entrega a la pantalla de aceptación de solicitudes.
 */
public class CameraSolicitudFragment extends CameraFragment {

    /**
     * Constructor por defecto (obligatorio)
     */
    public CameraSolicitudFragment() {
    }

    @Override
    protected String getTipoExp() {
        return "S";
    }

    @Override
    protected Class<?> getPantallaAceptacion() {
        return AcceptPhotoSolicitudActivity.class;
    }
}
