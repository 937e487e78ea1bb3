package com.zaltavia.crosstie.keys;

/**
 * Owner record: the registration code that binds a short key to the
 * product key of the machine it was issued for. The code is
 * <code>pppp-sss-nnnnnnnnnn-kk-dddddd-ccc</code>: product code, site code and
 * serial of the product key, site code and serial of the short key, check.
 */
public class OwnerRecord implements LicenseApi {

  private static final int MAX_CHECK = 999;

  private static final int KEY_LENGTH = 33;

  protected int series;
  protected int serial;
  protected long expiry;
  protected int kind;
  protected long date;
  protected String text;

  /** Create the owner record of the given short key and product key. */
  public OwnerRecord( ShortKey shortKey, ProductKey productKey ) {
    this.series = productKey.getProductCode();
    this.serial = productKey.getSiteCode();
    this.expiry = productKey.getSerialNumber();
    this.kind = shortKey.getSiteCode();
    this.date = shortKey.getSerialNumber();
    this.text = buildText( this.series, this.serial, this.expiry, this.kind, this.date );
  }

  /** Create the owner record from its code; all fields are -1 when the code is not valid. */
  public OwnerRecord( String text ) {
    this.series = -1;
    this.serial = -1;
    this.expiry = -1;
    this.kind = -1;
    this.date = -1;
    this.text = null;
    if( OwnerRecord.isValid( text ) ) {
      long[] fields = OwnerRecord.parseFields( text );
      this.series = (int)fields[0];
      this.serial = (int)fields[1];
      this.expiry = fields[2];
      this.kind = (int)fields[3];
      this.date = fields[4];
      this.text = text;
    }
  }

  /** @return <em>true</em> if the provided owner code is valid. */
  public static boolean isValid( String text ) {
    if( text == null || text.length() != KEY_LENGTH ) return false;
    long[] fields = OwnerRecord.parseFields( text );
    if( fields == null ) return false;
    String built = buildText( (int)fields[0], (int)fields[1], fields[2], (int)fields[3], fields[4] );
    return built != null && built.equals( text );
  }

  /** @return The product series of a product code. */
  public static int encode( int productCode ) {
    return productCode / 100;
  }

  public String name() { return this.text; }

  public int series() { return this.series; }

  public int serial() { return this.serial; }

  public long expiry() { return this.expiry; }

  public int kind() { return this.kind; }

  public long date() { return this.date; }

  public String toString() {
    return this.text;
  }

  private static long[] parseFields( String text ) {
    String[] parts = text.split( "-" );
    if( parts.length != 6 ) return null;
    long[] fields = new long[6];
    try {
      for( int i = 0; i < parts.length; i++ ) fields[i] = Long.parseLong( parts[i] );
    } catch( NumberFormatException e ) {
      return null;
    }
    return fields;
  }

  private static int computeCheck( String digits ) {
    long check = 41;
    for( int i = 0; i < digits.length(); i++ ) {
      check = (check*31 + (digits.charAt( i ) - '0')*(i + 7)) % 1000003;
    }
    return (int)(check % (MAX_CHECK - 1)) + 1;
  }

  private static String buildText( int series, int serial, long expiry, int kind, long date ) {
    if( series < 1 || series > 9999 || serial < 1 || serial > 999 ) return null;
    if( expiry < 0 || expiry > 4294967295L || kind < 1 || kind > 99 || date < 1 || date > 999999 ) return null;
    String digits = new HiddenComponent( series ).format( 4 ) + "-" + new HiddenComponent( serial ).format( 3 ) + "-" +
                    new HiddenComponent( expiry ).format( 10 ) + "-" + new HiddenComponent( kind ).format( 2 ) + "-" +
                    new HiddenComponent( date ).format( 6 );
    return digits + "-" + new HiddenComponent( computeCheck( digits ) ).format( 3 );
  }

}
