/*
 * Runs the plugin end to end: before each test a fresh ConsoleServer loads it into a temporary
 * folder, builds the stone box and joins Steve inside the room. Each test then types console lines
 * and checks what the senders were told. Creating another server clears the static player map, so
 * such a test loses this Steve and uses the console. Particle counts come from world.particles,
 * which every run clears first, so they hold only the last line's output.
 */
package oq.indoorscore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;

import net.md_5.bungee.api.ChatColor;
import oq.indoorscore.helpers.BlockValidator;

import org.bukkit.ConsoleServer;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

//drives the plugin through the stand-in server's loading and dispatch, in a 3x3x3 room walled by a 5x5x5 box
class IndoorsCoreTest {

	@TempDir
	File folder;
	ConsoleServer server;
	Player steve;

	@BeforeEach
	void start() throws Exception {
		// Clears the static Bukkit maps and enables the plugin with its data folder inside the
		// temporary folder.
		server = new ConsoleServer(folder);
		box("STONE");
		server.run("join Steve 2 1 2");
		steve = server.player("Steve");
	}

	void box(String material) {
		server.run("fill 0 0 0 4 4 4 " + material);
		// Unset blocks read as AIR, so everything outside the five-block shell is open.
		server.run("fill 1 1 1 3 3 3 AIR");
	}

	Path file(String name) {
		return new File(folder, "plugins/IndoorsCore/" + name).toPath();
	}

	//runs the line and checks the messages it sent to the sender
	String assertSaid(CommandSender sender, String line, String... expected) {
		// Cleared first so only this line's answers count; run returns after the queued tasks, so
		// their messages are included.
		sender.messages.clear();
		server.run(line);
		String said = ChatColor.stripColor(String.join("\n", sender.messages));
		for (String part : expected) assertTrue(said.contains(part), said);
		return said;
	}

	@Test
	void loadingWritesTheFilesAndKeepsChangedValues() throws Exception {
		Files.writeString(file("settings.yml"), "maxdistance: 7\n");
		server = new ConsoleServer(folder);
		String settings = Files.readString(file("settings.yml"));
		// The kept 7 beside the restored default shows missing keys are written back without
		// overwriting set ones.
		assertTrue(settings.contains("maxdistance: 7") && settings.contains("defaultdistance: 20"), settings);
		assertTrue(Files.exists(file("messages.yml")) && Files.exists(file("leakyblocks.yml")));
		// 8 is one past the new limit of 7; the console asks because the new server dropped Steve.
		assertSaid(server.console, "indoors d:8", "at most 7");
	}

	@Test
	void indoorsTellsSealedThenLeaking() {
		server.run("op Steve");
		// 2 2 2 is one block above where Steve joined; 54 is the six 3x3 faces of wall, 27 the
		// 3x3x3 of air.
		assertSaid(steve, "as Steve /indoors", "Checking 2 2 2 (Steve) within 20 blocks", "sealed", "bounded by 54", "contains 27");
		// Opens the middle of the z 0 wall, joining the room to the air outside.
		server.run("fill 2 2 0 2 2 0 AIR");
		assertSaid(steve, "as Steve /indoors", "leaking");
	}

	@Test
	void locateLeaksListsTheLeaksOfTheLastCheck() {
		server.run("op Steve");
		assertSaid(steve, "as Steve locateleaks", "You have not checked a room yet");
		server.run("as Steve indoors");
		assertSaid(steve, "as Steve locateleaks", "no leaks");
		server.run("fill 2 2 0 2 2 0 AIR");
		server.run("as Steve indoors d:3");
		assertSaid(steve, "as Steve locateleaks", "leaks at:", "Add v:");
		assertEquals(3, steve.messages.size());
		//beyond the hole, the five blocks the fill reached past distance 3
		assertSaid(steve, "as Steve locateleaks v: s:", "2.0,2.0,-2.0", "1.0,2.0,-1.0");
		assertEquals(6, steve.messages.size());
		// The stub World adds one per spawnParticle call whatever its count, so this is 200 calls
		// for each of the five leaks.
		assertEquals(5 * 200, server.world.particles.get(Particle.BUBBLE_COLUMN_UP));
		assertSaid(steve, "as Steve locateleaks v:a:b", "at most one value");
		assertSaid(steve, "as Steve locateleaks here", "Usage: /locateleaks");
	}

	@Test
	void reloadAliasAppliesAChangedFile() throws IOException {
		// Rebuilds the shell in glass, which the default leaky rules still treat as wall.
		box("GLASS");
		server.run("op Steve");
		assertSaid(steve, "as Steve indoors", "sealed");
		// Replaces the whole leaky list, so glass counts as a hole once the reload applies it.
		Files.writeString(file("leakyblocks.yml"), "matches: [glass]\n");
		assertSaid(server.console, "indoorsrl", "Plugin reloaded!");
		assertSaid(steve, "as Steve indoors", "leaking");
	}

	@Test
	void reloadRefusals() {
		server.run("perm Steve indoors.use");
		assertSaid(steve, "as Steve indoorsreload", "You do not have permission");
		assertSaid(server.console, "indoorsreload now", "Usage: /indoorsreload");
	}

	boolean leaky(Material type) {
		server.world.setType(9, 9, 9, type);
		// 9 9 9 lies outside the box, so placing blocks there leaves the room unchanged.
		return BlockValidator.isConsideredLeaky(server.world.getBlockAt(9, 9, 9));
	}

	@Test
	void leakyBlockRules() {
		BlockValidator.init(YamlConfiguration.loadConfiguration(new StringReader("liquid: true\nmatches: [cave_air]\ncontains: [fence]")));
		// AIR counts as leaky though only cave_air is listed, and the fence rule matches part of a
		// name.
		assertTrue(leaky(Material.AIR) && leaky(Material.WATER) && leaky(Material.CAVE_AIR) && leaky(Material.OAK_FENCE));
		assertFalse(leaky(Material.TORCH) || leaky(Material.STONE) || leaky(Material.IRON_BARS));
		BlockValidator.init(YamlConfiguration.loadConfiguration(new StringReader("passable: true")));
		assertTrue(leaky(Material.TORCH));
		// The second init replaces the first rules: oak fence stops counting once contains is
		// gone.
		assertFalse(leaky(Material.GLASS) || leaky(Material.OAK_FENCE));
	}

	@Test
	void indoorsForAnotherPlayerAndForCoordinates() {
		assertSaid(server.console, "indoors steve", "Checking 2 2 2 (Steve)", "sealed");
		server.run("perm Steve indoors.use");
		server.run("perm Steve indoors.use.xyz");
		// Decimal coordinates are floored to the block, 2.5 3.9 1 giving 2 3 1.
		assertSaid(steve, "as Steve indoors 2.5 3.9 1", "Checking 2 3 1 within 20 blocks", "sealed");
		assertSaid(steve, "as Steve indoors 2 9 2", "leaking");
	}

	@Test
	void indoorsFlags() {
		server.run("op Steve");
		server.run("as Steve indoors a: b:");
		// Counts calls: 20 per room block, and 1600 per wall block.
		assertEquals(27 * 20, server.world.particles.get(Particle.VILLAGER_HAPPY));
		assertEquals(54 * 8 * 200, server.world.particles.get(Particle.ELECTRIC_SPARK));
		assertSaid(steve, "as Steve indoors t:", "The check took");
		//the room's corners lie 3 blocks away
		assertSaid(steve, "as Steve indoors d:2", "within 2 blocks", "leaking");
		// One past the limit of 50 that the answer names.
		assertSaid(steve, "as Steve indoors d:51", "at most 50");
	}

	@Test
	void indoorsErrorAnswers() {
		assertSaid(steve, "as Steve indoors", "You do not have permission");
		server.run("perm Steve indoors.use");
		assertSaid(steve, "as Steve indoors Steve", "You do not have permission");
		server.run("perm Steve indoors.use.xyz");
		assertSaid(steve, "as Steve indoors x 2 3", "must be numbers");
		assertSaid(server.console, "indoors d:1:2", "at most one value");
		assertSaid(server.console, "indoors d:x", "whole number");
		assertSaid(server.console, "indoors", "Only a player");
		assertSaid(server.console, "indoors 1 2 3", "Only a player");
		assertSaid(server.console, "indoors Nobody", "not online");
		// A name prefix does not match an online player.
		assertSaid(server.console, "indoors st", "not online");
		// Two words are neither a player name nor three coordinates.
		assertSaid(server.console, "indoors 1 2", "Usage: /indoors (player | coords) (flags)");
	}

	@Test
	void worldPermissionAndNegatedFormat() throws IOException {
		Files.writeString(file("settings.yml"), "worldpermission: true\n");
		// The leading !! must drop the prefix, as the exact 'No leaks' answer below checks.
		Files.writeString(file("messages.yml"), "noleaks: '!!&aNo leaks'\n");
		server.run("indoorsrl");
		server.run("perm Steve indoors.use");
		assertSaid(steve, "as Steve indoors", "You may not check rooms in world");
		server.run("perm Steve indoors.use.world.world");
		assertTrue(assertSaid(steve, "as Steve indoors", "sealed").startsWith("[Indoors] "));
		assertEquals("No leaks", assertSaid(steve, "as Steve locateleaks"));
	}
}
