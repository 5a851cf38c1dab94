/*
 * Holds a skater's personal data, read from the JSON keys id, givenname, familyname, country,
 * gender and category. Every field has a setter, so an instance can be filled in after parsing.
 * The flag constructor builds instances whose string fields are either empty or null. equals and
 * hashCode cover all six fields and are null-safe for the strings.
 */
package app.skating;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;

public final class Skater implements Serializable {
	@SerializedName("id")
	private int id;
	@SerializedName("givenname")
	private String givenName;
	@SerializedName("familyname")
	private String familyName;
	@SerializedName("country")
	private String country;
	@SerializedName("gender")
	private String gender;
	@SerializedName("category")
	private String category;

	public Skater() {
		// 63 sets the bits 2, 4, 8, 16 and 32, so all five string fields become "", the null given
		// name is discarded, and id is 0.
		this(  null, 63);
	}

	// each set bit in flags replaces the matching field with an empty string
	public Skater(String voornaam, int flags) {
		// Bit 1 is never tested. Without bit 2 the given name passes through, and every field
		// whose bit is clear stays null. For example, flags 2 gives givenName "" and the other
		// four strings null.
		this( 0, (flags & 2) != 0 ? "" : voornaam, (flags & 4) != 0 ? "" : null, (flags & 8) != 0 ? "" : null, (flags & 16) != 0 ? "" : null, (flags & 32) != 0 ? "" : null);
	}

	/**
	 * Stores the arguments as given, with no null checks. Any string may be null.
	 */
	public Skater(int id, String voornaam, String achternaam, String land, String geslacht, String categorie) {
		this.id = id;
		this.givenName = voornaam;
		this.familyName = achternaam;
		this.country = land;
		this.gender = geslacht;
		this.category = categorie;
	}

	public final String getFamilyName() {
		return this.familyName;
	}

	public final String getCategory() {
		return this.category;
	}

	public final String getGender() {
		return this.gender;
	}

	public final int getId() {
		return this.id;
	}

	public final String getCountry() {
		return this.country;
	}

	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof Skater)) {
			return false;
		} else {
			Skater skater = (Skater)other;
			if (this.id != skater.id) {
				return false;
			} else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.givenName, skater.givenName)) {
				return false;
			} else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.familyName, skater.familyName)) {
				return false;
			} else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.country, skater.country)) {
				return false;
			} else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.gender, skater.gender)) {
				return false;
			} else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.category, skater.category)) {
				return false;
			} else {
				return true;
			}
		}
	}

	public final String getGivenName() {
		return this.givenName;
	}

	public final void setFamilyName(String familyName) {
		this.familyName = familyName;
	}

	public final void setCategory(String category) {
		this.category = category;
	}

	/**
	 * Each null string adds 0 before the multiply by 31, keeping the hash consistent with the
	 * null-safe equals.
	 */
	public int hashCode() {
		int result = this.id * 31;
		String value = this.givenName;
		result = (result + (value == null ? 0 : value.hashCode())) * 31;
		value = this.familyName;
		result = (result + (value == null ? 0 : value.hashCode())) * 31;
		value = this.country;
		result = (result + (value == null ? 0 : value.hashCode())) * 31;
		value = this.gender;
		result = (result + (value == null ? 0 : value.hashCode())) * 31;
		value = this.category;
		return result + (value == null ? 0 : value.hashCode());
	}

	public final void setGender(String gender) {
		this.gender = gender;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final void setCountry(String country) {
		this.country = country;
	}

	public final void setGivenName(String givenName) {
		this.givenName = givenName;
	}

	public String toString() {
		// Labels the fields voornaam, achternaam, land, geslacht and categorie, not by their field
		// names.
		return "Skater(id=" + this.id + ", voornaam=" + this.givenName + ", achternaam=" + this.familyName + ", land=" + this.country + ", geslacht=" + this.gender + ", categorie=" + this.category + ")";
	}
}
