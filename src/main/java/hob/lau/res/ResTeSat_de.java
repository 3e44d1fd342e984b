package hob.lau.res;

import hob.tools.HashtableResourceBundle;

/**
 * German texts of the session group dialog.
 */
public class ResTeSat_de extends HashtableResourceBundle {

    protected final void getContents() {
        put("\u09e8", "Neuer Ordner");
        put("\u09e9", "Ordnername:");
    }
}
