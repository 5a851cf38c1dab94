/*
 * Holds one skater's personal records, read from the JSON keys "skater" and "records". equals and
 * hashCode cover the id and the list, and hashCode treats a null list as 0.
 */
package app.skating;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public final class PrClass implements Serializable {
	@SerializedName("skater")
	private int skaterId;

	@SerializedName("records")
	private List<SkaterRecord> records;


	public PrClass() {
		this(  0);
	}

	/**
	 * The int argument is ignored. It starts with skater id 0 and an empty mutable ArrayList.
	 */
	public PrClass(int unused) {
		this( 0, new ArrayList<>());
	}

	/**
	 * Unlike Competition, this constructor does not check records for null, so getRecords can
	 * return null.
	 */
	public PrClass(int skaterId, List<SkaterRecord> records) {
		this.skaterId = skaterId;
		this.records = records;
	}

	public final List<SkaterRecord> getRecords() {
		return this.records;
	}

	public final int getSkaterId() {
		return this.skaterId;
	}

	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof PrClass)) {
			return false;
		} else {
			PrClass prClass = (PrClass)other;
			if (this.skaterId != prClass.skaterId) {
				return false;
			} else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.records, prClass.records)) {
				return false;
			} else {
				return true;
			}
		}
	}

	public int hashCode() {
		int result = this.skaterId * 31;
		List<SkaterRecord> records = this.records;
		return result + (records == null ? 0 : records.hashCode());
	}

	public String toString() {
		return "PrClass(skater=" + this.skaterId + ", records=" + this.records + ")";
	}
}
