/*
 * Builds a section header's backdrop and exposes it as bindable properties: a cropped, masked
 * service image over a solid color, plus a separate bottom color. setHeaderBackground picks a
 * color hint and an image URL from a service according to the section type. The image is then
 * fetched through the listener and finished later in applyBackground, which crops it, may extract
 * a Palette color, scales it and masks it. Display metrics and the mask bitmap come from the
 * listener and are rebuilt whenever the application's device configuration changes; station
 * headers also redraw when the current service's now-playing image URL changes. doClearDown
 * detaches these observers and recycles the mask.
 */
package uk.co.eldavan.base.viewmodel.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import androidx.databinding.Bindable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.palette.graphics.Palette;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.devices.RPDevicesManager;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.model.section.RPSection;
import uk.co.eldavan.base.utils.RPViewUtils;
import uk.co.eldavan.base.utils.maskeddrawable.MaskedDrawablePorterDuffSrcIn;
import uk.co.eldavan.base.viewmodel.ViewModel;

public class RPHeaderVM extends ViewModel {

    //region Variables
    private Bitmap backgroundMask;
    /**
     * Created once in the constructor and refilled in place by the listener on each configuration
     * change; while it is null, setHeaderBackground and applyBackground do nothing.
     */
    private DisplayMetrics displayMetrics;
    private RPMainApplication rpApp;
    /**
     * Color used by the default (no service) state; if null, that state only hides the logo image
     * and leaves the color drawable as it was.
     */
    private final Integer rpColor;
    /**
     * Base drawable that RPViewUtils.colorDrawable recolors each time a background color is
     * chosen.
     */
    private final Drawable defaultImgVwLogoColorBackgroundDrawable;
    private ObservableField<RPDevicesManager.DeviceConfiguration> deviceConfigurationObservable;
    /**
     * Redraws for the new screen size: current service if one has been set, otherwise the default
     * state.
     */
    private Observable.OnPropertyChangedCallback onConfigurationChangeCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            // Metrics must be refilled before the mask is rendered, because the mask width is read
            // from them.
            applyDisplayMetrics(RPHeaderVM.this.displayMetrics);
            setBackgroundMask(RPHeaderVM.this.rpApp);
            if (currentService == null) {
                setDefaultHeaderBackground();
            } else {
                setHeaderBackground(currentService, headerBottomColor);
            }
        }
    };
    private int maskHeightPx;
    private final boolean squareMask;
    /**
     * Chooses where setHeaderBackground takes its colors from, and whether now-playing image
     * changes trigger a redraw.
     */
    private final RPSection.SectionType sectionType;
    /**
     * Starts as the background resource color; inside this class it is only ever replaced with
     * non-null values.
     */
    @Bindable
    public Integer headerBottomColor;
    /**
     * Service whose nowPlayingImageUrl is observed; it stays set when a null service is passed
     * later.
     */
    private Services.Service currentService;
    /**
     * Only station page headers react; their image and colors are fetched again for the same
     * service.
     */
    private Observable.OnPropertyChangedCallback onNowPlayingImageChangedCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            if (sectionType == RPSection.SectionType.STATION_PAGE_HEADER) {
                if (currentService == null) {
                    setDefaultHeaderBackground();
                } else {
                    setHeaderBackground(currentService, headerBottomColor);
                }
            }


        }
    };
    /**
     * Supplies metrics, loads images and receives the chosen color; after doClearDown nulls it,
     * those requests are skipped.
     */
    private HeaderSectionListener listener;
    @Bindable
    public Drawable imgVwLogoDrawable;
    @Bindable
    public Drawable imgVwLogoColorBackgroundDrawable;
    /**
     * 1 at start, 0 in the default state, 0.4 once an image has been applied.
     */
    @Bindable
    public float imgViewLogoAlpha = 1;
    //endregion

    //region Interfaces
    public interface HeaderSectionListener {

        /**
         * requests drawable at the network callback level
         * @param url - the url to the header drawable asset
         * @param callback - callback is invoked when the configured drawable is supplied by the controller.
         */
        void getHeaderImageDrawable(final String url, final RPHomeHeaderSectionVM.HeaderImageCallback callback);

        /**
         * supplies configured display metrics from controller.
         * @param displayMetrics - metrics to be filled in by the controller
         */
        void applyDisplayMetrics(DisplayMetrics displayMetrics);

        /**
         * callback supplying the chosen background color
         * @param colorInt - desired color int
         */
        void backgroundColorSet(int colorInt);
    }
    //endregion

    //region Constructors
    public RPHeaderVM(RPMainApplication mainApplication,
                      int maskHeightPx,
                      final Drawable defaultImgVwLogoColorBackgroundDrawable,
                      final Integer rpColor,
                      final HeaderSectionListener listener,
                      final boolean squareMask,
                      final RPSection.SectionType sectionType) {
        this.rpApp = mainApplication;
        this.squareMask = squareMask;
        this.sectionType = sectionType;
        // Subscribes to device configuration changes only when the application exposes them;
        // doClearDown removes this callback.
        if (!(mainApplication == null)) {
            deviceConfigurationObservable = mainApplication.getDeviceConfigurationObservable();
            if (!(deviceConfigurationObservable == null)) {
                deviceConfigurationObservable.addOnPropertyChangedCallback(onConfigurationChangeCallback);
            }
        }

        this.maskHeightPx = maskHeightPx;
        this.defaultImgVwLogoColorBackgroundDrawable = defaultImgVwLogoColorBackgroundDrawable;
        this.rpColor = rpColor;
        this.listener = listener;

        // This is the value the one-argument setHeaderBackground passes on until a service color
        // replaces it.
        headerBottomColor = RPMainApplication.getInstance().getResources().getColor(R.color.background);

        // The listener is assigned above because applyDisplayMetrics asks it to fill these
        // metrics; without a listener widthPixels stays 0.
        DisplayMetrics dm = new DisplayMetrics();
        applyDisplayMetrics(dm);
        // The field is set before setBackgroundMask, which skips rendering while it is null.
        this.displayMetrics = dm;
        setBackgroundMask(mainApplication);
    }
    //endregion

    //region Accessor
    /**
     * sets the background mask drawable
     * @param mainApplication - context used to render the mask vector drawable
     */
    private void setBackgroundMask(final RPMainApplication mainApplication) {
        if (!(mainApplication == null) && !(displayMetrics == null)) {
            // Renders the square or curved vector mask from maskHeightPx and the current screen
            // width.
            Bitmap maskBitmapFromVectorDrawableHelper = RPViewUtils.getBitmapFromVectorDrawable(mainApplication,
                    (squareMask ? R.drawable.header_drawable_square : R.drawable.header_drawable_curved),
                    Math.round(maskHeightPx),
                    displayMetrics.widthPixels);
            this.backgroundMask = maskBitmapFromVectorDrawableHelper;
        }
    }

    /**
     * applies display metrics
     * @param dm - configured display metrics
     */
    private void applyDisplayMetrics(final DisplayMetrics dm) {
        // Without a listener the metrics keep whatever values they already hold.
        if(!(listener == null)) {
            listener.applyDisplayMetrics(dm);
        }
    }
    //endregion

    //region Background
    public void setHeaderBackground(final Services.Service service) {
        // Reuses the current bottom color, which is the resource color until a service color
        // replaces it.
        setHeaderBackground(service, headerBottomColor);
    }

    /**
     * handles the percolation of the header background to the users device
     * @param service - Service object - pulls necessary information for station background
     *                Main backgroundColor obtained via service.getBackgroundColorHint()
     *                                  imgUrl obtained via service.getImageUrl()
     * @param headerBottomColor - formatted background color supplied by parent view-model
     */
    public void setHeaderBackground(final Services.Service service, Integer headerBottomColor) {
        if (displayMetrics == null) {
            return;
        }
        // Stops observing the previous service first, so only the newest service's image URL
        // change triggers a redraw.
        if(!(currentService == null)){
            currentService.nowPlayingImageUrl.removeOnPropertyChangedCallback(onNowPlayingImageChangedCallback);
        }
        String backgroundColorHint;
        String imgUrl = null;
        Integer background = null;
        if (service == null) {
            setDefaultHeaderBackground();
        } else {
            service.nowPlayingImageUrl.addOnPropertyChangedCallback(onNowPlayingImageChangedCallback);
            currentService = service;
            if (sectionType == RPSection.SectionType.STATION_PAGE_HEADER) {
                imgUrl = service.getImageUrl();
                backgroundColorHint = service.getBackgroundColorHint();
                // Hints 2F2727, FFFFFF and 000000 count as no hint, which later lets
                // applyBackground take the color from the image palette; any other hint such as
                // "1A2B3C" becomes parseColor("#1A2B3C").
                if (backgroundColorHint != null && (backgroundColorHint.equals("2F2727") || backgroundColorHint.equals("FFFFFF") || backgroundColorHint.equals("000000"))) {
                    backgroundColorHint = null;
                }
                if (backgroundColorHint != null) {
                    background = RPViewUtils.parseColor("#" + backgroundColorHint);
                }
                // The bottom color is applied immediately, and passing it on non-null stops
                // applyBackground from replacing it with a palette color.
                if (headerBottomColor != null) {
                    setHeaderBottomBackgroundColor(null, headerBottomColor);
                }
                setHeaderBackground(imgUrl, background, headerBottomColor);
            }else if (sectionType == RPSection.SectionType.SHOW_PAGE_HEADER || sectionType == RPSection.SectionType.EPISODE_PAGE_HEADER){
                // Show and episode headers take the hint from the live service, and null when
                // there is none.
                Services.Service liveServ = service.getLiveService();
                if(liveServ != null) {
                    backgroundColorHint = liveServ.getBackgroundColorHint();
                    if (backgroundColorHint != null && (backgroundColorHint.equals("2F2727") || backgroundColorHint.equals("FFFFFF") || backgroundColorHint.equals("000000"))) {
                        backgroundColorHint = null;
                    }
                }else{
                    backgroundColorHint = null;
                }
                if (backgroundColorHint != null) {
                    background = RPViewUtils.parseColor("#" + backgroundColorHint);
                }

                imgUrl = service.getImageUrl();
                if (headerBottomColor != null) {
                    // Here the bottom color follows the hint color, not the supplied one; if the
                    // hint is null this returns early and applyBackground later uses the palette
                    // swatch for both colors.
                    setHeaderBottomBackgroundColor(null, background);
                }
                setHeaderBackground(imgUrl, background, background);
            } else {
                // Other types, such as NONE used by the home carousel header, read the hint from
                // the service itself, as station headers do.
                backgroundColorHint = service.getBackgroundColorHint();
                if (backgroundColorHint != null && (backgroundColorHint.equals("2F2727") || backgroundColorHint.equals("FFFFFF") || backgroundColorHint.equals("000000"))) {
                    backgroundColorHint = null;
                }
                if (backgroundColorHint != null) {
                    background = RPViewUtils.parseColor("#" + backgroundColorHint);
                }
                imgUrl = service.getImageUrl();
                if (headerBottomColor != null) {
                    setHeaderBottomBackgroundColor(null, headerBottomColor);
                }
                setHeaderBackground(imgUrl, background, headerBottomColor);
            }
        }
    }

    /**
     * handles default header layout state
     */
    private void setDefaultHeaderBackground() {
        // The default state hides the logo image entirely and clears it.
        imgViewLogoAlpha = 0;
        notifyPropertyChanged(BR.imgViewLogoAlpha);
        setBackgroundImage(null);
        // No URL is passed, so only rpColor is applied; nothing more changes if it is null.
        setHeaderBackground(null, rpColor, null);
    }

    /**
     * supplies callbacks and fetches image assets for set backgrounds
     * @param imgUrl
     * @param backgroundColor
     * @param headerBottomColor
     */
    private void setHeaderBackground(final String imgUrl, final Integer backgroundColor, final Integer headerBottomColor) {
        // Without an image URL only the color is shown, and a null color leaves everything
        // unchanged.
        if (imgUrl == null) {
            if (backgroundColor == null) {
                return;
            }
            setBackgroundImage(null);
            setBackgroundColor(null, backgroundColor);
        } else {
            if (!(listener == null)) {
                // Loading happens through the listener; colors and image are applied only when the
                // callback fires, and nothing happens without a listener.
                listener.getHeaderImageDrawable(imgUrl, new RPHomeHeaderSectionVM.HeaderImageCallback() {
                    @Override
                    public void onHeaderImageLoaded(Drawable drawable) {
                      applyBackground(backgroundColor, drawable, headerBottomColor);
                    }
                });
            }
        }
    }

    /**
     * constructs header background assets
     * @param backgroundColor
     * @param drawable
     * @param headerBottomColor
     */
    private void applyBackground(final Integer backgroundColor, final Drawable drawable, final Integer headerBottomColor) {
        if (displayMetrics == null) {
            return;
        }
        imgViewLogoAlpha = 0.4f;
        notifyPropertyChanged(BR.imgViewLogoAlpha);
        // The loaded drawable has to be a BitmapDrawable for this cast to succeed.
        Bitmap stationLogo = ((BitmapDrawable) drawable).getBitmap();
        // Keeps the central fifth of each side: a 500x300 logo gives cropWidth 200 and cropHeight
        // 120, so a 100x60 region starting at (200,120).
        int cropWidth = Math.round(((float) stationLogo.getWidth()) / 2.5f);
        int cropHeight = Math.round(((float) stationLogo.getHeight()) / 2.5f);
        Bitmap croppedStationLogo = Bitmap.createBitmap(stationLogo, cropWidth, cropHeight, stationLogo.getWidth() - (cropWidth * 2), stationLogo.getHeight() - (cropHeight * 2));
        Palette generate = null;

        // A palette is computed only when no explicit color was chosen.
        if (backgroundColor == null) {
            generate = new Palette.Builder(croppedStationLogo).generate();
        }
        // The swatch may be null; the two color setters then return early if the explicit color is
        // also null.
        Palette.Swatch swatch = generate == null ? null : generate.getDominantSwatch();
        // Stretched without filtering to the screen width and mask height so it lines up with the
        // mask.
        Bitmap scaleBitmap = Bitmap.createScaledBitmap(croppedStationLogo, displayMetrics.widthPixels, maskHeightPx, false);
        setBackgroundColor(swatch, backgroundColor);
        // A bottom color that is already known is never overridden by the image.
        if (headerBottomColor == null) {
            setHeaderBottomBackgroundColor(swatch, backgroundColor);
        }
        // Combines the scaled picture with the mask bitmap into the drawable bound as the logo
        // image.
        MaskedDrawablePorterDuffSrcIn maskedDrawablePorterDuffSrcIn = new MaskedDrawablePorterDuffSrcIn();
        maskedDrawablePorterDuffSrcIn.setPictureBitmap(scaleBitmap);
        maskedDrawablePorterDuffSrcIn.setMaskBitmap(backgroundMask);

        setBackgroundImage(maskedDrawablePorterDuffSrcIn);
    }

    private void setBackgroundImage(Drawable drawable) {
        imgVwLogoDrawable = drawable;
        notifyPropertyChanged(BR.imgVwLogoDrawable);
    }

    private void setBackgroundColor(Palette.Swatch swatch, Integer backgroundColor) {
        if (swatch == null && backgroundColor == null) {
            return;
        }
        // An explicit color wins over the swatch; the swatch's RGB is used only when no color was
        // given.
        int colorInt = backgroundColor != null ? backgroundColor : swatch.getRgb();
        imgVwLogoColorBackgroundDrawable = RPViewUtils.colorDrawable(colorInt, defaultImgVwLogoColorBackgroundDrawable);
        notifyPropertyChanged(BR.imgVwLogoColorBackgroundDrawable);

        // The chosen color is reported after the drawable is published.
        if(!(listener == null)) {
            listener.backgroundColorSet(colorInt);
        }
    }

    private void setHeaderBottomBackgroundColor(Palette.Swatch swatch, Integer backgroundColor) {
        if (swatch == null && backgroundColor == null) {
            return;
        }
        // Same precedence as the background: the explicit color first, the swatch otherwise.
        headerBottomColor = backgroundColor != null ? backgroundColor : swatch.getRgb();
        notifyPropertyChanged(BR.headerBottomColor);
    }
    //endregion

    //region Destruction
    private void recycleExistingBackgroundMask() {
        // Guards against recycling twice, which Bitmap rejects.
        if (backgroundMask != null && !backgroundMask.isRecycled()) {
            backgroundMask.recycle();
        }
    }

    @Override
    protected void doClearDown() {
        rpApp = null;
        listener = null;
        // Both observer subscriptions are removed so the shared observables stop calling back into
        // this model.
        if (!(deviceConfigurationObservable == null)) {
            deviceConfigurationObservable.removeOnPropertyChangedCallback(onConfigurationChangeCallback);
        }
        if(!(currentService == null)){
            currentService.nowPlayingImageUrl.removeOnPropertyChangedCallback(onNowPlayingImageChangedCallback);
        }
        // The drawables are cleared and announced before the mask bitmap they may draw from is
        // recycled.
        imgVwLogoColorBackgroundDrawable = null;
        notifyPropertyChanged(BR.imgVwLogoColorBackgroundDrawable);
        imgVwLogoDrawable = null;
        notifyPropertyChanged(BR.imgVwLogoDrawable);
        recycleExistingBackgroundMask();
        backgroundMask = null;
    }
    //endregion
}
