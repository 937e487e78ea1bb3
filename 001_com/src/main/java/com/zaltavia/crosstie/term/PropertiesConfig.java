/*
 * Supplies configuration outside an applet from a Properties table. Help is shown by launching an
 * external program. A parameter is looked up under its exact name, then in upper case, then in
 * lower case, then as a Java system property. A properties file is tried as a URL, then as a file
 * path, then relative to the working directory and then the home directory. The second constructor
 * stores its typed arguments under fixed keys such as host, port and session, which getParameter
 * later reads back.
 */
package com.zaltavia.crosstie.term;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Properties;

import javax.swing.JFrame;

public class PropertiesConfig 
        extends ConfigMgr 
		implements HelpDisplay 
{	
    /**
     * The given table becomes the defaults of a new Properties, so lookups fall through to it
     * without copying it. If ConnectDialog.guard is nonzero, an empty table is used instead.
     */
    public PropertiesConfig(Properties properties1) {
    	super();
        if (properties1 != null) {
        	properties = new Properties(properties1);
        	if (ConnectDialog.guard == 0) {
        		return;
        	}
        }
        properties = new Properties();
    }

    /**
     * Each non-null argument is stored as a string: s under trace, s1 under session, s2 under
     * host, integer under port, s3 under password, integer1 under rows, integer2 under columns and
     * integer3 under history. A null argument leaves any default from properties1 visible. For
     * example, port 23 is stored as "23".
     */
    public PropertiesConfig(Properties properties1, String s, String s1, String s2, Integer integer, String s3, Integer integer1, Integer integer2, Integer integer3) {
        if (properties1 != null) {
        	properties = new Properties(properties1);
        	if (ConnectDialog.guard != 0) {
        		properties = new Properties();
        	}
        } else {
        	properties = new Properties();
        }
        if (s != null) {
            properties.setProperty(strings[2], s);
        }
        if (s1 != null) {
            properties.setProperty(strings[6], s1);
        }
        if (s2 != null) {
            properties.setProperty(configKey, s2);
        }
        if (integer != null) {
            properties.setProperty(strings[5], integer.toString());
        }
        if (s3 != null) {
            properties.setProperty(strings[4], s3);
        }
        if (integer1 != null) {
            properties.setProperty(strings[1], integer1.toString());
        }
        if (integer2 != null) {
            properties.setProperty(strings[0], integer2.toString());
        }
        if (integer3 != null) {
            properties.setProperty(strings[3], integer3.toString());
        }
    }	

    @Override
    public boolean isApplet() {
        return false;
    }

    /**
     * Does nothing, so a caller asking for a document here gets none shown.
     */
    @Override
    public void showDocument(URL url, String s) {
    }

    @Override
    public String getParameter(String s) {
        String value = null;
        if(properties != null) {
        	value = properties.getProperty(s);
            // Case fallbacks: a request for Host finds a key stored as Host, HOST or host. Each
            // getProperty call also searches the default table.
            if(value == null) {
            	value = properties.getProperty(s.toUpperCase());
            }
            if(value == null) {
            	value = properties.getProperty(s.toLowerCase());
            }
        }
        // A system property of the exact name is used only when no case variant is in the table,
        // so table entries override -D settings.
        if(value == null) {
        	value = System.getProperty(s);
        }
        return value;
    }

    @Override
    public String getBaseHost() {
        // Reads the host key through getParameter, so a host system property also counts. If
        // neither gives a value, localhost is returned.
        String s = getParameter(configKey);
        if(s == null) {
            s = defaultValue;
        }
        return s;
    }

    @Override
    public Properties loadProperties(String s) {
        Properties properties1 = null;
        // A bare name such as term.properties is not a valid URL. It is read as a file path, then
        // under the user.dir directory, then under the user.home directory. Null means every
        // attempt failed.
        try {
        	properties1 = readProperties(new URL(s));
        } catch(IOException | SecurityException exception) {
            try {
            	properties1 = readProperties(new File(s));
            } catch(IOException | SecurityException exception1) {
                try {
                	properties1 = readProperties(new File(System.getProperty(strings[9]), s));
                } catch(IOException | SecurityException exception2) {
                    try {
                    	properties1 = readProperties(new File(System.getProperty(strings[10]), s));
                    } catch(IOException | SecurityException exception3) {
                    	properties1 = null;
                    }
                }
            }
        }
        return properties1;
    }

    @Override
    public void display(String s, String s1) {
        boolean flag = false;
        String s2 = getBrowserCommand();
        if(s == null) {
            s = getDefaultDocument();
        }
        String as[];
        try {
            // With a browser command, the argument vector is the command followed by the document,
            // for example {command, help.html}. Without one, the document itself is executed. A
            // nonzero ConnectDialog.guard also drops the command.
            String s3 = s;
            if(s2 != null) {
                as = new String[2];
                as[0] = s2;
                as[1] = s3;
                if(ConnectDialog.guard != 0) {
                    as = new String[1];
                    as[0] = s3;
                }
            } else {
                as = new String[1];
                as[0] = s3;
            }
            // exec throws IOException when the program cannot be started, and that sends control
            // to the retry below. A process that starts counts as success, whatever it does
            // afterwards.
            Runtime.getRuntime().exec(as);
            flag = true;
        } catch(IOException ioexception) {
            flag = false;
        }
        // Runs only after the first attempt fails. The document is joined to the base directory
        // with the platform separator, so base /opt/term and help.html give /opt/term/help.html,
        // and that path is launched the same way. A second failure is printed with the document
        // name.
        if(!flag && getBaseDirectory() != null) {
            String s4 = getBaseDirectory();
            s4 = s4 + File.separator + s;
            try {
                String s5 = s4;
                if(s2 != null) {
                    as = new String[2];
                    as[0] = s2;
                    as[1] = s5;
                    if(ConnectDialog.guard != 0) {
                        as = new String[1];
                        as[0] = s5;
                    }
                } else {
                    as = new String[1];
                    as[0] = s5;
                }
                Runtime.getRuntime().exec(as);
                flag = true;
            } catch(IOException ioexception1) {
                System.out.println(strings[8] + s + strings[7] + ioexception1);
                flag = false;
            }
        }
    }

    @Override
    public void dispose() {
        // Shows the help content in a new HelpViewer, passing no frame to showDialog.
        HelpViewer helpdialog = new HelpViewer(null);
        helpdialog.showDialog(null, AppResources.getHelpContent());
    }

    @Override
    public void setFrame(JFrame jframe) {
        // Like dispose, but hands the given frame to showDialog; each call creates a new viewer.
        HelpViewer helpdialog = new HelpViewer(null);
        helpdialog.showDialog(jframe, AppResources.getHelpContent());
    }

    /**
     * Lookup table for getParameter; both constructors assign it, so it is never null afterwards.
     */
    Properties properties;

    /**
     * Key under which the server host is stored and read.
     */
    public static final String configKey;
    /**
     * Host that getBaseHost returns when no host parameter is set.
     */
    public static final String defaultValue;

    static  {
        configKey = "host";
        defaultValue = "localhost";
        // Index positions are fixed by use: 0 to 6 are keys written by the second constructor, 7
        // and 8 build the help error message, and 9 and 10 name the system properties for the
        // fallback directories.
        String as[] = new String[11];
        as[0] = "columns";
        as[1] = "rows";
        as[2] = "trace";
        as[3] = "history";
        as[4] = "password";
        as[5] = "port";
        as[6] = "session";
        as[7] = ": ";
        as[8] = "Cannot open the help document ";
        as[9] = "user.dir";
        as[10] = "user.home";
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
                key = 31;
                break;
            case 1:
                key = 26;
                break;
            case 2:
                key = 24;
                break;
            case 3:
                key = 38;
                break;
            default:
                key = 89;
                break;
            }
            ac[i] = (char)(ac[i] ^ key);
            i++;
        } while(i < ac.length);
        return (new String(ac)).intern();
    }
    
    private static final String strings[];
    
}
