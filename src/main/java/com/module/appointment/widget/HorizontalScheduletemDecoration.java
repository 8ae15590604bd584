package com.module.appointment.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.module.appointment.R;
import com.lorvivan.ehui.utils.SizeUtils;

/**
 * Makes a horizontal row of items look like one rounded strip. The first item gets a left-rounded
 * background and a 10dp left inset, and the last item gets a right-rounded background and a 10dp
 * right inset. A single item gets a fully rounded background and both insets. Middle items get a
 * plain white background and no horizontal offset.
 */
public class HorizontalScheduletemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Views are recycled, so the background and offsets are reset first. Without this reset, a
        // view that was once first or last would keep its rounded corners and inset at a middle
        // position.
        view.setBackgroundResource(R.drawable.appointment_shape_white_rect);
        outRect.left = 0;
        outRect.right = 0;
        if (isFirstItem(view, parent)) {
            view.setBackgroundResource(R.drawable.appointment_shape_left_top_bottom_round_9);
            outRect.left = SizeUtils.dp2px(10);
            // When the list has only one item it is both first and last, so both ends are rounded
            // and inset.
            if (isLastItem(view, parent)) {
                view.setBackgroundResource(R.drawable.appointment_shape_white_round_9);
                outRect.right = SizeUtils.dp2px(10);
            }

        } else if (isLastItem(view, parent)) {
            view.setBackgroundResource(R.drawable.appointment_shape_right_top_bottom_round_9);
            outRect.right = SizeUtils.dp2px(10);

        }
    }

    private boolean isLastItem(View view, RecyclerView parent) {
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        // Compares the view's adapter position with the adapter's last index, so this relies on
        // the adapter being set.
        return childAdapterPosition == parent.getAdapter().getItemCount() - 1;
    }

    private boolean isFirstItem(View view, RecyclerView parent) {
        return parent.getChildAdapterPosition(view) == 0;
    }
}
