/*
 * Routes every request to the one TerminalManager, Authorizer or Mailbox that start() creates, so
 * start() must run before any host is called, and the accessors return null until it has. Each
 * request is recorded as its Host header without the port plus its path before the method is
 * checked. A non-POST request gets 405, an unknown path gets 404, and any RuntimeException from
 * reading or handling the request becomes 400 with its message. An empty answer body is sent with
 * length -1, which HttpExchange treats as no response body.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import stone.providers.XmlBuilder;

/**
 * Stand-in for the payment hosts the library calls: one HTTPS server on 127.0.0.1:443 that serves
 * the terminal manager (POST /Report), the authorizer (POST /Authorize, /Cancellation) and the
 * mailbox (POST /send). The host names reach it through stubs/hosts (-Djdk.net.hosts.file); its
 * key comes from -Dstubs.keystore and -Dstubs.storepass, made by the build with keytool.
 * The data it serves lies in stubs/data.
 */
public final class PaymentHosts {

    static final String DATA = "stubs/data/";

    private static HttpsServer server;
    private static TerminalManager terminalManager;
    private static Authorizer authorizer;
    private static Mailbox mailbox;
    private static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    private PaymentHosts() {
    }

    /**
     * Starts the server once for the whole run; later calls do nothing.
     */
    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        Properties settings = new Properties();
        try (InputStream input = new FileInputStream(DATA + "hosts.properties")) {
            settings.load(input);
        }
        terminalManager = new TerminalManager(settings);
        authorizer = new Authorizer(terminalManager, Long.parseLong(settings.getProperty("authorizer.limit")));
        mailbox = new Mailbox();

        char[] password = System.getProperty("stubs.storepass").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream input = Files.newInputStream(Paths.get(System.getProperty("stubs.keystore")))) {
            keyStore.load(input, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);

        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        https.createContext("/", PaymentHosts::handle);
        https.start();
        server = https;
    }

    public static TerminalManager terminalManager() {
        return terminalManager;
    }

    public static Authorizer authorizer() {
        return authorizer;
    }

    public static Mailbox mailbox() {
        return mailbox;
    }

    /**
     * Every request received, as "host/path", oldest first.
     */
    public static List<String> requests() {
        return requests;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(exchange.getRequestHeaders().getFirst("Host").replaceAll(":\\d+$", "") + path);
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        Answer answer;
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                answer = new Answer(405, "");
            } else if (path.equals("/Report")) {
                answer = terminalManager.report(body);
            } else if (path.equals("/Authorize")) {
                answer = authorizer.authorize(body);
            } else if (path.equals("/Cancellation")) {
                answer = authorizer.cancel(body);
            } else if (path.equals("/send")) {
                answer = mailbox.send(body);
            } else {
                answer = new Answer(404, "");
            }
        } catch (RuntimeException unreadable) {
            answer = new Answer(400, String.valueOf(unreadable.getMessage()));
        }
        byte[] response = answer.body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(answer.status, response.length == 0 ? -1 : response.length);
        try (OutputStream output = exchange.getResponseBody()) {
            output.write(response);
        }
    }

    static byte[] readAll(InputStream input) throws IOException {
        try (InputStream in = input) {
            return in.readAllBytes();
        }
    }

    /**
     * Reads a request with the library's own XML classes.
     */
    static Object fromXml(String xml, Class<?> type) {
        return new XmlBuilder(null).deserializeXml(new Class[]{type}, xml);
    }

    static String toXml(Object document, Class<?>... types) {
        XStream xstream = new XStream(new DomDriver());
        xstream.processAnnotations(types);
        return xstream.toXML(document);
    }

    /**
     * Reads a data file of stubs/data with the given classes.
     */
    static Object readData(String file, Class<?>... types) throws IOException {
        XStream xstream = new XStream(new DomDriver());
        xstream.allowTypesByWildcard(new String[]{"stone.**", "stubs.**"});
        xstream.processAnnotations(types);
        return xstream.fromXML(new String(Files.readAllBytes(Paths.get(DATA + file)), StandardCharsets.UTF_8));
    }

    static final class Answer {
        final int status;
        final String body;

        Answer(int status, String body) {
            this.status = status;
            this.body = body;
        }
    }
}
