/*
 * Subclass of RadioplayerDABService that keeps all of its behaviour unchanged.
 */
package fr.eldavan.android.service;

import uk.co.eldavan.base.service.RadioplayerDABService;

public class RadioplayerFrDABService extends RadioplayerDABService {

}
