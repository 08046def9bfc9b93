// Stand-in for the game's ClientPlayerInteractionManager: the game mode.
package net.minecraft;

public class class_636 {
    public class_1934 gameMode = class_1934.SURVIVAL;

    public class_1934 method_2920() {
        return gameMode;
    }
}
