/*
 * Keeps one eagerly created Gson behind a singleton, and parses a JSON array string into an
 * ArrayList by converting each element with that Gson.
 */
package com.velderex.adapp.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;

/**
 * One shared Gson for the preferences and the HTTP client.
 */
public class GsonUtil {
    private static final GsonUtil INSTANCE = new GsonUtil();
    private final Gson gson = new Gson();

    public static GsonUtil getInstance() {
        return INSTANCE;
    }

    public Gson getGson() {
        return gson;
    }

    public <T> ArrayList<T> fromJsonList(String json, Class<T> cla) {
        ArrayList<T> list = new ArrayList<>();
        // The input must be a JSON array, since any other JSON makes getAsJsonArray throw; an
        // empty array gives an empty list.
        for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
            list.add(gson.fromJson(element, cla));
        }
        return list;
    }
}
