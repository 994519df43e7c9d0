/*
 * Stand-in for the Tingyun/NetworkBench APM agent, which no registry serves: what the stream parsers
 * (a and its subclasses) report to, as they call it. The stream being watched implements it.
 */
package com.networkbench.agent.impl.o.c;

public interface g {
    /** Makes the parser the current one, which takes the next bytes. */
    void a(a parser);

    /** The current parser. */
    a a();

    /** A message body ended at this byte offset. */
    void b(int offset);

    /** The parser for what follows a finished body (the next message). */
    a b();
}
