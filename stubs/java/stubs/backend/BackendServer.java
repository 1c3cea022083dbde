/*
 * Stand-in for the app's backend server, which can't be had, for local runs and tests. It serves
 * the API that ApiService calls (is-form-enabled, save_form, search-cnic, check_app_login,
 * confirm_app_login, edit_form) on 127.0.0.1, keeps applications and logins in memory and writes
 * each login passcode to the "stubs.backend" log in place of an SMS.
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

/**
 * Replies are JSON with success, code, message and, where the app reads it, data. App-level
 * outcomes come back with HTTP 200: code 200 on success, 203 for a CNIC already held or a
 * passcode already sent, 400 for a missing field, 401 for a wrong key, passcode or login, 404 for
 * nothing found. Each path is matched on its last segment, so the base URL may carry a prefix.
 */
public class BackendServer implements HttpHandler {

    private static final Logger LOG = Logger.getLogger("stubs.backend");

    private final HttpServer server;
    private final String key;
    private final int enableForm;
    private final List<Application> applications = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();
    private int nextId = 1;

    /** One registration as the app sent it, with its passcode and login state. */
    private static class Application {
        int id;
        String name;
        String cnic;
        String phone;
        String date;
        String passcode;
        boolean loggedIn;
    }

    private BackendServer(int port, String key, int enableForm) throws IOException {
        this.key = key;
        this.enableForm = enableForm;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
    }

    /**
     * Starts a server on 127.0.0.1. Port 0 takes any free port; key is the sec_key that search-cnic
     * accepts; enableForm is what is-form-enabled reports (0 or 1).
     */
    public static BackendServer start(int port, String key, int enableForm) throws IOException {
        BackendServer backend = new BackendServer(port, key, enableForm);
        backend.server.start();
        return backend;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(System.getProperty("backend.port", "8080"));
        String key = System.getProperty("backend.key", "local-api-key");
        int enableForm = Integer.parseInt(System.getProperty("backend.enable_form", "1"));
        BackendServer backend = start(port, key, enableForm);
        System.out.println("Backend listening on http://127.0.0.1:" + backend.getPort() + "/");
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            if (!"POST".equalsIgnoreCase(exchange.getRequestMethod())) {
                send(exchange, 405, reply(false, 405, "Only POST is served."));
                return;
            }
            Map<String, String> form = parseForm(readBody(exchange.getRequestBody()));
            JsonObject body;
            if (name.equals("is-form-enabled")) {
                body = isFormEnabled();
            } else if (name.equals("save_form")) {
                body = saveForm(form);
            } else if (name.equals("search-cnic")) {
                body = searchCnic(form);
            } else if (name.equals("check_app_login")) {
                body = checkAppLogin(form);
            } else if (name.equals("confirm_app_login")) {
                body = confirmAppLogin(form);
            } else if (name.equals("edit_form")) {
                body = editForm(form);
            } else {
                send(exchange, 404, reply(false, 404, "Unknown path."));
                return;
            }
            send(exchange, 200, body);
        } finally {
            exchange.close();
        }
    }

    private JsonObject isFormEnabled() {
        JsonObject data = new JsonObject();
        data.addProperty("enable_form", enableForm);
        JsonObject body = reply(true, 200, enableForm == 1 ? "The form is open." : "The form is closed.");
        body.add("data", data);
        return body;
    }

    private synchronized JsonObject saveForm(Map<String, String> form) {
        String missing = missing(form, "au_name", "au_cnic", "au_contact_no");
        if (missing != null) {
            return reply(false, 400, "The field " + missing + " is required.");
        }
        if (findByCnic(form.get("au_cnic")) != null) {
            return reply(false, 203, "An application for this CNIC has already been received.");
        }
        Application application = new Application();
        application.id = nextId++;
        application.name = form.get("au_name").trim();
        application.cnic = form.get("au_cnic").trim();
        application.phone = form.get("au_contact_no").trim();
        application.date = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        applications.add(application);
        return reply(true, 200, "Your application has been received.");
    }

    private synchronized JsonObject searchCnic(Map<String, String> form) {
        if (!key.equals(form.get("sec_key"))) {
            return reply(false, 401, "Invalid security key.");
        }
        String missing = missing(form, "cnic");
        if (missing != null) {
            return reply(false, 400, "The field " + missing + " is required.");
        }
        Application application = findByCnic(form.get("cnic"));
        if (application == null) {
            return reply(false, 404, "No application has been received for this CNIC.");
        }
        return reply(true, 200, "An application in the name of " + application.name
                + " was received for this CNIC on " + application.date + ".");
    }

    private synchronized JsonObject checkAppLogin(Map<String, String> form) {
        String missing = missing(form, "au_contact_no", "au_cnic");
        if (missing != null) {
            return reply(false, 400, "The field " + missing + " is required.");
        }
        Application application = findByCnicAndPhone(form.get("au_cnic"), form.get("au_contact_no"));
        if (application == null) {
            return reply(false, 404, "No application has been received for this CNIC and phone number.");
        }
        if (application.passcode != null) {
            return reply(false, 203, "A passcode has already been sent.");
        }
        application.passcode = String.format("%06d", random.nextInt(1000000));
        LOG.info("SMS to " + application.phone + ": passcode " + application.passcode);
        return reply(true, 200, "A passcode has been sent to your phone.");
    }

    private synchronized JsonObject confirmAppLogin(Map<String, String> form) {
        String missing = missing(form, "au_contact_no", "au_cnic", "au_sms_passcode");
        if (missing != null) {
            return reply(false, 400, "The field " + missing + " is required.");
        }
        Application application = findByCnicAndPhone(form.get("au_cnic"), form.get("au_contact_no"));
        if (application == null) {
            return reply(false, 404, "No application has been received for this CNIC and phone number.");
        }
        if (application.passcode == null || !application.passcode.equals(form.get("au_sms_passcode").trim())) {
            return reply(false, 401, "The passcode is wrong.");
        }
        application.passcode = null;
        application.loggedIn = true;
        JsonObject data = new JsonObject();
        data.addProperty("au_id", String.valueOf(application.id));
        JsonObject body = reply(true, 200, "You are logged in.");
        body.add("data", data);
        return body;
    }

    private synchronized JsonObject editForm(Map<String, String> form) {
        String missing = missing(form, "au_name", "au_cnic", "au_contact_no", "au_id");
        if (missing != null) {
            return reply(false, 400, "The field " + missing + " is required.");
        }
        Application application = null;
        for (Application held : applications) {
            if (String.valueOf(held.id).equals(form.get("au_id").trim())) {
                application = held;
            }
        }
        if (application == null) {
            return reply(false, 404, "No application has this id.");
        }
        if (!application.loggedIn) {
            return reply(false, 401, "Log in before editing the application.");
        }
        Application other = findByCnic(form.get("au_cnic"));
        if (other != null && other != application) {
            return reply(false, 203, "An application for this CNIC has already been received.");
        }
        application.name = form.get("au_name").trim();
        application.cnic = form.get("au_cnic").trim();
        application.phone = form.get("au_contact_no").trim();
        return reply(true, 200, "Your application has been updated.");
    }

    /** CNICs are compared without dashes: the app saves them as typed but searches digits only. */
    private Application findByCnic(String cnic) {
        String digits = cnic.replace("-", "").trim();
        for (Application application : applications) {
            if (application.cnic.replace("-", "").equals(digits)) {
                return application;
            }
        }
        return null;
    }

    private Application findByCnicAndPhone(String cnic, String phone) {
        Application application = findByCnic(cnic);
        if (application != null && application.phone.equals(phone.trim())) {
            return application;
        }
        return null;
    }

    /** Returns the first of the names that the form lacks or leaves blank, else null. */
    private static String missing(Map<String, String> form, String... names) {
        for (String name : names) {
            String value = form.get(name);
            if (value == null || value.trim().isEmpty()) {
                return name;
            }
        }
        return null;
    }

    private static JsonObject reply(boolean success, int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("success", success);
        body.addProperty("code", code);
        body.addProperty("message", message);
        return body;
    }

    private void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, count);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Parses an application/x-www-form-urlencoded body; names and values are UTF-8. */
    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int equals = pair.indexOf('=');
            String name = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            form.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return form;
    }
}
