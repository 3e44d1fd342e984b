/*
 * Covers three parts of a new FTP session: the icon picker, the Help window and the choice of
 * resource bundles by default locale. setUp grants alice the session right, opens her member
 * editor and adds a session through MemberEditorTest.newSession, so each test starts on a fresh
 * session's pages.
 */
package hob.ftpb.conf;

import hob.ftpb.conf.res.RcFTPSat_de;
import hob.lau.DlgIconSel;
import hob.lau.SchSessFTP;
import hob.lau.Svc;
import hob.tools.CHM;
import hob.tools.DlgEditFig;

import org.junit.Before;
import org.junit.Test;

import java.awt.Frame;
import java.awt.List;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HelpIconLocaleTest extends EditorCase {
    DlgEditFig dlg;

    @Before
    public void setUp() throws Exception {
        allowSessions();
        dlg = Ui.openMember(conf, "alice");
        MemberEditorTest.newSession(dlg);
    }

    @Test
    public void chosenIconIsSaved() throws Exception {
        final PgSesSet pg = MemberEditorTest.page(dlg, 0, PgSesSet.class);
        // The button's action is posted rather than run, so the test thread is free to wait for
        // the icon dialog and work it.
        Ui.later(() -> pg.actionPerformed(new ActionEvent(pg.iconbtn, ActionEvent.ACTION_PERFORMED, "")));
        final DlgIconSel sel = Ui.waitWindow(DlgIconSel.class, d -> true);
        // The second list entry is the icon stored as BIG_MACRO.png.
        Ui.run(() -> Ui.find(sel, List.class, l -> true).select(1));
        Ui.click(sel, "OK");
        assertEquals("BIG_MACRO.png", pg.imgName);
        assertTrue(pg.isDirty());
        Ui.action(dlg, "Close");
        // Read back from the store, so the icon name must survive Close.
        final SchSessFTP sess = (SchSessFTP) Ui.bundle(conf, "alice").getSchemes(-16384, 0, true)[0].scheme;
        assertEquals("BIG_MACRO.png", sess.imageName);
    }

    @Test
    public void helpShowsThePagesText() throws Exception {
        Ui.action(dlg, "Help");
        final Frame help = Ui.waitWindow(Frame.class, f -> f.getTitle().equals("FTP File Transfer"));
        final String text = Ui.edt(() -> ((TextArea) help.getComponent(0)).getText());
        // The text must name a field of the page and hold no markup bracket.
        assertTrue(text, text.contains("Server Name") && !text.contains("<"));
    }

    @Test
    public void germanBundlesUnderGermanLocale() {
        final Locale old = Locale.getDefault();
        // The default locale is global to the JVM, so it is put back in finally for later tests.
        Locale.setDefault(Locale.GERMAN);
        try {
            assertTrue(CHM.getResourceBundle("hob.ftpb.conf.res.RcFTPSat") instanceof RcFTPSat_de);
            assertEquals("Abbrechen", Svc.getResourceBundle((byte) 0).getString("\u0101"));
            assertEquals("Einfügen", CHM.getResourceBundle("hob.tools.res.ResTools").getString("\u0115"));
            // Italian has no bundle here, so Svc falls back to the English text.
            Locale.setDefault(Locale.ITALIAN);
            assertEquals("Cancel", Svc.getResourceBundle((byte) 0).getString("\u0101"));
        } finally {
            Locale.setDefault(old);
        }
    }
}
