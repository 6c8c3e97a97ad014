// Stand-in for Bukkit's FileConfiguration.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	final Map<String, Object> values = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private boolean copyDefaults;

	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try (Reader in = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
			Map<String, Object> values = new Yaml().load(in);
			if (values != null) {
				config.values.putAll(values);
			}
		} catch (IOException e) {
			// no file yet
		}
		return config;
	}

	public FileConfiguration options() { return this; }
	public void copyDefaults(boolean copyDefaults) { this.copyDefaults = copyDefaults; }
	public void addDefault(String path, Object value) { defaults.put(path, value); }
	/**
	 * Keys are top-level only; Bukkit splits a path at its dots.
	 */
	private Object get(String path) { return values.containsKey(path) ? values.get(path) : defaults.get(path); }
	public String getString(String path) { return get(path) == null ? null : get(path).toString(); }
	public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }

	public void save(File file) throws IOException {
		if (copyDefaults) {
			defaults.forEach(values::putIfAbsent);
		}
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Files.write(file.toPath(), new Yaml(options).dump(values).getBytes("UTF-8"));
	}
}
