package uk.co.eldavan.base.controller.fragment.episode;

import uk.co.eldavan.base.controller.fragment.RPFragment;

/**
 * <h1>RPEpisodeFragmentCallback</h1>
 * <p> Fragments use callbacks to request parent activities to do things </p>
 */
public interface RPEpisodeFragmentCallback extends RPFragment.RPFragmentCallback {
}
