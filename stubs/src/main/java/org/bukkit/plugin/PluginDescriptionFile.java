/* Stand-in for the Bukkit API's PluginDescriptionFile: what a plug-in's plugin.yml says of it. */
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PluginDescriptionFile {
	private final Map<String, Object> yml;

	public PluginDescriptionFile(Map<String, Object> yml) {
		this.yml = yml;
	}

	public String getName() {
		return String.valueOf(yml.get("name"));
	}

	public String getVersion() {
		return String.valueOf(yml.get("version"));
	}

	public String getMain() {
		return String.valueOf(yml.get("main"));
	}

	/** "author", then the list "authors". */
	public List<String> getAuthors() {
		List<String> authors = new ArrayList<>();
		if (yml.get("author") != null) authors.add(String.valueOf(yml.get("author")));
		if (yml.get("authors") instanceof List<?> list) list.forEach(author -> authors.add(String.valueOf(author)));
		return authors;
	}

	/** Each command's name and its section (aliases, usage). */
	@SuppressWarnings("unchecked")
	public Map<String, Map<String, Object>> getCommands() {
		Map<String, Map<String, Object>> commands = new LinkedHashMap<>();
		if (yml.get("commands") instanceof Map<?, ?> map) {
			map.forEach((name, section) -> commands.put(String.valueOf(name), section instanceof Map ? (Map<String, Object>) section : Map.of()));
		}
		return commands;
	}
}
