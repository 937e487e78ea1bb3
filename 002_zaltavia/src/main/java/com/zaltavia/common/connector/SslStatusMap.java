/*
 * Gives each SSLEngineResult handshake status a fixed number from 1 to 5, and each result status a
 * number from 1 to 4. Both tables are indexed by the constant's ordinal, so the numbers do not
 * depend on the order in which the enum declares its constants. Any ordinal with no assignment
 * stays 0.
 */
package com.zaltavia.common.connector;

import javax.net.ssl.SSLEngineResult;

class SslStatusMap {
	static final int[] handshakeOrdinals = new int[SSLEngineResult.HandshakeStatus.values().length];
	static
	{
		try {
			// Each assignment has its own NoSuchFieldError catch, so a constant missing at run
			// time leaves only its own slot at 0 and the other slots still fill.
			handshakeOrdinals[SSLEngineResult.HandshakeStatus.FINISHED.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
			
		}
		
		try {
			handshakeOrdinals[SSLEngineResult.HandshakeStatus.NOT_HANDSHAKING.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
			
		}
		
		try {
			handshakeOrdinals[SSLEngineResult.HandshakeStatus.NEED_TASK.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
			
		}
		
		try {
			handshakeOrdinals[SSLEngineResult.HandshakeStatus.NEED_UNWRAP.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
			
		}
		
		try {
			handshakeOrdinals[SSLEngineResult.HandshakeStatus.NEED_WRAP.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
			
		}
	}

	static final int[] statusOrdinals = new int[SSLEngineResult.Status.values().length];
	
	static {
		try {
			statusOrdinals[SSLEngineResult.Status.BUFFER_UNDERFLOW.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
			
		}

		try {
			statusOrdinals[SSLEngineResult.Status.BUFFER_OVERFLOW.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
			
		}
		
		try {
			statusOrdinals[SSLEngineResult.Status.CLOSED.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
			
		}
		
		try {
			statusOrdinals[SSLEngineResult.Status.OK.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
			
		}
	}
}
