/*
 * Title bar for leanback browse screens, holding a search orb and a now-playing card, handed to
 * the browse framework through a TitleViewAdapter. The constructor inflates the data-bound layout
 * and reads zoom, duration and elevation values from resources. It also creates an RPTitleBarVM,
 * which calls back here to bind or to open the search or playback activity. When the bar gains
 * focus it notifies the TitleBarInterface, passes focus to the orb and takes over the
 * BrowseFrameLayout's focus search until focus moves down.
 */
package uk.co.eldavan.base.tv.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.leanback.widget.BrowseFrameLayout;
import androidx.leanback.widget.SearchOrbView;
import androidx.leanback.widget.TitleViewAdapter;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.databinding.RpTitleviewLayoutBinding;
import uk.co.eldavan.base.model.section.RPSection;
import uk.co.eldavan.base.tv.activity.RPTVPlaybackActivity;
import uk.co.eldavan.base.tv.activity.RPTVSearchActivity;
import uk.co.eldavan.base.tv.viewmodel.RPTitleBarVM;
import uk.co.eldavan.base.utils.RPDataBindingComponent;

public class RPTitleBarView
        extends RelativeLayout
        implements TitleViewAdapter.Provider, RPTitleBarVM.ViewInterface, BrowseFrameLayout.OnFocusSearchListener {
    /**
     * Receives selection changes: true when the bar gains focus, false when focus searches
     * downward out of it.
     */
    public void setTitleBarInterface(TitleBarInterface titleBarInterface) {
        this.titleBarInterface = titleBarInterface;
    }


    public TitleBarInterface titleBarInterface;
    private final RpTitleviewLayoutBinding binding;
    private BrowseFrameLayout browseFrameLayout;
    private BrowseFrameLayout.OnFocusSearchListener browseFrameFocusListener;

    private final View.OnFocusChangeListener onNowPlayingFocusChange = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
                animateOnFocus(hasFocus);
        }
    };

    private final View root;
    private final float mFocusedZoom;

    private final int mPulseDurationMs;
    private final int mScaleDurationMs;
    private final int mFocusedZ;
    private final int mUnfocusedZ;
    private ValueAnimator mShadowFocusAnimator;
    RPMainApplication rpApp = RPMainApplication.getInstance();
    private RPTitleBarVM vm;


    public RPTitleBarView(Context context) {
        this(context, null);
    }

    public RPTitleBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RPTitleBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with attachToParent true, so the layout becomes a child of this RelativeLayout.
        this.binding = DataBindingUtil.inflate(inflater, R.layout.rp_titleview_layout, this, true, RPDataBindingComponent.getInstance(this.getContext()));
        root = binding.getRoot();
        // Read with base 1, so the stored fraction is used as a plain scale factor.
        mFocusedZoom = context.getResources().getFraction(R.fraction.now_playing_focused_zoom,1,1);
        // The durations and Z elevations reuse leanback's search-orb values, so the now-playing
        // card animates like the orb.
        mPulseDurationMs = context.getResources().getInteger(androidx.leanback.R.integer.lb_search_orb_pulse_duration_ms);
        mScaleDurationMs = context.getResources().getInteger(androidx.leanback.R.integer.lb_search_orb_scale_duration_ms);
        mFocusedZ = context.getResources().getDimensionPixelSize(androidx.leanback.R.dimen.lb_search_orb_focused_z);
        mUnfocusedZ = context.getResources().getDimensionPixelSize(androidx.leanback.R.dimen.lb_search_orb_unfocused_z);



        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RPTitleBarView);

        boolean nowPlayingFocusable = a.getBoolean(R.styleable.RPTitleBarView_nowPlayingFocusable, true);

        a.recycle();
        binding.nowPlayingCard.setOnFocusChangeListener(onNowPlayingFocusChange);
        setFocusable(true);
        setSearchOrbZ(0.0f);

        vm = new RPTitleBarVM(rpApp,  nowPlayingFocusable);
        vm.setView(this);

    }
    private void setSearchOrbZ(float fraction) {
        if (binding == null) {
            return ;
        }

        // Interpolates the card's Z from mUnfocusedZ at fraction 0 to mFocusedZ at fraction 1; for
        // example, with 1 px and 3 px, fraction 0.5 gives 1 + 0.5 × 2 = 2.
        ShadowHelper.getInstance().setZ(binding.nowPlayingCard, mUnfocusedZ + fraction * (mFocusedZ -
                mUnfocusedZ));
    }





    private void bindToLayout() {
       if (binding == null) return;

       // Attaching the view model lets the layout's binding expressions read it; this runs on
       // attach and whenever the view model asks to bind.
       binding.setViewModel(vm);
    }


    private void animateOnFocus(boolean hasFocus) {
        // When unfocused, the card shrinks to 0.7 rather than returning to 1.0, so it sits smaller
        // than its layout size until focused.
        float endScale = hasFocus ? mFocusedZoom : 0.7f;
        binding.nowPlayingCard.animate().scaleX(endScale)
                .scaleY(endScale)
                .setDuration(mScaleDurationMs).start();
        startShadowFocusAnimation(hasFocus, mScaleDurationMs);
    }


    private void startShadowFocusAnimation(boolean hasFocus, int delay) {
        // Built once on the first focus change; gaining focus runs it from 0 to 1 and losing focus
        // reverses it back to 0, with each update feeding setSearchOrbZ.
        if (mShadowFocusAnimator == null) {
            mShadowFocusAnimator = ValueAnimator.ofFloat(0f, 1f);
            mShadowFocusAnimator.addUpdateListener(mFocusUpdateListener);
        }
        if (hasFocus) {
            mShadowFocusAnimator.start();
        } else {
            mShadowFocusAnimator.reverse();
        }
        mShadowFocusAnimator.setDuration(delay);
    }


    private final ValueAnimator.AnimatorUpdateListener mFocusUpdateListener = new ValueAnimator.
            AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            setSearchOrbZ(animation.getAnimatedFraction());
        }
    };

    private final TitleViewAdapter mTitleViewAdapter = new TitleViewAdapter() {
        // Title text and badge drawables from the browse framework are not displayed by this bar.
        @Override
        public void setTitle(CharSequence titleText) {
        }

        @Override
        public void setBadgeDrawable(Drawable drawable) {

        }

        @Override
        public void setSearchAffordanceColors(
                SearchOrbView.Colors colors) {
            super.setSearchAffordanceColors(colors);
            binding.searchOrbView.setOrbColor(colors.color);
        }

        @Override
        public void setOnSearchClickedListener(View.OnClickListener listener) {
            binding.searchOrbView.setOnClickListener(listener);
        }

        @Override
        public View getSearchAffordanceView() {
            return binding.searchOrbView;
        }

        @Override
        public void updateComponentsVisibility(int flags) {
            int visibility;
            // Only the search bit of the flags is honoured; a hidden orb uses INVISIBLE, so it
            // keeps its layout space.
            if ((flags & SEARCH_VIEW_VISIBLE) == SEARCH_VIEW_VISIBLE) {
                visibility = View.VISIBLE;
            } else {
                visibility = View.INVISIBLE;
            }

            binding.searchOrbView.setVisibility(visibility);
        }

    };
    @Override
    public TitleViewAdapter getTitleViewAdapter() {
        return mTitleViewAdapter;
    }


    public void focusOnSearch() {
       binding.searchOrbView.requestFocus();
    }


    /**
     * Must be set before the bar gains focus, or focus interception is skipped.
     */
    public void setBrowseFrameLayout(BrowseFrameLayout browseFrameLayout) {
        this.browseFrameLayout = browseFrameLayout;
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus)
            onGainFocus();
    }

    public void onGainFocus() {
        if(titleBarInterface != null) titleBarInterface.onTitleBarSelected(true);
        if (browseFrameLayout != null){
            // Intercept focus search until focus leaves the title bar downwards
            browseFrameFocusListener = browseFrameLayout.getOnFocusSearchListener();
            browseFrameLayout.setOnFocusSearchListener(this);
        }
        focusOnSearch();
    }

    @Override
    public View onFocusSearch(View view, int direction) {
        // Only a downward move ends interception; other directions keep this listener installed
        // and leave the selection state unchanged.
        if (direction == FOCUS_DOWN) {
            browseFrameLayout.setOnFocusSearchListener(browseFrameFocusListener);
            if(titleBarInterface != null) titleBarInterface.onTitleBarSelected(false);
        }
        // Returning null lets the frame's normal focus search pick the next view in every
        // direction.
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
     * Breaks the links from the card, the host screen and the view model back to this view; after
     * this, gaining focus no longer notifies a TitleBarInterface.
     */
    public void  cleanUp() {
        if (binding != null) {
            binding.nowPlayingCard.setOnFocusChangeListener(null);
        }

        titleBarInterface = null;
        browseFrameLayout=null;
        browseFrameFocusListener =null;

        if (vm != null) {
            vm.clearDown();
        }

    }




    @Override
    public void launchSearchPage() {
        Intent intent = new Intent(getContext(), RPTVSearchActivity.class);
        getContext().startActivity(intent);
    }



    @Override
    public void launchNowPlayingPage() {
        Intent intent = new Intent(getContext(), RPTVPlaybackActivity.class);
        // With CLEAR_TOP, an existing playback activity in the task is reused and the activities
        // above it are closed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The section type travels as an enum ordinal, so the receiver must decode it with the
        // same enum order.
        intent.putExtra("section_type", RPSection.SectionType.RECENT.ordinal());
        getContext().startActivity(intent);
    }

    @Override
    public void bind(RPTitleBarVM vm) {
        bindToLayout();
    }
}
