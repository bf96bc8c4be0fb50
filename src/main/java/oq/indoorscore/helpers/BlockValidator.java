/*
 * Decides whether a block counts as open, leaky space, using flags and name lists that init loads
 * from a configuration. init must run before isConsideredLeaky, which returns true on the first
 * test that fits.
 */
package oq.indoorscore.helpers;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;

public class BlockValidator {

	static boolean liquid, passable;
	static List<String> airMatches, airContains;
	
	public static boolean isConsideredLeaky(Block block) {
		
		if (liquid && block.isLiquid()) return true;
		if (passable && block.isPassable()) return true;
		Material testedMaterial = block.getType();
		
		if (testedMaterial == Material.AIR) return true;
		
		String testedName = testedMaterial.name();
		// Both name tests ignore case: a matches entry glass accepts only GLASS, while a contains
		// entry glass also accepts GLASS_PANE.
		if (airMatches.stream().anyMatch(leakyMatch -> leakyMatch.equalsIgnoreCase(testedName) )) return true;
		if (airContains.stream().anyMatch(leakyContains -> testedName.toLowerCase().contains(leakyContains.toLowerCase()) )) return true;
		
		return false;
		
	}

	public static void init(FileConfiguration data) {
		
		liquid = data.getBoolean("liquid");
		passable = data.getBoolean("passable");
		airMatches = data.getStringList("matches");
		airContains = data.getStringList("contains");
		
	};
	
}
