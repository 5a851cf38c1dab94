/*
 * Shows the user's own skater times by embedding a detail fragment in a child container, or shows
 * an error view when the own skater's id is 0. onCreateView takes the tracker and repository from
 * the application's component and records a screen view. Otherwise it logs an open event with the
 * skater's full name. It then builds the detail fragment from the fully loaded skater, or from the
 * stored skater alone when loading returns null. The fragment is committed through the child
 * fragment manager.
 */
package app.about;

import util.ActivityUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.analytics.ActionEvent;
import app.analytics.ScreenName;
import app.analytics.Tracker;
import app.sylelia.ui.SkaterDetailFragment;
import app.skate.data.SkaterRepository;
import app.skating.CompleteSkater;
import app.skating.Skater;

import com.beldenix.sylelia.ApplicationClass;
import com.beldenix.sylelia.R;

import di.AppComponent;

public class SkaterTimesFragment extends Fragment {

    public Tracker tracker;
    public SkaterRepository repository;

    /**
     * Tells whether the last onCreateView took the error path.
     */
    public boolean showingError = false;
    public SkaterDetailFragment detailFragment;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                         Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_eigen_tijden, container, false);
        // Requires the application context to be ApplicationClass; any other type fails the cast.
        AppComponent appComponent = ((ApplicationClass) getContext().getApplicationContext()).appComponent;
        tracker = appComponent.trackerProvider.get();
        repository = appComponent.skaterRepository();
        tracker.trackScreen(ScreenName.eigenSchaatser);

        Skater dbSkater = ActivityUtils.getOwnSkater(getActivity());
        // An id of 0 takes the error path, so only the error view shows and no child fragment is
        // added.
        if (dbSkater.getId() == 0) {
            TextView errorView = view.findViewById(R.id.eigenTijdenErrorView);
            errorView.setVisibility(View.VISIBLE);
            showingError = true;
        } else {
            tracker.trackEvent(ActionEvent.openEigenSchaatser, dbSkater.getGivenName() + " " + dbSkater.getFamilyName());
            showingError = false;
            CompleteSkater completeSkater = repository.loadSkater(dbSkater.getId());
            if (completeSkater != null) {
                SkaterDetailFragment fragment = new SkaterDetailFragment();
                Bundle bundle = new Bundle();
                // Each branch passes exactly one argument under its own key, so the detail
                // fragment receives either the complete skater or only the stored one.
                bundle.putSerializable("completeSchaatser", completeSkater);
                fragment.setArguments(bundle);
                detailFragment = fragment;
            } else {
                SkaterDetailFragment fragment = new SkaterDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("DbSchaatser", dbSkater);
                fragment.setArguments(bundle);
                detailFragment = fragment;
            }

            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // The child fragment manager ties the detail fragment to this fragment's lifecycle;
            // each onCreateView call adds a new one.
            fragmentTransaction.add(R.id.schaatser_detail_frame, detailFragment);
            fragmentTransaction.commit();
        }

        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
