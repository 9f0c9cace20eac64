// Stand-in for the outside servers the app names: the traffic police's inquiry pages
// (estelam.rahvar120.ir) and the app's update server (talrolor.ir). A JDK HttpServer on 127.0.0.1
// that the JVM's http.proxyHost/http.proxyPort point the app's fixed URLs at. It renders each page
// from the records of a data file (tab-separated lines, see records.txt beside this file); a number
// not in the data gets a page without it.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InquiryServer {
	private final HttpServer server;
	private final List<String[]> records = new ArrayList<String[]>();
	private volatile boolean down;
	private volatile Runnable beforeAnswer;

	public InquiryServer(Path data) throws IOException {
		for (String line : Files.readAllLines(data, StandardCharsets.UTF_8))
			if (!line.isBlank() && !line.startsWith("#"))
				records.add(line.split("\t", -1));
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** Points the JVM's HTTP proxy at this server, so the app's fixed URLs reach it. */
	public InquiryServer useAsProxy() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		return this;
	}

	/** While down, every request fails (HTTP 503). */
	public void setDown(boolean down) {
		this.down = down;
	}

	/** Runs on the server's thread before each answer (a test's look at the app while a page is on its way). */
	public void beforeAnswer(Runnable r) {
		beforeAnswer = r;
	}

	public void stop() {
		server.stop(0);
	}

	private List<String[]> find(String kind, String key) {
		List<String[]> found = new ArrayList<String[]>();
		for (String[] r : records)
			if (r[0].equals(kind) && (key == null || r[1].equalsIgnoreCase(key)))
				found.add(r);
		return found;
	}

	private static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static String cell(String value) {
		return "<div orginalvalue=\"" + esc(value) + "\" ui=\"text\">" + esc(value) + "</div>\n";
	}

	private void handle(HttpExchange ex) throws IOException {
		if (beforeAnswer != null)
			beforeAnswer.run();
		URI uri = ex.getRequestURI();
		String host = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host");
		String body = null;
		if (down) {
			body = null;
		} else if ("talrolor.ir".equals(host) && uri.getPath().equals("/cars/version.txt")) {
			body = find("version", null).isEmpty() ? null : find("version", null).get(0)[1];
		} else if ("talrolor.ir".equals(host) && uri.getPath().equals("/cars/date.txt")) {
			body = find("date", null).isEmpty() ? null : find("date", null).get(0)[1];
		} else if ("estelam.rahvar120.ir".equals(host)) {
			Map<String, String> q = query(uri.getRawQuery());
			String page = q.getOrDefault("pageid", "");
			if (page.equals("2542"))
				body = finesPage(q.getOrDefault("BAR_KD", ""));
			else if (page.equals("395"))
				body = licencePage(q.getOrDefault("shomare_govahiname", ""));
			else if (page.equals("2554"))
				body = accidentsPage(q.getOrDefault("vin", ""));
		}
		byte[] out = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
		ex.sendResponseHeaders(body != null ? 200 : down ? 503 : 404, out.length == 0 ? -1 : out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<String, String>();
		if (raw != null)
			for (String p : raw.split("&")) {
				int eq = p.indexOf('=');
				if (eq > 0)
					q.put(p.substring(0, eq), URLDecoder.decode(p.substring(eq + 1), StandardCharsets.UTF_8));
			}
		return q;
	}

	private static String page(String content) {
		return "<html><head><meta charset=\"utf-8\"></head><body>\n" + content + "</body></html>\n";
	}

	// fine: barcode, description, date and time, amount, place, 2 texts, 2 details, plate, payment id, bill id
	private String finesPage(String barcode) {
		StringBuilder sb = new StringBuilder();
		List<String[]> fines = find("fine", barcode);
		if (!fines.isEmpty())
			sb.append("<div class=\"barcode\">").append(esc(fines.get(0)[1])).append("</div>\n");
		for (String[] f : fines) {
			sb.append(cell(f[2])).append(cell(f[3])).append(cell(f[1]));
			for (int i = 4; i <= 9; i++)
				sb.append(cell(f[i]));
			sb.append(cell("شماره پلاک خودرو: " + f[10])).append(cell(f[11])).append(cell(f[12]));
		}
		return page(sb.toString());
	}

	// licence: number, negative points, count
	private String licencePage(String number) {
		List<String[]> l = find("licence", number);
		String[] r = l.isEmpty() ? new String[] {"", "", "", ""} : l.get(0);
		StringBuilder sb = new StringBuilder();
		if (!l.isEmpty())
			sb.append("<div class=\"number\">").append(esc(r[1])).append("</div>\n");
		sb.append("<div id=\"itemDrop10658\" orginalvalue=\"580\" query=\"").append(esc(r[2])).append("\" ui=\"x\">").append(esc(r[2])).append("</div>\n");
		sb.append("<div id=\"itemDrop10657\" orginalvalue=\"120\" query=\"").append(esc(r[3])).append("\" ui=\"x\">").append(esc(r[3])).append("</div>\n");
		return page(sb.toString());
	}

	// accident: VIN, date (10 characters), date and time, then the 7 other cells (colour 6th, cause 7th)
	private String accidentsPage(String vin) {
		StringBuilder sb = new StringBuilder();
		List<String[]> accidents = find("accident", vin);
		if (!accidents.isEmpty())
			sb.append("<div class=\"vin\">").append(esc(accidents.get(0)[1])).append("</div>\n");
		for (String[] a : accidents) {
			sb.append("<div orginalvalue=\"").append(esc(a[2])).append("\">").append(esc(a[3])).append("</div>\n");
			for (int i = 4; i <= 10; i++)
				sb.append(cell(a[i]));
		}
		return page(sb.toString());
	}
}
