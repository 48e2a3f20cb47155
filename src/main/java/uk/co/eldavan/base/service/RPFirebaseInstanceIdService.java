package uk.co.eldavan.base.service;

import com.bosch.wdw.WDWFirebaseInstanceIdService;

/**
 * FirebaseInstanceIdService
 */
public class RPFirebaseInstanceIdService extends WDWFirebaseInstanceIdService {
}
