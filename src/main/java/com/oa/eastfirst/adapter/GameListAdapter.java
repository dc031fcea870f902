/*
 * Feeds a RecyclerView with two stacked lists: GameApp entries first, then recommended AppListBean
 * entries. setData replaces both lists and refreshes the view. getItemViewType gives game rows 1,
 * recommended rows with id -1 type 2 and other recommended rows type 3; onCreateViewHolder builds
 * a GameViewHolder for 1 and 3 and an OfficialViewHolder for 2. Game rows get a start button wired
 * to GameAppClickListener, while type 3 rows hide it and take clicks on the whole row.
 */
package com.oa.eastfirst.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ds.greenbrowser.R;
import com.oa.eastfirst.entity.GameApp;
import com.oa.eastfirst.entity.GameDateList;

import java.util.ArrayList;
import java.util.List;

public class GameListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<GameApp> gameApps = new ArrayList<GameApp>();
    /**
     * Second part of the list; its adapter positions begin right after the last game app.
     */
    List<GameDateList.DeskListBean.AppListBean> appListBeans = new ArrayList<GameDateList.DeskListBean.AppListBean>();//推荐游戏存储在这里
    private int layoutType = 1;
    /**
     * Package-visible so that GameAppClickListener can reach it and cast it to an Activity.
     */
    Context context;


    public GameListAdapter(Context context){
        this.context = context;
    }

    public void setLayoutType(int type) {
       layoutType = type;
    }

    /**
     * A null or empty argument leaves that part empty. Both parts are copied into the adapter's
     * own lists, so later changes to the arguments do not show.
     */
    public void setData(List<GameApp> list, List<GameDateList.DeskListBean.AppListBean> lists) {
        gameApps.clear();
        if (list != null && list.size() > 0) {
            gameApps.addAll(list);
        }

        appListBeans.clear();//每次调这个就刷新列表
        if (lists != null && lists.size() > 0) {
            appListBeans.addAll(lists);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // E.g. 3 game apps and 2 recommended entries give 5 rows, and positions 3 and 4 are
        // recommended entries 0 and 1.
        return gameApps.size() + appListBeans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Past the game apps, the offset position indexes appListBeans: with 3 game apps, position
        // 4 checks entry 1, and id -1 picks the OfficialViewHolder layout.
        if(position < gameApps.size()){
            return 1;
        }else if(appListBeans.get(position - gameApps.size()).getId() == -1){
            return 2;
        }else{
            return 3;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof GameViewHolder) {
            GameViewHolder gameViewHolder = (GameViewHolder) holder;
            // A GameViewHolder serves both game rows (type 1) and recommended rows (type 3), so
            // the position decides which list feeds it.
            if (position < gameApps.size()) {
                final GameApp gameApp = gameApps.get(position);
                gameViewHolder.titleText.setText(gameApp.getName());
                gameViewHolder.descText.setText(gameApp.getDes());
                Glide.with(context).load(gameApp.getIcon()).placeholder(R.color.bg_gray).into(gameViewHolder.logoImage);
                gameViewHolder.startButton.setVisibility(View.VISIBLE);
                // The listener is replaced on every bind because holders are recycled between
                // positions.
                gameViewHolder.startButton.setOnClickListener(new GameAppClickListener(this, gameApp));
            } else {
                final GameDateList.DeskListBean.AppListBean appListBean = appListBeans.get(position - gameApps.size());
                // Recommended rows hide the button; because the holder may later be reused for a
                // game row, that path makes it visible again.
                gameViewHolder.startButton.setVisibility(View.GONE);
                gameViewHolder.titleText.setText(appListBean.getName());
                gameViewHolder.descText.setText(appListBean.getTips());
                Glide.with(context).load(appListBean.getIcon()).placeholder(R.color.bg_gray).into(gameViewHolder.logoImage);
                gameViewHolder.itemView.setOnClickListener(new AppItemClickListener(this,appListBean));
            }
        } else if (holder instanceof OfficialViewHolder){
            OfficialViewHolder officialViewHolder = (OfficialViewHolder) holder;
            // Official rows come only from the recommended list, so the offset is always
            // subtracted; they get a fixed label and no click listener.
            final GameDateList.DeskListBean.AppListBean appListBean = appListBeans.get(position - gameApps.size());
            officialViewHolder.titleText.setText(appListBean.getName());
            officialViewHolder.tipsText.setText("官方推荐");
            Glide.with(context).load(appListBean.getIcon()).placeholder(R.color.bg_gray).into(officialViewHolder.iconImage);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Types 1 and 3 differ only in how they are bound, so they share this layout.
        if(viewType == 1 || viewType == 3) {//游戏布局
            View view = LayoutInflater.from(context).inflate(R.layout.item_game_list, null);
            viewHolder = new GameViewHolder(view);

        } else if(viewType == 2){//推荐布局
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_list2, parent, false);
            viewHolder = new OfficialViewHolder(view);
        }
        return viewHolder;
    }

    class GameViewHolder extends RecyclerView.ViewHolder {
        private ImageView logoImage;
        private TextView titleText;
        private TextView descText;
        private Button startButton;

        public GameViewHolder(View itemView) {
            super(itemView);
            logoImage = (ImageView) itemView.findViewById(R.id.iv_logo);
            startButton = (Button) itemView.findViewById(R.id.btn_start);
            descText = (TextView) itemView.findViewById(R.id.tv_dec);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

    class OfficialViewHolder extends RecyclerView.ViewHolder{
        public TextView titleText;
        public TextView tipsText;
        public ImageView iconImage;

        public OfficialViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            tipsText = (TextView) itemView.findViewById(R.id.tv_tips);
            iconImage = (ImageView) itemView.findViewById(R.id.iv_left_icon);
        }
    }
}
