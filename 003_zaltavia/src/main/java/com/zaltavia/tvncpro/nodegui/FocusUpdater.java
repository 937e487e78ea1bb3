/*
 * Runnable that acts on the error code stored in a PromptDialog2. It reports a matching message
 * through ErrorReporter, returns keyboard focus to one of the dialog's input fields, or closes the
 * dialog when the code is 0. The dialog is fixed at construction and is read through
 * PromptDialog2's static accessors on every run. A code without its own case gets a flagged report
 * and focus on the first field.
 */
package com.zaltavia.tvncpro.nodegui;

class FocusUpdater implements Runnable {
    /**
     * Dialog whose code, fields and messages each run reads; set once by the constructor.
     */
    final PromptDialog2 host;
    /**
     * Key handed to ErrorReporter.logForCode in the -4570 case.
     */
    private static final String lookupKey = "".intern();

    FocusUpdater(PromptDialog2 dialog) {
        this.host = dialog;
    }

    @Override
    public void run() {
        // Read once before any report, so a change to ErrorReporter.resultCode made while
        // reporting does not change how far this run falls through.
        int flag = ErrorReporter.resultCode;
        // Writes the dialog's current state back through setState before the switch reads its
        // error code.
        PromptDialog2.setState(this.host, PromptDialog2.getState(this.host));
        // While the reporter flag is set, each case continues into the next one.
        switch (PromptDialog2.getErrorCode(this.host)) {
            // With flag 0, code -4900 reports only messageB. With a non-zero flag the run
            // continues through every later case, down to closing the dialog at 0 and the flagged
            // report, unless a null field stops it first.
            case -4900:
                ErrorReporter.report(PromptDialog2.getErrorCode(this.host), PromptDialog2.messageB());
                if (flag == 0) {
                    return;
                }
            case -4500:
                ErrorReporter.report(PromptDialog2.getErrorCode(this.host), PromptDialog2.messageC());
                if (flag == 0) {
                    return;
                }
            case -4505:
                ErrorReporter.report(PromptDialog2.getErrorCode(this.host), PromptDialog2.messageD());
                if (flag == 0) {
                    return;
                }
            // Codes -4520, -4515 and -4510 share messageE, just as -4565 and -4555 share messageK.
            case -4520:
            case -4515:
            case -4510:
                ErrorReporter.report(PromptDialog2.getErrorCode(this.host), PromptDialog2.messageE());
                if (flag == 0) {
                    return;
                }
            case -4525:
                ErrorReporter.report(PromptDialog2.getErrorCode(this.host), PromptDialog2.messageF());
                if (flag == 0) {
                    return;
                }
            case -4530:
                ErrorReporter.report(PromptDialog2.getErrorCode(this.host), PromptDialog2.messageG());
                if (flag == 0) {
                    return;
                }
            case -4535:
                ErrorReporter.report(PromptDialog2.getErrorCode(this.host), PromptDialog2.messageH());
                // A missing first field ends the run here even when the flag is set, so no later
                // case runs.
                if (PromptDialog2.getFirstField(this.host) == null) {
                    return;
                }
                PromptDialog2.getFirstField(this.host).requestFocus();
                if (flag == 0) {
                    return;
                }
            case -4540:
                ErrorReporter.report(PromptDialog2.getErrorCode(this.host), PromptDialog2.messageI());
                if (flag == 0) {
                    return;
                }
            case -4545:
                ErrorReporter.report(PromptDialog2.getErrorCode(this.host), PromptDialog2.messageJ());
                if (flag == 0) {
                    return;
                }
            case -4565:
            case -4555:
                ErrorReporter.report(PromptDialog2.getErrorCode(this.host), PromptDialog2.messageK());
                if (flag == 0) {
                    return;
                }
            case -4560:
                ErrorReporter.report(PromptDialog2.getErrorCode(this.host), PromptDialog2.messageL());
                if (flag == 0) {
                    return;
                }
            case -4570:
                // This case reports through logForCode with the fixed key instead of a message
                // accessor.
                ErrorReporter.logForCode(PromptDialog2.getErrorCode(this.host), lookupKey);
                if (flag == 0) {
                    return;
                }
            case -4595:
                // From here on, cases call ErrorReporter.log with only the message, not the error
                // code.
                ErrorReporter.log(PromptDialog2.messageM());
                if (PromptDialog2.getFirstField(this.host) == null) {
                    return;
                }
                PromptDialog2.getFirstField(this.host).requestFocus();
                if (flag == 0) {
                    return;
                }
            case -4600:
                ErrorReporter.log(PromptDialog2.messageN());
                if (PromptDialog2.getFirstField(this.host) == null) {
                    return;
                }
                PromptDialog2.getFirstField(this.host).requestFocus();
                if (flag == 0) {
                    return;
                }
            case -4610:
                ErrorReporter.log(PromptDialog2.messageO());
                // Only -4610 focuses the second field; a null second field stops the run like the
                // first-field checks.
                if (PromptDialog2.getSecondField(this.host) == null) {
                    return;
                }
                PromptDialog2.getSecondField(this.host).requestFocus();
                if (flag == 0) {
                    return;
                }
            case -1:
                ErrorReporter.log(PromptDialog2.messageP());
                if (PromptDialog2.getFirstField(this.host) == null) {
                    return;
                }
                PromptDialog2.getFirstField(this.host).requestFocus();
                if (flag == 0) {
                    return;
                }
            case 0:
                // Code 0 closes the dialog instead of reporting.
                this.host.close();
                if (flag == 0) {
                    return;
                }
            default:
                // The last case has no early return: focus goes to the first field only if it
                // exists.
                ErrorReporter.reportFlagged(PromptDialog2.getErrorCode(this.host), true, PromptDialog2.messageQ());
                if (PromptDialog2.getFirstField(this.host) != null) {
                    PromptDialog2.getFirstField(this.host).requestFocus();
                }
        }
    }
}
