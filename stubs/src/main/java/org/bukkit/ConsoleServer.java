// Stand-in for the Minecraft server (no registry serves it): loads the plugin named by plugin.yml as a server does
// and takes console lines: plugin commands, `fill x1 y1 z1 x2 y2 z2 MATERIAL`, `join NAME x y z`, `op NAME`,
// `perm NAME NODE`, `as NAME <command>`, `stop`.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer {

	public final CommandSender console = new CommandSender("CONSOLE", true);
	public final World world = new World("world");
	final Map<String, Map<String, Object>> commands;
	//command name or alias to command name
	final Map<String, String> labels = new HashMap<>();
	final JavaPlugin plugin;

	@SuppressWarnings("unchecked")
	public ConsoleServer(File folder) throws Exception {
		Bukkit.worlds.clear();
		Bukkit.players.clear();
		Bukkit.worlds.put(world.getName(), world);

		Map<String, Object> description;
		try (InputStream in = ConsoleServer.class.getClassLoader().getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		commands = (Map<String, Map<String, Object>>) description.get("commands");
		commands.forEach((name, entry) -> {
			labels.put(name.toLowerCase(), name);
			for (Object alias : (List<Object>) entry.getOrDefault("aliases", List.of())) labels.put(alias.toString().toLowerCase(), name);
		});

		System.out.println("Enabling " + description.get("name") + " v" + description.get("version"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(new File(folder, "plugins/" + description.get("name")));
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		ConsoleServer server = new ConsoleServer(new File("."));
		System.out.println("Done. Type stop to end.");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equalsIgnoreCase("stop");) {
			if (!line.isBlank()) server.run(line);
		}
	}

	public Player player(String name) {
		return Bukkit.players.get(name.toLowerCase());
	}

	//one console line, then the tasks it queued and the particles they spawned
	public void run(String line) {
		world.particles.clear();
		String[] words = line.trim().split("\\s+", 3);
		try {
			switch (words[0].toLowerCase()) {
				case "fill" -> fill(line.trim().split("\\s+"));
				case "join" -> join(line.trim().split("\\s+"));
				case "op" -> player(words[1]).op = true;
				case "perm" -> player(words[1]).permissions.add(words[2]);
				case "as" -> dispatch(player(words[1]), words[2]);
				default -> dispatch(console, line);
			}
		} catch (RuntimeException e) {
			System.out.println("Could not run '" + line + "': " + e);
		}
		BukkitRunnable.runQueued();
		world.particles.forEach((particle, count) -> System.out.println(count + " " + particle + " particles"));
	}

	void fill(String[] words) {
		int[] c = Arrays.stream(words, 1, 7).mapToInt(Integer::parseInt).toArray();
		Material type = Material.valueOf(words[7].toUpperCase());
		for (int x = Math.min(c[0], c[3]); x <= Math.max(c[0], c[3]); x++)
			for (int y = Math.min(c[1], c[4]); y <= Math.max(c[1], c[4]); y++)
				for (int z = Math.min(c[2], c[5]); z <= Math.max(c[2], c[5]); z++) world.setType(x, y, z, type);
	}

	void join(String[] words) {
		Location spot = new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
		Bukkit.players.put(words[1].toLowerCase(), new Player(words[1], spot));
	}

	//a plugin command by its name or alias, as typed in the console or in chat
	void dispatch(CommandSender sender, String line) {
		String[] words = line.trim().split("\\s+");
		String label = words[0].startsWith("/") ? words[0].substring(1) : words[0];
		String name = labels.get(label.toLowerCase());
		if (name == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return;
		}
		// Command permissions from plugin.yml are not checked before onCommand, unlike Bukkit.
		if (!plugin.onCommand(sender, new Command(name), label, Arrays.copyOfRange(words, 1, words.length))) {
			// Usage is sent as written, or as "null" when absent; Bukkit replaces <command> with
			// the label and skips an empty usage.
			sender.sendMessage(String.valueOf(commands.get(name).get("usage")));
		}
	}
}
