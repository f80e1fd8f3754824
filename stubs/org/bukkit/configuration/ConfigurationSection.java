// Stand-in for Bukkit's configuration sections, with defaults, kept as YAML.
package org.bukkit.configuration;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class ConfigurationSection {
	private final Map<String, Object> values;
	private ConfigurationSection defaults;

	public ConfigurationSection(Map<String, Object> values) { this.values = values; }

	public Object get(String path) {
		Object value = values;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value == null && defaults != null ? defaults.get(path) : value;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = values;
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(section.get(keys[i]) instanceof Map)) {
				section.put(keys[i], new LinkedHashMap<String, Object>());
			}
			section = (Map<String, Object>) section.get(keys[i]);
		}
		section.put(keys[keys.length - 1], value);
		section.values().remove(null);
	}

	public void addDefault(String path, Object value) {
		if (defaults == null) {
			defaults = new ConfigurationSection(new LinkedHashMap<String, Object>());
		}
		defaults.set(path, value);
	}

	public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }
	public String getString(String path) { return Objects.toString(get(path), null); }

	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof Map ? new ConfigurationSection((Map<String, Object>) value) : null;
	}

	/**
	 * The deep flag is ignored, so only top-level keys return, whereas Bukkit lists nested paths
	 * when it is true.
	 */
	public Set<String> getKeys(boolean deep) { return values.keySet(); }

	public void load(File file) throws IOException {
		Object loaded = new Yaml().load(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
		if (loaded instanceof Map) {
			setAll("", (Map<?, ?>) loaded);
		}
	}

	private void setAll(String path, Map<?, ?> map) {
		for (Map.Entry<?, ?> entry : map.entrySet()) {
			if (entry.getValue() instanceof Map) {
				setAll(path + entry.getKey() + ".", (Map<?, ?>) entry.getValue());
			} else {
				set(path + entry.getKey(), entry.getValue());
			}
		}
	}

	public void save(File file) throws IOException {
		// No parent folders are made, unlike Bukkit's save, so a missing data folder makes this
		// throw.
		Files.write(file.toPath(), new Yaml().dump(values).getBytes("UTF-8"));
	}
}
