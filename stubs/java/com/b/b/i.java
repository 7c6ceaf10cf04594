// Stand-in for the protobuf-lite runtime: the lite builder type.
package com.b.b;

import java.io.IOException;

public interface i {
    i b(c input, d extensionRegistry) throws IOException;
}
