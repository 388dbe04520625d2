// Stand-in for Minecraft 1.21.1's Component: literal text, or translatable text read from assets/<namespace>/lang/en_us.json, with a style.
package net.minecraft.network.chat;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.ChatFormatting;

public final class Component {
    private static final Map<String, JsonObject> LANGUAGES = new HashMap<>();

    private final String text;
    private final ChatFormatting style;

    private Component(String text, ChatFormatting style) {
        this.text = text;
        this.style = style;
    }

    public static Component literal(String text) {
        return new Component(text, null);
    }

    public static Component empty() {
        return literal("");
    }

    public static Component translatable(String key) {
        // Resolved now from the en_us.json of the key's first dot-segment only, unlike Minecraft,
        // which resolves at display time across all namespaces.
        JsonObject language = LANGUAGES.computeIfAbsent(key.split("\\.")[0], Component::language);
        return literal(language.has(key) ? language.get(key).getAsString() : key);
    }

    private static JsonObject language(String namespace) {
        InputStream in = Component.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json");
        if (in == null) {
            return new JsonObject();
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    public Component withStyle(ChatFormatting style) {
        // Replaces the style, unlike Minecraft, which merges it into the same component.
        return new Component(text, style);
    }

    public String getString() {
        return text;
    }

    @Override
    public String toString() {
        return "\"" + text + "\"" + (style == null ? "" : " " + style.name().toLowerCase());
    }
}
