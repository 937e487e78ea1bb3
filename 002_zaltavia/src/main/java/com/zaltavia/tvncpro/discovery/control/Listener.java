package com.zaltavia.tvncpro.discovery.control;

import java.util.EventListener;

/**
 * Receives what the controller hears on its port.
 */
public interface Listener extends EventListener {

	void onReset(Event event);

	void onStart(Event event);

	void onError(Event event);

	void onStop(Event event);

	void onScanStart(Event event);

	void onWarning(Event event);

	void onStatus(Event event);

	void onMessage(Event event);

	void onResult(Event event);
}
