/*
 * Screen that shows one service section beneath the play bar. The service id and a section type
 * ordinal arrive as intent extras; setView then replaces the view model and loads RPShowFragment
 * with those values as arguments. A new intent delivered to a running instance repeats the same
 * steps, so one activity can switch between shows.
 */
package uk.co.eldavan.base.controller.activity.show;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.renvolia.framework.utils.AIMFragmentTransaction;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.activity.playbar.RPPlaybarActivity;
import uk.co.eldavan.base.controller.fragment.show.RPShowFragment;
import uk.co.eldavan.base.controller.fragment.show.RPShowFragmentCallback;
import uk.co.eldavan.base.databinding.ActivityRpshowBinding;
import uk.co.eldavan.base.utils.RPDataBindingComponent;
import uk.co.eldavan.base.viewmodel.activity.show.RPShowActivityVM;

public class RPShowActivity extends RPPlaybarActivity<RPShowActivityVM, ActivityRpshowBinding>
        implements RPShowActivityVM.ViewInterface,
        RPShowFragmentCallback {

    /**
     * Extra keys read in applyExtras; SECTION_TYPE is also reused as the fragment's argument key,
     * while the service id is passed under its own literal key.
     */
    public static final String SERVICE_OD_ID = "service_od_id";
    public static final String SECTION_TYPE = "section_type";

    private String serviceIdOd;
    private DisplayMetrics mMetrics;
    private int sectionTypeOrdinal;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (hasAppBeenDestroyed()) return;

        // apply extras
        applyExtras(getIntent().getExtras());

        // data binding
        binding = DataBindingUtil.setContentView(this, R.layout.activity_rpshow, RPDataBindingComponent.getInstance(rpApp));
        // set content behind status bar
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(0x30000000);
        // get metrics
        mMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(mMetrics);
        // set the view
        setView();
    }

    @Override
    public void initMediaRouter() {
        super.initMediaRouter();
    }

    /**
     * <h1>applyExtras</h1>
     * <p>
     * Apply the activity extras
     * </p>
     *
     * @param args
     */
    private void applyExtras(Bundle args) {
        // apply extras
        serviceIdOd = null;
        // Fields are reset first so values from an earlier intent never carry over; with no
        // extras, or missing keys, the id is null and the ordinal 0.
        sectionTypeOrdinal = 0;
        if (args != null) {
            serviceIdOd = args.getString(SERVICE_OD_ID);
            sectionTypeOrdinal = args.getInt(SECTION_TYPE);
        }
    }

    /**
     * <h1>setView</h1>
     * <p>
     * Create and set the view model
     * </p>
     */
    private void setView() {
        // The old view model is cleared down before it is replaced, which matters when setView
        // runs again from onNewIntent.
        if (vm != null) vm.clearDown();
        // create the vm and init
        vm = new RPShowActivityVM();
        vm.setView(this);
        vm.init(rpApp);
        // set the fragment
        Bundle args = new Bundle();
        // The fragment receives the id under "service_id", not under SERVICE_OD_ID.
        args.putString("service_id", serviceIdOd);
        args.putInt(RPShowActivity.SECTION_TYPE, sectionTypeOrdinal);
        new AIMFragmentTransaction.Builder(RPShowFragment.class, RPShowActivity.this)
                .setArgs(args)
                .build()
                .execute();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // apply extras
        applyExtras(intent.getExtras());
        // Rebuilds the view model and fragment from the new extras; getIntent() still returns the
        // launch intent because setIntent is not called here.
        setView();
    }

    @Override
    public void bindData(RPShowActivityVM vm) {
        // set the view models
        binding.setViewModel(vm);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
