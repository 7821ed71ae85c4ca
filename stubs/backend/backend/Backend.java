// Stand-in for the app's backend server (a payments switch that is not available): a small SOAP 1.1
// endpoint on the JDK's HTTP server, one operation per WebServices method, replies computed from the
// request and in-memory state seeded from backend/seed.properties. Also takes uploads (/Upload/...)
// and serves them back (/Uploaded/...). Test code only; never part of the app.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import javax.xml.parsers.DocumentBuilderFactory;

public class Backend {
    public static final int DEFAULT_PORT = 18089;
    static final String NS = "http://tempuri.org/";
    static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    private static Backend running;

    /** Starts the stand-in on the port, or returns the one already running in this JVM. */
    public static synchronized Backend start(int port) {
        if (running != null) return running;
        try {
            running = new Backend(port);
            return running;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in cannot listen on port " + port, e);
        }
    }

    public static void main(String[] a) throws Exception {
        Backend b = start(a.length > 0 ? Integer.parseInt(a[0]) : DEFAULT_PORT);
        b.verbose = true;
        System.out.println("Backend stand-in on http://127.0.0.1:" + b.port + "/WebService.asmx");
        for (User u : b.users.values())
            System.out.println("  " + u.role + " " + u.id + " password " + u.password + " T-PIN " + u.tpin);
    }

    // ---------------------------------------------------------------- state

    /** A user of the app (retailer PR..., distributor PD...). */
    public static final class User {
        public String id, password, tpin, role, name, mobile, email, key, parent, pan, postalCode,
                postOffice = "", aadhaar, shop, address, upi, device = "", fcm = "", status = "Active";
        public BigDecimal main = BigDecimal.ZERO, aeps = BigDecimal.ZERO, lien = BigDecimal.ZERO;
        public final Map<String, String> more = new ConcurrentHashMap<>();
        public boolean retailer() { return id.startsWith("PR"); }
    }

    /** One recorded transaction (sale, transfer, settlement, credit ...). */
    public static final class Txn {
        public long id;
        public String userId, type, prodKey = "", prodName = "", number = "", status = "SUCCESS",
                opRef = "", remark = "", counterpart = "", wallet = "MAIN";
        public boolean debit = true;
        public BigDecimal amount = BigDecimal.ZERO, charge = BigDecimal.ZERO, margin = BigDecimal.ZERO,
                before = BigDecimal.ZERO, after = BigDecimal.ZERO;
        public LocalDateTime time = LocalDateTime.now();
        public final Map<String, String> extra = new LinkedHashMap<>();
        public String ts() { return TS.format(time); }
        public String day() { return DAY.format(time); }
    }

    /** One call received: operation name and arguments by position. */
    public static final class Call {
        public final String op;
        public final List<Object> args;
        public final LocalDateTime time = LocalDateTime.now();
        public String reply;
        Call(String op, List<Object> args) { this.op = op; this.args = args; }
        /** Argument i as text ("" when absent or nested). */
        public String s(int i) { Object o = i < args.size() ? args.get(i) : null; return o instanceof String ? ((String) o).trim() : ""; }
        /** Argument i as a nested element (empty map when absent or plain). */
        @SuppressWarnings("unchecked")
        public Map<String, Object> obj(int i) { Object o = i < args.size() ? args.get(i) : null; return o instanceof Map ? (Map<String, Object>) o : Collections.emptyMap(); }
        public BigDecimal amt(int i) { return money(s(i)); }
        @Override public String toString() { return op + args; }
    }

    /** Thrown by an operation to answer at once with the given text. */
    public static final class Reply extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String text;
        public Reply(String text) { super(text, null, false, false); this.text = text; }
    }

    public interface Op { String run(Call c) throws Exception; }

    final int port;
    final HttpServer server;
    volatile boolean verbose;
    final SecureRandom random = new SecureRandom();
    final Properties seed = new Properties();
    final Map<String, User> users = new ConcurrentHashMap<>();       // by ID
    final Map<String, Op> ops = new ConcurrentHashMap<>();
    final Map<String, String> otps = new ConcurrentHashMap<>();      // by user ID, mobile or purpose key
    final List<Txn> txns = Collections.synchronizedList(new ArrayList<>());
    final List<Call> calls = Collections.synchronizedList(new ArrayList<>());
    final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    /** Records kept by the calls that add them, listed by the calls that list them: kind -> rows. */
    final Map<String, List<Map<String, String>>> records = new ConcurrentHashMap<>();
    final List<Map<String, String>> products = new ArrayList<>();
    final List<Map<String, String>> banks = new ArrayList<>();
    long nextTxn = 1000;

    private Backend(int port) throws IOException {
        loadSeed();
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
        this.port = server.getAddress().getPort();
        server.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "backend-stand-in"); t.setDaemon(true); return t; }));
        server.createContext("/WebService.asmx", this::soap);
        server.createContext("/Upload/", this::upload);
        server.createContext("/Uploaded/", this::uploaded);
        CoreOps.register(this);
        AccountOps.register(this);
        DistributorOps.register(this);
        BillOps.register(this);
        DmtOps.register(this);
        KycDmtOps.register(this);
        AepsOps.register(this);
        MatmOps.register(this);
        TravelOps.register(this);
        server.start();
    }

    public void stop() {
        server.stop(0);
        synchronized (Backend.class) { if (running == this) running = null; }
    }

    public int port() { return port; }
    public String url() { return "http://127.0.0.1:" + port + "/WebService.asmx"; }

    // ---------------------------------------------------------------- accessors for tests

    /** Last OTP made for a user ID, a mobile number, or a purpose key; null if none. */
    public String lastOtp(String idOrMobile) { return otps.get(idOrMobile); }
    public User user(String id) { return users.get(id); }
    public BigDecimal balance(String userId) { return users.get(userId).main; }
    public BigDecimal aepsBalance(String userId) { return users.get(userId).aeps; }
    public void setBalance(String userId, String amount) { users.get(userId).main = money(amount); }
    public List<Txn> transactions() { synchronized (txns) { return new ArrayList<>(txns); } }
    public Txn lastTransaction() { synchronized (txns) { return txns.isEmpty() ? null : txns.get(txns.size() - 1); } }
    public List<Call> calls() { synchronized (calls) { return new ArrayList<>(calls); } }
    /** Calls received for one operation, oldest first. */
    public List<Call> calls(String op) { List<Call> r = new ArrayList<>(); for (Call c : calls()) if (c.op.equals(op)) r.add(c); return r; }
    public Call lastCall(String op) { List<Call> r = calls(op); return r.isEmpty() ? null : r.get(r.size() - 1); }
    public List<Map<String, String>> records(String kind) { return new ArrayList<>(rows(kind)); }
    public byte[] uploaded(String name) { return uploads.get(name); }
    public java.util.Set<String> uploadedNames() { return uploads.keySet(); }

    // ---------------------------------------------------------------- seed

    private void loadSeed() throws IOException {
        try (InputStream in = Backend.class.getResourceAsStream("seed.properties")) {
            if (in == null) throw new IOException("backend/seed.properties not on the class path");
            seed.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
        for (String name : new TreeMap<>(seedGroup("user.")).keySet()) {
            String id = name.substring(0, name.indexOf('.'));
            if (users.containsKey(id)) continue;
            User u = new User();
            u.id = id;
            u.password = sv("user." + id + ".password");
            u.tpin = sv("user." + id + ".tpin");
            u.role = sv("user." + id + ".role");
            u.name = sv("user." + id + ".name");
            u.mobile = sv("user." + id + ".mobile");
            u.email = sv("user." + id + ".email");
            u.key = sv("user." + id + ".key");
            u.parent = sv("user." + id + ".parent");
            u.pan = sv("user." + id + ".pan");
            u.postalCode = sv("user." + id + ".postalCode");
            u.aadhaar = sv("user." + id + ".aadhaar");
            u.shop = sv("user." + id + ".shop");
            u.address = sv("user." + id + ".address");
            u.upi = sv("user." + id + ".upi");
            u.main = money(sv("user." + id + ".balance"));
            u.aeps = money(sv("user." + id + ".aepsBalance"));
            users.put(id, u);
        }
        for (String line : list("product")) {
            String[] f = line.split("\\|", -1);
            Map<String, String> p = new LinkedHashMap<>();
            p.put("ProdKey", f[0]); p.put("PayBingoProdCode", f[1]); p.put("ProdName", f[2]); p.put("ProdSource", f[3]);
            p.put("AddedOn", "2023-04-01T00:00:00"); p.put("IsActive", f[7]); p.put("ProdType", f[4]);
            p.put("ProdCategory", f[5]); p.put("ProductMajor", f[6]); p.put("Margin", f.length > 8 ? f[8] : "0");
            products.add(p);
        }
        for (String line : list("bank")) {
            String[] f = line.split("\\|", -1);
            Map<String, String> b = new LinkedHashMap<>();
            b.put("BankID", f[0]); b.put("BankName", f[1]); b.put("IFSC", f[2]); b.put("IIN", f.length > 3 ? f[3] : "");
            banks.add(b);
        }
    }

    String sv(String k) { return seed.getProperty(k, "").trim(); }
    /** Changes a seed setting, e.g. app.version when a newer app is published. */
    public void setSetting(String k, String v) { seed.setProperty(k, v); }

    Map<String, String> seedGroup(String prefix) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String k : seed.stringPropertyNames()) if (k.startsWith(prefix)) m.put(k.substring(prefix.length()), seed.getProperty(k));
        return m;
    }

    /** Seed values prefix.1, prefix.2, ... in order. */
    List<String> list(String prefix) {
        List<String> r = new ArrayList<>();
        for (int i = 1; seed.containsKey(prefix + "." + i); i++) r.add(seed.getProperty(prefix + "." + i).trim());
        return r;
    }

    // ---------------------------------------------------------------- helpers for operations

    void op(String name, Op op) { ops.put(name, op); }

    public static BigDecimal money(String s) {
        try { return new BigDecimal(s.trim().replace(",", "")).setScale(2, RoundingMode.HALF_UP); }
        catch (Exception e) { return BigDecimal.ZERO.setScale(2); }
    }

    static String m(BigDecimal b) { return b.setScale(2, RoundingMode.HALF_UP).toPlainString(); }

    User byKey(String key) { for (User u : users.values()) if (u.key.equals(key)) return u; return null; }

    User byId(String id) { return id == null ? null : users.get(id.trim().toUpperCase()); }

    /** The user of the key at argument k whose T-PIN is at argument t (t < 0: no T-PIN check). */
    User auth(Call c, int k, int t) {
        User u = byKey(c.s(k));
        if (u == null) throw new Reply("Invalid Input");
        if (t >= 0 && !u.tpin.equals(c.s(t))) throw new Reply("Invalid TPin");
        return u;
    }

    /** Same as auth but with the failure texts a JSON-reading caller shows. */
    User authJson(Call c, int k, int t) {
        try { return auth(c, k, t); }
        catch (Reply r) { throw new Reply(json(map("Status", "0", "status", "0", "StatusCode", "0", "message", r.text, "Message", r.text, "Description", r.text))); }
    }

    /** Makes, keeps and prints a fresh OTP of the given length for each key. */
    String newOtp(int digits, String label, String... keys) {
        StringBuilder sb = new StringBuilder();
        sb.append(1 + random.nextInt(9));
        while (sb.length() < digits) sb.append(random.nextInt(10));
        String otp = sb.toString();
        for (String k : keys) if (k != null && !k.isEmpty()) otps.put(k, otp);
        System.out.println("OTP for " + label + " : " + otp);
        return otp;
    }

    boolean otpOk(String key, String given) {
        String o = otps.get(key);
        return o != null && o.equals(given.trim());
    }

    synchronized long nextId() { return ++nextTxn; }

    /** Debits amount + charge from the main (or AEPS) wallet and records the transaction. */
    Txn debit(User u, boolean aepsWallet, String type, String prodKey, String number, BigDecimal amount, BigDecimal charge, String lowBalanceReply) {
        synchronized (u) {
            BigDecimal total = amount.add(charge);
            BigDecimal bal = aepsWallet ? u.aeps : u.main;
            if (amount.signum() <= 0) throw new Reply("Invalid Amount");
            if (bal.compareTo(total) < 0) throw new Reply(lowBalanceReply);
            Txn t = record(u, type, prodKey, number, amount);
            t.charge = charge;
            t.wallet = aepsWallet ? "AEPS" : "MAIN";
            t.before = bal;
            t.after = bal.subtract(total);
            if (aepsWallet) u.aeps = t.after; else u.main = t.after;
            return t;
        }
    }

    /** Credits the main (or AEPS) wallet and records it. */
    Txn credit(User u, boolean aepsWallet, String type, String prodKey, String number, BigDecimal amount) {
        synchronized (u) {
            Txn t = record(u, type, prodKey, number, amount);
            t.debit = false;
            t.wallet = aepsWallet ? "AEPS" : "MAIN";
            t.before = aepsWallet ? u.aeps : u.main;
            t.after = t.before.add(amount);
            if (aepsWallet) u.aeps = t.after; else u.main = t.after;
            return t;
        }
    }

    Txn record(User u, String type, String prodKey, String number, BigDecimal amount) {
        Txn t = new Txn();
        t.id = nextId();
        t.userId = u.id;
        t.type = type;
        t.prodKey = prodKey == null ? "" : prodKey;
        Map<String, String> p = product(t.prodKey);
        t.prodName = p == null ? type : p.get("ProdName");
        t.number = number == null ? "" : number;
        t.amount = amount;
        t.before = t.after = u.main;
        t.opRef = "OP" + t.id + (100 + random.nextInt(900));
        if (p != null) t.margin = amount.multiply(money(p.get("Margin"))).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
        txns.add(t);
        return t;
    }

    /** Records an SMS the switch sends to the user (listed by SMSLog). */
    void sms(User u, String text) {
        add("sms:" + u.id, map("Time", TS.format(LocalDateTime.now()), "SMS", text, "Response", "Sent to " + u.mobile, "Status", "DELIVERED"));
    }

    /** A user found by key, ID or mobile number. */
    User find(String any) {
        String a = any.trim();
        for (User u : users.values()) if (u.key.equals(a) || u.id.equalsIgnoreCase(a) || u.mobile.equals(a)) return u;
        return null;
    }

    Map<String, String> product(String key) {
        for (Map<String, String> p : products) if (p.get("ProdKey").equals(key)) return p;
        return null;
    }

    Txn txn(String id) {
        synchronized (txns) { for (Txn t : txns) if (String.valueOf(t.id).equals(id.trim()) || t.opRef.equals(id.trim())) return t; }
        return null;
    }

    List<Txn> txnsOf(User u, Predicate<Txn> p) {
        List<Txn> r = new ArrayList<>();
        synchronized (txns) { for (int i = txns.size() - 1; i >= 0; i--) { Txn t = txns.get(i); if (t.userId.equals(u.id) && p.test(t)) r.add(t); } }
        return r;
    }

    List<Map<String, String>> rows(String kind) { return records.computeIfAbsent(kind, k -> Collections.synchronizedList(new ArrayList<>())); }

    Map<String, String> add(String kind, Map<String, String> row) { rows(kind).add(row); return row; }

    List<Map<String, String>> find(String kind, Predicate<Map<String, String>> p) {
        List<Map<String, String>> r = new ArrayList<>();
        synchronized (rows(kind)) { for (Map<String, String> m : rows(kind)) if (p.test(m)) r.add(m); }
        return r;
    }

    /** Parses a date the app sends (dd-MM-yyyy, dd/MM/yyyy, yyyy-MM-dd, with or without time). */
    static java.time.LocalDate date(String s) {
        s = s.trim();
        if (s.length() > 10) s = s.substring(0, 10);
        for (String f : new String[]{"dd-MM-yyyy", "dd/MM/yyyy", "yyyy-MM-dd", "yyyy/MM/dd", "MM/dd/yyyy", "d-M-yyyy", "d/M/yyyy"}) {
            try { return java.time.LocalDate.parse(s, DateTimeFormatter.ofPattern(f)); } catch (Exception ignored) { }
        }
        return null;
    }

    static boolean inRange(Txn t, String from, String to) {
        java.time.LocalDate f = date(from), e = date(to), d = t.time.toLocalDate();
        return (f == null || !d.isBefore(f)) && (e == null || !d.isAfter(e));
    }

    static Map<String, String> map(Object... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put(String.valueOf(kv[i]), kv[i + 1] instanceof BigDecimal ? m((BigDecimal) kv[i + 1]) : String.valueOf(kv[i + 1]));
        return m;
    }

    /** Like map but keeps values as they are (booleans and numbers stay unquoted in JSON). */
    static Map<String, Object> o(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put(String.valueOf(kv[i]), kv[i + 1]);
        return m;
    }

    /** JSON text of maps, lists, strings, numbers and booleans. */
    static String json(Object o) {
        StringBuilder sb = new StringBuilder();
        json(o, sb);
        return sb.toString();
    }

    private static void json(Object o, StringBuilder sb) {
        if (o == null) sb.append("null");
        else if (o instanceof Map) {
            sb.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                if (!first) sb.append(',');
                first = false;
                json(String.valueOf(e.getKey()), sb);
                sb.append(':');
                json(e.getValue(), sb);
            }
            sb.append('}');
        } else if (o instanceof Iterable) {
            sb.append('[');
            boolean first = true;
            for (Object x : (Iterable<?>) o) { if (!first) sb.append(','); first = false; json(x, sb); }
            sb.append(']');
        } else if (o instanceof Boolean || o instanceof Integer || o instanceof Long) sb.append(o);
        else if (o instanceof RawJson) sb.append(((RawJson) o).text);
        else {
            String s = o instanceof BigDecimal ? m((BigDecimal) o) : String.valueOf(o);
            sb.append('"');
            for (char ch : s.toCharArray()) {
                switch (ch) {
                    case '"': sb.append("\\\""); break;
                    case '\\': sb.append("\\\\"); break;
                    case '\n': sb.append("\\n"); break;
                    case '\r': sb.append("\\r"); break;
                    case '\t': sb.append("\\t"); break;
                    default: if (ch < 0x20) sb.append(String.format("\\u%04x", (int) ch)); else sb.append(ch);
                }
            }
            sb.append('"');
        }
    }

    /** Text put into JSON as it is (already JSON). */
    static final class RawJson { final String text; RawJson(String t) { text = t; } }

    // ---------------------------------------------------------------- HTTP

    private void soap(HttpExchange ex) throws IOException {
        String op = "?";
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            Document doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(body));
            Element bodyEl = null;
            for (Node n = doc.getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling())
                if (n instanceof Element && "Body".equals(n.getLocalName())) bodyEl = (Element) n;
            Element call = bodyEl == null ? null : firstElement(bodyEl);
            if (call == null) { fault(ex, "No operation in the SOAP body"); return; }
            op = call.getLocalName();
            List<Object> args = new ArrayList<>();
            for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) args.add(value((Element) n));
            Call c = new Call(op, args);
            calls.add(c);
            Op handler = ops.get(op);
            if (handler == null) { fault(ex, "Server did not recognize the operation " + op); return; }
            String result;
            try { result = handler.run(c); }
            catch (Reply r) { result = r.text; }
            c.reply = result;
            if (verbose) System.out.println(TS.format(c.time) + " " + op + " " + args + " -> " + (result.length() > 300 ? result.substring(0, 300) + "..." : result));
            String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><"
                    + op + "Response xmlns=\"" + NS + "\"><" + op + "Result>" + esc(result) + "</" + op + "Result></" + op + "Response></soap:Body></soap:Envelope>";
            send(ex, 200, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            if (verbose) e.printStackTrace(System.out);
            fault(ex, op + ": " + e);
        }
    }

    private static Element firstElement(Element e) {
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) return (Element) n;
        return null;
    }

    private static Object value(Element e) {
        if (firstElement(e) == null) return e.getTextContent();
        Map<String, Object> m = new LinkedHashMap<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element) m.put(n.getLocalName(), value((Element) n));
        return m;
    }

    private void fault(HttpExchange ex, String msg) throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><soap:Fault>"
                + "<faultcode>soap:Client</faultcode><faultstring>" + esc(msg) + "</faultstring></soap:Fault></soap:Body></soap:Envelope>";
        if (verbose) System.out.println("FAULT " + msg);
        send(ex, 500, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(data); }
    }

    /** Multipart POST under /Upload/: keeps each file part's bytes under its file name. */
    private void upload(HttpExchange ex) throws IOException {
        if (!"POST".equals(ex.getRequestMethod())) { send(ex, 405, "text/plain", new byte[0]); return; }
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        List<String> stored = new ArrayList<>();
        String folder = ex.getRequestURI().getPath().substring("/Upload/".length());
        int bi = type.indexOf("boundary=");
        if (bi >= 0) {
            String boundary = type.substring(bi + 9).replace("\"", "").split(";")[0].trim();
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = indexOf(body, delim, start);
                if (headEnd < 0 || next < 0) break;
                String head = new String(body, start, headEnd - start, StandardCharsets.ISO_8859_1);
                int end = next - 2; // CRLF before the delimiter
                String name = headerParam(head, "filename");
                if (name == null) name = headerParam(head, "name");
                if (name != null && !name.isEmpty() && end >= headEnd + 4) {
                    byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, end);
                    name = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
                    if (head.toLowerCase().contains("filename=") || stored.isEmpty()) { keep(folder, name, data); stored.add(name); }
                }
                pos = next;
            }
        } else if (body.length > 0) {
            String name = folder.contains("/") ? folder.substring(folder.lastIndexOf('/') + 1) : folder;
            keep("", name, body);
            stored.add(name);
        }
        calls.add(new Call("Upload", new ArrayList<>(stored)));
        if (verbose) System.out.println("Upload " + ex.getRequestURI() + " -> " + stored);
        send(ex, stored.isEmpty() ? 400 : 200, "text/plain; charset=utf-8", String.join(",", stored).getBytes(StandardCharsets.UTF_8));
    }

    /** Keeps an upload under folder/name (e.g. "Image/PR1001.png") and under its bare name. */
    private void keep(String folder, String name, byte[] data) {
        // The profile photo comes as the bare user ID; the profile screens and homes load Image/<userID>.png.
        if (folder.equals("Image") && !name.contains(".")) name += ".png";
        if (!folder.isEmpty()) uploads.put(folder + "/" + name, data);
        uploads.put(name, data);
    }

    private void uploaded(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] data = uploads.get(path.substring("/Uploaded/".length()));
        if (data == null) data = uploads.get(path.substring(path.lastIndexOf('/') + 1));
        // Some screens upload a bare name (PR1001_Pan) and read it back with its image type added.
        if (data == null && path.lastIndexOf('.') > path.lastIndexOf('/')) data = uploads.get(path.substring(path.lastIndexOf('/') + 1, path.lastIndexOf('.')));
        if (data == null) { send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8)); return; }
        String n = path.toLowerCase();
        send(ex, 200, n.endsWith(".png") ? "image/png" : n.endsWith(".pdf") ? "application/pdf" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream", data);
    }

    private static String headerParam(String head, String p) {
        String low = head.toLowerCase();
        int i = low.indexOf("; " + p + "=");
        if (i < 0) i = low.indexOf(";" + p + "=");
        if (i < 0) return null;
        int s = head.indexOf('=', i) + 1;
        if (s < head.length() && head.charAt(s) == '"') { int e = head.indexOf('"', s + 1); return head.substring(s + 1, e < 0 ? head.length() : e); }
        int e = s;
        while (e < head.length() && head.charAt(e) != ';' && head.charAt(e) != '\r') e++;
        return head.substring(s, e).trim();
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** Empties the records of one kind (tests start a rule from a known state with it). */
    public void clearRecords(String kind) { rows(kind).clear(); }
}
