/*
 * Subclass of AimChromecastService that keeps all of its behaviour unchanged.
 */
package fr.eldavan.android.service;

import com.renvolia.framework.chromecast.AimChromecastService;

public class RadioPlayerFrChromecastService
        extends AimChromecastService {

}
