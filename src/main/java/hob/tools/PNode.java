/*
 * Holds a tree of named nodes, each with string attributes in insertion order and an ordered list
 * of children, and converts it to and from a quoted text form. Typed getters fall back to a
 * caller's default, and setters drop an attribute whose value equals that default, so only
 * differences are stored. encode writes recursively through quote, and the byte constructor reads
 * the text back by recursive descent over quoted, skip and parseBody, which share one cursor.
 */
package hob.tools;

import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Tree of named nodes with string attributes. encode gives a readable text form, e.g.
 * <pre>
 * "" {
 *   "Count" = "2"
 *   "0" {
 *     "Name" = "Daily"
 *   }
 * }
 * </pre>
 * which PNode(byte[]) reads back. Characters outside printable ASCII are written as \\uXXXX, so the
 * text is the same in every charset. Writing a value equal to its default removes the attribute.
 */
public class PNode implements Cloneable {
    private String name = "";
    /**
     * LinkedHashMap keeps insertion order, so encode writes attributes in the order they were
     * first put.
     */
    private LinkedHashMap attrs = new LinkedHashMap();
    private Vector nodes = new Vector();

    public PNode() {
    }

    public PNode(final byte[] encoded) {
        // ISO-8859-1 maps each byte to the char of the same value, so the escaped ASCII that
        // encode produces reads back unchanged.
        final String s = new String(encoded, StandardCharsets.ISO_8859_1);
        // One-element array used as a cursor that the static parse helpers advance.
        final int[] pos = {0};
        name = quoted(s, pos);
        if (skip(s, pos) != '{') throw new IllegalArgumentException("expected {");
        pos[0]++;
        // The top level needs a quoted name and then {; any text after the matching } is ignored.
        parseBody(this, s, pos);
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public int readInt(final String key, final int def) {
        final String val = (String) attrs.get(key);
        if (val == null) return def;
        try {
            // A stored value that is not a decimal int, such as "abc", also yields def.
            return Integer.parseInt(val);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public void writeInt(final String key, final int val, final int def) {
        if (val == def) attrs.remove(key);
        else attrs.put(key, Integer.toString(val));
    }

    public String readString(final String key, final String def) {
        final String val = (String) attrs.get(key);
        return val == null ? def : val;
    }

    public void writeString(final String key, final String val, final String def) {
        // A null value removes the key as well, so readString then returns the caller's default.
        if (val == null || val.equals(def)) attrs.remove(key);
        else attrs.put(key, val);
    }

    public void delAttr(final String key) {
        attrs.remove(key);
    }

    public void addNode(final PNode node) {
        nodes.addElement(node);
    }

    /**
     * The first child with that name, or null.
     */
    public PNode getNode(final String name) {
        for (int i = 0; i < nodes.size(); i++) {
            final PNode node = (PNode) nodes.elementAt(i);
            if (node.name.equals(name)) return node;
        }
        return null;
    }

    public void delNode(final String name) {
        // With no match getNode gives null, and removing null from the Vector leaves it unchanged.
        nodes.removeElement(getNode(name));
    }

    public int getNodeCount() {
        return nodes.size();
    }

    /**
     * The names of the children, in order.
     */
    public Enumeration enumNodes() {
        final Vector names = new Vector();
        for (int i = 0; i < nodes.size(); i++) names.addElement(((PNode) nodes.elementAt(i)).name);
        return names.elements();
    }

    /**
     * Children are cloned recursively and the attribute map is copied, so adding or removing
     * attributes or children on the copy leaves this tree as it was.
     */
    public Object clone() {
        final PNode copy = new PNode();
        copy.name = name;
        copy.attrs = new LinkedHashMap(attrs);
        for (int i = 0; i < nodes.size(); i++) copy.nodes.addElement(((PNode) nodes.elementAt(i)).clone());
        return copy;
    }

    public String encode() {
        final StringBuffer sb = new StringBuffer();
        encode(sb, "");
        return sb.toString();
    }

    private void encode(final StringBuffer sb, final String indent) {
        sb.append(indent).append(quote(name)).append(" {\n");
        for (Iterator it = attrs.entrySet().iterator(); it.hasNext(); ) {
            final Map.Entry e = (Map.Entry) it.next();
            sb.append(indent).append("  ").append(quote((String) e.getKey())).append(" = ")
                    .append(quote((String) e.getValue())).append('\n');
        }
        for (int i = 0; i < nodes.size(); i++) ((PNode) nodes.elementAt(i)).encode(sb, indent + "  ");
        sb.append(indent).append("}\n");
    }

    private static String quote(final String s) {
        final StringBuffer sb = new StringBuffer("\"");
        for (int i = 0; i < s.length(); i++) {
            final char c = s.charAt(i);
            if (c == '"' || c == '\\') sb.append('\\').append(c);
            else if (c == '\n') sb.append("\\n");
            else if (c < 0x20 || c > 0x7e) sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        return sb.append('"').toString();
    }

    /**
     * Reads attributes and children up to the closing brace.
     */
    private static void parseBody(final PNode node, final String s, final int[] pos) {
        while (skip(s, pos) != '}') {
            final String key = quoted(s, pos);
            final char c = skip(s, pos);
            // Consumes the = or { that follows the key.
            pos[0]++;
            if (c == '=') node.attrs.put(key, quoted(s, pos));
            else if (c == '{') {
                final PNode child = new PNode();
                child.name = key;
                // The recursive call consumes the child's closing brace before the child is
                // appended.
                parseBody(child, s, pos);
                node.nodes.addElement(child);
            } else throw new IllegalArgumentException("expected = or { after \"" + key + "\"");
        }
        // Steps past this body's closing brace.
        pos[0]++;
    }

    /**
     * Skips white space and returns the next character.
     */
    private static char skip(final String s, final int[] pos) {
        while (pos[0] < s.length() && Character.isWhitespace(s.charAt(pos[0]))) pos[0]++;
        // Running out of text anywhere, for example before a closing brace, ends parsing with this
        // exception.
        if (pos[0] >= s.length()) throw new IllegalArgumentException("unexpected end");
        return s.charAt(pos[0]);
    }

    /**
     * Reads a quoted string and undoes its escapes.
     */
    private static String quoted(final String s, final int[] pos) {
        if (skip(s, pos) != '"') throw new IllegalArgumentException("expected a quoted string at " + pos[0]);
        final StringBuffer sb = new StringBuffer();
        int i = pos[0] + 1;
        // A missing closing quote runs the loop to the end of the text, and the next skip then
        // throws.
        for (; i < s.length() && s.charAt(i) != '"'; i++) {
            char c = s.charAt(i);
            // Any escaped character other than n or u is kept as it is, so an escaped quote or
            // backslash gives that character; a lone backslash at the very end is kept literally.
            if (c == '\\' && i + 1 < s.length()) {
                c = s.charAt(++i);
                if (c == 'n') c = '\n';
                else if (c == 'u') {
                    // Takes exactly four hex digits; fewer remaining characters or non-hex digits
                    // make substring or parseInt throw.
                    c = (char) Integer.parseInt(s.substring(i + 1, i + 5), 16);
                    i += 4;
                }
            }
            sb.append(c);
        }
        // Leaves the cursor just after the closing quote.
        pos[0] = i + 1;
        return sb.toString();
    }
}
