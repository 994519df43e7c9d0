/*
 * Reads a body until end of input. Characters and byte blocks are only counted, never buffered.
 * Only the -1 marker records the offset and passes n.c to the handler, so this parser ends only
 * when the stream ends.
 */
package com.networkbench.agent.impl.o.c;

import org.apache.http.util.CharArrayBuffer;

public class e extends a {

    public e(a parser) {
        super(parser);
    }

    @Override
    protected int g() {
        return 0;
    }

    @Override
    protected int h() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean a(CharArrayBuffer buffer) {
        com.networkbench.agent.impl.m.f.b(com.networkbench.agent.impl.m.f.b, "HttpEOFBodyParser parse");
        com.networkbench.agent.impl.m.b.a(false);
        return true;
    }

    @Override
    public a d() {
        com.networkbench.agent.impl.m.b.a(false);
        return n.c;
    }

    @Override
    public a e() {
        com.networkbench.agent.impl.m.b.a(false);
        return n.c;
    }

    @Override
    public boolean a(int ich) {
        boolean consumed = false;

        if (ich == a) {
            a().b(c());
            a().a(n.c);
            consumed = true;
        } else {
            // Returns false, so the per-character loop keeps feeding this parser.
            b++;
        }
        return consumed;
    }

    @Override
    public int b(byte[] buf, int offset, int length) {
        int transfered = 0;
        if (length == a) {
            a().b(c());
            a().a(n.c);
            transfered = -1;
        } else {
            // Returning the whole length makes transfered equal length in a.a(byte[], int, int),
            // so that loop ends without asking for another parser.
            this.b += length;
            transfered = length;
        }
        return transfered;
    }

    @Override
    public void i() {
        a().b(c());
        a().a(n.c);
    }

}
