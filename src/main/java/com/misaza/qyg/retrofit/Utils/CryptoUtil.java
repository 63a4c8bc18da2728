/*
 * Turns text into RSA ciphertext: each method encodes the string as UTF-8, encrypts it with
 * hutool's RSA using one stored key string, and returns Base64.
 */
package com.misaza.qyg.retrofit.Utils;

import cn.hutool.core.codec.Base64;
import cn.hutool.core.util.CharsetUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.crypto.asymmetric.KeyType;
import cn.hutool.crypto.asymmetric.RSA;

public class CryptoUtil {

    private static String PRIVATE_KEY = "YOUR_PRIVATE_KEY";
    private static String PUBLIC_KEY = "YOUR_PUBLIC_KEY";

    /**
     * 以公钥方式加密
     */
    public static String publicKeyEncryption(String text) {
        // Only the public half is given, because only KeyType.PublicKey encryption is done here.
        RSA rsa = new RSA(null, PUBLIC_KEY);
        byte[] encrypt = rsa.encrypt(StrUtil.bytes(text, CharsetUtil.CHARSET_UTF_8), KeyType.PublicKey);
        return Base64.encode(encrypt);
    }

    /**
     * 以私钥方式加密
     */
    public static String privateKeyEncryption(String text) {
        // The mirror case: only the private key is loaded, for KeyType.PrivateKey encryption.
        RSA rsa = new RSA(PRIVATE_KEY, null);
        byte[] encrypt = rsa.encrypt(StrUtil.bytes(text, CharsetUtil.CHARSET_UTF_8), KeyType.PrivateKey);
        return Base64.encode(encrypt);
    }
}
