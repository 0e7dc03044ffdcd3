// Stand-in for the game's PlayerEntity.
package net.minecraft;

public class class_1657 {
	public int field_7520;
	final class_1656 abilities = new class_1656();

	/**
	 * Reads the abilities flag; the game's players decide this from their game mode instead.
	 */
	public boolean method_7337() { return this.abilities.field_7477; }
	public class_1656 method_31549() { return this.abilities; }
}
