/*
 * A press arms the button and draws it sunken. Leaving the button raises it, and returning while
 * still armed sinks it again. A release fires the action only when the button is still armed,
 * pressed and under the pointer. The preferred size wraps the image in the border, and imageUpdate
 * redoes the layout once the image's size becomes known.
 */
package hob.tools;

import java.awt.AWTEventMulticaster;
import java.awt.AWTEvent;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

/**
 * Button that shows an image inside a raised 3D border and fires an ActionEvent when clicked.
 */
public class ImgButton extends Canvas {
    /** Width of the 3D border plus the gap around the image. */
    private static final int BORDER = 4;
    /**
     * Lower bound for each dimension, so a null or unloaded image still yields 20 by 20.
     */
    private static final int MIN_SIZE = 20;

    private Image image;
    private ActionListener actionListener;
    private boolean armed;
    private boolean pressed;

    public ImgButton() {
        enableEvents(AWTEvent.MOUSE_EVENT_MASK);
    }

    public void setImage(Image img) {
        image = img;
        invalidate();
        repaint();
    }

    public synchronized void addActionListener(ActionListener l) {
        actionListener = AWTEventMulticaster.add(actionListener, l);
    }

    public Dimension getPreferredSize() {
        int w = 0;
        int h = 0;
        if (image != null) {
            // getWidth and getHeight return -1 while the size is unknown, so the result is clamped
            // to 0.
            w = Math.max(0, image.getWidth(this));
            h = Math.max(0, image.getHeight(this));
        }
        // A 16 by 16 image gives 24 by 24. An 8 by 8 image gives 16, which is raised to 20.
        return new Dimension(Math.max(MIN_SIZE, w + 2 * BORDER), Math.max(MIN_SIZE, h + 2 * BORDER));
    }

    public Dimension getMinimumSize() {
        return getPreferredSize();
    }

    public void paint(Graphics g) {
        Dimension d = getSize();
        Color bg = getBackground() != null ? getBackground() : SystemColor.control;
        Color light = bg.brighter();
        Color dark = bg.darker();
        // Swapping the light and dark edges turns the raised border into a sunken one.
        g.setColor(pressed ? dark : light);
        g.drawLine(0, 0, d.width - 1, 0);
        g.drawLine(0, 0, 0, d.height - 1);
        g.drawLine(1, 1, d.width - 2, 1);
        g.drawLine(1, 1, 1, d.height - 2);
        g.setColor(pressed ? light : dark);
        g.drawLine(0, d.height - 1, d.width - 1, d.height - 1);
        g.drawLine(d.width - 1, 0, d.width - 1, d.height - 1);
        g.drawLine(1, d.height - 2, d.width - 2, d.height - 2);
        g.drawLine(d.width - 2, 1, d.width - 2, d.height - 2);
        if (image != null) {
            // When pressed, the image moves one pixel right and down to match the sunken look.
            int shift = pressed ? 1 : 0;
            int x = (d.width - Math.max(0, image.getWidth(this))) / 2 + shift;
            int y = (d.height - Math.max(0, image.getHeight(this))) / 2 + shift;
            g.drawImage(image, x, y, this);
        }
    }

    /**
     * Once the image's size is known the preferred size changes, so the layout is redone.
     */
    public boolean imageUpdate(Image img, int flags, int x, int y, int w, int h) {
        if (img == image && (flags & (WIDTH | HEIGHT)) != 0) {
            // imageUpdate can be called off the event dispatch thread, so the revalidate is queued
            // onto it.
            EventQueue.invokeLater(new Runnable() {
                public void run() {
                    revalidate();
                }
            });
        }
        return super.imageUpdate(img, flags, x, y, w, h);
    }

    protected void processMouseEvent(MouseEvent e) {
        switch (e.getID()) {
        case MouseEvent.MOUSE_PRESSED:
            if (isEnabled()) {
                armed = true;
                setPressed(true);
            }
            break;
        case MouseEvent.MOUSE_RELEASED:
            // The state is read before it is reset. A release outside the bounds, or after leaving
            // without returning, does not fire.
            boolean fire = armed && pressed && isEnabled() && contains(e.getX(), e.getY());
            armed = false;
            setPressed(false);
            if (fire) {
                fireAction();
            }
            break;
        case MouseEvent.MOUSE_ENTERED:
            // Re-entering with the button still held shows it pressed again; without an armed
            // press it stays raised.
            setPressed(armed);
            break;
        case MouseEvent.MOUSE_EXITED:
            setPressed(false);
            break;
        default:
            break;
        }
        // Lets the superclass deliver the event to any registered mouse listeners.
        super.processMouseEvent(e);
    }

    private void setPressed(boolean p) {
        if (pressed != p) {
            pressed = p;
            repaint();
        }
    }

    private void fireAction() {
        // A local copy, so that a concurrent addActionListener cannot change the field between the
        // null check and the call.
        ActionListener l = actionListener;
        if (l != null) {
            l.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, ""));
        }
    }
}
