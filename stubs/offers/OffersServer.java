// Stand-in for the offers server (it can't be had here): on 127.0.0.1 it answers /api/a.php?cid=X
// with the reply its offers file holds for X (404 for an unknown X) and serves the files beside that
// file, such as icons. start() points the http.proxyHost/http.proxyPort settings at it, so that the
// app's http://offers.example/... addresses reach it.
package offers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class OffersServer {
	public static HttpServer start(final File offersFile) throws Exception {
		final JSONObject offers = new JSONObject(new String(Files.readAllBytes(offersFile.toPath()), "UTF-8"));
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				String path = ex.getRequestURI().getPath();
				String query = ex.getRequestURI().getQuery();
				File file = new File(offersFile.getParentFile(), path);
				byte[] body = null;
				if (path.equals("/api/a.php") && query != null && query.startsWith("cid=")) {
					Object reply = offers.opt(query.substring(4));
					body = reply == null ? null : reply.toString().getBytes("UTF-8");
				} else if (file.isFile()) {
					body = Files.readAllBytes(file.toPath());
				}
				ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
				OutputStream out = ex.getResponseBody();
				if (body != null) {
					out.write(body);
				}
				out.close();
			}
		});
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		return server;
	}
}
