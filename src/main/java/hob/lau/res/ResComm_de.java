/*
 * German strings of the common bundle, picked for a German default locale and looked up by the
 * same keys as the other languages.
 */
package hob.lau.res;

import hob.tools.HashtableResourceBundle;

/**
 * German common texts.
 */
public class ResComm_de extends HashtableResourceBundle {

    protected final void getContents() {
        put("\u0100", "OK");
        put("\u0101", "Abbrechen");
        put("\u010c", "Löschen");
        put("D", "Möchten Sie das ausgewählte Element wirklich löschen?");
        put("E", "Vor dem Löschen immer nachfragen");
        put("\u0102", "Benutzer:");
        put("\u0103", "Passwort:");
        // The {0} receives the server name when the login dialog is titled.
        put("\u0104", "Anmeldung bei {0}");
        put("\u0105", "FTP-Session");
        put("\u0106", "Makro");
        put("\u0107", "Symbol auswählen");
    }
}
