package app.json

import a7.a_2
import a7.c
import app.skating.RaceTime
import s6.y_2

class VersionTypeAdapter : y_2<RaceTime>() {
    override fun b(out: c, value: RaceTime) {
        out.w("\"$value\"")
    }

    override fun a(`in`: a_2): RaceTime {
        val raceTime = RaceTime()

        // When no string is read, the block is skipped and a RaceTime with its default fields is
        // returned.
        `in`.V()?.let { time ->
            var timeStr = time
            // "1.23,45" gives minutes 1, seconds 23, hundredths 45; "38,12" has no dot, so minutes
            // keep their default.
            if (timeStr.contains(".")) {
                val minutesAndSeconds = timeStr.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                raceTime.minutes = minutesAndSeconds[0].toInt()
                timeStr = minutesAndSeconds[1]
            }
            val secondsAndHundredths = timeStr.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            raceTime.seconds = secondsAndHundredths[0].toInt()
            // Input without a comma has no second element and throws here.
            raceTime.hundredths = secondsAndHundredths[1].toInt()
        }

        return raceTime
    }
}
