/*
 * Shows a drop-down picker with three single-choice lists (category, province, exam year) and
 * reports the chosen ids to a listener. init inflates the content view, fills one adapter per list
 * from an ExamSelectBean, and preselects the province and year that match the ids passed in. Each
 * adapter tracks its selected row in lastPosition. The choose button reads that row's id from each
 * adapter, and reset moves each selection back to typePosition, areaPosition and yearPosition.
 * init must run before showPop, because the content view is only set there.
 */
package com.rallatra.rallatra_android.athmodules.mine.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athmodules.mine.beans.ExamSelectBean;
import com.rallatra.rallatra_android.view.WrapLayoutManager;

import java.util.List;

public class AreaYearChoosePop extends PopupWindow {
    public Context context;
    public View popView;
    public RecyclerView typeRecyclerView;
    public RecyclerView provinceRecyclerView;
    public RecyclerView yearRecyclerView;
    public TextView resetButton;
    public TextView chooseButton;
    public TypeAdapter typeAdapter;
    public AreaAdapter areaAdapter;
    public  YearAdapter yearAdapter;
    public List<ExamSelectBean.DataBean.Category> categories;
    public List<ExamSelectBean.DataBean.ProvinceBean> provinces;
    public List<ExamSelectBean.DataBean.ExamYearBean> examYears;

    /**
     * Selections that reset() returns to. getInitPos sets areaPosition and yearPosition during
     * init; typePosition stays 0 unless set from outside, so a reset selects the first category.
     */
    public int typePosition = 0;
    public int areaPosition = 0;
    public int yearPosition = 0;

    /**
     * Sets up the window only; the content view and lists come later from init.
     */
    public AreaYearChoosePop(Context context){
        super(context);
        this.context = context;
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight((int) context.getResources().getDimension(R.dimen.dp_400));
        // ColorDrawable(0) gives a transparent background; together with outside-touchable and
        // focusable, a tap outside the window or the back key dismisses it.
        this.setBackgroundDrawable(new ColorDrawable(0));
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }
    /**
     * The adapters use the bean's lists directly, so the bean must hold non-null lists. The type
     * adapter is given no starting position here, so it starts on index 0.
     */
    public void init(ExamSelectBean engineeringBean, String currentArea, String currentYear){
        popView = LayoutInflater.from(context).inflate(R.layout.pop_area_year_choose,null,false);
        this.setContentView(popView);
        examYears = engineeringBean.getData().getExam_year();
        categories = engineeringBean.getData().getCategory();
        provinces = engineeringBean.getData().getProvince();
        typeRecyclerView = popView.findViewById(R.id.rv_type);
        provinceRecyclerView = popView.findViewById(R.id.rv_province);
        yearRecyclerView = popView.findViewById(R.id.rv_year);
        resetButton = popView.findViewById(R.id.tv_reset);
        chooseButton = popView.findViewById(R.id.tv_choose);
        typeRecyclerView.setLayoutManager(new WrapLayoutManager());
        provinceRecyclerView.setLayoutManager(new WrapLayoutManager());
        yearRecyclerView.setLayoutManager(new WrapLayoutManager());
        typeAdapter = new TypeAdapter(context,categories);
        yearAdapter = new YearAdapter(context,examYears);
        areaAdapter = new AreaAdapter(context,provinces);
        typeRecyclerView.setAdapter(typeAdapter);
        provinceRecyclerView.setAdapter(areaAdapter);
        yearRecyclerView.setAdapter(yearAdapter);
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reset();
            }
        });
        chooseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The window closes first and then the listener gets the ids of the rows
                // highlighted at that moment. setChooseClickListener must have been called before
                // this button is tapped, because chooseClickListener is called without a check.
                dismissPop();
                chooseClickListener.onClick(typeAdapter.getType(),yearAdapter.getYear(),areaAdapter.getArea());
            }
        });
        // Stores areaPosition and yearPosition and hands them to the adapters as the starting
        // selection.
        getInitPos(currentArea,currentYear,examYears,provinces);
        areaAdapter.setLastPosition(areaPosition);
        yearAdapter.setLastPosition(yearPosition);
    }
    /**
     * Each loop scans the whole list, so if an id appears twice the last matching index wins. With
     * no match the position keeps its previous value (0 on the first init). area and year must be
     * non-null, since equals is called on them.
     */
    private void getInitPos(String area,String year, List<ExamSelectBean.DataBean.ExamYearBean> years,List<ExamSelectBean.DataBean.ProvinceBean> provinceList){
        for(int i = 0;i<provinceList.size();i++){
            if(area.equals(provinceList.get(i).getId())){
                areaPosition = i;
            }
        }
        for(int i = 0;i< years.size();i++) {
            if(year.equals(years.get(i).getId())){
                yearPosition = i;
            }
        }
    }
    //重置
    public void reset() {
        typeAdapter.notifyItemChanged(typePosition);
        typeAdapter.notifyItemChanged(typeAdapter.getLastPosition());
        typeAdapter.setLastPosition(typePosition);

        areaAdapter.notifyItemChanged(areaPosition);
        areaAdapter.notifyItemChanged(areaAdapter.getLastPosition());
        areaAdapter.setLastPosition(areaPosition);

        yearAdapter.notifyItemChanged(yearPosition);
        yearAdapter.notifyItemChanged(yearAdapter.getLastPosition());
        yearAdapter.setLastPosition(yearPosition);
    }

    public interface ChooseClickListener{
        void onClick(String type,String year,String area);
    }

    public ChooseClickListener chooseClickListener;

    public void setChooseClickListener(ChooseClickListener chooseClickListener) {
        this.chooseClickListener = chooseClickListener;
    }

    public void dismissPop(){
        dismiss();
    }

    public void showPop(View parent){
        showAsDropDown(parent);
    }

    /**
     * Single-choice list. lastPosition is the only selection state, onBindViewHolder draws from
     * it, and row clicks change it. AreaAdapter and YearAdapter follow the same pattern.
     */
    public class TypeAdapter extends RecyclerView.Adapter<TypeAdapter.TypeHolder>{

        private final Context context;
        private final List<ExamSelectBean.DataBean.Category> typeBeans;
        public int lastPosition = 0;

        public TypeAdapter(Context context,List<ExamSelectBean.DataBean.Category> typeBeans){
            this.context = context;

            this.typeBeans = typeBeans;
        }
        @Override
        public TypeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.pop_choose_item,parent,false);
            return new TypeHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull TypeHolder holder,  int position) {
            TypeHolder.getTextView(holder).setText(typeBeans.get(position).getName());
            // Only the row at lastPosition gets the chosen background; every other row is reset to
            // the outlined one, which also clears recycled views.
            if(position == lastPosition){
                TypeHolder.getTextView(holder).setBackground(context.getResources().getDrawable(R.drawable.bg_radis4_choose));
            } else{
                TypeHolder.getTextView(holder).setBackground(context.getResources().getDrawable(R.drawable.bg_radis4_white_line));
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //更新刷新旧位置和新位置
                    notifyItemChanged(position);
                    // The rebinds happen on a later layout pass, after lastPosition has been
                    // assigned below, so the new row draws as chosen and the old one as plain.
                    // Clicking the row that is already chosen just rebinds it.
                    notifyItemChanged(lastPosition);
                    lastPosition = position;
                }
            });
        }

        @Override
        public int getItemCount() {
            return typeBeans.size();
        }
        public int getLastPosition(){
            return lastPosition;
        }
        public void setLastPosition(int lastPosition){
            this.lastPosition = lastPosition;
        }
        /**
         * Returns the id of the highlighted category; the list must not be empty, or get(0) fails.
         */
        public String getType(){
            return typeBeans.get(lastPosition).getId();
        }

        public class TypeHolder extends RecyclerView.ViewHolder {
            private final TextView tv_value;
            public TypeHolder(@NonNull View itemView) {
                super(itemView);
                tv_value = itemView.findViewById(R.id.tv_value);
            }
            /**
             * Static accessor used by onBindViewHolder to reach the holder's private text view.
             */
            public static TextView getTextView(TypeHolder typeHolder){
                return typeHolder.tv_value;
            }
        }
    }

    /**
     * Same single-choice logic as TypeAdapter over provinces; init sets its starting lastPosition
     * from the current area id.
     */
    public class AreaAdapter extends RecyclerView.Adapter<AreaAdapter.AreaHolder>{

        private final Context context;
        private final List<ExamSelectBean.DataBean.ProvinceBean> provinceBeans;
        public int lastPosition = 0;

        public AreaAdapter(Context context,List<ExamSelectBean.DataBean.ProvinceBean> provinceBeans){
            this.context = context;
            this.provinceBeans = provinceBeans;
        }
        @Override
        public AreaHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.pop_choose_item,parent,false);
            return new AreaHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull AreaHolder holder,  int position) {
            AreaHolder.getTextView(holder).setText(provinceBeans.get(position).getName());
            if(position == lastPosition){
                AreaHolder.getTextView(holder).setBackground(context.getResources().getDrawable(R.drawable.bg_radis4_choose));
            } else{
                AreaHolder.getTextView(holder).setBackground(context.getResources().getDrawable(R.drawable.bg_radis4_white_line));
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //更新刷新旧位置和新位置
                    notifyItemChanged(position);
                    notifyItemChanged(lastPosition);
                    lastPosition = position;
                }
            });
        }

        @Override
        public int getItemCount() {
            return provinceBeans.size();
        }
        public int getLastPosition(){
            return lastPosition;
        }
        public void setLastPosition(int lastPosition){
            this.lastPosition = lastPosition;
        }
        /**
         * Id of the highlighted province, passed as the area argument of ChooseClickListener.
         */
        public String getArea(){
            return provinceBeans.get(lastPosition).getId();
        }
        public class AreaHolder extends RecyclerView.ViewHolder {
            private final TextView tv_value;
            public AreaHolder(@NonNull View itemView) {
                super(itemView);
                tv_value = itemView.findViewById(R.id.tv_value);
            }
            public static TextView getTextView(AreaHolder areaHolder){
                return areaHolder.tv_value;
            }
        }
    }
    /**
     * Same single-choice logic over exam years; its starting lastPosition comes from the current
     * year id matched in getInitPos.
     */
    public class YearAdapter extends RecyclerView.Adapter<YearAdapter.YearHolder>{

        private final Context context;
        private final List<ExamSelectBean.DataBean.ExamYearBean> yearBeans;
        public int lastPosition = 0;

        public YearAdapter(Context context, List<ExamSelectBean.DataBean.ExamYearBean> yearBeans){
            this.context = context;
            this.yearBeans = yearBeans;
        }
        @Override
        public YearHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.pop_choose_item,parent,false);
            return new YearHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull YearHolder holder,  int position) {
            YearHolder.getTextView(holder).setText(yearBeans.get(position).getName());
            if(position == lastPosition){
                YearHolder.getTextView(holder).setBackground(context.getResources().getDrawable(R.drawable.bg_radis4_choose));
            } else{
                YearHolder.getTextView(holder).setBackground(context.getResources().getDrawable(R.drawable.bg_radis4_white_line));
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //更新刷新旧位置和新位置
                    notifyItemChanged(position);
                    notifyItemChanged(lastPosition);
                    lastPosition = position;
                }
            });
        }

        @Override
        public int getItemCount() {
            return yearBeans.size();
        }
        public int getLastPosition(){
            return lastPosition;
        }
        public void setLastPosition(int lastPosition){
            this.lastPosition = lastPosition;
        }
        public String getYear(){
            // String.valueOf turns the year id into the String form that ChooseClickListener
            // expects.
            return String.valueOf(yearBeans.get(lastPosition).getId());
        }
        public class YearHolder extends RecyclerView.ViewHolder {
            private final TextView tv_value;
            public YearHolder(@NonNull View itemView) {
                super(itemView);
                tv_value = itemView.findViewById(R.id.tv_value);
            }
            public static TextView getTextView(YearHolder yearHolder){
                return yearHolder.tv_value;
            }
        }
    }
}
