package com.zaltavia.crosstie.term;

import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.KeyEvent;
import java.util.Properties;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import com.zaltavia.crosstie.license.ControlWindow;

/** Connection form with an extra button that launches an external command. */

public final class DVUnixApp 
    extends ConnectionPanel
    implements Endpoint
{

    /*-----------------------------------------------------------------*\
                          ***  CONFIGURATION FILES  ***
    \*-----------------------------------------------------------------*/

    /** Path name of the base configuration file. */
    public final static String propertiesFile = "dvunix.properties";

    /** Label for the launch button. */
    public final static String buttonLabel = "Exit";

    /** Application window title. */
    public final static String windowTitle = "DVUnix Connect";

    /*-----------------------------------------------------------------*\
                             ***  CONSTANTS  ***
    \*-----------------------------------------------------------------*/

    /** Button that launches the command. */
    protected JButton keyButton;

    /** Command line option that is followed by the command argument. */
    protected final static String argumentKey = "-script";

    /** Specific program to launch. */
    protected final static String launchProgram = "sh";

    /*-----------------------------------------------------------------*\
                            ***  VARIABLES  ***
    \*-----------------------------------------------------------------*/

    /** Value of the command argument to be passed to the program. */
    protected static String commandArgument;

    /** Default value of the command argument. */
    public final static String defaultCommandArgument = "dvunix.sh";

    /*-----------------------------------------------------------------*\
                       ***  LOCAL STRINGS  ***
    \*-----------------------------------------------------------------*/

    private final static String[] dvUnixStrings = new String[] {
        "Saved entry",
        "New entry",
        "Launch",
        "Unable to launch the program: ",
        "DVUnix is still running.",
        "DVUnix Connect",
    };

    static {
        commandArgument = defaultCommandArgument;
    }

    /** Decodes an encoded string constant. */

    private static String decode(String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 30;
                    break;
                case 1:
                    key = 43;
                    break;
                case 2:
                    key = 40;
                    break;
                case 3:
                    key = 96;
                    break;
                default:
                    key = 5;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /** Main entry method for the application.
     **
     ** @param argv and array of program arguments.
     **/

    public static void main(String argv[]) {
        // Create base objects. The properties file is named and loaded
        // before anything else.
        Image appIcon = loadImage(argv);
        Properties baseProperties = loadPropertiesFromArgs(argv, propertiesFile);
        ConfigMgr cfg = new PropertiesConfig(baseProperties); 

        // Always open the panel
        Vector entries = loadEntries(cfg);
        new DVUnixApp(entries, cfg.getDefaultEntry(), cfg.getHelpProperties(), appIcon, cfg);

        // keep the main thread alive
        while (true) {
            try {
                Thread.sleep(1000 * 120);
            } catch (Exception evt) {
            }
        }

    }

    /** Loads persistent properties and picks up the command argument that
     ** follows {@link #argumentKey} on the command line.
     **
     ** @param argv and array of program arguments.
     **
     ** @return a Properties object containing values read from the file.
     **/

    protected static Properties loadPropertiesFromArgs(String argv[], String relativeConfig) {
        Properties baseProperties = loadProperties(argv, relativeConfig);
        for (int i=0; i < argv.length; i++) {
            if (argv[i].equalsIgnoreCase(argumentKey)) {
                commandArgument = argv[i+1];
                ++i;
            }
            if (Flags.mode != 0) {
                break;
            }
        }
        return baseProperties;
    }
                                    
    /** Returns the value of the command argument. */

    public static String getCommandArgument() {
        return commandArgument;
    }

    /** Launches the specific command. */

    public static void launchCommand() {
        String[] cmd = new String[] { launchProgram, getCommandArgument() };
        try {
            Runtime.getRuntime().exec(cmd);
        } catch (Exception e) {
            System.out.println(dvUnixStrings[3] + e);
        }
    }

    /** Creates a new instance of the connection form.
     **
     ** @param entries a list of connection entries to choose from.
     ** @param defaultEntry the default connection entry.
     ** @param helpProperties properties of the help manager.
     ** @param appIcon the icon of this form
     ** @param cfg the configuration manager
     **/

    public DVUnixApp(Vector entries, ConnectionSettings defaultEntry,
            Vector helpProperties, Image appIcon, ConfigMgr cfg)
    {
        super(entries, defaultEntry, helpProperties, windowTitle, appIcon, cfg);
    }

    /** Adds the button that launches the command to the button panel. */

    @Override
    protected JPanel createButtonPanel() {
        keyButton = new JButton(dvUnixStrings[2]);
        keyButton.addKeyListener(this);
        keyButton.addActionListener(e -> launchCommand());
        JPanel rtn = super.createButtonPanel();
        rtn.add(keyButton);
        return(rtn);
    }

    /** Launches the command when Enter is typed on the key button. */

    @Override
    public void keyTyped(KeyEvent evt) {
        if (evt.getKeyChar() == '\r' || evt.getKeyChar() == '\n') {
            if (evt.getSource() == keyButton) {
                launchCommand();
                return;
            }
        }
        super.keyTyped(evt);
    }

    protected JPanel createExtraPanel() {
        return(null);
    }

    @Override
    protected void setAuthEnabled(boolean necessary) {
        setCredentialsEnabled(true);
    }

    @Override
    protected JPanel createSelectionPanel() {

        JPanel rtn = new JPanel();
        rtn.setLayout(new GridLayout(2, 2));
        new ButtonGroup();
        ButtonGroup grp = new ButtonGroup();

        createNewBox = new JCheckBox(dvUnixStrings[1]);
        grp.add(createNewBox);
        rtn.add(createNewBox);

        nameField = createNameField();
        rtn.add(nameField);

        savedEntryBox = new JCheckBox(dvUnixStrings[0]);
        grp.add(savedEntryBox);
        rtn.add(savedEntryBox);

        entryList = createList(entryNames);
        entryList.getModel().addListDataListener(this);
        selectByName(entryList, entryNames[selectedEntry.index]);
        rtn.add(entryList);

        createNewBox.addActionListener(new CreateNewListener(this));
        savedEntryBox.addActionListener(new SavedEntryListener(this));
        return(rtn);

    }

    @Override
    protected JButton createCancelButton() {
        return new JButton(buttonLabel);
    }

    @Override
    public void close() {
        new ControlWindow(
            dvUnixStrings[5], dvUnixStrings[4]);
    }

}
