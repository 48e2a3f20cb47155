/*
 * Shows the privacy policy page from a URL passed in the arguments. The URL is optional; when
 * there are no arguments, null is passed to the view model's init. Toasts and the media router are
 * ignored here.
 */
package uk.co.eldavan.base.controller.fragment.gdpr;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.fragment.RPFragment;
import uk.co.eldavan.base.databinding.FragmentRpprivacyPolicyBinding;
import uk.co.eldavan.base.viewmodel.fragment.gdpr.RPPrivacyPolicyFragmentVM;

public class RPPrivacyPolicyFragment extends RPFragment<RPPrivacyPolicyFragmentVM, RPPrivacyFragmentCallback, FragmentRpprivacyPolicyBinding> implements RPPrivacyPolicyFragmentVM.ViewInterface {

    public static final String EXTRA_PRIVACY_URL = "privacy_url";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rpprivacy_policy, container, false);
        rootView = binding.getRoot();
        // The base onCreateView runs only after binding and rootView are assigned, so the base
        // call sees both already set.
        super.onCreateView(inflater, container, savedInstanceState);

        Bundle args = getArguments();
        // The URL stays null when there are no arguments or when the key is absent, and that null
        // is passed on to the view model.
        String privacyURL = null;

        if (args != null) {
            privacyURL = args.getString(EXTRA_PRIVACY_URL);
        }

        vm = new RPPrivacyPolicyFragmentVM();
        vm.setView(this);
        vm.init(rpApp, privacyURL);

        return rootView;
    }

    @Override
    public void initMediaRouter() { /* do nothing */ }

    @Override
    public void bindData(RPPrivacyPolicyFragmentVM vm) {
        binding.setViewModel(vm);
    }

    @Override
    public void toast(int resId) { /* do nothing */ }

}
