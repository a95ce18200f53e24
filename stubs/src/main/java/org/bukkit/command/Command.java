/* Stand-in for the Bukkit API's Command: a command from a plugin.yml, with its aliases, usage line and the executor the plug-in sets. */
package org.bukkit.command;

import java.util.List;

public class Command {
	private final String name;
	private final String usage;
	private final List<String> aliases;
	private CommandExecutor executor;

	public Command(String name, String usage, List<String> aliases) {
		this.name = name;
		this.usage = usage;
		this.aliases = aliases;
	}

	public String getName() {
		return name;
	}

	public String getUsage() {
		return usage;
	}

	public List<String> getAliases() {
		return aliases;
	}

	public CommandExecutor getExecutor() {
		return executor;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}
}
