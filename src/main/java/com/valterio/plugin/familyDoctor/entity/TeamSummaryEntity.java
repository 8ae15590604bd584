/*
 * Response model for a hospital's sign-up teams: Param.teamList holds TeamSummary records, each
 * with a team code, a display name and a leader name. TeamSummary is Parcelable. Its constructor
 * reads the three strings in the order writeToParcel writes them, and its CREATOR rebuilds
 * instances on the receiving side.
 */
package com.valterio.plugin.familyDoctor.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvivan.ehui.http.base.BaseEntity;

import java.util.List;

/**
 * 医院的签约团队列表（portal.app.findTeam）
 */
public class TeamSummaryEntity extends BaseEntity<TeamSummaryEntity.Param> {

    public static class Param {
        private List<TeamSummary> teamList;

        public List<TeamSummary> getTeamList() {
            return teamList;
        }
    }

    /**
     * 团队：team 为团队编号，drName 为团队长。经弹框参数和 Intent 传递，故为 Parcelable
     */
    public static class TeamSummary implements Parcelable {
        /**
         * The team identifier, separate from teamName, which is the display text.
         */
        private String team;
        private String teamName;
        private String drName;

        public String getTeam() {
            return team;
        }

        public String getTeamName() {
            return teamName;
        }

        public String getDrName() {
            return drName;
        }

        /**
         * The read order must match writeToParcel: team, teamName, then drName. All three are
         * strings, so a mismatch would silently swap values instead of failing.
         */
        protected TeamSummary(Parcel in) {
            team = in.readString();
            teamName = in.readString();
            drName = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(team);
            dest.writeString(teamName);
            dest.writeString(drName);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android looks this field up by name when unparceling, so it must stay public static
         * final and be named CREATOR.
         */
        public static final Creator<TeamSummary> CREATOR = new Creator<TeamSummary>() {
            @Override
            public TeamSummary createFromParcel(Parcel in) {
                return new TeamSummary(in);
            }

            @Override
            public TeamSummary[] newArray(int size) {
                return new TeamSummary[size];
            }
        };
    }
}
