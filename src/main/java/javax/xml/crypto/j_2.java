package javax.xml.crypto;

/**
 * Resolves a k_2 reference within context m and reports failure as l_2.
 */
public interface j_2 {
    b_2 dereference(k_2 reference, m context) throws l_2;
}
