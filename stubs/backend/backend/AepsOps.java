// Stand-in for the backend server: AEPS and Aadhaar Pay operations (retailer daily / cash 2FA by
// fingerprint, cash withdrawal, balance enquiry and mini statement through each provider, AEPS bank
// list, AEPS form and e-KYC checks, preference, and settlement of the AEPS wallet to the main wallet,
// the distributor or a bank account). Customers' bank accounts are kept per Aadhaar number.
package backend;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static backend.Backend.json;
import static backend.Backend.m;
import static backend.Backend.map;
import static backend.Backend.money;
import static backend.Backend.o;

final class AepsOps {
    private AepsOps() { }

    static final BigDecimal MIN = new BigDecimal("100"), MAX = new BigDecimal("10000");
    /** Provider -> the API name its 2FA is recorded under. */
    static final String NSDL = "NSDL", ISERVEU = "ISERVEU", PAYTM = "PAYTM", PAYSPRINT = "PAYSPRINT",
            RALTEVIK = "RALTEVIK", INSTANTPAY = "INSTANTPAY", AADHAARPAY = "AADHAARPAY", FINGPAY = "AADHAARPAY_FINGPAY";

    static void register(Backend b) {
        // ---- retailer 2FA (daily, or per cash withdrawal)
        b.op("get2FaAadhaar", c -> {
            Backend.User u = authDesc(b, c, 1);
            if (u.aadhaar == null || !u.aadhaar.matches("\\d{12}"))
                return json(map("status", "0", "description", "Aadhaar number not found. Please complete your AEPS KYC."));
            return json(map("status", "1", "IsEditableAadhaar", "NO", "IsDailyTwoFA", "YES", "AadharCardNumber", u.aadhaar,
                    "CompanyName", u.shop));
        });
        // MantraPost2FA_NSDL1(key, tpin, xml, bankCode, aadhaar, bank_SEP_device, lat, lng, isDaily)
        b.op("MantraPost2FA_NSDL1", c -> { twoFa(b, c, NSDL, 2, 4, c.s(8)); return "1"; });
        // MantraPost2FA_iServeU1(key, tpin, xml, bankCode, aadhaar, bankName, device, lng, lat, isDaily)
        b.op("MantraPost2FA_iServeU1", c -> { twoFa(b, c, ISERVEU, 2, 4, c.s(9)); return "1"; });
        // MantraPost2FA_instantPay(key, tpin, xml, bankCode, aadhaar, bankName, device, lng, lat, isDaily)
        b.op("MantraPost2FA_instantPay", c -> { twoFa(b, c, INSTANTPAY, 2, 4, c.s(9)); return "1"; });
        // MantraPost2FA1 (Aadhaar Pay, RNFI)(key, tpin, xml, bankCode, aadhaar, number, bank_SEP_device, isDaily)
        b.op("MantraPost2FA1", c -> { twoFa(b, c, AADHAARPAY, 2, 4, c.s(7)); return "1"; });
        // MantraPost2FA_Fingpay1(key, tpin, xml, aadhaar, device, lng, lat, isDaily)
        b.op("MantraPost2FA_Fingpay1", c -> { twoFa(b, c, FINGPAY, 2, 3, c.s(7)); return "1"; });
        // MantraPost2FA_PaySprint(key, tpin, xml, bankCode, aadhaar, bankName, lng, lat, device): daily only
        b.op("MantraPost2FA_PaySprint", c -> { twoFa(b, c, PAYSPRINT, 2, 4, "true"); return "1"; });
        // MantraPost2FA_Raltevik1(key, tpin, xml, aadhaar, device, lng, lat, isDaily) -> 100<reference>
        b.op("MantraPost2FA_Raltevik1", c -> "100" + twoFa(b, c, RALTEVIK, 2, 3, c.s(7)).get("Ref"));
        // MantraPost2FA_PAYTM3(key, tpin, xml, bankCode, aadhaar, bankName, lng, lat, bioAuthType, isDaily):
        // the bank answers later; the reply is 5_SEP_<code> to poll Paytm2FA_GetCallBack1 with.
        b.op("MantraPost2FA_PAYTM3", c -> {
            Map<String, String> r = twoFa(b, c, PAYTM, 2, 4, "MERCHANT_BIO_AUTH".equals(c.s(8)) ? "false" : c.s(9));
            r.put("Pending", "1");
            return "5_SEP_" + r.get("Code");
        });
        b.op("Paytm2FA_GetCallBack1", c -> {
            for (Backend.User u : b.users.values())
                for (Map<String, String> r : b.find("aeps2fa:" + u.id, r -> r.get("Code").equals(c.s(0)))) {
                    r.remove("Pending");
                    return "100" + r.get("Ref");
                }
            return "No 2FA request found for " + c.s(0) + ".";
        });
        // paysprint_DoCW2FA(key, tpin, aadhaar, lat, lng, device, xml): cash 2FA, JSON reply
        b.op("paysprint_DoCW2FA", c -> {
            try {
                Map<String, String> r = twoFa(b, c, PAYSPRINT, 6, 2, "false");
                return json(map("status", "1", "MerAuthTxnId", r.get("Ref"), "description", "2FA done"));
            } catch (Backend.Reply e) {
                if (e.text.equals("Invalid TPin") || e.text.equals("Invalid Input")) throw e;
                return json(map("status", "0", "description", e.text));
            }
        });
        b.op("CheckPaysprint2FA", c -> {
            Backend.User u = authDesc(b, c, -1);
            return json(map("status", "1", "2FA", done2fa(b, u, PAYSPRINT) ? "1" : "0", "description", ""));
        });

        // ---- banks
        b.op("GetAEPSBanksByAPI", c -> {
            Backend.User u = b.auth(c, 0, 1);
            if (!u.id.equalsIgnoreCase(c.s(2))) return "Invalid Input";
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> k : b.banks)
                out.add(map("iINNo", k.get("IIN"), "id", k.get("BankID"), "activeFlag", "1", "bankName", k.get("BankName"),
                        "details", c.s(3) + " AEPS"));
            return "100" + json(out);
        });
        b.op("AepsSettlementBankList", c -> {
            List<String> names = new ArrayList<>();
            for (Map<String, String> k : b.banks) names.add(k.get("BankName"));
            return "100" + json(names);
        });

        // ---- cash withdrawal, provider by provider (reply 100{json} / 101 failure / 123 retry)
        // MantraPostCashWithdrawal_NSDL_New(key, tpin, xml, bankNo, aadhaar, amount, mobile, bank_SEP_device, lat, lng)
        b.op("MantraPostCashWithdrawal_NSDL_New", c -> withdrawal(b, c, NSDL, 2, 3, 4, 5, 6, bankOf(c.s(7))));
        // MantraPostCashWithdrawal_iServeU(key, tpin, xml, bankNo, aadhaar, amount, mobile, bankName, device, lng, lat)
        b.op("MantraPostCashWithdrawal_iServeU", c -> withdrawal(b, c, ISERVEU, 2, 3, 4, 5, 6, c.s(7)));
        b.op("MantraPostCashWithdrawal_instantPay", c -> withdrawal(b, c, INSTANTPAY, 2, 3, 4, 5, 6, c.s(7)));
        // MantraPostCashWithdrawal_RaltevikNew(key, tpin, xml, bankNo, aadhaar, amount, mobile, bankName, lat, lng, device, bioAuthRef)
        b.op("MantraPostCashWithdrawal_RaltevikNew", c -> withdrawal(b, c, RALTEVIK, 2, 3, 4, 5, 6, c.s(7)));
        // MantraPost2_New(key, tpin, xml, bankNo, aadhaar, amount, mobile, bank_SEP_device): no provider 2FA
        b.op("MantraPost2_New", c -> withdrawal(b, c, null, 2, 3, 4, 5, 6, bankOf(c.s(7))));
        // Paytm: the request is accepted as 100_SEP_<type>_SEP_<id>; GetCallBack_PaytmAEPS_New settles it.
        // MantraPostCashWithdrawal_PaytmAEPS1(key, tpin, xml, bankNo, aadhaar, amount, mobile, bank_SEP_device, lat, lng, bioAuthRef)
        b.op("MantraPostCashWithdrawal_PaytmAEPS1", c -> {
            Backend.User u = b.auth(c, 0, 1);
            List<Map<String, String>> refs = b.find("aeps2fa:" + u.id, r -> r.get("API").equals(PAYTM) && r.get("Type").equals("CASH")
                    && r.get("Ref").equals(c.s(10)) && !r.containsKey("Used"));
            if (refs.isEmpty()) return "Merchant authentication not found. Please do the cash 2FA again.";
            refs.get(0).put("Used", "1");
            String id = String.valueOf(b.nextId());
            b.add("paytmCw:" + u.id, map("Id", id, "Xml", c.s(2), "BankNo", c.s(3), "Aadhaar", c.s(4), "Amount", c.s(5),
                    "Mobile", c.s(6), "Bank", bankOf(c.s(7))));
            return "100_SEP_CW_SEP_" + id;
        });
        // GetCallBack_PaytmAEPS_New(key, tpin, type, transType, transID, device, aadhaar, mobile, amount)
        b.op("GetCallBack_PaytmAEPS_New", c -> {
            Backend.User u = b.auth(c, 0, 1);
            List<Map<String, String>> p = b.find("paytmCw:" + u.id, r -> r.get("Id").equals(c.s(4)));
            if (p.isEmpty()) return "Transaction " + c.s(4) + " not found.";
            Map<String, String> r = p.get(0);
            if (r.containsKey("Reply")) return r.get("Reply");
            String reply;
            try {
                Map<String, String> res = cashWithdrawal(b, u, PAYTM, r.get("Xml"), r.get("BankNo"), r.get("Aadhaar"), money(r.get("Amount")),
                        r.get("Mobile"), r.get("Bank"), false);
                reply = "100" + json(map("transID", res.get("transID"), "responseMessage", json(map("balanceAmount", res.get("balanceamount"),
                        "rrn", res.get("bankrrn"), "depositorMobileNumber", r.get("Mobile"), "responseMessage", "Transaction successful"))));
            } catch (Backend.Reply e) {
                String code = e.text.startsWith("123") ? "123" : "102";
                reply = code + json(map("responseMessage", json(map("responseMessage", e.text.replaceFirst("^\\d{3}", "")))));
            }
            r.put("Reply", reply);
            return reply;
        });
        // paysprint_DoAepsTxn1(key, tpin, bankNo, aadhaar, amount, mobile, txnType, lat, lng, device, bankName, xml, bioAuthRef)
        b.op("paysprint_DoAepsTxn1", c -> {
            Backend.User u = b.auth(c, 0, 1);
            String type = c.s(6);
            Map<String, String> acc;
            if (type.equals("Cash Withdrawal")) {
                Map<String, String> res = cashWithdrawal(b, u, PAYSPRINT, c.s(11), c.s(2), c.s(3), c.amt(4), c.s(5), c.s(10), true);
                return "100" + json(map("bankName", c.s(10), "txnStatus", "SUCCESS", "txnAmount", c.amt(4), "bankBalance", res.get("balanceamount"),
                        "txnMessage", "Transaction successful", "transID", res.get("transID"), "operatorID", res.get("bankrrn"),
                        "maskedAadhaar", masked(c.s(3)), "txnType", "CW", "miniStatementJSON", ""));
            }
            if (!type.equals("Balance Enquiry") && !type.equals("Mini Statement")) return "101Invalid transaction type.";
            acc = enquiry(b, u, PAYSPRINT, c.s(11), c.s(2), c.s(3));
            boolean ms = type.equals("Mini Statement");
            List<Map<String, String>> st = new ArrayList<>();
            if (ms) for (Map<String, String> e : lastEntries(b, c.s(3)))
                st.add(map("date", e.get("Date"), "txnType", e.get("DrCr"), "amount", e.get("Amount"), "narration", e.get("Narration")));
            return "100" + json(map("bankName", c.s(10), "txnStatus", "SUCCESS", "txnAmount", "0.00", "bankBalance", acc.get("Balance"),
                    "txnMessage", "Transaction successful", "transID", "", "operatorID", rrn(b), "maskedAadhaar", masked(c.s(3)),
                    "txnType", ms ? "MS" : "BE", "miniStatementJSON", ms ? json(st) : ""));
        });

        // ---- balance enquiry and mini statement (9 arguments: key, tpin, xml, bankNo, aadhaar, mobile, bank_SEP_device, lat, lng)
        for (String[] p : new String[][]{{"Raltevik", RALTEVIK}, {"NSDL", NSDL}, {"iServeU", ISERVEU}, {"PaytmAEPS", PAYTM}, {"instantPay", INSTANTPAY}})
            b.op("MantraPostBalanceEnquiry_" + p[0], c -> "100" + enquiry(b, b.auth(c, 0, 1), p[1], c.s(2), c.s(3), c.s(4)).get("Balance"));
        b.op("MantraPostMiniStatement_Raltevik", c -> "100" + narrations(b, c, RALTEVIK));
        b.op("MantraPostMiniStatement_NSDL", c -> "100" + narrations(b, c, NSDL));
        b.op("MantraPostMiniStatement_PaytmAEPS", c -> {
            Map<String, String> acc = enquiry(b, b.auth(c, 0, 1), PAYTM, c.s(2), c.s(3), c.s(4));
            List<String> lines = new ArrayList<>();
            for (Map<String, String> e : lastEntries(b, c.s(4)))
                lines.add(e.get("Date") + " " + e.get("Narration") + " " + e.get("DrCr") + " " + e.get("Amount"));
            lines.add(acc.get("Balance"));
            return "100" + json(lines);
        });
        b.op("MantraPostMiniStatement_iServeU", c -> {
            Map<String, String> acc = enquiry(b, b.auth(c, 0, 1), ISERVEU, c.s(2), c.s(3), c.s(4));
            List<Map<String, String>> st = new ArrayList<>();
            for (Map<String, String> e : lastEntries(b, c.s(4)))
                st.add(map("Date", e.get("Date"), "DebitCredit", e.get("DrCr"), "Type", e.get("Narration"), "Amount", e.get("Amount")));
            st.add(map("Date", "", "DebitCredit", "", "Type", "Available balance", "Amount", acc.get("Balance")));
            return "100" + json(o("balanceamount", acc.get("Balance"), "ministatement", st));
        });
        b.op("MantraPostMiniStatement_instantPay", c -> {
            Map<String, String> acc = enquiry(b, b.auth(c, 0, 1), INSTANTPAY, c.s(2), c.s(3), c.s(4));
            List<Map<String, String>> st = statement(b, c.s(4));
            st.add(map("date", "", "txnType", "", "amount", acc.get("Balance"), "narration", "Available balance"));
            return "100" + json(o("balanceamount", acc.get("Balance"), "ministatement", st));
        });
        // Old form (7 arguments: key, tpin, xml, bankNo, aadhaar, mobile, bank_SEP_device)
        b.op("MantraPostBalanceEnquiry", c -> "_SEP_" + enquiry(b, b.auth(c, 0, 1), null, c.s(2), c.s(3), c.s(4)).get("Balance"));
        b.op("MantraPostMiniStatement", c -> {
            Map<String, String> acc = enquiry(b, b.auth(c, 0, 1), null, c.s(2), c.s(3), c.s(4));
            return "100" + json(o("balanceamount", acc.get("Balance"), "ministatement", statement(b, c.s(4))));
        });

        // ---- Aadhaar Pay
        // CheckForAeps2: the AEPS form status, as the mATM onboarding check answers it
        b.op("CheckForAeps2", c -> {
            Backend.User u = b.auth(c, 0, 1);
            return MatmOps.formStatus(u, u.more.getOrDefault("aepsForm", "deducted"));
        });
        b.op("aadhaarPay_switch", c -> {
            Backend.User u = b.auth(c, 0, 1);
            if (!u.id.equalsIgnoreCase(c.s(2))) return "Invalid Input";
            return u.more.getOrDefault("aadhaarPaySwitch", "RNFI");
        });
        b.op("ekyc_CheckKyc_AadhaarPay", c -> {
            Backend.User u = b.auth(c, 0, -1);
            String type = !"1".equals(u.more.getOrDefault("ekyc", "1")) ? "-1" : done2fa(b, u, AADHAARPAY) ? "1" : "0";
            // The e-KYC screen splits this reply on _SEP_: [1] is the name and [2] the PAN.
            return json(map("status", "1", "TYPE", type, "description", type.equals("-1") ? "e-KYC pending" : "e-KYC done",
                    "NameArray", "_SEP_" + u.name + "_SEP_" + u.pan + "_SEP_"));
        });
        // AadhaarPayMantraPost_New(key, tpin, xml, bankNo, aadhaar, amount, mobile, bankName, device);
        // a failure is its code followed by {message}
        b.op("AadhaarPayMantraPost_New", c -> {
            Backend.User u = b.auth(c, 0, 1);
            Map<String, String> r;
            try {
                r = purchase(b, u, AADHAARPAY, c.s(2), c.s(3), c.s(4), c.amt(5), c.s(6), c.s(7));
            } catch (Backend.Reply e) {
                return e.text.substring(0, 3) + json(map("message", e.text.substring(3)));
            }
            r.put("message", "Aadhaar Pay successful");
            return "100" + json(r);
        });
        // paysprint_AadhaarPay / fingpay_AadhaarPay(key, tpin, bankNo, aadhaar|bankId, amount, mobile, "AadhaarPay", lat, lng, device, bankName, xml)
        b.op("paysprint_AadhaarPay", c -> {
            Backend.User u = b.auth(c, 0, 1);
            Map<String, String> r = purchase(b, u, PAYSPRINT, c.s(11), c.s(2), c.s(3), c.amt(4), c.s(5), c.s(10));
            return "100" + json(map("bankName", c.s(10), "txnStatus", "SUCCESS", "txnAmount", c.amt(4), "bankBalance", r.get("balanceamount"),
                    "txnMessage", "Aadhaar Pay successful", "transID", r.get("transID"), "operatorID", r.get("bankrrn"),
                    "maskedAadhaar", masked(c.s(3)), "txnType", "M", "miniStatementJSON", ""));
        });
        b.op("fingpay_AadhaarPay", c -> {
            Backend.User u = b.auth(c, 0, 1);
            Map<String, String> r = purchase(b, u, FINGPAY, c.s(11), c.s(2), c.s(3), c.amt(4), c.s(5), c.s(10));
            return "100" + json(map("bankName", c.s(10), "txnStatus", "SUCCESS", "txnAmount", c.amt(4), "bankBalance", r.get("balanceamount"),
                    "txnMessage", "Aadhaar Pay successful", "transID", r.get("transID"), "operatorID", r.get("bankrrn"),
                    "maskedAadhaar", masked(c.s(3)), "txnType", "M", "miniStatementJSON", ""));
        });
        // Fingpay_checkEKycNew(key, tpin, serviceType): merchant e-KYC and today's 2FA of the service
        // (AADHAARPAY_FINGPAY here; the CMS part reads the same reply for CMS_FINGPAY).
        b.op("Fingpay_checkEKycNew", c -> {
            Backend.User u = authDesc(b, c, 1);
            String kyc = u.more.getOrDefault("fingpayKyc", "1");
            return json(map("status", "1", "KYC", kyc, "2fa", done2fa(b, u, c.s(2)) ? "1" : "0", "description", kyc.equals("1") ? "e-KYC done" : "e-KYC pending",
                    "merchantLoginId", "FP" + u.id, "merchantLoginPin", Integer.toHexString(u.key.hashCode()), "supermerchantId", "1001",
                    "deviceIMEI", "", "aadhaar", u.aadhaar));
        });
        // ---- PaySprint onboarding: the first check hands out the SDK data; the vendor's confirmation
        // of that onboarding is taken as arrived by the next check.
        b.op("paysprint_checkOnBoarding", c -> {
            Backend.User u = authDesc(b, c, 1);
            String state = u.more.getOrDefault("paysprintOnboarding", "");
            if (state.equals("DONE")) return json(map("status", "1", "description", "Onboarded"));
            if (state.equals("LINK")) { u.more.put("paysprintOnboarding", "DONE"); return json(map("status", "1", "description", "Onboarded")); }
            u.more.put("paysprintOnboarding", "LINK");
            return json(map("status", "1", "LINK", "SDK", "pId", "PS" + u.id, "pApiKey", Integer.toHexString(u.key.hashCode()),
                    "mCode", u.id, "mobile", u.mobile, "firm", u.shop, "email", u.email, "description", "Onboarding required"));
        });

        // ---- AEPS wallet settlement
        // RedeemToTrading(key, tpin, amount): AEPS wallet -> own main wallet
        b.op("RedeemToTrading", c -> {
            Backend.User u = b.auth(c, 0, 1);
            Backend.Txn t = b.debit(u, true, "AEPS_TO_MAIN", "", u.id, c.amt(2), BigDecimal.ZERO, "Insufficient AEPS wallet balance.");
            Backend.Txn in = b.credit(u, false, "AEPS_TO_MAIN_CREDIT", "", u.id, c.amt(2));
            t.prodName = "AEPS Settlement to Main Wallet";
            in.prodName = "AEPS Settlement";
            t.extra.putAll(map("mainBefore", m(in.before), "mainAfter", m(in.after)));
            return "1";
        });
        b.op("RedeemToTradingGetTop", c -> top(b, b.auth(c, 0, 1), "AEPS_TO_MAIN"));
        // RedeemToDistributor(key, tpin, amount): AEPS wallet -> the parent distributor's main wallet
        b.op("RedeemToDistributor", c -> {
            Backend.User u = b.auth(c, 0, 1);
            Backend.User d = b.users.get(u.parent);
            if (d == null) return "No distributor linked to your account.";
            Backend.Txn t = b.debit(u, true, "AEPS_TO_DIST", "", d.id, c.amt(2), BigDecimal.ZERO, "Insufficient AEPS wallet balance.");
            Backend.Txn in = b.credit(d, false, "CREDIT", "", u.id, c.amt(2));
            in.remark = "AEPS settlement from retailer " + u.id;
            t.prodName = "AEPS Settlement to Distributor";
            return "1";
        });
        b.op("RedeemToDistributorGetTop", c -> top(b, b.auth(c, 0, 1), "AEPS_TO_DIST"));
        // To a saved, approved bank account: same checks, charges and record as the bank transfer.
        b.op("ConfirmRedeemToBank1", c -> b.ops.get("ConfirmBankTransfer").run(c));
        b.op("RedeemToBank1", c -> b.ops.get("DoBankTransfer").run(c));
        b.op("RedeemToBankGetTop", c -> {
            Backend.User u = b.auth(c, 0, 1);
            List<Map<String, String>> out = new ArrayList<>();
            for (Backend.Txn t : b.txnsOf(u, t -> t.type.equals("BANK_TRANSFER")))
                out.add(map("UserKey", u.key, "Amount", t.amount, "AccountNumber", t.extra.get("account"), "IFSCCode", t.extra.get("ifsc"),
                        "BankName", t.extra.get("bank"), "AccountType", t.extra.get("accountType"), "AddedOn", t.ts(), "Channel", t.extra.get("channel"),
                        "AccountHolderName", t.extra.get("beneName"), "AEPSWalletBalance", t.after, "SettlementAmount", t.amount,
                        "SettlementCharge", t.extra.get("serviceCharge"), "GSTOnSettlementCharges", t.extra.get("gst")));
            return out.isEmpty() ? "No settlement found." : "100" + json(out);
        });

        // ---- AEPS preference (which provider the AEPS button opens)
        b.op("GetUserAepsPreference", c -> {
            Backend.User u = b.auth(c, 0, 1);
            if (!u.id.equalsIgnoreCase(c.s(2))) return "Invalid Input";
            return "100" + preference(u);
        });
        b.op("UpdateUserAepsPreference", c -> {
            Backend.User u = b.auth(c, 0, 1);
            if (!u.id.equalsIgnoreCase(c.s(2))) return "Invalid Input";
            boolean known = false;
            for (String[] a : APIS) known |= a[0].equals(c.s(3));
            if (!known) return "Invalid preference " + c.s(3);
            u.more.put("aepsPipe", c.s(3));
            return "100" + preference(u);
        });

        // ---- AEPS KYC form
        b.op("getAEPSKyc", c -> {
            Backend.User u = b.auth(c, 0, 1);
            List<Map<String, String>> k = b.records("aepsKyc:" + u.id);
            return k.isEmpty() ? "No AEPS KYC details found." : "100" + json(k);
        });
        // applyForAepsKyc(key, tpin, userID, first, middle, last, company, mobile, altMobile, email, dob, idCard,
        //                 pin, district, stateId, cityId, address, shopPin, shopDistrict, shopState, shopCity, shopAddress)
        b.op("applyForAepsKyc", c -> {
            Backend.User u = b.auth(c, 0, 1);
            if (!u.id.equalsIgnoreCase(c.s(2))) return "Invalid Input";
            if (c.s(3).isEmpty() || c.s(5).isEmpty() || c.s(6).isEmpty()) return "Please enter name and company name.";
            if (!c.s(7).matches("\\d{10}")) return "Please enter a valid mobile number.";
            if (!c.s(12).matches("\\d{6}") || !c.s(17).matches("\\d{6}")) return "Please enter a valid PIN code.";
            if (c.s(11).isEmpty()) return "Please enter the ID card number.";
            b.rows("aepsKyc:" + u.id).clear();
            b.add("aepsKyc:" + u.id, map("FirstName", c.s(3), "MiddleName", c.s(4), "LastName", c.s(5), "CompanyName", c.s(6),
                    "MobileNumber", c.s(7), "AlternateMobile", c.s(8), "EmailID", c.s(9), "DOB", c.s(10), "IDCardNumber", c.s(11),
                    "PinCode", c.s(12), "District", c.s(13), "State", c.s(14), "City", c.s(15), "Address", c.s(16), "ShopPinCode", c.s(17),
                    "ShopDistrict", c.s(18), "ShopState", c.s(19), "ShopCity", c.s(20), "ShopAddress", c.s(21)));
            u.more.put("aepsForm", "pending");
            return "100KYC submitted";
        });

        // ---- retailer e-KYC by Aadhaar OTP and fingerprint (Aadhaar Pay, RNFI)
        b.op("ekyc_sendOTP", c -> {
            Backend.User u = b.auth(c, 0, 1);
            if (!c.s(3).equals(u.aadhaar)) return "Aadhaar number does not match the retailer's Aadhaar.";
            String pk = "PK" + b.nextId(), enc = "FP" + b.nextId();
            b.newOtp(6, "e-KYC of " + u.id, "ekyc:" + u.id);
            b.add("ekyc:" + u.id, map("primaryKeyId", pk, "encodeFPTxnId", enc, "onetimetoken", "", "Aadhaar", c.s(3)));
            return "100" + json(map("primaryKeyId", pk, "encodeFPTxnId", enc, "onetimetoken", "", "mobileNumber", u.mobile));
        });
        b.op("ekyc_resendOTP", c -> {
            Backend.User u = b.auth(c, 0, 1);
            Map<String, String> r = ekyc(b, u, c.s(3), c.s(4));
            b.newOtp(6, "e-KYC of " + u.id, "ekyc:" + u.id);
            return "100" + json(map("primaryKeyId", r.get("primaryKeyId"), "encodeFPTxnId", r.get("encodeFPTxnId"), "onetimetoken", "", "mobileNumber", u.mobile));
        });
        b.op("ekyc_verifyOTP", c -> {
            Backend.User u = b.auth(c, 0, 1);
            Map<String, String> r = ekyc(b, u, c.s(3), c.s(4));
            if (!b.otpOk("ekyc:" + u.id, c.s(5))) return "Invalid OTP";
            r.put("onetimetoken", "OT" + b.nextId());
            return "100" + json(map("primaryKeyId", r.get("primaryKeyId"), "encodeFPTxnId", r.get("encodeFPTxnId"), "onetimetoken", r.get("onetimetoken")));
        });
        // ekyc_doKyc(key, tpin, userID, pk, enc, otp, token, aadhaar, pid)
        b.op("ekyc_doKyc", c -> {
            Backend.User u = b.auth(c, 0, 1);
            Map<String, String> r = ekyc(b, u, c.s(3), c.s(4));
            if (r.get("onetimetoken").isEmpty() || !r.get("onetimetoken").equals(c.s(6))) return "Please verify the OTP first.";
            String p = pidProblem(c.s(8));
            if (p != null) return p;
            u.more.put("ekyc", "1");
            return "100E-KYC done";
        });

        // ---- InstantPay onboarding e-KYC
        b.op("fetchOnboardAadhaar", c -> {
            Backend.User u = authDesc(b, c, 1);
            return json(map("status", "1", "AadharCardNumber", u.aadhaar, "CompanyName", u.shop, "description", ""));
        });
        // DoEkyc_instantPay(key, tpin, lat, lng, aadhaar, mobile)
        b.op("DoEkyc_instantPay", c -> {
            Backend.User u = authDesc(b, c, 1);
            if (!c.s(4).equals(u.aadhaar)) return json(map("status", "0", "description", "Aadhaar number does not match the retailer's Aadhaar."));
            if (!c.s(5).matches("\\d{10}")) return json(map("status", "0", "description", "Please enter a valid mobile number."));
            String ref = "OTPREF" + b.nextId(), hash = Integer.toHexString((u.key + ref).hashCode());
            b.newOtp(6, "InstantPay e-KYC of " + u.id, "ipEkyc:" + ref);
            return json(o("status", "1", "userMob", c.s(5), "aadhaar", masked(c.s(4)), "data", map("otpReferenceID", ref, "hash", hash), "description", "OTP sent"));
        });
        // VerifyEkyc_instantPay(key, tpin, otpRef, hash, otp, aadhaar, mobile)
        b.op("VerifyEkyc_instantPay", c -> {
            Backend.User u = authDesc(b, c, 1);
            if (!Integer.toHexString((u.key + c.s(2)).hashCode()).equals(c.s(3))) return json(map("status", "0", "description", "Invalid request."));
            if (!b.otpOk("ipEkyc:" + c.s(2), c.s(4))) return json(map("status", "0", "description", "Invalid OTP"));
            u.more.put("instantPayEkyc", "1");
            return json(map("status", "1", "description", "e-KYC done"));
        });
    }

    static final String[][] APIS = {{NSDL, "NSDL Payments Bank"}, {ISERVEU, "NSDL Payments Bank V2"}, {PAYTM, "Paytm Payments Bank"},
            {PAYSPRINT, "Fino Payments Bank"}, {RALTEVIK, "City Union Bank"}, {INSTANTPAY, "Yes Bank"}};

    static Map<String, String> ekyc(Backend b, Backend.User u, String pk, String enc) {
        for (Map<String, String> r : b.records("ekyc:" + u.id))
            if (r.get("primaryKeyId").equals(pk) && r.get("encodeFPTxnId").equals(enc)) return r;
        throw new Backend.Reply("e-KYC request not found. Please send the OTP again.");
    }

    static String preference(Backend.User u) {
        List<Map<String, String>> buttons = new ArrayList<>();
        for (String[] a : APIS) buttons.add(map("API", a[0], "ButtonName", a[1]));
        return json(map("AepsPipe", u.more.getOrDefault("aepsPipe", RALTEVIK), "ApiButtons", json(buttons)));
    }

    // ---------------------------------------------------------------- helpers

    /** auth for callers that read {status, description}. */
    static Backend.User authDesc(Backend b, Backend.Call c, int t) {
        try { return b.auth(c, 0, t); }
        catch (Backend.Reply r) { throw new Backend.Reply(json(map("status", "0", "description", r.text))); }
    }

    /**
     * Checks a 2FA request (T-PIN at 1, PID XML at xml, the retailer's own Aadhaar at aad) and
     * records it for the API: daily when isDaily is "true", else a cash 2FA with a one-time reference.
     */
    static Map<String, String> twoFa(Backend b, Backend.Call c, String api, int xml, int aad, String isDaily) {
        Backend.User u = b.auth(c, 0, 1);
        String problem = pidProblem(c.s(xml));
        if (problem != null) throw new Backend.Reply(problem);
        if (!c.s(aad).equals(u.aadhaar)) throw new Backend.Reply("Aadhaar number does not match the retailer's Aadhaar.");
        boolean daily = !"false".equalsIgnoreCase(isDaily);
        return b.add("aeps2fa:" + u.id, map("API", api, "Type", daily ? "DAILY" : "CASH", "Day", LocalDate.now().toString(),
                "Ref", "BIO" + b.nextId() + (1000 + b.random.nextInt(9000)), "Code", "TC" + b.nextId(), "Time", Backend.TS.format(LocalDateTime.now())));
    }

    static boolean done2fa(Backend b, Backend.User u, String api) {
        String today = LocalDate.now().toString();
        return !b.find("aeps2fa:" + u.id, r -> r.get("API").equals(api) && r.get("Type").equals("DAILY") && r.get("Day").equals(today)
                && !r.containsKey("Pending")).isEmpty();
    }

    static final Pattern DATA = Pattern.compile("<Data[^>]*>([^<]+)</Data>");
    static final Pattern ERR = Pattern.compile("errCode=\"(\\d+)\"");

    /** Why the PID block from the RD service cannot be used, or null when it carries a capture. */
    static String pidProblem(String pid) {
        // Only the shape of the PID block is checked here. Any block with a Data element passes,
        // as long as it has no errCode or an errCode of 0. A real Aadhaar-based transaction
        // instead has UIDAI match the encrypted biometric against the Aadhaar record.
        if (pid == null || !pid.contains("<PidData")) return "Biometric data not found. Please capture the fingerprint again.";
        Matcher e = ERR.matcher(pid);
        if (e.find() && !e.group(1).equals("0")) return "Capture failed on the device (error " + e.group(1) + "). Please try again.";
        if (!DATA.matcher(pid).find()) return "Biometric data not found. Please capture the fingerprint again.";
        return null;
    }

    /** Common checks of a customer transaction; throws the reply when one fails. */
    static void check(Backend b, Backend.User u, String api, String xml, String bankNo, String aadhaar) {
        if (api != null && !done2fa(b, u, api)) throw new Backend.Reply("101Please complete your daily 2FA for this service first.");
        if (!aadhaar.matches("\\d{12}")) throw new Backend.Reply("101Invalid Aadhaar number.");
        boolean bank = false;
        for (Map<String, String> k : b.banks) bank |= k.get("IIN").equals(bankNo) || k.get("BankID").equals(bankNo);
        if (!bank) throw new Backend.Reply("101Please choose a valid bank.");
        String p = pidProblem(xml);
        if (p != null) throw new Backend.Reply("123" + p);
    }

    /** The customer's account at the bank, opened on first use with a balance taken from the number. */
    static Map<String, String> account(Backend b, String aadhaar) {
        synchronized (b.rows("aepsAccount")) {
            for (Map<String, String> r : b.rows("aepsAccount")) if (r.get("Aadhaar").equals(aadhaar)) return r;
            // The customer's account is invented on first use with 5000 plus the last four Aadhaar
            // digits as its balance; for example, an Aadhaar number ending in 0123 opens at 5123.
            // A real AEPS service gets the balance from the customer's bank through the AEPS
            // switch instead.
            BigDecimal open = new BigDecimal("5000").add(new BigDecimal(aadhaar.substring(aadhaar.length() - 4)));
            Map<String, String> r = b.add("aepsAccount", map("Aadhaar", aadhaar, "Balance", open));
            entry(b, aadhaar, "CR", open, "Opening balance");
            return r;
        }
    }

    static void entry(Backend b, String aadhaar, String drCr, BigDecimal amount, String narration) {
        b.add("aepsStatement:" + aadhaar, map("Date", Backend.DAY.format(LocalDateTime.now()), "DrCr", drCr, "Amount", amount, "Narration", narration));
    }

    /** Up to the last nine statement lines, newest first. */
    static List<Map<String, String>> lastEntries(Backend b, String aadhaar) {
        List<Map<String, String>> all = b.records("aepsStatement:" + aadhaar);
        List<Map<String, String>> r = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0 && r.size() < 9; i--) r.add(all.get(i));
        return r;
    }

    static List<Map<String, String>> statement(Backend b, String aadhaar) {
        List<Map<String, String>> st = new ArrayList<>();
        for (Map<String, String> e : lastEntries(b, aadhaar))
            st.add(map("date", e.get("Date"), "txnType", e.get("DrCr").equals("DR") ? "Dr" : "Cr", "amount", e.get("Amount"), "narration", e.get("Narration")));
        return st;
    }

    /** NSDL / RalteVik form: [{Narration}...] with the balance as the last Narration. */
    static String narrations(Backend b, Backend.Call c, String api) {
        Map<String, String> acc = enquiry(b, b.auth(c, 0, 1), api, c.s(2), c.s(3), c.s(4));
        List<Map<String, String>> st = new ArrayList<>();
        for (Map<String, String> e : lastEntries(b, c.s(4)))
            st.add(map("Narration", e.get("Date") + " " + e.get("Narration") + " " + e.get("DrCr") + " " + e.get("Amount")));
        st.add(map("Narration", acc.get("Balance")));
        return json(st);
    }

    /** Balance enquiry / mini statement: checks and records the enquiry, returns the account. */
    static Map<String, String> enquiry(Backend b, Backend.User u, String api, String xml, String bankNo, String aadhaar) {
        check(b, u, api, xml, bankNo, aadhaar);
        Map<String, String> acc = account(b, aadhaar);
        b.add("aepsEnquiry:" + u.id, map("API", api == null ? "RNFI" : api, "Aadhaar", aadhaar, "Time", Backend.TS.format(LocalDateTime.now())));
        return acc;
    }

    /** Takes the amount from the customer's account and credits it to the retailer's AEPS wallet. */
    static Map<String, String> cashWithdrawal(Backend b, Backend.User u, String api, String xml, String bankNo, String aadhaar,
                                              BigDecimal amount, String mobile, String bankName, boolean needs2fa) {
        check(b, u, needs2fa ? api : null, xml, bankNo, aadhaar);
        if (amount.compareTo(MIN) < 0 || amount.compareTo(MAX) > 0)
            throw new Backend.Reply("101Amount must be between Rs " + m(MIN) + " and Rs " + m(MAX) + ".");
        if (!mobile.matches("\\d{10}")) throw new Backend.Reply("101Invalid customer mobile number.");
        return move(b, u, api == null ? "RNFI" : api, "AEPS_CW", "AEPS Cash Withdrawal", aadhaar, amount, mobile, bankName);
    }

    /** Aadhaar Pay: a purchase paid from the customer's account into the retailer's AEPS wallet. */
    static Map<String, String> purchase(Backend b, Backend.User u, String api, String xml, String bankNo, String aadhaar,
                                        BigDecimal amount, String mobile, String bankName) {
        check(b, u, api, xml, bankNo, aadhaar);
        if (amount.compareTo(MIN) < 0 || amount.compareTo(MAX) > 0)
            throw new Backend.Reply("101Amount must be between Rs " + m(MIN) + " and Rs " + m(MAX) + ".");
        if (!mobile.matches("\\d{10}")) throw new Backend.Reply("101Invalid customer mobile number.");
        return move(b, u, api, "AADHAAR_PAY", "Aadhaar Pay", aadhaar, amount, mobile, bankName);
    }

    static Map<String, String> move(Backend b, Backend.User u, String api, String type, String name, String aadhaar,
                                    BigDecimal amount, String mobile, String bankName) {
        Map<String, String> acc = account(b, aadhaar);
        synchronized (acc) {
            BigDecimal bal = money(acc.get("Balance"));
            if (bal.compareTo(amount) < 0) throw new Backend.Reply("101Insufficient funds in the customer's account.");
            acc.put("Balance", m(bal.subtract(amount)));
        }
        String rrn = rrn(b);
        entry(b, aadhaar, "DR", amount, "AEPS/" + type + "/" + rrn + "/" + u.shop);
        Backend.Txn t = b.credit(u, true, type, "7140", masked(aadhaar), amount);
        t.prodName = name;
        t.opRef = rrn;
        t.remark = api + " " + bankName;
        t.extra.putAll(map("api", api, "bank", bankName, "mobile", mobile, "aadhaar", masked(aadhaar)));
        return map("balanceamount", acc.get("Balance"), "bankrrn", rrn, "transID", String.valueOf(t.id), "mobilenumber", mobile);
    }

    static String withdrawal(Backend b, Backend.Call c, String api, int xml, int bank, int aad, int amt, int mob, String bankName) {
        Backend.User u = b.auth(c, 0, 1);
        return "100" + json(cashWithdrawal(b, u, api, c.s(xml), c.s(bank), c.s(aad), c.amt(amt), c.s(mob), bankName, api != null));
    }

    static String top(Backend b, Backend.User u, String type) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Backend.Txn t : b.txnsOf(u, t -> t.type.equals(type)))
            out.add(map("UserKey", u.key, "BalanceBefore", t.before, "Amount", t.amount, "BalanceAfter", t.after, "TimeStamp", t.ts(),
                    "AEPSWalletBalance", t.after));
        return out.isEmpty() ? "No settlement found." : "100" + json(out);
    }

    static String bankOf(String bankSepDevice) {
        int i = bankSepDevice.indexOf("_SEP_");
        return i < 0 ? bankSepDevice : bankSepDevice.substring(0, i);
    }

    static String masked(String aadhaar) {
        return aadhaar.length() < 4 ? aadhaar : "XXXXXXXX" + aadhaar.substring(aadhaar.length() - 4);
    }

    static String rrn(Backend b) {
        StringBuilder s = new StringBuilder();
        while (s.length() < 12) s.append(b.random.nextInt(10));
        return s.toString();
    }
}
