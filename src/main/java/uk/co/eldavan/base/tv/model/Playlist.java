package uk.co.eldavan.base.tv.model;

import java.util.ArrayList;
import java.util.List;

import uk.co.eldavan.base.model.Services;

public class Playlist {
    private List<Services.Service> playlist = new ArrayList<>();
    private int currentPosition = 0;

    public Playlist() {}

    //clears the playlist
    public void clear() {
        playlist.clear();
    }

    //Add a service to the playlist
    public void add(Services.Service service) {
        playlist.add(service);
    }

    public void addAll(ArrayList<Services.Service> services) {
        playlist.addAll(services);
    }

    /**
     * The index is not checked against the list size. next() and previous() read relative to it.
     */
    public void setCurrentPosition(int index) {
        this.currentPosition = index;
    }

    //Returns the size of the list
    public int size() {
        return playlist.size();
    }

    //Returns the next item in the list
    public Services.Service next() {
        // Moves forward only while a later item exists. At the last index, or on an empty list, it
        // returns null and leaves the position unchanged.
        if (currentPosition+1 < size())
            return playlist.get(++currentPosition);
        else
            return null;
    }

    //Returns the previous item in the list
    public Services.Service previous() {
        // Moves back only down to index 0. At the start it returns null and the position stays
        // put.
        if (currentPosition-1 >= 0)
            return playlist.get(--currentPosition);
        else
            return null;
    }
}
