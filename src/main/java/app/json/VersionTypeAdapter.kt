/*
 * Converts RaceTime to and from JSON strings. Writing quotes the value's text form. Reading splits
 * off an optional minutes part at "." and then splits seconds and hundredths at ",".
 */
package app.json

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import app.skating.RaceTime

class VersionTypeAdapter : TypeAdapter<RaceTime>() {
    override fun write(out: JsonWriter, value: RaceTime) {
        out.jsonValue("\"$value\"")
    }

    override fun read(`in`: JsonReader): RaceTime {
        val raceTime = RaceTime()

        `in`.nextString()?.let { time ->
            var timeStr = time
            // "1.23,45" gives minutes 1, seconds 23 and hundredths 45. "38,12" leaves minutes at
            // their default and gives seconds 38 and hundredths 12.
            if (timeStr.contains(".")) {
                val minutesAndSeconds = timeStr.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                raceTime.minutes = minutesAndSeconds[0].toInt()
                timeStr = minutesAndSeconds[1]
            }
            val secondsAndHundredths = timeStr.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            raceTime.seconds = secondsAndHundredths[0].toInt()
            raceTime.hundredths = secondsAndHundredths[1].toInt()
        }

        return raceTime
    }
}
