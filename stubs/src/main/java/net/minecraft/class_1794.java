// Stand-in for the game's HoeItem.
package net.minecraft;

public class class_1794 extends class_1792 {}
