// Stand-in for the protobuf-lite runtime: the invalid-protocol-buffer exception.
package com.b.b;

import java.io.IOException;

public class g extends IOException {
    public g(String message) {
        super(message);
    }
}
