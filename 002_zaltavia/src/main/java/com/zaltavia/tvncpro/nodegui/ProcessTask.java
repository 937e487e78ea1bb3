/*
 * Runnable that defers a call to Installer.process. When run, it passes the captured controller,
 * directory string, charset number and TextPairEditor in constructor order.
 */
package com.zaltavia.tvncpro.nodegui;

final class ProcessTask
   implements Runnable
{
	final TreeController session;
	final String dir;
	final int charset;
	final TextPairEditor ec;

   ProcessTask( TreeController session,
	                   String dir,
	                   int charset,
	                   TextPairEditor ec )
   {
		this.session = session;
      this.dir = dir;
      this.charset = charset;
		this.ec = ec;
   }

   public void run()
   {
		Installer.process( session,
								dir,
								charset,
								ec );
   }
}
