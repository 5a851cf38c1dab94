/*
 * Wraps a JSON object whose "skaters" key holds an array of Skater objects. Unlike the other model
 * types here, it does not implement Serializable.
 */
package app.skating;

import java.util.ArrayList;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public final class SkaterList {
	@SerializedName("skaters")
	private List<Skater> skaters;

	public SkaterList() {
		// Starts with an empty mutable list. Gson replaces it when the "skaters" key is present.
		this.skaters = new ArrayList<>();
	}

	public final List<Skater> getSkaters() {
		return this.skaters;
	}

	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof SkaterList)) {
			return false;
		} else {
			SkaterList skaterList = (SkaterList)other;
			if (!kotlin.jvm.internal.Intrinsics.areEqual(this.skaters, skaterList.skaters)) {
				return false;
			} else {
				return true;
			}
		}
	}

	/**
	 * Returns 0 when the list is null, matching equals, which treats two null lists as equal.
	 */
	public int hashCode() {
		List<Skater> skaters = this.skaters;
		return skaters == null ? 0 : skaters.hashCode();
	}

	public String toString() {
		return "SkaterList(skaters=" + this.skaters + ")";
	}
}
