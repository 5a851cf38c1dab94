/*
 * Stores a race time as separate minutes, seconds and hundredths, in public mutable fields with no
 * range checks. toString renders it in a comma-decimal style. equals and hashCode compare all
 * three parts.
 */
package app.skating;

import java.io.Serializable;
import java.util.Locale;

public final class RaceTime implements Serializable {
	public int minutes;
	public int seconds;
	public int hundredths;

	public RaceTime() {
		this( 0, 0, 0);
	}

	public RaceTime(int minutes, int seconds, int hundredths) {
		this.minutes = minutes;
		this.seconds = seconds;
		this.hundredths = hundredths;
	}

	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof RaceTime)) {
			return false;
		} else {
			RaceTime raceTime = (RaceTime)other;
			if (this.minutes != raceTime.minutes) {
				return false;
			} else if (this.seconds != raceTime.seconds) {
				return false;
			} else if (this.hundredths != raceTime.hundredths) {
				return false;
			} else {
				return true;
			}
		}
	}

	public int hashCode() {
		// For example, (1, 9, 3) gives (1*31+9)*31+3 = 1243.
		return (this.minutes * 31 + this.seconds) * 31 + this.hundredths;
	}

	/**
	 * Seconds and hundredths are zero-padded to two digits with Locale.US, which keeps the digits
	 * ASCII. For example, (0, 38, 5) prints "38,05" and (1, 9, 3) prints "1.09,03". Values are not
	 * normalised, so seconds of 75 print as "75", and hundredths above 99 print three digits.
	 */
	public String toString() {
		StringBuilder builder;
		String hundredthsText;
		// minutes are left out when zero: "ss,hh", otherwise "m.ss,hh"
		if (this.minutes == 0) {
			builder = new StringBuilder();
			Locale locale = Locale.US;
			String secondsText = String.format(locale, "%02d", this.seconds);
			kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(secondsText, "format(locale, format, *args)");
			builder.append(secondsText);
			builder.append(',');
			hundredthsText = String.format(locale, "%02d", this.hundredths);
		} else {
			builder = new StringBuilder();
			builder.append(this.minutes);
			builder.append('.');
			Locale locale = Locale.US;
			String secondsText = String.format(locale, "%02d", this.seconds);
			kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(secondsText, "format(locale, format, *args)");
			builder.append(secondsText);
			builder.append(',');
			hundredthsText = String.format(locale, "%02d", this.hundredths);
		}
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(hundredthsText, "format(locale, format, *args)");
		return builder.append(hundredthsText).toString();
	}
}
