/*
 * View model for the privacy policy screen, where declining takes two steps. init loads the normal
 * policy page. The first decline sets declined and loads the decline page; a second decline cleans
 * up the app and exits. accept records acceptance and opens the TV or the normal home screen.
 */
package uk.co.eldavan.base.viewmodel.activity.gdpr;

import androidx.databinding.Bindable;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.viewmodel.activity.RPActivityVM;

public class RPPrivacyPolicyActivityVM extends RPActivityVM<RPPrivacyPolicyActivityVM.ViewInterface> {

    /**
     * Boxed, but never set to null here, so unboxing it in init and decline cannot fail on null.
     */
    @Bindable public Boolean declined = Boolean.FALSE;


    @Override
    public void init(final RPMainApplication rpApp) {
        super.init(rpApp);
        bindData();
        init(rpApp, declined);

    }

    /**
     * Picks the decline or the normal policy address from the flag, notifies the binding, and asks
     * the view to load that address. A null app skips all of this.
     */
    private void init(final RPMainApplication rpApp, final Boolean declined) {
        if (rpApp == null) return;
        String url = declined ?
                rpApp.getPrivacyPolicyDeclineUrl() :
                rpApp.getPrivacyPolicyUrl();
        notifyPropertyChanged(BR.declined);
        loadPrivacyPolicyFragment(url);
    }

    private void loadPrivacyPolicyFragment(final String url) {
        if (view == null) return;
        view.loadPrivacyPolicyFragment(url);
    }

    public void accept() {
        declined = Boolean.FALSE;
        setHaveAcceptedPrivacyPolicy();
        if (isTV()) {
            launchTVHome();
        } else {
            launchHome();
        }
    }

    private boolean isTV() {
        if (rpApp == null) return false;
        return rpApp.isTV();
    }


    private void setHaveAcceptedPrivacyPolicy() {
        if (rpApp == null) return;
        rpApp.setHaveAcceptedPrivacyPolicy();
    }

    private void launchHome() {
        if (view == null) return;
        view.launchHome();
    }
    private void launchTVHome() {
        if (view == null) return;
        view.launchTVHome();
    }

    public void decline() {
       // Example: the first tap sees FALSE and shows the decline page; a second tap sees TRUE and
       // exits the app.
       if (declined) {
           cleanUpApp();
           closeApp();
       } else {
           declined = Boolean.TRUE;
           init(rpApp, Boolean.TRUE);
       }
    }

    private void cleanUpApp() {
        if (rpApp == null) return;
        rpApp.clean();
    }

    private void closeApp() {
        if (view == null) return;
        view.exitApp();
    }

    @Override
    public void doClearDown() {
        super.doClearDown();
    }

    public interface ViewInterface extends RPActivityVM.ViewInterface<RPPrivacyPolicyActivityVM> {
        void loadPrivacyPolicyFragment(String url);

        void launchHome();

        void launchTVHome();
        void exitApp();

    }

}
