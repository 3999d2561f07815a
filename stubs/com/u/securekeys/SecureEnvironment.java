/* Stand-in for the SecureKeys key store: it holds no keys. */
package com.u.securekeys;

public final class SecureEnvironment {
    private SecureEnvironment() {
    }

    /** Every key answers "", as a store without that key does. */
    public static String getString(String key) {
        return "";
    }
}
