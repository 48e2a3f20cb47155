/*
 * Styles each child of a horizontal RecyclerView by how far its decorated midpoint sits from the
 * parent's horizontal centre. The farther a child is from the centre, the smaller, lower, fainter
 * and less elevated it is drawn, and it is shifted sideways toward the centre. The constructor
 * reads a maximum elevation from resources and stores a corner radius, and applyToView then
 * restyles one child per call.
 */
package uk.co.eldavan.base.view.crv;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.utils.LayoutOutlineProvider;

public class CircularHorizontalMode implements ItemViewMode {

    private final float
            mShrinkAmount = 0.5f,
            mShrinkDistance = 1.5f;

    private float
            mCornerRadius = 0,
            mElevationMaxElevation = 0,
            mTranslationRatioY = 0.18f,
            mTranslationRatioX = 0.2f;

    public CircularHorizontalMode(Context context, float corner_radius) {
        // With no context, the elevation limit and corner radius both stay 0, so views get no
        // elevation.
        if (context == null) return;
        mElevationMaxElevation = context.getResources().getDimension(R.dimen.large_elevation);
        mCornerRadius = corner_radius;
    }

    @Override
    public void applyToView(View view, RecyclerView parent) {

        final float parentMidpoint = parent.getWidth() * 0.5f;

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager == null) return;

        view.setOutlineProvider(new LayoutOutlineProvider(mCornerRadius));

        final float viewMidpoint = (layoutManager.getDecoratedRight(view) + parent.getLayoutManager().getDecoratedLeft(view)) / 2.0f;
        final float distanceToCenter = Math.abs(parentMidpoint - viewMidpoint);
        final float minimumCenter = (parentMidpoint * mShrinkDistance);
        // The distance is clamped at 1.5 half-widths. For a width of 1000, minimumCenter is 750,
        // so a view 300 away scales to 1 - 0.4*0.5 = 0.8, and any view 750 or more away bottoms
        // out at 0.5.
        final float scale = 1.0f - (Math.min(minimumCenter, distanceToCenter) / minimumCenter) * mShrinkAmount;

        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setTranslationY(distanceToCenter * mTranslationRatioY);

        final float alphaScale = (1 - scale);
        // The sign is +1 when the view is left of centre, so the shift always points inward. For a
        // distance of 300 and a scale of 0.8, the shift is 150*0.2 = 30 px.
        view.setTranslationX(((distanceToCenter) / 2) * alphaScale * ((parentMidpoint - viewMidpoint) >= 0 ? 1 : -1));

        // A scale of 0.8 gives an alpha of 0.8 - 0.16 = 0.64, and the minimum scale of 0.5 gives
        // 0.1.
        view.setAlpha(scale - alphaScale * 0.8f);
        view.setElevation(scale * mElevationMaxElevation);
    }
}
