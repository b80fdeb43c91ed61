/*
 * Central table of the int, float and String constants used by the map code: geometry type codes,
 * cache category numbers per layer, marker kinds, RGB colour sets with alpha levels, the minimum
 * zoom for loading the map, photo-load origin codes, and the two Android location permission
 * names. Nothing here computes at run time; other classes read these values directly, so changing
 * a number changes every comparison and every drawing that uses it.
 */
package es.obdaren.sga.sgaapp.geometry;

public class SgaGeometriaConstantes {

    /*Constantes*/
    public static final int GEO_INDETERMINADA = 0;
    /**
     * Geometry codes are distinct consecutive ints from 0 (undetermined) to 7, so any code outside
     * 0..7 matches none of them.
     */
    public static final int GEO_PUNTO = 1;
    public static final int GEO_LINEA = 2;
    public static final int GEO_POLIGONO = 3;
    public static final int GEO_MULTIPUNTO = 4;
    public static final int GEO_MULTILINEA = 5;
    public static final int GEO_MULTIPOLIGONO = 6;
    public static final int GEO_COLECCION = 7;

    /*Categoria de layer en la caché de capas en el mapa*/
    public static final int GEO_CATEGORIA_RECSIGPAC = 2;
    /**
     * Each category is derived from RECSIGPAC = 2: LDG = 2 - 1 = 1, LDG_SOLAPE = 2 + 1 = 3,
     * LDG_ZONA_MON = 3 + 2 = 5, SOLAPE = 5 - 1 = 4. The five values are therefore distinct and
     * cover 1 to 5, and changing the base shifts all of them together.
     */
    public static final int GEO_CATEGORIA_LDG = GEO_CATEGORIA_RECSIGPAC-1;
    public static final int GEO_CATEGORIA_LDG_SOLAPE = GEO_CATEGORIA_RECSIGPAC+1;
    public static final int GEO_CATEGORIA_LDG_ZONA_MON = GEO_CATEGORIA_LDG_SOLAPE+2;
    public static final int GEO_CATEGORIA_SOLAPE = GEO_CATEGORIA_LDG_ZONA_MON-1;

    /*Tipo punto marca en mapa*/
    public static final int GEO_MARCA_FOTO=1;
    /**
     * Marker kinds are the distinct values 0 to 4. GEO_MARCA_FOTO = 1 is declared before
     * GEO_MARCA_GENERAL = 0, so declaration order is not numeric order.
     */
    public static final int GEO_MARCA_GENERAL=0;
    public static final int GEO_MARCA_PTO_REQ= 2;
    public static final int GEO_MARCA_CUR_LOC= 3;
    public static final int GEO_MARCA_GO_TO= 4;

    /*color de línea de geometría LDG en mapa*/
    public static final int GEO_COLOR_LDG_EXT_RED=228;
    /**
     * Each colour is held as three separate red, green and blue ints in the 0 to 255 range, with
     * one set for EXT and one for INT.
     */
    public static final int GEO_COLOR_LDG_EXT_GREEN=164;
    public static final int GEO_COLOR_LDG_EXT_BLUE=185;
    public static final int GEO_COLOR_LDG_INT_RED=255;
    public static final int GEO_COLOR_LDG_INT_GREEN=211;
    public static final int GEO_COLOR_LDG_INT_BLUE=206;
    /**
     * GEO_ALPHA_INT = 80 is on the same 0 to 255 scale as GEO_ALPHA_EXT = 255, which is about 31%
     * of full opacity.
     */
    public static final int GEO_ALPHA_INT=80;

    /*color de línea de geometría LDG Solape en mapa*/
    public static final int GEO_COLOR_LDG_SOLAPE_EXT_RED=140;
    /**
     * The EXT and INT sets for LDG Solape are identical (140/225/240), so both use the same
     * colour.
     */
    public static final int GEO_COLOR_LDG_SOLAPE_EXT_GREEN=225;
    public static final int GEO_COLOR_LDG_SOLAPE_EXT_BLUE=240;
    public static final int GEO_COLOR_LDG_SOLAPE_INT_RED=140;
    public static final int GEO_COLOR_LDG_SOLAPE_INT_GREEN=225;
    public static final int GEO_COLOR_LDG_SOLAPE_INT_BLUE=240;

    /*color de línea de geometría LDG en mapa (cuando está en Zona Monitorizada)*/
    public static final int GEO_COLOR_LDG_ZONA_MON_EXT_RED=0;
    /**
     * In Zona Monitorizada, EXT is black (0/0/0) and INT is an even grey with 204 on every
     * channel.
     */
    public static final int GEO_COLOR_LDG_ZONA_MON_EXT_GREEN=0;
    public static final int GEO_COLOR_LDG_ZONA_MON_EXT_BLUE=0;
    public static final int GEO_COLOR_LDG_ZONA_MON_INT_RED=204;
    public static final int GEO_COLOR_LDG_ZONA_MON_INT_GREEN=204;
    public static final int GEO_COLOR_LDG_ZONA_MON_INT_BLUE=204;

    /*color de línea de geometría RECSIGPAC en mapa*/
    public static final int GEO_COLOR_RECSP_EXT_RED=143;
    public static final int GEO_COLOR_RECSP_EXT_GREEN=246;
    public static final int GEO_COLOR_RECSP_EXT_BLUE=111;
    public static final int GEO_COLOR_RECSP_INT_RED=237;
    public static final int GEO_COLOR_RECSP_INT_GREEN=248;
    public static final int GEO_COLOR_RECSP_INT_BLUE=205;

    /*color de línea de geometría Solape en mapa*/
    public static final int GEO_COLOR_SOLAPE_EXT_RED=128;
    public static final int GEO_COLOR_SOLAPE_EXT_GREEN=0;
    public static final int GEO_COLOR_SOLAPE_EXT_BLUE=128;
    public static final int GEO_COLOR_SOLAPE_INT_RED=100;
    public static final int GEO_COLOR_SOLAPE_INT_GREEN=0;
    public static final int GEO_COLOR_SOLAPE_INT_BLUE=150;

    public static final int GEO_ALPHA_EXT=255;

    /**
     * This is a float so it can be compared directly with fractional zoom levels.
     */
    public static final float GEO_ZOOM_MIN_CARGA_MAPA=12.0f;

    public static  String ORIGEN_CARGA_FOTOS_IN_MAP_LISTA="L";
    public static  String ORIGEN_CARGA_FOTOS_IN_MAP_FILTRO="F";
    public static  String ORIGEN_CARGA_FOTOS_IN_MAP_MAPA="U";

    public static final int GEO_PUNTO_ZONA_REQ=999;

    /* Permisos para localización*/

    public static final String[] LOCATION_PERMISSIONS = new String[]{
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"};
}
