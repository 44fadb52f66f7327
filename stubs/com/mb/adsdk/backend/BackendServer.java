/*
 * Stand-in for the ad SDK's backend, which cannot be had: a small HTTP server on 127.0.0.1 that
 * answers ApiClient's requests from a data file (stubs/backend.json: apps, slots, switches) and
 * from what it has received. It keeps every request it gets, by path, so a run can read them.
 * Start: mvn -q compile exec:java -Dexec.args="8866" (port, then optionally the data file).
 */
package com.mb.adsdk.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each request under /api/ has its body parsed as one JSON object and goes with its path to
 * answer. answer is synchronized with received, so a reader gets a copy of a consistent log.
 * answer logs the request under its path before picking a reply, and wraps every reply as
 * respCode, respMsg and data, sent with HTTP status 200 even when respCode is not "00". Watchman
 * tries the "token/method" switch before the token alone. A transId is rewarded once and answered
 * "40" after that. Port 0 lets the system pick one, which getPort reports.
 */
public class BackendServer {
    public final HttpServer server;
    public final JsonObject data;
    /** Requests received, by path. */
    public final Map<String, List<JsonObject>> received = new HashMap<>();
    public final Set<String> transIds = new HashSet<>();

    public BackendServer(int port, String dataFile) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                JsonObject request = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
                byte[] body = new Gson().toJson(answer(exchange.getRequestURI().getPath(), request)).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized List<JsonObject> received(String path) {
        List<JsonObject> list = received.get(path);
        return list == null ? new ArrayList<JsonObject>() : new ArrayList<>(list);
    }

    public synchronized JsonObject answer(String path, JsonObject request) {
        if (!received.containsKey(path)) {
            received.put(path, new ArrayList<JsonObject>());
        }
        received.get(path).add(request);
        switch (path) {
            case "/api/init":
                String appId = text(request, "appId");
                JsonObject apps = data.getAsJsonObject("apps");
                if (appId == null || !apps.has(appId)) {
                    return result("10", "unknown app: " + appId, null);
                }
                return result("00", "ok", apps.get(appId));
            case "/api/watchman":
                JsonObject switches = data.getAsJsonObject("switches");
                String token = text(request, "token");
                String key = token + "/" + text(request, "method");
                if (switches.has(key)) {
                    return result("00", "ok", switches.get(key));
                }
                if (token != null && switches.has(token)) {
                    return result("00", "ok", switches.get(token));
                }
                return result("30", "unknown token: " + token, null);
            case "/api/reward":
                String transId = text(request, "transId");
                if (transId == null || !transIds.add(transId)) {
                    return result("40", "transId already claimed: " + transId, null);
                }
                JsonObject reward = new JsonObject();
                reward.addProperty("transId", transId);
                return result("00", "ok", reward);
            case "/api/ad":
                String adsId = text(request, "adsId");
                JsonObject slots = data.getAsJsonObject("slots");
                if (adsId == null || !slots.has(adsId)) {
                    return result("20", "unknown slot: " + adsId, null);
                }
                JsonObject model = new JsonObject();
                model.add("advs", slots.get(adsId));
                return result("00", "ok", model);
            case "/api/register":
            case "/api/action":
                return result("00", "ok", null);
            default:
                return result("404", "no such path: " + path, null);
        }
    }

    public static String text(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    public static JsonObject result(String code, String message, JsonElement data) {
        JsonObject result = new JsonObject();
        result.addProperty("respCode", code);
        result.addProperty("respMsg", message);
        result.add("data", data);
        return result;
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = new BackendServer(Integer.parseInt(args[0]), args.length > 1 ? args[1] : "stubs/backend.json");
        System.out.println("ad backend stand-in on http://127.0.0.1:" + backend.getPort());
    }
}
