// Stand-in for the BorderPanel of an outside AWT library that no registry serves: a Panel drawn with a border and an optional caption.
package symantec.itools.awt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.SystemColor;
import java.beans.PropertyVetoException;

/**
 * Panel with an etched rectangle border and an optional caption on its top line. Children are
 * laid out inside the border, the caption and the paddings.
 */
public class BorderPanel extends Panel {
    /** Space between the panel's left/right edge and the border. */
    private static final int SIDE = 2;
    /** Thickness of the etched border line. */
    private static final int LINE = 2;
    /** Distance of the caption from the border's corner. */
    private static final int CAPTION_INDENT = 8;

    private String label;
    private int bevelStyle;
    private int iPadTop = 4;
    private int iPadBottom = 4;
    private int iPadSides = 4;
    private int paddingTop = 2;
    private int paddingBottom = 2;

    public BorderPanel() {
        this("", 0, 0);
    }

    public BorderPanel(int bevelStyle) {
        this("", bevelStyle, 0);
    }

    public BorderPanel(String label) {
        this(label, 0, 0);
    }

    /**
     * bevelStyle 0 draws the border lowered, others raised; the caption stands at the left, which
     * is the only alignment the callers ask for (0).
     */
    public BorderPanel(String label, int bevelStyle, int alignStyle) {
        this.label = label;
        this.bevelStyle = bevelStyle;
    }

    public void setBevelStyle(int style) throws PropertyVetoException {
        bevelStyle = style;
        repaint();
    }

    public void setAlignStyle(int style) throws PropertyVetoException {
    }

    public void setIPadTop(int pad) throws PropertyVetoException {
        iPadTop = pad;
        invalidate();
    }

    public void setIPadBottom(int pad) throws PropertyVetoException {
        iPadBottom = pad;
        invalidate();
    }

    public void setIPadSides(int pad) throws PropertyVetoException {
        iPadSides = pad;
        invalidate();
    }

    public void setPaddingTop(int pad) throws PropertyVetoException {
        paddingTop = pad;
        invalidate();
    }

    public void setPaddingBottom(int pad) throws PropertyVetoException {
        paddingBottom = pad;
        invalidate();
    }

    public Insets getInsets() {
        int top = LINE;
        if (hasCaption()) {
            top = Math.max(top, captionMetrics().getHeight());
        }
        int side = SIDE + LINE + iPadSides;
        return new Insets(paddingTop + top + iPadTop, side, paddingBottom + LINE + iPadBottom, side);
    }

    public void paint(Graphics g) {
        Dimension d = getSize();
        Color bg = getBackground() != null ? getBackground() : SystemColor.control;
        Color dark = bg.darker();
        Color light = bg.brighter();
        FontMetrics fm = captionMetrics();
        boolean caption = hasCaption();
        // The top line runs through the middle of the caption.
        int y = paddingTop + (caption ? (fm.getHeight() - LINE) / 2 : 0);
        int w = d.width - 2 * SIDE - 1;
        int h = d.height - paddingBottom - y - 1;
        g.setColor(bevelStyle == 0 ? dark : light);
        g.drawRect(SIDE, y, w - 1, h - 1);
        g.setColor(bevelStyle == 0 ? light : dark);
        g.drawRect(SIDE + 1, y + 1, w - 1, h - 1);
        if (caption) {
            int tw = fm.stringWidth(label);
            int x = SIDE + CAPTION_INDENT;
            g.setColor(bg);
            g.fillRect(x - 2, paddingTop, tw + 4, fm.getHeight());
            g.setColor(getForeground() != null ? getForeground() : SystemColor.controlText);
            g.setFont(fm.getFont());
            g.drawString(label, x, paddingTop + fm.getAscent());
        }
        super.paint(g);
    }

    private boolean hasCaption() {
        return label != null && label.length() > 0;
    }

    private FontMetrics captionMetrics() {
        Font f = getFont();
        if (f == null) {
            f = new Font("Dialog", Font.PLAIN, 12);
        }
        return getFontMetrics(f);
    }
}
