/*
 * A Runnable that copies a ProgressTask's progress into its registered ProgressDialog2. Each run
 * first checks for cancellation; if the dialog is cancelled, it marks the task cancelled and
 * stops. Otherwise it sets the bar value and a text showing the percentage. It does nothing until
 * setDialog has been called, which ProgressDialog2's constructor does.
 */
package com.zaltavia.tvncpro.nodegui;

final class ProgressUpdater implements Runnable {
	/**
	 * Volatile so that a dialog set on one thread is seen by run on another.
	 */
	private volatile ProgressDialog2 progressDialog;
	final ProgressTask owner;

	private ProgressUpdater(ProgressTask task) {
		owner = task;
		progressDialog = null;
	}

	@Override
	public void run() {
		if (progressDialog == null)
			return;
		if (progressDialog.isCancelled()) {
			ProgressTask.setCancelled(owner, true);
			return;
		}
		progressDialog.setProgress(ProgressTask.getProgress(owner));
		int i;
		if (ProgressTask.getTotal(owner) == 0) {
			i = 0;
			if (ErrorReporter.mode != 0) {
				i = (int) ((float) ProgressTask.getProgress(owner)
						/ ProgressTask.getTotal(owner) * 100.0F);
			}
		} else {
			// The percentage is progress divided by total, times 100, then truncated: 37 of 80
			// gives 46.25, shown as 46. A zero total takes the branch above and gives 0.
			i = (int) ((float) ProgressTask.getProgress(owner)
					/ ProgressTask.getTotal(owner) * 100.0F);
		}
		// The number is placed between two fixed strings.
		progressDialog.setMessage(strings[1] + i + strings[0]);
	}

	public void setDialog(ProgressDialog2 dialog) {
		progressDialog = dialog;
	}

	public ProgressDialog2 getDialog() {
		return progressDialog;
	}

	private static final String[] strings = { decode(""), decode("") };

	/**
	 * Delegates to the private constructor, so a new updater starts with no dialog.
	 */
	ProgressUpdater(ProgressTask progressTask, TaskHelper taskHelper) {
		this(progressTask);
	}

	// Strings are stored XOR-encoded with a repeating five-value key.
	private static String decode(String encoded) {
		char[] c = encoded.toCharArray();
		for (int l = 0; l < c.length; l++) {
			int key;
			switch (l % 5) {
			case 0:
				key = 19;
				break;
			case 1:
				key = 3;
				break;
			case 2:
				key = 24;
				break;
			case 3:
				key = 10;
				break;
			default:
				key = 42;
			}
			c[l] = (char) (c[l] ^ key);
		}
		return new String(c).intern();
	}
}
