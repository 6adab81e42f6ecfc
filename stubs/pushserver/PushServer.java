// Stand-in for the app's push server: keeps the registration ids that the app posts to
// /register?regId=ID, drops those posted to /unregister?regId=ID, and prints each.
// Start it with: java stubs/pushserver/PushServer.java (on the port that server_url names)
package pushserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class PushServer {
	public final Set<String> ids = ConcurrentHashMap.newKeySet();
	private final HttpServer server;

	public PushServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::answer);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private void answer(HttpExchange exchange) throws IOException {
		String action = exchange.getRequestURI().getPath();
		String query = exchange.getRequestURI().getQuery();
		String regId = query != null && query.startsWith("regId=") ? query.substring("regId=".length()) : null;
		String reply = null;
		if (regId != null && action.equals("/register")) {
			reply = ids.add(regId) ? "registered" : "registered already";
		} else if (regId != null && action.equals("/unregister")) {
			reply = ids.remove(regId) ? "unregistered" : "not registered";
		}
		System.out.println(action + " " + regId + ": " + (reply == null ? "refused" : reply));
		byte[] body = (reply == null ? "" : reply).getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length == 0 ? -1 : body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	public static void main(String[] args) throws IOException {
		new PushServer(18090);
		System.out.println("Push server on http://127.0.0.1:18090/");
	}
}
