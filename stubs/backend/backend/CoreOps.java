// Stand-in for the backend server: start, sign-in, account and home-screen operations
// (splash, sign-up, both homes, postal code, PAN, push token, profile, transaction log).
package backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static backend.Backend.json;
import static backend.Backend.m;
import static backend.Backend.map;

final class CoreOps {
    private CoreOps() { }

    static void register(Backend b) {
        b.op("VersionCheck", c -> b.sv("app.version"));

        b.op("GetAllProducts", c -> {
            b.auth(c, 0, 1);
            return json(b.products);
        });

        // LoginCheck2(userID, password, appVersion); Login3(userID, password, failedAttempts, appHash)
        b.op("LoginCheck2", c -> {
            Backend.User u = b.byId(c.s(0));
            if (u == null || !u.password.equals(c.s(1)) || !"Active".equals(u.status)) return "-1";
            return "100" + json(loginJson(b, u));
        });
        b.op("Login3", c -> {
            Backend.User u = b.byId(c.s(0));
            if (u == null) return "-1";
            if (!"Active".equals(u.status)) return "-2_SEP_Your account is " + u.status + ". Please contact your distributor.";
            if (!u.password.equals(c.s(1))) {
                int failed = Integer.parseInt(u.more.getOrDefault("failedLogins", "0")) + 1;
                u.more.put("failedLogins", String.valueOf(failed));
                return failed >= 3 ? "-2_SEP_Wrong password entered " + failed + " times. Please reset your password." : "-1";
            }
            u.more.put("failedLogins", "0");
            b.sms(u, "Your login OTP is: " + b.newOtp(5, u.id, u.id, u.mobile, "login:" + u.id));
            return "100" + json(loginJson(b, u));
        });

        // CheckOTP4(userKey, otp, newTpin, deviceID, gcm, appVersion) -> "true" / "false" / message
        b.op("CheckOTP4", c -> {
            Backend.User u = b.byKey(c.s(0));
            if (u == null || !b.otpOk("login:" + u.id, c.s(1))) return "false";
            if (!c.s(2).matches("\\d{4,6}")) return "T-PIN must be 4 to 6 digits.";
            b.otps.remove("login:" + u.id);
            u.tpin = c.s(2);
            u.device = c.s(3);
            u.fcm = c.s(4);
            return "true";
        });

        b.op("GetUserRole", c -> {
            Backend.User u = b.byKey(c.s(0));
            return u == null ? "Invalid Input" : u.role;
        });

        b.op("ChangePassword", c -> {
            Backend.User u = b.auth(c, 0, 1);
            if (!u.password.equals(c.s(2))) return "Old password is wrong.";
            u.password = c.s(3);
            return "1";
        });

        b.op("SendOtpForResetPassword", c -> {
            Backend.User u = b.byId(c.s(0));
            if (u == null) return "Invalid User ID.";
            b.sms(u, "Your password reset OTP is: " + b.newOtp(5, u.id + " (password reset)", "reset:" + u.id, u.id, u.mobile));
            return "1";
        });
        b.op("GetPasswordV3", c -> {
            Backend.User u = b.byId(c.s(0));
            if (u == null) return "Invalid User ID.";
            if (!b.otpOk("reset:" + u.id, c.s(1))) return "Invalid OTP.";
            b.otps.remove("reset:" + u.id);
            u.password = "Pb" + (100000 + b.random.nextInt(900000));
            u.more.put("failedLogins", "0");
            System.out.println("New password for " + u.id + " (sent to " + u.mobile + ") : " + u.password);
            b.sms(u, "Your new password is: " + u.password);
            return "1";
        });

        // InsertFCM(userKey, tpin, userID, deviceID, token)
        b.op("InsertFCM", c -> {
            Backend.User u = b.auth(c, 0, 1);
            if (!u.id.equalsIgnoreCase(c.s(2))) return "Invalid Input";
            u.device = c.s(3);
            u.fcm = c.s(4);
            return "1";
        });

        b.op("GetBalance", c -> {
            Backend.User u = b.byKey(c.s(0));
            return u == null ? "-1" : m(u.main);
        });

        b.op("GetDashboard1", c -> {
            Backend.User u = b.auth(c, 0, 1);
            List<Backend.Txn> sales = b.txnsOf(u, t -> !t.type.equals("CREDIT") && !t.type.startsWith("VALUE"));
            long ok = sales.stream().filter(t -> t.status.equals("SUCCESS")).count();
            String accuracy = sales.isEmpty() ? "100" : String.valueOf(ok * 100 / sales.size());
            Map<String, Integer> byProduct = new TreeMap<>();
            for (Backend.Txn t : sales) byProduct.merge(t.prodName, 1, Integer::sum);
            StringBuilder chart = new StringBuilder();
            for (Map.Entry<String, Integer> e : byProduct.entrySet()) chart.append(e.getKey()).append("_SEP_").append(e.getValue()).append("_BIG_");
            if (chart.length() == 0) chart.append("None_SEP_0_BIG_");
            return "100" + json(map("Name", u.name, "AadhaarNumber", u.aadhaar, "Accuracy", accuracy, "UsageChart", chart,
                    "Balance", u.main, "AepsBalance", u.aeps, "UserID", u.id, "Mobile", u.mobile));
        });

        b.op("ShowTickerMessages", c -> {
            Backend.User u = b.auth(c, 0, 1);
            List<String> lines = new ArrayList<>(b.list("ticker"));
            lines.add(0, "Hello " + u.name + ", balance Rs " + m(u.main));
            return String.join("_SEP_", lines);
        });

        b.op("getUserAnalytics", c -> {
            Backend.User u = b.auth(c, 0, 1);
            BigDecimal transfer = BigDecimal.ZERO, sales = BigDecimal.ZERO, opening = u.main;
            int retailers = 0;
            for (Backend.User r : b.users.values()) {
                if (!u.id.equals(r.parent)) continue;
                retailers++;
                for (Backend.Txn t : b.txnsOf(r, t -> t.day().equals(Backend.DAY.format(java.time.LocalDate.now()))))
                    if (t.status.equals("SUCCESS") && !t.type.equals("CREDIT") && !t.type.startsWith("VALUE")) sales = sales.add(t.amount);
            }
            List<Backend.Txn> today = b.txnsOf(u, t -> t.day().equals(Backend.DAY.format(java.time.LocalDate.now())));
            for (Backend.Txn t : today) if (t.type.equals("VALUE_OUT")) transfer = transfer.add(t.amount);
            if (!today.isEmpty()) opening = today.get(today.size() - 1).before;
            return "100" + json(List.of(map("OpeningBalance", opening, "CurrentBalance", u.main, "TotalTransfer", transfer,
                    "TotalRetailers", retailers, "TotalSales", sales)));
        });

        b.op("checkPostalCode", c -> {
            Backend.User u = b.auth(c, 0, 1);
            return u.postalCode.isEmpty() ? "-1" : "1";
        });
        b.op("searchPostalCode", c -> {
            b.auth(c, 0, 1);
            if (!c.s(2).matches("\\d{6}")) return "Please enter a valid 6 digit postal code.";
            List<Map<String, String>> offices = new ArrayList<>();
            for (String line : b.list("postal." + c.s(2))) {
                String[] f = line.split("\\|");
                offices.add(map("Name", f[0], "District", f[1], "State", f[2], "Pincode", c.s(2), "Country", "India"));
            }
            return offices.isEmpty() ? "No post office found for " + c.s(2) + "." : "100" + json(offices);
        });
        // UpdatePostalCode(userKey, tpin, userID, postalCode, postOfficeJson)
        b.op("UpdatePostalCode", c -> {
            Backend.User u = b.auth(c, 0, 1);
            if (!u.id.equalsIgnoreCase(c.s(2)) || !c.s(3).matches("\\d{6}")) return "Invalid Input";
            if (!c.s(4).contains("\"Name\"")) return "Please select your post office.";
            u.postalCode = c.s(3);
            u.postOffice = c.s(4);
            return "1";
        });

        // checkIsMendatoryPanCard(userKey, userID) -> 100_SEP_<pan>_SEP_<1 when PAN is still needed>
        b.op("checkIsMendatoryPanCard", c -> {
            Backend.User u = b.auth(c, 0, -1);
            if (!u.id.equalsIgnoreCase(c.s(1))) return "Invalid Input";
            return "100_SEP_" + (u.pan.isEmpty() ? "0" : u.pan) + "_SEP_" + (u.pan.isEmpty() ? "1" : "0");
        });
        b.op("findNameByPanCard", c -> {
            b.auth(c, 0, 1);
            String pan = c.s(2).toUpperCase();
            if (!pan.matches("[A-Z]{5}\\d{4}[A-Z]")) return "Invalid PAN card number.";
            String name = b.sv("pan." + pan);
            if (name.isEmpty()) return "No record found for PAN " + pan + ".";
            String[] f = name.split("\\|");
            return "100" + f[0] + "_SEP_" + f[1];
        });
        // submitPanCard(userKey, tpin, pan, firstName, lastName) -> "100"
        b.op("submitPanCard", c -> {
            Backend.User u = b.auth(c, 0, 1);
            String pan = c.s(2).toUpperCase();
            String name = b.sv("pan." + pan);
            if (name.isEmpty() || !name.equalsIgnoreCase(c.s(3) + "|" + c.s(4))) return "PAN details do not match.";
            u.pan = pan;
            return "100";
        });

        b.op("esignShowMenu", c -> {
            Backend.User u = b.auth(c, 0, 1);
            boolean pending = "1".equals(u.more.get("esignPending"));
            if (!pending) return json(map("status", "0", "message", "Agreement already signed"));
            return json(map("status", "1", "URL", "http://127.0.0.1:" + b.port + "/esign?user=" + u.id, "toShowESignDialog", "1"));
        });

        b.op("fetchQRCode", c -> {
            Backend.User u = b.auth(c, 0, 1);
            if (u.upi.isEmpty()) return "QR code is not active for " + u.id + ".";
            return "100" + json(List.of(map("UPI", u.upi, "Name", u.shop, "UserID", u.id)));
        });

        b.op("GetUserProfile", c -> {
            Backend.User u = b.auth(c, 0, 1);
            Backend.User parent = b.users.get(u.parent);
            String[] n = u.name.split(" ", 2);
            Map<String, String> p = map("UserID", u.id, "UserRole", u.role, "FirstName", n[0], "LastName", n.length > 1 ? n[1] : "",
                    "DateOfBirth", u.more.getOrDefault("dob", "1990-01-01"), "CNFName", "Agent CNF",
                    "DistributorName", parent == null ? "" : parent.name, "PANCardNumber", u.pan, "AadharCardNumber", u.aadhaar,
                    "UserVoterID", "", "UserCode", u.id, "UserMob", u.mobile, "CompanyName", u.shop, "AddedOn", "2023-04-01",
                    "UserEmail", u.email, "UserAddress", u.address, "PostalCode", u.postalCode);
            return json(List.of(p));
        });

        b.op("GetTransactionsLastFifty", c -> {
            Backend.User u = b.auth(c, 0, 1);
            List<Backend.Txn> list = b.txnsOf(u, t -> true);
            if (list.isEmpty()) return "NOTRANSACTION";
            return json(rows(b, u, list.subList(0, Math.min(50, list.size()))));
        });

        // Status of one transaction, by transaction code / ID (transaction log).
        b.op("GetEKoStatus", c -> {
            Backend.User u = b.auth(c, 0, 1);
            Backend.Txn t = b.txn(c.s(2));
            if (t == null || !t.userId.equals(u.id)) return "No transaction found for " + c.s(2) + ".";
            return "Transaction " + t.id + " of Rs " + m(t.amount) + " for " + t.number + " is " + t.status
                    + (t.opRef.isEmpty() ? "" : ". Operator reference " + t.opRef) + ".";
        });
        b.op("ITZCheckTransactionStatus", c -> {
            Backend.User u = b.auth(c, 0, 1);
            Backend.Txn t = b.txn(c.s(2));
            if (t == null || !t.userId.equals(u.id)) return "No transaction found for " + c.s(2) + ".";
            return "100" + "Status: " + t.status + ", Amount: Rs " + m(t.amount) + ", Number: " + t.number + ", Ref: " + t.opRef + ", Time: " + t.ts();
        });
        b.op("SubmitComplaint", c -> {
            Backend.User u = b.auth(c, 0, 1);
            Backend.Txn t = b.txn(c.s(2));
            if (t == null || !t.userId.equals(u.id)) return "No transaction found for " + c.s(2) + ".";
            List<Map<String, String>> old = b.find("complaint", r -> r.get("TransID").equals(String.valueOf(t.id)));
            if (!old.isEmpty()) return "A complaint (" + old.get(0).get("ComplaintID") + ") is already registered for transaction " + t.id + ".";
            String id = "CMP" + b.nextId();
            b.add("complaint", map("ComplaintID", id, "TransID", t.id, "UserID", u.id, "Time", t.ts(), "Status", "OPEN"));
            return "Complaint registered for transaction " + t.id + ". Complaint ID: " + id + ".";
        });
    }

    static Map<String, Object> loginJson(Backend b, Backend.User u) {
        Map<String, Object> j = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : new TreeMap<>(b.seedGroup("flag.")).entrySet()) j.put(e.getKey(), e.getValue().trim());
        j.put("UserKey", u.key);
        j.put("UserID", u.id);
        j.put("UserRole", u.role);
        j.put("Name", u.name);
        j.put("QRCodeActive", !u.upi.isEmpty());
        j.put("LienBalance", m(u.lien));
        j.put("IsOldRetailerForReKyc", false);
        j.put("DoCwd2Fa", false);
        j.put("isOldRetailerForDMR", false);
        j.put("ODLimit", json(Backend.o("creditManagement", true, "settlementManagement", true, "creditLedger", true)));
        return j;
    }

    /** Rows of the transaction log (keys read by TransLogActivity and the search screens). */
    static List<Map<String, String>> rows(Backend b, Backend.User u, List<Backend.Txn> list) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Backend.Txn t : list) out.add(row(b, u, t));
        return out;
    }

    static Map<String, String> row(Backend b, Backend.User u, Backend.Txn t) {
        Map<String, String> p = b.product(t.prodKey);
        BigDecimal pct = p == null ? BigDecimal.ZERO : Backend.money(p.get("Margin"));
        Map<String, String> r = map("SNo", t.id, "TransID", t.id, "TransCode", t.opRef, "CustomerNumber", t.number,
                "RechargeAmount", t.amount, "MarginKey", p == null ? "0" : p.get("ProdKey"), "MarginPercent", pct,
                "MarginAmount", t.margin, "AmountDeducted", t.before.subtract(t.after), "UserKey", u.key, "UserMob", u.mobile,
                "UserID", u.id, "UserBalBefore", t.before, "UserBalAfter", t.after, "ProdKey", t.prodKey,
                "OurProdCode", p == null ? t.type : p.get("PayBingoProdCode"), "RechargeSource", p == null ? t.type : p.get("ProdSource"),
                "ProdCodeSend", p == null ? t.type : p.get("PayBingoProdCode"), "APIResponse", apiResponse(t),
                "OurResponse", t.status + (t.remark.isEmpty() ? "" : " " + t.remark), "TimeStamp", t.ts(), "Status", t.status,
                "ComingFrom", "APP", "SMSKey", "0", "ProdName", t.prodName, "OperatorID", t.opRef, "NewStatus", t.status,
                "RefundTime", t.status.equals("REFUND") ? t.extra.getOrDefault("refundTime", t.ts()) : "");
        if (t.extra.containsKey("beneName")) r.put("BenefName", t.extra.get("beneName"));
        r.put("IsIndoNepalImageUploaded", t.extra.containsKey("imagesUploaded") ? "1" : "0");
        return r;
    }

    /** The switch's raw response: for money transfers ~-separated with the remitter at 2 and the bank at 10. */
    static String apiResponse(Backend.Txn t) {
        if (!t.extra.containsKey("remitter")) return t.status + "~" + t.opRef;
        return String.join("~", t.status, t.opRef, t.extra.get("remitter"), t.extra.getOrDefault("account", ""),
                t.extra.getOrDefault("ifsc", ""), t.extra.getOrDefault("beneName", ""), m(t.amount), m(t.charge), t.ts(), "IMPS",
                t.extra.getOrDefault("bank", ""));
    }
}
