package com.obleno.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;

import com.obleno.sdk.ads.AdDataImpl;

import com.obleno.sdk.core.OblenoSessionManager;
import com.obleno.sdk.csapi.AdResponse;
import com.obleno.sdk.csapi.PrefetchedAdRequestParameters;
import com.obleno.sdk.csapi.adinfo.AdInfo;
import com.obleno.sdk.csapi.adinfo.CompositeAdInfo;
import com.obleno.sdk.csapi.handlers.AdMultiRequestHandlerInterface;
import com.obleno.sdk.interactiveAds.InteractiveAdsController;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

import java.io.StringReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import backend.AdServerHandler;

@RunWith(RobolectricTestRunner.class)
public class OblenoSDKTest {
    private HttpServer server;
    private AdServerHandler adServer;
    private String host;

    @Before
    public void startAdServerAndSdk() throws Exception {
        adServer = new AdServerHandler();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/ads", adServer);
        server.createContext("/metadata", adServer);
        server.start();
        host = "localhost:" + server.getAddress().getPort() + "/ads";
        OblenoSDK.initialize(RuntimeEnvironment.getApplication(), "radioplayer", OblenoSDKServer.createHTTPServer(host), new OblenoSDKConfig());
    }

    @After
    public void stopAdServer() {
        server.stop(0);
    }

    @Test
    public void aLiveStreamUrlIsDecoratedWithTheSessionParameters() {
        String decorated = OblenoSDK.decorateURL("http://localhost/live/station.mp3?bitrate=128");

        assertTrue(decorated, decorated.startsWith("http://localhost/live/station.mp3?bitrate=128&aw_0_1st.version=6.9.5&"));
        assertTrue(decorated, decorated.contains("&aw_0_1st.ts="));
        assertTrue(decorated, decorated.contains("&aw_0_1st.playerid=radioplayer&"));
        assertTrue(decorated, decorated.contains("&aw_0_1st.suppstatus=LOC_"));
    }

    @Test
    public void aListenerWhoLimitsAdTrackingIsReportedSo() {
        OblenoSessionManager session = new OblenoSessionManager(RuntimeEnvironment.getApplication(), null) {
        };
        session.mData.listenerId.set("listener-1");
        session.mData.limitAdTracking = true;

        String decorated = session.decorateURL_impl("http://localhost/live/station.mp3");

        assertTrue(decorated, decorated.contains("&aw_0_awz.listenerid=listener-1&aw_0_req.lmt=1&"));
    }

    @Test
    public void aPodcastsAdsAreRequestedAndTheirTrackingReachesTheAdServer() throws Exception {
        final String[] decorated = {null};
        OblenoSDK.getPodcastManager().decoratePodcastURL("http://" + host + "/podcast?url=http://localhost/audio/ep1.wav",
                new com.obleno.sdk.podcast.PodcastUrlListener() {
                    @Override
                    public void onResult(String url) {
                        decorated[0] = url;
                    }

                    @Override
                    public void onError(String error) {
                        decorated[0] = "error " + error;
                    }
                });
        for (int i = 0; i < 100 && decorated[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(decorated[0], decorated[0].startsWith("http://" + host + "/podcast/audio?listeningSessionID="));

        OblenoSDK.getPodcastManager().onStartPlayingPodcast(decorated[0]);
        for (int i = 0; i < 100 && !adServer.tracked().toString().contains("impression:"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            OblenoSDK.getPodcastManager().onPodcastPositionChange(i * 200);
        }
        assertTrue(adServer.tracked().toString(), adServer.tracked().toString().contains("impression:"));
    }

    @Test
    public void aVastAdIsParsedAndItsImpressionReachesTheAdServer() throws Exception {
        final List<AdResponse> ads = new ArrayList<>();
        PrefetchedAdRequestParameters request = new PrefetchedAdRequestParameters();
        request.parameterValue = "http://" + host + "/vast?aw_0_1st.zoneid=splash";
        OblenoSDK.getAdsLoader().requestAd(request, new AdMultiRequestHandlerInterface() {
            @Override
            public void onMultiResponseReady(ArrayList<AdResponse> responses) {
                ads.addAll(responses);
            }

            @Override
            public void onResponseError(OblenoSDKError error) {
            }
        });
        for (int i = 0; i < 100 && ads.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        AdResponse ad = ads.get(0);
        assertEquals(15, ad.duration);
        assertTrue(ad.mediaFile.source, ad.mediaFile.source.endsWith("/audio/advert-splash.wav"));

        OblenoSDK.onStartPlayingAd(ad);
        for (int i = 0; i < 100 && !adServer.tracked().contains("impression:splash"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(adServer.tracked().toString(), adServer.tracked().contains("impression:splash"));
    }

    @Test
    public void anAdAnnouncedAcrossTwoMetadataUpdatesKeepsItsFirstPiece() {
        // the first update ends on a whole piece, the second starts with the comma after it
        OblenoSDK.onMetadata(new MetadataItem("StreamTitle", "adwData=" + piece("adId=ad7")));
        OblenoSDK.onMetadata(new MetadataItem("StreamTitle", "adwData=," + piece("duration=30000") + ","));

        AdDataImpl ad = ((InteractiveAdsController) OblenoSDK.getInteractiveAdsManager()).getAdData();
        assertEquals("ad7", ad.getAdID());
        assertEquals(30000, ad.getDurationMilliseconds());
    }

    @Test
    public void anAdWhoseSpeedChangesHalfwayEndsWhenItsRemainingTimeHasPlayed() throws Exception {
        InteractiveAdsController ads = (InteractiveAdsController) OblenoSDK.getInteractiveAdsManager();
        OblenoSDK.onMetadata(new MetadataItem("StreamTitle", "adwData=" + piece("adId=ad8") + "," + piece("duration=6000") + ","));
        try {
            // the ad counts its played time on the wall clock
            Thread.sleep(2000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
            // the 4000 ms left take 2000 ms at twice the speed
            OblenoSDK.setPlaybackSpeed(2f);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            assertNotNull(ads.getAdData());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            assertNull(ads.getAdData());
        } finally {
            OblenoSDK.setPlaybackSpeed(1f);
        }
    }

    @Test
    public void aWrappedAdKeepsItsOwnAndTheWrappersErrorTrackers() throws Exception {
        com.obleno.sdk.csapi.adinfo.vo.AdInfo ad = wrap("<Error>http://localhost/error?ad=w</Error>", inline("a1")).get(0);

        assertEquals(2, ad.creatives.size());
    }

    @Test
    public void eachWrappedAdTracksTheWrappersStartAndItsOwnOnly() throws Exception {
        ArrayList<com.obleno.sdk.csapi.adinfo.vo.AdInfo> ads = wrap("<Creatives><Creative><Linear><TrackingEvents>"
                + "<Tracking event=\"start\">http://localhost/start?ad=w</Tracking></TrackingEvents></Linear></Creative></Creatives>",
                inline("a1") + inline("a2"));

        assertEquals(2, ((List<?>) ads.get(0).linearAd.extras.get("start")).size());
        assertEquals(2, ((List<?>) ads.get(1).linearAd.extras.get("start")).size());
    }

    /** The ads of a wrapper (whose Wrapper element holds the given XML) around the given VAST ads. */
    private static ArrayList<com.obleno.sdk.csapi.adinfo.vo.AdInfo> wrap(String wrapperXml, String ads) throws Exception {
        CompositeAdInfo wrapper = (CompositeAdInfo) AdInfo.parse(vast("<Ad id=\"w\"><Wrapper><AdSystem>Wrapper</AdSystem>"
                + "<VASTAdTagURI>http://localhost/vast</VASTAdTagURI>" + wrapperXml + "</Wrapper></Ad>"), AdData.AdType.CLIENT_SIDE);
        wrapper.addChild(AdInfo.parse(vast(ads), AdData.AdType.CLIENT_SIDE));
        return wrapper.getAdInfos(null);
    }

    private static String inline(String id) {
        return "<Ad id=\"" + id + "\"><InLine><AdSystem>Ads</AdSystem><AdTitle>" + id + "</AdTitle>"
                + "<Error>http://localhost/error?ad=" + id + "</Error>"
                + "<Creatives><Creative><Linear><Duration>00:00:15</Duration><TrackingEvents>"
                + "<Tracking event=\"start\">http://localhost/start?ad=" + id + "</Tracking></TrackingEvents>"
                + "<MediaFiles><MediaFile delivery=\"progressive\" type=\"audio/wav\">http://localhost/audio/" + id + ".wav</MediaFile></MediaFiles>"
                + "</Linear></Creative></Creatives></InLine></Ad>";
    }

    private static Element vast(String ads) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader("<VAST version=\"2.0\">" + ads + "</VAST>"))).getDocumentElement();
    }

    private static String piece(String keyValue) {
        return Base64.encodeToString(keyValue.getBytes(), Base64.NO_WRAP);
    }
}
