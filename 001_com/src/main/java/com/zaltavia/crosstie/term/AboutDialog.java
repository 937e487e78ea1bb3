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
 * Window showing a message: type 1 information, 2 warning, 3 error; the text
 * in an area of the given rows and columns, and an OK button that closes it.
 */
public class AboutDialog extends JFrame {

	private static final String[] icons = { "OptionPane.informationIcon", "OptionPane.warningIcon",
			"OptionPane.errorIcon" };

	public AboutDialog(String title, String text, int type, int rows, int columns) {
		super(title);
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
