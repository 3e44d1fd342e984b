/*
 * German texts for the FTP browser panel and the macro command menu.
 */
package hob.ftpb.res;

import hob.tools.HashtableResourceBundle;

/**
 * German texts of the FTP Browser side.
 */
public class ResFTPB_de extends HashtableResourceBundle {

    protected final void getContents() {
        put("\u011f", "FTP-Browser");
        put("\u0120", "Entfernter Ordner:");
        put("\u0121", "Name");
        put("\u0122", "Größe");
        put("\u0123", "Typ");
        // Must not be empty: file rows show an empty type, and only rows showing this text open on
        // a double click.
        put("\u0124", "Ordner");
        // {0} is the folder and {1} the error message.
        put("\u0125", "{0} kann nicht geöffnet werden: {1}");
        put("\u0126", "{0} ({1} Einträge)");
        put("\u0133", "Datei senden");
        put("\u0134", "Datei empfangen");
        put("\u0135", "Warten");
        put("\u0136", "Synchronisieren");
        put("\u0137", "Quote-Befehl");
        put("\u0139", "Abbruch");
    }
}
