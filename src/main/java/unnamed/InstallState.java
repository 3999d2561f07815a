/*
 * Install state parsed from text. fromString uppercases with the US locale, so letter case does
 * not matter, and it returns NONE for empty, null or unknown values instead of throwing.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Locale;

public enum InstallState {
    NONE,
    INSTALLED,
    NOT_INSTALLED;

    public static InstallState fromString(String value) {
        if (TextUtils.isEmpty(value)) {
            return NONE;
        }

        try {
            return InstallState.valueOf(value.toUpperCase(Locale.US));
        } catch (IllegalArgumentException ignored) {
            return NONE;
        }
    }
}
