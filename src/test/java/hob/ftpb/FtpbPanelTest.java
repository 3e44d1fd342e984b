/*
 * Round-trips the five macro command kinds through FtpbPanel's static parser: getCmdType gives
 * each line's kind, numbered 1 to 5 in the order of lines, getCmdArgs splits its arguments, and
 * convertString escapes a local path for quoting and unescapes it back.
 */
package hob.ftpb;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

public class FtpbPanelTest {
    @Test
    public void macroLinesGiveBackTheirArguments() {
        // The path holds backslashes, a space and quotes, the characters convertString must escape
        // inside a quoted argument.
        final String local = "C:\\dir\\a \"b\".txt";
        final String quoted = "\"" + FtpbPanel.convertString(local, false) + "\"";
        final String[] lines = {
                "SendFile (" + quoted + ", \"a.txt\", \"Binary\")",
                "ReceiveFile (" + quoted + ", \"/r/a.txt\", \"Auto\")",
                "Wait (5 Seconds)",
                "Synchronize (" + quoted + ", \"/pub\", \"From remote\")",
                "QuoteCmd (" + quoted + ")"};
        // Argument counts per line; Wait has two because its number and unit come back as separate
        // arguments, as checked below.
        final int[] lengths = {3, 3, 2, 3, 1};
        for (int i = 0; i < lines.length; i++) {
            assertEquals(i + 1, FtpbPanel.getCmdType(lines[i]));
            final String[] args = FtpbPanel.getCmdArgs(i + 1, lines[i]);
            assertEquals(lines[i], lengths[i], args.length);
            // Quoted arguments come back with their quotes, so the first one equals quoted itself;
            // Wait's first argument is the bare number.
            if (i != 2) assertEquals(quoted, args[0]);
        }
        assertArrayEquals(new String[]{"5", "Seconds"}, FtpbPanel.getCmdArgs(3, lines[2]));
        assertEquals("\"From remote\"", FtpbPanel.getCmdArgs(4, lines[3])[2]);
        assertEquals(local, FtpbPanel.convertString(quoted.substring(1, quoted.length() - 1), true));
        // A command outside the five kinds gives type 0.
        assertEquals(0, FtpbPanel.getCmdType("Delete (\"x\")"));
    }
}
