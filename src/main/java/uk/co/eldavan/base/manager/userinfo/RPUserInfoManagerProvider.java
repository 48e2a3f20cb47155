/*
 * Factory contract: given the application, return an RPUserInfoManager for it.
 */
package uk.co.eldavan.base.manager.userinfo;

import uk.co.eldavan.base.controller.RPMainApplication;

public interface RPUserInfoManagerProvider {
    RPUserInfoManager createNewInstance(RPMainApplication app);
}
