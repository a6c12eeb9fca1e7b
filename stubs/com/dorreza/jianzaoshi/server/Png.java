// Part of the exam server stand-in (see ExamServer): writes the PNGs that server hands out, plain
// solid-colour pictures and the sign-in captcha, with java.util.zip alone. The captcha's digits come
// from a built-in 3x5 pixel font, so no fonts or java.awt are needed.
package com.dorreza.jianzaoshi.server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class Png {
    /** Digits 0-9, rows of three pixels from the top, "1" = ink. */
    private static final String[] DIGITS = {"111101101101111", "010110010010111", "111001111100111",
            "111001111001111", "101101111001001", "111100111001111", "111100111101111", "111001010010010",
            "111101111101111", "111101111001111"};
    private static final int[] INKS = {0x1F3A93, 0x8E2B2B, 0x1E6B3A, 0x5B2C83};

    private Png() {
    }

    static byte[] solid(int w, int h, int rgb) {
        int[] px = new int[w * h];
        Arrays.fill(px, rgb);
        return encode(w, h, px);
    }

    /** The code's digits in dark inks on a light ground with speckles, each digit a little up or down. */
    static byte[] captcha(String code, int w, int h, Random random) {
        int[] px = new int[w * h];
        Arrays.fill(px, 0xEEF2FF);
        for (int i = 0; i < w * h / 8; i++) px[random.nextInt(w * h)] = 0xB8C2E0;
        int s = Math.max(1, Math.min(w / (code.length() * 4 + 1), h / 7));
        int x0 = (w - (code.length() * 4 - 1) * s) / 2;
        for (int d = 0; d < code.length(); d++) {
            String glyph = DIGITS[code.charAt(d) - '0'];
            int y0 = (h - 5 * s) / 2 + (random.nextInt(3) - 1) * s / 2;
            int ink = INKS[random.nextInt(INKS.length)];
            for (int gy = 0; gy < 5; gy++) {
                for (int gx = 0; gx < 3; gx++) {
                    if (glyph.charAt(gy * 3 + gx) == '1') fill(px, w, h, x0 + (d * 4 + gx) * s, y0 + gy * s, s, ink);
                }
            }
        }
        return encode(w, h, px);
    }

    private static void fill(int[] px, int w, int h, int x, int y, int s, int rgb) {
        for (int yy = Math.max(0, y); yy < Math.min(h, y + s); yy++) {
            for (int xx = Math.max(0, x); xx < Math.min(w, x + s); xx++) px[yy * w + xx] = rgb;
        }
    }

    /** 8-bit RGB, no filter on any row. */
    private static byte[] encode(int w, int h, int[] rgb) {
        try {
            ByteArrayOutputStream idat = new ByteArrayOutputStream();
            DeflaterOutputStream z = new DeflaterOutputStream(idat);
            byte[] row = new byte[1 + w * 3];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int p = rgb[y * w + x];
                    row[1 + x * 3] = (byte) (p >> 16);
                    row[2 + x * 3] = (byte) (p >> 8);
                    row[3 + x * 3] = (byte) p;
                }
                z.write(row);
            }
            z.close();
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream hd = new DataOutputStream(header);
            hd.writeInt(w);
            hd.writeInt(h);
            hd.write(new byte[]{8, 2, 0, 0, 0});
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            chunk(out, "IHDR", header.toByteArray());
            chunk(out, "IDAT", idat.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        d.writeInt(data.length);
        d.write(name);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }
}
