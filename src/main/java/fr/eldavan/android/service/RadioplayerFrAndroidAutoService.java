/*
 * Subclass of RadioplayerAndroidAutoService that keeps all of its behaviour unchanged.
 */
package fr.eldavan.android.service;

import uk.co.eldavan.base.service.RadioplayerAndroidAutoService;

public class RadioplayerFrAndroidAutoService extends RadioplayerAndroidAutoService {

}
