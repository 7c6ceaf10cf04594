// Stand-in for the protobuf-lite runtime: a message built with required fields missing.
package com.b.b;

public class k extends RuntimeException {
    public k() {
        super("Message was missing required fields.");
    }

    /** The same failure as a checked invalid-protocol exception. */
    public g a() {
        return new g(getMessage());
    }
}
