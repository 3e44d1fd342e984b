/*
 * Supplies the German strings of the tools resource bundle, keyed by single characters, through
 * put calls in getContents.
 */
package hob.tools.res;

import hob.tools.HashtableResourceBundle;

/**
 * German texts of the common dialog framework.
 */
public class ResTools_de extends HashtableResourceBundle {

    protected final void getContents() {
        // The four button texts, which MessageDialog picks in its BUTTONS order.
        put("\u0100", "OK");
        put("\u0101", "Abbrechen");
        put("\u0102", "Ja");
        put("\u0103", "Nein");
        put("\u0104", "Information");
        put("\u0105", "Fehler");
        put("\u0110", "Neu");
        put("\u0111", "Löschen");
        put("\u0112", "Ausschneiden");
        put("\u0113", "Kopieren");
        put("\u0114", "Kopieren und anhängen");
        put("\u0115", "Einfügen");
        put("\u0116", "Alles kopieren");
        put("\u0117", "Standard");
        put("\u0118", "Rückgängig");
        put("\u0119", "Festlegen");
        put("\u011a", "Hilfe");
        put("\u011b", "Kopie{0} von {1}");
        put("\u011c", "Schließen");
        // {0} and {1} receive the minimum and maximum from ProveAid's field checks.
        put("\u0120", "Die Eingabe muss {0} bis {1} Zeichen lang sein.");
        put("\u0121", "Bitte geben Sie eine Zahl von {0} bis {1} ein.");
        put("\u0122", "Ordner:");
    }
}
