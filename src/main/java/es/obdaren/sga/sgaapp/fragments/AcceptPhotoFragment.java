package es.obdaren.sga.sgaapp.fragments;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.CameraActivity;
import es.obdaren.sga.sgaapp.activities.FormularioActivity;
import es.obdaren.sga.sgaapp.activities.MapRecintoActivity;

/**
 * Screen that shows a photo just taken of an expediente's recinto, checks it against the GPS, distance and
 * orientation limits in the camera preferences, and lets the user rotate it or save and upload it. It works as
 * AcceptPhotoSolicitudFragment does, handing on to the expediente's form, camera and recinto map.
 */
public class AcceptPhotoFragment extends AcceptPhotoSolicitudFragment {

    /**
     * Constructor por defecto (obligatorio)
     */
    public AcceptPhotoFragment() {}

    @Override
    protected Class<?> pantallaFormulario() {
        return FormularioActivity.class;
    }

    @Override
    protected Class<?> pantallaCamara() {
        return CameraActivity.class;
    }

    @Override
    protected Class<?> pantallaMapa() {
        return MapRecintoActivity.class;
    }

    @Override
    protected int textoAyuda() {
        return R.string.ayuda_fotos;
    }
}
