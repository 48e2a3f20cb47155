/*
 * Base for two-page pager screens. onCreate builds a pager adapter from the support fragment
 * manager, with this activity as the provider of its pages, and onDestroy asks that adapter to
 * clear down. Subclasses return the real pages; the defaults here return null.
 */
package uk.co.eldavan.base.controller.activity.wwd;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import uk.co.eldavan.base.controller.activity.RPActivity;
import uk.co.eldavan.base.controller.adapter.wwd.RPWrongWayDriverPagerAdapter;
import uk.co.eldavan.base.controller.fragment.RPFragment;
import uk.co.eldavan.base.controller.fragment.wwd.RPWrongWayDriverFragmentCallback;
import uk.co.eldavan.base.viewmodel.activity.wwd.RPWrongWayDriverActivityVM;

public class RPWrongWayDriverActivity<T extends RPWrongWayDriverActivityVM, Z extends ViewDataBinding>
        extends RPActivity<T, Z>
        implements RPWrongWayDriverPagerAdapter.Provider, RPWrongWayDriverFragmentCallback {
    /**
     * Created in onCreate, so subclasses can read it only after super.onCreate has run.
     */
    protected RPWrongWayDriverPagerAdapter adapter;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new RPWrongWayDriverPagerAdapter(getSupportFragmentManager(), this);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Guarded because onDestroy can run without the adapter having been assigned.
        if (adapter != null) adapter.clearDown();
    }

    /**
     * Left empty, so these screens keep whatever orientation the base class would otherwise set.
     */
    @Override protected void setOrientation() {}

    @Override public RPFragment newPageOneInstance() {
        return null;
    }

    @Override public RPFragment newPageTwoInstance() {
        return null;
    }

    @Override public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
