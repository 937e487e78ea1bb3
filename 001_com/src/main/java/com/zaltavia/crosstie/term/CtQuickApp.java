package com.zaltavia.crosstie.term;

import java.awt.Image;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JButton;

import com.zaltavia.crosstie.license.ControlWindow;

/** Quick connect application that either opens a single session directly
 ** or shows a form for choosing a connection entry.
 **/

public final class CtQuickApp 
    extends ConnectionPanel
{

    /*-----------------------------------------------------------------*\
                    ***  CONFIGURATION STRINGS  ***                    
    \*-----------------------------------------------------------------*/

    /** Application window title. */
    public final static String appTitle = "CrossTie Quick Connect";

    /** Label for the launch button. */
    public final static String buttonText = "Exit";

    /** Path name of the base configuration file. */
    public final static String configFile = "crosstie.properties";

    /*-----------------------------------------------------------------*\
                       ***  LOCAL STRINGS  ***
    \*-----------------------------------------------------------------*/

    private final static String[] quickAppStrings = new String[] {
        "CrossTie is still running.",
        "CrossTie Quick Connect",
    };

    /** Decodes an encoded string constant. */

    private static String decode(String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 26;
                    break;
                case 1:
                    key = 7;
                    break;
                case 2:
                    key = 100;
                    break;
                case 3:
                    key = 101;
                    break;
                default:
                    key = 15;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /** Main entry method for the Crosstie stand-alone application.
     **
     ** @param argv and array of program arguments.
     **/

    public static void main(String argv[]) {
        // Create base objects. The properties file is named and loaded
        // before anything else.
        Image appIcon = loadImage(argv);
        Properties baseProperties = loadProperties(argv, configFile);
        ConfigMgr cfg = new PropertiesConfig(baseProperties); 

        // If the single session entry has credentials, open it directly.
        // Otherwise bring up the Select A Session window.
        ConnectionSettings defaultCfg = cfg.getSingleSessionEntry();
        boolean direct = defaultCfg != null && defaultCfg.credentials != null;
        if (!direct) {
            Vector entries = loadEntries(cfg);
            new CtQuickApp(entries, cfg.getDefaultEntry(), cfg.getHelpProperties(), appIcon, cfg);
        }
        if (direct || Flags.mode != 0) {
            TermWin tw = new TermWinEx(null, appIcon, cfg.getHelpProperties());
            tw.init(defaultCfg, null); // help display is disabled for direct mode
            tw.setProtocolProperties(cfg.getProtocolProperties());
            tw.start();
        }

        // keep the main thread alive
        while (true) {
            try {
                Thread.sleep(1000 * 120);
            } catch (Exception evt) {
            }
        }

    }

    /** Creates a new instance of the quick connect form.
     **
     ** @param entries a list of connection entries to choose from.
     ** @param defaultEntry the default connection entry.
     ** @param helpProperties properties of the help manager.
     ** @param appIcon the icon of this form
     ** @param cfg the configuration manager
     **/

    public CtQuickApp(Vector entries, ConnectionSettings defaultEntry,
            Vector helpProperties, Image appIcon, ConfigMgr cfg)
    {
        super(entries, defaultEntry, helpProperties, appTitle, appIcon, cfg);
    }

    @Override
    protected JButton createCancelButton() {
        return new JButton(buttonText);
    }

    @Override
    public void close() {
        new ControlWindow(quickAppStrings[1], quickAppStrings[0]);
    }

}
