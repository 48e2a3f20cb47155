/*
 * Identifies a DAB service by its service component, ensemble and service ids plus an ECC byte. It
 * can be built from a 7-byte payload, from a dotted hex string, or from a ChManagerDb channel
 * record, and each route fills the same four fields. encode writes those fields back into the
 * 7-byte layout, and equals compares all four of them. The bearer id comes from toString, so it
 * leaves out the ECC byte.
 */
package uk.co.eldavan.base.model;

import com.renvolia.framework.utils.Log;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.Arrays;

import uk.co.eldavan.base.manager.dab.ChManagerDb;
import uk.co.eldavan.base.utils.DecoderUtils;

public class BearerDAB extends Bearer implements Serializable {

    public static final String CLASS_ID = "dab";
    
    /**
     * Layout of the payload: bytes 0-1 hold the component ids, byte 2 the ECC, bytes 3-4 the
     * ensemble id and bytes 5-6 the service id.
     */
    private static final int SCIDS_BYTE_INDEX = 0;
    private static final int SCIDS_BYTE_MASK = 0xF;
    private static final int ECC_BYTE_INDEX = 2;
    private static final int EID_BYTE_INDEX = 3;
    private static final int SID_BYTE_INDEX = 5;

    public static final int BASE_PAYLOAD_LENGTH = 7;
    /**
     * Marks a DAB payload in the high nibble of byte 0, which encode shares with the top
     * component-id bits.
     */
    public static final int CLASS_BYTE = 0x20;
    public ChManagerDb lgDABChannel;

    public byte[] scIds = new byte[2];
    public byte[] eIdBytes = new byte[2];
    public byte[] sIdBytes = new byte[2];


    /**
     * Decodes the payload first and then swaps in the given short name bytes; a null short name
     * makes getShortName return null.
     */
    public BearerDAB(byte[] raw, byte[] shortName, byte[] secondaryECC) {
        super();
        decode(raw);
        shortNameBytes = shortName;
    }

    public BearerDAB(String bearerDABString) {
        super();
        decode(bearerDABString);
    }

    public BearerDAB(ChManagerDb lgDABChannel) {
        super();
        decode(lgDABChannel);
    }

    private void decode(ChManagerDb lgDABChannel) {
        // A null record leaves every field at its zero default.
        if(lgDABChannel == null)
            return;

        this.lgDABChannel= lgDABChannel;

        Log.d("Decoding ChManagerDb OP_MODE: "+lgDABChannel.op_mode);
        Log.d("Decoding ChManagerDb SL: "+lgDABChannel.sl);
        Log.d("Decoding ChManagerDb EID: "+lgDABChannel.eid);
        Log.d("Decoding ChManagerDb SID: "+lgDABChannel.sid);

        // Keeps the two low-order bytes of scid (big-endian), like eid and sid below.
        scIds[0] = ByteBuffer.allocate(4).putInt(lgDABChannel.scid).array()[2];
        scIds[1] = ByteBuffer.allocate(4).putInt(lgDABChannel.scid).array()[3];

        // The channel record supplies no ECC, so it is set to zero here.
        eccByte = 0;

        // Keeps the two low-order bytes of the int: an eid of 0xC1CE becomes {0xC1, 0xCE}.
        eIdBytes[0] = ByteBuffer.allocate(4).putInt(lgDABChannel.eid).array()[2];
        eIdBytes[1] = ByteBuffer.allocate(4).putInt(lgDABChannel.eid).array()[3];

        sIdBytes[0] = ByteBuffer.allocate(4).putInt(lgDABChannel.sid).array()[2];
        sIdBytes[1] = ByteBuffer.allocate(4).putInt(lgDABChannel.sid).array()[3];
    }

    private void decode(byte[] raw) {
        // Payloads shorter than 7 bytes are ignored and every field stays zero.
        if (raw.length < BASE_PAYLOAD_LENGTH) return;

        // The high nibble of byte 0 carries the class marker, so only the low four bits are kept:
        // 0x25 gives 0x05.
        scIds[0] = (byte) (raw[SCIDS_BYTE_INDEX] & SCIDS_BYTE_MASK);
        scIds[1] = raw[SCIDS_BYTE_INDEX + 1];

        eccByte = raw[ECC_BYTE_INDEX];

        eIdBytes[0] = raw[EID_BYTE_INDEX];
        eIdBytes[1] = raw[EID_BYTE_INDEX + 1];

        sIdBytes[0] = raw[SID_BYTE_INDEX];
        sIdBytes[1] = raw[SID_BYTE_INDEX + 1];
    }

    private void decode(String bearerDABString) {
        if (bearerDABString == null) return;
        // Splits on a literal dot. Exactly four parts are needed, in the order ECC, ensemble id,
        // service id and component ids; any other count leaves the fields unchanged.
        String[] splitterArray = bearerDABString.split("\\.");
        if (splitterArray == null || splitterArray.length != 4) return;
        // Keeps only the second byte of the decoded ECC part.
        eccByte = DecoderUtils.hexStringToByteArray(splitterArray[0], 4)[1];
        // These assignments swap out the fixed two-byte arrays for whatever DecoderUtils returns.
        // encode reads only the first two entries of each.
        eIdBytes = DecoderUtils.hexStringToByteArray(splitterArray[1], 4);
        sIdBytes = DecoderUtils.hexStringToByteArray(splitterArray[2], 4);
        scIds = DecoderUtils.hexStringToByteArray(splitterArray[3], 4);
    }

    @Override
    public byte[] encode() {

        byte[] raw = new byte[BASE_PAYLOAD_LENGTH];

        // With scIds[0] = 0x05 this gives 0x25. The result is correct only while scIds[0] stays
        // within the low nibble, as the byte decoder keeps it.
        raw[SCIDS_BYTE_INDEX] = (byte) (CLASS_BYTE | scIds[0]);

        raw[SCIDS_BYTE_INDEX + 1] = scIds[1];

        raw[ECC_BYTE_INDEX] = eccByte;

        raw[EID_BYTE_INDEX] = eIdBytes[0];
        raw[EID_BYTE_INDEX + 1] = eIdBytes[1];

        raw[SID_BYTE_INDEX] = sIdBytes[0];
        raw[SID_BYTE_INDEX + 1] = sIdBytes[1];

        return raw;
    }

    @Override
    public String toString() {
        // The ECC byte is left out here, and getBearerId reuses this text. Two bearers that differ
        // only in ECC therefore share an id even though equals tells them apart.
        return "BearerDAB{" +
                "scIds=" + Arrays.toString(scIds) +
                ", eIdBytes=" + Arrays.toString(eIdBytes) +
                ", sIdBytes=" + Arrays.toString(sIdBytes) +
                '}';
    }

    @Override
    public boolean equals(Object otherBearer) {
        super.equals(otherBearer);
        // Any other type, or null, is not equal.
        if (!(otherBearer instanceof BearerDAB)) return false;
        BearerDAB clone = (BearerDAB) otherBearer;
        // Arrays are compared by content, then the ECC byte is compared. The short name plays no
        // part in equality.
        if (!Arrays.equals(clone.scIds, scIds)) return false;
        if (!Arrays.equals(clone.eIdBytes, eIdBytes)) return false;
        if (!Arrays.equals(clone.sIdBytes, sIdBytes)) return false;
        return clone.eccByte == eccByte;
    }
    @Override
    public String getBearerId() {
       return toString();
    }
}
