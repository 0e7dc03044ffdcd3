// Stand-in for the game's Enchantment.
package net.minecraft;

import java.util.Set;
import java.util.function.Predicate;

public class class_1887 {
	final class_1888 rarity;
	final int maxLevel;
	final Predicate<class_1792> accepts;
	final Set<class_1887> excludes;

	public class_1887(class_1888 rarity, int maxLevel, Predicate<class_1792> accepts, class_1887... excludes) {
		this.rarity = rarity;
		this.maxLevel = maxLevel;
		this.accepts = accepts;
		this.excludes = Set.of(excludes);
	}

	/**
	 * Tests the supplied predicate, where the game asks the enchantment's target type.
	 */
	public boolean method_8192(class_1799 stack) { return this.accepts.test(stack.item); }
	public boolean method_8188(class_1887 other) { return this != other && !this.excludes.contains(other) && !other.excludes.contains(this); }
	public int method_8183() { return this.maxLevel; }
	public class_1888 method_8186() { return this.rarity; }

	public enum class_1888 { field_9087, field_9090, field_9088, field_9091 }
}
