// Stand-in for the game's ItemStack: an item, its damage and its components.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1799 {
    public static final class_1799 EMPTY = new class_1799(null, 0);
    private final class_1792 item;
    private final int maxDamage;
    public int damage;
    private final Map<class_9331<?>, Object> components = new HashMap<>();

    public class_1799(class_1792 item, int maxDamage) {
        this.item = item;
        this.maxDamage = maxDamage;
    }

    public <T> class_1799 with(class_9331<T> type, T value) {
        components.put(type, value);
        return this;
    }

    /**
     * Only a null item counts as empty here, unlike the game, which also checks for air and for
     * the count.
     */
    public boolean method_7960() {
        return item == null;
    }

    public boolean method_7963() {
        return maxDamage > 0;
    }

    public int method_7936() {
        return maxDamage;
    }

    public int method_7919() {
        return damage;
    }

    public boolean method_31574(class_1792 other) {
        return item == other;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<T> type) {
        return (T) components.get(type);
    }
}
