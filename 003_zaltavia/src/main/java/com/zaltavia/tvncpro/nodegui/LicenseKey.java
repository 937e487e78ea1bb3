/*
 * Holds a license key string and answers validity and days-left queries about it. The answers
 * depend on class-wide flags set by checkLicense. checkLicense runs the AppContext verifier,
 * creating a LicenseCheck first if none is installed. If the verifier passes, the native
 * WindowsTLALicenseUtils check must also pass before the class counts as checked. isKeyValid and
 * daysLeftFor read these flags first, and they call the native routines with the key and the log
 * path only when a license is valid. Each constructor runs checkLicense while no check has
 * completed.
 */
package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.jni.license.WindowsTLALicenseUtils;

import java.io.Serializable;

public final class LicenseKey implements Cloneable, Serializable
{
    /**
     * A key of any other length is rejected by isKeyValid before any license test.
     */
    public static final int KEY_LENGTH = 21;

    private static final String encodedLabel;
    private static final String prefix;
    private static final boolean debugMode = false;

    /**
     * Returned by daysLeftFor when the verifier found no valid license.
     */
    private static final int TRIAL_DAYS = 5;

    static final long serialVersionUID = -3469679850247133828L;

    /**
     * May be null, since the no-argument constructor stores null.
     */
    private String key = null;
    /**
     * These static flags are shared by all instances. licenseValid holds the verifier's result,
     * checked marks a completed check, and checking marks that checkLicense has started.
     */
    private static boolean licenseValid = false;
    private static boolean checked      = false;
    private static boolean checking     = false;

    static
    {
        prefix       = "";
        encodedLabel = "";

        licenseValid = false;
        checked      = false;
        checking     = false;
    }

    /**
     * Returns false if a call has already started, or if the verifier passed but the native check
     * failed. It returns true in every other case, including when the verifier found no valid
     * license.
     */
    public static boolean checkLicense()
    {
        try
        {
            // A check has already been started
            if ( checking )
            {
                return   false;
            }
        }
        catch ( NullPointerException npe )
        {
            throw npe;
        }

        // Track checking state
        try
        {
            // Nothing here clears this flag, so every later call stops at the guard above and
            // returns false.
            checking = true;
        }
        catch ( NullPointerException npe )
        {
            throw npe;
        }

        // Initialise if needed
        try
        {
            if ( AppContext.instance == null )
            {
                AppContext.instance = new LicenseCheck();
            }
        }
        catch ( NullPointerException npe )
        {
            throw npe;
        }

        try
        {
            if ( AppContext.instance != null )
            {
                licenseValid = AppContext.instance.verify();
            }
        }
        catch ( NullPointerException npe )
        {
            throw npe;
        }

        try
        {
            // checked is cleared first. It stays false only when the verifier passed and the
            // native check failed.
            checked = false;
            if ( licenseValid )
            {
                // The native check must pass as well
                if ( !WindowsTLALicenseUtils.a() )
                {
                    // Remain unchecked
                    return   false;
                }
                checked = true;
            }
            else
            {
                // A failed verifier still counts as a completed check. Key queries then take the
                // no-license branches of isKeyValid and daysLeftFor.
                checked = true;
            }
        }
        catch ( NullPointerException npe )
        {
            throw npe;
        }

        return   true;
    }

    /**
     * The result of checkLicense is ignored; the key is stored whether or not the check succeeds.
     */
    public LicenseKey( final String key )
    {
        if ( !checked )
        {
            checkLicense();
        }
        setKey( key );
    }

    public LicenseKey()
    {
        this( null );
    }

    /**
     * The tests run in this order: unchecked returns false, a wrong length returns false, no valid
     * license returns true for any 21-character key, and otherwise the native routine decides.
     * Once the class is checked, a null key throws NullPointerException at the length test.
     */
    public static boolean isKeyValid( final String key )
    {
        try
        {
            if ( !checked )
            {
                return   false;
            }
        }
        catch ( NullPointerException npe )
        {
            throw npe;
        }

        try
        {
            if ( key.length() != KEY_LENGTH )
            {
                return   false;
            }
        }
        catch ( NullPointerException npe )
        {
            // key is not checked for null by callers
            throw npe;
        }

        try
        {
            if ( !licenseValid )
            {
                return   true;
            }
        }
        catch ( NullPointerException npe )
        {
            throw npe;
        }

        try
        {
            // A NullPointerException from the log path lookup or from the native call turns into
            // false.
            return   WindowsTLALicenseUtils.a( key, LogWriter.getLogPath() );
        }
        catch ( NullPointerException npe )
        {
            return   false;
        }
    }

    /**
     * Returns -1 when the class is unchecked, TRIAL_DAYS (5) when there is no valid license, -1
     * for a key that isKeyValid rejects, and otherwise the native per-key count. For example, with
     * no valid license even a null key gets 5.
     */
    public static int daysLeftFor( final String key )
    {
        // If license not checked, ...
        try
        {
            if ( !checked )
            {
                return -1;
            }
        }
        catch ( NullPointerException npe )
        {
            throw npe;
        }

        try
        {
            // If license not valid, ...
            if ( !licenseValid )
            {
                return   TRIAL_DAYS;
            }
        }
        catch ( NullPointerException npe )
        {
            throw npe;
        }

        // If key is not valid, ...
        try
        {
            if ( !isKeyValid(key) )
            {
                return -1;
            }
        }
        catch ( NullPointerException npe )
        {
            throw npe;
        }

        // Days left is key-specific
        try
        {
            return   WindowsTLALicenseUtils.b( key, LogWriter.getLogPath() );
        }
        catch ( NullPointerException npe )
        {
            return   -1;
        }
    }

    public boolean isValid()
    {
        return   isKeyValid( getKey() );
    }


    public void setKey( final String newKey )
    {
        this.key = newKey;
    }

    public String getKey()
    {
        return   this.key;
    }

    public int getDaysLeft()
    {
        return   daysLeftFor( getKey() );
    }

    @Override
    public String toString()
    {
        // String concatenation renders a null key as the text null after the prefix.
        return   prefix + getKey();
    }

    /**
     * Copies the object and gives the copy its own String for the key. It returns null when
     * cloning fails or when the key is null, because new String(null) throws a
     * NullPointerException that is caught here.
     */
    @Override
    public Object clone()
    {
        LicenseKey cloned = null;
        try
        {
            cloned = (LicenseKey)super.clone();
            cloned.setKey( new String(this.getKey()) );
        }
        catch ( NullPointerException npe )
        {
            // Handle any exceptions generated
            cloned = null;
        }
        catch ( CloneNotSupportedException cnse )
        {
            // Handle any exceptions generated
            cloned = null;
        }

        try
        {
            if ( cloned == null )
            {
                return   null;
            }

            // Return cloned object
            return   (Object)cloned;
        }
        catch ( NullPointerException npe )
        {
            throw npe;
        }
    }

}
