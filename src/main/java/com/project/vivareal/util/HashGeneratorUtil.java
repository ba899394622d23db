/*
 * Computes an HMAC-SHA256 of a message under a string key and returns the MAC as lowercase hex.
 */
package com.project.vivareal.util;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.util.Formatter;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HashGeneratorUtil {
    /**
     * Key and message are turned into bytes with the platform default charset. The 32-byte MAC
     * becomes 64 hex characters, and both checked crypto exceptions are rethrown as
     * SignatureException.
     */
    public static String hmacSha256(String key, String message) throws SignatureException {
        try {
            SecretKeySpec signingKey = new SecretKeySpec(key.getBytes(), "HmacSHA256");
            Mac mac = Mac.getInstance(signingKey.getAlgorithm());
            mac.init(signingKey);
            byte[] rawHmac = mac.doFinal(message.getBytes());

            // Convert raw bytes to Hex
            StringBuilder sb = new StringBuilder(rawHmac.length * 2);
            Formatter formatter = new Formatter(sb);
            for (byte b : rawHmac) {
                // %02x pads to two digits and prints a byte as unsigned, e.g. 10 gives "0a" and -1
                // gives "ff".
                formatter.format("%02x", b);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new SignatureException("error building signature, no such algorithm in device HmacSHA256");
        } catch (InvalidKeyException e) {
            throw new SignatureException("error building signature, invalid key HmacSHA256");
        }
    }
}
