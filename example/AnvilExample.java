// The host's part: an anvil with a sword at damage args[0] of 250, args[1] iron ingots, name args[2].
import net.minecraft.*;

public class AnvilExample {
	public static void main(String[] args) {
		class_1706 anvil = new class_1706(0, new class_1661(new class_1657()));
		class_1792 ingot = new class_1792("Iron Ingot", 0, null);
		class_1799 sword = new class_1799(new class_1829("Iron Sword", 250, ingot), 1);
		sword.method_7974(Integer.parseInt(args[0]));
		anvil.field_22480.method_5447(0, sword);
		anvil.field_22480.method_5447(1, new class_1799(ingot, Integer.parseInt(args[1])));
		anvil.method_7625(args[2]);
		class_1799 out = anvil.field_22479.method_5438(0);
		System.out.println((out.method_7960() ? "nothing" : out.method_7964().getString() + ", damage " + out.method_7919()) + ", level cost " + anvil.method_17369());
	}
}
