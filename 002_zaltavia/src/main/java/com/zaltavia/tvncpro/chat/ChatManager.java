/*
 * start creates the shared connector once and reuses it on later calls, but builds a new panel on
 * every call before reading the port through connect.
 */
package com.zaltavia.tvncpro.chat;

public final class ChatManager {
  public static ChatConnector connector = null;
  public static ChatPanel panel = null;
  public static boolean active;

  private ChatManager() {
  }

  public static void start() {
    connector = connector == null ? new ChatConnector()
        : connector;
    panel = new ChatPanel();
    connector.connect();
  }
}
