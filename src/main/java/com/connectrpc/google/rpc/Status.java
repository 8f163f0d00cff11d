/*
 * Holds a protobuf message with an int code (field 1), a message string (field 2) and a repeated
 * list of Any details (field 3), plus an inner Builder that accumulates values. Serialization
 * skips a zero code and an empty message, and getSerializedSize, hashCode and isInitialized
 * memoize their results on the instance. Builders come from DEFAULT_INSTANCE or toBuilder and are
 * filled by mergeFrom, from another Status or from a CodedInputStream. buildPartial then hands the
 * builder's values, including its details list, to a new Status.
 */
package com.connectrpc.google.rpc;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.Any;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Status extends GeneratedMessageV3
    implements
    StatusOrBuilder {
  private static final long serialVersionUID = 0L;
  /**
   * Leaves details_ null; buildPartial assigns it right after calling this constructor.
   */
  public Status(GeneratedMessageV3.Builder builder) {
    super(builder);
  }

  /**
   * Used only by newInstance and DEFAULT_INSTANCE; it starts with an empty message and an empty
   * details list.
   */
  private Status() {
    message_ = "";
    details_ = Collections.emptyList();
  }

  @Override
  @SuppressWarnings({"unused"})
  public final Object newInstance(
      GeneratedMessageV3.UnusedPrivateParameter unused) {
    return new Status();
  }

  @Override
  public final GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    GeneratedMessageV3.FieldAccessorTable table = StatusProto.fieldAccessorTable;
    table.c(
        Status.class, Status.Builder.class);
    return table;
  }

  private static final int CODE_FIELD_NUMBER = 1;
  private int code_ = 0;

  public final int getCode() {
    return code_;
  }

  private static final int MESSAGE_FIELD_NUMBER = 2;
  /**
   * Holds either a String or a ByteString. getMessageString converts a ByteString with H() and
   * stores the String back, so later calls take the String branch. The field is volatile so that a
   * cached value written by one thread is visible to others.
   */
  @SuppressWarnings("serial")
  private volatile Object message_ = "";

  public final String getMessageString() {
    Object ref = message_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.H();
      message_ = s;
      return s;
    }
  }

  private static final int DETAILS_FIELD_NUMBER = 3;
  @SuppressWarnings("serial")
  private List<Any> details_;

  public final List<Any> getDetailsList() {
    return details_;
  }

  private byte memoizedIsInitialized = -1;
  /**
   * The memo byte is -1 when not yet checked, 1 when known true and 0 when known false; Status
   * runs no checks, so the first call stores 1 and returns true.
   */
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final void writeTo(CodedOutputStream output)
                      throws IOException {
    // Default values produce no bytes: a code of 0 or an empty message is skipped, and each
    // details entry is written as its own field-3 record through S.
    if (code_ != 0) {
      output.writeInt32(1, code_);
    }
    if (!GeneratedMessageV3.isStringEmpty(message_)) {
      GeneratedMessageV3.writeString(output, 2, message_);
    }
    for (int i = 0; i < details_.size(); i++) {
      output.S(3, details_.get(i));
    }
    getUnknownFields().writeTo(output);
  }

  @Override
  public final int getSerializedSize() {
    // A memoizedSize of -1 means the size is not yet computed. The skip rules below must match
    // writeTo exactly, or the reported size will differ from the bytes written.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (code_ != 0) {
      size += CodedOutputStream
        .s(1, code_);
    }
    if (!GeneratedMessageV3.isStringEmpty(message_)) {
      size += GeneratedMessageV3.computeStringSize(2, message_);
    }
    for (int i = 0; i < details_.size(); i++) {
      size += CodedOutputStream
        .w(3, details_.get(i));
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public final boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof Status)) {
      // Objects that are not a Status fall through to the superclass equals instead of returning
      // false.
      return super.equals(obj);
    }
    Status other = (Status) obj;

    if (getCode()
        != other.getCode()) return false;
    // The comparison goes through getMessageString, which converts and caches a ByteString message
    // on both sides before equals runs.
    if (!getMessageString()
        .equals(other.getMessageString())) return false;
    if (!getDetailsList()
        .equals(other.getDetailsList())) return false;
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    // Zero doubles as not computed, so a hash that happens to come out as 0 is recomputed on every
    // call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + StatusProto.DESCRIPTOR.hashCode();
    hash = (37 * hash) + CODE_FIELD_NUMBER;
    hash = (53 * hash) + getCode();
    hash = (37 * hash) + MESSAGE_FIELD_NUMBER;
    hash = (53 * hash) + getMessageString().hashCode();
    // Details are mixed in only when the list is non-empty, while code and message are always
    // mixed in, even at their defaults.
    if (details_.size() > 0) {
      hash = (37 * hash) + DETAILS_FIELD_NUMBER;
      hash = (53 * hash) + getDetailsList().hashCode();
    }
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  @Override
  public final Parser getParserForType() {
    return PARSER;
  }

  @Override
  public final Message getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  public static final Parser PARSER = new StatusParser();

  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      StatusOrBuilder {

    @Override
    public final GeneratedMessageV3.FieldAccessorTable D() {
      GeneratedMessageV3.FieldAccessorTable table = StatusProto.fieldAccessorTable;
      table.c(
              Status.class, Status.Builder.class);
      return table;
    }

    public Builder() {
      super(null);
    }

    public Builder(
        GeneratedMessageV3.BuilderParent parent) {
      super(parent);

    }

    @Override
    public final Descriptors.Descriptor
        getDescriptorForType() {
      return StatusProto.DESCRIPTOR;
    }

    @Override
    public final Message getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    @Override
    public final Message build() {
      Status result = buildPartial();
      if (!result.isInitialized()) {
        throw AbstractMessage.Builder.v(result);
      }
      return result;
    }

    @Override
    public final Status buildPartial() {
      Status result = new Status(this);
      List details;
      if (detailsBuilder == null) {
        // Bit 0x4 marks details_ as a mutable list owned by this builder. Here the list is frozen
        // and the bit cleared, so the message and builder share one unmodifiable list, and a later
        // builder append copies it first.
        if (((bitField0_ & 0x00000004) != 0)) {
          details_ = Collections.unmodifiableList(details_);
          bitField0_ = (bitField0_ & ~0x00000004);
        }
        details = details_;
      } else {
        // When a field builder is active, the list comes from detailsBuilder.d() instead.
        details = detailsBuilder.d();
      }
      result.details_ = details;
      int from_bitField0_ = bitField0_;
      // Code and message are copied only when their presence bits are set; otherwise the result
      // keeps its defaults of 0 and "".
      if (from_bitField0_ != 0) {
        if (((from_bitField0_ & 0x00000001) != 0)) {
          result.code_ = code_;
        }
        if (((from_bitField0_ & 0x00000002) != 0)) {
          result.message_ = message_;
        }
      }
      K();
      return result;
    }

    /**
     * clone, c_3, k_2 and z_2 all return super.z_2() cast to this Builder, so each inherited
     * signature gives the same result.
     */
    @Override
    public final Object clone() {
      return (Status.Builder) super.z_2();
    }

    @Override
    public final AbstractMessageLite.Builder c_3() {
      return (Status.Builder) super.z_2();
    }

    @Override
    public final AbstractMessage.Builder k_2() {
      return (Status.Builder) super.z_2();
    }

    @Override
    public final GeneratedMessageV3.Builder z_2() {
      return (Status.Builder) super.z_2();
    }

    /**
     * The N_2/j pair and the y_2/o pair each forward to a single superclass method and return this
     * builder for chaining.
     */
    @Override
    public final GeneratedMessageV3.Builder N_2(
        Descriptors.FieldDescriptor field,
        Object value) {
      super.N_2(field, value);
      return this;
    }

    @Override
    public final Message.Builder j(
        Descriptors.FieldDescriptor field,
        Object value) {
      super.N_2(field, value);
      return this;
    }

    @Override
    public final GeneratedMessageV3.Builder y_2(
        Descriptors.FieldDescriptor field,
        Object value) {
      super.y_2(field, value);
      return this;
    }

    @Override
    public final Message.Builder o(
        Descriptors.FieldDescriptor field,
        Object value) {
      super.y_2(field, value);
      return this;
    }

    @Override
    public final GeneratedMessageV3.Builder H(UnknownFieldSet unknownFields) {
      super.H(unknownFields);
      return this;
    }

    @Override
    public final void u(UnknownFieldSet unknownFields) {
      super.H(unknownFields);
    }

    /**
     * Unlike H, which merges through the superclass, O_2 and y0 replace the unknown field set by
     * assigning g directly and then call L.
     */
    @Override
    public final GeneratedMessageV3.Builder O_2(UnknownFieldSet unknownFields) {
      this.g = unknownFields;
      L();
      return this;
    }

    @Override
    public final Message.Builder y0(UnknownFieldSet unknownFields) {
      this.g = unknownFields;
      L();
      return this;
    }

    /**
     * A Status argument takes the typed mergeFrom below; any other message goes to the superclass
     * t_2.
     */
    @Override
    public final Message.Builder f0(Message other) {
      if (other instanceof Status) {
        mergeFrom((Status) other);
      } else {
        super.t_2(other);
      }
      return this;
    }

    @Override
    public final AbstractMessage.Builder t_2(Message other) {
      if (other instanceof Status) {
        mergeFrom((Status) other);
      } else {
        super.t_2(other);
      }
      return this;
    }

    public final void mergeFrom(Status other) {
      // Merging the default instance changes nothing, so it returns at once.
      if (other == Status.DEFAULT_INSTANCE) return;
      // Scalars are overwritten only by non-default values. Merging a Status with code 0 into a
      // builder holding code 5 leaves 5, and an empty message never clears an existing one.
      if (other.getCode() != 0) {
        code_ = other.getCode();
        bitField0_ |= 0x00000001;
        L();
      }
      if (!other.getMessageString()
          .isEmpty()) {
        message_ = other.message_;
        bitField0_ |= 0x00000002;
        L();
      }
      if (detailsBuilder == null) {
        if (!other.details_.isEmpty()) {
          // An empty local list adopts the other list without copying and clears 0x4, so the next
          // append copies it. A non-empty local list is copied into an owned ArrayList at most
          // once, and the other entries are then appended after the existing ones.
          if (details_.isEmpty()) {
            details_ = other.details_;
            bitField0_ = (bitField0_ & ~0x00000004);
          } else {
            if ((bitField0_ & 0x00000004) == 0) {
              details_ = new ArrayList<Any>(details_);
              bitField0_ |= 0x00000004;
            }
            details_.addAll(other.details_);
          }
          L();
        }
      } else {
        if (!other.details_.isEmpty()) {
          // When h() on the field builder is true, the field builder is dropped and the other list
          // adopted. A new field builder is created only when alwaysUseFieldBuilders is set;
          // otherwise detailsBuilder ends up null. When h() is false, the other entries go to b.
          if (detailsBuilder.h()) {
            detailsBuilder.a = null;
            detailsBuilder = null;
            details_ = other.details_;
            bitField0_ = (bitField0_ & ~0x00000004);
            RepeatedFieldBuilderV3 fieldBuilder = null;
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
              if (detailsBuilder == null) {
                detailsBuilder = new RepeatedFieldBuilderV3<>(details_, (bitField0_ & 0x00000004) != 0, C(), f);
                details_ = null;
              }
              fieldBuilder = detailsBuilder;
            }
            detailsBuilder = fieldBuilder;
          } else {
            detailsBuilder.b(other.details_);
          }
        }
      }
      // Unknown fields from the other message are merged last, through the superclass H.
      super.H(other.getUnknownFields());
      L();
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    /**
     * These three overrides run the stream mergeFrom and rethrow its IOException unchecked,
     * because their signatures declare none.
     */
    @Override
    public final Message.Builder a(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
      try {
        mergeFrom(input, extensionRegistry);
      } catch (IOException e) {
        throw sneakyThrow(e);
      }
      return this;
    }

    @Override
    public final AbstractMessageLite.Builder e_2(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
      try {
        mergeFrom(input, extensionRegistry);
      } catch (IOException e) {
        throw sneakyThrow(e);
      }
      return this;
    }

    @Override
    public final AbstractMessage.Builder s_2(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
      try {
        mergeFrom(input, extensionRegistry);
      } catch (IOException e) {
        throw sneakyThrow(e);
      }
      return this;
    }

    public final void mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // A null registry is rejected with a NullPointerException before any input is read.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      try {
        boolean done = false;
        while (!done) {
          // Each tag is the field number shifted left by 3, plus the wire type. 8 is field 1 as a
          // varint, 18 is field 2 and 26 is field 3, both length-delimited, and 0 ends the loop.
          int tag = input.E();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 8: {
              // A repeated field-1 or field-2 record overwrites the earlier value, so the last one
              // read wins.
              code_ = input.t();
              bitField0_ |= 0x00000001;
              break;
            } // case 8
            case 18: {
              message_ = input.D();
              bitField0_ |= 0x00000002;
              break;
            } // case 18
            case 26: {
              Any m = (Any) input.v((AbstractParser) Any.d, extensionRegistry);
              if (detailsBuilder == null) {
                // The first details entry read copies details_ into an owned ArrayList and sets
                // 0x4; later entries are appended in wire order.
                if ((bitField0_ & 0x00000004) == 0) {
                  details_ = new ArrayList<Any>(details_);
                  bitField0_ |= 0x00000004;
                }
                details_.add(m);
              } else {
                detailsBuilder.c(m);
              }
              break;
            } // case 26
            default: {
              // Any other tag goes to M along with the registry; a false return stops the loop.
              if (!M(input, extensionRegistry, tag)) {
                done = true; // was an endgroup tag
              }
              break;
            } // default:
          } // switch (tag)
        } // while (!done)
      } catch (InvalidProtocolBufferException e) {
        throw e.k();
      } finally {
        // Runs whether parsing completes or throws partway, so L() follows every merge attempt,
        // even one that has stored only some fields.
        L();
      }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
    }

    /**
     * Presence bits: 0x1 means code is set, 0x2 means message is set, and 0x4 means details_ is a
     * mutable list owned by this builder.
     */
    public int bitField0_;

    public int code_;

    /**
     * Holds a String, or whatever input.D() returned during parsing; buildPartial copies it into
     * the message unchanged.
     */
    public Object message_ = "";

    public List<Any> details_ = Collections.emptyList();

    /**
     * When non-null, buildPartial and mergeFrom read and write details through it instead of
     * details_.
     */
    public RepeatedFieldBuilderV3 detailsBuilder;
  }

  @Override
  public final Message.Builder newBuilderForType() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  @Override
  public final Status.Builder toBuilder() {
    Status.Builder builder = new Builder();
    // The default instance is skipped because merging it would change nothing.
    if (this != DEFAULT_INSTANCE) {
      builder.mergeFrom(this);
    }
    return builder;
  }

  @Override
  public final Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
    return new Builder(parent);
  }
  /**
   * Built once at class load with the private constructor, so it has code 0, message "" and no
   * details.
   */
  public static final Status DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new Status();
  }
}
