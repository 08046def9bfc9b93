// Stand-in for the game's GameOptions: the key bindings and the max fps option the mod uses.
package net.minecraft;

public class class_315 {
    public final class_304 field_1886 = new class_304("key.mouse.left");
    public final class_304 field_1894 = new class_304("key.keyboard.w");
    public final class_304 field_1913 = new class_304("key.keyboard.a");
    public final class_304 field_1881 = new class_304("key.keyboard.s");
    public final class_304 field_1849 = new class_304("key.keyboard.d");
    private final class_7172<Integer> maxFps = new class_7172<>(120);

    public class_7172<Integer> method_42524() {
        return maxFps;
    }
}
