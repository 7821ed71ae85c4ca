// Stand-in for the backend server: retailer account, KYC, wallet and report operations
// (send to bank / distributor, value requests and transfers, searches, ledgers, earnings, QR).
package backend;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import static backend.Backend.json;
import static backend.Backend.m;
import static backend.Backend.map;
import static backend.Backend.money;
import static backend.Backend.o;

/**
 * Registers the retailer account operations on a Backend by name, covering KYC, saved bank
 * accounts, transfers to a bank or distributor, value requests, transaction searches, ledgers,
 * earnings and QR images. Most handlers authenticate the caller through b.auth or b.authJson and
 * read their arguments by position. They keep their data as rows in per-user record lists and move
 * money through b.debit and b.credit. They reply with "1", with "100" followed by JSON, or with a
 * plain message. qrImage draws a grid whose cells come from the text's hash code.
 */
final class AccountOps {
    private AccountOps() { }

    static final BigDecimal GST = new BigDecimal("18");
    static final BigDecimal VERIFY_CHARGE = new BigDecimal("3.00");

    static void register(Backend b) {
        // ---- KYC documents, video KYC, indemnity bond
        // InsertKyc(key, tpin, name, address, state, district, pin, aadhaar, pan, userID)
        b.op("InsertKyc", c -> {
            Backend.User u = b.auth(c, 0, 1);
            if (!c.s(6).matches("\\d{6}") || !c.s(7).matches("\\d{12}") || c.s(2).isEmpty()) return "Please enter valid details.";
            b.rows("kyc:" + u.id).clear();
            b.add("kyc:" + u.id, map("Name", c.s(2), "Address", c.s(3), "State", c.s(4), "District", c.s(5), "PinCode", c.s(6),
                    "AadhaarNumber", c.s(7), "PanCard", c.s(8).toUpperCase(), "Status", "PENDING"));
            return "1";
        });
        b.op("KycDetailsGet", c -> {
            Backend.User u = b.auth(c, 0, 1);
            List<Map<String, String>> k = b.records("kyc:" + u.id);
            return k.isEmpty() ? "NODATA" : "100" + json(k);
        });
        b.op("checkVideoKycStatus1", c -> {
            Backend.User u = b.auth(c, 0, 1);
            if (!u.id.equalsIgnoreCase(c.s(2))) return json(map("status", "0", "description", "User does not match."));
            List<Map<String, String>> v = b.records("videoKyc:" + u.id);
            String[] n = u.name.split(" ", 2);
            if (v.isEmpty())
                return json(map("status", "1", "description", "NOT SUBMITTED", "KYC", "-1", "firstname", n[0], "lastname", n.length > 1 ? n[1] : "",
                        "mobileNumber", u.mobile, "email", u.email, "shopName", u.shop, "dob", u.more.getOrDefault("dob", "01/01/1990"),
                        "alternativeMobile", "", "pinCode", u.postalCode, "address", u.address, "isAepsFilled", "1", "isNewRetailer", "0",
                        "remarks", "", "LINK", ""));
            Map<String, String> last = v.get(v.size() - 1);
            return json(map("status", "1", "description", last.get("Status"), "KYC", "0", "remarks", last.get("Remarks"), "LINK", last.get("LINK")));
        });
        // InsertVideoKyc1(key, tpin, first, last, dob, mobile, altMobile, email, company, pin, address, userID)
        b.op("InsertVideoKyc1", c -> {
            Backend.User u = b.auth(c, 0, 1);
            if (!b.records("videoKyc:" + u.id).isEmpty()) return "101Your video KYC is already submitted.";
            if (!c.s(5).matches("\\d{10}") || !c.s(9).matches("\\d{6}")) return "Please enter a valid mobile number and PIN code.";
            String link = "http://127.0.0.1:" + b.port + "/videokyc?user=" + u.id + "&ref=" + b.nextId();
            b.add("videoKyc:" + u.id, map("FirstName", c.s(2), "LastName", c.s(3), "DOB", c.s(4), "Mobile", c.s(5), "Email", c.s(7),
                    "Company", c.s(8), "PinCode", c.s(9), "Address", c.s(10), "Status", "PENDING", "Remarks", "", "LINK", link));
            return "100" + link;
        });
        b.op("checkStatusIndemnityBond", c -> {
            Backend.User u = b.auth(c, 0, 1);
            List<Map<String, String>> v = b.records("indemnity:" + u.id);
            return json(map("status", "1", "description", "", "KycStatus", v.isEmpty() ? "0" : v.get(v.size() - 1).get("KycStatus"),
                    "Remarks", v.isEmpty() ? "" : v.get(v.size() - 1).get("Remarks")));
        });
        b.op("insertIndemnityBond", c -> {
            Backend.User u = b.auth(c, 0, 1);
            if (!u.id.equalsIgnoreCase(c.s(2))) return "Invalid Input";
            boolean uploaded = b.uploads.keySet().stream().anyMatch(n -> n.toUpperCase().endsWith(u.id + "_BOND.PDF"));
            if (!uploaded) return "Please upload the signed indemnity bond first.";
            b.add("indemnity:" + u.id, map("KycStatus", "PENDING", "Remarks", "", "Time", Backend.TS.format(java.time.LocalDateTime.now())));
            return "1";
        });

        // ---- saved bank accounts and transfers to bank (from the AEPS wallet)
        b.op("showBankDetails1", c -> {
            Backend.User u = b.auth(c, 0, 1);
            List<Map<String, String>> list = b.records("bankAccount:" + u.id);
            return list.isEmpty() ? "No bank account added yet." : "100" + json(list);
        });
        // UpdateBankDetails2(key, tpin, account, bankName, ifsc, accountType, holder, srNo ("0" = new), verify ("1" = verify now))
        b.op("UpdateBankDetails2", c -> {
            Backend.User u = b.auth(c, 0, 1);
            if (!c.s(2).matches("\\d{9,18}")) return "Please enter a valid account number.";
            if (!c.s(4).toUpperCase().matches("[A-Z]{4}0[A-Z0-9]{6}")) return "Please enter a valid IFSC code.";
            if (c.s(6).isEmpty() || c.s(3).isEmpty()) return "Please enter the account holder and bank name.";
            List<Map<String, String>> list = b.rows("bankAccount:" + u.id);
            Map<String, String> row = null;
            for (Map<String, String> r : b.records("bankAccount:" + u.id)) if (r.get("Srno").equals(c.s(7))) row = r;
            if (!"0".equals(c.s(7)) && row == null) return "Bank account not found.";
            boolean add = row == null;
            if (add) {
                for (Map<String, String> r : b.records("bankAccount:" + u.id))
                    if (r.get("AccountNumber").equals(c.s(2))) return "This account is already added.";
                row = new LinkedHashMap<>();
                row.put("Srno", String.valueOf(b.nextId()));
                list.add(row);
            }
            row.put("AccountHolderName", c.s(6));
            row.put("AccountNumber", c.s(2));
            row.put("IFSCCode", c.s(4).toUpperCase());
            row.put("AccountType", c.s(5).toUpperCase());
            row.put("BankName", c.s(3));
            row.put("IsActive", "1");
            row.put("Status", "PENDING");
            row.put("Remarks", "");
            row.put("IsVerified", "0");
            row.put("AddedOn", Backend.TS.format(java.time.LocalDateTime.now()));
            // the last argument is "1" when the user chose to add the account with verification
            if ("1".equals(c.s(8))) verifyAccount(b, u, row);
            return add ? "2" : "1";
        });
        // VerifyBankDetails(key, tpin, srNo): penny-drop check, approves the account.
        b.op("VerifyBankDetails", c -> {
            Backend.User u = b.auth(c, 0, 1);
            for (Map<String, String> r : b.records("bankAccount:" + u.id)) {
                if (!r.get("Srno").equals(c.s(2))) continue;
                if ("1".equals(r.get("IsVerified"))) return "Bank account is already verified.";
                verifyAccount(b, u, r);
                return "1";
            }
            return "Bank account not found.";
        });
        b.op("GetBankTransferLimit", c -> "100" + m(b.auth(c, 0, 1).aeps));
        // ConfirmBankTransfer(key, tpin, amount, channel, srNo) -> 100[{charges}]
        b.op("ConfirmBankTransfer", c -> {
            Backend.User u = b.auth(c, 0, 1);
            Map<String, String> acc = approvedAccount(b, u, c.s(4));
            BigDecimal amount = c.amt(2);
            if (amount.signum() <= 0) return "Please enter a valid amount.";
            BigDecimal[] ch = bankCharges(amount, c.s(3));
            if (u.aeps.compareTo(amount.add(ch[0]).add(ch[1])) < 0) return "Insufficient balance. Your transfer balance is Rs " + m(u.aeps) + ".";
            return "100" + json(List.of(map("Amount", amount, "Service Charges", ch[0], "GST", ch[1], "GSTPer", GST.toPlainString(),
                    "Deduction", amount.add(ch[0]).add(ch[1]), "AccountNumber", acc.get("AccountNumber"), "BankName", acc.get("BankName"))));
        });
        b.op("DoBankTransfer", c -> {
            Backend.User u = b.auth(c, 0, 1);
            Map<String, String> acc = approvedAccount(b, u, c.s(4));
            BigDecimal amount = c.amt(2);
            BigDecimal[] ch = bankCharges(amount, c.s(3));
            Backend.Txn t = b.debit(u, true, "BANK_TRANSFER", "", acc.get("AccountNumber"), amount, ch[0].add(ch[1]), "Insufficient balance");
            t.extra.putAll(map("account", acc.get("AccountNumber"), "ifsc", acc.get("IFSCCode"), "bank", acc.get("BankName"), "beneName",
                    acc.get("AccountHolderName"), "accountType", acc.get("AccountType"), "channel", c.s(3).toUpperCase(), "serviceCharge", m(ch[0]), "gst", m(ch[1])));
            t.prodName = "Send to Bank";
            return "1";
        });
        b.op("GetBankTransferTxn", c -> {
            Backend.User u = b.auth(c, 0, 1);
            List<Map<String, String>> out = new ArrayList<>();
            for (Backend.Txn t : b.txnsOf(u, t -> t.type.equals("BANK_TRANSFER")))
                out.add(map("UserKey", u.key, "Amount", t.amount, "AccountNumber", t.extra.get("account"), "IFSCCode", t.extra.get("ifsc"),
                        "BankName", t.extra.get("bank"), "AccountType", t.extra.get("accountType"), "TimeStamp", t.ts(), "Channel", t.extra.get("channel"),
                        "AccountHolderName", t.extra.get("beneName"), "SettlementAmount", t.amount, "SettlementCharge", t.extra.get("serviceCharge"),
                        "GSTOnSettlementCharge", t.extra.get("gst")));
            return out.isEmpty() ? "No transfer found." : "100" + json(out);
        });
        // SendToDistributor(key, tpin, amount): AEPS wallet of the retailer -> main wallet of its distributor
        b.op("SendToDistributor", c -> {
            Backend.User u = b.auth(c, 0, 1);
            Backend.User d = b.users.get(u.parent);
            if (d == null) return "No distributor linked to your account.";
            Backend.Txn t = b.debit(u, true, "SEND_TO_DIST", "", d.id, c.amt(2), BigDecimal.ZERO, "Insufficient balance");
            Backend.Txn in = b.credit(d, false, "CREDIT", "", u.id, c.amt(2));
            in.remark = "From retailer " + u.id + " AEPS wallet";
            t.extra.putAll(map("distKey", d.key, "distBefore", m(in.before), "distAfter", m(in.after)));
            t.prodName = "Send to Distributor";
            return "1";
        });
        b.op("GetSendToDistributorTxn", c -> {
            Backend.User u = b.auth(c, 0, 1);
            List<Map<String, String>> out = new ArrayList<>();
            for (Backend.Txn t : b.txnsOf(u, t -> t.type.equals("SEND_TO_DIST")))
                out.add(map("UserKey", u.key, "DistrKey", t.extra.get("distKey"), "DistrBalanceBefore", t.extra.get("distBefore"), "Amount", t.amount,
                        "DistrBalanceAfter", t.extra.get("distAfter"), "TimeStamp", t.ts(), "UserBalanceBefore", t.before, "UserBalanceAfter", t.after));
            return out.isEmpty() ? "No transfer found." : "100" + json(out);
        });

        // ---- value requests (retailer -> distributor, distributor -> super distributor)
        b.op("getBankForRaiseRequest1", c -> {
            Backend.User u = b.auth(c, 0, -1);
            if (!u.id.equalsIgnoreCase(c.s(1))) return "Invalid Input";
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> k : b.banks.subList(0, Math.min(4, b.banks.size())))
                out.add(map("BankName", k.get("BankName"), "BankCode", k.get("BankID"),
                        "Note", "A/c 5010" + k.get("BankID") + "0087" + " IFSC " + k.get("IFSC") + "1001, " + (u.retailer() ? "deposit for your distributor" : "collection")));
            return "100" + json(out);
        });
        // fetchPlaceholderForRequestValue(bankCode, paymentMode) -> hint for the reference field
        b.op("fetchPlaceholderForRequestValue", c -> {
            String mode = c.s(1).toUpperCase();
            Map<String, String> bank = null;
            for (Map<String, String> k : b.banks) if (k.get("BankID").equals(c.s(0))) bank = k;
            String where = bank == null ? "" : " (" + bank.get("BankName") + ")";
            if (mode.contains("CASH")) return "Deposit slip number" + where;
            if (mode.contains("IMPS") || mode.contains("UPI")) return "12 digit UTR / RRN" + where;
            if (mode.contains("NEFT") || mode.contains("RTGS")) return "UTR number" + where;
            if (mode.contains("CHEQUE") || mode.contains("CHQ")) return "Cheque number" + where;
            return "Reference number" + where;
        });
        // DistributorInsertValueRequestToSuperNewest(key, tpin, amount, mode, refNo, paymentDate, bank, imageFile)
        b.op("DistributorInsertValueRequestToSuperNewest", c -> {
            Backend.User u = b.auth(c, 0, 1);
            if (c.amt(2).signum() <= 0) return "Please enter a valid amount.";
            if (c.s(4).isEmpty()) return "Please enter the reference number.";
            if (!b.find("valueRequest", r -> r.get("RefNo").equalsIgnoreCase(c.s(4))).isEmpty()) return "A request with this reference number already exists.";
            String bank = c.s(6);
            for (Map<String, String> k : b.banks) if (k.get("BankID").equals(c.s(6))) bank = k.get("BankName");
            b.add("valueRequest", map("RequestID", b.nextId(), "FromUserKey", u.key, "FromUserID", u.id, "ToUserID", u.parent, "Amount", c.amt(2),
                    "PaymentMode", c.s(3), "RefNo", c.s(4), "ReceivingBank", bank, "PaymentDate", c.s(5),
                    "TimeStamp", Backend.TS.format(java.time.LocalDateTime.now()), "RequestStatus", "PENDING", "Remarks", "", "Image", c.s(7)));
            return "1";
        });
        b.op("DistributorRecentValueRequestsByMe", c -> {
            Backend.User u = b.auth(c, 0, 1);
            List<Map<String, String>> r = b.find("valueRequest", x -> x.get("FromUserID").equals(u.id));
            java.util.Collections.reverse(r);
            return "100" + (r.isEmpty() ? "" : json(r));
        });
        // RetailerValueTransfers(key, tpin, from, to)
        b.op("RetailerValueTransfers", c -> {
            Backend.User u = b.auth(c, 0, 1);
            List<Map<String, String>> r = transfers(b, x -> (x.get("ToUserID").equals(u.id) || x.get("FromUserID").equals(u.id)) && inRange(x, c.s(2), c.s(3)));
            return "100" + (r.isEmpty() ? "" : json(r));
        });

        // ---- transaction searches (JSON array or NOTRANSACTION)
        b.op("SearchTransactionByDate", c -> search(b, c, t -> Backend.inRange(t, c.s(2), c.s(3)), Long.MAX_VALUE));
        b.op("SearchTransactionByDateShowMore", c -> search(b, c, t -> Backend.inRange(t, c.s(2), c.s(3)), lng(c.s(4))));
        b.op("SearchTransactionByDateAndOperator", c -> search(b, c, t -> Backend.inRange(t, c.s(2), c.s(3)) && t.prodKey.equals(c.s(5)), lng(c.s(4))));
        b.op("SearchTransactionByCustomerNumber", c -> search(b, c, t -> t.number.equals(c.s(2)), Long.MAX_VALUE));
        b.op("SearchTransactionByCustomerNumberDate", c -> search(b, c, t -> t.number.equals(c.s(2)) && Backend.inRange(t, c.s(3), c.s(3)), Long.MAX_VALUE));
        b.op("SearchTransactionByRemitter", c -> search(b, c, t -> c.s(2).equals(t.extra.get("remitter")), Long.MAX_VALUE));
        b.op("OperatorForSearchByDate", c -> {
            Backend.User u = b.auth(c, 0, 1);
            Map<String, Map<String, String>> used = new TreeMap<>();
            for (Backend.Txn t : b.txnsOf(u, t -> b.product(t.prodKey) != null)) {
                Map<String, String> p = b.product(t.prodKey);
                used.put(p.get("ProdName"), map("ProdKey", p.get("ProdKey"), "ProdName", p.get("ProdName"), "ProdType", p.get("ProdType")));
            }
            return used.isEmpty() ? "NOTRANSACTION" : json(new ArrayList<>(used.values()));
        });
        b.op("MyRefunds", c -> {
            Backend.User u = b.auth(c, 0, 1);
            long before = lng(c.s(4));
            List<Backend.Txn> l = b.txnsOf(u, t -> t.status.equals("REFUND") && Backend.inRange(t, c.s(2), c.s(3)) && t.id < before);
            return l.isEmpty() ? "NOTRANSACTION" : "100" + json(CoreOps.rows(b, u, l.subList(0, Math.min(20, l.size()))));
        });

        // ---- ledgers, earnings, margins, SMS log, scheme
        b.op("GetMyLedger", c -> {
            Backend.User u = b.auth(c, 0, 1);
            List<Map<String, String>> out = new ArrayList<>();
            for (Backend.Txn t : b.txnsOf(u, t -> t.wallet.equals("MAIN") && Backend.inRange(t, c.s(2), c.s(3)) && t.before.compareTo(t.after) != 0))
                out.add(map("TimeStamp", t.ts(), "UserID", u.id, "PrevBal", t.before, "Amount", t.before.subtract(t.after).abs(), "AfterBal", t.after,
                        "Type", t.debit ? "DEBIT" : "CREDIT", "OpName", t.prodName, "CustNo", t.number, "TDS", "0.00", "TransType", t.type,
                        "ProdKey", t.prodKey));
            return out.isEmpty() ? "NOTRANSACTION" : json(out);
        });
        b.op("AEPSLedger", c -> {
            Backend.User u = b.auth(c, 0, 1);
            List<Map<String, String>> out = new ArrayList<>();
            for (Backend.Txn t : b.txnsOf(u, t -> t.wallet.equals("AEPS") && Backend.inRange(t, c.s(2), c.s(2))))
                out.add(map("TimeStamp", t.ts(), "Amount", t.amount, "TransactionType", t.debit ? "DEBIT" : "CREDIT", "AEPSWalletBalance", t.after,
                        "Remarks", t.prodName + (t.remark.isEmpty() ? "" : " " + t.remark), "Charges", t.charge, "RRN", t.opRef));
            return out.isEmpty() ? "No Transaction found on " + c.s(2) + "." : "100" + json(out);
        });
        b.op("ShowEarnings", c -> {
            Backend.User u = b.auth(c, 0, 1);
            Map<String, BigDecimal[]> by = new TreeMap<>();
            for (Backend.Txn t : b.txnsOf(u, t -> t.status.equals("SUCCESS") && t.margin.signum() > 0 && Backend.inRange(t, c.s(2), c.s(3)))) {
                BigDecimal[] v = by.computeIfAbsent(t.prodName, k -> new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO});
                v[0] = v[0].add(t.amount);
                v[1] = v[1].add(t.margin);
            }
            List<Map<String, String>> out = new ArrayList<>();
            by.forEach((k, v) -> out.add(map("ProdName", k, "Volume", v[0], "Earning", v[1])));
            return out.isEmpty() ? "NODATA" : "100" + json(out);
        });
        b.op("Mymargins", c -> margins(b, b.auth(c, 0, 1)));
        b.op("SMSLog", c -> {
            Backend.User u = b.auth(c, 0, 1);
            List<Map<String, String>> l = b.records("sms:" + u.id);
            java.util.Collections.reverse(l);
            return "100" + (l.isEmpty() ? "" : json(l));
        });
        b.op("getScheme2021Data", c -> {
            Backend.User u = b.auth(c, 0, 1);
            LocalDate now = LocalDate.now();
            BigDecimal usage = BigDecimal.ZERO, pre = BigDecimal.ZERO;
            for (Backend.Txn t : b.txnsOf(u, t -> t.status.equals("SUCCESS") && t.debit && b.product(t.prodKey) != null)) {
                LocalDate d = t.time.toLocalDate();
                if (d.getYear() == now.getYear() && d.getMonth() == now.getMonth()) usage = usage.add(t.amount);
                else if (d.plusMonths(1).getMonth() == now.getMonth() && d.plusMonths(1).getYear() == now.getYear()) pre = pre.add(t.amount);
            }
            List<Map<String, String>> slabs = new ArrayList<>();
            String[][] s = {{"50000", "250"}, {"100000", "600"}, {"200000", "1500"}};
            BigDecimal preCashback = BigDecimal.ZERO;
            for (String[] x : s) {
                slabs.add(map("Target", x[0], "Cashback", x[1]));
                if (pre.compareTo(new BigDecimal(x[0])) >= 0) preCashback = new BigDecimal(x[1]);
            }
            return "100" + json(o("TargetAndUsage", List.of(map("Usage", usage)),
                    "TargetAndUsageTitle", List.of(map("Title", "Usage in " + now.getMonth(), "PreTitle", "Usage in " + now.minusMonths(1).getMonth(),
                            "PreCashbackTitle", "Cashback for " + now.minusMonths(1).getMonth())),
                    "PreviousUsage", List.of(o("Usage", m(pre), "IncentiveAmount", new Backend.RawJson(m(preCashback)))),
                    "Scheme", slabs, "PreTargetAndUsage", slabs));
        });

        // ---- QR collection
        b.op("QRCodeAskAmount", c -> {
            Backend.User u = b.authJson(c, 0, 1);
            if (u.upi.isEmpty()) return json(map("status", "0", "description", "QR code is not active for your account."));
            return json(map("status", "1", "description", "Enter the amount to collect", "AskAmount", "YES"));
        });
        b.op("QRCodeGetImage", c -> {
            Backend.User u = b.authJson(c, 0, 1);
            if (u.upi.isEmpty()) return json(map("status", "0", "description", "QR code is not active for your account."));
            BigDecimal amount = c.amt(2);
            if (amount.signum() <= 0) return json(map("status", "0", "description", "Please enter a valid amount."));
            String name = "qr_" + u.id + "_" + b.nextId() + ".png";
            b.uploads.put(name, qrImage("upi://pay?pa=" + u.upi + "&pn=" + u.shop + "&am=" + m(amount)));
            return json(map("status", "1", "description", "Scan to pay Rs " + m(amount) + " to " + u.shop,
                    "ImageURL", "http://127.0.0.1:" + b.port + "/Uploaded/QR/" + name, "Amount", amount, "UPI", u.upi));
        });
        b.op("QRCodeGetImageNonRetailer", c -> {
            Backend.User u = b.authJson(c, 0, 1);
            String name = "qr_" + u.id + ".png";
            b.uploads.put(name, qrImage("upi://pay?pa=" + u.upi + "&pn=" + u.shop));
            return json(map("status", "1", "description", u.upi, "ImageURL", "http://127.0.0.1:" + b.port + "/Uploaded/QR/" + name));
        });
    }

    static long lng(String s) {
        try { return Long.parseLong(s.trim()); } catch (Exception e) { return Long.MAX_VALUE; }
    }

    static String search(Backend b, Backend.Call c, Predicate<Backend.Txn> p, long beforeId) {
        Backend.User u = b.auth(c, 0, 1);
        List<Backend.Txn> l = b.txnsOf(u, t -> t.id < beforeId && p.test(t));
        if (l.isEmpty()) return "NOTRANSACTION";
        return json(CoreOps.rows(b, u, l.subList(0, Math.min(20, l.size()))));
    }

    static String margins(Backend b, Backend.User u) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> p : b.products) {
            if (!"1".equals(p.get("IsActive"))) continue;
            BigDecimal r = money(p.get("Margin"));
            out.add(map("ProdMargin", r, "ProdMarginDistributor", r.multiply(new BigDecimal("0.2")).setScale(2, RoundingMode.HALF_UP),
                    "ProdMarginCnF", r.multiply(new BigDecimal("0.1")).setScale(2, RoundingMode.HALF_UP), "ProdName", p.get("ProdName"),
                    "PayBingoProdCode", p.get("PayBingoProdCode"), "ProdCategory", p.get("ProdCategory")));
        }
        return "100" + json(out);
    }

    /** Penny-drop verification of a saved account: the Rs 3 charge the app announces, from the main wallet. */
    static void verifyAccount(Backend b, Backend.User u, Map<String, String> r) {
        Backend.Txn t = b.debit(u, false, "BANK_VERIFY", "", r.get("AccountNumber"), VERIFY_CHARGE, BigDecimal.ZERO,
                "Insufficient balance for verification charge.");
        t.prodName = "Bank Verification";
        t.remark = "Account verification";
        r.put("IsVerified", "1");
        r.put("Status", "APPROVED");
        r.put("Remarks", "Verified: " + r.get("AccountHolderName"));
    }

    static Map<String, String> approvedAccount(Backend b, Backend.User u, String srNo) {
        for (Map<String, String> r : b.records("bankAccount:" + u.id))
            if (r.get("Srno").equals(srNo)) {
                if (!"APPROVED".equals(r.get("Status")) || !"1".equals(r.get("IsActive"))) throw new Backend.Reply("This bank account is not approved yet.");
                return r;
            }
        throw new Backend.Reply("Please choose a saved bank account.");
    }

    /** Service charge and GST of a transfer to bank. */
    static BigDecimal[] bankCharges(BigDecimal amount, String channel) {
        BigDecimal charge = channel.toUpperCase().contains("NEFT") ? new BigDecimal("3.00")
                : amount.compareTo(new BigDecimal("25000")) <= 0 ? new BigDecimal("5.00") : new BigDecimal("10.00");
        return new BigDecimal[]{charge, charge.multiply(GST).divide(new BigDecimal("100"), 2, RoundingMode.HALF_UP)};
    }

    static List<Map<String, String>> transfers(Backend b, Predicate<Map<String, String>> p) {
        List<Map<String, String>> r = b.find("transfer", p);
        java.util.Collections.reverse(r);
        return r;
    }

    static boolean inRange(Map<String, String> row, String from, String to) {
        LocalDate f = Backend.date(from), e = Backend.date(to), d = Backend.date(row.get("TransferTime"));
        return d == null || ((f == null || !d.isBefore(f)) && (e == null || !d.isAfter(e)));
    }

    static byte[] qrImage(String text) {
        try {
            BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, 240, 240);
            g.setColor(Color.BLACK);
            int h = text.hashCode();
            for (int y = 0; y < 21; y++) for (int x = 0; x < 21; x++) {
                boolean finder = (x < 7 && y < 7) || (x > 13 && y < 7) || (x < 7 && y > 13);
                boolean on = finder ? (x % 6 == 0 || y % 6 == 0 || (x % 14 > 1 && x % 14 < 5 && y % 14 > 1 && y % 14 < 5)) : ((h >> ((x * 21 + y) % 31)) & 1) == 1;
                if (on) g.fillRect(15 + x * 10, 15 + y * 10, 10, 10);
            }
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (Exception e) {
            return new byte[0];
        }
    }
}
