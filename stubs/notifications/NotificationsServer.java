// Stand-in for the home screen's notifications server, which the app names nowhere: a plain JDK HTTP server on
// this machine (127.0.0.1). GET /notifications serves the notifications file (a JSON array of
// {"message": text, "date": ms since 1970}); GET /user?details=TEXT appends TEXT as a line to the users file.
// Start: java stubs/notifications/NotificationsServer.java [port [notifications.json [users.txt]]]
package notifications;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

public final class NotificationsServer {
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8787;
        File notifications = new File(args.length > 1 ? args[1] : "stubs/notifications/notifications.json");
        File users = new File(args.length > 2 ? args[2] : "target/users.txt");
        HttpServer server = start(port, notifications, users);
        System.out.println("Notifications server on http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** Starts the server on 127.0.0.1 (port 0: a free one; see getAddress()). */
    public static HttpServer start(int port, File notifications, File users) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/notifications", exchange -> reply(exchange, Files.readAllBytes(notifications.toPath())));
        server.createContext("/user", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            String details = query != null && query.startsWith("details=")
                    ? URLDecoder.decode(query.substring(8), StandardCharsets.UTF_8) : "";
            Files.write(users.toPath(), (details + "\n").getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            reply(exchange, "ok".getBytes(StandardCharsets.UTF_8));
        });
        server.start();
        return server;
    }

    private static void reply(HttpExchange exchange, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
