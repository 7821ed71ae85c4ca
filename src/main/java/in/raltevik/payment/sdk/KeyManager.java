package in.raltevik.payment.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The terminal's card data keys: the TLK from the challenge code, the TMK and the DUKPT initial
 * key from the key exchange (each delivered encrypted under the one before), and the KSN. Card
 * data is encrypted under the current DUKPT key's data variant (ANSI X9.24 derivation, 3DES).
 */
public class KeyManager {

    private static KeyManager instance;
    private static final String PREFS = "raltevik_key_store";
    private static final byte[] DATA_VARIANT = Utils.hexString2Bytes("0000000000FF00000000000000FF0000");
    private static final byte[] KEY_MASK = Utils.hexString2Bytes("C0C0C0C000000000C0C0C0C000000000");

    public Context mContext;

    private byte[] tlk;
    private byte[] tmk;
    private byte[] ipek;
    private byte[] ksn;

    public static synchronized KeyManager getInstance() {
        if (instance == null) instance = new KeyManager();
        return instance;
    }

    /** Loads the TLK when its check value (3DES of zeros) matches kcv. */
    public boolean loadTlk(byte[] key, byte[] kcv) {
        if (key == null || key.length != 16 || !checkValueMatches(key, kcv)) return false;
        tlk = key;
        return true;
    }

    /** The TMK from the exchange, encrypted under the TLK; loaded when its check value matches. */
    public boolean loadTmk(String encryptedTmk, String kcv) {
        if (tlk == null) return false;
        byte[] key = des3(Cipher.DECRYPT_MODE, tlk, Utils.hexString2Bytes(encryptedTmk), false);
        if (key == null || key.length != 16 || !checkValueMatches(key, Utils.hexString2Bytes(kcv))) return false;
        tmk = key;
        return true;
    }

    /** The DUKPT initial key (encrypted under the TMK) and its KSN; both are kept in the key file. */
    public boolean loadIpek(String encryptedIpek, String initialKsn) {
        if (tmk == null) return false;
        byte[] key = des3(Cipher.DECRYPT_MODE, tmk, Utils.hexString2Bytes(encryptedIpek), false);
        byte[] serial = Utils.hexString2Bytes(initialKsn);
        if (key == null || key.length != 16 || serial.length != 10) return false;
        ipek = key;
        ksn = serial;
        save();
        return true;
    }

    /** Moves the 21-bit transaction counter on, once per host transaction. */
    public void increaseKSN() {
        if (ksn == null) return;
        int counter = ((ksn[7] & 0x1F) << 16) | ((ksn[8] & 0xFF) << 8) | (ksn[9] & 0xFF);
        counter = (counter + 1) & 0x1FFFFF;
        ksn[7] = (byte) ((ksn[7] & 0xE0) | (counter >> 16));
        ksn[8] = (byte) (counter >> 8);
        ksn[9] = (byte) counter;
        save();
    }

    /** hexData encrypted (3DES-CBC, zero padded) under the current data key; empty without keys. */
    public byte[] getEncryptedData(String hexData) {
        byte[] key = dataKey();
        if (key == null) return new byte[0];
        byte[] out = des3(Cipher.ENCRYPT_MODE, key, pad(Utils.hexString2Bytes(hexData)), true);
        return out == null ? new byte[0] : out;
    }

    /** The host's reply data (hex) decrypted under the current data key; empty without keys. */
    public byte[] getDecryptedData(String hexData) {
        byte[] key = dataKey();
        if (key == null) return new byte[0];
        byte[] out = des3(Cipher.DECRYPT_MODE, key, pad(Utils.hexString2Bytes(hexData)), true);
        return out == null ? new byte[0] : out;
    }

    public void removeKeys() {
        tlk = null;
        tmk = null;
        ipek = null;
        ksn = null;
        if (mContext != null) prefs().edit().clear().apply();
    }

    /** Reloads the initial key and KSN from the terminal's key file (after a restart). */
    public void loadCardParametersFromFile() {
        if (mContext == null) return;
        String storedIpek = prefs().getString("ipek", "");
        String storedKsn = prefs().getString("ksn", "");
        if (!storedIpek.isEmpty() && !storedKsn.isEmpty()) {
            ipek = Utils.hexString2Bytes(storedIpek);
            ksn = Utils.hexString2Bytes(storedKsn);
        }
    }

    private SharedPreferences prefs() {
        return mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private void save() {
        if (mContext == null || ipek == null) return;
        prefs().edit().putString("ipek", Utils.bytes2HexString(ipek)).putString("ksn", Utils.bytes2HexString(ksn)).apply();
    }

    private byte[] dataKey() {
        if (ipek == null || ksn == null) return null;
        byte[] key = currentKey();
        for (int i = 0; i < 16; i++) key[i] ^= DATA_VARIANT[i];
        return key;
    }

    /** ANSI X9.24-1: the IPEK run through the non-reversible key generation once per counter bit. */
    private byte[] currentKey() {
        byte[] register = Arrays.copyOfRange(ksn, 2, 10);
        int counter = ((register[5] & 0x1F) << 16) | ((register[6] & 0xFF) << 8) | (register[7] & 0xFF);
        register[5] &= (byte) 0xE0;
        register[6] = 0;
        register[7] = 0;
        byte[] key = ipek.clone();
        for (int bit = 0x100000; bit > 0; bit >>= 1) {
            if ((counter & bit) == 0) continue;
            register[5] |= (byte) (bit >> 16);
            register[6] |= (byte) (bit >> 8);
            register[7] |= (byte) bit;
            key = generateKey(key, register);
        }
        return key;
    }

    private byte[] generateKey(byte[] key, byte[] data) {
        byte[] right = halfKey(key, data);
        byte[] masked = key.clone();
        for (int i = 0; i < 16; i++) masked[i] ^= KEY_MASK[i];
        byte[] left = halfKey(masked, data);
        byte[] out = new byte[16];
        System.arraycopy(left, 0, out, 0, 8);
        System.arraycopy(right, 0, out, 8, 8);
        return out;
    }

    private byte[] halfKey(byte[] key, byte[] data) {
        byte[] message = new byte[8];
        for (int i = 0; i < 8; i++) message[i] = (byte) (data[i] ^ key[8 + i]);
        byte[] out = des(Arrays.copyOfRange(key, 0, 8), message);
        for (int i = 0; i < 8; i++) out[i] ^= key[8 + i];
        return out;
    }

    private boolean checkValueMatches(byte[] key, byte[] kcv) {
        if (kcv == null || kcv.length == 0) return false;
        byte[] check = des3(Cipher.ENCRYPT_MODE, key, new byte[8], false);
        return check != null && Arrays.equals(Arrays.copyOf(check, kcv.length), kcv);
    }

    private static byte[] pad(byte[] data) {
        int length = (data.length + 7) / 8 * 8;
        return Arrays.copyOf(data, Math.max(8, length));
    }

    private static byte[] des(byte[] key, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DES"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            return new byte[8];
        }
    }

    private static byte[] des3(int mode, byte[] key16, byte[] data, boolean cbc) {
        try {
            byte[] key24 = new byte[24];
            System.arraycopy(key16, 0, key24, 0, 16);
            System.arraycopy(key16, 0, key24, 16, 8);
            Cipher cipher = Cipher.getInstance(cbc ? "DESede/CBC/NoPadding" : "DESede/ECB/NoPadding");
            if (cbc) {
                cipher.init(mode, new SecretKeySpec(key24, "DESede"), new IvParameterSpec(new byte[8]));
            } else {
                cipher.init(mode, new SecretKeySpec(key24, "DESede"));
            }
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }
}
