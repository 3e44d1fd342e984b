/*
 * English strings of the common bundle; CHM.getResourceBundle also falls back to them when no
 * bundle fits the default locale.
 */
package hob.lau.res;

import hob.tools.HashtableResourceBundle;

/**
 * English common texts.
 */
public class ResComm_en extends HashtableResourceBundle {

    protected final void getContents() {
        put("\u0100", "OK");
        put("\u0101", "Cancel");
        put("\u010c", "Delete");
        put("D", "Do you really want to delete the selected item?");
        put("E", "Always ask before deleting");
        put("\u0102", "User:");
        put("\u0103", "Password:");
        // MessageFormat puts the server name in place of {0}.
        put("\u0104", "Login to {0}");
        put("\u0105", "FTP Session");
        put("\u0106", "Macro Scheme");
        put("\u0107", "Select Icon");
    }
}
