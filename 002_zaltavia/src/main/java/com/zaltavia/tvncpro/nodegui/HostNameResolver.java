package com.zaltavia.tvncpro.nodegui;

final class HostNameResolver implements Runnable
{
    @Override
	public void run() {
        try {
            NetworkAddresses.setHostName(NetworkAddresses.getFirstAddress().getHostName());
        }
        catch (NullPointerException ex) {
            NetworkAddresses.setHostName("");
        }
        catch (SecurityException ex2) {
            NetworkAddresses.setHostName("");
        }
    }
}
