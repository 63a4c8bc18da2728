/*
 * Keeps its own copy of the two key strings and returns Base64 RSA ciphertext. The public-key
 * method encrypts its argument. The private-key method always encrypts the same fixed UTF-8 test
 * phrase.
 */
package com.misaza.qyg.retrofit.Utils;

import cn.hutool.core.codec.Base64;
import cn.hutool.core.util.CharsetUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.crypto.asymmetric.KeyType;
import cn.hutool.crypto.asymmetric.RSA;

public class DecryptionUtil {

    private static String PRIVATE_KEY = "YOUR_PRIVATE_KEY";
    private static String PUBLIC_KEY = "YOUR_PUBLIC_KEY";

    /**
     * 公钥加密
     */
    public static String publicKeyEncryption(String text) {
        // A new RSA instance is built on every call, so the key string is parsed again for each
        // encryption.
        RSA rsa = new RSA(null, PUBLIC_KEY);
        byte[] encrypt = rsa.encrypt(StrUtil.bytes(text, CharsetUtil.CHARSET_UTF_8), KeyType.PublicKey);
        return Base64.encode(encrypt);
    }

    /**
     * 以私钥方式加密固定的测试文本
     */
    public static String privateKeyEncryption(String text) {
        RSA rsa = new RSA(PRIVATE_KEY, null);
        byte[] encrypt = rsa.encrypt(StrUtil.bytes("我是一段测试aaaa", CharsetUtil.CHARSET_UTF_8), KeyType.PrivateKey);
        return Base64.encode(encrypt);
    }
}
