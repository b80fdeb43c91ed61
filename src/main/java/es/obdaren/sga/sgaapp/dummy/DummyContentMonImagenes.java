package es.obdaren.sga.sgaapp.dummy;

import es.obdaren.sga.sgaapp.beans.DocumentoBase64Bean;
import es.obdaren.sga.sgaapp.beans.MonImagenBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Clase dummy con imágenes de monitorización de un recinto para el modo demo. Las imágenes van
 * vacías, por lo que la lista muestra "imagen no disponible".
 */
public class DummyContentMonImagenes {

    public static final List<MonImagenBean> ITEMS = new ArrayList<MonImagenBean>();
    private static final int COUNT = 4;

    static {
        // Una capa por mes, de abril a julio de 2019
        for (int i = 1; i <= COUNT; i++) {
            ITEMS.add(new MonImagenBean("Capa " + i, String.format("15/%02d/2019", i + 3),
                    new DocumentoBase64Bean("", "image/png")));
        }
    }
}
