package hob.lau;

import hob.tools.PNode;

/**
 * A session scheme. A replica is a session the host copied to this member.
 */
public abstract class SchemeSess extends Scheme {
    private boolean replica;

    protected SchemeSess(final int type) {
        super(type);
    }

    public String getMemberId() {
        return member;
    }

    public String getSessName() {
        return getName();
    }

    public boolean isSessRep() {
        return replica;
    }

    public void save(final PNode node) {
        super.save(node);
        node.writeInt("Replica", replica ? 1 : 0, 0);
    }

    public void load(final PNode node) {
        super.load(node);
        replica = node.readInt("Replica", 0) != 0;
    }
}
