/*
 * Three callbacks, each receiving an Event: one for a request, one for a reply and one for an
 * error.
 */
package com.zaltavia.tvncpro.session;

import com.zaltavia.tvncpro.records.Event;

public interface MessageHandler {
  public void onRequest(Event event);
  public void onReply(Event event);
  public void onError(Event event);
}
