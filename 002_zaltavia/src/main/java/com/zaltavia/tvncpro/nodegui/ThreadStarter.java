/*
 * Connects through the owner and then starts a prepared worker thread as a non-daemon thread. If
 * the connection fails, a decoded error text is reported and the worker is never started.
 * Exceptions raised while configuring or starting the thread are caught and ignored.
 */
package com.zaltavia.tvncpro.nodegui;

/**
 * This class is a runnable whose run() method
 * asks its owner to connect, and starts a particular thread if that succeeds.
 */
final class ThreadStarter implements Runnable {

    final TreeController owner;
    final String host;
    final String port;
    final int portNumber;
    final Thread worker;

  /**
   * Decoded once in the static block below and used only when connecting fails.
   */
  private static final String errorMessage;

    // Decodes the error text with a rotating XOR key.
    static {
        char[] buffer = "".toCharArray();
        int length = buffer.length;
        int pos = 0;
        int limit = length;
        int mode;
        if (length <= 1) {
            mode = 0;
        } else {
            mode = 1;
        }
        String decoded;
        // Mode 0 XORs the character at pos with the key for pos % 5 and moves pos on. Mode 1 ends
        // the loop once pos reaches the buffer length, interning the result.
        while (true) {
            if (mode == 0) {
                char[] work = buffer;
                int index = pos;
                while (true) {
                    char ch = work[index];
                    int key;
                    // The keys cycle every five positions, so pos 9 falls to the default case.
                    switch (pos % 5) {
                        case 0:
                            key = 13;
                            break;
                        case 1:
                            key = 38;
                            break;
                        case 2:
                            key = 58;
                            break;
                        case 3:
                            key = 26;
                            break;
                        default:
                            key = 6;
                            break;
                    }
                    work[index] = (char) (ch ^ key);
                    pos++;
                    if (limit != 0) {
                        break;
                    }
                    work = buffer;
                    index = limit;
                }
                mode = 1;
                continue;
            }
            if (limit <= pos) {
                decoded = new String(buffer).intern();
                break;
            }
            mode = 0;
        }
        errorMessage = decoded;
    }

    ThreadStarter(TreeController owner, String host, String port,
        int portNumber, Thread worker) {
        this.owner = owner;
        this.host = host;
        this.port = port;
        this.portNumber = portNumber;
        this.worker = worker;
    }

    @Override
    public void run() {

        boolean ok = owner.connect(host, port, portNumber);
        if (!ok) {

            ErrorReporter.report(-2451, errorMessage);
            return;

        }

        try {

            // setDaemon has to come before start, and a non-daemon worker keeps the JVM running
            // until it ends. If the thread was already started, setDaemon throws
            // IllegalThreadStateException, the catch ignores it, and start is skipped.
            worker.setDaemon(false);
            worker.start();

        } catch (IllegalThreadStateException itse) {
            // Ignored.
        } catch (SecurityException se) {
            // Ignored.
        }

    }

}
