/*
 * Thin fastjson wrappers that turn JSON text into a bean, a list or a map, and turn a bean back
 * into JSON.
 */
package com.ixratia.elearning.network.okgo.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.util.TypeUtils;

import java.util.List;
import java.util.Map;

public class JsonParser {
    //设置对象解析通过setter
    static {
        // Runs once when the class loads and sets a static fastjson flag, so it affects fastjson
        // across the whole process, not only calls made here.
        TypeUtils.compatibleWithJavaBean = true;
    }

    public static <T> T json2Bean(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    public static <T> List<T> json2Array(String json, Class<T> clazz) {
        return JSON.parseArray(json, clazz);
    }

    public static String bean2Json(Object obj) {
        // Writes null fields as null, writes repeated references out in full, and turns non-string
        // map keys into strings.
        return JSON.toJSONString(obj, SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect, SerializerFeature.WriteNonStringKeyAsString);
    }
    public static Map<String, Object> json2Map(String jsonString) {
        JSONObject jsonObject = JSONObject.parseObject(jsonString);
        // JSONObject already implements Map, so the parsed object itself is returned.
        Map<String, Object> map = jsonObject;

        return map;
    }


}
