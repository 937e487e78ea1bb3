/*
 * Holds a host's display name, network address and port, with -1 meaning no known port. parse()
 * splits text on a separator taken from the static strings and uses StringChecks.isAddress to tell
 * an address from a name. describe() builds display text back from the parts. equals() counts two
 * entries as equal when they share a non-empty name and the port, or else a matching address and
 * the port.
 */
package com.zaltavia.tvncpro.nodegui;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

public final class HostAddress {

 private String name = null;
 private String address = null;
 private int port = -1;
 private static final String[] strings;

 static {
  String[] decoded = new String[2];
  decoded[0] = decode("");
  decoded[1] = decode("");
  strings = decoded;
 }

 // Reverses the XOR obfuscation of a string literal
 private static String decode(String text) {
  char[] chars = text.toCharArray();
  for (int i = 0; i < chars.length; i++) {
   int key;
   switch (i % 5) {
    case 0:
     key = 33;
     break;
    case 1:
     key = 85;
     break;
    case 2:
     key = 24;
     break;
    case 3:
     key = 24;
     break;
    default:
     key = 78;
     break;
   }
   chars[i] = (char) (chars[i] ^ key);
  }
  return new String(chars).intern();
 }

 public HostAddress(String name, String address, int port) {
  this.name = name;
  this.address = address;
  this.port = port;
 }

 public HostAddress(String name, String address) {
  this(name, address, -1);
 }

 public HostAddress(String name) {
  this(name, null, -1);
 }

 public HostAddress() {
  this(null, null, -1);
 }

 /**
  * Null or non-numeric text gives -1, the same value that means no port; "5900" gives 5900, "abc"
  * gives -1.
  */
 private static int parsePort(String strPort) {
  try {
   return Integer.parseInt(strPort);
  } catch (NullPointerException |NumberFormatException ex) {
   return -1;
  }
 }

 public static HostAddress parse(String hostAddress) {
  String separator = strings[1];
  try {
   // Null input, or input starting with the separator, ends in a NullPointerException that the
   // catch turns into an empty HostAddress.
   if (hostAddress.startsWith(separator)) hostAddress = null;
   String name = null;
   String address = null;
   int port = -1;
   StringTokenizer toker = new StringTokenizer(hostAddress, separator, false);

   if (toker.hasMoreTokens()) {
    // The first token is only read as a name when the prefix check fails
    if (!hostAddress.startsWith("")) {
     name = toker.nextToken();

     // A first token that looks like an address moves to address, so the next token is read as a
     // port.
     if (StringChecks.isAddress(name)) {
      address = name;
      name = null;
     }
    }
   }

   // When no address is known yet, the second token becomes the address if StringChecks accepts
   // it, and an optional third token is the port. When the first token was already the address,
   // the second token is the port.
   if (toker.hasMoreTokens()) {
    if (address == null) {
     address = toker.nextToken();

     if (StringChecks.isAddress(address)) {
      if (toker.hasMoreTokens()) port = parsePort(toker.nextToken());

     } else {
      // A second token that is not an address is read as a port, so a name followed by a port
      // parses with no address.
      port = parsePort(address);
      address = null;
     }
    } else {
     port = parsePort(toker.nextToken());
    }
   }

   return new HostAddress(name, address, port);

  } catch (NullPointerException |IndexOutOfBoundsException |NoSuchElementException ex) {
   return new HostAddress();
  }
 }

 public void setName(String name) {
  this.name = name;
 }

 public String getName() {
  return name;
 }

 public void setAddress(String address) {
  this.address = address;
 }

 public String getAddress() {
  return address;
 }

 public void setPort(int port) {
  this.port = port;
 }

 public int getPort() {
  return port;
 }

 @Override
 public boolean equals(Object o) {
  if (this == o) return true;
  if (!(o instanceof HostAddress)) return false;

  HostAddress hostAddress = (HostAddress) o;

  try {
   // Matching names are not enough on their own: the ports must match too, and if they don't, the
   // address check below still runs.
   if (getName().length() > 0 && hostAddress.getName().length() > 0) {
    if (getName().equals(hostAddress.getName()) &&
          getPort() == hostAddress.getPort()) return true;
   }
  } catch (NullPointerException npe) {
   // a missing name falls back to comparing addresses
  }

  try {
   // A null address on either side makes the entries unequal; two empty addresses never match,
   // since at least one must be non-empty.
   if ((getAddress().length() > 0 || hostAddress.getAddress().length() > 0) &&
         getAddress().equals(hostAddress.getAddress()) &&
         getPort() == hostAddress.getPort()) return true;
  } catch (NullPointerException npe) {
   return false;
  }

  return false;
 }

 /**
  * Null parts count as empty. The address is left out when it equals strings[0], when the name
  * duplicates it, or when viewWithAddress is false. The port is always appended, including -1 when
  * no port is known.
  */
 public String describe(boolean viewWithAddress) {
  String name = getName();
  String address = getAddress();
  if (name == null) name = "";
  if (address == null) address = "";
  String description  = "";

  if (address.equals(strings[0])) {
   description = name;

  } else if (name.length() <= 0) {
   description = address;

  } else if (address.length() <= 0) {
   description = name;

  } else if (name.equals(address)) {
   description = address;

  } else if (viewWithAddress) {
   description = name + "" + address;

  } else {
   description = name;
  }

  description += "" + getPort();
  if (description == null) description = "";

  return description;
 }

 @Override
 public String toString() {
  // Includes the address beside the name.
  return describe(true);
 }
}
