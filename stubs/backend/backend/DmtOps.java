// Stand-in for the backend server: money transfer (DMT) operations of the plain wallet (EzyPay*),
// CytezoMoney (CyteZoMoney*, Bankit*), Airtel (Airtel_*) and Fino (Fino_*) pipes, and the DMT pipe
// preference. Keeps remitters (name, KYC state, monthly limit and what they used), beneficiaries per
// remitter, and transfers (T-PIN, OTP, charge, balance debit, per-remitter limit, transaction log).
// OTPs go to the stand-in's log. No bank is reached: the account holder's name of a verification is
// the name the request gives.
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static backend.Backend.json;
import static backend.Backend.m;
import static backend.Backend.map;
import static backend.Backend.money;
import static backend.Backend.o;

final class DmtOps {
    private DmtOps() { }

    static final BigDecimal MONTHLY_LIMIT = new BigDecimal("25000.00");
    static final BigDecimal SECOND_LIMIT = new BigDecimal("25000.00");
    static final BigDecimal VERIFY_CHARGE = new BigDecimal("3.00");
    static final String DMT_KEY = "7066", AIRTEL_KEY = "7131";

    /** A remitter of one pipe family (EZY plain, CZM CytezoMoney, AIR Airtel, FINO Fino). */
    static final class Remitter {
        String family, mobile, name = "", pendingName = "", aadhaar = "";
        boolean active, kyc, second, ezyRegistered, bankit;
        BigDecimal used = BigDecimal.ZERO.setScale(2);
        BigDecimal limit() { return MONTHLY_LIMIT.add(second ? SECOND_LIMIT : BigDecimal.ZERO).add(ezyRegistered ? SECOND_LIMIT : BigDecimal.ZERO); }
        BigDecimal left() { return limit().subtract(used).max(BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP); }
    }

    static final Map<String, Remitter> remitters = new ConcurrentHashMap<>();
    /** Pending OTP references (OtpCode, tokens, request IDs) -> what they stand for. */
    static final Map<String, Map<String, String>> pending = new ConcurrentHashMap<>();

    static Remitter rem(String family, String mobile) { return remitters.get(family + ":" + mobile.trim()); }

    static Remitter remOrNew(String family, String mobile) {
        return remitters.computeIfAbsent(family + ":" + mobile.trim(), k -> { Remitter r = new Remitter(); r.family = family; r.mobile = mobile.trim(); return r; });
    }

    static boolean mobileOk(String m) { return m.trim().matches("[6-9]\\d{9}"); }

    /** Beneficiaries of a remitter: the plain wallet has its own list; CytezoMoney, Airtel and Fino share one. */
    static String beneKind(String family, String mobile) { return "bene:" + (family.equals("EZY") ? "EZY" : "CZM") + ":" + mobile.trim(); }

    static String ref(Backend b, String prefix) { return prefix + b.nextId() + (100000 + b.random.nextInt(900000)); }

    /** The charge of one transfer part: 1% with a minimum of Rs 10. */
    static BigDecimal charge(BigDecimal amount) { return amount.multiply(new BigDecimal("0.01")).setScale(2, RoundingMode.HALF_UP).max(new BigDecimal("10.00")); }

    static BigDecimal gstIn(BigDecimal charge) { return charge.multiply(new BigDecimal("18")).divide(new BigDecimal("118"), 2, RoundingMode.HALF_UP); }

    /** Splits an amount into parts of at most cap. */
    static List<BigDecimal> parts(BigDecimal amount, BigDecimal cap) {
        List<BigDecimal> l = new ArrayList<>();
        BigDecimal left = amount;
        while (left.compareTo(cap) > 0) { l.add(cap); left = left.subtract(cap); }
        if (left.signum() > 0) l.add(left);
        return l;
    }

    static BigDecimal totalCharge(List<BigDecimal> parts) { BigDecimal s = BigDecimal.ZERO; for (BigDecimal p : parts) s = s.add(charge(p)); return s; }

    static String plain(BigDecimal a) { return a.stripTrailingZeros().toPlainString(); }

    static Map<String, String> findBene(Backend b, String kind, String idOrAccount) {
        for (Map<String, String> r : b.records(kind)) if (r.get("BeneficiaryCode").equals(idOrAccount) || r.get("AccountNo").equals(idOrAccount)) return r;
        return null;
    }

    static Map<String, String> bankByCode(Backend b, String code) {
        String c = code.trim();
        if (c.isEmpty()) return null;
        for (Map<String, String> k : b.banks) if (k.get("BankID").equals(c) || k.get("IFSC").startsWith(c.toUpperCase())) return k;
        return null;
    }

    static String masterIfsc(Map<String, String> bank) { return bank.get("IFSC") + "0001"; }

    static Map<String, String> addBene(Backend b, String family, String mobile, String name, String bankName, String ifsc, String account, boolean verified) {
        String kind = beneKind(family, mobile);
        Map<String, String> old = findBene(b, kind, account.trim());
        if (old != null) b.rows(kind).remove(old);
        boolean cc = bankName.toLowerCase().contains("credit card");
        return b.add(kind, map("BenefName", name.trim(), "AccountNo", account.trim(), "IFSC", ifsc.trim().toUpperCase(), "Verified", verified ? "1" : "0",
                "BeneficiaryCode", "B" + b.nextId(), "IsIMPS", cc ? "false" : "true", "BankName", bankName.trim(), "CC", cc ? "1" : "0"));
    }

    /** Debits the parts of a transfer (amount + charge each), spends the remitter's limit, and records each part. */
    static List<Backend.Txn> send(Backend b, Backend.User u, Remitter r, String prodKey, List<BigDecimal> parts, String beneName, String account,
                                  String ifsc, String bank, String channel) {
        BigDecimal total = BigDecimal.ZERO;
        for (BigDecimal p : parts) total = total.add(p);
        if (total.signum() <= 0) throw new Backend.Reply("Invalid Amount");
        synchronized (r) {
            if (total.compareTo(r.left()) > 0) throw new Backend.Reply("Remitter limit exceeded. Available limit Rs. " + m(r.left()));
            synchronized (u) {
                if (u.main.compareTo(total.add(totalCharge(parts))) < 0) throw new Backend.Reply("Insufficient balance");
                List<Backend.Txn> out = new ArrayList<>();
                for (BigDecimal p : parts) {
                    Backend.Txn t = b.debit(u, false, "DMT", prodKey, r.mobile, p, charge(p), "Insufficient balance");
                    t.extra.put("remitter", r.mobile);
                    t.extra.put("account", account.trim());
                    t.extra.put("ifsc", ifsc.trim());
                    t.extra.put("beneName", beneName.trim());
                    t.extra.put("bank", bank.trim());
                    t.extra.put("channel", channel.trim());
                    t.extra.put("pipe", r.family);
                    // The RRN is a random 12-digit number made here. In a real IMPS transfer, the
                    // payment network assigns it.
                    t.extra.put("rrn", String.valueOf(100000000000L + Math.abs(b.random.nextLong() % 899999999999L)));
                    t.remark = "to " + beneName.trim() + " A/c " + account.trim();
                    out.add(t);
                }
                r.used = r.used.add(total);
                return out;
            }
        }
    }

    /** Rs 3 charged for a beneficiary name check (penny drop). */
    static Backend.Txn verifyCharge(Backend b, Backend.User u, String remitter, String account, String name, String ifsc) {
        Backend.Txn t = b.debit(u, false, "DMT-VERIFY", DMT_KEY, remitter, VERIFY_CHARGE, BigDecimal.ZERO, "Insufficient balance");
        t.extra.put("remitter", remitter.trim());
        t.extra.put("account", account.trim());
        t.extra.put("ifsc", ifsc.trim());
        t.extra.put("beneName", name.trim());
        t.remark = "Beneficiary verification";
        return t;
    }

    static String newRef(Backend b, String kind, Map<String, String> what, int digits, String label, String... otpKeys) {
        String ref = ref(b, kind);
        String[] keys = new String[otpKeys.length + 1];
        keys[0] = ref;
        System.arraycopy(otpKeys, 0, keys, 1, otpKeys.length);
        b.newOtp(digits, label, keys);
        what.put("at", String.valueOf(System.nanoTime()));
        pending.put(ref, what);
        return ref;
    }

    static Map<String, String> refOf(String ref) { return ref == null ? null : pending.get(ref.trim()); }

    /** The PID block from an RD service is good when it has data and errCode 0. */
    static boolean pidOk(String pid) {
        String p = pid == null ? "" : pid.trim();
        if (!p.contains("<PidData")) {
            try { p = new String(Base64.getMimeDecoder().decode(p), StandardCharsets.UTF_8); } catch (Exception e) { return false; }
        }
        // Only looks for the PidData and Data elements and errCode="0" in the text, after a MIME
        // Base64 decode when PidData is not already present. No signature or biometric match is
        // done here, unlike a real Aadhaar eKYC, where the identity authority matches the captured
        // fingerprint.
        return p.contains("<PidData") && p.contains("errCode=\"0\"") && p.contains("<Data");
    }

    static String jsonErr(String text) { return json(o("status", "0", "description", text)); }

    static String pipe(Backend.User u) { return u.more.getOrDefault("dmtPipe", "AIRTEL"); }

    static void register(Backend b) {
        // ================================================================ plain wallet (EzyPay)

        // EzyPayDMRCheckRemiiter2(key, tpin, mobile): "1" new (ask name), "100_SEP_name_SEP_ekoNumber" registered.
        b.op("EzyPayDMRCheckRemiiter2", c -> {
            b.auth(c, 0, 1);
            if (!mobileOk(c.s(2))) return "Invalid Input";
            Remitter r = rem("EZY", c.s(2));
            if (r == null || !r.active) return "1";
            return "100_SEP_" + r.name + "_SEP_" + (r.second ? "0" : "1");
        });
        // EzyPayDMRRegisterSenderSendOTP(key, tpin, mobile, name): "<OtpCode>_SEP_1".
        b.op("EzyPayDMRRegisterSenderSendOTP", c -> {
            b.auth(c, 0, 1);
            if (!mobileOk(c.s(2)) || c.s(3).length() < 3) return "Invalid Input";
            Remitter r = remOrNew("EZY", c.s(2));
            r.pendingName = c.s(3);
            return newRef(b, "EZ", map("family", "EZY", "mobile", r.mobile), 6, "remitter " + r.mobile + " (wallet registration)", r.mobile) + "_SEP_1";
        });
        b.op("VerifyCust", c -> verifyRegistration(b, c, "EZY", "Invalid OTP"));
        b.op("EzyPayDMRresendOTP", c -> resend(b, c, "EZY"));
        b.op("EzyPayDMRGetReceipientList", c -> { b.auth(c, 0, 1); return list(b, "EZY", c.s(2)); });
        b.op("EzyReceipientList", c -> { b.auth(c, 0, 1); return list(b, "EZY", c.s(2)); });
        // EzyPayDMRDeleteRecepient(key, tpin, mobile, recId)
        b.op("EzyPayDMRDeleteRecepient", c -> {
            b.auth(c, 0, 1);
            Map<String, String> row = findBene(b, beneKind("EZY", c.s(2)), c.s(3));
            if (row == null) return "Beneficiary not found";
            b.rows(beneKind("EZY", c.s(2))).remove(row);
            return "1";
        });
        // EzyPayDMRGetLimit2(key, tpin, mobile): imps_split_neft_split_eko_split_total.
        b.op("EzyPayDMRGetLimit2", c -> {
            b.auth(c, 0, 1);
            Remitter r = rem("EZY", c.s(2));
            if (r == null || !r.active) return "Remitter not found";
            BigDecimal base = MONTHLY_LIMIT.subtract(r.used).max(BigDecimal.ZERO);
            BigDecimal eko = r.second ? r.left().subtract(base).max(BigDecimal.ZERO) : BigDecimal.ZERO;
            return plain(base) + "_split_" + plain(base) + "_split_" + plain(eko) + "_split_" + plain(r.left());
        });
        // EzyPayDMRGetBANK(key, tpin, bankCode): the bank's master IFSC, or "4" (IFSC needed).
        b.op("EzyPayDMRGetBANK", c -> {
            b.auth(c, 0, 1);
            Map<String, String> k = bankByCode(b, c.s(2));
            return k == null ? "4" : masterIfsc(k);
        });
        b.op("EzyPayDMRAddRecepient", c -> addEzy(b, c, false));
        b.op("EzyPayDMRAddRecepientWithVerification", c -> addEzy(b, c, true));
        // EzyPayDMRShowConfirmation2(key, tpin, custMobile, recipientId, mobile, amount, p7, name, bank, account, channel)
        b.op("EzyPayDMRShowConfirmation2", c -> {
            b.auth(c, 0, 1);
            return confirmation(b, rem("EZY", c.s(2)), c.amt(5), c.s(7), c.s(9), c.s(10), c.s(8), "", false);
        });
        // EzyPayDMRTransferMoney2(key, tpin, mobile, recipientId, mobile, amount, p7, account, channel, p10, senderName, ifsc, bank)
        b.op("EzyPayDMRTransferMoney2", c -> {
            Backend.User u = b.auth(c, 0, 1);
            Remitter r = rem("EZY", c.s(2));
            if (r == null || !r.active) return "Remitter not registered";
            Map<String, String> bene = findBene(b, beneKind("EZY", c.s(2)), c.s(3));
            if (bene == null) return "Beneficiary not found";
            List<Backend.Txn> ts = send(b, u, r, DMT_KEY, parts(c.amt(5), new BigDecimal("5000")), bene.get("BenefName"), bene.get("AccountNo"),
                    bene.get("IFSC"), bene.get("BankName"), c.s(8));
            StringBuilder sb = new StringBuilder("Transaction successful.");
            for (Backend.Txn t : ts) sb.append("\nTransID ").append(t.id).append(": Rs. ").append(m(t.amount)).append(" + charge Rs. ").append(m(t.charge)).append(", RRN ").append(t.extra.get("rrn"));
            sb.append("\nTo ").append(bene.get("BenefName")).append(" A/c ").append(bene.get("AccountNo")).append("\nBalance Rs. ").append(m(u.main));
            return "100" + sb;
        });

        // Second limit of a plain/CytezoMoney remitter: GenerateOTPCustomer(key, tpin, mobile, name), VerifyOTPCustomer(key, tpin, mobile, otp), ResendOTPCustomer(key, tpin, mobile).
        b.op("GenerateOTPCustomer", c -> {
            b.auth(c, 0, 1);
            Remitter r = anyActive(c.s(2));
            if (r == null) return "Remitter not registered";
            if (r.second) return "Other limits are already active";
            b.newOtp(6, "remitter " + r.mobile + " (other limits)", "second:" + r.mobile, r.mobile);
            return "1";
        });
        b.op("VerifyOTPCustomer", c -> {
            b.auth(c, 0, 1);
            Remitter r = anyActive(c.s(2));
            if (r == null) return "Remitter not registered";
            if (!b.otpOk("second:" + r.mobile, c.s(3))) return "Invalid OTP";
            b.otps.remove("second:" + r.mobile);
            for (Remitter x : remitters.values()) if (x.mobile.equals(r.mobile) && (x.family.equals("EZY") || x.family.equals("CZM"))) x.second = true;
            return "1";
        });
        b.op("ResendOTPCustomer", c -> {
            b.auth(c, 0, 1);
            Remitter r = anyActive(c.s(2));
            if (r == null || !b.otps.containsKey("second:" + r.mobile)) return "No OTP request found";
            b.newOtp(6, "remitter " + r.mobile + " (other limits, again)", "second:" + r.mobile, r.mobile);
            return "1";
        });

        // ================================================================ CytezoMoney

        // CyteZoMoneyCheckRemitter(key, tpin, mobile): "1" new, "100_SEP_name_SEP_eko_SEP_limit_SEP_kyc_SEP_ezyRegistered".
        b.op("CyteZoMoneyCheckRemitter", c -> {
            b.auth(c, 0, 1);
            if (!mobileOk(c.s(2))) return "Invalid Input";
            Remitter r = rem("CZM", c.s(2));
            if (r == null || !r.active) return "1";
            return "100_SEP_" + r.name + "_SEP_" + (r.second ? "0" : "1") + "_SEP_" + plain(r.left()) + "_SEP_" + (r.kyc ? "1" : "0") + "_SEP_" + (r.ezyRegistered ? "1" : "0");
        });
        // CyteZoMoneyRemitterRegister(key, tpin, mobile, name): registers or renames after the OTP.
        b.op("CyteZoMoneyRemitterRegister", c -> {
            b.auth(c, 0, 1);
            if (!mobileOk(c.s(2)) || c.s(3).length() < 3) return "Invalid Input";
            Remitter r = remOrNew("CZM", c.s(2));
            r.pendingName = c.s(3);
            return newRef(b, "CZ", map("family", "CZM", "mobile", r.mobile), 6, "remitter " + r.mobile + " (CytezoMoney registration)", r.mobile) + "_SEP_1";
        });
        b.op("CyteZoMoneyVerifyRemitterOTP", c -> verifyRegistration(b, c, "CZM", "Invalid OTP"));
        b.op("CyteZoMoneyResendOTP", c -> resend(b, c, "CZM"));
        // IncreaseLimitActivity: the CytezoMoney remitter also opens the plain wallet (more limit).
        b.op("CyteZoMoneyRemitterRegisterEZY", c -> {
            b.auth(c, 0, 1);
            Remitter r = rem("CZM", c.s(2));
            if (r == null || !r.active) return "Remitter not registered";
            if (r.ezyRegistered) return "Limit already increased";
            return newRef(b, "EZ", map("family", "CZM-EZY", "mobile", r.mobile, "name", c.s(3)), 6, "remitter " + r.mobile + " (increase limit)", r.mobile) + "_SEP_1";
        });
        b.op("CyteZoMoneyVerifyRemitterOTPEZY", c -> verifyRegistration(b, c, "CZM-EZY", "Invalid OTP"));
        b.op("CyteZoMoneyResendOTPEZY", c -> resend(b, c, "CZM-EZY"));
        b.op("CyteZoMoneyReceipientList_New", c -> { b.auth(c, 0, 1); return list(b, "CZM", c.s(2)); });
        // PaytmOtherBeneficiaries(key, tpin, mobile): the remitter's plain-wallet beneficiaries not yet in this list.
        b.op("PaytmOtherBeneficiaries", c -> {
            b.auth(c, 0, 1);
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> r : b.records(beneKind("EZY", c.s(2))))
                if (findBene(b, beneKind("CZM", c.s(2)), r.get("AccountNo")) == null)
                    out.add(map("BenefName", r.get("BenefName"), "AccountNo", r.get("AccountNo"), "IFSC", r.get("IFSC"), "Bank", r.get("BankName"), "IsCreditCard", r.get("CC")));
            return out.isEmpty() ? "No beneficiary found" : "100" + json(out);
        });
        // CyteZoMoneyDeleteRecepientNew(key, tpin, name, account, ifsc, bank, remitterMobile)
        b.op("CyteZoMoneyDeleteRecepientNew", c -> {
            b.auth(c, 0, 1);
            Map<String, String> row = findBene(b, beneKind("CZM", c.s(6)), c.s(3));
            if (row == null) return "Beneficiary not found";
            b.rows(beneKind("CZM", c.s(6))).remove(row);
            return "1";
        });
        // CyteZoMoneyGetLimit(key, tpin, mobile): onlyImps_split_impsNeft_split_full_split_total_split_pipe. The beneficiary
        // list shows the third field (its fourth is no pipe name); the full-limit screen shows the pipe's field and the total.
        b.op("CyteZoMoneyGetLimit", c -> {
            Backend.User u = b.auth(c, 0, 1);
            Remitter r = rem("CZM", c.s(2));
            if (r == null || !r.active) return "0";
            BigDecimal base = MONTHLY_LIMIT.subtract(r.used).max(BigDecimal.ZERO);
            return plain(base) + "_split_" + plain(base) + "_split_" + plain(r.left()) + "_split_" + plain(r.left()) + "_split_" + pipe(u).toLowerCase();
        });
        // CyteZoMoneyGetAllBanks(key, tpin): "100"+[{BankName, BankCode}].
        b.op("CyteZoMoneyGetAllBanks", c -> {
            b.auth(c, 0, 1);
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> k : b.banks) out.add(map("BankName", k.get("BankName"), "BankCode", k.get("BankID")));
            return "100" + json(out);
        });
        // CyteZoMoneyGetBANK(key, tpin, bankCode): "_SEP_"+master IFSC ("" when the bank has none).
        b.op("CyteZoMoneyGetBANK", c -> {
            b.auth(c, 0, 1);
            Map<String, String> k = bankByCode(b, c.s(2));
            return "_SEP_" + (k == null ? "" : masterIfsc(k));
        });
        // CyteZoMoneyAddRecepient(key, tpin, name[_SEP_verified], bankCode, ifsc, account, mobile): "...100".
        b.op("CyteZoMoneyAddRecepient", c -> {
            b.auth(c, 0, 1);
            String name = c.s(2);
            boolean verified = name.endsWith("_SEP_1");
            name = name.replace("_SEP_1", "").replace("_SEP_0", "");
            Remitter r = czmFamily(c.s(6));
            if (r == null) return "Remitter not registered";
            Map<String, String> k = bankByCode(b, c.s(3));
            if (name.length() < 3 || c.s(5).isEmpty() || k == null || c.s(4).isEmpty()) return "Invalid Input";
            addBene(b, "CZM", c.s(6), name, k.get("BankName"), c.s(4), c.s(5), verified);
            return "Beneficiary added successfully_100";
        });
        // CyteZoMoneyAddRecepientWithVerification(key, tpin, name, bankCode, ifsc, account, mobile, remitterName): "<bank name of holder>_SEP_1", Rs 3 charged.
        b.op("CyteZoMoneyAddRecepientWithVerification", c -> {
            Backend.User u = b.auth(c, 0, 1);
            Remitter r = czmFamily(c.s(6));
            if (r == null) return "Remitter not registered";
            Map<String, String> k = bankByCode(b, c.s(3));
            if (c.s(2).length() < 3 || c.s(5).isEmpty() || k == null || c.s(4).isEmpty()) return "Invalid Input";
            String holder = c.s(2).toUpperCase();
            verifyCharge(b, u, c.s(6), c.s(5), holder, c.s(4));
            addBene(b, "CZM", c.s(6), holder, k.get("BankName"), c.s(4), c.s(5), true);
            return holder + "_SEP_1";
        });
        // DMRShowConfirmationWithTDSNew(key, tpin, mobile, recipientId, mobile2, amount, p7, senderName, bank, account, channel, ifsc)
        b.op("DMRShowConfirmationWithTDSNew", c -> {
            b.auth(c, 0, 1);
            return confirmation(b, rem("CZM", c.s(2)), c.amt(5), c.s(7), c.s(9), c.s(10), c.s(8), c.s(11), true);
        });
        // CyteZoMoneyTransferMoney(key, tpin, custMob, recipientId, recipientMobile, amount, p7, account, channel, p10, name, ifsc, bank)
        b.op("CyteZoMoneyTransferMoney", c -> {
            Backend.User u = b.auth(c, 0, 1);
            Remitter r = rem("CZM", c.s(2));
            if (r == null || !r.active) return "Remitter not registered";
            Map<String, String> bene = findBene(b, beneKind("CZM", c.s(2)), c.s(3));
            if (bene == null) bene = findBene(b, beneKind("CZM", c.s(2)), c.s(7));
            if (bene == null) return "Beneficiary not found";
            List<Backend.Txn> ts = send(b, u, r, DMT_KEY, parts(c.amt(5), new BigDecimal("5000")), bene.get("BenefName"), bene.get("AccountNo"),
                    bene.get("IFSC"), bene.get("BankName"), c.s(8));
            List<Map<String, String>> rows = new ArrayList<>();
            int i = 1;
            BigDecimal total = BigDecimal.ZERO;
            for (Backend.Txn t : ts) {
                rows.add(map("SrNo", i++, "Amount", m(t.amount), "Status", "SUCCESS (TransID " + t.id + ", RRN " + t.extra.get("rrn") + ")"));
                total = total.add(t.amount).add(t.charge);
            }
            rows.add(map("SrNo", i++, "Status", "Trading Balance", "Amount", m(u.main)));
            rows.add(map("SrNo", i++, "Status", "TimeStamp", "Amount", ts.get(ts.size() - 1).ts()));
            rows.add(map("SrNo", i, "Status", "Total Deducted", "Amount", m(total)));
            return "100" + json(rows);
        });
        // Bankit second wallet of a CytezoMoney remitter (AciFullBalanceActivity).
        b.op("BankitCheckRemitter", c -> {
            b.auth(c, 0, 1);
            Remitter r = rem("CZM", c.s(2));
            return r != null && r.bankit ? "1" : "0";
        });
        b.op("BankitAddRemitterOTPSend", c -> {
            b.auth(c, 0, 1);
            Remitter r = rem("CZM", c.s(2));
            if (r == null || !r.active) return "Remitter not registered";
            b.newOtp(6, "remitter " + r.mobile + " (Bankit wallet)", "bankit:" + r.mobile, r.mobile);
            return "1";
        });
        b.op("BankitAddRemitterOTPConfirm", c -> {
            b.auth(c, 0, 1);
            Remitter r = rem("CZM", c.s(2));
            if (r == null || !r.active) return "Remitter not registered";
            if (!b.otpOk("bankit:" + r.mobile, c.s(3))) return "Invalid OTP";
            b.otps.remove("bankit:" + r.mobile);
            r.bankit = true;
            r.second = true;
            return "1";
        });

        // ================================================================ DMT pipe preference

        b.op("DMTPreference", c -> {
            Backend.User u = b.auth(c, 0, 1);
            return "100_SEP_" + u.more.getOrDefault("dmtPrefAllowed", "1") + "_SEP_" + pipe(u);
        });
        b.op("UpdateDMTPreference", c -> {
            Backend.User u = b.auth(c, 0, 1);
            String p = c.s(2).toUpperCase();
            if (!p.startsWith("PAYTM") && !p.equals("AIRTEL")) return "Invalid Input";
            if (!"1".equals(u.more.getOrDefault("dmtPrefAllowed", "1"))) return "You are not allowed for this service";
            u.more.put("dmtPipe", p);
            return "1";
        });

        // ================================================================ Airtel

        // Airtel_checkRemitter(key, tpin, mobile): TYPE 1 = eKYC needed; else LIMIT and NAME.
        b.op("Airtel_checkRemitter", c -> {
            b.authJson(c, 0, 1);
            if (!mobileOk(c.s(2))) return jsonErr("Invalid mobile number");
            Remitter r = rem("AIR", c.s(2));
            if (r == null || !r.kyc) return json(o("status", "1", "TYPE", "1", "description", "Remitter not found. Please complete eKYC."));
            return json(o("status", "1", "TYPE", "0", "LIMIT", m(r.left()), "NAME", r.name, "description", "Remitter found"));
        });
        // Airtel_validateAadhaar(key, tpin, mobile, aadhaar): OTP to the remitter, token.
        b.op("Airtel_validateAadhaar", c -> {
            b.authJson(c, 0, 1);
            // The holder's name for this Aadhaar number comes from a local setting, not from an
            // identity authority. An empty value makes the number count as not found.
            String name = b.sv("aadhaar." + c.s(3));
            if (!c.s(3).matches("\\d{12}") || name.isEmpty()) return jsonErr("Aadhaar number not found");
            String token = newRef(b, "AT", map("step", "aadhaar", "mobile", c.s(2), "aadhaar", c.s(3)), 6, "remitter " + c.s(2) + " (Airtel aadhaar)", c.s(2));
            return json(o("status", "1", "token", token, "description", "OTP sent to " + c.s(2)));
        });
        // Airtel_verifyOtp(key, tpin, mobile, otp, token): new token for the eKYC step.
        b.op("Airtel_verifyOtp", c -> {
            b.authJson(c, 0, 1);
            Map<String, String> p = refOf(c.s(4));
            if (p == null || !"aadhaar".equals(p.get("step")) || !p.get("mobile").equals(c.s(2))) return jsonErr("Invalid token");
            if (!b.otpOk(c.s(4), c.s(3))) return jsonErr("Invalid OTP");
            pending.remove(c.s(4));
            String token = ref(b, "AK");
            pending.put(token, map("step", "ekyc", "mobile", c.s(2), "aadhaar", p.get("aadhaar")));
            return json(o("status", "1", "token", token, "description", "OTP verified"));
        });
        // Airtel_remitterEkyc(key, tpin, mobile, transCode, pidBase64, device, token)
        b.op("Airtel_remitterEkyc", c -> {
            b.authJson(c, 0, 1);
            Map<String, String> p = refOf(c.s(6));
            if (p == null || !"ekyc".equals(p.get("step")) || !p.get("mobile").equals(c.s(2))) return jsonErr("Invalid token");
            if (!pidOk(c.s(4))) return jsonErr("Biometric data not valid. Please capture again.");
            pending.remove(c.s(6));
            Remitter r = remOrNew("AIR", c.s(2));
            r.aadhaar = p.get("aadhaar");
            r.name = b.sv("aadhaar." + r.aadhaar);
            r.kyc = r.active = true;
            return json(o("status", "1", "description", "Remitter eKYC successful for " + r.name));
        });
        // Airtel_sendOtp(key, tpin, mobile): OTP for a beneficiary verification.
        b.op("Airtel_sendOtp", c -> {
            b.authJson(c, 0, 1);
            Remitter r = rem("AIR", c.s(2));
            if (r == null || !r.kyc) return jsonErr("Remitter not registered");
            String token = newRef(b, "AO", map("step", "bene", "mobile", r.mobile), 6, "remitter " + r.mobile + " (Airtel beneficiary)", r.mobile);
            return json(o("status", "1", "token", token, "description", "OTP sent to " + r.mobile));
        });
        // Airtel_TransferMoney(key, tpin, mobile, remName, beneId, beneName, amount, account, channel, ifsc, bank, otpToken, otp, transCode): Rs 1 name check.
        b.op("Airtel_TransferMoney", c -> {
            Backend.User u = b.authJson(c, 0, 1);
            Remitter r = rem("AIR", c.s(2));
            if (r == null || !r.kyc) return jsonErr("Remitter not registered");
            Map<String, String> p = refOf(c.s(11));
            if (p == null || !"bene".equals(p.get("step")) || !b.otpOk(c.s(11), c.s(12))) return jsonErr("Invalid OTP");
            if (c.s(7).isEmpty() || c.s(9).isEmpty()) return jsonErr("Invalid account details");
            pending.remove(c.s(11));
            String holder = c.s(5).toUpperCase();
            Backend.Txn t;
            try { t = verifyCharge(b, u, r.mobile, c.s(7), holder, c.s(9)); }
            catch (Backend.Reply e) { return jsonErr(e.text); }
            return json(o("status", "1", "BenefName", holder, "description", "Account verified", "RemainingTradingBalance", m(u.main),
                    "TransID", String.valueOf(t.id), "TimeStamp", t.ts(), "Transactions", "1"));
        });
        // Airtel_ShowConfirmation25K(key, tpin, mobile, beneId, amount, beneName, bank, account, imps, ifsc)
        b.op("Airtel_ShowConfirmation25K", c -> {
            b.authJson(c, 0, 1);
            Remitter r = rem("AIR", c.s(2));
            return confirmation25k(b, r, c.amt(4), c.s(5), c.s(7), c.s(6), c.s(9), c.s(8), "OTPToken", "combinePrint", true);
        });
        // Airtel_TransferMoney25KWithCombinePrint(key, tpin, mobile, remName, beneId, beneName, amount, account, channel, ifsc, bank, otpToken, otp, transCode, nextAmount, combinePrint)
        b.op("Airtel_TransferMoney25KWithCombinePrint", c -> {
            Backend.User u = b.authJson(c, 0, 1);
            return transfer25k(b, u, rem("AIR", c.s(2)), c.amt(6), c.s(5), c.s(7), c.s(9), c.s(10), c.s(8), c.s(11), c.s(12), c.amt(14), c.s(15), true);
        });

        // ================================================================ Fino

        // Fino_CheckRemitter(key, tpin, source, mobile, geo)
        b.op("Fino_CheckRemitter", c -> {
            b.authJson(c, 0, 1);
            if (!mobileOk(c.s(3))) return jsonErr("Invalid mobile number");
            Remitter r = rem("FINO", c.s(3));
            if (r == null || !r.active) return json(o("status", "1", "RemitterStatus", "0", "description", "Remitter not registered. Please complete eKYC."));
            return json(o("status", "1", "RemitterStatus", "1", "RemitterName", r.name, "Limit1", m(r.left()), "description", "Remitter found"));
        });
        // Fino_DoRemitterEkyc(key, tpin, source, mobile, name, aadhaar, pid, geo, device): KycRequestID + OtpRequestID.
        b.op("Fino_DoRemitterEkyc", c -> {
            b.authJson(c, 0, 1);
            if (!mobileOk(c.s(3)) || c.s(4).length() < 3 || !c.s(5).matches("\\d{12}")) return jsonErr("Invalid remitter details");
            if (b.sv("aadhaar." + c.s(5)).isEmpty()) return jsonErr("Aadhaar number not found");
            if (!pidOk(c.s(6))) return jsonErr("Biometric data not valid. Please capture again.");
            String kyc = ref(b, "FK");
            String otpId = newRef(b, "FO", map("step", "register", "mobile", c.s(3), "name", c.s(4), "aadhaar", c.s(5), "kyc", kyc), 6,
                    "remitter " + c.s(3) + " (Fino registration)", c.s(3));
            return json(o("status", "1", "KycRequestID", kyc, "OtpRequestID", otpId, "description", "eKYC successful. OTP sent to " + c.s(3)));
        });
        // Fino_RegisterRemitter(key, tpin, source, mobile, kycId, otpId, otp, geo)
        b.op("Fino_RegisterRemitter", c -> {
            b.authJson(c, 0, 1);
            Map<String, String> p = refOf(c.s(5));
            if (p == null || !"register".equals(p.get("step")) || !p.get("mobile").equals(c.s(3)) || !p.get("kyc").equals(c.s(4))) return jsonErr("Invalid request. Please do eKYC again.");
            if (!b.otpOk(c.s(5), c.s(6))) return jsonErr("Invalid OTP");
            pending.remove(c.s(5));
            Remitter r = remOrNew("FINO", c.s(3));
            r.name = p.get("name");
            r.aadhaar = p.get("aadhaar");
            r.kyc = r.active = true;
            return json(o("status", "1", "description", "Remitter " + r.name + " registered successfully"));
        });
        // Fino_resendOTPForRemitterRegister(key, tpin, source, mobile, name, geo): a fresh OTP for the remitter's latest pending request.
        b.op("Fino_resendOTPForRemitterRegister", c -> {
            b.authJson(c, 0, 1);
            String last = null;
            long at = Long.MIN_VALUE;
            for (Map.Entry<String, Map<String, String>> e : pending.entrySet())
                if (c.s(3).equals(e.getValue().get("mobile")) && e.getValue().containsKey("at") && Long.parseLong(e.getValue().get("at")) > at) {
                    last = e.getKey();
                    at = Long.parseLong(e.getValue().get("at"));
                }
            if (last == null) return jsonErr("No OTP request found");
            Map<String, String> what = pending.remove(last);
            String id = newRef(b, "FO", what, 6, "remitter " + c.s(3) + " (Fino, again)", c.s(3));
            b.otps.remove(last);
            return json(o("status", "1", "OtpRequestID", id, "description", "OTP sent to " + c.s(3)));
        });
        // Fino_AddBeneficiary(key, tpin, source, remName, beneName, bankCode, ifsc, account, mobile, bankName, geo, verify)
        b.op("Fino_AddBeneficiary", c -> {
            b.authJson(c, 0, 1);
            Remitter r = rem("FINO", c.s(8));
            if (r == null || !r.active) return jsonErr("Remitter not registered");
            if (c.s(4).length() < 3 || c.s(6).isEmpty() || c.s(7).isEmpty()) return jsonErr("Invalid beneficiary details");
            String bank = c.s(9).isEmpty() && bankByCode(b, c.s(5)) != null ? bankByCode(b, c.s(5)).get("BankName") : c.s(9);
            if ("1".equals(c.s(11))) {
                String id = newRef(b, "FB", map("step", "bene", "mobile", r.mobile, "account", c.s(7)), 6, "remitter " + r.mobile + " (Fino beneficiary)", r.mobile);
                return json(o("status", "1", "OtpRequestId", id, "description", "OTP sent to " + r.mobile));
            }
            addBene(b, "FINO", r.mobile, c.s(4), bank, c.s(6), c.s(7), false);
            return json(o("status", "1", "benefName", c.s(4), "description", "Beneficiary added"));
        });
        // Fino_VerifyAddBeneficiary(key, tpin, source, remName, beneName, bankCode, ifsc, account, mobile, bankName, geo, verify, otp, otpRequestId)
        b.op("Fino_VerifyAddBeneficiary", c -> {
            Backend.User u = b.authJson(c, 0, 1);
            Remitter r = rem("FINO", c.s(8));
            if (r == null || !r.active) return jsonErr("Remitter not registered");
            Map<String, String> p = refOf(c.s(13));
            if (p == null || !"bene".equals(p.get("step")) || !p.get("mobile").equals(r.mobile)) return jsonErr("Invalid request");
            if (!b.otpOk(c.s(13), c.s(12))) return jsonErr("Invalid OTP");
            pending.remove(c.s(13));
            String holder = c.s(4).toUpperCase();
            String bank = c.s(9).isEmpty() && bankByCode(b, c.s(5)) != null ? bankByCode(b, c.s(5)).get("BankName") : c.s(9);
            if ("1".equals(c.s(11))) {
                try { verifyCharge(b, u, r.mobile, c.s(7), holder, c.s(6)); }
                catch (Backend.Reply e) { return jsonErr(e.text); }
            }
            addBene(b, "FINO", r.mobile, holder, bank, c.s(6), c.s(7), "1".equals(c.s(11)));
            return json(o("status", "1", "benefName", holder, "description", "Beneficiary added"));
        });
        // Fino_ShowConfirmation25k(key, tpin, source, mobile, beneId, mobileNumber, amount, beneName, bank, account, channel, ifsc, geo, remName)
        b.op("Fino_ShowConfirmation25k", c -> {
            b.authJson(c, 0, 1);
            return confirmation25k(b, rem("FINO", c.s(3)), c.amt(6), c.s(7), c.s(9), c.s(8), c.s(11), c.s(10), "OTPRequestID", "CombinePrint", false);
        });
        // Fino_TransferMoney25K(key, tpin, source, mobile, amount, beneName, bank, account, channel, ifsc, geo, remName, otp, otpRequestId, nextAmount, combinePrint)
        b.op("Fino_TransferMoney25K", c -> {
            Backend.User u = b.authJson(c, 0, 1);
            return transfer25k(b, u, rem("FINO", c.s(3)), c.amt(4), c.s(5), c.s(7), c.s(9), c.s(6), c.s(8), c.s(13), c.s(12), c.amt(14), c.s(15), false);
        });
    }

    // ---------------------------------------------------------------- shared steps

    static Remitter anyActive(String mobile) {
        Remitter r = rem("EZY", mobile);
        if (r == null || !r.active) r = rem("CZM", mobile);
        return r != null && r.active ? r : null;
    }

    /** CytezoMoney, Airtel and Fino share one beneficiary list: any of their registered remitters may add. */
    static Remitter czmFamily(String mobile) {
        for (String f : new String[]{"CZM", "AIR", "FINO"}) { Remitter r = rem(f, mobile); if (r != null && r.active) return r; }
        return null;
    }

    static String verifyRegistration(Backend b, Backend.Call c, String family, String badOtp) {
        b.auth(c, 0, 1);
        Map<String, String> p = refOf(c.s(2));
        if (p == null || !family.equals(p.get("family"))) return "Invalid Input";
        if (!b.otpOk(c.s(2), c.s(3))) return badOtp;
        pending.remove(c.s(2));
        if (family.equals("CZM-EZY")) {
            Remitter r = rem("CZM", p.get("mobile"));
            r.ezyRegistered = true;
            Remitter e = remOrNew("EZY", r.mobile);
            if (!e.active) { e.name = p.get("name").isEmpty() ? r.name : p.get("name"); e.active = true; }
            return "1";
        }
        Remitter r = rem(family, p.get("mobile"));
        if (!r.pendingName.isEmpty()) r.name = r.pendingName;
        r.pendingName = "";
        r.active = true;
        return "1";
    }

    static String resend(Backend b, Backend.Call c, String family) {
        b.auth(c, 0, 1);
        Map<String, String> p = refOf(c.s(2));
        if (p == null || !family.equals(p.get("family"))) return "Invalid Input";
        b.newOtp(6, "remitter " + p.get("mobile") + " (again)", c.s(2), p.get("mobile"));
        return "1";
    }

    static String list(Backend b, String family, String mobile) {
        List<Map<String, String>> l = b.records(beneKind(family, mobile));
        return l.isEmpty() ? "No beneficiary found" : "100" + json(l);
    }

    static String addEzy(Backend b, Backend.Call c, boolean verify) {
        Backend.User u = b.auth(c, 0, 1);
        Remitter r = rem("EZY", c.s(6));
        if (r == null || !r.active) return "Remitter not registered";
        Map<String, String> k = bankByCode(b, c.s(3));
        String ifsc = c.s(4).isEmpty() && k != null ? masterIfsc(k) : c.s(4);
        if (c.s(2).length() < 3 || c.s(5).isEmpty() || ifsc.isEmpty()) return "Invalid Input";
        String bank = k == null ? c.s(3) : k.get("BankName");
        String name = verify ? c.s(2).toUpperCase() : c.s(2);
        if (verify) verifyCharge(b, u, r.mobile, c.s(5), name, ifsc);
        addBene(b, "EZY", r.mobile, name, bank, ifsc, c.s(5), verify);
        return "1";
    }

    /** Reply of EzyPayDMRShowConfirmation2 / DMRShowConfirmationWithTDSNew: a one-row JSON array. */
    static String confirmation(Backend b, Remitter r, BigDecimal amount, String name, String account, String channel, String bank, String ifsc, boolean tds) {
        if (r == null || !r.active) return "Remitter not registered_SEP_0";
        if (amount.compareTo(BigDecimal.TEN) < 0) return "Invalid amount_SEP_0";
        if (amount.compareTo(r.left()) > 0) return "Remitter limit exceeded. Available limit Rs. " + m(r.left()) + "_SEP_0";
        List<BigDecimal> parts = parts(amount, new BigDecimal("5000"));
        BigDecimal charge = totalCharge(parts);
        StringBuilder amts = new StringBuilder();
        for (BigDecimal p : parts) amts.append(amts.length() == 0 ? "" : ", ").append(m(p));
        Map<String, Object> row = o("status", "1", "message", "Please confirm the transfer", "BeneficiaryName", name, "AccountNumber", account,
                "Amount", m(amount), "ServiceCharge", m(charge), "Deduction", m(amount.add(charge)), "Channel", channel,
                "ChannelMessage", channel.toUpperCase().contains("NEFT") ? "NEFT is credited in the next batch" : "",
                "MultiPart", parts.size() > 1 ? "Yes" : "No", "MultipartMessage", parts.size() > 1 ? "Sent in " + parts.size() + " parts" : "", "MultiPartAmounts", amts.toString());
        if (tds) {
            row.put("GST", m(gstIn(charge)));
            row.put("CCF", m(charge));
            row.put("CommissionAmount", "0.00");
            row.put("TDSOnCommission", "0.00");
            row.put("ActualCharge", m(charge.subtract(gstIn(charge))));
        }
        return json(List.of(row));
    }

    /** Reply of Airtel_ShowConfirmation25K / Fino_ShowConfirmation25k; an OTP for the first part goes to the remitter. */
    static String confirmation25k(Backend b, Remitter r, BigDecimal amount, String name, String account, String bank, String ifsc, String channel,
                                  String otpKey, String printKey, boolean airtel) {
        if (r == null || !r.active) return jsonErr("Remitter not registered");
        if (amount.compareTo(BigDecimal.TEN) < 0) return jsonErr("Invalid amount");
        if (amount.compareTo(r.left()) > 0) return jsonErr("Remitter limit exceeded. Available limit Rs. " + m(r.left()));
        List<BigDecimal> parts = parts(amount, new BigDecimal("25000"));
        BigDecimal charge = totalCharge(parts);
        List<String> txns = new ArrayList<>();
        for (BigDecimal p : parts) txns.add(plain(p));
        String combine = ref(b, "CP");
        String token = newRef(b, airtel ? "AT" : "FT", map("step", "transfer", "mobile", r.mobile, "account", account, "combine", combine), 6,
                "remitter " + r.mobile + " (transfer of Rs. " + m(parts.get(0)) + ")", r.mobile);
        Map<String, Object> row = o("status", "1", "description", "OTP sent to " + r.mobile, "BeneficiaryName", name, "AccountNumber", account,
                "BankName", bank, "IFSC", ifsc, "Amount", m(amount), "ServiceCharge", m(charge), "GST", m(gstIn(charge)), "Deduction", m(amount.add(charge)),
                "CCF", m(charge), "CommissionAmount", "0.00", "TDSOnCommission", "0.00", "Channel", channel,
                "ChannelMessage", "", "ActualCharge", m(charge.subtract(gstIn(charge))), otpKey, token, "TxnList", txns, printKey, combine);
        if (airtel) row.put("TransCode", ref(b, "TC"));
        return json(row);
    }

    /** One part of an Airtel/Fino transfer, checked against the OTP of its token; the next part gets a fresh OTP. */
    static String transfer25k(Backend b, Backend.User u, Remitter r, BigDecimal amount, String name, String account, String ifsc, String bank,
                              String channel, String token, String otp, BigDecimal next, String combine, boolean airtel) {
        if (r == null || !r.active) return jsonErr("Remitter not registered");
        Map<String, String> p = refOf(token);
        if (p == null || !"transfer".equals(p.get("step")) || !p.get("mobile").equals(r.mobile) || !p.get("account").equals(account.trim()))
            return jsonErr("Invalid transaction request");
        if (!b.otpOk(token, otp)) return jsonErr("Invalid OTP");
        List<Backend.Txn> ts;
        try { ts = send(b, u, r, airtel ? AIRTEL_KEY : DMT_KEY, List.of(amount), name, account, ifsc, bank, channel); }
        catch (Backend.Reply e) { return jsonErr(e.text); }
        pending.remove(token);
        b.otps.remove(token);
        Backend.Txn t = ts.get(0);
        t.extra.put("combinePrint", combine);
        String nextToken = "";
        if (next.signum() > 0)
            nextToken = newRef(b, airtel ? "AT" : "FT", map("step", "transfer", "mobile", r.mobile, "account", account.trim(), "combine", combine), 6,
                    "remitter " + r.mobile + " (transfer of Rs. " + m(next) + ")", r.mobile);
        Map<String, Object> row = o("status", "1", "description", "Transaction successful", "TransID", String.valueOf(t.id),
                "TxnAmount", m(t.amount), "RRN", t.extra.get("rrn"));
        row.put(airtel ? "OTPToken" : "OTPRequestID", nextToken);
        if (airtel) row.put("TransCode", ref(b, "TC"));
        return json(row);
    }
}
