package com.zaltavia.tvncpro.session;

/**
 * Run-time switches read by the session records.
 */
public final class RuntimeFlags {

  public static int mode = 0;

  private RuntimeFlags() {
  }
}
