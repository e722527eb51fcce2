package com.zalvara.sportbilly.data;

import com.google.gson.annotations.SerializedName;
import com.zalvara.connect.domain.models.sportbilly.event.Event;

import java.util.ArrayList;
import java.util.List;

/**
 * Envelope of a stats-service list response: the items sit under "Events". A missing list reads
 * as empty.
 */
public class EventData {

    @SerializedName("Events")
    private List<Event> eventList;

    public List<Event> getEventList() {
        return eventList == null ? new ArrayList<>() : eventList;
    }
}
