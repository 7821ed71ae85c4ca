package encoding;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;

/**
 * Line encoder of the KYC SDK: turns up to three bytes at a time into four Base64 characters
 * (padded with '='), written to the given stream; the caller ends each 57-byte line with
 * printStream.println(). Encoding only.
 */
public class BinaryTextEncoder {

    private static final char[] ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    /** Where line ends go; set by the caller to a stream over the same output. */
    public PrintStream printStream;

    /** Encodes len (1 to 3) bytes of data from offset off. */
    public void encodeLine(OutputStream out, byte[] data, int off, int len) throws IOException {
        int b0 = data[off] & 0xff;
        int b1 = len > 1 ? data[off + 1] & 0xff : 0;
        int b2 = len > 2 ? data[off + 2] & 0xff : 0;
        out.write(ALPHABET[b0 >>> 2]);
        out.write(ALPHABET[((b0 << 4) | (b1 >>> 4)) & 0x3f]);
        out.write(len > 1 ? ALPHABET[((b1 << 2) | (b2 >>> 6)) & 0x3f] : '=');
        out.write(len > 2 ? ALPHABET[b2 & 0x3f] : '=');
    }
}
