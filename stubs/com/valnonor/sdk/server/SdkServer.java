package com.valnonor.sdk.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the game SDK's server, which can't be had: an HTTP server on this machine holding,
 * in memory, the signed-in account's sub-accounts, answering /list, /add?title=,
 * /nickname?username=&nickname= and /switch?username=.
 * Start: java com.valnonor.sdk.server.SdkServer [port] [nickname...] (port 8765 by default).
 */
public class SdkServer {
    static class Sub {
        String username, sign, logintime, nickname;
    }

    private final List<Sub> subs = new ArrayList<>();
    private final HttpServer http;

    public SdkServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Adds a sub-account with its own username, sign and login time; its username. */
    public synchronized String add(String nickname) {
        Sub sub = new Sub();
        sub.username = "sub" + (subs.size() + 1);
        sub.sign = UUID.randomUUID().toString();
        sub.logintime = String.valueOf(System.currentTimeMillis() / 1000);
        sub.nickname = nickname;
        subs.add(sub);
        return sub.username;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        Sub sub = null;
        for (Sub each : subs) {
            sub = each.username.equals(query.get("username")) ? each : sub;
        }
        Map<String, Object> reply = new HashMap<>();
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/list") || path.equals("/add")) {
            reply.put("msg", path.equals("/add") ? "添加成功" : "ok");
            if (path.equals("/add")) {
                add(query.get("title"));
            }
            reply.put("code", 1);
            reply.put("data", subs);
        } else if (path.equals("/nickname")) {
            if (sub != null) {
                sub.nickname = query.get("nickname");
            }
            reply.put("code", sub == null ? 0 : 1);
            reply.put("msg", sub == null ? "小号不存在" : "修改成功");
        } else if (path.equals("/switch")) {
            reply.put("code", sub == null ? 0 : 1);
        }
        byte[] body = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(reply.isEmpty() ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        SdkServer server = new SdkServer(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        for (int i = 1; i < args.length; i++) {
            server.add(args[i]);
        }
        System.out.println("SdkServer on 127.0.0.1:" + server.getPort());
    }
}
