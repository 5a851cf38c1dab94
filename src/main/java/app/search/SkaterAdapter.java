/*
 * Binds a list of skaters to list rows, filling each row's name, country and category text views
 * from the skater at the same position in the list.
 */
package app.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.beldenix.sylelia.R;

import java.util.List;

import app.skating.Skater;

public final class SkaterAdapter extends ArrayAdapter<Skater> {
    public final Context context;
    public final List<Skater> skaters;

    public SkaterAdapter(FragmentActivity context, List<Skater> list) {
        super(context, R.layout.fragment_schaatser_row, list);
        this.context = context;
        this.skaters = list;
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public final View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call and the passed-in view is not reused; passing parent
        // with false gives the row its layout params without attaching it.
        View rowView = inflater.inflate(R.layout.fragment_schaatser_row, parent, false);
        TextView nameView = rowView.findViewById(R.id.naam);
        TextView countryView = rowView.findViewById(R.id.land);
        TextView categoryView = rowView.findViewById(R.id.categorie);
        // The shown name is the given name and family name joined by a single space character.
        nameView.setText(this.skaters.get(position).getGivenName() + ' ' + this.skaters.get(position).getFamilyName());
        countryView.setText(this.skaters.get(position).getCountry());
        categoryView.setText(this.skaters.get(position).getCategory());
        // Writes each bound position to standard output.
        System.out.println("position " + position);
        return rowView;
    }
}
