// Stand-in for the game's EnchantedBookItem.
package net.minecraft;

import java.util.Map;

public class class_1772 extends class_1792 {
	class_1772() { super("Enchanted Book", 0, null); }

	// getEnchantmentNbt
	public static Map<class_1887, Integer> method_7806(class_1799 stack) { return stack.enchantments; }
}
