// Stand-in for the protobuf-lite runtime: the coded input stream. Decoding is handed on to
// protobuf-java's CodedInputStream.
package com.b.b;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;

public final class c {
    private final CodedInputStream in;

    c(InputStream stream) {
        in = CodedInputStream.newInstance(stream);
    }

    /** Reads a field tag; 0 at the end of the input. */
    public int a() throws IOException {
        return in.readTag();
    }

    /** Reads an int32 field. */
    public int c() throws IOException {
        return in.readInt32();
    }

    /** Reads a string field. */
    public String d() throws IOException {
        return in.readString();
    }

    /** Reads a length-delimited nested message into the builder. */
    public void a(b builder, d extensionRegistry) throws IOException {
        int length = in.readRawVarint32();
        int oldLimit = in.pushLimit(length);
        builder.a(this, extensionRegistry);
        e(0);
        in.popLimit(oldLimit);
    }

    /** Skips an unknown field; false when the tag ends a group. */
    boolean b(int tag) throws IOException {
        return in.skipField(tag);
    }

    /** Fails unless the last tag read was the given one. */
    void e(int tag) throws g {
        try {
            in.checkLastTagWas(tag);
        } catch (InvalidProtocolBufferException ex) {
            throw new g(ex.getMessage());
        }
    }
}
