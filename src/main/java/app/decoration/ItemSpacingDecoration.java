/*
 * Adds a gap above each row except the first. The gap is fixed when the Builder is made, because
 * the decoration copies the Builder's pixel value once.
 */
package app.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts a fixed space, built from the context's screen density, above every row but the first.
 */
public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public ItemSpacingDecoration(Builder builder) {
        this.spacing = builder.spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position 0 gets no gap. NO_POSITION (-1), given for a view that is being removed, is not
        // above 0 either, so it also gets none.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = this.spacing;
        }
    }

    public static final class Builder {
        public final int spacing;

        public Builder(Context context) {
            // Four density-independent pixels, rounded to whole pixels. For example, density 2.75
            // gives 4 × 2.75 = 11, and density 1.5 gives 6.
            this.spacing = Math.round(4 * context.getResources().getDisplayMetrics().density);
        }
    }
}
