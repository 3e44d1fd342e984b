/*
 * French strings of the common bundle, chosen for a French default locale and keyed like the other
 * language files.
 */
package hob.lau.res;

import hob.tools.HashtableResourceBundle;

/**
 * French common texts.
 */
public class ResComm_fr extends HashtableResourceBundle {

    protected final void getContents() {
        put("\u0100", "OK");
        put("\u0101", "Annuler");
        put("\u010c", "Supprimer");
        put("D", "Voulez-vous vraiment supprimer la sélection?");
        put("E", "Toujours demander avant de supprimer");
        put("\u0102", "Utilisateur:");
        put("\u0103", "Mot de passe:");
        // {0} stands for the server name, which MessageFormat fills in for the login title.
        put("\u0104", "Connexion à {0}");
        put("\u0105", "Session FTP");
        put("\u0106", "Macro");
        put("\u0107", "Choisir une icône");
    }
}
