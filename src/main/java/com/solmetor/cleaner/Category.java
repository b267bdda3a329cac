/*
 * Holds per-category display settings whose enabled flag, text size, line count and padding are
 * chosen by a string key. Callers fill the four maps through the keyed setters, then call
 * applyKey, which copies the values for one key into the plain fields that the getters read. Until
 * applyKey runs, those getters return Java defaults (false, 0, 1 line not set, 0f). Subclasses
 * supply the item list through getItems.
 */
package com.solmetor.cleaner;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;

public abstract class Category {

    protected long id;
    private int textSize;
    private int maxLines;
    private float padding;
    private int priority;
    private String keywords;
    private int limit;
    private int index;
    private float scale;
    private float offset;
    private long timestamp;
    private boolean enabled;
    /**
     * Four maps keyed by string; in each, the "organic" entry is the fallback for keys that have
     * no value of their own.
     */
    HashMap<String, Boolean> boolValues;
    HashMap<String, Integer> intValues;
    HashMap<String, Integer> lineValues;
    HashMap<String, Float> floatValues;

    public Category(long id) {
        this.id = id;
        boolValues = new HashMap<>();
        intValues = new HashMap<>();
        lineValues = new HashMap<>();
        floatValues = new HashMap<>();
        priority = 1;
        // keywords starts as this pipe-separated list, and getKeywords returns it unchanged until
        // setKeywords replaces it.
        keywords = "image|button|title|icon";
        limit = 100;
        // index starts at -1 and limit at 100 until their setters run.
        index = -1;
        scale = 0.f;
        offset = 0.f;
        timestamp = 0;
    }

    /**
     * Each setting is resolved on its own: the given key's entry if present, else the "organic"
     * entry, else a fixed default (true, 24, 1, 6f). For example, with intValues holding only
     * organic=18 and key "x", textSize becomes 18 while maxLines falls to 1 if lineValues is
     * empty. A null or empty key is treated as "organic".
     */
    public void applyKey(String key) {
        if (TextUtils.isEmpty(key)) {
            key = "organic";
        }
        if (boolValues.containsKey(key)) {
            enabled = boolValues.get(key);
        } else if (boolValues.containsKey("organic")) {
            enabled = boolValues.get("organic");
        } else {
            enabled = true;
        }

        if (intValues.containsKey(key)) {
            textSize = intValues.get(key);
        } else if (intValues.containsKey("organic")) {
            textSize = intValues.get("organic");
        } else {
            textSize = 24;
        }

        if (lineValues.containsKey(key)) {
            maxLines = lineValues.get(key);
        } else {
            if (lineValues.containsKey("organic")) {
                maxLines = lineValues.get("organic");
            } else {
                maxLines = 1;
            }
        }

        if (floatValues.containsKey(key)) {
            padding = floatValues.get(key);
        } else {
            if (floatValues.containsKey("organic")) {
                padding = floatValues.get("organic");
            } else {
                padding = 6f;
            }
        }
    }

    /**
     * Stored values take effect only on the next applyKey; isEnabled and the other getters keep
     * their earlier values until then.
     */
    public void setEnabled(String key, boolean value) {
        boolValues.put(key, value);
    }

    public void setTextSize(String key, int textSize) {
        intValues.put(key, textSize);
    }

    public void setMaxLines(String key, int maxLines) {
        lineValues.put(key, maxLines);
    }

    public void setPadding(String key, float padding) {
        floatValues.put(key, padding);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getTextSize() {
        return textSize;
    }

    public int getMaxLines() {
        return maxLines;
    }

    public float getPadding() {
        return padding;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getIndex() {
        return index;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getScale() {
        return scale;
    }

    public void setOffset(float offset) {
        this.offset = offset;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getLimit() {
        return limit;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public abstract List<CategoryItem> getItems();

    public long getId() {
        return id;
    }
}
