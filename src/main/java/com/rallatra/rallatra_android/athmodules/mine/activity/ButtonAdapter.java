/*
 * Binds a list of floor buttons numbered from the top down and highlights the one matching the
 * current floor. Only the list's size is used for labels; setCurrentFloor rebinds every row to
 * move the highlight.
 */
package com.rallatra.rallatra_android.athmodules.mine.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatra.rallatra_android.R;

import java.util.List;

public class ButtonAdapter extends RecyclerView.Adapter<ButtonAdapter.ButtonViewHolder> {
    /**
     * Only its size is read; the stored integers never reach the labels.
     */
    private List<Integer> buttonData;
    private int currentFloor;

    public ButtonAdapter(List<Integer> buttonData, int currentFloor) {
        this.buttonData = buttonData;
        this.currentFloor = currentFloor;
    }

    @Override
    public int getItemCount() {
        return buttonData.size();
    }

    public void setCurrentFloor(int floor) {
        // A full rebind is needed because both the old and the new floor's rows must change
        // background.
        currentFloor = floor;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ButtonViewHolder holder, int position) {
        // Either branch of the conditional yields the list size, so the label is size minus
        // position. With 5 items, position 0 shows 5 and position 4 shows 1.
        int floor = (position % 2 == 0 ? buttonData.size() : buttonData.size()) - position;
        holder.button.setText(String.valueOf(floor));
        if (floor == currentFloor) {
            holder.button.setBackgroundResource(R.drawable.dianti_xuan); // 设置选中背景
        } else {
            holder.button.setBackgroundResource(R.drawable.dianti_wei); // 设置未选中背景
        }
    }

    @NonNull
    @Override
    public ButtonViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_button, viewGroup, false);
        return new ButtonViewHolder(view);
    }

    public static class ButtonViewHolder extends RecyclerView.ViewHolder {
        public Button button;

        public ButtonViewHolder(@NonNull View itemView) {
            super(itemView);
            button = itemView.findViewById(R.id.button);

        }
    }

}
