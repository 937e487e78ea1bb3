package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JSeparator;
import javax.swing.WindowConstants;

public final class OptionDialog2 implements WindowConstants {
	/** Debug flag. */
	private static final boolean debug = false;
	
	/**
	 * Texts and tooltips of the two buttons, and the default dialog title.
	 */
	private static final String okText;
	private static final String cancelText;
	private static final String okTooltip;
	private static final String cancelTooltip;
	private static final String defaultTitle;
	
	/** Our internal option pane instance. */
	private JOptionPane pane = null;
	
	/** Our internal dialog instance. */
	private JDialog dialog = null;
	
	/** Field to tell if dialog was dismissed with OK or Cancel. */
	private boolean dismissed = false;
	
	/** Strings used for the desktop lines. */
	private static final String[] lookupStrings;
	
	/**
	 * Builds and shows the modal dialog.
	 * 
	 * @param serverLines
	 *            the server lines to be displayed
	 * @param consoleLines
	 *            the console lines to be displayed
	 * @param desktopLines
	 *            the desktop lines to be displayed
	 * @param parent
	 *            the parent component of this dialog
	 * @param iconFileName
	 *            name of an icon image to show
	 * @param title
	 *            the title of the dialog
	 * @param bg
	 *            the Color of the desired dialog background
	 */
	public OptionDialog2(String[] serverLines, String[] consoleLines, String[] desktopLines, Component parent,
	        String iconFileName, String title, Color bg) {
		
		Object[] options = buildOptions(serverLines, consoleLines, desktopLines, bg);
		setDismissed(false);
		
		JButton okButton = new JButton(OptionDialog2.okText);
        try {
        	okButton.setDefaultCapable(true);
        	okButton.setToolTipText(OptionDialog2.okTooltip);
        	
        	if (bg!=null) {
        		okButton.setBackground(bg);
        	}
        } catch (StringIndexOutOfBoundsException exc) {
			throw exc;
		}
		
		okButton.addActionListener(new OkActionListener3(this));
		
		JButton cancelButton = new JButton(OptionDialog2.cancelText);
        	
		try {
	        cancelButton.setDefaultCapable(false);
	        cancelButton.setToolTipText(OptionDialog2.cancelTooltip);
	        
	        if (bg!=null) {
	        	cancelButton.setBackground(bg);
	        }
		} catch (StringIndexOutOfBoundsException exc) {
			throw exc;
		}
		
		cancelButton.addActionListener(new CancelActionListener3(this));
        
        try
        {
        	okButton.setMnemonic(OptionDialog2.okText.charAt(0));
        	cancelButton.setMnemonic(OptionDialog2.cancelText.charAt(0));
        } catch (StringIndexOutOfBoundsException exc)
        {
        	// an empty button text leaves the button without a mnemonic
        }
		
		Object[] buttons = new Object[2];
		
		buttons[0] = okButton;
		buttons[1] = cancelButton;
		
		ImageIcon msgIcon = null;
		
		try {
			if (iconFileName!=null && !iconFileName.equals("")) {
				msgIcon = DialogUtil.loadImageIcon(iconFileName);
			}
		} catch (StringIndexOutOfBoundsException exc) {
			throw exc;
		}
		
		try {
			pane = new JOptionPane(
		    		options,
		        	JOptionPane.ERROR_MESSAGE, 
		        	JOptionPane.DEFAULT_OPTION,
		        	msgIcon,
		        	buttons,
		        	null
			);
		    
			if (bg!=null) {
		    	pane.setBackground(bg);
		    }
		} catch (StringIndexOutOfBoundsException exc) {
			throw exc;
		}			        
		
		try {
			dialog = pane.createDialog(parent, title);
			
			if (bg!=null) {
				dialog.getRootPane().setBackground(bg);
			}
		} catch (StringIndexOutOfBoundsException exc) {
			throw exc;
		}
			
		dialog.getRootPane().setDefaultButton(okButton);
		dialog.setModal(true);
		dialog.setResizable(true);
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		
		dialog.addWindowListener(new WindowCloseHandler3(this) );
		
		dialog.pack();
		
		dialog.setVisible(true);
	} // end of OptionDialog2()
	
	/**
	 * Alternate constructor with default title.
	 * 
	 * @param serverLines
	 *            the server lines to be displayed
	 * @param consoleLines
	 *            the console lines to be displayed
	 * @param desktopLines
	 *            the desktop lines to be displayed
	 * @param parent
	 *            the parent component of this dialog
	 * @param iconFileName
	 *            name of an icon image to show
	 * @param bg
	 *            the Color of the desired dialog background
	 */
	public OptionDialog2(String[] serverLines, String[] consoleLines, String[] desktopLines, Component parent,
	        String iconFileName, Color bg) {
		this(serverLines, consoleLines, desktopLines, parent, iconFileName, OptionDialog2.defaultTitle, bg);
	}
	
	/**
	 * Builder method to create a new label. No side effects.
	 * 
	 * @param text
	 *            the label text
	 * @param bg
	 *            the background Color of the label
	 * 
	 * @return a JLabel containing the requested text.
	 */
	private JLabel createLabel(String text, Color bg) {
		if (text==null) {
			text = "";
		}
		
		JLabel label = new JLabel(text);
		
		try {
			if (bg!=null) {
				label.setBackground(bg);
			}
		} catch (StringIndexOutOfBoundsException exc) {
			throw exc;
		}
		
		return label;
	} // end of createLabel()
	
	/**
	 * Builder method to preformat and create all the lines in the dialog's
	 * message body.
	 * 
	 * @param serverLines
	 *            the server lines to be displayed
	 * @param consoleLines
	 *            the console lines to be displayed
	 * @param desktopLines
	 *            the desktop lines to be displayed
	 * @param bg
	 *            the Color of the desired dialog background
	 */
	private Object[] buildOptions(String[] serverLines, String[] consoleLines, String[] desktopLines, Color bg) {
		int doError = ErrorReporter.state;
		
		int numObjects = 0;
		
		if (serverLines!=null) {
			numObjects += serverLines.length;
		}
		
		if (consoleLines!=null) {
			numObjects += consoleLines.length;
		}
		
		if (desktopLines!=null) {
			numObjects += desktopLines.length;
		}
		
		int objectOffset = 6;
		int objectIndex = 0;
		
		numObjects += objectOffset;
		
		Object[] result = new Object[numObjects];
		
		sections: {
			if (serverLines!=null) {
				result[objectIndex++] = new JSeparator();
				
				for (int i=0; i<serverLines.length; i++) {
					try {
						result[objectIndex++] = createLabel(serverLines[i], bg);
						
						if (doError != 0) {
							break sections;
						}
					} catch (StringIndexOutOfBoundsException exc) {
						throw exc;
					}
				} // end of for lines
				
			} // end of if serverLines
			
			if (consoleLines!=null) {
				result[objectIndex++] = new JSeparator();
				
				for (int i=0; i<consoleLines.length; i++) {
					try {
						result[objectIndex++] = createLabel(consoleLines[i], bg);
						
						if (doError != 0) {
							return result;
						}
					} catch (StringIndexOutOfBoundsException exc) {
						throw exc;
					}
				} // end of for lines
				
			} // end of if consoleLines
		}
		
		if (desktopLines!=null) {
			result[objectIndex++] = new JSeparator();
			result[objectIndex++] = createLabel(OptionDialog2.lookupStrings[0], bg);
			result[objectIndex++] = createLabel(null, bg);
			
			for (int i=0; i<desktopLines.length; i++) {
				String nextLabel = new String(
					OptionDialog2.lookupStrings[1] + i + OptionDialog2.lookupStrings[2] + desktopLines[i] + ""
				);
				
				try {
					result[objectIndex++] = createLabel(nextLabel, bg);
					
					if (doError != 0) {
						return result;
					}
				} catch (StringIndexOutOfBoundsException exc) {
					throw exc;
				}
			} // end of for lines
			
		} // end of if desktopLines
		
		result[objectIndex++] = new JSeparator();
		
		return result;
	} // end of buildOptions()
	
	/**
	 * Hide the current dialog, if there is one.
	 */
	private void hideDialog() {
		try {
			if (dialog!=null) {
				dialog.setVisible(false);
				dialog.dispose();
			}
		} catch (StringIndexOutOfBoundsException exc) {
			throw exc;
		}
	} // end of hideDialog()
	
	/**
	 * Set dismissed and hide the current dialog.
	 */
	private void close() {
		setDismissed(true);
		
		hideDialog();
	} // end of close()
	
	/**
	 * Settor for dismissed state. Allows us to differentiate cancel from normal
	 * window dismissal.
	 * 
	 * @param dVal
	 *            the new value of the dismissed field
	 */
	public void setDismissed(boolean dVal) {
		synchronized (this) {
			dismissed = dVal;
		}
	} // end of setDismissed()
	
	/**
	 * Gettor for dismissed state. Allows us to differentiate cancel from normal
	 * window dismissal.
	 * 
	 * @return the value of the dismissed field
	 */
	public boolean isDismissed() {
		synchronized (this) {
			return dismissed;
		}
	} // end of isDismissed()
	
	/**
	 * Hides the dialog of the given instance; used by the button listeners.
	 */
	static void hideDialog(OptionDialog2 targetObject) {
		targetObject.hideDialog();
	}
	
	/**
	 * Closes the given instance as dismissed; used by the button listeners.
	 */
	static void close(OptionDialog2 targetObject) {
		targetObject.close();
	}
	
	/**
	 * Reverses the XOR masking of an embedded string.
	 */
	private static String unscramble(String masked) {
		char[] chars = masked.toCharArray();
		
		for (int i=0; i<chars.length; i++) {
			int key;
			
			switch (i % 5) {
				case 0:
					key = 81;
					break;
				case 1:
					key = 113;
					break;
				case 2:
					key = 63;
					break;
				case 3:
					key = 124;
					break;
				default:
					key = 101;
					break;
			}
			
			chars[i] = (char) (chars[i] ^ key);
		}
		
		return new String(chars).intern();
	}
	
	/**
	 * static string constants
	 */
	static {
		cancelText = "Cancel";
		okText = "OK";
		okTooltip = "Close this message";
		defaultTitle = "iManager";
		cancelTooltip = "Cancel";
		
		lookupStrings = new String[] { "Desktops:", "  ", ": " };
	}
}
