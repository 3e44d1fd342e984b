/*
 * Checks that PNode round-trips through encode: integer attributes, a child node, and a string
 * with quotes, a backslash, a newline and non-ASCII letters must decode to the same text and
 * values.
 */
package hob.tools;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class PNodeTest {
    @Test
    public void encodeReadsBackEveryAttribute() {
        final PNode root = new PNode();
        root.writeInt("Count", 2, 0);
        root.writeInt("Zero", 0, 0);
        final PNode child = new PNode();
        child.setName("0");
        child.writeString("Text", "a \"quoted\" C:\\dir\nnext line, Grüße", "");
        root.addNode(child);
        final String enc = root.encode();

        final PNode back = new PNode(enc.getBytes());
        assertEquals(enc.length(), back.encode().length());
        assertEquals(enc, back.encode());
        assertEquals(2, back.readInt("Count", 0));
        // "Zero" was written with its default of 0, so it is expected not to be stored, and
        // reading it gives back the null default.
        assertNull(back.readString("Zero", null));
        assertEquals("a \"quoted\" C:\\dir\nnext line, Grüße", back.getNode("0").readString("Text", ""));
    }
}
