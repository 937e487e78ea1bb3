package com.zaltavia.crosstie.term;

import java.util.EventListener;

/**
 * Told when a terminal panel changes its size, its font size or what can be
 * copied.
 */
public interface TerminalListener extends EventListener {

	public void vdeResized(TermNotifyEvent event);

	public void vdeFontSizeChanged(TermNotifyEvent event);

	public void vdeClipboardStateChanged(TermNotifyEvent event);
}
