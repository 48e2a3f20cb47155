/*
 * Acts as a leanback title view, showing a search orb and the playback controls inflated through
 * data binding and bound to an RPPlaybackControllerVM. Its ViewInterface methods open the search
 * and now-playing activities. When the bar gains focus, it notifies titleBarInterface, takes over
 * the BrowseFrameLayout's focus-search listener and moves focus to the search orb; a later
 * FOCUS_DOWN search hands the saved listener back. setBrowseFrameLayout must be called before
 * focus arrives for that hand-over to happen, and cleanUp drops the held references.
 */
package uk.co.eldavan.base.tv.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.leanback.widget.BrowseFrameLayout;
import androidx.leanback.widget.SearchOrbView;
import androidx.leanback.widget.TitleViewAdapter;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.databinding.RpPlaybackControlsLayoutBinding;
import uk.co.eldavan.base.model.section.RPSection;
import uk.co.eldavan.base.tv.activity.RPTVPlaybackActivity;
import uk.co.eldavan.base.tv.activity.RPTVSearchActivity;
import uk.co.eldavan.base.tv.viewmodel.RPPlaybackControllerVM;
import uk.co.eldavan.base.tv.viewmodel.RPTitleBarVM;
import uk.co.eldavan.base.utils.RPDataBindingComponent;

/**
 *
 * Title bar view with the search orb that launches the search and now playing pages.
 *
 **/
public class RPPlaybackController extends RelativeLayout implements
        TitleViewAdapter.Provider,
        RPTitleBarVM.ViewInterface , BrowseFrameLayout.OnFocusSearchListener {

    /**
     * Receives true when the bar gains focus and false when focus leaves downward; it may be null,
     * and every call site checks for that.
     */
    public TitleBarInterface titleBarInterface;

    private BrowseFrameLayout browseFrameLayout;
    /**
     * Holds the frame's own focus-search listener while this view replaces it, so it can be put
     * back on FOCUS_DOWN.
     */
    private BrowseFrameLayout.OnFocusSearchListener browseFrameFocusListener;
    private final View root;
    private RPPlaybackControllerVM vm;
    public void setTitleBarInterface(TitleBarInterface tbi){
        this.titleBarInterface = tbi;
    }

    private final float mFocusedZoom;
    private final int mPulseDurationMs;
    private final int mScaleDurationMs;
    private final int mFocusedZ;
    private final int mUnfocusedZ;
    private final RpPlaybackControlsLayoutBinding binding;
    private ValueAnimator mShadowFocusAnimator;

    private final View.OnFocusChangeListener onNowPlayingFocusChange = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            animateOnFocus(hasFocus);
        }
    };



    public RPPlaybackController(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);

        LayoutInflater li = LayoutInflater.from(context);

        // Inflate the playback controls layout.
        binding = DataBindingUtil.inflate(
                li,
                R.layout.rp_playback_controls_layout,
                this, true,
                RPDataBindingComponent.getInstance(getContext()));

        root = binding.getRoot();

        // Read with base 1, so the fraction resource comes back unscaled.
        mFocusedZoom = context.getResources().getFraction(
                R.fraction.now_playing_focused_zoom, 1, 1);
        mPulseDurationMs = context.getResources().getInteger(
                androidx.leanback.R.integer.lb_search_orb_pulse_duration_ms);
        mScaleDurationMs = context.getResources().getInteger(
                androidx.leanback.R.integer.lb_search_orb_scale_duration_ms);
        mFocusedZ = context.getResources().getDimensionPixelSize(
                androidx.leanback.R.dimen.lb_search_orb_focused_z);
        mUnfocusedZ = context.getResources().getDimensionPixelSize(
                androidx.leanback.R.dimen.lb_search_orb_unfocused_z);

        // Making the container focusable lets it receive focus itself, which is what triggers
        // onGainFocus.
        setFocusable(true);
        setSearchOrbZ(0f);

        // rpApp is a field initialiser, and Java runs those right after the super constructor, so
        // it is already set here even though it is declared further down.
        vm = new RPPlaybackControllerVM(rpApp);
        vm.setView(this);

        // FOCUS_AFTER_DESCENDANTS offers focus to children such as the search orb first; the
        // container takes focus only when no child does.
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
    }

    private void setSearchOrbZ(float fraction) {
        if (binding == null) return;
    }

    /**
     * Leanback reaches this title view through this adapter. Only the search orb is wired up, and
     * title text and badge calls do nothing.
     */
    private final TitleViewAdapter mTitleViewAdapter = new TitleViewAdapter() {

        @Override
        public View getSearchAffordanceView() {
            return binding.searchOrbView;
        }

        @Override
        public void setOnSearchClickedListener(View.OnClickListener listener) {
            binding.searchOrbView.setOnClickListener(listener);
        }

        @Override
        public void setSearchAffordanceColors(SearchOrbView.Colors colors) {
            // After the superclass call, only the base colour reaches the orb; leanback's
            // brightColor and iconColor are not applied here.
            super.setSearchAffordanceColors(colors);
            binding.searchOrbView.setOrbColor(colors.color);
        }

        @Override
        public void updateComponentsVisibility(int flags) {
            // The search orb is shown only when the SEARCH_VIEW_VISIBLE flag is set, otherwise hidden but
            // kept in layout.
            int visibility = (flags & SEARCH_VIEW_VISIBLE) == SEARCH_VIEW_VISIBLE ? VISIBLE : INVISIBLE;
            binding.searchOrbView.setVisibility(visibility);
        }

        @Override
        public void setTitle(CharSequence titleText) {
            // Not shown in this title bar
        }

        @Override
        public void setBadgeDrawable(Drawable drawable) {
            // Not shown in this title bar
        }
    };

    /**
     * Stores the favourites flag on the controller's view model, then rebinds the layout so the
     * binding receives the model again. Nothing happens if the view model is null.
     */
    public static void setOnSeekBarChangeListener(RPPlaybackController playbackController,
                                           boolean favouritesEnabled) {


        RPPlaybackControllerVM vm = playbackController.vm;

        if (vm == null) {
            return;
        }
        vm.favouritingEnabled = favouritesEnabled;
        playbackController.bindToLayout();
    }

    public RPPlaybackController(Context context) {
        this(context, null);
    }

    public RPPlaybackController(Context context, AttributeSet attrs) {
        // Passes 0 as defStyleAttr, so no theme default style is applied.
        this(context, attrs, 0);

    }

    RPMainApplication rpApp = RPMainApplication.getInstance();


    /**
     * Pushes vm into the binding. It is called on attach, from bind and after the favourites flag
     * changes, and it returns early when there is no binding.
     */
    private void bindToLayout() {
        if (binding == null) return;
        binding.setViewModel(vm);
    }

    private ValueAnimator.AnimatorUpdateListener mFocusUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            setSearchOrbZ(animation.getAnimatedFraction());
        }
    };


    private void animateOnFocus(boolean hasFocus) {
        startShadowFocusAnimation(hasFocus, mScaleDurationMs);
    }

    /**
     * The 0-to-1 animator is created once and reused: it plays forward on gaining focus and
     * reverses from its current point on losing focus. Each frame's fraction goes to
     * setSearchOrbZ.
     */
    private void startShadowFocusAnimation(boolean gainFocus, int duration) {
        if (mShadowFocusAnimator == null) {
            mShadowFocusAnimator = ValueAnimator.ofFloat(0f, 1f);
            mShadowFocusAnimator.addUpdateListener(mFocusUpdateListener);
        }
        if (gainFocus) mShadowFocusAnimator.start();
        else mShadowFocusAnimator.reverse();
        mShadowFocusAnimator.setDuration(duration);
    }

    @Override
    public TitleViewAdapter getTitleViewAdapter() {
        return mTitleViewAdapter;
    }

    public void focusOnSearch() {
        binding.searchOrbView.requestFocus();
    }

    public void setBrowseFrameLayout(BrowseFrameLayout browseFrameLayout) {
        this.browseFrameLayout = browseFrameLayout;
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Only gaining focus is handled here; leaving the bar is detected in onFocusSearch.
        if (gainFocus) {
            onGainFocus();
        }
    }

    /**
     * If no frame has been set, only the interface call and the move to the search orb run.
     * Passing focus to the orb means the container itself does not keep focus.
     */
    public void onGainFocus() {
        if (titleBarInterface != null) titleBarInterface.onTitleBarSelected(true);
        if (browseFrameLayout != null) {
            //          save the frame focus listener here so we can
            //          reset it on titlebar down.
            browseFrameFocusListener = browseFrameLayout.getOnFocusSearchListener();
            browseFrameLayout.setOnFocusSearchListener(this);
        }
        focusOnSearch();
    }

    @Override
    public View onFocusSearch(View focused, int direction) {

        // Only FOCUS_DOWN ends title-bar mode; other directions leave this listener installed.
        if (direction == View.FOCUS_DOWN) {
//            restore the saved browse frame focus listener once we leave the titlebar.
            browseFrameLayout.setOnFocusSearchListener(browseFrameFocusListener);

            if (titleBarInterface != null) {
                titleBarInterface.onTitleBarSelected(false);
            }

        }

        // Returning null lets the frame fall back to its normal focus search instead of forcing a
        // target.
        return null;

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        bindToLayout();
    }

    @Override
    public void onDetachedFromWindow() {

        super.onDetachedFromWindow();
    }

    /**
     * Drops the interface, the frame and the saved listener, then asks the view model to clear
     * down.
     */
    public void cleanUp() {

        titleBarInterface = null;
        browseFrameLayout = null;
        browseFrameFocusListener = null;

        if (vm != null) vm.clearDown();
    }

    @Override
    public void launchSearchPage() {

        Intent searchIntent = new Intent(getContext(), RPTVSearchActivity.class);
        getContext().startActivity(searchIntent);

    }

    @Override
    public void launchNowPlayingPage() {
        Intent playbackIntent = new Intent(getContext(), RPTVPlaybackActivity.class);
        // The RECENT section type travels as the section_type extra. FLAG_ACTIVITY_CLEAR_TOP
        // finishes any activities above an existing playback activity in the task rather than
        // stacking a new one on top.
        playbackIntent.putExtra("section_type", RPSection.SectionType.RECENT);
        playbackIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getContext().startActivity(playbackIntent);
    }

    @Override
    public void bind(RPTitleBarVM vm) {
        // The title-bar model passed in is ignored; the controller's own view model is rebound
        // instead.
        bindToLayout();
    }
}
