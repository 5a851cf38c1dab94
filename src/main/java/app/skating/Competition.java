/*
 * Holds one competition as Gson reads it from JSON: id, name, start and end dates as plain
 * strings, and a link, plus a list of skater records. The constructors reject nulls, so every
 * string and the list are non-null when built in code. equals and hashCode cover all six fields,
 * including the times list. SkaterRecord.findCompetition matches a record's date against
 * getStartDateText and getEndDate and searches the times list. The nested CompetitionTimes wraps a
 * JSON object that carries only a "times" array.
 */
package app.skating;

import java.io.Serializable;
import java.util.List;
import com.google.gson.annotations.SerializedName;

/**
 * Competition class holds all info needed for showing specifics about a competition.
 */
public final class Competition implements Serializable {
	@SerializedName("id")
	private int id;
	@SerializedName("name")
	private String name;
	@SerializedName("startdate")
	private String startDate;
	@SerializedName("enddate")
	private String endDate;
	@SerializedName("link")
	private String link;

	/**
	 * Public and mutable, with no SerializedName annotation. SkaterRecord.findCompetition iterates
	 * it directly and does not guard against null.
	 */
	public List<SkaterRecord> times;



	public Competition() {
		// Passes empty strings and an empty Kotlin list so the null checks in the full constructor
		// pass. When Gson uses this constructor, any key missing from the JSON keeps these
		// defaults. The list is read-only, so it must be replaced rather than added to.
		this( 0, "", "", "", "", kotlin.collections.CollectionsKt.emptyList());
	}


	public Competition(int id, String naam, String startDate, String endDate, String link, List<SkaterRecord> tijdenList) {
		// Each check throws on a null argument. hashCode calls hashCode on these fields without
		// null guards and relies on them being non-null.
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(naam, "naam");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(startDate, "startDate");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(endDate, "endDate");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(link, "link");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tijdenList, "tijdenList");
		this.id = id;
		this.name = naam;
		this.startDate = startDate;
		this.endDate = endDate;
		this.link = link;
		this.times = tijdenList;
	}

	public final String getName() {
		return this.name;
	}

	public final String getStartDate() {
		return this.startDate;
	}

	public final String getEndDate() {
		return this.endDate;
	}

	public final int getId() {
		return this.id;
	}

	public final String getLink() {
		return this.link;
	}



	/**
	 * Compares id first, then each field with the null-safe areEqual. The times list is compared
	 * element by element through SkaterRecord.equals.
	 */
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof Competition)) {
			return false;
		} else {
			Competition competition = (Competition)other;
			if (this.id != competition.id) {
				return false;
			} else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.name, competition.name)) {
				return false;
			} else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.startDate, competition.startDate)) {
				return false;
			} else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.endDate, competition.endDate)) {
				return false;
			} else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.link, competition.link)) {
				return false;
			} else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.times, competition.times)) {
				return false;
			} else {
				return true;
			}
		}
	}


	/**
	 * Returns the same field as getName. SkaterRecord.findCompetition calls getStartDateText,
	 * which likewise mirrors getStartDate.
	 */
	public final String getDisplayName() {
		return this.name;
	}

	public final String getStartDateText() {
		return this.startDate;
	}

	/**
	 * Folds the fields in equals order, multiplying by 31 at each step, so objects that are equal
	 * get the same hash.
	 */
	public int hashCode() {
		int result = this.id * 31;
		result = (result + this.name.hashCode()) * 31;
		result = (result + this.startDate.hashCode()) * 31;
		result = (result + this.endDate.hashCode()) * 31;
		result = (result + this.link.hashCode()) * 31;
		return result + (this.times.hashCode());
	}

	public String toString() {
		// Labels the fields "naam" and "tijdenList" rather than by their field names, so log
		// output shows these labels.
		return "Competition(id=" + this.id + ", naam=" + this.name + ", startDate=" + this.startDate + ", endDate=" + this.endDate + ", link=" + this.link + ", tijdenList=" + this.times + ")";
	}

	/**
	 * Nothing is set in its constructor, so times stays null until Gson fills it from the "times"
	 * key.
	 */
	public static final class CompetitionTimes {
		@SerializedName("times")
		private List<SkaterRecord> times;

		public CompetitionTimes() {
		}

		public final List<SkaterRecord> getTimes() {
			return this.times;
		}
	}
}
