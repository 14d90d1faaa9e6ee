// Stand-in for the Minecraft server's Bukkit API: keys and values of a YAML file, written with
// SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	final Map<String, Object> values = new LinkedHashMap<String, Object>();

	public List<?> getList(String path){
		Object value = values.get(path);
		return value instanceof List ? (List<?>) value : null;
	}

	public void set(String path, Object value){
		// Keys are stored flat, so a dotted path such as "a.b" becomes one key, unlike Bukkit,
		// which nests it in sections.
		values.put(path, value);
	}

	public void save(File file) throws IOException {

		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getAbsoluteFile().getParentFile().mkdirs();

		try (Writer out = Files.newBufferedWriter(file.toPath())) {
			new Yaml(options).dump(values, out);
		}
	}
}
