/*
 * Holds one match read from the stats service, exposed only through getters, so nothing in this
 * class changes it once it is filled. Unlike the list envelopes, its getters return fields as they
 * stand: a missing team, formation or line-up reads as null, and a missing id reads as 0.
 * Serializing a Match with Java serialization needs Team and LineUpItem to be Serializable as
 * well.
 */
package com.zalvara.sportbilly.model;

import com.zalvara.connect.domain.models.sportbilly.event.Team;

import java.io.Serializable;
import java.util.List;

/**
 * One match of the stats service (api/match/{id}): the two teams with their managers,
 * formations and line-ups.
 */
public class Match implements Serializable {

    private long id;
    private String matchDate;
    private Team homeTeam;
    private Team awayTeam;
    private String homeTeamManager;
    private String awayTeamManager;
    private String homeTeamFormation;
    private String awayTeamFormation;
    /**
     * Callers must check both line-up lists for null before iterating over them.
     */
    private List<LineUpItem> homeTeamLineUp;
    private List<LineUpItem> awayTeamLineUp;

    public long getId() {
        return id;
    }

    public String getMatchDate() {
        return matchDate;
    }

    public Team getHomeTeam() {
        return homeTeam;
    }

    public Team getAwayTeam() {
        return awayTeam;
    }

    public String getHomeTeamManager() {
        return homeTeamManager;
    }

    public String getAwayTeamManager() {
        return awayTeamManager;
    }

    public String getHomeTeamFormation() {
        return homeTeamFormation;
    }

    public String getAwayTeamFormation() {
        return awayTeamFormation;
    }

    public List<LineUpItem> getHomeTeamLineUp() {
        return homeTeamLineUp;
    }

    public List<LineUpItem> getAwayTeamLineUp() {
        return awayTeamLineUp;
    }
}
