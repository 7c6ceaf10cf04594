// Stand-in for the protobuf-lite runtime: the message type.
package com.b.b;

public interface h {
}
