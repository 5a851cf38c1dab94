/*
 * Compares two skaters for sorting, looking at the family name only when the given names tie.
 */
package app.favorites

import app.skating.Skater

/**
 * Orders saved skaters by the name the list shows: given name, then family name, ignoring case.
 */
class SkaterComparator : Comparator<Skater> {
    override fun compare(a: Skater, b: Skater): Int {
        // A missing name counts as empty, so it sorts before any named skater. For example, null
        // against "anna" gives a negative result.
        val byGivenName = (a.givenName ?: "").compareTo(b.givenName ?: "", ignoreCase = true)
        return if (byGivenName != 0) byGivenName else (a.familyName ?: "").compareTo(b.familyName ?: "", ignoreCase = true)
    }
}
