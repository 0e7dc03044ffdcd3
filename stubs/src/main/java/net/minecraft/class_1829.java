// Stand-in for the game's SwordItem.
package net.minecraft;

public class class_1829 extends class_1792 {
	public class_1829(String name, int maxDamage, class_1792 material) { super(name, maxDamage, material); }
}
