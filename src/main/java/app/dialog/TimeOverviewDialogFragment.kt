/*
 * Builds a read-only dialog that shows one time record of a competition passed in the fragment
 * arguments. onCreateDialog reads the serialized competition and the record index, then inflates
 * the layout. It either fills every field with dashes or fills distance, time, computed speed,
 * location and dates from the chosen record. The single Close button dismisses the fragment.
 */
package app.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.DialogFragment
import app.skating.Competition
import com.beldenix.sylelia.R

class TimeOverviewDialogFragment: DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Stays -1 when there are no arguments or no "tijdIndex" key, so the range check below
        // then takes the placeholder branch.
        var displayIndex = -1
        var competition: Competition? = null
        if (arguments != null) {
            competition = if (requireArguments().containsKey("competition")) {
                requireArguments().getSerializable("competition") as Competition
            } else {
                null
            }
            displayIndex = if (requireArguments().containsKey("tijdIndex")) {
                requireArguments().getInt("tijdIndex")
            } else {
                -1
            }
        }

        val builder = AlertDialog.Builder(requireContext())

        // Get the layout inflater
        val inflater = requireActivity().getLayoutInflater()
        val view = inflater.inflate(R.layout.dialog_tijd_overview, null)
        builder.setView(view)

        val afstandTextView = view.findViewById<TextView>(R.id.dialog_afstand)
        val tijdTextView = view.findViewById<TextView>(R.id.dialog_tijd)
        val snelheidTextView = view.findViewById<TextView>(R.id.dialog_snelheid)
        val locatieTextView = view.findViewById<TextView>(R.id.dialog_locatie)
        val dialogStartDate = view.findViewById<TextView>(R.id.dialog_startdate)
        val dialogEndDate = view.findViewById<TextView>(R.id.dialog_enddate)
        val dialogHideGroup = view.findViewById<Group>(R.id.dialog_date_hide_group)
        // The title falls back to the not-found string only when no competition was passed; with a
        // competition but a bad index the title is still the competition's name.
        val title = competition?.getDisplayName() ?: getString(R.string.dialog_geen_tijd_gevonden)
        // The null check comes first, so competition.times is only read when a competition exists;
        // any index outside 0 until times.size shows placeholders.
        if (competition == null || displayIndex >= competition.times!!.size
            || displayIndex < 0
        ) {
            afstandTextView.text = "-"
            tijdTextView.text = "-"
            snelheidTextView.text = "-"
            locatieTextView.text = ("-")
            dialogStartDate.text = ("-")
            // Hides the views in dialog_date_hide_group; dialogEndDate is never written on this
            // path.
            dialogHideGroup.visibility = View.GONE
        } else {
            val record = competition.times!![displayIndex]
            afstandTextView.text = ("" + record.distance) + "m"
            tijdTextView.text = record.time.toString()
            // Speed is distance divided by total seconds, times 3.6, rounded to two decimals by
            // multiplying by 100, rounding and dividing back. Example: 500 m in 0:40.00 gives 500
            // / 40.0 = 12.5 m/s, times 3.6 = 45.0 km/h. A null time prints "null km/h", and a null
            // distance counts as -1 m.
            snelheidTextView.text =
                ("" + (if (record.time == null) null else Math.round((record.distance ?: -1).toDouble()
                    / (record.time!!.minutes * 60 + record.time!!.seconds.toDouble()
                            + record.time!!.hundredths / 100.0) * 3.6 * 100.0) / 100.0) + " km/h")
            locatieTextView.text = record.location
            dialogStartDate.text = competition.getStartDateText()
            // When the start text and end date differ, the end date is shown; when they match, the
            // group is hidden rather than showing the same date twice.
            if (competition.getStartDateText() != competition.getEndDate()) {
                dialogEndDate.text = competition.getEndDate()
            } else {
                dialogHideGroup.visibility = View.GONE
            }
        }
        builder.setTitle(title)
            // Add action buttons
            .setPositiveButton("Close", CloseListener())
        return builder.create()
    }

    /**
     * Declared inner so onClick can call the enclosing fragment's dismiss().
     */
    inner class CloseListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dismiss()
        }
    }

    companion object {
        const val NO_INDEX = 0
    }
}
