// Stand-in for the protobuf-lite runtime that the station messages were built against: a builder
// that merges from coded input.
package com.b.b;

import java.io.IOException;

public interface b {
    b a(c input, d extensionRegistry) throws IOException;
}
