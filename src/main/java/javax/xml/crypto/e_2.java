package javax.xml.crypto;

import java.security.Key;

/**
 * Result of a c_2 lookup; SF returns the chosen key.
 */
public interface e_2 {
    Key SF();
}
