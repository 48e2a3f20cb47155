package uk.co.eldavan.base.controller.fragment.moremenu;

import uk.co.eldavan.base.controller.fragment.RPFragment;

/**
 * Defines the callbacks that {@link MoreMenuSheetDialogFragment} will receive
 * when more menu or fragment related actions occur. The {@link RPFragment.RPFragmentCallback} interface
 * is implemented by the hosting {@link android.app.Activity}.
 *
 * @see MoreMenuSheetDialogFragment
 */

public interface MoreMenuSheetDialogCallback extends RPFragment.RPFragmentCallback {
}
