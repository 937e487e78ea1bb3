/*
 * Starts a viewer session for the current connection tree. open picks a tree node, clears some of
 * its state flags and attaches it. It then hands off to launch, which runs a fixed chain of
 * checks, prompts, verification and encoding and color negotiation; any step returning false stops
 * the launch. A successful chain ends with the window factory building the viewer. The optional
 * listener is static and shared by all callers, and startThread runs the same flow through a
 * ViewerRunnable on its own thread.
 */
package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.message.ViewerCallback;
import java.awt.Color;
import java.awt.Component;

/**
 * All members are static and the constructor is private, so the class is used only through its
 * static entry points.
 */
public final class ViewerLauncher implements Launchable, ViewerCallback
{
   /**
    * Every text constant is built once, at class load, by passing a stored string through decode.
    */
   private static final String LABEL = decode("");
   private static final String NO_HANDLER_MESSAGE = decode("");
   private static final String NO_HOST_MESSAGE = decode("");
   private static final String NO_CONNECTION_MESSAGE = decode("");
   private static final String NO_STATE_MESSAGE = decode("");
   private static final String CONNECT_FAILED_MESSAGE = decode("");
   private static final String[] ENCODINGS = { decode(""), decode(""), decode(""), decode(""), decode("") };
   private static final String[] COLOR_CODES = { decode(""), decode(""), decode(""), decode("") };
   private static final String[] COLOR_NAMES = { decode(""), decode(""), decode(""), decode(""), decode(""), decode("") };
   /**
    * Positions are fixed: 0 to 8 are used by reportState, 9 prefixes debug output, 10 to 12 feed
    * the license dialog, and 13 to 16 are logged or reported by launch.
    */
   private static final String[] MESSAGES = {
      decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
      decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
      decode(""), decode(""), decode(""), decode(""), decode("") };
   private static final String[] FAILURE_MESSAGES = { decode(""), decode(""), decode("") };
   private static final String VIEWER_TYPE = decode("");
   private static final String WINDOW_TITLE = decode("");
   private static final String THREAD_NAME = decode("");
   private static final boolean DEBUG = false;
   /**
    * A single static listener is shared by all launches; launch consults it only for secure ports.
    */
   private static ViewerListener listener = null;
   
   private ViewerLauncher() {
   }
   
   // Stored strings are obfuscated with a repeating five-value XOR mask.
   private static String decode(final String encoded) {
      final char[] chars = encoded.toCharArray();
      for (int index = 0; index < chars.length; index++) {
         int mask;
         switch (index % 5) {
            case 0:
               mask = 91;
               break;
            case 1:
               mask = 47;
               break;
            case 2:
               mask = 114;
               break;
            case 3:
               mask = 112;
               break;
            default:
               mask = 7;
               break;
         }
         chars[index] = (char)(chars[index] ^ mask);
      }
      // Interning makes equal results share one String instance.
      return new String(chars).intern();
   }
   
   /**
    * The dialog gets the stored license key and three MESSAGES entries. The method returns the
    * negation of isValid, read before the dialog is closed.
    */
   static boolean checkLicense() {
      final String heading = ViewerLauncher.MESSAGES[12];
      final String product = ViewerLauncher.MESSAGES[10];
      final String edition = ViewerLauncher.MESSAGES[11];
      final LicenseCheck licenseCheck = new LicenseCheck(null, LicenseKeyStore.load(), edition, heading, product);
      licenseCheck.show(true);
      final boolean fail = !licenseCheck.isValid();
      // close runs only after the validity flag has been read, so the result reflects the dialog's
      // final state.
      licenseCheck.close();
      return fail;
   }
   
   /**
    * Each state subtype maps to one message. The instanceof tests run top to bottom, so a state
    * matching several types gets the first branch. For example, an authenticated ConnectedState
    * shows MESSAGES[5], while an inactive ServerState shows MESSAGES[7]. Any type not listed falls
    * back to MESSAGES[0].
    */
   private static void reportState(final ConnectionState state) {
      String errorMessage = null;
      if (state instanceof ReadOnlyState) {
         errorMessage = ViewerLauncher.MESSAGES[6];
      }
      else if (state instanceof ConnectedState) {
         final boolean authenticated = ((ConnectedState)state).isAuthenticated();
         if (authenticated) {
            errorMessage = ViewerLauncher.MESSAGES[5];
         }
         else {
            errorMessage = ViewerLauncher.MESSAGES[4];
         }
      }
      else if (state instanceof DisconnectedState) {
         errorMessage = ViewerLauncher.MESSAGES[3];
      }
      else if (state instanceof ServerState) {
         final boolean active = ((ServerState)state).isActive();
         if (active) {
            errorMessage = ViewerLauncher.MESSAGES[1];
         }
         else {
            errorMessage = ViewerLauncher.MESSAGES[7];
         }
      }
      else if (state instanceof ScalingState) {
         errorMessage = ViewerLauncher.MESSAGES[2];
      }
      else if (state instanceof PendingState || state instanceof AuthState || state instanceof TunnelState) {
         errorMessage = ViewerLauncher.MESSAGES[8];
      }
      else {
         errorMessage = ViewerLauncher.MESSAGES[0];
      }
      ErrorReporter.show(errorMessage);
   }
   
   /**
    * Shows all three failure texts through ErrorReporter.showAll.
    */
   private static void reportFailure() {
      ErrorReporter.showAll(ViewerLauncher.FAILURE_MESSAGES);
   }
   
   /**
    * Returns true only when the connection is already verified or when the window factory
    * succeeds. Every other exit returns false, some after reporting an error and some silently.
    */
   private static boolean launch(final Component parent, final Color color, final boolean multiple, final boolean fullScreen) {
      // The error code is captured before any step runs; later branches choose their path by
      // whether it was zero.
      final int oldErrorCode = ErrorReporter.resultCode;
      ActivityLogger.log(ViewerLauncher.MESSAGES[16]);
      final TreeController manager = ConnectionRegistry.getCurrent();
      if (manager == null) {
         ErrorReporter.report(-2300, ViewerLauncher.NO_HANDLER_MESSAGE);
         return false;
      }
      // At least one of the active node or the default info must exist before a connection is
      // fetched.
      if (manager.getActive() == null && manager.getDefaultInfo() == null) {
         MessageReporter.report(ViewerLauncher.MESSAGES[15]);
         return false;
      }
      final TreeNode conn = ConnectionProvider.get(8);
      // A null node stops the launch with no report from this method.
      if (conn == null) {
         return false;
      }
      final ConnectionState state = conn.getState();
      if (state == null) {
         ErrorReporter.report(-2301, ViewerLauncher.NO_CONNECTION_MESSAGE);
         return false;
      }
      final String host = state.getHost();
      final int port = state.getPort();
      if (AppContext.history != null) {
         AppContext.history.add(state.getName(), host, port);
         AppContext.history.update();
      }
      SessionReset.reset();
      if (AppContext.cache == null && (AppContext.cache = new ConnectionCache()) == null) {
         return false;
      }
      // When the node is not ready, reportState explains why using the node's current state.
      if (!conn.isReady()) {
         reportState(state);
         return false;
      }
      if (conn.getCode() == 26 && state.getMode() == -1) {
         // Switch to the alternate connection on a new thread; this call always ends here.
         final TreeNode alternate = conn.getAlternate();
         // When an alternate exists and the captured code was 0, the alternate is attached, the
         // thread is started and false is returned without a failure report. In all other cases
         // reportFailure runs.
         if (null != alternate) {
            manager.attach(alternate);
            startThread(parent, color, multiple);
            if (oldErrorCode == 0) {
               return false;
            }
         }
         reportFailure();
         return false;
      }
      if (SecurityPolicy.isSecure(port)) {
         final ViewerListener currentListener = ViewerLauncher.listener;
         // No listener set: continue without the check.
         if (currentListener != null && !currentListener.check()) {
            return false;
         }
      }
      OptionSet optionSet = null;
      if (state instanceof ScreenState) {
         optionSet = ((ScreenState)state).getOptions();
      }
      else if (state instanceof NodeData) {
         optionSet = ((NodeData)state).getOptions();
      }
      // When the state carries no option set, one is built and stored back on the state, so a
      // later launch finds it.
      if (optionSet == null) {
         if (AppContext.defaults == null) {
            optionSet = new OptionSet();
            if (oldErrorCode != 0) {
               optionSet = (OptionSet)AppContext.defaults.clone();
            }
         }
         else {
            // The defaults are cloned so that setFlag changes only this connection's options and
            // not the shared defaults.
            optionSet = (OptionSet)AppContext.defaults.clone();
         }
         optionSet.setFlag(multiple);
         if (state instanceof ScreenState) {
            ((ScreenState)state).setOptions(optionSet);
         }
         // A NodeData state receives the options when it is not a ScreenState, or when the
         // captured error code was nonzero.
         if ((!(state instanceof ScreenState) || oldErrorCode != 0) && state instanceof NodeData) {
            ((NodeData)state).setOptions(optionSet);
            if (oldErrorCode != 0) {
               optionSet.setFlag(multiple);
            }
         }
      }
      else {
         optionSet.setFlag(multiple);
      }
      ActivityLogger.log(ViewerLauncher.MESSAGES[14]);
      // The prompt, license and verification steps run in this order; each can cancel the launch.
      if (!ConnectionPrompt.prompt(parent, color, manager, conn)) {
         return false;
      }
      if (conn.needsLicense()) {
         final boolean valid = checkLicense();
         if (!valid) {
            return false;
         }
      }
      if (!ConnectionVerifier.verify(parent, color, manager, conn, true)) {
         return false;
      }
      // An already verified connection finishes here, skipping encoding, color and window
      // creation.
      if (ConnectionVerifier.isVerified()) {
         ActivityLogger.log(ViewerLauncher.MESSAGES[13]);
         return true;
      }
      final EncodingNegotiator encodingNegotiator = new EncodingNegotiator();
      if (!encodingNegotiator.negotiate(parent, color, manager, conn, AppContext.getEncodingOption(), AppContext.getColorOption(), ViewerLauncher.ENCODINGS)) {
         return false;
      }
      // This default is kept unless a ScreenState supplies its own viewer port.
      int viewerPort = 3389;
      if (state instanceof ScreenState) {
         viewerPort = ((ScreenState)state).getViewerPort();
      }
      final ColorNegotiator colorNegotiator = new ColorNegotiator();
      if (!colorNegotiator.negotiate(parent, color, manager, conn, viewerPort, ViewerLauncher.COLOR_CODES, ViewerLauncher.COLOR_NAMES)) {
         return false;
      }
      // readOnly is true only for a non-secure port on a node that needs no password; it is passed
      // to create.
      final boolean readOnly = !SecurityPolicy.isSecure(port) && !conn.requiresPassword();
      final ViewerWindowFactory factory = new ViewerWindowFactory();
      factory.setFullScreen(fullScreen);
      factory.setReadOnly(false);
      return factory.create(ViewerLauncher.VIEWER_TYPE, ViewerLauncher.WINDOW_TITLE, 8, parent, color, manager, conn, state, state.getName(), state.getHost(), port, readOnly, null);
   }
   
   /**
    * In full-screen mode the host is registered and then looked up by host and port. Otherwise the
    * given node is used, or a lookup runs when none is given. The node must resolve and attach
    * before launch runs, and launch always receives true for full screen.
    */
   public static boolean open(final Component parent, final Color color, final TreeNode conn, final String node, final String host, final int port, final boolean multiple, final boolean fullScreen) {
      final TreeController manager = ConnectionRegistry.getCurrent();
      if (manager == null) {
         ErrorReporter.report(-2300, ViewerLauncher.NO_HANDLER_MESSAGE);
         return false;
      }
      TreeNode info = null;
      if (fullScreen) {
         if (!manager.register(host, node, port)) {
            ErrorReporter.report(-2303, ViewerLauncher.NO_HOST_MESSAGE);
            return false;
         }
         info = manager.find(host, port);
      }
      else if (conn != null) {
         info = conn;
      }
      else {
         info = manager.find(host, port);
      }
      if (info == null) {
         ErrorReporter.report(-2304, ViewerLauncher.NO_STATE_MESSAGE);
         return false;
      }
      final ConnectionState state = info.getState();
      // A null state skips the flag resets and callback, but attaching is still attempted.
      if (state != null) {
         state.setActive(false);
         state.setSecure(false);
         if (AppContext.callback != null) {
            state.setCallback(AppContext.callback);
         }
      }
      if (!manager.attach(info)) {
         ErrorReporter.report(-2305, ViewerLauncher.CONNECT_FAILED_MESSAGE);
         return false;
      }
      return launch(parent, color, multiple, true);
   }
   
   /**
    * Name and start failures are caught and ignored, so the method always returns true, even when
    * the thread never started.
    */
   public static boolean startThread(final Component parent, final Color color, final boolean multiple) {
      final Runnable runnable = new ViewerRunnable(parent, color, multiple);
      final Thread runner = new Thread(runnable);
      try {
         runner.setName(ViewerLauncher.THREAD_NAME);
      }
      catch (SecurityException ex) {}
      try {
         // A non-daemon thread keeps the JVM running while the viewer flow is still in progress.
         runner.setDaemon(false);
         runner.start();
      }
      catch (IllegalThreadStateException ex2) {}
      catch (SecurityException ex3) {}
      return true;
   }
   
   /**
    * Replaces the shared listener for all later launches; passing null turns the secure-port check
    * off.
    */
   public static void setListener(final ViewerListener listener) {
      ViewerLauncher.listener = listener;
   }
   
   public static ViewerListener getListener() {
      return ViewerLauncher.listener;
   }
   
   /**
    * Null messages are dropped; all others are logged with the MESSAGES[9] prefix.
    */
   private static void DEBUG(final String msg) {
      if (msg != null) {
         DebugLog.log(ViewerLauncher.MESSAGES[9] + msg);
      }
   }
   
   /**
    * Gives package callers launch without open's node lookup and attach; unlike open, it passes
    * the caller's fullScreen value through.
    */
   static boolean launchDirect(final Component parent, final Color color, final boolean multiple, final boolean fullScreen) {
      return launch(parent, color, multiple, fullScreen);
   }
}
