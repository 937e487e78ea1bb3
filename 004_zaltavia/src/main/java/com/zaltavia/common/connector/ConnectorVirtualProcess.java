/*
 * Opens a TCP connection to a host and port, builds a client-mode TLS engine limited to one
 * protocol and two cipher suites, and hands the channel, the engine and a list of possible server
 * replies to a ConnectionSession that runs the exchange. The static connect method assembles
 * everything in a fixed order: provider registration, socket setup, reply list, trust managers,
 * SSL engine, then session start. It then blocks in writeReplies until the session reports it is
 * done, and writes one line per returned reply, a fixed prefix followed by that reply's port.
 * destroy stops the session and clears the reference fields.
 */
package com.zaltavia.common.connector;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.InetSocketAddress;
import java.net.StandardSocketOptions;
import java.nio.channels.SocketChannel;
import java.security.KeyStore;
import java.security.Security;
import java.util.Vector;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import com.zaltavia.common.virtual.VirtualProcess;

public class ConnectorVirtualProcess extends VirtualProcess implements Connector
{
	private static final boolean DEBUG = false;
	private static final String TEXT;

	protected ConnectionSession session = null;
	protected String host = null;
	protected int port = -1;
	protected InetSocketAddress address;
	protected SocketChannel channel = null;

	protected Vector<ServerReply> replies = null;

	protected SSLContext sslContext = null;
	protected SSLEngine sslEngine;

	/**
	 * Looked up by index in connect and writeReplies: 13 names the factory algorithm, 12 the
	 * SSLContext protocol, 15 the only enabled protocol, 17 and 18 the cipher suites, and the rest
	 * are line prefixes or error text.
	 */
	private static final String[] TEXTS;

	static
	{
		TEXT = decode("");
		// The length must reach the highest index read elsewhere, which is 18.
		String[] strings = new String[19];
		strings[0] = decode("");
		strings[1] = decode("");
		strings[2] = decode("");
		strings[3] = decode("");
		strings[4] = decode("");
		strings[5] = decode("");
		strings[6] = decode("");
		strings[7] = decode("");
		strings[8] = decode("");
		strings[9] = decode("");
		strings[10] = decode("");
		strings[11] = decode("");
		strings[12] = decode("");
		strings[13] = decode("");
		strings[14] = decode("");
		strings[15] = decode("");
		strings[16] = decode("");
		strings[17] = decode("");
		strings[18] = decode("");
		TEXTS = strings;
	}

	// Restores a string literal that is stored in encoded form
	private static String decode(String s)
	{
		char[] cs = s.toCharArray();
		for(int i = 0;i<cs.length;i++)
		{
			int k;
			// The key cycles through five values by position; for example index 7 gives 7 % 5 = 2,
			// so k = 100.
			switch(i % 5)
			{
				case 0: k = 25; break;
				case 1: k = 50; break;
				case 2: k = 100; break;
				case 3: k = 44; break;
				default: k = 75; break;
			}
			cs[i] = (char)(cs[i] ^ k);
		}
		// Interning means equal decoded results share one String instance.
		return new String(cs).intern();
	}

	public static ConnectorVirtualProcess connect(String host, int port, String key) throws IOException
	{
		ConnectorVirtualProcess ch = null;
		KeyStore ks = null,
			ts = null;
		KeyManagerFactory kmf;
		TrustManagerFactory tmf;
		TrustManager[] utm;
		String[] suites, protos;

		/* Register BouncyCastle as the preferred provider */
		try
		{
			// Position 1 puts the provider first in lookup order; a failure is only printed and
			// the connection continues with the existing providers.
			Security.insertProviderAt(new BouncyCastleProvider(), 1);
		}
		catch(Exception ex)
		{
			System.err.println(TEXTS[16]);
			System.err.println(TEXTS[14]+ex);
		}

		// Begin the connection process
		ch = new ConnectorVirtualProcess(host, port);
		ch.address = new InetSocketAddress(host, port);
		ch.channel = SocketChannel.open();
		// In blocking mode connect below returns only once the TCP connection is established.
		ch.channel.configureBlocking(true);
		ch.channel.setOption(StandardSocketOptions.TCP_NODELAY, true);
		{
			java.net.Socket s = ch.channel.socket();
			s.setTcpNoDelay(true);
			// 65536 / 1 is 65536, so both buffers are requested at 64 KiB.
			s.setSendBufferSize((int)(65536 / 1));
			s.setReceiveBufferSize((int)(65536 / 1));
			s.setSoTimeout(0); // Block indefinitely on reads
		}
		ch.channel.connect(ch.address);

		// Prepare the list of replies that can come from the server
		try
		{
			// An UnknownHostException here ends connect with null; other IOExceptions propagate to
			// the caller.
			ch.replies = ServerReply.create();
		}
		catch(java.net.UnknownHostException uhex)
		{
			uhex.printStackTrace();
			return null;
		}

		try
		{
			ks = KeyStore.getInstance(KeyStore.getDefaultType());
			ts = KeyStore.getInstance(KeyStore.getDefaultType());
			// Loading with null creates empty stores, so the key manager factory starts with no
			// keys.
			ks.load(null);
			ts.load(null);
			{
				kmf = KeyManagerFactory.getInstance(TEXTS[13]);
				tmf = TrustManagerFactory.getInstance(TEXTS[13]);
			}
			kmf.init(ks, null);
			// A null KeyStore makes the trust manager factory use the platform's default trust
			// store.
			tmf.init((KeyStore)null);
			utm = tmf.getTrustManagers();
			ch.sslContext = SSLContext.getInstance(TEXTS[12]);
		}
		catch(java.io.IOException ioex)
		{
			ioex.printStackTrace();
			return null;
		}
		catch(java.security.NoSuchAlgorithmException ex)
		{
			ex.printStackTrace();
			return null;
		}
		catch(java.security.cert.CertificateException cex)
		{
			cex.printStackTrace();
			return null;
		}
		catch(java.security.UnrecoverableKeyException ukeyex)
		{
			ukeyex.printStackTrace();
			return null;
		}
		catch(java.security.KeyStoreException kserr)
		{
			kserr.printStackTrace();
			return null;
		}
		try
		{
			// Pass null as the key managers array to prevent client certificates
			ch.sslContext.init(null, utm, null);
		}
		catch(java.security.KeyManagementException kmex)
		{
			kmex.printStackTrace();
			return null;
		}
		ch.sslEngine = ch.sslContext.createSSLEngine();
		// Client mode makes the engine start the handshake instead of waiting for one.
		ch.sslEngine.setUseClientMode(true);
		{
			protos = ch.sslEngine.getEnabledProtocols();
			for(int i = 0;i<protos.length;i++)
			{
			}
		}
		// Replaces the default protocol list with exactly one entry.
		ch.sslEngine.setEnabledProtocols(new String[]{ TEXTS[15] });
		{
			suites = ch.sslEngine.getEnabledCipherSuites();
			for(int i = 0;i<suites.length;i++)
			{
			}
		}
		// Only these two suites can be negotiated; a server supporting neither cannot complete the
		// handshake.
		ch.sslEngine.setEnabledCipherSuites(new String[]{ TEXTS[18], TEXTS[17] });
		// The session receives the shared reply list, the connected channel and the configured
		// engine, and reports back to this object as its listener.
		ch.session = new ConnectionSession(ch.replies, ch.channel, ch.sslEngine);
		ch.session.setKey(key);
		ch.session.setListener(ch);
		// Start the session; writeReplies() waits until it reports that it is done
		ch.session.start();
		try
		{
			ch.writeReplies();
		}
		catch(java.io.IOException ioerr)
		{
			// Ignore write failures
		}
		return ch;
	}

	ConnectorVirtualProcess(String host, int port)
	{
		this.host = host;
		this.port = port;
	}

	protected void writeReplies() throws IOException
	{
		ServerReply sr;
		BufferedWriter w;

		if(session == null) return;
		// Polls every 500 ms; an interrupt is swallowed and polling resumes, so the loop ends only
		// when the session reports done.
		while(!session.isDone())
		{
			try
			{
				Thread.sleep(500);
			}
			catch(InterruptedException ex)
			{}
		}
		// Without an output stream nothing is written, though the wait has already happened.
		if(output == null) return;
		w = new BufferedWriter(new OutputStreamWriter(output));
		// Reply numbers 1 to 13 except 5 are checked in fixed order, each with its own prefix;
		// reply 3 with port 8080 yields TEXTS[7] followed by 8080.
		sr = session.getReply(1);if(sr != null) { w.write(TEXTS[1]+sr.getPort()); w.newLine(); }
		sr = session.getReply(2);if(sr != null) { w.write(TEXTS[2]+sr.getPort()); w.newLine(); }
		sr = session.getReply(3);if(sr != null) { w.write(TEXTS[7]+sr.getPort()); w.newLine(); }
		sr = session.getReply(4);if(sr != null) { w.write(TEXTS[5]+sr.getPort()); w.newLine(); }
		sr = session.getReply(6);if(sr != null) { w.write(TEXTS[0]+sr.getPort()); w.newLine(); }
		sr = session.getReply(7);if(sr != null) { w.write(TEXTS[11]+sr.getPort()); w.newLine(); }
		sr = session.getReply(8);if(sr != null) { w.write(TEXTS[9]+sr.getPort()); w.newLine(); }
		sr = session.getReply(9);if(sr != null) { w.write(TEXTS[3]+sr.getPort()); w.newLine(); }
		sr = session.getReply(10);if(sr != null) { w.write(TEXTS[8]+sr.getPort()); w.newLine(); }
		sr = session.getReply(11);if(sr != null) { w.write(TEXTS[4]+sr.getPort()); w.newLine(); }
		sr = session.getReply(12);if(sr != null) { w.write(TEXTS[6]+sr.getPort()); w.newLine(); }
		sr = session.getReply(13);if(sr != null) { w.write(TEXTS[10]+sr.getPort()); w.newLine(); }
		// The BufferedWriter holds text until flushed; it is not closed, so the output stream
		// stays open.
		w.flush();
	}

	@Override
	public void destroy()
	{
		ConnectionSession s;

		if(session != null)
		{
			// The field is cleared before stop, so a second destroy reached during stop finds no
			// session and does not stop it again.
			s = session;
			session = null;
			s.stop();
		}
		release(0);

		// Release all resources
		session = null;
		host = null;
		address = null;
		channel = null;
		replies = null;
		sslContext = null;
		sslEngine = null;
	}
}
