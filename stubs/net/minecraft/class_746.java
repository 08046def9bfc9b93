// Stand-in for the game's ClientPlayerEntity: plain state that the launcher sets and the HUD reads.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class class_746 {
    private final class_1937 world;
    private final UUID uuid = UUID.randomUUID();
    private final class_1661 inventory = new class_1661();
    private final class_1702 hunger = new class_1702();
    public double x;
    public double y;
    public double z;
    public class_243 velocity = new class_243(0, 0);
    public class_2350 facing = class_2350.NORTH;
    public int armor;
    public float health = 20;
    public final List<Object> effects = new ArrayList<>();
    public class_1799 offHand = class_1799.EMPTY;
    public boolean sprinting;
    public boolean sneaking;
    public int field_6012;

    public class_746(class_1937 world) {
        this.world = world;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public class_243 method_18798() {
        return velocity;
    }

    public class_2350 method_5735() {
        return facing;
    }

    /**
     * The game derives armor from the player's armor attribute; here it is whatever value the
     * launcher set.
     */
    public int method_6096() {
        return armor;
    }

    public float method_6032() {
        return health;
    }

    /**
     * Always 20 here; the game reads it from the player's max health attribute, so this can differ
     * there.
     */
    public float method_6063() {
        return 20;
    }

    public class_1702 method_7344() {
        return hunger;
    }

    public List<Object> method_6026() {
        return effects;
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1799 method_6047() {
        return inventory.method_5438(inventory.selectedSlot);
    }

    public class_1799 method_6079() {
        return offHand;
    }

    public boolean method_5624() {
        return sprinting;
    }

    public boolean method_5715() {
        return sneaking;
    }

    public class_1937 method_37908() {
        return world;
    }

    public UUID method_5667() {
        return uuid;
    }
}
