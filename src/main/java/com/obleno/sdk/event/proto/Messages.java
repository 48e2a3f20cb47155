/*
 * Defines nano-protobuf message classes that encode and decode an event and its nested parameter
 * lists. Each class keeps the same MessageNano contract: computeSerializedSize totals the bytes,
 * writeTo emits fields in ascending field order, and mergeFrom reads tags until end of input and
 * dispatches on each tag. Event sits at the top and nests Record, Bundle2 and message types from
 * AdMessages; Bundle2 holds two ParamList values, and each ParamList holds two repeated Param
 * arrays. Size and write methods must stay in step, because each nested message is written with a
 * length prefix taken from the size computed beforehand.
 */
package com.obleno.sdk.event.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/**
 * Groups the message classes as nested types; members of an interface are implicitly public and
 * static, so each class is built without an enclosing instance.
 */
public interface Messages {
    /**
     * Pairs two optional ParamList values as fields 1 and 2; a null field is left out of both the
     * size and the output.
     */
    public final class Bundle2 extends MessageNano {
        public ParamList first = null;
        public ParamList second = null;

        public Bundle2() {
            // A cachedSize of -1 tells MessageNano that no size has been computed yet, so the
            // first getSerializedSize call runs computeSerializedSize.
            this.cachedSize = -1;
        }

        @Override // com.google.protobuf.nano.MessageNano
        protected final int computeSerializedSize() {
            // Starts from the base size so anything MessageNano counts is kept; each present field
            // then adds its tag, length prefix and body.
            int size = super.computeSerializedSize();
            ParamList paramList = this.first;
            if (paramList != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, paramList);
            }
            ParamList paramList2 = this.second;
            return paramList2 != null ? size + CodedOutputByteBufferNano.computeMessageSize(2, paramList2) : size;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // A tag is the field number times eight plus the wire type; a tag of 0 marks the
                // end of input.
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tag 10 is field 1 with the length-delimited wire type 2, and 18 is field 2 the
                // same way. An existing ParamList is reused, so a repeated occurrence merges into
                // it instead of replacing it.
                if (tag == 10) {
                    if (this.first == null) {
                        this.first = new ParamList();
                    }
                    // readMessage reads the length prefix and merges exactly that many bytes into
                    // the target.
                    input.readMessage(this.first);
                } else if (tag == 18) {
                    if (this.second == null) {
                        this.second = new ParamList();
                    }
                    input.readMessage(this.second);
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        @Override // com.google.protobuf.nano.MessageNano
        public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Uses the same order and null checks as computeSerializedSize, since writeMessage
            // prefixes each nested message with its cached size.
            ParamList paramList = this.first;
            if (paramList != null) {
                output.writeMessage(1, paramList);
            }
            ParamList paramList2 = this.second;
            if (paramList2 != null) {
                output.writeMessage(2, paramList2);
            }
            super.writeTo(output);
        }
    }
    /**
     * Holds two repeated Param fields, entries as field 1 and extras as field 2, each element
     * written as its own length-delimited record.
     */
    public final class ParamList extends MessageNano {
        /**
         * Both arrays start as the shared zero-length array rather than null, though every method
         * here also treats null as empty.
         */
        public Param[] entries = Param.emptyArray();
        public Param[] extras = Param.emptyArray();

        public ParamList() {
            this.cachedSize = -1;
        }

        @Override // com.google.protobuf.nano.MessageNano
        protected final int computeSerializedSize() {
            int size = super.computeSerializedSize();
            Param[] paramArr = this.entries;
            // i serves only the extras loop below; the entries loop counts with its own i2.
            int i = 0;
            if (paramArr != null && paramArr.length > 0) {
                int i2 = 0;
                while (true) {
                    Param[] paramArr2 = this.entries;
                    if (i2 >= paramArr2.length) {
                        break;
                    }
                    Param param = paramArr2[i2];
                    // Null elements are skipped here and in writeTo alike, so the computed size
                    // matches the bytes written.
                    if (param != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, param);
                    }
                    i2++;
                }
            }
            Param[] paramArr3 = this.extras;
            if (paramArr3 != null && paramArr3.length > 0) {
                while (true) {
                    Param[] paramArr4 = this.extras;
                    if (i >= paramArr4.length) {
                        break;
                    }
                    Param param2 = paramArr4[i];
                    if (param2 != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, param2);
                    }
                    i++;
                }
            }
            return size;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    // getRepeatedFieldArrayLength counts the consecutive tag-10 records starting
                    // with the one just read, then rewinds the input. For example, with 2 existing
                    // entries and 3 consecutive records, newArray has length 5 and slots 2 to 4
                    // are filled.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    Param[] paramArr = this.entries;
                    int length = paramArr == null ? 0 : paramArr.length;
                    Param[] newArray = new Param[(arrayLength + length)];
                    if (length != 0) {
                        System.arraycopy(paramArr, 0, newArray, 0, length);
                    }
                    // Each element but the last is followed by readTag to consume the next
                    // element's tag; the last is read without it so the outer loop reads the tag
                    // that follows.
                    while (length < newArray.length - 1) {
                        newArray[length] = new Param();
                        input.readMessage(newArray[length]);
                        input.readTag();
                        length++;
                    }
                    newArray[length] = new Param();
                    input.readMessage(newArray[length]);
                    // The grown array replaces the old one, so repeated occurrences anywhere in
                    // the input append rather than overwrite.
                    this.entries = newArray;
                } else if (tag == 18) {
                    // Same appending scheme as for entries, applied to tag 18 and the extras
                    // array.
                    int arrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    Param[] paramArr2 = this.extras;
                    int length2 = paramArr2 == null ? 0 : paramArr2.length;
                    Param[] newArray2 = new Param[(arrayLength2 + length2)];
                    if (length2 != 0) {
                        System.arraycopy(paramArr2, 0, newArray2, 0, length2);
                    }
                    while (length2 < newArray2.length - 1) {
                        newArray2[length2] = new Param();
                        input.readMessage(newArray2[length2]);
                        input.readTag();
                        length2++;
                    }
                    newArray2[length2] = new Param();
                    input.readMessage(newArray2[length2]);
                    this.extras = newArray2;
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        @Override // com.google.protobuf.nano.MessageNano
        public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
            Param[] paramArr = this.entries;
            int i = 0;
            if (paramArr != null && paramArr.length > 0) {
                int i2 = 0;
                while (true) {
                    Param[] paramArr2 = this.entries;
                    if (i2 >= paramArr2.length) {
                        break;
                    }
                    Param param = paramArr2[i2];
                    if (param != null) {
                        output.writeMessage(1, param);
                    }
                    i2++;
                }
            }
            Param[] paramArr3 = this.extras;
            if (paramArr3 != null && paramArr3.length > 0) {
                while (true) {
                    Param[] paramArr4 = this.extras;
                    if (i >= paramArr4.length) {
                        break;
                    }
                    Param param2 = paramArr4[i];
                    if (param2 != null) {
                        output.writeMessage(2, param2);
                    }
                    i++;
                }
            }
            super.writeTo(output);
        }
    }
    /**
     * Top-level message with 17 fields: fields 1 to 7 are always written, fields 9, 14, 15 and 17
     * only when their bit in presenceBits is set, and nested messages only when non-null.
     */
    public final class Event extends MessageNano {
        public AdMessages.AdResponse2 meta = null;
        public String name = "";
        public int priority = 0;
        /**
         * Bit 1 marks count, bit 2 ratio, bit 4 level and bit 8 note as present; in this code the
         * bits are set by mergeFrom, and assigning one of those fields without its bit leaves it
         * out of the output.
         */
        public int presenceBits = 0;
        public AdMessages.Metric extra = null;
        public int count = 0;
        public AdMessages.Measurement payload = null;
        public Record info = null;
        public double ratio = 0.0d;
        public AdMessages.TrackingConsent header = null;
        public long startTime = 0;
        public int level = 0;
        public boolean flagged = false;
        public Bundle2 group = null;
        public String source = "";
        public String note = "";
        public String target = "";
        public String tag = "";

        public Event() {
            this.cachedSize = -1;
        }

        @Override // com.google.protobuf.nano.MessageNano
        protected final int computeSerializedSize() {
            // Fields 1 to 7 count even at default values; an empty name still adds 2 bytes, one
            // for tag 10 and one for the zero length.
            int size = super.computeSerializedSize() + CodedOutputByteBufferNano.computeStringSize(1, this.name) + CodedOutputByteBufferNano.computeBoolSize(2, this.flagged) + CodedOutputByteBufferNano.computeStringSize(3, this.source) + CodedOutputByteBufferNano.computeStringSize(4, this.target) + CodedOutputByteBufferNano.computeInt32Size(5, this.priority) + CodedOutputByteBufferNano.computeStringSize(6, this.tag) + CodedOutputByteBufferNano.computeInt64Size(7, this.startTime);
            AdMessages.TrackingConsent trackingConsent = this.header;
            if (trackingConsent != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(8, trackingConsent);
            }
            if ((this.presenceBits & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, this.count);
            }
            AdMessages.Measurement measurement = this.payload;
            if (measurement != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(10, measurement);
            }
            AdMessages.Metric metric = this.extra;
            if (metric != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(11, metric);
            }
            AdMessages.AdResponse2 adResponse2 = this.meta;
            if (adResponse2 != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(12, adResponse2);
            }
            Record record = this.info;
            if (record != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(13, record);
            }
            if ((this.presenceBits & 2) != 0) {
                size += CodedOutputByteBufferNano.computeDoubleSize(14, this.ratio);
            }
            if ((this.presenceBits & 4) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(15, this.level);
            }
            Bundle2 bundle2 = this.group;
            if (bundle2 != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(16, bundle2);
            }
            // Field 17 gives tag 17 times 8 plus 2, which is 138, above 127, so its tag alone
            // takes two varint bytes.
            return (this.presenceBits & 8) != 0 ? size + CodedOutputByteBufferNano.computeStringSize(17, this.note) : size;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Scalar and string fields overwrite any earlier value, while the nested messages
                // below merge into an existing instance.
                if (tag == 10) {
                    this.name = input.readString();
                } else if (tag == 16) {
                    this.flagged = input.readBool();
                } else if (tag == 26) {
                    this.source = input.readString();
                } else if (tag == 34) {
                    this.target = input.readString();
                } else if (tag == 40) {
                    this.priority = input.readInt32();
                } else if (tag == 50) {
                    this.tag = input.readString();
                } else if (tag == 56) {
                    this.startTime = input.readInt64();
                } else if (tag == 66) {
                    // Tag 66 is field 8 with wire type 2; as with the other nested fields, a
                    // missing instance is created before merging.
                    if (this.header == null) {
                        this.header = new AdMessages.TrackingConsent();
                    }
                    input.readMessage(this.header);
                } else if (tag == 72) {
                    // Tag 72 is field 9 as a varint; reading it sets bit 1, so count is written
                    // back even when it is zero.
                    this.count = input.readInt32();
                    this.presenceBits |= 1;
                } else if (tag == 82) {
                    if (this.payload == null) {
                        this.payload = new AdMessages.Measurement();
                    }
                    input.readMessage(this.payload);
                } else if (tag == 90) {
                    if (this.extra == null) {
                        this.extra = new AdMessages.Metric();
                    }
                    input.readMessage(this.extra);
                } else if (tag == 98) {
                    if (this.meta == null) {
                        this.meta = new AdMessages.AdResponse2();
                    }
                    input.readMessage(this.meta);
                } else if (tag == 106) {
                    if (this.info == null) {
                        this.info = new Record();
                    }
                    input.readMessage(this.info);
                } else if (tag != 113) {
                    if (tag == 120) {
                        this.level = input.readInt32();
                        this.presenceBits |= 4;
                    } else if (tag == 130) {
                        if (this.group == null) {
                            this.group = new Bundle2();
                        }
                        input.readMessage(this.group);
                    } else if (tag == 138) {
                        this.note = input.readString();
                        this.presenceBits |= 8;
                    } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    // Reading ratio sets bit 2, so a decoded value, even 0.0, is written back on
                    // the next serialization.
                    this.ratio = input.readDouble();
                    this.presenceBits |= 2;
                }
            }
        }

        @Override // com.google.protobuf.nano.MessageNano
        public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // These seven fields are emitted unconditionally, so re-encoding a decoded event
            // always includes them, with default values if the input lacked them.
            output.writeString(1, this.name);
            output.writeBool(2, this.flagged);
            output.writeString(3, this.source);
            output.writeString(4, this.target);
            output.writeInt32(5, this.priority);
            output.writeString(6, this.tag);
            output.writeInt64(7, this.startTime);
            AdMessages.TrackingConsent trackingConsent = this.header;
            if (trackingConsent != null) {
                output.writeMessage(8, trackingConsent);
            }
            if ((this.presenceBits & 1) != 0) {
                output.writeInt32(9, this.count);
            }
            AdMessages.Measurement measurement = this.payload;
            if (measurement != null) {
                output.writeMessage(10, measurement);
            }
            AdMessages.Metric metric = this.extra;
            if (metric != null) {
                output.writeMessage(11, metric);
            }
            AdMessages.AdResponse2 adResponse2 = this.meta;
            if (adResponse2 != null) {
                output.writeMessage(12, adResponse2);
            }
            Record record = this.info;
            if (record != null) {
                output.writeMessage(13, record);
            }
            if ((this.presenceBits & 2) != 0) {
                output.writeDouble(14, this.ratio);
            }
            if ((this.presenceBits & 4) != 0) {
                output.writeInt32(15, this.level);
            }
            Bundle2 bundle2 = this.group;
            if (bundle2 != null) {
                output.writeMessage(16, bundle2);
            }
            if ((this.presenceBits & 8) != 0) {
                output.writeString(17, this.note);
            }
            // Base output comes after all declared fields, matching the base size counted first in
            // computeSerializedSize.
            super.writeTo(output);
        }
    }
    /**
     * Carries timestamp as field 1, source as field 2 and duration as field 3, all written every
     * time; the wire order differs from the declaration order.
     */
    public final class Record extends MessageNano {
        public String source = "";
        public long timestamp = 0;
        public long duration = 0;

        public Record() {
            this.cachedSize = -1;
        }

        @Override // com.google.protobuf.nano.MessageNano
        protected final int computeSerializedSize() {
            // Each field counts unconditionally; with all defaults the size is 6 bytes, a tag and
            // one zero byte for each of the three.
            return super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt64Size(1, this.timestamp) + CodedOutputByteBufferNano.computeStringSize(2, this.source) + CodedOutputByteBufferNano.computeInt64Size(3, this.duration);
        }

        @Override // com.google.protobuf.nano.MessageNano
        public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tag 8 is field 1 and tag 18 is field 2; tag 24, field 3 as a varint, is read by
                // the else branch below.
                if (tag == 8) {
                    this.timestamp = input.readInt64();
                } else if (tag == 18) {
                    this.source = input.readString();
                } else if (tag != 24) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.duration = input.readInt64();
                }
            }
        }

        @Override // com.google.protobuf.nano.MessageNano
        public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeInt64(1, this.timestamp);
            output.writeString(2, this.source);
            output.writeInt64(3, this.duration);
            // Writes follow the same field order as the size computation, so getSerializedSize
            // matches the bytes produced.
            super.writeTo(output);
        }
    }
    /**
     * Holds key and value strings plus an optional boolean; bits and flag are private and only
     * assigned in mergeFrom, so flag is written back only when field 3 appeared in decoded input.
     */
    public final class Param extends MessageNano {
        /**
         * Lazily created zero-length array shared by every caller of emptyArray; volatile makes
         * the assignment inside the lock visible to other threads.
         */
        private static volatile Param[] _emptyArray;
        public String key = "";
        private int bits = 0;
        private boolean flag = false;
        public String value = "";

        public Param() {
            this.cachedSize = -1;
        }

        public static Param[] emptyArray() {
            // The unsynchronized check skips the lock once the array exists, and the check inside
            // the lock stops two threads from each creating one. Because the array has zero
            // length, sharing it among ParamList instances exposes no contents to change.
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Param[0];
                    }
                }
            }
            return _emptyArray;
        }

        @Override // com.google.protobuf.nano.MessageNano
        protected final int computeSerializedSize() {
            int size = super.computeSerializedSize() + CodedOutputByteBufferNano.computeStringSize(1, this.key) + CodedOutputByteBufferNano.computeStringSize(2, this.value);
            // Field 3 counts only when bit 1 is set, adding 2 bytes: tag 24 and one byte for the
            // bool.
            return (this.bits & 1) != 0 ? size + CodedOutputByteBufferNano.computeBoolSize(3, this.flag) : size;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Key and value overwrite earlier values, so the last occurrence of each field in
                // the input wins.
                if (tag == 10) {
                    this.key = input.readString();
                } else if (tag == 18) {
                    this.value = input.readString();
                } else if (tag != 24) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    // Setting bit 1 marks the flag present, so a decoded false is still written
                    // back by writeTo.
                    this.flag = input.readBool();
                    this.bits |= 1;
                }
            }
        }

        @Override // com.google.protobuf.nano.MessageNano
        public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeString(1, this.key);
            output.writeString(2, this.value);
            // Keyed to the same bit as computeSerializedSize, keeping the written bytes equal to
            // the counted size.
            if ((this.bits & 1) != 0) {
                output.writeBool(3, this.flag);
            }
            super.writeTo(output);
        }
    }

}
