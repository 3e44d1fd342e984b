package hob.lau.res;

import hob.tools.HashtableResourceBundle;

/**
 * Spanish texts of the session group dialog.
 */
public class ResTeSat_es extends HashtableResourceBundle {

    protected final void getContents() {
        put("\u09e8", "Nueva Carpeta");
        put("\u09e9", "Nombre de Carpeta:");
    }
}
