package com.solmetor.cleaner;

import java.io.IOException;
import java.io.OutputStream;

/**
 * LZW encoder.
 */
 class LzwEncoder {

    private static final int EOF = -1;
    private int imgW, imgH;
    private byte[] pixAry;
    private int initCodeSize;
    private int remaining;
    private int curPixel;

    /**
     * Codes are at most 12 bits wide, so the largest code is 4095.
     */
    static final int BITS = 12;
    /**
     * The table size is prime and larger than the 4096 possible codes, so a probe always reaches
     * an empty slot.
     */
    static final int HSIZE = 5003;

    int n_bits;
    int maxbits = BITS; // max # bits/code
    int maxcode; // maximum code, given n_bits
    int maxmaxcode = 1 << BITS;// should NEVER generate this code

    /**
     * htab keeps the (pixel, prefix) key of each slot, or -1 when empty; codetab keeps the code
     * for that key.
     */
    int htab[] = new int[HSIZE];
    int codetab[] = new int[HSIZE];
    int hsize = HSIZE;
    int free_ent = 0; // first unused entry
    // set when the code table has been cleared; the code size is reset on the next output
    boolean clear_flg = false;
    int g_init_bits;
    int ClearCode;
    int EOFCode;

    // Output state: codes of n_bits each are packed into bytes, low bits first.
    int cur_accum = 0;
    int cur_bits = 0;
    int masks[] = { 0x0000, 0x0001, 0x0003, 0x0007, 0x000F, 0x001F, 0x003F, 0x007F,
            0x00FF, 0x01FF, 0x03FF, 0x07FF, 0x0FFF, 0x1FFF, 0x3FFF, 0x7FFF, 0xFFFF };

    // Number of characters so far in this 'packet'
    int a_count;

    // Define the storage for the packet accumulator
    byte accum[] = new byte[256];

    /**
     * initCodeSize is never below 2: depth 1 gives 2, depth 8 gives 8.
     */
    LzwEncoder(int width, int height, byte[] pixels, int color_depth) {
        imgW = width;
        imgH = height;
        pixAry = pixels;
        initCodeSize = Math.max(2, color_depth);
    }

    // Add a character to the end of the current packet, and if it is 254
    // characters, flush the packet.
    void char_out(byte c, OutputStream outs) throws IOException {
        accum[a_count++] = c;
        if (a_count >= 254)
            flush_char(outs);
    }

    // Clear out the hash table
    // table clear for block compress
    void cl_block(OutputStream outs) throws IOException {
        cl_hash(hsize);
        free_ent = ClearCode + 2;
        clear_flg = true;

        output(ClearCode, outs);
    }

    // reset code table
    void cl_hash(int hsize) {
        for (int i = 0; i < hsize; ++i)
            htab[i] = -1;
    }

    void compress(int init_bits, OutputStream outs) throws IOException {
        int fcode;
        int i;
        int c;
        int ent;
        int disp;
        int hsize_reg;
        int hshift;

        // Set up the globals: g_init_bits - initial number of bits
        g_init_bits = init_bits;

        // Set up the necessary values
        clear_flg = false;
        n_bits = g_init_bits;
        maxcode = MAXCODE(n_bits);

        // With init_bits 9: ClearCode 256, EOFCode 257, first new code 258, and codes start 9 bits
        // wide with maxcode 511.
        ClearCode = 1 << (init_bits - 1);
        EOFCode = ClearCode + 1;
        free_ent = ClearCode + 2;

        a_count = 0; // clear packet

        ent = nextPixel();

        hshift = 0;
        // For hsize 5003 this loop runs 4 times (5003, 10006, 20012, 40024), so hshift ends as 8 -
        // 4 = 4.
        for (fcode = hsize; fcode < 65536; fcode *= 2)
            ++hshift;
        hshift = 8 - hshift; // set hash code range bound

        hsize_reg = hsize;
        cl_hash(hsize_reg); // clear hash table

        output(ClearCode, outs);

        // open addressing with double hashing on prefix code / next pixel
        outer_loop: while ((c = nextPixel()) != EOF) {
            // The pixel sits above the 12-bit prefix, so each pair gets its own key, and the key
            // is never the -1 empty mark.
            fcode = (c << maxbits) + ent;
            // c << 4 is at most 4080 and ent is below 4096, so i stays below 4096 and inside the
            // table.
            i = (c << hshift) ^ ent; // xor hashing

            if (htab[i] == fcode) {
                ent = codetab[i];
                continue;
            } else if (htab[i] >= 0) // non-empty slot
            {
                disp = hsize_reg - i; // secondary hash
                // disp would otherwise equal hsize, a full cycle back to slot 0.
                if (i == 0)
                    disp = 1;
                do {
                    if ((i -= disp) < 0)
                        i += hsize_reg;

                    if (htab[i] == fcode) {
                        ent = codetab[i];
                        continue outer_loop;
                    }
                } while (htab[i] >= 0);
            }
            // No match: the prefix is emitted, this pixel starts a new prefix, and the pair is
            // stored in the empty slot the probe ended on.
            output(ent, outs);
            ent = c;
            // Once code 4095 is assigned, a ClearCode restarts the table instead.
            if (free_ent < maxmaxcode) {
                codetab[i] = free_ent++; // code -> hashtable
                htab[i] = fcode;
            } else
                cl_block(outs);
        }
        // Put out the final code.
        output(ent, outs);
        output(EOFCode, outs);
    }

    // Encode and compress the pixel stream
    void encode(OutputStream os) throws IOException {
        os.write(initCodeSize); // write "initial code size" byte

        // pixAry must hold at least imgW * imgH bytes.
        remaining = imgW * imgH; // reset navigation variables
        curPixel = 0;

        compress(initCodeSize + 1, os); // compress and write the pixel data

        os.write(0); // write block terminator
    }

    // Flush the packet, and reset the accumulator
    void flush_char(OutputStream outs) throws IOException {
        // An empty packet writes nothing, so no zero-length block appears before the terminator.
        if (a_count > 0) {
            outs.write(a_count);
            outs.write(accum, 0, a_count);
            a_count = 0;
        }
    }

    final int MAXCODE(int n_bits) {
        return (1 << n_bits) - 1;
    }

    // @return Next pixel from the image
    private int nextPixel() {
        if (remaining == 0)
            return EOF;
        --remaining;
        // Masking gives 0..255, so a pixel never equals EOF.
        byte pix = pixAry[curPixel++];
        return pix & 0xff;
    }

    void output(int code, OutputStream outs) throws IOException {
        cur_accum &= masks[cur_bits];

        // At most 7 pending bits plus a 12-bit code, so the 19 bits fit in the int.
        if (cur_bits > 0)
            cur_accum |= (code << cur_bits);
        else
            cur_accum = code;

        cur_bits += n_bits;

        while (cur_bits >= 8) {
            char_out((byte) (cur_accum & 0xff), outs);
            cur_accum >>= 8;
            cur_bits -= 8;
        }

        // If the next entry is going to be too big for the code size,
        // then increase it, if possible.
        if (free_ent > maxcode || clear_flg) {
            // The width changes only after the code is written, so the code that triggered it
            // keeps the old width.
            if (clear_flg) {
                maxcode = MAXCODE(n_bits = g_init_bits);
                clear_flg = false;
            } else {
                ++n_bits;
                // maxcode 4096 is never exceeded by free_ent, so the width stops at 12 bits.
                if (n_bits == maxbits)
                    maxcode = maxmaxcode;
                else
                    maxcode = MAXCODE(n_bits);
            }
        }

        if (code == EOFCode) {
            // At EOF, write the rest of the buffer.
            while (cur_bits > 0) {
                char_out((byte) (cur_accum & 0xff), outs);
                cur_accum >>= 8;
                cur_bits -= 8;
            }
            flush_char(outs);
        }
    }
}
