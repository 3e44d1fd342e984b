/*
 * English texts for the FTP browser panel and the macro command menu.
 */
package hob.ftpb.res;

import hob.tools.HashtableResourceBundle;

/**
 * English texts of the FTP Browser side.
 */
public class ResFTPB_en extends HashtableResourceBundle {

    protected final void getContents() {
        put("\u011f", "FTP Browser");
        put("\u0120", "Remote Folder:");
        put("\u0121", "Name");
        put("\u0122", "Size");
        put("\u0123", "Type");
        // Must not be empty: file rows show an empty type, and only rows showing this text open on
        // a double click.
        put("\u0124", "Folder");
        // {0} is the folder and {1} the error message.
        put("\u0125", "Cannot open {0}: {1}");
        put("\u0126", "{0} ({1} entries)");
        put("\u0133", "Send File");
        put("\u0134", "Receive File");
        put("\u0135", "Wait");
        put("\u0136", "Synchronize");
        put("\u0137", "Quote Command");
        put("\u0139", "Abort");
    }
}
