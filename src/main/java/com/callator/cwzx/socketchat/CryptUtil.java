/*
 * Lazy singleton that encrypts a string with a fixed AES key and returns uppercase hex, two
 * characters per byte. PKCS5 padding makes the ciphertext a whole number of 16-byte blocks, so a
 * 5-byte input gives 16 bytes and 32 hex characters. Any cipher error is rethrown as an unchecked
 * exception.
 */
package com.callator.cwzx.socketchat;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 聊天连接地址里的账号加密：AES/ECB/PKCS5Padding，结果转成大写十六进制，可直接放进 URL 路径
 */
public class CryptUtil {
    private static final byte[] KEY = "dzfchat.account!".getBytes(StandardCharsets.UTF_8);
    private static CryptUtil instance;

    public static synchronized CryptUtil getInstance() {
        if (instance == null) {
            instance = new CryptUtil();
        }
        return instance;
    }

    public String encryptAES(String content) {
        try {
            // A new Cipher is created on each call, so concurrent callers never share cipher
            // state.
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            StringBuilder hex = new StringBuilder();
            for (byte b : cipher.doFinal(content.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
