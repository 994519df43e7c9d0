/*
 * Tests the body parsers against a fake stream that records the current parser, the next-message
 * parser and the reported body end. The parent header parser sits at offset 10. Each case starts a
 * parser, feeds ASCII bytes, then checks which parser the stream switched to and the offsets it
 * reported.
 */
package com.networkbench.agent.impl.o.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import org.apache.http.util.CharArrayBuffer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StreamParserTest {

    /** The watched stream: keeps the current parser and the reported body end. */
    private static final class Stream implements g {
        a current;
        a next;
        int end = -1;

        public void a(a parser) {
            current = parser;
        }

        public a a() {
            return current;
        }

        public void b(int offset) {
            end = offset;
        }

        public a b() {
            return next;
        }
    }

    /** Stands for the header parser the body parsers follow. */
    private static final class Head extends a {
        Head(g stream, int offset) {
            super(stream);
            b(offset);
        }

        protected int g() {
            return 0;
        }

        protected int h() {
            return 0;
        }

        public boolean a(CharArrayBuffer buffer) {
            return true;
        }

        public a d() {
            return this;
        }

        public a e() {
            return this;
        }
    }

    private final Stream stream = new Stream();
    /**
     * Body offsets count on from this 10, so a 5-byte body ends at 15.
     */
    private final Head head = new Head(stream, 10);

    private static void feed(a parser, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.US_ASCII);
        parser.a(bytes, 0, bytes.length);
    }

    private <T extends a> T start(T parser) {
        stream.a(parser);
        // A fresh next parser for each start keeps one run's offsets out of the next run's
        // assertions.
        stream.next = new e(head);
        return parser;
    }

    @Test
    public void bodyOfKnownLengthEndsAtItsLastByteAndHandsOnTheRest() {
        b body = start(new b(head, 5));
        feed(body, "hel");
        assertSame(body, stream.current);
        feed(body, "loREST");
        assertEquals(15, stream.end);
        assertSame(stream.next, stream.current);
        assertEquals(14, stream.next.c());

        b bytewise = start(new b(head, 2));
        // Fed one byte at a time, the method returns true only on the body's last byte; 10 plus 2
        // bytes gives the end at 12.
        assertFalse(bytewise.a('x'));
        assertTrue(bytewise.a('y'));
        assertEquals(12, stream.end);
        start(new b(head, 2)).a(a.a);
        assertSame(n.c, stream.current);
    }

    @Test
    public void chunkedBodyWalksSizeLinesAndChunksToTheNextMessage() {
        feed(start(new d(head)), "5\r\nhello\r\n3;x=1\r\nabc\r\n0\r\n\r\nREST");
        // The 25 bytes up to and including the "0\r\n" line give 35, because d reports the end
        // before m skips the closing empty line; the next parser then reaches 41 after that line
        // and REST.
        assertEquals(35, stream.end);
        assertSame(stream.next, stream.current);
        assertEquals(41, stream.next.c());

        feed(start(new d(head)), "2\r\nabXY");
        assertSame(n.c, stream.current);
        // n.c is a shared static, so the test compares against its count before this feed rather
        // than a fixed number.
        int noop = n.c.c();
        feed(start(new d(head)), "zz\r\nMORE");
        assertSame(n.c, stream.current);
        assertEquals(noop + 4, n.c.c());
    }

    @Test
    public void eofBodyTakesEverythingUntilInputEnds() {
        e eof = start(new e(head));
        feed(eof, "abcdef");
        assertSame(eof, stream.current);
        assertEquals(-1, stream.end);
        // Passing a.a as the length marks the end of input, so the end becomes 10 plus the 6 bytes
        // fed.
        eof.a(null, 0, a.a);
        assertEquals(16, stream.end);
        assertSame(n.c, stream.current);
    }

    @Test
    public void newlineParserSkipsTheLineThenResumesItsParserAtTheOffset() {
        e target = new e(head);
        feed(start(new m(target)), "junk\r\nREST");
        assertSame(target, stream.current);
        // The target reaches 20 from 10, plus the 6-byte skipped line, plus the 4 bytes of REST.
        assertEquals(20, target.c());
        assertEquals(-1, stream.end);
    }
}
