/*
 * Holds one season's best records, read from the JSON keys "start" and "records". getYear and
 * getStartYear return the same field, as do getRecords and getRecordList. equals and hashCode
 * treat both fields as possibly null.
 */
package app.skating;

import java.io.Serializable;
import java.util.List;
import com.google.gson.annotations.SerializedName;

/**
 *  Represents a skating season, identified by its start year.
 */
public final class Season implements Serializable {
	@SerializedName("start")
	private Integer year;
	@SerializedName("records")
	private List<SkaterRecord> records;

	public Season() {
		// Sets year 0 and leaves records null, so callers of getRecords must handle null.
		this( 0, null);
	}

	public Season(Integer year, List<SkaterRecord> records) {
		this.year = year;
		this.records = records;
	}

	public final Integer getYear() {
		return this.year;
	}

	public final List<SkaterRecord> getRecords() {
		return this.records;
	}

	public final Integer getStartYear() {
		return this.year;
	}

	public final List<SkaterRecord> getRecordList() {
		return this.records;
	}

	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof Season)) {
			return false;
		} else {
			Season season = (Season)other;
			if (!kotlin.jvm.internal.Intrinsics.areEqual(this.year, season.year)) {
				return false;
			} else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.records, season.records)) {
				return false;
			} else {
				return true;
			}
		}
	}

	public int hashCode() {
		int result = (this.year == null ? 0 : this.year.hashCode()) * 31;
		List<SkaterRecord> records = this.records;
		return result + (records == null ? 0 : records.hashCode());
	}

	public String toString() {
		return "Season(jaar=" + this.year + ", recordList=" + this.records + ")";
	}
}
