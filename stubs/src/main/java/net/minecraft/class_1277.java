// Stand-in for the game's SimpleInventory.
package net.minecraft;

public record class_1277(class_1799... stacks) {
	public class_1799 method_5438(int slot) { return this.stacks[slot]; }
	public void method_5447(int slot, class_1799 stack) { this.stacks[slot] = stack; }
}
