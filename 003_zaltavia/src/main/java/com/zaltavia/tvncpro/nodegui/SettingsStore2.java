/*
 * Keeps 33 settings in a positional Object array, with each setter boxing its argument into a
 * fixed slot. Some setters silently ignore values outside an accepted set. The no-argument
 * constructor fills most slots with defaults, while the array constructor wraps a caller's array
 * as it is. Every access goes through setSlot and getSlot, which turn a null array or an
 * out-of-range index into a dropped write or a null read, and getValues hands back the live array.
 */
package com.zaltavia.tvncpro.nodegui;

public final class SettingsStore2 
{
    /**
     * Slots run from 0 to 32. Slot 4 has no setter, so it stays null in a store built by the
     * default constructor.
     */
    public static final int FIELD_COUNT = 33;
    private Object[] values = null;
    
    public SettingsStore2 ()
    {
        // The array has to exist before the setters run, because setSlot drops writes to a null
        // array. Slots 4, 19, 20 and 28 to 32 are left null because their setters are not called
        // here. setState(-1) always ends with -1 in slot 1, and slot 5 holds 3 only if LevelCodes
        // accepts 3.
        values = new Object [FIELD_COUNT];
        setKind (3);           // default is 3 
        setState (-1);               // default is -1
        setEnabled (false);
        setLevel (0);
        setSize (3);
        setTitle ("");
        setHeader ("");
        setFooter ("");
        setName ("");
        setPriority (-1);               // default is -1
        setVisible (false);
        setLabel ("");
        setHint ("");
        setColumns (-1);
        setDescription ("");
        setRows (-1);
        setSelected (false);
        setPath ("");
        setExpanded (false);
        setOffset (0);
        setChecked (false);
        setRequired (false);
        setReadOnly (false);
        setHidden (false);
        setAlias ("");
    }
    
    public SettingsStore2 (Object[] content)
    {
        // The array is used without a length or null check. If content is null or shorter than
        // FIELD_COUNT, later writes to missing slots are dropped and reads return null.
        values = content;
    }
    
    /**
     * Both failure cases are swallowed. The caller cannot tell whether the value was stored.
     */
    private void setSlot (int index, Object value)
    {
        try
        {
            values [index] = value;    
        }
        catch (ArrayIndexOutOfBoundsException exc) { }
        catch (NullPointerException exc2) { }
    }
    
    /**
     * Returns null for an empty slot, an index past the array's end and a null array alike.
     */
    private Object getSlot (int index)
    {
        try
        {
            return values [index];
        }
        catch (ArrayIndexOutOfBoundsException exc)
        {
            return null;
        }
        catch (NullPointerException exc2)
        {
            return null;
        }
    }
    
    /**
     * Only 1, 2 and 3 are stored. Any other value leaves slot 0 as it was, so setKind(7) after
     * setKind(2) keeps 2.
     */
    public void setKind (int value)
    {
        try
        {
            switch (value)
            {
            case 1:
            case 2:
            case 3:
                Integer intValue = new Integer (value);
                setSlot (0, intValue);    
                break;
            default: break;
            }
        }
        catch (ArrayIndexOutOfBoundsException exc)
        {
            throw exc;   
        }
    }
   
    /**
     * Accepted values are 1 to 24 and 26 to 38; 25 is absent from the cases. Any other value, such
     * as 25, 0 or -1, stores -1 in slot 1.
     */
    public void setState (int value)
    {
        Integer intValue = null;
        try
        {
            switch (value)
            {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
                intValue = new Integer (value);
                setSlot (1, intValue);    
                // The early return happens only while ErrorReporter.resultCode is 0. Otherwise the
                // case falls through to default, and the accepted value just written is replaced
                // by -1, so setState(5) with a nonzero resultCode leaves -1.
                if (ErrorReporter.resultCode == 0)
                {
                    return;    
                }                        
            default: break;
            }
            intValue = new Integer (-1);
            setSlot (1, intValue);
        }
        catch (ArrayIndexOutOfBoundsException exc)
        {
            throw exc;   
        }
    }
    
    public void setEnabled (boolean flag)
    {
        Boolean boolValue = new Boolean (flag);
        setSlot (2, boolValue);    
    }
    
    /**
     * Only 0, 1 and 2 are stored. Other values leave slot 3 unchanged.
     */
    public void setLevel (int value)
    {
        try
        {
            switch (value)
            {
            case 0:
            case 1:
            case 2:
                 Integer intValue = new Integer (value);
                setSlot (3, intValue);   
                break;
            default:  break;
            }
                
        }
        catch (ArrayIndexOutOfBoundsException exc)
        {
            throw exc;
        }
    }
  
    /**
     * The value is written to slot 5 only when LevelCodes.isValidLevel accepts it. A rejected
     * value is ignored rather than replaced by a default.
     */
    public void setSize (int value)
    {
        try
        {
            if (LevelCodes.isValidLevel (value))
            {
                Integer intValue = new Integer (value);
                setSlot (5, intValue);   
            }
        }
        catch (ArrayIndexOutOfBoundsException exc)
        {
            throw exc;
        }
   }
    
    public void setTitle (String title)
    {
        setSlot (6, title);    
    }
    
    /**
     * Returns null both when slot 6 is empty or cannot be reached and when it holds something
     * other than a String, so a caller cannot tell these cases apart.
     */
    public String getTitle ()
    {
        Object obj = getSlot (6);
        try
        {
            if (obj == null)
            {
                return null;   
            }
        }
        catch (ArrayIndexOutOfBoundsException exc)
        {
            throw exc;
        }
        try
        {
            if (obj instanceof String)
            {
                 return (String)obj;   
            }
        }
        catch (ArrayIndexOutOfBoundsException exc2)
        {
            throw exc2;
        }
        return null;    
    }
    
    public void setHeader (String header)
    {
        setSlot (7, header);   
    }
    
    /**
     * Reads slot 7 under the same rule as getTitle, giving null for a missing value or one that is
     * not a String.
     */
    public String getHeader ()
    {
        Object obj = getSlot (7);    
        try
        {
            if (obj == null)
            {
                return null;   
            }
        }
        catch (ArrayIndexOutOfBoundsException exc)
        {
            throw exc;
        }
        try
        {
            if (obj instanceof String)
            {
                return (String)obj;   
            }
        }
        catch (ArrayIndexOutOfBoundsException exc2)
        {
            throw exc2;
        }
        return null;    
    }
    
    public void setFooter (String footer)
    {
        setSlot (8, footer);    
    }
    
    public void setName (String name)
    {
        setSlot (9, name); 
    }
    
    /**
     * Reads slot 9 under the same rule as getTitle.
     */
    public String getName ()
    {
        Object obj = getSlot (9);    
        try
        {
            if (obj == null)
            {
                return null;   
            }
        }
        catch (ArrayIndexOutOfBoundsException exc)
        {
            throw exc;
        }
        try
        {
            if (obj instanceof String)
            {
                return (String)obj;   
            }
        }
        catch (ArrayIndexOutOfBoundsException exc2)
        {
            throw exc2;
        }
        return null;    
    }
    
    public void setPriority (int value)
    {
        Integer intValue = new Integer (value);
        setSlot (10, intValue); 
    }
    
    /**
     * -1 is the default, the result for an empty or unreachable slot and the result for a value
     * that is not an Integer. A stored -1 therefore looks the same as a missing priority.
     */
    public int getPriority ()
    {
        Object obj = getSlot (10);    
        try
        {
            if (obj == null)
            {
                
                return -1;   
            }
        }
        catch (ArrayIndexOutOfBoundsException exc)
        {
            throw exc;
        }
        if (obj instanceof Integer)
        {
            Integer intValue = (Integer)obj;
            return intValue.intValue ();   
        }
        return -1;
    }
    
    public void setVisible (boolean flag)
    {
        Boolean boolValue = new Boolean (flag);
        setSlot (11, boolValue);    
    }
    
    public void setLabel (String value)
    {
        setSlot (12, value);
    }
    
    public void setHint (String value)
    {
        setSlot (13, value);
    }    
    
    /**
     * Columns use slot 15 and description uses slot 14, so setter order does not follow slot order
     * here.
     */
    public void setColumns (int value)
    {
        Integer intValue = new Integer (value);
        setSlot (15, intValue);
    }
    
    public void setDescription (String value)
    {
        setSlot (14, value);
    }
    
    public void setRows (int value)
    {
        Integer intValue = new Integer (value);
        setSlot (16, intValue);
    }
    
    public void setPath (String value)
    {
        setSlot (18, value);
    }
    
    public void setDepth (int value)
    {
        Integer intValue = new Integer (value);
        setSlot (19, intValue);
    }
    
    public void setWidth (int value)
    {
        Integer intValue = new Integer (value);
        setSlot (20, intValue); 
    }
    
    public void setSelected (boolean flag)
    {
        Boolean boolValue = new Boolean (flag);
        setSlot (17, boolValue);    
    }
    
    public void setExpanded (boolean flag)
    {
        Boolean boolValue = new Boolean (flag);
        setSlot (21, boolValue);    
    }
    
    public void setOffset (int value)
    {
        Integer intValue = new Integer (value);
        setSlot (22, intValue); 
    }
    
    public void setChecked (boolean flag)
    {
        Boolean boolValue = new Boolean (flag);
        setSlot (23, boolValue);    
    }
    
    public void setRequired (boolean flag)
    {
        Boolean boolValue = new Boolean (flag);
        setSlot (24, boolValue);    
    }
    
    public void setReadOnly (boolean flag)
    {
        Boolean boolValue = new Boolean (flag);
        setSlot (25, boolValue);    
    }
    
    public void setHidden (boolean flag)
    {
        Boolean boolValue = new Boolean (flag);
        setSlot (26, boolValue);
    }
    
    public void setAlias (String value)
    {
        setSlot (27, value);
    }
    
    public void setUrl (String value)
    {
        setSlot (28, value);    
    }
    
    public void setIcon (String value)
    {
        setSlot (29, value);    
    }
    
    public void setTooltip (String value)
    {
        setSlot (30, value); 
    }
    
    public void setComment (String value)
    {
        setSlot (31, value);     
    }
    
    /**
     * Slot 32, the last index, holds a TreeNode rather than a boxed primitive or a String.
     */
    public void setExtra (TreeNode value)
    {
        setSlot (32, value);
    }
    
    /**
     * Returns the backing array itself, not a copy. Writes through it change this store, and
     * passing it to the array constructor yields a store that shares the same slots.
     */
    public Object[] getValues ()
    {
        return values;
    }
}
