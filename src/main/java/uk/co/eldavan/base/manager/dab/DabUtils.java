package uk.co.eldavan.base.manager.dab;

/**
 * The layout of the DAB library's data: one channel record of a scan's channel list (stream 4100)
 * is sCHDATA_SIZE bytes, little-endian: op mode, frequency, ensemble id, service id, service
 * component id, sub-channel id, DSCTy, sub-channel size, FEC scheme, service label's character set,
 * label length, then the label (LABEL_SIZE bytes, UTF-8, zero padded).
 */
public class DabUtils {
    public static final int LABEL_SIZE = 16;
    public static final int sCHDATA_SIZE = 11 * 4 + LABEL_SIZE;
}
