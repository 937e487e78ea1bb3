/*
 * Extends the terminal window with an emulation menu, column and row size menus and a scroll-bar
 * show/hide menu, all nested under the inherited font menu. Menu item events go through
 * itemStateChanged to onItemSelected. It resizes the screen buffer with writeRun, notifies the
 * emulator and marks the chosen item alone in its menu. The terminal is a HistoryTerminalPanel
 * wrapped in a TermScrollPanel that serves as both screenBuffer and terminalComponent;
 * createTerminal sets both, and detachTerminal clears both. historyLines and scrollBarVisible must
 * be set before createTerminal or showScrollBar read them.
 */
package com.zaltavia.crosstie.term;

import java.awt.Component;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.TooManyListenersException;
import java.util.Vector;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.event.ChangeListener;

import com.zaltavia.crosstie.license.LicenseMonitor;

public final class TermWinEx extends TermWin implements ItemListener
{
    private static final String  scrollMenuTitle;
    private static final String  bufferMenuTitle;
    public static final String  showScrollBarLabel;
    public static final String  hideScrollBarLabel;
    public static final String  baseDirectory;
    public static final String  fileName;

    /**
     * Lower bound of the consecutive counts in the Columns menu; with the upper bound of 30, that
     * menu lists 5 through 30, followed by 40, 80, 100 and 132.
     */
    public static final int minChoiceValue = 5;

    public static final int maxChoiceValue = 30;

    /**
     * Emulation names listed in the Emulation menu, each shown through String.valueOf.
     */
    protected Vector choices = null;

    /**
     * Entries 0 and 4 are menu titles. The others are size labels used by the Rows menu (1 to 3)
     * and by the extra Columns entries (1, 7, 5, 6).
     */
    private final static String[] labels; 	

    /**
     * Built in createMenus and null until then; onItemSelected uses these menus to tell which one
     * a selected item belongs to.
     */
    protected javax.swing.JMenu primaryMenu = null;
    protected javax.swing.JMenu columnsMenu = null;
    protected javax.swing.JMenu rowsMenu = null;
    protected javax.swing.JMenu scrollBarMenu = null;
    /**
     * Scrollback kept while the scroll bar shows; hideScrollBar shrinks the buffer to zero history
     * without changing this value.
     */
    protected int historyLines = 100;
    /**
     * False by default; of the two constructors only the Vector one sets it true, so windows built
     * from a String array start with the bar hidden.
     */
    protected boolean scrollBarVisible = false;

    static
    {
        hideScrollBarLabel = "Hide";
        bufferMenuTitle = "Rows";
        showScrollBarLabel = "Show";
        fileName = "session.properties";
        scrollMenuTitle = "Scroll Bar";
        baseDirectory = ".crosstie";

        String returnArray[] = new String[8];
        returnArray[0] = "Emulation";
        returnArray[1] = "40";
        returnArray[2] = "25";
        returnArray[3] = "50";
        returnArray[4] = "Columns";
        returnArray[5] = "100";
        returnArray[6] = "132";
        returnArray[7] = "80";
        labels = returnArray;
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
                c = 34;
                break;
            case 1:
                c = 62;
                break;
            case 2:
                c = 18;
                break;
            case 3:
                c = 15;
                break;
            default:
                c = 31;
                break;
            }
            theStuff[pos] = (char) (theStuff[pos] ^ c);
        }
        return new String(theStuff).intern();
    }


    public TermWinEx(LicenseMonitor lm, Image imgIcon, java.util.Vector choices)
    {
        super(lm, imgIcon);

        // The Vector is stored as given, not copied, so later changes to it appear the next time
        // the menus are built.
        this.choices = choices;
        scrollBarVisible = true;
    }


    public TermWinEx(LicenseMonitor lm, Image imgIcon, String[] choices)
    {
        super(lm, imgIcon);

        // A null array yields an empty Vector and so an Emulation menu with no items; otherwise
        // the names are copied in order.
        if (choices != null)
        {
            this.choices = new Vector(choices.length);
            for (int i = 0; i < choices.length; i++)
            {
                this.choices.addElement(choices[i]);
            }
        }
        else
        {
            this.choices = new Vector();
        }
    }

    @Override
    protected void createMenus()
    {
       // After the inherited menu setup, four menus are appended to fontMenu in the order
       // Emulation, Columns, Rows, Scroll Bar.
       super.createMenus();

       // Passes the current choice's name so the matching emulation entry can be marked.
       primaryMenu = createChoiceMenu(choices, labels[0], settings.getCurrentChoice().getName());
       fontMenu.add(primaryMenu);

       columnsMenu = createSizeMenu(labels[4], settings.columns);
       fontMenu.add(columnsMenu);

       rowsMenu = MenuFactory.createMenu(bufferMenuTitle, bufferMenuTitle, (ChangeListener) null);
       if (backgroundColor != null)
       {
         rowsMenu.setBackground(backgroundColor);
       }
       // Rows offers only 40, 25 and 50, in that order. Each call passes the current row count so
       // the equal entry can be marked; with 25 rows, that is the second item.
       addFontSizeItem(labels[1], String.valueOf(settings.rows), rowsMenu);

       addFontSizeItem(labels[2], String.valueOf(settings.rows), rowsMenu);

       addFontSizeItem(labels[3], String.valueOf(settings.rows), rowsMenu);
       fontMenu.add(rowsMenu);

       scrollBarMenu = MenuFactory.createMenu(scrollMenuTitle, scrollMenuTitle, (ChangeListener) null);
       if (backgroundColor != null)
       {
         scrollBarMenu.setBackground(backgroundColor);
       }
       // Show must stay first and Hide second, because showScrollBar and hideScrollBar pick the
       // item to check by position.
       addFontSizeItem(showScrollBarLabel, scrollBarVisible ? showScrollBarLabel : hideScrollBarLabel, scrollBarMenu);
       addFontSizeItem(hideScrollBarLabel, scrollBarVisible ? showScrollBarLabel : hideScrollBarLabel, scrollBarMenu);
       fontMenu.add(scrollBarMenu);
   }
   protected JMenu createChoiceMenu(Vector choices, String title, String selected)
   {
       JMenu menu = MenuFactory.createMenu(title, title, (ChangeListener) null);

       if (backgroundColor != null)
       {
         menu.setBackground(backgroundColor);
       }

       // An empty Vector gives an empty menu, and a null element is listed as the text null.
       int n = choices.size();

       for (int i = 0; i < n; i++)
       {
         String sz = String.valueOf(choices.elementAt(i));
         addFontSizeItem(sz, selected, menu);
       }

       return menu;
   }
   protected JMenu createSizeMenu(String title, int selected)
   {
       JMenu menu = MenuFactory.createMenu(title, title, (ChangeListener) null);
       if (backgroundColor != null)
       {
         menu.setBackground(backgroundColor);
       }

       // Adds 26 consecutive counts, 5 through 30, before the four wider presets; selSz is the
       // same on every pass.
       for (int i = minChoiceValue; i <= maxChoiceValue; i++)
       {
         String sz = String.valueOf(i);
         String selSz = String.valueOf(selected);
         addFontSizeItem(sz, selSz, menu);
       }

       addFontSizeItem(labels[1], String.valueOf(selected), menu);
       addFontSizeItem(labels[7], String.valueOf(selected), menu);
       addFontSizeItem(labels[5], String.valueOf(selected), menu);
       addFontSizeItem(labels[6], String.valueOf(selected), menu);

       return menu;
   }
  @Override
  protected void resetProfilePath()
   {
      super.resetProfilePath();
       // Overrides whatever the superclass set with the relative path
       // .crosstie/session.properties, using the platform separator.
       profilePath = baseDirectory + File.separator + fileName;
   }
  @Override
  public void actionPerformed(ActionEvent evt)
  {
      // When the Edit menu fires, copy is enabled only if the panel has a selection and paste only
      // if it can paste; both are disabled when no terminal panel is found.
      if( evt.getSource() == editMenu )
      {
         TerminalPanel panel = null;

         if( terminalComponent instanceof TerminalPanel )
         {
            panel = (TerminalPanel)terminalComponent;
         }
         else if( terminalComponent instanceof TermScrollPanel )
         {
            // createTerminal installs a TermScrollPanel, so this is the usual branch; the inner
            // TerminalPanel answers the selection and paste queries.
            panel = ((TermScrollPanel)terminalComponent).getTermPanel();
         }

         if( panel != null )
         {
            if( copyItem != null )
            {
                copyItem.setEnabled( panel.hasSelection() );
            }

            if( pasteItem != null )
            {
                pasteItem.setEnabled( panel.canPaste() );
            }
         }
         else
         {
            if( copyItem != null )
            {
                copyItem.setEnabled( false );
            }

            if( pasteItem != null )
            {
                pasteItem.setEnabled( false );
            }
         }
      }
      else
      {
         super.actionPerformed( evt );
      }
  }
   @Override
   public void itemStateChanged(ItemEvent evt)
   {
      // Every menu item goes to onItemSelected; events from other sources use the inherited
      // handling.
      if ((evt.getSource() instanceof JMenuItem))
      {
        onItemSelected(evt);
      }
      else
      {
        super.itemStateChanged(evt);
      }
  }
   protected void onItemSelected(ItemEvent evt)
   {
       JMenuItem item = (JMenuItem)evt.getSource();

       // Only SELECTED events act. A deselect from any of these menus falls through to the
       // inherited handler at the end, as do items from other menus.
       if( primaryMenu.isMenuComponent(item) && (evt.getStateChange() == ItemEvent.SELECTED) )
       {
           // The item label is used as the choice name passed to selectChoice.
           settings.selectChoice( item.getLabel() );

           // Restart the emulator on a freshly sized screen
           stopEmulator();
           // Resizes to the configured rows and columns but keeps the current history size, while
           // the emulator is stopped.
           screenBuffer.writeRun( settings.rows,
                                  settings.columns,
                                  screenBuffer.getHistorySize(),
                                  ' ');
           // Restarts with the value of the choice selectChoice just made current.
           startEmulator(settings.getCurrentChoice().getValue(), false);

           selectOnlyItem((JCheckBoxMenuItem)item, primaryMenu);
           updateStatusLine( true );

           return;
       }

       if( columnsMenu.isMenuComponent(item) && (evt.getStateChange() == ItemEvent.SELECTED) )
       {
           int numColumns;

           try
           {
               String szColumns = item.getLabel();
               // A label that does not parse as a number leaves the screen unchanged.
               numColumns = Integer.parseInt( szColumns );
           }
           catch( Exception e )
           {
               return;
           }

           // Keeps the row count and the history; choosing 132 on a 25-row screen gives
           // writeRun(25, 132, history, ' ').
           screenBuffer.writeRun(screenBuffer.getScreenRows(),
                                       numColumns,
                                       screenBuffer.getHistorySize(),
                                       ' ');
           // The emulator may be absent; when present it is told the grid size changed.
           if( emulator != null )
           {
              emulator.sizeChanged();
           }

           selectOnlyItem((JCheckBoxMenuItem)item, columnsMenu );
           return;
       }

       if( rowsMenu.isMenuComponent(item) && (evt.getStateChange() == ItemEvent.SELECTED) )
       {
           int numRows;

           try
           {
               String szRows = item.getLabel();
               numRows = Integer.parseInt( szRows );
           }
           catch( Exception e )
           {
               return;
           }

           // Same steps as the column case, but with the row count changed and the columns kept.
           screenBuffer.writeRun(numRows,
                                 screenBuffer.getScreenColumns(),
                                 screenBuffer.getHistorySize(),
                                 ' ');
           if( emulator != null )
           {
              emulator.sizeChanged();
           }

           selectOnlyItem((JCheckBoxMenuItem)item, rowsMenu );
           return;
       }

       if( scrollBarMenu.isMenuComponent( item ) && (evt.getStateChange() == ItemEvent.SELECTED) )
       {
           // Show and Hide are compared by label, and they differ, so at most one of the two
           // branches runs.
           if( showScrollBarLabel.equals( item.getLabel() ) )
           {
               showScrollBar();
           }

           if( hideScrollBarLabel.equals( item.getLabel() ))
           {
               hideScrollBar();
           }

           return;
       }

       // Calls the TermWin version directly, not this class's itemStateChanged, so the event
       // cannot loop back here.
       super.itemStateChanged(evt);
   }
   @Override
   protected void createTerminal()
   {
       // Scrollback is read from historyLines at build time, so setHistoryLines must be called
       // first to change it.
       HistoryTerminalPanel pnlTerminal = new HistoryTerminalPanel(settings.rows,
                                                         settings.columns,
                                                         getHistoryLines(),
                                                         settings.displayStyle,
                                                         ' ');
       pnlTerminal.setPrimaryStyle(settings.primaryStyle);
       pnlTerminal.setSecondaryStyle(settings.secondaryStyle);
       pnlTerminal.setFontSize(settings.fontSize);
       pnlTerminal.addTerminalListener( this );

       // Removes the previous clipboard listener before registering the new panel; if registration
       // still throws TooManyListenersException, the new panel gets no clipboard commands.
       if (clipboardListener != null)
       {
         removeClipboardCommandListener(clipboardListener);
       }

       try
       {
         addClipboardCommandListener(pnlTerminal);
       }
       catch (TooManyListenersException e)
       {
           // empty catch block
       }

       // The scroll wrapper becomes both the screen buffer and the displayed component, and its
       // initial bar state follows scrollBarVisible.
       TermScrollPanel panel = new TermScrollPanel(pnlTerminal, scrollBarVisible);
       screenBuffer = panel;
       terminalComponent = panel;
  }

   @Override
   protected void detachTerminal()
   {
       TerminalPanel pnlTerminal = null;

       // Disables and hides the old component, then unregisters this window from the inner panel,
       // undoing the listener added in createTerminal.
       if( terminalComponent != null )
       {
           terminalComponent.setEnabled( false );
           terminalComponent.setVisible( false );

           if( terminalComponent instanceof TerminalPanel )
           {
              pnlTerminal = (TerminalPanel)terminalComponent;
           }
           else if( terminalComponent instanceof TermScrollPanel )
           {
              pnlTerminal = ((TermScrollPanel)terminalComponent).getTermPanel();
           }

           if( pnlTerminal != null )
           {
              pnlTerminal.removeTerminalListener(this);
           }
       }

       // Runs even when no terminal was attached. Both references are cleared so listeners such as
       // the resize handler see no terminal.
       removeClipboardCommandListener( clipboardListener );
       screenBuffer = null;
       terminalComponent = null;
   }

   public int getHistoryLines()
   {
       return( historyLines );
   }

   public void setHistoryLines( int nLines )
   {
       historyLines = nLines;

       // Negative counts clamp to 0, so -5 becomes 0; the value takes effect at the next
       // createTerminal or showScrollBar.
       if(historyLines < 0)
       {
           historyLines = 0;
       }
   }

   public void showScrollBar()
   {
       // Does nothing unless the buffer is a TermScrollPanel, so it has no effect before
       // createTerminal or after detachTerminal.
       if( screenBuffer instanceof TermScrollPanel )
       {
           TermScrollPanel pnlScroll = (TermScrollPanel)screenBuffer;

           // Restores the full historyLines of scrollback that hideScrollBar dropped, keeping rows
           // and columns.
           screenBuffer.writeRun(screenBuffer.getScreenRows(),
                                            screenBuffer.getScreenColumns(),
                                            getHistoryLines(),
                                            ' ');
           pnlScroll.showScrollBar();
           // pack resizes the window to fit the scroll bar that was just shown.
           pack();
           scrollBarVisible = true;

           if( scrollBarMenu != null )
           {
               // Item 0 is Show, as added in createMenus.
               Component cItem = scrollBarMenu.getMenuComponent( 0 );
               if( cItem instanceof JCheckBoxMenuItem )
               {
                   selectOnlyItem( (JCheckBoxMenuItem)cItem, scrollBarMenu );
               }
           }
       }
   }

   public void hideScrollBar()
   {
       if( screenBuffer instanceof TermScrollPanel )
       {
           TermScrollPanel pnlScroll = (TermScrollPanel)screenBuffer;

           // Zero history discards the scrollback while the bar is hidden, but historyLines keeps
           // its value for showScrollBar.
           screenBuffer.writeRun(screenBuffer.getScreenRows(),
                                            screenBuffer.getScreenColumns(),
                                            0,
                                            ' ');
           pnlScroll.hideScrollBar();
           pack();
           scrollBarVisible = false;

           if( scrollBarMenu != null )
           {
               // Item 1 is Hide, as added in createMenus.
               Component cItem = scrollBarMenu.getMenuComponent( 1 );
               if( cItem instanceof JCheckBoxMenuItem )
               {
                   selectOnlyItem( (JCheckBoxMenuItem)cItem, scrollBarMenu );
               }
           }
       }
   }
}
