package app.net.util;

/**
 * Client sequence numbers. Ordinary requests use 1..60000; React Native pass-through requests use
 * numbers above 60000, which is how their replies are told apart.
 */
public class SeqGenerator {
    private static final int MAX_SEQ = 60000;
    private static int seq = 0;
    private static int rnSeq = MAX_SEQ;

    public static synchronized int next() {
        seq = seq >= MAX_SEQ ? 1 : seq + 1;
        return seq;
    }

    public static synchronized int nextRn() {
        rnSeq = rnSeq >= Integer.MAX_VALUE - 1 ? MAX_SEQ + 1 : rnSeq + 1;
        return rnSeq;
    }
}
