/*
 * Adapter for the horizontal row of season cards. Each non-null CompetitionsInYear becomes a card
 * with a season title and an inner vertical list of competitions, and each null entry becomes an
 * indeterminate progress item. getItemViewType maps non-null to 1 and null to 0, and
 * onCreateViewHolder inflates the matching layout. Every card's inner RecyclerView uses
 * cardRecyclerPool as its view pool, while innerRecyclerPool is handed to each CompetitionAdapter.
 * The competitions list is swapped from outside, and the caller then sends the notify calls.
 */
package app.sylelia.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.skating.CompetitionsInYear
import com.beldenix.sylelia.R
import app.decoration.ItemSpacingDecoration

class TijdenCardAdapter(
    private val context: Context,
    var competitions: List<CompetitionsInYear?>,
    private val onClickListener: SpeedCardClickHandler
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Given to every card's inner RecyclerView, so competition rows can be reused across cards.
     */
    val cardRecyclerPool = RecyclerView.RecycledViewPool()
    val innerRecyclerPool = RecyclerView.RecycledViewPool()

    init {
        // The pool is keyed by view type, here the layout id, and keeps up to 16 spare rows of it.
        innerRecyclerPool.setMaxRecycledViews(R.layout.pr_fragment_row, 16)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TijdenCardViewHolder) {
            val competition = competitions[position]
            println(position)
            // A null entry normally gets a ProgressViewHolder by view type; if one reaches a card
            // holder, the card keeps its earlier contents.
            if (competition == null) {
                return
            }
            println("Dit is het DbCompetitie jaar $competition")
            // A season of -1 marks an error card: the error text shows and the title is hidden,
            // though its text is still set below.
            if (competition.season == -1) {
                holder.errorView.visibility = View.VISIBLE
                holder.title.visibility = View.INVISIBLE
            } else {
                holder.errorView.visibility = View.GONE
                holder.title.visibility = View.VISIBLE
            }
            // Season s is shown as "s - s+1".
            holder.title.text = "${competition.season} - ${competition.season + 1}"
            val recycler = holder.tijdenRecycler
            // The inner adapter is built once per holder and only has its list swapped on rebind.
            // The lambda reads holder.adapterPosition at click time, so it reports the card's
            // current position.
            if (recycler.adapter == null) {
                recycler.adapter = CompetitionAdapter(context, competition.competitions, { competition, index -> onClickListener(holder.adapterPosition, competition, index) }, innerRecyclerPool)
            } else {
                (recycler.adapter as CompetitionAdapter).apply {
                    this.competitions = competition.competitions
                    notifyDataSetChanged()
                }
            }
        } else {
            (holder as ProgressViewHolder).apply {
                progressBar.isIndeterminate = true
            }
        }
    }

    override fun getItemCount(): Int {
        return competitions.size
    }

    override fun getItemViewType(position: Int): Int {
        // 1 selects the card layout, 0 the progress layout.
        return if (competitions[position] != null) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 1) {
            val view = inflater.inflate(R.layout.schaatser_details_tijden_card, parent, false)
            TijdenCardViewHolder(view, cardRecyclerPool)
        } else {
            val view = inflater.inflate(R.layout.schaatser_details_progress_bar, parent, false)
            ProgressViewHolder(view)
        }
    }

    /**
     * The inner list's layout manager, shared pool and spacing are set up once when the holder is
     * created, not on each bind.
     */
    class TijdenCardViewHolder(view: View, recyclerViewPool: RecyclerView.RecycledViewPool) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tijden_card_title)
        val errorView: TextView = view.findViewById(R.id.fragment_tijdenError)
        val tijdenRecycler: RecyclerView = view.findViewById<RecyclerView>(R.id.tijdenRecycler).apply {
            this.layoutManager = LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
            setRecycledViewPool(recyclerViewPool)
            addItemDecoration(ItemSpacingDecoration(
                ItemSpacingDecoration.Builder(view.context)
            ))
        } }

    class ProgressViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val progressBar = view.findViewById<ProgressBar>(R.id.progressBar1)
    }
}
