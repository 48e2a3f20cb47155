package com.renvolia.framework.player;

/** One entry of the on-demand playlist. */
public class OnDemandItem {
    public String id;
    public String title;
    public String description;
    public String hqUrl;
    public String lqUrl;
    public String mimeType;
    public String imageUrl;

    public OnDemandItem() {
    }
}
