/*
 * Holds one skater's bests grouped by season, read from the JSON keys "skater" and "seasons". Each
 * Season carries its start year and its records. equals and hashCode treat both fields as possibly
 * null.
 */
package app.skating;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public final class SeasonBests implements Serializable {
	@SerializedName("skater")
	private Integer skaterId;

	@SerializedName("seasons")
	private List<Season> seasons;


	public SeasonBests() {
		this( 0);
	}

	/**
	 * The int argument is ignored. It starts with skater id 0 and an empty mutable ArrayList of
	 * seasons.
	 */
	public SeasonBests(int unused) {
		this( 0, new ArrayList<>());
	}

	/**
	 * Has no null checks, so either field may be null. hashCode guards both.
	 */
	public SeasonBests(Integer skaterId, List<Season> seasons) {
		this.skaterId = skaterId;
		this.seasons = seasons;
	}

	public final List<Season> getSeasons() {
		return this.seasons;
	}

	public final Integer getSkaterId() {
		return this.skaterId;
	}

	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof SeasonBests)) {
			return false;
		} else {
			SeasonBests seasonBests = (SeasonBests)other;
			if (!kotlin.jvm.internal.Intrinsics.areEqual(this.skaterId, seasonBests.skaterId)) {
				return false;
			} else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.seasons, seasonBests.seasons)) {
				return false;
			} else {
				return true;
			}
		}
	}

	public int hashCode() {
		int result = (this.skaterId == null ? 0 : this.skaterId.hashCode()) * 31;
		List<Season> seasons = this.seasons;
		return result + (seasons == null ? 0 : seasons.hashCode());
	}

	public String toString() {
		return "SeasonBests(skaterID=" + this.skaterId + ", seasonList=" + this.seasons + ")";
	}
}
