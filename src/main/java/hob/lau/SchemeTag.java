package hob.lau;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Names a scheme by type, ID and owner; holds the scheme once it is loaded.
 */
public class SchemeTag {
    public int typ;
    public int schemeID;
    public String member;
    public String name;
    public Scheme scheme;

    public SchemeTag(final Scheme sch, final String member) {
        this(sch.type, sch.getID(), member, sch.getName());
        scheme = sch;
    }

    public SchemeTag(final SchemeSess sess) {
        this(sess, sess.getMemberId());
    }

    SchemeTag(final int typ, final int schemeID, final String member, final String name) {
        this.typ = typ;
        this.schemeID = schemeID;
        this.member = member;
        this.name = name;
    }

    /**
     * Sorts by name, ignoring case when asked.
     */
    public static void sort(final SchemeTag[] tags, final boolean ignoreCase) {
        Arrays.sort(tags, new Comparator() {
            public int compare(final Object a, final Object b) {
                final String na = ((SchemeTag) a).name, nb = ((SchemeTag) b).name;
                return ignoreCase ? na.compareToIgnoreCase(nb) : na.compareTo(nb);
            }
        });
    }
}
