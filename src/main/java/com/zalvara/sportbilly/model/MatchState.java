/*
 * Serializable snapshot of a match's live timing, score and status, holding only data behind plain
 * getters and setters. Start and end moments are kept as unparsed strings, while elapsed times and
 * the live status are ints. The class itself does no date arithmetic and does not interpret the
 * status.
 */
package com.zalvara.sportbilly.model;

import com.zalvara.connect.domain.models.sportbilly.headToHead.Score;

import java.io.Serializable;

/**
 * Serializing an instance also serializes its Score, which must be Serializable as well.
 */
public class MatchState implements Serializable {

    /**
     * Timestamps stay as raw strings, so any parsing happens outside this class.
     */
    private String matchDate;
    private String matchStarted;
    private String matchEnded;
    /**
     * Time counters are primitive ints, so fields that are never set read as 0.
     */
    private int matchTime;
    private String firstHalfStarted;
    private String firstHalfEnded;
    private int firstHalfTime;
    private String secondHalfStarted;
    private int secondHalfTime;

    /**
     * Null until set; getScore returns whatever was last stored.
     */
    private Score score;
    /**
     * Status is held twice, as matchStatus text and as the liveStatus int, and nothing here keeps
     * the two consistent.
     */
    private String matchStatus;
    private int liveStatus;

    public String getMatchDate() {
        return matchDate;
    }

    public void setMatchDate(String matchDate) {
        this.matchDate = matchDate;
    }

    public String getMatchStarted() {
        return matchStarted;
    }

    public void setMatchStarted(String matchStarted) {
        this.matchStarted = matchStarted;
    }

    public String getMatchEnded() {
        return matchEnded;
    }

    public void setMatchEnded(String matchEnded) {
        this.matchEnded = matchEnded;
    }

    public int getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(int matchTime) {
        this.matchTime = matchTime;
    }

    public String getFirstHalfStarted() {
        return firstHalfStarted;
    }

    public void setFirstHalfStarted(String firstHalfStarted) {
        this.firstHalfStarted = firstHalfStarted;
    }

    public String getFirstHalfEnded() {
        return firstHalfEnded;
    }

    public void setFirstHalfEnded(String firstHalfEnded) {
        this.firstHalfEnded = firstHalfEnded;
    }

    public int getFirstHalfTime() {
        return firstHalfTime;
    }

    public void setFirstHalfTime(int firstHalfTime) {
        this.firstHalfTime = firstHalfTime;
    }

    public String getSecondHalfStarted() {
        return secondHalfStarted;
    }

    public void setSecondHalfStarted(String secondHalfStarted) {
        this.secondHalfStarted = secondHalfStarted;
    }

    public int getSecondHalfTime() {
        return secondHalfTime;
    }

    public void setSecondHalfTime(int secondHalfTime) {
        this.secondHalfTime = secondHalfTime;
    }

    public Score getScore() {
        return score;
    }

    public void setScore(Score score) {
        this.score = score;
    }

    public String getMatchStatus() {
        return matchStatus;
    }

    public void setMatchStatus(String matchStatus) {
        this.matchStatus = matchStatus;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }
}
