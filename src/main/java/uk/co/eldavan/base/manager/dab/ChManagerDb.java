package uk.co.eldavan.base.manager.dab;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * One DAB service found by a scan: where it is broadcast (frequency, sub-channel) and who it is
 * (ensemble, service and component ids, label). Kept in the DAB service's channel list, which is
 * saved as JSON.
 */
public class ChManagerDb {
    public int op_mode;
    public int freq_no;
    public int eid;
    public int sid;
    public int scid;
    public int subchid;
    public int DSCTy;
    public int subch_size;
    public int fec_scheme;
    /** The label's character set. */
    public int sl;
    /** The label's length in bytes. */
    public int length;
    public String label;

    /**
     * Reads one channel record of sCHDATA_SIZE bytes (layout in DabUtils).
     */
    public static ChManagerDb getChDbFromData(byte[] data) {
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        ChManagerDb ch = new ChManagerDb();
        ch.op_mode = buffer.getInt();
        ch.freq_no = buffer.getInt();
        ch.eid = buffer.getInt();
        ch.sid = buffer.getInt();
        ch.scid = buffer.getInt();
        ch.subchid = buffer.getInt();
        ch.DSCTy = buffer.getInt();
        ch.subch_size = buffer.getInt();
        ch.fec_scheme = buffer.getInt();
        ch.sl = buffer.getInt();
        ch.length = buffer.getInt();
        int labelLength = Math.max(0, Math.min(ch.length, DabUtils.LABEL_SIZE));
        ch.label = new String(data, buffer.position(), labelLength, StandardCharsets.UTF_8).trim();
        return ch;
    }

    public int GetOpMode() {
        return op_mode;
    }

    public int GetFreqNo() {
        return freq_no;
    }

    public int GetSubchid() {
        return subchid;
    }

    public int GetDSCTy() {
        return DSCTy;
    }

    public int GetSubchSize() {
        return subch_size;
    }

    public int GetFecScheme() {
        return fec_scheme;
    }

    @Override
    public String toString() {
        return "ChManagerDb{" + label + ", freq=" + freq_no + ", eid=" + Integer.toHexString(eid)
                + ", sid=" + Integer.toHexString(sid) + ", scid=" + scid + ", subchid=" + subchid + "}";
    }
}
