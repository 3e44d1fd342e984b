/*
 * Maps the same character keys as the English bundle to French strings, one put per key, so a
 * lookup by key returns the French text when this bundle is chosen.
 */
package hob.tools.res;

import hob.tools.HashtableResourceBundle;

/**
 * French texts of the common dialog framework.
 */
public class ResTools_fr extends HashtableResourceBundle {

    protected final void getContents() {
        put("\u0100", "OK");
        put("\u0101", "Annuler");
        put("\u0102", "Oui");
        put("\u0103", "Non");
        put("\u0104", "Information");
        put("\u0105", "Erreur");
        put("\u0110", "Nouveau");
        put("\u0111", "Supprimer");
        put("\u0112", "Couper");
        put("\u0113", "Copier");
        put("\u0114", "Copier et ajouter");
        put("\u0115", "Coller");
        put("\u0116", "Copier tout");
        put("\u0117", "Standard");
        put("\u0118", "Défaire");
        put("\u0119", "Définir");
        put("\u011a", "Aide");
        // {0} is the copy number, empty for a first copy, and {1} the copied name, so a second
        // copy of Daily reads Copie(1) de Daily.
        put("\u011b", "Copie{0} de {1}");
        put("\u011c", "Fermer");
        // {0} and {1} are the lowest and highest allowed length, as in the English text.
        put("\u0120", "La saisie doit comporter de {0} à {1} caractères.");
        put("\u0121", "Veuillez entrer un nombre de {0} à {1}.");
        put("\u0122", "Dossier:");
    }
}
