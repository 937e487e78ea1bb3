/*
 * A ButtonDialog with a fixed title that adds tooltips to its OK and Cancel buttons after the base
 * class creates them. The title, tooltip texts and fallback label are set once by the static
 * initializer. The two-argument constructor passes the fallback label and a null hint to the
 * four-argument one.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;

import javax.swing.JFrame;

/**
 * TitledTooltipFrame - Button dialog with a title and tooltips on its buttons
 */
public final class TitledTooltipFrame extends ButtonDialog {

  private static final String defaultTitle2;
  private static final String primaryTooltip;
  private static final String secondaryTooltip;
  private static final String fallbackLabel;
  private static final String fallbackHint;

  /**
   * Per-instance tooltip texts, which start from the static values; createButtons sets the buttons
   * from the static primaryTooltip and secondaryTooltip directly.
   */
  protected String primaryTooltipText = primaryTooltip;
  protected String secondaryTooltipText = secondaryTooltip;

  static {
    primaryTooltip = decode("");
    fallbackLabel = decode("");
    secondaryTooltip = decode("");
    defaultTitle2 = decode("");
    fallbackHint = null;
  }

  // Decodes an obfuscated string constant
  private static String decode(String encoded) {
    // Each character is XORed with the key entry at its index modulo 5, and the result is
    // interned.
    int[] key = {0x59, 0x39, 0x6d, 0x18, 0x2f };
    char[] chars = encoded.toCharArray();
    for (int idx = 0; idx < chars.length; idx++) {
      chars[idx] = (char) (chars[idx] ^ key[idx % 5]);
    }
    return new String(chars).intern();
  }

  public TitledTooltipFrame(JFrame parent, Color bgColor,
      String label, String hint) {
    super(parent, bgColor, defaultTitle2, label, hint);
  }

  public TitledTooltipFrame(JFrame parent, Color bgColor) {
    this(parent, bgColor, fallbackLabel, fallbackHint);
  }

  @Override
  protected void createButtons() {
    // The base class builds the buttons first; tooltips are set only when built is true, and a
    // NullPointerException from a missing button is caught, so createButtons returns without
    // setting tooltips.
    super.createButtons();
    try {
      if (built) {
        okButton.setToolTipText(primaryTooltip);
        cancelButton.setToolTipText(secondaryTooltip);
      }
    } catch (NullPointerException exception) {
      return;
    }
  }
}
