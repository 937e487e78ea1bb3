package com.zaltavia.common.connector;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.Security;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Runs the connector against a TLS echo endpoint on a free loopback port. */
class ConnectorVirtualProcessTest
{
	private static SSLContext trusted, untrusted;

	/** A server context with a new self-signed key, made with the JDK's keytool. */
	private static SSLContext serverContext(File dir, String name) throws Exception
	{
		File f = new File(dir, name + ".p12");
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", name,
			"-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=" + name, "-validity", "2", "-storetype", "PKCS12",
			"-keystore", f.getPath(), "-storepass", "changeit", "-keypass", "changeit").inheritIO().start();
		assertEquals(0, p.waitFor());
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(f)) { ks.load(in, "changeit".toCharArray()); }
		KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
		kmf.init(ks, "changeit".toCharArray());
		SSLContext ctx = SSLContext.getInstance("TLS");
		ctx.init(kmf.getKeyManagers(), null, null);
		return ctx;
	}

	@BeforeAll
	static void keys() throws Exception
	{
		File dir = Files.createTempDirectory("connector").toFile();
		trusted = serverContext(dir, "trusted");
		untrusted = serverContext(dir, "untrusted");
		System.setProperty("javax.net.ssl.trustStore", new File(dir, "trusted.p12").getPath());
		System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
	}

	/** connect() puts BouncyCastle first among the providers: the other tests of this JVM get the JDK's order back. */
	@AfterAll
	static void restore()
	{
		Security.removeProvider("BC");
		System.clearProperty("javax.net.ssl.trustStore");
		System.clearProperty("javax.net.ssl.trustStorePassword");
	}

	/** Starts a TLS endpoint that sends back what it receives; returns its port. */
	private static int echoEndpoint(SSLContext ctx) throws Exception
	{
		SSLServerSocket server = (SSLServerSocket) ctx.getServerSocketFactory().createServerSocket(0, 5, InetAddress.getLoopbackAddress());
		Thread t = new Thread(() -> {
			try (Socket s = server.accept()) {
				s.getInputStream().transferTo(s.getOutputStream());
			} catch (Exception e) {}
		});
		t.setDaemon(true);
		t.start();
		return server.getLocalPort();
	}

	private static String exchange(Socket s, String text) throws Exception
	{
		OutputStream out = s.getOutputStream();
		out.write(text.getBytes());
		out.flush();
		byte[] back = new byte[text.length()];
		int n = 0;
		while (n < back.length)
			n += s.getInputStream().read(back, n, back.length - n);
		return new String(back);
	}

	@Test
	void tunnelsChannelsAndRewritesPassiveReplies() throws Exception
	{
		ConnectorVirtualProcess p = ConnectorVirtualProcess.connect("127.0.0.1", echoEndpoint(trusted), "secret");
		BufferedReader lines = new BufferedReader(new InputStreamReader(p.getInputStream()));
		Map<String, Integer> ports = new HashMap<>();
		for (int i = 0; i < 12; i++) {
			String[] kv = lines.readLine().split("=");
			ports.put(kv[0], Integer.parseInt(kv[1]));
		}
		assertNull(ports.get("channel5"));
		try (Socket a = new Socket("127.0.0.1", ports.get("channel1"));
		     Socket ftp = new Socket("127.0.0.1", ports.get("channel4"))) {
			assertEquals("hello through the tunnel\r\n", exchange(a, "hello through the tunnel\r\n"));
			int data = p.handler.getChannel(5).getPort();
			String reply = exchange(ftp, "227 Entering Passive Mode (10,20,30,40,19,137)\r\n");
			assertEquals("227 Entering Passive Mode (127,0,0,1," + (data >> 8) + "," + (data & 0xff) + ")\r\n",
				reply.replaceAll(" +\\(", " ("));
			// a reply split over two reads is rewritten in the read that holds its address
			ftp.setSoTimeout(10000);
			reply = exchange(ftp, "227 Entering Pas") + exchange(ftp, "sive Mode (10,20,30,40,19,137)\r\n");
			assertEquals("227 Entering Passive Mode (127,0,0,1," + (data >> 8) + "," + (data & 0xff) + ")\r\n",
				reply.replaceAll(" +\\(", " ("));
		}
		p.destroy();
		assertEquals(0, p.waitFor());
	}

	@Test
	void endsWithoutChannelsWhenTheServerCertificateIsNotTrusted() throws Exception
	{
		ConnectorVirtualProcess p = ConnectorVirtualProcess.connect("127.0.0.1", echoEndpoint(untrusted), "secret");
		assertEquals(-1, p.getInputStream().read());
		assertEquals(1, p.waitFor());
	}
}
