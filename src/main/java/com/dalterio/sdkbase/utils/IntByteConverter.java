/*
 * Splits an int into 4 bytes, high byte first: 258 gives {0, 0, 1, 2}.
 */
package com.dalterio.sdkbase.utils;

/**
 * 将 int 按高位在前的顺序转换成 4 个字节
 */
public class IntByteConverter {
    public static byte[] toBytes(int num) {
        byte[] bytes = new byte[4];

        int temp = num;
        // Taking % 256 and then casting keeps the low 8 bits even for negatives: -1 gives 0xFF.
        bytes[3] = (byte) (temp % 256);
        temp = temp >> 8;

        bytes[2] = (byte) (temp % 256);
        temp = temp >> 8;

        bytes[1] = (byte) (temp % 256);
        temp = temp >> 8;

        bytes[0] = (byte) (temp % 256);
        return bytes;
    }

}
