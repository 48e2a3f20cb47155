/*
 * Builds the SDK's per-ad data object in two ways: from a parsed client-side ad response, or from
 * comma-separated Base64 key/value pieces for server-side ads. An incomplete trailing piece is
 * kept in a static buffer shared by every call and joined to the next call's first piece.
 * Client-side objects build their interactive data (skip offset, skippability, referenced media
 * URLs) at construction by walking the response's interactive events and recursing into nested
 * action parameters. Server-side objects find their interactive token lazily by decoding the
 * context and looking for a segment marked "|i:". The companion check reuses that decoded context,
 * strips the token segment and caches the re-encoded result.
 */
package com.obleno.sdk.ads;

import android.util.Base64;

import com.obleno.sdk.AdData;
import com.obleno.sdk.csapi.AdResponse;
import com.obleno.sdk.csapi.OblenoAdResponse;
import com.obleno.sdk.csapi.adinfo.c.companions.CompanionAd;
import com.obleno.sdk.csapi.adinfo.vo.actions.InteractiveAction;
import com.obleno.sdk.csapi.adinfo.vo.actions.InteractiveEvent;
import com.obleno.sdk.csapi.adinfo.vo.actions.InteractiveEvents;
import com.obleno.sdk.csapi.adinfo.vo.actions.InteractiveFinishedAction;
import com.obleno.sdk.csapi.adinfo.vo.interactive.types.ActionType;
import com.obleno.sdk.debug.Logger;
import com.obleno.sdk.debug.LoggingBehavior;
import com.obleno.sdk.interactiveAds.InteractiveAdData;
import com.obleno.sdk.interactiveAds.InteractiveAdDataImpl;
import com.obleno.sdk.util.InteractiveAdsUtils;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * Implementation of the AdData interface.
 */
public class AdDataImpl implements AdData {

    private static final String TAG = "b";
    // Trailing key/value piece that could not be processed yet (carried over to the next call)
    private static String pendingToken = "";

    public String companionZoneId;
    private String adID;
    private String oblenoContext;
    private long durationMillis;
    private long positionMillis;
    /**
     * Server side unless a factory sets otherwise; the no-argument constructor keeps this value,
     * so fromKeyValues results are server side.
     */
    private AdType adType = AdType.SERVER_SIDE;
    private AdResponse adResponse = null;
    public InteractiveAdDataImpl interactiveData;
    /**
     * Parsed at most once from the context; stays null until a context segment carries the "|i:"
     * marker and the token constructor succeeds.
     */
    private InteractiveToken interactiveToken;
    /**
     * Context with the interactive segment removed and Base64 encoded again; filled on the first
     * interactive server-side call to hasCompanionBanner and reused afterwards.
     */
    private String cachedEncodedContext = null;
    /**
     * Stays null unless fromAdResponse finds a non-empty tracker list in the response.
     */
    public ArrayList<CompanionAd> companions;

    /**
     * Creates a client side AdData from the given ad response.
     */
    public static AdDataImpl fromAdResponse(AdResponse adResponse) {
        // A null adResponse gets a default client side AdData, since the constructor reads the response.
        if (adResponse == null) {
            AdDataImpl emptyAdData = new AdDataImpl();
            emptyAdData.adType = AdType.CLIENT_SIDE;
            return emptyAdData;
        }
        AdDataImpl newAdData = new AdDataImpl(AdType.CLIENT_SIDE, adResponse);
        // The response duration is multiplied by 1000 to give milliseconds, e.g. 30 becomes 30000.
        newAdData.durationMillis = adResponse.duration * 1000;
        newAdData.oblenoContext = adResponse.context;
        // The cast requires every client-side response to be an OblenoAdResponse; any other
        // subtype throws ClassCastException here.
        OblenoAdResponse swizzResponse = (OblenoAdResponse) adResponse;
        if (swizzResponse.trackers != null && swizzResponse.trackers.size() > 0) {
            newAdData.companions = swizzResponse.trackers;
        }
        return newAdData;
    }

    /**
     * Parses the provided KeyValueToken string and populates a new AdData with information parsed.
     */
    public static AdDataImpl fromKeyValues(String keyValueToken) {
        // Without a comma no piece is known to be complete, so the whole string is appended to the
        // shared carry-over and no AdData is returned; callers must handle null.
        if (!keyValueToken.contains(",")) {
            // No complete piece yet - keep it for the next call.
            pendingToken += keyValueToken;
            return null;
        }

        AdDataImpl newAdData = new AdDataImpl();

        // Split into base64 pieces.
        String[] base64Pieces = keyValueToken.split(",");

        // If the string doesn't end with "," the last piece may be incomplete, so it is left for the next call.
        int validPiecesCount = keyValueToken.endsWith(",") ? base64Pieces.length : base64Pieces.length - 1;

        // String.split drops trailing empty strings, so "A,B," yields two pieces and both are
        // processed, while "A,B,C" yields three and C is held back; a leading comma gives an empty
        // first piece that can still take in the carry-over.
        for(int pieceIndex = 0; pieceIndex < validPiecesCount; pieceIndex++) {
            // Example: with carry-over "AB" and input "CD,EF", the first piece becomes "ABCD" and
            // "EF" becomes the new carry-over.
            String base64Piece = base64Pieces[pieceIndex];

            // First piece is also the one that overlaps;
            if (pieceIndex == 0 && pendingToken != null && pendingToken.length() > 0) {
                // Merge the previous invalid chunk with the current one as they were a single chunk to begin with.
                base64Piece = pendingToken + base64Piece;
            }

            // Empty pieces, e.g. from ",," in the input or an empty merged first piece, are
            // skipped without logging.
            if (base64Piece.length() <= 0) {
                continue;
            }

            // Decode from Base64 and get the key/value pair;
            String keyValueString = null;

            // A piece that is not valid Base64 leaves keyValueString null and is only logged, and
            // the remaining pieces are still processed; decoded bytes use the platform default
            // charset.
            try {
                byte[] decodedBytes = Base64.decode(base64Piece, Base64.DEFAULT);
                keyValueString = new String(decodedBytes);
            }catch (Exception ignored) {

            }

            if (keyValueString == null) {
                Logger.log(LoggingBehavior.INFORMATIONAL, "processKeyValueString", "keyValueString is null.");
            }else{
                // Search for some valid keys.
                boolean recognized = false;

                // Each prefix's length is the substring start: 5 for "adId=", 9 for "duration=", 4
                // for "ctx=", 5 for "czid=" and 4 for "pos="; a later piece with the same key
                // overwrites the earlier value.
                if (keyValueString.startsWith("adId=")) {
                    newAdData.adID = keyValueString.substring(5, keyValueString.length());
                    recognized = true;
                }else if (keyValueString.startsWith("duration=")) {
                    // Duration and position are stored as given, without the multiplication by
                    // 1000 that fromAdResponse applies.
                    newAdData.durationMillis = Long.parseLong(keyValueString.substring(9, keyValueString.length()));
                    recognized = true;
                }else if (keyValueString.startsWith("ctx=")) {
                    newAdData.oblenoContext = keyValueString.substring(4, keyValueString.length());
                    // The token is parsed at once from the new context; if an earlier ctx piece
                    // already produced a token, that token is kept.
                    newAdData.parseInteractiveToken(newAdData.oblenoContext);
                    recognized = true;
                }else if (keyValueString.startsWith("czid=")) {
                    newAdData.companionZoneId = keyValueString.substring(5, keyValueString.length());
                    recognized = true;
                }else if (keyValueString.startsWith("pos=")) {
                    newAdData.positionMillis = Long.parseLong(keyValueString.substring(4, keyValueString.length()));
                    recognized = true;
                }

                if (recognized) {
                    Logger.log(LoggingBehavior.INFORMATIONAL, "processKeyValueString", "processed: " + keyValueString);
                }else{
                    Logger.log(LoggingBehavior.ERRORS, "processKeyValueString", "received unknown item: " + keyValueString + ". You probably should update the Obleno SDK.");
                }

            }
        }

        // Also keep the last piece, as it may be overlapping;
        pendingToken = validPiecesCount != base64Pieces.length ? base64Pieces[base64Pieces.length - 1] : "";

        // The carry-over is replaced, not appended: it becomes the held-back last piece, or empty
        // when the input ended with a comma, so a merged carry-over is not used a second time.
        return newAdData;
    }

    /**
     * Collects media URLs from one parameter map. A direct "mediaFile" wins; otherwise the JSON
     * array under "multipleKeywords", or failing that "buttons", is read, and each element's
     * "actionType" object becomes an action whose params are searched recursively. Duplicates are
     * dropped while keeping first-seen order. Returns null for a null or empty map.
     */
    private List<URL> getMediaUrls(Map<String, String> params) {
        if(params == null || params.size() == 0){
            return null;
        }
        List<URL> mediaUrls = new ArrayList<URL>();
        try {
            String url = "";
            if(params.containsKey("mediaFile")){
                url = params.get("mediaFile");
                mediaUrls.add(new URL(url));
            }
            else {
                if(params.containsKey("multipleKeywords")) {
                    JSONArray multipleKeywords = new JSONArray(params.get("multipleKeywords"));
                    for (int i = 0; i < multipleKeywords.length(); i++) {
                        JSONObject interactiveFinishedActionJSON = multipleKeywords.getJSONObject(i);
                        InteractiveFinishedAction interactiveFinishedAction = new InteractiveFinishedAction(interactiveFinishedActionJSON.getJSONObject("actionType"));
                        List<URL> tmpUrlList = getMediaUrls(interactiveFinishedAction.params);
                        if (tmpUrlList != null && tmpUrlList.size() > 0) {
                            for(URL u : tmpUrlList) {
                                if(!mediaUrls.contains(u)) {
                                    mediaUrls.add(u);
                                }
                            }
                        }
                    }
                }
                else if(params.containsKey("buttons")) {
                    JSONArray multipleKeywords = new JSONArray(params.get("buttons"));
                    for (int j = 0; j < multipleKeywords.length(); j++) {
                        JSONObject interactiveFinishedActionJSON = multipleKeywords.getJSONObject(j);
                        InteractiveFinishedAction interactiveFinishedAction = new InteractiveFinishedAction(interactiveFinishedActionJSON.getJSONObject("actionType"));
                        List<URL> tmpUrlList = getMediaUrls(interactiveFinishedAction.params);
                        if (tmpUrlList != null && tmpUrlList.size() > 0) {
                            for(URL u : tmpUrlList) {
                                if(!mediaUrls.contains(u)) {
                                    mediaUrls.add(u);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as a malformed URL or bad JSON, is logged, and the URLs gathered
            // before it are still returned.
            Logger.log(LoggingBehavior.ERRORS, "OblenoSDK", "Error getting media file url: " + e.toString());
        }
        return mediaUrls;
    }

    private AdDataImpl() {
        this.initDefaults();
    }

    /**
     * adType and adResponse must be assigned before buildInteractiveData runs, because it calls
     * getAdType and isInteractiveAd, which read them.
     */
    private AdDataImpl(AdType adType, AdResponse adResponse) {
        this.initDefaults();
        this.adType = adType;
        this.adResponse = adResponse;
        this.adID = adResponse.adID;
        OblenoAdResponse swizzResponse = (OblenoAdResponse) adResponse;
        InteractiveEvents ievents = swizzResponse.extensions;
        buildInteractiveData(ievents);
    }

    /**
     * Decodes the context, splits it on "^" and takes the first segment containing "|i:", dropping
     * its first three characters, so "|i:XYZ" gives "XYZ". Returns at once if a token already
     * exists. A failed token constructor leaves the field null, so the next call tries again.
     */
    private void parseInteractiveToken(String obleNoContext) {
        if (this.interactiveToken != null) {
            return;
        }
        String encodedToken = "";
        String decodedContext = InteractiveAdsUtils.decodeBase64Payload(obleNoContext);
        if (decodedContext.contains("|i:")) {
            String[] tokens = decodedContext.split("\\^");
            for (String token : tokens) {
                if (token.contains("|i:")) {
                    encodedToken = token.substring(3);
                    try {
                        this.interactiveToken = new InteractiveToken(encodedToken);
                    }
                    catch (Exception ignored) { }
                    break;
                }
            }
        }
    }

    private void initDefaults() {
        // Initializations go here:
        this.adID = "";
        this.oblenoContext = "";
        this.companionZoneId = "";
        // -1 marks duration and position as unset; fromKeyValues overwrites them only when the
        // matching key arrives.
        this.durationMillis = -1;
        this.positionMillis = -1;
        this.interactiveToken = null;
        this.cachedEncodedContext = null;
        this.companions = null;
    }

    @Override
    public String getAdID() {
        return this.adID;
    }

    @Override
    public AdResponse getAdResponse() {
        return this.adResponse;
    }

    @Override
    public AdType getAdType() {
        return this.adType;
    }


    @Override
    public String getOblenoContext() {
        return this.oblenoContext;
    }

    @Override
    public String getCompanionZoneId() {
        return this.companionZoneId;
    }

    @Override
    public long getDurationMilliseconds() {
        return this.durationMillis;
    }

    @Override
    public InteractiveAdData getInteractiveAdData() {
        return getInteractiveData();
    }

    /**
     * Tries to parse on each call until a token is found, so isInteractiveAd and toString can fill
     * this field as a side effect.
     */
    public final InteractiveToken getInteractiveToken() {
        parseInteractiveToken(this.oblenoContext);
        return this.interactiveToken;
    }

    /**
     * Runs only for client-side ads whose response has extensions; otherwise interactiveData keeps
     * its current value, which is null for a new object. Walks each event's action and method
     * parameter maps and merges their media URLs without duplicates.
     */
    public final void buildInteractiveData(InteractiveEvents ievents) {
        long skipMillis = 0;
        boolean adSkippable = false;
        List<URL> referencedFilesUrls = new ArrayList<URL>();
        if (getAdType() == AdType.CLIENT_SIDE && this.isInteractiveAd()) {
            for(InteractiveEvent iEvent : ievents.events) {
                InteractiveFinishedAction action = iEvent.action;
                if (action != null) {
                    // Once any action is SKIP_AD the ad stays skippable; the else branch runs only
                    // while the flag is still false, so it never clears it.
                    if (!adSkippable) {
                        if (action.actionType == ActionType.SKIP_AD) {
                            adSkippable = true;
                        } else {
                            adSkippable = false;
                        }
                    }
                    Map<String, String> params = action.params;
                    if (params != null) {
                        // A later event's skip offset overwrites an earlier one, so the last event
                        // carrying the key wins; e.g. offsets 5000 then 3000 give 3000.
                        if (params.containsKey("skipOffsetInMillis")) {
                            skipMillis = Long.parseLong(params.get("skipOffsetInMillis"));
                        }
                        List<URL> tmpUrlList = getMediaUrls(params);
                        if (tmpUrlList != null) {
                            for (URL u : tmpUrlList) {
                                if (!referencedFilesUrls.contains(u)) {
                                    referencedFilesUrls.add(u);
                                }
                            }
                        }
                    }
                }
                InteractiveAction iAction = iEvent.method;
                if(iAction != null) {
                    Map<String, String> params = iAction.params;
                    if (params != null) {
                        List<URL> tmpUrlList = getMediaUrls(params);
                        if (tmpUrlList != null) {
                            for (URL u : tmpUrlList) {
                                if (!referencedFilesUrls.contains(u)) {
                                    referencedFilesUrls.add(u);
                                }
                            }
                        }
                    }
                }
            }
            this.interactiveData = new InteractiveAdDataImpl(skipMillis, adSkippable, referencedFilesUrls);
        }
    }


    public final synchronized InteractiveAdDataImpl getInteractiveData() {
        return this.interactiveData;
    }

    /**
     * A server-side interactive ad has a companion only if its context, with the interactive
     * segment removed, is non-empty after re-encoding; e.g. decoded "a^|i:T^b" becomes "a^b"
     * before encoding. Other ads only need a non-empty context, and an unknown type gives false.
     */
    @Override
    public boolean hasCompanionBanner() {
        switch (this.getAdType()) {
            case SERVER_SIDE: {
                boolean hasValidCompanion;
                String encodedContext;
                if (this.isInteractiveAd()) {
                    // Context without the interactive token, encoded again (cached)
                    encodedContext = this.cachedEncodedContext;
                    if (encodedContext == null) {
                        StringBuffer newContextBuffer = new StringBuffer();
                        String decodedContext = InteractiveAdsUtils.decodeBase64Payload(this.oblenoContext);
                        if (decodedContext.contains("|i:")) {
                            String[] tokens = decodedContext.split("\\^");
                            for (String token : tokens) {
                                if (!token.contains("|i:")) {
                                    // The separator goes only between kept segments, so the
                                    // rebuilt context has none at its start or end.
                                    if (newContextBuffer.length() > 0) {
                                        newContextBuffer.append("^");
                                    }
                                    newContextBuffer.append(token);
                                }
                            }
                        }
                        byte[] encodedContextBytes = Base64.encode(newContextBuffer.toString().getBytes(), Base64.DEFAULT);
                        encodedContext = new String(encodedContextBytes);
                        // Cached, so later calls skip the decode and rebuild.
                        this.cachedEncodedContext = encodedContext;
                    }
                }
                else {
                    encodedContext = this.oblenoContext;
                }
                // see if we have context
                hasValidCompanion = encodedContext != null && !encodedContext.isEmpty();

                return hasValidCompanion;
            } // SERVER_SIDE
            case CLIENT_SIDE: {
                boolean hasValidCompanion = this.getOblenoContext() != null;
                hasValidCompanion = hasValidCompanion && !this.getOblenoContext().isEmpty();
                return hasValidCompanion;
            } // CLIENT_SIDE
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean isInteractiveAd() {
        // For server-side ads this parses the token as a side effect; for client-side ads it needs
        // an OblenoAdResponse with non-null extensions.
        switch (this.getAdType()) {
            case SERVER_SIDE:
                return this.getInteractiveToken() != null;
            case CLIENT_SIDE:
                return this.getAdResponse() != null && ((OblenoAdResponse)this.getAdResponse()).extensions != null;
            default:
                return false;
        }
    }

    @Override
    public String toString() {
        // Calls isInteractiveAd and hasCompanionBanner, so printing may parse the token and fill
        // the companion cache.
        return super.toString() + "\n" +
                "AdID: " + this.adID + "\n" +
                "OblenoContext: " + this.oblenoContext + "\n" +
                "CompanionZoneId: " + this.companionZoneId + "\n" +
                "DurationMilliseconds: " + this.durationMillis + "\n" +
                "AdType: " + this.adType.toString() + "\n" +
                "isInteractiveAd: " + this.isInteractiveAd() + "\n" +
                "hasCompanionBanner: " + this.hasCompanionBanner();
    }

    /**
     * Inner, non-static class, so each token belongs to an AdDataImpl instance; value holds the
     * decoded payload of the context segment.
     */
    public final class InteractiveToken {
        public String value;

        public InteractiveToken(String tokenString) {
            this.value = InteractiveAdsUtils.decodeBase64Payload(tokenString);
        }
    }

    /**
     * Returns null when no companions were set, otherwise the first one in list order.
     */
    public final CompanionAd getFirstCompanion() {
        if(companions == null || companions.size() <= 0) {
            return null;
        }
        return companions.get(0);
    }
}
