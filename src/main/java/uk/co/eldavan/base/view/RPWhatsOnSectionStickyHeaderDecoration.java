package uk.co.eldavan.base.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Pins the header of the section at the top of the what's-on list while its rows scroll under it.
 * Each section's first row leaves headerHeight of space for its own header; the pinned one is
 * pushed up by the next section's header as it arrives. Style-two sections get a bold header.
 */
public class RPWhatsOnSectionStickyHeaderDecoration extends RecyclerView.ItemDecoration {

    public interface SectionCallback {
        boolean isSection(int position);

        boolean isStyleTwo(int position);

        CharSequence getSectionHeader(int position);
    }

    private final int headerHeight;
    private final SectionCallback sectionCallback;
    private final Paint background = new Paint();
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RPWhatsOnSectionStickyHeaderDecoration(int headerHeight, SectionCallback sectionCallback) {
        this.headerHeight = headerHeight;
        this.sectionCallback = sectionCallback;
        background.setColor(Color.WHITE);
        text.setColor(Color.BLACK);
        text.setTextSize(headerHeight * 0.45f);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && sectionCallback.isSection(position)) {
            outRect.top = headerHeight;
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        View top = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(top);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int offset = 0;
        if (parent.getChildCount() > 1) {
            View next = parent.getChildAt(1);
            int nextPosition = parent.getChildAdapterPosition(next);
            if (nextPosition != RecyclerView.NO_POSITION && sectionCallback.isSection(nextPosition)) {
                offset = Math.min(0, next.getTop() - 2 * headerHeight);
            }
        }
        drawHeader(canvas, parent, position, offset);
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int childPosition = parent.getChildAdapterPosition(child);
            if (childPosition != RecyclerView.NO_POSITION && sectionCallback.isSection(childPosition)) {
                drawHeader(canvas, parent, childPosition, child.getTop() - headerHeight);
            }
        }
    }

    private void drawHeader(Canvas canvas, RecyclerView parent, int position, int top) {
        CharSequence header = sectionCallback.getSectionHeader(position);
        canvas.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + headerHeight, background);
        if (header == null || header.length() == 0) {
            return;
        }
        text.setTypeface(sectionCallback.isStyleTwo(position) ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        float baseline = top + (headerHeight - text.ascent() - text.descent()) / 2f;
        canvas.drawText(header, 0, header.length(), parent.getPaddingLeft() + headerHeight / 4f, baseline, text);
    }
}
