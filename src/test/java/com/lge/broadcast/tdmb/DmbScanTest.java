package com.lge.broadcast.tdmb;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import uk.co.eldavan.base.manager.dab.ChManagerDb;
import uk.co.eldavan.base.manager.dab.DabUtils;

/** Job 24: a scan through the DAB library finds the services on air and tunes one of them. */
@RunWith(RobolectricTestRunner.class)
public class DmbScanTest {

    @After
    public void tearDown() {
        DmbTuner.clearAir();
    }

    @Test
    public void scanListsTheEnsembleAndSelectTunesAService() {
        DmbTuner.broadcast(225648, 0xc221, 0xc2a1, 0, 3, "Radio One");
        DmbTuner.broadcast(225648, 0xc221, 0xc2a2, 0, 4, "Radio Two");
        List<Integer> signals = new ArrayList<>();
        List<ChManagerDb> channels = new ArrayList<>();
        List<Integer> events = new ArrayList<>();

        Dmb dmb = Dmb.open();
        dmb.init(6, 1, 1, (event, d) -> events.add(event));
        dmb.find(222064, (signal, d) -> signals.add(signal));
        dmb.find(225648, (signal, d) -> signals.add(signal));
        dmb.data(4100, 1, (stream, length, bytes, d) -> {
            for (int i = 0; i < length / DabUtils.sCHDATA_SIZE; i++) {
                byte[] record = new byte[DabUtils.sCHDATA_SIZE];
                System.arraycopy(bytes, i * DabUtils.sCHDATA_SIZE, record, 0, record.length);
                channels.add(ChManagerDb.getChDbFromData(record));
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, signals.size());
        assertEquals(258, (int) signals.get(0));
        assertEquals(257, (int) signals.get(1));
        assertEquals(2, channels.size());
        ChManagerDb two = channels.get(1);
        assertEquals("Radio Two", two.label);
        assertEquals(0xc2a2, two.sid);
        assertEquals(225648, two.GetFreqNo());
        assertEquals(1, two.op_mode);

        dmb.init(1, 1, 1, (event, d) -> events.add(event));
        dmb.select(two.GetOpMode(), two.GetFreqNo(), two.GetSubchid(), null, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2049, (int) events.get(events.size() - 1));
        dmb.release();
    }
}
