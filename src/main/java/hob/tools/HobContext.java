package hob.tools;

import java.util.HashMap;

/**
 * Process-wide named features shared between the host and its plug-ins. A feature that was never
 * set, or was set to null, reads as null.
 */
public final class HobContext {
    private static final HashMap features = new HashMap();

    private HobContext() {
    }

    public static synchronized Object getFeature(final String key) {
        return features.get(key);
    }

    public static synchronized void setFeature(final String key, final Object value) {
        if (value == null) features.remove(key);
        else features.put(key, value);
    }
}
