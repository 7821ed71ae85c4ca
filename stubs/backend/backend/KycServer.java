// Stand-in for the KYC gateway the KYC SDK (com.ixrotia.bcfullkyclib) talks to through retrofit:
// JSON over HTTP on loopback, the jarvisgwy/* calls of app.network.ApiService2, answered from the
// NSDL-KYC remitters of the backend stand-in (the KYC reference of a remitter is its journey).
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static backend.Backend.json;
import static backend.Backend.map;
import static backend.Backend.o;

public final class KycServer {
    /** Port of the gateway; the SDK's RetrofitProvider points at http://127.0.0.1:18091/. */
    public static final int PORT = 18091;

    private final Backend b;
    private final HttpServer server;
    /** Passkey issued to each partner (fetchpasskey), the HMAC key of its signatures. */
    final Map<String, String> passkeys = new ConcurrentHashMap<>();
    /** OTP registration id -> mobile number. */
    final Map<String, String> registrations = new ConcurrentHashMap<>();
    /** Journeys by KYC reference: PENDING until the KYC status is updated. */
    final Map<String, String> journeys = new ConcurrentHashMap<>();
    /** Callbacks received from the SDK, by KYC reference (form fields). */
    public final Map<String, Map<String, String>> callbacks = new ConcurrentHashMap<>();

    private KycServer(Backend b, int port) throws IOException {
        this.b = b;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 20);
        server.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "kyc-gateway-stand-in"); t.setDaemon(true); return t; }));
        server.createContext("/jarvisgwy/", this::handle);
        server.start();
    }

    /** The gateway started with the backend stand-in. */
    public static KycServer running;

    static KycServer start(Backend b) {
        try {
            return running = new KycServer(b, PORT);
        } catch (IOException e) {
            System.out.println("KYC gateway stand-in not started: " + e);
            return null;
        }
    }

    public int port() { return server.getAddress().getPort(); }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/jarvisgwy/".length());
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String reply;
        int code = 200;
        try {
            if (path.equals("callback")) {
                reply = callback(body);
            } else {
                JsonObject req = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
                reply = route(path, req);
            }
        } catch (RuntimeException e) {
            code = 400;
            reply = json(map("respcode", "96", "response", "Bad request: " + e.getMessage()));
        }
        if (reply == null) {
            code = 404;
            reply = json(map("respcode", "92", "response", "Unknown service " + path));
        }
        if (b.verbose) System.out.println("KYC " + path + " " + body + " -> " + reply);
        byte[] data = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, data.length);
        ex.getResponseBody().write(data);
        ex.close();
    }

    static String s(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? (o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : o.get(k).toString()) : "";
    }

    static String hmac(String key, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA512");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA512"));
            return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private Map<String, String> remitter(String ref) {
        return KycDmtOps.one(b, "nsdlRemitter", "RefID", ref);
    }

    private String route(String path, JsonObject req) {
        switch (path) {
            case "checkdeviceversion": {
                String partner = s(req, "partnerid");
                if (partner.isEmpty()) return json(map("respcode", "01", "response", "Partner id missing"));
                return json(map("respcode", "00", "response", "SUCCESS", "userMessage", "", "versionDetails", "",
                        "downloadUrl", "", "allowOverride", "", "latestappVersion", s(req.getAsJsonObject("appdtls"), "applversion")));
            }
            case "fetchpasskey": {
                String partner = s(req, "cust_uniq_id");
                if (partner.isEmpty()) return json(map("tokenStatus", "E", "messg", "Partner id missing"));
                String key = passkeys.computeIfAbsent(partner, p -> Long.toHexString(b.random.nextLong()) + Long.toHexString(b.random.nextLong()));
                return json(map("tokenStatus", "A", "messg", "SUCCESS", "messgtype", "S", "Passkey", key, "cust_catcode", "BC"));
            }
            case "fetchwebkycrequestparams": {
                String partner = s(req, "partnerid"), ref = s(req, "unqcustrefid");
                String key = passkeys.get(partner);
                if (key == null) return json(map("respcode", "05", "response", "Fetch the passkey first"));
                String expected = hmac(key, s(req, "appid") + s(req, "channelid") + partner + s(req, "token") + ref);
                if (!expected.equals(s(req, "signcs"))) return json(map("respcode", "06", "response", "Signature mismatch"));
                Map<String, String> r = remitter(ref);
                if (r == null) return json(map("respcode", "07", "response", "Unknown reference " + ref));
                String status = "2".equals(r.get("KYC")) ? "SUCCESS" : journeys.getOrDefault(ref, "PENDING");
                journeys.putIfAbsent(ref, status);
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("status", status);
                p.put("mobileno", r.get("Mobile"));
                p.put("unqcustrefid", ref);
                p.put("chanunqrefno", "CH" + ref);
                p.put("partnerid", partner);
                p.put("chanid", s(req, "channelid"));
                p.put("app_id", s(req, "appid"));
                p.put("reqdate", LocalDate.now().toString());
                p.put("uiddatatype", "UIDHASH");
                p.put("uiddatavalue", "NA");
                p.put("pan", "");
                p.put("reasondtl", "FAIL".equals(status) ? "KYC failed" : "");
                p.put("callback", "http://127.0.0.1:" + port() + "/jarvisgwy/callback");
                return json(o("respcode", "00", "response", "SUCCESS", "webkycreqparams", java.util.Collections.singletonList(p)));
            }
            case "reqOTPactdevice": {
                String mobile = s(req, "mobileno");
                if (!mobile.matches("\\d{10}")) return json(map("respcode", "01", "response", "Invalid mobile number"));
                String id = "MR" + b.nextId();
                registrations.put(id, mobile);
                b.newOtp(6, "KYC mobile verification " + mobile, "kyc:" + id, "kyc:" + mobile);
                return json(o("respcode", "00", "response", "OTP sent to " + mobile,
                        "otp_dtls", map("mobregunqid", id, "otpexpdt", java.time.LocalDateTime.now().plusMinutes(10).toString(), "otplength", "6")));
            }
            case "verOTPactdevice": {
                JsonObject st = req.getAsJsonObject("verstatusdtl");
                String id = s(st, "verunqid");
                String otp = s(st.getAsJsonObject("otpdtl"), "otpval");
                if (!registrations.containsKey(id) || !b.otpOk("kyc:" + id, otp))
                    return json(map("respcode", "01", "response", "Invalid OTP"));
                b.otps.remove("kyc:" + id);
                return json(o("respcode", "00", "response", "OTP verified", "otp_dtls", map("verunqid", id)));
            }
            case "fetchgenericaadhaardetails": {
                // "99": no customer holds this Aadhaar yet, the KYC may go on.
                if (s(req, "aadharrefno").isEmpty()) return json(map("respcode", "01", "response", "Aadhaar missing"));
                return json(map("respcode", "99", "response", "No customer found"));
            }
            case "prepaidaadhaarbio": {
                // The mobile number comes encrypted; the KYC reference identifies the journey.
                String ref = s(req, "uidrefid");
                JsonObject pid = req.has("pidblockdtls") && req.get("pidblockdtls").isJsonObject() ? req.getAsJsonObject("pidblockdtls") : new JsonObject();
                // Only the presence of data and skey is checked here; the PID block is never
                // decrypted or matched. The identity returned comes from the kyc.resident.*
                // settings plus the remitter's stored name and mobile, and the masked uid ends in
                // four random digits. Aadhaar biometric e-KYC instead authenticates the PID block
                // with UIDAI and returns that resident's own details.
                if (s(pid, "data").isEmpty() || s(pid, "skey").isEmpty())
                    return json(map("respcode", "01", "response", "Biometric data missing"));
                Map<String, String> r = remitter(ref);
                if (r == null) return json(map("respcode", "02", "response", "No KYC request for " + ref));
                String mobile = r.get("Mobile");
                String[] a = b.sv("kyc.resident.address").split("\\|", -1);
                Map<String, Object> dtls = o(
                        "poi", map("name", r.get("Name"), "dob", b.sv("kyc.resident.dob"), "gender", b.sv("kyc.resident.gender"), "phone", mobile, "email", ""),
                        "poa", map("co", a[0], "house", a[1], "street", a[2], "lm", a[3], "loc", a[4], "vtc", a[5], "subdist", a[6],
                                "dist", a[7], "state", a[8], "country", "India", "pc", a[9], "po", a[10], "vtcCode", ""),
                        "pht", "", "uid", "XXXXXXXX" + String.format("%04d", b.random.nextInt(10000)));
                return json(o("respcode", "00", "response", "SUCCESS", "aadhaar_refid", "AR" + b.nextId(), "aadhardtls", dtls));
            }
            case "prepaidcifcreation": {
                String mobile = s(req, "mobileno");
                if (KycDmtOps.one(b, "nsdlRemitter", "Mobile", mobile) == null)
                    return json(map("respcode", "02", "response", "No KYC request for " + mobile));
                long cif = 40000000 + b.nextId();
                return json(o("respcode", "00", "response", "CIF created", "cif_dtls", o("extCustomerID", "EXT" + cif, "CIF", cif)));
            }
            case "updatewebkycstatus": {
                String ref = s(req, "unqcustrefid");
                if (remitter(ref) == null) return json(map("respcode", "07", "response", "Unknown reference " + ref));
                boolean ok = "SUCCESS".equals(s(req, "status"));
                journeys.put(ref, ok ? "SUCCESS" : "FAIL");
                KycDmtOps.kycDone(b, ref, ok);
                return json(map("respcode", "00", "response", ok ? "KYC completed" : "KYC failed: " + s(req, "reasondtl")));
            }
            default:
                return null;
        }
    }

    /** The SDK posts the journey's result to the callback URL given in its KYC request. */
    private String callback(String form) {
        Map<String, String> f = new LinkedHashMap<>();
        for (String kv : form.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) f.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        String ref = f.getOrDefault("unqcustrefid", "");
        if (remitter(ref) == null)
            return json(o("data", map("response_code", "01", "response_message", "Unknown reference"), "errors", map("error_code", "07", "error_description", "Unknown reference " + ref)));
        callbacks.put(ref, f);
        return json(o("data", map("response_code", "00", "response_message", "Received"), "errors", map("error_code", "", "error_description", "")));
    }
}
