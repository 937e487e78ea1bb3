/*
 * Turns the status of a finished connection attempt into the matching end step on the SendAction
 * controller, or starts a resend. The constructor stores everything a resend needs, and onEvent
 * reads the event status to pick a group of cases. Statuses 2 and 3 complete the send as a success
 * and set listener state 1. Statuses 9 and 10 complete it as a failure without the error flag, and
 * statuses 4 to 8 and 11 complete it as a failure with the error flag. Status 14 clears the
 * pending send and passes the stored values back to SendAction.resend.
 */
package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.netclient.ConnectionEvent;
import com.zaltavia.tvncpro.netclient.ConnectionListener;

class LoginResultHandler implements ConnectionListener {
   final CleanupHandler completionHandler;
   final Callback2 session;
   final ClientOptions options;
   final RequestInfo request;
   final TreeNode connection;
   final Object payload;
   final String host;
   final String label;
   final int port;
   final boolean secure;
   final boolean retry;
   final boolean compress;
   final SendAction controller;

   /**
    * Only resend reads host, label, port, secure, retry, compress, options and payload; the other
    * statuses use just the controller, connection, session, request and completion handler.
    */
   LoginResultHandler(SendAction controller, TreeNode connection, Callback2 session, CleanupHandler completionHandler, RequestInfo request, Object payload, ClientOptions options, String host, String label, int port, boolean secure, boolean retry, boolean compress) {
      this.controller = controller;
      this.connection = connection;
      this.session = session;
      this.completionHandler = completionHandler;
      this.request = request;
      this.payload = payload;
      this.options = options;
      this.host = host;
      this.label = label;
      this.port = port;
      this.secure = secure;
      this.retry = retry;
      this.compress = compress;
   }

   @Override
   public void onEvent(ConnectionEvent event) {
      // ErrorReporter.resultCode is read once for the whole call. When it is 0, each case group
      // returns at its end. When it is nonzero, control falls through into the next group's steps
      // as well.
      int resultCode = ErrorReporter.resultCode;
      // A null event changes nothing, so the send is left open.
      if (event == null) {
         return;
      }

      int status = event.getStatus();
      switch(status) {
      case 2:
      case 3:
         // The success path does not close the progress dialog or run the cleanup handler; only
         // the failure and resend groups do.
         this.controller.setError(false);
         this.controller.complete(this.connection, this.session, true);
         if (this.controller.statusListener == null) {
            return;
         }

         // Listener state 1 follows a completed send and state 2 follows a failed one; the steps
         // above have already run even when no listener is set.
         this.controller.statusListener.setState(1);
         if (resultCode == 0) {
            return;
         }
      case 9:
      case 10:
         if (this.controller.progressDialog != null) {
            this.controller.progressDialog.close();
         }

         if (this.completionHandler != null) {
            this.completionHandler.cleanup(this.request);
         }

         this.controller.setError(false);
         this.controller.complete(this.connection, this.session, false);
         if (this.controller.statusListener == null) {
            return;
         }

         this.controller.statusListener.setState(2);
         if (resultCode == 0) {
            return;
         }
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
      case 11:
         // The error is reported with its status code before the dialog closes and before
         // complete() is called with the error flag set.
         SendAction.reportError(this.controller, status);
         if (this.controller.progressDialog != null) {
            this.controller.progressDialog.close();
         }

         if (this.completionHandler != null) {
            this.completionHandler.cleanup(this.request);
         }

         this.controller.setError(true);
         this.controller.complete(this.connection, this.session, false);
         if (this.controller.statusListener == null) {
            return;
         }

         this.controller.statusListener.setState(2);
         if (resultCode == 0) {
            return;
         }
      case 14:
         // The pending send is cleared and the shared active flag is set to false before resend
         // runs, so the new attempt starts from an idle state.
         SendAction.clearPending(this.controller);
         SendAction.setActive(false);
         if (this.controller.progressDialog != null) {
            this.controller.progressDialog.close();
         }

         if (this.completionHandler != null) {
            this.completionHandler.cleanup(this.request);
         }

         SendAction.resend(this.controller, this.payload, this.connection, this.session, this.options, this.host, this.label, this.port, this.secure, this.retry, this.compress);
         break;
      // Any other status, such as 0, 1, 12 or 13, is ignored.
      default:
         return;
      }
   }
}
