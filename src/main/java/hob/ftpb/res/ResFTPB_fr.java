/*
 * French texts for the FTP browser panel and the macro command menu.
 */
package hob.ftpb.res;

import hob.tools.HashtableResourceBundle;

/**
 * French texts of the FTP Browser side.
 */
public class ResFTPB_fr extends HashtableResourceBundle {

    protected final void getContents() {
        put("\u011f", "Navigateur FTP");
        put("\u0120", "Dossier distant:");
        put("\u0121", "Nom");
        put("\u0122", "Taille");
        put("\u0123", "Type");
        // Must not be empty: file rows show an empty type, and only rows showing this text open on
        // a double click.
        put("\u0124", "Dossier");
        // {0} is the folder and {1} the error message.
        put("\u0125", "Ouverture de {0} impossible: {1}");
        put("\u0126", "{0} ({1} entrées)");
        put("\u0133", "Envoyer fichier");
        put("\u0134", "Recevoir fichier");
        put("\u0135", "Attendre");
        put("\u0136", "Synchroniser");
        put("\u0137", "Commande Quote");
        put("\u0139", "Interrompre");
    }
}
