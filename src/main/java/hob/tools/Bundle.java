package hob.tools;

/**
 * A configuration a dialog edits; kept as the dialog's "ftp.bundle" property.
 */
public abstract class Bundle {
}
