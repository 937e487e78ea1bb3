package com.zaltavia.crosstie.keys;

/**
 * HiddenComponent holds one number of a key and formats it as a
 * fixed number of decimal digits.
 */
public class HiddenComponent implements LicenseApi {

  protected long value;

  public HiddenComponent( long value ) {
    this.value = value;
  }

  /** @return The value zero-padded (or cut from the left) to exactly <em>width</em> digits. */
  public String format( int width ) {
    StringBuffer digits = new StringBuffer( Long.toString( Math.abs( this.value ) ) );
    while( digits.length() < width ) digits.insert( 0, '0' );
    return digits.substring( digits.length() - width );
  }

}
