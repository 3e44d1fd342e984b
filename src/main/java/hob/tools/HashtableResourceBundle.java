/*
 * Lookups go through getTable, which builds the table once under the lock. getKeys merges this
 * table's keys with those of the parent bundle.
 */
package hob.tools;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;

/**
 * Resource bundle whose subclasses fill a table through put in getContents. The table is filled on
 * the first lookup.
 */
public abstract class HashtableResourceBundle extends ResourceBundle {
    private Hashtable table;

    protected abstract void getContents();

    public void put(final String key, final Object value) {
        table.put(key, value);
    }

    private synchronized Hashtable getTable() {
        if (table == null) {
            // Assigned before getContents, because the subclass's put calls write into this field.
            table = new Hashtable();
            getContents();
        }
        return table;
    }

    protected Object handleGetObject(final String key) {
        return getTable().get(key);
    }

    public Enumeration getKeys() {
        final Hashtable keys = new Hashtable(getTable());
        if (parent != null)
            for (Enumeration e = parent.getKeys(); e.hasMoreElements(); ) {
                final Object key = e.nextElement();
                keys.put(key, key);
            }
        return keys.keys();
    }
}
