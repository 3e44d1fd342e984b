// Stand-in for the SSH component's set-up: reads its two settings from the host's settings.
package hob.ssh;

import hob.hlc.HlSet;

/**
 * Set-up of the SSH component.
 */
public class Init {
    /**
     * Returns {port, known hosts file} from the settings "ssh.port" (default "22") and
     * "ssh.knownhosts" (default "", any host key accepted).
     * @param set the host's settings, or null for the defaults
     */
    public static String[] getSSHInfo(HlSet set) {
        if (set == null)
            return new String[] {"22", ""};
        return new String[] {set.getProperty("ssh.port", "22"), set.getProperty("ssh.knownhosts", "")};
    }
}
