// Stand-in for the backend server: Indo-Nepal remittance operations (remitters with OTP, e-KYC
// and onboarding, receivers, charges in INR/NPR, transfers with OTP).
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.json;
import static backend.Backend.m;
import static backend.Backend.map;
import static backend.Backend.o;

final class IndoNepalOps {
    private IndoNepalOps() { }

    /** NPR paid out per INR. */
    static final BigDecimal RATE = new BigDecimal("1.60");

    static void register(Backend b) {
        // Seeded remitters (already onboarded): indonepal.remitter.N=mobile|name|dob|gender|idType|idNumber|state
        for (String line : b.list("indonepal.remitter")) {
            String[] f = line.split("\\|", -1);
            b.add("inRemitter", map("Mobile", f[0], "Name", f[1], "DOB", f[2], "Gender", f[3], "IDType", f[4], "IDNumber", f[5],
                    "State", f[6], "Nationality", "Indian", "IncomeSource", "Salary", "CustomerId", String.valueOf(b.nextId()),
                    "EKYC", "Verified", "Customer", "Verified", "Onboarding", "Completed", "Approve", "Approved"));
        }

        // Seeded receivers: indonepal.receiver.N=remitterMobile|name|gender|relation|address|mobile|paymentMode|branchId|account
        for (String line : b.list("indonepal.receiver")) {
            String[] f = line.split("\\|", -1);
            Map<String, String> r = KycDmtOps.one(b, "inRemitter", "Mobile", f[0]);
            String bank = "", branch = "";
            for (String l : b.list("indonepal.branch")) { String[] g = l.split("\\|", -1); if (g[0].equals(f[7])) { bank = g[1]; branch = g[2]; } }
            b.add("inReceiver:" + r.get("CustomerId"), map("ReceiverID", String.valueOf(b.nextId()), "ReceiverName", f[1], "Gender", f[2],
                    "RelationShip", f[3], "Address", f[4], "Mobile", f[5], "PaymentMode", f[6], "BankBranchID", f[7],
                    "BankBranchName", branch, "AccountNumber", f[8], "BankName", bank));
        }
        // The e-KYC page the remitter is sent to; the e-KYC itself ends with the fingerprint capture.
        b.server.createContext("/indonepal/ekyc", ex -> {
            byte[] d = "<html><body><p>Indo-Nepal e-KYC started. Capture the remitter's fingerprint in the app to finish.</p></body></html>"
                    .getBytes(java.nio.charset.StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            ex.sendResponseHeaders(200, d.length);
            ex.getResponseBody().write(d);
            ex.close();
        });

        registerOld(b);
        registerCsp(b);

        b.op("GetAllStaticData", c -> {
            Map<String, Object> all = new LinkedHashMap<>();
            for (String k : new String[]{"IDType", "Gender", "Nationality", "IncomeSource", "PaymentMode", "RelationShip", "RemittanceReason"}) {
                List<Map<String, String>> list = new ArrayList<>();
                for (String v : b.sv("indonepal.static." + k).split(",")) list.add(map("Label", v, "Value", v));
                all.put(k, o("DataList", list));
            }
            return json(all);
        });
        b.op("GetStateDistrict", c -> {
            List<Map<String, String>> data = new ArrayList<>();
            for (String line : b.list("indonepal.district")) {
                String[] f = line.split("\\|", -1);
                if (f[0].equalsIgnoreCase(c.s(0))) data.add(map("State", f[1], "District", f[2]));
            }
            return data.isEmpty() ? json(map("Message", "No state found for " + c.s(0))) : json(o("Message", "Success", "Data", data));
        });
        // CheckRemitter(key, tpin, mobile) -> [ {status, code, description, ...remitter} ]
        b.op("CheckRemitter", c -> {
            b.auth(c, 0, 1);
            if (!KycDmtOps.mobileOk(c.s(2))) return json(Collections.singletonList(map("status", "FAILED", "code", "101", "description", "Invalid mobile number")));
            Map<String, String> r = KycDmtOps.one(b, "inRemitter", "Mobile", c.s(2));
            if (r == null) return json(Collections.singletonList(map("status", "FAILED", "code", "666", "description", "No Record Found")));
            return json(Collections.singletonList(remitterJson(b, r)));
        });
        // AddNewRemitterSendOTPNew(key, tpin, mobile, dob, idNumber, name)
        b.op("AddNewRemitterSendOTPNew", c -> {
            b.auth(c, 0, 1);
            if (!KycDmtOps.mobileOk(c.s(2))) return json(map("Status", "FAILED", "message", "Invalid mobile number"));
            if (KycDmtOps.one(b, "inRemitter", "Mobile", c.s(2)) != null) return json(map("Status", "FAILED", "message", "Remitter already registered"));
            if (c.s(5).length() < 3 || c.s(4).isEmpty() || c.s(3).isEmpty()) return json(map("Status", "FAILED", "message", "Please enter name, date of birth and ID number"));
            String process = "IP" + b.nextId();
            b.newOtp(6, "Indo-Nepal remitter " + c.s(2), "in:" + process);
            return json(map("Status", "SUCCESS", "otpProcessID", process, "message", "OTP sent to " + c.s(2)));
        });
        // AddNewRemitter(key, tpin, address, city, district, state, dob, "", employer, gender, idType, idNumber,
        //                incomeSource, mobile, name, nationality, otp, otpProcessID)
        b.op("AddNewRemitter", c -> {
            b.auth(c, 0, 1);
            if (!b.otpOk("in:" + c.s(17), c.s(16))) return json(map("Status", "FAILED", "Description", "Invalid OTP"));
            if (KycDmtOps.one(b, "inRemitter", "Mobile", c.s(13)) != null) return json(map("Status", "FAILED", "Description", "Remitter already registered"));
            b.otps.remove("in:" + c.s(17));
            b.add("inRemitter", map("Mobile", c.s(13), "Name", c.s(14), "DOB", c.s(6), "Gender", c.s(9), "IDType", c.s(10), "IDNumber", c.s(11),
                    "State", c.s(5), "District", c.s(4), "City", c.s(3), "Address", c.s(2), "Nationality", c.s(15), "IncomeSource", c.s(12),
                    "CustomerId", String.valueOf(b.nextId()), "EKYC", "Unverified", "Customer", "Unverified", "Onboarding", "Pending", "Approve", ""));
            return json(map("Status", "SUCCESS", "Description", "Remitter " + c.s(14) + " registered. Complete the remitter's e-KYC."));
        });
        // indonepal_startEkyc(key, customerId, incomeSource)
        b.op("indonepal_startEkyc", c -> {
            if (b.byKey(c.s(0)) == null) return json(map("status", "0", "description", "Invalid user"));
            Map<String, String> r = KycDmtOps.one(b, "inRemitter", "CustomerId", c.s(1));
            if (r == null) return json(map("status", "0", "description", "Remitter not found"));
            String token = KycDmtOps.state(b), ref = "PU" + b.nextId();
            r.put("AccessToken", token);
            r.put("PartnerRef", ref);
            return json(map("status", "1", "accessToken", token, "customerId", c.s(1), "incomeSource", r.get("IncomeSource"),
                    "partnerUniqueRefNo", ref, "URL", "http://127.0.0.1:" + b.port + "/indonepal/ekyc?ref=" + ref, "description", "e-KYC started"));
        });
        // indonepal_enrollmentEkyc(key, accessToken, customerId, PID, incomeSource, partnerUniqueRefNo)
        b.op("indonepal_enrollmentEkyc", c -> {
            if (b.byKey(c.s(0)) == null) return json(map("status", "0", "description", "Invalid user"));
            Map<String, String> r = KycDmtOps.one(b, "inRemitter", "CustomerId", c.s(2));
            if (r == null || !c.s(1).equals(r.get("AccessToken")) || !c.s(5).equals(r.get("PartnerRef")))
                return json(map("status", "0", "description", "Start the e-KYC first"));
            if (!c.s(3).contains("errCode=\"0\"")) return json(map("status", "0", "description", "Biometric capture failed"));
            r.put("EKYC", "Verified");
            r.put("Customer", "Verified");
            return json(map("status", "1", "description", "e-KYC of " + r.get("Name") + " completed"));
        });
        // indonepal_completeOnBoarding(key, customerId, incomeSource)
        b.op("indonepal_completeOnBoarding", c -> {
            if (b.byKey(c.s(0)) == null) return json(map("status", "0", "description", "Invalid user"));
            Map<String, String> r = KycDmtOps.one(b, "inRemitter", "CustomerId", c.s(1));
            if (r == null || !"Verified".equals(r.get("EKYC"))) return json(map("status", "0", "description", "Remitter e-KYC is not complete"));
            r.put("Onboarding", "Completed");
            return json(map("status", "1", "description", "Onboarding completed"));
        });
        // UploadRemitterDocuments(key, tpin, customerId, "ID Card Front", idType, fileName, fileBase64)
        b.op("UploadRemitterDocuments", c -> {
            b.auth(c, 0, 1);
            Map<String, String> r = KycDmtOps.one(b, "inRemitter", "CustomerId", c.s(2));
            if (r == null) return json(map("Status", "FAILED", "Description", "Remitter not found"));
            byte[] file;
            try { file = java.util.Base64.getMimeDecoder().decode(c.s(6)); } catch (IllegalArgumentException e) { file = new byte[0]; }
            if (file.length == 0) return json(map("Status", "FAILED", "Description", "Document file is empty"));
            b.uploads.put(c.s(5), file);
            r.put("Approve", "Under Review");
            return json(map("Status", "SUCCESS", "Description", c.s(3) + " uploaded. It is under review."));
        });
        b.op("GetBankList", c -> {
            List<Map<String, String>> list = new ArrayList<>();
            for (String line : b.list("indonepal.branch")) {
                String[] f = line.split("\\|", -1);
                list.add(map("BranchID", f[0], "BankName", f[1], "BranchName", f[2], "District", f[3]));
            }
            return json(o("status", "SUCCESS", "Description", "", "Result", list));
        });
        // AddBeneficiarySendOTP(key, tpin, mobile, customerId, name, paymentMode, account, branchId)
        b.op("AddBeneficiarySendOTP", c -> {
            b.auth(c, 0, 1);
            Map<String, String> r = onboarded(b, c.s(3));
            if (r == null || !r.get("Mobile").equals(c.s(2))) return json(map("Status", "FAILED", "message", "Remitter is not onboarded"));
            if (c.s(4).length() < 3) return json(map("Status", "FAILED", "message", "Invalid receiver name"));
            String process = "IB" + b.nextId();
            b.newOtp(6, "Indo-Nepal receiver for " + c.s(2), "in:" + process);
            return json(map("Status", "SUCCESS", "otpProcessID", process, "message", "OTP sent to " + c.s(2)));
        });
        // AddBeneficiary(key, tpin, customerId, name, gender, mobile, relationship, address, otpProcessID, otp, paymentMode, account, branchId)
        b.op("AddBeneficiary", c -> {
            b.auth(c, 0, 1);
            Map<String, String> r = onboarded(b, c.s(2));
            if (r == null) return json(map("Status", "FAILED", "Description", "Remitter is not onboarded"));
            if (!b.otpOk("in:" + c.s(8), c.s(9))) return json(map("Status", "FAILED", "Description", "Invalid OTP"));
            b.otps.remove("in:" + c.s(8));
            String bankName = "", branchName = "";
            for (String line : b.list("indonepal.branch")) {
                String[] f = line.split("\\|", -1);
                if (f[0].equals(c.s(12))) { bankName = f[1]; branchName = f[2]; }
            }
            if (c.s(10).toLowerCase().contains("account") && (bankName.isEmpty() || c.s(11).isEmpty()))
                return json(map("Status", "FAILED", "Description", "Choose the bank branch and enter the account number"));
            b.add("inReceiver:" + r.get("CustomerId"), map("ReceiverID", String.valueOf(b.nextId()), "ReceiverName", c.s(3), "Gender", c.s(4),
                    "RelationShip", c.s(6), "Address", c.s(7), "Mobile", c.s(5), "PaymentMode", c.s(10), "BankBranchID", c.s(12),
                    "BankBranchName", branchName, "AccountNumber", c.s(11), "BankName", bankName));
            return json(map("Status", "SUCCESS", "Description", c.s(3) + " added as receiver."));
        });
        // ShowConfirmation(key, tpin, amount, paymentMode)
        b.op("ShowConfirmation", c -> {
            Backend.User u = b.auth(c, 0, 1);
            BigDecimal amount = c.amt(2);
            if (amount.compareTo(BigDecimal.TEN) < 0) return json(map("Status", "FAILED", "code", "101", "Description", "Invalid amount"));
            return json(quote(u, amount));
        });
        // SendTransactionOTP(key, tpin, customerId, receiverId, mobile, paymentMode, amount)
        b.op("SendTransactionOTP", c -> {
            b.auth(c, 0, 1);
            Map<String, String> r = onboarded(b, c.s(2));
            if (r == null || receiver(b, r, c.s(3)) == null) return json(map("Status", "FAILED", "code", "102", "description", "Remitter or receiver not found"));
            String process = "IT" + b.nextId();
            b.newOtp(6, "Indo-Nepal transfer of Rs " + m(c.amt(6)) + " from " + c.s(4), "in:" + process);
            return json(map("Status", "SUCCESS", "code", "000", "otpProcessID", process, "description", "OTP sent"));
        });
        // SendTransaction(key, tpin, customerId, receiverId, mobile, amount, otpProcessID, otp, reason)
        b.op("SendTransaction", c -> {
            Backend.User u = b.auth(c, 0, 1);
            Map<String, String> r = onboarded(b, c.s(2));
            Map<String, String> rec = r == null ? null : receiver(b, r, c.s(3));
            if (rec == null) return json(map("Status", "FAILED", "Description", "Remitter or receiver not found"));
            if (!b.otpOk("in:" + c.s(6), c.s(7))) return json(map("Status", "FAILED", "Description", "Invalid OTP"));
            Map<String, String> q = quote(u, c.amt(5));
            BigDecimal amount = c.amt(5);
            Backend.Txn t;
            try {
                t = b.debit(u, false, "Indo-Nepal Transfer", "", rec.get("AccountNumber").isEmpty() ? rec.get("Mobile") : rec.get("AccountNumber"),
                        amount, Backend.money(q.get("Deduction")).subtract(amount), "Insufficient balance.");
            } catch (Backend.Reply e) {
                return json(map("Status", "FAILED", "Description", e.text));
            }
            b.otps.remove("in:" + c.s(6));
            t.counterpart = c.s(4);
            t.margin = Backend.money(q.get("Commission"));
            t.remark = rec.get("ReceiverName") + " / " + rec.get("PaymentMode") + " / " + q.get("payoutAmount") + " NPR / " + c.s(8);
            String pin = String.format("%010d", Math.abs(b.random.nextLong()) % 10000000000L);
            t.extra.put("PinNo", pin);
            return json(map("Status", "SUCCESS", "TransactionID", t.opRef, "PinNo", pin, "TransID", String.valueOf(t.id),
                    "Description", "NPR " + q.get("payoutAmount") + " sent to " + rec.get("ReceiverName")));
        });
    }


    /** Agent KYC (IndoNepalKyc) and the older transfer chain (ChooseIndoNepalActivity ... IndoNepalUploadDoc). */
    static void registerOld(Backend b) {
        // GetIndoNepalKycNew(key, tpin) -> "NOKYC" or "100"[{Status, Remarks}]
        b.op("GetIndoNepalKycNew", c -> {
            Backend.User u = b.auth(c, 0, 1);
            List<Map<String, String>> k = b.records("inAgentKyc:" + u.id);
            return k.isEmpty() ? "NOKYC" : "100" + json(k);
        });
        // InsertIndoNepalKyc(key, tpin, userID): the onboarding form, PAN and Aadhaar must be uploaded.
        b.op("InsertIndoNepalKyc", c -> {
            Backend.User u = b.auth(c, 0, 1);
            if (!u.id.equalsIgnoreCase(c.s(2))) return "Invalid Input";
            for (String doc : new String[]{"_onBoarding.pdf", "_pancard.jpg", "_aadhaar.jpg"})
                if (b.uploaded(u.id + doc) == null) return "Please upload " + doc.substring(1) + " first.";
            b.rows("inAgentKyc:" + u.id).clear();
            b.add("inAgentKyc:" + u.id, map("Status", "PENDING", "Remarks", "", "Time", Backend.TS.format(java.time.LocalDateTime.now())));
            return "1";
        });
        b.op("IndoNepalGetBankList", c -> {
            List<Map<String, String>> list = new ArrayList<>();
            for (String line : b.list("indonepal.branch")) {
                String[] f = line.split("\\|", -1);
                list.add(map("BranchID", f[0], "BankName", f[1], "BranchName", f[2], "District", f[3]));
            }
            return json(o("status", "SUCCESS", "Description", "", "Result", list));
        });
        // IndoNepalGetServiceCharge(key, tpin, amount, txnType, branchId)
        b.op("IndoNepalGetServiceCharge", c -> {
            Backend.User u = b.auth(c, 0, 1);
            BigDecimal amount = c.amt(2);
            if (amount.compareTo(BigDecimal.TEN) < 0) return json(map("Status", "FAILED", "Description", "Invalid amount"));
            if (c.s(3).equals("Account Deposit") && c.s(4).isEmpty()) return json(map("Status", "FAILED", "Description", "Choose the bank branch"));
            return json(quote(u, amount));
        });
        // IndoGetCustomerByMobile(key, tpin, mobile)
        b.op("IndoGetCustomerByMobile", c -> {
            b.auth(c, 0, 1);
            Map<String, String> r = KycDmtOps.one(b, "inRemitter", "Mobile", c.s(2));
            if (r == null) return json(map("status", "NO", "Description", "New customer"));
            return json(map("status", "SUCCESS", "customerId", r.get("CustomerId"), "customerName", r.get("Name"), "customerGender", r.get("Gender"),
                    "customerDOB", r.get("DOB"), "customerStateCode", r.get("State"), "customerIDNumber", r.get("IDNumber"),
                    "customerIDType", r.get("IDType"), "customerNationality", r.get("Nationality")));
        });
        // IndoNepalSendTransactionCashPayment(26) / ...AccountDeposit(28): key, tpin, userID, isNew, customerID, senderName,
        // gender, dob, address, mobile, state, nationality, idNumber, idType, receiverName, receiverGender, receiverAddress,
        // collectionINR, rate, chargeINR, payoutNPR, transferINR, incomeSource, reason, relation, receiverMobile[, branchID, account]
        for (String op : new String[]{"IndoNepalSendTransactionCashPayment", "IndoNepalSendTransactionAccountDeposit"}) {
            boolean deposit = op.endsWith("Deposit");
            b.op(op, c -> {
                Backend.User u = b.auth(c, 0, 1);
                if (!u.id.equalsIgnoreCase(c.s(2))) return "Invalid Input";
                if (!KycDmtOps.mobileOk(c.s(9)) || c.s(5).isEmpty() || c.s(14).isEmpty())
                    return json(map("Status", "FAILED", "Description", "Sender and receiver details are required"));
                if (deposit && c.s(27).isEmpty()) return json(map("Status", "FAILED", "Description", "Account number is required"));
                BigDecimal amount = c.amt(21);
                Map<String, String> q = quote(u, amount);
                Backend.Txn t;
                try {
                    t = b.debit(u, false, "Indo-Nepal Transfer", "", deposit ? c.s(27) : c.s(25), amount,
                            Backend.money(q.get("Deduction")).subtract(amount), "Insufficient balance.");
                } catch (Backend.Reply e) {
                    return json(map("Status", "FAILED", "Description", e.text));
                }
                if ("1".equals(c.s(3)) || KycDmtOps.one(b, "inRemitter", "Mobile", c.s(9)) == null)
                    b.add("inRemitter", map("Mobile", c.s(9), "Name", c.s(5), "DOB", c.s(7), "Gender", c.s(6), "IDType", c.s(13), "IDNumber", c.s(12),
                            "State", c.s(10), "Nationality", c.s(11), "IncomeSource", c.s(22), "CustomerId", String.valueOf(b.nextId()),
                            "EKYC", "Unverified", "Customer", "DocumentRequired", "Onboarding", "Pending", "Approve", ""));
                t.counterpart = c.s(9);
                t.margin = Backend.money(q.get("Commission"));
                t.remark = c.s(14) + " / " + (deposit ? "Account Deposit" : "Cash Payment") + " / " + q.get("payoutAmount") + " NPR";
                String pin = String.format("%010d", Math.abs(b.random.nextLong()) % 10000000000L);
                t.extra.put("PinNo", pin);
                return json(map("Status", "SUCCESS", "Description", "NPR " + q.get("payoutAmount") + " sent to " + c.s(14),
                        "PinNo", pin, "TransactionID", t.opRef));
            });
        }
        // IndoNepalInsertTxnForImageUpload(key, tpin, userID, pinNo, isNewCustomer) -> "1"
        b.op("IndoNepalInsertTxnForImageUpload", c -> {
            Backend.User u = b.auth(c, 0, 1);
            if (pinTxn(b, u, c.s(3)) == null) return "Transaction not found.";
            return "1";
        });
        // IndoNepalUploadCustomerDocument(key, tpin, mobile, pinNo, fileName, idType, fileBase64)
        b.op("IndoNepalUploadCustomerDocument", c -> {
            Backend.User u = b.auth(c, 0, 1);
            Backend.Txn t = pinTxn(b, u, c.s(3));
            if (t == null) return json(map("Status", "FAILED", "Description", "Transaction not found"));
            byte[] file;
            try { file = java.util.Base64.getMimeDecoder().decode(c.s(6)); } catch (IllegalArgumentException e) { file = new byte[0]; }
            if (file.length == 0) return json(map("Status", "FAILED", "Description", "Document file is empty"));
            b.uploads.put(c.s(4), file);
            t.extra.put("Documents", String.valueOf(Integer.parseInt(t.extra.getOrDefault("Documents", "0")) + 1));
            return json(map("Status", "SUCCESS", "Description", c.s(5) + " document uploaded"));
        });
        // IndoNepalUpdateTxnForImageUpload(key, tpin, pinNo) -> "1" once documents are in
        b.op("IndoNepalUpdateTxnForImageUpload", c -> {
            Backend.User u = b.auth(c, 0, 1);
            Backend.Txn t = pinTxn(b, u, c.s(2));
            if (t == null || !t.extra.containsKey("Documents")) return "Please upload the customer documents.";
            t.extra.put("DocumentsSubmitted", "1");
            return "1";
        });
    }

    static Backend.Txn pinTxn(Backend b, Backend.User u, String pin) {
        for (Backend.Txn t : b.txnsOf(u, t -> pin.equals(t.extra.get("PinNo")))) return t;
        return null;
    }


    /** Agent (CSP) e-KYC of IndoNepalEKycActivity: form, CSP creation, Aadhaar verification. */
    static void registerCsp(Backend b) {
        // CheckRemmitter(key, tpin, source): the agent's CSP state.
        b.op("CheckRemmitter", c -> {
            Backend.User u = b.authJson(c, 0, 1);
            Map<String, String> csp = KycDmtOps.one(b, "inCsp", "UserID", u.id);
            if (csp == null) {
                String process = "CP" + b.nextId();
                b.newOtp(6, "Indo-Nepal CSP form of " + u.id, "csp:" + process);
                String[] n = u.name.split(" ", 2);
                Map<String, String> form = map("Firstname", n[0], "Lastname", n.length > 1 ? n[1] : "", "Companyname", u.shop,
                        "Mobilenumber", u.mobile, "Alternatenumber", "", "Emailid", u.email, "Dob", u.more.getOrDefault("dob", ""),
                        "Pancard", u.pan, "GSTIN", "", "Accountnumber", "", "Ifsccode", "", "Localaddress", u.address,
                        "Localpincode", u.postalCode, "Localcity", "", "Shopaddress", u.address, "Shopcity", "", "Shoppincode", u.postalCode);
                return json(o("status", "1", "Flag", "-1", "description", "Fill the CSP form", "formData", form,
                        "processId", process, "data-type", "NEW"));
            }
            if ("VERIFIED".equals(csp.get("Status")))
                return json(map("status", "1", "Flag", "1", "description", "Indo-Nepal service is active"));
            return json(map("status", "1", "Flag", "2", "BranchCode", csp.get("BranchCode"), "description", "Verify agent Aadhaar"));
        });
        b.op("getStateByNation", c -> {
            List<String> states = new ArrayList<>();
            for (String line : b.list("indonepal.district")) {
                String[] f = line.split("\\|", -1);
                if (f[0].equalsIgnoreCase(c.s(0)) && !states.contains(f[1])) states.add(f[1]);
            }
            return states.isEmpty() ? json(map("status", "0", "description", "No states")) : json(o("status", "1", "StateList", states));
        });
        b.op("getDistrictByState", c -> {
            List<String> d = new ArrayList<>();
            for (String line : b.list("indonepal.district")) {
                String[] f = line.split("\\|", -1);
                if (f[1].equalsIgnoreCase(c.s(0))) d.add(f[2]);
            }
            return d.isEmpty() ? json(map("status", "0", "description", "No districts")) : json(o("status", "1", "DistrictList", d));
        });
        b.op("getExtraData", c -> {
            Map<String, Object> extra = new LinkedHashMap<>();
            for (String k : new String[]{"Gender", "Category", "PhysicallyChallanged", "AlternateOccupation", "HighestEducation",
                    "ConnectivityType", "EntityType", "WeeklyOff"})
                extra.put(k, java.util.Arrays.asList(b.sv("indonepal.csp." + k).split(",")));
            return json(o("status", "1", "ExtraDetails", extra));
        });
        // createCSP(key, tpin, source, cSPDetails{FormType, OTPProcessId, OTP, Firstname, Mobilenumber, Pancard, ...})
        b.op("createCSP", c -> {
            Backend.User u = b.authJson(c, 0, 1);
            Map<String, Object> d = c.obj(3);
            String form = String.valueOf(d.getOrDefault("FormType", ""));
            if (!"OLD".equals(form) && !b.otpOk("csp:" + d.getOrDefault("OTPProcessId", ""), String.valueOf(d.getOrDefault("OTP", ""))))
                return json(map("status", "0", "description", "Invalid OTP"));
            if (String.valueOf(d.getOrDefault("Firstname", "")).isEmpty() || !KycDmtOps.mobileOk(String.valueOf(d.getOrDefault("Mobilenumber", ""))))
                return json(map("status", "0", "description", "Please enter the agent's name and mobile number"));
            if (!String.valueOf(d.getOrDefault("Pancard", "")).toUpperCase().matches("[A-Z]{5}\\d{4}[A-Z]"))
                return json(map("status", "0", "description", "Invalid PAN"));
            b.rows("inCsp").removeIf(r -> r.get("UserID").equals(u.id));
            String branch = "BR" + b.nextId();
            Map<String, String> row = map("UserID", u.id, "BranchCode", branch, "Status", "CREATED");
            for (Map.Entry<String, Object> e : d.entrySet()) row.putIfAbsent(e.getKey(), String.valueOf(e.getValue()));
            b.add("inCsp", row);
            return json(map("status", "1", "BranchCode", branch, "description", "CSP created. Verify the agent's Aadhaar."));
        });
        // initiateAPI(key, tpin, source, branchCode) -> the Aadhaar verification page
        b.op("initiateAPI", c -> {
            Backend.User u = b.authJson(c, 0, 1);
            Map<String, String> csp = KycDmtOps.one(b, "inCsp", "UserID", u.id);
            if (csp == null || !csp.get("BranchCode").equals(c.s(3))) return json(map("status", "0", "description", "CSP not found"));
            String ref = "PR" + b.nextId();
            csp.put("PartnerRef", ref);
            return json(map("status", "1", "PartnerUniqueRefNo", ref, "description", "Verify Aadhaar",
                    "url", "http://127.0.0.1:" + b.port + "/indonepal/aadhaar?ref=" + ref));
        });
        // The Aadhaar verification page: the agent completes the Aadhaar OTP there.
        b.server.createContext("/indonepal/aadhaar", ex -> {
            String q = ex.getRequestURI().getQuery() == null ? "" : ex.getRequestURI().getQuery();
            Map<String, String> csp = q.startsWith("ref=") ? KycDmtOps.one(b, "inCsp", "PartnerRef", q.substring(4)) : null;
            if (csp != null) csp.put("AadhaarVerified", "1");
            byte[] d = ("<html><body><p>" + (csp == null ? "Unknown reference." : "Aadhaar of " + csp.get("Firstname") + " verified.")
                    + "</p></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            ex.sendResponseHeaders(csp == null ? 404 : 200, d.length);
            ex.getResponseBody().write(d);
            ex.close();
        });
        // validateAaadhaar(branchCode, partnerRef)
        b.op("validateAaadhaar", c -> {
            Map<String, String> csp = KycDmtOps.one(b, "inCsp", "BranchCode", c.s(0));
            if (csp == null || !c.s(1).equals(csp.get("PartnerRef"))) return json(map("status", "0", "description", "CSP not found"));
            if (!"1".equals(csp.get("AadhaarVerified"))) return json(map("status", "0", "description", "Aadhaar verification is not complete"));
            csp.put("Status", "VERIFIED");
            return json(map("status", "1", "description", "Aadhaar verified. Indo-Nepal service is active."));
        });
        // uniquerefstatus(key, tpin, source, pid, branchCode, partnerRef): biometric verification
        b.op("uniquerefstatus", c -> {
            b.authJson(c, 0, 1);
            Map<String, String> csp = KycDmtOps.one(b, "inCsp", "BranchCode", c.s(4));
            if (csp == null || !c.s(5).equals(csp.get("PartnerRef"))) return json(map("status", "0", "description", "CSP not found"));
            if (!c.s(3).contains("errCode=\"0\"")) return json(map("status", "0", "description", "Biometric capture failed"));
            csp.put("Status", "VERIFIED");
            return json(map("status", "1", "description", "Aadhaar verified. Indo-Nepal service is active."));
        });
    }

    static Map<String, String> onboarded(Backend b, String customerId) {
        Map<String, String> r = KycDmtOps.one(b, "inRemitter", "CustomerId", customerId);
        return r != null && "Completed".equals(r.get("Onboarding")) ? r : null;
    }

    static Map<String, String> receiver(Backend b, Map<String, String> r, String id) {
        return KycDmtOps.one(b, "inReceiver:" + r.get("CustomerId"), "ReceiverID", id);
    }

    /** Charges of a transfer: Rs 100 up to Rs 10000, else 1%; 40% of it is the retailer's commission. */
    static Map<String, String> quote(Backend.User u, BigDecimal amount) {
        BigDecimal charge = amount.compareTo(new BigDecimal("10000")) <= 0 ? new BigDecimal("100.00")
                : amount.multiply(new BigDecimal("0.01")).setScale(2, RoundingMode.HALF_UP);
        BigDecimal com = KycDmtOps.commission(charge), tds = KycDmtOps.tds(com);
        BigDecimal collection = amount.add(charge), deduction = collection.subtract(com).add(tds);
        return map("Status", "SUCCESS", "code", "000", "collectionCurrency", "INR", "collectionAmount", m(collection),
                "payoutCurrency", "NPR", "payoutAmount", m(amount.multiply(RATE)), "exchangeRate", m(RATE),
                "serviceCharge", m(charge), "transferAmount", m(amount), "Commission", m(com), "TDS", m(tds),
                "Deduction", m(deduction), "RetBalSufficient", u.main.compareTo(deduction) >= 0 ? "YES" : "NO", "Description", "");
    }

    static Map<String, Object> remitterJson(Backend b, Map<String, String> r) {
        String today = Backend.DAY.format(java.time.LocalDate.now());
        int day = 0, month = 0, year = 0;
        for (Backend.Txn t : b.transactions())
            if (t.type.equals("Indo-Nepal Transfer") && r.get("Mobile").equals(t.counterpart)) {
                year++;
                if (t.day().substring(0, 7).equals(today.substring(0, 7))) month++;
                if (t.day().equals(today)) day++;
            }
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("status", "SUCCESS");
        o.put("code", "000");
        o.put("description", "Remitter found");
        o.put("customerId", r.get("CustomerId"));
        o.put("customerName", r.get("Name"));
        o.put("customerDOB", r.get("DOB"));
        o.put("customerGender", r.get("Gender"));
        o.put("customerStateCode", r.get("State"));
        o.put("customerNationality", r.get("Nationality"));
        o.put("customerMobile", r.get("Mobile"));
        o.put("IncomeSource", r.get("IncomeSource"));
        o.put("EKYCStatus", r.get("EKYC"));
        o.put("customerStatus", r.get("Customer"));
        o.put("OnboardingStatus", r.get("Onboarding"));
        o.put("approveStatus", r.get("Approve"));
        o.put("customerID", Collections.singletonList(map("IDType", r.get("IDType"), "IDNumber", r.get("IDNumber"))));
        o.put("transactionCount", map("Day", day, "Month", month, "Year", year));
        o.put("receivers", b.records("inReceiver:" + r.get("CustomerId")));
        return o;
    }
}
