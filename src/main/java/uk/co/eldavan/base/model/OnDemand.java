/*
 * Plain record of an on-demand entry: id, raw JSON text, series and station ids, an expiry
 * timestamp and playback progress, with getters, setters and a toString that prints every field.
 */
package uk.co.eldavan.base.model;

public class OnDemand {
    private String id;
    /**
     * The five-argument constructor does not set this, so it starts at 0 until setPlaybackProgress
     * is called.
     */
    private long playbackProgress;
    private String json;
    private String seriesId;
    private String stationId;
    /**
     * Stored as an int and widened to long by getExpiryTimestamp, so values outside the int range
     * cannot be stored through the setter or the constructor.
     */
    private int expiryTimestamp;

    @Override
    public String toString() {
        return "OnDemand{" +
                "id='" + id + '\'' +
                ", json='" + json + '\'' +
                ", seriesId='" + seriesId + '\'' +
                ", stationId='" + stationId + '\'' +
                ", expiryTimestamp=" + expiryTimestamp +
                ", playbackProgress=" + playbackProgress +
                '}';
    }

    public OnDemand() {

    }

    public OnDemand(String id, String json, String seriesId, String stationId, int expiryTimestamp) {
        this.id = id;
        this.json = json;
        this.seriesId = seriesId;
        this.stationId = stationId;
        this.expiryTimestamp = expiryTimestamp;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public long getExpiryTimestamp() {
        return expiryTimestamp;
    }

    public void setExpiryTimestamp(int expiryTimestamp) {
        this.expiryTimestamp = expiryTimestamp;
    }

    public long getPlaybackProgress() {
        return playbackProgress;
    }

    public void setPlaybackProgress(long playbackProgress) {
        this.playbackProgress = playbackProgress;
    }
}
