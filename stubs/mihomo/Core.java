package mihomo;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the local proxy core, the external program that ProxyConfig drives (see README).
 * start reads the names of a subscription config's proxies, refuses a node that is not one of
 * them, and serves an HTTP proxy on 127.0.0.1:port that forwards each request, CONNECT included,
 * straight to its target; it cannot speak the nodes' own protocols.
 */
public final class Core {

    private static ServerSocket server;
    private static Thread acceptor;
    private static final Set<Socket> clients = ConcurrentHashMap.newKeySet();

    public static synchronized void start(String config, String node, int port) throws IOException {
        Set<String> names = new HashSet<>();
        Object root = config == null ? null : new Yaml().load(config);
        Object proxies = root instanceof Map ? ((Map<?, ?>) root).get("proxies") : null;
        if (proxies instanceof List) for (Object proxy : (List<?>) proxies) if (proxy instanceof Map) names.add(String.valueOf(((Map<?, ?>) proxy).get("name")));
        if (!names.contains(node)) throw new IOException("node " + node + " is not in the config");
        stop();
        ServerSocket socket = new ServerSocket();
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        server = socket;
        acceptor = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket client = socket.accept();
                    clients.add(client);
                    new Thread(() -> serve(client)).start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "proxy-core");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** Stops serving and drops the connections it holds; the port is free on return. */
    public static synchronized void stop() {
        if (server == null) return;
        try {
            server.close();
            for (Socket client : clients) client.close();
            acceptor.join();
        } catch (IOException | InterruptedException ignored) {
        }
        clients.clear();
        server = null;
    }

    private static void serve(Socket client) {
        try (Socket in = client) {
            InputStream input = in.getInputStream();
            String head = readHead(input);
            String[] request = head.substring(0, head.indexOf("\r\n")).split(" ");
            boolean connect = request[0].equals("CONNECT");
            URI uri = connect ? URI.create("//" + request[1]) : URI.create(request[1]);
            int port = uri.getPort() > 0 ? uri.getPort() : connect || "https".equals(uri.getScheme()) ? 443 : 80;
            Socket target;
            try {
                target = new Socket(uri.getHost(), port);
            } catch (IOException e) {
                in.getOutputStream().write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            try (Socket out = target) {
                if (connect) {
                    in.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                } else {
                    String path = uri.getRawPath() == null || uri.getRawPath().isEmpty() ? "/" : uri.getRawPath();
                    if (uri.getRawQuery() != null) path += "?" + uri.getRawQuery();
                    String rest = head.substring(head.indexOf("\r\n")).replaceAll("(?im)^(proxy-connection|connection):.*\r\n", "");
                    out.getOutputStream().write((request[0] + " " + path + " " + request[2] + rest.substring(0, rest.length() - 2) + "Connection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                }
                new Thread(() -> pipe(input, out)).start();
                pipe(out.getInputStream(), in);
            }
        } catch (Exception ignored) {
        } finally {
            clients.remove(client);
        }
    }

    private static String readHead(InputStream input) throws IOException {
        StringBuilder head = new StringBuilder();
        while (!head.toString().endsWith("\r\n\r\n")) {
            int b = input.read();
            if (b < 0) throw new IOException("closed");
            head.append((char) b);
        }
        return head.toString();
    }

    /** Copies from until it ends, then ends the output of to. */
    private static void pipe(InputStream from, Socket to) {
        try {
            OutputStream out = to.getOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = from.read(buffer)) > 0; ) out.write(buffer, 0, n);
            to.shutdownOutput();
        } catch (IOException ignored) {
        }
    }
}
