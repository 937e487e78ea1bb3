package com.zaltavia.tvncpro.netclient;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;

/** A real sshd for the tests on a free loopback port, with a throw-away host key; the user's key and known_hosts go in {@link #home}. */
public final class SshHost implements AutoCloseable
{
	public final int port;
	public final Path home;
	public final Path log;
	private final Process sshd;

	public SshHost() throws Exception
	{
		Path dir = Files.createTempDirectory("sshd");
		home = dir.resolve("home");
		Path ssh = Files.createDirectories(home.resolve(".ssh"));
		run("ssh-keygen", "-q", "-t", "ed25519", "-N", "", "-f", dir.resolve("host_key").toString());
		run("ssh-keygen", "-q", "-t", "ed25519", "-N", "", "-f", ssh.resolve("id_ed25519").toString());
		Files.copy(ssh.resolve("id_ed25519.pub"), dir.resolve("authorized_keys"));
		port = VncHost.freePort();
		log = dir.resolve("sshd.log");
		Files.writeString(dir.resolve("sshd_config"), "Port " + port + "\nListenAddress 127.0.0.1\nHostKey " + dir.resolve("host_key")
				+ "\nAuthorizedKeysFile " + dir.resolve("authorized_keys") + "\nPidFile " + dir.resolve("pid")
				+ "\nStrictModes no\nUsePAM no\nPasswordAuthentication yes\nAllowTcpForwarding yes\nPermitRootLogin prohibit-password\nLogLevel DEBUG1\n");
		new File("/run/sshd").mkdirs();
		sshd = new ProcessBuilder("/usr/sbin/sshd", "-D", "-e", "-f", dir.resolve("sshd_config").toString())
				.redirectErrorStream(true).redirectOutput(log.toFile()).start();
		VncHost.waitFor(() -> {
			try (Socket s = new Socket("127.0.0.1", port)) {
				return true;
			} catch (IOException e) {
				return false;
			}
		});
		Process scan = new ProcessBuilder("ssh-keyscan", "-p", "" + port, "127.0.0.1").redirectOutput(ssh.resolve("known_hosts").toFile()).start();
		scan.waitFor();
	}

	private static void run(String... command) throws Exception
	{
		new ProcessBuilder(command).inheritIO().start().waitFor();
	}

	@Override
	public void close()
	{
		sshd.destroyForcibly();
	}
}
