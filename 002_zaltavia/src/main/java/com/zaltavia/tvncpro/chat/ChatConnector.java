/*
 * Keeps the chat port in one static field shared by every instance, loading it from and saving it
 * to the settings store under sharedKey. connect reads the stored value, falling back to
 * DEFAULT_PORT, 8800. connectWithPrompt writes the current value back; if that write returns
 * false, it records the store's last message as a failure.
 */
package com.zaltavia.tvncpro.chat;

import com.zaltavia.tvncpro.nodegui.AppContext;
import com.zaltavia.tvncpro.nodegui.SettingsStore;

public final class ChatConnector {

  public static final int DEFAULT_PORT = 8800;
  private static final String sharedKey;
  private static int port;

  static {
    sharedKey = "ChatPort";
    port = DEFAULT_PORT;
  }

  // the setting name is stored XOR-masked with a repeating five-value key
  private static String unmask(String s) {
    char[] chars = s.toCharArray();
    int pos = 0;
    do {
      char mask;
      switch (pos % 5) {
      case 0: mask = 20; break;
      case 1: mask = 118; break;
      case 2: mask = 120; break;
      case 3: mask = 57; break;
      default: mask = 94; break;
      }
      chars[pos] = (char)(chars[pos] ^ mask);
      pos++;
    } while (pos < chars.length);
    return new String(chars).intern();
  }

  /**
   * The port is set from whatever getInt returns before isFailed is checked, so a failed read
   * still replaces the port.
   */
  private boolean tryConnect() {
    SettingsStore.reset();
    setPort(SettingsStore.getInt(1,
        AppContext.settingsNode(), sharedKey, DEFAULT_PORT));
    return !SettingsStore.isFailed();
  }

  private boolean tryConnectCurrentPort() {
    SettingsStore.reset();
    int i0 = getPort();
    return SettingsStore.setInt(1,
        AppContext.settingsNode(), sharedKey, i0);
  }

  public static void setPort(int p) {
    port = p;
  }

  public static int getPort() {
    return port;
  }

  public boolean connect() {
    boolean retVal = false;
    retVal = tryConnect();
    return retVal;
  }

  public boolean connectWithPrompt() {
    String lastMessage = null;
    boolean retVal = true;
    retVal = tryConnectCurrentPort();
    if (!retVal) {
      lastMessage = SettingsStore.getLastMessage();
      retVal = false;
    }
    if (!retVal)
      SettingsStore.setFailure(true, lastMessage);

    return retVal;
  }
}
