// Stand-in for the protobuf-lite runtime: the base of the generated builders.
package com.b.b;

import java.io.IOException;
import java.io.InputStream;

public abstract class f implements b, i {

    /** A copy of this builder. */
    public abstract f b();

    /** Merges a whole serialized message from the stream. */
    public b a(InputStream stream) throws IOException {
        c input = new c(stream);
        a(input, d.a());
        input.e(0);
        return this;
    }

    /** Skips a field this builder does not know; false when the tag ends a group. */
    protected boolean a(c input, d extensionRegistry, int tag) throws IOException {
        return input.b(tag);
    }

    /** The failure for a message whose required fields are missing. */
    protected static k a(h message) {
        return new k();
    }
}
