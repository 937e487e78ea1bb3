/*
 * Button that also runs a selection dialog through a fresh shell context on each call, passing
 * along its stored title and filter and keeping the dialog's string result. Before the dialog
 * opens, the mode is narrowed: any nonzero ErrorReporter.resultCode, or any mode other than 2 or
 * 3, falls back to 1. A call succeeds only when the result is non-null and non-empty, and
 * getResult keeps returning that result until the next run.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

import com.zaltavia.tvncpro.h.FileFilterBase;
import com.zaltavia.tvncpro.h.ShellContext;

public final class ToolButton extends JButton {
   public static final int MODE_FIRST = 1;
   public static final int MODE_SECOND = 2;
   public static final int MODE_THIRD = 3;
   static final long serialVersionUID = 7363577749860938756L;
   /**
    * Null until the first run, and replaced by a new context on each run.
    */
   private ShellContext helper = null;
   private String result = null;
   private String title = null;
   private FileFilterBase style = null;

   public ToolButton() {
   }

   public ToolButton(Icon icon) {
      super(icon);
   }

   public ToolButton(String text) {
      super(text);
   }

   public ToolButton(Action action) {
      super(action);
   }

   public ToolButton(String text, Icon icon) {
      super(text, icon);
   }

   public boolean runSelection(Component parent, Color color, int mode, String newTitle) {
      // Read once at the start; any nonzero value forces mode 1 below.
      int code = ErrorReporter.resultCode;
      if(newTitle != null) {
         this.setTitle(newTitle);
      }

      String currentTitle = this.getTitle();
      // A new context each call does not keep an earlier context's filter, so the stored style is
      // applied again below.
      this.helper = new ShellContext();
      // unknown modes fall back to the first one
      int selectedMode = 1;
      // Examples: mode 3 with code 0 selects 3, mode 3 with code 5 selects 1, and mode 7 selects 1
      // whatever the code is.
      if(mode != 1) {
         if(mode != 2) {
            if(mode != 3 || code != 0) {
               selectedMode = 1;
            } else {
               selectedMode = 3;
            }
         } else if(code != 0) {
            selectedMode = 1;
         } else {
            selectedMode = 2;
         }
      } else if(code != 0) {
         selectedMode = 1;
      }

      this.helper.setFilter(this.style);
      this.result = this.helper.showDialog(parent, color, selectedMode, currentTitle);
      return this.result != null && this.result.length() > 0;
   }

   /**
    * Runs with no parent component or colour, and keeps the current title.
    */
   public boolean runMode(int mode) {
      return this.runSelection((Component)null, (Color)null, mode, (String)null);
   }

   public boolean runModeTitled(int mode, String newTitle) {
      return this.runSelection((Component)null, (Color)null, mode, newTitle);
   }

   public boolean run() {
      return this.runSelection((Component)null, (Color)null, 1, (String)null);
   }

   public String getResult() {
      return this.result;
   }

   public void setTitle(String title) {
      this.title = title;
   }

   public String getTitle() {
      return this.title;
   }

   /**
    * Also pushes the filter into the latest dialog context, if one exists.
    */
   public void setStyle(FileFilterBase style) {
      this.style = style;
      if(this.helper != null) {
         this.helper.setFilter(style);
      }

   }

   public FileFilterBase getStyle() {
      // Before any run the stored field is returned; after a run, the current context's filter is
      // returned instead.
      return this.helper == null?this.style:this.helper.getFilter();
   }
}
