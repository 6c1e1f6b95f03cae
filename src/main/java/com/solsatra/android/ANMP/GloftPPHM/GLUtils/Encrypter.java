/*
 * Turns text into a hex string and back by XOR with a fixed repeating key; crypt and decrypt
 * mirror each other and share only the key.
 */
package com.solsatra.android.ANMP.GloftPPHM.GLUtils;

import java.nio.charset.StandardCharsets;

/**
 * A reversible cipher with a fixed key: the UTF-8 bytes of the text are XORed with the key and
 * written as lower-case hex, so the crypted text is safe in a URL. decrypt(crypt(s)) gives s.
 */
public class Encrypter {

    private static final byte[] KEY = "PPHMglive".getBytes(StandardCharsets.UTF_8);

    public static String crypt(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            // Byte i uses key byte i mod key length. The & 0xFF keeps b in 0..255 so the shifts
            // see no sign bits; for example, b = 0x1F is written as "1f".
            int b = (bytes[i] ^ Encrypter.KEY[i % Encrypter.KEY.length]) & 0xFF;
            hex.append(Character.forDigit(b >> 4, 16));
            hex.append(Character.forDigit(b & 0x0F, 16));
        }
        return hex.toString();
    }

    public static String decrypt(String hex) {
        // Each byte takes two hex digits, so an odd trailing digit is dropped; a pair that is not
        // hex makes parseInt throw NumberFormatException.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int b = Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
            bytes[i] = (byte) (b ^ Encrypter.KEY[i % Encrypter.KEY.length]);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
