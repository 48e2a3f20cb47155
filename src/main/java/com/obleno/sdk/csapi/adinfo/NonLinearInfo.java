package com.obleno.sdk.csapi.adinfo;

import com.obleno.sdk.csapi.adinfo.vo.AdSource;
import com.obleno.sdk.debug.Logger;
import com.obleno.sdk.debug.LoggingBehavior;

/**
 * Defines an interface for leaf nodes that are non linear.
 */
public class NonLinearInfo extends AdCreative {

    private static final String logTag = "i";

	/**
	 * @return url of video file
	 */
	public String getVideoUrl(){
		// The base accessors of this class only log and return null; non linear creatives are
		// expected to override them.
		Logger.log(LoggingBehavior.ERRORS, logTag, "27 Override");
		return null;
	}

	/**
	 * @return source of the ad, or null if none
	 */
    public AdSource getAdSource() {
    	Logger.log(LoggingBehavior.ERRORS, logTag, "33 Override");
    	return null;
    }

    /**
     * @return description for nonlinear
     */
	public String getDescription() {
		Logger.log(LoggingBehavior.ERRORS, logTag, "39 Override");
		return null;
	}
}
