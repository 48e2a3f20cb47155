/*
 * Marker callback type for the privacy policy fragment, adding nothing to the base.
 */
package uk.co.eldavan.base.controller.fragment.gdpr;

import uk.co.eldavan.base.controller.fragment.RPFragment;

public interface RPPrivacyFragmentCallback extends RPFragment.RPFragmentCallback {
}
