/*
 * Stand-in for a node's agent announcing an incoming session to the console's notification
 * window (the real agent runs on the node). It sends one ExtendedInfo record (type 28) in a
 * UDP datagram, as the window's listener reads it: the session's name, host and address, and
 * one detail with its name, host, address and running time in seconds.
 *
 * usage: NoticeSender [port [session host address detail detailHost detailAddress seconds]]
 *        (default port 21800, to loopback)
 */
package standin.notice;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;

import com.zaltavia.tvncpro.records.ExtendedInfo;

public final class NoticeSender {

    private NoticeSender() {
    }

    public static void send(int port, String session, String host, String address,
            String detail, String detailHost, String detailAddress, int seconds) throws IOException {
        ExtendedInfo info = new ExtendedInfo();
        info.setDescription(session);
        info.setKeywords(host);
        info.setUrl(address);
        info.setTitle(detail);
        info.setAuthor(detailHost);
        info.setComment2(detailAddress);
        info.setCount(seconds);
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.send(info.toDatagram(InetAddress.getLoopbackAddress(), port));
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 21800;
        if (args.length >= 8) {
            send(port, args[1], args[2], args[3], args[4], args[5], args[6], Integer.parseInt(args[7]));
        } else {
            send(port, "Remote control", "node7", "127.0.0.1", "Operator alice", "console1", "127.0.0.1", 95);
        }
    }
}
