/*
 * Holds the shared settings for one XML crypto operation: a base URI, namespace prefixes, named
 * properties, a free key-value store, and the key selector and dereferencer in use. Each setting
 * has a matching getter and setter.
 */
package javax.xml.crypto;

/**
 * Passed to KeySelector.select and URIDereferencer.dereference, and exposes its own KeySelector
 * and URIDereferencer through its getters.
 */
public interface XMLCryptoContext {
    Object get(Object key);

    String getBaseURI();

    String getDefaultNamespacePrefix();

    KeySelector getKeySelector();

    String getNamespacePrefix(String namespace, String defaultPrefix);

    Object getProperty(String name);

    URIDereferencer getURIDereferencer();

    Object put(Object key, Object value);

    String putNamespacePrefix(String namespace, String prefix);

    void setBaseURI(String baseUri);

    void setDefaultNamespacePrefix(String prefix);

    void setKeySelector(KeySelector keySelector);

    Object setProperty(String name, Object value);

    void setURIDereferencer(URIDereferencer dereferencer);
}
