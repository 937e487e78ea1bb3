/*
 * Runnable that logs a TreeController in to the stored target and, only when login returns true,
 * starts the thread it was handed as a non-daemon thread. When login fails it reports error code
 * -2451 with the second table entry and returns without starting the thread. The two-entry string
 * table is filled once when the class loads.
 */
package com.zaltavia.tvncpro.nodegui;

final class LoginTask implements Runnable {

    final Thread thread;
    final String target;
    final TreeController connector;
    /**
     * Entry 0 is passed to login as its second argument; entry 1 is the failure message.
     */
    private static final String[] strings;

    LoginTask(TreeController connector, String target, Thread runner) {
        this.connector = connector;
        this.target = target;
        thread = runner;
    }

    @Override
    public void run() {
        try {
            // An IllegalThreadStateException from login is rethrown unchanged; any other failure
            // propagates as well.
            if (!connector.login(target, strings[0])) {
                ErrorReporter.showError(-2451, strings[1]);
                return;
            }
        } catch (IllegalThreadStateException ex) {
            throw ex;
        }
        try {
            // Non-daemon status is set before start, since setDaemon throws on a thread already
            // started; exceptions from these two calls are dropped.
            thread.setDaemon(false);
            thread.start();
        } catch (IllegalThreadStateException | SecurityException ex2) {
        }
    }

    // decodes the XOR-masked string table
    static {
        String[] tempArray = { "", "" };
        for (int temp_start = 0; temp_start < tempArray.length; temp_start++) {
            char[] temp_chars = tempArray[temp_start].toCharArray();
            for (int temp_loc = 0; temp_loc < temp_chars.length; temp_loc++) {
                temp_chars[temp_loc] = (char) (temp_chars[temp_loc] ^ (temp_loc % 5 == 0 ? 77 : (temp_loc % 5 == 1 ? 108 : (temp_loc % 5 == 2 ? 32 : (temp_loc % 5 == 3 ? 115 : 49)))));
            }
            tempArray[temp_start] = new String(temp_chars).intern();
        }
        strings = tempArray;
    }

}
