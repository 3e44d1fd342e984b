package hob.tools;

import java.awt.Font;

/**
 * Lets the tests read what a tree node shows.
 */
public final class Peek {
    private Peek() {
    }

    public static Font font(final FigNode node) {
        return node.font;
    }
}
