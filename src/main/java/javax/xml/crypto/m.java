package javax.xml.crypto;

/**
 * Passed to c_2.a and j_2.dereference, and exposes its own c_2 and j_2 through its getters.
 */
public interface m {
    Object get(Object key);

    String getBaseURI();

    String getDefaultNamespacePrefix();

    c_2 getKeySelector();

    String getNamespacePrefix(String namespace, String defaultPrefix);

    Object getProperty(String name);

    j_2 getURIDereferencer();

    Object put(Object key, Object value);

    String putNamespacePrefix(String namespace, String prefix);

    void setBaseURI(String baseUri);

    void setDefaultNamespacePrefix(String prefix);

    void setKeySelector(c_2 keySelector);

    Object setProperty(String name, Object value);

    void setURIDereferencer(j_2 dereferencer);
}
