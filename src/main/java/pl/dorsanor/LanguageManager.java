package pl.dorsanor;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Maps module ids to display names. Polish is the default until a loaded config says otherwise.
 */
public final class LanguageManager {
    /** Polish names are the module ids themselves, except these. */
    private static final Map<String, String> POLISH = Map.of("WolneSloty", "Wolne sloty");
    /** Ids missing here read the same in English. */
    private static final Map<String, String> ENGLISH = Map.ofEntries(
            Map.entry("Koordynaty", "Coordinates"),
            Map.entry("Zegar", "Clock"),
            Map.entry("Kierunek", "Direction"),
            Map.entry("Biom", "Biome"),
            Map.entry("Zdrowie", "Health"),
            Map.entry("Jedzenie", "Food"),
            Map.entry("Efekty", "Effects"),
            Map.entry("WolneSloty", "Free slots"),
            Map.entry("Pogoda", "Weather"),
            Map.entry("Swiatlo", "Light"),
            Map.entry("Trwalosc", "Durability"),
            Map.entry("Predkosc", "Speed"),
            Map.entry("Wymiar", "Dimension"),
            Map.entry("Wersja", "Version"),
            Map.entry("Stoper", "Stopwatch"),
            Map.entry("Celownik", "Crosshair")
    );
    private static boolean polish = true;

    private LanguageManager() { }

    public static boolean isPolish() {
        return polish;
    }

    public static void switchLanguage() {
        polish = !polish;
    }

    public static String moduleName(String id) {
        // Ids missing from a map fall back to themselves. "Ping" reads "Ping" in both languages,
        // while "WolneSloty" reads "Wolne sloty" in Polish.
        return (polish ? POLISH : ENGLISH).getOrDefault(id, id);
    }

    public static void load(JsonObject root) {
        // Any value other than "en" reads as Polish; a file without the key leaves it as it is.
        if (root.has("language")) polish = !root.get("language").getAsString().equals("en");
    }

    public static void save(JsonObject root) {
        // Written as "pl" or "en"; load reads anything but "en" back as Polish.
        root.addProperty("language", polish ? "pl" : "en");
    }
}
