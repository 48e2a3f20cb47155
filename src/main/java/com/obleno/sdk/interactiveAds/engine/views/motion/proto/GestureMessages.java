package com.obleno.sdk.interactiveAds.engine.views.motion.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * The messages sent to the gesture recognizer service: an InitMessage when the socket opens, then
 * a SensorBatch of samples each upload interval.
 */
public interface GestureMessages {

    final class InitMessage extends MessageNano {
        public String platform = "";
        public String sdkVersion = "";
        public String deviceModel = "";
        public String interactionType = "";

        public InitMessage() {
            this.cachedSize = -1;
        }

        @Override
        protected final int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeStringSize(1, this.platform);
            size += CodedOutputByteBufferNano.computeStringSize(2, this.sdkVersion);
            size += CodedOutputByteBufferNano.computeStringSize(3, this.deviceModel);
            return size + CodedOutputByteBufferNano.computeStringSize(4, this.interactionType);
        }

        @Override
        public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10:
                    this.platform = input.readString();
                    continue;
                case 18:
                    this.sdkVersion = input.readString();
                    continue;
                case 26:
                    this.deviceModel = input.readString();
                    continue;
                case 34:
                    this.interactionType = input.readString();
                    continue;
                default:
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        continue;
                    }
                    return this;
                }
            }
        }

        @Override
        public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeString(1, this.platform);
            output.writeString(2, this.sdkVersion);
            output.writeString(3, this.deviceModel);
            output.writeString(4, this.interactionType);
            super.writeTo(output);
        }
    }

    final class SensorBatch extends MessageNano {

        public static final class SensorSample extends MessageNano {
            public float x;
            public float y;
            public float z;
            public int accuracy;
            public long timestamp;
            public boolean inBackground;

            public SensorSample() {
                this.cachedSize = -1;
            }

            @Override
            protected final int computeSerializedSize() {
                int size = super.computeSerializedSize();
                size += CodedOutputByteBufferNano.computeFloatSize(1, this.x);
                size += CodedOutputByteBufferNano.computeFloatSize(2, this.y);
                size += CodedOutputByteBufferNano.computeFloatSize(3, this.z);
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.accuracy);
                size += CodedOutputByteBufferNano.computeInt64Size(5, this.timestamp);
                return size + CodedOutputByteBufferNano.computeBoolSize(6, this.inBackground);
            }

            @Override
            public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                    case 0:
                        return this;
                    case 13:
                        this.x = input.readFloat();
                        continue;
                    case 21:
                        this.y = input.readFloat();
                        continue;
                    case 29:
                        this.z = input.readFloat();
                        continue;
                    case 32:
                        this.accuracy = input.readInt32();
                        continue;
                    case 40:
                        this.timestamp = input.readInt64();
                        continue;
                    case 48:
                        this.inBackground = input.readBool();
                        continue;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            continue;
                        }
                        return this;
                    }
                }
            }

            @Override
            public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
                output.writeFloat(1, this.x);
                output.writeFloat(2, this.y);
                output.writeFloat(3, this.z);
                output.writeInt32(4, this.accuracy);
                output.writeInt64(5, this.timestamp);
                output.writeBool(6, this.inBackground);
                super.writeTo(output);
            }
        }

        public SensorSample[] samples = new SensorSample[0];

        public SensorBatch() {
            this.cachedSize = -1;
        }

        /** Empties the batch for the next interval. */
        public final SensorBatch reset() {
            this.samples = new SensorSample[0];
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected final int computeSerializedSize() {
            int size = super.computeSerializedSize();
            for (SensorSample sample : samples) {
                if (sample != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, sample);
                }
            }
            return size;
        }

        @Override
        public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    SensorSample sample = new SensorSample();
                    input.readMessage(sample);
                    SensorSample[] grown = java.util.Arrays.copyOf(samples, samples.length + 1);
                    grown[samples.length] = sample;
                    samples = grown;
                    continue;
                }
                default:
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        continue;
                    }
                    return this;
                }
            }
        }

        @Override
        public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
            for (SensorSample sample : samples) {
                if (sample != null) {
                    output.writeMessage(1, sample);
                }
            }
            super.writeTo(output);
        }
    }
}
