/*
 * Stand-in for the app's backend server (the one UrlUtil.MAIN_SERVER_ADDR names), which cannot be had:
 * a small HTTP server on 127.0.0.1 for the tests and the app's start command. It takes the app's
 * multipart POST <base>req, decrypts and checks the envelope, and answers ResponseBaseData JSON by requestNo.
 */
package com.xys.works.backend;

import com.xys.works.util.AesEncodeUtil;
import com.xys.works.util.MD5Util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Runs a JDK HttpServer on loopback whose single handler first answers any status queued by
 * answerNextWithStatus, once and with no body. A POST to /req is split as multipart: its
 * requestData field is AES-decrypted, the first eight characters are dropped, and the rest must
 * match the MD5 in the sign field. The request is then logged, refused if it carries a non-empty
 * token never added, and routed by requestNo to order, payment, upload or version replies. A GET
 * under /files/ returns the stored upload bytes. Mutable state sits behind the instance lock;
 * reset clears it but leaves the order and file counters running.
 */
public class BackendServer {

    private static final String TOKEN_EXPIRED = "登录已过期，请重新登录";
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String WX_MCH_ID = "1000000001";

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final HttpServer server;

    private final List<String> envelopes = new ArrayList<>();
    private final Set<String> tokens = new HashSet<>();
    private final Map<String, Order> orders = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private int orderCounter;
    private int fileCounter;
    private int latestVersionCode;
    private String latestVersionName;
    private int nextStatus;

    private static class Order {
        String name;
        float money;
        Integer payWay;
        long createdSeconds;
        boolean paid;
    }

    /** A multipart part: its name, its file name (null for a form field), its content type and bytes. */
    private static class Part {
        String name;
        String filename;
        String contentType;
        byte[] body;
    }

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static BackendServer start() {
        return start(0);
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized void addToken(String token) {
        tokens.add(token);
    }

    public synchronized void markPaid(String orderId) {
        Order order = orders.get(orderId);
        if (order == null) {
            throw new IllegalArgumentException("订单不存在:" + orderId);
        }
        order.paid = true;
    }

    public synchronized void setLatestVersion(int versionCode, String versionName) {
        latestVersionCode = versionCode;
        latestVersionName = versionName;
    }

    public synchronized List<String> envelopes() {
        return new ArrayList<>(envelopes);
    }

    public synchronized void answerNextWithStatus(int httpStatus) {
        nextStatus = httpStatus;
    }

    public synchronized void reset() {
        envelopes.clear();
        tokens.clear();
        orders.clear();
        files.clear();
        latestVersionCode = 0;
        latestVersionName = null;
        nextStatus = 0;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            byte[] requestBody = readAll(exchange.getRequestBody());
            String path = exchange.getRequestURI().getRawPath();
            int status;
            synchronized (this) {
                status = nextStatus;
                nextStatus = 0;
            }
            if (status != 0) {
                exchange.sendResponseHeaders(status, -1);
            } else if ("POST".equals(exchange.getRequestMethod()) && "/req".equals(path)) {
                String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
                send(exchange, 200, "application/json; charset=UTF-8",
                        gson.toJson(answer(parseMultipart(contentType, requestBody))).getBytes(StandardCharsets.UTF_8));
            } else if ("GET".equals(exchange.getRequestMethod()) && path.startsWith("/files/")) {
                byte[] file;
                synchronized (this) {
                    file = files.get(path.substring("/files/".length()));
                }
                if (file == null) {
                    exchange.sendResponseHeaders(404, -1);
                } else {
                    send(exchange, 200, "application/octet-stream", file);
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
        } finally {
            exchange.close();
        }
    }

    private synchronized Map<String, Object> answer(List<Part> parts) {
        Map<String, String> fields = new HashMap<>();
        List<Part> fileParts = new ArrayList<>();
        for (Part part : parts) {
            if (part.filename != null) {
                fileParts.add(part);
            } else {
                String value = new String(part.body, StandardCharsets.UTF_8);
                // Retrofit's Gson converter writes a String part as a JSON string
                if (part.contentType != null && part.contentType.contains("json")) {
                    value = gson.fromJson(value, String.class);
                }
                fields.put(part.name, value);
            }
        }

        String requestData = fields.get("requestData");
        String decrypted = requestData == null ? "" : AesEncodeUtil.decrypt(requestData);
        if (decrypted.length() < 8) {
            return reply(-1, null, "请求数据无法解密");
        }
        String envelopeJson = decrypted.substring(8);
        if (!MD5Util.md5(envelopeJson).equals(fields.get("sign"))) {
            return reply(-1, null, "签名错误");
        }
        envelopes.add(envelopeJson);

        JsonObject envelope = JsonParser.parseString(envelopeJson).getAsJsonObject();
        String token = string(envelope, "token");
        if (token != null && !token.isEmpty() && !tokens.contains(token)) {
            return reply(-12, null, TOKEN_EXPIRED);
        }
        String requestNo = string(envelope, "requestNo");
        JsonObject data = envelope.has("requestData") && envelope.get("requestData").isJsonObject()
                ? envelope.getAsJsonObject("requestData") : new JsonObject();

        if ("CODE0036".equals(requestNo)) {
            return makeOrder(data);
        } else if ("CODE0037".equals(requestNo)) {
            return payInfo(string(data, "orderId"));
        } else if ("CODE0038".equals(requestNo)) {
            return payState(string(data, "orderId"));
        } else if ("CODE0002".equals(requestNo)) {
            return keepFiles(fileParts);
        } else if ("CODE0003".equals(requestNo)) {
            return version(data.has("versionCode") ? data.get("versionCode").getAsInt() : 0);
        }
        return reply(-1, null, "未知请求:" + requestNo);
    }

    private Map<String, Object> makeOrder(JsonObject data) {
        Order order = new Order();
        order.name = string(data, "name");
        order.money = data.has("money") && !data.get("money").isJsonNull() ? data.get("money").getAsFloat() : 0f;
        order.payWay = data.has("payWay") && !data.get("payWay").isJsonNull() ? data.get("payWay").getAsInt() : null;
        order.createdSeconds = System.currentTimeMillis() / 1000;
        String orderId = "O" + (++orderCounter);
        orders.put(orderId, order);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("orderId", orderId);
        return reply(200, result, null);
    }

    private Map<String, Object> payInfo(String orderId) {
        Order order = orderId == null ? null : orders.get(orderId);
        if (order == null) {
            return reply(-1, null, "订单不存在");
        }
        String subject = order.name == null ? "" : order.name;
        String amount = String.format(java.util.Locale.US, "%.2f", order.money);

        Map<String, String> weiXin = new LinkedHashMap<>();
        weiXin.put("appid", WX_APP_ID);
        weiXin.put("mch_id", WX_MCH_ID);
        weiXin.put("prepay_id", "wx" + order.createdSeconds + orderId);
        weiXin.put("nonce_str", MD5Util.md5(orderId + order.createdSeconds).substring(0, 16));
        weiXin.put("timestamp", String.valueOf(order.createdSeconds));
        weiXin.put("package", "Sign=WXPay");
        weiXin.put("sign", MD5Util.md5("appid=" + WX_APP_ID + "&noncestr=" + weiXin.get("nonce_str")
                + "&package=Sign=WXPay&partnerid=" + WX_MCH_ID + "&prepayid=" + weiXin.get("prepay_id")
                + "&timestamp=" + weiXin.get("timestamp")).toUpperCase(java.util.Locale.US));

        Map<String, Object> result = new LinkedHashMap<>();
        result.put("name", order.name);
        result.put("money", order.money);
        result.put("payWay", order.payWay);
        result.put("aLiPayResult", "out_trade_no=" + orderId + "&total_amount=" + amount + "&subject=" + subject);
        result.put("weiXinPayResult", weiXin);
        return reply(200, result, null);
    }

    private Map<String, Object> payState(String orderId) {
        Order order = orderId == null ? null : orders.get(orderId);
        if (order == null || !order.paid) {
            return reply(200, null, null);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("orderId", orderId);
        result.put("state", 1);
        return reply(200, result, null);
    }

    private Map<String, Object> keepFiles(List<Part> fileParts) {
        List<String> urls = new ArrayList<>();
        for (Part part : fileParts) {
            String name = (++fileCounter) + "-" + part.filename.replaceAll("[^A-Za-z0-9._%+-]", "_");
            files.put(name, part.body);
            urls.add(baseUrl() + "files/" + name);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("urls", urls);
        return reply(200, result, null);
    }

    private Map<String, Object> version(int versionCode) {
        boolean newer = latestVersionCode > versionCode;
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("versionCode", newer ? latestVersionCode : versionCode);
        result.put("versionName", newer ? latestVersionName : "1.0");
        result.put("downloadUrl", baseUrl() + "files/app-" + result.get("versionCode") + ".apk");
        result.put("description", newer ? "发现新版本 " + latestVersionName : "当前已是最新版本");
        return reply(200, result, null);
    }

    private static Map<String, Object> reply(int code, Object data, String errorDec) {
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("code", code);
        response.put("data", data);
        response.put("errorDec", errorDec);
        return response;
    }

    private static String string(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * Splits a multipart/form-data body at "--boundary" lines; each part is headers, a blank line,
     * then its bytes up to the CRLF before the next delimiter.
     */
    private static List<Part> parseMultipart(String contentType, byte[] body) {
        List<Part> parts = new ArrayList<>();
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        String boundary = contentType.substring(at + "boundary=".length()).split(";")[0].trim().replace("\"", "");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);

        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length;
            if (partStart + 1 < body.length && body[partStart] == '-' && body[partStart + 1] == '-') {
                break;  // closing delimiter
            }
            partStart += 2;  // CRLF after the delimiter
            int next = indexOf(body, delimiter, partStart);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, headerEnd, partStart);
            if (headersEnd < 0 || headersEnd > next) {
                break;
            }
            Part part = new Part();
            String headers = new String(body, partStart, headersEnd - partStart, StandardCharsets.UTF_8);
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase(java.util.Locale.US);
                if (lower.startsWith("content-disposition:")) {
                    part.name = param(line, "name");
                    part.filename = param(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = line.substring("content-type:".length()).trim();
                }
            }
            int bodyStart = headersEnd + headerEnd.length;
            int bodyEnd = next - 2;  // CRLF before the next delimiter
            part.body = new byte[Math.max(0, bodyEnd - bodyStart)];
            System.arraycopy(body, bodyStart, part.body, 0, part.body.length);
            parts.add(part);
            start = next;
        }
        return parts;
    }

    /** Reads key="value" from a Content-Disposition line ("name" does not match inside "filename"). */
    private static String param(String line, String key) {
        String marker = " " + key + "=\"";
        int at = line.indexOf(marker);
        if (at < 0) {
            marker = ";" + key + "=\"";
            at = line.indexOf(marker);
        }
        if (at < 0) {
            return null;
        }
        int valueStart = at + marker.length();
        int valueEnd = line.indexOf('"', valueStart);
        return valueEnd < 0 ? null : line.substring(valueStart, valueEnd);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
