// Stand-in for the protobuf-lite runtime: the extension registry. The station messages declare no
// extensions, so the registry is always the empty one.
package com.b.b;

public final class d {
    private static final d EMPTY = new d();

    public static d a() {
        return EMPTY;
    }
}
