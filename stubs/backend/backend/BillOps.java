// Stand-in for the backend server: recharge and bill operations (mobile, DTH, landline, BBPS
// electricity / gas / water / LIC, loan EMI and cash drop, FASTag, Paytm wallet, OTT).
// Bills are made up from the consumer number (same number, same bill) and kept until paid.
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Backend.json;
import static backend.Backend.m;
import static backend.Backend.map;

final class BillOps {
    private BillOps() { }

    static final String[] NAMES = {"Amit Verma", "Neha Singh", "Rajesh Gupta", "Pooja Nair", "Suresh Yadav", "Kavita Joshi", "Arun Pillai", "Meena Das"};

    static void register(Backend b) {
        // GetProdKeyByNumber(number, key, tpin): the ProdKey of the operator of a mobile number series (the caller matches it against its stored products).
        b.op("GetProdKeyByNumber", c -> {
            b.auth(c, 1, 2);
            if (!c.s(0).matches("[6-9]\\d{9}")) return "-1";
            List<Map<String, String>> prepaid = new ArrayList<>();
            for (Map<String, String> p : b.products)
                if ("topup".equals(p.get("ProdType")) && "MobilePrepaid".equals(p.get("ProdCategory")) && "1".equals(p.get("IsActive"))) prepaid.add(p);
            if (prepaid.isEmpty()) return "-1";
            String ported = b.sv("series." + c.s(0).substring(0, 4));
            Map<String, String> p = ported.isEmpty() ? prepaid.get(Integer.parseInt(c.s(0).substring(1, 4)) % prepaid.size()) : b.product(ported);
            return p.get("ProdKey");
        });

        // MakeTransactionWithRMN(key, tpin, number, amount, prodKey, registeredMobile)
        b.op("MakeTransactionWithRMN", c -> {
            Backend.User u = b.auth(c, 0, 1);
            Map<String, String> p = active(b, c.s(4));
            String cat = p.get("ProdCategory");
            String number = c.s(2);
            if (cat.startsWith("Mobile") && !number.matches("[6-9]\\d{9}")) return "Invalid mobile number " + number + ".";
            if (cat.equals("DTH") && !number.matches("\\d{8,12}")) return "Invalid customer ID " + number + ".";
            BigDecimal amount = c.amt(3);
            if (amount.compareTo(BigDecimal.TEN) < 0 || amount.compareTo(new BigDecimal("10000")) > 0) return "Amount must be between Rs 10 and Rs 10000.";
            Backend.Txn t = sale(b, u, p, number, amount, BigDecimal.ZERO);
            if (!c.s(5).isEmpty()) t.extra.put("rmn", c.s(5));
            return "100" + p.get("ProdName") + " recharge of Rs " + m(amount) + " for " + number + " is successful. Operator ID: " + t.opRef
                    + ", Txn ID: " + t.id + ". Balance Rs " + m(u.main);
        });
        // LandlineBill(key, tpin, stdCode, landlineNo, amount, prodKey)
        b.op("LandlineBill", c -> {
            Backend.User u = b.auth(c, 0, 1);
            Map<String, String> p = active(b, c.s(5));
            if (!c.s(2).matches("0?\\d{2,4}") || !c.s(3).matches("\\d{6,8}")) return "Invalid STD code or landline number.";
            BigDecimal amount = c.amt(4);
            if (amount.compareTo(BigDecimal.TEN) < 0) return "Please enter a valid amount.";
            Backend.Txn t = sale(b, u, p, c.s(2) + c.s(3), amount, BigDecimal.ZERO);
            return "100" + p.get("ProdName") + " bill of Rs " + m(amount) + " for " + c.s(2) + "-" + c.s(3) + " paid. Operator ID: " + t.opRef + ", Txn ID: " + t.id + ".";
        });
        // DTHConnection(key, tpin, planId, name, mobile, address, pin, landmark)
        b.op("DTHConnection", c -> {
            Backend.User u = b.auth(c, 0, 1);
            String plan = "";
            for (String line : b.list("dthplan")) if (line.startsWith(c.s(2) + "|")) plan = line;
            if (plan.isEmpty()) return "Invalid plan.";
            if (c.s(3).isEmpty() || !c.s(4).matches("[6-9]\\d{9}") || !c.s(6).matches("\\d{6}")) return "Please enter valid customer details.";
            String[] f = plan.split("\\|");
            Map<String, String> p = active(b, f[4]);
            Backend.Txn t = sale(b, u, p, c.s(4), Backend.money(f[2]), BigDecimal.ZERO);
            t.extra.putAll(map("plan", f[1], "name", c.s(3), "address", c.s(5) + ", " + c.s(7) + " " + c.s(6)));
            return "100New " + p.get("ProdName") + " connection booked: " + f[1] + " for " + c.s(3) + ". Booking ID " + t.opRef + ", Txn ID " + t.id + ".";
        });
        // GetDTHConnectionPlans(key, tpin) -> [{PlanID, PlanName, PlanAmount, RetailerMarginAmount}] of the plans whose product is active
        b.op("GetDTHConnectionPlans", c -> {
            b.auth(c, 0, 1);
            List<Map<String, String>> plans = new ArrayList<>();
            for (String line : b.list("dthplan")) {
                String[] f = line.split("\\|");
                Map<String, String> p = b.product(f[4]);
                if (p != null && "1".equals(p.get("IsActive"))) plans.add(map("PlanID", f[0], "PlanName", f[1], "PlanAmount", f[2], "RetailerMarginAmount", f[3]));
            }
            return json(plans);
        });

        // ---- BBPS electricity / EMI
        // FetchUtiliyBBPS2(key, tpin, caNumber, prodKey, billingUnit, amount)
        b.op("FetchUtiliyBBPS2", c -> {
            Backend.User u = b.auth(c, 0, 1);
            Map<String, String> p = active(b, c.s(3));
            if (c.s(2).length() < 5) return "Please enter a valid consumer number.";
            Map<String, String> bill = fetch(b, u, p, c.s(2), c.amt(5));
            if (c.s(3).equals("7046") || c.s(3).equals("7036")) return "1_SEP_" + bill.get("BillAmount");
            if ("EMI".equals(p.get("ProdCategory")))
                return "1_SEP_" + json(List.of(map("FetchID", bill.get("FetchID"), "CustomerName", bill.get("CustomerName"), "BillAmount", bill.get("BillAmount"),
                        "InstallmentOverdue", bill.get("BillAmount"), "PenalOverdue", "0.00", "DueDate", bill.get("DueDate"))));
            return "1_SEP_" + json(List.of(billJson(bill)));
        });
        // FetchUtilityCharges(key, tpin, amount) -> charge_SEP_gst_SEP_deduction
        b.op("FetchUtilityCharges", c -> {
            b.auth(c, 0, 1);
            BigDecimal amount = c.amt(2);
            if (amount.signum() <= 0) return "Please enter a valid amount.";
            BigDecimal[] ch = charges(amount);
            return m(ch[0]) + "_SEP_" + m(ch[1]) + "_SEP_" + m(amount.add(ch[0]).add(ch[1]));
        });
        // PayUtiliyBBPS2(key, tpin, caNumber, prodKey, billingUnit, amount, fetchID, imageID)
        b.op("PayUtiliyBBPS2", c -> pay(b, c, 2, 3, 5, 6));

        // ---- gas, water, LIC
        b.op("FetchGasBBPS", c -> fetchReply(b, c));
        b.op("PayGasBBPS", c -> pay(b, c, 2, 3, 4, 5));
        b.op("FetchWaterBBPS", c -> fetchReply(b, c));
        b.op("PayWaterBBPS", c -> pay(b, c, 2, 3, 4, 5));
        // FetchLIP3(key, tpin, policyNo, prodKey, amount, email, dob)
        b.op("FetchLIP3", c -> {
            if (!c.s(5).isEmpty() && !c.s(5).contains("@")) return "Please enter a valid email.";
            if (Backend.date(c.s(6)) == null) return "Please enter a valid date of birth.";
            return fetchReply(b, c);
        });
        // PayLIP3(key, tpin, policyNo, prodKey, amount, fetchID, email, dob)
        b.op("PayLIP3", c -> pay(b, c, 2, 3, 4, 5));

        // ---- FASTag: HDFCBankFastagFetch(key, vehicleNo, amount); HDFCBankFasTagPay(key, tpin, fetchID, vehicleNo, amount)
        b.op("HDFCBankFastagFetch", c -> {
            Backend.User u = b.byKey(c.s(0));
            if (u == null) return "Invalid Input";
            String v = c.s(1).toUpperCase().replace(" ", "");
            if (!v.matches("[A-Z]{2}\\d{1,2}[A-Z]{0,3}\\d{4}")) return json(List.of(map("Status", "0", "Message", "Invalid vehicle number " + c.s(1) + ".")));
            BigDecimal amount = c.amt(2);
            if (amount.compareTo(new BigDecimal("100")) < 0) return json(List.of(map("Status", "0", "Message", "Minimum recharge is Rs 100.")));
            Map<String, String> p = fastag(b);
            Map<String, String> bill = fetch(b, u, p, v, amount);
            BigDecimal wallet = new BigDecimal(Math.abs(v.hashCode()) % 500).setScale(2);
            return json(List.of(map("Status", "1", "Message", "Vehicle found", "customerName", bill.get("CustomerName"), "WalletBalance", wallet,
                    "AmountToLoad", amount, "Deduction", bill.get("Deduction"), "FetchID", bill.get("FetchID"), "VehicleNumber", v)));
        });
        b.op("HDFCBankFasTagPay", c -> {
            Backend.User u = b.auth(c, 0, 1);
            try {
                Backend.Txn t = payFetched(b, u, c.s(2), c.s(3).toUpperCase().replace(" ", ""), fastag(b).get("ProdKey"), c.amt(4));
                return json(List.of(map("Status", "1", "Message", "FASTag of " + t.number + " loaded with Rs " + m(t.amount) + ". Ref " + t.opRef + ", Txn ID " + t.id + ".")));
            } catch (Backend.Reply r) {
                return json(List.of(map("Status", "0", "Message", r.text)));
            }
        });

        // ---- Paytm wallet: PaytmWalletMethod1SendOTP(key, tpin, amount, walletMobile); PaytmWalletMethod2Confirm(key, tpin, uniqueID, otp)
        b.op("PaytmWalletMethod1SendOTP", c -> {
            Backend.User u = b.authJson(c, 0, 1);
            if (!c.s(3).matches("[6-9]\\d{9}")) return json(map("Status", "FAILED", "Description", "Invalid Paytm number."));
            BigDecimal amount = c.amt(2);
            if (amount.compareTo(BigDecimal.TEN) < 0 || amount.compareTo(new BigDecimal("10000")) > 0) return json(map("Status", "FAILED", "Description", "Amount must be between Rs 10 and Rs 10000."));
            String id = "PTM" + b.nextId();
            b.newOtp(6, "Paytm wallet " + c.s(3), "paytm:" + id, c.s(3));
            b.add("paytmTopup", map("UniqueID", id, "UserID", u.id, "Mobile", c.s(3), "Amount", amount, "Done", "0"));
            return json(map("Status", "SUCCESS", "Description", "OTP sent to " + c.s(3), "UniqueID", id, "PayTMWalletNumber", c.s(3), "Amount", amount));
        });
        b.op("PaytmWalletMethod2Confirm", c -> {
            Backend.User u = b.authJson(c, 0, 1);
            List<Map<String, String>> r = b.find("paytmTopup", x -> x.get("UniqueID").equals(c.s(2)) && x.get("UserID").equals(u.id));
            if (r.isEmpty() || "1".equals(r.get(0).get("Done"))) return json(map("Status", "FAILED", "Description", "Invalid or used request."));
            if (!b.otpOk("paytm:" + c.s(2), c.s(3))) return json(map("Status", "FAILED", "Description", "Invalid OTP."));
            Map<String, String> p = null;
            for (Map<String, String> x : b.products) if ("Wallet".equals(x.get("ProdCategory"))) p = x;
            try {
                Backend.Txn t = sale(b, u, p, r.get(0).get("Mobile"), Backend.money(r.get(0).get("Amount")), BigDecimal.ZERO);
                r.get(0).put("Done", "1");
                return json(map("Status", "SUCCESS", "Description", "Paytm wallet " + t.number + " loaded with Rs " + m(t.amount) + ". Txn ID " + t.id + "."));
            } catch (Backend.Reply e) {
                return json(map("Status", "FAILED", "Description", e.text));
            }
        });

        // ---- OTT
        b.op("ott_ShowPlans", c -> {
            b.auth(c, 0, 1);
            Map<String, List<Map<String, String>>> by = new java.util.LinkedHashMap<>();
            for (String line : b.list("ottplan")) {
                String[] f = line.split("\\|");
                BigDecimal amt = Backend.money(f[3]);
                Map<String, String> p = b.product(f[5]);
                BigDecimal margin = amt.multiply(Backend.money(p == null ? "0" : p.get("Margin"))).divide(new BigDecimal("100"), 2, RoundingMode.HALF_UP);
                by.computeIfAbsent(f[0], k -> new ArrayList<>()).add(map("prodKey", f[5], "planid", f[1], "planCode", f[1], "prodCode", f[6],
                        "planName", f[2], "amt", amt, "deduction", amt.subtract(margin), "duration", f[4]));
            }
            List<Map<String, Object>> out = new ArrayList<>();
            by.forEach((k, v) -> out.add(Backend.o("Product", k, "Image", "http://127.0.0.1:" + b.port + "/Uploaded/ott_" + k.replace(' ', '_') + ".png", "ProductDetails", v)));
            return "100" + json(out);
        });
        // ott_RechargeIt(key, tpin, mobile, email, amount, planID, prodCode, prodKey)
        b.op("ott_RechargeIt", c -> {
            Backend.User u = b.auth(c, 0, 1);
            String plan = "";
            for (String line : b.list("ottplan")) if (line.split("\\|")[1].equals(c.s(5))) plan = line;
            if (plan.isEmpty()) return "Invalid plan.";
            String[] f = plan.split("\\|");
            if (Backend.money(f[3]).compareTo(c.amt(4)) != 0) return "Amount does not match the plan.";
            if (!c.s(2).matches("[6-9]\\d{9}")) return "Invalid mobile number.";
            Backend.Txn t = sale(b, u, active(b, f[5]), c.s(2), c.amt(4), BigDecimal.ZERO);
            String code = Long.toString(Math.abs(b.random.nextLong()), 36).toUpperCase();
            t.extra.putAll(map("plan", f[2], "voucher", code, "email", c.s(3)));
            return "100" + f[0] + " " + f[2] + " activated for " + c.s(2) + ". Voucher " + code + ", Txn ID " + t.id + ".";
        });

        // ---- cash drop: {Status, Description} plus the details the confirm screen reads
        b.op("SwiggyFetchDetails", c -> cashDrop(b, c, "7086"));
        b.op("ZomatoFetchDetails", c -> cashDrop(b, c, "7087"));
        // ---- loan EMI of a lender: (key, loanAccount, tpin); Hero FinCorp customer: (key, loanNumber, applicationId, loanType, tpin)
        b.op("HomeCreditFetchDetails", c -> lender(b, c, "7079", c.s(1), 2));
        b.op("LnTFinancialServicesFetchDetails", c -> lender(b, c, "7081", c.s(1), 2));
        b.op("HeroFincorpAgentFetchDetails", c -> lender(b, c, "7082", c.s(1), 2));
        b.op("HeroFincorpCustomerFetchDetails", c -> lender(b, c, "7083", c.s(3).equals("2") ? c.s(2) : c.s(1), 4));

        // ---- mobile plans of a prepaid operator: GetRechargePlans(key, tpin, mobile, prodKey) -> "100" + [{Category, Amount, Validity, Desc}]
        b.op("GetRechargePlans", c -> {
            b.auth(c, 0, 1);
            Map<String, String> p = active(b, c.s(3));
            if (!"MobilePrepaid".equals(p.get("ProdCategory"))) return "Plans are not available for " + p.get("ProdName") + ".";
            if (!c.s(2).matches("[6-9]\\d{9}")) return "Invalid mobile number " + c.s(2) + ".";
            List<Map<String, String>> plans = new ArrayList<>();
            for (String line : b.list("mobplan")) {
                String[] f = line.split("\\|");
                if (f[0].equals(p.get("ProdKey"))) plans.add(map("Category", f[1], "Amount", f[2], "Validity", f[3], "Desc", f[4]));
            }
            return "100" + json(plans);
        });
        b.op("AirtelCMSPay", c -> {
            Backend.User u = b.authJson(c, 0, 1);
            List<Map<String, String>> f = b.find("fetch", x -> x.get("FetchID").equals(c.s(2)) && x.get("UserID").equals(u.id));
            if (f.isEmpty()) return json(map("Status", "FAILED", "Description", "Invalid fetch ID."));
            try {
                Backend.Txn t = payFetched(b, u, c.s(2), f.get(0).get("CA"), f.get(0).get("ProdKey"), Backend.money(f.get(0).get("BillAmount")));
                return json(map("Status", "SUCCESS", "Description", "Rs " + m(t.amount) + " paid for " + t.number + ". Txn ID " + t.id + "."));
            } catch (Backend.Reply r) {
                return json(map("Status", "FAILED", "Description", r.text));
            }
        });
    }

    static Map<String, String> active(Backend b, String prodKey) {
        Map<String, String> p = b.product(prodKey);
        if (p == null) throw new Backend.Reply("Invalid operator.");
        if (!"1".equals(p.get("IsActive"))) throw new Backend.Reply(p.get("ProdName") + " is not available right now.");
        return p;
    }

    static Map<String, String> fastag(Backend b) {
        for (Map<String, String> p : b.products) if ("Fastag".equals(p.get("ProdCategory"))) return p;
        throw new Backend.Reply("FASTag is not available.");
    }

    /** Service charge and GST of a bill payment. */
    static BigDecimal[] charges(BigDecimal amount) {
        BigDecimal sc = amount.compareTo(new BigDecimal("1000")) <= 0 ? BigDecimal.ZERO.setScale(2) : new BigDecimal("5.00");
        return new BigDecimal[]{sc, sc.multiply(AccountOps.GST).divide(new BigDecimal("100"), 2, RoundingMode.HALF_UP)};
    }

    /** Debits the sale (amount + charge - margin), records and returns it. */
    static Backend.Txn sale(Backend b, Backend.User u, Map<String, String> p, String number, BigDecimal amount, BigDecimal charge) {
        if (p == null) throw new Backend.Reply("Invalid operator.");
        BigDecimal margin = amount.multiply(Backend.money(p.get("Margin"))).divide(new BigDecimal("100"), 2, RoundingMode.HALF_UP);
        Backend.Txn t = b.debit(u, false, p.get("ProductMajor"), p.get("ProdKey"), number, amount, charge.subtract(margin), "Insufficient balance. Your balance is Rs " + m(u.main) + ".");
        t.charge = charge;
        t.margin = margin;
        b.sms(u, p.get("ProdName") + " Rs " + m(amount) + " for " + number + " SUCCESS. Ref " + t.opRef);
        return t;
    }

    /** The bill of a consumer number (made up from the number), kept with a fetch ID until paid. */
    static Map<String, String> fetch(Backend b, Backend.User u, Map<String, String> p, String ca, BigDecimal asked) {
        int h = Math.abs((p.get("ProdKey") + ca).hashCode());
        BigDecimal amount = asked.signum() > 0 ? asked : new BigDecimal(200 + h % 2800).add(new BigDecimal(h % 100).movePointLeft(2));
        BigDecimal[] ch = charges(amount);
        LocalDate today = LocalDate.now();
        return b.add("fetch", map("FetchID", "F" + b.nextId(), "UserID", u.id, "ProdKey", p.get("ProdKey"), "CA", ca,
                "CustomerName", NAMES[h % NAMES.length], "Address", (h % 90 + 10) + " Main Road, Sector " + (h % 60 + 1),
                "BillDate", Backend.DAY.format(today.minusDays(5 + h % 5)), "DueDate", Backend.DAY.format(today.plusDays(10 + h % 10)),
                "BillAmount", amount, "ServiceCharges", ch[0], "GST", ch[1], "Deduction", amount.add(ch[0]).add(ch[1]), "Paid", "0"));
    }

    static Map<String, String> billJson(Map<String, String> bill) {
        return map("CustomerName", bill.get("CustomerName"), "Address", bill.get("Address"), "DueDate", bill.get("DueDate"), "BillDate", bill.get("BillDate"),
                "BillAmount", bill.get("BillAmount"), "ServiceCharges", bill.get("ServiceCharges"), "GST", bill.get("GST"),
                "Deduction", bill.get("Deduction"), "FetchID", bill.get("FetchID"));
    }

    /** Fetch(key, tpin, caNumber, prodKey, amount, ...) -> "100" + [bill]. */
    static String fetchReply(Backend b, Backend.Call c) {
        Backend.User u = b.auth(c, 0, 1);
        Map<String, String> p = active(b, c.s(3));
        if (c.s(2).length() < 5) return "Please enter a valid consumer number.";
        return "100" + json(List.of(billJson(fetch(b, u, p, c.s(2), c.amt(4)))));
    }

    /** Pay(key, tpin, ..., caNumber at ca, prodKey at pk, amount at am, fetchID at fi) -> "100..." or message. */
    static String pay(Backend b, Backend.Call c, int ca, int pk, int am, int fi) {
        Backend.User u = b.auth(c, 0, 1);
        active(b, c.s(pk));
        Backend.Txn t = payFetched(b, u, c.s(fi), c.s(ca), c.s(pk), c.amt(am));
        return "100Payment of Rs " + m(t.amount) + " for " + t.number + " (" + t.prodName + ") successfully executed. Ref " + t.opRef + ", Txn ID " + t.id + ".";
    }

    static Backend.Txn payFetched(Backend b, Backend.User u, String fetchId, String ca, String prodKey, BigDecimal amount) {
        Map<String, String> bill = null;
        if (!fetchId.isEmpty()) {
            List<Map<String, String>> f = b.find("fetch", x -> x.get("FetchID").equals(fetchId) && x.get("UserID").equals(u.id));
            if (f.isEmpty()) throw new Backend.Reply("Invalid fetch ID. Please fetch the bill again.");
            bill = f.get(0);
            if ("1".equals(bill.get("Paid"))) throw new Backend.Reply("This bill is already paid.");
            if (!bill.get("CA").equalsIgnoreCase(ca) || !bill.get("ProdKey").equals(prodKey)) throw new Backend.Reply("Bill details do not match.");
            if (amount.signum() <= 0) amount = Backend.money(bill.get("BillAmount"));
        }
        if (ca.length() < 5) throw new Backend.Reply("Please enter a valid consumer number.");
        if (amount.signum() <= 0) throw new Backend.Reply("Please enter a valid amount.");
        BigDecimal[] ch = charges(amount);
        Backend.Txn t = sale(b, u, b.product(prodKey), ca, amount, ch[0].add(ch[1]));
        if (bill != null) { bill.put("Paid", "1"); t.extra.put("fetchId", fetchId); t.extra.put("customer", bill.get("CustomerName")); }
        return t;
    }

    /** Loan EMI due of a lender's loan account: {Status, Description, FetchID, ProdName, Amount, CustomerName, ...} as the confirm screen reads. */
    static String lender(Backend b, Backend.Call c, String prodKey, String loan, int tpin) {
        Backend.User u = b.auth(c, 0, tpin);
        Map<String, String> p = b.product(prodKey);
        if (p == null || loan.length() < 6) return json(map("Status", "FAILED", "Description", "Invalid loan account " + loan + "."));
        Map<String, String> bill = fetch(b, u, p, loan, BigDecimal.ZERO);
        BigDecimal amount = Backend.money(bill.get("BillAmount"));
        BigDecimal margin = amount.multiply(Backend.money(p.get("Margin"))).divide(new BigDecimal("100"), 2, RoundingMode.HALF_UP);
        int h = Math.abs(loan.hashCode());
        Map<String, String> r = map("Status", "SUCCESS", "Description", "Details fetched for " + loan + ".", "FetchID", bill.get("FetchID"),
                "ProdName", p.get("ProdName"), "Amount", amount, "CustomerName", bill.get("CustomerName"), "RetailerMarginAmount", margin,
                "RetailerDeduction", amount.add(Backend.money(bill.get("ServiceCharges"))).add(Backend.money(bill.get("GST"))).subtract(margin));
        if (prodKey.equals("7082")) r.putAll(map("customerMobileNo", "98" + String.format("%08d", h % 100000000), "emailRecepient",
                bill.get("CustomerName").toLowerCase().replace(' ', '.') + "@example.com", "disbursalDate", Backend.DAY.format(LocalDate.now().minusMonths(6 + h % 12)),
                "assetDetails", "Two wheeler loan"));
        if (prodKey.equals("7083")) {
            BigDecimal penalty = new BigDecimal(h % 3 * 100).setScale(2);
            r.putAll(map("EMIAmount", amount.subtract(penalty), "OtherCharges", "0.00", "LatePaymentPenalty", penalty, "CheckBouncingCharges", "0.00",
                    "LoanAmount", amount.multiply(new BigDecimal("24")).setScale(2)));
        }
        return json(r);
    }

    /** Cash drop details: (key, riderId, amountCollected, tpin) -> {Status, Description, FetchID, Amount, ...}. */
    static String cashDrop(Backend b, Backend.Call c, String prodKey) {
        Backend.User u = b.authJson(c, 0, 3);
        Map<String, String> p = b.product(prodKey);
        if (p == null || c.s(1).length() < 4) return json(map("Status", "FAILED", "Description", "Invalid ID " + c.s(1) + "."));
        BigDecimal amount = c.amt(2);
        if (amount.signum() <= 0) return json(map("Status", "FAILED", "Description", "Please enter the amount collected."));
        Map<String, String> bill = fetch(b, u, p, c.s(1), amount);
        BigDecimal margin = amount.multiply(Backend.money(p.get("Margin"))).divide(new BigDecimal("100"), 2, RoundingMode.HALF_UP);
        Map<String, String> d = map("FetchID", bill.get("FetchID"), "ProdName", p.get("ProdName"), "Amount", amount, "RetailerMarginAmount", margin,
                "RetailerDeduction", amount.add(Backend.money(bill.get("ServiceCharges"))).add(Backend.money(bill.get("GST"))).subtract(margin));
        if (prodKey.equals("7086")) d.put("DepositorName", bill.get("CustomerName"));
        else { d.put("Name", bill.get("CustomerName")); d.put("PhoneNo", "98" + String.format("%08d", Math.abs(c.s(1).hashCode()) % 100000000)); d.put("DriverID", c.s(1)); }
        Map<String, String> r = map("Status", "SUCCESS", "Description", "Details fetched for " + c.s(1) + ".");
        r.putAll(d);
        return json(r);
    }
}
