/* Stand-in for the Bukkit API's JavaPlugin: a plug-in's main class, which the server creates once, gives its
 * description and data folder, then enables; its config is plugins/<name>/config.yml with the jar's config.yml as defaults. */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
	private Server server;
	private PluginDescriptionFile description;
	private File configFile;
	private URL defaults;
	private FileConfiguration config;
	private final List<Command> commands = new ArrayList<>();

	/** Called by the server once it has created the plug-in, before onEnable. */
	public final void init(Server server, PluginDescriptionFile description, File dataFolder, URL defaults) {
		this.server = server;
		this.description = description;
		this.configFile = new File(dataFolder, "config.yml");
		this.defaults = defaults;
		for (Map.Entry<String, Map<String, Object>> entry : description.getCommands().entrySet()) {
			Object aliases = entry.getValue().getOrDefault("aliases", List.of());
			commands.add(new Command(entry.getKey(), String.valueOf(entry.getValue().getOrDefault("usage", "")), aliases instanceof List<?> list ? list.stream().map(String::valueOf).toList() : List.of(String.valueOf(aliases))));
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return server;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public Logger getLogger() {
		return Logger.getLogger(description.getName());
	}

	/** The command of that name or alias, any case; null when plugin.yml has none. */
	public Command getCommand(String name) {
		for (Command command : commands) {
			if (command.getName().equalsIgnoreCase(name) || command.getAliases().stream().anyMatch(name::equalsIgnoreCase)) return command;
		}
		return null;
	}

	public FileConfiguration getConfig() {
		if (config == null) reloadConfig();
		return config;
	}

	public void reloadConfig() {
		try (InputStream in = defaults == null ? null : defaults.openStream()) {
			config = FileConfiguration.load(configFile, in);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			getLogger().log(Level.SEVERE, "Could not save config to " + configFile, e);
		}
	}
}
