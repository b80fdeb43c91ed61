/*
 * Static helpers that show or hide individual action-bar items by resource id and, for the filter,
 * sort and messages items, switch between two icons. Every setter takes two menus: when the second
 * is non-null it is used in place of the first, and when both are null nothing happens. Showing
 * looks the item up and makes it visible; hiding looks it up the same way and skips an item that
 * isn't found. muestraManuales opens a fixed web address in an external app, adding a query
 * parameter when a user is given.
 */
package es.obdaren.sga.sgaapp.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;

public class BotoneraPantallas {

    /**
     * Muestra u oculta el boton de sincronizacion de la barra de acciones
     * @param p_visible
     * @param p_menu
     * @param v_invisible
     */
    public static void setVisibilidadBotonSincro(boolean p_visible, Menu p_menu, Menu v_invisible){
        MenuItem v_mi;
        if (p_visible) {
            // The second menu takes priority; the reassignment of p_menu stays local to this call.
            if(v_invisible != null){
                p_menu = v_invisible;
            }
            if(p_menu != null ) {
                MenuItem mi = p_menu.findItem(R.id.action_sincronizar);
                mi.setVisible(true);
            }
        }else{
            // Hay que ocultar el boton
            v_mi = (v_invisible != null) ? v_invisible.findItem(R.id.action_sincronizar) : ((p_menu != null) ? p_menu.findItem(R.id.action_sincronizar) : null);
            // A missing item, or two null menus, leaves nothing to hide.
            if(v_mi != null ){
                v_mi.setVisible(false);
            }
        }
    }

    /**
     * Same menu choice as setVisibilidadBotonSincro, applied to the manual item.
     */
    public static void setVisibilidadBotonManuales(boolean p_visible, Menu p_menu, Menu v_invisible){
        MenuItem v_mi;
        if (p_visible) {
            if(v_invisible != null){
                p_menu = v_invisible;
            }
            if(p_menu != null ) {
                MenuItem mi = p_menu.findItem(R.id.action_manual);
                mi.setVisible(true);
            }
        }else{
            // Hay que ocultar el boton
            v_mi = (v_invisible != null) ? v_invisible.findItem(R.id.action_manual) : ((p_menu != null) ? p_menu.findItem(R.id.action_manual) : null);
            if(v_mi != null ){
                v_mi.setVisible(false);
            }
        }
    }

    /**
     * Same menu choice as setVisibilidadBotonSincro, applied to the add-document item.
     */
    public static void setVisibilidadBotonAddDocu(boolean p_visible, Menu p_menu, Menu v_invisible){
        MenuItem v_mi;
        if (p_visible) {
            if(v_invisible != null){
                p_menu = v_invisible;
            }
            if(p_menu != null ) {
                MenuItem mi = p_menu.findItem(R.id.action_add_doc);
                mi.setVisible(true);
            }
        }else{
            // Hay que ocultar el boton
            v_mi = (v_invisible != null) ? v_invisible.findItem(R.id.action_add_doc) : ((p_menu != null) ? p_menu.findItem(R.id.action_add_doc) : null);
            if(v_mi != null ){
                v_mi.setVisible(false);
            }
        }
    }

    /**
     * Besides showing the filter item, picks its icon from v_validaFiltro: the on icon when true,
     * otherwise the off icon. Hiding ignores the flag and leaves the icon as it was.
     */
    public static void setVisibilidadBotonFiltro (boolean p_visible, Menu p_menu, Menu v_invisible, boolean v_validaFiltro)
    {
        MenuItem v_mi;
        if (p_visible)
        {
            if(v_invisible != null)
                p_menu = v_invisible;

            if(p_menu != null )
            {
                v_mi = p_menu.findItem(R.id.action_filtrar);

                if ((v_mi != null) && (v_validaFiltro))
                    v_mi.setIcon(R.drawable.ic_filtro_on_48);
                else
                    v_mi.setIcon(R.drawable.ic_filtro_off_48);

                v_mi.setVisible(true);
            }
        }else{
            // Hay que ocultar el boton
            v_mi = (v_invisible != null) ? v_invisible.findItem(R.id.action_filtrar) : ((p_menu != null) ? p_menu.findItem(R.id.action_filtrar) : null);
            if(v_mi != null ){
                v_mi.setVisible(false);
            }
        }
    }

    /**
     * Mirrors setVisibilidadBotonFiltro for the sort item, choosing the on or off icon from
     * v_validaOrden.
     */
    public static void setVisibilidadBotonOrdenacion (boolean p_visible, Menu p_menu, Menu v_invisible, boolean v_validaOrden){
        MenuItem v_mi;
        if (p_visible)
        {
            if(v_invisible != null)
                p_menu = v_invisible;

            if(p_menu != null )
            {
                v_mi = p_menu.findItem(R.id.action_ordenar);

                if ((v_mi != null) && (v_validaOrden))
                    v_mi.setIcon(R.drawable.ic_orden_on_48);
                else
                    v_mi.setIcon(R.drawable.ic_orden_off_48);

                v_mi.setVisible(true);
            }
        }else{
            // Hay que ocultar el boton
            v_mi = (v_invisible != null) ? v_invisible.findItem(R.id.action_ordenar) : ((p_menu != null) ? p_menu.findItem(R.id.action_ordenar) : null);
            if(v_mi != null ){
                v_mi.setVisible(false);
            }
        }
    }

    /**
     * Builds the address from a fixed base, appending ?op= and the id from v_usu.getOp() when
     * v_usu is given, and hands it to whichever app handles ACTION_VIEW.
     */
    public static void muestraManuales(Context v_context, SgaUserDetails v_usu){
        try
        {
            String url;
            if (v_usu != null)
                url = "https://help.manuals.example" + "?op=" + String.valueOf(v_usu.getOp().getId());
            else
                url = "https://help.manuals.example";

            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // startActivity throws ActivityNotFoundException when no app can open the address;
            // that is the only exception caught, and it is reported to the user as a long toast.
            v_context.startActivity(i);
        }
        catch (ActivityNotFoundException e)
        {
            //La app del explorador de Android no se pudo iniciar
            Toast.makeText(v_context, v_context.getResources().getString(R.string.error_servicio_no_disponible), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    /**
     * Shows or hides the home item, choosing the menu the same way as the other setters.
     */
    public static void setVisibilidadBotonHome(boolean p_visible, Menu p_menu, Menu v_invisible, boolean v_validaOrden){
        MenuItem v_mi;
        if (p_visible)
        {
            if(v_invisible != null)
                p_menu = v_invisible;

            if(p_menu != null )
            {
                MenuItem mi = p_menu.findItem(R.id.action_home_expedientes);
                mi.setVisible(true);
            }
        }else{
            // Hay que ocultar el boton
            v_mi = (v_invisible != null) ? v_invisible.findItem(R.id.action_home_expedientes) : ((p_menu != null) ? p_menu.findItem(R.id.action_home_expedientes) : null);
            if(v_mi != null ){
                v_mi.setVisible(false);
            }
        }
    }

    /**
     * Shows or hides the select item, choosing the menu the same way as the other setters.
     */
    public static void setVisibilidadBotonSeleccionar(boolean p_visible, Menu p_menu, Menu v_invisible, boolean v_validaOrden){
        MenuItem v_mi;
        if (p_visible)
        {
            if(v_invisible != null)
                p_menu = v_invisible;

            if(p_menu != null )
            {
                MenuItem mi = p_menu.findItem(R.id.action_select);
                mi.setVisible(true);
            }
        }else{
            // Hay que ocultar el boton
            v_mi = (v_invisible != null) ? v_invisible.findItem(R.id.action_select) : ((p_menu != null) ? p_menu.findItem(R.id.action_select) : null);
            if(v_mi != null ){
                v_mi.setVisible(false);
            }
        }
    }

    /**
     * Picks the red message icon when v_numMensajes is above zero and the plain one for zero or a
     * negative count, both when showing and when hiding, so the icon is already current when the
     * item is shown again.
     */
    public static void setIconoBotonMensajes(boolean p_visible, Menu p_menu, Menu v_invisible, int v_numMensajes){
        MenuItem v_mi;
        if (p_visible)
        {
            if(v_invisible != null)
                p_menu = v_invisible;

            if(p_menu != null )
            {
                v_mi = p_menu.findItem(R.id.action_mensajes);

                if ((v_mi != null) && (v_numMensajes>0)) {
                    v_mi.setIcon(R.drawable.ic_message_48_red);
                } else {
                    v_mi.setIcon(R.drawable.ic_message_48);
                }

                v_mi.setVisible(true);
            }
        }else{
            // The hide branch still updates the icon, then hides the item.
            v_mi = (v_invisible != null) ? v_invisible.findItem(R.id.action_mensajes) : ((p_menu != null) ? p_menu.findItem(R.id.action_mensajes) : null);
            if (v_mi != null) {
                if ((v_mi != null) && (v_numMensajes>0)) {
                    v_mi.setIcon(R.drawable.ic_message_48_red);
                } else {
                    v_mi.setIcon(R.drawable.ic_message_48);
                }

                v_mi.setVisible(false);
            }
        }
    }

}
