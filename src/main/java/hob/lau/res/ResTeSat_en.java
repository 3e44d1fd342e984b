package hob.lau.res;

import hob.tools.HashtableResourceBundle;

/**
 * English texts of the session group dialog.
 */
public class ResTeSat_en extends HashtableResourceBundle {

    protected final void getContents() {
        put("\u09e8", "New Folder");
        put("\u09e9", "Folder Name:");
    }
}
