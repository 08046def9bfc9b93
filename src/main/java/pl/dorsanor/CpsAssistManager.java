/*
 * Polls the left mouse button once per client tick and keeps the times of new presses in a deque.
 * While the "CPS Support" module is enabled, the size of that deque switches an assist on or off
 * for as long as the button is held. All state is static and carries across ticks: lastLeftPressed
 * detects new presses, while assistActive and lastTriggerTime pace the added presses.
 */
package pl.dorsanor;

import java.util.ArrayDeque;
import java.util.Deque;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_310;

import org.lwjgl.glfw.GLFW;

public final class CpsAssistManager {
    private static final Deque<Long> CLICK_TIMES = new ArrayDeque<>();
    private static boolean lastLeftPressed;
    private static boolean assistActive;
    private static long lastTriggerTime;

    private CpsAssistManager() { }

    /**
     * Runs each client tick. Once five left-button presses fall within the last second, it adds an
     * attack press at most every 125 ms while the button stays held. Releasing the button ends the
     * assist.
     */
    public static void tick(class_310 client) {
        Module module = ModuleManager.get("CPS Support");
        // Disabling the module clears only the assist flag; recorded press times and the last
        // button state are kept.
        if (module == null || !module.isEnabled()) {
            assistActive = false;
            return;
        }

        boolean leftPressed = GLFW.glfwGetMouseButton(client.method_22683().method_4490(), GLFW.GLFW_MOUSE_BUTTON_LEFT) == GLFW.GLFW_PRESS;
        // Only a released-to-pressed edge counts, so holding the button adds one time. The deque
        // is trimmed only here, so between presses its size stays at the count left after the last
        // press.
        if (leftPressed && !lastLeftPressed) {
            CLICK_TIMES.addLast(System.currentTimeMillis());
            trimClicks();
        }
        lastLeftPressed = leftPressed;

        int cps = CLICK_TIMES.size();
        boolean shouldAssist = cps >= 5;
        if (shouldAssist && !assistActive) {
            assistActive = true;
            // Starting the clock at activation delays the first added press by 125 ms. After that,
            // holding the button gives one press every 125 ms, about 8 per second.
            lastTriggerTime = System.currentTimeMillis();
        }

        if (assistActive && leftPressed) {
            long now = System.currentTimeMillis();
            if (now - lastTriggerTime >= 125L) {
                class_304.method_1420(KeyBindingHelper.getBoundKeyOf(client.field_1690.field_1886));
                lastTriggerTime = now;
            }
        } else if (assistActive && !leftPressed) {
            assistActive = false;
        }
    }

    private static void trimClicks() {
        // Times older than 1000 ms are dropped. For presses at 0, 300, 600, 900 and 1200 ms, the
        // cutoff at 1200 is 200, so the count is 4.
        long cutoff = System.currentTimeMillis() - 1000L;
        while (!CLICK_TIMES.isEmpty() && CLICK_TIMES.peekFirst() < cutoff) {
            CLICK_TIMES.removeFirst();
        }
    }
}
