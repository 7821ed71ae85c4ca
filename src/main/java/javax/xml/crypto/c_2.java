package javax.xml.crypto;

import java.security.Key;

public abstract class c_2 {
    public abstract e_2 a(javax.xml.crypto.dsig.keyinfo.a_2 keyInfo, a_2 purpose, javax.xml.crypto.a_2 method, m context) throws d_2;

    protected c_2() {
    }

    /**
     * Returns a selector that ignores every argument and always yields this key. A null key throws
     * NullPointerException here, not at lookup.
     */
    public static c_2 a(Key key) {
        return new b_2(key);
    }

    // Always hands back the key it was created with.
    private static class b_2 extends c_2 {
        private final Key key;

        b_2(Key key) {
            if (key == null) {
                throw new NullPointerException();
            }
            this.key = key;
        }

        @Override
        public e_2 a(javax.xml.crypto.dsig.keyinfo.a_2 keyInfo, c_2.a_2 purpose, javax.xml.crypto.a_2 method, m context) throws d_2 {
            // Builds a new result object on every call, and all of them return the same key.
            return new e_2() {
                @Override
                public Key SF() {
                    return c_2.b_2.this.key;
                }
            };
        }
    }

    /**
     * Only these four instances exist, so purposes can be compared by identity.
     */
    public static class a_2 {
        public static final a_2 DECRYPT = new a_2("decrypt");
        public static final a_2 ENCRYPT = new a_2("encrypt");
        public static final a_2 SIGN = new a_2("sign");
        public static final a_2 VERIFY = new a_2("verify");
        private final String name;

        private a_2(String name) {
            this.name = name;
        }

        public String toString() {
            return this.name;
        }
    }
}
