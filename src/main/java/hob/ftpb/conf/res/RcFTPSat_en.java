/*
 * Supplies the English texts, icon file names, dialog sizes and help paths for the FTP session
 * administration screens, keyed the same way as the German bundle in this package. getContents
 * stores every entry through the put method inherited from HashtableResourceBundle. Most keys are
 * single characters given as Unicode escapes, ordered in runs by high byte, while HELPBASE and
 * SHRHELPBASE are plain-word keys. Some values are java.awt.Dimension objects and the rest are
 * Strings, so each entry has to be read back as the type stored here.
 */
package hob.ftpb.conf.res;

import hob.tools.HashtableResourceBundle;

import java.awt.Dimension;

public class RcFTPSat_en extends HashtableResourceBundle {

    protected final void getContents() {
        put("\u0200", "FTP Session Administration");
        put("\u0201", "SMALL_MEMBER.png");
        put("\u0202", "SMALL_FILETRANSFERICON.png");
        put("\u0203", "SMALL_SESSION.png");
        put("\u0205", "Sessions");
        // The + operator joins these constant pieces at compile time into one string with two \n
        // separators, giving three parts: icon file name BIG_FTPBICON.png, heading Sessions and
        // the description sentence.
        put("\u0206", "BIG_FTPBICON.png\n" +
                "Sessions\n" +
                "Displays an overview of all currently available " +
                "FTP sessions.");
        put("\u0207", "SMALL_SCHOWN.png");
        put("\u0208", "SMALL_SCHOTHER.png");
        put("\u0209", "Scheme Name:");
        // {0} follows the java.text.MessageFormat placeholder style; with {0} = Test the text
        // becomes two lines, the first being The name "Test" is already in use.
        put("\u020a", "The name \"{0}\" is already in use.\nPlease specify a different name.");
        put("\u020b", "FTP Session Editor - {0}");
        put("\u020c", new Dimension(800, 600));
        put("\u020d", "Schemes");
        put("\u0300", "Settings");
        put("\u0301", "<None>");
        put("\u0302", "Session Name:");
        put("\u0303", "Auto Run Session");
        put("\u0304", "Open Session in a new Window");
        put("\u0305", "Hide Session");
        put("\u0306", "Auto Connect");
        put("\u0307", "Auto Connect Macro:");
        put("\u0308", "Replicable");
        put("\u0309", "Session Icon");
        put("\u030a", "BIG_FTPBICON.png");
        put("\u030b", "Enable logging");
        put("\u0400", "FTP Session");
        put("\u0401", "FTP File Transfer");
        put("\u0402", "OS/400");
        put("\u0403", "Default");
        put("\u0405", "System:");
        put("\u0406", "Server Name:");
        put("\u0407", "Port:");
        put("\u0408", "Login as:");
        put("\u0409", "Password:");
        put("\u040a", "Start Library:");
        put("\u040b", "Connect Retries:");
        put("\u040c", "Security:");
        put("\u040d", "None");
        put("\u040e", "Prompt for user, password and Server Name");
        put("\u040f", "Auto");
        put("\u0410", "DOS/WINDOWS");
        put("\u0411", "UNIX (Default)");
        put("\u0412", "MVS/TSO");
        put("\u0500", "Templates");
        put("\u0501", new Dimension(600, 500));
        put("\u0502", "File Transfer Template");
        put("\u0503", "Wildcards");
        put("\u0504", "Local");
        put("\u0505", "Remote");
        // The split literal only shortens the source line; the joined value contains no line
        // break.
        put("\u0506", "The given template " +
                "name is already used within the same scheme");
        put("\u0507", "The given wildcard " +
                "mapping is already available in the template. Please enter a new mapping");
        put("\u0508", "Map Wildcard");
        put("\u0509", new Dimension(400, 175));
        put("\u050a", "Up");
        put("\u050b", "Down");
        put("\u050c", "Edit...");
        put("\u050d", "Add");
        put("\u050e", "Delete");
        put("\u050f", "New");
        put("\u0510", "Name");
        put("\u0511", "Options");
        put("\u0512", "Send");
        put("\u0513", "Receive");
        put("\u0514", "OK");
        put("\u0515", "Cancel");
        put("\u0516", new Dimension(410, 210));
        put("\u0517", "Basic Options");
        put("\u0518", "Host Options");
        put("\u0519", "{0} Options");
        put("\u051a", "FTP");
        put("\u051b", "Help");
        put("\u0600", "Advanced");
        put("\u0601", "Packet Size (bytes):");
        put("\u0602", "Timeout (sec):");
        put("\u0604", "Normal");
        put("\u0605", "Hidden");
        put("\u0606", "Automatic");
        put("\u0607", "Delay between files (sec):");
        put("\u0608", "Confirm name of file being transferred");
        put("\u0609", "Stop on error");
        put("\u060a", "Automatically replace existing PC file(s) - (Receive only)");
        put("\u060b", "Use passive mode");
        put("\u060c", "On error show message");
        put("\u060d", "Line ending:");
        put("\u060e", "CR LF");
        put("\u060f", "LF");
        put("\u0610", "System default");
        put("\u0700", "Macro");
        put("\u0701", new Dimension(550, 260));
        put("\u0702", "Local File:");
        put("\u0703", "Remote File:");
        put("\u0704", "\"{0}\" is not a valid filename. " +
                "Please specify a correct filename" +
                "(use * and/or ? to specify multiple filenames)");
        put("\u0705", new Dimension(400, 190));
        put("\u0706", "Seconds");
        put("\u0707", "Milliseconds");
        put("\u0708", "Time");
        put("\u0709", "No adequate file transfer " +
		                                                    "sessions present.");
        put("\u070a", "\"{0}\" is not a valid directory name.");
        put("\u070b", new Dimension(550, 220));
        put("\u070c", "Local Directory:");
        put("\u070d", "Remote Directory:");
        put("\u070f", "Synchronize");
        put("\u0710", "Mode:");
        put("\u0711", new Dimension(570, 550));
        put("\u0712", "Direction:");
        put("\u0713", "\"{0}\" is not a valid host filename. " +
                "Please specify a correct filename");
        put("\u0714", "To remote");
        put("\u0715", "From remote");
        put("\u0716", new Dimension(550, 175));
        put("\u0717", "Quote");
        put("\u0718", "Quote Command:");
        put("\u0800", "Information");
        put("\u0801", "Name:");
        put("\u0802", "Root Item");
        put("\u0803", "Container");
        put("\u0804", "Group");
        put("\u0805", "User");
        put("\u0806", "Object");
        put("\u0807", "[Unknown]");
        put("\u0808", "Data base item");
        put("\u0809", "Sessions Manager");
        put("\u080a", "Priority:");
        put("\u080b", "Selected Sessions:");
        put("\u080c", "Available Sessions:");
        // The literal "\\" is an escaped backslash, so the stored value is one character long.
        put("\u080d", "\\");
        put("\u080e", "Folder already exists");
        put("\u080f", "New Folder");
        put("\u0810", "Folder Name:");
        put("\u0811", "The name entry cannot be left empty");
        put("\u0812", "Member Rights");
        put("\u0813", "Can create schemes:");
        put("\u0814", "Can create FTP Sessions");
        put("\u0815", "Select All");
        put("\u0816", "Unselect All");
        put("\u0817", "Verify");
        put("\u0818", "One or more sessions are not configured properly: ");
        put("\u0819", "All sessions are configured properly.");
        put("\u0900", "Rename");
        put("\u0a00", "SMALL_FILETRANSFERICONDISABLED.png");
        put("\u0a01", "This Scheme cannot be edited. It is inherited from {0}");
        put("\u0a02", "This Session cannot be edited. It is inherited from {0}");
        // With {0} = Main this yields Main - <Default>; the angle brackets are plain text, not a
        // placeholder.
        put("\u0a03", "{0} - <Default>");
        // Two positional placeholders: {0} = A and {1} = B format to A - B.
        put("\u0a04", "{0} - {1}");
        // Splitting on newlines gives four pieces here: the icon file name, the heading Schemes
        // and a description that itself spans two lines.
        put("\u0a05", "BIG_SCHEME.png\n" +
                "Schemes\n" +
                "Displays an overview of all currently available schemes.\n" +
                "Schemes contain the specific settings that control the FTP session.");
        put("\u0a06", "SMALL_SCHEMES.png");
        // Three newline-separated pieces: icon file name BIG_MACRO.png, heading Macro Scheme and a
        // one-line description.
        put("\u0a07", "BIG_MACRO.png\n" +
                "Macro Scheme\n" +
                "Use this scheme to create and edit macros, which allow automating numerous procedures.");
        put("\u0a08", "SMALL_MACRO.png");
        // Relative help folders ending in a slash, so a page name can be appended directly; they
        // differ from the German values only in the en segment.
        put("HELPBASE", "help/en/JTerm/Content/");
        put("SHRHELPBASE", "help/en/JTerm/Content/shared/");
    }
}
