/*
 * Inflates the about layout and, each time its view is created, gets a tracker from the
 * application's component and records a screen view under ScreenName.over.
 */
package app.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.analytics.ScreenName
import app.analytics.Tracker
import com.beldenix.sylelia.ApplicationClass
import com.beldenix.sylelia.R

class AboutFragment : Fragment() {
    lateinit var analyticsInterface: Tracker

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.about, container, false)

        // The cast requires the hosting activity's application to be ApplicationClass; any other
        // type throws here.
        val application = requireActivity().application as ApplicationClass
        val appComponent = application.appComponent
        analyticsInterface = appComponent.trackerProvider.get()
        analyticsInterface.trackScreen(ScreenName.over)

        return v
    }
}
