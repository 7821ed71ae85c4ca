/*
 * Builds the chip-card data for online, void and reversal messages from the transaction session
 * and the card reader's TLV store. getEncryptedICData picks a tag list by card network and
 * transaction type, reads those tags in one call, and rebuilds them as tag-length-value hex. It
 * also saves that hex and the TVR and TSI into the session. The void and reversal builders add
 * their own 9F5B field. Every builder puts a three-digit decimal length in front, passes the
 * string through Utils.str2HexStr, and encrypts it with KeyManager.
 */
package in.raltevik.payment.sdk;

import android.text.TextUtils;

import com.vanstone.vm20sdk.api.CommonApi;

import timber.log.Timber;

public class OnlineTransactionData extends CommonOnlineTransactionData {

    OnlineTransactionData(TransactionSession mTransactionSession){
        this.mTransactionSession = mTransactionSession;
    }

    /**
     * tagsData is hex, so its length over two gives the byte count; "0102" gives "9F5B020102". The
     * DF1B field always carries 100 zero bytes, which is "DF1B64" plus 200 zeros. That makes 216
     * characters, so the prefix is "216".
     */
    public String getEncryptedVoidICData(String tagsData) {
        int maxVoidIcDataLen = 100;
        String voidIcDataStr = "9F5B"  + String.format("%02X", tagsData.length() / 2) + tagsData;
        // Append a zero-filled DF1B field
        voidIcDataStr += "DF1B" + String.format("%02X", maxVoidIcDataLen) + Utils.bytes2HexString(new byte[maxVoidIcDataLen]);
        int voidIcDataLen = voidIcDataStr.length();
        String voidIcData = String.format("%03d", (voidIcDataLen)) + voidIcDataStr;

        String finalVoidIcDataStr = Utils.str2HexStr(voidIcData);
        return Utils.bytes2HexString(KeyManager.getInstance().getEncryptedData(finalVoidIcDataStr));
    }

    @Override
    public String getCardHolderName() {
        String holderName = "";
        // Only card types 1 and 2 read the name; any other type returns an empty string.
        if((mTransactionSession.cardType ==1) || (mTransactionSession.cardType ==2)){
            // 0x5F20: cardholder name
            String holderNameHex = getTagValue(0x5F20);
            if (holderNameHex != null && !holderNameHex.isEmpty()) {
                // Drops one trailing "/" and returns an empty name when what is left is empty or
                // fails isEnglish.
                holderName = Utils.hexToAscii(holderNameHex).replaceAll("/$", "");
                if (TextUtils.isEmpty(holderName) || !isEnglish(holderName))
                    holderName = "";
            }
        }
        return holderName;
    }


    /**
     * Reads one tag into a 1024-byte buffer and returns only the tagLen[0] bytes the reader
     * filled, as hex, or null when the API returns nonzero.
     */
    public static String getEmvTagValue(int tag) {
        int tagLen[] = new int[1];
        byte value[] = new byte[1024];
        if (CommonApi.Common_GetTLV_Api(tag, value, tagLen) == 0) {
            byte tagValue[] = new byte[tagLen[0]];
            System.arraycopy(value, 0, tagValue, 0, tagLen[0]);
            return Utils.bytes2HexString(tagValue);
        }
        return null;
    }

    @Override
    public String getTagValue(int tag) {
        return getEmvTagValue(tag);
    }


    public String getEncryptedICData(){

        String icdata="";
        String tagsTerminal = "9F06-5F2A-9F09-0084-009B-5F25-0057-9F36-9F03-9F07-009C-5F34-5F24-0081-9F33-9F10-005A-5F20-009A-9F26-9F35-9F27-9F02-0082-9F34-9F1A-9F37-9F1E-9F21-0095-008A-9F6E".replace("-", "");
        String tagsMaster = "5F2A-0084-9F36-9F03-009C-5F34-9F33-9F10-009A-9F26-9F35-9F27-9F02-0082-9F34-9F1A-9F37-9F1E-0095".replace("-", "");
        String tagsType5or8 = "9F06-5F2A-9F09-0084-004F-9F36-9F03-9F07-009C-9F33-9F10-009A-9F26-9F35-9F27-9F02-0082-9F34-9F1A-9F37-9F1E-0095-9F41-5F34".replace("-", "");
        String tagsOther = "9F06-5F2A-9F09-0084-004F-9F36-9F03-9F07-009C-9F33-9F10-009A-9F26-9F35-9F27-9F02-0082-9F34-9F1A-9F37-9F1E-0095-9F41-9F24-DF7C-5F34".replace("-", "");
        // The default list applies unless a rule below replaces it; the transaction-type rule is
        // checked last, so it wins over the network choice.
        String tags = tagsTerminal;
        String network = Utils.getNetworkType(getAid());

        // 0x95: TVR, 0x9B: TSI
        String tvr = getTagValue(0x95);
        String tsi = getTagValue(0x9B);
        if(tvr != null)
            mTransactionSession.tvr = tvr;

        if(tsi != null)
            mTransactionSession.tsi = tsi;


        if (network.equals("master"))
            tags = tagsMaster;
        else if (network.equals("rupay") || network.equals("diners") || network.equals("upi") || network.equals("jcb"))
            tags = tagsOther;

        if (mTransactionSession.transactionType == RaltevikPaymentConstants.MICROATM || mTransactionSession.transactionType == RaltevikPaymentConstants.BALANCE_ENQUIRY)
            tags = tagsType5or8;

        // Each tag takes two bytes, so len is the number of tags requested.
        byte[] mulTags = Utils.hexString2Bytes(tags);
        int len = mulTags.length / 2;
        byte[] tlv = new byte[1024];
        int tlvlen[] = new int[1];
        CommonApi.Common_GetMulTLV_Api(mulTags, len, tlv, tlvlen);
        byte tmp[]=new byte[tlvlen[0]];
        System.arraycopy(tlv, 0, tmp, 0,tmp.length);
        // Each entry is a 2-byte big-endian tag, a 2-byte little-endian length, then the value.
        // The loop checks before reading a header, so an empty response yields no entries.
        int i = 0;
        while (i != tmp.length) {
            byte[] retTag = new byte[2];
            byte[] retLen = new byte[2];
            System.arraycopy(tmp, i, retTag, 0, 2);
            int tagVal;
            // Bytes 9F 02 give tag 0x9F02, which is printed as "9F02"; tag 0x0084 prints as "84"
            // because %X drops leading zeros.
            tagVal = (retTag[0] & 0xFF) <<8 | retTag[1] & 0xFF;
            System.arraycopy(tmp, i + 2, retLen, 0, 2);
            // Length bytes 06 00 decode to 6. An entry with length 0 adds nothing to the output,
            // and only its 4-byte header is skipped.
            int tagLen =(retLen[1]&0xFF)<<8 | retLen[0]&0xFF;
            i = i + 4;

            if (tagLen > 0) {
                icdata += String.format("%X", tagVal);
                icdata += String.format("%02X", tagLen);
                byte[] tagValData = new byte[tagLen];
                System.arraycopy(tmp, i, tagValData, 0, tagLen);
                icdata += Utils.bytes2HexString(tagValData);
                i += tagLen;
            }

        }

        // The plain hex is stored before the length prefix is added; getEncryptedReversalICData
        // starts from it later.
        mTransactionSession.icDataStr = icdata;
        int icDataLen = icdata.length();
        icdata = String.format("%03d", (icDataLen )) + icdata;
        icdata = Utils.str2HexStr(icdata);
        Timber.i("ICDATASTR-FINAL length %d", icdata.length());
        return Utils.bytes2HexString(KeyManager.getInstance().getEncryptedData(icdata));

    }


    /**
     * Uses the icDataStr saved by getEncryptedICData, so it is meant to run after that call.
     * Script results, when present, are added as a 9F5B field whose length is their byte count.
     */
    public String getEncryptedReversalICData(){

        String icdataStr = mTransactionSession.icDataStr;
        if(mTransactionSession.scriptResults!=null){
            byte[] scriptResultsBytes = mTransactionSession.scriptResults;
            icdataStr +="9F5B"+String.format("%02X", scriptResultsBytes.length) + Utils.bytes2HexString(scriptResultsBytes);
        }
        int len = icdataStr.length();
        String dataStr = String.format("%03d", (len )) + icdataStr;
        dataStr = Utils.str2HexStr(dataStr);
        return Utils.bytes2HexString(KeyManager.getInstance().getEncryptedData(dataStr));

    }


}
