/*
 * Event carrying a Message from a node source to NodeEventListener receivers. The payload is held
 * as Object and checked on read: getNode yields it only when it is a Message, and toString picks
 * one of the fixed texts or the message's own text.
 */
package com.zaltavia.tvncpro.nodegui;

import java.util.EventObject;

import com.zaltavia.tvncpro.records.Message;

public class NodeEvent
  extends EventObject
{
  static final long serialVersionUID = 7325899349091980507L;
  private Object node = null;
  private static final String[] texts = { decode(""), decode(""), decode("") };
  
  public NodeEvent(Object source, Message message)
  {
    super(source);
    node = message;
  }
  
  // Undoes the XOR masking applied to the string constants.
  private static String decode(String text)
  {
    char[] chars = text.toCharArray();
    for (int index = 0; index < chars.length; index++)
    {
      int key;
      switch (index % 5)
      {
      case 0:
        key = 64;
        break;
      case 1:
        key = 63;
        break;
      case 2:
        key = 7;
        break;
      case 3:
        key = 2;
        break;
      default:
        key = 120;
        break;
      }
      chars[index] = (char)(chars[index] ^ key);
    }
    return new String(chars).intern();
  }
  
  public Message getNode()
  {
    // The constructor only stores a Message, so this returns null only when the event was built
    // with a null message.
    if ((node instanceof Message)) {
      return (Message)node;
    }
    return null;
  }
  
  @Override
  public String toString()
  {
    String text = "";
    try
    {
      if (node == null) {
        text = texts[0];
      } else if ((node instanceof Message)) {
        text = ((Message)node).toString();
      } else {
        text = texts[1];
      }
    }
    catch (NullPointerException e)
    {
      // A failure inside the message's toString appends the third fixed text and the exception to
      // whatever text was built so far.
      text = text + texts[2] + e;
    }
    return text;
  }
}
