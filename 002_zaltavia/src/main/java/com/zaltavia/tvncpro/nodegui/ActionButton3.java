/*
 * A JButton that keeps a caption and a file filter and passes both, with a component, color and
 * style, to a new ButtonRenderer on each render call, storing the string it returns as the result.
 * The shorter render overloads pass null for the component, color and text, so the stored caption
 * is used. A filter set before render is copied into the renderer. After render, setFilter updates
 * both the field and the renderer, and getFilter reads from the renderer.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

public final class ActionButton3 extends JButton {
	
	static final long serialVersionUID = 7363577749860938756L;
	
   /**
     * Primary style
     */
    public static final int STYLE_PRIMARY = 1;
    /**
     * Secondary style
     */	
    public static final int STYLE_SECONDARY = 2;
    /**
     * Tertiary style
     */	
    public static final int STYLE_TERTIARY = 3;
    
	private ButtonRenderer renderer = null;
	private String result = null;
	private String label = null;
	private BaseFileFilter filter = null;  

	public ActionButton3() { super(); }  
	public ActionButton3(Icon icon) { super(icon); }
	public ActionButton3(String text) { super(text); }
	public ActionButton3(Action a) { super(a); }
    public ActionButton3(String text, Icon icon) { super(text, icon); }
    
    /**
     * A null text keeps the current caption, and each call replaces the previous renderer. For
     * example, size 7 is drawn as STYLE_PRIMARY. Returns true only when the result is non-null and
     * non-empty.
     */
    public boolean render(Component comp, Color color, int size, String text) {
		if (text != null)
			setCaption(text);
		text = getCaption();
		renderer = new ButtonRenderer();
		// Unknown styles fall back to the primary style
		if (size != STYLE_PRIMARY && size != STYLE_SECONDARY && size != STYLE_TERTIARY)
			size = STYLE_PRIMARY;
		// The filter is copied in here because the renderer was created fresh on the line above.
		renderer.setFilter(filter);
		result = renderer.render(comp, color, size, text);
    	return result != null && result.length() > 0;
    }
    
    public boolean render(int size) {
    	return render(null, null, size, null);
    }
    
    public boolean render(int size, String text) {
    	return render(null, null, size, text);
    }
    
    public boolean render() {
    	return render(null, null, STYLE_PRIMARY, null);
    }
    
    public String getResult() { return result; }
    
    public void setCaption(String label) { this.label = label; }
    
    public String getCaption() { return label; }
    
    public void setFilter(BaseFileFilter filter) {
        this.filter = filter;
        ButtonRenderer renderer = this.renderer; 
        if (renderer != null)
            renderer.setFilter(filter);
    }
    
    /**
     * Once render has run, the renderer's filter is returned instead of this field.
     */
    public BaseFileFilter getFilter() {
        ButtonRenderer renderer = this.renderer;
        if (renderer == null)
            return this.filter;
        return renderer.getFilter();
    }
}
