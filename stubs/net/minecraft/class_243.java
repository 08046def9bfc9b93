// Stand-in for the game's Vec3d: only the horizontal parts that the HUD reads.
package net.minecraft;

public class class_243 {
    public final double field_1352;
    public final double field_1350;

    public class_243(double x, double z) {
        field_1352 = x;
        field_1350 = z;
    }
}
