/*
 * Counts left-button presses over a sliding one-second window by polling the button each tick and
 * storing the time of each released-to-pressed edge. getCps drops expired times before counting,
 * so the value falls back to zero once clicking stops, even if no tick runs in between.
 */
package pl.dorsanor;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.class_310;

import org.lwjgl.glfw.GLFW;

public final class CpsTracker {
    private static final long WINDOW_MILLIS = 1_000L;
    private static final Deque<Long> CLICKS = new ArrayDeque<>();
    private static boolean wasPressed;

    private CpsTracker() { }

    public static void tick(class_310 client) {
        long handle = client.method_22683().method_4490();
        boolean pressed = GLFW.glfwGetMouseButton(handle, GLFW.GLFW_MOUSE_BUTTON_LEFT) == GLFW.GLFW_PRESS;
        // A press and release that both happen between two ticks are never seen.
        if (pressed && !wasPressed) CLICKS.addLast(System.currentTimeMillis());
        wasPressed = pressed;
        removeExpiredClicks();
    }

    public static int getCps() {
        removeExpiredClicks();
        return CLICKS.size();
    }

    private static void removeExpiredClicks() {
        long oldestAllowed = System.currentTimeMillis() - WINDOW_MILLIS;
        while (!CLICKS.isEmpty() && CLICKS.peekFirst() < oldestAllowed) {
            CLICKS.removeFirst();
        }
    }
}
