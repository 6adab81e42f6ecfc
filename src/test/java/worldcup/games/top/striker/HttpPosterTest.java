/*
 * Checks HttpPoster against a local JDK HTTP server. A reachable server gets a form-encoded POST,
 * and a 200 reply's body comes back; any other status gives an empty string. A port with nothing
 * listening gives null. The handler writes method, content type and body into received for the
 * asserts.
 */
package worldcup.games.top.striker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class HttpPosterTest {
	private String received;

	private HttpServer server(int status, String reply) throws IOException {
		// Port 0 lets the system pick a free loopback port, which url reads back from the server's
		// address.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			received = exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Content-Type") + " "
					+ new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			byte[] body = reply.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(status, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}

	private static String url(HttpServer server) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/push";
	}

	@Test
	public void postsAFormAndReturnsTheBodyOnlyOn200() throws IOException {
		HttpServer ok = server(200, "welcome");
		try {
			assertEquals("welcome", new HttpPoster(url(ok)).post());
			assertEquals("POST application/x-www-form-urlencoded a=a", received);
		} finally {
			ok.stop(0);
		}
		HttpServer failing = server(500, "broken");
		try {
			assertEquals("", new HttpPoster(url(failing)).post());
		} finally {
			failing.stop(0);
		}
	}

	@Test
	public void returnsNullWhenTheServerCannotBeReached() throws IOException {
		int closedPort;
		// Binding a socket and closing it at once gives a loopback port with nothing listening, so
		// the connection is refused and post() must return null.
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			closedPort = socket.getLocalPort();
		}
		assertNull(new HttpPoster("http://127.0.0.1:" + closedPort + "/push").post());
	}
}
