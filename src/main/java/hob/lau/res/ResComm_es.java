/*
 * Spanish strings of the common bundle, keyed like the other languages so each lookup finds its
 * entry whatever the locale.
 */
package hob.lau.res;

import hob.tools.HashtableResourceBundle;

/**
 * Spanish common texts.
 */
public class ResComm_es extends HashtableResourceBundle {

    protected final void getContents() {
        put("\u0100", "Aceptar");
        put("\u0101", "Cancelar");
        put("\u010c", "Borrar");
        put("D", "¿Desea realmente borrar el elemento seleccionado?");
        put("E", "Preguntar siempre antes de borrar");
        put("\u0102", "Usuario:");
        put("\u0103", "Contraseña:");
        // The server name replaces {0} when the login dialog is titled.
        put("\u0104", "Inicio de sesión en {0}");
        put("\u0105", "Sesión FTP");
        put("\u0106", "Esquema Macro");
        put("\u0107", "Seleccionar Icono");
    }
}
