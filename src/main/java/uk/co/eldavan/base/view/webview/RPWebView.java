/*
 * Wraps a JavaScript-enabled WebView and a progress bar in a FrameLayout. Construction inflates a
 * plain or nested layout based on the styled "nested" attribute, then sets up both clients. The
 * static loadUrl must run next: it stores the fallback url, referrer headers, site url and
 * 'Android' interface, which the WebViewClient then reads to keep navigation on one host, resend
 * headers, or fall back after an error. Once load progress reaches 80, a click-capturing script is
 * injected once per page. webViewPaused toggles pause and resume, and destroy tears everything
 * down and nulls webView.
 */
package uk.co.eldavan.base.view.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.renvolia.framework.utils.Log;

import java.util.HashMap;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.utils.RPUtils;

public class RPWebView extends FrameLayout
{

	/**
	 * Public so the static helpers can reach them; both stay null when no LayoutInflater was
	 * available, and loadUrl then returns early.
	 */
	public WebView webView;
	public ProgressBar progressBar;
	private boolean paused;
	/**
	 * Set only when loadUrl receives a referrer; resent on every in-site navigation and on the
	 * fallback load.
	 */
	private HashMap<String,String> headers;
	private boolean nested;
    private boolean fixedSize;
	private String defaultWebUrl;
	/**
	 * Host reference for isOnSite; it is assigned together with jsInterface, so while it is null
	 * every url counts as on the site.
	 */
	private String siteUrl;
	private JavaScriptInterface jsInterface;
	/**
	 * Becomes true after the first fallback load, or when loadUrl gets a null webUrl, so a second
	 * error loads about:blank instead of the default again.
	 */
	private boolean usingDefaultWebView;
	/**
	 * Guard pair so the click script runs at most once per page; onPageStarted clears both.
	 */
	boolean evaluatingJs = false;
	boolean evaluatedJs = false;

	public RPWebView(Context context)
	{
		super(context);
		initializeViews(context, null);
	}

	public RPWebView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initializeViews(context, attrs);
	}

	public RPWebView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		initializeViews(context, attrs);
	}

	/**
	 * Inflates the views in the layout.
	 *
	 * @param context
	 *           the current context for the view.
	 */
	@SuppressLint("ClickableViewAccessibility")
	private void initializeViews(Context context, @Nullable AttributeSet attrs)
	{
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Without attributes the plain layout is used and fixedSize keeps its default of false.
		nested = false;
		if (attrs != null)
        {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RPWebView);
            nested = a.getBoolean(R.styleable.RPWebView_nested, false);
            fixedSize = a.getBoolean(R.styleable.RPWebView_fixedSize, false);
            a.recycle();
        }

		if (inflater != null)
		{
			inflater.inflate((nested ? R.layout.rpwebview_nested : R.layout.rpwebview), this);
			webView = findViewById(R.id.webView);
			// Only the nested layout's NestedWebView accepts fixedSize.
			if (webView instanceof NestedWebView) {
                ((NestedWebView) webView).setFixedSize(fixedSize);
            }
			progressBar = findViewById(R.id.progressBar);
			initWebView();
		}
	}

	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	private void initWebView()
	{
		// Timers are shared by all WebViews (see destroy), so a new view restarts them in case an
		// earlier pause or destroy stopped them.
		webView.resumeTimers();

		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setSupportZoom(true);
		webView.setWebViewClient(new MyWebViewClient());
		webView.setWebChromeClient(new MyWebChromeClient());

		// Consuming the long click stops the WebView's own long-press handling.
		webView.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {
				return true;
			}
		});
		webView.setLongClickable(false);
		webView.setHapticFeedbackEnabled(false);
	}

	private class MyWebViewClient extends WebViewClient
	{
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			// A page of another site never loads beside the 'Android' interface: it opens outside.
			if (!isOnSite(url, siteUrl))
			{
				// jsInterface is non-null here, because siteUrl is only ever set alongside it.
				jsInterface.loadPageExternally(url);
				return true;
			}
			// Loading manually lets the stored headers go with each in-site request; returning
			// true cancels the WebView's own load.
			if (headers != null) { view.loadUrl(url, headers); } else { view.loadUrl(url); }
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			evaluatingJs = false;
			evaluatedJs = false;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
		}

		@Override
		public void onReceivedError (WebView view, int errorCode, String description, String failingUrl)
		{
			if (view == null) { return; }
			try
			{
				// First error: headers plus defaultWebUrl, flag set. A later error: about:blank,
				// so a failing default cannot loop.
				if (usingDefaultWebView)
				{
					view.loadUrl("about:blank");
				}
				else
				{
					if (headers != null)
						view.loadUrl(defaultWebUrl, headers);
					else
						view.loadUrl(defaultWebUrl);
					usingDefaultWebView = true;
				}
			}
			catch (Exception e) { }
		}

		@Override
		public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail)
		{
			// Returning true keeps the app alive after the renderer is gone
			Log.e("The WebView rendering process crashed!");
            // After destroy, webView is null, so pause, resume and loadUrl on this view do
            // nothing.
            destroy();
            return true;
		}
	}

	private class MyWebChromeClient extends WebChromeClient
	{

		public MyWebChromeClient() {
			super();
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress)
		{
			Log.d("Loading: " + newProgress + "%");
			// At 80% or more the bar hides and the click script is started; below that the bar
			// shows again.
			if (newProgress >= 80)
			{
				if (progressBar != null) { progressBar.setVisibility(INVISIBLE); }
				if (!evaluatedJs && !evaluatingJs) {
					evaluatingJs = true;
					view.evaluateJavascript(getClickEventCallBackJs(), new ValueCallback<String>() {
						@Override
						public void onReceiveValue(String value) {
							evaluatingJs = false;
							evaluatedJs = true;
						}
					});
				}
			}
			else { if (progressBar != null) { progressBar.setVisibility(VISIBLE); } }
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result)
		{
			// The alert is confirmed at once, so the page never waits on it.
			Toast.makeText(view.getContext(), message, Toast.LENGTH_SHORT).show();
			result.confirm();
			return true;
		}

		/**
		 * Returning false leaves confirm to the WebView's default handling, so the toast is only
		 * extra.
		 */
		@Override
		public boolean onJsConfirm(WebView view, String url, String message, JsResult result)
		{ Toast.makeText(view.getContext(), message, Toast.LENGTH_SHORT).show(); return false; }

		@Override
		public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result)
		{ Toast.makeText(view.getContext(), message, Toast.LENGTH_SHORT).show(); return false; }
	}

	public static void loadUrl(RPWebView rpWebView, String webUrl, String defaultWebUrl, String userAgent, String referrer, JavaScriptInterface jsInterface)
	{
		Log.d("loadUrl( view : " + rpWebView + ", webUrl : " + webUrl + ", defaultWebUrl " + defaultWebUrl + ", userAgent : " + userAgent + ", referrer : " + referrer + ", jsInterface : " + jsInterface);
		// Returns quietly when inflation did not happen.
		if (rpWebView.webView == null || rpWebView.progressBar == null) { return; }

		rpWebView.defaultWebUrl = defaultWebUrl;

		WebSettings webSettings = rpWebView.webView.getSettings();

		if (userAgent != null) { webSettings.setUserAgentString(userAgent); }

		HashMap<String,String> headers = null;
		if (referrer != null)
		{
			headers = new HashMap<>();
			// A call without a referrer leaves any headers from an earlier call in place.
			rpWebView.headers = headers;
			headers.put("Referrer", referrer);
		}

		// With no page given, the default is loaded and already counts as the fallback, so its
		// first error goes straight to about:blank.
		if (webUrl == null) { rpWebView.usingDefaultWebView = true; webUrl = defaultWebUrl; }

		if (jsInterface != null) {
			rpWebView.webView.addJavascriptInterface(jsInterface, "Android");
			// The first page's host becomes the site; a later link to any other host is handed to
			// jsInterface.loadPageExternally.
			rpWebView.siteUrl = webUrl;
			rpWebView.jsInterface = jsInterface;
		}

		if (headers != null) { rpWebView.webView.loadUrl(webUrl, headers); }
		else { rpWebView.webView.loadUrl(webUrl); }
	}

	/**
	 * Whether url is on the site (host) of siteUrl, the page the app loaded beside the 'Android'
	 * interface; any url is when there is no such page.
	 */
	public static boolean isOnSite(String url, String siteUrl)
	{
		// A null on either side means true; otherwise only the hosts are compared, ignoring case,
		// so paths and schemes never matter.
		return url == null || siteUrl == null || RPUtils.areStringsEqualIgnoreCase(Uri.parse(url).getHost(), Uri.parse(siteUrl).getHost());
	}

	public static void webViewPaused(RPWebView rpWebView, boolean isPaused)
	{
		// Acts only when the requested state differs from the current one, so repeated calls with
		// the same flag do nothing.
		if (rpWebView.paused && !isPaused) { rpWebView.resume(); }
		else if (!rpWebView.paused && isPaused) { rpWebView.pause(); }
	}

	private void resume()
	{
		if (webView == null) { return; }

		webView.resumeTimers();
		webView.onResume();
		paused = false;
	}

	private void pause()
	{
		if (webView == null) { return; }

		// Pause the view before stopping the timers; resume runs the reverse order.
		webView.onPause();
		webView.pauseTimers();
		paused = true;
	}

    private String getClickEventCallBackJs() {
        // findUpTag walks parent nodes to the nearest element that has the given property, so
        // clicks on children of a link still find its href.
        String js = "javascript:";
        js += "function findUpTag(el, attr) {\n" +
                "    while (el.parentNode) {\n" +
                "        el = el.parentNode;\n" +
                "        if (el[attr]) {\n" +
                "            return el;\n" +
                "        }\n" +
                "    }\n" +
                "    return null;\n" +
                "}";
        // Listens in the capture phase, cancels navigation only when an href was found, and calls
        // Android.clickEvent even when href is empty, but only if the interface exists.
        js += "function clickEvent(event) {\n" +
                "   var href = event.target.href;\n" +
                "   var target = event.target.target;\n" +
                "   if (!href) {\n" +
                "       var closest = findUpTag(event.target, 'href');\n" +
                "       if (closest) {\n" +
                "          href = closest.href;\n" +
                "          target = closest.target;\n" +
                "       }\n" +
                "   }\n" +
                "   if (typeof Android === 'undefined') { return; }\n" +
                "   if (href){\n" +
                "       event.preventDefault();\n" +
                "   }\n" +
                "   Android.clickEvent(target, href);\n" +
                "}\n";
        // bind event listener to all tags
        js += "document.addEventListener(\"click\",clickEvent,true);";
        // Makes the script's final value undefined, so the callback gets no page value.
        js += "void(0);";
        return js;
    }


    public void destroy() {
        try {
            // Children are detached first, so the view disappears before the WebView is cleared.
            removeAllViews();
            webView.removeJavascriptInterface("Android");
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);

            webView.clearHistory();

            // Passing true also clears the disk cache
            webView.clearCache(true);
            // Loading a blank page ensures the WebView isn't doing anything when it is destroyed
            webView.loadUrl("about:blank");

            webView.onPause();
            webView.removeAllViews();
            webView.destroyDrawingCache();

            // NOTE: This pauses JavaScript execution for ALL WebViews
            webView.pauseTimers();
            webView.destroy();
            // Reset so a later webViewPaused(true) call reaches pause, which then returns because
            // webView is null.
            paused = false;

            webView = null;
        }
        catch (Exception e) {
            // A second destroy fails once webView is null; the exception lands here and is only
            // printed.
            e.printStackTrace();
        }
    }
}
