/*
 * Supplies the German texts, icon file names, dialog sizes and help paths for the FTP session
 * administration screens as key/value pairs. The only method, getContents, fills the bundle
 * through put calls inherited from HashtableResourceBundle. Most keys are single characters
 * written as Unicode escapes, ordered in runs that share their high byte, such as the 0x02 and
 * 0x03 runs. The two help-path keys are plain words. The English bundle in the same package uses
 * the same key set, so an entry added here needs a partner there.
 */
package hob.ftpb.conf.res;

import hob.tools.HashtableResourceBundle;

import java.awt.Dimension;

public class RcFTPSat_de extends HashtableResourceBundle {

protected final void getContents() {
	put("\u0200", "FTP Session Administration");
	put("\u0201", "SMALL_MEMBER.png");
	put("\u0202", "SMALL_FILETRANSFERICON.png");
	put("\u0203", "SMALL_SESSION.png");
	put("\u0205",  "Session");
	// The value holds three parts separated by \n: an image file name, a heading and a
	// description, so splitting on the newline gives BIG_FTPBICON.png, Sessions and the German
	// sentence.
	put("\u0206", "BIG_FTPBICON.png\n"+"Sessions"+"\n"+"Zeigt die Übersicht aller aktuell verfügbaren FTP-Sessions.");
	put("\u0207", "SMALL_SCHOWN.png");
	put("\u0208", "SMALL_SCHOTHER.png");
	put("\u0209", "Vorlagenname:");
	// {0} is a positional placeholder in java.text.MessageFormat style, and the embedded \n breaks
	// the message into two lines; with {0} = Test the first line reads Name "Test" wird bereits
	// verwendet.
	put("\u020a", "Name \"{0}\" wird bereits verwendet.\nGeben Sie einen anderen Namen an.");
	put("\u020b", "FTP Session-Editor - {0}");
	put("\u020c", new Dimension(800, 600));
    put("\u020d", "Vorlagen");
    put("\u0300", "Einstellungen");
    put("\u0301", "<Kein>");
    put("\u0302", "Session-Name:");
    put("\u0303", "Session automatisch ausführen");
    put("\u0304", "Session in neuem Fenster öffnen");
    put("\u0305", "Session verbergen");
    put("\u0306", "Verbindung automatisch aufbauen");
    put("\u0307", "Makro f. Verbindungsaufbau:");
    put("\u0308", "Replizierbar");
    put("\u0309", "Session-Symbol");
    put("\u030a", "BIG_FTPBICON.png");
    put("\u030b", "Logbuch aktivieren");
    put("\u0400", "FTP-Session");
    put("\u0401", "FTP-Dateitransfer");
    put("\u0402", "OS/400");
    put("\u0403", "Standard");
    put("\u0405", "System:");
    put("\u0406", "Server-Name:");
    put("\u0407", "Port:");
    put("\u0408", "Benutzername:");
    put("\u0409", "Passwort:");
    put("\u040a", "Anfangsordner:");
    put("\u040b", "Verbindungsversuche:");
    put("\u040c", "Sicherheit:");
    put("\u040d", "Keine");
    put("\u040e", "Benutzername, Passwort und Server-Name bei Verbindungsaufbau angeben");
    put("\u040f", "Auto");
    put("\u0410", "DOS/WINDOWS");
    put("\u0411", "UNIX (Standard)");
    put("\u0412", "MVS/TSO");
    put("\u0500", "Schablonen");
    put("\u0501", new Dimension(600, 500));
    put("\u0502", "Schablone für Dateitransfer");
    put("\u0503", "Platzhalter");
    put("\u0504", "Lokal");
    put("\u0505", "Entfernt");
    put("\u0506", "Angegebener Schablonenname wird bereits von derselben Vorlage verwendet.");
    put("\u0507", "Die angegebene Platzhalterzuordnung ist bereits in der Schablone vorhanden. Geben Sie eine andere Zuordnung an.");
    put("\u0508", "Platzhalter zuordnen");
    put("\u0509", new Dimension(400, 175));
    put("\u050a", "Auf");
    put("\u050b", "Ab");
    put("\u050c", "Bearbeiten...");
    put("\u050d", "Hinzufügen");
    put("\u050e", "Entfernen");
    put("\u050f", "Neu");
    put("\u0510", "Name");
    put("\u0511", "Optionen");
    put("\u0512", "Senden");
    put("\u0513", "Empfangen");
    put("\u0514", "OK");
    put("\u0515", "Abbrechen");
    put("\u0516", new Dimension(410, 210));
    put("\u0517", "Grundeinstellungen");
    put("\u0518", "Host-Optionen");
    put("\u0519", "{0} Optionen");
    put("\u051a", "FTP");
    put("\u051b", "Hilfe");
    put("\u0600", "Erweitert");
    put("\u0601", "Paketgröße (Bytes):");
    put("\u0602", "Zeitüberschreitung (Sek.):");
    put("\u0604", "Normal");
    put("\u0605", "Verborgen");
    put("\u0606", "Automatisch");
    put("\u0607", "Pause zwischen Dateien (Sek.):");
    put("\u0608", "Namen der zu übertragenden Datei bestätigen");
    put("\u0609", "Bei Fehler abbrechen");
    put("\u060a", "Vorhandene PC-Datei(en) automatisch ersetzen (nur bei Empfang)");
    put("\u060b", "Passiven Modus verwenden");
    put("\u060c", "Bei Fehler Meldung anzeigen");
    put("\u060d", "Zeilenende:");
    put("\u060e", "CR LF");
    put("\u060f", "LF");
    put("\u0610", "Systemstandard");
    put("\u0700", "Makro");
    put("\u0701", new Dimension(550, 260));
    put("\u0702", "Lokale Datei:");
    put("\u0703", "Entfernte Datei:");
    // Two-line message where {0} is the rejected name; the * and ? in the second line are literal
    // text shown to the user.
    put("\u0704", "\"{0}\" ist kein gültiger Dateiname.\nGeben Sie einen korrekten Dateinamen an (* und/oder ?, um alle Dateinamen anzuzeigen).");
    put("\u0705", new Dimension(400, 190));
    put("\u0706", "Sekunden");
    put("\u0707", "Millisekunden");
    put("\u0708", "Zeit");
    put("\u0709", "Keine geeigneten Vorlagen für Dateitransfer vorhanden.");
    put("\u070a", "\"{0}\" ist kein gültiger Verzeichnisname.");
    put("\u070b", new Dimension(550, 220));
    put("\u070c", "Lokales Verzeichnis:");
    put("\u070d", "Entferntes Verzeichnis:");
    put("\u070f", "Synchronisieren");
    put("\u0710", "Modus:");
    put("\u0711", new Dimension(570, 550));
    put("\u0712", "Richtung:");
    put("\u0713", "\"{0}\" ist kein gültiger Host Dateiname.\nGeben Sie einen korrekten Dateinamen an.");
    put("\u0714", "In entfernte Richtung");
    put("\u0715", "Von entfernter Richtung");
    put("\u0716", new Dimension(550, 175));
    put("\u0717","Quote");
    put("\u0718", "Quote-Befehl:");
    put("\u0800", "Informationen");
    put("\u0801", "Name:");
    put("\u0802", "Stammelement");
    put("\u0803", "Container");
    put("\u0804", "Gruppe");
    put("\u0805", "Benutzer");
    put("\u0806", "Objekt");
    put("\u0807", "[Unbekannt]");
    put("\u0808","Datenbankelement:");
    put("\u0809", "Session Manager");
    put("\u080a", "Priorität:");
    put("\u080b", "Gewählte Sessions:");
    put("\u080c", "Verfügbare Sessions:");
    // The Java literal "\\" yields a single backslash character, so this value has length 1.
    put("\u080d", "\\");
    put("\u080e", "Ordner existiert bereits");
    put("\u080f", "Neuer Ordner");
    put("\u0810", "Ordnername:");
    put("\u0811", "Eintrag für 'Name' ist zwingend");
    put("\u0812", "Benutzerrechte");
    put("\u0813", "Erstellen folgender Vorlagentypen:");
    put("\u0814", "Erzeugen von FTP-Sessions");
    put("\u0815", "Alle wählen");
    put("\u0816", "Alle rückgängig");
    put("\u0817", "Prüfen");
    put("\u0818", "Eine oder mehrere Sessions sind nicht korrekt konfiguriert: ");
    put("\u0819", "Alle Sessions sind korrekt konfiguriert.");
    put("\u0900", "Umbenennen");
    put("\u0a00", "SMALL_FILETRANSFERICONDISABLED.png");
    put("\u0a01", "Diese Vorlage ist nicht editierbar. Sie wurde übernommen von {0}");
    put("\u0a02", "Diese Session ist nicht editierbar. Sie wurde übernommen von {0}");
    put("\u0a03", "{0} - <Standard>");
    // Two placeholders: with {0} = A and {1} = B the formatted result is A - B, while the entry
    // above fixes the second part to the literal text <Standard>.
    put("\u0a04", "{0} - {1}");
    put("\u0a05", "BIG_SCHEME.png\n"+"Vorlagen"+"\n"+"Zeigt die Übersicht aller aktuell verfügbaren Vorlagen an.\nVorlagen enthalten spezifische Einstellungen, die die FTP-Session steuern.");
    put("\u0a06", "SMALL_SCHEMES.png");
    put("\u0a07", "BIG_MACRO.png\n"+"Makro"+"\n"+"Mit dieser Vorlage können Sie Makros erstellen oder editieren.\nMakros werden verwendet , um zahlreiche Vorgänge weitgehend zu automatisieren.");
    put("\u0a08", "SMALL_MACRO.png");
    // Both help paths are relative, end with a slash and differ from the English bundle only in
    // the de segment; SHRHELPBASE is the shared subfolder below HELPBASE.
    put("HELPBASE", "help/de/JTerm/Content/");
    put("SHRHELPBASE", "help/de/JTerm/Content/shared/");
}

}
