/*
 * Discards characters up to and including the next newline, then gives its offset to parser c and
 * passes c to the handler; end of input passes n.c instead. Because there is no bulk override, the
 * base b() stops right after the newline.
 */
package com.networkbench.agent.impl.o.c;

import org.apache.http.util.CharArrayBuffer;

public class m extends a {

    private a c;

    public m(a next) {
        super(next);
        this.c = next;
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
        com.networkbench.agent.impl.m.f.b(com.networkbench.agent.impl.m.f.b, "NewlineLineParser parse");
        com.networkbench.agent.impl.m.b.a(false);
        return true;
    }

    @Override
    public a d() {
        com.networkbench.agent.impl.m.b.a(false);
        return this;
    }

    @Override
    public a e() {
        com.networkbench.agent.impl.m.b.a(false);
        return this;
    }

    @Override
    public boolean a(int ich) {
        boolean consumed = false;

        if (ich == a) {
            a().a(n.c);
            consumed = true;
        } else {
            b++;

            char ch = (char) ich;
            // For "xyz\nAB", the newline returns true at the fourth byte, and the two remaining
            // bytes go to c.
            if (ch == '\n') {
                c.b(c());
                a().a(c);
                consumed = true;
            }
        }
        return consumed;
    }
}
