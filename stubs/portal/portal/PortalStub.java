/*
 * Stand-in for the portal web service (mAIMSWebService) that the app calls: a small HTTP server on this
 * machine (JDK com.sun.net.httpserver) that answers the POSTed JSON of each endpoint from the data files in
 * stubs/portal/data, with the keys the app reads. Sign-in issues a token; endpoints that the app reads a
 * token status from check it. OTPs, e-mails and PDFs it "sends" go to an outbox folder (stand-in for the
 * SMS and mail gateways). start() binds a free loopback port and sets the app's portal.url setting to it.
 */
package portal;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.api.UrlMapper;

public final class PortalStub {

    public interface Endpoint {
        JSONObject answer(JSONObject request) throws Exception;
    }

    private static final File DATA = new File("stubs/portal/data");

    private final HttpServer server;
    private final File outbox;
    private final Map<String, JSONObject> files = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private int requests;

    private PortalStub() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        outbox = Files.createTempDirectory("portal-outbox").toFile();
        server.createContext("/", exchange -> {
            byte[] body;
            int code = 200;
            try (InputStream in = exchange.getRequestBody()) {
                JSONObject request = new JSONObject(new String(readAll(in), StandardCharsets.UTF_8));
                Endpoint endpoint = routes.get(exchange.getRequestURI().getPath());
                if (endpoint == null) {
                    code = 404;
                    body = "{}".getBytes(StandardCharsets.UTF_8);
                } else {
                    synchronized (this) {
                        requests++;
                        body = endpoint.answer(request).toString().getBytes(StandardCharsets.UTF_8);
                    }
                }
            } catch (Exception e) {
                code = 500;
                body = ("{\"error\":" + JSONObject.quote(String.valueOf(e)) + "}").getBytes(StandardCharsets.UTF_8);
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(code, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    private final Map<String, Endpoint> routes = new HashMap<>();

    /** Starts the stub on a free loopback port, with every endpoint, and points the app at it. */
    public static PortalStub start() throws IOException {
        PortalStub stub = new PortalStub();
        AccountEndpoints.register(stub);
        ProfileEndpoints.register(stub);
        SalaryEndpoints.register(stub);
        PfEndpoints.register(stub);
        TaxLoanLeavePensionEndpoints.register(stub);
        stub.server.start();
        System.setProperty("portal.url", "http://127.0.0.1:" + stub.server.getAddress().getPort());
        return stub;
    }

    public void stop() {
        server.stop(0);
        System.clearProperty("portal.url");
    }

    /** Answers the endpoint that the app knows under this UrlMapper key. */
    public void on(String key, Endpoint endpoint) {
        try {
            routes.put(new URL(UrlMapper.resolveUrl(key)).getPath(), endpoint);
        } catch (IOException e) {
            throw new IllegalArgumentException(key, e);
        }
    }

    /** A data file of stubs/portal/data, read once per start; changes stay in memory. */
    public JSONObject data(String name) {
        return files.computeIfAbsent(name, n -> {
            try {
                return new JSONObject(new String(Files.readAllBytes(new File(DATA, n + ".json").toPath()),
                        StandardCharsets.UTF_8));
            } catch (Exception e) {
                throw new IllegalStateException(n, e);
            }
        });
    }

    /** The employee record of employees.json, or null. */
    public JSONObject employee(String empno) {
        return data("employees").optJSONObject(empno == null ? "" : empno);
    }

    public String issueToken(String empno) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, empno);
        return token;
    }

    /** The employee the request's token was issued to, or null when it is not a live token. */
    public String tokenHolder(JSONObject request) {
        return tokens.get(request.optString("token"));
    }

    /** The employee of the request when its token was issued to that very employee ("empno" or "userid"). */
    public JSONObject authorized(JSONObject request) {
        String holder = tokenHolder(request);
        String empno = request.has("empno") ? request.optString("empno") : request.optString("userid");
        return holder != null && holder.equals(empno) ? employee(holder) : null;
    }

    public void revoke(String token) {
        tokens.remove(token);
    }

    /** How many requests the stub has answered. */
    public synchronized int requests() {
        return requests;
    }

    public File outbox() {
        return outbox;
    }

    /** Writes a message to the outbox, with an attachment when one is given; returns the message file. */
    public File send(String to, String subject, String text, String attachmentName, byte[] attachment) {
        try {
            String stamp = System.nanoTime() + "-";
            File message = new File(outbox, stamp + "message.txt");
            Files.write(message.toPath(), ("To: " + to + "\nSubject: " + subject + "\n\n" + text
                    + (attachmentName == null ? "" : "\nAttachment: " + attachmentName) + "\n")
                    .getBytes(StandardCharsets.UTF_8));
            if (attachment != null) {
                Files.write(new File(outbox, stamp + attachmentName).toPath(), attachment);
            }
            return message;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The keys of a JSON object, sorted. */
    public static List<String> names(JSONObject object) {
        List<String> names = new ArrayList<>();
        object.keys().forEachRemaining(names::add);
        names.sort(null);
        return names;
    }

    /** The answer the app reads a downloaded PDF from: {headerData: [{pdfString}]}, empty when there is none. */
    public static JSONObject pdfAnswer(byte[] pdf) throws JSONException {
        JSONArray header = new JSONArray();
        if (pdf != null) {
            header.put(new JSONObject().put("pdfString", Base64.getEncoder().encodeToString(pdf)));
        }
        return new JSONObject().put("headerData", header);
    }

    /** A one-page PDF that lists the lines, in the PDF's built-in Helvetica. */
    public static byte[] pdf(String title, JSONArray lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 800 Td 16 TL (" + escape(title) + ") Tj T*");
        for (int i = 0; i < lines.length(); i++) {
            text.append(" (").append(escape(lines.optString(i))).append(") '");
        }
        text.append(" ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R"
                        + " /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static String escape(String s) {
        return s.replaceAll("[^\\x20-\\x7e]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
