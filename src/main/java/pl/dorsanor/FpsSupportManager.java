/*
 * While the "FPS Support" module is enabled, each tick sets the value behind
 * client.field_1690.method_42524() to 240, after saving its earlier value on the first enabled
 * tick. Disabling restores that saved value once and clears it to -1, so the next enable saves the
 * value again.
 */
package pl.dorsanor;

import net.minecraft.class_310;

public final class FpsSupportManager {
    private static final int BOOST_FPS = 240;
    private static int originalMaxFps = -1;

    private FpsSupportManager() { }

    public static void tick(class_310 client) {
        Module module = ModuleManager.get("FPS Support");
        // If the module is not registered, nothing is set or restored.
        if (module == null) return;

        if (!module.isEnabled()) {
            reset(client);
            return;
        }

        if (originalMaxFps < 0) originalMaxFps = client.field_1690.method_42524().method_41753();
        client.field_1690.method_42524().method_41748(BOOST_FPS);
    }

    public static void reset(class_310 client) {
        if (originalMaxFps >= 0) {
            client.field_1690.method_42524().method_41748(originalMaxFps);
            originalMaxFps = -1;
        }
    }
}
