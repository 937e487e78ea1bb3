/*
 * Wraps a white, word-wrapping JTextArea in a vertically scrolling pane. No area exists until
 * rebuildTextArea runs, and until then setText only records the text. The column count from
 * setColumns is read only by rebuildTextArea, which fills the new area with that many blanks.
 * resetText shows blanks at least as long as the last text, then clears the recorded text.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;

/**
 * Scroll pane holding a wrapping, white text area.
 */
public final class     TextAreaScrollPane 
extends                         JScrollPane 
{
    static 		final long 		serialVersionUID 			=               -680955634770936737L;

    
	private static final int   DEFAULT_COLUMNS 				= 					          80;
	
	/**
	 * number of columns of the text area
	 */
	private             int   columns      		           =     DEFAULT_COLUMNS;
	//
    
	/**
	 * text last set
	 */
	private	volatile String          text  						= 					   null;
	//
    
	/**
	 * blank text used to clear the area
	 */
	private volatile String 	      placeholder 					= 							null;
	
    
	/**
	 * textArea
	 */
	private             JTextArea          textArea 					= 							null;
	

	/**
	 * Only sets the scroll bar policy; text stays hidden until rebuildTextArea creates the area.
	 */
	public TextAreaScrollPane(   )
    {
        //               
        super(                   );
        //
        super.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);       
        //
	}
	//

	
	//
	public void       		  rebuildTextArea(    )
	{
		//
        textArea = 
        		new JTextArea( 	);
        textArea.setBorder(BorderFactory.createEtchedBorder()); // Set some default parameters
        textArea.setBackground( Color.white 						);
        //
        final String value = 
        	DialogUtil.repeat(
        			getColumns(), 
        			' '
        );
        
        textArea.setRows(          1                            );
        //
        textArea.setColumns( getColumns());
        textArea.setBackground( Color.white 							);
        textArea.setLineWrap(   true                                    );
        textArea.setWrapStyleWord(true                                  );
        //
        textArea.setText(value         );
        //        	
        super.setViewportView(textArea);
        //
		return;

	}
	

	//
	public void       setText (   final    String text     )
	{
		//
		this.text  = 
				text;
		
		//
		if ( 
				this.textArea != null 
				&&
				text != null
		)
		{
			//
			final JTextArea textArea =
				this.textArea;
			//
        	textArea.  
        			setText(  text   );
        	// Moving the caret to the start makes the scroll pane show the first line rather than
        	// the end of the new text.
        	textArea.
        		setCaretPosition( 0           );            
	        //
		}
		//
		return;
		//
	}
	//

	
	//
	// Overwrites the shown text with blanks of at least the same length
	public void        resetText(   )
	{
       //
	
       final int length = 
	   	    (
	   	    	   this.text  != null 
	   	    	 ? (
	   	    	     this.text .length()
	    	       ) 
	   	    	 : 0
	   	    );       
	       
	   // The blank string is rebuilt only when missing or too short, so a 12-character text
	   // followed by a 5-character one leaves the 12-blank string in place, and all 12 blanks are
	   // shown.
	   if (
	    	 this.placeholder			== null 
	    	 ||
	    	 this.placeholder.length() 	< length
		 )
	       this.placeholder 		= 
	    		   DialogUtil.repeat(
	    	  length,             ' '
		);
	       // Shows the blanks and records them as the text; the null call then clears only the
	       // recorded text, since setText leaves the area alone for null.
	       this.          setText(     this.placeholder         );            
	       	   this.      setText(                        null  );
	       //
	}
	//
	

	//
	/**
	 * Shows the text, or resets the area when the text is null or empty.
	 * 
	 * @param text
	 */
	public void setTextOrReset(
		final	String text
	)
	{
    	// Null and empty text both lead to a reset, so the area shows blanks rather than an empty
    	// string.
    	if (
    			text == null 
    			||
    			text .equals("")
    	  )
            //
    	{ 
    		this.resetText ( );
    		//
    		return;
    		//
    	}
    	//
		this.setText( text );

		return;
		//
	}
	//
	
	public void 	setColumns(
			final int columns
			)
	{
		// Used only at the next rebuildTextArea; an existing area keeps its column count.
		this.columns   =          columns;
	}
	//
	// getColumns
	public int getColumns()
	{
		//
		return
				this.columns;
		//
	}
}
