package es.obdaren.sga.sgaapp.fragments;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.activities.RecintoAprovechamientosSolicitudActivity;
import es.obdaren.sga.sgaapp.beans.AlegacionSigpacInfoBean;
import es.obdaren.sga.sgaapp.beans.RecintoBean;
import es.obdaren.sga.sgaapp.util.EnvironmentObjects;

import java.util.List;

/**
 * Ficha de información de una alegación SIGPAC de un recinto de una solicitud: la de RecintoAlegacionInfoFragment,
 * con el recinto compartido en memoria ("uuidRecinto"), los aprovechamientos de la solicitud y la lista de valores
 * que avisa a la actividad contenedora.
 */
public class RecintoAlegacionInfoSolicitudFragment extends RecintoAlegacionInfoFragment {

    public RecintoAlegacionInfoSolicitudFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getArguments().containsKey("uuidRecinto")) {
            // recinto compartido en memoria: se recupera, se retira de los objetos compartidos y se lee como "idRecinto"
            String uuidRecinto = getArguments().getString("uuidRecinto");
            if (EnvironmentObjects.getInstance().get(uuidRecinto) != null) {
                RecintoBean recinto = (RecintoBean) EnvironmentObjects.getInstance().get(uuidRecinto);
                EnvironmentObjects.getInstance().remove(uuidRecinto, recinto);
                getArguments().putParcelable("idRecinto", recinto);
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Class<?> pantallaAprovechamientos() {
        return RecintoAprovechamientosSolicitudActivity.class;
    }

    @Override
    protected RecyclerView.Adapter<?> adaptadorValores(List<AlegacionSigpacInfoBean> valores) {
        return new RecintoAlegacionInfoSolicitudRecyclerViewAdapter((AppCompatActivity) getActivity(), valores, mListener);
    }
}
