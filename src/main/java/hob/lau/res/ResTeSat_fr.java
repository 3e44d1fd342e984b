package hob.lau.res;

import hob.tools.HashtableResourceBundle;

/**
 * French texts of the session group dialog.
 */
public class ResTeSat_fr extends HashtableResourceBundle {

    protected final void getContents() {
        put("\u09e8", "Nouveau classeur");
        put("\u09e9", "Nom de classeur:");
    }
}
