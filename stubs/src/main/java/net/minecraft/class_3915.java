// Stand-in for the game's Property.
package net.minecraft;

public class class_3915 {
	int value;

	public int method_17407() { return this.value; }
	public void method_17404(int value) { this.value = value; }
}
