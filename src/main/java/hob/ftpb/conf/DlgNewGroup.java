package hob.ftpb.conf;

import hob.lau.Svc;
import hob.tools.AHM;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

/**
* Dialog that enables the user to enter a name for a new group.
*/
public class DlgNewGroup extends Dialog implements ActionListener, KeyListener
 {
  /**
   * Holds the entered text after OK or Enter and null after Cancel; read it once the modal dialog
   * has returned.
   */
  public String val;
  public TextField fldVal;
  protected Button btnOk, btnCanc;

  protected ResourceBundle resComm= Svc.getResourceBundle((byte) 0);
  protected ResourceBundle resTeSat=
   Svc.getResourceBundle((byte) 1);

  /**
   * Constructor.
   * @param f  The parent frame
   */
  public DlgNewGroup(Frame f)
   {
    // Modal, so setVisible(true) blocks the caller until one of the handlers below hides the
    // dialog.
    super(f, true);
    init();
   }

  /**
   * Initializes the dialog.
   */
  public void init()
   {
    setTitle(resTeSat.getString("\u09e8") );
    val= null;
    fldVal= new TextField(20);
    fldVal.addKeyListener(this);
    btnOk= new Button(resComm.getString("\u0100") );
    btnCanc= new Button(resComm.getString("\u0101") );
    btnOk.addActionListener(this);
    btnCanc.addActionListener(this);
    Panel cenPanel= new Panel();
    cenPanel.add(new Label(resTeSat.getString("\u09e9") ));
    cenPanel.add(fldVal);
    Panel bottPanel= new Panel();
    bottPanel.add(btnOk);
    bottPanel.add(btnCanc);
    setLayout(new BorderLayout());
    add(cenPanel, "Center");
    add(bottPanel, "South");
    setSize(400, 120);
    AHM.centerComponent(this);
    // Closing the window cancels, like the Cancel button.
    addWindowListener(new WindowAdapter()
     {
      public void windowClosing(WindowEvent e)
       {
        val= null;
        setVisible(false);
       }
     });
   }

  public void actionPerformed(ActionEvent e)
   {
    Object src= e.getSource();

    if (src == btnOk)
     {
      val= fldVal.getText();
      setVisible(false);
     }

    if (src == btnCanc)
     {
      val= null;
      setVisible(false);
     }
   }

  public void keyTyped(KeyEvent e) { }
  public void keyReleased(KeyEvent e) { }

  public void keyPressed(KeyEvent e)
   {
    // Backslash keystrokes are consumed so they never reach the field.
    if (e.getKeyChar() == '\\') e.consume();

    // Enter accepts the current text exactly like the OK button.
    if (e.getKeyCode() == KeyEvent.VK_ENTER)
     {
      val= fldVal.getText();
      setVisible(false);
     }

    // Once the text has 200 or more characters, further typed characters are consumed; keys that
    // type none, such as Backspace, Delete and the arrows, still work.
    if (fldVal.getText().length() >= 200 && e.getKeyChar() != KeyEvent.CHAR_UNDEFINED
        && !Character.isISOControl(e.getKeyChar())) e.consume();
   }
 }
