/*
 * Wraps one shared Gson instance for object-to-JSON and JSON-to-class conversion.
 */
package com.xys.works.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Json 与对象互转，空串或无法解析的 json 得到 null
 */
public class GsonUtil {
    private static final Gson gson = new Gson();

    public static String toJson(Object obj) {
        return gson.toJson(obj);
    }

    public static <T> T toObject(String json, Class<T> cls) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, cls);
        } catch (JsonParseException e) {
            LogUtil.e("GsonUtil", "json解析失败:" + e);
            return null;
        }
    }
}
