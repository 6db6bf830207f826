// Stand-in for Minecraft 1.20.1, which no registry here serves.
package net.minecraft.nbt;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** Keys with values; missing keys read as 0 or false. Written to disk as JSON text. */
public class CompoundTag {
    private final JsonObject values;

    public CompoundTag() { this(new JsonObject()); }
    private CompoundTag(JsonObject values) { this.values = values; }

    public static CompoundTag parse(String text) { return new CompoundTag(JsonParser.parseString(text).getAsJsonObject()); }

    public void m_128356_(String key, long value) { values.addProperty(key, value); }
    public void m_128379_(String key, boolean value) { values.addProperty(key, value); }
    public void m_128405_(String key, int value) { values.addProperty(key, value); }
    public int m_128451_(String key) { return values.has(key) ? values.get(key).getAsInt() : 0; }
    public long m_128454_(String key) { return values.has(key) ? values.get(key).getAsLong() : 0L; }
    /**
     * A number stored under the key reads false here; Minecraft reads any nonzero number as true.
     */
    public boolean m_128471_(String key) { return values.has(key) && values.get(key).getAsBoolean(); }
    public boolean m_128456_() { return values.size() == 0; }
    public CompoundTag m_6426_() { return new CompoundTag(values.deepCopy()); }

    @Override public String toString() { return values.toString(); }
}
