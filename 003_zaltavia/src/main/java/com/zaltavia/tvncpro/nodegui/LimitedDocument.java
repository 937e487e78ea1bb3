package com.zaltavia.tvncpro.nodegui;

import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

// Plain document that limits the length of its text.
// Change value "maxLength" attribute to programmatically limit text length.
//////////////////////////////////////////////////////////////////////////
public class LimitedDocument extends PlainDocument {
  // Version info for serialization
  static final long serialVersionUID = 6643884370209122691L;

  // Default length limit
  public static final int NO_LIMIT = 0;

  ////////////////////////////////
  // Attributes:
  ////////////////////////////////
  // Editor listener if any:
  protected EditListener listener = null;

  // Document length limit:
  protected int maxLength = NO_LIMIT;

  ////////////////////////////////
  // Methods:
  ////////////////////////////////
  // Constructors:
  public LimitedDocument( AbstractDocument.Content coords,
                          int length) throws IllegalArgumentException {
    super(coords);
    setMaxLength(length);
  }

  public LimitedDocument(int length) throws IllegalArgumentException {
    setMaxLength(length);
  }

  public LimitedDocument() {
    this(NO_LIMIT);
  }

  // Overrides with new functionality:
  //-----------------------------------
  // Override to restrict length of document:
  public void insertString( int offs, String str, AttributeSet a) throws BadLocationException {
    if( str == null) return;
    int maxinsert = getMaxLength() + 1 - getContent().length();
    if( getMaxLength() == NO_LIMIT || maxinsert >= str.length()) {
      super.insertString( offs, str, a);
      return;
    }
    if( maxinsert > 0)
      super.insertString( offs, str.substring( 0, maxinsert), a);

    //Call listener if any:
    if( listener != null)
      listener.textOverflow(this, offs, str, a);
  }

  // Attach an editor-listener to this Document (only one):
  public void setListener(EditListener listener) {
    if( this.listener == null)
      this.listener = listener;
    else
      throw new IllegalArgumentException( LimitedDocument.messages[3]);
  }

  // Remove an editor-listener from this Document (if given listener is "attached"):
  public void removeListener( EditListener listener) {
    if( this.listener == listener)
      this.listener = null;
  }

  //-----------------------------------
  // Constraint Methods:
  // Sets a new length limitation on the data in this Document.
  // Note: does not affect current document-length.
  // Signal error if new setting is less than current length.
  public void setMaxLength(int length) throws IllegalArgumentException {
    if( getLength() > length) {
      throw new IllegalArgumentException( LimitedDocument.messages[0]);
    }
    if( length < 0) {
      throw new IllegalArgumentException( LimitedDocument.messages[2] + length + LimitedDocument.messages[1]);
    }

    maxLength = length;
  }

  // Retrieves current limitation on the data in this Document.
  public int getMaxLength() { return maxLength;}

  //~--- static fields --------------------------------------------------

  /** messages **/
  private static final String[] messages = { decode(""), decode(""), decode(""), decode("") };

  // Decodes an obfuscated string constant
  private static String decode(String s) {
    char[] chars = s.toCharArray();
    for( int i = 0; i < chars.length; i++) {
      int key;
      switch( i % 5) {
        case 0: key = 97; break;
        case 1: key = 86; break;
        case 2: key = 72; break;
        case 3: key = 108; break;
        default: key = 86; break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}


//////////////////////////////////////////////////////////////////////////
//~
