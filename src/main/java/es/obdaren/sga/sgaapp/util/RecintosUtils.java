/*
 * Static fields hold the recintos fragment's scroll offset, loaded flag, last response bean and
 * list position, so the values live as long as the process. Until set, they read as 0, false and
 * null.
 */
package es.obdaren.sga.sgaapp.util;

import es.obdaren.sga.sgaapp.beans.RecintosExpedienteBean;

/**
 * Clase que almacena y proporciona datos del fragment de recintos para poder recuperarlos desde
 * otras zonas de la aplicación.
 */
public class RecintosUtils {

    /**
     * Stored exactly as given; nothing here checks or resets it, so an old value stays until it is
     * overwritten.
     */
    private static int scrollDy;
    private static boolean recintosFramgentLoaded;
    /**
     * Holds a reference to the bean passed in, so later changes to that object are seen by every
     * reader.
     */
    private static RecintosExpedienteBean respuestaRecintoBean;
    private static int positionRecyclerViewRecintos;

    public static void setScrollDy(int scrollDy) {
        RecintosUtils.scrollDy = scrollDy;
    }

    public static int getScrollDy() {
        return scrollDy;
    }

    public static void setRecintosFragmentLoaded(boolean recintosFramgentLoaded) {
        RecintosUtils.recintosFramgentLoaded = recintosFramgentLoaded;
    }

    public static boolean getRecintosFragmentLoaded() {
        return recintosFramgentLoaded;
    }

    public static void setRespuestaRecintoBean(RecintosExpedienteBean respuestaRecintoBean) {
        RecintosUtils.respuestaRecintoBean = respuestaRecintoBean;
    }

    public static RecintosExpedienteBean getRespuestaRecintoBean() {
        return respuestaRecintoBean;
    }

    public static void setRecyclerViewPostion(int positionRecyclerViewRecintos) {
        RecintosUtils.positionRecyclerViewRecintos = positionRecyclerViewRecintos;
    }

    public static int getRecyclerViewPostion() {
        return positionRecyclerViewRecintos;
    }
}
