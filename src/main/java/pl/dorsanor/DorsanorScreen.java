/*
 * Shows the mod's menu and turns mouse and key input into changes to modules, theme, language,
 * profiles and HUD positions. The row list is rebuilt from current state for each frame and each
 * click, so a click index reaches the row just drawn, and each row carries an action that takes
 * the mouse button. HUD boxes are hit-tested before rows and dragged with a grab offset. Row
 * clicks, drag releases and key bindings each end in DorsanorClient.saveConfig.
 */
package pl.dorsanor;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

/** The menu: plain rows on the left, the HUD elements as boxes at their own positions. */
public final class DorsanorScreen extends class_437 {
    /**
     * Row i spans x from LEFT up to RIGHT, excluded, and y from TOP + i * ROW_HEIGHT, so row 0
     * covers 28 to 39 and row 1 covers 40 to 51.
     */
    private static final int LEFT = 10;
    private static final int RIGHT = 270;
    private static final int TOP = 28;
    private static final int ROW_HEIGHT = 12;

    /** A row's click gets the mouse button. */
    private record Row(String label, IntConsumer click) { }

    /**
     * Typed input that Save profile and Enter code read; its row shows it with a trailing
     * underscore.
     */
    private String text = "";
    /**
     * Result of the last profile or code action; its row keeps its place even when empty.
     */
    private String status = "";
    /** The module that waits for a key press, or null. */
    private Module binding;
    /** Set when the last key press was bound, so the character it types is not added to the text. */
    private boolean keyBound;
    /**
     * The box being moved, or null; grabX and grabY keep the cursor's offset inside it.
     */
    private HudElement dragged;
    private int grabX;
    private int grabY;

    public DorsanorScreen() {
        super(class_2561.method_43470("Dorsanor"));
    }

    /** Built anew for each frame and click, so the labels show the current state. */
    private List<Row> rows() {
        List<Row> rows = new ArrayList<>();
        for (Module module : ModuleManager.getModules()) {
            String label = LanguageManager.moduleName(module.getName()) + " " + (module.isEnabled() ? "ON" : "OFF") + "  key: " + keyName(module);
            // Left toggles, right steps the style and middle waits for a key; other buttons do
            // nothing.
            rows.add(new Row(label, button -> {
                if (button == GLFW.GLFW_MOUSE_BUTTON_LEFT) module.toggle();
                else if (button == GLFW.GLFW_MOUSE_BUTTON_RIGHT) module.nextStyle();
                else if (button == GLFW.GLFW_MOUSE_BUTTON_MIDDLE) binding = module;
            }));
        }
        rows.add(new Row("Theme: " + HudManager.getTheme(), button -> HudManager.setTheme(nextTheme())));
        rows.add(new Row("Language: " + (LanguageManager.isPolish() ? "PL" : "EN"), button -> LanguageManager.switchLanguage()));
        // Clicking this row or the status row does nothing, yet the click still saves the config.
        rows.add(new Row("> " + text + "_", button -> { }));
        rows.add(new Row("Save profile", button -> status = "Save profile: " + ConfigManager.saveProfile(text)));
        rows.add(new Row("Enter code", button -> status = "Enter code: " + SecretCodeManager.enterCode(text)));
        rows.add(new Row("Flappy Bird", button -> this.field_22787.method_1507(new FlappyBirdScreen(this))));
        rows.add(new Row(status, button -> { }));
        // Profile rows follow the status row: right click deletes, any other button loads.
        for (String profile : ConfigManager.getProfiles()) {
            rows.add(new Row("Profile: " + profile, button -> status = button == GLFW.GLFW_MOUSE_BUTTON_RIGHT
                    ? "Delete " + profile + ": " + ConfigManager.deleteProfile(profile)
                    : "Load " + profile + ": " + ConfigManager.loadProfile(profile)));
        }
        return rows;
    }

    private String keyName(Module module) {
        if (module == binding) return "...";
        if (module.getKeyCode() == GLFW.GLFW_KEY_UNKNOWN) return "-";
        String name = GLFW.glfwGetKeyName(module.getKeyCode(), 0);
        // glfwGetKeyName names only printable keys, so an arrow key, for example, shows as # and
        // its code.
        return name == null ? "#" + module.getKeyCode() : name.toUpperCase();
    }

    private static HudManager.Theme nextTheme() {
        HudManager.Theme[] themes = HudManager.Theme.values();
        HudManager.Theme next = HudManager.getTheme();
        // AURORA is skipped until the secret code unlocks it.
        do {
            // Steps at least once and wraps by ordinal; while locked, NEON moves past AURORA to
            // CLASSIC.
            next = themes[(next.ordinal() + 1) % themes.length];
        } while (next == HudManager.Theme.AURORA && !SecretCodeManager.isAuroraUnlocked());
        return next;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(LEFT - 4, TOP - 20, RIGHT + 4, this.field_22790 - 8, 0xE0141D25);
        context.method_27535(this.field_22793, class_2561.method_43470("DORSANOR"), LEFT, TOP - 16, 0xFF62C7A5);
        List<Row> rows = rows();
        for (int index = 0; index < rows.size(); index++) {
            int top = TOP + index * ROW_HEIGHT;
            // Uses the same bounds as the click test, so the lit row is the one a click would
            // reach.
            if (mouseX >= LEFT && mouseX < RIGHT && mouseY >= top && mouseY < top + ROW_HEIGHT) {
                context.method_25294(LEFT - 2, top, RIGHT + 2, top + ROW_HEIGHT, 0xFF24323D);
            }
            context.method_27535(this.field_22793, class_2561.method_43470(rows.get(index).label()), LEFT, top + 2, 0xFFE8EDF2);
        }
        for (HudElement element : HudManager.getElements()) {
            int x = element.getX();
            int y = element.getY();
            context.method_25294(x, y, x + element.getWidth(), y + element.getHeight(), element == dragged ? 0xFF62C7A5 : 0xFF9BA5B2);
            context.method_25294(x + 1, y + 1, x + element.getWidth() - 1, y + element.getHeight() - 1, 0xC0101217);
            context.method_27535(this.field_22793, class_2561.method_43470(element.getPreviewText()), x + 4, y + 5, 0xFFF2F6FF);
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Boxes are drawn over the rows, so they take the click first.
        for (HudElement element : HudManager.getElements()) {
            // Only the left button grabs a box; other buttons over a box go on to the rows.
            if (button == GLFW.GLFW_MOUSE_BUTTON_LEFT && mouseX >= element.getX() && mouseX < element.getX() + element.getWidth()
                    && mouseY >= element.getY() && mouseY < element.getY() + element.getHeight()) {
                dragged = element;
                // Example: a box at x 600 clicked at 610 gives grabX 10, so dragging to 510 moves
                // the box to 500.
                grabX = (int) mouseX - element.getX();
                grabY = (int) mouseY - element.getY();
                return true;
            }
        }
        // Math.floor keeps clicks above the list negative. At mouseY 20, (20 - 28) / 12 is about
        // -0.67, which floors to -1 and is refused, where an int cast would give row 0. At mouseY
        // 45 the result is 1.41, which is row 1.
        int index = (int) Math.floor((mouseY - TOP) / ROW_HEIGHT);
        List<Row> rows = rows();
        if (mouseX < LEFT || mouseX >= RIGHT || index < 0 || index >= rows.size()) return false;
        rows.get(index).click().accept(button);
        DorsanorClient.saveConfig();
        return true;
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (dragged == null) return false;
        dragged.moveTo((int) mouseX - grabX, (int) mouseY - grabY);
        return true;
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        if (dragged == null) return false;
        // Saved once on release rather than on each move.
        dragged = null;
        DorsanorClient.saveConfig();
        return true;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Set on each key press, so it always describes the latest one.
        keyBound = binding != null;
        if (keyBound) {
            // Escape unbinds instead of closing the menu.
            binding.setKeyCode(keyCode == GLFW.GLFW_KEY_ESCAPE ? GLFW.GLFW_KEY_UNKNOWN : keyCode);
            binding = null;
            DorsanorClient.saveConfig();
            return true;
        }
        // Backspace on empty text, and all other keys, go to the base screen's handling.
        if (keyCode == GLFW.GLFW_KEY_BACKSPACE && !text.isEmpty()) {
            text = text.substring(0, text.length() - 1);
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        // keyBound is cleared here, so only the one character after a binding is dropped.
        if (!keyBound) text += chr;
        keyBound = false;
        return true;
    }
}
