/*
 * Holds one timed result: distance, RaceTime, date string and location. findCompetition maps the
 * record to a Competition in three steps: it derives a season year from the date, takes the first
 * CompetitionsInYear for that year, then matches by start or end date and finally by membership in
 * a competition's times list. equals and hashCode cover all four fields, and the membership step
 * relies on equals.
 */
package app.skating;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import com.google.gson.annotations.SerializedName;

/**
 * Single skating record, distance, time, date and location.
 *
 */
public final class SkaterRecord implements Serializable {
		@SerializedName("distance")
		private Integer distance;
		@SerializedName("time")
		private RaceTime time;
		@SerializedName("date")
		private String date;
		@SerializedName("location")
		private String location;

		/**
		 * Splits the date on '-' and reads the first part as the year and the second as the month.
		 * For example, "2023-02-12" has month 2, which is below 6, so it looks up season 2022.
		 * "2023-10-05" looks up season 2023. A non-numeric year or month makes Integer.parseInt
		 * throw NumberFormatException. A null date returns null.
		 */
		public final Competition findCompetition(List<CompetitionsInYear> competitionsInYearList) {
			String dateText = this.date;
			if (dateText != null) {
				String separator = String.valueOf('-');
				// The loop keeps empty pieces. For example, "2023--05" yields ["2023", "", "05"],
				// and parseInt("") then throws.
				int index = dateText.indexOf(separator, 0);

				List<String> values;
				if (index != -1) {
					ArrayList<String> parts = new ArrayList<>(10);
					values = parts;
					int start = 0;
					do {
						parts.add(dateText.subSequence(start, index).toString());
						start = separator.length() + index;
						index = dateText.indexOf(separator, start);
					} while (index != -1);
					parts.add(dateText.subSequence(start, dateText.length()).toString());
				} else {
					values = java.util.Collections.singletonList(dateText.toString());
				}

				// A date without a month belongs to no season.
				if (values.size() < 2) {
					return null;
				}
				int month = Integer.parseInt(values.get(1));
				if (values.isEmpty()) {
					throw new NoSuchElementException("List is empty.");
				}
				int year = Integer.parseInt(values.get(0));
				// dates before June belong to the season that started the year before
				if (month < 6) {
					year--;
				}

				CompetitionsInYear season = null;
				// Only the first entry with a matching season is used, and later duplicates are
				// ignored. A null list throws NullPointerException here.
				for (CompetitionsInYear competitionsInYear : competitionsInYearList) {
					if (competitionsInYear.getSeason() == year) {
						season = competitionsInYear;
						break;
					}
				}
				if (season == null) {
					return null;
				}

				// first look for a competition held on the record's date
				for (Competition competition : season.getCompetitions()) {
					// Dates are compared as exact strings, so a record dated on a middle day of a
					// multi-day competition, or written in another format, falls through to the
					// times scan.
					if (kotlin.jvm.internal.Intrinsics.areEqual(competition.getStartDateText(), this.date) || kotlin.jvm.internal.Intrinsics.areEqual(competition.getEndDate(), this.date)) {
						return competition;
					}
				}

				// otherwise look for a competition that lists this record among its times
				for (Competition competition : season.getCompetitions()) {
					// Relies on equals, so distance, time, date and location must all match. A
					// competition whose times is null throws here.
					for (SkaterRecord competitionTime : competition.times) {
						if (kotlin.jvm.internal.Intrinsics.areEqual(competitionTime, this)) {
							return competition;
						}
					}
				}
				return null;
			}

			return null;
		}	public SkaterRecord() {
			// With an empty date, findCompetition finds no '-', gets a one-element list and
			// returns null.
			this( 0, new RaceTime(), "", "");
		}
		public SkaterRecord(Integer distance, RaceTime time, String date, String location) {
				this.distance = distance;
				this.time = time;
				this.date = date;
				this.location = location;
		}

		public final String getDate() {
			return this.date;
		}

		public final Integer getDistance() {
			return this.distance;
		}

		public final String getLocation() {
			return this.location;
		}

		public final RaceTime getTime() {
			return this.time;
		}

		/**
		 * Compares all four fields with null-safe areEqual. RaceTime equality compares minutes,
		 * seconds and hundredths.
		 */
		public boolean equals(Object other) {
			if (this == other) {
				return true;
			} else if (!(other instanceof SkaterRecord)) {
				return false;
			} else {
				SkaterRecord skaterRecord = (SkaterRecord)other;
				if (!kotlin.jvm.internal.Intrinsics.areEqual(this.distance, skaterRecord.distance)) {
					return false;
				} else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.time, skaterRecord.time)) {
					return false;
				} else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.date, skaterRecord.date)) {
					return false;
				} else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.location, skaterRecord.location)) {
					return false;
				} else {
					return true;
				}
			}
		}

		public int hashCode() {
			// Treats null fields as 0 and combines the fields in the same order equals checks
			// them.
			int result = (this.distance == null ? 0 : this.distance.hashCode()) * 31;
			result = (result + (this.time == null ? 0 : this.time.hashCode())) * 31;
			result = (result + (this.date == null ? 0 : this.date.hashCode())) * 31;
			return result + (this.location == null ? 0 : this.location.hashCode());
		}

		public String toString() {
			// Prints with the prefix "Record(" rather than the class name.
			return "Record(distance=" + this.distance + ", time=" + this.time + ", date=" + this.date + ", location=" + this.location + ")";
		}
}
