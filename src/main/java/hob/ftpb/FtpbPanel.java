package hob.ftpb;

import hob.tools.CHM;

import java.util.ResourceBundle;
import java.util.Vector;

/**
 * The macro command lines of the FTP side and the login last entered. A line is the command's
 * keyword and its arguments in brackets: SendFile ("L", "R", "Auto"), ReceiveFile (...),
 * Wait (5 Seconds), Synchronize ("L", "R", "To remote"), QuoteCmd ("T").
 */
public final class FtpbPanel {
    private static final ResourceBundle res = CHM.getResourceBundle("hob.ftpb.res.ResFTPB");

    /**
     * Per command: keyword, type (Integer), menu text.
     */
    public static final Object[][] cmdsInfo = {
            {"SendFile", Integer.valueOf(1), res.getString("\u0133")},
            {"ReceiveFile", Integer.valueOf(2), res.getString("\u0134")},
            {"Wait", Integer.valueOf(3), res.getString("\u0135")},
            {"Synchronize", Integer.valueOf(4), res.getString("\u0136")},
            {"QuoteCmd", Integer.valueOf(5), res.getString("\u0137")}};

    private static String userName = "", userPwd = "";

    private FtpbPanel() {
    }

    /**
     * The type of the line's command, 0 when unknown.
     */
    public static int getCmdType(final String cmd) {
        final int end = cmd.indexOf('(');
        final String key = (end < 0 ? cmd : cmd.substring(0, end)).trim();
        for (int i = 0; i < cmdsInfo.length; i++)
            if (key.equals(cmdsInfo[i][0])) return ((Integer) cmdsInfo[i][1]).intValue();
        return 0;
    }

    /**
     * The line's arguments: Wait gives number and unit, the others each quoted argument with its
     * quotes and escapes; null when the line has no brackets.
     */
    public static String[] getCmdArgs(final int type, final String cmd) {
        final int open = cmd.indexOf('('), close = cmd.lastIndexOf(')');
        if (open < 0 || close < open) return null;
        final String inner = cmd.substring(open + 1, close).trim();
        if (type == 3) return inner.split("\\s+");
        final Vector args = new Vector();
        for (int i = inner.indexOf('"'); i >= 0; i = inner.indexOf('"', i + 1)) {
            final int start = i;
            for (i++; i < inner.length() && inner.charAt(i) != '"'; i++)
                if (inner.charAt(i) == '\\') i++;
            args.addElement(inner.substring(start, Math.min(i + 1, inner.length())));
        }
        final String[] arr = new String[args.size()];
        args.copyInto(arr);
        return arr;
    }

    /**
     * Escapes \ and " for a line (load false), or undoes that (load true).
     */
    public static String convertString(final String s, final boolean load) {
        if (!load) return s.replace("\\", "\\\\").replace("\"", "\\\"");
        final StringBuffer sb = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == '\\' && i + 1 < s.length()) i++;
            sb.append(s.charAt(i));
        }
        return sb.toString();
    }

    public static String getUserName() {
        return userName;
    }

    public static String getUserPwd() {
        return userPwd;
    }

    /**
     * Keeps the login last entered.
     */
    public static void setUserPwd(final String user, final String pwd) {
        userName = user;
        userPwd = pwd;
    }
}
