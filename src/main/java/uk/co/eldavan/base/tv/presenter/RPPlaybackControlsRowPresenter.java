/*
 * Playback controls row that uses NPDetailsDescriptionPresenter for its description area. After
 * the standard bind, it resizes the row's image view to a 176dp square with centre-crop scaling.
 */
package uk.co.eldavan.base.tv.presenter;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.leanback.widget.PlaybackControlsRowPresenter;
import androidx.leanback.widget.RowPresenter;

import uk.co.eldavan.base.R;

public class RPPlaybackControlsRowPresenter extends PlaybackControlsRowPresenter {

    public RPPlaybackControlsRowPresenter(NPDetailsDescriptionPresenter detailsPresenter) {
        super(detailsPresenter);
    }

    @Override
    protected void onBindRowViewHolder(RowPresenter.ViewHolder vh, Object item) {
        super.onBindRowViewHolder(vh, item);

        ImageView image = ((ViewHolder) vh).view.findViewById(R.id.image);
        // If the row view has no R.id.image, the default sizing is kept.
        if (image != null) {
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setAdjustViewBounds(true);
            // Converts 176dp to pixels for the current density. At density 2.0, for example, this
            // gives 352 px, which is used for both width and height.
            float pixels =  TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    176, image.getContext().getResources().getDisplayMetrics());
            ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
            layoutParams.width = layoutParams.height = (int) pixels;
            image.setLayoutParams(layoutParams);
        }
    }
}
