/*
 * Defines five protobuf-nano message types built mostly from strings, doubles and booleans. Each
 * one follows the same cycle: mergeFrom reads tagged fields until end of input,
 * computeSerializedSize predicts the encoded length, and writeTo emits fields in field-number
 * order that must agree byte for byte with that length. TrackingConsent, AdResponse2 and
 * ErrorDetail track some fields through a presenceBits mask and write those fields only when the
 * matching bit is set. Metric and Measurement always write every field. AdResponse2 embeds a
 * repeated list of ErrorDetail and reuses ErrorDetail's size and write methods for each element.
 */
package com.obleno.sdk.event.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Serves only as a namespace for the nested message classes.
 */
public interface AdMessages {
    /**
     * All three fields are always written, whatever their values.
     */
    public static final class Metric extends MessageNano {
        public double value = 0;
        public String label = "";
        public boolean critical = false;

        public Metric() {
            this.cachedSize = -1;
        }

        @Override
        protected final int computeSerializedSize() {
            int visionContent = super.computeSerializedSize();
            visionContent += CodedOutputByteBufferNano.computeDoubleSize(1, this.value);
            visionContent += CodedOutputByteBufferNano.computeStringSize(2, this.label);
            // With defaults, the double costs 9 bytes, the empty string 2 (tag plus zero length)
            // and the bool 2, for 13 in total. A label of "abc" adds 3 bytes, giving 16, because
            // string size counts UTF-8 bytes.
            return (visionContent += CodedOutputByteBufferNano.computeBoolSize(3, this.critical));
        }

        @Override
        public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Tag 9 is field 1 as a 64-bit value, 18 is field 2 length-delimited, and 24 is
                // field 3 as a varint. Each continue moves on to the next tag.
                switch (tag) {
                case 0:
                    return this;
                case 9:
                    this.value = input.readDouble();
                    continue;
                case 18:
                    this.label = input.readString();
                    continue;
                case 24:
                    this.critical = input.readBool();
                    continue;
                default:
                    // Unknown fields are skipped. A false result ends parsing with the fields read
                    // so far.
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        continue;
                    }
                    return this;
                }
            }
        }

        @Override
        public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeDouble(1, this.value);
            output.writeString(2, this.label);
            output.writeBool(3, this.critical);
            super.writeTo(output);
        }
    }

    /**
     * Both fields are always written. With defaults that is 9 + 2 = 11 bytes.
     */
    public static final class Measurement extends MessageNano {
        public double weight = 0.0d;
        public boolean verified = false;

        public Measurement() {
            this.cachedSize = -1;
        }

        @Override
        protected final int computeSerializedSize() {
            int visionContent = super.computeSerializedSize();
            visionContent += CodedOutputByteBufferNano.computeDoubleSize(1, this.weight);
            return (visionContent += CodedOutputByteBufferNano.computeBoolSize(2, this.verified));
        }

        @Override
        public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tag 16 (field 2, varint) reaches the last else branch, which assigns verified.
                if (tag == 9) {
                    this.weight = input.readDouble();
                } else if (tag != 16) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.verified = input.readBool();
                }
            }
        }

        @Override
        public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeDouble(1, this.weight);
            output.writeBool(2, this.verified);
            super.writeTo(output);
        }
    }

    /**
     * enabled is public and always written. title and url are private and get presence marks only
     * through the setters or mergeFrom.
     */
    public static final class TrackingConsent extends MessageNano {
        public boolean enabled;
        private String title;
        private String url;
        // bit 1: title set, bit 2: url set
        private int presenceBits;

        public TrackingConsent() {
            this.presenceBits = 0;
            this.enabled = false;
            this.title = "";
            this.url = "";
            this.cachedSize = -1;
        }

        /**
         * Throws on null before changing any state, so the presence bit is never set for a null
         * title. Returns this for chaining. Passing an empty string still sets the bit, so the
         * title is then written as 2 bytes.
         */
        public final TrackingConsent setTitle(String title) {
            if (title == null) {
                throw new NullPointerException();
            }
            this.title = title;
            this.presenceBits |= 1;
            return this;
        }

        /**
         * Same contract as setTitle, but it marks bit 2 for the URL.
         */
        public final TrackingConsent setUrl(String url) {
            if (url == null) {
                throw new NullPointerException();
            }
            this.url = url;
            this.presenceBits |= 2;
            return this;
        }

        @Override
        protected final int computeSerializedSize() {
            // With only enabled set, the size is 2 bytes. After setTitle("Hi") it grows by 1 tag +
            // 1 length + 2 = 4, giving 6.
            int size = super.computeSerializedSize() + CodedOutputByteBufferNano.computeBoolSize(1, this.enabled);
            if ((this.presenceBits & 1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.title);
            }
            if ((this.presenceBits & 2) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.url);
            }
            return size;
        }

        @Override
        public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tag 8 is field 1. Tag 18 goes to the last else branch (title) and tag 26 to the
                // inner else branch (url). Each string read sets its presence bit, so decoded
                // values are written back.
                if (tag == 8) {
                    this.enabled = input.readBool();
                } else if (tag != 18) {
                    if (tag != 26) {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    } else {
                        this.url = input.readString();
                        this.presenceBits |= 2;
                    }
                } else {
                    this.title = input.readString();
                    this.presenceBits |= 1;
                }
            }
        }

        @Override
        public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeBool(1, this.enabled);
            // Optional strings appear only when their bits are set, which mirrors
            // computeSerializedSize.
            if ((this.presenceBits & 1) != 0) {
                output.writeString(2, this.title);
            }
            if ((this.presenceBits & 2) != 0) {
                output.writeString(3, this.url);
            }
            super.writeTo(output);
        }
    }

    /**
     * adId is always written. adType (bit 1) and skippable (bit 2) are optional, and details is a
     * repeated field 4 of ErrorDetail. presenceBits is public, so a caller who assigns adType or
     * skippable directly must also set the bit, or the value is dropped on write.
     */
    public static final class AdResponse2 extends MessageNano {
        public String adId = "";
        public String adType = "";
        public boolean skippable = false;
        public ErrorDetail[] details = ErrorDetail.emptyArray();
        public int presenceBits = 0;

        public AdResponse2() {
            this.cachedSize = -1;
        }

        @Override
        protected final int computeSerializedSize() {
            int size = super.computeSerializedSize() + CodedOutputByteBufferNano.computeStringSize(1, this.adId);
            if ((this.presenceBits & 1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.adType);
            }
            if ((this.presenceBits & 2) != 0) {
                // With bit 2 set, skippable costs 2 bytes even when it is false. Without the bit
                // it costs nothing.
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.skippable);
            }
            if (this.details != null && this.details.length > 0) {
                for (int i = 0; i < this.details.length; i++) {
                    ErrorDetail e = this.details[i];
                    if (e != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(4, e);
                    }
                }
            }
            return size;
        }

        @Override
        public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            int newArray;
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    this.adId = input.readString();
                } else if (tag == 18) {
                    this.adType = input.readString();
                    this.presenceBits |= 1;
                } else if (tag == 24) {
                    this.skippable = input.readBool();
                    this.presenceBits |= 2;
                } else if (tag != 34) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    // The tag variable is reused here, first for the count of consecutive tag-34
                    // entries and then for the new array length. The next readTag at the top of
                    // the loop reassigns it.
                    tag = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                    if (this.details == null) {
                        newArray = 0;
                    } else {
                        newArray = this.details.length;
                    }
                    tag += newArray;
                    ErrorDetail[] repeatedNew = new ErrorDetail[tag];
                    if (newArray != 0) {
                        System.arraycopy(this.details, 0, repeatedNew, 0, newArray);
                    }
                    // Worked case: with no existing details and 2 consecutive entries, the array
                    // has length 2. The loop reads index 0, then readTag consumes the second
                    // header. Index 1 is read after the loop, which leaves the following tag for
                    // the outer readTag.
                    while (newArray < repeatedNew.length - 1) {
                        repeatedNew[newArray] = new ErrorDetail();
                        input.readMessage(repeatedNew[newArray]);
                        input.readTag();
                        newArray++;
                    }
                    repeatedNew[newArray] = new ErrorDetail();
                    input.readMessage(repeatedNew[newArray]);
                    this.details = repeatedNew;
                }
            }
        }

        @Override
        public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeString(1, this.adId);
            if ((this.presenceBits & 1) != 0) {
                output.writeString(2, this.adType);
            }
            if ((this.presenceBits & 2) != 0) {
                output.writeBool(3, this.skippable);
            }
            // Null elements are skipped both here and in the size, so they are not carried into
            // the output.
            if (this.details != null && this.details.length > 0) {
                for (int i = 0; i < this.details.length; i++) {
                    ErrorDetail e = this.details[i];
                    if (e != null) {
                        output.writeMessage(4, e);
                    }
                }
            }
            super.writeTo(output);
        }
    }

    /**
     * code (field 1) and message (field 2) are always written. detail, source and retryable are
     * optional, guarded by bits 1, 2 and 4. The wire order follows field numbers, not the order
     * the fields are declared.
     */
    public static final class ErrorDetail extends MessageNano {
        private static volatile ErrorDetail[] cachedEmpty;
        public String code = "";
        public String detail = "";
        public String message = "";
        public boolean retryable = false;
        public String source = "";
        public int presenceBits = 0;

        /**
         * Same lazy, lock-guarded creation of one shared zero-length array as
         * GeoSegment.emptyArray.
         */
        public static ErrorDetail[] emptyArray() {
            if (cachedEmpty == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedEmpty == null) {
                        cachedEmpty = new ErrorDetail[0];
                    }
                }
            }
            return cachedEmpty;
        }

        public ErrorDetail() {
            this.cachedSize = -1;
        }

        @Override
        protected final int computeSerializedSize() {
            // With defaults and no bits set, the size is 2 + 2 = 4 bytes. Setting bit 4 with
            // retryable true adds 2, giving 6.
            int size = ((super.computeSerializedSize() + CodedOutputByteBufferNano.computeStringSize(1, this.code)) + CodedOutputByteBufferNano.computeStringSize(2, this.message));
            if ((this.presenceBits & 1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.detail);
            }
            if ((this.presenceBits & 2) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.source);
            }
            if ((this.presenceBits & 4) != 0) {
                return size + CodedOutputByteBufferNano.computeBoolSize(5, this.retryable);
            }
            return size;
        }

        @Override
        public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tag 10 is code, 18 message, 26 detail, 34 source and 40 retryable. Only the
                // three optional fields set presence bits when read.
                if (tag == 10) {
                    this.code = input.readString();
                } else if (tag != 18) {
                    if (tag != 26) {
                        if (tag != 34) {
                            if (tag != 40) {
                                if (!WireFormatNano.parseUnknownField(input, tag)) {
                                    return this;
                                }
                            } else {
                                this.retryable = input.readBool();
                                this.presenceBits |= 4;
                            }
                        } else {
                            this.source = input.readString();
                            this.presenceBits |= 2;
                        }
                    } else {
                        this.detail = input.readString();
                        this.presenceBits |= 1;
                    }
                } else {
                    this.message = input.readString();
                }
            }
        }

        @Override
        public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Mandatory strings come first, then optional fields in field-number order, matching
            // computeSerializedSize.
            output.writeString(1, this.code);
            output.writeString(2, this.message);
            if ((this.presenceBits & 1) != 0) {
                output.writeString(3, this.detail);
            }
            if ((this.presenceBits & 2) != 0) {
                output.writeString(4, this.source);
            }
            if ((this.presenceBits & 4) != 0) {
                output.writeBool(5, this.retryable);
            }
            super.writeTo(output);
        }
    }
}
