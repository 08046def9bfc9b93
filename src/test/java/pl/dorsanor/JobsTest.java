/*
 * Runs each feature in the live game started by Game and checks what it draws, the module state
 * and the config written to disk. All tests share one game and one config file, so most of them
 * put back what they change.
 */
package pl.dorsanor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/** One test a job, through the launcher, with real clicks and keys. */
class JobsTest {
    /**
     * Reads the file that DorsanorClient.saveConfig writes, so the checks see what reached disk.
     */
    private static JsonObject savedConfig() throws Exception {
        return JsonParser.parseString(Files.readString(Game.config())).getAsJsonObject();
    }

    @Test
    void hudDrawsEnabledCardsAtTheirElements() {
        HudElement cps = HudManager.getElement("CPS");
        // A card's text starts 8 px right of and 5 px below its element's corner.
        assertTrue(Game.frame().texts.stream().anyMatch(text -> text.text().startsWith("CPS: ")
                && text.x() == cps.getX() + 8 && text.y() == cps.getY() + 5));
        ModuleManager.get("Ping").toggle();
        assertFalse(Game.shows("Ping: 0 ms"));
        ModuleManager.get("Ping").toggle();
        assertTrue(Game.shows("Ping: 0 ms"));
    }

    @Test
    void cpsCounterCountsClicksForOneSecond() {
        // The first wait lets earlier clicks age out, so exactly these three count; another 1100
        // ms later the count is back to 0.
        Game.run(1100);
        for (int click = 0; click < 3; click++) Game.click(80);
        assertTrue(Game.shows("CPS: 3"));
        Game.run(1100);
        assertTrue(Game.shows("CPS: 0"));
    }

    @Test
    void cpsSupportPressesAttackWhileHeldAfterFiveClicks() {
        ModuleManager.get("CPS Support").toggle();
        for (int click = 0; click < 5; click++) Game.click(60);
        // timesPressed is read around a 700 ms hold. The test expects at least 4 extra presses
        // while the button is held, the real key still reading as held, and no presses added in
        // the 400 ms after release.
        int before = Game.CLIENT.field_1690.field_1886.timesPressed;
        Game.ROBOT.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        Game.run(700);
        boolean held = Game.CLIENT.field_1690.field_1886.method_1434();
        Game.ROBOT.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        Game.run(60);
        int during = Game.CLIENT.field_1690.field_1886.timesPressed;
        Game.run(400);
        // Switched off before the asserts, so a failure does not leave it on for later tests.
        ModuleManager.get("CPS Support").toggle();
        assertTrue(during - before >= 4, "presses while held: " + (during - before));
        assertTrue(held, "the player's own attack key stays held");
        assertEquals(during, Game.CLIENT.field_1690.field_1886.timesPressed);
    }

    @Test
    void fpsSupportRaisesMaxFpsAndGivesItBack() {
        ModuleManager.get("FPS Support").toggle();
        Game.run(120);
        // The limit is 240 while the module is on and back to 120 once it is off.
        assertEquals(240, Game.CLIENT.field_1690.method_42524().method_41753());
        ModuleManager.get("FPS Support").toggle();
        Game.run(120);
        assertEquals(120, Game.CLIENT.field_1690.method_42524().method_41753());
    }

    @Test
    void moduleKeyTogglesAndSaves() throws Exception {
        // K is key 75 in both AWT and GLFW, which is the binding Game seeded for Zegar; the second
        // press turns it back on.
        Game.press(KeyEvent.VK_K);
        assertFalse(ModuleManager.get("Zegar").isEnabled());
        assertFalse(savedConfig().getAsJsonObject("module_Zegar").get("enabled").getAsBoolean());
        Game.press(KeyEvent.VK_K);
        assertTrue(ModuleManager.get("Zegar").isEnabled());
    }

    @Test
    void oldConfigKeepsModuleSettingsAndIsRewrittenWithResetPositions() throws Exception {
        // Game seeded a file with no layoutVersion. Afterwards the file is rewritten with version
        // 2, keeps Zegar's key and Armor's disabled state, reads the stored style 4 as 1, and
        // moves Zegar from 5,5 to 600,122.
        JsonObject saved = savedConfig();
        assertEquals(2, saved.get("layoutVersion").getAsInt());
        assertEquals(KeyEvent.VK_K, saved.getAsJsonObject("module_Zegar").get("key").getAsInt());
        assertEquals(1, ModuleManager.get("Zegar").getStyle());
        assertFalse(ModuleManager.get("Armor").isEnabled());
        assertEquals(600, HudManager.getElement("Zegar").getX());
        assertEquals(122, HudManager.getElement("Zegar").getY());
    }

    @Test
    void profilesSaveListLoadAndDelete() throws Exception {
        HudManager.setTheme(HudManager.Theme.CLASSIC);
        assertTrue(ConfigManager.saveProfile("pvp"));
        assertTrue(ConfigManager.getProfiles().contains("pvp"));
        HudManager.setTheme(HudManager.Theme.NEON);
        // Loading the profile also rewrites the current config, as hudTheme on disk shows.
        assertTrue(ConfigManager.loadProfile("pvp"));
        assertEquals(HudManager.Theme.CLASSIC, HudManager.getTheme());
        assertEquals("classic", savedConfig().get("hudTheme").getAsString());
        assertTrue(ConfigManager.deleteProfile("pvp"));
        assertFalse(ConfigManager.getProfiles().contains("pvp"));
        // A name made only of spaces is refused.
        assertFalse(ConfigManager.saveProfile("  "));
    }

    @Test
    void cardLabelsFollowTheSavedLanguage() throws Exception {
        // Game.load applies a file at the current layout, so only the language differs between the
        // two frames.
        Game.load("\"language\":\"en\"");
        assertTrue(Game.shows("Direction: NORTH"));
        Game.load("\"language\":\"pl\"");
        assertTrue(Game.shows("Kierunek: NORTH"));
    }
}
