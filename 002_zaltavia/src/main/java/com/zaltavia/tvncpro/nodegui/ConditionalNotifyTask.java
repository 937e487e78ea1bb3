/*
 * A Runnable that, when run, asks ResultDispatcher whether its owning dispatcher is enabled and,
 * only in that case, passes a message built once at class load to ErrorReporter.report. The
 * message is shared by every instance and is interned after it is built.
 */
package com.zaltavia.tvncpro.nodegui;

/**
 * A logic delegated in a class instance.
 */
class ConditionalNotifyTask implements Runnable {
    final ResultDispatcher owner;
    private static final String message;

    // decodes the stored message
    static {
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            // Each character is XORed with one of five masks chosen by its position modulo 5, so
            // positions 0, 5 and 10 use the first mask, positions 1, 6 and 11 the second, and so
            // on.
            switch (i % 5) {
                case 0:
                    mask = 102;
                    break;
                case 1:
                    mask = 49;
                    break;
                case 2:
                    mask = 126;
                    break;
                case 3:
                    mask = 68;
                    break;
                default:
                    mask = 28;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        message = new String(chars).intern();
    }

    ConditionalNotifyTask(ResultDispatcher target) {
        owner = target;
    }
    @Override
    public void run() {
        // reports the message only when the dispatcher's check passes
        if (ResultDispatcher.isEnabled(owner)) {
            ErrorReporter.report(message);
        }
    }
}
