/*
 * Shared integer constants: three sequential values, a MAX equal to the largest of them, and
 * MAGIC.
 */
package com.zaltavia.tvncpro.nodegui;

public interface Constants2 {
  public static final int ONE = 1;
  public static final int TWO = 2;
  public static final int THREE = 3;
  
  public static final int MAX = 3;
  
  public static final int MAGIC = 28165;
}
