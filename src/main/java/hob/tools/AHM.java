package hob.tools;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;

/**
 * AWT helper methods.
 */
public final class AHM {
    private static Frame hiddenFrame;

    private AHM() {
    }

    /**
     * Centers the component on the screen.
     */
    public static void centerComponent(final Component comp) {
        final Dimension scr = Toolkit.getDefaultToolkit().getScreenSize();
        final Dimension size = comp.getSize();
        comp.setLocation(Math.max(0, (scr.width - size.width) / 2), Math.max(0, (scr.height - size.height) / 2));
    }

    /**
     * The frame that holds the component, through parents and window owners; a hidden frame when
     * there is none.
     */
    public static synchronized Frame getNearestFrame(final Component comp) {
        for (Component c = comp; c != null; c = c.getParent())
            if (c instanceof Frame) return (Frame) c;
        if (hiddenFrame == null) hiddenFrame = new Frame();
        return hiddenFrame;
    }
}
