package com.zaltavia.tvncpro.nodegui;

import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A panel with one text entry: Enter strips the spaces around its text (FieldTrimListener), unless the entry is
 * read-only or its text is being set.
 */
class TextEntryPanel extends JPanel {
  static final long serialVersionUID = 1L;

  private final JTextField field;
  private boolean busy = false;

  TextEntryPanel(int columns) {
    field = new JTextField(columns);
    field.addActionListener(new FieldTrimListener(this));
    add(field);
  }

  boolean isLocked() {
    return !field.isEditable();
  }

  static boolean isBusy(TextEntryPanel panel) {
    synchronized (panel) {
      return panel.busy;
    }
  }

  String getEntryText() {
    return field.getText();
  }

  void setEntryText(String text) {
    synchronized (this) {
      busy = true;
    }
    try {
      field.setText(text);
    } finally {
      synchronized (this) {
        busy = false;
      }
    }
  }
}
