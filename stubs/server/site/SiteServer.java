// Replacement for the app's site, which cannot be had here: a small HTTP server for this machine.
// GET /log?id=..&page=.. appends the visit to the log file and prints it; POST /key with the body
// "appkey=<app key>" looks the key up in the key file ("appkey=billingkey" lines) and answers
// "key:Kn48Vz|<billing key>", or "key|nah" for an unknown key. The billing key it hands out is only
// the billing stand-in's key and unlocks nothing.
// Run: java stubs/server/site/SiteServer.java [port] [key file] [log file]
package site;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.Properties;

public class SiteServer {

    public static HttpServer start(int port, Path keyFile, Path logFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/log", exchange -> {
            String id = "", page = "";
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                String[] kv = pair.split("=", 2);
                String value = kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "";
                if (kv[0].equals("id")) id = value;
                if (kv[0].equals("page")) page = value;
            }
            String line = page + " " + id + "\n";
            synchronized (SiteServer.class) {
                Files.writeString(logFile, line, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            }
            System.out.print("visit: " + line);
            reply(exchange, "ok");
        });
        server.createContext("/key", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            Properties keys = new Properties();
            try (var in = Files.newBufferedReader(keyFile)) {
                keys.load(in);
            }
            String appKey = body.startsWith("appkey=") ? body.substring(7) : "";
            String billingKey = keys.getProperty(appKey);
            reply(exchange, billingKey == null ? "key|nah" : "key:Kn48Vz|" + billingKey);
        });
        server.start();
        return server;
    }

    private static void reply(HttpExchange exchange, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8095;
        Path keys = Paths.get(args.length > 1 ? args[1] : "stubs/server/keys.properties");
        Path log = Paths.get(args.length > 2 ? args[2] : "site-visits.log");
        start(port, keys, log);
        System.out.println("site replacement on http://localhost:" + port + ", log " + log.toAbsolutePath());
    }
}
