package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.event.ItemListener;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.ListModel;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

// A JList whose rows are JCheckBoxes; mouse and key input is handled by CheckBoxMouseKeyHandler.
public class CheckBoxList extends JList
        implements ListSelectionListener
{
	static final long serialVersionUID = -1647648607250546012L;

	  public static final boolean    ENABLED   =                   true;

	// private instance variables
	private HashSet pendingSelection;
	private JCheckBox[] checkBoxes;
	private DefaultListModel listModel;
	// colours taken from the look and feel defaults
	static Color primaryColor;
	static Color secondaryColor;
	static Color tertiaryColor;
	static Color quaternaryColor;

	// border used for the cells
	protected static Border emptyBorder;

	static 
	{

	      UIDefaults currentDefaults =
	    		    UIManager.getLookAndFeel().getDefaults();
		  final UIDefaults	  uiDefaults = currentDefaults;
		  
	      emptyBorder			 		 =
	    	      new            	   EmptyBorder( 1, 1, 1, 1 );
		  
		  primaryColor 				 =
				  uiDefaults.getColor( decode( "" ) );
		  
		  secondaryColor			 =
				  uiDefaults.getColor( decode( "" ) );

		  tertiaryColor			 =
				  uiDefaults.getColor( decode( "" ) );
		  
		  quaternaryColor			 =
				  uiDefaults.getColor( decode( "" ) );   
	
	}

	// The look and feel keys are stored XOR-encoded
	private static String decode( String value )
	{
		char[] chars = value.toCharArray();
		for ( int i = 0; i < chars.length; i++ )
		{
			int key;
			switch ( i % 5 )
			{
				case 0:
					key = 58;
					break;
				case 1:
					key = 51;
					break;
				case 2:
					key = 3;
					break;
				case 3:
					key = 82;
					break;
				default:
					key = 68;
					break;
			}
			chars[i] = (char) ( chars[i] ^ key );
		}
		return new String( chars ).intern();
	}
	
	/**
 	*
 	* CheckBoxList ( constructor, setup default stuff parts )
 	*
 	* @param items ( String items - to setup as checkBox list )
 	*
 	*/
 	public          CheckBoxList
 						 	(
 						 		String[]	    items
 						 	)
	{
		super();

		// 
		pendingSelection =		                                           // Create set of selected items
				new    HashSet();

		checkBoxes       = null;
		listModel        = new CheckBoxListModel( this, null       );        // Create model for list
		//
		super.setModel(                                   listModel         );

		super.setCellRenderer( new CheckBoxListCellRenderer( this ) );  // Allocate default renderer

		//
		super. addListSelectionListener(        this           );            // Listen to list events
		//
		CheckBoxMouseKeyHandler handler =
			new CheckBoxMouseKeyHandler( 
					this,
					this
			);     // Create mouse and key handler
		//
		super.addMouseListener( handler );
		//
		super.addKeyListener(  handler );    // Add listen options to list class

		//
		setItems(         items           	 );
					
		//
		return;
		//
	}
 	
	/* (non-Javadoc)
	 * @see javax.swing.event.ListSelectionListener#valueChanged(javax.swing.event.ListSelectionEvent)
	 */
	@Override
	public void valueChanged(ListSelectionEvent evt)
	{
		//
		if ( evt.getValueIsAdjusting() )
			return;
		
		{
 			// Detach while the selection is rewritten so the changes below don't re-enter this method
			removeListSelectionListener( this );
			//
			final int len = getModel().getSize();
			// Collect the items that are selected now
	        HashSet unselectState = 
	        	new HashSet();
	        for (
	        		int index = 0;                    // Look at each item in the list
	                index < len; 
	                index++
	            )
	            //
	        		if (getSelectionModel().isSelectedIndex(index))
	        			unselectState.add(                  new Integer(index));
			//
			// Restore the previous selection
			int           index  	  = -1;
 			final Iterator iter     =
 				pendingSelection.iterator();
 			while (
 					iter.hasNext()
 			 )
 			{
 				//
 				index  		  =
 					((Integer )iter.next()).intValue();
 				//
 				getSelectionModel().addSelectionInterval(
		     	                    		    index, 
		     	                    		    index
				);

 			}
			
			// Toggle each item selected now: items already in the previous selection are removed, the others added
			for (
				 final Iterator               iter_    = unselectState.iterator(); 
				 iter_.hasNext();
					      
			){
				
	   			 final Integer unselValue = 
					 (Integer )iter_.next();
	   			 final int unsel = unselValue.intValue();
				if (
					pendingSelection.contains(
						unselValue
					)
				){
			         getSelectionModel().removeSelectionInterval(
			        		 unsel,
			        		 unsel
			        );
				}else
				{
					getSelectionModel().addSelectionInterval( unsel,
													   unsel
					  );
				}
				
			}
	        //
	        pendingSelection.  clear(   );
	        for (
	        		int idx = 0;                    // Look at each item in the list
	                idx < len; 
	                idx++
	            )
	            //
	        		if (getSelectionModel().isSelectedIndex(    idx )    )
	        			pendingSelection.add(                   new Integer( idx ) );
			//
 			   addListSelectionListener( this             );
		}
	}

	//
    // public instance methods
    /**
     * Adds a list of items for display
     *
     * @param items the labels of the check boxes to add
     */
    public void setItems( String[] items )
    {
        //
    	try
    	{
	        checkBoxes = new JCheckBox[ items.length ];                      // Save the items
	        // 
	        for ( int i = 0; i < items.length; i++ )
	            {
	            // 
	            JCheckBox  checkBox = new JCheckBox( items[i],    false );          // The new item, not selected yet.
		            checkBox.setBorderPainted(true);
		            checkBoxes[i] =       checkBox;                                         // Add it to the array
		            listModel.   addElement(checkBox);                                         // And add it to the list
	            //
	            }
    	}catch (NullPointerException npe){
    		//
    		checkBoxes 	= null;
    		//
    	}
        
        super.repaint();                                                // Make sure everything is up to date
        //
    }


    /**
     * Sets the check state of one item.
     *
     * @param   index	 	int 
     * @param   selection 	boolean indicating whether to select or deselect index
     * 
     */
    public void setSelectedAt(
    		int         index,
    		boolean     selection
    )
    {
        //
    	try{ 
    		//
    		checkBoxes[index].setSelected( selection );             // Set the check state
        //
    	}catch (ArrayIndexOutOfBoundsException|NullPointerException  bounds ){
    		//
    		;
    		//
    	}
    }
    
    public boolean isSelectedAt( final int index)
    {
       boolean returns;
       //
       try{ 
    	   //
    	   returns = 
    			   checkBoxes[ index ].isSelected();                             // Return true or false depending on whether item is selected
       //
    	   }catch (ArrayIndexOutOfBoundsException| NullPointerException bounds ){
    		   //
    		   returns =
    				   false;
    		   //
       }
       return returns;
    	
    }

    // 
    @Override
    public void setEnabled
    			(
    					final boolean enabled
    			)
    {
        //
    	super.       setEnabled( enabled   );                           // Do parent behaviour
    	//
        try{    
        	//
        	final ListModel model = getModel();
        
			for (
					 int j      = 
						 0, modelSize   =
							 model.getSize();
					 
					 j < modelSize; 
					     
					 j++
			)
			
				((JCheckBox )model.getElementAt(j)).setEnabled( enabled );
    	}catch (NullPointerException e){
    		;
    	}
        super.repaint( );                                                 // And redraw the JCheckBox's
    }
    
    // 
    public void addItemListenerToAll
			(
				final ItemListener listener
			)
	{
		//
    	try{
    		//
    		final ListModel model = getModel();
	  		for (                            	  
	  				int j =  0, modelSize   = 
	  				    model.getSize();
	    
	  				j < modelSize; 
					     
	  				j++
	  		)
    			//
    	      	((JCheckBox )model.getElementAt(j)).addItemListener( listener );
    	}catch(NullPointerException npe){
    		;
    	}
    	//
	}
 	
}
