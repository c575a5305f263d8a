/*
 * Formats a byte count with binary units. The get*Part methods cut the count into 10-bit fields
 * (bytes, KB, MB, then GB from bit 30); the highest nonzero field picks the unit, the field below
 * it supplies at most one decimal digit, and pattern receives text then unit.
 */
package com.ixvilin.utils;

public class SizeFormatter {

    public static String formatSize(long size) {
        return formatSizeWithPattern(size, "%s%s");
    }

    public static String formatSizeWithPattern(long size, String pattern) {
        String text = "0";
        String unit = "B";
        // Zero and negative sizes keep the "0" and "B" defaults.
        if (size <= 0) {
        } else if (getGbPart(size) > 0) {
            text = formatPart(getGbPart(size), getMbPart(size));
            unit = "GB";
        } else if (getMbPart(size) > 0) {
            text = formatPart(getMbPart(size), getKbPart(size));
            unit = "MB";
        } else if (getKbPart(size) > 0) {
            text = formatPart(getKbPart(size), getBytePart(size));
            unit = "KB";
        } else {
            text = String.format("%d", size);
        }
        return String.format(pattern, text, unit);
    }

    public static int getGbPart(long size) {
        return extractBits(size, 30, 0xFFC0000000L);
    }

    public static int getMbPart(long size) {
        return extractBits(size, 20, 0x003FF00000L);
    }

    public static int getKbPart(long size) {
        return extractBits(size, 10, 0x00000FFC00L);
    }

    public static int getBytePart(long size) {
        return (int) (size & 0x00000003FFL);
    }

    private static int extractBits(long value, int shift, long mask) {
        return (int) ((value & mask) >> shift);
    }

    /**
     * The digit is floor(10*minor/1024): 1536 bytes has KB part 1 and byte part 512, so 5120>>10 =
     * 5 and the result is "1.5".
     */
    private static String formatPart(long major, long minorBits) {
        if (minorBits >= 100) { // 100/1024 is roughly 0.1 of the unit
            return String.format("%d.%d", major, (10 * minorBits) >> 10);
        } else {
            return String.format("%d", major);
        }
    }
}
