package hob.tools;

import java.awt.Canvas;

/**
 * Empty component that only fills a layout cell.
 */
public class Spacer extends Canvas {
    public Spacer() {
    }
}
