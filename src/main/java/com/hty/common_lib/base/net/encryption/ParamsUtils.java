/*
 * Packs a request's fields into one encrypted string. Gson turns the map into JSON, AES under the
 * key from resources encrypts its UTF-8 bytes, and Base64 with NO_WRAP yields a single line that
 * fits in a form field.
 */
package com.hty.common_lib.base.net.encryption;

import android.util.Base64;

import com.google.gson.Gson;
import com.hty.common_lib.App;
import com.hty.common_lib.R;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Request fields travel as one value "params": the JSON of the field map, encrypted with
 * AES/ECB/PKCS5Padding under the key R.string.params_aes_key, Base64 without line breaks.
 */
public class ParamsUtils {

    public static String encryptParams(Map<?, ?> map) {
        String json = new Gson().toJson(map);
        try {
            // AES accepts only keys whose UTF-8 byte length is 16, 24 or 32; any other length
            // makes init throw.
            byte[] key = App.getContext().getString(R.string.params_aes_key).getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            byte[] encrypted = cipher.doFinal(json.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure is rethrown unchecked, so a caller never receives a partial result.
            throw new IllegalStateException("encrypt params", e);
        }
    }
}
