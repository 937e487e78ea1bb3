/*
 * Carries a source and an int kind for chat listeners; TYPE_NORMAL and TYPE_ALTERNATE are defined,
 * but any int is accepted unchecked.
 */
package com.zaltavia.tvncpro.chat;

import java.util.EventObject;

public class ChatEvent extends EventObject {
  public static final int TYPE_NORMAL = 0;
  public static final int TYPE_ALTERNATE = 1;
  private int kind = 0;

  public ChatEvent(Object source, int kind) {
    super(source);
    setKind(kind);
  }

  public void setKind(int kind) {
    this.kind = kind;
  }

  public int getKind() {
    return kind;
  }
}
