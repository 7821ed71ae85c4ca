// Stand-in for the backend server: cash management plugin (Airtel CMS link and its transaction search),
// insurance (schemes, quote, purchase, policy lists), flights (airport codes, search with a SOAP XML
// reply) and IRCTC refunds. Schemes, airports, airlines and IRCTC refunds come from seed.properties.
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Backend.esc;
import static backend.Backend.json;
import static backend.Backend.m;
import static backend.Backend.map;

final class TravelOps {
    private TravelOps() { }

    static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    static void register(Backend b) {
        // ---- Airtel CMS plugin: a session link for the plugin page; its payments are the CMS-product sales.
        b.op("getAirtelPluginLink", c -> {
            Backend.User u;
            try { u = b.auth(c, 0, 1); } catch (Backend.Reply r) { return json(map("status", "0", "description", r.text)); }
            if (!u.retailer()) return json(map("status", "0", "description", "CMS plugin is available to retailers only."));
            String token = Long.toHexString(b.random.nextLong() & Long.MAX_VALUE).toUpperCase();
            b.add("cmsPluginSession", map("UserID", u.id, "Token", token, "Time", Backend.TS.format(LocalDateTime.now())));
            return json(map("status", "1", "description", "Link created",
                    "link", "https://portal.example/AirtelPlugin/Cms.aspx?AgentID=" + u.id + "&Token=" + token));
        });
        // airtelPlugin_SearchByDate(key, tpin, start, end, maxRows) / airtelPlugin_SearchByAccount(key, tpin, number)
        b.op("airtelPlugin_SearchByDate", c -> {
            Backend.User u = b.auth(c, 0, 1);
            if (Backend.date(c.s(2)) == null || Backend.date(c.s(3)) == null) return "Invalid Input";
            int max = 0;
            try { max = Integer.parseInt(c.s(4)); } catch (NumberFormatException ignored) { }
            List<Map<String, String>> rows = cmsRows(b, u, t -> Backend.inRange(t, c.s(2), c.s(3)));
            if (max > 0 && rows.size() > max) rows = rows.subList(0, max);
            return rows.isEmpty() ? "No CMS transaction found from " + c.s(2) + " to " + c.s(3) + "." : "100" + json(rows);
        });
        b.op("airtelPlugin_SearchByAccount", c -> {
            Backend.User u = b.auth(c, 0, 1);
            if (c.s(2).isEmpty()) return "Invalid Input";
            List<Map<String, String>> rows = cmsRows(b, u, t -> t.number.equalsIgnoreCase(c.s(2)));
            return rows.isEmpty() ? "No CMS transaction found for " + c.s(2) + "." : "100" + json(rows);
        });

        // ---- Insurance: schemes, a quote kept under its RefId, the purchase of that quote, policy lists.
        b.op("getInsurancePlans", c -> {
            Backend.User u = b.auth(c, 0, 1);
            if (!u.id.equalsIgnoreCase(c.s(2))) return "Invalid Input";
            List<Map<String, String>> schemes = new ArrayList<>();
            for (String line : b.list("insurance")) {
                String[] f = line.split("\\|");
                schemes.add(map("SchemeName", f[0], "SchemeDetails", f[1], "PremiumPerDay", f[2]));
            }
            return json(Backend.o("lstScheme", schemes));
        });
        // confirmInsuranceDetails(key, tpin, name, mobile, scheme, days, policyDate dd/MM/yyyy) -> "100" + quote JSON + "_SEP_" + deduction
        b.op("confirmInsuranceDetails", c -> {
            Backend.User u = b.auth(c, 0, 1);
            String[] s = scheme(b, c.s(4));
            if (s == null) return "Invalid scheme " + c.s(4) + ".";
            if (c.s(2).isEmpty()) return "Please enter name.";
            if (!c.s(3).matches("[6-9]\\d{9}")) return "Invalid mobile number " + c.s(3) + ".";
            int days;
            try { days = Integer.parseInt(c.s(5)); } catch (NumberFormatException e) { days = 0; }
            if (days < 1 || days > 365) return "Please choose policy duration.";
            LocalDate start = Backend.date(c.s(6));
            if (start == null || !start.isAfter(LocalDate.now())) return "Policy start date must be after today.";
            BigDecimal premium = Backend.money(s[2]).multiply(BigDecimal.valueOf(days));
            BigDecimal gst = premium.multiply(new BigDecimal("0.18")).setScale(2, RoundingMode.HALF_UP);
            BigDecimal total = premium.add(gst);
            BigDecimal commission = premium.multiply(Backend.money(s[3])).divide(new BigDecimal("100"), 2, RoundingMode.HALF_UP);
            BigDecimal deduction = total.subtract(commission);
            String ref = "FIN" + b.nextId();
            b.add("insuranceQuote", map("RefId", ref, "UserID", u.id, "Name", c.s(2), "Mobile", c.s(3), "Scheme", s[0],
                    "Days", String.valueOf(days), "PolicyDate", c.s(6), "TotalValue", total, "Deduction", deduction, "Used", "0"));
            return "100" + json(map("RefId", ref, "SchemeName", s[0], "NoOfDays", days, "Premium", premium, "GST", gst, "TotalValue", total))
                    + "_SEP_" + m(deduction);
        });
        // buyInsurance(key, tpin, refNo, totalPremium, plan, policyDate, days, confirmResponse) -> "100" + certificate URL
        b.op("buyInsurance", c -> {
            Backend.User u = b.auth(c, 0, 1);
            List<Map<String, String>> q = b.find("insuranceQuote", x -> x.get("RefId").equals(c.s(2)) && x.get("UserID").equals(u.id));
            if (q.isEmpty()) return "Invalid reference number " + c.s(2) + ".";
            Map<String, String> quote = q.get(0);
            synchronized (quote) {
                if ("1".equals(quote.get("Used"))) return "This quote is already used. Reference " + c.s(2) + ".";
                if (Backend.money(c.s(3)).compareTo(Backend.money(quote.get("TotalValue"))) != 0 || !quote.get("Scheme").equals(c.s(4))
                        || !quote.get("PolicyDate").equals(c.s(5)) || !quote.get("Days").equals(c.s(6)))
                    return "Policy details do not match the quote " + c.s(2) + ".";
                Backend.Txn t = b.debit(u, false, "INSURANCE", "", quote.get("Mobile"), Backend.money(quote.get("Deduction")), BigDecimal.ZERO, "Insufficient balance.");
                quote.put("Used", "1");
                t.prodName = "Insurance " + quote.get("Scheme");
                t.extra.putAll(map("name", quote.get("Name"), "scheme", quote.get("Scheme"), "policyDate", quote.get("PolicyDate"),
                        "days", quote.get("Days"), "premium", quote.get("TotalValue"), "refNo", quote.get("RefId"), "coiNo", "COI" + t.id,
                        "coiUrl", "https://portal.example/Insurance/COI.aspx?COINO=COI" + t.id, "confirmResponse", c.s(7)));
                return "100" + t.extra.get("coiUrl");
            }
        });
        b.op("getInsuranceTopTxn", c -> {
            List<Map<String, String>> rows = insuranceRows(b, b.auth(c, 0, 1), t -> true);
            return "100" + (rows.isEmpty() ? "" : json(rows.subList(0, Math.min(10, rows.size()))));
        });
        b.op("getInsuranceTxnByDate", c -> {
            Backend.User u = b.auth(c, 0, 1);
            if (Backend.date(c.s(2)) == null || Backend.date(c.s(3)) == null) return "Invalid Input";
            List<Map<String, String>> rows = insuranceRows(b, u, t -> Backend.inRange(t, c.s(2), c.s(3)));
            return "100" + (rows.isEmpty() ? "" : json(rows));
        });

        // ---- Flights
        b.op("AirportCode", c -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (String line : b.list("airport")) {
                String[] f = line.split("\\|");
                out.add(map("AirportCode", f[0], "AirportName", f[1], "CountryName", f[2]));
            }
            return out.isEmpty() ? "No airport found." : "100" + json(out);
        });
        // searchFlight(key, tpin, fromName, toName, fromCode, toCode, departure dd/MM/yyyy, return, roundTrip,
        // adults, children, infants, class, preferredAirline) -> "100" + SOAP envelope with the fares
        b.op("searchFlight", c -> {
            Backend.User u = b.auth(c, 0, 1);
            String from = c.s(4).toUpperCase(), to = c.s(5).toUpperCase();
            if (airport(b, from) == null || airport(b, to) == null) return "Please choose valid from and destination airports.";
            if (from.equals(to)) return "From and Destination airport cannot be same";
            LocalDate depart = Backend.date(c.s(6));
            if (depart == null || depart.isBefore(LocalDate.now())) return "Please choose a valid departure date.";
            boolean round = c.s(8).equals("1");
            LocalDate ret = Backend.date(c.s(7));
            if (round && (ret == null || ret.isBefore(depart))) return "Return date cannot be before departure date.";
            int adults = num(c.s(9)), children = num(c.s(10)), infants = num(c.s(11));
            if (adults < 1 || infants > adults || adults + children > 9) return "Invalid number of passengers.";
            double cls = c.s(12).equals("2") ? 1.6 : c.s(12).equals("3") ? 3 : c.s(12).equals("4") ? 5 : 1;
            String airline = c.s(13).equals("-1") ? "" : c.s(13).toUpperCase();
            StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
                    .append("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>")
                    .append("<ns1:SearchFlightResponse xmlns:ns1=\"urn:flights.example\">")
                    .append(el("Origin", from)).append(el("Destination", to)).append(el("DepartureDate", DMY.format(depart)))
                    .append(el("Adults", adults)).append(el("Children", children)).append(el("Infants", infants));
            int found = flights(b, x, "Flight", from, to, depart, airline, cls, adults, children, infants);
            if (round) {
                x.append(el("ReturnDate", DMY.format(ret)));
                found += flights(b, x, "ReturnFlight", to, from, ret, airline, cls, adults, children, infants);
            }
            if (found == 0) return "No flights found for " + from + " to " + to + (airline.isEmpty() ? "" : " on " + airline) + ".";
            b.add("flightSearch:" + u.id, map("From", from, "To", to, "Date", DMY.format(depart), "Found", String.valueOf(found)));
            return "100" + x.append("</ns1:SearchFlightResponse></soapenv:Body></soapenv:Envelope>");
        });

        // ---- IRCTC refunds (ticket refunds the switch credited; kept from the seed)
        for (String line : b.list("irctc")) {
            String[] f = line.split("\\|", -1);
            BigDecimal before = Backend.money(f[8]), refund = Backend.money(f[4]);
            LocalDateTime at = LocalDate.now().minusDays(Integer.parseInt(f[6])).atTime(11, 15).plusMinutes(b.rows("irctcRefund").size() * 7L);
            b.add("irctcRefund", map("UserID", f[0], "TransCode", "IR" + f[1].substring(f[1].length() - 6), "TransID", f[2], "Status", "SUCCESS",
                    "OrderID", f[1], "OPTransID", "PNR" + f[2], "Amount", f[3], "RefundType", f[5], "AddedOn", Backend.TS.format(at.minusDays(2)),
                    "RefundStatus", "REFUNDED", "BalBeforeRefund", before, "RefundAmount", refund, "BalAfterRefund", before.add(refund),
                    "RefundTime", Backend.TS.format(at), "RefundedBy", f[7]));
        }
        b.op("IRCTCRefundsOrderID", c -> {
            Backend.User u = b.auth(c, 0, 1);
            if (c.s(2).isEmpty()) return "Invalid Input";
            List<Map<String, String>> r = irctc(b, u, x -> x.get("OrderID").equals(c.s(2)));
            return r.isEmpty() ? "No refund found for order ID " + c.s(2) + "." : "100" + json(r);
        });
        b.op("IRCTCRefundsByDate", c -> {
            Backend.User u = b.auth(c, 0, 1);
            LocalDate f = Backend.date(c.s(2)), e = Backend.date(c.s(3));
            if (f == null || e == null) return "Invalid Input";
            List<Map<String, String>> r = irctc(b, u, x -> {
                LocalDate d = LocalDate.parse(x.get("RefundTime").substring(0, 10));
                return !d.isBefore(f) && !d.isAfter(e);
            });
            return r.isEmpty() ? "No refund found from " + c.s(2) + " to " + c.s(3) + "." : "100" + json(r);
        });
    }

    /** The user's sales of CMS products (loan EMI, cash drop ...) as the plugin search rows. */
    static List<Map<String, String>> cmsRows(Backend b, Backend.User u, java.util.function.Predicate<Backend.Txn> p) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Backend.Txn t : b.txnsOf(u, t -> { Map<String, String> pr = b.product(t.prodKey); return pr != null && "CMS".equals(pr.get("ProductMajor")) && p.test(t); })) {
            BigDecimal tds = t.margin.multiply(new BigDecimal("0.05")).setScale(2, RoundingMode.HALF_UP);
            String update = json(Backend.o("data", map("txnId", t.opRef, "assistCustId", t.extra.getOrDefault("customer", ""), "refFields", t.extra.getOrDefault("fetchId", ""))));
            out.add(map("TransID", t.id, "TransCode", "CMS" + t.id, "MobileNumber", t.number, "Amount", t.amount, "AmountDeducted", t.amount.add(t.charge),
                    "ChargeCommission", t.margin, "DistrCommission", "0.00", "CnfCommission", "0.00", "TDS", tds, "OperatorID", t.opRef,
                    "BillerName", t.prodName, "BillerID", t.prodKey, "Status", t.status, "RefundTime", "", "RefundReason", "", "RefundAmount", "0.00",
                    "BalBefore", t.before, "BalAfter", t.after, "RefundBalBefore", "0.00", "RefundBalAfter", "0.00", "TimeStampDeduction", t.ts(),
                    "TimeStampUpdate", t.ts(), "UserID", u.id, "UserRole", u.role, "UserKey", u.key, "DistrKey", "", "CnfKey", "",
                    "APIResponseAtBalanceDeduction", "", "APIResponseAtTransactionUpdate", update, "Aggregator", "AIRTEL"));
        }
        return out;
    }

    static List<Map<String, String>> insuranceRows(Backend b, Backend.User u, java.util.function.Predicate<Backend.Txn> p) {
        List<Map<String, String>> out = new ArrayList<>();
        int n = 0;
        for (Backend.Txn t : b.txnsOf(u, t -> t.type.equals("INSURANCE") && p.test(t))) {
            Map<String, String> e = t.extra;
            out.add(map("SrNo", ++n, "TransID", t.id, "TransCode", "INS" + t.id, "Mobile", t.number, "Name", e.get("name"), "Email", "",
                    "PolicyScheme", e.get("scheme"), "PolicyStartDate", e.get("policyDate"), "NoOfDays", e.get("days"), "PolicyAmount", e.get("premium"),
                    "DoInsureApiResponse", "Policy issued", "RefNo", e.get("refNo"), "COINO", e.get("coiNo"), "COIURL", e.get("coiUrl"),
                    "SaveDataApiResponse", e.get("confirmResponse"), "UserBalBefore", t.before, "UserAmountDeducted", t.amount,
                    "UserBalAfter", t.after, "ComingFrom", "App", "TimeStamp", t.ts(), "Status", t.status, "NewStatus", t.status));
        }
        return out;
    }

    static List<Map<String, String>> irctc(Backend b, Backend.User u, java.util.function.Predicate<Map<String, String>> p) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> r : b.find("irctcRefund", x -> x.get("UserID").equals(u.id) && p.test(x))) {
            Map<String, String> row = new java.util.LinkedHashMap<>(r);
            row.remove("UserID");
            row.put("UserKey", u.key);
            out.add(row);
        }
        return out;
    }

    static String[] scheme(Backend b, String name) {
        for (String line : b.list("insurance")) { String[] f = line.split("\\|"); if (f[0].equals(name)) return f; }
        return null;
    }

    static String[] airport(Backend b, String code) {
        for (String line : b.list("airport")) { String[] f = line.split("\\|"); if (f[0].equals(code)) return f; }
        return null;
    }

    static int num(String s) {
        try { return Integer.parseInt(s); } catch (NumberFormatException e) { return -1; }
    }

    static String el(String name, Object value) {
        return "<ns1:" + name + ">" + esc(String.valueOf(value)) + "</ns1:" + name + ">";
    }

    /** Appends the day's flights of every seeded airline on the route; times and fares follow from route, date and airline. */
    static int flights(Backend b, StringBuilder x, String tag, String from, String to, LocalDate day, String airline, double cls,
                       int adults, int children, int infants) {
        int route = Math.abs((from + to).hashCode()), n = 0;
        for (String line : b.list("airline")) {
            String[] f = line.split("\\|");
            if (!airline.isEmpty() && !airline.equals(f[0])) continue;
            int h = Math.abs((from + to + day + f[0]).hashCode());
            int stops = h % 5 == 0 ? 1 : 0;
            int minutes = 70 + route % 150 + h % 20 + stops * 75;
            LocalDateTime dep = day.atTime(5 + h % 16, (h / 16 % 12) * 5);
            LocalDateTime arr = dep.plusMinutes(minutes);
            BigDecimal base = BigDecimal.valueOf((1800 + route % 40 * 100 + h % 900) * cls).setScale(2, RoundingMode.HALF_UP);
            BigDecimal tax = base.multiply(new BigDecimal("0.18")).add(new BigDecimal("450")).setScale(2, RoundingMode.HALF_UP);
            BigDecimal perAdult = base.add(tax);
            BigDecimal total = perAdult.multiply(BigDecimal.valueOf(adults)).add(perAdult.multiply(new BigDecimal("0.75")).multiply(BigDecimal.valueOf(children)))
                    .add(new BigDecimal("1500").multiply(BigDecimal.valueOf(infants))).setScale(2, RoundingMode.HALF_UP);
            BigDecimal a2c = base.multiply(new BigDecimal("0.95")).setScale(2, RoundingMode.HALF_UP);
            x.append("<ns1:").append(tag).append('>')
                    .append(el("AirlineCode", f[0])).append(el("FlightNumber", Integer.parseInt(f[1]) + route % 500))
                    .append(el("Origin", from)).append(el("Destination", to))
                    .append(el("DepartureTime", dep.toLocalTime())).append(el("ArrivalTime", arr.toLocalTime()))
                    .append(el("ArrivalDate", DMY.format(arr.toLocalDate()))).append(el("Duration", minutes / 60 + "h " + minutes % 60 + "m"))
                    .append(el("Stops", stops)).append(el("BaseFare", m(base))).append(el("Tax", m(tax))).append(el("A2cDisc", m(a2c)))
                    .append(el("TotalPrice", m(total)))
                    .append("</ns1:").append(tag).append('>');
            n++;
        }
        return n;
    }
}
