// Stand-in for the game's ForgingScreenHandler.
package net.minecraft;

public abstract class class_4861 {
	/**
	 * Plain slots: setting one never recomputes the output, unlike the game's input inventory,
	 * which notifies the handler on each change.
	 */
	public final class_1277 field_22480 = new class_1277(class_1799.field_8037, class_1799.field_8037);
	public final class_1277 field_22479 = new class_1277(class_1799.field_8037);
	protected final class_1657 field_22482;

	public class_4861(class_3917<?> type, int syncId, class_1661 playerInventory, class_3914 context) { this.field_22482 = playerInventory.player(); }

	// sendContentUpdates
	public void method_7623() {}
}
