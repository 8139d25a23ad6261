/*
 * Starts the local web server process once per JVM on a free port, waits until it accepts
 * connections, and then sets JVM-wide properties so every http and https connection goes through
 * it as a proxy, trusting the certificate in stubs/cert.pem. localise and hits both call start
 * first, so any test may come first. start is synchronized on the class and guarded by the static
 * process, so the server is launched only once however many tests call it.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;

/**
 * Starts the web stand-in (stubs/web.py) once for the test run and points the JVM's proxy and
 * trust store settings at it, then runs requests the way Localisateur does.
 */
final class StandIn {

    /**
     * Null until the first start; after that it marks the server as running for the rest of the
     * JVM.
     */
    private static Process process;

    private StandIn() {
    }

    static synchronized void start() throws Exception {
        if (process != null)
            return;
        int port;
        // Opening a socket on port 0 and closing it again yields a free port number to pass to the
        // script.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // The log file below lives in target, so the directory must exist before the process
        // starts.
        new File("target").mkdirs();
        process = new ProcessBuilder("python3", "stubs/web.py", String.valueOf(port))
                .redirectErrorStream(true).redirectOutput(new File("target/stand-in-test.log")).start();
        // Ends the server process when the JVM exits.
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        // Tries to connect every 100 ms and gives up once i passes 100, about ten seconds,
        // pointing to the log.
        for (int i = 0; ; i++) {
            try (Socket socket = new Socket("127.0.0.1", port)) {
                break;
            }
            catch (Exception e) {
                if (i > 100)
                    throw new IllegalStateException("stand-in did not start, see target/stand-in-test.log");
                Thread.sleep(100);
            }
        }
        KeyStore trust = KeyStore.getInstance("PKCS12");
        // Loading with null creates an empty keystore that can then take the certificate entry.
        trust.load(null, null);
        try (InputStream in = new FileInputStream("stubs/cert.pem")) {
            trust.setCertificateEntry("stand-in", CertificateFactory.getInstance("X.509").generateCertificate(in));
        }
        File store = File.createTempFile("stand-in", ".p12");
        store.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(store)) {
            trust.store(out, "changeit".toCharArray());
        }
        // The default SSL context reads these properties when it is first created, so they must be
        // set before the first https connection in the JVM.
        System.setProperty("javax.net.ssl.trustStore", store.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        // Proxying both schemes sends requests for any host, such as tracker.example in hits, to
        // the local server.
        for (String scheme : new String[] { "http", "https" }) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(port));
        }
    }

    /** Runs a request as Localisateur.execute does and returns the text it would show. */
    static String localise(String... args) throws Exception {
        start();
        // Arguments parses the source name and its values; wrong counts throw
        // ExpectedValuesException, as the tests expect.
        Arguments arg = new Arguments(args);
        AbstractLocaliser source = arg.source;
        source.setOptions(arg.options);
        // The source is set up step by step as Localisateur.execute does, and the result is read
        // only after runProcess.
        source.setSource("", 0);
        source.tagFilters = arg.tagFilters;
        source.setUrls(arg.urls);
        source.runProcess();
        return source.getResult();
    }

    /** @return the sources of the tracker hits recorded so far, one a line */
    static String hits() throws Exception {
        start();
        // The request goes through the proxy set in start, which answers for tracker.example.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://tracker.example/hits").openConnection();
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
