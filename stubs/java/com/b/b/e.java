// Stand-in for the protobuf-lite runtime: the base of the generated messages.
package com.b.b;

public abstract class e implements h {
}
