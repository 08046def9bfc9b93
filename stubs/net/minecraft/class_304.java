// Stand-in for the game's KeyBinding: pressed state, and a count of presses for the launcher to show.
package net.minecraft;

public class class_304 {
    private boolean pressed;
    public int timesPressed;

    public boolean method_1434() {
        return pressed;
    }

    public void method_23481(boolean value) {
        if (value && !pressed) timesPressed++;
        pressed = value;
    }
}
