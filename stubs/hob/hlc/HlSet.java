// Stand-in for the host's settings object: the host program is not part of this project. It keeps
// named string settings; the host stand-in (hob.lau.JLaunch) fills it from the system properties.
package hob.hlc;

import java.util.Properties;

public class HlSet {
    private final Properties props = new Properties();

    public String getProperty(final String key, final String def) {
        return props.getProperty(key, def);
    }

    public void setProperty(final String key, final String value) {
        props.setProperty(key, value);
    }
}
