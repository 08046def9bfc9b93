// Stand-in for the game's Items: the totem the HUD looks for.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8288 = new class_1792();

    private class_1802() { }
}
