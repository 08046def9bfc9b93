/*
 * Checks the smaller rules that the feature tests build on, each against the drawn frame or a
 * direct call, and puts back the shared state it changes.
 */
package pl.dorsanor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_332;

import org.junit.jupiter.api.Test;

/** The rules that the jobs rest on. */
class RulesTest {
    /**
     * True when the next frame holds a fill with exactly these four corners.
     */
    private static boolean fills(int x1, int y1, int x2, int y2) {
        return Game.frame().fills.stream().anyMatch(fill -> fill.x1() == x1 && fill.y1() == y1 && fill.x2() == x2 && fill.y2() == y2);
    }

    @Test
    void crosshairDrawsTheStyleOfItsModule() {
        Module crosshair = ModuleManager.get("Celownik");
        // Styles 0, 1 and 2 each draw a different rectangle, and a fourth nextStyle wraps back to
        // the first, leaving the style at 0.
        assertTrue(fills(479, 299, 482, 302));
        crosshair.nextStyle();
        assertTrue(fills(479, 295, 482, 306));
        crosshair.nextStyle();
        assertTrue(fills(476, 296, 485, 305));
        crosshair.nextStyle();
        assertTrue(fills(479, 299, 482, 302));
    }

    @Test
    void cardHeightFollowsTheTheme() {
        HudElement cps = HudManager.getElement("CPS");
        int[] heights = {18, 18, 14, 20};
        for (HudManager.Theme theme : new HudManager.Theme[] {HudManager.Theme.CLASSIC, HudManager.Theme.GLASS, HudManager.Theme.COMPACT, HudManager.Theme.NEON}) {
            HudManager.setTheme(theme);
            // The CPS card is 60 px wide, and the expected height is picked by theme ordinal;
            // COMPACT at index 2, for example, gives 14.
            assertTrue(fills(cps.getX(), cps.getY(), cps.getX() + 60, cps.getY() + heights[theme.ordinal()]), theme.name());
        }
        HudManager.setTheme(HudManager.Theme.CLASSIC);
    }

    @Test
    void totemWarningAndFoodCardFollowTheInventory() {
        class_1661 inventory = Game.CLIENT.field_1724.method_31548();
        // Slot 2 holds the totem at the start. Emptying it shows the warning, and a totem in the
        // off hand hides the warning again.
        class_1799 totem = inventory.stacks[2];
        assertFalse(Game.shows("BRAK TOTEMU"));
        inventory.stacks[2] = class_1799.EMPTY;
        assertTrue(Game.shows("BRAK TOTEMU"));
        Game.CLIENT.field_1724.offHand = totem;
        assertFalse(Game.shows("BRAK TOTEMU"));
        Game.CLIENT.field_1724.offHand = class_1799.EMPTY;
        inventory.stacks[2] = totem;

        // With slot 0 selected, no card text has the saturation part; selecting slot 1 adds it.
        assertFalse(Game.frame().texts.stream().map(class_332.Text::text).anyMatch(text -> text.contains("| Sat:")));
        inventory.selectedSlot = 1;
        assertTrue(Game.shows("Jedzenie: +4 | Sat: +2.4"));
        inventory.selectedSlot = 0;
    }

    @Test
    void auroraLoadsOnlyWhenUnlockedInTheSameFile() throws Exception {
        // With auroraUnlocked false in the same file, an aurora theme loads as classic; with true,
        // it loads as aurora.
        Game.load("\"auroraUnlocked\":false,\"hudTheme\":\"aurora\"");
        assertEquals(HudManager.Theme.CLASSIC, HudManager.getTheme());
        Game.load("\"auroraUnlocked\":true,\"hudTheme\":\"aurora\"");
        assertEquals(HudManager.Theme.AURORA, HudManager.getTheme());
        Game.load("\"auroraUnlocked\":false,\"hudTheme\":\"classic\"");
    }

    @Test
    void onlyTheCodeInAnyCaseUnlocks() throws Exception {
        // Empty text and an extra character both fail and leave the theme locked, while case and
        // surrounding spaces do not matter. Loading false locks it again for later tests.
        assertFalse(SecretCodeManager.enterCode(""));
        assertFalse(SecretCodeManager.enterCode("dorsanor!"));
        assertFalse(SecretCodeManager.isAuroraUnlocked());
        assertTrue(SecretCodeManager.enterCode("  DorSanor "));
        assertTrue(SecretCodeManager.isAuroraUnlocked());
        Game.load("\"auroraUnlocked\":false");
    }

    @Test
    void profileNamesAreCleanedAndBlankOrMissingOnesFail() {
        // Slash and dot become underscores, and delete cleans the name the same way, so the raw
        // name finds the file once. A second delete, and a load after it, both fail.
        assertTrue(ConfigManager.saveProfile("a/b.c"));
        assertTrue(ConfigManager.getProfiles().contains("a_b_c"));
        assertTrue(ConfigManager.deleteProfile("a/b.c"));
        assertFalse(ConfigManager.deleteProfile("a/b.c"));
        assertFalse(ConfigManager.loadProfile("a_b_c"));
        assertFalse(ConfigManager.saveProfile(" "));
    }
}
