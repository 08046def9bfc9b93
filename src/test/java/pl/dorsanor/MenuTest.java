/*
 * Drives DorsanorScreen by calling its mouse and key handlers directly, then checks what the next
 * frame draws. A new menu is opened before each test and closed after it, so typed text, status
 * and a pending binding start empty. Module flags, the theme and the config file are shared, and
 * most tests that change them set them back.
 */
package pl.dorsanor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;

import net.minecraft.class_332;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** One test a job of the menu, through the screen's input methods as the launcher calls them. */
class MenuTest {
    private DorsanorScreen menu;

    @BeforeEach
    void open() {
        Game.CLIENT.method_1507(menu = new DorsanorScreen());
    }

    @AfterEach
    void close() {
        Game.CLIENT.method_1507(null);
    }

    /** Clicks the row whose label starts with this text, where the last frame drew it. */
    private void clickRow(String label, int button) {
        // Rows draw their label at x 10, 2 px below the row top, so a click at x 20 and that y
        // lands inside the row.
        class_332.Text row = Game.frame().texts.stream()
                .filter(text -> text.x() == 10 && text.text().startsWith(label)).findFirst().orElseThrow();
        menu.method_25402(20, row.y(), button);
    }

    private void type(String text) {
        // Sends only character events, with no key press between them, so each character is
        // appended.
        for (char chr : text.toCharArray()) menu.method_25400(chr, 0);
    }

    private void erase(int count) {
        for (int index = 0; index < count; index++) menu.method_25404(GLFW.GLFW_KEY_BACKSPACE, 0, 0);
    }

    private static void xdotool(String action) throws Exception {
        // Sends a real Right Shift event through the xdotool program, then runs the loop so a tick
        // reads it.
        new ProcessBuilder("xdotool", action, "Shift_R").inheritIO().start().waitFor();
        Game.run(120);
    }

    @Test
    void rightShiftOpensMenuWhereMiddleClickBindsAKey() throws Exception {
        // The tick opens the menu only while no screen is open, hence the close first.
        close();
        xdotool("keydown");
        xdotool("keyup");
        menu = assertInstanceOf(DorsanorScreen.class, Game.CLIENT.field_1755);
        // After the middle click J becomes Sneak's key, so the Escape that follows is not taken as
        // a binding and closes the menu.
        clickRow("Sneak ON", GLFW.GLFW_MOUSE_BUTTON_MIDDLE);
        Game.press(KeyEvent.VK_J);
        Game.press(KeyEvent.VK_ESCAPE);
        assertNull(Game.CLIENT.field_1755);
        Module sneak = ModuleManager.get("Sneak");
        assertEquals(GLFW.GLFW_KEY_J, sneak.getKeyCode());
        // In game, J toggles Sneak off and then back on; the key is cleared afterwards for later
        // tests.
        Game.press(KeyEvent.VK_J);
        assertFalse(sneak.isEnabled());
        Game.press(KeyEvent.VK_J);
        sneak.setKeyCode(GLFW.GLFW_KEY_UNKNOWN);
    }

    @Test
    void flappyBirdScoresEndsRestartsAndReturns() {
        clickRow("Flappy Bird", GLFW.GLFW_MOUSE_BUTTON_LEFT);
        FlappyBirdScreen flappy = assertInstanceOf(FlappyBirdScreen.class, Game.CLIENT.field_1755);
        long end = System.currentTimeMillis() + 5000;
        // Flaps whenever the bird sinks to 70 px below the top of the gap, so it stays inside it.
        while (!Game.shows("SCORE  1") && System.currentTimeMillis() < end) {
            Main.frame();
            class_332 frame = Main.lastFrame();
            // The bird's height is the top of the first fill in one colour, and the gap's top is
            // 12 px below the first fill in the other colour.
            int birdY = frame.fills.stream().filter(fill -> fill.color() == 0xFF4FA9E8).findFirst().orElseThrow().y1();
            int gapY = frame.fills.stream().filter(fill -> fill.color() == 0xFF3D9A4C).findFirst().orElseThrow().y2() + 12;
            if (birdY > gapY + 70) flappy.method_25404(GLFW.GLFW_KEY_SPACE, 0, 0);
        }
        assertTrue(Game.shows("SCORE  1"));
        // Without flaps the round ends within 3 s; Enter restarts at 0, and Escape returns to this
        // menu.
        Game.run(3000);
        assertTrue(Game.shows("GAME OVER"));
        flappy.method_25404(GLFW.GLFW_KEY_ENTER, 0, 0);
        assertTrue(Game.shows("SCORE  0"));
        assertFalse(Game.shows("GAME OVER"));
        flappy.method_25404(GLFW.GLFW_KEY_ESCAPE, 0, 0);
        assertEquals(menu, Game.CLIENT.field_1755);
    }

    @Test
    void profilesSaveLoadAndDeleteFromTheMenu() {
        // The typed name feeds Save profile, and the new row loads on left click and deletes on
        // right click. Once all four letters are erased, saving fails.
        type("duel");
        clickRow("Save profile", GLFW.GLFW_MOUSE_BUTTON_LEFT);
        clickRow("Profile: duel", GLFW.GLFW_MOUSE_BUTTON_LEFT);
        assertTrue(Game.shows("Load duel: true"));
        clickRow("Profile: duel", GLFW.GLFW_MOUSE_BUTTON_RIGHT);
        assertTrue(Game.shows("Delete duel: true"));
        assertFalse(Game.shows("Profile: duel"));
        erase(4);
        clickRow("Save profile", GLFW.GLFW_MOUSE_BUTTON_LEFT);
        assertTrue(Game.shows("Save profile: false"));
    }

    @Test
    void themesSkipAuroraUntilTheCodeAndSurviveARestart() throws Exception {
        Game.load("\"auroraUnlocked\":false,\"hudTheme\":\"classic\"");
        // Starting from a locked classic file, four clicks go GLASS, COMPACT, NEON, CLASSIC.
        for (String theme : new String[] {"GLASS", "COMPACT", "NEON", "CLASSIC"}) {
            clickRow("Theme: ", GLFW.GLFW_MOUSE_BUTTON_LEFT);
            assertTrue(Game.shows("Theme: " + theme));
        }
        type("dorsan0r");
        clickRow("Enter code", GLFW.GLFW_MOUSE_BUTTON_LEFT);
        assertTrue(Game.shows("Enter code: false"));
        // Replacing 0r with or gives dorsanor, which unlocks, so four clicks from CLASSIC now
        // reach AURORA.
        erase(2);
        type("or");
        clickRow("Enter code", GLFW.GLFW_MOUSE_BUTTON_LEFT);
        for (int click = 0; click < 4; click++) clickRow("Theme: ", GLFW.GLFW_MOUSE_BUTTON_LEFT);
        assertTrue(Game.frame().fills.stream().anyMatch(fill -> fill.color() == 0xFF65E6C2));

        Game.load("\"auroraUnlocked\":false,\"hudTheme\":\"classic\"");
        // The row clicks saved AURORA to the config, so loading it restores AURORA; the last lines
        // write a locked classic config back.
        HudManager.load(Game.config());
        assertEquals(HudManager.Theme.AURORA, HudManager.getTheme());
        Game.load("\"auroraUnlocked\":false,\"hudTheme\":\"classic\"");
        DorsanorClient.saveConfig();
    }

    @Test
    void languageRowSwitchesNamesAndLabels() {
        clickRow("Language: PL", GLFW.GLFW_MOUSE_BUTTON_LEFT);
        // Module names and card labels switch to English, and an unbound key shows as -.
        assertTrue(Game.shows("Coordinates ON  key: -"));
        assertTrue(Game.shows("Direction: NORTH"));
        clickRow("Language: EN", GLFW.GLFW_MOUSE_BUTTON_LEFT);
        assertTrue(Game.shows("Kierunek: NORTH"));
    }

    @Test
    void moduleRowsToggleAndStepTheStyle() {
        clickRow("Ping ON", GLFW.GLFW_MOUSE_BUTTON_LEFT);
        assertFalse(ModuleManager.get("Ping").isEnabled());
        clickRow("Ping OFF", GLFW.GLFW_MOUSE_BUTTON_LEFT);
        // Right clicks step the style through 0, 1 and 2, then wrap back to 0.
        clickRow("Celownik", GLFW.GLFW_MOUSE_BUTTON_RIGHT);
        assertEquals(1, ModuleManager.get("Celownik").getStyle());
        clickRow("Celownik", GLFW.GLFW_MOUSE_BUTTON_RIGHT);
        clickRow("Celownik", GLFW.GLFW_MOUSE_BUTTON_RIGHT);
        assertEquals(0, ModuleManager.get("Celownik").getStyle());
    }

    @Test
    void draggingABoxMovesItsCardAcrossARestart() throws Exception {
        HudElement stopwatch = HudManager.getElement("Stoper");
        // Pressing at 10,5 inside the box keeps that offset, so dragging to x - 90, y - 15 moves
        // the box by -100,-20. It goes from 600,540 to 500,520, with its card text at 508.
        menu.method_25402(stopwatch.getX() + 10, stopwatch.getY() + 5, GLFW.GLFW_MOUSE_BUTTON_LEFT);
        menu.method_25403(stopwatch.getX() - 90, stopwatch.getY() - 15, GLFW.GLFW_MOUSE_BUTTON_LEFT, -100, -20);
        menu.method_25406(stopwatch.getX() - 90, stopwatch.getY() - 15, GLFW.GLFW_MOUSE_BUTTON_LEFT);
        assertEquals(500, stopwatch.getX());
        assertTrue(Game.frame().texts.stream().anyMatch(text -> text.text().startsWith("Stoper: ") && text.x() == 508));
        // The release saved the position, so reloading the config undoes the move to 0,0.
        stopwatch.moveTo(0, 0);
        HudManager.load(Game.config());
        assertEquals(500, stopwatch.getX());
        assertEquals(520, stopwatch.getY());
    }
}
