/*
 * Defines three nested protobuf nano messages: an Envelope holds at most one Measurement, and a
 * Measurement holds a list of Annotation messages, so sizing, writing and parsing recurse downward
 * through computeMessageSize, writeMessage and readMessage. Annotation and Measurement track
 * optional fields in an int flags bitmask that mergeFrom sets and that the size and write methods
 * test, so a field assigned without its bit is not serialized. Each class keeps
 * computeSerializedSize and writeTo in step field by field, because the library sizes the buffer
 * with one and fills it with the other. Repeated fields parse by appending to any array already
 * present.
 */
package com.obleno.sdk.event.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface TrackingMessages {
    /**
     * Bits 0 to 9 of flags gate fields 1 to 5 and 7 to 11, skipping field number 6, and bits 10
     * and 11 gate fields 13 and 14. The two string arrays, fields 12 and 15, have no bit and are
     * written whenever they hold a non-null element.
     */
    final class Annotation extends MessageNano {

        /**
         * One zero-length array shared by all callers. It is volatile so a thread that reads it as
         * non-null also sees the finished array.
         */
        private static volatile Annotation[] cachedEmpty;

        /**
         * Double-checked locking: the unlocked test skips the lock once the array exists, and the
         * second test inside the lock keeps two racing threads from both assigning it. Measurement
         * uses this as its default annotations, so instances share one empty array instead of each
         * allocating one.
         */
        public static Annotation[] emptyArray() {
            // Lazily initializes the empty array
            if (cachedEmpty == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedEmpty == null) {
                        cachedEmpty = new Annotation[0];
                    }
                }
            }
            return cachedEmpty;
        }

        /**
         * Presence bitmask. A field whose bit is clear is left out of both the size and the
         * output, even if its value is not empty. For example, flags 0b101 writes only key (field
         * 1) and category (field 3).
         */
        public int flags = 0;

        public String key = "";
        public String value = "";
        public String category = "";
        public String origin = "";
        public String tag = "";
        public String owner = "";
        public String note = "";
        public String url = "";
        public String title = "";
        public String description = "";
        public String[] tagList = WireFormatNano.EMPTY_STRING_ARRAY;
        /**
         * hint and extra are private, so only mergeFrom can fill them, and it also sets bits 10
         * and 11 when it does.
         */
        private String hint = "";
        private String extra = "";
        public String[] labels = WireFormatNano.EMPTY_STRING_ARRAY;

        public Annotation() {
            // -1 means no size has been computed yet, so the library computes it on first request.
            cachedSize = -1;
        }

        @Override
        protected final int computeSerializedSize() {

            int size = super.computeSerializedSize();

            if ((this.flags & (1 << 0)) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.key);
            }

            if ((this.flags & (1 << 1)) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.value);
            }

            if ((this.flags & (1 << 2)) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.category);
            }

            if ((this.flags & (1 << 3)) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.origin);
            }

            if ((this.flags & (1 << 4)) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.tag);
            }

            if ((this.flags & (1 << 5)) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.owner);
            }

            if ((this.flags & (1 << 6)) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.note);
            }

            if ((this.flags & (1 << 7)) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.url);
            }

            if ((this.flags & (1 << 8)) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.title);
            }

            if ((this.flags & (1 << 9)) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(11, this.description);
            }

            // Null entries are skipped here and in writeTo alike, so the counted tags match what
            // is actually written.
            if (tagList != null && tagList.length > 0) {
                int repeatedFieldDataSize = 0;
                int repeatedFieldCount = 0;
                for (int i = 0; i < tagList.length; i++) {
                    String element = tagList[i];
                    if (element != null) {
                        repeatedFieldCount++;
                        repeatedFieldDataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += repeatedFieldDataSize;
                // Each element costs one tag byte, because tag 98 (field 12, length-delimited) is
                // below 128 and fits in one varint byte. computeStringSizeNoTag already includes
                // the length prefix. Example: {"ab", null, "c"} gives 3 + 2 data bytes plus 2 tag
                // bytes, 7 in total.
                size += 1 * repeatedFieldCount;
            }

            if ((this.flags & (1 << 10)) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(13, this.hint);
            }

            if ((this.flags & (1 << 11)) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(14, this.extra);
            }

            if (labels != null && labels.length > 0) {
                int repeatedFieldDataSize = 0;
                int repeatedFieldCount = 0;
                for (int i = 0; i < labels.length; i++) {
                    String element = labels[i];
                    if (element != null) {
                        repeatedFieldCount++;
                        repeatedFieldDataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += repeatedFieldDataSize;
                // Tag 122 (field 15, length-delimited) also fits in one byte, so the same factor
                // of 1 applies.
                size += 1 * repeatedFieldCount;
            }

            return size;
        }

        @Override
        public final void writeTo(CodedOutputByteBufferNano output) throws IOException {

            // Fields are written in ascending field number, with the two arrays placed between the
            // flag-gated strings. This order mirrors computeSerializedSize, so any new field
            // belongs in both methods at the matching spot.
            if ((this.flags & (1 << 0)) != 0) {
                output.writeString(1, this.key);
            }

            if ((this.flags & (1 << 1)) != 0) {
                output.writeString(2, this.value);
            }

            if ((this.flags & (1 << 2)) != 0) {
                output.writeString(3, this.category);
            }

            if ((this.flags & (1 << 3)) != 0) {
                output.writeString(4, this.origin);
            }

            if ((this.flags & (1 << 4)) != 0) {
                output.writeString(5, this.tag);
            }

            if ((this.flags & (1 << 5)) != 0) {
                output.writeString(7, this.owner);
            }

            if ((this.flags & (1 << 6)) != 0) {
                output.writeString(8, this.note);
            }

            if ((this.flags & (1 << 7)) != 0) {
                output.writeString(9, this.url);
            }

            if ((this.flags & (1 << 8)) != 0) {
                output.writeString(10, this.title);
            }

            if ((this.flags & (1 << 9)) != 0) {
                output.writeString(11, this.description);
            }

            if (tagList != null && tagList.length > 0) {
                for (int i = 0; i < tagList.length; i++) {
                    String element = tagList[i];
                    if (element != null) {
                        output.writeString(12, element);
                    }
                }
            }

            if ((this.flags & (1 << 10)) != 0) {
                output.writeString(13, this.hint);
            }

            if ((this.flags & (1 << 11)) != 0) {
                output.writeString(14, this.extra);
            }

            if (labels != null && labels.length > 0) {
                for (int i = 0; i < labels.length; i++) {
                    String element = labels[i];
                    if (element != null) {
                        output.writeString(15, element);
                    }
                }
            }

            // The superclass output is written last, matching the first term of the size.
            super.writeTo(output);
        }

        public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Each case stores the value and then sets its presence bit, so a parsed field
                    // is written again on reserialization even when its value is the empty string.
                    case 10: {
                        this.key = input.readString();
                        this.flags |= 1 << 0;
                        continue;
                    }
                    case 18: {
                        this.value = input.readString();
                        this.flags |= 1 << 1;
                        continue;
                    }
                    case 26: {
                        this.category = input.readString();
                        this.flags |= 1 << 2;
                        continue;
                    }
                    case 34: {
                        this.origin = input.readString();
                        this.flags |= 1 << 3;
                        continue;
                    }
                    case 42: {
                        this.tag = input.readString();
                        this.flags |= 1 << 4;
                        continue;
                    }
                    case 58: {
                        this.owner = input.readString();
                        this.flags |= 1 << 5;
                        continue;
                    }
                    case 66: {
                        this.note = input.readString();
                        this.flags |= 1 << 6;
                        continue;
                    }
                    case 74: {
                        this.url = input.readString();
                        this.flags |= 1 << 7;
                        continue;
                    }
                    case 82: {
                        this.title = input.readString();
                        this.flags |= 1 << 8;
                        continue;
                    }
                    case 90: {
                        this.description = input.readString();
                        this.flags |= 1 << 9;
                        continue;
                    }
                    case 98: {
                        // getRepeatedFieldArrayLength counts how many consecutive fields with tag
                        // 98 follow, starting with the one just read, and leaves the input
                        // positioned at the first value.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 98);
                        // Existing entries are kept and the new ones are appended after them, so
                        // merging twice accumulates elements rather than replacing them.
                        int i = this.tagList == null ? 0 : this.tagList.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.tagList, 0, newArray, 0, i);
                        }
                        // Between elements, readTag consumes the next copy of tag 98, which the
                        // count already showed is there. Example: with 2 existing entries and 3
                        // consecutive tags, the array grows to 5, indexes 2 and 3 are read with a
                        // readTag after each, and index 4 is read below.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = input.readString();
                        // The field is reassigned only after every read succeeds, so an
                        // IOException partway through leaves the previous array in place.
                        this.tagList = newArray;
                        continue;
                    }
                    case 106: {
                        this.hint = input.readString();
                        this.flags |= 1 << 10;
                        continue;
                    }
                    case 114: {
                        this.extra = input.readString();
                        this.flags |= 1 << 11;
                        continue;
                    }
                    case 122: {
                        // Labels follow the same count, copy and append steps as tagList, keyed on
                        // tag 122.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 122);
                        int i = this.labels == null ? 0 : this.labels.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.labels, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = input.readString();
                        this.labels = newArray;
                        continue;
                    }
                    default: {
                        // An unknown tag is skipped. parseUnknownField returns false on an
                        // end-group tag, which ends the message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        continue;
                    }
                }
            }
        }
    }

    /**
     * Fields 1 to 6 are always written, defaults included. optionalValue (field 7) and label
     * (field 8) are gated by flags bits 0 and 1. Annotations are written as field 9, one embedded
     * message per non-null element.
     */
    final class Measurement extends MessageNano {

        public int flags = 0;

        public double latitude = 0.0;
        public double longitude = 0.0;
        public double accuracy = 0.0;
        public double altitude = 0.0;
        public long elapsedMillis = 0L;
        public double speed = 0.0;
        /**
         * Private and filled only by mergeFrom, which sets bit 0 at the same time.
         */
        private double optionalValue = 0.0;
        public String label = "";
        /**
         * Starts as the shared empty array, not null. mergeFrom builds a new array rather than
         * writing into this one, so the shared instance is never modified here.
         */
        public Annotation[] annotations = Annotation.emptyArray();

        public Measurement() {
            cachedSize = -1;
        }

        @Override
        protected final int computeSerializedSize() {

            int size = super.computeSerializedSize();

            // Each double costs 8 fixed data bytes plus a one-byte tag, so fields 1 to 4 and 6
            // always add 45 bytes. Only elapsedMillis varies in size, because it is a varint.
            size += CodedOutputByteBufferNano.computeDoubleSize(1, this.latitude);
            size += CodedOutputByteBufferNano.computeDoubleSize(2, this.longitude);
            size += CodedOutputByteBufferNano.computeDoubleSize(3, this.accuracy);
            size += CodedOutputByteBufferNano.computeDoubleSize(4, this.altitude);
            size += CodedOutputByteBufferNano.computeInt64Size(5, this.elapsedMillis);
            size += CodedOutputByteBufferNano.computeDoubleSize(6, this.speed);

            if ((this.flags & (1 << 0)) != 0) {
                size += CodedOutputByteBufferNano.computeDoubleSize(7, this.optionalValue);
            }

            if ((this.flags & (1 << 1)) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.label);
            }

            if (this.annotations != null && this.annotations.length > 0) {
                for (int i = 0; i < this.annotations.length; i++) {
                    Annotation element = this.annotations[i];
                    if (element != null) {
                        // computeMessageSize calls the element's own size method and adds the tag
                        // and length prefix, so Annotation sizes feed into this total.
                        size += CodedOutputByteBufferNano.computeMessageSize(9, element);
                    }
                }
            }

            return size;
        }

        @Override
        public final void writeTo(CodedOutputByteBufferNano output) throws IOException {

            output.writeDouble(1, this.latitude);
            output.writeDouble(2, this.longitude);
            output.writeDouble(3, this.accuracy);
            output.writeDouble(4, this.altitude);
            output.writeInt64(5, this.elapsedMillis);
            output.writeDouble(6, this.speed);

            if ((this.flags & (1 << 0)) != 0) {
                output.writeDouble(7, this.optionalValue);
            }

            if ((this.flags & (1 << 1)) != 0) {
                output.writeString(8, this.label);
            }

            if (this.annotations != null && this.annotations.length > 0) {
                for (int i = 0; i < this.annotations.length; i++) {
                    Annotation element = this.annotations[i];
                    if (element != null) {
                        // writeMessage writes the nested message's length first, taken from its
                        // size, and then its content through Annotation.writeTo.
                        output.writeMessage(9, element);
                    }
                }
            }

            super.writeTo(output);
        }

        public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tags 9, 17, 25, 33, 49 and 57 use wire type 1, the 64-bit fixed form that
                    // doubles use. Tag 40 is field 5 as a varint.
                    case 9: {
                        this.latitude = input.readDouble();
                        continue;
                    }
                    case 17: {
                        this.longitude = input.readDouble();
                        continue;
                    }
                    case 25: {
                        this.accuracy = input.readDouble();
                        continue;
                    }
                    case 33: {
                        this.altitude = input.readDouble();
                        continue;
                    }
                    case 40: {
                        this.elapsedMillis = input.readInt64();
                        continue;
                    }
                    case 49: {
                        this.speed = input.readDouble();
                        continue;
                    }
                    case 57: {
                        this.optionalValue = input.readDouble();
                        this.flags |= 1 << 0;
                        continue;
                    }
                    case 66: {
                        this.label = input.readString();
                        this.flags |= 1 << 1;
                        continue;
                    }
                    case 74: {
                        // These are the same count, copy and append steps as Annotation's arrays,
                        // but each element is a fresh Annotation filled by readMessage.
                        // readMessage reads the length prefix and limits the nested parse to that
                        // many bytes.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 74);
                        int i = this.annotations == null ? 0 : this.annotations.length;
                        Annotation[] newArray = new Annotation[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.annotations, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Annotation();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new Annotation();
                        input.readMessage(newArray[i]);
                        this.annotations = newArray;
                        continue;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        continue;
                    }
                }
            }
        }
    }

    /**
     * Scalars 1 to 7 are always written. measurement, field 8, is written only when non-null, so
     * null stands for absent.
     */
    final class Envelope extends MessageNano {

        public String requestId = "";
        public boolean verbose = false;
        public String adUnitId = "";
        public String placementId = "";
        public int retryCount = 0;
        public String region = "";
        public long createdAt = 0L;
        public Measurement measurement = null;

        public Envelope() {
            cachedSize = -1;
        }

        @Override
        protected final int computeSerializedSize() {

            int size = super.computeSerializedSize();

            size += CodedOutputByteBufferNano.computeStringSize(1, this.requestId);
            size += CodedOutputByteBufferNano.computeBoolSize(2, this.verbose);
            size += CodedOutputByteBufferNano.computeStringSize(3, this.adUnitId);
            size += CodedOutputByteBufferNano.computeStringSize(4, this.placementId);
            size += CodedOutputByteBufferNano.computeInt32Size(5, this.retryCount);
            size += CodedOutputByteBufferNano.computeStringSize(6, this.region);
            size += CodedOutputByteBufferNano.computeInt64Size(7, this.createdAt);

            // A null measurement adds nothing. A non-null one adds its full nested size plus tag
            // and length prefix, matching the write below.
            if (this.measurement != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(8, this.measurement);
            }

            return size;
        }

        @Override
        public final void writeTo(CodedOutputByteBufferNano output) throws IOException {

            output.writeString(1, this.requestId);
            output.writeBool(2, this.verbose);
            output.writeString(3, this.adUnitId);
            output.writeString(4, this.placementId);
            output.writeInt32(5, this.retryCount);
            output.writeString(6, this.region);
            output.writeInt64(7, this.createdAt);

            if (this.measurement != null) {
                output.writeMessage(8, this.measurement);
            }

            super.writeTo(output);
        }

        public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.requestId = input.readString();
                        continue;
                    }
                    case 16: {
                        this.verbose = input.readBool();
                        continue;
                    }
                    case 26: {
                        this.adUnitId = input.readString();
                        continue;
                    }
                    case 34: {
                        this.placementId = input.readString();
                        continue;
                    }
                    case 40: {
                        this.retryCount = input.readInt32();
                        continue;
                    }
                    case 50: {
                        this.region = input.readString();
                        continue;
                    }
                    case 56: {
                        this.createdAt = input.readInt64();
                        continue;
                    }
                    case 66: {
                        // A repeated field 8 merges into the Measurement already present instead
                        // of replacing it, so its scalars are overwritten and its annotations
                        // appended.
                        if (this.measurement == null) {
                            this.measurement = new Measurement();
                        }
                        input.readMessage(this.measurement);
                        continue;
                    }
                    default: {
                        // Unknown fields are skipped as in the other two messages, and an
                        // end-group tag ends the parse.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        continue;
                    }
                }
            }
        }
    }
}
