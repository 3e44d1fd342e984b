package hob.tools;

import java.awt.Component;

/**
 * Thrown when a field holds a value that cannot be taken; names the field to focus.
 */
public class ProveException extends Exception {
    private final transient Component comp;

    public ProveException(final String msg, final Component comp) {
        super(msg);
        this.comp = comp;
    }

    public Component getComponent() {
        return comp;
    }
}
