// Stand-in for the game's ComponentType: identity only.
package net.minecraft;

public final class class_9331<T> { }
