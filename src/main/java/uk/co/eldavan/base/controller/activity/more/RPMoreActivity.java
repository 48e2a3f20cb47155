/*
 * Shows a "more" page on the playbar base activity. It reads a title and a section type from the
 * launching intent's extras and sets the title. It passes both to its view model, which calls back
 * to bind itself to the layout and to load a fragment. The same extras bundle is kept and handed
 * to the fragment as its arguments, so the fragment sees every value the caller sent.
 */
package uk.co.eldavan.base.controller.activity.more;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.renvolia.framework.chromecast.AimChromecast;
import com.renvolia.framework.utils.AIMFragmentTransaction;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.activity.playbar.RPPlaybarActivity;
import uk.co.eldavan.base.controller.fragment.more.RPMoreFragment;
import uk.co.eldavan.base.controller.fragment.more.RPMoreFragmentCallback;
import uk.co.eldavan.base.databinding.ActivityRpmoreBinding;
import uk.co.eldavan.base.model.section.RPSection;
import uk.co.eldavan.base.utils.RPDataBindingComponent;
import uk.co.eldavan.base.utils.RPViewUtils;
import uk.co.eldavan.base.viewmodel.activity.more.RPMoreActivityVM;

public class RPMoreActivity
        extends RPPlaybarActivity<RPMoreActivityVM, ActivityRpmoreBinding>
        implements RPMoreActivityVM.ViewInterface, RPMoreFragmentCallback {

    /**
     * Extras key for the page title; the title is read here and also reaches the fragment inside
     * the forwarded bundle.
     */
    public static final String MORE_PAGE_TITLE = "more_page_title";

    /**
     * The launching intent's extras, kept for use as fragment arguments; null when the intent
     * carried none.
     */
    private Bundle bundle;
    /**
     * Stays null when there are no extras; otherwise it holds the enum that getEnum maps from the
     * stored int.
     */
    private RPSection.SectionType sectionType;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Returning here leaves binding and vm unset, so nothing below may run on a destroyed
        // application.
        if (hasAppBeenDestroyed()) return;

        String title = null;
        bundle = getIntent().getExtras();
        if (bundle != null) {
            title = bundle.getString(MORE_PAGE_TITLE);
            // A missing section_type falls back to 0 before being mapped to an enum value.
            sectionType = RPSection.SectionType.getEnum(bundle.getInt("section_type", 0));
        }
        // With no extras the title is null.
        setTitle(title);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_rpmore, RPDataBindingComponent.getInstance(rpApp));
        setSupportActionBar(binding.toolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        vm = new RPMoreActivityVM();
        vm.setView(this);
        vm.init(rpApp, title, sectionType);
    }

    @Override
    public void bindData(final RPMoreActivityVM vm) {
        binding.setViewModel(vm);
    }

    @Override
    public void initMediaRouter() {
        // The cast button is configured only when casting is enabled; the base media-router setup
        // runs in every case.
        if (chromecastEnabled) {
            binding.mediaRouterButton.setRemoteIndicatorDrawable(RPViewUtils.getMediaRouteButtonDrawable(this));
            AimChromecast.getInstance().addMediaRouterButton(binding.mediaRouterButton);
        }
        super.initMediaRouter();
    }

    @Override
    public void loadMoreFragment() {
        // The fragment receives the whole extras bundle, including title and section type, as its
        // arguments; null is passed when the intent had no extras.
        new AIMFragmentTransaction.Builder(RPMoreFragment.class, this)
                .setArgs(bundle)
                .build()
                .execute();
    }

    @Override
    public void loadMoreShowFragment() {
        // Opens the same fragment class with the same bundle as loadMoreFragment.
        new AIMFragmentTransaction.Builder(RPMoreFragment.class, this)
                .setArgs(bundle)
                .build()
                .execute();
    }

}
