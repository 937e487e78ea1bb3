/*
 * Passes the filter's load result to a LoadOperation when a load event of type 1 arrives, and
 * wakes a thread waiting on this listener when a node changes.
 */
package com.zaltavia.tvncpro.nodegui;

/**
 *  يتتبع التحميل عند الانتهاء
 */
class ResultListener4 implements NodeListener {

    final AbstractItemFilter filter;
    final LoadOperation operation;

    /**
     * Constructor
     */
    ResultListener4(LoadOperation operation, AbstractItemFilter filter) {
        this.operation = operation;
        this.filter = filter;
    }

    /**
     * معالجة حدث التحميل
     */
    @Override
    public void onNodeEvent(LoadEvent evt) {
        if (evt == null) return;
        int state = evt.getType();

        // Other event types, and filters that do not implement ResultProvider, are ignored.
        if (state != 1)
            return;
        if (!(filter instanceof ResultProvider))
            return;

        ResultProvider tei = (ResultProvider)filter;
        com.zaltavia.tvncpro.loader.model.LoadResult result = tei.getResult();
        LoadOperation.setResult(operation, result);
    }

    /**
     * معالجة حدث التحديث العقدة
     */
    @Override
    public void onNodeChanged() {
        // notify wakes only one thread waiting on this object's monitor.
        synchronized (this) {notify();}
    }
}
