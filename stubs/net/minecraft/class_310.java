// Stand-in for the game's client [MinecraftClient]: the state the mod reads; the launcher fills it.
package net.minecraft;

public class class_310 {
    private static class_310 instance;
    private final class_1041 window;
    private final class_634 networkHandler = new class_634();
    /** Frames the launcher drew in the last second. */
    public int currentFps;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    public class_746 field_1724;
    public class_638 field_1687;
    public final class_636 field_1761 = new class_636();
    public class_437 field_1755;

    public class_310(class_1041 window) {
        this.window = window;
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1041 method_22683() {
        return window;
    }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        // A new screen is initialised with the window's size; null closes the open one.
        if (screen != null) screen.method_25423(this, window.method_4486(), window.method_4502());
    }

    public class_634 method_1562() {
        return networkHandler;
    }

    public int method_47599() {
        return currentFps;
    }
}
