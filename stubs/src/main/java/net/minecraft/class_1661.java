// Stand-in for the game's PlayerInventory.
package net.minecraft;

public record class_1661(class_1657 player) {}
