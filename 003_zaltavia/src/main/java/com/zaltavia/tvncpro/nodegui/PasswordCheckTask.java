/*
 * Runs one verification step for a connection node against a request: when the node's verify call
 * rejects the request, error -2222 is reported and nothing else happens; when it accepts, the
 * request is handed to TaskRunner for execution.
 */
package com.zaltavia.tvncpro.nodegui;

final class PasswordCheckTask implements Runnable {
    final TreeNode connection;
    final Callback2 request;
    private static final String errorMessage = decode("");

    PasswordCheckTask(TreeNode connectionParam, Callback2 requestParam) {
        connection = connectionParam;
        request = requestParam;
    }

    // Stored strings are masked character by character with a five-value XOR key.
    private static String decode(String masked) {
        char[] chars = masked.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            // Key is chosen by position modulo 5, so index 7 gives 7 % 5 = 2 and uses 28; applying
            // XOR twice with the same key restores a character.
            switch (index % 5) {
                case 0:
                    key = 48;
                    break;
                case 1:
                    key = 12;
                    break;
                case 2:
                    key = 28;
                    break;
                case 3:
                    key = 108;
                    break;
                default:
                    key = 110;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    @Override // java.lang.Runnable
    public void run() {
        boolean verified = connection.verify(request);
        // Reporting and execution are exclusive: a failed check returns before the request reaches
        // TaskRunner.
        if (!verified) {
            ErrorReporter.report(-2222, errorMessage);
            return;
        }
        TaskRunner.execute(request);
    }
}
