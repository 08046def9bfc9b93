// Stand-in for the game's PlayerInventory: 36 slots, the first nine the hotbar.
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
    public final class_1799[] stacks = new class_1799[36];
    public int selectedSlot;

    public class_1661() {
        Arrays.fill(stacks, class_1799.EMPTY);
    }

    /**
     * Gives 36 here; the game's inventory also counts armor and off hand, 41.
     */
    public int method_5439() {
        return stacks.length;
    }

    public class_1799 method_5438(int slot) {
        return stacks[slot];
    }
}
