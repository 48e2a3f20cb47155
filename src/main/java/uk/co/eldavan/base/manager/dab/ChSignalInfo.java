/*
 * Holds one snapshot of channel signal readings as public fields that callers fill and read
 * directly. toString lists every field in declaration order, which suits logging.
 */
package uk.co.eldavan.base.manager.dab;

public class ChSignalInfo {
    public int dab_ok;
    public int msc_ber;
    public int sync_lock;
    public int afc_ok;
    public int cir;
    public int fic_ber;
    public int tp_lock;
    public int sch_ber;
    public int tp_err_cnt;
    public int va_ber;
    public int srv_state_flag;
    public int antenna_level;
    /**
     * Declared as a char, so toString prints it as a character rather than as a number.
     */
    public char rssi;

    @Override
    public String toString() {
        return "ChSignalInfo{" +
                "dab_ok=" + dab_ok +
                ", msc_ber=" + msc_ber +
                ", sync_lock=" + sync_lock +
                ", afc_ok=" + afc_ok +
                ", cir=" + cir +
                ", fic_ber=" + fic_ber +
                ", tp_lock=" + tp_lock +
                ", sch_ber=" + sch_ber +
                ", tp_err_cnt=" + tp_err_cnt +
                ", va_ber=" + va_ber +
                ", srv_state_flag=" + srv_state_flag +
                ", antenna_level=" + antenna_level +
                ", rssi=" + rssi +
                '}';
    }
}
