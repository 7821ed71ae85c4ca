// Stand-in for the backend server: micro-ATM and card POS operations (the mATM onboarding check on the
// AEPS KYC, the device registrations of each terminal family, the iServeU SDK credentials, the
// transaction requests registered before a terminal runs and the results it reports, the pending
// lists, the Rennetix M-POS hold wallet and its voids, the mATM and M-POS KYC forms, and the
// RalteVik VM30 onboarding). A cash withdrawal reported as successful credits its amount to the
// retailer's main wallet; an M-POS sale is held in the M-POS wallet until it is given.
package backend;

import org.json.JSONObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Backend.json;
import static backend.Backend.m;
import static backend.Backend.map;
import static backend.Backend.money;

final class MatmOps {
    private MatmOps() { }

    static final String ISERVEU = "iServeU", ISERVEU_POS = "iServeUPos", RENNETIX = "Rennetix", RALTEVIK = "RalteVik";

    /** The AEPS form status the onboarding checks answer: "deducted" once the retailer has confirmed it (MatmKycUpdateStatus). */
    static String formStatus(Backend.User u, String form) {
        return "deducted".equals(u.more.get("matmKyc")) ? "deducted" : form;
    }

    static void register(Backend b) {
        seed(b);

        // ---- onboarding on the AEPS KYC: NEW, or 100{Status, Remarks}
        b.op("CheckForAeps3", c -> {
            Backend.User u = b.auth(c, 0, 1);
            String form = u.more.get("aepsForm");
            if (form == null) return "NEW";
            return "100" + json(map("Status", formStatus(u, form), "Remarks", u.more.getOrDefault("aepsRemarks", "")));
        });
        // MatmKycUpdateStatus(key, tpin): the retailer confirms the mATM activation on an approved AEPS KYC
        b.op("MatmKycUpdateStatus", c -> {
            Backend.User u = b.auth(c, 0, 1);
            if (!"approved".equalsIgnoreCase(u.more.getOrDefault("aepsForm", "")))
                return "Your AEPS KYC is not approved yet.";
            u.more.put("matmKyc", "deducted");
            return "1";
        });

        // ---- devices: 100[rows] or NODATA; inserts answer 1
        b.op("getIServeUDeviceWithSource", c -> devices(b, b.auth(c, 0, 1), c.s(2)));
        b.op("getRennetixMAtmDevice1", c -> devices(b, b.auth(c, 0, 1), RENNETIX));
        // iServeUInsertDevice(key, tpin, userID, serial)
        b.op("iServeUInsertDevice", c -> insertDevice(b, c, ISERVEU, map()));
        // rennetixMAtmDeviceInsert(key, tpin, userID, serial)
        b.op("rennetixMAtmDeviceInsert", c -> insertDevice(b, c, RENNETIX, map()));
        // iServeUInsertPosDevice(key, tpin, userID, serial, account, bank, pin, ifsc, aadhaar, dob, lat, lng,
        //                        accountDetails, accountType, legalityProof)
        b.op("iServeUInsertPosDevice", c -> {
            if (c.s(4).length() < 5 || c.s(5).isEmpty() || !c.s(6).matches("\\d{6}") || c.s(7).length() != 11 || !c.s(8).matches("\\d{12}"))
                return "Invalid Input";
            return insertDevice(b, c, ISERVEU_POS, map("AccountNumber", c.s(4), "BankName", c.s(5), "PinCode", c.s(6),
                    "IfscCode", c.s(7), "AadhaarNo", c.s(8), "Dob", c.s(9), "Latitude", c.s(10), "Longitude", c.s(11),
                    "AccountDetails", c.s(12), "AccountType", c.s(13), "LegalityProof", c.s(14)));
        });

        // ---- iServeU SDK
        // iServeUCredentials(key, tpin, userID) -> {status, description, LoginID, ClientSecret, ClientID, UserName}
        b.op("iServeUCredentials", c -> {
            Backend.User u = AepsOps.authDesc(b, c, 1);
            if (!u.id.equalsIgnoreCase(c.s(2))) return json(map("status", "0", "description", "Invalid user."));
            if (approved(b, u, ISERVEU) == null && approved(b, u, ISERVEU_POS) == null)
                return json(map("status", "0", "description", "No approved iServeU device found. Please register your device."));
            if (!u.more.containsKey("iserveuSecret")) u.more.put("iserveuSecret", Long.toHexString(b.random.nextLong()).toUpperCase());
            return json(map("status", "1", "description", "Credentials", "LoginID", "ISU" + u.id, "ClientSecret", u.more.get("iserveuSecret"),
                    "ClientID", "CL" + u.key.substring(0, Math.min(6, u.key.length())), "UserName", u.id));
        });
        // IserveUMatmRequest1(key, tpin, transCode, requestJSON) -> 1
        b.op("IserveUMatmRequest1", c -> {
            Backend.User u = b.auth(c, 0, 1);
            JSONObject req = parse(c.s(3));
            if (req == null || c.s(2).isEmpty()) return "Invalid Input";
            if (!b.find("iserveu:" + u.id, r -> r.get("AndroidTransCode").equals(c.s(2))).isEmpty()) return "Request already raised for " + c.s(2) + ".";
            String type = req.optString("transactionType");
            boolean pos = "POS".equalsIgnoreCase(type);
            BigDecimal amount = money(req.optString("transactionAmount"));
            if ((pos || "1".equals(type)) && amount.signum() <= 0) return "Please enter a valid amount.";
            if (!pos && !"1".equals(type) && !"0".equals(type)) return "Invalid transaction type.";
            if (!req.optString("clientRefID").equals(c.s(2))) return "Invalid Input";
            b.add("iserveu:" + u.id, map("AndroidTransCode", c.s(2), "Request", c.s(3), "CallBack", "", "Status", "PENDING",
                    "TimeStamp", Backend.TS.format(LocalDateTime.now()), "StatusTime", "", "UserKey", u.key, "TxnType", pos ? "POS" : "1"));
            return "1";
        });
        // IserveUMatmResponse(key, tpin, transCode, requestJSON, responseJSON): records the SDK's result
        b.op("IserveUMatmResponse", c -> {
            Backend.User u = b.auth(c, 0, 1);
            List<Map<String, String>> rows = b.find("iserveu:" + u.id, r -> r.get("AndroidTransCode").equals(c.s(2)));
            JSONObject res = parse(c.s(4));
            if (rows.isEmpty() || res == null) return "Invalid Input";
            Map<String, String> row = rows.get(0);
            if (!"PENDING".equals(row.get("Status"))) return "Already updated";
            boolean ok = "success".equalsIgnoreCase(res.optString("flag"));
            JSONObject req = parse(row.get("Request"));
            row.put("CallBack", c.s(4));
            row.put("Status", ok ? "SUCCESS" : "FAILED");
            row.put("StatusTime", Backend.TS.format(LocalDateTime.now()));
            BigDecimal amount = money(res.optString("TRANSACTION_AMOUNT"));
            if (ok && req != null && "1".equals(req.optString("transactionType")) && amount.signum() > 0) {
                Backend.Txn t = b.credit(u, false, "MATM", "", req.optString("user_mobile_number"), amount);
                t.status = "SUCCESS";
                t.extra.put("TransCode", c.s(2));
                t.extra.put("RRN", res.optString("RRN_NO"));
            }
            return "1";
        });
        // getPendingiServeUTxn(key, tpin, txnType "1" | "POS") -> 100[rows]
        b.op("getPendingiServeUTxn", c -> {
            Backend.User u = b.auth(c, 0, 1);
            List<Map<String, String>> rows = b.find("iserveu:" + u.id, r -> r.get("Status").equals("PENDING") && r.get("TxnType").equals(c.s(2)));
            return rows.isEmpty() ? "No pending transactions found." : "100" + json(rows);
        });

        // ---- Rennetix QPOS
        // GetRennetixCredentials(key, tpin) -> 100{UserMob, UserNo, PIN}
        b.op("GetRennetixCredentials", c -> {
            Backend.User u = b.auth(c, 0, 1);
            if (approved(b, u, RENNETIX) == null) return "No approved Rennetix device found. Please register your device.";
            if (!u.more.containsKey("rennetixPin")) u.more.put("rennetixPin", String.valueOf(1000 + b.random.nextInt(9000)));
            return "100" + json(map("UserMob", u.mobile, "UserNo", "RN" + u.id.substring(2), "PIN", u.more.get("rennetixPin")));
        });
        // RennetixRequest1(key, tpin, transCode, requestJSON) -> 1
        b.op("RennetixRequest1", c -> {
            Backend.User u = b.auth(c, 0, 1);
            JSONObject req = parse(c.s(3));
            if (req == null || c.s(2).isEmpty() || !req.optString("TransCode").equals(c.s(2))) return "Invalid Input";
            String type = req.optString("TransType");
            if (!type.equals("SALE") && !type.equals("CASH WITHDRAWAL") && !type.equals("BALANCE ENQUIRY")) return "Invalid transaction type.";
            if (!type.equals("BALANCE ENQUIRY") && money(req.optString("Amount")).signum() <= 0) return "Please enter a valid amount.";
            if (!b.find("rennetix:" + u.id, r -> r.get("androidTransCode").equals(c.s(2))).isEmpty()) return "Request already raised for " + c.s(2) + ".";
            b.add("rennetix:" + u.id, map("serviceType", type, "Request", c.s(3), "ApiResponse", "", "androidTransCode", c.s(2), "UserKey", u.key,
                    "TimeStamp", Backend.TS.format(LocalDateTime.now()), "IsWalletGiven", "0", "WalletGivenTime", "", "Status", "PENDING", "StatusTime", ""));
            return "1";
        });
        // RennetixResponseNew(key, tpin, amount, serviceType, responseJSON, result, reason, reasonCode, transactionID,
        //                     transCode, requestJSON) -> MATMResponseClass JSON
        b.op("RennetixResponseNew", c -> {
            Backend.User u = b.auth(c, 0, 1);
            List<Map<String, String>> rows = b.find("rennetix:" + u.id, r -> r.get("androidTransCode").equals(c.s(9)));
            if (rows.isEmpty()) return "Invalid Input";
            Map<String, String> row = rows.get(0);
            if (row.containsKey("Reply")) return row.get("Reply");
            JSONObject res = parse(c.s(4));
            JSONObject req = parse(row.get("Request"));
            String type = row.get("serviceType");
            boolean ok = "true".equalsIgnoreCase(c.s(5)) && res != null;
            BigDecimal amount = money(c.s(2));
            row.put("ApiResponse", c.s(4));
            row.put("Status", ok ? "SUCCESS" : "FAILED");
            row.put("StatusTime", Backend.TS.format(LocalDateTime.now()));
            if (ok && type.equals("CASH WITHDRAWAL")) {
                Backend.Txn t = b.credit(u, false, "MATM", "", req == null ? "" : req.optString("CustMob"), amount);
                t.extra.put("TransCode", c.s(9));
                t.extra.put("RRN", res.optString("rrn"));
            } else if (ok && type.equals("SALE")) {
                b.add("mposWallet:" + u.id, map("SrNo", String.valueOf(b.rows("mposWallet:" + u.id).size() + 1), "UserKey", u.key,
                        "TransID", c.s(8), "TransCode", c.s(9), "Amount", m(amount), "CustMobile", req == null ? "" : req.optString("CustMob"),
                        "Status", "SUCCESS", "TimeStamp", Backend.TS.format(LocalDateTime.now()), "Day", LocalDate.now().toString(),
                        "IsGiven", "0", "Given", "", "VoidResponse", "", "VoidTimeStamp", "", "ApiResponse", c.s(4)));
            }
            String reply = json(map("status", ok ? "SUCCESS" : "FAILED",
                    "message", c.s(6),
                    "customerMobile", req == null ? "" : req.optString("CustMob"),
                    "cardHolderName", res == null ? "" : res.optString("cardHolderName"),
                    "availableBalance", res == null ? "" : res.optString("availableBalance"),
                    "txnAmount", m(amount),
                    "txnType", type,
                    "cardType", res == null ? "" : res.optString("cardType"),
                    "cardNumber", res == null ? "" : res.optString("cardNumber"),
                    "bankName", res == null ? "" : res.optString("bankName"),
                    "bankRrn", res == null ? "" : res.optString("rrn")));
            row.put("Reply", reply);
            return reply;
        });
        // getPendingRennetixTxn(key, tpin, serviceType "SALE" | "CASH WITHDRAWAL" (with balance enquiries)) -> 100[rows]
        b.op("getPendingRennetixTxn", c -> {
            Backend.User u = b.auth(c, 0, 1);
            boolean matm = c.s(2).equals("CASH WITHDRAWAL");
            List<Map<String, String>> rows = b.find("rennetix:" + u.id, r -> r.get("Status").equals("PENDING")
                    && (r.get("serviceType").equals(c.s(2)) || (matm && r.get("serviceType").equals("BALANCE ENQUIRY"))));
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> r : rows) { Map<String, String> o = new java.util.LinkedHashMap<>(r); o.remove("Reply"); out.add(o); }
            return out.isEmpty() ? "No pending transactions found." : "100" + json(out);
        });
        // getRennetixVoidTxn(key, tpin, day dd/MM/yyyy) -> 100[M-POS wallet rows of the day] or NODATA
        b.op("getRennetixVoidTxn", c -> {
            Backend.User u = b.auth(c, 0, 1);
            LocalDate day = Backend.date(c.s(2));
            if (day == null) return "Invalid Input";
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> r : b.find("mposWallet:" + u.id, r -> r.get("Day").equals(day.toString()))) {
                Map<String, String> o = new java.util.LinkedHashMap<>(r); o.remove("Day"); out.add(o);
            }
            return out.isEmpty() ? "NODATA" : "100" + json(out);
        });
        // RennetixVoidTxn(key, tpin, userID, voidTxnID, voidTxnDetails, voidResponse) -> 100<message>
        b.op("RennetixVoidTxn", c -> {
            Backend.User u = b.auth(c, 0, 1);
            if (!u.id.equalsIgnoreCase(c.s(2))) return "Invalid Input";
            JSONObject res = parse(c.s(5));
            if (res == null || !"success".equals(res.optString("result"))) return res == null ? "Invalid Input" : res.optString("message", "Void failed");
            List<Map<String, String>> rows = b.find("mposWallet:" + u.id, r -> r.get("TransCode").equals(c.s(3)) || r.get("TransID").equals(c.s(3)));
            if (rows.isEmpty()) return "Transaction " + c.s(3) + " not found.";
            Map<String, String> row = rows.get(0);
            if (!row.get("Status").equals("SUCCESS")) return "Transaction " + c.s(3) + " is already " + row.get("Status") + ".";
            if (!"0".equals(row.get("IsGiven"))) return "Amount of " + c.s(3) + " is already given to the wallet.";
            row.put("Status", "VOID");
            row.put("VoidResponse", c.s(5));
            row.put("VoidTimeStamp", Backend.TS.format(LocalDateTime.now()));
            return "100Transaction " + c.s(3) + " of Rs. " + row.get("Amount") + " voided.";
        });

        // ---- M-POS KYC (Rennetix)
        b.op("getMposKycDetailsNew", c -> {
            Backend.User u = b.auth(c, 0, 1);
            List<Map<String, String>> k = b.records("mposKyc:" + u.id);
            return k.isEmpty() ? "NODATA" : "100" + json(k);
        });
        // applyForMposKycNewest2(key, tpin, userID, mobile, email, pin, address, addressProofType, serial,
        //                        accountDetails, accountType, legalityProof, firmProof) -> 100
        b.op("applyForMposKycNewest2", c -> {
            Backend.User u = b.auth(c, 0, 1);
            if (!u.id.equalsIgnoreCase(c.s(2)) || !c.s(3).matches("\\d{10}") || !c.s(5).matches("\\d{6}") || c.s(6).isEmpty() || c.s(8).length() < 5)
                return "Invalid Input";
            b.rows("mposKyc:" + u.id).clear();
            b.add("mposKyc:" + u.id, map("Status", "PENDING", "Remarks", "Your KYC is under verification.", "Mobile", c.s(3), "Email", c.s(4),
                    "PinCode", c.s(5), "Address", c.s(6), "AddressProofType", c.s(7), "SerialNumber", c.s(8), "AccountDetails", c.s(9),
                    "AccountType", c.s(10), "LegalityProof", c.s(11), "FirmProof", c.s(12)));
            return "100";
        });

        // ---- mATM KYC form and the mATM log
        b.op("MatmKycDetailsGet", c -> {
            Backend.User u = b.auth(c, 0, 1);
            List<Map<String, String>> k = b.records("matmKyc:" + u.id);
            return k.isEmpty() ? "NODATA" : "100" + json(k);
        });
        // InsertMatmKyc(key, tpin, userID, kycType, pan, aadhaar, mobile, altMobile, email, serial) -> 1
        b.op("InsertMatmKyc", c -> {
            Backend.User u = b.auth(c, 0, 1);
            if (!u.id.equalsIgnoreCase(c.s(2)) || c.s(3).isEmpty() || !c.s(4).matches("[A-Z]{5}[0-9]{4}[A-Z]") || !c.s(5).matches("\\d{12}")
                    || !c.s(6).matches("\\d{10}") || c.s(9).isEmpty())
                return "Invalid Input";
            b.rows("matmKyc:" + u.id).clear();
            b.add("matmKyc:" + u.id, map("KycType", c.s(3), "MobileNumber", c.s(6), "AlterMobileNumber", c.s(7), "Email", c.s(8),
                    "AadhaarNumber", c.s(5), "PanCard", c.s(4), "DeviceSerialNumber", c.s(9)));
            return "1";
        });
        // getMatmNullResponse(key, tpin): the iServeU mATM requests that never got a response, each with its
        // request as {amount, mobileNumber, referenceNumber, remarks}
        b.op("getMatmNullResponse", c -> {
            Backend.User u = b.auth(c, 0, 1);
            List<Map<String, String>> all = b.records("iserveu:" + u.id), rows = new ArrayList<>();
            for (int i = 0; i < all.size(); i++) {
                Map<String, String> r = all.get(i);
                if (!r.get("Status").equals("PENDING") || !r.get("TxnType").equals("1")) continue;
                JSONObject req = parse(r.get("Request"));
                String request = json(map("amount", req.optString("transactionAmount"), "mobileNumber", req.optString("user_mobile_number"),
                        "referenceNumber", r.get("AndroidTransCode"), "remarks", "0".equals(req.optString("transactionType")) ? "Balance Enquiry" : "Cash Withdrawal"));
                rows.add(map("TransID", i + 1, "UserKey", r.get("UserKey"), "AndroidRefNo", r.get("AndroidTransCode"), "Request", request,
                        "Response", "", "TimeStamp", r.get("TimeStamp"), "TransType", "MATM", "IsUpdated", "0", "UpdatedOn", ""));
            }
            return rows.isEmpty() ? "No pending transactions found." : "100" + json(rows);
        });

        // ---- RalteVik VM30
        // RalteVikCheckMatmPosOnboarding(key, tpin) -> {status, description: 0 no KYC, -1 no device, 1 ready + credentials}
        b.op("RalteVikCheckMatmPosOnboarding", c -> {
            Backend.User u = AepsOps.authDesc(b, c, 1);
            if (!"1".equals(u.more.get("raltevikKyc"))) return json(map("status", "1", "description", "0"));
            Map<String, String> d = approved(b, u, RALTEVIK);
            if (d == null) return json(map("status", "1", "description", b.find("matmDevice:" + u.id, r -> r.get("Source").equals(RALTEVIK)).isEmpty() ? "-1" : "Your device is under verification."));
            if (!u.more.containsKey("raltevikPassword")) u.more.put("raltevikPassword", Long.toHexString(b.random.nextLong()));
            return json(map("status", "1", "description", "1", "merchantID", "RVM" + u.id.substring(2), "loginID", "RV" + d.get("DeviceSerialNumber"),
                    "password", u.more.get("raltevikPassword")));
        });
        // RalteVikUpdateTerminalStatus(key, tpin, serial) -> {status, description}
        b.op("RalteVikUpdateTerminalStatus", c -> {
            Backend.User u = AepsOps.authDesc(b, c, 1);
            if (c.s(2).length() < 5) return json(map("status", "0", "description", "Please enter a valid device serial number."));
            if (!b.find("matmDevice:" + u.id, r -> r.get("Source").equals(RALTEVIK)).isEmpty())
                return json(map("status", "0", "description", "A VM30 device is already registered."));
            b.add("matmDevice:" + u.id, map("Source", RALTEVIK, "DeviceSerialNumber", c.s(2), "Status", "PENDING", "Remarks", "Device is under verification."));
            return json(map("status", "1", "description", "Device " + c.s(2) + " registered. It will be active after verification."));
        });
        // RalteVikTxnRequestInsert(key, tpin, transCode, requestJSON) -> 1
        b.op("RalteVikTxnRequestInsert", c -> {
            Backend.User u = b.auth(c, 0, 1);
            JSONObject req = parse(c.s(3));
            if (req == null || c.s(2).isEmpty() || !req.optString("CRN_U").equals(c.s(2))) return "Invalid Input";
            int type = req.optInt("TRANSACTION_TYPE", -1);
            if (type != 0 && type != 5 && type != 8) return "Invalid transaction type.";
            if (type != 8 && req.optInt("AMOUNT", 0) <= 0) return "Please enter a valid amount.";
            if (!b.find("raltevik:" + u.id, r -> r.get("TransCode").equals(c.s(2))).isEmpty()) return "Request already raised for " + c.s(2) + ".";
            b.add("raltevik:" + u.id, map("TransCode", c.s(2), "Request", c.s(3), "TimeStamp", Backend.TS.format(LocalDateTime.now())));
            return "1";
        });
    }

    /** Seed: matm.aepsForm.<user>=status, matm.raltevikKyc.<user>=1, matm.device.N=user|source|serial|status. */
    private static void seed(Backend b) {
        for (Map.Entry<String, String> e : b.seedGroup("matm.aepsForm.").entrySet()) {
            Backend.User u = b.byId(e.getKey());
            if (u != null) u.more.putIfAbsent("aepsForm", e.getValue().trim());
        }
        for (Map.Entry<String, String> e : b.seedGroup("matm.raltevikKyc.").entrySet()) {
            Backend.User u = b.byId(e.getKey());
            if (u != null) u.more.putIfAbsent("raltevikKyc", e.getValue().trim());
        }
        for (String line : b.list("matm.device")) {
            String[] f = line.split("\\|", -1);
            Backend.User u = b.byId(f[0]);
            if (u != null) b.add("matmDevice:" + u.id, map("Source", f[1], "DeviceSerialNumber", f[2], "Status", f[3], "Remarks", "Seeded device"));
        }
    }

    private static String devices(Backend b, Backend.User u, String source) {
        List<Map<String, String>> rows = b.find("matmDevice:" + u.id, r -> r.get("Source").equals(source));
        return rows.isEmpty() ? "NODATA" : "100" + json(rows);
    }

    private static String insertDevice(Backend b, Backend.Call c, String source, Map<String, String> more) {
        Backend.User u = b.auth(c, 0, 1);
        if (!u.id.equalsIgnoreCase(c.s(2)) || c.s(3).length() < 5) return "Invalid Input";
        List<Map<String, String>> rows = b.find("matmDevice:" + u.id, r -> r.get("Source").equals(source));
        if (!rows.isEmpty() && !rows.get(0).get("Status").equals("CORRECTION"))
            return "Device already registered, status " + rows.get(0).get("Status") + ".";
        b.rows("matmDevice:" + u.id).removeAll(rows);
        Map<String, String> row = map("Source", source, "DeviceSerialNumber", c.s(3), "Status", "PENDING", "Remarks", "Device is under verification.");
        row.putAll(more);
        b.add("matmDevice:" + u.id, row);
        return "1";
    }

    private static Map<String, String> approved(Backend b, Backend.User u, String source) {
        List<Map<String, String>> rows = b.find("matmDevice:" + u.id, r -> r.get("Source").equals(source) && r.get("Status").equals("APPROVED"));
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static JSONObject parse(String s) {
        try { return new JSONObject(s); } catch (Exception e) { return null; }
    }
}
