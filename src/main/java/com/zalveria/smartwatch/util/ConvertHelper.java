package com.zalveria.smartwatch.util;

/**
 * 字节转换: the watch's packets as hex text and numbers. Bytes are unsigned and numbers of more
 * than one byte are big-endian.
 */
public class ConvertHelper {

    /**
     * Hex text for the log, e.g. "B8-01-0A"; "null" for no packet.
     */
    public static String byte2HexForShow(byte[] data) {
        if (data == null) {
            return "null";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            builder.append(i == 0 ? "" : "-").append(String.format("%02X", data[i] & 0xFF));
        }
        return builder.toString();
    }

    /**
     * Each byte as its unsigned value 0..255.
     */
    public static int[] byte2HexToIntArr(byte[] data) {
        int[] values = new int[data.length];
        for (int i = 0; i < data.length; i++) {
            values[i] = data[i] & 0xFF;
        }
        return values;
    }

    /**
     * Each byte as two hex digits, zero-padded: 0x05 gives "05".
     */
    public static String[] byte2HexToStrArr(byte[] data) {
        String[] values = new String[data.length];
        for (int i = 0; i < data.length; i++) {
            values[i] = String.format("%02X", data[i] & 0xFF);
        }
        return values;
    }

    /**
     * The unsigned big-endian number in count bytes from index from; 0 where the packet is
     * shorter.
     */
    public static int bytesToInt(byte[] data, int from, int count) {
        int value = 0;
        for (int i = from; i < from + count; i++) {
            value = (value << 8) | (i < data.length ? data[i] & 0xFF : 0);
        }
        return value;
    }

    /**
     * Writes value big-endian into count bytes from index from.
     */
    public static void intToBytes(int value, byte[] data, int from, int count) {
        for (int i = count - 1; i >= 0; i--) {
            data[from + i] = (byte) value;
            value >>= 8;
        }
    }
}
