// Stand-in for the host's plug-in interface: the host calls cfg to configure a link.
package hob.hlc;

import hob.tools.PNode;

import java.awt.Frame;
import java.util.Hashtable;

public interface Sat {
    int cfg(Frame parent, String smMID, Character smType, HlSet hlset, PNode nodeConnect, Hashtable params);
}
