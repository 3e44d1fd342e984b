package hob.tools;

import java.awt.TextField;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Restricts what can be typed into a TextField: digits only (mode 1) and a maximum length.
 */
public final class TFHandler {
    private TFHandler() {
    }

    /**
     * Mode 1 accepts digits only; every mode caps the text at maxLen characters.
     */
    public static void register(final TextField tf, final int mode, final int maxLen) {
        tf.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent e) {
                char c = e.getKeyChar();
                if (c == KeyEvent.CHAR_UNDEFINED || Character.isISOControl(c)) {
                    return;
                }
                if (mode == 1 && (c < '0' || c > '9')) {
                    e.consume();
                    return;
                }
                boolean selected = tf.getSelectionEnd() > tf.getSelectionStart();
                if (tf.getText().length() >= maxLen && !selected) {
                    e.consume();
                }
            }
        });
    }
}
