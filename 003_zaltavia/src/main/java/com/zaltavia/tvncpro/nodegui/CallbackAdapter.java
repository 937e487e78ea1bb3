/*
 * Forwards task outcome events to a ProgressPanel. Completion shows the panel's completed message.
 * Errors and failures both show its failed message under the same title and ignore the data
 * string. Status changes go straight to the panel's setStatus.
 */
package com.zaltavia.tvncpro.nodegui;

class CallbackAdapter extends Callback
{
    CallbackAdapter(ProgressPanel panel)
    {
       owner = panel;
    }

    @Override
	public void onComplete() {
		ProgressPanel.showMessage(owner, ProgressPanel.getCompletedMessage(), ProgressPanel.getMessageTitle());
	}

    @Override
	public void onError(String data) {
		ProgressPanel.showMessage(owner, ProgressPanel.getFailedMessage(), ProgressPanel.getMessageTitle());
	}

    @Override
	public void onFailure(String data) {
		ProgressPanel.showMessage(owner, ProgressPanel.getFailedMessage(), ProgressPanel.getMessageTitle());
	}

    @Override
	public void onStatusChanged(int type) {
		owner.setStatus(type);
	}

	final ProgressPanel owner;
}
