// Stand-in for the game's Item.
package net.minecraft;

public class class_1792 {
	public String name;
	public int maxDamage;
	/**
	 * The repair ingredient that canRepair checks here; the game's base Item never allows repair
	 * and leaves that to subclasses.
	 */
	public class_1792 material;

	class_1792() { this(null, 0, null); }

	public class_1792(String name, int maxDamage, class_1792 material) {
		this.name = name;
		this.maxDamage = maxDamage;
		this.material = material;
	}

	// canRepair
	public boolean method_7878(class_1799 stack, class_1799 ingredient) { return this.material != null && ingredient.method_31574(this.material); }
}
