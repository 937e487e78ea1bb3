/*
 * Supplies configuration when the program runs inside an applet, answering parameter, host,
 * address and document requests from the hosting Applet. Where the ConfigMgr superclass has a
 * value, that value wins. Server host and address otherwise come from the host the applet was
 * loaded from. A properties file name is tried as an absolute URL, then against the document base,
 * then against the code base. The diagnostic messages printed on failure come from the string
 * table built once in the static block.
 */
package com.zaltavia.crosstie.term;

import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.applet.Applet;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URL;
import java.util.Properties;

import netscape.security.ForbiddenTargetException;
import netscape.security.PrivilegeManager;

public class AppletConfig 
        extends ConfigMgr 
{
	/**
	 * The applet reference is kept for every later lookup. With a null applet, isApplet is false
	 * and getParameter and getBaseHost return null.
	 */
	public AppletConfig(Applet applet1) {
		applet = applet1;
		settings = new ConnectionInfo();
	}	

    @Override
    public boolean isApplet() {
        return applet != null;
    }

    @Override
    public void showDocument(URL url, String s) {
    	// A null URL is ignored and never passed to the applet context.
    	if(url != null) {
    		applet.getAppletContext().showDocument(url, s);
        }
    }

    @Override
    public String getParameter(String s) {
        if(applet != null) {
            return applet.getParameter(s);
        }
        return null;
    }

    @Override
    public String getServerHost() {
        // A host set through the superclass takes priority; only a null result falls back to the
        // code base host.
        String s = super.getServerHost();
        if(s == null) {
            if(applet != null) {
                s = applet.getCodeBase().getHost();
            }
        }
        return s;
    }

    @Override
    public InetAddress getServerAddress() {
        InetAddress inetaddress = super.getServerAddress();
        // Asks the privilege manager for the UniversalConnect privilege before resolving. A
        // refusal, exception or error is only printed, and resolution continues either way.
        try
        {
            PrivilegeManager.enablePrivilege(strings[2]);
        }
        catch(ForbiddenTargetException forbiddentargetexception)
        {
        	System.out.println(strings[5] + forbiddentargetexception);
        }
        catch(Exception exception1)
        {
        	System.out.println(strings[4] + exception1);
        }
        catch(Error error)
        {
        	System.out.println(strings[3] + error);
        }
        // Like the request above, this call only prints an exception or error it raises and then
        // continues.
        try
        {
            PolicyEngine.a(PermissionID.e);
        }
        catch(Exception exception)
        {
        	System.out.println(strings[0] + exception);
        }
        catch(Error error1)
        {
        	System.out.println(strings[1] + error1);
        }

        // Resolution order is the superclass address, then the code base host, then the document
        // base host; if both lookups throw, null is returned. For example, an unresolvable code
        // base host and a resolvable page host yield the page host's address.
        if(inetaddress == null) {
            if(applet != null) {
                try {
                    inetaddress = InetAddress.getByName(applet.getCodeBase().getHost());
                } catch(Exception exception2) {
                    try {
                        inetaddress = InetAddress.getByName(applet.getDocumentBase().getHost());
                    } catch(Exception exception3) {
                        inetaddress = null;
                    }
                }
            }
        }
        return inetaddress;
    }

    @Override
    public String getBaseHost() {
        String s = null;
        if(applet != null) {
            s = applet.getCodeBase().getHost();
        }
        return s;
    }

    @Override
    public Properties loadProperties(String s) {
        Properties properties = null;
        // A relative name such as app.properties is not an absolute URL, so new URL throws
        // MalformedURLException, which is an IOException. The name is then resolved against the
        // document base and then the code base. Null means all three attempts failed.
        try {
            properties = readProperties(new URL(s));
        } catch(IOException | SecurityException exception) {
            try {
                properties = readProperties(new URL(applet.getDocumentBase(), s));
            } catch(IOException | SecurityException exception1) {
                try {
                    properties = readProperties(new URL(applet.getCodeBase(), s));
                } catch(IOException | SecurityException exception2) {
                    properties = null;
                }
            }
        }
        return properties;
    }

    static  {
        // Index positions are fixed by getServerAddress: 2 is the privilege name, 3 to 5 prefix
        // privilege failures, and 0 and 1 prefix policy failures.
        String as[] = new String[6];
        as[0] = "Policy error: ";
        as[1] = "Policy error: ";
        as[2] = "UniversalConnect";
        as[3] = "Privilege error: ";
        as[4] = "Privilege error: ";
        as[5] = "Privilege forbidden: ";
	    strings = as;
    }

    // Each stored string is XOR-ed with a key that repeats every five characters.
    private static String decode(String s) {
        char ac[] = s.toCharArray();
        int i = 0;
        do {
            int key;
            switch(i % 5) {
            case 0:
                key = 83;
                break;
            case 1:
                key = 80;
                break;
            case 2:
                key = 77;
                break;
            case 3:
                key = 52;
                break;
            default:
                key = 8;
                break;
            }
            ac[i] = (char)(ac[i] ^ key);
            i++;
        } while(i < ac.length);
        return (new String(ac)).intern();
    }

    Applet applet;
    ConnectionInfo settings;

	private static final String strings[];
}
