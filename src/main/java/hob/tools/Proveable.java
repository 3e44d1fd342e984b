package hob.tools;

/**
 * Something whose components are built, loaded, checked and carried back by the framework.
 */
public interface Proveable {
    boolean isDirty();

    void setDirty(boolean dirty);

    void onAddComps();

    void onProve() throws ProveException;

    /**
     * Loads the data into the components (load true) or stores them back (load false).
     */
    void onCarry(boolean load);

    void onGreyComps();
}
