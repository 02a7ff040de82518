/*
 * Static wrappers over fastjson for converting objects to JSON and parsing JSON into beans, lists
 * or maps.
 */
package com.ixratia.elearning.cc.network.okgo.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.util.TypeUtils;

import java.util.List;
import java.util.Map;

public class JsonParser {

    static {
        // This static block runs once, when the class first loads, and sets a process-wide
        // fastjson flag that also affects fastjson calls made elsewhere.
        TypeUtils.compatibleWithJavaBean = true; //全局修改
    }

    public static String bean2Json(Object obj) {
        // Null fields are written as null, repeated references are written in full instead of as
        // references, and non-string map keys are quoted.
        return JSON.toJSONString(obj, SerializerFeature.WriteMapNullValue,
                SerializerFeature.DisableCircularReferenceDetect,
                SerializerFeature.WriteNonStringKeyAsString);
    }

    public static <T> List<T> json2Array(String json, Class<T> clazz) {
        return JSON.parseArray(json, clazz);
    }

    public static <T> T json2Bean(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    public static Map<String, Object> json2Map(String json) {
        return JSON.parseObject(json);
    }
}
