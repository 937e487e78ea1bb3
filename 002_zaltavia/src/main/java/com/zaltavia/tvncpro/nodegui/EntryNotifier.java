package com.zaltavia.tvncpro.nodegui;

class EntryNotifier
  implements Runnable
{
  final Object payload;
  final ListenerEntry entry;

  EntryNotifier(ListenerEntry paramListenerEntry, Object paramObject)
  {
    this.entry = paramListenerEntry;
    this.payload = paramObject;
  }

  @Override
  public void run() {
    ListenerEntry.deliverTo(this.entry, this.payload);
  }
}
