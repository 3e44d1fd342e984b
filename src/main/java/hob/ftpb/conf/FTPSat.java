package hob.ftpb.conf;

import hob.hlc.HlSet;
import hob.hlc.Sat;
import hob.lau.BundleFTP;
import hob.lau.SchemeTag;
import hob.tools.AHM;
import hob.tools.CHM;
import hob.tools.DlgEditFig;
import hob.tools.HobContext;
import hob.tools.MessageDialog;
import hob.tools.PNode;

import java.awt.Frame;
import java.util.Hashtable;
import java.util.ResourceBundle;

/**
 * Configuration entry point for FTP sessions and members.
 */
public final class FTPSat implements Sat
 {
  private BundleFTP bundle;
  private DlgEditFig dlg;

  /**
   * Configures this link.
   * @param parent       parent frame
   * @param smMID        ('SwitchMill' ID, used for tracing etc)
   * @param smType       'SwitchMill' link type
   * @param hlset        HLLayers settings
   * @param nodeConnect  HLLayers connect node
   * @param params       Set of optional parameters (can be 'null')
   */
  public int cfg(Frame parent, String smMID, Character smType, HlSet hlset,
   PNode nodeConnect, Hashtable params)
   {
    // hob images
    if (HobContext.getFeature("image.dir") == null)
    HobContext.setFeature("image.dir", "/hob/images/");

    // usr images
    if (HobContext.getFeature("usrimage.dir") == null)
    HobContext.setFeature("usrimage.dir", "/images/");

    SchemeTag sessTag;

    // Callers may pass an existing bundle and a session tag; without them a new bundle is built
    // from the connect node.
    if (params != null)
     {
      bundle= (BundleFTP) params.get("Bundle");
      sessTag= (SchemeTag) params.get("SessTag");
     }
    else { bundle= null; sessTag= null; }

    if (bundle == null)
     {
      try { bundle= new BundleFTP(nodeConnect, hlset, smMID, smType); }
      catch(Exception e)
       {
        // The error is reported, but configuration goes on with bundle left null.
        System.err.println(e);
        e.printStackTrace();
        MessageDialog.messageBox
         (AHM.getNearestFrame(parent), e.getLocalizedMessage(), 196609);
       }
     }

    // register the bundle only once
    if (HobContext.getFeature("bundleFTP") == null)
     {
      // Only the first bundle reaches the context; later calls keep the earlier one even after
      // building a new bundle.
      HobContext.setFeature("SatMode", "0");
      HobContext.setFeature("bundleFTP", bundle);
     }

    // No session tag means member editing; a tag opens the session editor for that tag.
    if (sessTag == null) dlg= new DlgEditMember(bundle, parent);
    else dlg= new DlgEditSess(bundle, parent, sessTag);

    ResourceBundle rcDlg= CHM.getResourceBundle(
     "hob.ftpb.conf.res.RcFTPSat");

    dlg.init(rcDlg);

    // Any non-null "nomodal" value makes the dialog non-blocking, so cfg returns while it is still
    // open.
    if (params != null && params.get("nomodal") != null) dlg.setModal(false);

    dlg.setVisible(true);
    // Always 0, even when bundle creation failed.
    return 0;
   }
 }
