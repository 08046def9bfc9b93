/*
 * Draws the client's heads-up display on every frame. register hooks render into the HUD render
 * callback, and render builds one text card per statistic in a fixed order. Each card goes through
 * drawIfEnabled, which draws only when ModuleManager has an enabled module and HudManager has an
 * element under the same id, and styles the card from the current theme. The food, durability and
 * totem helpers add their own early returns, and the crosshair is drawn last. The class holds no
 * fields, so every value is read from the client again on each call.
 */
package pl.dorsanor;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4174;
import net.minecraft.class_640;
import net.minecraft.class_9334;

public final class HudRenderer {
    private HudRenderer() {
    }

    /**
     * Each call adds another listener to the callback event, so calling it twice would draw the
     * whole HUD twice per frame.
     */
    public static void register() {
        HudRenderCallback.EVENT.register((context, tickCounter) -> render(context));
    }

    private static void render(class_332 context) {
        class_310 client = class_310.method_1551();
        // Every later line dereferences field_1724, so this early return is what keeps render from
        // throwing while it is null.
        if (client.field_1724 == null) {
            return;
        }

        // Each value string is built before drawIfEnabled checks its gate, so disabled cards are
        // still computed on every frame.
        drawIfEnabled(context, "FPS", "FPS: " + client.method_47599());
        drawIfEnabled(context, "CPS", "CPS: " + CpsTracker.getCps());
        drawIfEnabled(context, "Ping", "Ping: " + getPing(client) + " ms");
        drawIfEnabled(context, "Binds", getBinds(client));
        // %.0f rounds to whole numbers, so a coordinate of 12.6 shows as 13.
        drawIfEnabled(context, "Koordynaty", "XYZ: " + String.format("%.0f %.0f %.0f", client.field_1724.method_23317(), client.field_1724.method_23318(), client.field_1724.method_23321()));
        // Uses the system's local wall-clock time, not any in-game time.
        drawIfEnabled(context, "Zegar", LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss")));
        drawIfEnabled(context, "Armor", "Armor: " + client.field_1724.method_6096());
        drawIfEnabled(context, "Kierunek", LanguageManager.moduleName("Kierunek") + ": " + client.field_1724.method_5735().method_10151().toUpperCase(Locale.ROOT));
        drawIfEnabled(context, "Biom", LanguageManager.moduleName("Biom") + ": " + client.field_1724.method_37908().method_23753(client.field_1724.method_24515()).method_40230().map(key -> key.method_29177().method_12832()).orElse("unknown"));
        drawIfEnabled(context, "Zdrowie", String.format(Locale.ROOT, "%s: %.1f/%.1f", LanguageManager.moduleName("Zdrowie"), client.field_1724.method_6032(), client.field_1724.method_6063()));
        drawIfEnabled(context, "Jedzenie", LanguageManager.moduleName("Jedzenie") + ": " + client.field_1724.method_7344().method_7586());
        drawFoodInfo(context, client);
        drawIfEnabled(context, "Efekty", LanguageManager.moduleName("Efekty") + ": " + client.field_1724.method_6026().size());
        drawIfEnabled(context, "WolneSloty", LanguageManager.moduleName("WolneSloty") + ": " + getEmptySlots(client));
        // When method_8419 is false the result is "clear" whatever method_8546 returns; only when
        // it is true does method_8546 choose between storm and rain.
        drawIfEnabled(context, "Pogoda", LanguageManager.moduleName("Pogoda") + ": " + (client.field_1687.method_8419() ? (client.field_1687.method_8546() ? "storm" : "rain") : "clear"));
        drawIfEnabled(context, "Swiatlo", LanguageManager.moduleName("Swiatlo") + ": " + client.field_1687.method_22339(client.field_1724.method_24515()));
        drawDurability(context, client);
        drawIfEnabled(context, "Sprint", LanguageManager.moduleName("Sprint") + ": " + (client.field_1724.method_5624() ? "ON" : "OFF"));
        drawIfEnabled(context, "Sneak", LanguageManager.moduleName("Sneak") + ": " + (client.field_1724.method_5715() ? "ON" : "OFF"));
        // Horizontal velocity per tick scaled to blocks per second
        double speed = Math.sqrt(client.field_1724.method_18798().field_1352 * client.field_1724.method_18798().field_1352 + client.field_1724.method_18798().field_1350 * client.field_1724.method_18798().field_1350) * 20.0;
        // With per-tick components of 0.3 and 0.4, the horizontal length is 0.5, and times 20 it
        // shows as 10.00; vertical motion is left out.
        drawIfEnabled(context, "Predkosc", String.format(Locale.ROOT, "%s: %.2f", LanguageManager.moduleName("Predkosc"), speed));
        drawIfEnabled(context, "Wymiar", LanguageManager.moduleName("Wymiar") + ": " + client.field_1724.method_37908().method_27983().method_29177().method_12832());
        drawIfEnabled(context, "Wersja", LanguageManager.moduleName("Wersja") + " 1.4.2");
        drawIfEnabled(context, "Status", LanguageManager.moduleName("Status") + ": " + client.field_1761.method_2920().method_8381());
        // Division binds before concatenation and truncates, so a field_6012 of 59 shows as 1 s...
        // rather, as 2 s.
        drawIfEnabled(context, "Stoper", LanguageManager.moduleName("Stoper") + ": " + client.field_1724.field_6012 / 20 + " s");
        drawTotemInfo(context, client);

        drawCrosshair(context, client);
    }

    /**
     * Checks the same gate as drawIfEnabled first, so nothing is looked up when the card is off,
     * then returns quietly when the held stack carries no such component.
     */
    private static void drawFoodInfo(class_332 context, class_310 client) {
        Module module = ModuleManager.get("FoodInfo");
        HudElement element = HudManager.getElement("FoodInfo");
        if (module == null || element == null || !module.isEnabled()) {
            return;
        }
        class_1799 heldStack = client.field_1724.method_6047();
        class_4174 food = heldStack.method_57824(class_9334.field_50075);
        if (food == null) {
            return;
        }
        // The label comes from isPolish rather than from moduleName, unlike most other cards.
        String label = LanguageManager.isPolish() ? "Jedzenie" : "Food";
        // Component values of 4 and 2.4 with English selected give "Food: +4 | Sat: +2.4".
        String value = String.format(Locale.ROOT, "%s: +%d | Sat: +%.1f", label, food.comp_2491(), food.comp_2492());
        drawIfEnabled(context, "FoodInfo", value);
    }

    /**
     * Needs only the module, not a HudElement, because it draws at a fixed spot: centred
     * horizontally and 58 pixels above the bottom of the screen, and only when hasTotem finds
     * nothing.
     */
    private static void drawTotemInfo(class_332 context, class_310 client) {
        Module module = ModuleManager.get("TotemInfo");
        if (module == null || !module.isEnabled() || hasTotem(client)) {
            return;
        }
        String value = LanguageManager.isPolish() ? "BRAK TOTEMU" : "NO TOTEM";
        int width = client.field_1772.method_1727(value);
        // With a scaled width of 320 and a text width of 50, x = (320 - 50) / 2 = 135.
        int x = (client.method_22683().method_4486() - width) / 2;
        int y = client.method_22683().method_4502() - 58;
        // Both fills come before the text so the text lands on top; the box reaches 6 pixels past
        // each side and runs from 4 above to 12 below y, with a 2-pixel strip along its top edge.
        context.method_25294(x - 6, y - 4, x + width + 6, y + 12, 0xCCD62028);
        context.method_25294(x - 6, y - 4, x + width + 6, y - 2, 0xFFFF6875);
        context.method_27535(client.field_1772, class_2561.method_43470(value), x, y, 0xFFFFFFFF);
    }

    /**
     * Counts every index below method_5439 whose stack reports method_7960 as true.
     */
    private static int getEmptySlots(class_310 client) {
        int empty = 0;
        for (int index = 0; index < client.field_1724.method_31548().method_5439(); index++) {
            if (client.field_1724.method_31548().method_5438(index).method_7960()) {
                empty++;
            }
        }
        return empty;
    }

    private static void drawDurability(class_332 context, class_310 client) {
        class_1799 stack = client.field_1724.method_6047();
        // The percentage below is computed only for stacks that pass both checks.
        if (stack.method_7960() || !stack.method_7963()) {
            return;
        }
        int remaining = stack.method_7936() - stack.method_7919();
        // The division is done in float and then rounded, so with a maximum of 1561 and 1000 used,
        // 561 * 100 / 1561 = 35.94 shows as 36%.
        int percent = Math.round(remaining * 100.0F / stack.method_7936());
        drawIfEnabled(context, "Trwalosc", LanguageManager.moduleName("Trwalosc") + ": " + percent + "%");
    }

    /**
     * Checks the two hand stacks first, then every inventory index, and returns on the first
     * match.
     */
    private static boolean hasTotem(class_310 client) {
        if (client.field_1724.method_6047().method_31574(class_1802.field_8288) || client.field_1724.method_6079().method_31574(class_1802.field_8288)) {
            return true;
        }
        for (int index = 0; index < client.field_1724.method_31548().method_5439(); index++) {
            if (client.field_1724.method_31548().method_5438(index).method_31574(class_1802.field_8288)) {
                return true;
            }
        }
        return false;
    }

    private static void drawIfEnabled(class_332 context, String id, String value) {
        Module module = ModuleManager.get(id);
        HudElement element = HudManager.getElement(id);
        if (module != null && element != null && module.isEnabled()) {
            int paddingX = 8;
            int textWidth = class_310.method_1551().field_1772.method_1727(value);
            // Cards are at least 60 pixels wide: text 30 wide gives 30 + 16 = 46, which widens to
            // 60, while text 100 wide gives 116.
            int cardWidth = Math.max(textWidth + paddingX * 2, 60);
            int left = element.getX();
            int top = element.getY();
            int right = left + cardWidth;
            int bottom = top + 18;

            // Heights differ by theme: 18 for GLASS and the default, 14 for COMPACT, and 20 for
            // NEON and AURORA; any theme not listed falls to the default branch.
            switch (HudManager.getTheme()) {
                case GLASS -> {
                    context.method_25294(left, top, right, bottom, 0x7A0D1623);
                    context.method_27535(class_310.method_1551().field_1772, class_2561.method_43470(value), left + paddingX, top + 5, 0xFFEAFBFF);
                }
                case COMPACT -> {
                    // The shorter card also uses smaller offsets, 6 across and 2 down, so the text
                    // still fits inside it.
                    bottom = top + 14;
                    context.method_25294(left, top, right, bottom, 0xC0101217);
                    context.method_27535(class_310.method_1551().field_1772, class_2561.method_43470(value), left + 6, top + 2, 0xFFF4F8FF);
                }
                case NEON -> {
                    bottom = top + 20;
                    context.method_25294(left, top, right, bottom, 0xCC09131A);
                    context.method_27535(class_310.method_1551().field_1772, class_2561.method_43470(value), left + paddingX, top + 5, 0xFFB9FFFB);
                }
                case AURORA -> {
                    bottom = top + 20;
                    context.method_25294(left, top, right, bottom, 0xCC102A2D);
                    // This 2-pixel accent strip is drawn after the background fill, so it covers
                    // the top edge of the card.
                    context.method_25294(left, top, right, top + 2, 0xFF65E6C2);
                    context.method_27535(class_310.method_1551().field_1772, class_2561.method_43470(value), left + paddingX, top + 5, 0xFFE1FFF6);
                }
                default -> {
                    context.method_25294(left, top, right, bottom, 0xC0101217);
                    context.method_27535(class_310.method_1551().field_1772, class_2561.method_43470(value), left + paddingX, top + 5, 0xFFF2F6FF);
                }
            }
        }

    }


    private static int getPing(class_310 client) {
        // Returns 0 when method_1562 is null or when no entry matches the key from method_5667, so
        // 0 also means unknown.
        class_640 entry = client.method_1562() == null ? null : client.method_1562().method_2871(client.field_1724.method_5667());
        return entry == null ? 0 : entry.method_2959();
    }

    private static String getBinds(class_310 client) {
        // Each letter is followed by "*" when its binding reports pressed and by a space
        // otherwise, so the width stays fixed; with only the first and last pressed it reads "W* A
        // S  D*".
        return "W" + (client.field_1690.field_1894.method_1434() ? "*" : " ") + " A" + (client.field_1690.field_1913.method_1434() ? "*" : " ") + " S" + (client.field_1690.field_1881.method_1434() ? "*" : " ") + " D" + (client.field_1690.field_1849.method_1434() ? "*" : " ");
    }

    private static void drawCrosshair(class_332 context, class_310 client) {
        Module crosshair = ModuleManager.get("Celownik");
        if (crosshair == null || !crosshair.isEnabled()) {
            return;
        }
        int centerX = client.method_22683().method_4486() / 2;
        int centerY = client.method_22683().method_4502() / 2;
        // Style 1 is a plus sign made of two bars 3 by 11 pixels centred on the middle, style 2 is
        // a 9-pixel white square with a 5-pixel dark square drawn over it, and any other style is
        // a 3-pixel dot.
        if (crosshair.getStyle() == 1) {
            context.method_25294(centerX - 1, centerY - 5, centerX + 2, centerY + 6, 0xFFFFFFFF);
            context.method_25294(centerX - 5, centerY - 1, centerX + 6, centerY + 2, 0xFFFFFFFF);
        } else if (crosshair.getStyle() == 2) {
            context.method_25294(centerX - 4, centerY - 4, centerX + 5, centerY + 5, 0xFFFFFFFF);
            context.method_25294(centerX - 2, centerY - 2, centerX + 3, centerY + 3, 0xFF202020);
        } else {
            context.method_25294(centerX - 1, centerY - 1, centerX + 2, centerY + 2, 0xFFFFFFFF);
        }
    }
}
