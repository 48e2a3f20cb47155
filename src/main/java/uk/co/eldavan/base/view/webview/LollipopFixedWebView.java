/*
 * Wraps the Context handed to each WebView constructor so that on API levels 21 and 22 only, the
 * view is built with a configuration context made from a new, empty Configuration; on any other
 * level the caller's context passes through unchanged.
 */
package uk.co.eldavan.base.view.webview;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

public class LollipopFixedWebView extends WebView
{

	// region -> Constructors

	public LollipopFixedWebView(final Context context)
	{
		super(getFixedContext(context));
	}

	public LollipopFixedWebView(final Context context,
								final AttributeSet attrs)
	{
		super(getFixedContext(context), attrs);
	}

	public LollipopFixedWebView(final Context context,
								final AttributeSet attrs,
								final int defStyle)
	{
		super(getFixedContext(context), attrs, defStyle);
	}

	public LollipopFixedWebView(final Context context,
								final AttributeSet attrs,
								final int defStyleAttr,
								final int defStyleRes)
	{
		super(getFixedContext(context), attrs, defStyleAttr, defStyleRes);
	}

	public LollipopFixedWebView(final Context context,
								final AttributeSet attrs,
								final int defStyleAttr,
								final boolean privateBrowsing)
	{
		super(getFixedContext(context), attrs, defStyleAttr, privateBrowsing);
	}

	// endregion

	// region -> Public Methods

	public static Context getFixedContext(final Context context)
	{
		return ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)) ? context
																																.createConfigurationContext(new Configuration())
				: context;
	}

	// endregion

}
