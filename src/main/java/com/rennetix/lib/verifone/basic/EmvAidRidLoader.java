/*
 * Loads a fixed table of application entries and a fixed list of key records into the IEMV service
 * held by the instance. configureAids fills an array of EmvAidEntry objects with hex tag values.
 * It then sends each non-null entry through updateAID with that entry's own action, its channel
 * and the string from buildTlv. configureRids sends a list of hex strings through updateRID one at
 * a time. In both methods the int argument has the same rule: 3 sends clear calls and returns
 * without loading, and any other value loads. The class keeps no state besides the service
 * reference, so the order of clear and load calls is up to the caller.
 */
package com.rennetix.lib.verifone.basic;

import android.os.RemoteException;
import android.util.Log;

import com.rennetix.lib.verifone.util.caseA.EmvAidEntry;
import com.rennetix.lib.verifone.util.caseA.RidParser;
import com.vfi.smartpos.deviceservice.aidl.IEMV;

/**
 * Holds one IEMV reference and nothing else, so each call acts on the service on its own and
 * nothing here remembers whether a clear or a load ran before. Precondition: the reference must be
 * non-null. A null one makes the first remote call throw NullPointerException, and neither method
 * catches it, because both catch only RemoteException.
 */
public class EmvAidRidLoader {
    /**
     * Package-private and not final, so code in the same package can replace the service after
     * construction. Both methods read the field at every remote call, so a replacement takes
     * effect on the very next call, even partway through a load run from another thread.
     */
    IEMV emvService;
    /**
     * Used by the Log.e lines, the index-0 build log and the RID result logs. The other Log.d and
     * Log.e lines pass the literal text "TAG" instead, so a log filter on this value shows only
     * part of what the two methods write.
     */
    private static final String TAG = "EMV-SetAidRid";

    /**
     * Stores the reference as given and makes no remote call. The service is first used when
     * configureAids or configureRids runs.
     */
    public EmvAidRidLoader(IEMV emvService) {
        this.emvService = emvService;
    }

    /**
     * Compares the argument only with 3 and never passes it on. With 3 it sends the two clear
     * calls and returns. Any other value, 0 and negatives included, builds the 32 fixed entries
     * and sends them. On the load path each entry carries its own action of 1, so the argument
     * does not choose between adding and overwriting there. Nothing is returned; each remote
     * result is only written to the log.
     */
    public void configureAids(int overWriteExisting) {
        // The 3 tested here is also the first argument of both clear calls. Channels 1 and 2 are
        // the only channel values the load path sets, so the two calls below reach every channel
        // the loaded entries go to.
        if (overWriteExisting == 3) // Clear AID list
        {
            // Each clear call has its own try. If the channel 1 call throws RemoteException, the
            // exception is logged and the channel 2 call is still made. A
            // false return is only logged, and the method returns either way.
            try {
                // Null takes the place of the TLV string that the load path sends. The boolean
                // comes back from the service and is only logged. On the load path channel 1
                // carries 19 entries (indices 0, 12 to 24, 27 to 30 and 32), so this clear covers
                // most of what a load sends.
                boolean ret1 = emvService.updateAID(3, 1, null);
                Log.d("TAG", "Clear AID (smart AID):" + ret1);
            } catch (RemoteException e) {
                Log.e(TAG, "Clear AID (smart AID) exception!", e);
            }
            try {
                // Channel 2 carries the other 13 loaded entries: indices 1 to 9, 25, 26, 31 and
                // 33. This call runs whether the channel-1 clear returned true, returned false or
                // threw.
                boolean ret2 = emvService.updateAID(3, 2, null);
                Log.d("TAG", "Clear AID (CTLS):" + ret2);
            } catch (RemoteException e) {
                Log.e(TAG, "Clear AID (CTLS) exception!", e);
            }
            // The return keeps a clear from also loading. To put entries back, call again with any
            // value other than 3.
            return;
        }

        // There are 34 slots, indices 0 to 33, and exactly 32 are filled. The first run of idx++
        // fills 0 to 9, and the jump further down fills 12 to 33, so slots 10 and 11 stay null.
        // Another entry after index 33 needs this count raised first. Otherwise the store throws
        // ArrayIndexOutOfBoundsException, and since sending starts only after the array is
        // complete, nothing at all is sent.
        int nCount = 34;
        // The array is built in full before the first updateAID. An exception while building,
        // whether from a setter, from buildTlv at index 0 or from an index past 33, leaves the
        // service untouched by this call.
        EmvAidEntry entryData[] = new EmvAidEntry[nCount];
        // Each block below first stores a fresh EmvAidEntry at idx and then sets fields through
        // entryData[idx]. Those setters dereference the slot, so dropping the new line after an
        // idx++ gives a NullPointerException. Dropping an idx++ makes the next block overwrite the
        // previous entry without any error.
        int idx = 0;
        // Index 0, AID A00000002501 on channel 1. With index 1 it is one of only two entries that
        // set CVM_CAPABILITY. It shares TERMINAL_CAPABILITIES 3600C000 with indices 1, 32 and 33,
        // while every other entry that sets that tag uses B6004000.
        entryData[idx] = new EmvAidEntry();
        // The label is stored on the entry and read back through getComment by the send loop's
        // failure log. That is its only use in this method.
        entryData[idx].setComment("Amex");
        // action and channel are public fields read as they are by the send loop, which passes
        // them as the first two arguments of updateAID. Every entry here uses action 1, and the
        // clear path uses 3.
        entryData[idx].action = 1;
        // Channel 1. Index 1 repeats this AID on channel 2, and the send loop turns each record
        // into its own updateAID call.
        entryData[idx].channel = 1;
        // Tag values are hex text handed unchanged to setTag. Nothing in this method checks their
        // length or characters, so a mistyped value only shows up when the service rejects the
        // entry, which the send loop logs with the entry's label.
        entryData[idx].setTag(EmvAidEntry.AID, "A00000002501");
        entryData[idx].setTag(EmvAidEntry.ASI, "00");
        entryData[idx].setTag(EmvAidEntry.APP_VERSION, "0001");
        // FLOOR_LIMIT is eight characters in every entry. The CONTACTLESS_* limits and
        // THRESHOLD_VALUE are twelve. Keep those widths when editing, since this code passes the
        // strings on as typed.
        entryData[idx].setTag(EmvAidEntry.FLOOR_LIMIT, "00000000");
        // CVM_CAPABILITY appears only here and in index 1, with the same value in both.
        entryData[idx].setTag(EmvAidEntry.CVM_CAPABILITY, "F200F0A001");
        // DEFAULT_DDOL 9F3704 is set on every entry except indices 5 and 9.
        entryData[idx].setTag(EmvAidEntry.DEFAULT_DDOL, "9F3704");
        entryData[idx].setTag(EmvAidEntry.TRANSACTION_FLAG_1, "00");
        entryData[idx].setTag(EmvAidEntry.TRANSACTION_FLAG_2, "00");
        // KERNEL_CONFIG is eight characters here. Indices 5 to 9 and 15 to 21 use a
        // sixteen-character value (6C00000000000000) instead. Each entry carries whichever width
        // it is given.
        entryData[idx].setTag(EmvAidEntry.KERNEL_CONFIG, "00000000");
        // Indices 0 and 1 share these three TAC values. Indices 22 to 33 set all three to zeros,
        // apart from TAC_ONLINE in index 24 and TAC_DEFAULT in index 31.
        entryData[idx].setTag(EmvAidEntry.TAC_DENIAL, "DC50FC9800");
        entryData[idx].setTag(EmvAidEntry.TAC_DEFAULT, "0010000000");
        entryData[idx].setTag(EmvAidEntry.TAC_ONLINE, "DE00FC9800");
        entryData[idx].setTag(EmvAidEntry.THRESHOLD_VALUE, "000000000000");
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_FLOOR_LIMIT, "000999999999");
        // 000000000010 is the smallest CONTACTLESS_CVM_LIMIT of any entry. Index 1, the channel-2
        // record for the same AID, uses 000000000500.
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_CVM_LIMIT, "000000000010");
        // POS_ENTRY_MODE and MERCHANT_ID are set on every entry except indices 1, 3 and 13, always
        // with the same values.
        entryData[idx].setTag(EmvAidEntry.POS_ENTRY_MODE, "02");
        entryData[idx].setTag(EmvAidEntry.MERCHANT_ID, "001234567890");
        // TERMINAL_ID is set only on indices 0, 2 and 12. Every other entry leaves it out.
        entryData[idx].setTag(EmvAidEntry.TERMINAL_ID, "001234567890");
        // CURRENCY_CODE is set on every entry with this value. COUNTRY_CODE is left out only on
        // indices 3 and 13.
        entryData[idx].setTag(EmvAidEntry.CURRENCY_CODE, "0356");
        entryData[idx].setTag(EmvAidEntry.COUNTRY_CODE, "0356");
        // ADDITIONAL_CAPABILITIES and TERMINAL_TYPE have the same values on every entry that sets
        // them. Indices 3 and 13 leave both out.
        entryData[idx].setTag(EmvAidEntry.ADDITIONAL_CAPABILITIES, "E0F8C8");
        entryData[idx].setTag(EmvAidEntry.TERMINAL_TYPE, "22");
        entryData[idx].setTag(EmvAidEntry.TERMINAL_CAPABILITIES, "3600C000");
        // Only index 0 is logged while the array is built. The text is what buildTlv returns, the
        // same call the send loop makes later, so this shows the encoded form before any remote
        // call.
        Log.d(TAG, entryData[idx].buildTlv());

        idx++;
        // Index 1, the same AID as index 0 but on channel 2. It has no POS_ENTRY_MODE, MERCHANT_ID
        // or TERMINAL_ID. It is the only entry that sets TARGET_PERCENT, and the only one before
        // index 22 that sets CTLS_OPTIONS. Its tags are set in two groups; the second starts at
        // APP_VERSION.
        entryData[idx] = new EmvAidEntry();
        entryData[idx].setComment("Amex");
        entryData[idx].action = 1;
        entryData[idx].channel = 2;
        entryData[idx].setTag(EmvAidEntry.AID, "A00000002501");
        entryData[idx].setTag(EmvAidEntry.ASI, "00");
        entryData[idx].setTag(EmvAidEntry.DEFAULT_DDOL, "9F3704");
        entryData[idx].setTag(EmvAidEntry.COUNTRY_CODE, "0356");
        entryData[idx].setTag(EmvAidEntry.TAC_DENIAL, "DC50FC9800");
        entryData[idx].setTag(EmvAidEntry.TAC_ONLINE, "DE00FC9800");
        entryData[idx].setTag(EmvAidEntry.TAC_DEFAULT, "0010000000");
        entryData[idx].setTag(EmvAidEntry.KERNEL_CONFIG, "00000000");
        // Here TRANSACTION_FLAG_1 is 01 and TRANSACTION_FLAG_2 is four characters long (0001).
        // Index 0 on channel 1 uses two-character 00 and 00.
        entryData[idx].setTag(EmvAidEntry.TRANSACTION_FLAG_1, "01");
        entryData[idx].setTag(EmvAidEntry.TRANSACTION_FLAG_2, "0001");
        entryData[idx].setTag(EmvAidEntry.CTLS_OPTIONS, "00");
        entryData[idx].setTag(EmvAidEntry.THRESHOLD_VALUE, "000000000000");
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_FLOOR_LIMIT, "000999999999");
        // CONTACTLESS_CVM_LIMIT is 000000000500 here, against 000000000010 on index 0.
        // CONTACTLESS_TRANSACTION_LIMIT is 000000100000, a tag index 0 does not set and a value no
        // other entry uses.
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_CVM_LIMIT, "000000000500");
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_TRANSACTION_LIMIT, "000000100000");

        entryData[idx].setTag(EmvAidEntry.APP_VERSION, "0001");
        entryData[idx].setTag(EmvAidEntry.FLOOR_LIMIT, "00000000");
        // TARGET_PERCENT is set on this entry alone.
        entryData[idx].setTag(EmvAidEntry.TARGET_PERCENT, "000000000000");
        entryData[idx].setTag(EmvAidEntry.ADDITIONAL_CAPABILITIES, "E0F8C8");
        entryData[idx].setTag(EmvAidEntry.CVM_CAPABILITY, "F200F0A001");
        entryData[idx].setTag(EmvAidEntry.ASI, "00");
        entryData[idx].setTag(EmvAidEntry.TERMINAL_CAPABILITIES, "3600C000");
        entryData[idx].setTag(EmvAidEntry.TERMINAL_TYPE, "22");
        entryData[idx].setTag(EmvAidEntry.CTLS_OPTIONS, "01");
        entryData[idx].setTag(EmvAidEntry.CURRENCY_CODE, "0356");

        idx++;
        // Index 2, AID A0000000031010 on channel 2. Index 12 sets the same tags with the same
        // values on channel 1, except CONTACTLESS_CVM_LIMIT: 000000005000 here and 000000500001
        // there. A shared value moved in one block has to be moved in the other as well.
        entryData[idx] = new EmvAidEntry();
        entryData[idx].setComment("visa");
        entryData[idx].action = 1;
        entryData[idx].channel = 2;
        entryData[idx].setTag(EmvAidEntry.AID, "A0000000031010");
        entryData[idx].setTag(EmvAidEntry.ASI, "00");
        // APP_VERSION 008C is used by indices 2 to 4 and 12 to 14. Most other entries use 0002,
        // and 0001, 0200 and 0020 appear on the rest.
        entryData[idx].setTag(EmvAidEntry.APP_VERSION, "008C");
        entryData[idx].setTag(EmvAidEntry.FLOOR_LIMIT, "00000000");
        // B6004000 is the TERMINAL_CAPABILITIES value for every entry that sets the tag, except
        // indices 0, 1, 32 and 33. Indices 6 to 8 and 16 to 18 do not set it at all.
        entryData[idx].setTag(EmvAidEntry.TERMINAL_CAPABILITIES, "B6004000");
        entryData[idx].setTag(EmvAidEntry.DEFAULT_DDOL, "9F3704");
        entryData[idx].setTag(EmvAidEntry.TRANSACTION_FLAG_1, "00");
        entryData[idx].setTag(EmvAidEntry.TRANSACTION_FLAG_2, "00");
        entryData[idx].setTag(EmvAidEntry.KERNEL_CONFIG, "00000000");
        // Indices 2 to 4 and 12 to 14 share this TAC_DENIAL, TAC_DEFAULT and TAC_ONLINE set.
        entryData[idx].setTag(EmvAidEntry.TAC_DENIAL, "DC4000A800");
        entryData[idx].setTag(EmvAidEntry.TAC_DEFAULT, "0010000000");
        entryData[idx].setTag(EmvAidEntry.TAC_ONLINE, "DC4004F800");
        entryData[idx].setTag(EmvAidEntry.TERMINAL_ID, "001234567890");
        entryData[idx].setTag(EmvAidEntry.THRESHOLD_VALUE, "000000000000");
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_FLOOR_LIMIT, "000999999999");
        // Apart from the channel, this is the only value that differs from index 12.
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_CVM_LIMIT, "000000005000");
        entryData[idx].setTag(EmvAidEntry.POS_ENTRY_MODE, "02");
        entryData[idx].setTag(EmvAidEntry.MERCHANT_ID, "001234567890");
        entryData[idx].setTag(EmvAidEntry.CURRENCY_CODE, "0356");
        entryData[idx].setTag(EmvAidEntry.COUNTRY_CODE, "0356");
        entryData[idx].setTag(EmvAidEntry.ADDITIONAL_CAPABILITIES, "E0F8C8");
        entryData[idx].setTag(EmvAidEntry.TERMINAL_TYPE, "22");

        idx++;
        // Index 3, AID A0000000032010 on channel 2, with a shorter tag set: no POS_ENTRY_MODE,
        // MERCHANT_ID, COUNTRY_CODE, ADDITIONAL_CAPABILITIES or TERMINAL_TYPE. Index 13 is its
        // channel-1 twin and leaves out the same tags. The two differ only in
        // CONTACTLESS_CVM_LIMIT.
        entryData[idx] = new EmvAidEntry();
        entryData[idx].setComment("Visa");
        entryData[idx].action = 1;
        entryData[idx].channel = 2;
        entryData[idx].setTag(EmvAidEntry.AID, "A0000000032010");
        entryData[idx].setTag(EmvAidEntry.ASI, "00");
        entryData[idx].setTag(EmvAidEntry.APP_VERSION, "008C");
        entryData[idx].setTag(EmvAidEntry.FLOOR_LIMIT, "00000000");
        entryData[idx].setTag(EmvAidEntry.TERMINAL_CAPABILITIES, "B6004000");
        entryData[idx].setTag(EmvAidEntry.DEFAULT_DDOL, "9F3704");
        entryData[idx].setTag(EmvAidEntry.TRANSACTION_FLAG_1, "00");
        entryData[idx].setTag(EmvAidEntry.TRANSACTION_FLAG_2, "00");
        entryData[idx].setTag(EmvAidEntry.KERNEL_CONFIG, "00000000");
        entryData[idx].setTag(EmvAidEntry.TAC_DENIAL, "DC4000A800");
        entryData[idx].setTag(EmvAidEntry.TAC_DEFAULT, "0010000000");
        entryData[idx].setTag(EmvAidEntry.TAC_ONLINE, "DC4004F800");
        entryData[idx].setTag(EmvAidEntry.THRESHOLD_VALUE, "000000000000");
        entryData[idx].setTag(EmvAidEntry.CURRENCY_CODE, "0356");
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_FLOOR_LIMIT, "000999999999");
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_CVM_LIMIT, "000000005000");

        idx++;
        // Index 4, AID A0000000033010 on channel 2. Index 14 is its channel-1 twin with the same
        // tags. CONTACTLESS_CVM_LIMIT is 000000002000 here and 000000500001 there; every other
        // value matches.
        entryData[idx] = new EmvAidEntry();
        entryData[idx].setComment("visa");
        entryData[idx].action = 1;
        entryData[idx].channel = 2;
        entryData[idx].setTag(EmvAidEntry.AID, "A0000000033010");
        entryData[idx].setTag(EmvAidEntry.ASI, "00");
        entryData[idx].setTag(EmvAidEntry.APP_VERSION, "008C");
        entryData[idx].setTag(EmvAidEntry.FLOOR_LIMIT, "00000000");
        entryData[idx].setTag(EmvAidEntry.TERMINAL_CAPABILITIES, "B6004000");
        entryData[idx].setTag(EmvAidEntry.DEFAULT_DDOL, "9F3704");
        entryData[idx].setTag(EmvAidEntry.TRANSACTION_FLAG_1, "00");
        entryData[idx].setTag(EmvAidEntry.TRANSACTION_FLAG_2, "00");
        entryData[idx].setTag(EmvAidEntry.KERNEL_CONFIG, "00000000");
        entryData[idx].setTag(EmvAidEntry.TAC_DENIAL, "DC4000A800");
        entryData[idx].setTag(EmvAidEntry.TAC_DEFAULT, "0010000000");
        entryData[idx].setTag(EmvAidEntry.TAC_ONLINE, "DC4004F800");
        entryData[idx].setTag(EmvAidEntry.THRESHOLD_VALUE, "000000000000");
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_FLOOR_LIMIT, "000999999999");
        // This CONTACTLESS_CVM_LIMIT is the one value that sets this entry apart from index 14.
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_CVM_LIMIT, "000000002000");
        entryData[idx].setTag(EmvAidEntry.POS_ENTRY_MODE, "02");
        entryData[idx].setTag(EmvAidEntry.MERCHANT_ID, "001234567890");
        entryData[idx].setTag(EmvAidEntry.CURRENCY_CODE, "0356");
        entryData[idx].setTag(EmvAidEntry.COUNTRY_CODE, "0356");
        entryData[idx].setTag(EmvAidEntry.ADDITIONAL_CAPABILITIES, "E0F8C8");
        entryData[idx].setTag(EmvAidEntry.TERMINAL_TYPE, "22");

        idx++;
        // Index 5, AID A0000000041010 on channel 2. It sets no DEFAULT_DDOL and uses the
        // sixteen-character KERNEL_CONFIG. With index 9 it is one of two entries that set
        // CTLS_DATA to 6C00800000000000 and that set CTLS_FLAG_B. Index 9 has the same AID and
        // channel, so the service receives two records for this pair, index 5 first.
        entryData[idx] = new EmvAidEntry();
        entryData[idx].setComment("mastercard");
        entryData[idx].action = 1;
        entryData[idx].channel = 2;
        entryData[idx].setTag(EmvAidEntry.AID, "A0000000041010");
        entryData[idx].setTag(EmvAidEntry.ASI, "00");
        entryData[idx].setTag(EmvAidEntry.APP_VERSION, "0002");
        entryData[idx].setTag(EmvAidEntry.FLOOR_LIMIT, "00000000");
        entryData[idx].setTag(EmvAidEntry.TERMINAL_CAPABILITIES, "B6004000");
        entryData[idx].setTag(EmvAidEntry.TRANSACTION_FLAG_1, "00");
        entryData[idx].setTag(EmvAidEntry.TRANSACTION_FLAG_2, "00");
        // This sixteen-character KERNEL_CONFIG is the same value used by indices 6 to 9 and 15 to
        // 21.
        entryData[idx].setTag(EmvAidEntry.KERNEL_CONFIG, "6C00000000000000");
        // FC50BCA000 and FC50BCF800 are the TAC_DENIAL and TAC_ONLINE for indices 5 to 9 and 15 to
        // 21. TAC_DEFAULT is all zeros in that range except index 6.
        entryData[idx].setTag(EmvAidEntry.TAC_DENIAL, "FC50BCA000");
        entryData[idx].setTag(EmvAidEntry.TAC_DEFAULT, "0000000000");
        entryData[idx].setTag(EmvAidEntry.TAC_ONLINE, "FC50BCF800");
        entryData[idx].setTag(EmvAidEntry.THRESHOLD_VALUE, "000000000000");
        // 999999999999 fills all twelve digits. Only indices 5 and 9 use it for
        // CONTACTLESS_FLOOR_LIMIT; the other nine-filled floor limits keep two or three leading
        // zeros.
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_FLOOR_LIMIT, "999999999999");
        // 000000000500 here, against 000000005000 on index 9, the other record for this AID and
        // channel.
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_CVM_LIMIT, "000000000500");
        // CONTACTLESS_TRANSACTION_LIMIT 000000002000 is shared by indices 5 to 9 and 15 to 21.
        // Indices 0, 2 to 4 and 12 to 14 do not set the tag.
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_TRANSACTION_LIMIT, "000000002000");
        entryData[idx].setTag(EmvAidEntry.POS_ENTRY_MODE, "02");
        entryData[idx].setTag(EmvAidEntry.MERCHANT_ID, "001234567890");
        entryData[idx].setTag(EmvAidEntry.CURRENCY_CODE, "0356");
        entryData[idx].setTag(EmvAidEntry.COUNTRY_CODE, "0356");
        entryData[idx].setTag(EmvAidEntry.ADDITIONAL_CAPABILITIES, "E0F8C8");
        entryData[idx].setTag(EmvAidEntry.TERMINAL_TYPE, "22");
        entryData[idx].setTag(EmvAidEntry.CTLS_DATA, "6C00800000000000");
        // CTLS_FLAG_A is 07 here and 70 on indices 6 and 9. CTLS_FLAG_C is 08 on every entry that
        // sets it, which is indices 5 to 9.
        entryData[idx].setTag(EmvAidEntry.CTLS_FLAG_A, "07");
        entryData[idx].setTag(EmvAidEntry.CTLS_FLAG_B, "30");
        entryData[idx].setTag(EmvAidEntry.CTLS_FLAG_C, "08");

        idx++;
        // Index 6, AID A0000000043060 on channel 2. Unlike index 5 it sets DEFAULT_DDOL, but not
        // TERMINAL_CAPABILITIES, CTLS_DATA or CTLS_FLAG_B. It also sets CTLS_FLAG_A, which indices
        // 7 and 8 leave out.
        entryData[idx] = new EmvAidEntry();
        entryData[idx].setComment("maestro");
        entryData[idx].action = 1;
        entryData[idx].channel = 2;
        entryData[idx].setTag(EmvAidEntry.AID, "A0000000043060");
        entryData[idx].setTag(EmvAidEntry.ASI, "00");
        entryData[idx].setTag(EmvAidEntry.APP_VERSION, "0002");
        entryData[idx].setTag(EmvAidEntry.FLOOR_LIMIT, "00000000");
        entryData[idx].setTag(EmvAidEntry.DEFAULT_DDOL, "9F3704");
        entryData[idx].setTag(EmvAidEntry.TRANSACTION_FLAG_1, "00");
        entryData[idx].setTag(EmvAidEntry.TRANSACTION_FLAG_2, "00");
        entryData[idx].setTag(EmvAidEntry.KERNEL_CONFIG, "6C00000000000000");
        entryData[idx].setTag(EmvAidEntry.TAC_DENIAL, "FC50BCA000");
        // This is the only entry whose TAC_DEFAULT is 0000800000. Indices 16 and 20, the channel-1
        // records for this AID, use 0000000000.
        entryData[idx].setTag(EmvAidEntry.TAC_DEFAULT, "0000800000");
        entryData[idx].setTag(EmvAidEntry.TAC_ONLINE, "FC50BCF800");
        entryData[idx].setTag(EmvAidEntry.THRESHOLD_VALUE, "000000000000");
        // 009999999999 recurs in indices 6 to 8, 15, 19 to 21 and 27 to 33. Indices 16 to 18, the
        // channel-1 records for the AIDs of 6 to 8, use 000999999999 instead.
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_FLOOR_LIMIT, "009999999999");
        // 000000005000 here, against 000000500001 on index 16 for the same AID on channel 1.
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_CVM_LIMIT, "000000005000");
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_TRANSACTION_LIMIT, "000000002000");
        entryData[idx].setTag(EmvAidEntry.POS_ENTRY_MODE, "02");
        entryData[idx].setTag(EmvAidEntry.MERCHANT_ID, "001234567890");
        entryData[idx].setTag(EmvAidEntry.CURRENCY_CODE, "0356");
        entryData[idx].setTag(EmvAidEntry.COUNTRY_CODE, "0356");
        entryData[idx].setTag(EmvAidEntry.ADDITIONAL_CAPABILITIES, "E0F8C8");
        entryData[idx].setTag(EmvAidEntry.TERMINAL_TYPE, "22");
        entryData[idx].setTag(EmvAidEntry.CTLS_FLAG_C, "08");
        entryData[idx].setTag(EmvAidEntry.CTLS_FLAG_A, "70");

        idx++;
        // Index 7, AID A0000000042203 on channel 2. Index 17 is its channel-1 record. The two
        // differ in CONTACTLESS_FLOOR_LIMIT and CONTACTLESS_CVM_LIMIT, and only this one sets
        // CTLS_FLAG_C.
        entryData[idx] = new EmvAidEntry();
        entryData[idx].setComment("maestro");
        entryData[idx].action = 1;
        entryData[idx].channel = 2;
        entryData[idx].setTag(EmvAidEntry.AID, "A0000000042203");
        entryData[idx].setTag(EmvAidEntry.ASI, "00");
        entryData[idx].setTag(EmvAidEntry.APP_VERSION, "0002");
        entryData[idx].setTag(EmvAidEntry.FLOOR_LIMIT, "00000000");
        entryData[idx].setTag(EmvAidEntry.DEFAULT_DDOL, "9F3704");
        entryData[idx].setTag(EmvAidEntry.TRANSACTION_FLAG_1, "00");
        entryData[idx].setTag(EmvAidEntry.TRANSACTION_FLAG_2, "00");
        entryData[idx].setTag(EmvAidEntry.KERNEL_CONFIG, "6C00000000000000");
        entryData[idx].setTag(EmvAidEntry.TAC_DENIAL, "FC50BCA000");
        entryData[idx].setTag(EmvAidEntry.TAC_DEFAULT, "0000000000");
        entryData[idx].setTag(EmvAidEntry.TAC_ONLINE, "FC50BCF800");
        entryData[idx].setTag(EmvAidEntry.THRESHOLD_VALUE, "000000000000");
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_FLOOR_LIMIT, "009999999999");
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_CVM_LIMIT, "000000005000");
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_TRANSACTION_LIMIT, "000000002000");
        entryData[idx].setTag(EmvAidEntry.POS_ENTRY_MODE, "02");
        entryData[idx].setTag(EmvAidEntry.MERCHANT_ID, "001234567890");
        entryData[idx].setTag(EmvAidEntry.CURRENCY_CODE, "0356");
        entryData[idx].setTag(EmvAidEntry.COUNTRY_CODE, "0356");
        entryData[idx].setTag(EmvAidEntry.ADDITIONAL_CAPABILITIES, "E0F8C8");
        entryData[idx].setTag(EmvAidEntry.TERMINAL_TYPE, "22");
        entryData[idx].setTag(EmvAidEntry.CTLS_FLAG_C, "08");

        idx++;
        // Index 8, AID A0000000101030 on channel 2. Apart from the AID it sets the same tags and
        // values as index 7. Index 18 is its channel-1 record, with the same pair of limit
        // differences as between 7 and 17.
        entryData[idx] = new EmvAidEntry();
        entryData[idx].setComment("maestro");
        entryData[idx].action = 1;
        entryData[idx].channel = 2;
        entryData[idx].setTag(EmvAidEntry.AID, "A0000000101030");
        entryData[idx].setTag(EmvAidEntry.ASI, "00");
        entryData[idx].setTag(EmvAidEntry.APP_VERSION, "0002");
        entryData[idx].setTag(EmvAidEntry.FLOOR_LIMIT, "00000000");
        entryData[idx].setTag(EmvAidEntry.DEFAULT_DDOL, "9F3704");
        entryData[idx].setTag(EmvAidEntry.TRANSACTION_FLAG_1, "00");
        entryData[idx].setTag(EmvAidEntry.TRANSACTION_FLAG_2, "00");
        entryData[idx].setTag(EmvAidEntry.KERNEL_CONFIG, "6C00000000000000");
        entryData[idx].setTag(EmvAidEntry.TAC_DENIAL, "FC50BCA000");
        entryData[idx].setTag(EmvAidEntry.TAC_DEFAULT, "0000000000");
        entryData[idx].setTag(EmvAidEntry.TAC_ONLINE, "FC50BCF800");
        entryData[idx].setTag(EmvAidEntry.THRESHOLD_VALUE, "000000000000");
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_FLOOR_LIMIT, "009999999999");
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_CVM_LIMIT, "000000005000");
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_TRANSACTION_LIMIT, "000000002000");
        entryData[idx].setTag(EmvAidEntry.POS_ENTRY_MODE, "02");
        entryData[idx].setTag(EmvAidEntry.MERCHANT_ID, "001234567890");
        entryData[idx].setTag(EmvAidEntry.CURRENCY_CODE, "0356");
        entryData[idx].setTag(EmvAidEntry.COUNTRY_CODE, "0356");
        entryData[idx].setTag(EmvAidEntry.ADDITIONAL_CAPABILITIES, "E0F8C8");
        entryData[idx].setTag(EmvAidEntry.TERMINAL_TYPE, "22");
        entryData[idx].setTag(EmvAidEntry.CTLS_FLAG_C, "08");

        idx++;
        // Index 9, the last entry before the jump, repeats index 5's AID and channel. Against
        // index 5 it has CONTACTLESS_CVM_LIMIT 000000005000 instead of 000000000500, CTLS_FLAG_A
        // 70 instead of 07, and CTLS_FLAG_B 28 instead of 30. Every other tag matches. Being later
        // in the array, it is sent after index 5.
        entryData[idx] = new EmvAidEntry();
        entryData[idx].setComment("MasterCard credit or debit");
        entryData[idx].action = 1;
        entryData[idx].channel = 2;
        entryData[idx].setTag(EmvAidEntry.AID, "A0000000041010");
        entryData[idx].setTag(EmvAidEntry.ASI, "00");
        entryData[idx].setTag(EmvAidEntry.APP_VERSION, "0002");
        entryData[idx].setTag(EmvAidEntry.FLOOR_LIMIT, "00000000");
        entryData[idx].setTag(EmvAidEntry.TERMINAL_CAPABILITIES, "B6004000");
        entryData[idx].setTag(EmvAidEntry.TRANSACTION_FLAG_1, "00");
        entryData[idx].setTag(EmvAidEntry.TRANSACTION_FLAG_2, "00");
        entryData[idx].setTag(EmvAidEntry.KERNEL_CONFIG, "6C00000000000000");
        entryData[idx].setTag(EmvAidEntry.TAC_DENIAL, "FC50BCA000");
        entryData[idx].setTag(EmvAidEntry.TAC_DEFAULT, "0000000000");
        entryData[idx].setTag(EmvAidEntry.TAC_ONLINE, "FC50BCF800");
        entryData[idx].setTag(EmvAidEntry.THRESHOLD_VALUE, "000000000000");
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_FLOOR_LIMIT, "999999999999");
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_CVM_LIMIT, "000000005000");
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_TRANSACTION_LIMIT, "000000002000");
        entryData[idx].setTag(EmvAidEntry.POS_ENTRY_MODE, "02");
        entryData[idx].setTag(EmvAidEntry.MERCHANT_ID, "001234567890");
        entryData[idx].setTag(EmvAidEntry.CURRENCY_CODE, "0356");
        entryData[idx].setTag(EmvAidEntry.COUNTRY_CODE, "0356");
        entryData[idx].setTag(EmvAidEntry.ADDITIONAL_CAPABILITIES, "E0F8C8");
        entryData[idx].setTag(EmvAidEntry.TERMINAL_TYPE, "22");
        entryData[idx].setTag(EmvAidEntry.CTLS_DATA, "6C00800000000000");
        entryData[idx].setTag(EmvAidEntry.CTLS_FLAG_A, "70");
        entryData[idx].setTag(EmvAidEntry.CTLS_FLAG_C, "08");
        entryData[idx].setTag(EmvAidEntry.CTLS_FLAG_B, "28");

        // Sets idx straight to 12 instead of incrementing from 9, which leaves slots 10 and 11
        // null; the send loop's null check lets them pass. From here idx++ runs 21 more times, so
        // the last block writes index 33, the final slot of the 34.
        idx = 12;
        // Index 12, the channel-1 record for index 2's AID. See index 2 for the one tag value that
        // differs.
        entryData[idx] = new EmvAidEntry();
        entryData[idx].setComment("visa");
        entryData[idx].action = 1;
        entryData[idx].channel = 1;
        entryData[idx].setTag(EmvAidEntry.AID, "A0000000031010");
        entryData[idx].setTag(EmvAidEntry.ASI, "00");
        entryData[idx].setTag(EmvAidEntry.APP_VERSION, "008C");
        entryData[idx].setTag(EmvAidEntry.FLOOR_LIMIT, "00000000");
        entryData[idx].setTag(EmvAidEntry.TERMINAL_CAPABILITIES, "B6004000");
        entryData[idx].setTag(EmvAidEntry.DEFAULT_DDOL, "9F3704");
        entryData[idx].setTag(EmvAidEntry.TRANSACTION_FLAG_1, "00");
        entryData[idx].setTag(EmvAidEntry.TRANSACTION_FLAG_2, "00");
        entryData[idx].setTag(EmvAidEntry.KERNEL_CONFIG, "00000000");
        entryData[idx].setTag(EmvAidEntry.TAC_DENIAL, "DC4000A800");
        entryData[idx].setTag(EmvAidEntry.TAC_DEFAULT, "0010000000");

        entryData[idx].setTag(EmvAidEntry.TAC_ONLINE, "DC4004F800");
        entryData[idx].setTag(EmvAidEntry.TERMINAL_ID, "001234567890");
        entryData[idx].setTag(EmvAidEntry.THRESHOLD_VALUE, "000000000000");
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_FLOOR_LIMIT, "000999999999");
        // 000000500001 is the CONTACTLESS_CVM_LIMIT for indices 12 to 14 and 16 to 18. Indices 15
        // and 19 to 21 use 000000500000.
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_CVM_LIMIT, "000000500001");
        entryData[idx].setTag(EmvAidEntry.POS_ENTRY_MODE, "02");
        entryData[idx].setTag(EmvAidEntry.MERCHANT_ID, "001234567890");
        entryData[idx].setTag(EmvAidEntry.CURRENCY_CODE, "0356");
        entryData[idx].setTag(EmvAidEntry.COUNTRY_CODE, "0356");
        entryData[idx].setTag(EmvAidEntry.ADDITIONAL_CAPABILITIES, "E0F8C8");
        entryData[idx].setTag(EmvAidEntry.TERMINAL_TYPE, "22");

        idx++;
        // Index 13, the channel-1 record for index 3's AID, with the same shortened tag set as
        // index 3.
        entryData[idx] = new EmvAidEntry();
        entryData[idx].setComment("Visa");
        entryData[idx].action = 1;
        entryData[idx].channel = 1;
        entryData[idx].setTag(EmvAidEntry.AID, "A0000000032010");
        entryData[idx].setTag(EmvAidEntry.ASI, "00");
        entryData[idx].setTag(EmvAidEntry.APP_VERSION, "008C");
        entryData[idx].setTag(EmvAidEntry.FLOOR_LIMIT, "00000000");
        entryData[idx].setTag(EmvAidEntry.TERMINAL_CAPABILITIES, "B6004000");
        entryData[idx].setTag(EmvAidEntry.DEFAULT_DDOL, "9F3704");
        entryData[idx].setTag(EmvAidEntry.TRANSACTION_FLAG_1, "00");
        entryData[idx].setTag(EmvAidEntry.TRANSACTION_FLAG_2, "00");
        entryData[idx].setTag(EmvAidEntry.KERNEL_CONFIG, "00000000");
        entryData[idx].setTag(EmvAidEntry.TAC_DENIAL, "DC4000A800");
        entryData[idx].setTag(EmvAidEntry.TAC_DEFAULT, "0010000000");

        entryData[idx].setTag(EmvAidEntry.TAC_ONLINE, "DC4004F800");
        entryData[idx].setTag(EmvAidEntry.THRESHOLD_VALUE, "000000000000");
        entryData[idx].setTag(EmvAidEntry.CURRENCY_CODE, "0356");
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_FLOOR_LIMIT, "000999999999");
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_CVM_LIMIT, "000000500001");

        idx++;
        // Index 14, the channel-1 record for index 4's AID A0000000033010.
        entryData[idx] = new EmvAidEntry();
        entryData[idx].setComment("visa");
        entryData[idx].action = 1;
        entryData[idx].channel = 1;
        entryData[idx].setTag(EmvAidEntry.AID, "A0000000033010");
        entryData[idx].setTag(EmvAidEntry.ASI, "00");
        entryData[idx].setTag(EmvAidEntry.APP_VERSION, "008C");
        entryData[idx].setTag(EmvAidEntry.FLOOR_LIMIT, "00000000");
        entryData[idx].setTag(EmvAidEntry.TERMINAL_CAPABILITIES, "B6004000");
        entryData[idx].setTag(EmvAidEntry.DEFAULT_DDOL, "9F3704");
        entryData[idx].setTag(EmvAidEntry.TRANSACTION_FLAG_1, "00");
        entryData[idx].setTag(EmvAidEntry.TRANSACTION_FLAG_2, "00");
        entryData[idx].setTag(EmvAidEntry.KERNEL_CONFIG, "00000000");
        entryData[idx].setTag(EmvAidEntry.TAC_DENIAL, "DC4000A800");
        entryData[idx].setTag(EmvAidEntry.TAC_DEFAULT, "0010000000");

        entryData[idx].setTag(EmvAidEntry.TAC_ONLINE, "DC4004F800");
        entryData[idx].setTag(EmvAidEntry.THRESHOLD_VALUE, "000000000000");
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_FLOOR_LIMIT, "000999999999");
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_CVM_LIMIT, "000000500001");
        entryData[idx].setTag(EmvAidEntry.POS_ENTRY_MODE, "02");
        entryData[idx].setTag(EmvAidEntry.MERCHANT_ID, "001234567890");
        entryData[idx].setTag(EmvAidEntry.CURRENCY_CODE, "0356");
        entryData[idx].setTag(EmvAidEntry.COUNTRY_CODE, "0356");
        entryData[idx].setTag(EmvAidEntry.ADDITIONAL_CAPABILITIES, "E0F8C8");
        entryData[idx].setTag(EmvAidEntry.TERMINAL_TYPE, "22");

        idx++;
        // Index 15, AID A0000000041010 on channel 1. Unlike the two channel-2 records for this AID
        // (5 and 9), it sets DEFAULT_DDOL and leaves out CTLS_DATA and the CTLS_FLAG tags. Index
        // 19 later sets exactly the same tags and values on the same channel, so the service gets
        // this record twice, under two labels.
        entryData[idx] = new EmvAidEntry();
        entryData[idx].setComment("mastercard");
        entryData[idx].action = 1;
        entryData[idx].channel = 1;
        entryData[idx].setTag(EmvAidEntry.AID, "A0000000041010");
        entryData[idx].setTag(EmvAidEntry.ASI, "00");
        entryData[idx].setTag(EmvAidEntry.APP_VERSION, "0002");
        entryData[idx].setTag(EmvAidEntry.FLOOR_LIMIT, "00000000");
        entryData[idx].setTag(EmvAidEntry.TERMINAL_CAPABILITIES, "B6004000");
        entryData[idx].setTag(EmvAidEntry.DEFAULT_DDOL, "9F3704");
        entryData[idx].setTag(EmvAidEntry.TRANSACTION_FLAG_1, "00");
        entryData[idx].setTag(EmvAidEntry.TRANSACTION_FLAG_2, "00");
        entryData[idx].setTag(EmvAidEntry.KERNEL_CONFIG, "6C00000000000000");
        entryData[idx].setTag(EmvAidEntry.TAC_DENIAL, "FC50BCA000");
        entryData[idx].setTag(EmvAidEntry.TAC_DEFAULT, "0000000000");

        entryData[idx].setTag(EmvAidEntry.TAC_ONLINE, "FC50BCF800");
        entryData[idx].setTag(EmvAidEntry.THRESHOLD_VALUE, "000000000000");
        // 009999999999 and 000000500000 here, against 000999999999 and 000000500001 on indices 16
        // to 18.
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_FLOOR_LIMIT, "009999999999");
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_CVM_LIMIT, "000000500000");
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_TRANSACTION_LIMIT, "000000002000");
        entryData[idx].setTag(EmvAidEntry.POS_ENTRY_MODE, "02");
        entryData[idx].setTag(EmvAidEntry.MERCHANT_ID, "001234567890");
        entryData[idx].setTag(EmvAidEntry.CURRENCY_CODE, "0356");
        entryData[idx].setTag(EmvAidEntry.COUNTRY_CODE, "0356");
        entryData[idx].setTag(EmvAidEntry.ADDITIONAL_CAPABILITIES, "E0F8C8");
        entryData[idx].setTag(EmvAidEntry.TERMINAL_TYPE, "22");

        idx++;
        // Index 16, AID A0000000043060 on channel 1. Index 20 sets the same AID and channel again,
        // adding TERMINAL_CAPABILITIES and using different contactless limits, and is sent after
        // this one.
        entryData[idx] = new EmvAidEntry();
        entryData[idx].setComment("maestro");
        entryData[idx].action = 1;
        entryData[idx].channel = 1;
        entryData[idx].setTag(EmvAidEntry.AID, "A0000000043060");
        entryData[idx].setTag(EmvAidEntry.ASI, "00");
        entryData[idx].setTag(EmvAidEntry.APP_VERSION, "0002");
        entryData[idx].setTag(EmvAidEntry.FLOOR_LIMIT, "00000000");
        entryData[idx].setTag(EmvAidEntry.DEFAULT_DDOL, "9F3704");
        entryData[idx].setTag(EmvAidEntry.TRANSACTION_FLAG_1, "00");
        entryData[idx].setTag(EmvAidEntry.TRANSACTION_FLAG_2, "00");
        entryData[idx].setTag(EmvAidEntry.KERNEL_CONFIG, "6C00000000000000");
        entryData[idx].setTag(EmvAidEntry.TAC_DENIAL, "FC50BCA000");
        entryData[idx].setTag(EmvAidEntry.TAC_DEFAULT, "0000000000");

        entryData[idx].setTag(EmvAidEntry.TAC_ONLINE, "FC50BCF800");
        entryData[idx].setTag(EmvAidEntry.THRESHOLD_VALUE, "000000000000");
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_FLOOR_LIMIT, "000999999999");
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_CVM_LIMIT, "000000500001");
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_TRANSACTION_LIMIT, "000000002000");
        entryData[idx].setTag(EmvAidEntry.POS_ENTRY_MODE, "02");
        entryData[idx].setTag(EmvAidEntry.MERCHANT_ID, "001234567890");
        entryData[idx].setTag(EmvAidEntry.CURRENCY_CODE, "0356");
        entryData[idx].setTag(EmvAidEntry.COUNTRY_CODE, "0356");
        entryData[idx].setTag(EmvAidEntry.ADDITIONAL_CAPABILITIES, "E0F8C8");
        entryData[idx].setTag(EmvAidEntry.TERMINAL_TYPE, "22");

        idx++;
        // Index 17, the channel-1 record for AID A0000000042203. It matches index 16 apart from
        // the AID.
        entryData[idx] = new EmvAidEntry();
        entryData[idx].setComment("maestro");
        entryData[idx].action = 1;
        entryData[idx].channel = 1;
        entryData[idx].setTag(EmvAidEntry.AID, "A0000000042203");
        entryData[idx].setTag(EmvAidEntry.ASI, "00");
        entryData[idx].setTag(EmvAidEntry.APP_VERSION, "0002");
        entryData[idx].setTag(EmvAidEntry.FLOOR_LIMIT, "00000000");
        entryData[idx].setTag(EmvAidEntry.DEFAULT_DDOL, "9F3704");
        entryData[idx].setTag(EmvAidEntry.TRANSACTION_FLAG_1, "00");
        entryData[idx].setTag(EmvAidEntry.TRANSACTION_FLAG_2, "00");
        entryData[idx].setTag(EmvAidEntry.KERNEL_CONFIG, "6C00000000000000");
        entryData[idx].setTag(EmvAidEntry.TAC_DENIAL, "FC50BCA000");
        entryData[idx].setTag(EmvAidEntry.TAC_DEFAULT, "0000000000");

        entryData[idx].setTag(EmvAidEntry.TAC_ONLINE, "FC50BCF800");
        entryData[idx].setTag(EmvAidEntry.THRESHOLD_VALUE, "000000000000");
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_FLOOR_LIMIT, "000999999999");
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_CVM_LIMIT, "000000500001");
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_TRANSACTION_LIMIT, "000000002000");
        entryData[idx].setTag(EmvAidEntry.POS_ENTRY_MODE, "02");
        entryData[idx].setTag(EmvAidEntry.MERCHANT_ID, "001234567890");
        entryData[idx].setTag(EmvAidEntry.CURRENCY_CODE, "0356");
        entryData[idx].setTag(EmvAidEntry.COUNTRY_CODE, "0356");
        entryData[idx].setTag(EmvAidEntry.ADDITIONAL_CAPABILITIES, "E0F8C8");
        entryData[idx].setTag(EmvAidEntry.TERMINAL_TYPE, "22");

        idx++;
        // Index 18, the channel-1 record for AID A0000000101030. It also carries the same tags and
        // values as index 16 apart from the AID.
        entryData[idx] = new EmvAidEntry();
        entryData[idx].setComment("maestro");
        entryData[idx].action = 1;
        entryData[idx].channel = 1;
        entryData[idx].setTag(EmvAidEntry.AID, "A0000000101030");
        entryData[idx].setTag(EmvAidEntry.ASI, "00");
        entryData[idx].setTag(EmvAidEntry.APP_VERSION, "0002");
        entryData[idx].setTag(EmvAidEntry.FLOOR_LIMIT, "00000000");
        entryData[idx].setTag(EmvAidEntry.DEFAULT_DDOL, "9F3704");
        entryData[idx].setTag(EmvAidEntry.TRANSACTION_FLAG_1, "00");
        entryData[idx].setTag(EmvAidEntry.TRANSACTION_FLAG_2, "00");
        entryData[idx].setTag(EmvAidEntry.KERNEL_CONFIG, "6C00000000000000");
        entryData[idx].setTag(EmvAidEntry.TAC_DENIAL, "FC50BCA000");
        entryData[idx].setTag(EmvAidEntry.TAC_DEFAULT, "0000000000");
        entryData[idx].setTag(EmvAidEntry.TAC_ONLINE, "FC50BCF800");
        entryData[idx].setTag(EmvAidEntry.THRESHOLD_VALUE, "000000000000");

        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_FLOOR_LIMIT, "000999999999");
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_CVM_LIMIT, "000000500001");
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_TRANSACTION_LIMIT, "000000002000");
        entryData[idx].setTag(EmvAidEntry.POS_ENTRY_MODE, "02");
        entryData[idx].setTag(EmvAidEntry.MERCHANT_ID, "001234567890");
        entryData[idx].setTag(EmvAidEntry.CURRENCY_CODE, "0356");
        entryData[idx].setTag(EmvAidEntry.COUNTRY_CODE, "0356");
        entryData[idx].setTag(EmvAidEntry.ADDITIONAL_CAPABILITIES, "E0F8C8");
        entryData[idx].setTag(EmvAidEntry.TERMINAL_TYPE, "22");

        idx++;
        // Index 19 has the same AID, channel, tags and values as index 15. Only the label passed
        // to setComment differs, and it is sent after index 15.
        entryData[idx] = new EmvAidEntry();
        entryData[idx].setComment("MasterCard credit or debit");
        entryData[idx].action = 1;
        entryData[idx].channel = 1;
        entryData[idx].setTag(EmvAidEntry.AID, "A0000000041010");
        entryData[idx].setTag(EmvAidEntry.ASI, "00");
        entryData[idx].setTag(EmvAidEntry.APP_VERSION, "0002");
        entryData[idx].setTag(EmvAidEntry.FLOOR_LIMIT, "00000000");
        entryData[idx].setTag(EmvAidEntry.TERMINAL_CAPABILITIES, "B6004000");
        entryData[idx].setTag(EmvAidEntry.DEFAULT_DDOL, "9F3704");
        entryData[idx].setTag(EmvAidEntry.TRANSACTION_FLAG_1, "00");
        entryData[idx].setTag(EmvAidEntry.TRANSACTION_FLAG_2, "00");
        entryData[idx].setTag(EmvAidEntry.KERNEL_CONFIG, "6C00000000000000");
        entryData[idx].setTag(EmvAidEntry.TAC_DENIAL, "FC50BCA000");
        entryData[idx].setTag(EmvAidEntry.TAC_DEFAULT, "0000000000");
        entryData[idx].setTag(EmvAidEntry.TAC_ONLINE, "FC50BCF800");
        entryData[idx].setTag(EmvAidEntry.THRESHOLD_VALUE, "000000000000");

        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_FLOOR_LIMIT, "009999999999");
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_CVM_LIMIT, "000000500000");
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_TRANSACTION_LIMIT, "000000002000");
        entryData[idx].setTag(EmvAidEntry.POS_ENTRY_MODE, "02");
        entryData[idx].setTag(EmvAidEntry.MERCHANT_ID, "001234567890");
        entryData[idx].setTag(EmvAidEntry.CURRENCY_CODE, "0356");
        entryData[idx].setTag(EmvAidEntry.COUNTRY_CODE, "0356");
        entryData[idx].setTag(EmvAidEntry.ADDITIONAL_CAPABILITIES, "E0F8C8");
        entryData[idx].setTag(EmvAidEntry.TERMINAL_TYPE, "22");

        idx++;
        // Index 20, the second channel-1 record for AID A0000000043060. Against index 16 it adds
        // TERMINAL_CAPABILITIES B6004000. It also uses CONTACTLESS_FLOOR_LIMIT 009999999999 and
        // CONTACTLESS_CVM_LIMIT 000000500000 instead of 000999999999 and 000000500001.
        entryData[idx] = new EmvAidEntry();
        entryData[idx].setComment("MasterCard debit");
        entryData[idx].action = 1;
        entryData[idx].channel = 1;
        entryData[idx].setTag(EmvAidEntry.AID, "A0000000043060");
        entryData[idx].setTag(EmvAidEntry.ASI, "00");
        entryData[idx].setTag(EmvAidEntry.APP_VERSION, "0002");
        entryData[idx].setTag(EmvAidEntry.FLOOR_LIMIT, "00000000");
        entryData[idx].setTag(EmvAidEntry.TERMINAL_CAPABILITIES, "B6004000");
        entryData[idx].setTag(EmvAidEntry.DEFAULT_DDOL, "9F3704");
        entryData[idx].setTag(EmvAidEntry.TRANSACTION_FLAG_1, "00");
        entryData[idx].setTag(EmvAidEntry.TRANSACTION_FLAG_2, "00");
        entryData[idx].setTag(EmvAidEntry.KERNEL_CONFIG, "6C00000000000000");

        entryData[idx].setTag(EmvAidEntry.TAC_DENIAL, "FC50BCA000");
        entryData[idx].setTag(EmvAidEntry.TAC_DEFAULT, "0000000000");
        entryData[idx].setTag(EmvAidEntry.TAC_ONLINE, "FC50BCF800");
        entryData[idx].setTag(EmvAidEntry.THRESHOLD_VALUE, "000000000000");
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_FLOOR_LIMIT, "009999999999");
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_CVM_LIMIT, "000000500000");
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_TRANSACTION_LIMIT, "000000002000");
        entryData[idx].setTag(EmvAidEntry.POS_ENTRY_MODE, "02");
        entryData[idx].setTag(EmvAidEntry.MERCHANT_ID, "001234567890");
        entryData[idx].setTag(EmvAidEntry.CURRENCY_CODE, "0356");
        entryData[idx].setTag(EmvAidEntry.COUNTRY_CODE, "0356");
        entryData[idx].setTag(EmvAidEntry.ADDITIONAL_CAPABILITIES, "E0F8C8");
        entryData[idx].setTag(EmvAidEntry.TERMINAL_TYPE, "22");

        idx++;
        // Index 21, AID A0000000044010 on channel 1. It is the only entry for this AID, so no
        // channel-2 record is built for it. Its tags and values match index 20 apart from the AID.
        entryData[idx] = new EmvAidEntry();
        entryData[idx].setComment("MasterCard");
        entryData[idx].action = 1;
        entryData[idx].channel = 1;
        entryData[idx].setTag(EmvAidEntry.AID, "A0000000044010");
        entryData[idx].setTag(EmvAidEntry.ASI, "00");
        entryData[idx].setTag(EmvAidEntry.APP_VERSION, "0002");
        entryData[idx].setTag(EmvAidEntry.FLOOR_LIMIT, "00000000");
        entryData[idx].setTag(EmvAidEntry.TERMINAL_CAPABILITIES, "B6004000");
        entryData[idx].setTag(EmvAidEntry.DEFAULT_DDOL, "9F3704");
        entryData[idx].setTag(EmvAidEntry.TRANSACTION_FLAG_1, "00");
        entryData[idx].setTag(EmvAidEntry.TRANSACTION_FLAG_2, "00");
        entryData[idx].setTag(EmvAidEntry.KERNEL_CONFIG, "6C00000000000000");

        entryData[idx].setTag(EmvAidEntry.TAC_DENIAL, "FC50BCA000");
        entryData[idx].setTag(EmvAidEntry.TAC_DEFAULT, "0000000000");
        entryData[idx].setTag(EmvAidEntry.TAC_ONLINE, "FC50BCF800");
        entryData[idx].setTag(EmvAidEntry.THRESHOLD_VALUE, "000000000000");
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_FLOOR_LIMIT, "009999999999");
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_CVM_LIMIT, "000000500000");
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_TRANSACTION_LIMIT, "000000002000");
        entryData[idx].setTag(EmvAidEntry.POS_ENTRY_MODE, "02");
        entryData[idx].setTag(EmvAidEntry.MERCHANT_ID, "001234567890");
        entryData[idx].setTag(EmvAidEntry.CURRENCY_CODE, "0356");
        entryData[idx].setTag(EmvAidEntry.COUNTRY_CODE, "0356");
        entryData[idx].setTag(EmvAidEntry.ADDITIONAL_CAPABILITIES, "E0F8C8");
        entryData[idx].setTag(EmvAidEntry.TERMINAL_TYPE, "22");

        idx++;
        // Index 22, AID A0000000651010 on channel 1, the only entry for this AID. It opens the run
        // from 22 to 33, where CTLS_OPTIONS is 31 and CONTACTLESS_TRANSACTION_LIMIT is all nines.
        // It sets no CTLS_DATA, while 23 to 33 all set it to sixteen zeros.
        entryData[idx] = new EmvAidEntry();
        entryData[idx].setComment("jcb");
        entryData[idx].action = 1;
        entryData[idx].channel = 1;
        entryData[idx].setTag(EmvAidEntry.AID, "A0000000651010");
        entryData[idx].setTag(EmvAidEntry.ASI, "00");
        // APP_VERSION 0200 appears only on this entry.
        entryData[idx].setTag(EmvAidEntry.APP_VERSION, "0200");
        entryData[idx].setTag(EmvAidEntry.FLOOR_LIMIT, "00000000");
        entryData[idx].setTag(EmvAidEntry.TERMINAL_CAPABILITIES, "B6004000");
        entryData[idx].setTag(EmvAidEntry.DEFAULT_DDOL, "9F3704");
        // TRANSACTION_FLAG_1 50 and TRANSACTION_FLAG_2 20 are also used by indices 28 and 31 to
        // 33. Indices 25, 26, 29 and 30 use 05 and 00. Index 1 uses 01 and 0001, and the remaining
        // 22 entries use 00 and 00.
        entryData[idx].setTag(EmvAidEntry.TRANSACTION_FLAG_1, "50");
        entryData[idx].setTag(EmvAidEntry.TRANSACTION_FLAG_2, "20");
        entryData[idx].setTag(EmvAidEntry.KERNEL_CONFIG, "00000000");
        // All three TAC values are zeros here, as on most entries from 22 to 33.
        entryData[idx].setTag(EmvAidEntry.TAC_DENIAL, "0000000000");
        entryData[idx].setTag(EmvAidEntry.TAC_DEFAULT, "0000000000");
        entryData[idx].setTag(EmvAidEntry.TAC_ONLINE, "0000000000");
        entryData[idx].setTag(EmvAidEntry.CTLS_OPTIONS, "31");
        entryData[idx].setTag(EmvAidEntry.THRESHOLD_VALUE, "000000000000");
        // CONTACTLESS_FLOOR_LIMIT 000000002001 is one more, read as a digit string, than the
        // CONTACTLESS_CVM_LIMIT of 000000002000 two lines below. Indices 22 to 26 use this floor
        // value; 27 to 33 use 009999999999.
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_FLOOR_LIMIT, "000000002001");
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_CVM_LIMIT, "000000002000");
        // Every entry from 22 to 33 sets CONTACTLESS_TRANSACTION_LIMIT to twelve nines.
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_TRANSACTION_LIMIT, "999999999999");
        entryData[idx].setTag(EmvAidEntry.POS_ENTRY_MODE, "02");
        entryData[idx].setTag(EmvAidEntry.MERCHANT_ID, "001234567890");
        entryData[idx].setTag(EmvAidEntry.CURRENCY_CODE, "0356");
        entryData[idx].setTag(EmvAidEntry.COUNTRY_CODE, "0356");
        entryData[idx].setTag(EmvAidEntry.ADDITIONAL_CAPABILITIES, "E0F8C8");
        entryData[idx].setTag(EmvAidEntry.TERMINAL_TYPE, "22");

        idx++;
        // Index 23, AID A0000003330101 on channel 1. Index 24 has the same AID and channel and is
        // sent right after it. This pair alone uses FLOOR_LIMIT 00002710 and APP_VERSION 0020.
        entryData[idx] = new EmvAidEntry();
        entryData[idx].setComment("jcb");
        entryData[idx].action = 1;
        entryData[idx].channel = 1;
        entryData[idx].setTag(EmvAidEntry.AID, "A0000003330101");
        entryData[idx].setTag(EmvAidEntry.ASI, "00");
        entryData[idx].setTag(EmvAidEntry.APP_VERSION, "0020");
        entryData[idx].setTag(EmvAidEntry.FLOOR_LIMIT, "00002710");
        entryData[idx].setTag(EmvAidEntry.TERMINAL_CAPABILITIES, "B6004000");
        entryData[idx].setTag(EmvAidEntry.DEFAULT_DDOL, "9F3704");
        entryData[idx].setTag(EmvAidEntry.TRANSACTION_FLAG_1, "00");
        entryData[idx].setTag(EmvAidEntry.TRANSACTION_FLAG_2, "00");
        entryData[idx].setTag(EmvAidEntry.KERNEL_CONFIG, "00000000");
        entryData[idx].setTag(EmvAidEntry.TAC_DENIAL, "0000000000");
        entryData[idx].setTag(EmvAidEntry.TAC_DEFAULT, "0000000000");
        entryData[idx].setTag(EmvAidEntry.TAC_ONLINE, "0000000000");
        entryData[idx].setTag(EmvAidEntry.THRESHOLD_VALUE, "000000000000");
        entryData[idx].setTag(EmvAidEntry.CTLS_OPTIONS, "31");
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_FLOOR_LIMIT, "000000002001");
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_CVM_LIMIT, "000000002000");
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_TRANSACTION_LIMIT, "999999999999");
        entryData[idx].setTag(EmvAidEntry.POS_ENTRY_MODE, "02");
        entryData[idx].setTag(EmvAidEntry.MERCHANT_ID, "001234567890");
        entryData[idx].setTag(EmvAidEntry.CURRENCY_CODE, "0356");
        entryData[idx].setTag(EmvAidEntry.COUNTRY_CODE, "0356");
        entryData[idx].setTag(EmvAidEntry.ADDITIONAL_CAPABILITIES, "E0F8C8");
        entryData[idx].setTag(EmvAidEntry.TERMINAL_TYPE, "22");
        // Indices 23 to 33 set CTLS_DATA to sixteen zeros. Only indices 5 and 9 set a different
        // CTLS_DATA, and the rest leave the tag out.
        entryData[idx].setTag(EmvAidEntry.CTLS_DATA, "0000000000000000");

        idx++;
        // Index 24 differs from index 23 in only two tags. TAC_ONLINE is 0000008000 against all
        // zeros, and CONTACTLESS_CVM_LIMIT is 000000002001 against 000000002000, so here the CVM
        // limit equals the floor limit.
        entryData[idx] = new EmvAidEntry();
        entryData[idx].setComment("jcb");
        entryData[idx].action = 1;
        entryData[idx].channel = 1;
        entryData[idx].setTag(EmvAidEntry.AID, "A0000003330101");
        entryData[idx].setTag(EmvAidEntry.ASI, "00");
        entryData[idx].setTag(EmvAidEntry.APP_VERSION, "0020");
        entryData[idx].setTag(EmvAidEntry.FLOOR_LIMIT, "00002710");
        entryData[idx].setTag(EmvAidEntry.TERMINAL_CAPABILITIES, "B6004000");
        entryData[idx].setTag(EmvAidEntry.DEFAULT_DDOL, "9F3704");
        entryData[idx].setTag(EmvAidEntry.TRANSACTION_FLAG_1, "00");
        entryData[idx].setTag(EmvAidEntry.TRANSACTION_FLAG_2, "00");
        entryData[idx].setTag(EmvAidEntry.KERNEL_CONFIG, "00000000");
        entryData[idx].setTag(EmvAidEntry.TAC_DENIAL, "0000000000");
        entryData[idx].setTag(EmvAidEntry.TAC_DEFAULT, "0000000000");
        entryData[idx].setTag(EmvAidEntry.TAC_ONLINE, "0000008000");
        entryData[idx].setTag(EmvAidEntry.THRESHOLD_VALUE, "000000000000");
        entryData[idx].setTag(EmvAidEntry.CTLS_OPTIONS, "31");
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_FLOOR_LIMIT, "000000002001");
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_CVM_LIMIT, "000000002001");
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_TRANSACTION_LIMIT, "999999999999");
        entryData[idx].setTag(EmvAidEntry.POS_ENTRY_MODE, "02");
        entryData[idx].setTag(EmvAidEntry.MERCHANT_ID, "001234567890");
        entryData[idx].setTag(EmvAidEntry.CURRENCY_CODE, "0356");
        entryData[idx].setTag(EmvAidEntry.COUNTRY_CODE, "0356");
        entryData[idx].setTag(EmvAidEntry.ADDITIONAL_CAPABILITIES, "E0F8C8");
        entryData[idx].setTag(EmvAidEntry.TERMINAL_TYPE, "22");
        entryData[idx].setTag(EmvAidEntry.CTLS_DATA, "0000000000000000");

        idx++;
        // Index 25, AID A0000005241010 on channel 2. Index 26 repeats it with identical tags and
        // values, so two equal updateAID calls go out for this pair. Only these two set
        // THRESHOLD_VALUE to 000000000002, and they share FLOOR_LIMIT 00004E20 with index 31.
        entryData[idx] = new EmvAidEntry();
        entryData[idx].setComment("Rupay");
        entryData[idx].action = 1;
        entryData[idx].channel = 2;
        entryData[idx].setTag(EmvAidEntry.AID, "A0000005241010");
        entryData[idx].setTag(EmvAidEntry.ASI, "00");
        entryData[idx].setTag(EmvAidEntry.APP_VERSION, "0002");
        // FLOOR_LIMIT is all zeros everywhere except 00002710 on indices 23 and 24, and 00004E20
        // on indices 25, 26 and 31.
        entryData[idx].setTag(EmvAidEntry.FLOOR_LIMIT, "00004E20");
        entryData[idx].setTag(EmvAidEntry.TERMINAL_CAPABILITIES, "B6004000");
        entryData[idx].setTag(EmvAidEntry.DEFAULT_DDOL, "9F3704");
        entryData[idx].setTag(EmvAidEntry.TRANSACTION_FLAG_1, "05");
        entryData[idx].setTag(EmvAidEntry.TRANSACTION_FLAG_2, "00");
        entryData[idx].setTag(EmvAidEntry.KERNEL_CONFIG, "00000000");
        entryData[idx].setTag(EmvAidEntry.TAC_DENIAL, "0000000000");
        entryData[idx].setTag(EmvAidEntry.TAC_DEFAULT, "0000000000");
        entryData[idx].setTag(EmvAidEntry.TAC_ONLINE, "0000000000");
        entryData[idx].setTag(EmvAidEntry.THRESHOLD_VALUE, "000000000002");
        entryData[idx].setTag(EmvAidEntry.CTLS_OPTIONS, "31");
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_FLOOR_LIMIT, "000000002001");
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_CVM_LIMIT, "000000002000");
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_TRANSACTION_LIMIT, "999999999999");
        entryData[idx].setTag(EmvAidEntry.POS_ENTRY_MODE, "02");
        entryData[idx].setTag(EmvAidEntry.MERCHANT_ID, "001234567890");
        entryData[idx].setTag(EmvAidEntry.CURRENCY_CODE, "0356");
        entryData[idx].setTag(EmvAidEntry.COUNTRY_CODE, "0356");
        entryData[idx].setTag(EmvAidEntry.ADDITIONAL_CAPABILITIES, "E0F8C8");
        entryData[idx].setTag(EmvAidEntry.TERMINAL_TYPE, "22");
        entryData[idx].setTag(EmvAidEntry.CTLS_DATA, "0000000000000000");

        idx++;
        // Index 26 is a copy of index 25 in every field, including the label, and it is sent right
        // after it.
        entryData[idx] = new EmvAidEntry();
        entryData[idx].setComment("Rupay");
        entryData[idx].action = 1;
        entryData[idx].channel = 2;
        entryData[idx].setTag(EmvAidEntry.AID, "A0000005241010");
        entryData[idx].setTag(EmvAidEntry.ASI, "00");
        entryData[idx].setTag(EmvAidEntry.APP_VERSION, "0002");
        entryData[idx].setTag(EmvAidEntry.FLOOR_LIMIT, "00004E20");
        entryData[idx].setTag(EmvAidEntry.TERMINAL_CAPABILITIES, "B6004000");
        entryData[idx].setTag(EmvAidEntry.DEFAULT_DDOL, "9F3704");
        entryData[idx].setTag(EmvAidEntry.TRANSACTION_FLAG_1, "05");
        entryData[idx].setTag(EmvAidEntry.TRANSACTION_FLAG_2, "00");
        entryData[idx].setTag(EmvAidEntry.KERNEL_CONFIG, "00000000");
        entryData[idx].setTag(EmvAidEntry.TAC_DENIAL, "0000000000");
        entryData[idx].setTag(EmvAidEntry.TAC_DEFAULT, "0000000000");
        entryData[idx].setTag(EmvAidEntry.TAC_ONLINE, "0000000000");
        entryData[idx].setTag(EmvAidEntry.THRESHOLD_VALUE, "000000000002");
        entryData[idx].setTag(EmvAidEntry.CTLS_OPTIONS, "31");
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_FLOOR_LIMIT, "000000002001");
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_CVM_LIMIT, "000000002000");
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_TRANSACTION_LIMIT, "999999999999");
        entryData[idx].setTag(EmvAidEntry.POS_ENTRY_MODE, "02");
        entryData[idx].setTag(EmvAidEntry.MERCHANT_ID, "001234567890");
        entryData[idx].setTag(EmvAidEntry.CURRENCY_CODE, "0356");
        entryData[idx].setTag(EmvAidEntry.COUNTRY_CODE, "0356");
        entryData[idx].setTag(EmvAidEntry.ADDITIONAL_CAPABILITIES, "E0F8C8");
        entryData[idx].setTag(EmvAidEntry.TERMINAL_TYPE, "22");
        entryData[idx].setTag(EmvAidEntry.CTLS_DATA, "0000000000000000");

        idx++;
        // Index 27, AID A0000005241010 on channel 1, with TRANSACTION_FLAG_1 00. Indices 29 and 30
        // repeat this AID and channel with TRANSACTION_FLAG_1 05 and otherwise the same tags and
        // values.
        entryData[idx] = new EmvAidEntry();
        entryData[idx].setComment("Rupay");
        entryData[idx].action = 1;
        entryData[idx].channel = 1;
        entryData[idx].setTag(EmvAidEntry.AID, "A0000005241010");
        entryData[idx].setTag(EmvAidEntry.ASI, "00");
        entryData[idx].setTag(EmvAidEntry.APP_VERSION, "0002");
        entryData[idx].setTag(EmvAidEntry.FLOOR_LIMIT, "00000000");
        entryData[idx].setTag(EmvAidEntry.TERMINAL_CAPABILITIES, "B6004000");
        entryData[idx].setTag(EmvAidEntry.DEFAULT_DDOL, "9F3704");
        entryData[idx].setTag(EmvAidEntry.TRANSACTION_FLAG_1, "00");
        entryData[idx].setTag(EmvAidEntry.TRANSACTION_FLAG_2, "00");
        entryData[idx].setTag(EmvAidEntry.KERNEL_CONFIG, "00000000");
        entryData[idx].setTag(EmvAidEntry.TAC_DENIAL, "0000000000");
        entryData[idx].setTag(EmvAidEntry.TAC_DEFAULT, "0000000000");
        entryData[idx].setTag(EmvAidEntry.TAC_ONLINE, "0000000000");
        entryData[idx].setTag(EmvAidEntry.THRESHOLD_VALUE, "000000000000");
        entryData[idx].setTag(EmvAidEntry.CTLS_OPTIONS, "31");
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_FLOOR_LIMIT, "009999999999");
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_CVM_LIMIT, "000000002000");
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_TRANSACTION_LIMIT, "999999999999");
        entryData[idx].setTag(EmvAidEntry.POS_ENTRY_MODE, "02");
        entryData[idx].setTag(EmvAidEntry.MERCHANT_ID, "001234567890");
        entryData[idx].setTag(EmvAidEntry.CURRENCY_CODE, "0356");
        entryData[idx].setTag(EmvAidEntry.COUNTRY_CODE, "0356");
        entryData[idx].setTag(EmvAidEntry.ADDITIONAL_CAPABILITIES, "E0F8C8");
        entryData[idx].setTag(EmvAidEntry.TERMINAL_TYPE, "22");
        entryData[idx].setTag(EmvAidEntry.CTLS_DATA, "0000000000000000");

        idx++;
        // Index 28, AID A0000001523010 on channel 1. Index 32 repeats this AID and channel with
        // TERMINAL_CAPABILITIES 3600C000 instead of B6004000 and a different label, and is sent
        // after this one.
        entryData[idx] = new EmvAidEntry();
        entryData[idx].setComment("Rupay");
        entryData[idx].action = 1;
        entryData[idx].channel = 1;
        entryData[idx].setTag(EmvAidEntry.AID, "A0000001523010");
        entryData[idx].setTag(EmvAidEntry.ASI, "00");
        entryData[idx].setTag(EmvAidEntry.APP_VERSION, "0001");
        entryData[idx].setTag(EmvAidEntry.FLOOR_LIMIT, "00000000");
        entryData[idx].setTag(EmvAidEntry.TERMINAL_CAPABILITIES, "B6004000");
        entryData[idx].setTag(EmvAidEntry.DEFAULT_DDOL, "9F3704");
        entryData[idx].setTag(EmvAidEntry.TRANSACTION_FLAG_1, "50");
        entryData[idx].setTag(EmvAidEntry.TRANSACTION_FLAG_2, "20");
        entryData[idx].setTag(EmvAidEntry.KERNEL_CONFIG, "00000000");
        entryData[idx].setTag(EmvAidEntry.TAC_DENIAL, "0000000000");
        entryData[idx].setTag(EmvAidEntry.TAC_DEFAULT, "0000000000");
        entryData[idx].setTag(EmvAidEntry.TAC_ONLINE, "0000000000");
        entryData[idx].setTag(EmvAidEntry.THRESHOLD_VALUE, "000000000000");
        entryData[idx].setTag(EmvAidEntry.CTLS_OPTIONS, "31");
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_FLOOR_LIMIT, "009999999999");
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_CVM_LIMIT, "000000002000");
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_TRANSACTION_LIMIT, "999999999999");
        entryData[idx].setTag(EmvAidEntry.POS_ENTRY_MODE, "02");
        entryData[idx].setTag(EmvAidEntry.MERCHANT_ID, "001234567890");
        entryData[idx].setTag(EmvAidEntry.CURRENCY_CODE, "0356");
        entryData[idx].setTag(EmvAidEntry.COUNTRY_CODE, "0356");
        entryData[idx].setTag(EmvAidEntry.ADDITIONAL_CAPABILITIES, "E0F8C8");
        entryData[idx].setTag(EmvAidEntry.TERMINAL_TYPE, "22");
        entryData[idx].setTag(EmvAidEntry.CTLS_DATA, "0000000000000000");

        idx++;
        // Index 29. Index 30 below is identical to it, so this AID and channel get three records,
        // from indices 27, 29 and 30, with index 28 sent between the first two.
        entryData[idx] = new EmvAidEntry();
        entryData[idx].setComment("Rupay");
        entryData[idx].action = 1;
        entryData[idx].channel = 1;
        entryData[idx].setTag(EmvAidEntry.AID, "A0000005241010");
        entryData[idx].setTag(EmvAidEntry.ASI, "00");
        entryData[idx].setTag(EmvAidEntry.APP_VERSION, "0002");
        entryData[idx].setTag(EmvAidEntry.FLOOR_LIMIT, "00000000");
        entryData[idx].setTag(EmvAidEntry.TERMINAL_CAPABILITIES, "B6004000");
        entryData[idx].setTag(EmvAidEntry.DEFAULT_DDOL, "9F3704");
        entryData[idx].setTag(EmvAidEntry.TRANSACTION_FLAG_1, "05");
        entryData[idx].setTag(EmvAidEntry.TRANSACTION_FLAG_2, "00");
        entryData[idx].setTag(EmvAidEntry.KERNEL_CONFIG, "00000000");
        entryData[idx].setTag(EmvAidEntry.TAC_DENIAL, "0000000000");
        entryData[idx].setTag(EmvAidEntry.TAC_DEFAULT, "0000000000");
        entryData[idx].setTag(EmvAidEntry.TAC_ONLINE, "0000000000");
        entryData[idx].setTag(EmvAidEntry.THRESHOLD_VALUE, "000000000000");
        entryData[idx].setTag(EmvAidEntry.CTLS_OPTIONS, "31");
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_FLOOR_LIMIT, "009999999999");
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_CVM_LIMIT, "000000002000");
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_TRANSACTION_LIMIT, "999999999999");
        entryData[idx].setTag(EmvAidEntry.POS_ENTRY_MODE, "02");
        entryData[idx].setTag(EmvAidEntry.MERCHANT_ID, "001234567890");
        entryData[idx].setTag(EmvAidEntry.CURRENCY_CODE, "0356");
        entryData[idx].setTag(EmvAidEntry.COUNTRY_CODE, "0356");
        entryData[idx].setTag(EmvAidEntry.ADDITIONAL_CAPABILITIES, "E0F8C8");
        entryData[idx].setTag(EmvAidEntry.TERMINAL_TYPE, "22");
        entryData[idx].setTag(EmvAidEntry.CTLS_DATA, "0000000000000000");

        idx++;
        // Index 30 is identical to index 29 in every field.
        entryData[idx] = new EmvAidEntry();
        entryData[idx].setComment("Rupay");
        entryData[idx].action = 1;
        entryData[idx].channel = 1;
        entryData[idx].setTag(EmvAidEntry.AID, "A0000005241010");
        entryData[idx].setTag(EmvAidEntry.ASI, "00");
        entryData[idx].setTag(EmvAidEntry.APP_VERSION, "0002");
        entryData[idx].setTag(EmvAidEntry.FLOOR_LIMIT, "00000000");
        entryData[idx].setTag(EmvAidEntry.TERMINAL_CAPABILITIES, "B6004000");
        entryData[idx].setTag(EmvAidEntry.DEFAULT_DDOL, "9F3704");
        entryData[idx].setTag(EmvAidEntry.TRANSACTION_FLAG_1, "05");
        entryData[idx].setTag(EmvAidEntry.TRANSACTION_FLAG_2, "00");
        entryData[idx].setTag(EmvAidEntry.KERNEL_CONFIG, "00000000");
        entryData[idx].setTag(EmvAidEntry.TAC_DENIAL, "0000000000");
        entryData[idx].setTag(EmvAidEntry.TAC_DEFAULT, "0000000000");
        entryData[idx].setTag(EmvAidEntry.TAC_ONLINE, "0000000000");
        entryData[idx].setTag(EmvAidEntry.THRESHOLD_VALUE, "000000000000");
        entryData[idx].setTag(EmvAidEntry.CTLS_OPTIONS, "31");
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_FLOOR_LIMIT, "009999999999");
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_CVM_LIMIT, "000000002000");
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_TRANSACTION_LIMIT, "999999999999");
        entryData[idx].setTag(EmvAidEntry.POS_ENTRY_MODE, "02");
        entryData[idx].setTag(EmvAidEntry.MERCHANT_ID, "001234567890");
        entryData[idx].setTag(EmvAidEntry.CURRENCY_CODE, "0356");
        entryData[idx].setTag(EmvAidEntry.COUNTRY_CODE, "0356");
        entryData[idx].setTag(EmvAidEntry.ADDITIONAL_CAPABILITIES, "E0F8C8");
        entryData[idx].setTag(EmvAidEntry.TERMINAL_TYPE, "22");
        entryData[idx].setTag(EmvAidEntry.CTLS_DATA, "0000000000000000");

        idx++;
        // Index 31, AID A0000001523010 on channel 2. It is the only entry from 22 on with a
        // non-zero TAC_DEFAULT (0410000000). Against index 33, the other channel-2 record for this
        // AID, it also differs in FLOOR_LIMIT and TERMINAL_CAPABILITIES.
        entryData[idx] = new EmvAidEntry();
        entryData[idx].setComment("Rupay");
        entryData[idx].action = 1;
        entryData[idx].channel = 2;
        entryData[idx].setTag(EmvAidEntry.AID, "A0000001523010");
        entryData[idx].setTag(EmvAidEntry.ASI, "00");
        entryData[idx].setTag(EmvAidEntry.APP_VERSION, "0001");
        entryData[idx].setTag(EmvAidEntry.FLOOR_LIMIT, "00004E20");
        entryData[idx].setTag(EmvAidEntry.TERMINAL_CAPABILITIES, "B6004000");
        entryData[idx].setTag(EmvAidEntry.DEFAULT_DDOL, "9F3704");
        entryData[idx].setTag(EmvAidEntry.TRANSACTION_FLAG_1, "50");
        entryData[idx].setTag(EmvAidEntry.TRANSACTION_FLAG_2, "20");
        entryData[idx].setTag(EmvAidEntry.KERNEL_CONFIG, "00000000");
        entryData[idx].setTag(EmvAidEntry.TAC_DENIAL, "0000000000");
        entryData[idx].setTag(EmvAidEntry.TAC_DEFAULT, "0410000000");
        entryData[idx].setTag(EmvAidEntry.TAC_ONLINE, "0000000000");
        entryData[idx].setTag(EmvAidEntry.THRESHOLD_VALUE, "000000000000");
        entryData[idx].setTag(EmvAidEntry.CTLS_OPTIONS, "31");
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_FLOOR_LIMIT, "009999999999");
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_CVM_LIMIT, "000000002000");
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_TRANSACTION_LIMIT, "999999999999");
        entryData[idx].setTag(EmvAidEntry.POS_ENTRY_MODE, "02");
        entryData[idx].setTag(EmvAidEntry.MERCHANT_ID, "001234567890");
        entryData[idx].setTag(EmvAidEntry.CURRENCY_CODE, "0356");
        entryData[idx].setTag(EmvAidEntry.COUNTRY_CODE, "0356");
        entryData[idx].setTag(EmvAidEntry.ADDITIONAL_CAPABILITIES, "E0F8C8");
        entryData[idx].setTag(EmvAidEntry.TERMINAL_TYPE, "22");
        entryData[idx].setTag(EmvAidEntry.CTLS_DATA, "0000000000000000");

        idx++;
        // Index 32, a channel-1 record for AID A0000001523010. See index 28 for the one tag value
        // that differs.
        entryData[idx] = new EmvAidEntry();
        entryData[idx].setComment("Diners");
        entryData[idx].action = 1;
        entryData[idx].channel = 1;
        entryData[idx].setTag(EmvAidEntry.AID, "A0000001523010");
        entryData[idx].setTag(EmvAidEntry.ASI, "00");
        entryData[idx].setTag(EmvAidEntry.APP_VERSION, "0001");
        entryData[idx].setTag(EmvAidEntry.FLOOR_LIMIT, "00000000");
        entryData[idx].setTag(EmvAidEntry.TERMINAL_CAPABILITIES, "3600C000");
        entryData[idx].setTag(EmvAidEntry.DEFAULT_DDOL, "9F3704");
        entryData[idx].setTag(EmvAidEntry.TRANSACTION_FLAG_1, "50");
        entryData[idx].setTag(EmvAidEntry.TRANSACTION_FLAG_2, "20");
        entryData[idx].setTag(EmvAidEntry.KERNEL_CONFIG, "00000000");
        entryData[idx].setTag(EmvAidEntry.TAC_DENIAL, "0000000000");
        entryData[idx].setTag(EmvAidEntry.TAC_DEFAULT, "0000000000");
        entryData[idx].setTag(EmvAidEntry.TAC_ONLINE, "0000000000");
        entryData[idx].setTag(EmvAidEntry.THRESHOLD_VALUE, "000000000000");
        entryData[idx].setTag(EmvAidEntry.CTLS_OPTIONS, "31");
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_FLOOR_LIMIT, "009999999999");
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_CVM_LIMIT, "000000002000");
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_TRANSACTION_LIMIT, "999999999999");
        entryData[idx].setTag(EmvAidEntry.POS_ENTRY_MODE, "02");
        entryData[idx].setTag(EmvAidEntry.MERCHANT_ID, "001234567890");
        entryData[idx].setTag(EmvAidEntry.CURRENCY_CODE, "0356");
        entryData[idx].setTag(EmvAidEntry.COUNTRY_CODE, "0356");
        entryData[idx].setTag(EmvAidEntry.ADDITIONAL_CAPABILITIES, "E0F8C8");
        entryData[idx].setTag(EmvAidEntry.TERMINAL_TYPE, "22");
        entryData[idx].setTag(EmvAidEntry.CTLS_DATA, "0000000000000000");

        idx++;
        // Index 33 fills the last of the 34 slots, so any further entry needs nCount raised. It is
        // the second channel-2 record for AID A0000001523010 after index 31. It has FLOOR_LIMIT
        // 00000000, TERMINAL_CAPABILITIES 3600C000 and an all-zero TAC_DEFAULT.
        entryData[idx] = new EmvAidEntry();
        entryData[idx].setComment("Diners");
        entryData[idx].action = 1;
        entryData[idx].channel = 2;
        entryData[idx].setTag(EmvAidEntry.AID, "A0000001523010");
        entryData[idx].setTag(EmvAidEntry.ASI, "00");
        entryData[idx].setTag(EmvAidEntry.APP_VERSION, "0001");
        entryData[idx].setTag(EmvAidEntry.FLOOR_LIMIT, "00000000");
        entryData[idx].setTag(EmvAidEntry.TERMINAL_CAPABILITIES, "3600C000");
        entryData[idx].setTag(EmvAidEntry.DEFAULT_DDOL, "9F3704");
        entryData[idx].setTag(EmvAidEntry.TRANSACTION_FLAG_1, "50");
        entryData[idx].setTag(EmvAidEntry.TRANSACTION_FLAG_2, "20");
        entryData[idx].setTag(EmvAidEntry.KERNEL_CONFIG, "00000000");
        entryData[idx].setTag(EmvAidEntry.TAC_DENIAL, "0000000000");
        entryData[idx].setTag(EmvAidEntry.TAC_DEFAULT, "0000000000");
        entryData[idx].setTag(EmvAidEntry.TAC_ONLINE, "0000000000");
        entryData[idx].setTag(EmvAidEntry.THRESHOLD_VALUE, "000000000000");
        entryData[idx].setTag(EmvAidEntry.CTLS_OPTIONS, "31");
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_FLOOR_LIMIT, "009999999999");
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_CVM_LIMIT, "000000002000");
        entryData[idx].setTag(EmvAidEntry.CONTACTLESS_TRANSACTION_LIMIT, "999999999999");
        entryData[idx].setTag(EmvAidEntry.POS_ENTRY_MODE, "02");
        entryData[idx].setTag(EmvAidEntry.MERCHANT_ID, "001234567890");
        entryData[idx].setTag(EmvAidEntry.CURRENCY_CODE, "0356");
        entryData[idx].setTag(EmvAidEntry.COUNTRY_CODE, "0356");
        entryData[idx].setTag(EmvAidEntry.ADDITIONAL_CAPABILITIES, "E0F8C8");
        entryData[idx].setTag(EmvAidEntry.TERMINAL_TYPE, "22");
        entryData[idx].setTag(EmvAidEntry.CTLS_DATA, "0000000000000000");

        // A remote failure stops the remaining updates
        try {
            // Walks every slot by index, so the service sees entries in array order: 0 to 9, then
            // 12 to 33. Reordering blocks changes which of two records with the same AID and
            // channel reaches the service last. The null slots 10 and 11 fall through the check.
            for (int i = 0; i < entryData.length; i++) {
                if (entryData[i] != null) {
                    // action and channel go in as the first two arguments, and the string from
                    // buildTlv as the third. buildTlv runs again for whichever log line follows,
                    // so each entry is encoded twice here.
                    boolean retval = emvService.updateAID(entryData[i].action, entryData[i].channel, entryData[i].buildTlv());
                    // The first log line carries only the boolean. One of the next two lines
                    // repeats the outcome with the encoded entry.
                    Log.d("TAG", "" + retval);
                    // A false result is logged and the loop moves on to the next slot; one
                    // rejected entry never blocks the ones after it.
                    if (retval) {
                        Log.d("TAG", "update AID success:" + entryData[i].buildTlv());
                    } else {
                        // Adds the label from getComment so a rejected record can be told apart
                        // from others with the same AID, such as indices 5 and 9. Indices 25 and
                        // 26 share their label as well as their data.
                        Log.e("TAG", "updateAID false:" + entryData[i].buildTlv() + "\n" + entryData[i].getComment());
                    }
                }
            }
        } catch (RemoteException e) {
            // No entry is retried or sent again. The method then returns normally, so the caller
            // cannot tell from the return how many entries went through.
            Log.e(TAG, "updateAID exception, remaining entries not sent", e);
        }
    }

    /**
     * Uses the same rule for the argument as configureAids: 3 clears and returns, and any other
     * value sends the fixed list. Records are hex strings sent as written, with no action or
     * channel of their own. A failure on one string does not stop the rest.
     */
    public void configureRids(int overWriteExisting) {
        if (overWriteExisting == 3) // Clear rid list
        {
            // A RemoteException from the clear is logged; a false return is only logged.
            try {
                // One call clears. updateRID takes no channel, so there is no pair of calls as on
                // the AID side, and null stands in for the record string.
                boolean ret = emvService.updateRID(3, null);
                Log.d("TAG", "Clear RID :" + ret);
            } catch (RemoteException e) {
                Log.e(TAG, "Clear RID exception!", e);
            }
            // The return keeps the clear from also reloading. Call again with another value to
            // load.
            return;
        }

        new RidParser();
        // Each element is one record as hex text, passed unchanged as the second argument of
        // updateRID and sent first to last. The strings differ in length and in the order of their
        // parts. No duplicate check is made, so a string listed twice is sent twice. Nothing here
        // validates them, so a bad edit shows only as a failure log line or an exception from the
        // parser below.
        String ridStrings[] = new String[]{
                "9F0605A0000000259F2201CADF0281F8C23ECBD7119F479C2EE546C123A585D697A7D10B55C2D28BEF0D299C01DC65420A03FE5227ECDECB8025FBC86EEBC1935298C1753AB849936749719591758C315FA150400789BB14FADD6EAE2AD617DA38163199D1BAD5D3F8F6A7A20AEF420ADFE2404D30B219359C6A4952565CCCA6F11EC5BE564B49B0EA5BF5B3DC8C5C6401208D0029C3957A8C5922CBDE39D3A564C6DEBB6BD2AEF91FC27BB3D3892BEB9646DCE2E1EF8581EFFA712158AAEC541C0BBB4B3E279D7DA54E45A0ACC3570E712C9F7CDF985CFAFD382AE13A3B214A9E8E1E71AB1EA707895112ABC3A97D0FCB0AE2EE5C85492B6CFD54885CDD6337E895CC70FB3255E3DF03146BDA32B1AA171444C7E8F88075A74FBFE845765FDF0403000003DF050420311216DF060101DF070101",
                "9F0605A0000000259F220162DF0260BA29DE83090D8D5F4DFFCEB98918995A768F41D0183E1ACA3EF8D5ED9062853E4080E0D289A5CEDD4DD96B1FEA2C53428436CE15A2A1BFE69D46197D3F5A79BCF8F4858BFFA04EDB07FC5BE8560D9CE38F5C3CA3C742EDFDBAE3B5E6DDA45557DF0314CCC7303FF295A9F35BA61BD31E27EABD59658265DF0403000003DF050420311214DF060101DF070101",
                "9F0605A0000000259F2201C1DF028190E69E319C34D1B4FB43AED4BD8BBA6F7A8B763F2F6EE5DDF7C92579A984F89C4A9C15B27037764C58AC7E45EFBC34E138E56BA38F76E803129A8DDEB5E1CC8C6B30CF634A9C9C1224BF1F0A9A18D79ED41EBCF1BE78087AE8B7D2F896B1DE8B7E784161A138A0F2169AD33E146D1B16AB595F9D7D98BE671062D217F44EB68C68640C7D57465A063F6BAC776D3E2DAC61DF0314DC79D6B5FC879362299BC5A637DAD2E0D99656B8DF0403000003DF050420311214DF060101DF070101",
                "9F0605A0000000259F2201C2DF0281B0B875002F38BA26D61167C5D440367604AD38DF2E93D8EE8DA0E8D9C0CF4CC5788D11DEA689E5F41D23A3DA3E0B1FA5875AE25620F5A6BCCEE098C1B35C691889D7D0EF670EB8312E7123FCC5DC7D2F0719CC80E1A93017F944D097330EDF945762FEE62B7B0BA0348228DBF38D4216E5A67A7EF74F5D3111C44AA31320F623CB3C53E60966D6920067C9E082B746117E48E4F00E110950CA54DA3E38E5453BD5544E3A6760E3A6A42766AD2284E0C9AFDF03148E748296359A7428F536ADDA8E2C037E2B697EF6DF0403000003DF050420311214DF060101DF070101",
                "9F0605A0000000259F2201C3DF0281F8B93182ABE343DFBF388C71C4D6747DCDEC60367FE63CFAA942D7D323E688D0832836548BF0EDFF1EDEEB882C75099FF81A93FA525C32425B36023EA02A8899B9BF7D7934E86F997891823006CEAA93091A73C1FDE18ABD4F87A22308640C064C8C027685F1B2DB7B741B67AB0DE05E870481C5F972508C17F57E4F833D63220F6EA2CFBB878728AA5887DE407D10C6B8F58D46779ECEC1E2155487D52C78A5C03897F2BB580E0A2BBDE8EA2E1C18F6AAF3EB3D04C3477DEAB88F150C8810FD1EF8EB0596866336FE2C1FBC6BEC22B4FE5D885647726DB59709A505F75C49E0D8D71BF51E4181212BE2142AB2A1E8C0D3B7136CD7B7708E4DDF031412F1790CB0273DC73C6E70784BC24C12E8DB71F6DF0403000003DF050420311214DF060101DF070101",
                "9F0605A0000000259F2201C8DF028190BF0CFCED708FB6B048E3014336EA24AA007D7967B8AA4E613D26D015C4FE7805D9DB131CED0D2A8ED504C3B5CCD48C33199E5A5BF644DA043B54DBF60276F05B1750FAB39098C7511D04BABC649482DDCF7CC42C8C435BAB8DD0EB1A620C31111D1AAAF9AF6571EEBD4CF5A08496D57E7ABDBB5180E0A42DA869AB95FB620EFF2641C3702AF3BE0B0C138EAEF202E21DDF031433BD7A059FAB094939B90A8F35845C9DC779BD50DF0403000003DF050420311214DF060101DF070101",
                "9F0605A0000000259F2201C9DF0281B0B362DB5733C15B8797B8ECEE55CB1A371F760E0BEDD3715BB270424FD4EA26062C38C3F4AAA3732A83D36EA8E9602F6683EECC6BAFF63DD2D49014BDE4D6D603CD744206B05B4BAD0C64C63AB3976B5C8CAAF8539549F5921C0B700D5B0F83C4E7E946068BAAAB5463544DB18C63801118F2182EFCC8A1E85E53C2A7AE839A5C6A3CABE73762B70D170AB64AFC6CA482944902611FB0061E09A67ACB77E493D998A0CCF93D81A4F6C0DC6B7DF22E62DBDF03148E8DFF443D78CD91DE88821D70C98F0638E51E49DF0403000003DF050420311214DF060101DF070101",
                "9F0605A0000000259F2201CADF0281F8C23ECBD7119F479C2EE546C123A585D697A7D10B55C2D28BEF0D299C01DC65420A03FE5227ECDECB8025FBC86EEBC1935298C1753AB849936749719591758C315FA150400789BB14FADD6EAE2AD617DA38163199D1BAD5D3F8F6A7A20AEF420ADFE2404D30B219359C6A4952565CCCA6F11EC5BE564B49B0EA5BF5B3DC8C5C6401208D0029C3957A8C5922CBDE39D3A564C6DEBB6BD2AEF91FC27BB3D3892BEB9646DCE2E1EF8581EFFA712158AAEC541C0BBB4B3E279D7DA54E45A0ACC3570E712C9F7CDF985CFAFD382AE13A3B214A9E8E1E71AB1EA707895112ABC3A97D0FCB0AE2EE5C85492B6CFD54885CDD6337E895CC70FB3255E3DF03146BDA32B1AA171444C7E8F88075A74FBFE845765FDF0403000003DF050420311214DF060101DF070101",
                "9F0605A0000000259F220102DF0270AF4B8D230FDFCB1538E975795A1DB40C396A5359FAA31AE095CB522A5C82E7FFFB252860EC2833EC3D4A665F133DD934EE1148D81E2B7E03F92995DDF7EB7C90A75AB98E69C92EC91A533B21E1C4918B43AFED5780DE13A32BBD37EBC384FA3DD1A453E327C56024DACAEA74AA052C4DDF031433F5B0344943048237EC89B275A95569718AEE20DF0403000003DF050420311223DF060101DF070101",
                "9F0605A0000000259F220103DF028180B0C2C6E2A6386933CD17C239496BF48C57E389164F2A96BFF133439AE8A77B20498BD4DC6959AB0C2D05D0723AF3668901937B674E5A2FA92DDD5E78EA9D75D79620173CC269B35F463B3D4AAFF2794F92E6C7A3FB95325D8AB95960C3066BE548087BCB6CE12688144A8B4A66228AE4659C634C99E36011584C095082A3A3E3DF03148708A3E3BBC1BB0BE73EBD8D19D4E5D20166BF6CDF0403000003DF050420311223DF060101DF070101",
                "9F0605A0000000259F220104DF0260D0F543F03F2517133EF2BA4A1104486758630DCFE3A883C77B4E4844E39A9BD6360D23E6644E1E071F196DDF2E4A68B4A3D93D14268D7240F6A14F0D714C17827D279D192E88931AF7300727AE9DA80A3F0E366AEBA61778171737989E1EE309DF0314FDD7139EC7E0C33167FD61AD3CADBD68D66E91C5DF0403000003DF050420311223DF060101DF070101",
                "9F0605A0000000259F22010EDF028190AA94A8C6DAD24F9BA56A27C09B01020819568B81A026BE9FD0A3416CA9A71166ED5084ED91CED47DD457DB7E6CBCD53E560BC5DF48ABC380993B6D549F5196CFA77DFB20A0296188E969A2772E8C4141665F8BB2516BA2C7B5FC91F8DA04E8D512EB0F6411516FB86FC021CE7E969DA94D33937909A53A57F907C40C22009DA7532CB3BE509AE173B39AD6A01BA5BB85DF0314A7266ABAE64B42A3668851191D49856E17F8FBCDDF0403000003DF050420311223DF060101DF070101",
                "9F0605A0000000259F22010FDF0281B0C8D5AC27A5E1FB89978C7C6479AF993AB3800EB243996FBB2AE26B67B23AC482C4B746005A51AFA7D2D83E894F591A2357B30F85B85627FF15DA12290F70F05766552BA11AD34B7109FA49DE29DCB0109670875A17EA95549E92347B948AA1F045756DE56B707E3863E59A6CBE99C1272EF65FB66CBB4CFF070F36029DD76218B21242645B51CA752AF37E70BE1A84FF31079DC0048E928883EC4FADD497A719385C2BBBEBC5A66AA5E5655D18034EC5DF0314A73472B3AB557493A9BC2179CC8014053B12BAB4DF0403000003DF050420311223DF060101DF070101",
                "9F0605A0000000259F220110DF0281F8CF98DFEDB3D3727965EE7797723355E0751C81D2D3DF4D18EBAB9FB9D49F38C8C4A826B99DC9DEA3F01043D4BF22AC3550E2962A59639B1332156422F788B9C16D40135EFD1BA94147750575E636B6EBC618734C91C1D1BF3EDC2A46A43901668E0FFC136774080E888044F6A1E65DC9AAA8928DACBEB0DB55EA3514686C6A732CEF55EE27CF877F110652694A0E3484C855D882AE191674E25C296205BBB599455176FDD7BBC549F27BA5FE35336F7E29E68D783973199436633C67EE5A680F05160ED12D1665EC83D1997F10FD05BBDBF9433E8F797AEE3E9F02A34228ACE927ABE62B8B9281AD08D3DF5C7379685045D7BA5FCDE58637DF0314C729CF2FD262394ABC4CC173506502446AA9B9FDDF0403000003DF050420311223DF060101DF070101",
                "9F0605A0000000259F220165DF028190E53EB41F839DDFB474F272CD0CBE373D5468EB3F50F39C95BDF4D39FA82B98DABC9476B6EA350C0DCE1CD92075D8C44D1E57283190F96B3537D9E632C461815EBD2BAF36891DF6BFB1D30FA0B752C43DCA0257D35DFF4CCFC98F84198D5152EC61D7B5F74BD09383BD0E2AA42298FFB02F0D79ADB70D72243EE537F75536A8A8DF962582E9E6812F3A0BE02A4365400DDF0314894C5D08D4EA28BB79DC46CEAD998B877322F416DF0403000003DF050420311223DF060101DF070101",
                "9F0605A0000000259F2201CADF0281F8C23ECBD7119F479C2EE546C123A585D697A7D10B55C2D28BEF0D299C01DC65420A03FE5227ECDECB8025FBC86EEBC1935298C1753AB849936749719591758C315FA150400789BB14FADD6EAE2AD617DA38163199D1BAD5D3F8F6A7A20AEF420ADFE2404D30B219359C6A4952565CCCA6F11EC5BE564B49B0EA5BF5B3DC8C5C6401208D0029C3957A8C5922CBDE39D3A564C6DEBB6BD2AEF91FC27BB3D3892BEB9646DCE2E1EF8581EFFA712158AAEC541C0BBB4B3E279D7DA54E45A0ACC3570E712C9F7CDF985CFAFD382AE13A3B214A9E8E1E71AB1EA707895112ABC3A97D0FCB0AE2EE5C85492B6CFD54885CDD6337E895CC70FB3255E3DF03146BDA32B1AA171444C7E8F88075A74FBFE845765FDF0403000003DF050420311216DF060101DF070101",
                "9F0605A0000000039F220199DF050420251231DF028180AB79FCC9520896967E776E64444E5DCDD6E13611874F3985722520425295EEA4BD0C2781DE7F31CD3D041F565F747306EED62954B17EDABA3A6C5B85A1DE1BEB9A34141AF38FCF8279C9DEA0D5A6710D08DB4124F041945587E20359BAB47B7575AD94262D4B25F264AF33DEDCF28E09615E937DE32EDC03C54445FE7E382777DF040103DF03144ABFFD6B1C51212D05552E431C5B17007D2F5E6DDF070101",
                "9F0605A0000000039F220195DF050420251231DF028190BE9E1FA5E9A803852999C4AB432DB28600DCD9DAB76DFAAA47355A0FE37B1508AC6BF38860D3C6C2E5B12A3CAAF2A7005A7241EBAA7771112C74CF9A0634652FBCA0E5980C54A64761EA101A114E0F0B5572ADD57D010B7C9C887E104CA4EE1272DA66D997B9A90B5A6D624AB6C57E73C8F919000EB5F684898EF8C3DBEFB330C62660BED88EA78E909AFF05F6DA627BDF040103DF0314EE1511CEC71020A9B90443B37B1D5F6E703030F6DF070101",
                "9F0605A0000000039F220192DF050420251231DF0281B0996AF56F569187D09293C14810450ED8EE3357397B18A2458EFAA92DA3B6DF6514EC060195318FD43BE9B8F0CC669E3F844057CBDDF8BDA191BB64473BC8DC9A730DB8F6B4EDE3924186FFD9B8C7735789C23A36BA0B8AF65372EB57EA5D89E7D14E9C7B6B557460F10885DA16AC923F15AF3758F0F03EBD3C5C2C949CBA306DB44E6A2C076C5F67E281D7EF56785DC4D75945E491F01918800A9E2DC66F60080566CE0DAF8D17EAD46AD8E30A247C9FDF040103DF0314429C954A3859CEF91295F663C963E582ED6EB253DF070101",
                "9F0605A0000000039F220190DF050420251231DF0240C26B3CB3833E42D8270DC10C8999B2DA18106838650DA0DBF154EFD51100AD144741B2A87D6881F8630E3348DEA3F78038E9B21A697EB2A6716D32CBF26086F1DF040103DF0314B3AE2BC3CAFC05EEEFAA46A2A47ED51DE679F823DF070101",
                "9F0605A0000000039F220194DF050420251231DF0281F8ACD2B12302EE644F3F835ABD1FC7A6F62CCE48FFEC622AA8EF062BEF6FB8BA8BC68BBF6AB5870EED579BC3973E121303D34841A796D6DCBC41DBF9E52C4609795C0CCF7EE86FA1D5CB041071ED2C51D2202F63F1156C58A92D38BC60BDF424E1776E2BC9648078A03B36FB554375FC53D57C73F5160EA59F3AFC5398EC7B67758D65C9BFF7828B6B82D4BE124A416AB7301914311EA462C19F771F31B3B57336000DFF732D3B83DE07052D730354D297BEC72871DCCF0E193F171ABA27EE464C6A97690943D59BDABB2A27EB71CEEBDAFA1176046478FD62FEC452D5CA393296530AA3F41927ADFE434A2DF2AE3054F8840657A26E0FC617DF040103DF0314C4A3C43CCF87327D136B804160E47D43B60E6E0FDF070101",
                "9F0605A0000000039F220109DF050420311217DF0281F89D912248DE0A4E39C1A7DDE3F6D2588992C1A4095AFBD1824D1BA74847F2BC4926D2EFD904B4B54954CD189A54C5D1179654F8F9B0D2AB5F0357EB642FEDA95D3912C6576945FAB897E7062CAA44A4AA06B8FE6E3DBA18AF6AE3738E30429EE9BE03427C9D64F695FA8CAB4BFE376853EA34AD1D76BFCAD15908C077FFE6DC5521ECEF5D278A96E26F57359FFAEDA19434B937F1AD999DC5C41EB11935B44C18100E857F431A4A5A6BB65114F174C2D7B59FDF237D6BB1DD0916E644D709DED56481477C75D95CDD68254615F7740EC07F330AC5D67BCD75BF23D28A140826C026DBDE971A37CD3EF9B8DF644AC385010501EFC6509D7A41DF040103DF03141FF80A40173F52D7D27E0F26A146A1C8CCB29046DF070101",
                "9F0605A0000000039F220196DF050420251231DF028180B74586D19A207BE6627C5B0AAFBC44A2ECF5A2942D3A26CE19C4FFAEEE920521868922E893E7838225A3947A2614796FB2C0628CE8C11E3825A56D3B1BBAEF783A5C6A81F36F8625395126FA983C5216D3166D48ACDE8A431212FF763A7F79D9EDB7FED76B485DE45BEB829A3D4730848A366D3324C3027032FF8D16A1E44D8DDF040103DF03147616E9AC8BE014AF88CA11A8FB17967B7394030EDF070101",
                "9F0605A0000000039F220197DF050420251231DF0260AF0754EAED977043AB6F41D6312AB1E22A6809175BEB28E70D5F99B2DF18CAE73519341BBBD327D0B8BE9D4D0E15F07D36EA3E3A05C892F5B19A3E9D3413B0D97E7AD10A5F5DE8E38860C0AD004B1E06F4040C295ACB457A788551B6127C0B29DF040103DF03148001CA76C1203955E2C62841CD6F201087E564BFDF070101",
                "9F0605A0000000039F220198DF050420251231DF0270CA026E52A695E72BD30AF928196EEDC9FAF4A619F2492E3FB31169789C276FFBB7D43116647BA9E0D106A3542E3965292CF77823DD34CA8EEC7DE367E08070895077C7EFAD939924CB187067DBF92CB1E785917BD38BACE0C194CA12DF0CE5B7A50275AC61BE7C3B436887CA98C9FD39DF040103DF0314E7AC9AA8EED1B5FF1BD532CF1489A3E5557572C1DF070101",
                "9F0605A0000000049F2201EFDF050420251231DF0281F8A191CB87473F29349B5D60A88B3EAEE0973AA6F1A082F358D849FDDFF9C091F899EDA9792CAF09EF28F5D22404B88A2293EEBBC1949C43BEA4D60CFD879A1539544E09E0F09F60F065B2BF2A13ECC705F3D468B9D33AE77AD9D3F19CA40F23DCF5EB7C04DC8F69EBA565B1EBCB4686CD274785530FF6F6E9EE43AA43FDB02CE00DAEC15C7B8FD6A9B394BABA419D3F6DC85E16569BE8E76989688EFEA2DF22FF7D35C043338DEAA982A02B866DE5328519EBBCD6F03CDD686673847F84DB651AB86C28CF1462562C577B853564A290C8556D818531268D25CC98A4CC6A0BDFFFDA2DCCA3A94C998559E307FDDF915006D9A987B07DDAEB3BDF040103DF031421766EBB0EE122AFB65D7845B73DB46BAB65427ADF070101",
                "9F0605A0000000049F2201FADF050420251231DF028190A90FCD55AA2D5D9963E35ED0F440177699832F49C6BAB15CDAE5794BE93F934D4462D5D12762E48C38BA83D8445DEAA74195A301A102B2F114EADA0D180EE5E7A5C73E0C4E11F67A43DDAB5D55683B1474CC0627F44B8D3088A492FFAADAD4F42422D0E7013536C3C49AD3D0FAE96459B0F6B1B6056538A3D6D44640F94467B108867DEC40FAAECD740C00E2B7A8852DDF040103DF03145BED4068D96EA16D2D77E03D6036FC7A160EA99CDF070101",
                "9F0605A0000000049F2201F0DF050420251231DF0281D0999EA2D430D60614E100706C7DA213E1C77AD18C11BD70BC42CEBD80A3C94EC5E736D345EA7ADE2B9E0BC8816E567D39412EB728C2B2CCE73DEBC9FA25D4919BF5420C986083FBC0750895AFBA6B9DAA62B1B7D8439CF29E720D085D5D0962A9443B1F738E6560EF0EED7572815EA87A1B07570F119867DD6CC5D4DE06AA5373847D17A610ECF932FA2C94234E68AF84A9E0DAA18116B326016B70136F493482FEAE98E4AE682BF96C59279752248DEC915ED6F9BB73F9206155D961B50865E1CA6D47322FCE22DCF1957182B6E99CBBDF040103DF0314B8EA49169B54F3B7FF0DF3A8B6388C82A1DBE730DF070101",
                "9F0605A0000000049F2201F3DF050420251231DF02819098F0C770F23864C2E766DF02D1E833DFF4FFE92D696E1642F0A88C5694C6479D16DB1537BFE29E4FDC6E6E8AFD1B0EB7EA0124723C333179BF19E93F10658B2F776E829E87DAEDA9C94A8B3382199A350C077977C97AFF08FD11310AC950A72C3CA5002EF513FCCC286E646E3C5387535D509514B3B326E1234F9CB48C36DDD44B416D23654034A66F403BA511C5EFA3DF040103DF0314A69AC7603DAF566E972DEDC2CB433E07E8B01A9ADF070101",
                "9F0605A0000000049F2201F4DF050420251231DF02709CFAD54B40297C1CDE23FCB3EF68D318341A4727AE1DAA2BEBE35872EF3DC90746297B066ED1CE3C07C1F234FF5490425E8B14674CC57E4397A51584FF5EBA6B5D54D99D2C9FC99D5E4CACB3487ABA790F28E304987AFA7F5F92E22D89FF510C1B581941166C7CCB11EFB08DE607460DDF040103DF031498CEB9E0E8ED52ABDD8549FD50ACECA3BF51A786DF070101",
                "9F0605A0000000049F2201F1DF050420251231DF0281B0A0DCF4BDE19C3546B4B6F0414D174DDE294AABBB828C5A834D73AAE27C99B0B053A90278007239B6459FF0BBCD7B4B9C6C50AC02CE91368DA1BD21AAEADBC65347337D89B68F5C99A09D05BE02DD1F8C5BA20E2F13FB2A27C41D3F85CAD5CF6668E75851EC66EDBF98851FD4E42C44C1D59F5984703B27D5B9F21B8FA0D93279FBBF69E090642909C9EA27F898959541AA6757F5F624104F6E1D3A9532F2A6E51515AEAD1B43B3D7835088A2FAFA7BE7DF040103DF0314D8E68DA167AB5A85D8C3D55ECB9B0517A1A5B4BBDF070101",
                "9F0605A0000000049F2201F8DF050420251231DF028180A1F5E1C9BD8650BD43AB6EE56B891EF7459C0A24FA84F9127D1A6C79D4930F6DB1852E2510F18B61CD354DB83A356BD190B88AB8DF04284D02A4204A7B6CB7C5551977A9B36379CA3DE1A08E69F301C95CC1C20506959275F41723DD5D2925290579E5A95B0DF6323FC8E9273D6F849198C4996209166D9BFC973C361CC826E1DF040103DF0314F06ECC6D2AAEBF259B7E755A38D9A9B24E2FF3DDDF070101",
                "9F0605A0000000049F2201FEDF050420251231DF028180A653EAC1C0F786C8724F737F172997D63D1C3251C44402049B865BAE877D0F398CBFBE8A6035E24AFA086BEFDE9351E54B95708EE672F0968BCD50DCE40F783322B2ABA04EF137EF18ABF03C7DBC5813AEAEF3AA7797BA15DF7D5BA1CBAF7FD520B5A482D8D3FEE105077871113E23A49AF3926554A70FE10ED728CF793B62A1DF040103DF03149A295B05FB390EF7923F57618A9FDA2941FC34E0DF070101",
                "9F0605A0000000049F220104DF050420311217DF028190A6DA428387A502D7DDFB7A74D3F412BE762627197B25435B7A81716A700157DDD06F7CC99D6CA28C2470527E2C03616B9C59217357C2674F583B3BA5C7DCF2838692D023E3562420B4615C439CA97C44DC9A249CFCE7B3BFB22F68228C3AF13329AA4A613CF8DD853502373D62E49AB256D2BC17120E54AEDCED6D96A4287ACC5C04677D4A5A320DB8BEE2F775E5FEC5DF0403000003DF0314381A035DA58B482EE2AF75F4C3F2CA469BA4AA6CDF060101DF070101",
                "9F0605A0000000049F220105DF050420311223DF0281B0B8048ABC30C90D976336543E3FD7091C8FE4800DF820ED55E7E94813ED00555B573FECA3D84AF6131A651D66CFF4284FB13B635EDD0EE40176D8BF04B7FD1C7BACF9AC7327DFAA8AA72D10DB3B8E70B2DDD811CB4196525EA386ACC33C0D9D4575916469C4E4F53E8E1C912CC618CB22DDE7C3568E90022E6BBA770202E4522A2DD623D180E215BD1D1507FE3DC90CA310D27B3EFCCD8F83DE3052CAD1E48938C68D095AAC91B5F37E28BB49EC7ED597DF0403000003DF0314EBFA0D5D06D8CE702DA3EAE890701D45E274C845DF060101DF070101",
                "9F0605A0000000049F220106DF050420311223DF0281F8CB26FC830B43785B2BCE37C81ED334622F9622F4C89AAE641046B2353433883F307FB7C974162DA72F7A4EC75D9D657336865B8D3023D3D645667625C9A07A6B7A137CF0C64198AE38FC238006FB2603F41F4F3BB9DA1347270F2F5D8C606E420958C5F7D50A71DE30142F70DE468889B5E3A08695B938A50FC980393A9CBCE44AD2D64F630BB33AD3F5F5FD495D31F37818C1D94071342E07F1BEC2194F6035BA5DED3936500EB82DFDA6E8AFB655B1EF3D0D7EBF86B66DD9F29F6B1D324FE8B26CE38AB2013DD13F611E7A594D675C4432350EA244CC34F3873CBA06592987A1D7E852ADC22EF5A2EE28132031E48F74037E3B34AB747FDF0403000003DF0314F910A1504D5FFB793D94F3B500765E1ABCAD72D9DF060101DF070101",
                "9F0605A0000003339F220109DF050420301231DF0403000003DF060101DF070101DF0281B0EB374DFC5A96B71D2863875EDA2EAFB96B1B439D3ECE0B1826A2672EEEFA7990286776F8BD989A15141A75C384DFC14FEF9243AAB32707659BE9E4797A247C2F0B6D99372F384AF62FE23BC54BCDC57A9ACD1D5585C303F201EF4E8B806AFB809DB1A3DB1CD112AC884F164A67B99C7D6E5A8A6DF1D3CAE6D7ED3D5BE725B2DE4ADE23FA679BF4EB15A93D8A6E29C7FFA1A70DE2E54F593D908A3BF9EBBD760BBFDC8DB8B54497E6C5BE0E4A4DAC29E5DF0314A075306EAB0045BAF72CDD33B3B678779DE1F527",
                "9F0605A0000003339F22010ADF050420301231DF0403000003DF060101DF070101DF028180B2AB1B6E9AC55A75ADFD5BBC34490E53C4C3381F34E60E7FAC21CC2B26DD34462B64A6FAE2495ED1DD383B8138BEA100FF9B7A111817E7B9869A9742B19E5C9DAC56F8B8827F11B05A08ECCF9E8D5E85B0F7CFA644EFF3E9B796688F38E006DEB21E101C01028903A06023AC5AAB8635F8E307A53AC742BDCE6A283F585F48EFDF0314C88BE6B2417C4F941C9371EA35A377158767E4E3",
                "9F0605A0000003339F22010BDF050420301231DF0403000003DF060101DF070101DF0281F8CF9FDF46B356378E9AF311B0F981B21A1F22F250FB11F55C958709E3C7241918293483289EAE688A094C02C344E2999F315A72841F489E24B1BA0056CFAB3B479D0E826452375DCDBB67E97EC2AA66F4601D774FEAEF775ACCC621BFEB65FB0053FC5F392AA5E1D4C41A4DE9FFDFDF1327C4BB874F1F63A599EE3902FE95E729FD78D4234DC7E6CF1ABABAA3F6DB29B7F05D1D901D2E76A606A8CBFFFFECBD918FA2D278BDB43B0434F5D45134BE1C2781D157D501FF43E5F1C470967CD57CE53B64D82974C8275937C5D8502A1252A8A5D6088A259B694F98648D9AF2CB0EFD9D943C69F896D49FA39702162ACB5AF29B90BADE005BC157DF0314BD331F9996A490B33C13441066A09AD3FEB5F66C",
                "9F0605A0000003339F220108DF050420301231DF0403000003DF060101DF070101DF028190B61645EDFD5498FB246444037A0FA18C0F101EBD8EFA54573CE6E6A7FBF63ED21D66340852B0211CF5EEF6A1CD989F66AF21A8EB19DBD8DBC3706D135363A0D683D046304F5A836BC1BC632821AFE7A2F75DA3C50AC74C545A754562204137169663CFCC0B06E67E2109EBA41BC67FF20CC8AC80D7B6EE1A95465B3B2657533EA56D92D539E5064360EA4850FED2D1BFDF0314EE23B616C95C02652AD18860E48787C079E8E85A",
                "9F0605A0000003339F22010CDF050420301231DF0403000003DF060101DF070101DF028190DED9E1BC8E749CAD749484BFB472445BC81FFAA89707648C342AA30D1BE60D5ED0F6CEABA25C683D4503CB11CAF91A39727593CF2BEEAE8032EFACC44FDF8DA31D6007139D4595E8655C7495CF46A9D593A83E3C65B2CBF2AF1EEA02D1F96951A946616B5AB21CA0BF34D12D05F6AE183508A7AC7A46913BDCE5FDC3914CA750018B130CA5BAD49AD8C02291ACA5CFFDDF0314D7DD7AAC8B67A9A3CC72F35F5D96F265E16EB3FE",
                "9F0607A00000015230109F22015DDF050420301231DF0403000003DF060101DF070101DF0281F8AD938EA9888E5155F8CD272749172B3A8C504C17460EFA0BED7CBC5FD32C4A80FD810312281B5A35562800CDC325358A9639C501A537B7AE43DF263E6D232B811ACDB6DDE979D55D6C911173483993A423A0A5B1E1A70237885A241B8EEBB5571E2D32B41F9CC5514DF83F0D69270E109AF1422F985A52CCE04F3DF269B795155A68AD2D6B660DDCD759F0A5DA7B64104D22C2771ECE7A5FFD40C774E441379D1132FAF04CDF55B9504C6DCE9F61776D81C7C45F19B9EFB3749AC7D486A5AD2E781FA9D082FB2677665B99FA5F1553135A1FD2A2A9FBF625CA84A7D736521431178F13100A2516F9A43CE095B032B886C7A6AB126E203BE7DF0314B51EC5F7DE9BB6D8BCE8FB5F69BA57A04221F39B",
                "9F0607A00000015230109F22015CDF050420301231DF0403000003DF060101DF070101DF0281B0833F275FCF5CA4CB6F1BF880E54DCFEB721A316692CAFEB28B698CAECAFA2B2D2AD8517B1EFB59DDEFC39F9C3B33DDEE40E7A63C03E90A4DD261BC0F28B42EA6E7A1F307178E2D63FA1649155C3A5F926B4C7D7C258BCA98EF90C7F4117C205E8E32C45D10E3D494059D2F2933891B979CE4A831B301B0550CDAE9B67064B31D8B481B85A5B046BE8FFA7BDB58DC0D7032525297F26FF619AF7F15BCEC0C92BCDCBC4FB207D115AA65CD04C1CF982191DF031460154098CBBA350F5F486CA31083D1FC474E31F8",
                "9F0607A00000015230109F22015BDF050420301231DF0403000003DF060101DF070101DF028190D3F45D065D4D900F68B2129AFA38F549AB9AE4619E5545814E468F382049A0B9776620DA60D62537F0705A2C926DBEAD4CA7CB43F0F0DD809584E9F7EFBDA3778747BC9E25C5606526FAB5E491646D4DD28278691C25956C8FED5E452F2442E25EDC6B0C1AA4B2E9EC4AD9B25A1B836295B823EDDC5EB6E1E0A3F41B28DB8C3B7E3E9B5979CD7E079EF024095A1D19DDDF03144DC5C6CAB6AE96974D9DC8B2435E21F526BC7A60",
                "9F0607A00000052410109F22016BDF050420311224DF060101DF070101DF028190C9DFDB625ADA4B5E86049F85A0237627B59524F52BD499B4C5482C1EE012D61A1446E9383CC0B7EE2922D323A5ECDA12941EA8177CFA512DA6B5B7663A89B793B10D314CBB776EB96D0B1734EDE7E1591713915E9991B7B4E8A017A6901279AEBDD6136C9FE7E0C6CBF94C77FA606B629D00B1F890473905EB4DAD1AD93B29C2C1829A82F880B08986B9387611EE409DDF0403000003DF03149602428A46271C63CCC6DD99477CDB70435D6D5B",
                "9F0607A00000052410109F22016CDF050420241231DF060101DF070101DF0281B0C76259FF785ABD5FF613223C01F5BDA0F36F9342CF336B66C32D4B2CD5096E094D8E04DFA11A9B2E3BC78DA63B5C10148D8ED79EBA685D5D0EFE1C58B3F929D861B40FF3AAA3B527148D0C24921EE42DA048E01E38F6A3A49DFA67DD1CD5DD2091412DD36D3269FAF7D2E0FFB1A3E028969CB6BA5A9303A6FF65540F421B069A31B553398EE525EFA5C2CE26BCB81C5345018D5E3E9B7130F72F598C0EAA4682D4DA2F2204518780A8108F82DDC9CF1FDF0403000003DF03143B18A21BF34F781208145D7567982513D1CE8C92",
                "9F0607A00000052410109F22016DDF050420271231DF060101DF070101DF0281F8B747E8CB3615E8D26231355488F3C76C4746F7BB1C381E6C6E6ABF0A6D7CD93CFC6B2C310288CA8BE7EE1730DE621A59D1BB2D8C02C9148FA06E5D1F5E672EEFCE8AECBAD4A1C18F3175F1BEA1AEF539376592366B46A5044E32E59B3F35F50E85F843BA01851E5386B7EBE27367D3D483C5472D3020AF42116DDDA32341557EBABB043EBC6006B99A652009045BFA50C527028586E05942E1D594223B49FE8566931C31FBE8C903ABD4F283E1FAB03D758247EC4B728A85A9897601B753293263ADBD10BE988D0C52FE0091C2721DC02C5130FC7663E95739A70EE2F84DFD2E50C88A1A26587EF7CC047FCA2D03C2CF0CE4B524B4EC3F07DF0403000003DF0314411008F9921B89C62E2160F6D0358614115ECD4A",
                "9F0607A00000052410109F22016ADF050420311224DF060101DF070101DF02818092795EAA4FE39EB30441FE952D5423778E02F86783B89DD7C587AE80A69F4D6DC55EAFB6604040D875C72002425EE529CE4EA26FD864BAD760160C2AA0C5AF92381894A5CBBC8AB3AF2641606C379B927A397CB1E9B9EA2EF8C0A9C0DDEBB81B0F8913A118F7044156EA7D23AF626EAF30C2C9ECE8534D3563EF5FE95DE76249DF0403000003DF031451ED4570323CD41A0348BDFEA81CCC0B8D9BAB3F",
                "9F0607A00000006510109F22010FDF0281909EFBADDE4071D4EF98C969EB32AF854864602E515D6501FDE576B310964A4F7C2CE842ABEFAFC5DC9E26A619BCF2614FE07375B9249BEFA09CFEE70232E75FFD647571280C76FFCA87511AD255B98A6B577591AF01D003BD6BF7E1FCE4DFD20D0D0297ED5ECA25DE261F37EFE9E175FB5F12D2503D8CFB060A63138511FE0E125CF3A643AFD7D66DCF9682BD246DDEA1DF03142A1B82DE00F5F0C401760ADF528228D3EDE0F403DF0403000003DF050420311223DF060101DF070101",
                "9F0607A00000006510109F220109DF028180B72A8FEF5B27F2B550398FDCC256F714BAD497FF56094B7408328CB626AA6F0E6A9DF8388EB9887BC930170BCC1213E90FC070D52C8DCD0FF9E10FAD36801FE93FC998A721705091F18BC7C98241CADC15A2B9DA7FB963142C0AB640D5D0135E77EBAE95AF1B4FEFADCF9C012366BDDA0455C1564A68810D7127676D493890BDDF03144410C6D51C2F83ADFD92528FA6E38A32DF048D0ADF050420311223DF060101DF070101DF0403000003",
                "9F0607A00000006510109F220110DF02819099B63464EE0B4957E4FD23BF923D12B61469B8FFF8814346B2ED6A780F8988EA9CF0433BC1E655F05EFA66D0C98098F25B659D7A25B8478A36E489760D071F54CDF7416948ED733D816349DA2AADDA227EE45936203CBF628CD033AABA5E5A6E4AE37FBACB4611B4113ED427529C636F6C3304F8ABDD6D9AD660516AE87F7F2DDF1D2FA44C164727E56BBC9BA23C0285DF0314C75E5210CBE6E8F0594A0F1911B07418CADB5BABDF0403000003DF050420311223DF060101DF070101",
                "9F0607A00000006510109F220111DF0281B0A2583AA40746E3A63C22478F576D1EFC5FB046135A6FC739E82B55035F71B09BEB566EDB9968DD649B94B6DEDC033899884E908C27BE1CD291E5436F762553297763DAA3B890D778C0F01E3344CECDFB3BA70D7E055B8C760D0179A403D6B55F2B3B083912B183ADB7927441BED3395A199EEFE0DEBD1F5FC3264033DA856F4A8B93916885BD42F9C1F456AAB8CFA83AC574833EB5E87BB9D4C006A4B5346BD9E17E139AB6552D9C58BC041195336485DF0314D9FD62C9DD4E6DE7741E9A17FB1FF2C5DB948BCBDF0403000003DF050420311223DF060101DF070101",
                "9F0607A00000006510109F220113DF0281F8A3270868367E6E29349FC2743EE545AC53BD3029782488997650108524FD051E3B6EACA6A9A6C1441D28889A5F46413C8F62F3645AAEB30A1521EEF41FD4F3445BFA1AB29F9AC1A74D9A16B93293296CB09162B149BAC22F88AD8F322D684D6B49A12413FC1B6AC70EDEDB18EC1585519A89B50B3D03E14063C2CA58B7C2BA7FB22799A33BCDE6AFCBEB4A7D64911D08D18C47F9BD14A9FAD8805A15DE5A38945A97919B7AB88EFA11A88C0CD92C6EE7DC352AB0746ABF13585913C8A4E04464B77909C6BD94341A8976C4769EA6C0D30A60F4EE8FA19E767B170DF4FA80312DBA61DB645D5D1560873E2674E1F620083F30180BD96CA589DF031454CFAE617150DFA09D3F901C9123524523EBEDF3DF0403000003DF050420311223DF060101DF070101",
                "9F0607A00000006510109F220114DF0281F8AEED55B9EE00E1ECEB045F61D2DA9A66AB637B43FB5CDBDB22A2FBB25BE061E937E38244EE5132F530144A3F268907D8FD648863F5A96FED7E42089E93457ADC0E1BC89C58A0DB72675FBC47FEE9FF33C16ADE6D341936B06B6A6F5EF6F66A4EDD981DF75DA8399C3053F430ECA342437C23AF423A211AC9F58EAF09B0F837DE9D86C7109DB1646561AA5AF0289AF5514AC64BC2D9D36A179BB8A7971E2BFA03A9E4B847FD3D63524D43A0E8003547B94A8A75E519DF3177D0A60BC0B4BAB1EA59A2CBB4D2D62354E926E9C7D3BE4181E81BA60F8285A896D17DA8C3242481B6C405769A39D547C74ED9FF95A70A796046B5EFF36682DC29DF0314C0D15F6CD957E491DB56DCDD1CA87A03EBE06B7BDF0403000003DF050420311223DF060101DF070101"
        };

        // The try sits inside the loop, so a RemoteException on one string is logged and the next
        // string is still sent. This is the reverse of the AID loop, where one exception ends the
        // batch.
        for (String rid : ridStrings) {
            try {
                // Empty strings are skipped before parsing or sending. A null element would throw
                // NullPointerException here, which the RemoteException catch does not handle, so
                // elements must be non-null.
                if (!rid.isEmpty()) {
                    // Each string goes through the parser before it is sent. Any unchecked
                    // exception from the parser escapes the catch below and ends the method,
                    // leaving the later strings unsent.
                    new RidParser().parse(rid);
                    // Action 1, the same value each AID entry uses for loading. The boolean result
                    // only picks which pair of log lines runs.
                    if (emvService.updateRID(1, rid)) {
                        Log.d(TAG, "update RID success ");
                        // Success is logged twice, once without the string and once with it.
                        Log.d(TAG, "update RID success for::: " + rid);
                    }
                    else {
                        // The error-level line carries no string. The string goes out at debug
                        // level on the next line, so it is visible only where debug output is
                        // kept.
                        Log.e(TAG, "update RID fails ");
                        Log.d(TAG, "update RID fails for::: " + rid);
                    }
                }

            } catch (RemoteException e) {
                // The exception is not passed to Log.e, so no stack trace is logged. The loop
                // continues with the next string.
                Log.e(TAG, "update RID exception!");
            }
        }
    }
}
