package uk.co.eldavan.base.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import uk.co.eldavan.base.model.tooltip.RPToolTip;

/**
 * The content of a tooltip: a title, a sub title and the text of its button. A tap on the tooltip
 * is handled by the tooltip layout, which dismisses it.
 */
public class RPToolTipView extends LinearLayout {

    private final TextView title;
    private final TextView subTitle;
    private final TextView button;

    public RPToolTipView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        title = addText(context, Typeface.DEFAULT_BOLD);
        subTitle = addText(context, Typeface.DEFAULT);
        button = addText(context, Typeface.DEFAULT_BOLD);
        button.setGravity(Gravity.END);
        button.setPadding(0, padding, 0, 0);
    }

    private TextView addText(Context context, Typeface typeface) {
        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTypeface(typeface);
        textView.setVisibility(GONE);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return textView;
    }

    public void setTitle(String text) {
        setText(title, text);
    }

    public void setSubTitle(String text) {
        setText(subTitle, text);
    }

    public void setButtonTitle(String text) {
        setText(button, text);
    }

    public void bind(RPToolTip toolTip) {
        if (toolTip == null) {
            return;
        }
        setTitle(toolTip.title);
        setSubTitle(toolTip.subTitle);
        setButtonTitle(toolTip.buttonText);
    }

    private static void setText(TextView textView, String text) {
        textView.setText(text);
        textView.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
