package pl.dorsanor;

import com.google.gson.JsonObject;

import java.util.Locale;

public final class SecretCodeManager {
    private static final String AURORA_CODE = "dorsanor";
    private static boolean auroraUnlocked;

    private SecretCodeManager() { }

    public static boolean isAuroraUnlocked() {
        return auroraUnlocked;
    }

    /** Any case and surrounding spaces are accepted; a wrong or empty code changes nothing. */
    public static boolean enterCode(String code) {
        // Trimmed and lowercased first, so "  DorSanor " matches. Locale.ROOT keeps the
        // lowercasing the same under any user locale.
        if (code == null || !code.trim().toLowerCase(Locale.ROOT).equals(AURORA_CODE)) return false;
        // A wrong code later never locks it again; only a loaded config can.
        auroraUnlocked = true;
        return true;
    }

    public static void load(JsonObject root) {
        // A file without the key leaves the state as it is.
        if (root.has("auroraUnlocked")) auroraUnlocked = root.get("auroraUnlocked").getAsBoolean();
    }

    public static void save(JsonObject root) {
        root.addProperty("auroraUnlocked", auroraUnlocked);
    }
}
