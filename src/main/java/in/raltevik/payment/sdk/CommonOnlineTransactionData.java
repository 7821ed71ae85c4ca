/*
 * Builds the card-data fields of an online authorization request from the transaction session held
 * in mTransactionSession. Most getters branch on cardType: type 0 reads values stored on the
 * session, and the other types read card tags through getTagValue, falling back to another tag or
 * a fixed default when the tag comes back empty. Track and PAN data get a length prefix, are
 * encrypted by the KeyManager singleton and are returned as hex. The additional-data getters join
 * fixed literals, per-session flag codes and terminal parameters. For MICROATM and
 * BALANCE_ENQUIRY, getEncryptedTrack2Data writes serviceCodeCondition back to the session, so it
 * must run before getServiceCodeCondition.
 */
package in.raltevik.payment.sdk;

import android.text.TextUtils;

public class CommonOnlineTransactionData {
    /**
     * Every card-data getter dereferences this session and the class never assigns it, so it must
     * be set before any of them is called; getTerminalId, getTagValue and isEnglish work without
     * it.
     */
    TransactionSession mTransactionSession;

    /**
     * Allows only ASCII word characters (\w has no Unicode flag here), whitespace and the listed
     * punctuation, repeated any number of times; because of the trailing *, an empty string also
     * matches.
     */
    public static final String IS_ENGLISH_REGEX =
            "^[ \\w \\d \\s \\. \\& \\+ \\- \\, \\! \\@ \\# \\$ \\% \\^ \\* \\( \\) \\; \\\\ \\/ \\| \\< \\> \\\" \\' \\? \\= \\: \\[ \\] ]*$";

    public String getKSN() {
        return mTransactionSession.ksn;
    }

    public String getMaskedPan() {
        return Utils.getMaskedPan(mTransactionSession.cardNumber);
    }

    public String getMaskedBin() {
        return Utils.getMaskedBinNumber(mTransactionSession.cardNumber);
    }

    /**
     * Null returns false instead of throwing; otherwise the whole text must match
     * IS_ENGLISH_REGEX, so "Pay 100.00 (ok)" passes while a single accented letter such as é makes
     * it fail.
     */
    public static boolean isEnglish(String text) {
        if (text == null) {
            return false;
        }
        return text.matches(IS_ENGLISH_REGEX);
    }

    /**
     * For cardType 0 returns an empty string without reading tags; otherwise prefers tag 0x4F and
     * falls back to tag 0x9F06 when that is empty. getOtherAmount and getAdditionalData hand this
     * result to Utils.getNetworkType to pick the network.
     */
    public String getAid() {
        String aid = "";
        if (mTransactionSession.cardType == 0) {
            return aid;
        } else {
            aid = CommonOnlineTransactionData.this.getTagValue(0x4F);
            if (aid.equalsIgnoreCase("") || aid == null) {
                aid = CommonOnlineTransactionData.this.getTagValue(0x9F06);
            }
            return aid;
        }
    }

    /**
     * Every getter in this class treats an empty result as an absent tag and falls back to another
     * tag, a fixed default or an empty string.
     */
    public String getTagValue(int tag) {
        return "";
    }

    /**
     * Card type 0 uses the stored track1; other types read tag 0x9F1F. The data gets a three-digit
     * decimal length prefix first, so "ABC" becomes "003ABC". That goes through Utils.str2HexStr
     * and KeyManager, and the encrypted bytes come back as a hex string.
     */
    public String getEncryptedTrack1Data() {
        String track1Data = "";
        if (mTransactionSession.cardType == 0) {
            track1Data = mTransactionSession.track1;
        } else {
            track1Data = CommonOnlineTransactionData.this.getTagValue(0x9F1F);
        }
        String str = Utils.str2HexStr(String.format("%03d", track1Data.length()) + track1Data);
        track1Data = Utils.bytes2HexString(KeyManager.getInstance().getEncryptedData(str));
        return track1Data;

    }

    /**
     * Same length-prefix, encrypt and hex steps as track 1, with track2 or tag 0x57 as the source.
     * Two extra steps run first, in this order, so the length prefix counts the final, trimmed
     * data.
     */
    public String getEncryptedTrack2Data() {
        String track2Data = "";
        if (mTransactionSession.cardType == 0) {
            track2Data = mTransactionSession.track2;
        } else {
            track2Data = CommonOnlineTransactionData.this.getTagValue(0x57);
        }
        if (mTransactionSession.transactionType == RaltevikPaymentConstants.MICROATM ||
                mTransactionSession.transactionType == RaltevikPaymentConstants.BALANCE_ENQUIRY) {

            // Runs before the emptiness check below, so for these two types the track must hold a
            // D or = separator followed by at least seven characters, or split/substring throws.
            // It takes characters 4 to 6 after the separator: for "1234567890123456D2912201..."
            // the part after D is "2912201..." and the result is "201", stored on the session for
            // getServiceCodeCondition.
            String serviceCodeCondition = track2Data.replace("D", "=").split("=")[1].substring(4,
                    7);
            mTransactionSession.serviceCodeCondition = serviceCodeCondition;

        }

        if (track2Data != null && !track2Data.isEmpty()) {
            if (mTransactionSession.network.equals("master")) {
                System.out.println("Track2 : Network -> Master");
                // For the "master" network a trailing F is dropped, so "...2201F" is encrypted as
                // "...2201" with a length prefix one smaller; other networks keep the F.
                if (track2Data.substring(track2Data.length() -
                        1).equalsIgnoreCase("F")) {
                    {
                        track2Data = track2Data.substring(0, track2Data.length() - 1);

                        System.out.println("Track2 F padding removed for " +
                                "Mastercard");
                    }
                }
            }
        }

        String str = Utils.str2HexStr(String.format("%03d", track2Data.length()) + track2Data);
        track2Data = Utils.bytes2HexString(KeyManager.getInstance().getEncryptedData(str));
        return track2Data;

    }

    public String getPosEntryMode() {

        // Fallback takes priority over the card type and returns "801"; otherwise card types 0, 1
        // and 2 each map to their own fixed code, and any other type gives "000".
        if (mTransactionSession.isFallback)
            return "801";
        else {
            if (mTransactionSession.cardType == 0)
                return "901";
            else if (mTransactionSession.cardType == 1)
                return "051";
            else if (mTransactionSession.cardType == 2)
                return "071";
            else
                return "000";

        }
    }

    /**
     * Card type 0 formats the session amount as 12 zero-padded digits, adding otherAmount for
     * PURCHASE_WITH_CASHBACK, so amount 1500 with otherAmount 500 gives "000000002000"; other card
     * types return tag 0x9F02 as read.
     */
    public String getAmount() {
        if (mTransactionSession.cardType == 0) {

            if (mTransactionSession.transactionType == RaltevikPaymentConstants.PURCHASE_WITH_CASHBACK) {
                return String.format("%012d", mTransactionSession.amount + mTransactionSession.otherAmount);
            }

            return String.format("%012d", mTransactionSession.amount);
        } else {
            return CommonOnlineTransactionData.this.getTagValue(0x9F02);
        }
    }

    /**
     * Card type 0 returns the stored expiryDate unchanged. Otherwise the first four characters of
     * tag 0x5F24 are used. If that tag is empty, the code takes the four characters of tag 0x57
     * that follow the card number and its one-character separator, positions 17 to 20 for a
     * 16-digit card number. When both tags are empty the result is "0000".
     */
    public String getExpiryDate() {
        if (mTransactionSession.cardType == 0)
            return mTransactionSession.expiryDate;

        else {
            String expiryDate = CommonOnlineTransactionData.this.getTagValue(0x5F24);
            if (expiryDate != null && !expiryDate.isEmpty())
                return expiryDate.substring(0, 4);

            else {
                String track2Data = CommonOnlineTransactionData.this.getTagValue(0x57);
                if (!track2Data.isEmpty())
                    return track2Data.substring(mTransactionSession.cardNumber.length() + 1,
                            mTransactionSession.cardNumber.length() + 5);

                else
                    return "0000";
            }

        }
    }

    /**
     * An empty value becomes "000"; the value is then parsed as hexadecimal, so a non-hex value
     * throws NumberFormatException. A positive value is returned in its original text ("01" stays
     * "01"), while zero, such as "00", is normalized to "000".
     */
    public String getCardSequenceNumber() {
        String cardSequenceNumber = "";
        if (mTransactionSession.cardType == 0) {
            cardSequenceNumber = mTransactionSession.cardSequenceNumber;
        } else {
            cardSequenceNumber = CommonOnlineTransactionData.this.getTagValue(0x5F34);
        }

        if (TextUtils.isEmpty(cardSequenceNumber))
            cardSequenceNumber = "000";
        int value = Integer.parseInt(cardSequenceNumber, 16);
        if (value > 0)
            return cardSequenceNumber;
        return "000";


    }

    /**
     * Card type 0, and MICROATM or BALANCE_ENQUIRY on any card type, return the session's
     * serviceCodeCondition. For those two transaction types getEncryptedTrack2Data fills that
     * field. Otherwise the "rupay" network with card type 1 derives a four-character code from tag
     * 0x57 via parseTag57. Every other case, including a null or empty network, uses tag 0x5F30,
     * or "000" when that tag is empty.
     */
    public String getServiceCodeCondition() {
        System.out.println("getServiceCodeCondition");
        if (mTransactionSession.cardType == 0) {
            return mTransactionSession.serviceCodeCondition;
        } else {
            if (mTransactionSession.transactionType == RaltevikPaymentConstants.MICROATM ||
                    mTransactionSession.transactionType == RaltevikPaymentConstants.BALANCE_ENQUIRY)
                return mTransactionSession.serviceCodeCondition;
            else {
                if (mTransactionSession.network != null && !mTransactionSession.network.isEmpty() && mTransactionSession.network.equals("rupay")) {
                    System.out.println("network = " + mTransactionSession.network);
                    if (mTransactionSession.cardType == 1) { //ICC
                        return parseTag57(CommonOnlineTransactionData.this.getTagValue(0x57));
                    } else { //CTLS
                        String tagValue = CommonOnlineTransactionData.this.getTagValue(0x5F30);
                        if (tagValue != null && !tagValue.isEmpty())
                            return tagValue;
                        else
                            return "000";
                    }
                } else {
                    String tagValue = CommonOnlineTransactionData.this.getTagValue(0x5F30);
                    System.out.println("TAG-5F30 -> " + tagValue);
                    if (tagValue != null && !tagValue.isEmpty())
                        return tagValue;
                    else
                        return "000";
                }
            }
        }
    }

    /**
     * Swaps D for = so either separator works, then puts a 0 in front of the three characters 4 to
     * 6 after the first separator: "1234567890123456D2912201..." gives "0201". A null or empty tag
     * gives "000", one character shorter than a parsed result.
     */
    public String parseTag57(String tag57) {
        String serviceCodeCondition;
        if (tag57 != null && !tag57.isEmpty()) {
            String track2Data = tag57.replace("D", "=");
            serviceCodeCondition = "0" + track2Data.split("=")[1].substring(4, 7);
        } else
            serviceCodeCondition = "000";

        return serviceCodeCondition;
    }

    public String getTerminalId() {
        return TerminalParameters.getInstance().getTid();
    }


    /**
     * The 12-digit zero-padded value is otherAmount, or amount when isRefund is true. Which prefix
     * is put in front depends on the network. Card type 0 detects it from the card number and uses
     * "9090356D" only for PURCHASE_WITH_CASHBACK. Other card types detect it from the AID and use
     * "9090356D" for rupay, diners, upi and jcb whatever the transaction type. A master card with
     * otherAmount 500 gives "0940356D000000000500".
     */
    public String getOtherAmount(boolean isRefund) {
        String format = String.format("%012d", mTransactionSession.otherAmount);

        if (isRefund)
            format = String.format("%012d", mTransactionSession.amount);

        if (mTransactionSession.cardType == 0) {
            String networkType = Utils.getNetworkTypeByCardNumber(mTransactionSession.cardNumber);
            if (networkType.equals("master"))
                return "0940356D" +
                        format;
            else if (mTransactionSession.transactionType == RaltevikPaymentConstants.PURCHASE_WITH_CASHBACK) {
                return "9090356D" +
                        format;
            } else
                return format;
        } else {
            String networkType = Utils.getNetworkType(getAid());
            if (networkType.equals("master"))
                return "0940356D" +
                        format;
            else if (networkType.equals("rupay") || networkType.equals("diners") || networkType.equals("upi") ||
                    networkType.equals("jcb")) {
                return "9090356D" +
                        format;
            } else
                return format;
        }
    }

    /**
     * Only hex-encodes the pin block already stored on the session; unlike the track and PAN
     * getters it does not call KeyManager.
     */
    public String getEncryptedPinData() {
        return Utils.bytes2HexString(mTransactionSession.pinBlockData);
    }

    /**
     * Uses the same three-digit length prefix as the tracks: a 16-digit number is sent as "016"
     * followed by the digits, then encrypted by KeyManager and hex-encoded.
     */
    public String getEncryptedPAN() {
        String cardNumber = mTransactionSession.cardNumber;
        String str = Utils.str2HexStr(String.format("%03d", cardNumber.length()) + cardNumber);
        byte[] encryptedData = KeyManager.getInstance().getEncryptedData(str);
        encryptedData = KeyManager.getInstance().getEncryptedData(str);
        return Utils.bytes2HexString(encryptedData);
    }

    /**
     * Parses the last six characters of the KSN as hexadecimal and adds 100004. A KSN ending in
     * "00000A" gives 10 + 100004 = "100014"; the maximum, "FFFFFF", gives 16877219, so the result
     * has six to eight digits and no padding. The KSN must be at least six characters long and end
     * in hex digits, or substring/parseInt throws.
     */
    public String getStan() {
        String middleString;
        String ksn = mTransactionSession.ksn;
        middleString = ksn.substring(ksn.length() - 6, ksn.length());
        int stanNumber = Integer.parseInt(middleString, 16);
        stanNumber += 100000;
        stanNumber += 4;
        return stanNumber + "";
    }

    /**
     * MICROATM and BALANCE_ENQUIRY always use the MATM layout, whatever the network. Otherwise
     * only the "master" network gets the Mastercard layout; every other network, including an
     * unrecognized one, gets the RuPay layout.
     */
    public String getAdditionalData() {

        if (mTransactionSession.transactionType == RaltevikPaymentConstants.MICROATM ||
                mTransactionSession.transactionType == RaltevikPaymentConstants.BALANCE_ENQUIRY)
            return getAdditionalDataRupayForMatm();
        if (mTransactionSession.cardType == 0) {
            String networkType = Utils.getNetworkTypeByCardNumber(mTransactionSession.cardNumber);
            if (networkType.equals("master"))
                return getAdditionalDataMaster();
            else
                return getAdditionalDataRupay();
        } else {
            String networkType = Utils.getNetworkType(getAid());
            if (networkType.equals("master"))
                return getAdditionalDataMaster();
            else
                return getAdditionalDataRupay();
        }
    }

    /**
     * The aid argument is ignored for card type 0, where the network comes from the card number.
     */
    public String getNetworkType(String aid) {
        String networkType;
        if (mTransactionSession.cardType == 0) {
            networkType = Utils.getNetworkTypeByCardNumber(mTransactionSession.cardNumber);
        } else {
            networkType = Utils.getNetworkType(aid);
        }

        return networkType;
    }

    /**
     * Nine zeros, then "9" for an mPOS session or "0", then the fixed "300356" and the merchant
     * pincode left-padded with zeros to 10. That gives 26 characters when the pincode fits in 10.
     */
    public String getAdditionalDataMaster() {
        String value = "000000000";
        value = value + (mTransactionSession.mpos ? "9" : "0");
        value = value + "300356" + Utils.padLeftZeros(TerminalParameters.getInstance().getMerchantPincode(), 10);
        return value;
    }

    /**
     * Differs from getAdditionalDataRupay only in its two fixed literals, "1712" and "29" instead
     * of "1112" and "39". The other parts are one-character codes, a 9-digit zero-padded pincode
     * and a 20-character space-padded address, 41 characters in all when both fit.
     */
    public String getAdditionalDataRupayForMatm() {
        String pinValidityCode = "1";
        String terminalType = "1";

        String cardPresenceCode = "4";

        // Card type 2 marks card presence as "8"; all others keep "4".
        if (mTransactionSession.cardType == 2) {
            cardPresenceCode = "8";
        }

        // A PIN that was entered and not verified offline counts as online PIN and gives "2";
        // otherwise card types 1 and 2 give "1" and the rest "0".
        if (mTransactionSession.isPinEntered && !mTransactionSession.isOfflinePin) {
            pinValidityCode = "2";
        } else {
            if (mTransactionSession.cardType == 1 || mTransactionSession.cardType == 2)
                pinValidityCode = "1";
            else
                pinValidityCode = "0";
        }
        // Card types 0, 1 and 2 map to terminal types "2", "3" and "4"; any other type gives "0".
        if (mTransactionSession.cardType == 0)
            terminalType = "2";
        else if (mTransactionSession.cardType == 1)
            terminalType = "3";
        else if (mTransactionSession.cardType == 2)
            terminalType = "4";
        else
            terminalType = "0";

        String pinEntryCapabilityCode = "3";
        // Online PIN wins with "2"; offline PIN, signature or PIN bypass give "3"; no verification
        // at all gives "1".
        if (mTransactionSession.isPinEntered && !mTransactionSession.isOfflinePin) {
            pinEntryCapabilityCode = "2";
        } else if (mTransactionSession.isOfflinePin || mTransactionSession.isSignature ||
                mTransactionSession.isPinBypass)
            pinEntryCapabilityCode = "3";
        else
            pinEntryCapabilityCode = "1";

        String terminalPutcapabilityCode = "0";
        String terminalOutputCapabilityCode = "0";

        // Input capability is "1" for card types 1 and 2, but output capability becomes "2" only
        // for card type 1.
        if (mTransactionSession.cardType == 1 || mTransactionSession.cardType == 2) {
            terminalPutcapabilityCode = "1";
        }

        if (mTransactionSession.cardType == 1)
            terminalOutputCapabilityCode = "2";

        String additionalMerchantInfo = Utils.padLeftZeros(TerminalParameters.getInstance().getMerchantPincode(), 9);
        String merchantAddress = Utils.padRightSpaces(TerminalParameters.getInstance().getMerchantAddress(), 20);

        // Worked example: card type 1 with online PIN gives "4" "2" "1712" "3" "2" "1" "2" "29",
        // followed by the pincode and the address.
        return cardPresenceCode + pinValidityCode + "1712" +
                terminalType + pinEntryCapabilityCode + terminalPutcapabilityCode + terminalOutputCapabilityCode +
                "29" + additionalMerchantInfo + merchantAddress;
    }


    /**
     * Same field rules and 41-character layout as getAdditionalDataRupayForMatm, built with "1112"
     * and "39". A card type 2 session with no verification starts "8" "1" "1112" "4" "1" "1" "0"
     * "39".
     */
    public String getAdditionalDataRupay() {
        String pinValidityCode = "1";
        String terminalType = "1";
        String cardPresenceCode = "4";
        if (mTransactionSession.cardType == 2) {
            cardPresenceCode = "8";
        }

        if (mTransactionSession.isPinEntered && !mTransactionSession.isOfflinePin) {
            pinValidityCode = "2";
        } else {
            if (mTransactionSession.cardType == 1 || mTransactionSession.cardType == 2)
                pinValidityCode = "1";
            else
                pinValidityCode = "0";
        }
        if (mTransactionSession.cardType == 0)
            terminalType = "2";
        else if (mTransactionSession.cardType == 1)
            terminalType = "3";
        else if (mTransactionSession.cardType == 2)
            terminalType = "4";
        else
            terminalType = "0";

        String pinEntryCapabilityCode = "3";
        if (mTransactionSession.isPinEntered && !mTransactionSession.isOfflinePin) {
            pinEntryCapabilityCode = "2";
        } else if (mTransactionSession.isOfflinePin || mTransactionSession.isSignature ||
                mTransactionSession.isPinBypass)
            pinEntryCapabilityCode = "3";
        else
            pinEntryCapabilityCode = "1";

        String terminalPutcapabilityCode = "0";
        String terminalOutputCapabilityCode = "0";
        if (mTransactionSession.cardType == 1 || mTransactionSession.cardType == 2) {
            terminalPutcapabilityCode = "1";
        }

        if (mTransactionSession.cardType == 1)
            terminalOutputCapabilityCode = "2";

        String additionalMerchantInfo = Utils.padLeftZeros(TerminalParameters.getInstance().getMerchantPincode(), 9);
        String merchantAddress = Utils.padRightSpaces(TerminalParameters.getInstance().getMerchantAddress(), 20);

        return cardPresenceCode + pinValidityCode + "1112" +
                terminalType + pinEntryCapabilityCode + terminalPutcapabilityCode + terminalOutputCapabilityCode +
                "39" + additionalMerchantInfo + merchantAddress;
    }

    /**
     * Fourteen characters: mPOS flag, fixed "5", chip condition, "000", PIN capture capability,
     * "000", verification code and "000". Fallback sets chip condition "2" and capture "0";
     * otherwise card type 0 gives chip condition "1" and other types "0". A non-mPOS, non-fallback
     * card type 1 session with online PIN gives "05000010002000".
     */
    public String getAdditionalPosData() {
        String mpos = (mTransactionSession.mpos ? "9" : "0");

        String dataIdentifier = "5";
        String chipConditionCode = "0";

        if (mTransactionSession.isFallback) {
            chipConditionCode = "2";
        } else {
            chipConditionCode = (mTransactionSession.cardType == 0) ? "1" : "0";
        }

        String onlineOfflinePinCaptureCapability = mTransactionSession.isFallback ? "0" : "1";

        String transactionAudioDataType = "0";

        if (mTransactionSession.isPinEntered && !mTransactionSession.isOfflinePin) {
            transactionAudioDataType = "2";
        } else
            transactionAudioDataType = "1";

        return mpos +
                dataIdentifier + chipConditionCode + "000" +
                onlineOfflinePinCaptureCapability + "000" +
                transactionAudioDataType + "000";
    }

    /**
     * Starts with "2001" plus "P" for online PIN or "S" otherwise. When tag 0x9F6E is present and
     * Utils.isBitSet(value, 3, 8) is false, the code appends "2302" and characters 8 to 11 of the
     * tag. Those are two hex bytes that hexToAscii turns into two characters, so the tag must then
     * hold at least 12 hex characters. "650212" always closes the string, and the merchant TCC
     * from TerminalParameters goes in front: a session without online PIN and no 9F6E gives TCC +
     * "2001S650212".
     */
    public String getTransactionCategoryCode() {
        String tag8205 = mTransactionSession.isPinEntered && !mTransactionSession.isOfflinePin ? "P" : "S";
        String tcc = "2001" + tag8205;

        String field55Dot3Bit3 = getTagValue(0x9F6E);
        if (field55Dot3Bit3 != null && !field55Dot3Bit3.isEmpty() && !Utils.isBitSet(field55Dot3Bit3, 3, 8))
            tcc += "2302" + Utils.hexToAscii(field55Dot3Bit3.substring(8, 12));

        tcc += "650212";
        return TerminalParameters.getInstance().getMerchantTcc() + tcc;
    }

    /**
     * Only card types 1 and 2 read tag 0x5F20. The hex is decoded to text and one trailing slash
     * is removed, so "ABC/" becomes "ABC". A missing tag, another card type, or a name that is
     * only "/" all give an empty string.
     */
    public String getCardHolderName() {
        if (mTransactionSession.cardType == 1 ||
                mTransactionSession.cardType == 2) {
            String tag5F20 = getTagValue(0x5F20);
            if (tag5F20 != null && !tag5F20.isEmpty()) {
                tag5F20 = Utils.hexToAscii(tag5F20);
                //Regex to remove trailing "/" from Cardholder Name
                String finalResult = tag5F20.replaceAll("/$", "");
                if (!TextUtils.isEmpty(finalResult))
                    return finalResult;
            }
        }
        return "";
    }

    /**
     * Decodes tag 0x50 from hex for card types 1 and 2; card type 0 or an empty tag gives an empty
     * string. Unlike getCardHolderName, the decoded text is returned as is.
     */
    public String getCardApplicationName() {
        if (mTransactionSession.cardType == 1 ||
                mTransactionSession.cardType == 2) {
            String tag50 = getTagValue(0x50);
            if (tag50 != null && !tag50.isEmpty()) {
                tag50 = Utils.hexToAscii(tag50);
                return tag50;
            }
        }
        return "";
    }
}
