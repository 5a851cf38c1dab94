/*
 * Bundles everything shown for one skater: personal data, personal records, per-season bests and
 * per-season competition lists. It carries no Gson annotations, and its fields are public and
 * mutable. All four field types implement Serializable, so the whole object can be serialized as
 * one piece. equals, hashCode and toString treat every field as possibly null.
 */
package app.skating;

import java.io.Serializable;
import java.util.List;

public final class CompleteSkater implements Serializable {

	public Skater skater;///<summary> skater is personal info of one specific skater</summary>
	public PrClass prClass;///<summary> prClass is list of class records</summary>
	public SeasonBests seasonBests;///<summary> seasonBests is list of lists of records per season.</summary>
	/**
	 * Has the list type that SkaterRecord.findCompetition searches for a record's competition.
	 */
	public List<CompetitionsInYear> competitionsInYears;


	public CompleteSkater() {
		// Leaves all four fields null. equals uses areEqual and hashCode uses null checks, so an
		// empty instance still compares and hashes without error.
		this( null, null, null, null);
	}

	public CompleteSkater(Skater skater, PrClass prClass, SeasonBests seasonBests, List<CompetitionsInYear> competitionsInYears) {
		this.skater = skater;
		this.prClass = prClass;
		this.seasonBests = seasonBests;
		this.competitionsInYears = competitionsInYears;
	}

	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof CompleteSkater)) {
			return false;
		} else {
			CompleteSkater completeSkater = (CompleteSkater)other;
			if (!kotlin.jvm.internal.Intrinsics.areEqual(this.skater, completeSkater.skater)) {
				return false;
			} else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.prClass, completeSkater.prClass)) {
				return false;
			} else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.seasonBests, completeSkater.seasonBests)) {
				return false;
			} else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.competitionsInYears, completeSkater.competitionsInYears)) {
				return false;
			} else {
				return true;
			}
		}
	}

	/**
	 * A null field adds 0 before the multiply by 31. For example, all four null gives 0.
	 */
	public int hashCode() {
		int result = (this.skater == null ? 0 : this.skater.hashCode()) * 31;
		result = (result + (this.prClass == null ? 0 : this.prClass.hashCode())) * 31;
		result = (result + (this.seasonBests == null ? 0 : this.seasonBests.hashCode())) * 31;
		return result + (this.competitionsInYears == null ? 0 : this.competitionsInYears.hashCode());
	}

	public String toString() {
		return "CompleteSkater(skater=" + this.skater + ", prClass=" + this.prClass + ", seasonBests=" + this.seasonBests + ", competitionsInYearList=" + this.competitionsInYears + ")";
	}
}
