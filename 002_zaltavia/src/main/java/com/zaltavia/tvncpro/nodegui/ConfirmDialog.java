/*
 * Builds a confirmation dialog whose body is a column of labelled rows and whose footer holds OK
 * and cancel buttons. The constructor only stores captions and state, and showDialog does the real
 * work: it lays out the rows, creates the listeners and then the buttons, hands off to the base
 * class and picks the default button. createRows records each row index that addField returns, and
 * the public setters write through those indices, so they reach a row only after showDialog has
 * run. setExtraEnabled and setOkEnabled are read during layout, so they must be set before
 * showDialog.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.WindowConstants;

import com.zaltavia.tvncpro.records.ActionHost;

public final class ConfirmDialog extends BaseDialog implements ActionHost, WindowConstants
{
    private static final boolean debugEnabled=false;
    private static final String titlePrefix;
    private static final String okTooltipText;
    private static final String cancelTooltipText;
    private static final String headerLabel;
    private static final String subtitleLabel;
    private static final String sideLabel;
    private static final String noteLabel;
    private static final String messageLabel;
    private static final String footerLabel;
    private static final int defaultRows=9;
    private static final String headerText;
    private static final String subtitleText;
    private static final String sideText;
    private static final String noteText;
    private static final String optionalText;
    private static final String messageText;
    private static final String footerText;
    private static final String extraText;
    /**
     * OkListener2 acts only when an event's command equals okLabel, and the OK button gets this
     * caption as its text, so the two must stay equal.
     */
    protected String okLabel;
    protected JButton okButton;
    protected String cancelLabel;
    protected JButton cancelButton;
    protected ActionListener okListener;
    protected ActionListener cancelListener;
    protected String okTooltip;
    protected String cancelTooltip;
    /**
     * Row indices start at -1 and are filled in by createRows from what addField returns; a setter
     * called before layout, or for a row that was skipped, passes -1.
     */
    private int headerRow;
    private int subtitleRow;
    private int sideRow;
    private int noteRow;
    private int optionalRow;
    private int messageRow;
    private int footerRow;
    private boolean extraEnabled;
    private boolean okEnabled;
    /**
     * Run by close with this dialog as the first argument and two nulls, before the window is
     * closed.
     */
    private TripleFilter closeCallback;
    private static Icon icon;
    /**
     * Index 0 is the text for a non-positive count, 1 the cancel caption, 2 the OK caption and 3
     * the font family.
     */
    private static final String[] strings;

    /**
     * The title is titlePrefix followed by string3; string and string2 become the heading and
     * subheading rows, which are shown only when non-empty.
     */
    public ConfirmDialog(JFrame frame,Color color,String string,String string2,String string3)
    {
        super(frame,color,(titlePrefix + string3),null,true,true);
        okLabel=strings[2];
        okButton=null;
        cancelLabel=strings[1];
        cancelButton=null;
        okListener=null;
        cancelListener=null;
        okTooltip=okTooltipText;
        cancelTooltip=cancelTooltipText;
        headerRow=-1;
        subtitleRow=-1;
        sideRow=-1;
        noteRow=-1;
        optionalRow=-1;
        messageRow=-1;
        footerRow=-1;
        extraEnabled=true;
        okEnabled=true;
        closeCallback=null;
        heading=string;
        subheading=string2;
    }

    public ConfirmDialog(JFrame frame,Color color,String string)
    {
        this(frame,color,"","",string);
    }
    @Override
    public void showDialog(boolean b)
    {
        if(dialogFont==null){
            dialogFont=new Font(strings[3],1,16);
        }
        loadIcon();
        // The listeners must exist before createButtons, which attaches them only when they are
        // non-null; swapping these calls would leave both buttons without listeners.
        createRows();
        createListeners();
        createButtons();
        super.showDialog(b);
        // OK is the default only when it is enabled and mode is 0; in any nonzero mode the OK
        // button is left out of the button row, so cancel becomes the default.
        if(getOkEnabled()){
            setDefaultButton(okButton);
            if(RuntimeFlags.mode!=0){
                setDefaultButton(cancelButton);
            }
        }else{
            setDefaultButton(cancelButton);
        }
    }
    @Override
    public void display()
    {
        showDialog(true);
    }
    private void createRows()
    {
        // Eighteen cells leave room for the fullest layout, which fills rows 0 to 11: heading,
        // subheading, separator, header, subtitle, side, separator, note, optional, message,
        // footer, separator.
        int n=18;
        if(n<0){
            n=0;
        }
        try{
            cells=new Cell[n];
            columnIndex=0;
            rowIndex=0;
            do{
                if((heading==null)||(heading.length()<=0)) break;
                setGapBefore(20);
                setGapAfter(0);
                addLabel(rowIndex,heading);
                ++rowIndex;
            } while(false);
            do{
                if((subheading==null)||(subheading.length()<=0)) break;
                setGapBefore(0);
                setGapAfter(0);
                addLabel(rowIndex,subheading);
                ++rowIndex;
            } while(false);
            setGapBefore(5);
            setGapAfter(10);
            // The top separator appears only when a heading or subheading was added, so a dialog
            // without them starts with the header row at 0.
            if(rowIndex>0){
                addSeparator(rowIndex);
                ++rowIndex;
            }
            setGapBefore(20);
            setGapAfter(0);
            headerRow=addField(rowIndex,headerText,128);
            ++rowIndex;
            setGapBefore(0);
            subtitleRow=addField(rowIndex,subtitleText,128);
            ++rowIndex;
            sideRow=addField(rowIndex,sideText,128);
            ++rowIndex;
            addSeparator(rowIndex);
            ++rowIndex;
            noteRow=addField(rowIndex,noteText,128);
            ++rowIndex;
            do{
                // Without the optional row, optionalRow stays -1 and the message and footer rows
                // move up by one.
                if(!getExtraEnabled()) break;
                optionalRow=addField(rowIndex,optionalText,128);
                ++rowIndex;
            } while(false);
            messageRow=addField(rowIndex,messageText,128);
            ++rowIndex;
            footerRow=addField(rowIndex,footerText,128);
            ++rowIndex;
            addSeparator(rowIndex);
        }catch(ArrayIndexOutOfBoundsException|NullPointerException throwable){
            cells=null;
        }
        setRowHint(headerRow,headerLabel);
        setRowHint(subtitleRow,subtitleLabel);
        setRowHint(sideRow,sideLabel);
        setRowHint(noteRow,noteLabel);
        setRowHint(messageRow,messageLabel);
        setRowHint(footerRow,footerLabel);
    }
    /**
     * The cancel button is never default-capable; OK is made default here, but showDialog picks
     * the final default afterwards.
     */
    private void createButtons()
    {
        cancelButton=new JButton(cancelLabel);
        cancelButton.setDefaultCapable(false);
        if(cancelListener!=null){
            cancelButton.addActionListener(cancelListener);
        }
        okButton=new JButton(okLabel);
        okButton.setDefaultCapable(true);
        setDefaultButton(okButton);
        if(okListener!=null){
            okButton.addActionListener(okListener);
        }
        if(showTooltips){
            cancelButton.setToolTipText(cancelTooltipText);
            okButton.setToolTipText(okTooltipText);
        }
        // Mnemonics use each caption's first character; both calls share one try, so an empty
        // cancel caption also leaves OK without a mnemonic.
        try{
            cancelButton.setMnemonic(cancelLabel.charAt(0));
            okButton.setMnemonic(okLabel.charAt(0));
        }catch(StringIndexOutOfBoundsException stringIndexOutOfBoundsException){
            // an empty label simply gets no mnemonic
        }
        // With OK enabled and mode 0 the row is OK then cancel; otherwise cancel stands alone.
        JButton[] arrjButton=getOkEnabled()?(RuntimeFlags.mode!=0?new JButton[]{cancelButton}:new JButton[]{okButton,cancelButton}):new JButton[]{cancelButton};
        setButtons(arrjButton);
    }
    private void createListeners()
    {
        cancelListener=new CancelListener(this);
        okListener=new OkListener2(this);
    }
    private void close()
    {
        // The dialog is marked inactive before the callback runs, so the callback sees it as
        // inactive while its window is still open.
        active=false;
        if(closeCallback!=null){
            closeCallback.check(this,null,null);
        }
        closeWindow();
        AlertHelper.notifyClosed();
    }
    private void loadIcon()
    {
        // Loaded by the first dialog to need it and kept in the static field, so later instances
        // reuse it.
        if(icon==null){
            icon=DialogUtil.getIcon(AppContext.getIconSource());
        }
        setDialogIcon(icon);
    }
    public void setHeader(String string)
    {
        setRowText(headerRow,string);
    }
    public void setSubtitle(String string)
    {
        setRowText(subtitleRow,string);
    }
    public void setDetail(String string)
    {
        setRowText(sideRow,string);
    }
    public void setNote(String string)
    {
        setRowText(noteRow,string);
    }
    public void setCount(int n)
    {
        // For a count of 0 or less the optional row shows the strings[0] text, and in nonzero mode
        // the number is also stored; setCount(3) only stores 3, while setCount(0) in mode 0 only
        // sets the text.
        if(n<=0){
            setRowText(optionalRow,strings[0]);
            if(RuntimeFlags.mode!=0){
                setRowValue(optionalRow,n);
            }
        }else{
            setRowValue(optionalRow,n);
        }
    }
    public void setMessage(String string)
    {
        setRowText(messageRow,string);
    }
    public void setMessageVisible(boolean bl)
    {
        setRowVisible(messageRow,bl);
    }
    public void setFooter(String string)
    {
        setRowText(footerRow,string);
    }
    /**
     * Read by createRows, so changing it after showDialog neither adds nor removes the optional
     * row.
     */
    public void setExtraEnabled(boolean bl)
    {
        extraEnabled=bl;
    }
    public boolean getExtraEnabled()
    {
        return extraEnabled;
    }
    public void setOkEnabled(boolean bl)
    {
        okEnabled=bl;
    }
    public boolean getOkEnabled()
    {
        return okEnabled;
    }
    public void setCloseCallback(TripleFilter tripleFilter)
    {
        closeCallback=tripleFilter;
    }
    public TripleFilter getCloseCallback()
    {
        return closeCallback;
    }
    /**
     * Lets other classes in this package run the private close sequence.
     */
    static void requestClose(ConfirmDialog confirmDialog)
    {
        confirmDialog.close();
    }
    // String constants are stored XOR-masked and unmasked when the class loads.
    private static String decode(String encoded)
    {
        // Each character is XORed with one of five masks chosen by its index modulo 5, and the
        // result is interned so that equal constants share one instance.
        char[] chars=encoded.toCharArray();
        for(int i=0;i<chars.length;i++){
            int mask;
            switch(i%5){
                case 0:
                    mask=122;
                    break;
                case 1:
                    mask=18;
                    break;
                case 2:
                    mask=75;
                    break;
                case 3:
                    mask=19;
                    break;
                default:
                    mask=106;
                    break;
            }
            chars[i]=(char)(chars[i]^mask);
        }
        return new String(chars).intern();
    }
    static {
        String[] table=new String[4];
        okTooltipText=decode("");
        headerLabel=decode("");
        footerText=decode("");
        headerText=decode("");
        subtitleLabel=decode("");
        noteLabel=decode("");
        messageText=decode("");
        optionalText=decode("");
        titlePrefix=decode("");
        subtitleText=decode("");
        messageLabel=decode("");
        footerLabel=decode("");
        sideLabel=decode("");
        noteText=decode("");
        sideText=decode("");
        cancelTooltipText=decode("");
        extraText=decode("");
        table[0]=decode("");
        table[1]=decode("");
        table[2]=decode("");
        table[3]=decode("");
        strings=table;
        icon=null;
    }
}
