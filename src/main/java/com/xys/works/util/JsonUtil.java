/*
 * Parses JSON into a generic type described by a TypeToken, which keeps type arguments such as
 * List<String> that a Class can't carry.
 */
package com.xys.works.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

/**
 * 按 TypeToken 解析接口返回的 data
 */
public class JsonUtil {

    public static <T> T jsonResult(String json, TypeToken<T> type) {
        // Empty or null input and parse failures both return null, so callers can't tell them
        // apart.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, type.getType());
        } catch (JsonParseException e) {
            LogUtil.e("JsonUtil", "json解析失败:" + e);
            return null;
        }
    }
}
