/*
 * Holds the Status descriptor, taken as the first entry of h() on a file descriptor whose only
 * dependency is the Any file, together with the accessor table that Status and its Builder return.
 */
package com.connectrpc.google.rpc;

import com.google.protobuf.AnyProto;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;

public final class StatusProto {
    public static final Descriptors.Descriptor DESCRIPTOR = (Descriptors.Descriptor) Descriptors.FileDescriptor.l(
        new String[] {""},
        new Descriptors.FileDescriptor[] {AnyProto.c}).h().get(0);
    public static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
            DESCRIPTOR,
            new String[] {"Code", "Message", "Details"});
}
