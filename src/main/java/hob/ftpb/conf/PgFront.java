/*
 * Base page that adds an optional scheme-name field. Subclasses place it with createNameLbl and
 * createNameFld. onCarry fills it from the tie's name on load, keyReleased copies each edit back
 * into the tie, and onProve checks it. When no field was created tfName stays null and these steps
 * are skipped.
 */
package hob.ftpb.conf;

import hob.lau.BundleFTP;
import hob.lau.SchemeTag;
import hob.tools.CHM;
import hob.tools.Pg;
import hob.tools.ProveAid;
import hob.tools.ProveException;
import hob.tools.Tie;

import java.awt.Component;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.KeyEvent;

/**
 * Front page class for the dialog
 */
public class PgFront extends Pg {

  protected TextField tfName;

  public final Component createNameLbl(String name) {
    return new Label(name);
  }

  public final Component createNameFld(){
    tfName = new TextField();
    tfName.addKeyListener(this);

    return tfName;
  }

  public void onCarry(boolean load){
    super.onCarry(load);
      
    if(load){
      // name
      if ( tfName!=null ) {
        tfName.setText(getSheet().getTie().getName());
      }
    }
  }
  
  public void onProve() throws ProveException  { 
    super.onProve();
  
    // check that the scheme name is not an already existing name!
    if ( tfName!=null ) {

      // The name must be 1 to 100 characters long. It must then not match, ignoring case, another
      // scheme of the same typ in the ftp.bundle; the scheme's own schemeID is skipped, so keeping
      // the current name passes.
      ProveAid.proveStrFld(tfName, 1, 100);

      Tie tie = getSheet().getTie();
      String s;

      if (tie instanceof TieSch) {

        SchemeTag tag = ((TieSch)tie).getTag();
        BundleFTP bundle = (BundleFTP)tie.getDlg().getProp("ftp.bundle");

        SchemeTag[] tags = bundle.getSchemes( tag.typ , 0, false );  
        s = tfName.getText();
        for (int n=0; n<tags.length; n++) {
	  
          // this also allow to self-change the FTP scheme.
          if ( tags[n].schemeID != tag.schemeID && 
               s.equalsIgnoreCase( tags[n].name ) ) {
            
            String msg = CHM.msgFormat(
              getRes(), 
              "\u020a",
              new String[] { s }
              );
             
            throw new ProveException(msg,tfName);	  
          }
        }
         
      }
    }
  }

  public void keyReleased(KeyEvent ke) {

    // keep changes to name in tie as well
    if (ke.getSource().equals(tfName)) {
      sheet.getTie().setName(tfName.getText());
    }

    super.keyReleased(ke);
  }

}
