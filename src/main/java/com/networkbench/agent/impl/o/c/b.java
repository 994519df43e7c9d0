/*
 * Consumes exactly the number of characters given at construction, then calls the handler's b(int)
 * with its offset and passes the handler's b() result on as the next parser. Capacity and limit
 * are both 0, so nothing is buffered. The line callbacks only log and fail the check, because
 * completed lines are not expected here.
 */
package com.networkbench.agent.impl.o.c;

import org.apache.http.util.CharArrayBuffer;

public class b extends a {

    private int c;

    /**
     * Characters consumed so far; the reading finishes when this reaches c.
     */
    private int d = 0;

    public b(a parser, int length) {
        super(parser);
        com.networkbench.agent.impl.m.b.a((length > 0) && (length < Integer.MAX_VALUE));
        this.c = length;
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
        com.networkbench.agent.impl.m.f.b(com.networkbench.agent.impl.m.f.b, "HttpBodyParser parse");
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
        boolean consumed = true;

        if (ich == a) {
            a().a(n.c);
        } else {
            this.d++;
            this.b++;

            // Example with c = 3: the first two characters return false, and the third makes d
            // equal c and returns true.
            if (this.d == c) {
                a().b(c());
                a next = a().b();
                com.networkbench.agent.impl.m.b.a(next);
                a().a(next);
            } else {
                consumed = false;
            }
        }
        return consumed;
    }

    @Override
    public int b(byte[] buf, int offset, int length) {
        int transfered = 0;
        if (length == a) {
            a().a(n.c);
            transfered = -1;
        } else {
            // Example: c = 100, d = 90 and length 25 returns 10, and the loop in a.a(byte[], int,
            // int) forwards the other 15 bytes.
            if ((this.d + length) < this.c) {
                this.d += length;
                this.b += length;
                transfered = length;
            } else {
                transfered = this.c - this.d;
                this.b += transfered;
                a().b(c());
                a().a(a().b());
            }
        }
        return transfered;
    }

    public int j() {
        return c;
    }

    @Override
    public void i() {
        // Called to flush; it records the offset before passing n.c.
        a().b(c());
        a().a(n.c);
    }

}
