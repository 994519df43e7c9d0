/*
 * One shared terminal parser that has no handler. It absorbs all input, only advancing its offset,
 * and never reports a handover; d() and e() return itself. Because every chain shares this one
 * instance, its offset keeps growing across all of them.
 */
package com.networkbench.agent.impl.o.c;

import org.apache.http.util.CharArrayBuffer;

public class n extends a {

    public static final n c = new n();

    private n() {
        super((g) null);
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
        com.networkbench.agent.impl.m.f.b(com.networkbench.agent.impl.m.f.b, "NoopLineParser parse");
        return true;
    }

    @Override
    public a d() {
        return this;
    }

    @Override
    public a e() {
        return this;
    }

    @Override
    public boolean a(int ch) {
        // Returning false means it never reports a handover to the caller.
        b++;
        return false;
    }

    @Override
    public int b(byte[] buf, int offset, int length) {
        this.b += length;
        // Returning -1 stops the transfer loop in a.a(byte[], int, int).
        return -1;
    }

}
