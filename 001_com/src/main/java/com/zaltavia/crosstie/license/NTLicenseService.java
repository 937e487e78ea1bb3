package com.zaltavia.crosstie.license;

import com.ms.service.Service;

import java.io.IOException;

/**
 * NTLicenseService implements the ms.service interface to start and control
 * the license server as an NT service.
 *
 * Pausing is not supported.
 */
public class NTLicenseService extends Service {
    int statusTimeout;

    int checkpointCounter;

    private static final String[] MESSAGES; // NTLicenseService message strings

    /** Constructs an instance of NTLicenseService */
    public NTLicenseService(String argv[]) throws IOException {
        CheckPoint(2000);
        String[] arguments;

        if (argv != null) {
            // need to add an argument, so create a new array and copy
            arguments = new String[argv.length + 1];
            System.arraycopy(argv, 0, arguments, 0, argv.length);
            if (HostMessage.testMode) arguments = new String[1];
        } else {
            // no command line, just allocate one string
            arguments = new String[1];
        }

        // the extra argument goes in the last element of the array
        arguments[arguments.length - 1] = MESSAGES[9];

        LicenseServer.main(arguments);
        CheckPoint(1000);
        System.out.println(MESSAGES[10]);
        setRunning(5);
        System.out.println(MESSAGES[8]);
    }

    /** Constructs an instance of NTLicenseService */
    public NTLicenseService() throws IOException {
        this((String[]) null);
    }

    /** Pausing is not supported, so this always returns false */
    @Override
    public synchronized boolean canPause() {
        return false;
    }

    /** Handles the pause request */
    @Override
    protected boolean handlePause() {
        setPausing(5000);
        System.out.println(MESSAGES[12]);
        try {
            Thread.sleep(2000L);
        } catch (InterruptedException ex) {
            System.out.println(MESSAGES[3]);
        }
        System.out.println(MESSAGES[13]);
        setPaused();
        System.out.println(MESSAGES[11]);
        return false;
    }

    /** Handles the continuing of the service. */
    @Override
    protected boolean handleContinue() {
        setContinuing(5000);
        System.out.println(MESSAGES[4]);
        try {
            Thread.sleep(2000L);
        } catch (InterruptedException ex) {
            System.out.println(MESSAGES[3]);
        }
        System.out.println(MESSAGES[2]);
        setRunning();
        System.out.println(MESSAGES[1]);
        return false;
    }

    /** This callback method is called when the NT stop service is received */
    @Override
    protected boolean handleStop() {
        setStopping(5000);
        System.out.println(MESSAGES[0]);
        return true;
    }

    /**
     * This callback method is called when the NT shutdown
     * service is received
     */
    @Override
    protected boolean handleShutdown() {
        System.out.println(MESSAGES[5]);
        return handleStop();
    }

    /** This callback method is called when the NT interrogate service is received */
    @Override
    protected boolean handleInterrogate() {
        System.out.println(MESSAGES[7]);
        setServiceStatus(getServiceStatus());
        System.out.println(MESSAGES[6]);
        return false;
    }

    /** Decodes a stored message string with a repeating five-value XOR key */
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        int i = 0;
        do {
            int key;
            switch (i % 5) {
                case 0:
                    key = 42;
                    break;

                case 1:
                    key = 19;
                    break;

                case 2:
                    key = 24;
                    break;

                case 3:
                    key = 18;
                    break;

                default:
                    key = 19;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        } while (i < chars.length);
        return new String(chars).intern();
    }

    // static initialization
    static {
        String[] s = new String[14];
        s[0] = "License service stopping";
        s[1] = "License service running again";
        s[2] = "License service continued";
        s[3] = "License service interrupted";
        s[4] = "License service continuing";
        s[5] = "System shutdown: stopping the license service";
        s[6] = "License service status reported";
        s[7] = "License service interrogated";
        s[8] = "License service running";
        s[9] = "-nomonitor";
        s[10] = "License server started";
        s[11] = "License service is paused";
        s[12] = "License service pausing";
        s[13] = "License service paused";
        MESSAGES = s;
        Service.K = true;
    }
}
