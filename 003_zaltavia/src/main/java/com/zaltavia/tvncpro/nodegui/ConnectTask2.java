/*
 * Tries to connect through the given TreeNode with the stored host, key and port. Only if connect
 * reports success does it start the supplied thread as a non-daemon thread. On failure it reports
 * code -2451 with a fixed message, and the thread is never started.
 */
package com.zaltavia.tvncpro.nodegui;

final class ConnectTask2 implements Runnable
	{
		
		final TreeNode connector;
		final String host;
		final String key;
		final int port;
		final Thread thread;
		
		private static final String errorMessage = decode( "" );
		
		// XOR cipher applied to the string constant
		private static String decode( String s )
		{
			char[] chars = s.toCharArray();
			for( int i = 0; i < chars.length; i++ )
			{
				int k;
				switch( i % 5 )
				{
					case 0: k = 82; break;
					case 1: k = 28; break;
					case 2: k = 13; break;
					case 3: k = 104; break;
					default: k = 22; break;
				}
				chars[i] = (char) ( chars[i] ^ k );
			}
			return new String( chars ).intern();
		}
		
		ConnectTask2( TreeNode ci,
			String h, String k, int p, Thread t )
		{
			connector = ci;
			host = h;
			key = k;
			port = p;
			thread = t;
		}
		
		@Override
		public void run()
		{
			try {
			if( ! connector.connect( host, key, port, true ) )
				{ 
				ErrorReporter.report( -2451, errorMessage  );
				return;
				}
			} catch (IllegalThreadStateException ie) { throw ie; }
			try {
			// The daemon flag has to be set before start, because setDaemon throws
			// IllegalThreadStateException on a live thread. That exception and any
			// SecurityException are swallowed, and start is then skipped.
			thread.setDaemon(false);
			thread.start();
			} catch( IllegalThreadStateException ie ) {
			} catch( SecurityException se ) {}
		}
	}
