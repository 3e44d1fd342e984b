/*
 * Supplies the French-language counterpart of the FTP session administration resources: labels,
 * messages with {0} slots, image file names and java.awt.Dimension size pairs, all registered
 * under keys in getContents. The keys, image names, Dimension values and help paths match those of
 * RcFTPSat_es, so only the wording differs between the two tables.
 */
package hob.ftpb.conf.res;

import hob.tools.HashtableResourceBundle;

public class RcFTPSat_fr extends HashtableResourceBundle
{
  /**
   * Same shape as the Spanish table: one pass of put calls, with no return value and no branching.
   * It is protected final, so no subclass can replace the entries.
   */
  protected final void getContents()
  {
    put("\u0200", "Administration de session FTP");
    put("\u0201", "SMALL_MEMBER.png");
    put("\u0202", "SMALL_FILETRANSFERICON.png");
    put("\u0203", "SMALL_SESSION.png");
    put("\u0205", "Session");
    put("\u0206", "BIG_FTPBICON.png\nSessions\nAffiche un apercu de toutes les sessions FTP disponibles.");
    put("\u0207", "SMALL_SCHOWN.png");
    put("\u0208", "SMALL_SCHOTHER.png");
    put("\u0209", "Nom de modèle:");
    // A message with one {0} slot for the duplicate name, and a newline that separates the notice
    // from the request for another name.
    put(
      "\u020a",
      "Nom \"{0}\" est déjà utilisé.\nVeuillez choisir un autre nom.");
    put("\u020b", "Editeur de sessions FTP - {0}");
    // Width 800 and height 600, identical to the Spanish table, so switching language leaves this
    // size unchanged.
    put("\u020c", new java.awt.Dimension(800, 600));
    put("\u020d", "Modèles");
    put("\u0300", "Configuration");
    put("\u0301", "<Aucun>");
    put("\u0302", "Nom de session:");
    put("\u0303", "Lancer session automatiquement");
    put("\u0304", "Lancer session dans nouvelle fenêtre");
    put("\u0305", "Cacher session");
    put("\u0306", "Etablir connexion automatiquement");
    put("\u0307", "Macro pour établ. de connexion:");
    put("\u0308", "Réplicable");
    put("\u0309", "Symbole de session");
    put("\u030a", "BIG_FTPBICON.png");
    put("\u030b", "Activer journal");
    put("\u0400", "Session FTP");
    put("\u0401", "Transfert fichiers FTP");
    put("\u0402", "OS/400");
    put("\u0403", "Standard");
    put("\u0405", "Système:");
    put("\u0406", "Nom de serveur:");
    put("\u0407", "Port:");
    put("\u0408", "Nom d´utilisateur:");
    put("\u0409", "Mot de passe:");
    put("\u040a", "Répertoire de défaut:");
    put("\u040b", "Essais de connexion:");
    put("\u040c", "Sécurisation:");
    put("\u040d", "Aucune");
    put(
      "\u040e",
      "Demander nom d´utilisateur, mot de passe et nom de serveur");
    put("\u040f", "Auto");
    put("\u0410", "DOS/WINDOWS");
    put("\u0411", "UNIX (Standard)");
    put("\u0412", "MVS/TSO");
    put("\u0500", "Calibres");
    put("\u0501", new java.awt.Dimension(600, 500));
    put("\u0502", "Calibre pour transfert fichiers");
    put("\u0503", "Caractère générique");
    put("\u0504", "Local");
    put("\u0505", "Distant");
    put("\u0506", "Nom de calibre est déjà utilisé dans ce modèle.");
    put(
      "\u0507",
      "Caractère générique est déjà utilisé dans ce calibre. Veuillez en choisir un autre.");
    put("\u0508", "Assigner caractère générique");
    put("\u0509", new java.awt.Dimension(400, 175));
    put("\u050a", "Monter");
    put("\u050b", "Descendre");
    put("\u050c", "Modifier...");
    put("\u050d", "Insérer");
    put("\u050e", "Supprimer");
    put("\u050f", "Créer");
    put("\u0510", "Nom");
    put("\u0511", "Options");
    put("\u0512", "Envoi");
    put("\u0513", "Réception");
    put("\u0514", "OK");
    put("\u0515", "Annuler");
    put("\u0516", new java.awt.Dimension(410, 210));
    put("\u0517", "Configuration de défaut");
    put("\u0518", "Options hôte");
    put("\u0519", "{0} Options");
    put("\u051a", "FTP");
    put("\u051b", "Aide");
    put("\u0600", "Etendu");
    put("\u0601", "Taille paquet (octets):");
    put("\u0602", "Délai maximal (sec.):");
    put("\u0604", "Normal");
    put("\u0605", "Caché");
    put("\u0606", "Automatique");
    put("\u0607", "Pause entre fichiers (sec.):");
    put("\u0608", "Confirmer nom du fichier à transférer");
    put("\u0609", "Abandonner lors erreur");
    put("\u060a", "Remplacer automatiquement fichier/s sur PC (réception seulement)");
    put("\u060b", "Utiliser mode passif");
    put("\u060c", "Affichier message lors erreur");
    put("\u060d", "Fin de ligne:");
    put("\u060e", "CR LF");
    put("\u060f", "LF");
    put("\u0610", "Défaut système");
    put("\u0700", "Macro");
    put("\u0701", new java.awt.Dimension(550, 260));
    put("\u0702", "Fichier local:");
    put("\u0703", "Fichier distant:");
    // A two-line message: {0} takes the rejected file name and the newline separates the request
    // for a new name. The acute-accent apostrophe in n´est is not ASCII ', so it has no quoting
    // meaning in MessageFormat syntax.
    put(
      "\u0704",
      "\"{0}\" n´est pas un nom de fichier valable.\nVeuillez choisir un autre nom (* et/ou ? pour afficher tous les fichiers).");
    put("\u0705", new java.awt.Dimension(400, 190));
    put("\u0706", "Secondes");
    put("\u0707", "Millisecondes");
    put("\u0708", "Temps");
    put("\u0709", "Pas de modèles disponibles pour transfert fichiers.");
    put("\u070a", "\"{0}\" n´est pas un nom de répertoire valable.");
    put("\u070b", new java.awt.Dimension(550, 220));
    put("\u070c", "Répertoire local:");
    put("\u070d", "Répertoire distant:");
    put("\u070f", "Synchroniser");
    put("\u0710", "Mode:");
    put("\u0711", new java.awt.Dimension(570, 550));
    put("\u0712", "Direction:");
    // The host-name counterpart of U+0704, again with one {0} slot and two lines of text.
    put("\u0713", "\"{0}\" n´est pas un nom de hôte valable.\nVeuillez choisir un autre nom.");
    put("\u0714", "Direction: vers hôte");
    put("\u0715", "Direction: de hôte");
    put("\u0716", new java.awt.Dimension(550, 175));
    put("\u0717", "???Quote");
    put("\u0718", "Commande Quote:");
    put("\u0800", "Informations");
    put("\u0801", "Nom:");
    put("\u0802", "Element de base");
    put("\u0803", "Récipient");
    put("\u0804", "Groupe");
    put("\u0805", "Utilisateur");
    put("\u0806", "Objet");
    put("\u0807", "[Inconnu]");
    put("\u0808", "Element de base de données:");
    put("\u0809", "Gestionnaire de Session");
    put("\u080a", "Priorité:");
    put("\u080b", "Sessions choisies:");
    put("\u080c", "Sessions disponibles:");
    // The literal is escaped, so the stored value is one backslash character, as in the Spanish
    // table.
    put("\u080d", "\\");
    put("\u080e", "???Ordner Sie schon existiert");
    put("\u080f", "Nouveau ???classeur");
    put("\u0810", "Nom de ???classeur:");
    put("\u0811", "Le champ 'nom' ne peut pas rester vide");
    put("\u0812", "Droits d´utilisateur");
    put("\u0813", "Créer types de modèles suivants:");
    put("\u0814", "Créer sessions FTP");
    put("\u0815", "Choisir tous");
    put("\u0816", "Revoquer tous");
    put("\u0817", "Vérifier");
    put("\u0818", "Une ou plusieures sessions ne sont pas correctement configurées: ");
    put("\u0819", "Toutes les sessions sont correctement configurées.");
    put("\u0900", "Rebaptiser");
    put("\u0a00", "SMALL_FILETRANSFERICONDISABLED.png");
    put("\u0a01", "Ce modèle ne peut pas être modifié. Il a été hérité de {0}");
    put("\u0a02", "Cette session ne peut pas être modifiée. Il a été hérité de {0}");
    put("\u0a03", "{0} - <Standard>");
    // A pattern with two slots: given A and B, it produces "A - B". U+0A03 above wraps a single
    // {0} with a fixed suffix.
    put("\u0a04", "{0} - {1}");
    // Four parts separated by newlines: BIG_SCHEME.png, the heading Modèles, then two sentences of
    // description.
    put(
      "\u0a05",
      "BIG_SCHEME.png\nModèles\nAffiche un apercu de tous les modèles disponibles.\nLes modèles contiennent les paramètres qui définissent les sessions FTP.");
    put("\u0a06", "SMALL_SCHEMES.png");
    // Same layout as U+0A05, with BIG_MACRO.png first, the heading Macro second and two
    // description lines after it.
    put(
      "\u0a07",
      "BIG_MACRO.png\nMacro\nAvec ce modèle vous pouvez créer ou modifier des macros.\nDes macros servent à automatiser des manipulations.");
    put("\u0a08", "SMALL_MACRO.png");
    // The two named keys break from the single-character scheme. Their values are relative paths
    // with a trailing slash, the shared one nested one level under the other.
    put("HELPBASE", "help/en/JTerm/Content/");
    put("SHRHELPBASE", "help/en/JTerm/Content/shared/");
  }
}
