/*
 * Shows the privacy policy before the app proper and then sends the user on to the home screen or
 * exits. The view model supplies the policy URL and calls back to show it in a fragment, bind the
 * layout, exit, or launch the phone or TV home activity. Each new policy fragment replaces the
 * previous one while the content is hidden, then fades in once attached. The launchingHome flag
 * links the launch methods to the exit handling, so finishing on the way home is not treated as
 * leaving the app.
 */
package uk.co.eldavan.base.controller.activity.gdpr;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.activity.RPActivity;
import uk.co.eldavan.base.controller.fragment.gdpr.RPPrivacyFragmentCallback;
import uk.co.eldavan.base.controller.fragment.gdpr.RPPrivacyPolicyFragment;
import uk.co.eldavan.base.databinding.ActivityRpprivacyPolicyBinding;
import uk.co.eldavan.base.utils.RPDataBindingComponent;
import uk.co.eldavan.base.viewmodel.activity.gdpr.RPPrivacyPolicyActivityVM;

public class RPPrivacyPolicyActivity extends RPActivity<RPPrivacyPolicyActivityVM, ActivityRpprivacyPolicyBinding> implements RPPrivacyPolicyActivityVM.ViewInterface, RPPrivacyFragmentCallback {

    /**
     * Extras from the launching intent, kept so launchHome can pass them on to the home activity.
     */
    private Bundle extras;

    /**
     * Set by the launch methods just before they finish, and read by handlePotentialAppExit.
     */
    private boolean launchingHome;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (hasAppBeenDestroyed()) {
            return;
        }

        extras = getIntent().getExtras();

        binding = DataBindingUtil.setContentView(this, R.layout.activity_rpprivacy_policy, RPDataBindingComponent.getInstance(rpApp));

        vm = new RPPrivacyPolicyActivityVM();
        vm.setView(this);
        vm.init(rpApp);
    }

    @Override
    public void loadPrivacyPolicyFragment(String privacyURL)
    {
        // Content stays hidden until onAttachFragment fades it back in.
        binding.scrollView.setAlpha(0);

        Bundle bundle = new Bundle();
        bundle.putString("privacy_url", privacyURL);

        // Only one policy fragment is kept: any earlier one is removed before the new one is
        // attached.
        if (mCurrentFragment != null)
        {
            removeFragment(mCurrentFragment, null);
        }

        RPPrivacyPolicyFragment fragment = new RPPrivacyPolicyFragment();
        fragment.setArguments(bundle);

        attachFragment(R.id.lytContentFrame,
                fragment,
                RPPrivacyPolicyFragment.class.toString(),
                false,
                null);

        commitTransactions();

        // Tracked so the next load can remove this fragment.
        mCurrentFragment = fragment;
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        if (binding != null && binding.scrollView != null)
        {
            // Posting defers the fade until the view's next message loop pass, which may be after
            // the activity has been destroyed, hence the check inside.
            binding.scrollView.post(new Runnable() {
                @Override
                public void run() {
                    if (destroyed) {
                        return;
                    }

                    // Starting from the alpha 0 set in loadPrivacyPolicyFragment, the content
                    // waits 500 ms and then fades in over 500 ms, so it is fully visible about one
                    // second after the post runs.
                    binding.scrollView.animate()
                            .alpha(1f)
                            .setStartDelay(500L)
                            .setDuration(500L)
                            .start();
                }
            });
        }
    }

    @Override
    public void bindData(RPPrivacyPolicyActivityVM vm) {
        binding.setViewModel(vm);
    }

    @Override
    public void exitApp() {
        finish();
    }

    @Override
    public void launchHome() {

        if (rpApp == null) {
            return;
        }

        launchingHome = true;

        Intent intent = new Intent(this, rpApp.getHomeActivityClass());
        // With these flags, a home instance already at the top of the task receives the intent
        // through onNewIntent instead of being recreated, and activities above an existing
        // instance are cleared.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (extras != null)
        {
            intent.putExtras(extras);
        }
        startActivity(intent);
        finish();
        // Called after finish so the fade replaces the default transition for this switch.
        overridePendingTransition(R.anim.fade_in_short, R.anim.fade_out_short);
    }

    @Override
    public void launchTVHome() {
        if (rpApp == null) {
            return;
        }

        launchingHome = true;

        // Unlike the phone path, the saved extras are not forwarded to the TV home activity.
        Intent intent = new Intent(this, rpApp.getHomeTVActivityClass());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.fade_in_short, R.anim.fade_out_short);
    }

    @Override
    protected void handlePotentialAppExit()
    {
        // The activity is finishing because home was launched, so the base class exit handling is
        // skipped.
        if (launchingHome)
        {
            return;
        }

        super.handlePotentialAppExit();
    }
}
