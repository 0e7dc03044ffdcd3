/*
 * Replaces the anvil result computation, reading the base item from input slot 0 and the sacrifice
 * from slot 1. A material repair branch consumes sacrifice items up to a cap, and a merge branch
 * combines durability and copies compatible enchantments. Renaming is handled next, and the cost
 * is built from the summed repair-cost values and the amount repaired. Each early exit clears the
 * output and sets the cost property to 0. A cost of LogicalAnvil.TOO_EXPENSIVE_SIGNAL or more
 * empties the result, but that cost is still published.
 */
package archives.tater.logicalanvil.mixin;

import archives.tater.logicalanvil.LogicalAnvil;

import java.util.Map;

import net.minecraft.class_156;
import net.minecraft.class_1661;
import net.minecraft.class_1706;
import net.minecraft.class_1738;
import net.minecraft.class_1743;
import net.minecraft.class_1772;
import net.minecraft.class_1792;
import net.minecraft.class_1794;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1810;
import net.minecraft.class_1829;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_2561;
import net.minecraft.class_3914;
import net.minecraft.class_3915;
import net.minecraft.class_3917;
import net.minecraft.class_4861;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_1706.class)
public abstract class AnvilScreenHandlerMixin extends class_4861 {

	public AnvilScreenHandlerMixin(@Nullable class_3917<?> type, int syncId, class_1661 playerInventory, class_3914 context) {
		super(type, syncId, playerInventory, context);
	}

	@Final
	@Shadow
	private class_3915 field_7770;

	@Shadow
	private int field_7776;

	@Shadow
	private String field_7774;

	/**
	 * Material units a full repair takes, since each unit removes maxDamage / this value. Armor
	 * picks its value by the switch on method_7685(), and anything unmatched falls back to 4.
	 */
	@Unique
	private static int getMaterialCost(class_1792 item) {
		return item instanceof class_1810 ? 3
				: item instanceof class_1829 ? 2
				: item instanceof class_1743 ? 3
				: item instanceof class_1794 ? 2
				: item instanceof class_1738 armorItem ? switch (armorItem.method_7685()) {
					case field_6166 -> 4;
					case field_6172 -> 7;
					case field_6174 -> 8;
					case field_6169 -> 5;
					default -> 4;
				} : 4;
	}

	/**
	 * Cap factor: unless method_7337() holds, the summed repair cost plus the amount repaired may
	 * not exceed maxDamage times this.
	 */
	@Unique
	private static final int repairMultiplier = 4;

	@Overwrite
	public void method_24928() {
		this.field_7770.method_17404(1);
		class_1799 baseItem = this.field_22480.method_5438(0);

		if (baseItem.method_7960()) {
			this.field_22479.method_5447(0, class_1799.field_8037);
			this.field_7770.method_17404(0);
			return;
		}

		class_1799 resultItem = baseItem.method_7972();

		class_1799 sacrificeItem = this.field_22480.method_5438(1);
		Map<class_1887, Integer> enchantments = class_1890.method_8222(resultItem);

		int baseDamage = baseItem.method_7919();
		int newDamage = baseDamage;

		int maxDamage = baseItem.method_7936();

		int newCost = 0;
		// Combined repair-cost values of both inputs, used as the starting point for the cap and
		// for the quadratic charge.
		int repairCost = baseItem.method_7928() + sacrificeItem.method_7928();

		int repairedAmount = 0;

		boolean enchanted = false;

		// Reset so merges and renames report no consumed items; only the material branch sets it.
		this.field_7776 = 0;

		if (!sacrificeItem.method_7960()) {
			boolean isEnchantedBook = sacrificeItem.method_31574(class_1802.field_8598) && !class_1772.method_7806(sacrificeItem).isEmpty();

			if (resultItem.method_7963() && resultItem.method_7909().method_7878(baseItem, sacrificeItem)) {
				int materialCost = getMaterialCost(baseItem.method_7909());

				// An undamaged item gives no output here, even if a rename is pending.
				if (newDamage == 0) {
					this.field_22479.method_5447(0, class_1799.field_8037);
					this.field_7770.method_17404(0);
					return;
				}

				// Already over the cap before repairing, so the item is marked too expensive and
				// the result is emptied later.
				if (!this.field_22482.method_7337() && repairCost + repairedAmount > maxDamage * repairMultiplier) {
					newCost = LogicalAnvil.TOO_EXPENSIVE_SIGNAL;
				}

				// Repair using materials
				int repairCount;
				// Each sacrifice item removes maxDamage / materialCost damage. For example, with
				// max 250 and cost 3 each item removes 83, so damage 200 needs 3 items. Damage may
				// go negative here, and the clamp below fixes it.
				for (repairCount = 0; newDamage > 0 && repairCount < sacrificeItem.method_7947(); repairCount++) {
					newDamage -= maxDamage / materialCost;
					repairedAmount = baseDamage - newDamage;

					if (!this.field_22482.method_7337() && repairCost + repairedAmount > maxDamage * repairMultiplier) {
						// The break skips the loop increment, so the item that crossed the cap is
						// counted here.
						repairCount++;
						break;
					}
				}

				// Limits the repair to the room left under the cap, e.g. maxDamage 100, repairCost
				// 350, damage 80: damage stays at least 80 - (400 - 350) = 30; it never rises.
				newDamage = Math.max(newDamage, Math.max(0, baseDamage - Math.max(0, maxDamage * repairMultiplier - repairCost))); // Repair > Enchants
				repairedAmount = baseDamage - newDamage;

				resultItem.method_7974(newDamage);

				this.field_7776 = repairCount;
			} else {
				// A merge needs an enchanted book, or the same item when it is damageable;
				// otherwise there is no output.
				if (!isEnchantedBook && (!resultItem.method_31574(sacrificeItem.method_7909()) || !resultItem.method_7963())) {
					this.field_22479.method_5447(0, class_1799.field_8037);
					this.field_7770.method_17404(0);
					return;
				}

				if (resultItem.method_7963() && !isEnchantedBook) {
					int remainingDurability = maxDamage - baseDamage;
					int sacrificeDurability = sacrificeItem.method_7936() - sacrificeItem.method_7919();
					// Durability left is both remaining durabilities plus 12% of max. For example,
					// max 100, base damage 70 and sacrifice damage 60 give 30 + 40 + 12 = 82 left,
					// so damage becomes 18.
					int durabilityRepaired = sacrificeDurability + (resultItem.method_7936() * 12) / 100;
					int resultDurability = remainingDurability + durabilityRepaired;
					int resultDamage = resultItem.method_7936() - resultDurability;

					if (resultDamage < 0) resultDamage = 0;

					// Only lowers damage, so a merge never worsens durability.
					if (resultDamage < resultItem.method_7919()) {
						resultItem.method_7974(resultDamage);
						repairedAmount = baseDamage - resultDamage;

						if (!this.field_22482.method_7337() && repairCost + repairedAmount > baseItem.method_7936() * repairMultiplier) {
							newCost = LogicalAnvil.TOO_EXPENSIVE_SIGNAL;
						}
					}
				}

				Map<class_1887, Integer> sacrificeEnchantments = class_1890.method_8222(sacrificeItem);
				boolean anyFailed = false;

				for (class_1887 enchantment : sacrificeEnchantments.keySet()) {
					if (enchantment == null) continue;

					int currentLevel = enchantments.getOrDefault(enchantment, 0);
					int resultLevel = sacrificeEnchantments.get(enchantment);
					// Equal levels rise by one (2 and 2 give 3); otherwise the higher level is
					// kept.
					resultLevel = currentLevel == resultLevel ? resultLevel + 1 : Math.max(resultLevel, currentLevel);

					boolean acceptsEnchantment = enchantment.method_8192(baseItem);

					if (this.field_22482.method_31549().field_7477 || baseItem.method_31574(class_1802.field_8598)) {
						acceptsEnchantment = true;
					}

					// A conflict with any other existing enchantment rejects this one, even after
					// the override above.
					for (class_1887 enchantment2 : enchantments.keySet()) {
						if (enchantment2 == enchantment) continue;

						if (!enchantment.method_8188(enchantment2)) {
							acceptsEnchantment = false;
						}
					}

					if (!acceptsEnchantment) {
						anyFailed = true;
						continue;
					}

					enchanted = true;
					if (resultLevel > enchantment.method_8183()) {
						resultLevel = enchantment.method_8183();
					}

					// Only a book applied to a non-book is charged, and only when the level is not
					// below the existing one. The charge is the multiplier times 2^(sacrifice
					// level − 1), so a multiplier of 4 at level 3 costs 16.
					if (!baseItem.method_31574(class_1802.field_8598)
							&& sacrificeItem.method_31574(class_1802.field_8598)
							&& (!enchantments.containsKey(enchantment) || resultLevel >= enchantments.get(enchantment))) {
						int costMultiplier = switch (enchantment.method_8186()) {
							case field_9087 -> 1;
							case field_9090 -> 2;
							case field_9088 -> 4;
							case field_9091 -> 8;
						};

						newCost += costMultiplier * (1 << (sacrificeEnchantments.get(enchantment) - 1));
					}

					enchantments.put(enchantment, resultLevel);
				}

				// Enchanting a stack of more than one item gives no output.
				if (enchanted && baseItem.method_7947() > 1) {
					this.field_22479.method_5447(0, class_1799.field_8037);
					this.field_7770.method_17404(0);
					return;
				}

				// Output is refused only when every enchantment was rejected; partial acceptance
				// proceeds.
				if (anyFailed && !enchanted) {
					this.field_22479.method_5447(0, class_1799.field_8037);
					this.field_7770.method_17404(0);
					return;
				}
			}
		}

		boolean renamed = false;

		// A null or blank name clears an existing custom name; otherwise a name that differs from
		// the current one is applied.
		if (this.field_7774 == null || class_156.method_51894(this.field_7774)) {
			if (baseItem.method_7938()) {
				renamed = true;
				resultItem.method_7925();
			}
		} else if (!this.field_7774.equals(baseItem.method_7964().getString())) {
			renamed = true;
			resultItem.method_7977(class_2561.method_43470(this.field_7774));
		}

		if (renamed) {
			newCost++;
		}

		int newRepairCost = repairCost;

		// The repair cost grows by the damage repaired, and the charge follows squares: 40 × (new²
		// − old²) / (7 × max²), with a minimum of 1. For example, max 100, old 0 and 100 repaired
		// gives 5.
		if (repairedAmount > 0) {
			newRepairCost += repairedAmount;
			newCost += Math.max(1, 40 * (newRepairCost * newRepairCost - repairCost * repairCost) / (maxDamage * maxDamage * 7));
		}

		// When nothing changed, there is no output.
		if (!renamed && repairedAmount == 0 && !enchanted) {
			resultItem = class_1799.field_8037;
		}

		// The emptied result still publishes the too-expensive cost below.
		if (newCost >= LogicalAnvil.TOO_EXPENSIVE_SIGNAL) {
			resultItem = class_1799.field_8037;
		}

		this.field_7770.method_17404(newCost);

		// The new repair cost and the merged enchantments are written only onto a real result.
		if (!resultItem.method_7960()) {
			resultItem.method_7927(newRepairCost);

			class_1890.method_8214(enchantments, resultItem);
		}

		this.field_22479.method_5447(0, resultItem);
		this.method_7623();
	}

	/**
	 * Makes the second Property.get() call in canTakeOutput return 1, so that check ignores the
	 * computed cost.
	 */
	@Redirect(method = "canTakeOutput", at = @At(value = "INVOKE", target = "Lnet/minecraft/screen/Property;get()I", ordinal = 1))
	public int allowFree(class_3915 instance) {
		return 1;
	}
}
