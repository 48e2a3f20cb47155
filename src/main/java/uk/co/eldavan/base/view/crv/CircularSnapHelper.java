/*
 * Extends the linear snap helper so that a RecyclerView can jump to a position and still land
 * centred on the snap point. The constructor attaches the helper immediately. scrollToPosition
 * first jumps the layout manager, then on the next message-loop pass measures the target view's
 * offset from the snap point and scrolls by that amount.
 */
package uk.co.eldavan.base.view.crv;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.renvolia.framework.utils.Log;

public class CircularSnapHelper extends LinearSnapHelper {
    private final LinearLayoutManager layoutManager;
    private final RecyclerView recyclerView;

    public CircularSnapHelper(LinearLayoutManager layoutManager, RecyclerView recyclerView) {
        this.layoutManager = layoutManager;
        this.recyclerView = recyclerView;
        // Attaching here means flings snap as soon as the helper exists, so the RecyclerView
        // passed in must be the one the layout manager serves.
        attachToRecyclerView(recyclerView);
    }

    public void scrollToPosition(final int selectedPosition) {

        layoutManager.scrollToPosition(selectedPosition);

        // This step is posted because the target view only exists after the layout pass the jump
        // triggers, and findViewByPosition returns null before then.
        recyclerView.post(
                new Runnable() {

                    @Override
                    public void run() {
                        View targetPos = layoutManager.findViewByPosition(selectedPosition);
                        if (targetPos == null) {
                            Log.e("Cant find target View for initial Snap");
                            return;
                        }
                        int[] data = calculateDistanceToFinalSnap(layoutManager, targetPos);
                        // A zero offset means the view is already snapped, so no scroll is issued.
                        if (data[0] == 0 && data[1] == 0) return;
                        recyclerView.scrollBy(data[0], data[1]);

                    }
                });
    }
}
