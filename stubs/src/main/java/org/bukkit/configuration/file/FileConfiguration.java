/* Stand-in for the Bukkit API's FileConfiguration: a YAML file read and written with SnakeYAML, whose dotted
 * paths lead into nested sections, with the plug-in's own config.yml as defaults. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<String, Object> values;
	private final FileConfiguration defaults;
	private final Options options = new Options();

	private FileConfiguration(Map<String, Object> values, FileConfiguration defaults) {
		this.values = values;
		this.defaults = defaults;
	}

	/** Reads the file (none is an empty configuration); keys, numbers among them, are kept as text. */
	public static FileConfiguration load(File file, InputStream defaults) throws IOException {
		FileConfiguration defaultConfig = defaults == null ? null : new FileConfiguration(read(defaults), null);
		if (!file.exists()) return new FileConfiguration(new LinkedHashMap<>(), defaultConfig);
		try (InputStream in = new FileInputStream(file)) {
			return new FileConfiguration(read(in), defaultConfig);
		}
	}

	private static Map<String, Object> read(InputStream in) {
		return keysAsText(new Yaml().load(in));
	}

	private static Map<String, Object> keysAsText(Object yaml) {
		Map<String, Object> map = new LinkedHashMap<>();
		if (yaml instanceof Map<?, ?> read) {
			for (Map.Entry<?, ?> entry : read.entrySet())
				map.put(String.valueOf(entry.getKey()), entry.getValue() instanceof Map ? keysAsText(entry.getValue()) : entry.getValue());
		}
		return map;
	}

	public void save(File file) throws IOException {
		if (options.copyDefaults && defaults != null) copy(defaults.values, values);
		DumperOptions dump = new DumperOptions();
		dump.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try (Writer out = new FileWriter(file)) {
			new Yaml(dump).dump(values, out);
		}
	}

	@SuppressWarnings("unchecked")
	private static void copy(Map<String, Object> from, Map<String, Object> to) {
		for (Map.Entry<String, Object> entry : from.entrySet()) {
			Object mine = to.get(entry.getKey());
			if (entry.getValue() instanceof Map && (mine == null || mine instanceof Map)) {
				if (mine == null) to.put(entry.getKey(), mine = new LinkedHashMap<String, Object>());
				copy((Map<String, Object>) entry.getValue(), (Map<String, Object>) mine);
			} else if (mine == null) {
				to.put(entry.getKey(), entry.getValue());
			}
		}
	}

	/** The value at the path, else the default configuration's, else def. */
	public Object get(String path, Object def) {
		Object value = values;
		for (String key : path.split("\\.")) value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		// Falls back to the default configuration even when the caller passes its own def, so
		// getInt(path, 5) returns the default file's value for a key missing here. Bukkit's
		// get(path, def) returns def at once for a missing key, and only the one-argument getters
		// consult the defaults.
		if (value == null && defaults != null) return defaults.get(path, def);
		return value == null ? def : value;
	}

	public int getInt(String path) {
		return getInt(path, 0);
	}

	public int getInt(String path, int def) {
		return get(path, def) instanceof Number number ? number.intValue() : def;
	}

	public double getDouble(String path) {
		return getDouble(path, 0);
	}

	public double getDouble(String path, double def) {
		return get(path, def) instanceof Number number ? number.doubleValue() : def;
	}

	public String getString(String path) {
		return getString(path, null);
	}

	public String getString(String path, String def) {
		Object value = get(path, def);
		return value == null ? null : value.toString();
	}

	public boolean getBoolean(String path) {
		return getBoolean(path, false);
	}

	public boolean getBoolean(String path, boolean def) {
		return get(path, def) instanceof Boolean value ? value : def;
	}

	/** Sets the value at the path, making the sections on the way; null removes the key. */
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = values;
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(section.get(keys[i]) instanceof Map)) {
				if (value == null) return;
				section.put(keys[i], new LinkedHashMap<String, Object>());
			}
			section = (Map<String, Object>) section.get(keys[i]);
		}
		if (value == null) section.remove(keys[keys.length - 1]);
		else section.put(keys[keys.length - 1], value);
	}

	public Options options() {
		return options;
	}

	public static class Options {
		private boolean copyDefaults;

		public Options copyDefaults(boolean value) {
			copyDefaults = value;
			return this;
		}
	}
}
