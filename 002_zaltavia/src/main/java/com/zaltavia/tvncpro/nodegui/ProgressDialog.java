/*
 * Builds and shows a modal JOptionPane-based progress dialog for a Connector, with message label
 * or labels, a title label, a progress bar and one button, and tracks whether that button value
 * was chosen. Either show method builds the widgets, starts a repeating 500 ms Swing timer that
 * drives a ProgressTicker, and then shows the dialog unless the connector is silent. On each tick
 * the ticker reads isConfirmed and calls setProgress. complete marks the pane confirmed and ends
 * the connector's work, while dispose hides the window, stops the timer and nulls the widgets,
 * after which the setters do nothing.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

class ProgressDialog implements WindowConstants
{

    public void showWithMessages(Component parentFrame, Color color, String iconURL, String dialogTitle, String message, int minValue, int maxValue) 
    {        
        // Create custom dialog
        try 
        {            
            // The button text is looked up under the option pane's cancel-button key and kept in
            // okText. complete sets the pane value to this exact string and isConfirmed compares
            // against it; if the key is missing, okText is null and no value can match.
            okText = UIManager.getString(strings[0]);
            okButton = new JButton(okText);
            okButton.setDefaultCapable(true);
            okButton.setToolTipText(strings[2]);
            if(color != null) 
            {
                okButton.setBackground(color);
            }
            
            okButton.addActionListener(new ButtonActionListener3(this));
            
            // Create array with options
            options = new Object[] { okButton };            
            
            // Create components            
            progressBar = new JProgressBar();

            // The bar starts at minValue; later values arrive through setProgress from the ticker.
            progressBar.setMinimum(minValue);
            progressBar.setMaximum(maxValue);
            progressBar.setValue(minValue);
            progressBar.setBorder(BorderFactory.createRaisedBevelBorder());
                        
            titleLabel = new JLabel(strings[1]);

            // A null or empty message falls back to the dialog title for the top label.
            String mess = null;
            if(message == null || message.equals("")) 
            {
                // If message is empty, use dialog title instead
                mess = dialogTitle;
            } 
            else 
            {
                mess = message;
            }
            
            messageLabel = new JLabel(mess);
            
            // JOptionPane lays out each element of an Object[] message as its own row, so the
            // order here is message, then title label, then bar, from top to bottom.
            Object [] messPanel = 
            {
                messageLabel, 
                titleLabel, 
                progressBar
            };
            
            // Create icon image
            ImageIcon icon = null;
            // An icon is loaded only for a non-empty path; a null icon lets JOptionPane use the
            // default icon for an information message.
            if(iconURL != null && !iconURL.equals("")) 
            {
                icon = DialogUtil.loadIcon(iconURL);
            }
            
            // Create option pane
            optionPane = new JOptionPane(messPanel, JOptionPane.INFORMATION_MESSAGE, JOptionPane.DEFAULT_OPTION, icon, options, null);

            // Create dialog
            dialog = optionPane.createDialog(parentFrame, dialogTitle);
            // The fixed preferred size is applied only in this variant; show lets pack size the
            // dialog to fit its labels.
            dialog.getRootPane().setPreferredSize(new Dimension(285,135));
            // The colour is set on the dialog, its root pane and its content pane so that no layer
            // keeps the default background.
            if(color != null) 
            {
                dialog.setBackground(color);
                dialog.getRootPane().setBackground(color);
                dialog.getContentPane().setBackground(color);
            }
            
            dialog.pack();
            
        } 
        catch (IllegalThreadStateException ex) 
        {
            throw ex;
        }
        
        // DISPOSE_ON_CLOSE is available unqualified because the class implements WindowConstants.
        dialog.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        dialog.addWindowListener(new InitialFocusListener(this));              
        
        // Create task/timer to update progress bar 
        ProgressTicker ticker = new ProgressTicker(this.owner, null);
        ticker.setDialog(this);
        
        // create timer to execute updating of progress bar 
        timer = new Timer(500, new DeferredInvokeListener(this, ticker));
        try 
        {
            // Exceptions thrown while configuring or starting the timer are ignored, so the dialog
            // is still shown, just without progress updates.
            timer.setInitialDelay(500);
            timer.setRepeats(true);
            timer.start();
        } 
        catch (IllegalThreadStateException ex) 
        {
        } 
        catch (IllegalArgumentException ex) 
        {
        }
        
        // Show dialog 
        try 
        {
            // In silent mode the dialog is never made visible, but the timer keeps ticking the
            // connector's progress.
            if(!Connector.isSilent(this.owner)) 
            {
                dialog.setVisible(true);
            }
        } 
        catch (IllegalThreadStateException ex) 
        {
            throw ex;
        }
    }
    
    // Shows the dialog with one label per message line
    
    public void show(Component parentFrame, Color color, String iconURL, String dialogTitle, String[] messages, int minValue, int maxValue) 
    {  
        // x first indexes the first message for the emptiness test and is then reused as the loop
        // counter.
        int x = 0;

        // Create custom dialog
        try 
        {            
            okText = UIManager.getString(strings[0]);
            okButton = new JButton(okText);
            okButton.setDefaultCapable(true);
            okButton.setToolTipText(strings[2]);
            
            if(color != null) 
            {
                okButton.setBackground(color);
            }
            
            okButton.addActionListener(new ButtonActionListener3(this));
            
            // Create array with options
            options = new Object[] { okButton };            
            
            // Create components            
            progressBar = new JProgressBar();

            progressBar.setMinimum(minValue);
            progressBar.setMaximum(maxValue);
            
            progressBar.setValue(minValue);
            progressBar.setBorder(BorderFactory.createRaisedBevelBorder());
                        
            titleLabel = new JLabel(strings[1]);

            // Create array with messages
            if((messages == null) || (messages[x].equals(""))) 
            {
                // If messages array is empty, use dialog title instead
                messages = new String [1];
                // A null array, or one whose first entry is empty, is replaced by a one-element
                // array holding the title; entries after the first are not checked.
                messages[x] = dialogTitle;
            }
            
            // Each line gets its own JLabel. The label array is nested in messPanel and its
            // elements are stacked in order. messageLabel is not assigned here, so setMessage
            // leaves these labels unchanged.
            JLabel [] mess = new JLabel[messages.length];
            for(x = 0; x < messages.length; x++) 
            {
            	mess[x] = new JLabel(messages[x]);
            }
            
            Object [] messPanel = 
            {
                mess, 
                titleLabel, 
                progressBar
            };
            
            // Create icon image
            ImageIcon icon = null;
            if(iconURL != null && !iconURL.equals("")) 
            {
                icon = DialogUtil.loadIcon(iconURL);
            }
            
            // Create option pane
            optionPane = new JOptionPane(messPanel, JOptionPane.INFORMATION_MESSAGE, JOptionPane.DEFAULT_OPTION, icon, options, null);

            // Create dialog
            dialog = optionPane.createDialog(parentFrame, dialogTitle);
            if(color != null) 
            {
                dialog.setBackground(color);
                dialog.getRootPane().setBackground(color);
                dialog.getContentPane().setBackground(color);
            }
            
            dialog.pack();
        } 
        catch (IllegalThreadStateException ex) 
        {
            throw ex;
        }
        
        dialog.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        // This variant registers DialogWindowAdapter3 where showWithMessages registers
        // InitialFocusListener.
        dialog.addWindowListener(new DialogWindowAdapter3(this));              
        
        // Create task/timer to update progress bar 
        ProgressTicker ticker = new ProgressTicker(this.owner, null);
        ticker.setDialog(this);
        
        // create timer to execute updating of progress bar 
        timer = new Timer(500, new DeferredInvokeListener(this, ticker));
        try 
        {
            timer.setInitialDelay(500);
            timer.setRepeats(true);
            timer.start();
        } 
        catch (IllegalThreadStateException ex) 
        {
        } 
        catch (IllegalArgumentException ex) 
        {
        }
        
        // Show dialog 
        try 
        {
            if(!Connector.isSilent(this.owner)) 
            {
                dialog.setVisible(true);
            }
        } 
        catch (IllegalThreadStateException ex) 
        {
            throw ex;
        }
    }
    
    // Confirms the dialog, cancels the owner and ends its running task
    
    public void complete() 
    {
        // Setting the value to okText makes isConfirmed return true, so a ticker that is still
        // running marks the connector cancelled on its next tick.
        try 
        {
            if(optionPane != null) 
            {
                optionPane.setValue(okText);
            }
        } 
        catch (IllegalThreadStateException ex) 
        {
            throw ex;
        }

        try 
        {
            // The owner is also marked cancelled directly. The log line is written only when
            // DebugLog is enabled.
            Connector.setCancelled(this.owner, true);
            DebugLog.log(strings[3]);
        } 
        catch (IllegalThreadStateException ex) 
        {
            throw ex;
        }
        
        // The order is: stop progress, finish the connector (first flag true only when it is not
        // embedded), then clear its task.
        Connector.stopProgress(this.owner);
        Connector.finish(this.owner, !Connector.isEmbedded(this.owner), true);
        Connector.clearTask(this.owner);
    }
    
    // Closes the dialog and stops the timer
    
    public synchronized void dispose() 
    {
        // With a null dialog, whether never shown or already disposed, this throws
        // NullPointerException, which is ignored, so dispose can run before any show or more than
        // once.
        try 
        {
            dialog.setVisible(false);
            dialog.dispose();
        } 
        catch (NullPointerException ex) 
        {
        }

        // After this the setters skip their updates, getMaximum returns 0 and isConfirmed returns
        // false, so the ticker no longer cancels the connector.
        messageLabel = null;
        titleLabel = null;
        progressBar = null;
        optionPane = null;
        dialog = null;
        try 
        {
            // The timer reference is kept, so a later dispose stops it again; before any show it
            // is null and the exception is ignored.
            timer.stop();
        } 
        catch (NullPointerException ex) 
        {
        }
    }

    // Returns true if dialog box has result value "OK", otherwise false
    
    public boolean isConfirmed() 
    {
        // Returns true only when the pane's value equals okText. It returns false before any show,
        // after dispose, while the value is null, or when options does not hold exactly one entry.
        try 
        {
            if(this.optionPane == null) 
            {
                return false;
            }
        } 
        catch (IllegalThreadStateException ex) 
        {
            throw ex;
        }
        
        try 
        {
            Object optionValue = this.optionPane.getValue();
            if(optionValue == null) 
            {
                return false;
            } 
            else 
            {
                // Both show methods build options with exactly one entry, the button.
                if(this.options.length == 1) 
                {
                    // --- OK ---
                    try 
                    {
                        if(optionValue.equals(this.okText)) 
                        {
                            return true;
                        } 
                        else 
                        {
                            return false;
                        }
                    } 
                    catch (IllegalThreadStateException ex) 
                    {
                        throw ex;
                    }
                }
            }
        } 
        catch (IllegalThreadStateException ex) 
        {
            throw ex;
        }
        
        // No correct option chosen so return false
        return false;
    }
    
    // Sets the value of the progress bar

    public void setProgress(int progress) 
    {
        try 
        {
            // The bar's model keeps the value within its minimum and maximum. Before any show or
            // after dispose the bar is null and the exception is ignored.
            progressBar.setValue(progress);
            progressBar.repaint();
        } catch (NullPointerException ex) {}
    }

    // Sets the message displayed above the progress bar

    public void setMessage(String message) 
    {
        try 
        {
            // Only the single label from showWithMessages is affected; without it nothing changes.
            if(messageLabel != null) 
            {
                messageLabel.setText(message);
            }
        } 
        catch (IllegalThreadStateException ex) 
        {
            throw ex;
        }
    }
    
    // Sets the title displayed between the message and the progress bar

    public void setTitle(String message) 
    {
        try 
        {
            // Replaces the initial title text, the second entry of strings.
            if(titleLabel != null) 
            {
            	titleLabel.setText(message);
            }
        } 
        catch (IllegalThreadStateException ex) 
        {
            throw ex;
        }
    }

    // Sets the maximum value of the progress bar

    public void setMaximum(int max) 
    {
        try 
        {
            // This changes only the bar. The ticker wraps progress using the connector's own
            // limit, not this maximum.
            if(progressBar != null) 
            {
            	progressBar.setMaximum(max);
            }
        } 
        catch (IllegalThreadStateException ex) 
        {
            throw ex;
        }
    }
    
    // Returns the maximum value of the progress bar

    public int getMaximum() 
    {
        try 
        {
            // Returns 0 when no bar exists, before any show or after dispose.
            if(progressBar == null) 
            {
                return 0;
            }
        } 
        catch (IllegalThreadStateException ex) 
        {
            throw ex;
        }
        return progressBar.getMaximum();
    }
    
    /**
     * Only owner is fixed here; no widget or timer exists until one of the show methods runs.
     */
    public ProgressDialog(Connector m)
    {
	owner=m;
        optionPane = null;
        dialog = null;
        progressBar = null;
        messageLabel = null;
        titleLabel = null;
        okButton = null;
        options = null;
        okText = null;
        timer = null;
    }
    
    private JOptionPane optionPane;
    private JDialog dialog;
    private JProgressBar progressBar;
    private JLabel messageLabel;
    private JLabel titleLabel;
    private JButton okButton;
    private Object[] options;
    private String okText;
    private Timer timer;
    
    final Connector owner;

    private static final String[] strings;

    static
    {
        // The entries are, in order: the UIManager key for the button text, the initial title
        // label, the button tooltip, and the debug log line written by complete.
        strings = new String[] { "OptionPane.cancelButtonText", "Please wait...", "Stop connecting", "Connect cancelled" };
    }
    
    /**
     * okText survives dispose, while getOptionPane returns null before any show and after dispose.
     */
    static String getOkText(ProgressDialog progressDialog) 
    {
        return progressDialog.okText;
    }

    static JOptionPane getOptionPane(ProgressDialog progressDialog) 
    {
        return progressDialog.optionPane;
    }
}
