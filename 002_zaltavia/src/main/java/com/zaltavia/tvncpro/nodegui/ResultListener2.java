/*
 * Listener contract with one callback for a successful result event and one for a failed result
 * event.
 */
package com.zaltavia.tvncpro.nodegui;

import java.util.EventListener;

public abstract interface ResultListener2 extends EventListener
{
  public abstract void onSuccess(ResultEvent paramResultEvent);

  public abstract void onFailure(ResultEvent paramResultEvent);
}
