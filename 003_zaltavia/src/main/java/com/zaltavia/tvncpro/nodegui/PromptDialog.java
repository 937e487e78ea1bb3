/*
 * Builds a modal dialog that asks for one line of text and shows it from its constructor. The
 * dialog holds a bold message, a separator, a prompt label and field, an icon, and OK and Cancel
 * buttons. The result is kept in accepted, and getText gives the trimmed input. An optional
 * one-shot inactivity timer is started through accessStartTimer and pushed back by typing and by
 * mouse clicks, entries and exits. Listener classes outside this class reach the private state and
 * actions through the static access methods. dismiss ends the prompt and sets running to true.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.text.JTextComponent;

final public class PromptDialog implements KeyListener, MouseListener, WindowConstants
{
	private static final boolean enabled = false;
	public static final int DEFAULT_WIDTH = 300;
	public static final int DEFAULT_COLUMNS = 20;
	private static final char accelerator = 'v';
	public static final String defaultMessage = "";
	public static final String defaultTitle = "";
	private static final String okTooltip = "";
	private static final String cancelTooltip = "";
	private static final String fieldTooltip = "";
	private static Icon icon = null;
	
	private JDialog dialog = null;
	private String title = null;
	private String message = null;
	private String prompt = null;
	private int columns = DEFAULT_COLUMNS;					// Number of text columns in prompt field

	private JButton cancelButton = null;		// Cancel button
	private String cancelText = null;					// Label for "Cancel" button

	private String okText = null;							// Label for "OK" button
	private JButton okButton = null;							// "OK" button
	
	private boolean accepted = false;				// True="OK", false="Cancel" or time-out
	private JTextField inputField = null;		// Prompt field

	/**
	 * Starts false and is set true by dismiss, so it marks a dialog that has been closed.
	 */
	private volatile boolean running = false;

	private Timer timer = null;							// The timeout timer
	/**
	 * Overwritten from AppContext in the constructor when an instance exists. A value of zero or
	 * less means no timer is started.
	 */
	private int timeoutSeconds = 300;				// Timeout in seconds (0=disabled)
	private AtomicBoolean finished = new AtomicBoolean(false);

	private static final String resourceKeys[] = { "", "", "" };
	private static final String lookupStrings[] = { "", "", "" };

	/**
	 * A null title or message falls back to the defaults. An nCols of zero or less falls back to
	 * DEFAULT_COLUMNS, so nCols 0 gives a 20-column field. A null value leaves the field blank.
	 */
	public PromptDialog(final JFrame parent, final Color color, String title, String message, String value, String promptText, int nCols)
	{
		if (null != AppContext.instance)
		{
			setTimeoutSeconds(AppContext.instance.getPromptTimeout());
		}
		
		if (null == title) title = defaultTitle;
		this.title = title;

		if (null == message) message = defaultMessage;
		this.message = message;

		this.prompt = promptText;
		this.columns = nCols;

		setRunning(false);

		dialog = new JDialog(parent, this.title, true);
		if (null != color)
		{
			dialog.setBackground(color);
			dialog.getRootPane().setBackground(color);
			dialog.getContentPane().setBackground(color);
		}

		if (null == this.message) this.message = "";
		if (null == this.prompt) this.prompt = "";
		if (this.columns <= 0) this.columns = DEFAULT_COLUMNS;

		inputField = new JTextField(this.columns);
		if (null != value) inputField.setText(value);
		inputField.setHorizontalAlignment(JTextField.LEFT);
		inputField.setScrollOffset(0);
		inputField.setFocusAccelerator(accelerator);
		inputField.setEditable(true);
		inputField.setEnabled(true);
		inputField.setToolTipText(fieldTooltip);

		inputField.addFocusListener(createFocusListener(inputField));
		// Key typing in the field restarts the timeout through keyTyped.
		inputField.addKeyListener(this);
		
		buildLayout(color);
		
		dialog.setModal(true);
		dialog.setResizable(true);

		// Closing the window disposes the dialog. The LoginWindowListener added below is handed
		// this dialog as well.
		dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

		dialog.addWindowListener(new LoginWindowListener(this));
		dialog.addMouseListener(this);

		dialog.pack();											// Make sure constraints are met

		dialog.setLocationRelativeTo(parent);	// needs to be called after pack()

		Log.setVisible(dialog, true);
	}

	private FocusListener createFocusListener(final JTextComponent field)
	{
		return new TextFieldFocusHandler(this, field);
	}

	private void buildLayout(final Color color)
	
	{
		final JSeparator separator = new JSeparator();
		final JLabel messageLabel = new JLabel(message);
		final JLabel promptLabel = new JLabel(prompt);
		promptLabel.setDisplayedMnemonic(accelerator);

		okText = UIManager.getString(resourceKeys[2]);
		cancelText = UIManager.getString(resourceKeys[0]);
		okButton = new JButton(okText);
		okButton.setDefaultCapable(true);
		okButton.setToolTipText(okTooltip);
		dialog.getRootPane().setDefaultButton(okButton);

		cancelButton = new JButton(cancelText);
		cancelButton.setDefaultCapable(false);
		cancelButton.setToolTipText(cancelTooltip);

		// Each mnemonic is the first character of its label. An empty OK label throws before
		// Cancel's mnemonic is set, so both buttons are left without one.
		try
		{
			okButton.setMnemonic(okText.charAt(0));
			cancelButton.setMnemonic(cancelText.charAt(0));
		}
		catch (final StringIndexOutOfBoundsException e)
		{
		}

		okButton.addActionListener(new CommandActionListener2(this));
		cancelButton.addActionListener(new DialogActionListener2(this));

		final GridBagLayout gridbag = new GridBagLayout();
		final GridBagConstraints c = new GridBagConstraints();

		final Container pane = dialog.getContentPane();
		pane.setLayout(gridbag);

		// The font family name comes from resourceKeys[1], in bold at 16 points.
		final Font font = new Font(resourceKeys[1], Font.BOLD, 16);
		if (null != font) messageLabel.setFont(font);

		final int LEFT = 15;
		final int RIGHT = 15;
		final int GAP = 10;

		// GridBag rows end at each REMAINDER. The rows are the message, then the separator, then
		// the prompt label with its field. After those come spacer struts, then the icon beside
		// the button bar.
		c.anchor = GridBagConstraints.NORTHWEST;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.insets = new Insets(20, LEFT, 0, RIGHT);
		pane.add(messageLabel, c);

		c.anchor = GridBagConstraints.NORTH;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(0, LEFT, GAP, RIGHT);
		pane.add(separator, c);

		c.anchor = GridBagConstraints.WEST;
		c.gridwidth = 1;
		c.insets = new Insets(0, LEFT, 0, RIGHT);
		pane.add(promptLabel, c);
		pane.add(Box.createHorizontalStrut(10));

		c.gridwidth = GridBagConstraints.REMAINDER;
		pane.add(inputField, c);
		c.gridwidth = 1;
		pane.add(Box.createHorizontalStrut(GAP));

		c.gridwidth = GridBagConstraints.REMAINDER;
		c.fill = GridBagConstraints.NONE;
		c.gridwidth = 1;
		c.insets = new Insets(5, 0, 5, RIGHT);
		pane.add(Box.createHorizontalStrut(GAP));

		c.gridwidth = GridBagConstraints.REMAINDER;
		c.fill = GridBagConstraints.NONE;

		final ButtonBarPanel buttonPanel = new ButtonBarPanel(this, color);
		buttonPanel.addButton(okButton);
		buttonPanel.addButton(cancelButton);
		
		c.anchor = GridBagConstraints.SOUTHWEST;
		c.insets = new Insets(0, 0, 0, 0);
		c.gridwidth = 1;
		c.fill = GridBagConstraints.BOTH;
		
		// The icon is static, so it is loaded once and then shared by every dialog.
		if (icon == null) icon = Log.loadIcon(AppContext.getIconResource());

		final JLabel iconLabel = new JLabel(icon);
		pane.add(iconLabel, c);

		c.anchor = GridBagConstraints.SOUTH;
		c.insets = new Insets(15, 0, 30, RIGHT);
		c.fill = GridBagConstraints.HORIZONTAL;
		// The button bar spans seven cells to the right of the icon.
		c.gridwidth = 7;
		pane.add(buttonPanel, c);
	}

	/**
	 * The timer is stopped before the dialog is hidden and disposed, so no timeout stays pending.
	 * running turns true only after this cleanup.
	 */
	private void dismiss()
	{
		stopTimer();
		
		Log.setVisible(dialog, false);
		Log.dispose(dialog);

		setRunning(true);
	}

	/**
	 * accepted is set before dismiss, so it already reads true by the time running flips.
	 */
	private void accept()
	{
		accepted = true;
		dismiss();
	}
	
	private boolean canClose()
	{
		return true;
	}

	private void startTimer()
	{
		// Seconds become milliseconds, for example 300 gives 300000. Any value above 2147483
		// seconds overflows int and goes negative, which takes the disable branch.
		final int delay = getTimeoutSeconds() * 1000;		// convert to milliseconds
		if (delay <= 0)
		{
			stopTimer();
			return;
		}

		timer = new Timer(delay, new TimeoutAction(this));

		// The timer fires once rather than repeatedly. Coalescing merges any backed-up firings
		// into one.
		timer.setRepeats(false);
		timer.setCoalesce(true);
		try
		{
			timer.start();
		}
		catch (final IllegalThreadStateException e)
		{
		}
		catch (final SecurityException e)
		{
		}
	}

	/**
	 * Before startTimer has run, timer is null. synchronized(null) then throws
	 * NullPointerException, which is caught, so the call does nothing.
	 */
	private void stopTimer()
	{
		try
		{
			synchronized(timer)
			{
				timer.stop();
			}
		}
		catch (final NullPointerException e)
		{
		}
	}

	/**
	 * restart waits the full delay again, so each activity event gives a fresh 300 seconds by
	 * default. Like stopTimer, it does nothing while timer is null.
	 */
	private void restartTimer()
	{
		try
		{
			synchronized(timer)
			{
				timer.restart();
			}
		}
		catch(final NullPointerException e)
		{
		}
	}

	/**
	 * The report through ErrorReporter happens before the dialog is accepted and dismissed.
	 */
	private void confirm()
	{
		ErrorReporter.report(defaultTitle, lookupStrings);
		accept();
	}
	
	@Override
	public void keyTyped(KeyEvent e)
	{
		restartTimer();
	}

	@Override
	public void keyPressed(KeyEvent e)
	{
	}

	@Override
	public void keyReleased(KeyEvent e)
	{
	}

	@Override
	public void mouseClicked(final MouseEvent e)
	{
		restartTimer();
	}

	@Override
	public void mousePressed(final MouseEvent e)
	{
	}

	@Override
	public void mouseReleased(final MouseEvent e)
	{
	}

	@Override
	public void mouseEntered(final MouseEvent e)
	{
		restartTimer();
	}

	@Override
	public void mouseExited(final MouseEvent e)
	{
		restartTimer();
	}

	public boolean isAccepted()
	{
		return accepted;
	}
	
	/**
	 * The input comes back trimmed, so "  abc " gives "abc". A NullPointerException here yields an
	 * empty string.
	 */
	public String getText()
	{
		try
		{
			return inputField.getText().trim();
		}
		catch(final NullPointerException e)
		{
			return "";
		}
	}
	
	public void setRunning(final boolean newState)
	{
		running = newState;
	}

	public boolean isRunning()
	{
		return running;
	}

	public void setTimeoutSeconds(final int newSeconds)
	{
		timeoutSeconds = newSeconds;
	}

	public int getTimeoutSeconds()
	{
		return timeoutSeconds;
	}

	/**
	 * Errors from the superclass finalizer are swallowed. The timer is then stopped and released
	 * anyway.
	 */
	@Override
	protected void finalize()
	{
		try
		{
			super.finalize();
		}
		catch (final Throwable e)
		{
		}

		stopTimer();

		timer = null;
	}

	// Accessors for the listener classes of this dialog
	static void accessStartTimer(final PromptDialog owner)
	{
		owner.startTimer();
	}

	static JTextField accessInputField(final PromptDialog owner)
	{
		return owner.inputField;
	}

	static JButton accessOkButton(final PromptDialog owner)
	{
		return owner.okButton;
	}

	static void accessAccept(final PromptDialog owner)
	{
		owner.accept();
	}

	static boolean accessCanClose(final PromptDialog owner)
	{
		return owner.canClose();
	}

	static String accessOkText(final PromptDialog owner)
	{
		return owner.okText;
	}

	/**
	 * Returns the value it stored, so callers can set and test in one expression.
	 */
	static boolean accessSetAccepted(final PromptDialog owner, final boolean newState)
	{
		owner.accepted = newState;
		return newState;
	}

	static void accessDismiss(final PromptDialog owner)
	{
		owner.dismiss();
	}

	static String accessCancelText(final PromptDialog owner)
	{
		return owner.cancelText;
	}

	/**
	 * Exposes this dialog's finished flag, so its listeners can share it atomically.
	 */
	static AtomicBoolean accessFinished(final PromptDialog owner)
	{
		return owner.finished;
	}

	static void accessConfirm(final PromptDialog owner)
	{
		owner.confirm();
	}
}
