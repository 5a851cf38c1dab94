/*
 * Groups one skater's competitions for one season, read from the JSON keys "skater", "season" and
 * "competitions". SkaterRecord.findCompetition picks the first entry whose getSeason equals the
 * season year it derives from a record date, then searches getCompetitions. The setters let the
 * skater id and season be set after parsing. equals and hashCode cover all three fields.
 */
package app.skating;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public final class CompetitionsInYear implements Serializable {
	@SerializedName("skater")
	private int skaterId;
	@SerializedName("season")
	private int season;
	@SerializedName("competitions")
	private List<Competition> competitions;

	public CompetitionsInYear() {
		this( 0);
	}

	/**
	 * The int argument is ignored. It builds a zero skater id, season 0 and a new mutable
	 * ArrayList.
	 */
	public CompetitionsInYear(int unused) {
		this( 0, 0, new ArrayList<>());
	}

	public CompetitionsInYear(int skaterId, int season, List<Competition> competitionList) {
		// Rejects a null list because hashCode calls competitions.hashCode without a guard.
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(competitionList, "competitionList");
		this.skaterId = skaterId;
		this.season = season;
		this.competitions = competitionList;
	}

	public final List<Competition> getCompetitions() {
		return this.competitions;
	}

	public final int getSeason() {
		return this.season;
	}

	public final int getSkaterId() {
		return this.skaterId;
	}

	public final void setSeason(int season) {
		this.season = season;
	}

	public final void setSkaterId(int skaterId) {
		this.skaterId = skaterId;
	}

	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof CompetitionsInYear)) {
			return false;
		} else {
			CompetitionsInYear competitionsInYear = (CompetitionsInYear)other;
			if (this.skaterId != competitionsInYear.skaterId) {
				return false;
			} else if (this.season != competitionsInYear.season) {
				return false;
			} else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.competitions, competitionsInYear.competitions)) {
				return false;
			} else {
				return true;
			}
		}
	}

	/**
	 * Combines skater id, season and list with the multiplier 31, matching the fields equals
	 * compares.
	 */
	public int hashCode() {
		int result = this.skaterId * 31;
		result = (result + this.season) * 31;
		return result + (this.competitions.hashCode());
	}

	public String toString() {
		return "CompetitionsInYear(skaterID=" + this.skaterId + ", jaar=" + this.season + ", competitionList=" + this.competitions + ")";
	}
}
