package com.zaltavia.crosstie.keys;

import java.net.InetAddress;
import java.util.Random;

/**
 * Stand-alone product key generator and validator.
 */
public class ProductKey implements LicenseApi {

  private static final int PRIME_SEED = 97901;
  private static final int MAX_SITE_CODE = 999;

  private static final int KEY_LENGTH = 23;
  private static final int SEGMENT_COUNT = 3;

  protected int siteCode;
  protected int productCode;
  protected long serialNumber;
  protected String key;

  /**
   * Create a Product Key using the provided codes and serial number.
   * @param siteCode Site code between 1 and 999.
   * @param productCode Product code between 1 and 9999.
   * @param serialNumber User's serial number between 0 and 4294967295.
   */
  public ProductKey( int siteCode, int productCode, long serialNumber ) {
    this.siteCode = siteCode;
    this.productCode = productCode;
    this.serialNumber = serialNumber;
    this.key = buildKey( this.siteCode, this.productCode, this.serialNumber );
  }

  /**
   * Create a Product Key using the provided codes by deriving a serial number using
   * this computer's IP address.
   * @param siteCode Site code between 1 and 999.
   * @param productCode Product code between 1 and 9999.
   */
  public ProductKey( int siteCode, int productCode ) {
    this.siteCode = siteCode;
    this.productCode = productCode;
    try { this.serialNumber = ProductKey.addressToSerial( InetAddress.getLocalHost() ); }
    catch( Exception e ) { this.serialNumber = ProductKey.randomSerial(); }
    this.key = buildKey( this.siteCode, this.productCode, this.serialNumber );
  }

  /**
   * Create a Product Key using the provided codes by deriving a serial number using
   * the given address.
   * @param siteCode Site code between 1 and 999
   * @param productCode Product code between 1 and 9999.
   * @param serverAddress Address from which the serial number is derived.
   */
  public ProductKey( int siteCode, int productCode, InetAddress serverAddress ) {
    this.siteCode = siteCode;
    this.productCode = productCode;
    this.serialNumber = ProductKey.addressToSerial( serverAddress );
    this.key = buildKey( this.siteCode, this.productCode, this.serialNumber );
  }

  /**
   * Create a Product Key according to the specified product key string.
   * @param key Previously created product key string to validate.
   */
  public ProductKey( String key ) {
    if( ProductKey.isValid( key ) ) {
      this.siteCode = ProductKey.parseSiteCode( key );
      this.productCode = ProductKey.parseProductCode( key );
      this.serialNumber = ProductKey.parseSerial( key );
      this.key = buildKey( this.siteCode, this.productCode, this.serialNumber );
    } else {
      this.key = null;
      this.siteCode = -1;
      this.productCode = -1;
      this.serialNumber = -1;
    }
  }

  /** @return <em>true</em> if the provided generated product key is valid. */
  public static boolean isValid( String key ) {
    int site, product;
    long serial;
    boolean isValid = false;
    if( key != null && key.length() == KEY_LENGTH ) {
      site = ProductKey.parseSiteCode( key );
      product = ProductKey.parseProductCode( key );
      serial = ProductKey.parseSerial( key );
      String generatedKey = ProductKey.buildKey( site, product, serial );
      isValid = (generatedKey != null && generatedKey.equalsIgnoreCase( key ));
    }
    return isValid;
  }

  public int getSiteCode() { return this.siteCode; }

  public int getProductCode() { return this.productCode; }

  public long getSerialNumber() { return this.serialNumber; }

  public String getKey() { return this.key; }

  /** @return The serial number's bytes as decimal numbers, most significant first. */
  public String formatSerial() {
    StringBuffer formatted = new StringBuffer();
    long n = this.serialNumber;
    formatted.insert( 0, Long.toString( n % 256 ) );
    n /= 256;
    while( n > 0 ) {
      formatted.insert( 0, Long.toString( n % 256 ) + "." );
      n /= 256;
    }
    return formatted.toString();
  }

  /** @return <em>true</em> if provided product key object matches this one. */
  public boolean matches( ProductKey pk ) {
    return (pk != null &&
            this.siteCode == pk.siteCode &&
            this.productCode == pk.productCode &&
            this.serialNumber == pk.serialNumber &&
            this.key.equals( pk.key ));
  }

  public int hashCode() {
    return (int)this.serialNumber;
  }

  public String toString() {
    return this.key;
  }

  private static int computeCheck( int siteCode, int prodCode, long serialNumber ) {
    if( siteCode < 1 || siteCode > 999 ) return -1;
    if( prodCode < 1 || prodCode > 9999 ) return -1;
    if( serialNumber < 0 || serialNumber > 4294967295L ) return -1;
    int check = 29;

    // 1. Generate components.
    String site = new HiddenComponent( siteCode ).format( 3 );
    String prod = new HiddenComponent( prodCode ).format( 4 );
    String serial = new HiddenComponent( serialNumber ).format( 10 );

    int product0 = prod.charAt( 0 ) - '0';
    int product1 = prod.charAt( 1 ) - '0';
    int product2 = prod.charAt( 2 ) - '0';
    int product3 = prod.charAt( 3 ) - '0';
    int sit0 = site.charAt( 0 ) - '0';
    int sit1 = site.charAt( 1 ) - '0';
    int sit2 = site.charAt( 2 ) - '0';
    int serial1 = serial.charAt( 1 ) - '0';
    int serial2 = serial.charAt( 2 ) - '0';
    int serial3 = serial.charAt( 3 ) - '0';
    int serial4 = serial.charAt( 4 ) - '0';
    int serial5 = serial.charAt( 5 ) - '0';
    int serial6 = serial.charAt( 6 ) - '0';
    int serial7 = serial.charAt( 7 ) - '0';
    int serial8 = serial.charAt( 8 ) - '0';
    int serial9 = serial.charAt( 9 ) - '0';

    // 3. Add components to prime seed.
    check += PRIME_SEED +
              serial1*1 + product0*7 + serial2*11 + sit0*13 + serial3*17 +
              product1*19 + sit1*137 + serial4*29 + product2*461 + serial5*613 +
              product3*223 + sit2*239 + serial6*331 + serial7*463 +
              serial8*1733 + serial9*2437;
    int temp = sit1 + product2 + serial5;
    if( temp == (temp/2)*2 ) { // Bump by even number
      check += temp*53;
      if( product3 < 5 ) check += 247;
    } else { // Bump by odd number.
      check += temp*59;
      if( serial6 < 5 ) check += 131;
    }
    temp = sit2 + product3 + serial6;
    if( temp == (temp/2)*2 ) {
      check += temp*389;
    } else {
      check += temp*863;
    }
    temp = sit0 + product1 + product0;
    if( temp == (temp/3)*3 ) {
      check += temp*24677;
    } else {
      check += temp*15101;
    }
    if( serial6 == 3 || serial4 == 5 || serial2 == 7 ) check += serial5 + serial3 + serial1;
    if( serial5 == 2 || serial3 == 6 || serial1 == 9 ) check += serial6 + serial4 + serial2;

    // 4. Reduce to a check code between 1 and 998.
    return (check % (MAX_SITE_CODE - 1)) + 1;
  }

  private static String buildKey( int siteCode, int prodCode, long serialNumber ) {
    String key;
    if( siteCode >= 1 && siteCode <= 999 &&
        prodCode >= 1 && prodCode <= 9999 &&
        serialNumber >= 0 && serialNumber <= 4294967295L ) {
      int check = computeCheck( siteCode, prodCode, serialNumber );

      // 1. Format the parts for the resulting product key.
      String siteStr = new HiddenComponent( siteCode ).format( 3 );
      String prodStr = new HiddenComponent( prodCode ).format( 4 );
      String serialStr = new HiddenComponent( serialNumber ).format( 10 );
      String checkStr = new HiddenComponent( check ).format( 3 );

      // 2. Assemble segments.
      StringBuffer keyBuf = new StringBuffer();
      keyBuf.append( serialStr.charAt( 6 ) );
      keyBuf.append( serialStr.charAt( 1 ) );
      keyBuf.append( siteStr.charAt( 0 ) );
      keyBuf.append( checkStr.charAt( 2 ) );
      keyBuf.append( serialStr.charAt( 8 ) );
      keyBuf.append( '-' );
      keyBuf.append( prodStr.charAt( 2 ) );
      keyBuf.append( serialStr.charAt( 2 ) );
      keyBuf.append( siteStr.charAt( 1 ) );
      keyBuf.append( serialStr.charAt( 0 ) );
      keyBuf.append( prodStr.charAt( 0 ) );
      keyBuf.append( '-' );
      keyBuf.append( serialStr.charAt( 3 ) );
      keyBuf.append( siteStr.charAt( 2 ) );
      keyBuf.append( serialStr.charAt( 7 ) );
      keyBuf.append( checkStr.charAt( 0 ) );
      keyBuf.append( serialStr.charAt( 9 ) );
      keyBuf.append( '-' );
      keyBuf.append( prodStr.charAt( 1 ) );
      keyBuf.append( serialStr.charAt( 5 ) );
      keyBuf.append( prodStr.charAt( 3 ) );
      keyBuf.append( serialStr.charAt( 4 ) );
      keyBuf.append( checkStr.charAt( 1 ) );
      key = keyBuf.toString();
    } else {
      key = null;
    }
    return key;
  }

  private static long randomSerial() {
    Runtime rt = Runtime.getRuntime();
    Random rand = new Random( System.currentTimeMillis() + rt.freeMemory() + rt.totalMemory() + System.getProperty( systemPropertyKey ).hashCode() );
    rand.nextLong();
    rand.nextLong();
    return rand.nextLong() % 4294967295L;
  }

  private static long addressToSerial( InetAddress addr ) {
    long serialNumber = 0;
    int b;
    try {
      byte[] addrBytes = addr.getAddress();
      for( int i = 0; i < addrBytes.length; i++ ) {
        b = (addrBytes[i] < 0)? 256 + addrBytes[i] : addrBytes[i];
        serialNumber = (serialNumber*256) + b;
      }
    } catch( Exception e ) {
      serialNumber = ProductKey.randomSerial();
    }
    return serialNumber;
  }

  private static int parseProductCode( String key ) {
    if( key.length() != KEY_LENGTH ) return -1;
    String prodStr = key.substring( 10, 11 ) + key.charAt( 18 ) + key.charAt( 6 ) + key.charAt( 20 );
    int productCode = -1;
    try { productCode = Integer.parseInt( prodStr ); }
    catch( Exception e ) { productCode = -1; }
    return productCode;
  }

  private static int parseSiteCode( String key ) {
    if( key.length() != KEY_LENGTH ) return -1;
    String siteStr = key.substring( 2, 3 ) + key.charAt( 8 ) + key.charAt( 13 );
    int siteCode = -1;
    try { siteCode = Integer.parseInt( siteStr ); }
    catch( Exception e ) { siteCode = -1; }
    return siteCode;
  }

  private static long parseSerial( String key ) {
    if( key.length() != KEY_LENGTH ) return -1;

    String serialStr = key.substring( 9, 10 ) + key.charAt(  1 ) + key.charAt(  7 ) + key.charAt(  12 ) +
                       key.charAt( 21 ) + key.charAt( 19 ) + key.charAt(  0 ) + key.charAt(  14 ) +
                       key.charAt(  4 ) + key.charAt( 16 );
    long serialNumber = -1;
    try { serialNumber = Long.parseLong( serialStr ); }
    catch( Exception e ) { serialNumber = -1; }
    return serialNumber;
  }

  private static int parseCheck( String key ) {
    if( key.length() != KEY_LENGTH ) return -1;
    String checkStr = key.substring( 15, 16 ) + key.charAt( 22 ) + key.charAt( 3 );
    int check = -1;
    try { check = Integer.parseInt( checkStr ); }
    catch( Exception e ) { check = -1; }
    return check;
  }

  /** System property name mixed into the random serial seed. */
  private final static String systemPropertyKey;
  static {
    // 1. Decode the property name.
    char[] cryptoKey = "".toCharArray();
    for( int i = 0; ; i++ ) { if( i >= cryptoKey.length ) break;
      // 2. Bitwise xor with a magic value based on position within string.
      switch( i%5 ) {
        case 0: cryptoKey[i] = (char)(cryptoKey[i] ^ 'Y'); break;
        case 1: cryptoKey[i] = (char)(cryptoKey[i] ^ 4);   break;
        case 2: cryptoKey[i] = (char)(cryptoKey[i] ^ 'R'); break;
        case 3: cryptoKey[i] = (char)(cryptoKey[i] ^ 'b'); break;
        default:cryptoKey[i] = (char)(cryptoKey[i] ^ 'l');
      }
    }
    // 3. Convert to a string and intern() it.
    systemPropertyKey = "user.name";
  }

}
