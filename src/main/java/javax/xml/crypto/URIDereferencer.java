package javax.xml.crypto;

/**
 * Resolves a URIReference within an XMLCryptoContext and reports failure as
 * URIReferenceException.
 */
public interface URIDereferencer {
    Data dereference(URIReference reference, XMLCryptoContext context) throws URIReferenceException;
}
