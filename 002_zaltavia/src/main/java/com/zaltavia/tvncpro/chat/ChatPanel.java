package com.zaltavia.tvncpro.chat;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * The chat part of a window: the transcript, the line to type in and the send button.
 */
public class ChatPanel extends JPanel implements MessageListener {
  static final long serialVersionUID = 1L;
  public static final String SEND_COMMAND = "send";

  private final JTextArea transcript = new JTextArea(8, 30);
  private final JTextField input = new JTextField();
  private final JButton sendButton = new JButton("Send");
  private ChatSession session;

  public ChatPanel() {
    super(new BorderLayout());
    transcript.setEditable(false);
    transcript.setLineWrap(true);
    add(new JScrollPane(transcript), BorderLayout.CENTER);
    JPanel line = new JPanel(new BorderLayout());
    line.add(input, BorderLayout.CENTER);
    line.add(sendButton, BorderLayout.EAST);
    add(line, BorderLayout.SOUTH);
    input.setActionCommand(SEND_COMMAND);
    sendButton.setActionCommand(SEND_COMMAND);
  }

  /**
   * Who sends: the listener of the typed line's Enter and of the send button.
   */
  public void addSendListeners(ActionListener lineListener, ActionListener buttonListener) {
    input.addActionListener(lineListener);
    sendButton.addActionListener(buttonListener);
  }

  public void setSession(ChatSession chatSession) {
    session = chatSession;
    session.start();
  }

  public JTextArea getTranscript() {
    return transcript;
  }

  public JTextField getInput() {
    return input;
  }

  public String getSendCommand() {
    return SEND_COMMAND;
  }

  /**
   * Sends the typed line to the peer; it goes into the transcript before the answer can.
   */
  public void sendMessage() {
    String text = input.getText();
    if (text.length() == 0 || session == null)
      return;
    input.setText("");
    SwingUtilities.invokeLater(new AppendLine(this, "> " + text));
    try {
      session.send(text);
    } catch (IOException e) {
      SwingUtilities.invokeLater(new AppendLine(this, "(" + e.getMessage() + ")"));
    }
  }

  public void onMessage(ChatMessage chatMessage) {
    SwingUtilities.invokeLater(new AppendLine(this, chatMessage.getFrom() + ": " + chatMessage.getText()));
  }

  static final class AppendLine implements Runnable {
    private final ChatPanel panel;
    private final String line;

    AppendLine(ChatPanel panel, String line) {
      this.panel = panel;
      this.line = line;
    }

    public void run() {
      panel.transcript.append(line + "\n");
    }
  }
}
