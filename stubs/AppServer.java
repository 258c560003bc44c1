/*
 * Stand-in for the app's web server (www.app.example), which can't be had here. It serves the
 * crawled item list from a JSON file and keeps comments in memory, on 127.0.0.1:80.
 * Start: java stubs/AppServer.java [list.json]   (default stubs/data.json)
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppServer {
	private static final List<Map<String, String>> comments = new ArrayList<>();

	public static void main(String[] args) throws IOException {
		Path list = Path.of(args.length > 0 ? args[0] : "stubs/data.json");
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/crawl/data.php", ex -> send(ex, Files.readString(list)));
		server.createContext("/addmeme.php", ex -> {
			Map<String, String> q = query(ex);
			if (q.getOrDefault("id", "").isEmpty() || q.getOrDefault("comment", "").isEmpty()) {
				send(ex, "error: id and comment are needed");
				return;
			}
			synchronized (comments) {
				comments.add(q);
			}
			send(ex, "ok");
		});
		server.createContext("/appdbmeme.php", ex -> send(ex, json(query(ex).getOrDefault("id", ""))));
		server.createContext("/memenewcomment.php", ex -> send(ex, json(null)));
		server.start();
	}

	// An id's comments oldest first, or with id == null all comments newest first, each with its id.
	private static String json(String id) {
		List<String> out = new ArrayList<>();
		synchronized (comments) {
			for (Map<String, String> c : comments) {
				if (id != null && !id.equals(c.get("id"))) continue;
				String o = "{" + (id == null ? field("id", c) + "," : "") + field("name", c) + "," + field("comment", c)
						+ "," + field("rating", c) + "," + field("uid", c) + "}";
				out.add(id == null ? 0 : out.size(), o);
			}
		}
		return "[" + String.join(",", out) + "]";
	}

	private static String field(String key, Map<String, String> c) {
		StringBuilder b = new StringBuilder("\"" + key + "\":\"");
		for (char ch : c.getOrDefault(key, "").toCharArray()) {
			b.append(ch == '"' || ch == '\\' ? "\\" + ch : ch < 0x20 ? String.format("\\u%04x", (int) ch) : String.valueOf(ch));
		}
		return b.append('"').toString();
	}

	private static Map<String, String> query(HttpExchange ex) {
		Map<String, String> q = new HashMap<>();
		String raw = ex.getRequestURI().getRawQuery();
		if (raw != null) {
			for (String p : raw.split("&")) {
				String[] kv = p.split("=", 2);
				q.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
		}
		return q;
	}

	private static void send(HttpExchange ex, String body) throws IOException {
		byte[] b = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		ex.sendResponseHeaders(200, b.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(b);
		}
	}
}
