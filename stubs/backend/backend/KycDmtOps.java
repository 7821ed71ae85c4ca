// Stand-in for the backend server: KYC money transfer operations (KYC money-transfer hub, NSDL-KYC
// remitters/beneficiaries/transfers, Oxy remitters with documents or e-KYC link, Indo-Nepal).
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static backend.Backend.json;
import static backend.Backend.m;
import static backend.Backend.map;
import static backend.Backend.money;

final class KycDmtOps {
    private KycDmtOps() { }

    /** Monthly and daily limit of a remitter, in rupees. */
    static final BigDecimal MONTH_LIMIT = new BigDecimal("25000.00");
    static final BigDecimal DAY_LIMIT = new BigDecimal("25000.00");
    /** Charge of a verified beneficiary add (the app warns "Rs. 3/-"). */
    static final BigDecimal VERIFY_CHARGE = new BigDecimal("3.00");

    static void register(Backend b) {
        nsdl(b);
        oxy(b);
        IndoNepalOps.register(b);
        // The KYC SDK's gateway, on its own loopback port.
        KycServer.start(b);
    }

    // ---------------------------------------------------------------- shared helpers

    static boolean mobileOk(String s) { return s.matches("[6-9]\\d{9}"); }

    static boolean ifscOk(String s) { return s.toUpperCase().matches("[A-Z]{4}0[A-Z0-9]{6}"); }

    /** Transfer charge: 1% of the amount, at least Rs 10. */
    static BigDecimal charge(BigDecimal amount) {
        BigDecimal c = amount.multiply(new BigDecimal("0.01")).setScale(2, RoundingMode.HALF_UP);
        return c.compareTo(BigDecimal.TEN) < 0 ? new BigDecimal("10.00") : c;
    }

    /** Retailer's share of the charge: 40%. */
    static BigDecimal commission(BigDecimal charge) { return charge.multiply(new BigDecimal("0.40")).setScale(2, RoundingMode.HALF_UP); }

    /** TDS on the commission: 5%. */
    static BigDecimal tds(BigDecimal commission) { return commission.multiply(new BigDecimal("0.05")).setScale(2, RoundingMode.HALF_UP); }

    static Map<String, String> one(Backend b, String kind, String key, String value) {
        List<Map<String, String>> r = b.find(kind, m -> value.equals(m.get(key)));
        return r.isEmpty() ? null : r.get(0);
    }

    static String state(Backend b) { return Long.toHexString(b.random.nextLong() & 0xffffffffffL).toUpperCase(); }

    /** Remaining monthly limit of the remitter row (field Used, spent so far). */
    static BigDecimal left(Map<String, String> r, BigDecimal limit) { return limit.subtract(money(r.getOrDefault("Used", "0"))); }

    static void use(Map<String, String> r, BigDecimal amount) { r.put("Used", m(money(r.getOrDefault("Used", "0")).add(amount))); }

    // The bank list and IFSC calls of the add-beneficiary screens (CyteZoMoneyGetAllBanks,
    // CyteZoMoneyGetBANK) are served by DmtOps.

    static Map<String, String> bank(Backend b, String code) {
        for (Map<String, String> bank : b.banks) if (bank.get("BankID").equals(code)) return bank;
        return null;
    }

    /** Adds a beneficiary row to kind after the common checks; returns an error text or null. */
    static String addBenef(Backend b, Backend.User u, String kind, String name, String bankCode, String ifsc, String account,
                           String mobile, String bankName, String senderId, String verify) {
        if (name.length() < 3) return "Please enter a valid beneficiary name.";
        if (bank(b, bankCode) == null) return "Please select a valid bank.";
        if (!ifscOk(ifsc)) return "Please enter a valid IFSC code.";
        if (!account.matches("\\d{9,18}")) return "Please enter a valid account number.";
        for (Map<String, String> r : b.find(kind, r -> r.get("RemitterNo").equals(mobile)))
            if (r.get("AccountNo").equals(account) && r.get("IFSC").equalsIgnoreCase(ifsc)) return "This beneficiary is already added.";
        if ("1".equals(verify)) b.debit(u, false, "Beneficiary Verification", "", account, VERIFY_CHARGE, BigDecimal.ZERO, "Insufficient balance for account verification.");
        b.add(kind, map("BeneficiaryID", String.valueOf(b.nextId()), "BeneficiaryName", name, "AccountNo", account,
                "BankCode", bankCode, "BankName", bankName, "IFSC", ifsc.toUpperCase(), "IsVerifed", "1".equals(verify) ? "1" : "0",
                "RemitterNo", mobile, "SenderID", senderId, "AddedOn", Backend.TS.format(java.time.LocalDateTime.now()),
                "IsActive", "1", "UserKey", u.key));
        return null;
    }

    // ---------------------------------------------------------------- NSDL-KYC

    static void nsdl(Backend b) {
        // Seeded KYC-complete remitters: nsdl.remitter.N=mobile|name
        for (String line : b.list("nsdl.remitter")) {
            String[] f = line.split("\\|", -1);
            b.add("nsdlRemitter", map("Mobile", f[0], "Name", f[1], "SenderID", String.valueOf(b.nextId()), "KYC", "2", "Used", "0", "AddedBy", ""));
        }
        // nsdlkyc_isWhiteListed(userID, userKey) -> "1" when the seed lists the user
        b.op("nsdlkyc_isWhiteListed", c -> {
            Backend.User u = b.byId(c.s(0));
            if (u == null || !u.key.equals(c.s(1))) return "Invalid Input";
            return Arrays.asList(b.sv("nsdlkyc.whitelist").split(",")).contains(u.id) ? "1" : "0";
        });
        // nsdlkyc_checkRemitter(key, tpin, mobile)
        b.op("nsdlkyc_checkRemitter", c -> {
            Backend.User u = b.auth(c, 0, 1);
            if (!mobileOk(c.s(2))) return json(map("status", "0", "description", "Invalid remitter mobile number."));
            Map<String, String> r = one(b, "nsdlRemitter", "Mobile", c.s(2));
            if (r == null) return json(map("status", "1", "KYC", "-1", "description", "Remitter not registered."));
            return json(map("status", "1", "KYC", r.get("KYC"), "SenderID", r.get("SenderID"), "Remitter", r.get("Name"),
                    "limit", m(left(r, MONTH_LIMIT)), "dailylimit", m(dayLeft(b, r)),
                    "description", "2".equals(r.get("KYC")) ? "KYC completed" : "KYC pending"));
        });
        // nsdlkyc_insertRemitter(key, tpin, mobile, name)
        b.op("nsdlkyc_insertRemitter", c -> {
            Backend.User u = b.auth(c, 0, 1);
            if (!mobileOk(c.s(2))) return json(map("status", "0", "description", "Invalid remitter mobile number."));
            if (c.s(3).length() < 3) return json(map("status", "0", "description", "Invalid remitter name."));
            if (one(b, "nsdlRemitter", "Mobile", c.s(2)) != null) return json(map("status", "0", "description", "Remitter already registered."));
            Map<String, String> r = b.add("nsdlRemitter", map("Mobile", c.s(2), "Name", c.s(3), "SenderID", String.valueOf(b.nextId()),
                    "KYC", "0", "Used", "0", "AddedBy", u.id));
            return kycStart(b, r);
        });
        // nsdlkyc_updateRemitter(key, tpin, mobile, senderID, "")
        b.op("nsdlkyc_updateRemitter", c -> {
            b.auth(c, 0, 1);
            Map<String, String> r = one(b, "nsdlRemitter", "Mobile", c.s(2));
            if (r == null || !r.get("SenderID").equals(c.s(3))) return json(map("status", "0", "description", "Remitter not found."));
            if ("2".equals(r.get("KYC"))) return json(map("status", "0", "description", "Remitter KYC is already completed."));
            return kycStart(b, r);
        });
        // nsdlkyc_GetBenef(key, tpin, mobile, senderID)
        b.op("nsdlkyc_GetBenef", c -> {
            b.auth(c, 0, 1);
            List<Map<String, String>> l = b.find("nsdlBenef", r -> r.get("RemitterNo").equals(c.s(2)) && r.get("SenderID").equals(c.s(3)));
            return l.isEmpty() ? "No beneficiary found" : "100" + json(l);
        });
        // nsdlkyc_AddBenef(key, tpin, name, bankCode, ifsc, account, mobile, bankName, senderID, verify)
        b.op("nsdlkyc_AddBenef", c -> {
            Backend.User u = b.auth(c, 0, 1);
            Map<String, String> r = one(b, "nsdlRemitter", "Mobile", c.s(6));
            if (r == null || !r.get("SenderID").equals(c.s(8))) return "Invalid Input";
            String err = addBenef(b, u, "nsdlBenef", c.s(2), c.s(3), c.s(4), c.s(5), c.s(6), c.s(7), c.s(8), c.s(9));
            return err != null ? err : "100" + c.s(2);
        });
        // nsdlKyc_ShowConfirmation(key, tpin, mobile, amount, benefName, bank, account, channel, ifsc, bankCode, remitterName)
        b.op("nsdlKyc_ShowConfirmation", c -> {
            Backend.User u = b.auth(c, 0, 1);
            Map<String, String> r = one(b, "nsdlRemitter", "Mobile", c.s(2));
            if (r == null || !"2".equals(r.get("KYC"))) return json(map("status", "0", "description", "Remitter KYC is not complete."));
            BigDecimal amount = c.amt(3);
            String err = limitError(b, r, amount);
            if (err != null) return json(map("status", "0", "description", err));
            BigDecimal ch = charge(amount), com = commission(ch), tds = tds(com);
            BigDecimal deduction = amount.add(ch).subtract(com).add(tds);
            if (u.main.compareTo(deduction) < 0) return json(map("status", "0", "description", "Insufficient balance."));
            String data = json(map("CCF", m(ch), "Commission", m(com), "TDS", m(tds), "Charges", m(ch), "Deduction", m(deduction),
                    "ChannelMessage", c.s(7) + " transfer to " + c.s(4) + " (" + c.s(6) + ")"));
            return json(map("status", "1", "description", "", "DATA", data));
        });
        // nsdlkyc_TransferMoney(key, tpin, mobile, amount, benefName, bank, account, channel, ifsc, bankCode, senderID, benefID, remitterName)
        b.op("nsdlkyc_TransferMoney", c -> {
            Backend.User u = b.auth(c, 0, 1);
            Map<String, String> r = one(b, "nsdlRemitter", "Mobile", c.s(2));
            if (r == null || !r.get("SenderID").equals(c.s(10)) || !"2".equals(r.get("KYC"))) return "Remitter KYC is not complete.";
            Map<String, String> be = one(b, "nsdlBenef", "BeneficiaryID", c.s(11));
            if (be == null || !be.get("AccountNo").equals(c.s(6))) return "Beneficiary not found.";
            BigDecimal amount = c.amt(3);
            String err = limitError(b, r, amount);
            if (err != null) return err;
            BigDecimal ch = charge(amount), com = commission(ch), tds = tds(com);
            Backend.Txn t = b.debit(u, false, "NSDL KYC Money Transfer", "", c.s(6), amount, ch.subtract(com).add(tds), "Insufficient balance.");
            t.margin = com;
            t.counterpart = c.s(2);
            t.remark = c.s(4) + " / " + c.s(5) + " / " + c.s(8);
            use(r, amount);
            // The row is stored as SUCCESS at once, with an RRN made from the transaction id (id
            // 42 gives 100000000042) and no bank leg; a real IMPS or NEFT transfer gets its RRN
            // from the banking network and may stay pending or fail after the debit.
            b.add("nsdlTxn:" + u.id, map("TransID", String.valueOf(t.id), "TransCode", t.opRef, "AddedOn", t.ts(), "UpdatedOn", t.ts(),
                    "Amount", m(amount), "AccountNumber", c.s(6), "BankName", c.s(5), "BenefName", c.s(4), "IFSC", c.s(8),
                    "Channel", c.s(7), "RemitterName", c.s(12), "RemitterNumber", c.s(2), "Status", "SUCCESS",
                    "RRN", String.valueOf(100000000000L + t.id), "BalBefore", m(t.before), "BalAfter", m(t.after),
                    "CCFCharge", m(ch), "RetailerCommission", m(com), "RetailerTDS", m(tds), "RetailerDeduction", m(t.before.subtract(t.after)),
                    "UserID", u.id, "UserKey", u.key, "Source", "APP", "APIResponse", "SUCCESS", "RefundAmount", "0", "RefundReason", "",
                    "RefundTime", "", "BalBeforeRefund", "", "BalAfterRefund", "", "CnfCommission", "0", "CnfKey", "",
                    "DistributorCommission", "0", "DistributorKey", u.parent));
            return "100" + t.opRef + "_SEP_" + t.id + "_SEP_" + t.ts();
        });
        // nsdlkyc_SearchByDate(key, tpin, from, to, lastSrNo) / ByAccount / ByRemitter(key, tpin, number)
        b.op("nsdlkyc_SearchByDate", c -> {
            Backend.User u = b.auth(c, 0, 1);
            java.time.LocalDate f = Backend.date(c.s(2)), e = Backend.date(c.s(3));
            return nsdlTxns(b, u, t -> {
                java.time.LocalDate d = java.time.LocalDate.parse(t.get("AddedOn").substring(0, 10));
                return (f == null || !d.isBefore(f)) && (e == null || !d.isAfter(e));
            });
        });
        b.op("nsdlkyc_SearchByAccount", c -> {
            Backend.User u = b.auth(c, 0, 1);
            return nsdlTxns(b, u, t -> t.get("AccountNumber").equals(c.s(2)));
        });
        b.op("nsdlkyc_SearchByRemitter", c -> {
            Backend.User u = b.auth(c, 0, 1);
            return nsdlTxns(b, u, t -> t.get("RemitterNumber").equals(c.s(2)));
        });
    }

    static String nsdlTxns(Backend b, Backend.User u, java.util.function.Predicate<Map<String, String>> p) {
        List<Map<String, String>> l = b.find("nsdlTxn:" + u.id, p);
        java.util.Collections.reverse(l);
        return l.isEmpty() ? "No transaction found" : "100" + json(l);
    }

    /** Today's remaining limit of an NSDL remitter. */
    static BigDecimal dayLeft(Backend b, Map<String, String> r) {
        String today = Backend.DAY.format(java.time.LocalDate.now());
        BigDecimal used = BigDecimal.ZERO;
        for (List<Map<String, String>> l : b.records.values())
            synchronized (l) {
                for (Map<String, String> t : l)
                    if (t.containsKey("RRN") && r.get("Mobile").equals(t.get("RemitterNumber")) && t.get("AddedOn").startsWith(today))
                        used = used.add(money(t.get("Amount")));
            }
        BigDecimal left = DAY_LIMIT.subtract(used);
        BigDecimal month = left(r, MONTH_LIMIT);
        return left.compareTo(month) > 0 ? month : left;
    }

    static String limitError(Backend b, Map<String, String> r, BigDecimal amount) {
        if (amount.compareTo(BigDecimal.TEN) < 0) return "Invalid amount.";
        if (amount.compareTo(dayLeft(b, r)) > 0) return "Amount exceeds the remitter's available limit of Rs " + m(dayLeft(b, r)) + ".";
        return null;
    }

    /** Starts the remitter's KYC: a fresh reference for the KYC SDK (answered by KycServer). */
    static String kycStart(Backend b, Map<String, String> r) {
        String ref = "NK" + b.nextId() + (1000 + b.random.nextInt(9000));
        r.put("RefID", ref);
        return json(map("status", "1", "description", "Remitter " + r.get("Name") + " needs e-KYC. Complete it with the remitter's Aadhaar.",
                "TEXT", "Complete KYC", "URL", "http://127.0.0.1:" + b.port + "/kyc/" + ref, "REFID", ref));
    }

    /** Called by the KYC server stand-in when the journey of a reference ends. */
    static void kycDone(Backend b, String refId, boolean success) {
        Map<String, String> r = one(b, "nsdlRemitter", "RefID", refId);
        if (r != null && success) r.put("KYC", "2");
    }

    // ---------------------------------------------------------------- Oxy

    static Map<String, Object> oxyRemitterReply(Map<String, String> r, boolean online, int port) {
        String st = r.get("Status");
        Map<String, Object> o = new java.util.LinkedHashMap<>();
        o.put("status", "1");
        switch (st) {
            case "DOCS":
                o.put("TYPE", "2"); o.put("ID", r.get("SenderID")); o.put("LINK", link(port, r)); o.put("description", "Documents required");
                break;
            case "PENDING":
                o.put("TYPE", "4"); o.put("description", "Documents pending verification");
                break;
            case "REJECTED":
                o.put("TYPE", "5"); o.put("REMARKS", r.getOrDefault("Remarks", "")); o.put("Name", r.get("Name"));
                o.put("Aadhaar", r.get("Aadhaar")); o.put("SENDERID", r.get("SenderID")); o.put("PAN", r.getOrDefault("PAN", ""));
                o.put("LINK", link(port, r)); o.put("description", "KYC rejected");
                break;
            default:
                o.put("TYPE", "0"); o.put("SENDERID", r.get("SenderID")); o.put("NAME", r.get("Name"));
                o.put("LIMIT", m(left(r, MONTH_LIMIT))); o.put("MAINACCOUNT", m(left(r, MONTH_LIMIT)));
                o.put("IsTaxKyc", r.getOrDefault("IsTaxKyc", "0")); o.put("IsTaxKycApproved", r.getOrDefault("IsTaxKycApproved", "0"));
                o.put("description", "Registered remitter");
        }
        return o;
    }

    static String link(int port, Map<String, String> r) { return "http://127.0.0.1:" + port + "/oxy/ekyc?ref=" + r.get("EkycRef"); }

    static void oxy(Backend b) {
        // e-KYC page of the online registration: opening the link completes the remitter's e-KYC.
        b.server.createContext("/oxy/ekyc", ex -> {
            String q = ex.getRequestURI().getQuery() == null ? "" : ex.getRequestURI().getQuery();
            String ref = q.startsWith("ref=") ? q.substring(4) : "";
            Map<String, String> r = ref.isEmpty() ? null : one(b, "oxyRemitter", "EkycRef", ref);
            String page;
            int code = 200;
            if (r == null) { page = "Unknown e-KYC reference."; code = 404; }
            else { r.put("Status", "APPROVED"); page = "e-KYC of " + r.get("Name") + " (" + r.get("Mobile") + ") completed."; }
            byte[] d = ("<html><body><p>" + Backend.esc(page) + "</p></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            ex.sendResponseHeaders(code, d.length);
            ex.getResponseBody().write(d);
            ex.close();
        });
        for (String op : new String[]{"oxy_CheckRemitterRegistration", "oxy_CheckRemitterRegistration_Online"}) {
            boolean online = op.endsWith("Online");
            b.op(op, c -> {
                b.auth(c, 0, 1);
                if (!mobileOk(c.s(2))) return json(map("status", "0", "description", "Invalid remitter mobile number."));
                Map<String, String> r = one(b, "oxyRemitter", "Mobile", c.s(2));
                if (r == null) {
                    String st = state(b);
                    b.newOtp(6, "Oxy remitter registration " + c.s(2), "oxyReg:" + c.s(2));
                    b.otps.put("oxyRegState:" + c.s(2), st);
                    return json(map("status", "1", "TYPE", "1", "STATE", st, "description", "OTP sent to the remitter."));
                }
                return json(oxyRemitterReply(r, online, b.port));
            });
        }
        // oxy_RegisterRemitter(key, tpin, mobile, name, otp, state, aadhaar, mpin) -> "100"+senderID
        b.op("oxy_RegisterRemitter", c -> {
            b.auth(c, 0, 1);
            String err = oxyRegisterError(b, c);
            if (err != null) return err;
            Map<String, String> r = oxyRegister(b, c);
            return "100" + r.get("SenderID");
        });
        b.op("oxy_RegisterRemitter_Online", c -> {
            b.auth(c, 0, 1);
            String err = oxyRegisterError(b, c);
            if (err != null) return err.startsWith("Invalid ") ? err : json(map("status", "0", "description", err));
            Map<String, String> r = oxyRegister(b, c);
            return json(map("status", "1", "description", "Remitter registered. Complete the e-KYC.", "ID", r.get("SenderID"), "LINK", link(b.port, r)));
        });
        // oxy_uploadRemitterDoc(key, tpin, mobile, pan): Aadhaar (and PAN when given) images must be uploaded
        b.op("oxy_uploadRemitterDoc", c -> {
            b.auth(c, 0, 1);
            Map<String, String> r = one(b, "oxyRemitter", "Mobile", c.s(2));
            if (r == null) return json(map("status", "0", "description", "Remitter not found."));
            if (b.uploaded(c.s(2) + "_AADHAAR1.jpg") == null) return json(map("status", "0", "description", "Aadhaar image not uploaded."));
            if (!c.s(3).isEmpty()) {
                if (!c.s(3).toUpperCase().matches("[A-Z]{5}\\d{4}[A-Z]")) return json(map("status", "0", "description", "Invalid PAN."));
                if (b.uploaded(c.s(2) + "_PAN.jpg") == null) return json(map("status", "0", "description", "PAN image not uploaded."));
                r.put("PAN", c.s(3).toUpperCase());
                r.put("IsTaxKyc", "1");
                r.put("IsTaxKycApproved", "1");
            }
            // The stand-in is also the bank: it verifies the documents on receipt.
            r.put("Status", "APPROVED");
            return json(map("status", "1", "description", "Documents of " + r.get("Name") + " submitted and verified."));
        });
        // oxy_uploadPanDoc(key, tpin, mobile, pan): tax KYC, waits for approval
        b.op("oxy_uploadPanDoc", c -> {
            b.auth(c, 0, 1);
            Map<String, String> r = one(b, "oxyRemitter", "Mobile", c.s(2));
            if (r == null) return json(map("status", "0", "description", "Remitter not found."));
            if (!c.s(3).toUpperCase().matches("[A-Z]{5}\\d{4}[A-Z]")) return json(map("status", "0", "description", "Invalid PAN."));
            if (b.uploaded(c.s(2) + "_PAN.jpg") == null) return json(map("status", "0", "description", "PAN image not uploaded."));
            r.put("PAN", c.s(3).toUpperCase());
            r.put("IsTaxKyc", "1");
            r.put("IsTaxKycApproved", "0");
            return json(map("status", "1", "description", "PAN submitted. It will be approved after verification."));
        });
        // oxy_DeleteRemitter(key, tpin, mobile, senderID) -> "1"
        b.op("oxy_DeleteRemitter", c -> {
            b.auth(c, 0, 1);
            Map<String, String> r = one(b, "oxyRemitter", "Mobile", c.s(2));
            if (r == null || !r.get("SenderID").equals(c.s(3))) return "Remitter not found.";
            b.rows("oxyRemitter").remove(r);
            return "1";
        });
        b.op("oxy_GetBenef", c -> {
            b.auth(c, 0, 1);
            List<Map<String, String>> l = b.find("oxyBenef", r -> r.get("RemitterNo").equals(c.s(2)) && r.get("SenderID").equals(c.s(3)));
            return l.isEmpty() ? "No beneficiary found" : "100" + json(l);
        });
        // oxy_AddBenef(key, tpin, name, bankCode, ifsc, account, mobile, bankName, senderID, verify)
        b.op("oxy_AddBenef", c -> {
            Backend.User u = b.auth(c, 0, 1);
            if (oxyReady(b, c.s(6), c.s(8)) == null) return "Invalid Input";
            String err = addBenef(b, u, "oxyBenef", c.s(2), c.s(3), c.s(4), c.s(5), c.s(6), c.s(7), c.s(8), c.s(9));
            return err != null ? err : "100" + c.s(2);
        });
        // oxy_sendOtpToDoSomething(key, tpin, mobile) -> OTP to the remitter for adding a beneficiary
        b.op("oxy_sendOtpToDoSomething", c -> {
            b.auth(c, 0, 1);
            Map<String, String> r = one(b, "oxyRemitter", "Mobile", c.s(2));
            if (r == null) return json(map("status", "0", "description", "Remitter not found."));
            String st = state(b);
            b.newOtp(6, "Oxy add beneficiary " + c.s(2), "oxyBenef:" + c.s(2));
            b.otps.put("oxyBenefState:" + c.s(2), st);
            return json(map("status", "1", "STATE", st, "description", "OTP sent to the remitter."));
        });
        // oxy_AddBenefWithOtp(key, tpin, name, bankCode, ifsc, account, mobile, bankName, senderID, verify, otp, state)
        b.op("oxy_AddBenefWithOtp", c -> {
            Backend.User u = b.auth(c, 0, 1);
            if (oxyReady(b, c.s(6), c.s(8)) == null) return "Invalid Input";
            if (!c.s(11).equals(b.otps.get("oxyBenefState:" + c.s(6))) || !b.otpOk("oxyBenef:" + c.s(6), c.s(10))) return "Invalid OTP";
            String err = addBenef(b, u, "oxyBenef", c.s(2), c.s(3), c.s(4), c.s(5), c.s(6), c.s(7), c.s(8), c.s(9));
            if (err != null) return err;
            b.otps.remove("oxyBenef:" + c.s(6));
            return "100" + c.s(2);
        });
        // oxy_ShowConfirmation(key, tpin, mobile, amount, name, bank, account, channel, ifsc, bankCode) -> "100"[{...}]
        b.op("oxy_ShowConfirmation", c -> {
            Backend.User u = b.auth(c, 0, 1);
            Map<String, String> r = one(b, "oxyRemitter", "Mobile", c.s(2));
            if (r == null || !"APPROVED".equals(r.get("Status"))) return "Remitter is not verified.";
            BigDecimal amount = c.amt(3);
            if (amount.compareTo(BigDecimal.TEN) < 0) return "Invalid amount.";
            if (amount.compareTo(left(r, MONTH_LIMIT)) > 0) return "Amount exceeds the remitter's limit of Rs " + m(left(r, MONTH_LIMIT)) + ".";
            BigDecimal ch = charge(amount), gst = ch.multiply(new BigDecimal("0.18")).divide(new BigDecimal("1.18"), 2, RoundingMode.HALF_UP);
            BigDecimal com = commission(ch), tds = tds(com), deduction = amount.add(ch).subtract(com).add(tds);
            if (u.main.compareTo(deduction) < 0) return "Insufficient balance.";
            String st = state(b);
            b.newOtp(6, "Oxy transfer of Rs " + m(amount) + " from " + c.s(2), "oxyTxn:" + c.s(2));
            b.otps.put("oxyTxnState:" + c.s(2), st);
            return "100" + json(java.util.Collections.singletonList(map("BeneficiaryName", c.s(4), "AccountNumber", c.s(6), "Amount", m(amount),
                    "Charges", m(ch), "GST", m(gst), "Deduction", m(deduction), "Channel", c.s(7),
                    "ChannelMessage", c.s(7) + " transfer to " + c.s(4), "Margin", m(com), "TDS", m(tds), "StateFromOTP", st)));
        });
        // oxy_TransferMoneyNew(key, tpin, mobile, amount, name, bank, account, channel, ifsc, bankCode, senderID, benefID, otp, state)
        b.op("oxy_TransferMoneyNew", c -> {
            Backend.User u = b.auth(c, 0, 1);
            Map<String, String> r = oxyReady(b, c.s(2), c.s(10));
            if (r == null) return "Remitter is not verified.";
            Map<String, String> be = one(b, "oxyBenef", "BeneficiaryID", c.s(11));
            if (be == null || !be.get("AccountNo").equals(c.s(6))) return "Beneficiary not found.";
            if (!c.s(13).equals(b.otps.get("oxyTxnState:" + c.s(2))) || !b.otpOk("oxyTxn:" + c.s(2), c.s(12))) return "Invalid OTP";
            BigDecimal amount = c.amt(3);
            if (amount.compareTo(left(r, MONTH_LIMIT)) > 0) return "Amount exceeds the remitter's limit.";
            BigDecimal ch = charge(amount), com = commission(ch), tds = tds(com);
            Backend.Txn t = b.debit(u, false, "Oxy Money Transfer", "", c.s(6), amount, ch.subtract(com).add(tds), "Insufficient balance.");
            b.otps.remove("oxyTxn:" + c.s(2));
            t.margin = com;
            t.counterpart = c.s(2);
            t.remark = c.s(4) + " / " + c.s(5) + " / " + c.s(8);
            String invoice = "INV" + t.id;
            t.extra.put("InvoiceID", invoice);
            use(r, amount);
            return "100" + t.opRef + "_SEP_" + t.id + "_SEP_" + invoice;
        });
        // oxy_checkStatus(key, tpin, invoiceID, transCode, amount, transID, benefName) -> "100"[rows.., balance, time, total]
        b.op("oxy_checkStatus", c -> {
            Backend.User u = b.auth(c, 0, 1);
            Backend.Txn t = b.txn(c.s(5));
            if (t == null || !t.userId.equals(u.id) || !c.s(2).equals(t.extra.get("InvoiceID"))) return "Transaction not found.";
            List<Map<String, String>> rows = new ArrayList<>();
            rows.add(map("SrNo", "1", "Amount", m(t.amount), "Status", t.status));
            rows.add(map("Status", "Trading Balance", "Amount", m(u.main)));
            rows.add(map("Status", "TimeStamp", "Amount", t.ts()));
            rows.add(map("Status", t.status, "Amount", m(t.amount)));
            return "100" + json(rows);
        });
    }

    static String oxyRegisterError(Backend b, Backend.Call c) {
        if (!mobileOk(c.s(2))) return "Invalid Input";
        if (one(b, "oxyRemitter", "Mobile", c.s(2)) != null) return "Remitter already registered.";
        if (c.s(3).length() < 3) return "Invalid remitter name.";
        if (!c.s(5).equals(b.otps.get("oxyRegState:" + c.s(2))) || !b.otpOk("oxyReg:" + c.s(2), c.s(4))) return "Invalid OTP";
        if (!c.s(6).matches("\\d{12}")) return "Invalid Aadhaar number.";
        if (c.s(7).isEmpty()) return "Invalid MPIN.";
        return null;
    }

    static Map<String, String> oxyRegister(Backend b, Backend.Call c) {
        b.otps.remove("oxyReg:" + c.s(2));
        return b.add("oxyRemitter", map("Mobile", c.s(2), "Name", c.s(3), "Aadhaar", c.s(6), "MPIN", c.s(7),
                "SenderID", String.valueOf(b.nextId()), "Status", "DOCS", "EkycRef", "EK" + b.nextId() + state(b), "Used", "0",
                "IsTaxKyc", "0", "IsTaxKycApproved", "0"));
    }

    static Map<String, String> oxyReady(Backend b, String mobile, String senderId) {
        Map<String, String> r = one(b, "oxyRemitter", "Mobile", mobile);
        return r != null && r.get("SenderID").equals(senderId) && "APPROVED".equals(r.get("Status")) ? r : null;
    }
}
