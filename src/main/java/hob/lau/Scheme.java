package hob.lau;

import hob.tools.PNode;

/**
 * A named, numbered set of settings of one type, owned by a member.
 */
public abstract class Scheme {
    public int type;
    private int id;
    private String name = "";
    private boolean dirty;
    /**
     * MID of the owning member; kept by the bundle.
     */
    String member = "";

    protected Scheme(final int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(final boolean dirty) {
        this.dirty = dirty;
    }

    public int getID() {
        return id;
    }

    public void setID(final int id) {
        this.id = id;
    }

    public void save(final PNode node) {
        node.writeInt("ID", id, 0);
        node.writeString("Name", name, "");
    }

    public void load(final PNode node) {
        id = node.readInt("ID", 0);
        name = node.readString("Name", "");
    }

    /**
     * Resets the settings, not the ID and name, to the built-in defaults.
     */
    public abstract void onDefault();
}
