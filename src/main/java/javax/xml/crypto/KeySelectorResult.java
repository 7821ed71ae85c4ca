package javax.xml.crypto;

import java.security.Key;

/**
 * Result of a KeySelector lookup; getKey returns the chosen key.
 */
public interface KeySelectorResult {
    Key getKey();
}
