/*
 * Holds the settings a section adapter needs, gathered through a chained Builder and copied into
 * public fields when build() runs. Only the application object is passed to the Builder's
 * constructor; every other setting stays null unless its setter is called. cleanUp reuses the same
 * copy routine with an empty Builder, so one method both fills and clears the fields. A field
 * added to the config must also be added to the Builder and to init, or it will neither be set nor
 * cleared.
 */
package uk.co.eldavan.base.controller.adapter.section;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashMap;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.controller.adapter.RPExpandableItemManagerFactory;
import uk.co.eldavan.base.controller.adapter.playableitem.RPExpandablePlayableItemDataProvider;
import uk.co.eldavan.base.manager.section.RPSectionManager;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.model.section.RPSection;
import uk.co.eldavan.base.model.tooltip.RPToolTipPage;
import uk.co.eldavan.base.view.RPToolTipLayout;

public class RPSectionAdapterConfig {
    public RPMainApplication rpApp;
    public LinkedHashMap<RPSection.SectionType, RPSection> sections;
    public RPSectionManager protocol;
    public RPSectionAdapter.SectionAdapterListener sectionListener;
    public RecyclerView.SmoothScroller smoothScroller;
    public LinearLayoutManager layoutManager;
    public RPToolTipPage.PageType toolTipPage;
    public RPToolTipLayout toolTipContainer;
    public RPExpandablePlayableItemDataProvider expandableListDataProvider;
    public RPSection.SectionType childItemSectionType;
    public RPExpandableItemManagerFactory eimFactory;
    public Services.Service associatedService;

    /**
     * Private, so instances come only from Builder.build().
     */
    private RPSectionAdapterConfig(Builder builder){
        init(builder);
    }

    /**
     * Shared by the constructor and cleanUp: each of the twelve builder fields is copied across,
     * and a null builder leaves every field as it was.
     */
    private void init(Builder builder){
        if(builder == null){
            return;
        }

        this.rpApp = builder.rpApp;
        // The map reference the caller passed is kept as is, so later changes the caller makes to
        // that map show through this config.
        this.sections = builder.sections;
        this.protocol = builder.protocol;
        this.sectionListener = builder.sectionListener;
        this.smoothScroller = builder.smoothScroller;
        this.layoutManager = builder.layoutManager;
        this.toolTipPage = builder.toolTipPage;
        this.toolTipContainer = builder.toolTipContainer;
        this.expandableListDataProvider = builder.expandableListDataProvider;
        this.childItemSectionType = builder.childItemSectionType;
        this.eimFactory = builder.eimFactory;
        this.associatedService = builder.associatedService;
    }

    /**
     * A Builder made with a null application has all twelve fields null, so init sets every field
     * of this config to null and drops its references to views, listeners and managers; the object
     * can still be read afterwards but holds nothing.
     */
    public void cleanUp(){
        init(new Builder(null));
    }

    /**
     * Each setter stores its value and returns this, so calls chain, for example new
     * Builder(app).setSections(map).setProtocol(manager).build().
     */
    public static class Builder {
        private RPMainApplication rpApp;
        private LinkedHashMap<RPSection.SectionType, RPSection> sections;
        private RPSectionManager protocol;
        private RPSectionAdapter.SectionAdapterListener sectionListener;
        private RecyclerView.SmoothScroller smoothScroller;
        private LinearLayoutManager layoutManager;
        private RPToolTipPage.PageType toolTipPage;
        private RPToolTipLayout toolTipContainer;
        private RPExpandablePlayableItemDataProvider expandableListDataProvider;
        private RPSection.SectionType childItemSectionType;
        private RPExpandableItemManagerFactory eimFactory;
        private Services.Service associatedService;

        /**
         * The application may be null; cleanUp depends on that to build an all-null Builder.
         */
        public Builder(RPMainApplication rpApp){
            this.rpApp = rpApp;
        }

        public Builder setSections(LinkedHashMap<RPSection.SectionType, RPSection> sections){
            this.sections = sections;
            return this;
        }

        public Builder setProtocol(RPSectionManager protocol){
            this.protocol = protocol;
            return this;
        }

        public Builder setSectionListener(RPSectionAdapter.SectionAdapterListener sectionListener){
            this.sectionListener = sectionListener;
            return this;
        }

        public Builder setSmoothScroller(RecyclerView.SmoothScroller smoothScroller){
            this.smoothScroller = smoothScroller;
            return this;
        }

        public Builder setLayoutManager(LinearLayoutManager layoutManager){
            this.layoutManager = layoutManager;
            return this;
        }

        public Builder setToolTipPage(RPToolTipPage.PageType toolTipPage){
            this.toolTipPage = toolTipPage;
            return this;
        }

        public Builder setToolTipContainer(RPToolTipLayout toolTipContainer){
            this.toolTipContainer = toolTipContainer;
            return this;
        }

        public Builder setExpandableListDataProvider(RPExpandablePlayableItemDataProvider expandableListDataProvider){
            this.expandableListDataProvider = expandableListDataProvider;
            return this;
        }

        public Builder setChildItemSectionType(RPSection.SectionType childItemSectionType){
            this.childItemSectionType = childItemSectionType;
            return this;
        }

        public Builder setExpandableItemManagerFactory(RPExpandableItemManagerFactory eimFactory){
            this.eimFactory = eimFactory;
            return this;
        }

        public Builder setAssociatedService(Services.Service associatedService){
            this.associatedService = associatedService;
            return this;
        }

        /**
         * Each call makes a new config from the Builder's current values, so two builds from one
         * Builder share the same referenced objects.
         */
        public RPSectionAdapterConfig build(){
            return new RPSectionAdapterConfig(this);
        }
    }
}
