package com.zaltavia.tvncpro.chat;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A chat with the agent of a node over its chat port: one line of text a message,
 * both ways. Received lines go to the message listeners once the session is enabled.
 */
public class ChatSession {
  private final Socket socket;
  private final BufferedReader in;
  private final Writer out;
  private final String peer;
  private final List<MessageListener> listeners = new CopyOnWriteArrayList<MessageListener>();
  private final ChatReceiver receiver;

  public ChatSession(String host) throws IOException {
    this(new Socket(host, ChatConnector.getPort()));
  }

  public ChatSession(Socket socket) throws IOException {
    this.socket = socket;
    peer = socket.getInetAddress().getHostName();
    in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
    out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
    receiver = new ChatReceiver(this);
    Thread thread = new Thread(receiver, "chat " + peer);
    thread.setDaemon(true);
    thread.start();
  }

  public void addMessageListener(MessageListener listener) {
    listeners.add(listener);
  }

  public void start() {
    receiver.enable();
  }

  public synchronized void send(String text) throws IOException {
    out.write(text + "\n");
    out.flush();
  }

  public void close() {
    receiver.disable();
    try {
      socket.close();
    } catch (IOException e) {
      // already closed
    }
  }

  public String getPeer() {
    return peer;
  }

  String readLine() throws IOException {
    return in.readLine();
  }

  void deliver(String line) {
    ChatMessage message = new ChatMessage(peer, line);
    for (MessageListener listener : listeners) {
      listener.onMessage(message);
    }
  }
}
