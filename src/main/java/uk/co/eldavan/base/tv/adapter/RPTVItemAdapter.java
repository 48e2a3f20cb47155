package uk.co.eldavan.base.tv.adapter;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.Presenter;

/**
 * This class will act as a base helper class that all other adapters that extend
 * {@link ArrayObjectAdapter} should extend.
 */
public abstract class RPTVItemAdapter extends ArrayObjectAdapter {

    /**
     * The only constructor to initialise this object. A presenter must be
     * supplied, as the majority of the class functionality is relatively
     * generic.
     *
     * @param presenter
     *            : The presenter object.
     */
    public RPTVItemAdapter(Presenter presenter) {
        // The presenter is handed straight to ArrayObjectAdapter, which builds every row item view
        // with it; subclasses add no presenter logic of their own here.
        super(presenter);
    }

    /**
     * This method will perform any clean up that needs to happen before the
     * adapter object is destroyed.
     */
    public abstract void cleanUp();
}
