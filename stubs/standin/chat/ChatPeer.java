/*
 * Stand-in for the chat agent on a managed node (the real one runs on the node and is not
 * part of this project). It takes chats on the console's chat port, one line of text a
 * message, and answers each line a person would type with the same line.
 *
 * usage: ChatPeer [port]   (default 8800, on loopback)
 */
package standin.chat;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ChatPeer implements Runnable {

    private final ServerSocket server;

    public ChatPeer(int port) throws IOException {
        server = new ServerSocket(port, 5, InetAddress.getLoopbackAddress());
    }

    public int getPort() {
        return server.getLocalPort();
    }

    public void close() throws IOException {
        server.close();
    }

    @Override
    public void run() {
        while (!server.isClosed()) {
            try (Socket socket = server.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                Writer out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
                String line;
                while ((line = in.readLine()) != null) {
                    out.write(line + "\n");
                    out.flush();
                }
            } catch (IOException e) {
                // next chat
            }
        }
    }

    public static void main(String[] args) throws IOException {
        ChatPeer peer = new ChatPeer(args.length > 0 ? Integer.parseInt(args[0]) : 8800);
        System.out.println("chat peer on port " + peer.getPort());
        peer.run();
    }
}
