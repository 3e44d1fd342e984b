/*
 * Represents a tree label whose name can be changed and whose sheet has one read-only page. The
 * page splits params into icon file, title and description at the first two newlines, and when
 * params has no newline it is first looked up as a resource key. The page shows the image scaled
 * to 32 by 32 beside the title, above the description.
 */
package hob.tools;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;

/**
 * A label node. params is a resource key or a text "icon\ntitle\ndescription"; the label's sheet
 * shows that icon, title and description.
 */
public class TieLbl extends Tie {
    private String name;
    protected String params;

    public TieLbl(final DlgEditFig dlg, final int type, final String name, final String params, final boolean expand) {
        super(dlg, type);
        this.name = name;
        this.params = params;
        this.expand = expand;
    }

    public String getName() {
        return name;
    }

    /**
     * Returning true lets Tie.setName update the node text and notify the parent.
     */
    public boolean onSetName(final String name) {
        this.name = name;
        return true;
    }

    public Sheet createSheet() {
        return new Sheet(this) {
            public void onAddPages(final Tie tieOld) {
                addPage(new LblPg());
            }
        };
    }

    /**
     * The page of a label: big icon, title and description.
     */
    private final class LblPg extends Pg {
        private String[] parts;

        protected void init() {
            String text = params == null ? "" : params;
            if (text.length() > 0 && text.indexOf('\n') < 0) text = getResString(text);
            // The two appended newlines guarantee three parts, so "" gives three empty parts, and
            // the limit of 3 keeps any further newlines inside the description.
            parts = (text + "\n\n").split("\n", 3);
            // Without a title, the tab shows the tie's name.
            setName(parts[1].length() > 0 ? parts[1] : name);
        }

        public void onAddComps() {
            setLayout(new BorderLayout(10, 10));
            final Image img = parts[0].length() == 0 ? null : image(parts[0]);
            final Panel head = new Panel(new FlowLayout(FlowLayout.LEFT, 10, 10));
            head.add(new Canvas() {
                public Dimension getPreferredSize() {
                    return new Dimension(32, 32);
                }

                public void paint(final Graphics g) {
                    if (img != null) g.drawImage(img, 0, 0, 32, 32, this);
                }
            });
            final Label title = new Label(getName());
            title.setFont(new Font("Dialog", Font.BOLD, 16));
            head.add(title);
            add(head, BorderLayout.NORTH);
            // trim drops the newlines appended in init.
            final TextArea desc = new TextArea(parts[2].trim(), 6, 40, TextArea.SCROLLBARS_VERTICAL_ONLY);
            desc.setEditable(false);
            add(desc, BorderLayout.CENTER);
        }
    }
}
