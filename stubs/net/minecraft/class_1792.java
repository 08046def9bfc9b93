// Stand-in for the game's Item: identity only.
package net.minecraft;

public class class_1792 { }
