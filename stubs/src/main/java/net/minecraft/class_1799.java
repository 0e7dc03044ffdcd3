// Stand-in for the game's ItemStack.
package net.minecraft;

import java.util.Map;

public class class_1799 implements Cloneable {
	public static final class_1799 field_8037 = new class_1799(null, 0);
	final class_1792 item;
	int count, damage, repairCost;
	class_2561 customName;
	Map<class_1887, Integer> enchantments = Map.of();

	public class_1799(class_1792 item, int count) {
		this.item = item;
		this.count = count;
	}

	/**
	 * A field-by-field clone, so copying the empty stack yields a new object here, while the game
	 * returns the shared empty stack.
	 */
	public class_1799 method_7972() {
		try {
			return (class_1799) this.clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	public boolean method_7960() { return this.item == null || this.count <= 0; }
	public class_1792 method_7909() { return this.item; }
	public int method_7947() { return this.count; }
	public int method_7919() { return this.damage; }
	public void method_7974(int damage) { this.damage = damage; }
	public int method_7936() { return this.item.maxDamage; }
	public boolean method_7963() { return this.method_7936() > 0; }
	public int method_7928() { return this.repairCost; }
	public void method_7927(int repairCost) { this.repairCost = repairCost; }
	public boolean method_31574(class_1792 item) { return this.item == item; }
	public boolean method_7938() { return this.customName != null; }
	public class_2561 method_7964() { return this.method_7938() ? this.customName : new class_2561(this.item.name); }
	public void method_7977(class_2561 name) { this.customName = name; }
	public void method_7925() { this.customName = null; }
}
