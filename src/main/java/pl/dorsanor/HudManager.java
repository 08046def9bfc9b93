/*
 * Holds the HUD element list and the selected theme as static state, and converts them, along with
 * module settings, to and from one JSON object per file. save writes each element's position and
 * each module's key, enabled flag and style, and also lets LanguageManager and SecretCodeManager
 * add their own entries. load reads the same keys back. A file without the current layoutVersion
 * keeps its module settings but gets default positions and is rewritten in the current format.
 */
package pl.dorsanor;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_310;

public final class HudManager {
    private static final int LAYOUT_VERSION = 2;

    public enum Theme {
        CLASSIC,
        GLASS,
        COMPACT,
        NEON,
        AURORA
    }

    private static Theme theme = Theme.CLASSIC;
    /**
     * The list itself cannot change, but moveTo changes each element's position in place, so
     * positions act as shared state.
     */
    private static final List<HudElement> ELEMENTS = List.of(
            new HudElement("FPS", "FPS: 144", 320, 12, 110, 18),
            new HudElement("CPS", "CPS: 0", 320, 34, 110, 18),
            new HudElement("Ping", "Ping: 0 ms", 320, 56, 110, 18),
            new HudElement("Binds", "W A S D", 320, 78, 110, 18),
            new HudElement("Koordynaty", "XYZ: 0 0 0", 320, 100, 150, 18),
            new HudElement("Zegar", "12:00", 320, 122, 80, 18),
            new HudElement("Armor", "Armor: 20", 320, 144, 110, 18),
            new HudElement("Kierunek", "N", 320, 166, 110, 18),
            new HudElement("Biom", "Plains", 320, 188, 130, 18),
            new HudElement("Zdrowie", "Zdrowie: 20", 320, 210, 120, 18),
            new HudElement("Jedzenie", "Jedzenie: 20", 320, 232, 130, 18),
            new HudElement("FoodInfo", "Food: +4 | Sat: +2.4", 320, 254, 180, 18),
            new HudElement("TotemInfo", "BRAK TOTEMU", 320, 276, 140, 18),
            new HudElement("Efekty", "Efekty: 0", 320, 298, 100, 18),
            new HudElement("WolneSloty", "Wolne sloty: 0", 320, 320, 130, 18),
            new HudElement("Pogoda", "Pogoda: clear", 320, 342, 130, 18),
            new HudElement("Swiatlo", "Swiatlo: 0", 320, 364, 110, 18),
            new HudElement("Trwalosc", "Trwalosc: 100%", 320, 386, 140, 18),
            new HudElement("Sprint", "Sprint: OFF", 320, 408, 110, 18),
            new HudElement("Sneak", "Sneak: OFF", 320, 430, 110, 18),
            new HudElement("Predkosc", "Predkosc: 0.00", 320, 452, 140, 18),
            new HudElement("Wymiar", "Wymiar: overworld", 320, 474, 160, 18),
            new HudElement("Wersja", "Dorsanor 1.4.2", 320, 496, 130, 18),
            new HudElement("Status", "Survival", 320, 518, 110, 18),
            new HudElement("Stoper", "00:00", 320, 540, 80, 18)
    );

    private HudManager() { }

    public static List<HudElement> getElements() {
        return ELEMENTS;
    }

    public static Theme getTheme() {
        return theme;
    }

    public static void setTheme(Theme value) {
        if (value != null) theme = value;
    }

    public static HudElement getElement(String id) {
        // This is a linear search by exact id. It returns the first match, or null if there is
        // none.
        return ELEMENTS.stream().filter(element -> element.getId().equals(id)).findFirst().orElse(null);
    }

    public static void load(Path path) {
        if (!Files.exists(path)) {
            // For a missing file only positions are reset; the theme, modules and the other
            // managers are left as they are.
            resetPositions();
            return;
        }

        try {
            JsonObject root = JsonParser.parseString(Files.readString(path)).getAsJsonObject();
            LanguageManager.load(root);
            // This must run before the theme check below, because AURORA falls back to CLASSIC
            // unless isAuroraUnlocked reports true after this load.
            SecretCodeManager.load(root);
            if (root.has("hudTheme")) {
                String savedTheme = root.get("hudTheme").getAsString();
                try {
                    // Saved names are lowercase, and uppercasing maps "neon" to NEON. An unknown
                    // name falls back to CLASSIC.
                    theme = Theme.valueOf(savedTheme.toUpperCase());
                    if (theme == Theme.AURORA && !SecretCodeManager.isAuroraUnlocked()) theme = Theme.CLASSIC;
                } catch (IllegalArgumentException ignored) {
                    theme = Theme.CLASSIC;
                }
            }
            boolean oldLayout = !root.has("layoutVersion") || root.get("layoutVersion").getAsInt() < LAYOUT_VERSION;
            if (!oldLayout) {
                for (HudElement element : ELEMENTS) {
                    JsonObject saved = root.getAsJsonObject(element.getId());
                    // Elements absent from the file keep their current position. An entry without
                    // "x" or "y" throws and ends the whole load.
                    if (saved != null) element.moveTo(saved.get("x").getAsInt(), saved.get("y").getAsInt());
                }
            }

            for (Module module : ModuleManager.getModules()) {
                JsonObject saved = root.getAsJsonObject("module_" + module.getName());
                if (saved != null) {
                    module.setKeyCode(saved.get("key").getAsInt());
                    // toggle is called only when the saved flag differs, so the module's state
                    // ends up matching the file.
                    if (saved.has("enabled") && saved.get("enabled").getAsBoolean() != module.isEnabled()) module.toggle();
                    // Style then cycles through nextStyle until it equals savedStyle % 3. A saved
                    // 4 targets style 1, and a missing "style" targets 0.
                    int savedStyle = saved.has("style") ? saved.get("style").getAsInt() : 0;
                    while (module.getStyle() != savedStyle % 3) module.nextStyle();
                }
            }
            // The reset and rewrite happen after module settings are applied, so the rewritten
            // file keeps those settings and gets only new positions.
            if (oldLayout) {
                resetPositions();
                save(path);
            }
        } catch (IOException | RuntimeException ignored) { }
    }

    public static void save(Path path) {
        JsonObject root = new JsonObject();
        root.addProperty("layoutVersion", LAYOUT_VERSION);
        // The theme is written in lowercase, and load uppercases it back.
        root.addProperty("hudTheme", theme.name().toLowerCase());
        LanguageManager.save(root);
        SecretCodeManager.save(root);
        for (HudElement element : ELEMENTS) {
            JsonObject saved = new JsonObject();
            saved.addProperty("x", element.getX());
            saved.addProperty("y", element.getY());
            root.add(element.getId(), saved);
        }
        for (Module module : ModuleManager.getModules()) {
            JsonObject saved = new JsonObject();
            saved.addProperty("key", module.getKeyCode());
            saved.addProperty("enabled", module.isEnabled());
            saved.addProperty("style", module.getStyle());
            // The "module_" prefix keeps module entries apart from element ids in the same object.
            root.add("module_" + module.getName(), saved);
        }

        try {
            Files.createDirectories(path.getParent());
            // Write errors are ignored, so callers cannot tell whether the file was written.
            Files.writeString(path, root.toString());
        } catch (IOException ignored) { }
    }

    public static void resetPositions() {
        int screenWidth = class_310.method_1551().method_22683().method_4486();
        // With a width of 854, baseX = max(300, 494) = 494. Elements then stack downward from y 12
        // in steps of 22, so the 25th lands at y 540.
        int baseX = Math.max(300, screenWidth - 360);
        int y = 12;
        for (HudElement element : ELEMENTS) {
            element.moveTo(baseX, y);
            y += 22;
        }
    }
}
