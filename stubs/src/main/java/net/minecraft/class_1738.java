// Stand-in for the game's ArmorItem.
package net.minecraft;

public class class_1738 extends class_1792 {
	public class_1304 slot;

	public class_1304 method_7685() { return this.slot; }
}
