package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;

/**
 * Startup banner manager with static configuration.
 *
 * <h2>Behavioral contract</h2>
 * <ul>
 * <li>Shows a banner with a static label</li>
 * <li>Optionally includes four detail lines</li>
 * <li>Delegates actual rendering to {@link BannerDialog}</li>
 * </ul>
 *
 * <h2>Static configuration</h2>
 * <ul>
 * <li>{@link #shown} enables display</li>
 * <li>{@link #detailed} enables the detail lines</li>
 * </ul>
 */
public final class Splash
{
  /**
   * Initial value of the ready and shown flags.
   */
  private static final boolean ENABLED = true;

  /**
   * Debug tracing flag. Unused.
   */
  @SuppressWarnings ("unused")
  private static final boolean TRACE = false;

  /**
   * Initialization flag; seeds {@link #detailed}.
   */
  private static boolean ready = ENABLED;

  /**
   * Controls whether the splash is displayed.
   */
  private static boolean shown = ENABLED;

  /**
   * Controls whether the detail lines
   * are added to the banner.
   */
  private static boolean detailed = ready;

  /**
   * Banner display duration in milliseconds.
   */
  private static final int DISPLAY_TIME_MS = 3 * 1000;

  /**
   * Banner label.
   */
  private static final String label = "";

  private Splash()
  {}

  /**
   * Updates display enable state.
   *
   * @param enabled true to enable splash display
   */
  static void setShown(boolean enabled)
  {shown = enabled;}

  /**
   * Updates detailed mode.
   *
   * @param enabled true to add the detail lines
   */
  static void setDetailed(boolean enabled)
  {detailed = enabled;}

  /**
   * Displays the splash dialog if {@link #shown} is {@code true}.
   *
   * <p>
   * This method delegates rendering and scheduling
   * entirely to {@link BannerDialog}.
   * </p>
   *
   * @param background background color to apply
   */
  static void show(Color background)
  {if (shown)
  {BannerDialog handle = new BannerDialog();
  String[] details = null;
  if (detailed)
  {details = new String[4];
  details[0] = AppContext.getSplashTitle();
  details[1] = AppContext.getSplashSubtitle();
  details[2] = AppContext.getSplashDetail();
  details[3] = AppContext.getSplashFooter();}

  handle.display(background, DISPLAY_TIME_MS, getLabel(), details, false);

  handle = null;}}

  /**
   * Returns the configured splash label.
   *
   * @return non null label
   */
  private static String getLabel()
  {String RET = label;

  if (RET == null)
  RET = "";

  return RET;}
}
