package pl.dorsanor;

import java.awt.Robot;
import java.awt.event.InputEvent;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.client.main.Main;

/** Starts the launcher once for all tests, in a new game folder, and drives it with real input. */
final class Game {
    static final Path DIR;
    static final class_310 CLIENT;
    static final Robot ROBOT;

    static {
        try {
            // A new folder each run, so nothing carries over between runs. Tests within one run
            // share the client.
            DIR = Files.createTempDirectory("dorsanor");
            // An old-layout config (no layoutVersion) with module settings: loaded, then rewritten.
            Files.createDirectories(DIR.resolve("config"));
            // Key 75 is GLFW's K, the same value as KeyEvent.VK_K. Style 4 and the missing
            // layoutVersion are what JobsTest checks after the rewrite.
            Files.writeString(config(), "{\"Zegar\":{\"x\":5,\"y\":5},\"module_Zegar\":{\"key\":75,\"enabled\":true,\"style\":4},"
                    + "\"module_Armor\":{\"key\":-1,\"enabled\":false}}");
            CLIENT = Main.start(DIR);
            ROBOT = new Robot();
            ROBOT.mouseMove(400, 300);
        } catch (Exception exception) {
            throw new ExceptionInInitializerError(exception);
        }
    }

    private Game() { }

    static Path config() {
        return DIR.resolve("config/dorsanor.json");
    }

    /** Runs the game loop for a while, so ticks and frames take in the input. */
    static void run(long millis) {
        // Runs by wall-clock time, so the number of frames varies with machine speed.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) Main.frame();
    }

    static class_332 frame() {
        run(60);
        return Main.lastFrame();
    }

    static boolean shows(String text) {
        return frame().texts.stream().anyMatch(drawn -> drawn.text().equals(text));
    }

    /**
     * Held 100 ms so a polling tick sees the key down, then up for 100 ms so the release is seen
     * too.
     */
    static void press(int awtKey) {
        ROBOT.keyPress(awtKey);
        run(100);
        ROBOT.keyRelease(awtKey);
        run(100);
    }

    static void click(int holdMillis) {
        ROBOT.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        run(holdMillis);
        ROBOT.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        run(60);
    }

    /** Loads a config holding these entries at the current layout, as a file on disk would be. */
    static void load(String entries) throws Exception {
        Path path = DIR.resolve("loaded.json");
        // layoutVersion 2 is the current layout, so positions in these entries are kept, unlike in
        // the seeded old file.
        Files.writeString(path, "{\"layoutVersion\":2," + entries + "}");
        HudManager.load(path);
    }
}
