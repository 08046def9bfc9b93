// Stand-in for the game's World: one biome and one light level everywhere.
package net.minecraft;

public class class_1937 {
    private final class_5321 dimension;
    private final class_6880 biome;
    public boolean raining;
    public boolean thundering;
    public int light = 15;

    public class_1937(class_5321 dimension, class_6880 biome) {
        this.dimension = dimension;
        this.biome = biome;
    }

    public class_6880 method_23753(class_2338 pos) {
        return biome;
    }

    public class_5321 method_27983() {
        return dimension;
    }

    public boolean method_8419() {
        return raining;
    }

    public boolean method_8546() {
        return thundering;
    }

    public int method_22339(class_2338 pos) {
        return light;
    }
}
