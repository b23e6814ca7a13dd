/*
 * Loads a YAML file and flattens its nested maps into an ordered map from keys to text, which
 * transform can then render as key="value" lines. readYamlFile creates a fresh parser and picks
 * one of two recursive flatteners. One joins every level with dots; the other joins the nested
 * levels with dots but puts a colon and a space before the leaf key. Each instance accumulates
 * into its own fields across calls, so reusing an instance adds to its earlier results. Load or
 * parse errors show a dialog, reopen the file panel and return an empty map.
 */
package implementation.yaml;

import gui.MenuBar;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import javax.swing.JOptionPane;

import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.parser.ParserException;

public class YamlParser {
    /**
     * Filled by parseDots across all of its recursive calls; LinkedHashMap keeps entries in
     * insertion order.
     */
    private final Map<String, String> resultDots = new LinkedHashMap<>();
    private final Map<String, String> resultColons = new LinkedHashMap<>();

/*----------------------------------->PARSE DOTS</------------------------------------------------*/

    public Map<String, String> parseDots(Map<String, Object> item, String parentKey) {
        for (Map.Entry entry : item.entrySet()) {
            // Only non-null map values recurse, with their key appended to the prefix; every other
            // value becomes a leaf.
            if (entry.getValue() != null && entry.getValue() instanceof Map) {
                parseDots((Map<String, Object>) entry.getValue(),
                        (parentKey == null ? "" : parentKey + ".") + entry.getKey().toString());
            } else {
                String key = (parentKey == null ? "" : parentKey + ".") + entry.getKey();
                // Leaf values are kept as text, so a number, boolean or list is loaded too; an
                // empty value stays null.
                String value = Objects.toString(entry.getValue(), null);
                resultDots.put(key, value);
            }
        }
        return resultDots;
    }

/*----------------------------------->PARSE COLONS</------------------------------------------------*/

    public Map<String, String> parseColons(Map<String, Object> item, String parentKey) {
        for (Map.Entry entry : item.entrySet()) {
            if (entry.getValue() != null && entry.getValue() instanceof Map) {
                parseColons((Map<String, Object>) entry.getValue(),
                        (parentKey == null ? "" : parentKey + ".") + entry.getKey().toString());
            } else {
                // Only the last separator differs from parseDots: a leaf c under a and b gives the
                // key "a.b: c" here but "a.b.c" there.
                String key = (parentKey == null ? "" : parentKey + ": ") + entry.getKey();
                String value = Objects.toString(entry.getValue(), null);
                resultColons.put(key, value);
            }
        }
        return resultColons;
    }

/*----------------------------------->READ YAML FILE</------------------------------------------------*/
    public Map<String, String> readYamlFile(String fileName, Boolean dots) {
        Map<String,String> result = new LinkedHashMap<>();
        try (InputStream inputStream = new FileInputStream(fileName)) {
            Yaml yaml = new Yaml(new SafeConstructor());
            Map<String, Object> obj = yaml.load(inputStream);
            // A new instance is used so that its result maps start empty instead of holding this
            // instance's earlier entries.
            YamlParser parser = new YamlParser();

            if (dots) {
                result = parser.parseDots(obj, null);
            } else {
                result = parser.parseColons(obj, null);
            }
        } catch (ParserException ex){
            JOptionPane.showMessageDialog(null,"Invalid yaml file");
            MenuBar menuBar = new MenuBar();
            menuBar.showFilePanel(false);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null,"Error loading file");
            MenuBar menuBar = new MenuBar();
            menuBar.showFilePanel(false);
        }

        return result;
    }

/*----------------------------------->TRANSFORM</------------------------------------------------*/

    public StringBuilder transform(Map<String, String> yamlMap) {

        StringBuilder stringBuilder = new StringBuilder();
        for (Map.Entry<String,String> entry : yamlMap.entrySet()){
            String key = entry.getKey();
            String value= entry.getValue();
            // Example: key a.b with value x becomes a.b="x" followed by a blank line, and a null
            // value prints as null inside the quotes.
            stringBuilder.append(key +"=\"" + value+ "\""+"\n");
            stringBuilder.append("\n");
        }
        return stringBuilder;
    }
}
