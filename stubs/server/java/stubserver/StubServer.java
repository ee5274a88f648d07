/*
 * Stand-in for the app's server (api.sample-app.example, api.newsapp.example, api.portal.example, api.shop.example):
 * a small local server over the data files in stubs/data, for tests and the start command.
 */
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * 以 HTTP 代理的方式接收应用的请求：http 请求的请求行带完整地址，https 请求先 CONNECT 再在同一连接上走 TLS。
 * 表单参数解析后交给 {@link StubApi} 按路径处理。
 */
public class StubServer {

    private static final String KEY_PASSWORD = "stubpass";

    private static ServerSocket mServerSocket;
    private static StubApi mApi;
    private static SSLContext mSslContext;

    /** 以明文 http 收到的接口请求(完整地址)，测试据此检查会话和令牌只走 https */
    public static final List<String> PLAIN_REQUESTS = Collections.synchronizedList(new ArrayList<String>());

    /** 启动服务（重复调用无副作用） */
    public static synchronized void start() {
        if (mServerSocket != null) {
            return;
        }
        int port = Integer.parseInt(System.getProperty("stub.port", "18087"));
        mApi = new StubApi(System.getProperty("stub.data", "stubs/data"));
        try {
            mServerSocket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        } catch (IOException e) {
            throw new IllegalStateException("端口 " + port + " 无法监听", e);
        }
        Thread acceptThread = new Thread(new Runnable() {
            @Override
            public void run() {
                acceptLoop();
            }
        }, "stub-server");
        acceptThread.setDaemon(true);
        acceptThread.start();
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("stub server on 127.0.0.1:" + mServerSocket.getLocalPort());
        Thread.currentThread().join();
    }

    private static void acceptLoop() {
        while (true) {
            final Socket socket;
            try {
                socket = mServerSocket.accept();
            } catch (IOException e) {
                return;
            }
            // 每个连接一个线程
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        serve(socket);
                    } catch (Exception e) {
                        System.err.println("stub server: " + e);
                    } finally {
                        try {
                            socket.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }, "stub-conn");
            t.setDaemon(true);
            t.start();
        }
    }

    private static void serve(Socket socket) throws Exception {
        InputStream in = socket.getInputStream();
        OutputStream out = socket.getOutputStream();
        Request req = readRequest(in);
        if (req == null) {
            return;
        }
        if ("CONNECT".equals(req.method)) {
            // https：建立隧道后，本服务自己充当目标主机做 TLS
            String host = req.target.contains(":") ? req.target.substring(0, req.target.indexOf(':')) : req.target;
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            SSLSocket ssl = (SSLSocket) sslContext().getSocketFactory().createSocket(socket, host, socket.getPort(), true);
            ssl.setUseClientMode(false);
            ssl.startHandshake();
            try {
                Request inner = readRequest(ssl.getInputStream());
                if (inner != null) {
                    answer(inner, ssl.getOutputStream());
                }
            } finally {
                ssl.close();
            }
            return;
        }
        if (req.target.contains(".html")) {
            PLAIN_REQUESTS.add(req.target);
        }
        answer(req, out);
    }

    private static void answer(Request req, OutputStream out) throws IOException {
        StubApi.Result result = mApi.handle(pathOf(req.target), req.params);
        byte[] body = result.body.getBytes(StandardCharsets.UTF_8);
        // 每个接口请求记一行: 地址、参数、回答的开头
        if (req.target.contains(".html")) System.out.println("stub server: " + req.target + " " + req.params + " -> " + result.body.substring(0, Math.min(120, result.body.length())));
        String head = "HTTP/1.1 " + result.status + (result.status == 200 ? " OK" : result.status == 404 ? " Not Found" : " Error") + "\r\n"
                + "Content-Type: application/json;charset=UTF-8\r\n"
                + "Content-Length: " + body.length + "\r\n"
                + "Connection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }

    /** 去掉协议和主机，去掉查询串，合并多余的斜杠："http://h//wz/list.html?a=1" -> "wz/list.html" */
    static String pathOf(String target) {
        String path = target;
        int scheme = path.indexOf("://");
        if (scheme >= 0) {
            int slash = path.indexOf('/', scheme + 3);
            path = slash >= 0 ? path.substring(slash) : "/";
        }
        int q = path.indexOf('?');
        if (q >= 0) {
            path = path.substring(0, q);
        }
        path = path.replaceAll("/+", "/");
        return path.startsWith("/") ? path.substring(1) : path;
    }

    private static synchronized SSLContext sslContext() throws Exception {
        if (mSslContext == null) {
            String file = System.getProperty("stub.keystore");
            if (file == null) {
                throw new IllegalStateException("未设置 stub.keystore，无法处理 https 请求");
            }
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (FileInputStream fis = new FileInputStream(file)) {
                ks.load(fis, KEY_PASSWORD.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, KEY_PASSWORD.toCharArray());
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            mSslContext = ctx;
        }
        return mSslContext;
    }

    // ---------------- HTTP 请求解析 ----------------

    private static class Request {
        String method;
        String target;
        Map<String, String> headers = new HashMap<>();
        Map<String, String> params = new HashMap<>();
    }

    private static Request readRequest(InputStream in) throws IOException {
        String line = readLine(in);
        if (line == null || line.isEmpty()) {
            return null;
        }
        String[] parts = line.split(" ");
        if (parts.length < 2) {
            return null;
        }
        Request req = new Request();
        req.method = parts[0].toUpperCase(Locale.ROOT);
        req.target = parts[1];
        String header;
        while ((header = readLine(in)) != null && !header.isEmpty()) {
            int colon = header.indexOf(':');
            if (colon > 0) {
                req.headers.put(header.substring(0, colon).trim().toLowerCase(Locale.ROOT), header.substring(colon + 1).trim());
            }
        }
        if ("CONNECT".equals(req.method)) {
            return req;
        }
        // 查询串和表单体里的参数都收下
        int q = req.target.indexOf('?');
        if (q >= 0) {
            parseForm(req.target.substring(q + 1), req.params);
        }
        byte[] body;
        String te = req.headers.get("transfer-encoding");
        if (te != null && te.toLowerCase(Locale.ROOT).contains("chunked")) {
            body = readChunked(in);
        } else {
            String len = req.headers.get("content-length");
            body = readFully(in, len == null ? 0 : Integer.parseInt(len.trim()));
        }
        parseForm(new String(body, StandardCharsets.UTF_8), req.params);
        return req;
    }

    private static void parseForm(String form, Map<String, String> params) throws IOException {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq >= 0 ? pair.substring(0, eq) : pair;
            String value = eq >= 0 ? pair.substring(eq + 1) : "";
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] readChunked(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        while (true) {
            String sizeLine = readLine(in);
            if (sizeLine == null) {
                break;
            }
            int semi = sizeLine.indexOf(';');
            int size = Integer.parseInt((semi >= 0 ? sizeLine.substring(0, semi) : sizeLine).trim(), 16);
            if (size == 0) {
                // 跳过尾部头直到空行
                String trailer;
                while ((trailer = readLine(in)) != null && !trailer.isEmpty()) {
                }
                break;
            }
            body.write(readFully(in, size));
            readLine(in);
        }
        return body.toByteArray();
    }

    private static byte[] readFully(InputStream in, int len) throws IOException {
        byte[] buf = new byte[len];
        int off = 0;
        while (off < len) {
            int n = in.read(buf, off, len - off);
            if (n < 0) {
                throw new IOException("请求体不完整");
            }
            off += n;
        }
        return buf;
    }

    /** 读一行（去掉 CRLF），流结束且没读到内容时返回 null */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) >= 0) {
            if (c == '\n') {
                break;
            }
            if (c != '\r') {
                line.write(c);
            }
        }
        if (c < 0 && line.size() == 0) {
            return null;
        }
        return new String(line.toByteArray(), StandardCharsets.UTF_8);
    }
}
