/*
 * Stand-in for the iManager management server (the real one commands the managed
 * machines and is not part of this project). It speaks the console's record protocol
 * (big-endian int32 type, int32 length, body) with the console's own record classes:
 * it answers the login (SessionInfo 2004) with a SessionInfo or a refusal (info.SessionInfo
 * 2006, with a ResultCodes code), sends the folders and hosts of its data file as
 * ProfileHeader records, and later sends one host again with a changed state. It answers
 * value queries (BasicSettings 64, code 105) with HostSettings 65 from its value lines.
 * It describes each host with script lines by a FramebufferRect (13) whose flags carry the
 * host's id, and answers a script query for that id (Request 78, type 1) with one ExtraRecord
 * (79: section "Script", key, value) a line and an AckNotice (80) that ends the answer.
 *
 * usage: ManagementServer [port [data file]]   (defaults: 26824, stubs/standin/mgmt/nodes.txt)
 */
package standin.mgmt;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import com.zaltavia.tvncpro.message.AckNotice;
import com.zaltavia.tvncpro.message.ExtraRecord;
import com.zaltavia.tvncpro.message.Request;
import com.zaltavia.tvncpro.records.FramebufferRect;
import com.zaltavia.tvncpro.records.Message;
import com.zaltavia.tvncpro.records.ProfileHeader;
import com.zaltavia.tvncpro.session.ResultCodes;
import com.zaltavia.tvncpro.session.SessionInfo;
import com.zaltavia.tvncpro.session2.BasicSettings;
import com.zaltavia.tvncpro.session2.HostSettings;

public class ManagementServer implements Runnable {

  private final List<String[]> nodes = new ArrayList<>();
  private final List<String[]> changes = new ArrayList<>();
  private final List<String[]> scripts = new ArrayList<>();
  private final java.util.Map<Integer, String> values = new java.util.HashMap<>();
  private String user = "";
  private String password = "";
  private String serverName = "iManager stand-in";
  private final ServerSocket server;

  public ManagementServer(int port, String dataFile) throws IOException {
    for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
      if (line.trim().isEmpty() || line.startsWith("#")) {
        continue;
      }
      String[] f = line.split("\\|", -1);
      switch (f[0]) {
        case "server": serverName = f[1]; break;
        case "login": user = f[1]; password = f[2]; break;
        case "folder": case "host": nodes.add(f); break;
        case "change": changes.add(f); break;
        case "script": scripts.add(f); break;
        case "value": values.put(Integer.parseInt(f[1]), f[2]); break;
        default: throw new IOException(dataFile + ": unknown line " + line);
      }
    }
    server = new ServerSocket(port, 5, InetAddress.getLoopbackAddress());
  }

  public int getPort() {
    return server.getLocalPort();
  }

  public void close() throws IOException {
    server.close();
  }

  public void run() {
    while (!server.isClosed()) {
      try {
        Socket client = server.accept();
        Thread t = new Thread(() -> serve(client), "stand-in client");
        t.setDaemon(true);
        t.start();
      } catch (IOException e) {
        return;
      }
    }
  }

  private void serve(Socket client) {
    try (Socket s = client) {
      DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
      DataOutputStream out = new DataOutputStream(new BufferedOutputStream(s.getOutputStream()));
      Message first = Message.readMessage(in);
      if (!(first instanceof SessionInfo)) {
        send(out, refusal(ResultCodes.CMDPROTO_LL_RESULT_INVALID, "Expected a login record, got type " + first.getMessageType()));
        return;
      }
      SessionInfo login = (SessionInfo) first;
      if (!user.equals(login.getUser()) || !password.equals(login.getPassword())) {
        send(out, refusal(ResultCodes.CMDPROTO_LL_RESULT_UNAUTH, "Login refused for user " + login.getUser()));
        return;
      }
      SessionInfo welcome = new SessionInfo();
      welcome.setFlags(ResultCodes.CMDPROTO_LL_RESULT_SUCCESS);
      welcome.setUser(login.getUser());
      welcome.setHost(InetAddress.getLoopbackAddress().getHostAddress());
      welcome.setTitle(serverName);
      welcome.setCount(nodes.size());
      send(out, welcome);
      for (String[] n : nodes) {
        send(out, node(n, n[0].equals("host") ? Integer.parseInt(n[7]) : 0));
      }
      for (int id = 1; id <= nodes.size(); id++) {
        if (!scriptLines(id).isEmpty()) {
          String[] n = nodes.get(id - 1);
          FramebufferRect host = new FramebufferRect();
          host.setPath(n[1]);
          host.setName(n[2]);
          host.setOwner(n[3]);
          host.setFlags(id);
          send(out, host);
        }
      }
      for (String[] c : changes) {
        Thread.sleep(Long.parseLong(c[1]));
        for (String[] n : nodes) {
          if (n[1].equals(c[2]) && n[2].equals(c[3])) {
            send(out, node(n, Integer.parseInt(c[4])));
          }
        }
      }
      while (true) {
        Message m = Message.readMessage(in);
        System.out.println("stand-in: received " + m);
        if (m instanceof BasicSettings && ((BasicSettings) m).getLeft() == 105) {
          send(out, answer((BasicSettings) m));
        }
        if (m instanceof Request) {
          Request r = (Request) m;
          for (String[] line : r.getType() == 1 ? scriptLines(r.getTarget()) : new ArrayList<String[]>()) {
            ExtraRecord entry = new ExtraRecord();
            entry.setOriginX(r.getTarget());
            entry.setName("Script");
            entry.setPath(line[3]);
            entry.setGroup(line[4]);
            send(out, entry);
          }
          AckNotice end = new AckNotice();
          end.setTarget(r.getTarget());
          send(out, end);
        }
      }
    } catch (IOException | InterruptedException e) {
      // the client went away
    }
  }

  /** A folder line is folder|path|name; a host line is host|path|name|address|width|height|depth|state. */
  private static ProfileHeader node(String[] n, int state) {
    ProfileHeader h = new ProfileHeader();
    h.setPath(n[1]);
    h.setName(n[2]);
    h.setFlags(state);
    if (n[0].equals("host")) {
      h.setOwner(n[3]);
      h.setWidth(Integer.parseInt(n[4]));
      h.setHeight(Integer.parseInt(n[5]));
      h.setDepthBits(Integer.parseInt(n[6]));
    }
    return h;
  }

  /** The script lines (script|folder path|host name|key|value) of the host with this id (its place in the data file's node lines). */
  private List<String[]> scriptLines(int id) {
    List<String[]> lines = new ArrayList<>();
    String[] n = id >= 1 && id <= nodes.size() ? nodes.get(id - 1) : null;
    for (String[] line : scripts) {
      if (n != null && n[0].equals("host") && n[1].equals(line[1]) && n[2].equals(line[2])) {
        lines.add(line);
      }
    }
    return lines;
  }

  /** A value line is value|id|value; ids 12001-12007 hold numbers, 12008-12009 text. */
  private HostSettings answer(BasicSettings query) {
    HostSettings h = new HostSettings();
    h.setMask(query.getMask());
    h.setLeft(query.getLeft());
    h.setTop(query.getTop());
    String v = values.get(query.getTop());
    h.setRight(v == null ? 0 : 1);
    if (v != null && query.getTop() <= 12007) {
      h.setRows(Integer.parseInt(v));
    } else {
      h.setUserName(v);
    }
    return h;
  }

  private static com.zaltavia.tvncpro.info.SessionInfo refusal(int code, String text) {
    com.zaltavia.tvncpro.info.SessionInfo m = new com.zaltavia.tvncpro.info.SessionInfo();
    m.setFlags(code);
    m.setTitle(text);
    return m;
  }

  private static synchronized void send(DataOutputStream out, Message m) throws IOException {
    m.writeTo(out);
    out.flush();
  }

  public static void main(String[] args) throws IOException {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 26824;
    String data = args.length > 1 ? args[1] : "stubs/standin/mgmt/nodes.txt";
    ManagementServer s = new ManagementServer(port, data);
    System.out.println("stand-in management server on " + s.server.getLocalSocketAddress() + " with " + data);
    s.run();
  }
}
