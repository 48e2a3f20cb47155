/*
 * Defines two protobuf-nano message types. GeoSegment is a location sample: three doubles, a
 * timestamp, a validity flag and an optional sample rate. AdEvent holds text and time fields plus
 * two repeated lists of GeoSegment. Both types follow the same cycle: mergeFrom reads tagged
 * fields from a CodedInputByteBufferNano until end of input, computeSerializedSize predicts the
 * encoded byte count, and writeTo emits the same fields in field-number order. AdEvent hands each
 * list element to GeoSegment through readMessage and writeMessage, so the nested encoding depends
 * on GeoSegment's size and write methods agreeing.
 */
package com.obleno.sdk.event.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Acts only as a namespace for the nested message classes; it declares no methods of its own.
 */
public interface AdEvents {
    /**
     * Fields 1 to 5 are always written, even at their defaults. Field 6 (sampleRate) is written
     * only when presence bit 0x1 is set, so an explicit zero rate can be told apart from an absent
     * one.
     */
    public static final class GeoSegment extends MessageNano {
        private static volatile GeoSegment[] cachedEmpty;
        public double latitude = 0.0d;
        public double longitude = 0.0d;
        public double accuracy = 0.0d;
        public long timestamp = 0;
        public boolean valid = false;
        public int sampleRate = 0;
        /**
         * Bit 0x1 marks sampleRate as present. Only mergeFrom sets it here, so a caller who
         * assigns sampleRate directly must also OR in 1, or writeTo and the size will leave the
         * value out.
         */
        public int presenceBits = 0;

        /**
         * Uses double-checked lazy initialisation under the lock shared by nano messages. The
         * volatile field lets other threads see the finished array. A zero-length array has no
         * slots to change, so one instance can back every default list.
         */
        public static GeoSegment[] emptyArray() {
            if (cachedEmpty == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedEmpty == null) {
                        cachedEmpty = new GeoSegment[0];
                    }
                }
            }
            return cachedEmpty;
        }

        public GeoSegment() {
            // -1 marks the serialized size as not yet computed.
            this.cachedSize = -1;
        }

        @Override
        protected final int computeSerializedSize() {
            // Each double costs one tag byte plus 8 bytes, so 9. With all defaults the total is 27
            // + 2 for timestamp 0 + 2 for the bool = 31 bytes. Setting bit 0x1 with sampleRate 0
            // adds 2 more, giving 33. This sum must match what writeTo emits, because an enclosing
            // message uses it as the length prefix.
            int size = super.computeSerializedSize() + CodedOutputByteBufferNano.computeDoubleSize(1, this.latitude) + CodedOutputByteBufferNano.computeDoubleSize(2, this.longitude) + CodedOutputByteBufferNano.computeDoubleSize(3, this.accuracy) + CodedOutputByteBufferNano.computeInt64Size(4, this.timestamp) + CodedOutputByteBufferNano.computeBoolSize(5, this.valid);
            if ((this.presenceBits & 1) != 0) {
                return size + CodedOutputByteBufferNano.computeInt32Size(6, this.sampleRate);
            }
            return size;
        }

        @Override
        public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // A tag is the field number shifted left 3, ORed with the wire type. So 9, 17 and 25
            // are fields 1 to 3 as 64-bit values, and 32, 40 and 48 are fields 4 to 6 as varints.
            // Tag 0 means the input or the enclosing length limit is exhausted. Fields missing
            // from the input keep their current values, so merging into a used instance mixes old
            // and new data.
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 9) {
                    this.latitude = input.readDouble();
                } else if (tag != 17) {
                    if (tag == 25) {
                        this.accuracy = input.readDouble();
                    } else if (tag == 32) {
                        this.timestamp = input.readInt64();
                    } else if (tag == 40) {
                        this.valid = input.readBool();
                    } else if (tag != 48) {
                        // Unknown fields are skipped. A false result stops parsing early and
                        // returns the message as filled so far.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    } else {
                        this.sampleRate = input.readInt32();
                        // Recording presence makes a decoded sample rate survive a re-encode.
                        this.presenceBits |= 1;
                    }
                } else {
                    this.longitude = input.readDouble();
                }
            }
        }

        @Override
        public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // The order and conditions here mirror computeSerializedSize term for term.
            output.writeDouble(1, this.latitude);
            output.writeDouble(2, this.longitude);
            output.writeDouble(3, this.accuracy);
            output.writeInt64(4, this.timestamp);
            output.writeBool(5, this.valid);
            if ((this.presenceBits & 1) != 0) {
                output.writeInt32(6, this.sampleRate);
            }
            super.writeTo(output);
        }
    }

    /**
     * Fields 1 to 8 have no presence tracking, so empty strings and zeros are still written.
     * Fields 9 and 10 are repeated, length-delimited GeoSegment messages.
     */
    public static final class AdEvent extends MessageNano {
        public long endTime = 0;
        public boolean active = false;
        public String name = "";
        public String category = "";
        public String eventId = "";
        public int priority = 0;
        public String source = "";
        public long startTime = 0;
        /**
         * Both lists start as the shared zero-length array from emptyArray.
         */
        public GeoSegment[] segments = GeoSegment.emptyArray();
        public GeoSegment[] trackers = GeoSegment.emptyArray();

        public AdEvent() {
            this.cachedSize = -1;
        }

        @Override
        protected final int computeSerializedSize() {
            // With all defaults, each of the eight scalar fields costs 2 bytes, for 16 in total. A
            // negative priority is sign-extended to a 10-byte varint, so that field alone costs 11
            // bytes.
            int visionContent = (super.computeSerializedSize() + CodedOutputByteBufferNano.computeStringSize(1, this.eventId)) + CodedOutputByteBufferNano.computeBoolSize(2, this.active);
            visionContent += CodedOutputByteBufferNano.computeStringSize(3, this.name);
            visionContent += CodedOutputByteBufferNano.computeStringSize(4, this.category);
            visionContent += CodedOutputByteBufferNano.computeInt32Size(5, this.priority);
            visionContent += CodedOutputByteBufferNano.computeStringSize(6, this.source);
            visionContent += CodedOutputByteBufferNano.computeInt64Size(7, this.startTime);
            // visionContent2 holds the running total. Each list block copies it into
            // visionContent, adds element sizes, then copies it back, so both lists add to the
            // same figure. Null arrays and null elements add nothing, matching writeTo.
            int visionContent2 = (CodedOutputByteBufferNano.computeInt64Size(8, this.endTime) + visionContent);
            if (this.segments != null && this.segments.length > 0) {
                visionContent = visionContent2;
                for (int i = 0; i < this.segments.length; i++) {
                    GeoSegment e = this.segments[i];
                    if (e != null) {
                        // This covers the tag, the length prefix and the nested size. A default
                        // GeoSegment of 31 bytes costs 1 + 1 + 31 = 33 bytes.
                        visionContent += CodedOutputByteBufferNano.computeMessageSize(9, e);
                    }
                }
                visionContent2 = visionContent;
            }
            if (this.trackers != null && this.trackers.length > 0) {
                visionContent = visionContent2;
                for (int i = 0; i < this.trackers.length; i++) {
                    GeoSegment e = this.trackers[i];
                    if (e != null) {
                        visionContent += CodedOutputByteBufferNano.computeMessageSize(10, e);
                    }
                }
                visionContent2 = visionContent;
            }
            return visionContent2;
        }

        @Override
        public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            int repeatedFieldArrayLength;
            GeoSegment[] geoSegmentArr;
            int repeatedFieldArrayLength2;
            GeoSegment[] repeatedNew;
            // Scalars overwrite the current value, while the two lists grow by appending to the
            // existing arrays.
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        this.eventId = input.readString();
                        break;
                    case 16:
                        this.active = input.readBool();
                        break;
                    case 26:
                        this.name = input.readString();
                        break;
                    case 34:
                        this.category = input.readString();
                        break;
                    case 40:
                        this.priority = input.readInt32();
                        break;
                    case 50:
                        this.source = input.readString();
                        break;
                    case 56:
                        this.startTime = input.readInt64();
                        break;
                    case 64:
                        this.endTime = input.readInt64();
                        break;
                    case 74:
                        // Counts how many tag-74 entries follow one after another, starting at the
                        // current one, so the array grows in a single allocation.
                        repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 74);
                        if (this.segments == null) {
                            repeatedFieldArrayLength2 = 0;
                        } else {
                            repeatedFieldArrayLength2 = this.segments.length;
                        }
                        repeatedNew = new GeoSegment[repeatedFieldArrayLength + repeatedFieldArrayLength2];
                        if (repeatedFieldArrayLength2 != 0) {
                            System.arraycopy(this.segments, 0, repeatedNew, 0, repeatedFieldArrayLength2);
                        }
                        // Worked case: with 2 existing segments and 3 consecutive entries, the new
                        // array has length 5 and indices 0 and 1 are copied. The loop reads
                        // indices 2 and 3, and after each one readTag consumes the next tag-74
                        // header. Index 4 is read after the loop without consuming the tag that
                        // follows it, so the outer readTag still sees that tag.
                        while (repeatedFieldArrayLength2 < repeatedNew.length - 1) {
                            repeatedNew[repeatedFieldArrayLength2] = new GeoSegment();
                            input.readMessage(repeatedNew[repeatedFieldArrayLength2]);
                            input.readTag();
                            repeatedFieldArrayLength2++;
                        }
                        repeatedNew[repeatedFieldArrayLength2] = new GeoSegment();
                        input.readMessage(repeatedNew[repeatedFieldArrayLength2]);
                        this.segments = repeatedNew;
                        break;
                    case 82:
                        // Same append scheme for trackers, field 10, tag 82.
                        repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 82);
                        if (this.trackers == null) {
                            repeatedFieldArrayLength2 = 0;
                        } else {
                            repeatedFieldArrayLength2 = this.trackers.length;
                        }
                        geoSegmentArr = new GeoSegment[repeatedFieldArrayLength + repeatedFieldArrayLength2];
                        if (repeatedFieldArrayLength2 != 0) {
                            System.arraycopy(this.trackers, 0, geoSegmentArr, 0, repeatedFieldArrayLength2);
                        }
                        while (repeatedFieldArrayLength2 < geoSegmentArr.length - 1) {
                            geoSegmentArr[repeatedFieldArrayLength2] = new GeoSegment();
                            input.readMessage(geoSegmentArr[repeatedFieldArrayLength2]);
                            input.readTag();
                            repeatedFieldArrayLength2++;
                        }
                        geoSegmentArr[repeatedFieldArrayLength2] = new GeoSegment();
                        input.readMessage(geoSegmentArr[repeatedFieldArrayLength2]);
                        this.trackers = geoSegmentArr;
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, readTag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        @Override
        public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeString(1, this.eventId);
            output.writeBool(2, this.active);
            output.writeString(3, this.name);
            output.writeString(4, this.category);
            output.writeInt32(5, this.priority);
            output.writeString(6, this.source);
            output.writeInt64(7, this.startTime);
            output.writeInt64(8, this.endTime);
            // Null elements are skipped, so a round trip returns a shorter list with the nulls
            // gone.
            if (this.segments != null && this.segments.length > 0) {
                for (int i = 0; i < this.segments.length; i++) {
                    GeoSegment e = this.segments[i];
                    if (e != null) {
                        output.writeMessage(9, e);
                    }
                }
            }
            if (this.trackers != null && this.trackers.length > 0) {
                for (int i = 0; i < this.trackers.length; i++) {
                    GeoSegment e = this.trackers[i];
                    if (e != null) {
                        output.writeMessage(10, e);
                    }
                }
            }
            // super.writeTo runs after all declared fields.
            super.writeTo(output);
        }
    }
}
