// Stand-in for Bukkit's FileConfiguration over snakeyaml: values by dotted path, falling back to the defaults.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private Map<String, Object> root = new LinkedHashMap<>();
	private FileConfiguration defaults;

	public void setDefaults(FileConfiguration defaults) { this.defaults = defaults; }

	/**
	 * A path ending at a section gives a plain Map here, where Bukkit gives a
	 * ConfigurationSection.
	 */
	public Object get(String path) {
		Object o = root;
		for (String key : path.split("\\.")) {
			o = o instanceof Map ? ((Map<?, ?>) o).get(key) : null;
		}
		return o == null && defaults != null ? defaults.get(path) : o;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> m = root;
		for (int i = 0; i < keys.length - 1; i++) {
			Object child = m.get(keys[i]);
			if (!(child instanceof Map)) {
				if (value == null) return;
				m.put(keys[i], child = new LinkedHashMap<String, Object>());
			}
			m = (Map<String, Object>) child;
		}
		if (value == null) m.remove(keys[keys.length - 1]);
		else m.put(keys[keys.length - 1], value);
	}

	public boolean contains(String path) { return get(path) != null; }

	public String getString(String path) {
		Object o = get(path);
		return o == null ? null : o.toString();
	}

	public String getString(String path, String def) {
		String s = getString(path);
		return s == null ? def : s;
	}

	public int getInt(String path) {
		Object o = get(path);
		return o instanceof Number ? ((Number) o).intValue() : 0;
	}

	public double getDouble(String path) {
		Object o = get(path);
		return o instanceof Number ? ((Number) o).doubleValue() : 0;
	}

	public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }

	public List<?> getList(String path) {
		Object o = get(path);
		return o instanceof List ? (List<?>) o : null;
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		List<?> o = getList(path);
		if (o != null) for (Object x : o) if (x != null) list.add(x.toString());
		return list;
	}

	// The keys at the top level (the plugin reads no deeper)
	public Set<String> getKeys(boolean deep) { return new LinkedHashSet<>(root.keySet()); }

	public void save(File file) throws IOException {
		file.getAbsoluteFile().getParentFile().mkdirs();
		DumperOptions o = new DumperOptions();
		o.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer w = new FileWriter(file, StandardCharsets.UTF_8)) {
			new Yaml(o).dump(plain(root), w);
		}
	}

	@SuppressWarnings("unchecked")
	void load(Reader reader) {
		Object o = objects(new Yaml().load(reader));
		// A top level that is not a map leaves an empty configuration here; Bukkit rejects it with
		// InvalidConfigurationException.
		root = o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
	}

	private static Object plain(Object o) {
		Map<String, Object> m = new LinkedHashMap<>();
		if (o instanceof ConfigurationSerializable) {
			m.put("==", o.getClass().getName());
			o = ((ConfigurationSerializable) o).serialize();
		}
		if (o instanceof Map) {
			((Map<?, ?>) o).forEach((k, v) -> m.put(k.toString(), plain(v)));
			return m;
		}
		if (o instanceof List) {
			List<Object> l = new ArrayList<>();
			for (Object x : (List<?>) o) l.add(plain(x));
			return l;
		}
		return o;
	}

	private static Object objects(Object o) {
		if (o instanceof Map) {
			Map<String, Object> m = new LinkedHashMap<>();
			((Map<?, ?>) o).forEach((k, v) -> m.put(String.valueOf(k), objects(v)));
			if (!m.containsKey("==")) return m;
			try {
				// Only a full class name with a public static deserialize(Map) is read back;
				// Bukkit also resolves registered aliases and tries valueOf or a Map constructor.
				return Class.forName((String) m.get("==")).getMethod("deserialize", Map.class).invoke(null, m);
			} catch (ReflectiveOperationException e) {
				throw new IllegalArgumentException("Cannot read " + m, e);
			}
		}
		if (o instanceof List) {
			List<Object> l = new ArrayList<>();
			for (Object x : (List<?>) o) l.add(objects(x));
			return l;
		}
		return o;
	}
}
