/*
 * Holds a salt length, a password and a random salt that is created on first use. getSalt calls
 * generateSalt the first time and caches the result. setLength drops the cached salt when the new
 * length differs, so the next getSalt creates one of the right size. Negative lengths are replaced
 * with DEFAULT_LENGTH. toString masks the password and, through getSalt, may create the salt as a
 * side effect.
 */
package com.zaltavia.tvncpro.nodegui;

public final class PasswordSalt implements TerminalControls
{
  public static final int DEFAULT_LENGTH = 16;

  private static final boolean UNUSED_FLAG = false;

  private byte[]
    salt = null;

  private int
    length = DEFAULT_LENGTH;

  /**
   * Starts as the shared empty array. Null is allowed and reads back as an empty string from
   * getPassword.
   */
  private char[]
    password = DEFAULT_PASSWORD;

  private static final char[]
    EMPTY_CHARS = new char[] { };

  /**
   * One shared array instance. setPassword(char[]) stores the caller's array by reference without
   * copying it.
   */
  public static final char[]
    DEFAULT_PASSWORD = EMPTY_CHARS;

  // Strings (3)
  private static final String[] strings;

  static
  {
    final String[] foo = { "", "", "" };

    for (int barPos = 0; barPos < foo.length; ++barPos)
    {
      final char[] p = foo[barPos].toCharArray();

      for (int i = 0; i < p.length; ++i)
      {
        int mask;

        switch (i % 5)
        {
          case 0:  mask = 32;  break;
          case 1:  mask = 126; break;
          case 2:  mask = 34;  break;
          case 3:  mask = 90;  break;
          default: mask = 69;  break;
        }

        p[i] = (char)(p[i] ^ mask);
      }

      foo[barPos] = new String(p).intern();
    }

    // Labels used by toString: index 2 starts the password line, index 0 the salt line and index 1
    // the length line.
    strings = new String[] { "Salt: ", "Length: ", "Password: " };
  }

  public PasswordSalt(int length)
  {
    setLength(length);
  }

  public PasswordSalt()
  {
    this(DEFAULT_LENGTH);
  }

  public byte[] generateSalt()
  {
    // Repeats the setLength guard so a negative size never reaches the array allocation.
    if (length < 0)
    {
      length = DEFAULT_LENGTH;
    }

    byte[] generatedBytes = new byte[length];
    java.security.SecureRandom sourceGenerator = null;

    try
    {
      sourceGenerator = java.security.SecureRandom.getInstance(getPassword());
    }
    catch (final java.security.NoSuchAlgorithmException failedToInstantiate)
    {
      // When the requested algorithm is unavailable, falls back to the platform's default
      // SecureRandom.
      sourceGenerator = new java.security.SecureRandom();
    }

    // Seeds a second generator with length seed bytes from the first, then fills the output with
    // length random bytes. A length of 0 gives an empty array.
    java.security.SecureRandom saltGenerator = new java.security.SecureRandom(sourceGenerator.generateSeed(length));

    saltGenerator.nextBytes(generatedBytes);

    return generatedBytes;
  }

  public void setPassword(final String password)
  {
    int resultCode = ErrorReporter.resultCode;
    if (password==null)
    {
      this.password = null;
      if (resultCode==0) return;
    } 
    else this.password = password.toCharArray();
  }

  public void setPassword(final char[] password)
  {
    this.password = password;
  }

  public String getPassword()
  {
    // Null becomes an empty string, so callers never receive null.
    if (this.password==null) return "";
    else return new String(this.password);
  }

  private void setSalt(final byte[] salt)
  {
    this.salt = salt;
  }

  public byte[] getSalt()
  {
    // A null salt, whether unset so far or cleared by setLength, is generated, stored and returned
    // on this call.
    return ((salt==null) ? ((salt = generateSalt())) : ( salt ));
  }

  public void setLength(int length)
  {
    if (length < 0)
    {
      length = DEFAULT_LENGTH;
    }

    // Keeps the cached salt only when its size matches the new length. For example, with a 16-byte
    // salt, setLength(16) keeps it and setLength(8) clears it.
    if ((salt != null) && (length != salt.length))
    {
      setSalt((byte[])null);
    }

    this.length = length;
  }

  public int getLength()
  {
    return this.length;
  }

  @Override
  public String toString()
  {
    // Shows only whether a password is set, never its characters.
    String strval = strings[2]+(this.password == null ? "" : "********")+"\n";
    strval+=strings[0]+DialogUtil.formatBytes(getSalt())+"\n";
    strval+=strings[1]+getLength()+"\n"; return strval;
  }
}
