/*
 * Drives the anvil screen handler: put fills both input slots, calls method_24928 and returns the
 * output slot, and each test then checks that output's damage, enchantments or name together with
 * the level cost. The input slots are a plain array, so the result is recomputed only where put,
 * method_7625 or a test asks for it.
 */
package archives.tater.logicalanvil;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Map;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class AnvilTest {
	static final class_1792 INGOT = new class_1792("Iron Ingot", 0, null);
	static final class_1792 SWORD = new class_1829("Iron Sword", 100, INGOT);
	static final class_1887 SHARPNESS = new class_1887(class_1887.class_1888.field_9087, 5, item -> item == SWORD);
	static final class_1887 RARE = new class_1887(class_1887.class_1888.field_9088, 3, item -> true);
	final class_1657 player = new class_1657();
	/**
	 * A new instance per test gives each test a fresh anvil and a player at level 0 who is not
	 * creative.
	 */
	final class_1706 anvil = new class_1706(0, new class_1661(this.player));

	static class_1799 stack(class_1792 item, int damage, Map<class_1887, Integer> enchantments) {
		class_1799 stack = new class_1799(item, 1);
		stack.method_7974(damage);
		class_1890.method_8214(enchantments, stack);
		return stack;
	}

	class_1799 put(class_1799 base, class_1799 sacrifice) {
		this.anvil.field_22480.method_5447(0, base);
		this.anvil.field_22480.method_5447(1, sacrifice);
		this.anvil.method_24928();
		return this.anvil.field_22479.method_5438(0);
	}

	@Test
	void repairWithMaterial() {
		class_1799 ingots = new class_1799(INGOT, 3);
		assertEquals(0, this.put(stack(SWORD, 80, Map.of()), ingots).method_7919());
		assertEquals(3, this.anvil.method_17369());
		// onTakeOutput lowers this same ingots stack in place, so the count going from 3 to 1
		// means the repair used 2 ingots.
		this.anvil.method_24923(this.player, null);
		assertEquals(1, ingots.method_7947());

		assertTrue(this.put(stack(SWORD, 0, Map.of()), ingots).method_7960());
		assertEquals(0, this.anvil.method_17369());

		class_1799 worn = stack(SWORD, 20, Map.of());
		worn.method_7927(350);
		assertEquals(0, this.put(worn, ingots).method_7919());
		worn.method_7927(401);
		// Raising the repair cost from 350 to 401 must empty the output and push the price to the
		// too-expensive signal; with the creative flag set, the output stays empty and the cost
		// reads 0.
		assertTrue(this.put(worn, ingots).method_7960());
		assertTrue(this.anvil.method_17369() >= LogicalAnvil.TOO_EXPENSIVE_SIGNAL);
		this.player.method_31549().field_7477 = true;
		assertTrue(this.put(worn, ingots).method_7960());
		assertEquals(0, this.anvil.method_17369());
	}

	@Test
	void combineTwoDamagedItems() {
		Map<class_1887, Integer> levels = Map.of(SHARPNESS, 2, RARE, 3);
		class_1799 result = this.put(stack(SWORD, 60, levels), stack(SWORD, 70, levels));
		// Remaining durability 40 + 30 plus a bonus of 12 (12% of 100) gives 82, so the damage is
		// 100 - 82 = 18; equal Sharpness levels 2 and 2 become 3, while RARE stays at its maximum
		// of 3.
		assertEquals(18, result.method_7919());
		assertEquals(Map.of(SHARPNESS, 3, RARE, 3), class_1890.method_8222(result));
	}

	@Test
	void enchantedBookOnItem() {
		class_1799 book = stack(class_1802.field_8598, 0, Map.of(RARE, 3));
		assertEquals(Map.of(RARE, 3), class_1890.method_8222(this.put(stack(SWORD, 0, Map.of()), book)));
		assertEquals(16, this.anvil.method_17369());
		assertTrue(this.put(new class_1799(SWORD, 2), book).method_7960());
		class_1887 conflicting = new class_1887(class_1887.class_1888.field_9087, 1, item -> true, SHARPNESS);
		assertTrue(this.put(stack(SWORD, 0, Map.of(SHARPNESS, 1)), stack(class_1802.field_8598, 0, Map.of(conflicting, 1))).method_7960());
	}

	@Test
	void rename() {
		class_1799 named = new class_1799(SWORD, 1);
		this.anvil.method_7625("Sting");
		assertEquals("Sting", this.put(named, class_1799.field_8037).method_7964().getString());
		assertEquals(1, this.anvil.method_17369());
		named.method_7977(new class_2561("Sting"));
		assertTrue(this.put(named, class_1799.field_8037).method_7960());
		this.anvil.method_7625(" ");
		// method_7625 recomputes the result itself, so the output slot is read directly; a blank
		// name falls back to the item's own name.
		assertEquals("Iron Sword", this.anvil.field_22479.method_5438(0).method_7964().getString());
	}

	@Test
	void takeFreeResult() {
		class_1799 book = stack(class_1802.field_8598, 0, Map.of(RARE, 1));
		assertFalse(this.put(book, book).method_7960());
		assertEquals(0, this.anvil.method_17369());
		assertTrue(this.anvil.method_24927(this.player, true));
	}
}
