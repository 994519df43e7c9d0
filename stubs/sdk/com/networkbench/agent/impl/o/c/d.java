/*
 * Stand-in for the Tingyun/NetworkBench APM agent, which no registry serves: the chunk-size line
 * parser of a chunked body, as c uses it (c skips the chunk, then hands the offset back here).
 * Each line holds the chunk size in hex (extensions after ';' are ignored); a size above 0 goes to
 * c, size 0 reports the end of the body and skips the closing empty line (m) before the handler's
 * next parser (the no-op parser, which has no handler, directly). A line that is no hex size ends with the no-op parser.
 */
package com.networkbench.agent.impl.o.c;

import org.apache.http.util.CharArrayBuffer;

public class d extends a {
    private int size;

    public d(a parser) {
        super(parser);
    }

    @Override
    protected int g() {
        return 16;
    }

    @Override
    protected int h() {
        return 256;
    }

    @Override
    public boolean a(CharArrayBuffer buffer) {
        int end = buffer.indexOf(';');
        String hex = buffer.substringTrimmed(0, end < 0 ? buffer.length() : end);
        buffer.clear();
        try {
            size = Integer.parseInt(hex, 16);
        } catch (NumberFormatException e) {
            return false;
        }
        return size >= 0;
    }

    @Override
    public a d() {
        if (size > 0) {
            return new c(this, size);
        }
        a().b(c());
        a next = a().b();
        if (next == n.c) {
            return next;
        }
        next.b(c());
        return new m(next);
    }

    @Override
    public a e() {
        return n.c;
    }
}
