/*
 * Launcher window that runs a shell script from a Run button added beside the inherited connection
 * buttons. main loads the icon, properties and connection entries, builds the window, then keeps
 * the main thread alive. The script path lives in the static optionValue. It starts as dvpro.sh
 * and is replaced by the argument after -script while loadConfig scans the command line. Pressing
 * Enter on the Run button calls runExecutable, which starts sh with that path; launch exposes the
 * same call to package code.
 */
package com.zaltavia.crosstie.term;

import java.awt.Image;
import java.awt.event.KeyEvent;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

public final class DvProApp extends ConnectionPanel
{
   /**
    * labels[0] prefixes the failure message printed by runExecutable, and labels[1] is the Run
    * button text.
    */
   private static final String[] labels;

   public static final String frameTitle;

   public static final String optionText;

   public static final String buttonLabel;

   public static final String configFileName;

   public static final String defaultCommand;
   protected static final String optionFlag;
   /**
    * Path handed to sh. It is static and mutable, so every instance in the JVM runs the same
    * script, and the last -script argument seen wins.
    */
   private static String optionValue;
   protected static final String executable;
   protected static String command;
   /**
    * Created in createButtonPanel and compared against event sources in keyTyped, so it stays null
    * until the button panel is built.
    */
   protected JButton runButton;

   static 
   {
      frameTitle = "DV Pro Connect";
      executable = "sh";
      configFileName = "dvpro.properties";
      defaultCommand = "dvpro.sh";
      optionText = "Script started by the Run button";
      optionFlag = "-script";
      buttonLabel = "Exit";
      String returnArray[] = new String[2];
      returnArray[0] = "Unable to run the program: ";
      returnArray[1] = "Run";
      labels = returnArray;
      command = defaultCommand;
      optionValue = defaultCommand;
   }

   // Reverses the XOR masking applied to the string constants.
   private static String decode(String keyString)
   {
      char[] theStuff = keyString.toCharArray();
      for (int pos = 0; pos < theStuff.length; pos++)
      {
         int c;
         switch (pos % 5)
         {
            case 0:
               c = 60;
               break;
            case 1:
               c = 41;
               break;
            case 2:
               c = 45;
               break;
            case 3:
               c = 15;
               break;
            default:
               c = 10;
               break;
         }
         theStuff[pos] = (char)(theStuff[pos] ^ c);
      }
      return new String(theStuff).intern();
   }

   public DvProApp(java.util.Vector vConns, ConnectionSettings tc, java.util.Vector vTermPackagerClasses,
                   Image imgIcon, ConfigMgr cfgMgr)
   {
      super(vConns, tc, vTermPackagerClasses, frameTitle, imgIcon, cfgMgr);
   }
   @Override
   public void keyTyped(KeyEvent ke)
   {
      // Only a carriage return (0x0d) or line feed (0x0a) typed on the Run button starts the
      // script; every other key and every other source goes to the inherited handler.
      if ((ke.getKeyChar() == 0x0d) || (ke.getKeyChar() == 0x0a))
      {
// Button Area
         if (ke.getSource() == runButton)
         {
             runExecutable();
         }
         else
         {
            super.keyTyped( ke );
         }
      }
      else
      {
         super.keyTyped( ke );
      }
   }
   public static void main(String[] args)
   {
      Image icon = loadImage(args);
      // loadConfig records the -script value before the window exists, and the config manager then
      // supplies the connection list, the default entry and the help properties.
      Properties props = loadConfig(args, configFileName);
      ConfigMgr cfgMgr = new PropertiesConfig(props);
      Vector vConns = loadEntries(cfgMgr);
      new DvProApp(vConns, cfgMgr.getDefaultEntry(), cfgMgr.getHelpProperties(), icon, cfgMgr);
      // Keeps the main thread alive with two-minute sleeps; interruptions are ignored and the loop
      // never ends on its own.
      while (true)
      {
         try
         {
               Thread.sleep(120000);
         }
         catch (Exception e)
         {
           // empty catch block
         }
      }
   }
   @Override
   protected JPanel createButtonPanel()
   {
      // The button gets this window as key listener so Enter on it reaches keyTyped, and it is
      // appended after whatever buttons the inherited panel already holds.
      runButton = new JButton( labels[1] );

      runButton.setBackground(AppResources.getButtonColor());

      runButton.addKeyListener( this );

      JPanel panel = super.createButtonPanel();

      panel.add(runButton);

      runButton.addActionListener(new RunButtonListener(this));

      return panel;
   }
   @Override
   protected JButton createCancelButton()
   {
     // Replaces the inherited cancel button with one labelled Exit; no listener is attached here.
     JButton buttonCancel = new JButton(buttonLabel);
     return buttonCancel;
   }
   protected static Properties loadConfig(String[] args, String fileName)
   {
      Properties props = loadProperties(args, fileName);

      // Matches -script case-insensitively and takes the following argument as the script path;
      // for args {"-SCRIPT", "x.sh"}, optionValue becomes x.sh and the index skips past it.
      for (int i = 0; i < args.length; i++)
      {
         if (args[i].equalsIgnoreCase(optionFlag))
         {
            optionValue = args[(++i)];

         }
      }
      return props;
   }
   public static String getOptionValue()
   {
      return optionValue;
   }
   private void runExecutable()
   {
      // Builds the array {"sh", path}, so exec passes the path as a single argument without
      // splitting it; with no -script argument this runs sh dvpro.sh.
      String[] execStr = new String[2];
      execStr[0] =  executable;
      execStr[1] =  getOptionValue();

      try
      {
         Runtime rt = Runtime.getRuntime();
         // The started Process is neither kept nor waited on, so the script's exit status is never
         // seen; a failure to start only prints labels[0] followed by the exception.
         rt.exec(execStr);
      }
      catch (Exception ex)
      {
         System.out.println( labels[0] + ex );
      }
   }
   /**
    * Static package-level route to the private runExecutable for code that holds an instance.
    */
   static void launch(DvProApp i)
   {
      i.runExecutable();
   }
}
