package es.obdaren.sga.sgaapp.beans;

/**
 * Cuerpo de la petición de baja de fotografía de BorrarFotografiaRestClient. Ningún código de la
 * aplicación crea ni rellena este cuerpo (las bajas usan ObjectIdBean), por lo que no tiene campos.
 */
public class BorrarFotBean {
}
