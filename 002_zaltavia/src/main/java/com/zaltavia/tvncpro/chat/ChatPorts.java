/*
 * Port and error constants for chat, which implementers inherit together with those of ErrorCodes.
 */
package com.zaltavia.tvncpro.chat;

import com.zaltavia.tvncpro.nodegui.ErrorCodes;

public interface ChatPorts extends ErrorCodes {
  public static final int PORT_DEFAULT = 13000;
  public static final int PORT_LIMIT = 13249;
  public static final int PORT_START = 13000;
  /**
   * Worked values: PORT_ALT_1 is 13124 and PORT_ALT_2 is 13125; PORT_ALT_3, PORT_ALT_4 and
   * PORT_START_2 are aliases with equal values.
   */
  public static final int PORT_ALT_1 = 13000 + 124;
  public static final int PORT_ALT_2 = 13000 + 125;
  public static final int PORT_ALT_3 = PORT_ALT_1;
  public static final int PORT_START_2 = PORT_START;
  public static final int PORT_ALT_4 = PORT_ALT_2;

  public static final int ERROR_BASE = -13000;
  /**
   * Error codes count down from ERROR_BASE, so ERROR_1 is -13001 and ERROR_5 is -13005.
   */
  public static final int ERROR_1 = ERROR_BASE - 1;
  public static final int ERROR_2 = ERROR_BASE - 2;
  public static final int ERROR_3 = ERROR_BASE - 3;
  public static final int ERROR_4 = ERROR_BASE - 4;
  public static final int ERROR_5 = ERROR_BASE - 5;
}
