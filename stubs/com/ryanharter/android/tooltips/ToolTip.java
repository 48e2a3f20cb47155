// Stand-in for ryanharter's android-tooltips ToolTip (not served here): what a tooltip shows (its
// content view), where (its anchor and the side of it), its colour and pointer size.
package com.ryanharter.android.tooltips;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

public class ToolTip {
    final Context context;
    final View anchor;
    final int gravity;
    final int color;
    final int pointerSize;
    final View contentView;

    private ToolTip(Builder builder) {
        context = builder.context;
        anchor = builder.anchor;
        gravity = builder.gravity;
        color = builder.color;
        pointerSize = builder.pointerSize;
        contentView = builder.contentView;
    }

    public View getAnchor() {
        return anchor;
    }

    public View getContentView() {
        return contentView;
    }

    public static class Builder {
        private final Context context;
        private View anchor;
        private int gravity = Gravity.BOTTOM;
        private int color = Color.WHITE;
        private int pointerSize = 20;
        private View contentView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder anchor(View anchor) {
            this.anchor = anchor;
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder pointerSize(int pointerSize) {
            this.pointerSize = pointerSize;
            return this;
        }

        public Builder contentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public ToolTip build() {
            if (anchor == null || contentView == null) {
                throw new IllegalStateException("A tooltip needs an anchor and a content view");
            }
            return new ToolTip(this);
        }
    }
}
