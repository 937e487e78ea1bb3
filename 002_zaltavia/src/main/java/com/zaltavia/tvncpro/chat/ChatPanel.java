package com.zaltavia.tvncpro.chat;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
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
public class ChatPanel extends JPanel implements MessageListener, ActionListener {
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
    input.addActionListener(this);
    sendButton.addActionListener(this);
  }

  public void setSession(ChatSession chatSession) {
    session = chatSession;
    session.addMessageListener(this);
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
   * Sends the typed line to the peer and writes it into the transcript; runs on the event thread.
   */
  public void sendMessage() {
    String text = input.getText();
    if (text.length() == 0 || session == null)
      return;
    input.setText("");
    transcript.append("> " + text + "\n");
    try {
      session.send(text);
    } catch (IOException e) {
      transcript.append("(" + e.getMessage() + ")\n");
    }
  }

  public void onMessage(ChatMessage chatMessage) {
    SwingUtilities.invokeLater(new AppendLine(this, chatMessage.getFrom() + ": " + chatMessage.getText()));
  }

  public void actionPerformed(ActionEvent actionEvent) {
    if (SEND_COMMAND.equals(actionEvent.getActionCommand()))
      sendMessage();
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
