// Stand-in for the game's InputUtil: only its Key, named as the game names keys.
package net.minecraft;

public class class_3675 {
    public record class_306(String name) { }
}
