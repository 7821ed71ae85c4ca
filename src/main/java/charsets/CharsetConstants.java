package charsets;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** Charset of the text the KYC SDK builds from encoded bytes. */
public final class CharsetConstants {

    public static final Charset charset = StandardCharsets.UTF_8;

    private CharsetConstants() {
    }
}
