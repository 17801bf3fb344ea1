/*
 * Serves HTTPS on the loopback address at port 443, with a PKCS12 key loaded from the file named
 * by the service.keystore property. The update path answers either no update or the plug-in's
 * download path, version and lowercase hex MD5. The recall path reports whether the sdk_version
 * query value is in the recalled set. Unknown paths, or a missing plug-in or backup address, get a
 * 404 with an empty body.
 */
package pluginservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.Set;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the plug-in service (https://plugin-service.example, not reachable here): an HTTPS
 * server on 127.0.0.1:443 with the certificate of the keystore named by the system property
 * service.keystore (made at build time). It offers the plug-in file and version it is given,
 * with the md5 it computes, recalls the versions it is given, and names its backup address.
 */
public class PluginService {

    public static final String HOST = "https://plugin-service.example";

    private final Path plugin;
    private final String version;
    private final Set<String> recalledVersions;
    private final String backupUrl;
    private HttpsServer server;

    /**
     * @param plugin the plug-in APK to offer, or null for no update
     */
    public PluginService(Path plugin, String version, Set<String> recalledVersions, String backupUrl) {
        this.plugin = plugin;
        this.version = version;
        this.recalledVersions = recalledVersions;
        this.backupUrl = backupUrl;
    }

    public void start() throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("service.keystore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        exchange.getRequestBody().readAllBytes();
        if (path.equals("/v1/sdk/pluginUpdate")) {
            if (plugin == null) {
                send(exchange, 200, "{\"state\":{\"code\":0,\"msg\":\"no update\"}}".getBytes());
            } else {
                send(exchange, 200, ("{\"state\":{\"code\":1,\"msg\":\"\"},\"data\":{\"apk_url\":\"" + HOST + "/v1/sdk/plugin.apk\",\"sdk_version\":\""
                        + version + "\",\"md5_str\":\"" + md5(Files.readAllBytes(plugin)) + "\"}}").getBytes());
            }
        } else if (path.equals("/v1/sdk/plugin.apk") && plugin != null) {
            send(exchange, 200, Files.readAllBytes(plugin));
        } else if (path.equals("/v1/game/replacePlanRecall")) {
            String asked = query == null ? "" : query.replaceAll(".*(^|&)sdk_version=([^&]*).*", "$2");
            send(exchange, 200, ("{\"ret\":1,\"content\":{\"status\":" + recalledVersions.contains(asked) + "}}").getBytes());
        } else if (path.equals("/v1/sdk/backupUrl") && backupUrl != null) {
            send(exchange, 200, ("{\"state\":{\"code\":1,\"msg\":\"\"},\"data\":{\"url\":\"" + backupUrl + "\"}}").getBytes());
        } else {
            send(exchange, 404, new byte[0]);
        }
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String md5(byte[] data) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
