package bicycle.kick.worldcup.server;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * A stand-in for the app's push server: a small HTTP server on loopback that
 * takes /register?regId=ID and /unregister?regId=ID, keeps the registered ids
 * and answers 200 (404 to any other path).
 */
public class PushServer {
	public final Set<String> ids = Collections.synchronizedSet(new HashSet<String>());
	private final HttpServer server;

	public PushServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				String path = exchange.getRequestURI().getPath();
				String query = exchange.getRequestURI().getQuery();
				String regId = query != null && query.startsWith("regId=") ? query.substring(6) : "";
				int status = 200;
				if (path.equals("/register")) {
					ids.add(regId);
				} else if (path.equals("/unregister")) {
					ids.remove(regId);
				} else {
					status = 404;
				}
				byte[] body = (status == 200 ? "OK" : "Not found").getBytes();
				exchange.sendResponseHeaders(status, body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		server.start();
	}

	// the address to point the app at
	public String url() {
		return "http://localhost:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}
}
