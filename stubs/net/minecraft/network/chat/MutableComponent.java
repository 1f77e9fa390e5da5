// Stand-in for Minecraft (host): a text component; translatable keys resolve from the assets' en_us.json.
package net.minecraft.network.chat;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private static Map<String, String> language;
    private final String literal;
    private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    /**
     * Ignores the style and returns this unchanged; the game applies the formatting.
     */
    public MutableComponent m_130940_(ChatFormatting style) { return this; }
    public MutableComponent m_7220_(Component sibling) { siblings.add(sibling); return this; }

    public MutableComponent m_6881_() {
        MutableComponent copy = new MutableComponent(literal, key, args);
        copy.siblings.addAll(siblings);
        return copy;
    }

    public String getString() {
        StringBuilder sb = new StringBuilder(literal != null ? literal : translate());
        for (Component c : siblings) sb.append(c.getString());
        return sb.toString();
    }

    private String translate() {
        String pattern = lang().getOrDefault(key, key);
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) shown[i] = args[i] instanceof Component c ? c.getString() : args[i];
        try {
            return String.format(pattern, shown);
        } catch (RuntimeException e) {
            return pattern;
        }
    }

    private static synchronized Map<String, String> lang() {
        if (language == null) {
            language = new HashMap<>();
            // Only this one file is read, so keys from the game or other mods show as the raw key,
            // where the game would translate them.
            var in = MutableComponent.class.getResourceAsStream("/assets/lorderen/lang/en_us.json");
            if (in != null) {
                try (var reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                        language.put(e.getKey(), e.getValue().getAsString());
                    }
                } catch (Exception ignored) {
                }
            }
        }
        return language;
    }

    @Override public String toString() { return getString(); }
}
