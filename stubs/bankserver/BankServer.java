/*
 * Stands in for the bank's servers, which can't be had: a small HTTP server on 127.0.0.1 that
 * answers the paths the app calls, in the shapes of the app's beans, working on the state that
 * seed.json gives (Bank.java holds the state and the answers), and the H5 pages the app opens in a
 * WebView (ebank/login.html, register/index.html, findpwd/index.html beside this file), and the
 * packages that the version and the store apps name under /download/ (placeholder bytes, not apps),
 * and the store apps' logos and pictures under /store/ (placeholder PNGs beside this file).
 * Where it listens: server.url of server.properties on the class path, or the system property
 * bocop.server.url, the same setting that com.welmenix.bocop.base.config.ServerConfig reads.
 */
package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * A plain HTTP/1.1 server on a ServerSocket (one request a connection): com.sun.net.httpserver
 * would send "Set-cookie", and the app's LoginHandler.saveCookies looks for "Set-Cookie" exactly.
 */
public final class BankServer {

	/** set while a server runs in this JVM, so a start from another class loader sees it */
	private static final String RUNNING = "bankserver.running";

	private static ServerSocket server;
	private static Bank bank;

	private BankServer() {
	}

	/** Starts the server once and returns its root URL. */
	public static synchronized String start() {
		String root = setting();
		if (server != null) {
			return root;
		}
		URI uri = URI.create(root);
		try {
			ServerSocket socket = new ServerSocket(uri.getPort(), 50, InetAddress.getByName("127.0.0.1"));
			Bank b = new Bank(root, BankServer.class.getResourceAsStream("seed.json"));
			String prefix = uri.getPath() == null ? "" : uri.getPath();
			Thread acceptor = new Thread(() -> accept(socket, b, prefix), "bankserver");
			acceptor.setDaemon(true);
			acceptor.start();
			bank = b;
			server = socket;
			System.setProperty(RUNNING, root);
			return root;
		} catch (BindException e) {
			if (root.equals(System.getProperty(RUNNING))) {
				return root;
			}
			throw new IllegalStateException("port in use: " + root, e);
		} catch (IOException e) {
			throw new IllegalStateException(root, e);
		}
	}

	public static synchronized void stop() {
		if (server != null) {
			try {
				server.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			server = null;
			bank = null;
			System.clearProperty(RUNNING);
		}
	}

	public static void main(String[] args) throws InterruptedException {
		System.out.println(start());
		Thread.currentThread().join();
	}

	/** The last SMS code "sent" to this mobile number, or null; also when another class loader of this JVM started the server. */
	public static synchronized String lastSmsCode(String mobile) {
		return bank == null ? System.getProperty("bankserver.sms." + mobile) : bank.lastSmsCode(mobile);
	}

	/** The crash reports received so far (the crash collector's server). */
	public static synchronized JsonArray crashReports() {
		return bank == null ? new JsonArray() : bank.crashReports();
	}

	static String setting() {
		String url = System.getProperty("bocop.server.url");
		if (url == null || url.isEmpty()) {
			Properties properties = new Properties();
			try (InputStream in = BankServer.class.getClassLoader().getResourceAsStream("server.properties")) {
				properties.load(in);
			} catch (Exception e) {
				throw new IllegalStateException("server.properties", e);
			}
			url = properties.getProperty("server.url");
		}
		return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
	}

	private static void accept(ServerSocket socket, Bank b, String prefix) {
		while (!socket.isClosed()) {
			try {
				Socket client = socket.accept();
				Thread worker = new Thread(() -> serve(client, b, prefix), "bankserver-request");
				worker.setDaemon(true);
				worker.start();
			} catch (IOException e) {
				// closed by stop()
			}
		}
	}

	/** One request: query and body (JSON, or form fields) go into one object for the handler. */
	private static void serve(Socket client, Bank b, String prefix) {
		try (Socket s = client; InputStream in = s.getInputStream(); OutputStream out = s.getOutputStream()) {
			String[] requestLine = line(in).split(" ");
			Map<String, String> headers = new HashMap<>();
			for (String h = line(in); !h.isEmpty(); h = line(in)) {
				int colon = h.indexOf(':');
				headers.put(h.substring(0, colon).trim().toLowerCase(), h.substring(colon + 1).trim());
			}
			if ("100-continue".equalsIgnoreCase(headers.get("expect"))) {
				out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
			}
			String body;
			if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
				ByteArrayOutputStream chunks = new ByteArrayOutputStream();
				for (int size = Integer.parseInt(line(in).split(";")[0].trim(), 16); size > 0;
						size = Integer.parseInt(line(in).split(";")[0].trim(), 16)) {
					chunks.write(in.readNBytes(size));
					line(in);
				}
				body = chunks.toString(StandardCharsets.UTF_8);
			} else {
				int length = Integer.parseInt(headers.getOrDefault("content-length", "0"));
				body = new String(in.readNBytes(length), StandardCharsets.UTF_8);
			}
			URI uri = URI.create(requestLine[1]);
			String path = uri.getRawPath().startsWith(prefix) ? uri.getRawPath().substring(prefix.length()) : uri.getRawPath();
			JsonObject fields = new JsonObject();
			addForm(fields, uri.getRawQuery());
			body = body.trim();
			if (body.startsWith("{")) {
				for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
					fields.add(e.getKey(), e.getValue());
				}
			} else {
				addForm(fields, body);
			}
			Bank.Reply reply;
			synchronized (b) {
				reply = b.answer(path, fields, headers);
			}
			if (reply == null) {
				send(out, "404 Not Found", null, "application/json", "{\"msgcde\":\"404\",\"rtnmsg\":\"no such path\"}");
			} else if (reply.html != null) {
				send(out, "200 OK", null, "text/html", reply.html);
			} else if (reply.image != null) {
				send(out, "200 OK", null, "image/png", reply.image);
			} else if (reply.download != null) {
				Thread.sleep(Long.getLong("bankserver.download.delay", 0)); // a slow network: -Dbankserver.download.delay=MS
				send(out, "200 OK", null, "application/vnd.android.package-archive", reply.download);
			} else {
				send(out, "200 OK", reply.cookie, "application/json", reply.json.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static String line(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) {
			if (c != '\r') {
				bytes.write(c);
			}
		}
		return bytes.toString(StandardCharsets.UTF_8);
	}

	private static void addForm(JsonObject in, String form) {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				in.addProperty(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
	}

	private static void send(OutputStream out, String status, String cookie, String type, String text) throws IOException {
		send(out, status, cookie, type + ";charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(OutputStream out, String status, String cookie, String type, byte[] bytes) throws IOException {
		String head = "HTTP/1.1 " + status + "\r\nContent-Type: " + type + "\r\nContent-Length: " + bytes.length
				+ "\r\nConnection: close\r\n" + (cookie == null ? "" : "Set-Cookie: " + cookie + "\r\n") + "\r\n";
		out.write(head.getBytes(StandardCharsets.UTF_8));
		out.write(bytes);
		out.flush();
	}
}
