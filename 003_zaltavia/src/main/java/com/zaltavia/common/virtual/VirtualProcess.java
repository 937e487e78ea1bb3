package com.zaltavia.common.virtual;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;

/**
 * A process that runs inside this program: what it writes to outputPipe
 * is read from getInputStream(), and it ends when its exit value is set.
 */
public abstract class VirtualProcess extends Process {
    protected PipedOutputStream outputPipe;
    protected PipedInputStream inputPipe;
    private int exitValue = 0;
    private boolean exited = false;

    protected VirtualProcess() {
        try {
            inputPipe = new PipedInputStream(8192);
            outputPipe = new PipedOutputStream(inputPipe);
        } catch (IOException e) {
            outputPipe = null;
        }
    }

    public synchronized void setExitValue(int value) {
        if (exited) return;
        exitValue = value;
        exited = true;
        try {
            if (null != outputPipe) outputPipe.close();
        } catch (IOException e) {}
        notifyAll();
    }

    @Override
    public InputStream getInputStream() {
        return inputPipe;
    }

    @Override
    public OutputStream getOutputStream() {
        return OutputStream.nullOutputStream();
    }

    @Override
    public InputStream getErrorStream() {
        return new ByteArrayInputStream(new byte[0]);
    }

    @Override
    public synchronized int waitFor() throws InterruptedException {
        while (!exited) wait();
        return exitValue;
    }

    @Override
    public synchronized int exitValue() {
        if (!exited) throw new IllegalThreadStateException();
        return exitValue;
    }

    @Override
    public void destroy() {
        setExitValue(0);
    }
}
