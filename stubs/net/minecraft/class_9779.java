// Stand-in for the game's RenderTickCounter: handed to the HUD callback, unread.
package net.minecraft;

public class class_9779 { }
