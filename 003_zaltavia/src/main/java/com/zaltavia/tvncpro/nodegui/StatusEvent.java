/*
 * Event carrying a status string from its source. toString prepends a fixed prefix decoded once at
 * class load; each character of the prefix is XORed with a mask chosen by its index modulo 5.
 */
package com.zaltavia.tvncpro.nodegui;

import java.util.EventObject;

public class StatusEvent extends EventObject {

  /** 
   * Serial version UID
   */
  static final long serialVersionUID = -9019162923200983031L;

  
  //
  // Attributes.
  //
  
  private String label = null;  
  
  private static final String text;
  static {
  	char[] data = "".toCharArray();
  	int n = data.length;
  	int i = 0;
  	do {
  		switch (i % 5) {
  		  case 0 : data[i] ^= 99; break;
  		  case 1 : data[i] ^= 17; break;
  		  case 2 : data[i] ^= 26; break;
  		  case 3 : data[i] ^= 14; break;
  		  default: data[i] ^= 94;
  		}
  		i++;
  	} while (i < n);
  	text = new String(data).intern();
  }  
  
  public StatusEvent (Object source, String label) {
    super(source);
    this.label = label;
  }
  
  
  /**
   * Get the status string
   */
  public String getLabel() {
    return label;
  }
  
  
  /**
   * Event description override
   */
  public String toString() {
    // A null label prints as the word null through string concatenation.
    return text + this.label + "";
  }
}
