/*
 * Seals TreeNode objects into SealedObject instances and opens them again, using two separate
 * cipher pairs. configure stores the raw key, the passphrase, the primary transformation (passed
 * as password), the secondary transformation and the key-factory algorithm, then calls initialize.
 * The primary pair is built from the raw key and a fixed IV, the secondary pair from a key derived
 * through PBEKeySpec over a fixed salt. encrypt and decrypt use the primary pair and the Secondary
 * variants the derived one, so settings must be in place and initialize run first. Checked
 * failures are logged through DebugLog and reported as null or false.
 */
package com.zaltavia.tvncpro.nodegui;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SealedObject;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public final class SecureKeyStore implements TerminalControls 
{
    /**
     * log forwards messages only while enabled is true.
     */
    private static final boolean verbose = false;
    private static final boolean enabled = true;
    private static final boolean strict = false;
    
    private static final String label;
    
    /**
     * Raw key bytes for the primary ciphers; the caller's array is kept by reference, not copied.
     */
    private byte[] key = null;
    /**
     * initPrimary passes this through createCipher to Cipher.getInstance, so it holds the primary
     * transformation name.
     */
    private char[] password = null;
    private static final char[] algorithmName = {};
    private static final byte[] firstIv = {};
    private Cipher encryptor = null;
    private Cipher decryptor = null;
    private char[] transformation = null;
    private static final byte[] secondIv = {};
    private Cipher secondEncryptor = null;
    private Cipher secondDecryptor = null;
    /**
     * Salt for the password-based derivation; with the same passphrase, algorithm and iteration
     * count the derived key comes out the same each time.
     */
    private static final byte[] pbeSalt = {};
    private char[] passphrase = null;
    private byte[] derivedKey = null;
    private char[] factoryAlgorithm = null;
    
    
    public static final int ivLength = 16;
    /**
     * 16 bytes is 128 bits, the key length initSecondary requests from the key factory.
     */
    public static final int keyLength = 16;
    public static final int blockSize = 16;
    
    /**
     * Changing this changes the derived key, so objects sealed under the old count can no longer
     * be opened with the secondary ciphers.
     */
    private static final int iterationCount = 10000;
    
    /**
     * Runs initPrimary and then initSecondary; because initSecondary is the left operand of &&, it
     * always runs, and true comes back only when the secondary pair was built and both primary
     * ciphers are non-null.
     */
    public boolean initialize()
    {
        initPrimary();
        
        return initSecondary() && encryptor != null && decryptor != null;
    }
    
    /**
     * Stores the five settings without copying the arrays and rebuilds every cipher; the result is
     * that of initialize.
     */
    public boolean configure( byte[] key, char[] passphrase, char[] password,
                              char[] transformation, char[] factoryAlgorithm )
    {
        setKey( key );
        setPassphrase( passphrase );
        setPassword( password );
        setTransformation( transformation );
        setFactoryAlgorithm( factoryAlgorithm );
        
        return initialize();
    }
    
    //  primary encryption methods follow.
    private void initPrimary() 
    {
        final String methodSig = (strings[1]);
        
        try {
            
            // SecretKeySpec rejects a bad key or algorithm with IllegalArgumentException before
            // either assignment below, so in that case ciphers from an earlier initialize stay in
            // place.
            SecretKeySpec keySpec = new SecretKeySpec( getKey(), new String( algorithmName )  );
            IvParameterSpec ivSpec = new IvParameterSpec( firstIv );
            
            // Encryptor and decryptor share key and IV; when createCipher fails it returns null
            // and the field is overwritten with null.
            encryptor = createCipher( getPassword(), keySpec, ivSpec, Cipher.ENCRYPT_MODE );
            decryptor = createCipher( getPassword(), keySpec, ivSpec, Cipher.DECRYPT_MODE);
            
        }
        catch( NullPointerException e ) {
            
            log( methodSig + strings[0] + e );
        }
        catch( IllegalArgumentException e ) {
            
            log( methodSig + strings[2] + e );
        }
    }
    
    /**
     * The password argument becomes the transformation name; each checked failure is logged and
     * yields null. Example: an unknown transformation logs "SecureKeyStore.createCipher: no such
     * algorithm: " followed by the exception.
     */
    private Cipher createCipher( char[] password, SecretKeySpec keySpec,
                                 IvParameterSpec ivSpec, int mode )
    {
        final String methodSig = (strings[20]);
        
        try {
            
            Cipher cipher = Cipher.getInstance( new String(password)  );
            cipher.init( mode, keySpec, ivSpec );
            
            return cipher;
        }
        catch( NullPointerException e ) {
            
            log( methodSig + strings[0] + e );
        }
        catch( NoSuchAlgorithmException e ) {
            
            log( methodSig + strings[18] + e );
        }
        catch( NoSuchPaddingException e ) {
            
            log( methodSig + strings[19] + e );
        }
        catch( InvalidKeyException e ) {
            
            log( methodSig + strings[17] + e );
        }
        catch( InvalidAlgorithmParameterException e ) {
            
            log( methodSig + strings[16] + e );
        }
        
        return null;
    }
    
    /**
     * Serializes conf and encrypts it with the given cipher through the SealedObject constructor;
     * returns null after logging when that fails.
     */
    private SealedObject seal( TreeNode conf, Cipher encryptOrDecrypt )
    {
        final String methodSig = (strings[10]);
        SealedObject sealed = null;
        
        try {
            
            sealed = new SealedObject( conf, encryptOrDecrypt );
        }
        catch( NullPointerException e ) {
            
            log( methodSig + strings[6] + e );
        }
        catch( IllegalBlockSizeException e ) {
            
            log( methodSig + strings[11] + e );
        }
        catch( IOException e ) {
            
            log( methodSig + strings[7] + e );
        }
        
        return sealed;
    }
    
    /**
     * Decrypts and deserializes with the given cipher; a result that is not a TreeNode, padding or
     * block-size errors, a missing class or an I/O problem each give null after logging.
     */
    private TreeNode unseal( SealedObject sealed, Cipher decryptor )
    {
        final String methodSig = (strings[8]);
        TreeNode unsealed = null;
        
        try {
            
            unsealed = (TreeNode) sealed.getObject( decryptor );
        }
        catch( NullPointerException e ) {
            
            log( methodSig + strings[6] + e );
        }
        catch( ClassCastException e ) {
            
            log( methodSig + strings[9] + e );
        }
        catch( ClassNotFoundException e ) {
            
            log( methodSig + strings[5] + e );
        }
        catch( IllegalBlockSizeException e ) {
            
            log( methodSig + strings[3] + e );
        }
        catch( BadPaddingException e ) {
            
            log( methodSig + strings[4] + e );
        }
        catch( IOException e ) {
            
            log( methodSig + strings[7] + e );
        }
        
        return unsealed;
    }
    
    /**
     * Null from this or decrypt means the failure was already logged; callers must check for it.
     */
    public SealedObject encrypt( TreeNode info )
    {
        return seal( info, encryptor );
    }
    
    public TreeNode decrypt( SealedObject sealed )
    {
        return unseal( sealed, decryptor );
    }
    //  'secondary' encryption methods follow.
    public SealedObject encryptSecondary( TreeNode info )
    {
        // Only decryptSecondary with the same passphrase, salt and settings opens what this
        // produces.
        return seal( info, secondEncryptor );
    }
    
    public TreeNode decryptSecondary( SealedObject sealed )
    {
        return unseal( sealed, secondDecryptor );
    }        
    /**
     * Derives a 128-bit key from the passphrase, salt and iteration count, records its encoded
     * bytes and builds the secondary pair from them with the shared IV, returning true only when
     * both ciphers exist. IllegalArgumentException is not caught here and would propagate through
     * initialize.
     */
    private boolean initSecondary()
    {
        final String methodSig = (strings[22]);
        
        try {
            
            SecretKeyFactory keyFactory =
                    SecretKeyFactory.getInstance( new String( getFactoryAlgorithm() ) );
            
            PBEKeySpec keySpec = new PBEKeySpec( getPassphrase(), pbeSalt, iterationCount,
                                                 128 );
            
            SecretKey derivedKey = keyFactory.generateSecret( keySpec );
            
            // Recorded before the ciphers are created, so getDerivedKey reflects this derivation
            // even when cipher creation fails.
            setDerivedKey( derivedKey.getEncoded()  );
            
            SecretKeySpec keySpecNext = new SecretKeySpec( derivedKey.getEncoded(),
                                                           new String( algorithmName ) );
            
            IvParameterSpec ivSpec = new IvParameterSpec( secondIv );
            
            secondEncryptor = createCipherWithKey( (char[]) getTransformation(),
                                                   (SecretKey) keySpecNext,
                                                   ivSpec, Cipher.ENCRYPT_MODE );
            secondDecryptor = createCipherWithKey( (char[]) getTransformation(),
                                                   (SecretKey) keySpecNext,
                                                   ivSpec, Cipher.DECRYPT_MODE );
            // Wipes the PBEKeySpec's own copy of the passphrase; the array in the passphrase field
            // is left as it is. Reached only when nothing above threw.
            keySpec.clearPassword();
            
            return secondEncryptor != null && secondDecryptor != null;
        }
        catch( NullPointerException e ) {
            
            log( methodSig + strings[21] + e );
        }
        catch( InvalidKeySpecException e ) {
            
            log( methodSig + strings[17] + e );
        }
        catch( NoSuchAlgorithmException e ) {
            
            log( methodSig + strings[18] + e );
        }
        
        return false;
    }
    
    /**
     * Same as createCipher but takes a ready SecretKey; it logs under the createCipher label too,
     * so log lines do not tell the two apart.
     */
    private Cipher createCipherWithKey( char[] transform, SecretKey next,
                                        IvParameterSpec ivSpec, int mode )
    {
        final String methodSig = (strings[20]);
        
        try {
            
            Cipher encryptor = Cipher.getInstance( new String( transform ) );
            encryptor.init( mode, next, ivSpec );
            
            return encryptor;
        }
        catch( NullPointerException e ) {
            
            log( methodSig + strings[0] + e );
        }
        catch( NoSuchAlgorithmException e ) {
            
            log( methodSig + strings[18] + e );
        }
        catch( NoSuchPaddingException e ) {
            
            log( methodSig + strings[19] + e );
        }
        catch( InvalidKeyException e ) {
            
            log( methodSig + strings[17] + e );
        }
        catch( InvalidAlgorithmParameterException e ) {
            
            log( methodSig + strings[16] + e );
        }
        
        return null;
    }
    
    
    
    /**
     * Setters and getters pass arrays by reference, so a caller changing an array after configure
     * alters what a later initialize uses.
     */
    public void setKey( byte[] keyin )
    {
        key = keyin;
    }
    
    public byte[] getKey()
    {
        return key;
    }
    
    
    
    public void setPassword( char[] passwordin )
    {
        password = passwordin;
    }
    
    public char[] getPassword()
    {
        return password;
    }
    
    public void setTransformation( char[] transformIn )
    {
        transformation = transformIn;
    }
    
    public char[] getTransformation()
    {
        return transformation;
    }
    
    public void setPassphrase( char[] phrase )
    {
        passphrase = phrase;
    }
    
    public char[] getPassphrase()
    {
        return passphrase;
    }
    
    public void setFactoryAlgorithm( char[] algorithm )
    {
        factoryAlgorithm = algorithm;
    }
    
    public char[] getFactoryAlgorithm()
    {
        return factoryAlgorithm;
    }
    
    private void setDerivedKey( byte[] secret )
    {
        derivedKey = secret;
    }
    
    public byte[] getDerivedKey()
    {
        return derivedKey;
    }
    /**
     * Static, so the provider dump happens at most once per loaded class, whichever instance asks.
     */
    private static boolean providersLogged = false;
    
    /**
     * Logs a header, then each installed security provider's name followed by every property as a
     * tab-separated key and value, then a footer.
     */
    private void logProviders() {
            
            if( !providersLogged ) {
                
                providersLogged = true;
                
                log( strings[15] );
                
                final Provider[] installedProviders = Security.getProviders();
                
                for( final Provider provider : installedProviders ) {
                    
                    log( strings[14] + provider.getName() );
                    
                    for( final Object key : provider.stringPropertyNames() ) {
                        
                        try {
                            
                            final String value = provider.getProperty( (String) key );
                            
                            log( ( "\t" + key + "\t" + value ) );
                        }
                        catch( NullPointerException nx ) {
                            
                            // Rethrown as is, so a failure here stops the dump with
                            // providersLogged already true, and it is not tried again.
                            throw nx;
                        }
                    }//  End ForEach
                }//  End ForEach
                
                log( strings[13] );
            }
        }
    
    
    /**
     * Every message gets the "SecureKeyStore." prefix and null messages are dropped. Callers build
     * messages as method name + error text + exception, for example "initPrimary" + ": invalid
     * key: " + e.
     */
    private void log( String message )
    {
        if( enabled && ( message != null ) ) {
            
            DebugLog.log( strings[12] + message );
        }        
    }
    
    /* begin encrypted constants */
    
    private static final String[] strings;
    
    static {
        label = "SecureKeyStore";
        // Callers index this array by number, so entries must keep their positions: 12 is the log
        // prefix, 20 names createCipher and 22 initSecondary, and reordering would mislabel log
        // lines.
        strings = new String[] {
            ": null argument: ", "initPrimary", ": invalid key: ", ": illegal block size: ",
            ": bad padding: ", ": class not found: ", ": null argument: ", ": I/O error: ",
            "unseal", ": not a tree node: ", "seal", ": illegal block size: ",
            "SecureKeyStore.", "End of security providers", "Provider: ", "Security providers:",
            ": invalid algorithm parameter: ", ": invalid key: ", ": no such algorithm: ", ": no such padding: ",
            "createCipher", ": null argument: ", "initSecondary"
        };
    }
    
    //  Reverses the XOR encoding of a constant using a repeating five-value mask.
    private static String decode( String encoded )
    {
        char[] chars = encoded.toCharArray();
        
        for( int index = 0; index < chars.length; index++ ) {
            
            int mask;
            
            // The mask depends on position mod 5; index 8 gives 8 % 5 = 3 and mask 117. XORing
            // with the same mask twice restores a character, so one routine both masks and
            // unmasks.
            switch( index % 5 ) {
                case 0:
                    mask = 80;
                    break;
                case 1:
                    mask = 28;
                    break;
                case 2:
                    mask = 26;
                    break;
                case 3:
                    mask = 117;
                    break;
                default:
                    mask = 31;
                    break;
            }
            
            chars[index] = (char) ( chars[index] ^ mask );
        }
        
        return new String( chars ).intern();
    }
    
        /* end encrypted constants */
    
}
