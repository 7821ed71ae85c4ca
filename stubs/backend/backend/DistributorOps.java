// Stand-in for the backend server: distributor operations (retailers, value transfers, searches,
// margins, AEPS wallet ledgers, kits, new retailer).
package backend;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static backend.Backend.json;
import static backend.Backend.m;
import static backend.Backend.map;

final class DistributorOps {
    private DistributorOps() { }

    static void register(Backend b) {
        b.op("DistributorShowRetailersList", c -> {
            Backend.User d = b.auth(c, 0, 1);
            List<Map<String, String>> out = new ArrayList<>();
            for (Backend.User r : retailers(b, d)) {
                String[] n = r.name.split(" ", 2);
                out.add(map("FirstName", n[0], "LastName", n.length > 1 ? n[1] : "", "MobileNumber", r.mobile, "UserID", r.id,
                        "CurrentBalance", r.main, "ActivatedOn", r.more.getOrDefault("activatedOn", "2023-04-01"), "CompanyName", r.shop,
                        "UserKey", r.key));
            }
            return "100" + (out.isEmpty() ? "" : json(out));
        });

        // DistributorValueTransferByRetailerKey(key, tpin, retailerKey, amount, type Forward/Reverse, remarks)
        b.op("DistributorValueTransferByRetailerKey", c -> {
            Backend.User d = b.auth(c, 0, 1);
            return transfer(b, d, own(b, d, c.s(2)), c.amt(3), c.s(4), c.s(5));
        });
        // DistributorValueTransferBySearchTerm(key, tpin, mobile or ID, amount, type, remarks)
        b.op("DistributorValueTransferBySearchTerm", c -> {
            Backend.User d = b.auth(c, 0, 1);
            return transfer(b, d, own(b, d, c.s(2)), c.amt(3), c.s(4), c.s(5));
        });
        b.op("DistributorShowLastTransfersByMe", c -> {
            Backend.User d = b.auth(c, 0, 1);
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> t : AccountOps.transfers(b, x -> d.id.equals(x.get("Distributor")))) {
                Backend.User r = b.users.get(t.get("Retailer"));
                boolean fwd = t.get("TransferType").equals("Forward");
                out.add(map("UserID", r.id, "Name", r.name, "Mobile", r.mobile, "UserRole", r.role,
                        "PrevBal", fwd ? t.get("ToPrevBal") : t.get("FromPrevBal"), "Amount", t.get("Amount"),
                        "AfterBal", fwd ? t.get("ToAfterBal") : t.get("FromAfterBal"), "Type", t.get("TransferType"),
                        "Date", t.get("TransferTime"), "Remarks", t.get("TransferRemarks")));
                if (out.size() == 20) break;
            }
            return "100" + (out.isEmpty() ? "" : json(out));
        });
        // DistributorGetValueTransfersRetailer(key, tpin, from, to, retailerKey or "0" for all, lastTransferID)
        // Pages of up to 751 rows (the screen offers "Load More" above 750); "100" alone when the range
        // has no transfers, "NO ..." when a further page is empty.
        b.op("DistributorGetValueTransfersRetailer", c -> {
            Backend.User d = b.auth(c, 0, 1);
            Backend.User only = c.s(4).equals("0") ? null : own(b, d, c.s(4));
            long before = AccountOps.lng(c.s(5));
            List<Map<String, String>> all = AccountOps.transfers(b, x -> (only == null || only.id.equals(x.get("Retailer")))
                    && d.id.equals(x.get("Distributor")) && AccountOps.inRange(x, c.s(2), c.s(3)));
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> t : all) {
                if (Long.parseLong(t.get("TransferID")) >= before) continue;
                Backend.User r = b.users.get(t.get("Retailer"));
                boolean fwd = t.get("TransferType").equals("Forward");
                out.add(map("UserID", r.id, "Name", r.name, "Mobile", r.mobile, "UserRole", r.role,
                        "PrevBal", fwd ? t.get("ToPrevBal") : t.get("FromPrevBal"), "Amount", t.get("Amount"),
                        "AfterBal", fwd ? t.get("ToAfterBal") : t.get("FromAfterBal"), "Type", t.get("TransferType"),
                        "Date", t.get("TransferTime"), "MyBal", fwd ? t.get("FromAfterBal") : t.get("ToAfterBal"), "TransferID", t.get("TransferID")));
                if (out.size() == 751) break;
            }
            if (all.isEmpty()) return "100";
            return out.isEmpty() ? "NO transfers found." : "100" + json(out);
        });
        // DistributorGetValueTransferReceived(key, tpin, from, to, lastSrNo, "0", "0")
        b.op("DistributorGetValueTransferReceived", c -> {
            Backend.User d = b.auth(c, 0, 1);
            long before = AccountOps.lng(c.s(4));
            List<Map<String, String>> r = AccountOps.transfers(b, x -> x.get("ToUserID").equals(d.id) && AccountOps.inRange(x, c.s(2), c.s(3))
                    && Long.parseLong(x.get("TransferID")) < before);
            return "100" + (r.isEmpty() ? "" : json(r.subList(0, Math.min(20, r.size()))));
        });

        b.op("DistributorGetTransactionsByDate", c -> {
            Backend.User d = b.auth(c, 0, 1);
            if (Backend.date(c.s(2)) == null) return "Invalid Date.";
            return sales(b, d, null, t -> Backend.inRange(t, c.s(2), c.s(2)));
        });
        b.op("DistributorSearchTransactionByNumber", c -> {
            Backend.User d = b.auth(c, 0, 1);
            return sales(b, d, null, t -> t.number.equals(c.s(2)));
        });
        b.op("DistributorSearchTransactionByRetailerAndDate", c -> {
            Backend.User d = b.auth(c, 0, 1);
            if (Backend.date(c.s(3)) == null) return "Invalid Date.";
            return sales(b, d, own(b, d, c.s(2)), t -> Backend.inRange(t, c.s(3), c.s(3)));
        });
        b.op("DistributorShowProductMargin", c -> AccountOps.margins(b, b.auth(c, 0, 1)));

        b.op("DistGetAepsWalletLedger", c -> aepsLedger(b, c, false));
        b.op("DistGetAepsPostMergeWalletLedger", c -> aepsLedger(b, c, true));

        b.op("bankDetailsToShow", c -> {
            b.auth(c, 0, 1);
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> k : b.banks.subList(0, Math.min(4, b.banks.size())))
                out.add(map("Account", k.get("BankName") + " - 5010" + k.get("BankID") + "0087", "ImageUrl",
                        "http://127.0.0.1:" + b.port + "/Uploaded/bank_" + k.get("BankID") + ".png", "IFSC", k.get("IFSC") + "1001", "Location", "New Delhi"));
            return "100" + json(out);
        });

        // ---- settlements of the user's collections (seed lines settlement.N; kept as "settlement" records)
        b.op("settlement_pending", c -> {
            Backend.User u = b.auth(c, 0, 1);
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> s : settlements(b, u))
                if (Backend.money(s.get("AmountSettled")).compareTo(Backend.money(s.get("TransactionAmount"))) < 0)
                    out.add(map("Timestamp", s.get("TransactionTime"), "TransactionAmount", s.get("TransactionAmount"),
                            "AmounSettled", s.get("AmountSettled"), "Remarks", s.get("Remarks")));
            return out.isEmpty() ? "No pending settlement." : "100" + json(out);
        });
        // settlement_processed(key, tpin, from dd/MM/yyyy, to dd/MM/yyyy): settled in full, by transaction date
        b.op("settlement_processed", c -> {
            Backend.User u = b.auth(c, 0, 1);
            java.time.LocalDate from = Backend.date(c.s(2)), to = Backend.date(c.s(3));
            if (from == null || to == null) return "Invalid Date.";
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> s : settlements(b, u)) {
                java.time.LocalDate d = Backend.date(s.get("TransactionTime"));
                if (Backend.money(s.get("AmountSettled")).compareTo(Backend.money(s.get("TransactionAmount"))) >= 0
                        && !d.isBefore(from) && !d.isAfter(to))
                    out.add(map("TransactionDate", s.get("TransactionTime"), "SettledAmount", s.get("AmountSettled"),
                            "SettleDate", s.get("SettleDate"), "Remarks", s.get("Remarks")));
            }
            return out.isEmpty() ? "No settlement found between " + c.s(2) + " and " + c.s(3) + "." : "100" + json(out);
        });

        // ---- new retailer
        b.op("DistributorShowKits", c -> {
            Backend.User d = b.auth(c, 0, 1);
            return d.more.getOrDefault("kits", b.sv("kits.default").isEmpty() ? "5" : b.sv("kits.default"));
        });
        b.op("FetchPanDetailsWithGstin1", c -> {
            b.auth(c, 0, 1);
            String pan = c.s(2).toUpperCase();
            if (!pan.matches("[A-Z]{5}\\d{4}[A-Z]")) return json(map("status", "0", "description", "Invalid PAN number."));
            String name = b.sv("pan." + pan);
            if (name.isEmpty()) return json(map("status", "0", "description", "No record found for PAN " + pan + "."));
            for (Backend.User u : b.users.values()) if (u.pan.equals(pan)) return json(map("status", "0", "description", "PAN " + pan + " is already registered with " + u.id + "."));
            String[] f = name.split("\\|");
            String gstin = json(Backend.o("status", true, "message", "", "gst_array", json(List.of(map("gstin", "07" + pan + "1Z5")))));
            return json(map("status", "1", "firstname", f[0], "lastname", f[1], "gstin", gstin, "message", "", "description", ""));
        });
        // DistributorAddNewRetailerNew(key, tpin, first, last, company, pan, aadhaar, voterID, dob, email, mobile, gst, address)
        b.op("DistributorAddNewRetailerNew", c -> {
            Backend.User d = b.auth(c, 0, 1);
            int kits = Integer.parseInt(d.more.getOrDefault("kits", b.sv("kits.default").isEmpty() ? "5" : b.sv("kits.default")));
            if (kits <= 0) return "No kits available. Please buy kits to add retailers.";
            if (!c.s(10).matches("[6-9]\\d{9}")) return "Please enter a valid mobile number.";
            if (!c.s(6).matches("\\d{12}")) return "Please enter a valid Aadhaar number.";
            if (c.s(2).isEmpty()) return "Please enter the first name.";
            for (Backend.User u : b.users.values()) {
                if (u.mobile.equals(c.s(10))) return "Mobile number " + c.s(10) + " is already registered.";
                if (u.pan.equalsIgnoreCase(c.s(5)) && !c.s(5).isEmpty()) return "PAN " + c.s(5).toUpperCase() + " is already registered.";
            }
            Backend.User r = new Backend.User();
            synchronized (b) {
                int n = 1001;
                while (b.users.containsKey("PR" + n)) n++;
                r.id = "PR" + n;
            }
            r.password = "Pb" + (100000 + b.random.nextInt(900000));
            r.tpin = String.valueOf(1000 + b.random.nextInt(9000));
            r.role = "Retailer";
            r.name = (c.s(2) + " " + c.s(3)).trim();
            r.shop = c.s(4);
            r.pan = c.s(5).toUpperCase();
            r.aadhaar = c.s(6);
            r.more.put("voterId", c.s(7));
            r.more.put("dob", c.s(8));
            r.email = c.s(9);
            r.mobile = c.s(10);
            r.more.put("gst", c.s(11));
            r.address = c.s(12);
            r.key = Long.toHexString(b.random.nextLong()).toUpperCase() + r.id;
            r.parent = d.id;
            r.postalCode = "";
            r.upi = "";
            r.more.put("activatedOn", Backend.DAY.format(LocalDateTime.now()));
            b.users.put(r.id, r);
            d.more.put("kits", String.valueOf(kits - 1));
            b.sms(r, "Welcome. User ID " + r.id + ", password " + r.password);
            System.out.println("New retailer " + r.id + " for " + d.id + " : password " + r.password + ", T-PIN " + r.tpin);
            return "1";
        });
    }

    /** The user's settlements, newest first; the seed lines settlement.N (UserID|time|amount|settled|settleDate|remarks) are read once. */
    static List<Map<String, String>> settlements(Backend b, Backend.User u) {
        synchronized (b.rows("settlement")) {
            if (b.rows("settlement").isEmpty())
                for (String line : b.list("settlement")) {
                    String[] f = line.split("\\|", -1);
                    b.add("settlement", map("UserID", f[0], "TransactionTime", f[1], "TransactionAmount", Backend.money(f[2]),
                            "AmountSettled", Backend.money(f[3]), "SettleDate", f[4], "Remarks", f[5]));
                }
        }
        List<Map<String, String>> r = b.find("settlement", s -> s.get("UserID").equals(u.id));
        r.sort((x, y) -> y.get("TransactionTime").compareTo(x.get("TransactionTime")));
        return r;
    }

    static List<Backend.User> retailers(Backend b, Backend.User d) {
        List<Backend.User> r = new ArrayList<>();
        for (Backend.User u : b.users.values()) if (d.id.equals(u.parent)) r.add(u);
        r.sort((x, y) -> x.id.compareTo(y.id));
        return r;
    }

    /** A retailer of this distributor, by key, ID or mobile. */
    static Backend.User own(Backend b, Backend.User d, String any) {
        Backend.User r = b.find(any);
        if (r == null || !d.id.equals(r.parent)) throw new Backend.Reply("Retailer not found under your account.");
        return r;
    }

    /** Forward: distributor -> retailer. Reverse: retailer -> distributor. Replies "1" when done. */
    static String transfer(Backend b, Backend.User d, Backend.User r, BigDecimal amount, String type, String remarks) {
        if (!type.trim().equalsIgnoreCase("forward") && !type.trim().equalsIgnoreCase("reverse")) return "Invalid transfer type " + type + ".";
        boolean fwd = type.trim().equalsIgnoreCase("forward");
        if (amount.signum() <= 0) return "Please enter a valid amount.";
        Backend.User from = fwd ? d : r, to = fwd ? r : d;
        Backend.Txn out = b.debit(from, false, "VALUE_OUT", "", to.id, amount, BigDecimal.ZERO,
                fwd ? "Insufficient balance." : "Retailer " + r.id + " has only Rs " + m(r.main) + ".");
        Backend.Txn in = b.credit(to, false, "VALUE_IN", "", from.id, amount);
        out.prodName = in.prodName = "Value Transfer";
        out.remark = in.remark = remarks;
        b.add("transfer", map("TransferID", out.id, "TransferType", fwd ? "Forward" : "Reverse", "FromUserType", from.role,
                "FromUserKey", from.key, "ToUserKey", to.key, "FromPrevBal", out.before, "FromAfterBal", out.after, "ToPrevBal", in.before,
                "ToAfterBal", in.after, "TransferSource", "APP", "TransferRemarks", remarks, "TransferCode", out.opRef,
                "TransferTime", out.ts(), "Amount", amount, "RequestID", "0", "FromUserID", from.id, "ToUserID", to.id,
                "Distributor", d.id, "Retailer", r.id));
        b.sms(r, "Rs " + m(amount) + (fwd ? " credited to" : " debited from") + " your wallet by " + d.id + ". Balance Rs " + m(r.main));
        return "1";
    }

    /** Sales of the distributor's retailers (one retailer when given). */
    static String sales(Backend b, Backend.User d, Backend.User only, Predicate<Backend.Txn> p) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Backend.User r : retailers(b, d)) {
            if (only != null && only != r) continue;
            String[] n = r.name.split(" ", 2);
            for (Backend.Txn t : b.txnsOf(r, t -> b.product(t.prodKey) != null && p.test(t)))
                out.add(map("TimeStamp", t.ts(), "FirstName", n[0], "LastName", n.length > 1 ? n[1] : "", "CompanyName", r.shop, "UserID", r.id,
                        "CustomerNumber", t.number, "ProdName", t.prodName, "Amount", t.amount, "TransCode", t.id, "Status", t.status,
                        "Balance", t.after, "OperatorID", t.opRef));
        }
        out.sort((x, y) -> y.get("TimeStamp").compareTo(x.get("TimeStamp")));
        return "100" + (out.isEmpty() ? "" : json(out));
    }

    static String aepsLedger(Backend b, Backend.Call c, boolean postMerge) {
        Backend.User d = b.auth(c, 0, 1);
        List<Map<String, String>> out = new ArrayList<>();
        for (Backend.User r : retailers(b, d)) {
            String[] n = r.name.split(" ", 2);
            for (Backend.Txn t : b.txnsOf(r, t -> t.wallet.equals("AEPS") && Backend.inRange(t, c.s(2), c.s(3))))
                out.add(map("TimeStamp", t.ts(), "UserID", r.id, "FirstName", n[0], "LastName", n.length > 1 ? n[1] : "", "CompanyName", r.shop,
                        "PrevBal", t.before, "Amount", t.amount, "AfterBal", t.after, "Type", t.debit ? "DEBIT" : "CREDIT",
                        "ActionFor", t.prodName, "Reference", postMerge ? t.opRef : String.valueOf(t.id)));
        }
        out.sort((x, y) -> y.get("TimeStamp").compareTo(x.get("TimeStamp")));
        return out.isEmpty() ? "NOTRANSACTION" : "100" + json(out);
    }
}
