/*
 * Fills a leanback details description panel from a Services.Service: the name as title, the
 * description as body, and the publish date as subtitle only for OD services.
 */
package uk.co.eldavan.base.tv.view;

import androidx.leanback.widget.AbstractDetailsDescriptionPresenter;

import uk.co.eldavan.base.model.Services;

public class ServiceDetailsDescriptionPresenter extends AbstractDetailsDescriptionPresenter {

    @Override
    protected void onBindDescription(ViewHolder viewHolder, Object item){
        Services.Service service = (Services.Service) item;
        // A null item leaves every field untouched.
        if (service != null){
            viewHolder.getTitle().setText(service.getServiceName());
            if (service.getServiceType() == Services.ServiceType.OD){
                viewHolder.getSubtitle().setText(service.getServicePublishDate());
            }
            viewHolder.getBody().setText(service.getServiceDescription());
        }
    }
}
