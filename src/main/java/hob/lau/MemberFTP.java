package hob.lau;

import hob.tools.PNode;

/**
 * A member of the configuration: MID (its node's name), name, the member it inherits from, its own
 * rights, its weight and its session groups.
 */
public class MemberFTP {
    private final PNode node;
    public int iWeight;
    public PNode groups;

    MemberFTP(final PNode node) {
        this.node = node;
        iWeight = node.readInt("Weight", 0);
        groups = node.getNode("groups");
        if (groups == null) {
            groups = new PNode();
            groups.setName("groups");
            node.addNode(groups);
        }
    }

    public String getMID() {
        return node.getName();
    }

    public String getName() {
        return node.readString("Name", getMID());
    }

    /**
     * The member's own right, not an inherited one.
     */
    public boolean hasRightAsIs(final int right) {
        return node.readInt("Right" + right, 0) != 0;
    }

    public PNode getNode() {
        return node;
    }

    String getInherits() {
        return node.readString("Inherits", "");
    }
}
