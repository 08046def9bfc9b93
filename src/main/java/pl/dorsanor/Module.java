package pl.dorsanor;

import org.lwjgl.glfw.GLFW;

/**
 * One switchable feature found by name. Enabled, key and style are its saved settings.
 */
public final class Module {
    private final String name;
    private boolean enabled;
    /** A GLFW key code; GLFW_KEY_UNKNOWN while no key is bound. */
    private int keyCode = GLFW.GLFW_KEY_UNKNOWN;
    /** 0, 1 or 2; only "Celownik" reads it (dot, plus, square). */
    private int style;

    public Module(String name, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void toggle() {
        enabled = !enabled;
    }

    public int getKeyCode() {
        return keyCode;
    }

    public void setKeyCode(int keyCode) {
        this.keyCode = keyCode;
    }

    public int getStyle() {
        return style;
    }

    public void nextStyle() {
        // Cycles 0, 1, 2, then wraps back to 0.
        style = (style + 1) % 3;
    }
}
