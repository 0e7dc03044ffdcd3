// Stand-in for the game's EnchantmentHelper.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1890 {
	/**
	 * Gives an unordered copy here; the game's map keeps the order stored on the stack.
	 */
	public static Map<class_1887, Integer> method_8222(class_1799 stack) { return new HashMap<>(stack.enchantments); }
	public static void method_8214(Map<class_1887, Integer> enchantments, class_1799 stack) { stack.enchantments = Map.copyOf(enchantments); }
}
