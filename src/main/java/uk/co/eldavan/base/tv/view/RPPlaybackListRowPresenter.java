/*
 * Leanback list-row presenter for the playback screen. Each row gets a header from
 * RPPlaybackListRowHeaderPresenter. When a row holder is created, its grid gets spacing decoration
 * sized from the screen width and the card width. Every time a row is bound, the grid moves to a
 * fixed starting position.
 */
package uk.co.eldavan.base.tv.view;

import android.view.ViewGroup;

import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.RowPresenter;

public class RPPlaybackListRowPresenter extends ListRowPresenter {

    private int mInitialSelectedPosition = 0;
    private final float stationCardWidth;
    private final int widthPixels;

    public RPPlaybackListRowPresenter(int initialSelectedPosition, int widthPixels, float stationCardWidth){
        mInitialSelectedPosition = initialSelectedPosition;
        setHeaderPresenter(new RPPlaybackListRowHeaderPresenter());
        this.widthPixels = widthPixels;
        this.stationCardWidth = stationCardWidth;
    }

    @Override
    protected RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent) {
        ListRowPresenter.ViewHolder vh = (ListRowPresenter.ViewHolder) super.createRowViewHolder(parent);
        // Added once per created holder, so rebinding the same holder does not stack decorations.
        vh.getGridView().addItemDecoration(new RPPlaybackListItemDecoration(widthPixels, stationCardWidth));

        return vh;
    }
    @Override
    protected void onBindRowViewHolder(RowPresenter.ViewHolder holder, Object item) {
        super.onBindRowViewHolder(holder, item);
        ListRowPresenter.ViewHolder vh= (ListRowPresenter.ViewHolder) holder;
        vh.getGridView().setSelectedPosition(mInitialSelectedPosition);
    }

}
