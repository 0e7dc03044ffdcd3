// Stand-in for the game's AnvilScreenHandler.
package net.minecraft;

public class class_1706 extends class_4861 {
	private final class_3915 field_7770 = new class_3915();
	private int field_7776;
	private String field_7774;

	public class_1706(int syncId, class_1661 playerInventory) { super(null, syncId, playerInventory, null); }
	/**
	 * Empty here, while the game's version fills the output slot and sets the level cost from the
	 * inputs.
	 */
	public void method_24928() {}
	public int method_17369() { return this.field_7770.method_17407(); }

	// setNewItemName
	public void method_7625(String newItemName) {
		this.field_7774 = newItemName;
		this.method_24928();
	}

	// canTakeOutput
	public boolean method_24927(class_1657 player, boolean present) {
		return (player.method_7337() || player.field_7520 >= this.field_7770.method_17407()) && this.field_7770.method_17407() > 0;
	}

	// onTakeOutput
	public void method_24923(class_1657 player, class_1799 stack) {
		if (!player.method_7337()) player.field_7520 -= this.field_7770.method_17407();
		this.field_22480.method_5447(0, class_1799.field_8037);
		class_1799 material = this.field_22480.method_5438(1);
		if (this.field_7776 > 0 && material.count > this.field_7776) material.count -= this.field_7776;
		else this.field_22480.method_5447(1, class_1799.field_8037);
		this.field_7770.method_17404(0);
	}
}
