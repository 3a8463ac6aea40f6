/*
 * Base64 text helpers: encode gives unwrapped, padded text, and decode strips padding and
 * whitespace and tolerates a broken tail.
 */
package com.dalterio.sdkbase.utils;

import android.util.Base64;

/**
 * 标准 Base64 编解码
 */
public class BytesCodec {

    /** Standard Base64 on one line, with padding. */
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * Takes input with or without its padding; a malformed tail is dropped rather than thrown on,
     * and input that is not Base64 at all gives an empty array.
     */
    public static byte[] decode(String text) {
        String body = text.replaceAll("[=\\s]", "");
        // A single leftover character can't hold a whole byte, so it is dropped: 9 characters
        // become 8, which decode to 6 bytes.
        if (body.length() % 4 == 1) {
            body = body.substring(0, body.length() - 1);
        }
        try {
            return Base64.decode(body, Base64.NO_PADDING);
        } catch (IllegalArgumentException e) {
            return new byte[0];
        }
    }
}
