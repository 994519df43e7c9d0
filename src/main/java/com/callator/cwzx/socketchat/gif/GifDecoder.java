package com.callator.cwzx.socketchat.gif;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * GIF 解码：按各帧的位置、透明色和处置方式合成整幅画面，得到每一帧的图和延时（毫秒）
 */
class GifDecoder {
    final List<Bitmap> frames = new ArrayList<>();
    final List<Integer> delays = new ArrayList<>();
    private byte[] data;
    private int pos;

    void read(InputStream in) throws IOException {
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            all.write(buf, 0, n);
        }
        data = all.toByteArray();
        if (data.length < 13 || data[0] != 'G' || data[1] != 'I' || data[2] != 'F') {
            throw new IOException("not a gif");
        }
        pos = 6;
        int width = u16();
        int height = u16();
        int packed = u8();
        pos += 2;
        int[] globalTable = (packed & 0x80) != 0 ? colorTable(2 << (packed & 7)) : null;
        int[] canvas = new int[width * height];
        int delay = 100;
        int transparent = -1;
        int dispose = 0;
        while (pos < data.length) {
            int block = u8();
            if (block == 0x21) {
                if (u8() == 0xF9) {
                    // 图形控制扩展：只作用于下一幅图
                    u8();
                    int flags = u8();
                    delay = u16() * 10;
                    int index = u8();
                    transparent = (flags & 1) != 0 ? index : -1;
                    dispose = (flags >> 2) & 7;
                    u8();
                } else {
                    subBlocks(null);
                }
            } else if (block == 0x2C) {
                int x = u16(), y = u16(), w = u16(), h = u16();
                int flags = u8();
                int[] table = (flags & 0x80) != 0 ? colorTable(2 << (flags & 7)) : globalTable;
                int[] before = dispose == 3 ? canvas.clone() : null;
                byte[] pixels = lzw(w * h);
                for (int i = 0; i < h; i++) {
                    int row = y + ((flags & 0x40) != 0 ? interlacedRow(i, h) : i);
                    for (int j = 0; j < w && row < height; j++) {
                        int index = pixels[i * w + j] & 0xFF;
                        if (index != transparent && x + j < width && table != null && index < table.length) {
                            canvas[row * width + x + j] = table[index];
                        }
                    }
                }
                frames.add(Bitmap.createBitmap(canvas, width, height, Bitmap.Config.ARGB_8888));
                delays.add(delay > 0 ? delay : 100);
                if (dispose == 2) {
                    for (int i = y; i < Math.min(y + h, height); i++) {
                        for (int j = x; j < Math.min(x + w, width); j++) {
                            canvas[i * width + j] = 0;
                        }
                    }
                } else if (before != null) {
                    canvas = before;
                }
                delay = 100;
                transparent = -1;
                dispose = 0;
            } else {
                break;
            }
        }
        if (frames.isEmpty()) {
            throw new IOException("gif without image");
        }
    }

    private int u8() {
        return data[pos++] & 0xFF;
    }

    private int u16() {
        return u8() | u8() << 8;
    }

    private int[] colorTable(int size) {
        int[] table = new int[size];
        for (int i = 0; i < size; i++) {
            table[i] = 0xFF000000 | u8() << 16 | u8() << 8 | u8();
        }
        return table;
    }

    private void subBlocks(ByteArrayOutputStream out) {
        for (int size; (size = u8()) > 0; pos += size) {
            if (out != null) {
                out.write(data, pos, size);
            }
        }
    }

    /** 隔行存储的第 i 行在图中的行号：依次是每 8 行的第 0、4 行，每 4 行的第 2 行，每 2 行的第 1 行 */
    private static int interlacedRow(int i, int h) {
        int[] start = {0, 4, 2, 1};
        int[] step = {8, 8, 4, 2};
        for (int pass = 0; pass < 4; pass++) {
            int rows = (h - start[pass] + step[pass] - 1) / step[pass];
            if (i < rows) {
                return start[pass] + i * step[pass];
            }
            i -= rows;
        }
        return i;
    }

    private byte[] lzw(int count) {
        int minCodeSize = u8();
        ByteArrayOutputStream blocks = new ByteArrayOutputStream();
        subBlocks(blocks);
        byte[] in = blocks.toByteArray();
        byte[] pixels = new byte[count];
        short[] prefix = new short[4096];
        byte[] suffix = new byte[4096];
        byte[] stack = new byte[4097];
        int clear = 1 << minCodeSize;
        for (int c = 0; c < clear; c++) {
            suffix[c] = (byte) c;
        }
        int codeSize = minCodeSize + 1, available = clear + 2, old = -1, first = 0;
        int bits = 0, datum = 0, next = 0, out = 0;
        while (out < count) {
            while (bits < codeSize) {
                if (next >= in.length) {
                    return pixels;
                }
                datum |= (in[next++] & 0xFF) << bits;
                bits += 8;
            }
            int code = datum & ((1 << codeSize) - 1);
            datum >>>= codeSize;
            bits -= codeSize;
            if (code == clear) {
                codeSize = minCodeSize + 1;
                available = clear + 2;
                old = -1;
                continue;
            }
            if (code == clear + 1) {
                break;
            }
            if (old == -1) {
                pixels[out++] = suffix[code];
                old = first = code;
                continue;
            }
            int current = code, top = 0;
            if (code >= available) {
                stack[top++] = (byte) first;
                code = old;
            }
            while (code >= clear) {
                stack[top++] = suffix[code];
                code = prefix[code];
            }
            first = suffix[code] & 0xFF;
            stack[top++] = (byte) first;
            if (available < 4096) {
                prefix[available] = (short) old;
                suffix[available] = (byte) first;
                available++;
                if (available == 1 << codeSize && codeSize < 12) {
                    codeSize++;
                }
            }
            old = current;
            while (top > 0 && out < count) {
                pixels[out++] = stack[--top];
            }
        }
        return pixels;
    }
}
