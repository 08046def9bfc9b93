// Stand-in for the game's KeyBinding: its bound key, pressed state and count of presses.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_304 {
    private static final Map<class_3675.class_306, class_304> BY_KEY = new HashMap<>();
    public final class_3675.class_306 boundKey;
    private boolean pressed;
    public int timesPressed;

    public class_304(String key) {
        boundKey = new class_3675.class_306(key);
        BY_KEY.put(boundKey, this);
    }

    /** Counts one press for the binding bound to this key. */
    public static void method_1420(class_3675.class_306 key) {
        class_304 binding = BY_KEY.get(key);
        if (binding != null) binding.timesPressed++;
    }

    public boolean method_1434() {
        return pressed;
    }

    public void method_23481(boolean value) {
        pressed = value;
    }
}
