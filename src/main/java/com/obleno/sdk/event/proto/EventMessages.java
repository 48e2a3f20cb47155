/*
 * Defines one protobuf nano message with eight scalar fields, numbered 1 to 8, that is sized,
 * written and parsed by hand. computeSerializedSize and writeTo must list the same fields with the
 * same numbers and types, because the library sizes the output buffer with the first and fills it
 * with the second. mergeFrom reads tags until the input ends and overwrites each field it
 * recognizes.
 */
package com.obleno.sdk.event.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface EventMessages {

    /**
     * Every field is written on each serialization, defaults included, so even a freshly built
     * Event produces a tag and a value for all eight fields.
     */
    final class Event extends MessageNano {

        public String eventName = "";
        public boolean enabled = false;
        public String sessionId = "";
        public String deviceId = "";
        public int priority = 0;
        public String label = "";
        public long timestampMillis = 0L;
        public String source = "";

        public Event() {
            // -1 marks the serialized size as not yet computed, so the library calls
            // computeSerializedSize the first time the size is needed.
            cachedSize = -1;
        }

        @Override
        protected final int computeSerializedSize() {

            return super.computeSerializedSize()
                    + CodedOutputByteBufferNano.computeStringSize(1, this.eventName)
                    + CodedOutputByteBufferNano.computeBoolSize(2, this.enabled)
                    + CodedOutputByteBufferNano.computeStringSize(3, this.sessionId)
                    + CodedOutputByteBufferNano.computeStringSize(4, this.deviceId)
                    + CodedOutputByteBufferNano.computeInt32Size(5, this.priority)
                    + CodedOutputByteBufferNano.computeStringSize(6, this.label)
                    + CodedOutputByteBufferNano.computeInt64Size(7, this.timestampMillis)
                    + CodedOutputByteBufferNano.computeStringSize(8, this.source)
                    ;
        }

        @Override
        public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeString(1, this.eventName);
            output.writeBool(2, this.enabled);
            output.writeString(3, this.sessionId);
            output.writeString(4, this.deviceId);
            output.writeInt32(5, this.priority);
            output.writeString(6, this.label);
            output.writeInt64(7, this.timestampMillis);
            output.writeString(8, this.source);
            // The superclass output goes after the known fields, matching the
            // super.computeSerializedSize term that starts the size sum.
            super.writeTo(output);
        }

        public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // A tag is the field number times 8 plus the wire type, so 10 is field 1
                // length-delimited and 16 is field 2 as a varint. A field that appears twice is
                // overwritten, so the last occurrence wins.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;

                    case 10:
                        this.eventName = input.readString();
                        continue;

                    case 16:
                        this.enabled = input.readBool();
                        continue;

                    case 26:
                        this.sessionId = input.readString();
                        continue;

                    case 34:
                        this.deviceId = input.readString();
                        continue;

                    case 40:
                        this.priority = input.readInt32();
                        continue;

                    case 50:
                        this.label = input.readString();
                        continue;

                    case 56:
                        this.timestampMillis = input.readInt64();
                        continue;

                    case 66:
                        this.source = input.readString();
                        continue;

                    default: {
                        // Unrecognized tags are skipped. parseUnknownField returns false on an
                        // end-group tag, which ends this message.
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
