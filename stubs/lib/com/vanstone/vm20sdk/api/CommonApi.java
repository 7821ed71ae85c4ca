// Stand-in for the Vanstone VM20 terminal SDK (device, not available): the EMV kernel's tag store, read by tag or by a list of tags.
package com.vanstone.vm20sdk.api;

import java.util.HashMap;
import java.util.Map;

/**
 * On the terminal the EMV kernel fills these tags while it reads a card. Here the simulated card
 * read puts them with putTag; the two calls the payment SDK makes read them back.
 */
public final class CommonApi {

    private static final Map<Integer, byte[]> TAGS = new HashMap<>();

    private CommonApi() {
    }

    /** Stand-in side: the value a card read left for tag. */
    public static synchronized void putTag(int tag, byte[] value) {
        TAGS.put(tag, value.clone());
    }

    /** Stand-in side: a new card read starts with no tags. */
    public static synchronized void clearTags() {
        TAGS.clear();
    }

    /** Copies the value of tag into value and its length into len[0]; 0 when present, -1 otherwise. */
    public static synchronized int Common_GetTLV_Api(int tag, byte[] value, int[] len) {
        byte[] v = TAGS.get(tag);
        if (v == null || v.length > value.length) return -1;
        System.arraycopy(v, 0, value, 0, v.length);
        len[0] = v.length;
        return 0;
    }

    /**
     * For each of the count 2-byte tags in tags writes the tag (2 bytes, high byte first), the
     * length (2 bytes, low byte first) and the value; an absent tag gets length 0. The bytes
     * written go to len[0]. Returns 0, or -1 when out is too small (len[0] then counts the
     * entries that fitted).
     */
    public static synchronized int Common_GetMulTLV_Api(byte[] tags, int count, byte[] out, int[] len) {
        int pos = 0;
        for (int i = 0; i < count && 2 * i + 1 < tags.length; i++) {
            int tag = (tags[2 * i] & 0xFF) << 8 | (tags[2 * i + 1] & 0xFF);
            byte[] v = TAGS.get(tag);
            int vLen = v == null ? 0 : v.length;
            if (pos + 4 + vLen > out.length) {
                len[0] = pos;
                return -1;
            }
            out[pos] = tags[2 * i];
            out[pos + 1] = tags[2 * i + 1];
            out[pos + 2] = (byte) (vLen & 0xFF);
            out[pos + 3] = (byte) ((vLen >> 8) & 0xFF);
            if (vLen > 0) System.arraycopy(v, 0, out, pos + 4, vLen);
            pos += 4 + vLen;
        }
        len[0] = pos;
        return 0;
    }
}
