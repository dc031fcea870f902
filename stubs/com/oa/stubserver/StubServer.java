// Stand-in for all of the app's web servers (every host under .example that the code names). One
// JDK HTTP server on 127.0.0.1:80 and one HTTPS server on 127.0.0.1:443 (certificate in
// stubs/stubserver.p12, trusted by the tests through stubs/truststore.p12); the Host header picks
// the Service. Runs and tests map the host names to 127.0.0.1 with -Djdk.net.hosts.file=stubs/hosts.
package com.oa.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer implements HttpHandler {
    static final char[] STORE_PASSWORD = "stubserver".toCharArray();

    private static StubServer running;

    private final Map<String, Service> services = new HashMap<String, Service>();
    private final MediaService media;

    private StubServer(DataStore data) {
        media = new MediaService(data);
        NewsService news = new NewsService(data);
        services.put("api.newsportal.example", news);
        services.put("api.newsapp.example", news);
        PortalService portal = new PortalService(data);
        services.put("api.homepage.example", portal);
        services.put("api.example", portal);
        services.put("api.browser.example", portal);
        services.put("api.navsite.example", portal);
        // The search panel's suggestion page (SuggestionListAdapter.loadSuggestions).
        services.put("www.baidu.com", portal);
        services.put("api.service.example", new AuthService(data));
        PointsService points = new PointsService(data);
        services.put("api.exchange.example", points);
        services.put("api.app.example", points);
        services.put("api.tasks.example", points);
        services.put("api.signcenter.example", points);
        services.put("api.browser-service.example", points);
        services.put("score.survey.example", points);
        // The points page's host (AppConfig.INTEGRAL_URL), answered here like the others.
        services.put("gaoxin.ikanshu.cn", points);
        services.put("www.provider.example", new WeatherService(data));
        services.put("pcgame.games.example", new GameService(data));
        services.put("down.games.example", media);
        services.put("stats.example", new StatsService(media));
    }

    /**
     * Starts the stand-in once per JVM, serving the data in stubsDir/server-data. A port that is
     * already taken (another run's stand-in on this machine) is reported and left to that one.
     */
    public static synchronized void start(File stubsDir) throws Exception {
        if (running != null) {
            return;
        }
        running = new StubServer(new DataStore(new File(stubsDir, "server-data")));
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(loopback, 80), 50);
            http.createContext("/", running);
            http.setExecutor(Executors.newCachedThreadPool());
            http.start();
        } catch (BindException e) {
            System.err.println("StubServer: port 80 in use, not serving http: " + e.getMessage());
        }
        try {
            HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, 443), 50);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext(new File(stubsDir, "stubserver.p12"))));
            https.createContext("/", running);
            https.setExecutor(Executors.newCachedThreadPool());
            https.start();
        } catch (BindException e) {
            System.err.println("StubServer: port 443 in use, not serving https: " + e.getMessage());
        }
    }

    /** Stand-alone run: java com.oa.stubserver.StubServer [stubs dir]; stops with the process. */
    public static void main(String[] args) throws Exception {
        start(new File(args.length > 0 ? args[0] : "stubs"));
        System.out.println("StubServer: serving on 127.0.0.1:80 and :443");
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            Call call = new Call(exchange);
            Service service = services.get(call.host);
            if (MediaService.isMedia(call.path) && !(service instanceof StatsService)) {
                media.handle(call);
            } else if (service == null) {
                call.notFound();
            } else {
                service.handle(call);
            }
        } catch (RuntimeException e) {
            // A bad request (say a non-numeric Money) is the client's error, reported as a 400.
            byte[] msg = String.valueOf(e).getBytes("UTF-8");
            exchange.sendResponseHeaders(400, msg.length);
            exchange.getResponseBody().write(msg);
        } finally {
            exchange.close();
        }
    }

    private static SSLContext sslContext(File keyStoreFile) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        InputStream in = new FileInputStream(keyStoreFile);
        try {
            keyStore.load(in, STORE_PASSWORD);
        } finally {
            in.close();
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, STORE_PASSWORD);
        // A fixed provider: inside a test the default SSLContext may have been replaced.
        SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
        context.init(kmf.getKeyManagers(), null, null);
        // Initialises the JDK's TLS tables now: Robolectric later puts Conscrypt first among the
        // security providers, and tables first built through Conscrypt fail on the server side.
        context.createSSLEngine();
        return context;
    }
}
