/*
 * Defines protocol-buffer messages for event records on the nano runtime, each class turning its
 * public fields into wire-format bytes and back through hand-written tag handling. Each message
 * follows the same contract: computeSerializedSize predicts the byte count, writeTo emits fields
 * in ascending field-number order, and mergeFrom reads tags until the input ends, assigns matching
 * fields and skips unknown ones. Event is the top-level record; it embeds Timing, Pair2,
 * DeviceInfo, repeated Measurement and Attribute entries, and several AdMessages types. Optional
 * scalars are tracked by a per-message flags bitmask that mergeFrom sets and the size and write
 * paths test, so a field assigned directly is emitted only if its bit is set too.
 */
package com.obleno.sdk.event.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Classes nested in an interface are implicitly public and static, so each message is created on
 * its own, as new Events.Timing(), with no enclosing instance.
 */
@SuppressWarnings({"WeakerAccess", "UnusedDeclaration"})
public interface Events {

    // Four optional millisecond timestamps, each gated by one bit of flags (1 created, 2 updated,
    // 4 sent, 8 received); with no bits set the message adds nothing beyond the base class's
    // share, so an empty Timing encodes to zero bytes.
    final class Timing extends MessageNano {
        /**
         * Presence bitmask; mergeFrom only ever ORs bits in, so merging into a reused Timing keeps
         * earlier bits and values.
         */
        public int flags = 0;
        public long createdMs = 0L;
        public long updatedMs = 0L;
        public long sentMs = 0L;
        public long receivedMs = 0L;

        public Timing() {
            // -1 tells the runtime no size has been computed yet; getSerializedSize stores its
            // result here and writeMessage reuses it as the length prefix, so a message must not
            // change between being sized and being written.
            cachedSize = -1;
        }

        @Override
        protected final int computeSerializedSize() {
            // Base-class share first; each flagged field then adds its tag byte plus a varint.
            // Example: bit 1 with createdMs 1000 adds 1 tag byte and 2 varint bytes, 3 in all; a
            // negative timestamp takes 10 varint bytes, 11 in all.
            int computeSerializedSize = super.computeSerializedSize();
            if ((this.flags & 1) != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(1, this.createdMs);
            }
            if ((this.flags & 2) != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(2, this.updatedMs);
            }
            if ((this.flags & 4) != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(3, this.sentMs);
            }
            if ((this.flags & 8) != 0) {
                // Must test the same bits as writeTo, since this sum becomes the length prefix
                // when Timing is nested in Event, and a mismatch would misframe the enclosing
                // message.
                return computeSerializedSize + CodedOutputByteBufferNano.computeInt64Size(4, this.receivedMs);
            }
            return computeSerializedSize;
        }

        /**
         * Reads tag by tag until readTag returns 0 at the end of the input or of the current
         * length limit.
         */
        public final MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0) {
                    return this;
                }
                // A tag is the field number shifted left three bits OR the wire type, so 8, 16, 24
                // and 32 are fields 1 to 4 as varints. A repeated tag overwrites the earlier value
                // and the bit simply stays set.
                if (readTag == 8) {
                    this.createdMs = codedInputByteBufferNano.readInt64();
                    this.flags |= 1;
                } else if (readTag == 16) {
                    this.updatedMs = codedInputByteBufferNano.readInt64();
                    this.flags |= 2;
                } else if (readTag == 24) {
                    this.sentMs = codedInputByteBufferNano.readInt64();
                    this.flags |= 4;
                } else if (readTag == 32) {
                    this.receivedMs = codedInputByteBufferNano.readInt64();
                    this.flags |= 8;
                } else if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                    return this;
                }
            }
        }

        @Override
        public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            // Writes in ascending field order, gated by exactly the bits computeSerializedSize
            // tests.
            if ((this.flags & 1) != 0) {
                codedOutputByteBufferNano.writeInt64(1, this.createdMs);
            }
            if ((this.flags & 2) != 0) {
                codedOutputByteBufferNano.writeInt64(2, this.updatedMs);
            }
            if ((this.flags & 4) != 0) {
                codedOutputByteBufferNano.writeInt64(3, this.sentMs);
            }
            if ((this.flags & 8) != 0) {
                codedOutputByteBufferNano.writeInt64(4, this.receivedMs);
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    }

    // Six fields with no presence tracking; writeTo emits every one even when empty or zero, so a
    // default DeviceInfo still encodes to 12 bytes: five empty strings at 2 bytes each (tag plus
    // zero length) and a zero int32 at 2.
    final class DeviceInfo extends MessageNano {
        public String platform = "";
        public String osVersion = "";
        public String model = "";
        public String carrier = "";
        /**
         * Encoded as int32: a negative value sign-extends to a 10-byte varint, so computeInt32Size
         * returns 11 for it with the one-byte tag.
         */
        public int screenDensity = 0;
        public String locale = "";

        public DeviceInfo() {
            cachedSize = -1;
        }

        @Override
        protected final int computeSerializedSize() {
            // Unconditional sum that mirrors writeTo, which writes all six fields without any
            // checks.
            return super.computeSerializedSize() + CodedOutputByteBufferNano.computeStringSize(1, this.platform) + CodedOutputByteBufferNano.computeStringSize(2, this.osVersion) + CodedOutputByteBufferNano.computeStringSize(3, this.model) + CodedOutputByteBufferNano.computeStringSize(4, this.carrier) + CodedOutputByteBufferNano.computeInt32Size(5, this.screenDensity) + CodedOutputByteBufferNano.computeStringSize(6, this.locale);
        }

        /**
         * Fields missing from the input keep their current values, since nothing is reset before
         * reading.
         */
        public final MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0) {
                    return this;
                }
                // Tags 10, 18, 26, 34 and 50 are fields 1 to 4 and 6 with wire type 2
                // (length-delimited strings); 40 is field 5 as a varint.
                if (readTag == 10) {
                    this.platform = codedInputByteBufferNano.readString();
                } else if (readTag == 18) {
                    this.osVersion = codedInputByteBufferNano.readString();
                } else if (readTag == 26) {
                    this.model = codedInputByteBufferNano.readString();
                } else if (readTag == 34) {
                    this.carrier = codedInputByteBufferNano.readString();
                } else if (readTag == 40) {
                    this.screenDensity = codedInputByteBufferNano.readInt32();
                } else if (readTag == 50) {
                    this.locale = codedInputByteBufferNano.readString();
                } else if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                    return this;
                }
            }
        }

        @Override
        public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            // Written even when empty, in the same order and with the same fields that
            // computeSerializedSize counts.
            codedOutputByteBufferNano.writeString(1, this.platform);
            codedOutputByteBufferNano.writeString(2, this.osVersion);
            codedOutputByteBufferNano.writeString(3, this.model);
            codedOutputByteBufferNano.writeString(4, this.carrier);
            codedOutputByteBufferNano.writeInt32(5, this.screenDensity);
            codedOutputByteBufferNano.writeString(6, this.locale);
            super.writeTo(codedOutputByteBufferNano);
        }
    }

    // A key/value string pair, both always written; it encodes to 4 bytes when both strings are
    // empty.
    final class Pair2 extends MessageNano {
        public String key = "";
        public String value = "";

        public Pair2() {
            this.cachedSize = -1;
        }

        @Override
        protected final int computeSerializedSize() {
            return super.computeSerializedSize() + CodedOutputByteBufferNano.computeStringSize(1, this.key) + CodedOutputByteBufferNano.computeStringSize(2, this.value);
        }

        /**
         * Tags 10 and 18 are fields 1 and 2 as strings; a later duplicate replaces the earlier
         * string.
         */
        public final MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0) {
                    return this;
                }
                if (readTag == 10) {
                    this.key = codedInputByteBufferNano.readString();
                } else if (readTag == 18) {
                    this.value = codedInputByteBufferNano.readString();
                } else if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                    return this;
                }
            }
        }

        @Override
        public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            codedOutputByteBufferNano.writeString(1, this.key);
            codedOutputByteBufferNano.writeString(2, this.value);
            super.writeTo(codedOutputByteBufferNano);
        }
    }

    // Fields 1 to 7 are always written; fields 8 to 10, 17, 18 and 20 to 26 are gated by flags
    // bits; nested messages 11 to 16 and 19 are written only when non-null; fields 27 and 28
    // repeat once per non-null array element.
    final class Event extends MessageNano {
        /**
         * Bits: 1 contentId, 2 contentType, 4 extra, 8 score, 16 token, 32 durationSec, 64 adUnit,
         * 128 adSystem, 256 campaign, 512 creative, 1024 publisher, 2048 sdkVersion. Assigning one
         * of these fields without OR-ing its bit leaves it out of the encoding.
         */
        public int flags = 0;
        public String eventName = "";
        public boolean enabled = false;
        public String category = "";
        public String label = "";
        public int priority = 0;
        public String region = "";
        public long timestampMs = 0L;
        public String contentId = "";
        public String contentType = "";
        /**
         * Private: within this class it is assigned only by mergeFrom, which also sets bit 4, and
         * read only by the size and write paths.
         */
        private String extra = "";
        /**
         * Nested messages default to null, meaning absent; mergeFrom creates each on the first
         * occurrence of its tag.
         */
        public Timing timing = null;
        public AdMessages.Metric geo = null;
        public AdMessages.AdResponse2 session = null;
        public AdMessages.TrackingConsent network = null;
        public Pair2 pair = null;
        public DeviceInfo deviceInfo = null;
        public double score = 0.0D;
        public String token = "";
        /**
         * Holds the AdMessages Measurement type under field 19, distinct from the
         * Events.Measurement entries of field 27.
         */
        public AdMessages.Measurement context = null;
        public int durationSec = 0;
        public String adUnit = "";
        public String adSystem = "";
        public String campaign = "";
        public String creative = "";
        public String publisher = "";
        public String sdkVersion = "";
        /**
         * Both start as the shared zero-length arrays from emptyArray, so a new Event allocates no
         * arrays; mergeFrom replaces them with larger copies rather than growing them in place.
         */
        public Measurement[] measurements = Measurement.emptyArray();
        public Attribute[] attributes = Attribute.emptyArray();

        public Event() {
            cachedSize = -1;
        }

        @Override
        protected final int computeSerializedSize() {
            int i = 0;
            // Fields 1 to 7 are counted unconditionally, so a default Event with nothing else set
            // is 14 bytes: seven fields at 2 bytes each (one tag byte plus an empty length, false,
            // or a zero varint).
            int computeSerializedSize = super.computeSerializedSize() + CodedOutputByteBufferNano.computeStringSize(1, this.eventName) + CodedOutputByteBufferNano.computeBoolSize(2, this.enabled) + CodedOutputByteBufferNano.computeStringSize(3, this.category) + CodedOutputByteBufferNano.computeStringSize(4, this.label) + CodedOutputByteBufferNano.computeInt32Size(5, this.priority) + CodedOutputByteBufferNano.computeStringSize(6, this.region) + CodedOutputByteBufferNano.computeInt64Size(7, this.timestampMs);
            if ((this.flags & 1) != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(8, this.contentId);
            }
            if ((this.flags & 2) != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(9, this.contentType);
            }
            if ((this.flags & 4) != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(10, this.extra);
            }
            // Each present child adds its tag, a varint length prefix and its own size; a null
            // child adds nothing, but an empty non-null Timing still adds 2 bytes (tag plus zero
            // length).
            Timing timing2 = this.timing;
            if (timing2 != null) {
                computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(11, timing2);
            }
            AdMessages.Metric metric = this.geo;
            if (metric != null) {
                computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(12, metric);
            }
            AdMessages.AdResponse2 adResponse2 = this.session;
            if (adResponse2 != null) {
                computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(13, adResponse2);
            }
            AdMessages.TrackingConsent trackingConsent = this.network;
            if (trackingConsent != null) {
                computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(14, trackingConsent);
            }
            Pair2 pair2 = this.pair;
            if (pair2 != null) {
                computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(15, pair2);
            }
            // Field 16 and above need a two-byte tag, so a default DeviceInfo here adds 2 + 1 + 12
            // = 15 bytes.
            DeviceInfo deviceInfo2 = this.deviceInfo;
            if (deviceInfo2 != null) {
                computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(16, deviceInfo2);
            }
            // score is a fixed 8-byte double; with field 17's two-byte tag it adds 10 bytes
            // whenever bit 8 is set, whatever its value.
            if ((this.flags & 8) != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeDoubleSize(17, this.score);
            }
            if ((this.flags & 16) != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(18, this.token);
            }
            AdMessages.Measurement measurement = this.context;
            if (measurement != null) {
                computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(19, measurement);
            }
            if ((this.flags & 32) != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(20, this.durationSec);
            }
            if ((this.flags & 64) != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(21, this.adUnit);
            }
            if ((this.flags & 128) != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(22, this.adSystem);
            }
            if ((this.flags & 256) != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(23, this.campaign);
            }
            if ((this.flags & 512) != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(24, this.creative);
            }
            if ((this.flags & 1024) != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(25, this.publisher);
            }
            if ((this.flags & 2048) != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(26, this.sdkVersion);
            }
            // Each non-null element counts as its own field-27 record; null elements are skipped
            // both here and in writeTo, so the two sums agree.
            Measurement[] measurementArr = this.measurements;
            if (measurementArr != null && measurementArr.length > 0) {
                int i2 = 0;
                while (true) {
                    Measurement[] measurementArr2 = this.measurements;
                    if (i2 >= measurementArr2.length) {
                        break;
                    }
                    Measurement measurement2 = measurementArr2[i2];
                    if (measurement2 != null) {
                        computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(27, measurement2);
                    }
                    i2++;
                }
            }
            // Returns early when attributes is null or empty; i, declared at the top, serves as
            // the attribute index.
            Attribute[] attributeArr = this.attributes;
            if (attributeArr == null || attributeArr.length <= 0) {
                return computeSerializedSize;
            }
            while (true) {
                Attribute[] attributeArr2 = this.attributes;
                if (i >= attributeArr2.length) {
                    return computeSerializedSize;
                }
                Attribute attribute = attributeArr2[i];
                if (attribute != null) {
                    computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(28, attribute);
                }
                i++;
            }
        }

        /**
         * Switches on the whole tag value. Fields 16 and above have two-byte tags: 130 is field 16
         * length-delimited, and 137 is field 17 with wire type 1, the fixed 64-bit encoding that
         * the double score uses.
         */
        public final MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag != 0) {
                    // Reset for every tag; the two repeated-field cases use it as the length of
                    // the existing array.
                    int i = 0;
                    switch (readTag) {
                        case 10:
                            this.eventName = codedInputByteBufferNano.readString();
                            break;
                        case 16:
                            this.enabled = codedInputByteBufferNano.readBool();
                            break;
                        case 26:
                            this.category = codedInputByteBufferNano.readString();
                            break;
                        case 34:
                            this.label = codedInputByteBufferNano.readString();
                            break;
                        case 40:
                            this.priority = codedInputByteBufferNano.readInt32();
                            break;
                        case 50:
                            this.region = codedInputByteBufferNano.readString();
                            break;
                        case 56:
                            this.timestampMs = codedInputByteBufferNano.readInt64();
                            break;
                        case 66:
                            this.contentId = codedInputByteBufferNano.readString();
                            this.flags |= 1;
                            break;
                        case 74:
                            this.contentType = codedInputByteBufferNano.readString();
                            this.flags |= 2;
                            break;
                        case 82:
                            this.extra = codedInputByteBufferNano.readString();
                            this.flags |= 4;
                            break;
                        case 90:
                            // An existing nested instance is merged into rather than replaced, so
                            // a second field-11 occurrence updates only the Timing fields it
                            // carries; the same holds for the other nested messages below.
                            Timing timing2 = this.timing;
                            if (timing2 == null) {
                                timing2 = new Timing();
                                this.timing = timing2;
                            }
                            codedInputByteBufferNano.readMessage(timing2);
                            break;
                        case 98:
                            AdMessages.Metric metric = this.geo;
                            if (metric == null) {
                                metric = new AdMessages.Metric();
                                this.geo = metric;
                            }
                            codedInputByteBufferNano.readMessage(metric);
                            break;
                        case 106:
                            AdMessages.AdResponse2 adResponse2 = this.session;
                            if (adResponse2 == null) {
                                adResponse2 = new AdMessages.AdResponse2();
                                this.session = adResponse2;
                            }
                            codedInputByteBufferNano.readMessage(adResponse2);
                            break;
                        case 114:
                            AdMessages.TrackingConsent trackingConsent = this.network;
                            if (trackingConsent == null) {
                                trackingConsent = new AdMessages.TrackingConsent();
                                this.network = trackingConsent;
                            }
                            codedInputByteBufferNano.readMessage(trackingConsent);
                            break;
                        case 122:
                            Pair2 pair2 = this.pair;
                            if (pair2 == null) {
                                pair2 = new Pair2();
                                this.pair = pair2;
                            }
                            codedInputByteBufferNano.readMessage(pair2);
                            break;
                        case 130:
                            DeviceInfo deviceInfo2 = this.deviceInfo;
                            if (deviceInfo2 == null) {
                                deviceInfo2 = new DeviceInfo();
                                this.deviceInfo = deviceInfo2;
                            }
                            codedInputByteBufferNano.readMessage(deviceInfo2);
                            break;
                        case 137:
                            this.score = codedInputByteBufferNano.readDouble();
                            this.flags |= 8;
                            break;
                        case 146:
                            this.token = codedInputByteBufferNano.readString();
                            this.flags |= 16;
                            break;
                        case 154:
                            AdMessages.Measurement measurement = this.context;
                            if (measurement == null) {
                                measurement = new AdMessages.Measurement();
                                this.context = measurement;
                            }
                            codedInputByteBufferNano.readMessage(measurement);
                            break;
                        case 160:
                            this.durationSec = codedInputByteBufferNano.readInt32();
                            this.flags |= 32;
                            break;
                        case 170:
                            this.adUnit = codedInputByteBufferNano.readString();
                            this.flags |= 64;
                            break;
                        case 178:
                            this.adSystem = codedInputByteBufferNano.readString();
                            this.flags |= 128;
                            break;
                        case 186:
                            this.campaign = codedInputByteBufferNano.readString();
                            this.flags |= 256;
                            break;
                        case 194:
                            this.creative = codedInputByteBufferNano.readString();
                            this.flags |= 512;
                            break;
                        case 202:
                            this.publisher = codedInputByteBufferNano.readString();
                            this.flags |= 1024;
                            break;
                        case 210:
                            this.sdkVersion = codedInputByteBufferNano.readString();
                            this.flags |= 2048;
                            break;
                        case 218:
                            // getRepeatedFieldArrayLength counts the unbroken run of field-27
                            // entries starting with the tag just read, then rewinds to the current
                            // position so the loop below can read them all into one new array.
                            int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 218);
                            Measurement[] measurementArr = this.measurements;
                            if (measurementArr != null) {
                                i = measurementArr.length;
                            }
                            // The new array holds the old entries plus the run. Example: 2
                            // existing and 3 on the wire gives length 5; slots 0 and 1 are copied,
                            // slots 2 and 3 are each read and then followed by readTag to consume
                            // the next 218, and slot 4 is read last.
                            int i2 = repeatedFieldArrayLength + i;
                            Measurement[] measurementArr2 = new Measurement[i2];
                            if (i != 0) {
                                System.arraycopy(measurementArr, 0, measurementArr2, 0, i);
                            }
                            // Stops one short of the end so the last entry is read without
                            // consuming a following tag, leaving that tag for the outer loop.
                            while (i < i2 - 1) {
                                Measurement measurement2 = new Measurement();
                                measurementArr2[i] = measurement2;
                                codedInputByteBufferNano.readMessage(measurement2);
                                codedInputByteBufferNano.readTag();
                                i++;
                            }
                            Measurement measurement3 = new Measurement();
                            measurementArr2[i] = measurement3;
                            codedInputByteBufferNano.readMessage(measurement3);
                            // Entries accumulate across merges: parsing into an Event that already
                            // has measurements appends to them.
                            this.measurements = measurementArr2;
                            break;
                        case 226:
                            // Same append scheme as field 27, for Attribute entries under tag 226
                            // (field 28, length-delimited).
                            int repeatedFieldArrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 226);
                            Attribute[] attributeArr = this.attributes;
                            if (attributeArr != null) {
                                i = attributeArr.length;
                            }
                            int i3 = repeatedFieldArrayLength2 + i;
                            Attribute[] attributeArr2 = new Attribute[i3];
                            if (i != 0) {
                                System.arraycopy(attributeArr, 0, attributeArr2, 0, i);
                            }
                            while (i < i3 - 1) {
                                Attribute attribute2 = new Attribute();
                                attributeArr2[i] = attribute2;
                                codedInputByteBufferNano.readMessage(attribute2);
                                codedInputByteBufferNano.readTag();
                                i++;
                            }
                            Attribute attribute3 = new Attribute();
                            attributeArr2[i] = attribute3;
                            codedInputByteBufferNano.readMessage(attribute3);
                            this.attributes = attributeArr2;
                            break;
                        default:
                            // A false result from parseUnknownField is an end-group tag and stops
                            // this message's parse; other unknown tags are skipped.
                            if (WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                                break;
                            } else {
                                return this;
                            }
                    }
                } else {
                    return this;
                }
            }
        }

        @Override
        public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            // Index for the attributes loop near the end.
            int i = 0;
            // Fields 1 to 7 are always written, even when empty or zero; the rest follow in
            // ascending field number with the same flag, null and element checks as
            // computeSerializedSize.
            codedOutputByteBufferNano.writeString(1, this.eventName);
            codedOutputByteBufferNano.writeBool(2, this.enabled);
            codedOutputByteBufferNano.writeString(3, this.category);
            codedOutputByteBufferNano.writeString(4, this.label);
            codedOutputByteBufferNano.writeInt32(5, this.priority);
            codedOutputByteBufferNano.writeString(6, this.region);
            codedOutputByteBufferNano.writeInt64(7, this.timestampMs);
            if ((this.flags & 1) != 0) {
                codedOutputByteBufferNano.writeString(8, this.contentId);
            }
            if ((this.flags & 2) != 0) {
                codedOutputByteBufferNano.writeString(9, this.contentType);
            }
            if ((this.flags & 4) != 0) {
                codedOutputByteBufferNano.writeString(10, this.extra);
            }
            // A null reference writes nothing, while a non-null empty instance still writes its
            // tag and a zero length, matching the 2 bytes counted during sizing.
            Timing timing2 = this.timing;
            if (timing2 != null) {
                codedOutputByteBufferNano.writeMessage(11, timing2);
            }
            AdMessages.Metric metric = this.geo;
            if (metric != null) {
                codedOutputByteBufferNano.writeMessage(12, metric);
            }
            AdMessages.AdResponse2 adResponse2 = this.session;
            if (adResponse2 != null) {
                codedOutputByteBufferNano.writeMessage(13, adResponse2);
            }
            AdMessages.TrackingConsent trackingConsent = this.network;
            if (trackingConsent != null) {
                codedOutputByteBufferNano.writeMessage(14, trackingConsent);
            }
            Pair2 pair2 = this.pair;
            if (pair2 != null) {
                codedOutputByteBufferNano.writeMessage(15, pair2);
            }
            DeviceInfo deviceInfo2 = this.deviceInfo;
            if (deviceInfo2 != null) {
                codedOutputByteBufferNano.writeMessage(16, deviceInfo2);
            }
            // A score assigned without bit 8 is not written, even when non-zero.
            if ((this.flags & 8) != 0) {
                codedOutputByteBufferNano.writeDouble(17, this.score);
            }
            if ((this.flags & 16) != 0) {
                codedOutputByteBufferNano.writeString(18, this.token);
            }
            AdMessages.Measurement measurement = this.context;
            if (measurement != null) {
                codedOutputByteBufferNano.writeMessage(19, measurement);
            }
            if ((this.flags & 32) != 0) {
                codedOutputByteBufferNano.writeInt32(20, this.durationSec);
            }
            if ((this.flags & 64) != 0) {
                codedOutputByteBufferNano.writeString(21, this.adUnit);
            }
            if ((this.flags & 128) != 0) {
                codedOutputByteBufferNano.writeString(22, this.adSystem);
            }
            if ((this.flags & 256) != 0) {
                codedOutputByteBufferNano.writeString(23, this.campaign);
            }
            if ((this.flags & 512) != 0) {
                codedOutputByteBufferNano.writeString(24, this.creative);
            }
            if ((this.flags & 1024) != 0) {
                codedOutputByteBufferNano.writeString(25, this.publisher);
            }
            if ((this.flags & 2048) != 0) {
                codedOutputByteBufferNano.writeString(26, this.sdkVersion);
            }
            // One field-27 record per non-null element, in array order; null elements leave no
            // trace, so the array read back is shorter.
            Measurement[] measurementArr = this.measurements;
            if (measurementArr != null && measurementArr.length > 0) {
                int i2 = 0;
                while (true) {
                    Measurement[] measurementArr2 = this.measurements;
                    if (i2 >= measurementArr2.length) {
                        break;
                    }
                    Measurement measurement2 = measurementArr2[i2];
                    if (measurement2 != null) {
                        codedOutputByteBufferNano.writeMessage(27, measurement2);
                    }
                    i2++;
                }
            }
            Attribute[] attributeArr = this.attributes;
            if (attributeArr != null && attributeArr.length > 0) {
                while (true) {
                    Attribute[] attributeArr2 = this.attributes;
                    if (i >= attributeArr2.length) {
                        break;
                    }
                    Attribute attribute = attributeArr2[i];
                    if (attribute != null) {
                        codedOutputByteBufferNano.writeMessage(28, attribute);
                    }
                    i++;
                }
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    }

    // A repeated entry of Event. Fields 1 and 3 to 10 are always written; label (bit 1), speed
    // (2), heading (4), satellites (8) and quality (16) are gated by flags.
    final class Measurement extends MessageNano {
        /**
         * Shared zero-length array, created lazily by emptyArray and used as the default for
         * Event.measurements.
         */
        private static volatile Measurement[] _emptyArray;
        public int flags = 0;
        public int kind = 0;
        public String label = "";
        public boolean enabled = false;
        public String host = "";
        public String path = "";
        public int statusCode = 0;
        public double latitude = 0.0D;
        public double longitude = 0.0D;
        public int accuracy = 0;
        public double altitude = 0.0D;
        public int speed = 0;
        public int heading = 0;
        public int satellites = 0;
        public int quality = 0;

        public Measurement() {
            cachedSize = -1;
        }

        /**
         * Double-checked lazy creation: volatile makes the published array visible to other
         * threads, and the second null test under the runtime's shared lock keeps two threads from
         * each creating one.
         */
        public static Measurement[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Measurement[0];
                    }
                }
            }
            return _emptyArray;
        }

        @Override
        protected final int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt32Size(1, this.kind);
            if ((this.flags & 1) != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(2, this.label);
            }
            // Fields 3 to 10 are added unconditionally; together with field 1, a default
            // Measurement with no bits set is 39 bytes: six varint or empty-string fields at 2
            // bytes each and three doubles at 9 (one tag byte plus 8).
            int computeBoolSize = computeSerializedSize + CodedOutputByteBufferNano.computeBoolSize(3, this.enabled) + CodedOutputByteBufferNano.computeStringSize(4, this.host) + CodedOutputByteBufferNano.computeStringSize(5, this.path) + CodedOutputByteBufferNano.computeInt32Size(6, this.statusCode) + CodedOutputByteBufferNano.computeDoubleSize(7, this.latitude) + CodedOutputByteBufferNano.computeDoubleSize(8, this.longitude) + CodedOutputByteBufferNano.computeInt32Size(9, this.accuracy) + CodedOutputByteBufferNano.computeDoubleSize(10, this.altitude);
            if ((this.flags & 2) != 0) {
                computeBoolSize += CodedOutputByteBufferNano.computeInt32Size(11, this.speed);
            }
            if ((this.flags & 4) != 0) {
                computeBoolSize += CodedOutputByteBufferNano.computeInt32Size(12, this.heading);
            }
            if ((this.flags & 8) != 0) {
                computeBoolSize += CodedOutputByteBufferNano.computeInt32Size(13, this.satellites);
            }
            // Bit 16 decides whether quality adds its last term.
            return (this.flags & 16) != 0 ? computeBoolSize + CodedOutputByteBufferNano.computeInt32Size(14, this.quality) : computeBoolSize;
        }

        /**
         * Nested negated tests route each tag: 8 kind, 18 label, 24 enabled, 34 host, 42 path, 48
         * statusCode, 57 latitude, 65 longitude, 72 accuracy, 81 altitude, then 88 to 112 for the
         * flagged ints. The double tags end with wire type 1: 57 is field 7 shifted left three
         * (56) plus 1.
         */
        public final MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag != 0) {
                    if (readTag != 8) {
                        if (readTag != 18) {
                            if (readTag == 24) {
                                this.enabled = codedInputByteBufferNano.readBool();
                            } else if (readTag != 34) {
                                if (readTag == 42) {
                                    this.path = codedInputByteBufferNano.readString();
                                } else if (readTag == 48) {
                                    this.statusCode = codedInputByteBufferNano.readInt32();
                                } else if (readTag != 57) {
                                    if (readTag == 65) {
                                        this.longitude = codedInputByteBufferNano.readDouble();
                                    } else if (readTag == 72) {
                                        this.accuracy = codedInputByteBufferNano.readInt32();
                                    } else if (readTag == 81) {
                                        this.altitude = codedInputByteBufferNano.readDouble();
                                    } else if (readTag == 88) {
                                        this.speed = codedInputByteBufferNano.readInt32();
                                        this.flags |= 2;
                                    } else if (readTag == 96) {
                                        this.heading = codedInputByteBufferNano.readInt32();
                                        this.flags |= 4;
                                    } else if (readTag == 104) {
                                        this.satellites = codedInputByteBufferNano.readInt32();
                                        this.flags |= 8;
                                    } else if (readTag == 112) {
                                        this.quality = codedInputByteBufferNano.readInt32();
                                        this.flags |= 16;
                                    } else if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                                        return this;
                                    }
                                } else {
                                    this.latitude = codedInputByteBufferNano.readDouble();
                                }
                            } else {
                                this.host = codedInputByteBufferNano.readString();
                            }
                        } else {
                            // label is the only gated string; reading it sets bit 1 so writeTo
                            // emits it again.
                            this.label = codedInputByteBufferNano.readString();
                            this.flags |= 1;
                        }
                    } else {
                        this.kind = codedInputByteBufferNano.readInt32();
                    }
                } else {
                    return this;
                }
            }
        }

        @Override
        public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            // Same order and gating as computeSerializedSize; field 2 sits between 1 and 3 so
            // output stays in ascending field order.
            codedOutputByteBufferNano.writeInt32(1, this.kind);
            if ((this.flags & 1) != 0) {
                codedOutputByteBufferNano.writeString(2, this.label);
            }
            codedOutputByteBufferNano.writeBool(3, this.enabled);
            codedOutputByteBufferNano.writeString(4, this.host);
            codedOutputByteBufferNano.writeString(5, this.path);
            codedOutputByteBufferNano.writeInt32(6, this.statusCode);
            codedOutputByteBufferNano.writeDouble(7, this.latitude);
            codedOutputByteBufferNano.writeDouble(8, this.longitude);
            codedOutputByteBufferNano.writeInt32(9, this.accuracy);
            codedOutputByteBufferNano.writeDouble(10, this.altitude);
            if ((this.flags & 2) != 0) {
                codedOutputByteBufferNano.writeInt32(11, this.speed);
            }
            if ((this.flags & 4) != 0) {
                codedOutputByteBufferNano.writeInt32(12, this.heading);
            }
            if ((this.flags & 8) != 0) {
                codedOutputByteBufferNano.writeInt32(13, this.satellites);
            }
            if ((this.flags & 16) != 0) {
                codedOutputByteBufferNano.writeInt32(14, this.quality);
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    }

    // A string value that is always written plus an optional bool gated by bit 1 of flags; it
    // encodes to 2 bytes by default and 4 once the bool is present.
    final class Attribute extends MessageNano {
        private static volatile Attribute[] _emptyArray;
        /**
         * flags and enabled are private, so within this class they change only when mergeFrom
         * reads tag 16; writeTo then writes the bool back.
         */
        private int flags = 0;
        public String value = "";
        private boolean enabled = false;

        public Attribute() {
            cachedSize = -1;
        }

        /**
         * Same double-checked lazy creation as Measurement.emptyArray, under the same runtime
         * lock; this array is the default for Event.attributes.
         */
        public static Attribute[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Attribute[0];
                    }
                }
            }
            return _emptyArray;
        }

        @Override
        protected final int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize() + CodedOutputByteBufferNano.computeStringSize(1, this.value);
            return (this.flags & 1) != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeBoolSize(2, this.enabled) : computeSerializedSize;
        }

        /**
         * Tag 10 is field 1 as a string and 16 is field 2 as a varint bool; other tags are
         * skipped, or end the parse when parseUnknownField reports an end-group tag.
         */
        public final MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0) {
                    return this;
                }
                if (readTag == 10) {
                    this.value = codedInputByteBufferNano.readString();
                } else if (readTag != 16) {
                    if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                        return this;
                    }
                } else {
                    this.enabled = codedInputByteBufferNano.readBool();
                    this.flags |= 1;
                }
            }
        }

        @Override
        public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            codedOutputByteBufferNano.writeString(1, this.value);
            if ((this.flags & 1) != 0) {
                codedOutputByteBufferNano.writeBool(2, this.enabled);
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    }
}
