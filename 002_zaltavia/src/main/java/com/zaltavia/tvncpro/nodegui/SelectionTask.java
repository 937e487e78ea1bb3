/*
 * Runnable that, when run, selects the stored index on the ValueFieldVerifier's owner through
 * ListSelector.select.
 */
package com.zaltavia.tvncpro.nodegui;

class SelectionTask implements Runnable {

  final ValueFieldVerifier owner;
  final int index;

  SelectionTask(ValueFieldVerifier owner, int index) {
    this.owner = owner;
    this.index = index;
  }

  @Override
  public void run() {
    ListSelector.select(owner.owner, index);
  }
}
