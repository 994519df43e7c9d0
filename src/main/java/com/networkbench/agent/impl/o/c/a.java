/*
 * Abstract base for a chain of character parsers that are fed bytes from a stream. Each parser
 * counts characters in b and may buffer a line up to h() characters. On a newline, on overflow or
 * at end of input, it picks a successor and passes it to its handler c. The copy constructor
 * carries the handler and the running offset into the successor. n.c is the terminal parser.
 */
package com.networkbench.agent.impl.o.c;

import org.apache.http.util.CharArrayBuffer;

public abstract class a {

    /**
     * End-of-input marker, used both as a character value and as a length.
     */
    public final static int a = -1;

    private g c;

    private CharArrayBuffer d;

    private int e;

    protected int b;

    public a(g handler) {
        a(handler, 0);
    }

    public a(a parser) {
        a(parser.c, parser.b);
    }

    /**
     * g() and h() are called from the base constructor, before subclass field initialisers run, so
     * their overrides must not read subclass fields.
     */
    private void a(g handler, int offset) {
        this.c = handler;
        this.e = h();
        this.d = new CharArrayBuffer(g());
        this.b = offset;
    }

    protected abstract int g();

    protected abstract int h();

    public abstract boolean a(CharArrayBuffer buffer);

    public abstract a d();

    public abstract a e();

    /**
     * Returns true once this parser has handed over to another one. The newline is counted but not
     * buffered. For example, with h() of 4, the fifth non-newline character triggers e().
     */
    public boolean a(int ich) {
        a next = null;
        boolean consumed = true;
        if (ich == a) {
            f();

        } else {
            b++;
            char ch = (char) ich;
            if (ch == '\n') {
                if (a(d)) {
                    next = d();
                } else {
                    next = n.c;
                }

            } else {
                if (d.length() < e) {
                    d.append(ch);
                    next = this;
                } else {
                    next = e();
                }
            }

            com.networkbench.agent.impl.m.b.a(next);

            if (next != this) {
                a().a(next);
            }
            consumed = next != this;
        }
        return consumed;
    }

    public final void a(byte[] buf, int offset, int length) {
        int transfered = b(buf, offset, length);

        // hand the remaining bytes to whichever parser is current now
        while ((transfered > 0) && transfered < length) {
            int more = a().a().b(buf, offset + transfered, length - transfered);
            if (more <= 0) {
                break;
            }

            transfered += more;
        }
    }

    protected int b(byte[] buf, int offset, int length) {
        int transfered = -1;
        // A length of -1 means end of stream; a null buf or a zero length returns -1, which stops
        // the caller's loop.
        if (length == -1) {
            f();

        } else if ((buf != null) && (length != 0)) {
            boolean consumed = false;
            transfered = 0;
            // Bytes are cast to char, so 0xFF becomes 65535 and never equals the -1 marker. The
            // byte that returns true is counted, so true at index 3 returns 4.
            for (; (!consumed) && (transfered < length); transfered++) {
                consumed = a((char) buf[offset + transfered]);
            }
        }
        return transfered;
    }

    public g a() {
        return c;
    }

    public CharArrayBuffer b() {
        return d;
    }

    public int c() {
        return b;
    }

    public void b(int offset) {
        this.b = offset;
    }

    @Override
    public String toString() {
        return d.toString();
    }

    public final void f() {
        a().a(n.c);
    }

    /**
     * Unlike f(), this skips the call when the handler is null, as it is for n.c.
     */
    public void i() {
        if (c != null) {
            c.a(n.c);
        }
    }

}
