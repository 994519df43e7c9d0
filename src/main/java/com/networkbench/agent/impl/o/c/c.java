/*
 * Skips one chunk of chunkSize characters plus its line break, then gives its offset to parser c
 * and passes c to the handler. End of input, or a character other than a newline two places after
 * the data, sends n.c instead. It has no bulk override, so bytes arrive one at a time through the
 * base loop.
 */
package com.networkbench.agent.impl.o.c;

import org.apache.http.util.CharArrayBuffer;

public class c extends a {
    private d c;

    /**
     * Characters seen so far, including the trailing line break.
     */
    private int e = 0;

    private int d;

    public c(d next, int chunkSize) {
        super(next);
        this.c = next;
        this.d = chunkSize;
    }

    @Override
    protected int g() {
        return 0;
    }

    @Override
    protected int h() {
        return 0;
    }

    @Override
    public boolean a(CharArrayBuffer buffer) {
        com.networkbench.agent.impl.m.f.b(com.networkbench.agent.impl.m.f.b, "HttpChunkBodyParser parse");
        com.networkbench.agent.impl.m.b.a(false);
        return true;
    }

    @Override
    public a d() {
        return c;
    }

    @Override
    public a e() {
        com.networkbench.agent.impl.m.b.a(false);
        return null;
    }

    @Override
    public boolean a(int ich) {
        boolean consumed = false;
        // chunk data is followed by a line break of at most two characters
        if (e < (d + 2)) {
            if (ich == a) {
                a().b(c());
                a().a(n.c);
                consumed = true;

            } else {
                b++;

                char ch = (char) ich;
                e++;
                // Example with chunkSize 5: characters 1 to 5 return false; any character at 6
                // other than '\n' keeps reading; '\n' at 6 or 7 hands over to c; anything else at
                // 7 ends in n.c.
                if (e > d) {
                    if (ch == '\n') {
                        c.b(c());
                        a().a(c);
                        consumed = true;
                    } else if ((e == (d + 2)) && (ch != '\n')) {
                        a().a(n.c);
                        consumed = true;
                    }
                }
            }
        }
        return consumed;
    }

    @Override
    public void i() {
        a().b(c());
        a().a(n.c);
    }

}
