/*
 * Fabric mod entry point that logs one line at startup and holds the cost value the anvil mixin
 * treats as too expensive.
 */
package archives.tater.logicalanvil;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LogicalAnvil implements ModInitializer {
	public static int TOO_EXPENSIVE_SIGNAL = 8000;

	public static final Logger LOGGER = LoggerFactory.getLogger("logicalanvil");

	@Override
	public void onInitialize() {
		LOGGER.info("Improving anvil calculations since 2024");
	}
}
