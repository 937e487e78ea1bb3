/*
 * Collects three kinds of option checks, ScopedOption, IntCheck and StringCheck, and runs their
 * load or save steps as groups. The add methods append to lists that are created on first use. The
 * run methods iterate array snapshots built by syncArrays, which they call only while the array
 * they need is still null. runAllPrimaryChecks runs the three load passes and
 * runAllSecondaryChecks the three save passes, each continuing past a failing group. A failed save
 * pass is recorded through SettingsStore.setFailure.
 */
package com.zaltavia.tvncpro.nodegui;

import java.util.ArrayList;

public class ValidationGroup {

	protected ScopedOption[] checks = null;
	/**
	 * These capacities are only the initial ArrayList sizes; the lists grow past them as checks
	 * are added.
	 */
	protected int checksCapacity = 2;
	
	protected IntCheck[] intChecks = null;
	protected int intChecksCapacity = 2;
	
	protected StringCheck[] stringChecks = null;
	protected int stringChecksCapacity = 2;
	
	/**
	 * The lists are the source of truth; the protected arrays are copies that change only when
	 * syncArrays runs.
	 */
	private ArrayList<ScopedOption> checkList = null;
	private ArrayList<IntCheck> intCheckList = null;
	private ArrayList<StringCheck> stringCheckList = null;
	
	protected String name = null;
	
	/**
	 * Rebuilds all three snapshots whenever it is called, copying each existing list into a new
	 * array. A list that was never created leaves its array null, so the matching run methods
	 * return true without running anything.
	 */
	protected void syncArrays()
	{
			
		try {
		if( checkList != null )
			checks = checkList.toArray(new ScopedOption[checkList.size()]);
		} catch (NullPointerException ne) { throw ne; }
		
		try {
		if( intCheckList != null )
			intChecks = intCheckList.toArray(new IntCheck[intCheckList.size()]);
		} catch (NullPointerException ne) { throw ne; }
		
		try {
		if( stringCheckList != null )
			stringChecks = stringCheckList.toArray(new StringCheck[stringCheckList.size()]);
		} catch (NullPointerException ne) { throw ne; }
		
	}
	
	/**
	 * Returns false only when building or appending the ScopedOption throws NullPointerException
	 * or IndexOutOfBoundsException. The new check receives this group as its owner.
	 */
	public boolean addCheck( String optName,
			boolean state, ActivityControl ha )
	{
		
		try {
		if( checkList == null )
		{
			checkList = new ArrayList<ScopedOption>( checksCapacity );
		}
		} catch (NullPointerException ne) { throw ne; }
		
		try 
		{
			checkList.add( new ScopedOption( this, optName, state, ha ) );
		} 
		catch (java.lang.IndexOutOfBoundsException ie) { return false; }
		catch (NullPointerException ne ) { return false; }
		return true;
	}
	
	/**
	 * Works the same way as addCheck, for IntCheck entries backed by an IntCheckHandler.
	 */
	public boolean addIntCheck( String optName, int num,
			IntCheckHandler da )
	{
		try 
		{
		if( intCheckList == null )
		{
			intCheckList = new ArrayList<IntCheck>( intChecksCapacity );
		}
		} catch(NullPointerException ne) { throw ne; }
		
		try {
			intCheckList.add( new IntCheck( this, optName, num, da ) );
		} 
		catch (NullPointerException ne) { return false; }
		catch (IndexOutOfBoundsException ie) { return false; }
		return true;
	}

	/**
	 * Works the same way as addCheck, for StringCheck entries backed by a StringValue.
	 */
	public boolean addStringCheck( String optName, String str,
			StringValue sva )
	{
		
		try {
		if( stringCheckList == null )
		{
			stringCheckList = new ArrayList<StringCheck>( stringChecksCapacity );
		}
		} catch( NullPointerException ne) { throw ne; }
		
		try {
			stringCheckList.add( 
					new StringCheck( this, optName, str, sva ) );
		} catch (NullPointerException ne) { return false; }
		catch (IndexOutOfBoundsException ie) { return false; }
		return true;
	}
	
	/**
	 * Calls load on every ScopedOption and returns true only if all of them returned true. For
	 * example, results true, false, true give false after all three have run.
	 * ErrorReporter.resultCode is read once at entry; if it is non-zero, the first check's result
	 * is returned and the rest are skipped. A NullPointerException from a null entry or from load
	 * ends the pass with false.
	 */
	protected boolean runPrimaryChecks()
	{
		int i = ErrorReporter.resultCode;
		boolean rval, rmaster = true;

		try {
		if( checks == null )
			syncArrays();
		} catch (NullPointerException ne) { throw ne; }

		if( checks == null ) { return rmaster; }

		try {
		for( ScopedOption cb : checks )
		{
			try { rval = cb.load(); } 
			catch( NullPointerException ne ) { throw ne; }

			if( i != 0 ) { return rval; }

			if( ! rval ) { rmaster = false; }

			if( i != 0 ) { break; }
		}
		}
		catch (NullPointerException ne){ return false; }
		catch(ArrayIndexOutOfBoundsException ne ){ return false; }

		return rmaster;
	}

	/**
	 * Same pass as runPrimaryChecks, but it calls save on each ScopedOption.
	 */
	protected boolean runSecondaryChecks()
	{
		int i = ErrorReporter.resultCode;
		boolean rval, rmaster = true;

		try {
		if( checks == null )
			syncArrays();
		} catch (NullPointerException ne) { throw ne; }

		if( checks == null ) { return rmaster; }

		try {
		for( ScopedOption cb : checks )
		{
			try { rval = cb.save(); } 
			catch( NullPointerException ne ) { throw ne; }

			if( i != 0 ) { return rval; }

			if( ! rval ) { rmaster = false; }

			if( i != 0 ) { break; }
		}
		}
		catch (NullPointerException ne){ return false; }
		catch(ArrayIndexOutOfBoundsException ne ){ return false; }

		return rmaster;
	}

	/**
	 * Load pass over the IntCheck snapshot, with the same result-code and failure rules as
	 * runPrimaryChecks.
	 */
	protected boolean runIntPrimaryChecks()
	{
		int i = ErrorReporter.resultCode;
		boolean rval, rmaster = true;

		try {
		if( intChecks == null )
			syncArrays();
		} catch (NullPointerException ne) { throw ne; }

		if( intChecks == null ) { return rmaster; }

		try {
		for( IntCheck cb : intChecks )
		{
			try { rval = cb.load(); } 
			catch( NullPointerException ne ) { throw ne; }

			if( i != 0 ) { return rval; }

			if( ! rval ) { rmaster = false; }

			if( i != 0 ) { break; }
		}
		}
		catch (NullPointerException ne){ return false; }
		catch(ArrayIndexOutOfBoundsException ne ){ return false; }

		return rmaster;
	}

	/**
	 * Save pass over the IntCheck snapshot, with the same rules as runPrimaryChecks.
	 */
	protected boolean runIntSecondaryChecks()
	{
		int i = ErrorReporter.resultCode;
		boolean rval, rmaster = true;

		try {
		if( intChecks == null )
			syncArrays();
		} catch (NullPointerException ne) { throw ne; }

		if( intChecks == null ) { return rmaster; }

		try {
		for( IntCheck cb : intChecks )
		{
			try { rval = cb.save(); } 
			catch( NullPointerException ne ) { throw ne; }

			if( i != 0 ) { return rval; }

			if( ! rval ) { rmaster = false; }

			if( i != 0 ) { break; }
		}
		}
		catch (NullPointerException ne){ return false; }
		catch(ArrayIndexOutOfBoundsException ne ){ return false; }

		return rmaster;
	}
	
	/**
	 * Load pass over the StringCheck snapshot, with the same rules as runPrimaryChecks.
	 */
	protected boolean runStringPrimaryChecks()
	{
		int i = ErrorReporter.resultCode;
		boolean rval, rmaster = true;

		try {
		if( stringChecks == null )
			syncArrays();
		} catch (NullPointerException ne) { throw ne; }

		if( stringChecks == null ) { return rmaster; }

		try {
		for( StringCheck cb : stringChecks )
		{
			try { rval = cb.load(); } 
			catch( NullPointerException ne ) { throw ne; }

			if( i != 0 ) { return rval; }

			if( ! rval ) { rmaster = false; }

			if( i != 0 ) { break; }
		}
		}
		catch (NullPointerException ne){ return false; }
		catch(ArrayIndexOutOfBoundsException ne ){ return false; }

		return rmaster;
	}

	/**
	 * Save pass over the StringCheck snapshot, with the same rules as runPrimaryChecks.
	 */
	protected boolean runStringSecondaryChecks()
	{
		int i = ErrorReporter.resultCode;
		boolean rval, rmaster = true;

		try {
		if( stringChecks == null )
			syncArrays();
		} catch (NullPointerException ne) { throw ne; }

		if( stringChecks == null ) { return rmaster; }

		try {
		for( StringCheck cb : stringChecks )
		{
			try { rval = cb.save(); } 
			catch( NullPointerException ne ) { throw ne; }

			if( i != 0 ) { return rval; }

			if( ! rval ) { rmaster = false; }

			if( i != 0 ) { break; }
		}
		}
		catch (NullPointerException ne){ return false; }
		catch(ArrayIndexOutOfBoundsException ne ){ return false; }

		return rmaster;
	}
	
	protected boolean runAllPrimaryChecks()
	{
		boolean rval = true;
		
		// every check group is always run; if any of them fails,
		// the whole test fails
		if( ! runPrimaryChecks() )
			{ rval = false; }
		
		if( ! runIntPrimaryChecks() )
			{ rval = false; }
		
		if( ! runStringPrimaryChecks() )
			{ rval = false; }
		
		return rval;
	}
	
	public boolean runAllSecondaryChecks()
	{
		boolean successful = true;
		// msg keeps the message read after the last failing group. If both the boolean and the
		// string passes fail, the string pass's message is the one passed to setFailure.
		String msg = null;
		
		// every check group is always run; if any of them fails,
		// the whole test fails
		if( ! runSecondaryChecks() )
			{ successful = false; msg = SettingsStore.getLastMessage(); }
		
		if( ! runIntSecondaryChecks() )
			{ successful = false; msg = SettingsStore.getLastMessage(); }
		
		if( ! runStringSecondaryChecks() )
			{ successful = false; msg = SettingsStore.getLastMessage(); }
		
		// setFailure is called only on failure, so a fully successful run leaves the SettingsStore
		// failure state as it was.
		try { 
		if( ! successful )
			SettingsStore.setFailure(true, msg );
		} catch (NullPointerException ne) { throw ne; }
		
		return successful;
	}
	
	public void setName( String n ) { name = n; }
	public String getName() { return name; }
	
}
