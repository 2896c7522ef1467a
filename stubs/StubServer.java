// Stand-in for the exchange portal (http) and site (https): serves stubs/www, echoes any other GET.
import com.sun.net.httpserver.*;
import java.io.File;
import java.net.*;
import java.nio.file.Files;
import javax.net.ssl.SSLContext;

public class StubServer {
	
	public static void main(String[] args) throws Exception {
		HttpServer http = HttpServer.create(new InetSocketAddress(80), 0);
		HttpsServer https = HttpsServer.create(new InetSocketAddress(443), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
		for (HttpServer server : new HttpServer[] { http, https }) {
			server.createContext("/", exchange -> {
				URI uri = exchange.getRequestURI();
				File file = new File("stubs/www" + uri.getPath());
				byte[] body = file.isFile() ? Files.readAllBytes(file.toPath())
						: (uri + "\ncookie=" + exchange.getRequestHeaders().getFirst("Cookie")).getBytes("UTF-8");
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			});
			server.start();
		}
	}
}
