/*
 * Declares the callbacks a categories onboarding screen uses: saving categories, reporting changed
 * selected ids and toggling continue.
 */
package uk.co.eldavan.base.manager.onboarding;

import java.util.List;

import uk.co.eldavan.base.controller.fragment.RPFragment;

public interface CategoriesOnBoardingFragmentCallback extends RPFragment.RPFragmentCallback {

    void onCategoriesSaved(List<String> categories);

    void onSelectedCategoryIdsChanged(List<String> categoryIds);

    void shouldShowContinue(boolean show);

}
