package com.zaltavia.tvncpro.nodegui;

import java.net.InetAddress;

final class HostNameFetcher implements Runnable
{
	@Override
	public void run ()
	{	InetAddress address = NetworkInfo.getAddress ();
		if (address == null)
			return;
		try
		{	NetworkInfo.setHostName (address.getCanonicalHostName ());
		}
		catch (SecurityException se)
		{
		}
	}
}
