/*
 * Listens for session events and forwards those addressed to one tree node to its
 * DialogController. Each handler first logs the event when DebugLog is enabled, then casts the
 * payload to the record type it expects and compares an identifier in it with the node's
 * getIdentifier. Matching data-received payloads update a rectangle, matching peer-left payloads
 * trigger a refresh, and matching update payloads are applied and then refreshed. Opened and
 * closed connection events are ignored.
 */
package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.records.CursorRecord;
import com.zaltavia.tvncpro.records.Connection;
import com.zaltavia.tvncpro.records.Event;
import com.zaltavia.tvncpro.records.MessageType80;
import com.zaltavia.tvncpro.records.MessageType84;
import com.zaltavia.tvncpro.records.RectRecord;
import com.zaltavia.tvncpro.protocol.events.SessionEventListener;

/**
 * Session Event Listener for Dialogs
 */
class SessionEventHandler2 implements SessionEventListener {
  /**
   * Seven message prefixes for debug log lines, built once by the static initializer through
   * decode and shared by all instances.
   */
  private static final String[] messages;

  final com.zaltavia.tvncpro.nodegui.TreeNode controller;
  final com.zaltavia.tvncpro.nodegui.DialogController dialog;

  static {
    String[] values = new String[7];
    for (int idx = 0; idx < values.length; idx++) {
      values[idx] = decode("");
    }
    messages = values;
  }

  // Decodes an obfuscated string constant
  private static String decode(String encoded) {
    // Each character is XORed with the key entry at its index modulo 5, so the key repeats every
    // five characters; the result is interned so equal results share one String instance.
    int[] key = {0x7f, 0x5f, 0x2e, 0x07, 0x38 };
    char[] chars = encoded.toCharArray();
    for (int idx = 0; idx < chars.length; idx++) {
      chars[idx] = (char) (chars[idx] ^ key[idx % 5]);
    }
    return new String(chars).intern();
  }

  SessionEventHandler2(com.zaltavia.tvncpro.nodegui.DialogController dialog,
      com.zaltavia.tvncpro.nodegui.TreeNode controller) {
    this.dialog = dialog;
    this.controller = controller;
  }

  @Override
  public void onOpened(Connection event) {
  }

  @Override
  public void onClosed(Connection event) {
  }

  @Override
  public void onDataReceived(Event event) {
    try {
      // Logging comes before the payload check, so when DebugLog is on every event is logged,
      // including those meant for other nodes.
      if (DebugLog.isEnabled())
        DialogController.log(dialog, messages[4] + event);
    } catch (ClassCastException ex) {
      throw ex;
    }

    RectRecord payload = null;
    try {
      // A payload of another type throws ClassCastException and a null payload throws
      // NullPointerException; both are caught, so such events are dropped silently after logging.
      payload = (RectRecord) event.getPayload();
      // Only a payload whose getX equals this node's identifier is handled; payloads for other
      // nodes return early.
      if (payload.getX() != controller.getIdentifier())
        return;
      if (DebugLog.isEnabled()) {
        String first = payload.getFirstLabel();
        String second = payload.getSecondLabel();
        // Logs the two labels of a matching rectangle payload before the dialog's rectangle is
        // updated with it.
        DialogController.log(dialog, messages[3] + first + messages[1] +
            messages[2] + second + "");
      }
      DialogController.updateRect(dialog, payload);
    } catch (ClassCastException ex) {
    } catch (NullPointerException ex) {
    }
  }

  @Override
  public void onPeerLeft(Event event) {
    try {
      if (DebugLog.isEnabled())
        DialogController.log(dialog, messages[0] + event);
    } catch (ClassCastException ex) {
      throw ex;
    }

    MessageType80 payload = null;
    try {
      payload = (MessageType80) event.getPayload();
      // Here getCode selects the node; a match only refreshes the dialog, with no data applied.
      if ((payload.getCode()) != controller.getIdentifier())
        return;
      DialogController.refresh(dialog);
    } catch (ClassCastException ex) {
    } catch (NullPointerException ex) {
    }
  }

  @Override
  public void onRequestDone(Event event) {
    try {
      if (DebugLog.isEnabled())
        DialogController.log(dialog, messages[6] + event);
    } catch (ClassCastException ex) {
      throw ex;
    }

    CursorRecord payload = null;
    try {
      payload = (CursorRecord) event.getPayload();
      if((payload.getX()) == controller.getIdentifier())
        return;
    } catch (ClassCastException ex) {
    } catch (NullPointerException ex) {
    }
  }

  @Override
  public void onUpdateReceived(Event event) {
    try {
      if (DebugLog.isEnabled())
        DialogController.log(dialog, messages[5] + event);
    } catch (ClassCastException ex) {
      throw ex;
    }

    MessageType84 payload = null;
    try {
      payload = (MessageType84) event.getPayload();
      if (payload.getCode() != controller.getIdentifier())
        return;
      // refresh runs after applyMessage, so it works on the dialog with the message already
      // applied.
      DialogController.applyMessage(dialog, payload, controller);

      DialogController.refresh(dialog);
    } catch (ClassCastException ex) {
    } catch (NullPointerException ex) {
    }
  }
}
