/*
 * Parses a RIFF/WAVE header chunk by chunk, keeping the format code and sample width from the fmt
 * chunk, and stops at the data chunk, leaving the stream at the first sample. readHeader must run
 * before read, and read returns nothing unless a 16-bit PCM data chunk followed a fmt chunk. All
 * parsing goes through the shared array block, which fill overwrites from index 0 on every call.
 */
package com.melvanix.audio;

import java.io.IOException;
import java.io.InputStream;

/**
 * Minimal reader for 16-bit PCM RIFF/WAVE streams: parses the header up to the data chunk, then
 * reads little-endian samples in blocks. I/O errors and malformed input never throw.
 */
public class WavReader {
    private final InputStream in;
    /**
     * Scratch buffer for every read; its 8192 bytes also cap the fmt chunk size accepted and the
     * size of each sample block.
     */
    private final byte[] block = new byte[8192];
    private boolean valid;
    private int format;
    private int bitsPerSample;
    private long dataSize;
    /**
     * Declared data length in bytes, counted down as read consumes sample bytes.
     */
    private long dataRemaining;

    public WavReader(InputStream in) {
        this.in = in;
    }

    public void readHeader() {
        // Reset first so a failed or repeated parse reports no data.
        valid = false;
        dataSize = 0;
        dataRemaining = 0;
        try {
            // The 12-byte RIFF header is "RIFF", a 4-byte size that is not used, then "WAVE".
            if (fill(12) < 12 || !tag(0, "RIFF") || !tag(8, "WAVE")) {
                return;
            }
            boolean fmt = false;
            while (fill(8) == 8) {
                // Chunk header: a 4-byte id, then an unsigned 32-bit little-endian length, read as
                // a long so it cannot overflow.
                long size = le(4, 4);
                // Odd chunks carry one pad byte, so a 17-byte chunk occupies 18.
                long rest = size + (size & 1);
                if (tag(0, "data")) {
                    // hasData can still be true when valid is false, and read then returns
                    // nothing.
                    valid = fmt && format == 1 && bitsPerSample == 16;
                    dataSize = size;
                    dataRemaining = size;
                    return;
                }
                // The fmt body holds the format code at offset 0 and the bits per sample at offset
                // 14; a body larger than block is skipped like any unknown chunk.
                if (tag(0, "fmt ") && size >= 16 && size <= block.length) {
                    if (fill((int) size) < size) {
                        return;
                    }
                    format = (int) le(0, 2);
                    bitsPerSample = (int) le(14, 2);
                    fmt = true;
                    // Only the pad byte, if any, is left to skip.
                    rest -= size;
                }
                // A truncated chunk ends parsing with valid still false.
                if (skip(rest) < rest) {
                    return;
                }
            }
        } catch (IOException e) {
            valid = false;
        }
    }

    public boolean isValid() {
        return valid;
    }

    public boolean hasData() {
        return dataSize > 0;
    }

    public int read(short[] buffer, int offset) {
        if (!valid) {
            return offset;
        }
        try {
            while (dataRemaining >= 2 && offset < buffer.length) {
                // Byte count is bounded by the data left, block size and room in buffer, e.g.
                // 10000 bytes left and 100 free shorts give 200.
                int n = (int) Math.min(Math.min(dataRemaining, block.length), 2L * (buffer.length - offset));
                // Clearing the low bit drops a trailing half sample, so 7 bytes yield 3 samples.
                int got = fill(n) & ~1;
                for (int i = 0; i < got; i += 2) {
                    // Low byte masked, high byte sign-extended by the shift; bytes FF 7F give
                    // 32767 and 00 80 give -32768.
                    buffer[offset++] = (short) ((block[i] & 0xff) | (block[i + 1] << 8));
                }
                dataRemaining -= got;
                // A short block means the stream ended, so no further reads are tried.
                if (got < n) {
                    dataRemaining = 0;
                }
            }
        } catch (IOException e) {
            dataRemaining = 0;
        }
        return offset;
    }

    /** Reads up to n bytes into block, returning how many arrived before end of stream. */
    private int fill(int n) throws IOException {
        int total = 0;
        while (total < n) {
            int r = in.read(block, total, n - total);
            if (r < 0) {
                break;
            }
            total += r;
        }
        return total;
    }

    /**
     * Discards n bytes by reading them into block, losing its content, and stops early at end of
     * stream.
     */
    private long skip(long n) throws IOException {
        long done = 0;
        while (done < n) {
            int r = fill((int) Math.min(n - done, block.length));
            if (r == 0) {
                break;
            }
            done += r;
        }
        return done;
    }

    private boolean tag(int pos, String id) {
        for (int i = 0; i < 4; i++) {
            if (block[pos + i] != id.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The byte at pos is least significant, so bytes 10 00 00 00 give 16.
     */
    private long le(int pos, int bytes) {
        long v = 0;
        for (int i = bytes - 1; i >= 0; i--) {
            v = (v << 8) | (block[pos + i] & 0xff);
        }
        return v;
    }
}
