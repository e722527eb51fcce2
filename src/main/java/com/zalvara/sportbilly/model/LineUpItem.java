/*
 * Serializable lineup entry that pairs a Player with its position data, exposed only through plain
 * getters and setters with no validation.
 */
package com.zalvara.sportbilly.model;

import com.zalvara.connect.domain.models.sportbilly.Player;

import java.io.Serializable;

/**
 * Java serialization of an instance also serializes the Player, which must itself be Serializable
 * or writing fails.
 */
public class LineUpItem implements Serializable {

    private String mission;
    /**
     * Kept as a string, so the value is neither parsed nor range-checked.
     */
    private String no;
    private Player player;
    /**
     * Primitive int, so an unset value reads as 0 rather than null.
     */
    private int formationPlace;
    private String status;
    private String subMission;

    public String getMission() {
        return mission;
    }

    public void setMission(String mission) {
        this.mission = mission;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public int getFormationPlace() {
        return formationPlace;
    }

    public void setFormationPlace(int formationPlace) {
        this.formationPlace = formationPlace;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSubMission() {
        return subMission;
    }

    public void setSubMission(String subMission) {
        this.subMission = subMission;
    }
}
