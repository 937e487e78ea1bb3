package com.zaltavia.crosstie.term;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * Window showing a message, or the about box: type 1 information, 2 warning, 3 error; the text
 * in an area of the given rows and columns, and an OK button that closes it.
 */
public class AboutDialog extends MessageDialog {

	private static final String[] icons = { "OptionPane.informationIcon", "OptionPane.warningIcon",
			"OptionPane.errorIcon" };

	public AboutDialog(String title, String text, int type, int rows, int columns) {
		super(title);
		fill(text, type, rows, columns);
	}

	/** An empty window for {@link #show(JFrame, AboutText)}. */
	public AboutDialog(JFrame owner) {
		super("");
	}

	/** Shows the about text in the window, centred on the frame given. */
	public void show(JFrame frame, AboutText about) {
		setTitle(about.title);
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < about.lines.length; i++) {
			text.append(i == 0 ? "" : "\n").append(about.lines[i]);
		}
		fill(text.toString(), 1, about.lines.length, 40);
		setLocationRelativeTo(frame);
		setVisible(true);
	}

	private void fill(String text, int type, int rows, int columns) {
		JTextArea area = new JTextArea(text, rows, columns);
		area.setEditable(false);
		area.setLineWrap(true);
		area.setWrapStyleWord(true);
		getContentPane().setLayout(new BorderLayout());
		if (type >= 1 && type <= icons.length) {
			getContentPane().add(new JLabel(UIManager.getIcon(icons[type - 1])), BorderLayout.WEST);
		}
		getContentPane().add(new JScrollPane(area), BorderLayout.CENTER);
		JButton ok = new JButton("OK");
		ok.addActionListener(new DialogCloseListener(this));
		JPanel buttons = new JPanel();
		buttons.add(ok);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(null);
	}
}
