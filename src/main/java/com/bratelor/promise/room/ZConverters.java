/*
 * Room type converters that turn Integer lists and GeoAddressInfo lists into JSON strings and
 * back, through one shared Gson instance.
 */
package com.bratelor.promise.room;

import androidx.room.TypeConverter;

import com.bratelor.promise.server.resp.GeoAddressInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores list fields as JSON text columns.
 */
public class ZConverters {

    /**
     * Gson is thread-safe, so one instance serves every conversion.
     */
    private static final Gson gson = new Gson();

    @TypeConverter
    public static String fromIntegerList(List<Integer> list) {
        // A null list is stored as the text null, which reads back as null.
        return gson.toJson(list);
    }

    @TypeConverter
    public static List<Integer> toIntegerList(String json) {
        // The TypeToken keeps the element type; with a raw List, Gson would produce Doubles
        // instead of Integers.
        return gson.fromJson(json, new TypeToken<List<Integer>>() {}.getType());
    }

    @TypeConverter
    public static String fromAddressList(ArrayList<GeoAddressInfo> list) {
        return gson.toJson(list);
    }

    @TypeConverter
    public static ArrayList<GeoAddressInfo> toAddressList(String json) {
        return gson.fromJson(json, new TypeToken<ArrayList<GeoAddressInfo>>() {}.getType());
    }
}
