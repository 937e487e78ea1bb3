/*
 * Stand-in for com.ms.service.Service, the Windows service host API of the
 * Microsoft SDK for Java, which no package registry serves: only the members
 * the part 001 classes call. Its main plays the service host: it creates the
 * service class named by the first argument (with the other arguments),
 * keeps its status, and passes the control requests read from standard input
 * (stop, shutdown, interrogate, pause, continue; end of input is stop) to
 * the service's handlers.
 */
package com.ms.service;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class Service {
    public static final int STOPPED = 1;
    public static final int START_PENDING = 2;
    public static final int STOP_PENDING = 3;
    public static final int RUNNING = 4;
    public static final int CONTINUE_PENDING = 5;
    public static final int PAUSE_PENDING = 6;
    public static final int PAUSED = 7;

    /** true disables the host's watchdog */
    public static boolean K;

    /** guard flag; stays 0 */
    public static int S;

    /** the current status: a = state, b = controls accepted, e = checkpoint, f = wait hint */
    ServiceStatus g = new ServiceStatus();

    protected Service() {
        g.a = START_PENDING;
    }

    public static void kill() {
        System.exit(1);
    }

    public synchronized boolean canPause() {
        return (g.b & 2) != 0;
    }

    protected boolean handlePause() {
        return false;
    }

    protected boolean handleContinue() {
        return false;
    }

    protected boolean handleStop() {
        return true;
    }

    protected boolean handleShutdown() {
        return handleStop();
    }

    protected boolean handleInterrogate() {
        return false;
    }

    public synchronized void CheckPoint(int waitHint) {
        g.e++;
        g.f = waitHint;
    }

    public synchronized void setRunning(int controlsAccepted) {
        g.b = controlsAccepted;
        setRunning();
    }

    public synchronized void setRunning() {
        setState(RUNNING, 0);
    }

    public synchronized void setPausing(int waitHint) {
        setState(PAUSE_PENDING, waitHint);
    }

    public synchronized void setPaused() {
        setState(PAUSED, 0);
    }

    public synchronized void setContinuing(int waitHint) {
        setState(CONTINUE_PENDING, waitHint);
    }

    public synchronized void setStopping(int waitHint) {
        setState(STOP_PENDING, waitHint);
    }

    public synchronized ServiceStatus getServiceStatus() {
        return g.copy();
    }

    public synchronized void setServiceStatus(ServiceStatus status) {
        g = status.copy();
        System.out.println("service state " + g.a + ", checkpoint " + g.e + ", wait hint " + g.f);
    }

    private void setState(int state, int waitHint) {
        g.a = state;
        g.e = 0;
        g.f = waitHint;
    }

    public static void main(String[] args) throws Exception {
        String[] serviceArgs = new String[args.length - 1];
        System.arraycopy(args, 1, serviceArgs, 0, serviceArgs.length);
        Service service = (Service) Class.forName(args[0]).getConstructor(String[].class)
                .newInstance((Object) serviceArgs);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        boolean stop = false;
        while (!stop) {
            String request = in.readLine();
            if (request == null || request.trim().equals("stop")) stop = service.handleStop();
            else if (request.trim().equals("shutdown")) stop = service.handleShutdown();
            else if (request.trim().equals("interrogate")) service.handleInterrogate();
            else if (request.trim().equals("pause") && service.canPause()) service.handlePause();
            else if (request.trim().equals("continue") && service.canPause()) service.handleContinue();
        }
        service.setState(STOPPED, 0);
        System.out.println("service stopped");
        System.exit(0);
    }
}
