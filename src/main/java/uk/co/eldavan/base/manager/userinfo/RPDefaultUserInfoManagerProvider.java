/*
 * Default provider whose createNewInstance builds a new RPUserInfoManager for the given
 * application on every call.
 */
package uk.co.eldavan.base.manager.userinfo;

import uk.co.eldavan.base.controller.RPMainApplication;

public class RPDefaultUserInfoManagerProvider implements RPUserInfoManagerProvider {
    @Override
    public RPUserInfoManager createNewInstance(RPMainApplication app) {
        return new RPUserInfoManager(app);
    }
}
