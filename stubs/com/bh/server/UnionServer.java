package com.bh.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the union's server, a game server that is not rebuilt: a small HTTP server on this
 * machine. Forms come in url-encoded, answers go out as JSON.
 * POST /login (accessToken, gameid, channelid): {"uid","token"}; one uid per access token, a new
 * token each time; 400 without an access token.
 * POST /order (the product's fields, uid, gameid, channelid): {"orderId"}, a new id each time.
 * POST /breakpoint (type, extension, uid, gameid, channelid): printed and kept in breakpoints,
 * answers {}.
 */
public class UnionServer {
    private static HttpServer server;
    private static volatile long delayMillis;
    private static final Map<String, String> uids = new ConcurrentHashMap<>();
    public static final List<Map<String, String>> breakpoints = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private static final AtomicLong ids = new AtomicLong(System.currentTimeMillis() % 100000 * 1000);

    /** Starts the server at the address given as http://host:port, unless it runs already. */
    public static synchronized void start(String address) throws IOException {
        if (server != null)
            return;
        URI uri = URI.create(address);
        server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext("/login", new Handler() {
            @Override
            String answer(Map<String, String> form) {
                String accessToken = form.get("accessToken");
                if (accessToken == null || accessToken.isEmpty())
                    return null;
                String uid = uids.computeIfAbsent(accessToken, k -> String.valueOf(ids.incrementAndGet()));
                return "{\"uid\":\"" + uid + "\",\"token\":\"" + UUID.randomUUID() + "\"}";
            }
        });
        server.createContext("/order", new Handler() {
            @Override
            String answer(Map<String, String> form) {
                return "{\"orderId\":\"" + ids.incrementAndGet() + "\"}";
            }
        });
        server.createContext("/breakpoint", new Handler() {
            @Override
            String answer(Map<String, String> form) {
                System.out.println("UnionServer breakpoint " + form);
                breakpoints.add(form);
                return "{}";
            }
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public static synchronized void stop() {
        if (server != null)
            server.stop(0);
        server = null;
    }

    /** For tests: how long the server waits before it answers. */
    public static void setDelayMillis(long millis) {
        delayMillis = millis;
    }

    private abstract static class Handler implements HttpHandler {
        /** The JSON answer, or null for a bad request. */
        abstract String answer(Map<String, String> form);

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            try {
                Thread.sleep(delayMillis);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String json = "POST".equals(exchange.getRequestMethod()) ? answer(parse(body)) : null;
            byte[] bytes = (json == null ? "{\"error\":\"bad request\"}" : json).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(json == null ? 400 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }

        private static Map<String, String> parse(String body) throws UnsupportedEncodingException {
            Map<String, String> form = new HashMap<>();
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0)
                    form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
            return form;
        }
    }
}
