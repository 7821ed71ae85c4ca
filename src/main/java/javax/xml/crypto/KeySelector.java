/*
 * Picks the key for an XML crypto operation: select takes key info, a purpose, the algorithm and a
 * context and returns a KeySelectorResult. singletonKeySelector wraps one fixed key and ignores
 * every argument.
 */
package javax.xml.crypto;

import java.security.Key;

public abstract class KeySelector {
    public abstract KeySelectorResult select(javax.xml.crypto.dsig.keyinfo.KeyInfo keyInfo, Purpose purpose, javax.xml.crypto.AlgorithmMethod method, XMLCryptoContext context) throws KeySelectorException;

    protected KeySelector() {
    }

    public static KeySelector singletonKeySelector(Key key) {
        return new SingletonKeySelector(key);
    }

    // Always hands back the key it was created with.
    private static class SingletonKeySelector extends KeySelector {
        private final Key key;

        /**
         * Rejecting a null key here means every later select has a key to return.
         */
        SingletonKeySelector(Key key) {
            if (key == null) {
                throw new NullPointerException();
            }
            this.key = key;
        }

        @Override
        public KeySelectorResult select(javax.xml.crypto.dsig.keyinfo.KeyInfo keyInfo, KeySelector.Purpose purpose, javax.xml.crypto.AlgorithmMethod method, XMLCryptoContext context) throws KeySelectorException {
            // Each call builds a new result, but each one wraps the same key.
            return new KeySelectorResult() {
                @Override
                public Key getKey() {
                    return KeySelector.SingletonKeySelector.this.key;
                }
            };
        }
    }

    public static class Purpose {
        public static final Purpose DECRYPT = new Purpose("decrypt");
        public static final Purpose ENCRYPT = new Purpose("encrypt");
        public static final Purpose SIGN = new Purpose("sign");
        public static final Purpose VERIFY = new Purpose("verify");
        private final String name;

        /**
         * Private, so these four constants are the only Purpose values.
         */
        private Purpose(String name) {
            this.name = name;
        }

        public String toString() {
            return this.name;
        }
    }
}
