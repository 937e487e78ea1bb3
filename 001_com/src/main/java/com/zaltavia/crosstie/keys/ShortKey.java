package com.zaltavia.crosstie.keys;

/**
 * Stand-alone short license generator and validator. This produces a 12
 * digit key.
 */
public class ShortKey implements LicenseApi {

  private static final int PRIME_SEED = 97901;
  private static final int MAX_CODE = 9999;

  private static final int KEY_LENGTH = 12;
  private static final int SEGMENT_COUNT = 4;

  protected int siteCode;
  protected long serialNumber;
  protected String key;

  /**
   * Create a Short Key using the provided codes.
   * @param siteCode Site code between 1 and 99.
   * @param serialNumber User's serial number between 1 and 999999.
   */
  public ShortKey( int siteCode, long serialNumber ) {
    this.siteCode = siteCode;
    this.serialNumber = serialNumber;
    this.key = buildKey( siteCode, serialNumber );
  }

  /**
   * Create a Short Key according to the specified key string.
   * @param key Previously created product key string to validate.
   */
  public ShortKey( String key ) {
    if( ShortKey.isValid( key ) ) {
      this.siteCode = ShortKey.parseSiteCode( key );
      this.serialNumber = ShortKey.parseSerial( key );
      this.key = buildKey( this.siteCode, this.serialNumber );
    } else {
      this.key = null;
      this.siteCode = -1;
      this.serialNumber = -1;
    }
  }

  /** @return <em>true</em> if the provided generated short key is valid. */
  public static boolean isValid( String key ) {
    int site;
    long serial;
    if( key != null && key.length() == KEY_LENGTH ) {
      site = ShortKey.parseSiteCode( key );
      serial = ShortKey.parseSerial( key );
      String generatedKey = ShortKey.buildKey( site, serial );
      if( generatedKey != null && generatedKey.equalsIgnoreCase( key ) ) return true;
    }
    return false;
  }

  public int getSiteCode() { return this.siteCode; }

  public long getSerialNumber() { return this.serialNumber; }

  public String getKey() { return this.key; }

  /** @return <em>true</em> if provided product key object matches this one. */
  public boolean matches( ShortKey sk ) {
    return (sk != null &&
            this.siteCode == sk.siteCode &&
            this.serialNumber == sk.serialNumber &&
            this.key.equals( sk.key ));
  }

  public String toString() {
    return this.key;
  }

  private static int computeCheck( int siteCode, long serialNumber ) {
    if( serialNumber < 1 || serialNumber > 999999 || siteCode < 1 || siteCode > 99 ) return -1;
    int check = 37;
    // 1. Generate components.
    String site = new HiddenComponent( siteCode ).format( 2 );
    String serial = new HiddenComponent( serialNumber ).format( 6 );
    int serial0 = serial.charAt( 0 ) - '0';
    int serial1 = serial.charAt( 1 ) - '0';
    int serial2 = serial.charAt( 2 ) - '0';
    int serial3 = serial.charAt( 3 ) - '0';
    int serial4 = serial.charAt( 4 ) - '0';
    int serial5 = serial.charAt( 5 ) - '0';
    int sit0 = site.charAt( 0 ) - '0';
    int sit1 = site.charAt( 1 ) - '0';

    // 3. Add components to prime seed.
    check += PRIME_SEED + sit1*449 + sit0*647 + serial0*1 + serial1*331 + serial2*2741 +
             serial3*827 + serial4*9437 + serial5*21997;
    if( serial5 == (serial5 / 2)*2 ) {                // Number is even.
      check += serial2*83 + serial0 + serial4;
      if( serial5 < 5 ) check += serial1+(9 - serial5)*37;
      else               check += serial5 + (9 - serial3)*97;
    } else {                                    // Number is odd.
      check += serial1 + serial5 + serial3*11;
      if( serial5 < 5 ) check += serial3 + (9 - serial5)*89;
      else               check += serial5 + (9 - serial1)*73;
    }
    if( serial5 == 3 || serial5 == 7 ) check += 72493; // Bump if serial ends in 3 or 7.
    if( serial4 == 1 || serial4 == 5 || serial4 == 7 ) check += 2609; // Bump if serial's next-to-last digit is 1, 5 or 7.
    if( serial3 == 2 || serial3 == 5 || serial3 == 9 ) check += 77237; // Bump if serial's third-to-last digit is 2, 5 or 9.

    // 4. Return a check code between 1 and current max - 1.
    return (check % (MAX_CODE - 1)) + 1;
  }

  private static String buildKey( int siteCode, long serialNumber ) {
    String key;
    if( serialNumber >= 1 && serialNumber <= 999999 &&
        siteCode >= 1 && siteCode <= 99 ) {
      int check = computeCheck( siteCode, serialNumber );

      // 1. Format the parts for the resulting key.
      String siteStr = new HiddenComponent( siteCode ).format( 2 );
      String serialStr = new HiddenComponent( serialNumber ).format( 6 );
      String checkStr = new HiddenComponent( check ).format( 4 );

      // 2. Assemble segments.
      StringBuffer keyBuf = new StringBuffer();
      keyBuf.append( checkStr.charAt( 3 ) );
      keyBuf.append( serialStr.charAt( 3 ) );
      keyBuf.append( checkStr.charAt( 2 ) );
      keyBuf.append( serialStr.charAt( 5 ) );
      keyBuf.append( serialStr.charAt( 2 ) );
      keyBuf.append( siteStr.charAt( 0 ) );
      keyBuf.append( serialStr.charAt( 1 ) );
      keyBuf.append( serialStr.charAt( 4 ) );
      keyBuf.append( serialStr.charAt( 0 ) );
      keyBuf.append( checkStr.charAt( 1 ) );
      keyBuf.append( siteStr.charAt( 1 ) );
      keyBuf.append( checkStr.charAt( 0 ) );
      key = keyBuf.toString();
    } else {
      key = null;
    }
    return key;
  }

  private static int parseSiteCode( String key ) {
    if( key.length() != KEY_LENGTH ) return -1;

    String siteStr = key.substring( 5, 6 ) + key.charAt( 10 );
    int siteCode = -1;
    try { siteCode = Integer.parseInt( siteStr ); }
    catch( Exception e ) { siteCode = -1; }
    return siteCode;
  }

  private static long parseSerial( String key ) {
    if( key.length() != KEY_LENGTH ) return -1;

    String serialStr = key.substring( 8, 9 ) + key.charAt( 6 ) + key.charAt( 4 ) +
                       key.charAt( 1 ) + key.charAt( 7 ) + key.charAt( 3 );
    long serialNumber = -1;
    try { serialNumber = Long.parseLong( serialStr ); }
    catch( Exception e ) { serialNumber = -1; }
    return serialNumber;
  }

  private static int parseCheck( String key ) {
    if( key.length() != KEY_LENGTH ) return -1;

    String checkStr = key.substring( 11, 12 ) + key.charAt( 9 ) +
                      key.charAt( 2 ) + key.charAt( 0 );
    int check = -1;
    try { check = Integer.parseInt( checkStr ); }
    catch( Exception e ) { check = -1; }
    return check;
  }

}
