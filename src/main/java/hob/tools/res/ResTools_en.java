/*
 * Maps each character key of the shared dialog texts to its English string, one put per key; the
 * Spanish and French bundles fill the same keys, so a lookup by key gives the text of whichever
 * language bundle is chosen.
 */
package hob.tools.res;

import hob.tools.HashtableResourceBundle;

/**
 * English texts of the common dialog framework.
 */
public class ResTools_en extends HashtableResourceBundle {

    protected final void getContents() {
        put("\u0100", "OK");
        put("\u0101", "Cancel");
        put("\u0102", "Yes");
        put("\u0103", "No");
        put("\u0104", "Information");
        put("\u0105", "Error");
        put("\u0110", "New");
        put("\u0111", "Delete");
        put("\u0112", "Cut");
        put("\u0113", "Copy");
        put("\u0114", "Copy Append");
        put("\u0115", "Paste");
        put("\u0116", "Copy All");
        put("\u0117", "Default");
        put("\u0118", "Undo");
        put("\u0119", "Set");
        put("\u011a", "Help");
        // {0} carries the copy number and {1} the copied name; CopyPasteTest expects an empty {0}
        // for a first copy, giving Copy of Daily, and (1) for the next, giving Copy(1) of Daily.
        put("\u011b", "Copy{0} of {1}");
        put("\u011c", "Close");
        put("\u0120", "The entry must be {0} to {1} characters long.");
        put("\u0121", "Please enter a number from {0} to {1}.");
        put("\u0122", "Folder:");
    }
}
