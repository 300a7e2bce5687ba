/*
 * Stand-in for the feed directory and the weather-radio station list, which can't be had here:
 * a small HTTP server on 127.0.0.1 that computes each answer from stubs/directory.tsv. Feeds'
 * playlists are M3U files naming a stream on this server, which answers with a short WAV tone.
 * Run from the project's root: java stubs/FeedDirectoryServer.java [port]; the port is 18087 by
 * default, as in the app's directory_server setting.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class FeedDirectoryServer {
	private final List<String[]> rows = new ArrayList<>();
	private final String base;

	public static HttpServer start(int port, Path data) throws IOException {
		FeedDirectoryServer directory = new FeedDirectoryServer(data, "http://127.0.0.1:" + port + "/");
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", directory::handle);
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 18087;
		start(port, Paths.get("stubs", "directory.tsv"));
		System.out.println("Feed directory on http://127.0.0.1:" + port + "/");
	}

	FeedDirectoryServer(Path data, String base) throws IOException {
		this.base = base;
		for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
			if (!line.isEmpty() && !line.startsWith("#")) {
				rows.add(line.split("\t"));
			}
		}
	}

	private List<String[]> of(String kind, Predicate<String[]> keep) {
		return rows.stream().filter(r -> r[0].equals(kind) && keep.test(r)).collect(Collectors.toList());
	}

	private String[] one(String kind, String id) {
		return of(kind, r -> r[1].equals(id)).stream().findFirst().orElse(null);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String[] path = exchange.getRequestURI().getPath().substring(1).split("/");
		Map<String, String> query = new TreeMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			String[] kv = pair.split("=", 2);
			query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		String arg = path.length > 1 ? path[1] : "";
		String body = switch (path[0]) {
			case "states" -> array(of("state", r -> true), r -> dir(r[1], r[2], null));
			case "state" -> array(of("county", r -> r[2].equals(arg)), r -> dir(r[1], r[3], null));
			case "county" -> array(of("feed", r -> r[2].equals(arg)), this::feed);
			case "genres" -> array(of("genre", r -> true), r -> dir(r[1], r[2], base + "genre/" + r[1]));
			case "genre" -> genre(arg);
			case "list" -> list(arg);
			case "feed" -> feedFile(arg);
			case "weather" -> weather(query);
			case "stream" -> null;
			default -> "";
		};
		byte[] bytes = body == null ? tone() : body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", body == null ? "audio/wav" : "text/plain; charset=utf-8");
		exchange.sendResponseHeaders(bytes.length == 0 ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private String genre(String id) {
		String[] genre = one("genre", id);
		if (genre == null) {
			return "";
		}
		String name = genre[2].toLowerCase();
		return array(of("feed", r -> r[5].toLowerCase().contains(name)), this::feed);
	}

	private String list(String name) {
		String[] list = one("list", name);
		if (list == null) {
			return "";
		}
		List<String[]> feeds = new ArrayList<>();
		for (String id : list[2].split(" ")) {
			feeds.add(one("feed", id));
		}
		return array(feeds, this::feed);
	}

	/** feed/ID is the feed's detail, feed/ID.m3u its playlist. */
	private String feedFile(String file) {
		String[] feed = one("feed", file.replace(".m3u", ""));
		if (feed == null) {
			return "";
		}
		if (file.endsWith(".m3u")) {
			return "#EXTM3U\r\n#EXTINF:-1," + feed[6] + "\r\n" + base + "stream/" + feed[1] + "\r\n";
		}
		return object("id", feed[1], "title", feed[6], "genre", feed[5], "des", feed[7], "listeners", feed[3]);
	}

	private String weather(Map<String, String> query) {
		String state = query.get("state"), city = query.get("city");
		List<String[]> stations = of("weather", r -> (state == null || r[1].equals(state))
				&& (city == null || r[2].equals(city)));
		if (query.containsKey("all") || city != null) {
			return array(stations, r -> object("title", r[3], "des", r[4], "bandwidth", r[5],
					"url", base + "stream/w" + rows.indexOf(r)));
		}
		LinkedHashSet<String> names = new LinkedHashSet<>();
		stations.forEach(r -> names.add(state == null ? r[1] : r[2]));
		return array(new ArrayList<>(names), n -> object("title", n));
	}

	private String feed(String[] r) {
		String[] county = one("county", r[2]);
		String[] state = one("state", county[2]);
		return object("id", r[1], "title", r[6], "url", base + "feed/" + r[1] + ".m3u", "genre", r[5],
				"listeners", r[3], "status", r[4], "location", county[3] + ", " + state[2]);
	}

	private static String dir(String id, String title, String url) {
		return url == null ? object("id", id, "title", title) : object("id", id, "title", title, "url", url);
	}

	private static <T> String array(List<T> list, Function<T, String> row) {
		return "[" + list.stream().map(row).collect(Collectors.joining(",")) + "]";
	}

	private static String object(String... keyValues) {
		List<String> fields = new ArrayList<>();
		for (int i = 0; i < keyValues.length; i += 2) {
			fields.add(quote(keyValues[i]) + ":" + quote(keyValues[i + 1]));
		}
		return "{" + String.join(",", fields) + "}";
	}

	private static String quote(String s) {
		return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	/** One second of a 440 Hz tone, 8 kHz 8-bit mono WAV. */
	private static byte[] tone() {
		int rate = 8000;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.writeBytes("RIFF".getBytes());
		out.writeBytes(le(36 + rate, 4));
		out.writeBytes("WAVEfmt ".getBytes());
		out.writeBytes(le(16, 4));
		out.writeBytes(le(1, 2));
		out.writeBytes(le(1, 2));
		out.writeBytes(le(rate, 4));
		out.writeBytes(le(rate, 4));
		out.writeBytes(le(1, 2));
		out.writeBytes(le(8, 2));
		out.writeBytes("data".getBytes());
		out.writeBytes(le(rate, 4));
		for (int i = 0; i < rate; i++) {
			out.write((int) (128 + 100 * Math.sin(2 * Math.PI * 440 * i / rate)));
		}
		return out.toByteArray();
	}

	private static byte[] le(int value, int size) {
		byte[] b = new byte[size];
		for (int i = 0; i < size; i++) {
			b[i] = (byte) (value >> (8 * i));
		}
		return b;
	}
}
