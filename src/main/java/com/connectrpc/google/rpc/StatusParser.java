/*
 * Parses a Status from a CodedInputStream by merging into a fresh builder and returning
 * buildPartial's result. On failure, it attaches the partially built message to an
 * InvalidProtocolBufferException and rethrows that exception unchecked.
 */
package com.connectrpc.google.rpc;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;

class StatusParser extends AbstractParser<Status> {
  @Override
  public final Object m(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry) {
    Status.Builder builder = Status.DEFAULT_INSTANCE.toBuilder();
    try {
      builder.mergeFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      e.i(builder.buildPartial());
      throw sneakyThrow(e);
    } catch (UninitializedMessageException e) {
      InvalidProtocolBufferException invalid = e.a();
      invalid.i(builder.buildPartial());
      throw sneakyThrow(invalid);
    } catch (IOException e) {
      InvalidProtocolBufferException invalid = new InvalidProtocolBufferException(e);
      invalid.i(builder.buildPartial());
      throw sneakyThrow(invalid);
    }
    return builder.buildPartial();
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
