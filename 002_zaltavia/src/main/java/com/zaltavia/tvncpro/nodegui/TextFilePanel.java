/*
 * Shows a file's text in a read-only, scrollable text area with an etched border. showFile passes
 * a file to readFileText, which returns either the full contents or one of two fixed messages, and
 * puts the result into the area. The static initializer fills the three strings, which are the
 * layout position and the two messages, before any panel is built.
 */
package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.h.ShellContext;
import java.awt.BorderLayout;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/*
 * Panel component capable of displaying the contents of a text file. 
 */
class TextFilePanel extends JComponent {
 
	final ShellContext owner;

	public TextFilePanel(ShellContext owner){
		this.owner = owner;
		
			// The textArea field initializer further down runs before this body, so the area
			// assigned here is not overwritten afterwards.
			this.textArea = new JTextArea();
		    this.textArea.setEditable(false);
		    setBorder(BorderFactory.createEtchedBorder());
		    setLayout(new BorderLayout());
		    // strings[0] is the BorderLayout position for the scroll pane.
		    add(new JScrollPane(this.textArea), strings[0]);
		
	}
    private JTextArea textArea = null;

    
    /**
     * A null file is ignored, so the text from the previous call stays visible.
     */
    public void showFile(File file) {
        if(file == null) {
            return;
        }
        this.textArea.setText(readFileText(file));
        if(isShowing()) this.textArea.revalidate();
    }
    
    /**
     * FileReader decodes with the platform default charset. Text is read in chunks of up to 50000
     * characters, so a 120000-character file takes reads of 50000, 50000 and 20000 before read
     * returns -1.
     */
    String readFileText(File file) {
            if(file == null) {
                return strings[2];
            }
            String fileText = new String();
            try(InputStreamReader readerRef = new FileReader(file)) {
                char[] readBuffer = new char[50000];
                int bytesRead = 0;
                while((bytesRead = readerRef.read(readBuffer, 0, 
                readBuffer.length)) != -1) {
                    // bytesRead actually counts characters, and only that many are copied, so a
                    // short final chunk does not bring along leftover characters from an earlier
                    // read.
                    fileText += new String(readBuffer, 0, bytesRead);
                }
            } catch(IOException | NullPointerException ioe) {
                // Any text read before the failure is discarded and replaced by strings[1], so
                // callers never get partial contents together with the error text.
                fileText = strings[1];
            }
            return fileText;
    }
    private static final String[] strings;
    static {
        // Each pass XORs the characters with keys cycling by position modulo 5 through 6, 27, 38,
        // 96 and 59. step runs -1, 0, 1, and the passes fill slots 0, 1 and 2 in that order before
        // the labeled break.
        String[] values = new String[3];
        String[] target = values;
        int index = 0;
        String encoded = "";
        int step = -1;
        decoding:
        do {
            char[] chars = encoded.toCharArray();
            for(int i = 0, length = chars.length; i < length; i++) {
                char key;
                switch(i % 5) {
                    case 0: {
                        key = 6;
                        break;
                    }
                    case 1: {
                        key = 27;
                        break;
                    }
                    case 2: {
                        key = 38;
                        break;
                    }
                    case 3: {
                        key = 96;
                        break;
                    }
                    default: {
                        key = 59;
                        break;
                    }
                }
                chars[i] = (char)(chars[i] ^ key);
            }
            String decodedString = new String(chars).intern();
            switch(step) {
                case 0: {
                    target[index] = decodedString;
                    index = 2;
                    target = values;
                    encoded = "";
                    step = 1;
                    break;
                }
                case 1: {
                    target[index] = decodedString;
                    break decoding;
                }
                default: {
                    target[index] = decodedString;
                    index = 1;
                    target = values;
                    encoded = "";
                    step = 0;
                    break;
                }
            }
        } while(true);
        strings = values;
    }
}
