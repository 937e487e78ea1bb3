/*
 * Runnable that holds a dispatcher and a payload, so that EventDispatcher can hand the payload to
 * its listeners from a thread it starts for this purpose.
 */
package com.zaltavia.tvncpro.nodegui;

class AsyncNotifier
  implements Runnable
{
  final Object payload;
  final EventDispatcher dispatcher;

  AsyncNotifier(EventDispatcher paramEventDispatcher, Object paramObject)
  {
    this.dispatcher = paramEventDispatcher;
    this.payload = paramObject;
  }

  @Override
  public void run() {
    // Goes through the static dispatchTo bridge because dispatch is private to EventDispatcher.
    EventDispatcher.dispatchTo(this.dispatcher, this.payload);
  }
}
